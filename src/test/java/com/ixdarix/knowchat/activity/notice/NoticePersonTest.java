/*
 * Exercises the chat screen NoticePersonActivity with member 10002, and the place picker
 * MapLocationPickActivity. The sender logs in as 10001, named 小明 in loginSender, and
 * NimManager.login connects messaging; sent and received lines collect in tvSent, and a newly
 * opened page rebuilds them from history. touch() sends a synthetic MotionEvent either at the
 * button's centre or at three widths to the right, outside its bounds, then moves the main
 * looper's clock by holdMs so a hold lasts in simulated time. receiverGets then logs in as 10002
 * and reads the first stored conversation row to check what arrived.
 */
package com.ixdarix.knowchat.activity.notice;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.findText;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.settle;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.db.BlackListDao;
import com.nim.NimManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The chat page: text both ways, hold-to-talk (send, slide out, too short, microphone refused) and a place picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class NoticePersonTest {

    private NoticePersonActivity open() {
        return Robolectric.buildActivity(NoticePersonActivity.class, new Intent().putExtra("memberId", "10002")).setup().get();
    }

    private static void touch(View v, int action, boolean inside, long holdMs) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, inside ? v.getWidth() / 2f : v.getWidth() * 3, v.getHeight() / 2f, 0));
        // idleFor runs every task posted to the main looper that falls due within holdMs. For
        // example, a 2500 ms hold gives the 2" voice note checked later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
    }

    /** Blank text is not sent; sent and received lines show as they go and again when the page opens */
    @Test
    public void textBothWays() throws Exception {
        loginAs("10001");
        NoticePersonActivity a = Robolectric.buildActivity(NoticePersonActivity.class, new Intent()
                .putExtra("memberId", "10002").putExtra("nickname", "小红")).setup().get();
        NimManager.login();
        a.findViewById(R.id.tv_notice_send).performClick();
        // With the field empty, send only shows a toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_notice_text)).setText(" 你好 ");
        a.findViewById(R.id.tv_notice_send).performClick();
        NoticePagesTest.peerSends("10002", "小红", "你也好");
        // A message from 10004 belongs to another chat and must not show on this page.
        NoticePagesTest.peerSends("10004", "小雪", "别人的");
        // The leading and trailing spaces of " 你好 " do not appear in the sent line.
        assertEquals("我：你好\n小红：你也好", a.tvSent.getText().toString());
        assertEquals(0, ((EditText) a.findViewById(R.id.et_notice_text)).length());
        // A second instance of the page rebuilds the same two lines from stored history.
        NoticePersonActivity again = open();
        assertEquals("我：你好\n小红：你也好", again.tvSent.getText().toString());
    }

    /** The receiver, signing in later, gets the line from the sender's nickname, in the history */
    private static void receiverGets(String line) throws Exception {
        loginAs("10002");
        NimManager.login();
        settle(50);
        android.content.ContentValues row = BlackListDao.getInstance(RuntimeEnvironment.getApplication()).queryConversations("10002").get(0);
        // member id, nickname and content are joined so that one assertion checks all three.
        assertEquals("10001 小明 " + line, row.getAsString("member_id") + " " + row.getAsString("nickname") + " " + row.getAsString("content"));
    }

    private static void loginSender() {
        loginAs("10001");
        UserManager.setNickName("小明");
        NimManager.login();
    }

    @Test
    public void holdToTalk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        loginSender();
        NoticePersonActivity a = open();
        View button = a.findViewById(R.id.iv_record_start_btn);
        touch(button, MotionEvent.ACTION_DOWN, true, 2500);
        // Hold 2500 ms and release inside the button: the note is sent.
        touch(button, MotionEvent.ACTION_UP, true, 0);
        touch(button, MotionEvent.ACTION_DOWN, true, 2500);
        // Release three widths off the button after a hold: the recording is dropped and not sent.
        touch(button, MotionEvent.ACTION_UP, false, 0);
        touch(button, MotionEvent.ACTION_DOWN, true, 300);
        // A 300 ms hold is too short, so only a toast follows.
        touch(button, MotionEvent.ACTION_UP, true, 0);
        // Only the first hold is sent. The live line has no 我： prefix, while the page rebuilt from
        // history adds it.
        assertEquals("[语音] 2\"", a.tvSent.getText().toString());
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals("我：[语音] 2\"", open().tvSent.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        touch(button, MotionEvent.ACTION_DOWN, true, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The recorded permission request is answered as denied by hand, because the shadow does
        // not answer it.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Cancelling the dialog that follows the denial leads to the 获取权限失败 toast once the looper
        // idles.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        receiverGets("[语音] 2\"");
    }

    @Test
    public void picksPlaceOnMap() throws Exception {
        loginSender();
        NoticePersonActivity a = open();
        a.findViewById(R.id.tv_notice_location).performClick();
        // The intent that opened the picker is reused to build the picker and later to hand its
        // result back to the chat page.
        Intent pick = shadowOf(a).getNextStartedActivity();
        MapLocationPickActivity map = Robolectric.buildActivity(MapLocationPickActivity.class, pick).setup().get();
        // current place, then the 5 places within 5 km; scrolled to the end, the second page is empty, so paging ends
        RecyclerView rv = map.findViewById(R.id.rv_map_poi);
        // Six rows are the current place plus five nearby places.
        waitFor(() -> map.poiAdapter.getData().size() == 6);
        rv.scrollToPosition(6);
        // pageIndex reaches 1 only after the empty second page comes back, and loading has
        // stopped, so the count stays at 6.
        waitFor(() -> map.pageIndex == 1 && !map.poiAdapter.isLoading());
        assertEquals(6, map.poiAdapter.getData().size());
        String name = map.poiAdapter.getItem(2).getName();
        // Scrolling back to the top gives row 2 a view holder, so it can be clicked.
        rv.scrollToPosition(0);
        settle(100);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        map.findViewById(R.id.tv_map_send).performClick();
        shadowOf(a).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The sender's line shows the place's name, while the receiver's stored line holds its
        // address.
        assertEquals("[位置] " + name, a.tvSent.getText().toString());
        receiverGets("[位置] " + map.poiAdapter.getItem(2).getAddress());

        ((TextView) map.findViewById(R.id.et_map_search)).setText("不存在的地方");
        map.findViewById(R.id.tv_map_search).performClick();
        settle(300);
        // A search with no result leaves one adapter item, and that item is the empty view.
        assertEquals(1, map.poiAdapter.getItemCount());
        assertEquals(1, map.poiAdapter.getEmptyViewCount());
    }
}
