/*
 * Runs 求聊 and 抢聊 against the StandInServer. ConsumeFragment shows and changes member 10001's own
 * request; after logging in as 10002, AcquireFragment lists the open requests and grabs one. Both
 * fragments read and write the server's Acquire table, so the second half depends on the voice
 * request the first half leaves open. The second test checks that AcquireFragment does not keep
 * asking after its request has been refused.
 */
package com.ixdarix.knowchat.activity.acquire;

import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.loginAs;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.settle;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.waitFor;
import static com.ixdarix.knowchat.group.video.VideoTestSupport.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.StandInServer;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 求聊 / 抢聊: a member asks for a chat (and withdraws); a host sees the open requests, grabs one and dials. */
@RunWith(RobolectricTestRunner.class)
public class AcquireTest {

    @Test
    public void memberAsksHostGrabsAndDials() throws Exception {
        // Stopping first drops any server left by an earlier test, so the Acquire table begins
        // from its starting rows.
        StandInServer.stop();
        StandInServer s = loginAs("10001");
        ConsumeFragment consume = ConsumeFragment.getInstance();
        host(consume);
        TextView state = consume.getView().findViewById(R.id.tvConsumeState);
        // The state line is the only sign of progress, so each step waits until it reads the
        // expected sentence.
        waitFor(() -> "你还没有求聊".equals(state.getText().toString()));
        consume.getView().findViewById(R.id.btnConsumeVideo).performClick();
        waitFor(() -> "你正在视频求聊，等待主播抢聊".equals(state.getText().toString()));
        consume.getView().findViewById(R.id.btnConsumeCancel).performClick();
        waitFor(() -> "你还没有求聊".equals(state.getText().toString()));
        // Cancelling removes 10001's row from Acquire as well as changing the label.
        assertNull(s.table("Acquire").find("MemberID", "10001"));
        consume.getView().findViewById(R.id.btnConsumeVoice).performClick();
        waitFor(() -> "你正在语音求聊，等待主播抢聊".equals(state.getText().toString()));

        loginAs("10002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AcquireFragment acquire = AcquireFragment.getInstance();
        FragmentActivity activity = host(acquire);
        ListView list = acquire.getView().findViewById(R.id.lvAcquire);
        // Three requests are open: 10001's new voice request at index 0, and 阿强's, member 10003's,
        // at index 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("小明正在求聊（语音）", list.getAdapter().getItem(0));
        assertEquals("阿强正在求聊（语音）", list.getAdapter().getItem(2));

        // the call check comes first: 阿强 takes no voice calls, so his request stays open
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        waitFor(() -> "对方暂不接听语音通话".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNotNull(s.table("Acquire").find("MemberID", "10003"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Grabbing 10001's request starts the audio dialer, deletes the row from Acquire and
        // leaves two entries in the list.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NimOfferAudioDialerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(s.table("Acquire").find("MemberID", "10001"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aRefusedListIsNotAskedForAgain() throws Exception {
        // The server is stopped both before and after, so removing a member below does not carry
        // into other tests.
        StandInServer.stop();
        StandInServer s = loginAs("10002");
        // With 10002 removed from the members, the list request for the logged-in host is refused
        // and a toast appears.
        s.members().removeWhere("MemberID", "10002");
        host(AcquireFragment.getInstance());
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        settle(1000);
        // The count is taken after the first toast and a second of settling. Another second with
        // no new toast shows the request was not sent again.
        int shown = ShadowToast.shownToastCount();
        settle(1000);
        assertEquals(shown, ShadowToast.shownToastCount());
        StandInServer.stop();
    }
}
