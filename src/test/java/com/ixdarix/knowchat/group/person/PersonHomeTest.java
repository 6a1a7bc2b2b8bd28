/*
 * Tests a member's home page, as 10001 looking at 10002 and at their own page. It covers the info
 * shown, the visit record, the sections with photo and video browsing, follow and unfollow,
 * messaging, and the more menu's blacklist and report. Pages come from PersonTestSupport.open,
 * given a member id and a nickname. State is set and checked directly in the server's Attention,
 * Visitor and Blacklist tables, and each action that needs an answer is awaited with waitFor or
 * settle.
 */
package com.ixdarix.knowchat.group.person;

import static com.ixdarix.knowchat.group.person.PersonTestSupport.dialogText;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.loginAs;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.open;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.settle;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.text;
import static com.ixdarix.knowchat.group.person.PersonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.svideo.PersonVideoListActivity;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoDetailActivity;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A member's home page: info and visit, the sections below, follow, message and blacklist. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeTest {

    @Test
    public void othersPageRecordsMyVisitAndOwnPageOffersEdit() throws Exception {
        StandInServer s = loginAs("10001");
        // Removing the seeded follow makes the button read 关注.
        s.table("Attention").removeWhere("MemberID", "10001", "BeMemberID", "10002");
        PersonHomeActivity other = open("10002", "小红");
        // 访客是我，被访问的是TA
        assertNotNull(s.table("Visitor").find("MemberID", "10001", "BeMemberID", "10002"));
        assertEquals("关注", text(other, R.id.tv_home_attention_or_edit_btn).toString());
        assertEquals("视频聊", text(other, R.id.tv_home_main_action).toString());
        assertTrue(other.findViewById(R.id.rl_home_action_area).isShown());

        // The count is kept to show that opening one's own page records no visit.
        int visits = s.table("Visitor").size();
        PersonHomeActivity mine = open("10001", "小明");
        assertEquals("编辑资料", text(mine, R.id.tv_home_attention_or_edit_btn).toString());
        // The own page hides the call and message actions.
        assertEquals(View.GONE, mine.findViewById(R.id.rl_home_action_area).getVisibility());
        assertEquals(visits, s.table("Visitor").size());
        // 男神申请页
        mine.findViewById(R.id.iv_request_sex_god).performClick();
        waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        assertEquals(HonorQueryWebviewActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sectionsPhotosAndVideos() throws Exception {
        loginAs("10001");
        PersonHomeActivity home = open("10002", "小红");
        // 隐藏的私密故事、审核中的视频不给他人看
        assertEquals("单身求撩、想找个人聊聊天", text(home, R.id.tv_emotion_stories).toString());
        // The counts are shown in brackets: 10002's videos, gifts and guards.
        assertEquals("(2)", text(home, R.id.tv_video_count).toString());
        assertEquals("(4)", text(home, R.id.tv_gift_count).toString());
        assertEquals("(1)", text(home, R.id.tv_guard_count).toString());
        // 我更新了自己的私密故事，别人的主页不变
        home.sendBroadcast(new Intent(BroadcastActions.ACTION_PRIVATE_STORY_UPDATE));
        // After the broadcast and a settle, 10002's page keeps its story text.
        settle(500);
        assertEquals("单身求撩、想找个人聊聊天", text(home, R.id.tv_emotion_stories).toString());

        // 照片打开图片浏览，视频区打开TA的视频列表
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_person_image)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(PictureBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(2, browse.getStringArrayListExtra("imageUrls").size());
        PictureBrowseActivity pictures = Robolectric.buildActivity(PictureBrowseActivity.class, browse).setup().get();
        // The browser gets two photo URLs, and its label is 1-based: imageIndex 0 shows 1/2.
        assertEquals((browse.getIntExtra("imageIndex", -1) + 1) + "/2", text(pictures, R.id.tv_picture_index).toString());

        // <fragment> 标签的 id 替换了片段根布局 ll_video_root 的 id
        home.findViewById(R.id.fragment_person_video).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        // The video list opens for 10002.
        assertEquals("10002", list.getStringExtra("key_member_id"));
        PersonVideoListActivity videos = Robolectric.buildActivity(PersonVideoListActivity.class, list).setup().get();
        waitFor(() -> ((ViewGroup) videos.findViewById(R.id.ll_simple_list)).getChildCount() == 2);
        ((ViewGroup) videos.findViewById(R.id.ll_simple_list)).getChildAt(1).performClick();
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(SVideoDetailActivity.class.getName(), player.getComponent().getClassName());
        // Tapping row 1 passes position 1 to the player.
        assertEquals(1, player.getIntExtra("position", -1));
    }

    @Test
    public void followThenUnfollowAfterConfirmRefusedWhenBlacklistedByPeer() throws Exception {
        StandInServer s = loginAs("10001");
        s.table("Attention").removeWhere("MemberID", "10001", "BeMemberID", "10002");
        PersonHomeActivity home = open("10002", "小红");
        View button = home.findViewById(R.id.tv_home_attention_or_edit_btn);
        button.performClick();
        // Following needs no confirmation; the unfollow below asks first.
        waitFor(() -> "已关注".contentEquals(text(home, R.id.tv_home_attention_or_edit_btn)));
        assertNotNull(s.table("Attention").find("MemberID", "10001", "BeMemberID", "10002"));

        button.performClick();
        waitFor(() -> dialogText("确定") != null);
        dialogText("确定").performClick();
        waitFor(() -> "关注".contentEquals(text(home, R.id.tv_home_attention_or_edit_btn)));
        assertNull(s.table("Attention").find("MemberID", "10001", "BeMemberID", "10002"));

        // 10002 has blacklisted 10001, so the next follow tap must be refused.
        s.table("Blacklist").add(Row.of("MemberID", "10002", "BeMemberID", "10001"));
        button.performClick();
        // The refusal changes nothing that could be waited on, so a settle comes first; then the
        // button must be enabled again, still read 关注, and no Attention row may exist.
        settle(800);
        assertTrue(button.isEnabled());
        assertEquals("关注", text(home, R.id.tv_home_attention_or_edit_btn).toString());
        assertNull(s.table("Attention").find("MemberID", "10001", "BeMemberID", "10002"));
    }

    @Test
    public void messageOpensTheChatWithTheMember() throws Exception {
        loginAs("10001");
        PersonHomeActivity home = open("10002", "小红");
        home.findViewById(R.id.iv_home_notice).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(NoticePersonActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets both the member id and the nickname as extras.
        assertEquals("10002", chat.getStringExtra("memberId"));
        assertEquals("小红", chat.getStringExtra("nickname"));
    }

    @Test
    public void blacklistAddRemoveAndReport() throws Exception {
        StandInServer s = loginAs("10001");
        s.table("Attention").add(Row.of("MemberID", "10001", "BeMemberID", "10002"));
        PersonHomeActivity home = open("10002", "小红");
        home.findViewById(R.id.iv_home_more).performClick();
        waitFor(() -> dialogText("拉黑") != null);
        dialogText("拉黑").performClick();
        waitFor(() -> dialogText("加入黑名单") != null);
        dialogText("加入黑名单").performClick();
        waitFor(() -> s.table("Blacklist").find("MemberID", "10001", "BeMemberID", "10002") != null);
        // 拉黑同时取消我对TA的关注
        assertNull(s.table("Attention").find("MemberID", "10001", "BeMemberID", "10002"));

        // The settle lets pending answers and dialog changes be handled before the menu is opened
        // again.
        settle(300);
        home.findViewById(R.id.iv_home_more).performClick();
        // Now that 10002 is blacklisted, the menu offers 移出黑名单; the confirm button reads 移除黑名单,
        // not the menu's wording.
        waitFor(() -> dialogText("移出黑名单") != null);
        dialogText("移出黑名单").performClick();
        waitFor(() -> dialogText("是否确定将TA移出黑名单") != null);
        dialogText("移除黑名单").performClick();
        waitFor(() -> s.table("Blacklist").find("MemberID", "10001", "BeMemberID", "10002") == null);

        settle(300);
        home.findViewById(R.id.iv_home_more).performClick();
        waitFor(() -> dialogText("举报") != null);
        dialogText("举报").performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Report opens the complaint page.
        assertEquals(ComplainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
