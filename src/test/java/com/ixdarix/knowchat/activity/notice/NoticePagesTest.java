/*
 * Opens MainFrameActivity as member 10001 and checks the pages of the notice tab's ViewPager.
 * peerSends turns a person-text Notice into a CustomAttachment and sends it through the NIM
 * message service to 10001, the member who is logged in, so the app handles it as an incoming
 * message. page() selects a pager position and takes that position's fragment from the pager's
 * adapter. rows() and clickRow() find the page's RecyclerView, either as the fragment's root view
 * or under rv_base_contacts. The tests cover conversation order, the red dot's visibility, the
 * distance order of the nearby list, and the guard list.
 */
package com.ixdarix.knowchat.activity.notice;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.settle;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.nim.msg.CustomAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The notice tab of 10001: 消息 (conversations), its red dot, 附近 (nearest to the Baidu stand-in's fix, 天安门) and 守护. */
@RunWith(RobolectricTestRunner.class)
public class NoticePagesTest {

    private MainFrameActivity start() throws Exception {
        loginAs("10001");
        MainFrameActivity a = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        // The short settle lets the start-up work of the logged-in main frame finish before a test
        // acts.
        settle(100);
        return a;
    }

    /** 对方发来一条私信（云信替身把发给本人的消息送到本进程） */
    static void peerSends(String from, String nickname, String text) throws Exception {
        Notice notice = new Notice(from, "10001", new NoticeBodyPersonText(text, false));
        // noticeBody is filled from the body object before toString() serialises the notice into
        // the attachment.
        notice.noticeBody = notice.getNoticeBodyXml();
        notice.senderNickName = nickname;
        NIMSDK.getMsgService().sendMessage(MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P,
                new CustomAttachment(notice.toString())), false);
        // Delivery is not finished when sendMessage returns, so callers settle before reading the
        // screen.
        settle(50);
    }

    private static Fragment page(MainFrameActivity a, int position) throws Exception {
        ViewPager vp = a.findViewById(R.id.vpNotice);
        // The page is selected and settled first, so its fragment exists and has a view before it
        // is read.
        vp.setCurrentItem(position);
        settle(50);
        return (Fragment) vp.getAdapter().instantiateItem(vp, position);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Fragment f) {
        // The conversation page's root view is itself the RecyclerView, while the other pages hold
        // it under rv_base_contacts.
        RecyclerView rv = f.getView() instanceof RecyclerView ? (RecyclerView) f.getView() : f.getView().findViewById(R.id.rv_base_contacts);
        // T is fixed by the caller's assignment and is not checked, so a wrong type only fails
        // later, as a ClassCastException where a row is used.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static Intent clickRow(MainFrameActivity a, Fragment f, int position) throws Exception {
        RecyclerView rv = f.getView() instanceof RecyclerView ? (RecyclerView) f.getView() : f.getView().findViewById(R.id.rv_base_contacts);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, and gives null when the click
        // started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** 消息: one row a member, newest first (received from 小雪, then sent to 小红 on the chat page); a row opens the chat */
    @Test
    public void conversationsNewestFirst() throws Exception {
        MainFrameActivity a = start();
        peerSends("10004", "小雪", "在吗");
        NoticePersonActivity chat = Robolectric.buildActivity(NoticePersonActivity.class, new Intent()
                .putExtra("memberId", "10002").putExtra("nickname", "小红")).setup().get();
        ((EditText) chat.findViewById(R.id.et_notice_text)).setText("你好");
        chat.findViewById(R.id.tv_notice_send).performClick();
        a.findViewById(R.id.fl_main_menu_notice).performClick();
        NoticeLobbyFragment lobby = (NoticeLobbyFragment) page(a, 0);
        List<android.content.ContentValues> rows = rows(lobby);
        // Two messages to two different members make two rows, one per member.
        assertEquals(2, rows.size());
        assertEquals("小红", rows.get(0).getAsString("nickname"));
        assertEquals("你好", rows.get(0).getAsString("content"));
        assertEquals("在吗", rows.get(1).getAsString("content"));
        // Row 1 is 小雪's conversation, so the chat opened from it must be for 10004.
        Intent open = clickRow(a, lobby, 1);
        assertEquals(NoticePersonActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10004", open.getStringExtra("memberId"));
    }

    /** A message while another tab shows lights the notice dot; the notice tab clears it and keeps it off */
    @Test
    public void redDotForMessagesOffTheNoticeTab() throws Exception {
        MainFrameActivity a = start();
        View dot = a.findViewById(R.id.iv_main_menu_notice_red_dot);
        peerSends("10002", "小红", "在吗");
        // start() leaves another tab showing, so the incoming message lights the dot at once.
        assertEquals(View.VISIBLE, dot.getVisibility());
        a.findViewById(R.id.fl_main_menu_notice).performClick();
        settle(50);
        // Opening the tab hides the dot as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        peerSends("10002", "小红", "在的");
        // A message that arrives while the notice tab shows keeps the dot off.
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    /** 附近: the members nearest to the fix first; a row opens the member page with enter type 6 */
    @Test
    public void nearbyPeopleNearestFirst() throws Exception {
        MainFrameActivity a = start();
        a.findViewById(R.id.fl_main_menu_notice).performClick();
        Fragment nearby = page(a, 2);
        waitFor(() -> rows(nearby).size() == 10);
        List<ContactInfo> people = rows(nearby);
        assertEquals("10101", people.get(0).memberId);
        // distance is held as a string, so it is compared as the text "0.8".
        assertEquals("0.8", people.get(0).distance);
        for (int i = 1; i < people.size(); i++) {
            // Each distance must be no larger than the next one, so the list is non-decreasing
            // from the nearest member outward.
            assertEquals(true, Double.parseDouble(people.get(i - 1).distance) <= Double.parseDouble(people.get(i).distance));
        }
        Intent open = clickRow(a, nearby, 0);
        assertEquals("10101", open.getStringExtra("key_member_id"));
        // Enter type defaults to 0 when the extra is missing, so a missing extra fails the check
        // against 6.
        assertEquals(6, open.getIntExtra("key_enter_type", 0));
    }

    /** 守护: the guard icon opens the page of my guarders; a row opens that member's page */
    @Test
    public void guardListOfMyGuarders() throws Exception {
        MainFrameActivity a = start();
        a.findViewById(R.id.fl_main_menu_notice).performClick();
        // The guard icon moves the pager to item 4, which is read by index below.
        a.findViewById(R.id.iv_guard_rank).performClick();
        settle(50);
        ViewPager vp = a.findViewById(R.id.vpNotice);
        assertEquals(4, vp.getCurrentItem());
        Fragment guard = (Fragment) vp.getAdapter().instantiateItem(vp, 4);
        waitFor(() -> rows(guard).size() == 2);
        // Row 1 is 婉清, and clicking it must open member 10104.
        assertEquals("婉清", ((ContactInfo) rows(guard).get(1)).nickname);
        assertEquals("10104", clickRow(a, guard, 1).getStringExtra("key_member_id"));
    }
}
