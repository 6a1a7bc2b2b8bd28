package com.ixdarix.knowchat.activity.notice;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.findText;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.settle;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.shadows.ShadowToast;

/** Call records of 10001: 7 records in pages of 5, paging ends on an empty page; delete, and delete of a gone record. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest {

    private static CallRecordsFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CallRecordsFragment f = new CallRecordsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void pagesToTheEndAndDeletes() throws Exception {
        StandInServer s = loginAs("10001");
        CallRecordsFragment f = show();
        waitFor(() -> f.mAdapter.getData().size() == 5);
        assertEquals("90007", f.mAdapter.getData().get(0).callId);
        assertEquals("未接听", f.mAdapter.getData().get(0).callDuration);

        f.callRecordBrowse();
        waitFor(() -> f.mAdapter.getData().size() == 7);
        f.callRecordBrowse();
        settle(500);
        assertEquals(7, f.mAdapter.getData().size());
        assertEquals(7, f.mCursorLocation);

        f.decreaseCallRecord(f.mAdapter.getData().get(0), 0);
        waitFor(() -> f.mAdapter.getData().size() == 6);
        assertEquals(1, s.table("CallRecordDeleted").size());

        com.ixdarix.knowchat.entity.KnowCall gone = new com.ixdarix.knowchat.entity.KnowCall();
        gone.callId = "1";
        f.decreaseCallRecord(gone, 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(6, f.mAdapter.getData().size());
    }

    /** Calling 晓晓 back (voice, VoicePrice 10, channel Provide): refused on a short balance, else the provide dialer. */
    @Test
    public void callBackOpensTheDialerOfTheChannel() throws Exception {
        StandInServer s = loginAs("10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CallRecordsFragment f = show();
        waitFor(() -> f.mAdapter.getData().size() == 5);
        View row = f.rvCallRecord.findContainingItemView(findText(f.rvCallRecord, "已拒接"));
        s.member("10001").set("AccountBalanceTotal", "9");
        row.performClick();
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        s.member("10001").set("AccountBalanceTotal", "10");
        row.performClick();
        waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
        assertEquals(NimAudioDialerActivity.class.getName(),
                shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
