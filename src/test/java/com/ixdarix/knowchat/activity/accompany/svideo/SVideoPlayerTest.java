/*
 * Exercises the short-video screens against the StandInServer and the Aliyun player: the vertical
 * feed in VideoFragment, SVideoDetailActivity opened from a hand-made list, the comment and guess
 * dialogs, deletion, the call button and the list tab. Each test logs a member in and opens a
 * screen. It then finds the SVideoPlayFragment for a video id before clicking its views: page
 * searches a feed's child fragments, and page0 or pageOf search a detail activity. Results are
 * checked both on screen and in the server's tables, with waitFor polling until asynchronous
 * requests land. Dialogs are driven through ShadowDialog's latest dialog, so each click must come
 * after the dialog it targets has opened.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import static com.ixdarix.knowchat.group.video.VideoTestSupport.host;
import static com.ixdarix.knowchat.group.video.VideoTestSupport.loginAs;
import static com.ixdarix.knowchat.group.video.VideoTestSupport.settle;
import static com.ixdarix.knowchat.group.video.VideoTestSupport.waitFor;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.SVideoFragment;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoRecordActivity;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.group.video.CommonVideoFragment;
import com.ixdarix.knowchat.group.video.VideoFragment;
import com.ixdarix.knowchat.view.VerticalViewPager;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The short-video player: playback on the player stand-in, info, like/comment/guess/follow/delete, calls. */
@RunWith(RobolectricTestRunner.class)
public class SVideoPlayerTest {

    @Before
    public void grantPermissions() {
        // Camera and microphone are granted before each test, so permission checks on the
        // recording and call paths pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static void clickInDialog(String text) {
        // Only the newest dialog is searched. Call this after the dialog holding the text has
        // opened; a missing text fails with that text in the message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        v.performClick();
    }

    static SVideoPlayFragment page(Fragment parent, String videoId) {
        // Matches on the video id held by each child fragment of the feed. Null means no page for
        // that video is attached yet, and callers poll for it with waitFor.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof SVideoPlayFragment && videoId.equals(((SVideoPlayFragment) f).mMemberVideo.videoId)) {
                return (SVideoPlayFragment) f;
            }
        }
        return null;
    }

    /** The detail on these videos, opened on the first, from a list with no further page. */
    static SVideoDetailActivity detail(String... videoIds) {
        // Each id must name a row in the Video table. The row's MemberID is copied into the
        // entity, and VideoType is read with 1 as its fallback.
        StandInServer s = StandInServer.get();
        ArrayList<MemberVideo> list = new ArrayList<>();
        for (String id : videoIds) {
            Row r = s.table("Video").find("VideoID", id);
            MemberVideo v = new MemberVideo();
            v.videoId = id;
            v.memberId = r.get("MemberID");
            v.videoType = r.getInt("VideoType", 1);
            v.deletable = true;
            list.add(v);
        }
        // The startIndex here is 100, against 2 in detailOnALastCoverLoadsMore, where the detail
        // does fetch more. position 0 opens the detail on the first id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SVideoDetailActivity.class)
                .putExtra("type", 1).putExtra("startIndex", 100).putParcelableArrayListExtra("videoList", list).putExtra("position", 0);
        return Robolectric.buildActivity(SVideoDetailActivity.class, intent).setup().get();
    }

    /** Opened on the last of two covers, the detail loads the next page at once, and again on the last three. */
    @Test
    public void detailOnALastCoverLoadsMore() throws Exception {
        loginAs("10003");
        ArrayList<MemberVideo> list = new ArrayList<>();
        for (String id : new String[]{"60008", "60007"}) {
            MemberVideo v = new MemberVideo();
            v.videoId = id;
            v.memberId = StandInServer.get().table("Video").find("VideoID", id).get("MemberID");
            list.add(v);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SVideoDetailActivity.class)
                .putExtra("type", 1).putExtra("startIndex", 2).putParcelableArrayListExtra("videoList", list).putExtra("position", 1);
        SVideoDetailActivity activity = Robolectric.buildActivity(SVideoDetailActivity.class, intent).setup().get();
        // Opening on position 1, the last of the two covers, makes the detail fetch at once. Two
        // given plus five fetched makes 7, and 60006 follows the two given ids.
        waitFor(() -> activity.mMemberVideos.size() == 7);
        assertEquals("60006", activity.mMemberVideos.get(2).videoId);
        // Moving to item 5 lands within the last three of seven, which fetches again until the
        // list holds 10.
        activity.mViewPager.setCurrentItem(5);
        waitFor(() -> activity.mMemberVideos.size() == 10);
    }

    /** In the video tab: the not-WiFi prompt, playback, its info, pause/resume on tap, and on to the next video. */
    @Test
    public void playsPausesResumesAndMovesOn() throws Exception {
        loginAs("10003");
        VideoFragment tab = VideoFragment.newInstance();
        host(tab);
        // The feed is the tab's first child fragment. Its pages attach asynchronously, hence the
        // wait on page.
        CommonVideoFragment feed = (CommonVideoFragment) tab.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> page(feed, "60008") != null);
        // The prompt must be accepted with 继续播放 before the video is expected to play.
        clickInDialog("继续播放");
        SVideoPlayFragment first = page(feed, "60008");
        // The nickname filling in shows the video info has loaded. settle(600) then gives the
        // player time to reach Started and hide the cover.
        waitFor(() -> "小明".equals(first.tvNickName.getText().toString()));
        settle(600);
        assertEquals(IAliyunVodPlayer.PlayerState.Started, first.aliyunVodPlayer.getPlayerState());
        assertEquals(View.GONE, first.ivCover.getVisibility());
        assertEquals("2", first.tvPraiseNum.getText().toString());

        // A tap on the texture pauses a playing video, and a second tap after the pause resumes
        // it.
        first.textureView.performClick();
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, first.aliyunVodPlayer.getPlayerState());
        settle(400);
        first.textureView.performClick();
        assertEquals(IAliyunVodPlayer.PlayerState.Started, first.aliyunVodPlayer.getPlayerState());

        ((VerticalViewPager) feed.getView().findViewById(R.id.vpVideoDetail)).setCurrentItem(1);
        // After the vertical pager moves to item 1, the second video must reach Started and the
        // first must no longer be Started.
        SVideoPlayFragment second = page(feed, "60007");
        waitFor(() -> second.aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
        assertTrue(first.aliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Started);
        waitFor(() -> "可可".equals(second.tvNickName.getText().toString()));
    }

    /** Like, comment (send shown only with text, all pages listed), follow the author, guess a type-2 video. */
    @Test
    public void likeCommentFollowAndGuess() throws Exception {
        StandInServer s = loginAs("10003");
        SVideoDetailActivity activity = detail("60001", "60002");
        SVideoPlayFragment play = page0(activity, "60001");
        waitFor(() -> "晓晓".equals(play.tvNickName.getText().toString()));
        // The counts come from the server's rows for 60001. A praise count of 32 after the like
        // means the server held 31 before it.
        assertEquals("2", play.tvCommentNum.getText().toString());

        play.likeView.performClick();
        waitFor(() -> s.table("VideoPraise").find("VideoID", "60001", "MemberID", "10003") != null);
        assertEquals("32", play.tvPraiseNum.getText().toString());

        // 21 comments come in two pages; the one posted as the 22nd is listed too
        for (int i = 0; i < 19; i++) {
            s.table("VideoComment").add(Row.of("VideoID", "60001", "MemberID", "10102", "Content", "第" + i + "条"));
        }
        // The 2 existing comments plus the 19 added make 21. A list of 21 children shows the
        // comments beyond the first page were fetched as well.
        play.tvCommentNum.performClick();
        // The comment list is a fragment placed in flCommentContainer and is found by container id
        // once its transaction has run.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.flCommentContainer) != null);
        VideoCommentDialogFragment comments = (VideoCommentDialogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flCommentContainer);
        waitFor(() -> comments.llCommentList.getChildCount() == 21);
        comments.getView().findViewById(R.id.tvCommentInput).performClick();
        // Idling the main looper runs the pending transaction that adds the input dialog fragment
        // under the tag CommentInput.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommentInputDialogFragment input = (CommentInputDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommentInput");
        assertEquals(View.GONE, input.tvSend.getVisibility());
        ((EditText) input.getView().findViewById(R.id.etComment)).setText("真好看");
        // The send button stays GONE while the input is empty and becomes VISIBLE once text is
        // set.
        assertEquals(View.VISIBLE, input.tvSend.getVisibility());
        input.tvSend.performClick();
        // Posting raises the player's count to 22 and appends the new comment last, at child index
        // 21.
        waitFor(() -> "22".equals(play.tvCommentNum.getText().toString()));
        waitFor(() -> comments.llCommentList.getChildCount() == 22);
        assertEquals("真好看", ((TextView) comments.llCommentList.getChildAt(21).findViewById(R.id.tvCommentContent)).getText().toString());

        // Following the author of 60001 writes an Attention row from 10003 to 10101.
        play.ivAttention.performClick();
        waitFor(() -> s.table("Attention").find("MemberID", "10003", "BeMemberID", "10101") != null);

        SVideoDetailActivity guessActivity = detail("60002");
        SVideoPlayFragment guess = page0(guessActivity, "60002");
        waitFor(() -> "念念".equals(guess.tvNickName.getText().toString()));
        // The guess icon is visible for 60002. Its answer dialog is the latest dialog, and after
        // sending, the result dialog becomes the latest.
        assertEquals(View.VISIBLE, guess.ivGuess.getVisibility());
        guess.ivGuess.performClick();
        Dialog inputDialog = ShadowDialog.getLatestDialog();
        ((EditText) inputDialog.findViewById(R.id.etComment)).setText("是只猫");
        inputDialog.findViewById(R.id.tvSend).performClick();
        // The result text is read without waiting, so the verdict is on screen immediately. The
        // VideoGuess row with GuessResult 1 and the comment on 60002 land later, hence the waits.
        assertEquals("恭喜你，猜中了！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvGuessResult)).getText().toString());
        waitFor(() -> s.table("VideoGuess").find("MemberID", "10003", "GuessResult", "1") != null);
        waitFor(() -> s.table("VideoComment").find("VideoID", "60002", "MemberID", "10003") != null);
    }

    /** My own video: share dialog → 删除 → confirm; the server drops it and the player closes. */
    @Test
    public void deleteOwnVideoAfterConfirmation() throws Exception {
        StandInServer s = loginAs("10001");
        SVideoDetailActivity activity = detail("60008");
        SVideoPlayFragment play = page0(activity, "60008");
        // toPack being set is taken as the video's data having loaded, and only then is the share
        // icon clicked.
        waitFor(() -> play.toPack != null);
        play.getView().findViewById(R.id.ivShareIcon).performClick();
        // 删除 opens a second dialog, so 确认 is searched in that newest one.
        clickInDialog("删除");
        clickInDialog("确认");
        // The activity finishing is the sign that the delete came back. The Video row for 60008
        // must then be gone.
        waitFor(activity::isFinishing);
        assertNull(s.table("Video").find("VideoID", "60008"));
    }

    /** 语音聊 is verified as a voice call (PA) and opens the voice dialer; 视频聊 as video (PV); 发消息 opens the chat. */
    @Test
    public void callsAreVerifiedWithTheirOwnType() throws Exception {
        StandInServer s = loginAs("10002");
        SVideoDetailActivity voice = detail("60008");
        SVideoPlayFragment play = page0(voice, "60008");
        waitFor(() -> play.toPack != null);
        // The label is read as soon as toPack is set, so the call type arrives with the video's
        // data.
        assertEquals("语音聊", play.tvCallType.getText().toString());
        play.llNoticeAV.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can read and remove it.
        waitFor(() -> shadowOf(voice).peekNextStartedActivity() != null);
        assertEquals(NimOfferAudioDialerActivity.class.getName(), shadowOf(voice).getNextStartedActivity().getComponent().getClassName());

        // 作者不接通话：发消息，进聊天页
        s.member("10101").set("VideoChatPermission", "Deny").set("VoiceChatPermission", "Deny");
        // With 10101 denying both video and voice chats, the button for 60001 reads 发消息. Clicking
        // it opens NoticePersonActivity straight away, with no wait.
        SVideoDetailActivity news = detail("60001");
        SVideoPlayFragment play3 = page0(news, "60001");
        waitFor(() -> "发消息".equals(play3.tvCallType.getText().toString()));
        play3.llNoticeAV.performClick();
        assertEquals(NoticePersonActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());

        // loginAs hands back the server for the new session, and 10003 watching 50002 gets 视频聊.
        s = loginAs("10003");
        SVideoDetailActivity video = detail("50002");
        SVideoPlayFragment play2 = page0(video, "50002");
        waitFor(() -> "视频聊".equals(play2.tvCallType.getText().toString()));
        // 余额不足一分钟的价格时拒绝
        play2.llNoticeAV.performClick();
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(video).peekNextStartedActivity());
        s.member("10003").set("AccountBalanceTotal", "40");
        play2.llNoticeAV.performClick();
        waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);
        assertEquals(NimOfferVideoDialerActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    /** 首页小视频列表：推荐封面，点封面进详情（带列表与位置），录制入口 */
    @Test
    public void listTabOpensDetailAndRecord() throws Exception {
        loginAs("10003");
        SVideoFragment tab = SVideoFragment.getInstance();
        FragmentActivity host = host(tab);
        SVideoListFragment list = (SVideoListFragment) tab.getChildFragmentManager().getFragments().get(0);
        // Five covers arrive for 10003, and mProvince is still null.
        waitFor(() -> list.mAdapter.getData().size() == 5);
        assertNull(list.mProvince);
        // Clicking the second cover starts the detail with position 1 and the whole list of five,
        // so the detail pages through the same videos.
        list.mRecyclerView.getChildAt(1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SVideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        assertEquals(5, open.getParcelableArrayListExtra("videoList").size());

        // The record entry sits on the tab's own view, not in the list, and opens
        // SVideoRecordActivity.
        tab.getView().findViewById(R.id.ivSVideoRecord).performClick();
        assertEquals(SVideoRecordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    static SVideoPlayFragment page0(SVideoDetailActivity activity, String videoId) throws Exception {
        // Polls until the detail has a fragment for the video, then looks it up once more, since
        // the lambda cannot hand its result out.
        waitFor(() -> pageOf(activity, videoId) != null);
        return pageOf(activity, videoId);
    }

    static SVideoPlayFragment pageOf(SVideoDetailActivity activity, String videoId) {
        // Same search as page, but over the activity's own fragment manager, where the detail
        // keeps its play fragments. Null until one for the id is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SVideoPlayFragment && videoId.equals(((SVideoPlayFragment) f).mMemberVideo.videoId)) {
                return (SVideoPlayFragment) f;
            }
        }
        return null;
    }
}
