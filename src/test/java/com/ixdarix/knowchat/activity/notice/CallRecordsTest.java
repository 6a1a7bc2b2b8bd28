/*
 * Checks the call-record list of member 10001 by driving CallRecordsFragment inside a bare
 * FragmentActivity, against the server `s` that loginAs returns. Each test first waits for the
 * five rows of the first page, because loading runs off the test thread. A further page is asked
 * for by scrolling the RecyclerView to its last row. Deleting goes through the long-press menu and
 * the confirmation dialog in delete(). The server's tables and member fields are read or edited
 * directly to check results or to force a failure.
 */
package com.ixdarix.knowchat.activity.notice;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.findText;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.settle;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.StandInServer;
import com.zalravan.provide.audio.NimAudioDialerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Call records of 10001: 7 records in pages of 5, paging ends on an empty page; delete, and delete of a gone record. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest {

    private static CallRecordsFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so the fragment's views inflate under
        // AppTheme.
        activity.setTheme(R.style.AppTheme);
        CallRecordsFragment f = new CallRecordsFragment();
        // commitNow runs the transaction at once, so rvCallRecord and mAdapter already exist when
        // show() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void pagesToTheEndAndDeletes() throws Exception {
        StandInServer s = loginAs("10001");
        CallRecordsFragment f = show();
        waitFor(() -> f.mAdapter.getData().size() == 5);
        // The first row carries callId 90007, the highest of the seven ids, so the list is
        // expected newest first.
        assertEquals("90007", f.mAdapter.getData().get(0).callId);
        assertEquals("未接听", f.mAdapter.getData().get(0).callDuration);

        // the end of a page loads the next; the end of the list asks once more and gets an empty page
        f.rvCallRecord.scrollToPosition(f.mAdapter.getItemCount() - 1);
        // Five rows plus the two left on the second page make 7.
        waitFor(() -> f.mAdapter.getData().size() == 7);
        f.rvCallRecord.scrollToPosition(f.mAdapter.getItemCount() - 1);
        // The last request returns an empty page and leaves no row count to wait on, so a fixed
        // settle gives it time to finish.
        settle(500);
        assertEquals(7, f.mAdapter.getData().size());
        // mCursorLocation ends at 7, the number of records loaded so far.
        assertEquals(7, f.mCursorLocation);

        delete(f, 0);
        waitFor(() -> f.mAdapter.getData().size() == 6);
        // The server keeps one row in CallRecordDeleted for each accepted delete.
        assertEquals(1, s.table("CallRecordDeleted").size());

        // a record the server no longer has
        s.table("Call").removeWhere("CallID", f.mAdapter.getData().get(0).callId);
        delete(f, 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(6, f.mAdapter.getData().size());
    }

    /** Long press on the row, 删除 in its menu, 删除 in the confirmation. */
    private static void delete(CallRecordsFragment f, int position) {
        f.rvCallRecord.scrollToPosition(position);
        // Idling the main looper lets the scroll lay out the row; otherwise findViewByPosition
        // finds no view for it.
        shadowOf(Looper.getMainLooper()).idle();
        f.rvCallRecord.getLayoutManager().findViewByPosition(position).performLongClick();
        // menuPopup only holds the menu after the long press, so these two steps must run in this
        // order.
        f.menuPopup.getContentView().findViewById(R.id.tv_menu_delete).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
    }

    /** Calling 晓晓 back (voice, VoicePrice 10, channel Provide): refused on a short balance, else the provide dialer. */
    @Test
    public void callBackOpensTheDialerOfTheChannel() throws Exception {
        StandInServer s = loginAs("10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CallRecordsFragment f = show();
        waitFor(() -> f.mAdapter.getData().size() == 5);
        View row = f.rvCallRecord.findContainingItemView(findText(f.rvCallRecord, "已拒接"));
        // A balance of 9 is below the price of 10, so the click is refused with a toast. A balance
        // of 10 then passes, which shows that a balance equal to the price is enough.
        s.member("10001").set("AccountBalanceTotal", "9");
        row.performClick();
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        s.member("10001").set("AccountBalanceTotal", "10");
        row.performClick();
        // Starting the dialer happens off the click's own call, so the test waits until an
        // activity start is queued.
        waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
        assertEquals(NimAudioDialerActivity.class.getName(),
                shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
