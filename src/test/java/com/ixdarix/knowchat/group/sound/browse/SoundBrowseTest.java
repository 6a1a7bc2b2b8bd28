package com.ixdarix.knowchat.group.sound.browse;

import static com.ixdarix.knowchat.group.sound.SoundTestSupport.loginAs;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.settle;
import static com.ixdarix.knowchat.group.sound.SoundTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.common.manager.MediaPlayerManager;
import com.ixdarix.knowchat.group.sound.SoundEmptyFragment;
import com.ixdarix.knowchat.group.sound.SoundFailFragment;
import com.ixdarix.knowchat.group.sound.SoundTestHost;
import com.ixdarix.standin.Row;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 音遇: the voice feed from SoundBrowse, playing the current voice, dislike, report, and paging. */
@RunWith(RobolectricTestRunner.class)
public class SoundBrowseTest {

    private SoundBrowseFragment open(StandInServer server) throws Exception {
        SoundTestHost host = Robolectric.buildActivity(SoundTestHost.class).setup().get();
        waitFor(() -> content(host) instanceof SoundBrowseFragment);
        return (SoundBrowseFragment) content(host);
    }

    /** The feed opens on the newest voice of another member, plays it, a dislike rates it and moves on; report. */
    @Test
    public void browsePlayAndDislike() throws Exception {
        StandInServer server = loginAs("10001");
        SoundBrowseFragment browse = open(server);
        SoundResourceBean first = browse.mSoundBrowseAdapter.getItemData(0);
        assertEquals("24", first.getSoundID());
        assertEquals("10004", first.getSoundMemberID());
        // the voice is prepared and started (it may have played to its end since: the shadow's clock runs on)
        waitFor(() -> browse.mPlayerManager.getState() == MediaPlayerManager.STATE_PLAYING
                || browse.mPlayerManager.getState() == MediaPlayerManager.STATE_PAUSED);
        browse.mIvDiskControl.performClick();
        settle(200);
        assertNotEquals(MediaPlayerManager.STATE_ERROR, browse.mPlayerManager.getState());

        browse.mIvSoundDislike.performClick();
        waitFor(() -> browse.mIndex == 1 && server.table("SoundFeel").size() == 1);
        Row feel = server.table("SoundFeel").all().get(0);
        assertEquals("24", feel.get("SoundID"));
        assertEquals("0", feel.get("FeelType"));
        assertEquals("23", browse.mCurrentResourceBean.getSoundID());
        waitFor(() -> browse.mPlayerManager.getState() != MediaPlayerManager.STATE_PREPARING);
        assertNotEquals(MediaPlayerManager.STATE_ERROR, browse.mPlayerManager.getState());

        // 举报: the report screen opens for the current voice and its owner
        browse.mRootSound.findViewById(R.id.iv_sound_report).performClick();
        Intent report = shadowOf(browse.getActivity()).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), report.getComponent().getClassName());
        NormalComplainBean bean = (NormalComplainBean) report.getSerializableExtra(ComplainActivity.EXTRA_BEAN);
        assertEquals("23", bean.getReportId());
        assertEquals("10003", bean.getBeInformer());
        assertEquals("10001", bean.getMemberId());
    }

    private static SoundBrowseFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            SoundBrowseFragment found = f instanceof SoundBrowseFragment ? (SoundBrowseFragment) f : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 喜欢 on the main frame's 音遇 tab: the disk flies to the notice icon, FeelType=1, the owner gets the like message. */
    @Test
    public void likeFromTheMainFrameNotifiesTheOwner() throws Exception {
        StandInServer server = loginAs("10001");
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_homepage)).setCurrentItem(2);
        waitFor(() -> find(main.getSupportFragmentManager()) != null
                && find(main.getSupportFragmentManager()).mSoundBrowseAdapter.getCount() > 0);
        SoundBrowseFragment browse = find(main.getSupportFragmentManager());
        // the owner's IM account is signed in here, so the like message comes back to this process
        List<IMMessage> received = new ArrayList<>();
        NIMSDK.getAuthService().login(new LoginInfo("10004", ""));
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(received::addAll, true);
        browse.mIvSoundLike.performClick();
        waitFor(() -> browse.mIndex == 1 && !received.isEmpty());
        Row feel = server.table("SoundFeel").find("SoundID", "24");
        assertEquals("1", feel.get("FeelType"));
        assertEquals("10004", received.get(0).getSessionId());
        assertTrue(((CustomAttachment) received.get(0).getAttachment()).content.contains("喜欢了你的声音"));
    }

    /** Every voice rated: the empty page; its retry with the server gone: the failed page; its retry: the feed. */
    @Test
    public void emptyAndFailedPagesRetry() throws Exception {
        StandInServer server = loginAs("10001");
        for (Row r : server.table("Sound").all()) {
            server.table("SoundFeel").add(Row.of("MemberID", "10001", "SoundID", r.get("SoundID"), "FeelType", "0",
                    "FeelTime", "2026-01-01 00:00:00"));
        }
        SoundTestHost host = Robolectric.buildActivity(SoundTestHost.class).setup().get();
        waitFor(() -> content(host) instanceof SoundEmptyFragment);
        StandInServer.stop();
        content(host).getView().findViewById(R.id.tv_again_update).performClick();
        waitFor(() -> content(host) instanceof SoundFailFragment);
        loginAs("10001");
        content(host).getView().findViewById(R.id.tv_fail_retry).performClick();
        waitFor(() -> content(host) instanceof SoundBrowseFragment);
    }

    private static Fragment content(SoundTestHost host) {
        return host.soundFragment().getChildFragmentManager().findFragmentById(R.id.fl_sound_content);
    }

    /** Fewer than 10 voices left fetches the next page from the moved cursor: every voice comes once, then the end. */
    @Test
    public void pagingLoadsEachPageOnce() throws Exception {
        StandInServer server = loginAs("10001");
        SoundBrowseFragment browse = open(server);
        assertEquals(10, browse.mSoundBrowseAdapter.getCount());
        for (int i = 1; i <= 15; i++) {
            browse.onSwitchNextSound();
            final int index = i;
            waitFor(() -> browse.mIndex == index);
            // the first switch leaves 8 voices (page 2 comes), the tenth leaves 9 of 20 (page 3, the last, comes)
            final int count = i < 10 ? 20 : 24;
            waitFor(() -> browse.mSoundBrowseAdapter.getCount() == count);
        }
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < browse.mSoundBrowseAdapter.getCount(); i++) {
            String id = browse.mSoundBrowseAdapter.getItemData(i).getSoundID();
            assertTrue("voice " + id + " came twice", ids.add(id));
        }
        assertEquals(24, ids.size());
        settle(500);
        assertEquals(24, browse.mSoundBrowseAdapter.getCount());
    }
}
