/*
 * Tests the video tab's two feeds on StandInServer: the 推荐 feed paging, a short first page,
 * picking a city in the dialog, and error retry and the empty state. Each test logs in and hosts a
 * fresh VideoFragment in a plain activity. It then reads the fragment's fields directly, such as
 * the feed lists, the title views and the current tab. pickRow drives the city dialog's province
 * and city lists by visible text, and CITIES must be parsed first so the dialog has rows.
 */
package com.ixdarix.knowchat.group.video;

import static com.ixdarix.knowchat.group.video.VideoTestSupport.host;
import static com.ixdarix.knowchat.group.video.VideoTestSupport.loginAs;
import static com.ixdarix.knowchat.group.video.VideoTestSupport.settle;
import static com.ixdarix.knowchat.group.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoListManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.view.VerticalViewPager;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** The video tab: 推荐 and city feeds, paging to the end, city change, error retry and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    /**
     * A city list for CityUtils. 上海 offers a 全部 row with code 0, and the single 远方 city is the one
     * the empty-state test expects to have no videos.
     */
    private static final String CITIES = "[{\"code\":\"010111\",\"name\":\"北京\",\"cities\":[{\"code\":\"01011101\",\"name\":\"北京\"}]},"
            + "{\"code\":\"010211\",\"name\":\"上海\",\"cities\":[{\"code\":\"0\",\"name\":\"全部\"},{\"code\":\"01021101\",\"name\":\"上海\"}]},"
            + "{\"code\":\"019999\",\"name\":\"远方\",\"cities\":[{\"code\":\"01999901\",\"name\":\"远方小城市\"}]}]";

    /**
     * Waits until both the city feed and the first feed hold a list; mMemberVideos stays null
     * until the first answer arrives.
     */
    private static VideoFragment openVideoTab() throws Exception {
        VideoFragment tab = VideoFragment.newInstance();
        host(tab);
        waitFor(() -> tab.mRegionFragment.mMemberVideos != null
                && ((CommonVideoFragment) tab.mVideosFragments.get(0)).mMemberVideos != null);
        return tab;
    }

    /**
     * Collects the distinct video ids, so a set smaller than the list means a video was added
     * twice.
     */
    private static Set<String> ids(CommonVideoFragment feed) {
        Set<String> ids = new HashSet<>();
        for (MemberVideo v : feed.mMemberVideos) {
            ids.add(v.videoId);
        }
        return ids;
    }

    /** Clicks the row showing this text in a list of the city picker. */
    private static void pickRow(int listId, String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        // Idling lets the dialog's ListView lay out its rows; without it getChildCount is 0 and no
        // row matches.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i)).getText())) {
                // Children are only the visible rows, so the adapter position is the first visible
                // position plus the child index.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** 推荐: the first page, load more at the third-last page, to the end; no video is added twice. */
    @Test
    public void recommendFeedPagesToTheEndWithoutDuplicates() throws Exception {
        loginAs("10001");
        VideoFragment tab = openVideoTab();
        CommonVideoFragment feed = (CommonVideoFragment) tab.mVideosFragments.get(0);
        assertEquals(5, feed.mMemberVideos.size());
        VerticalViewPager pager = feed.getView().findViewById(R.id.vpVideoDetail);

        // Page 2 is the third-last of 5 (5 - 3 = 2), which asks for the next page and grows the
        // list to 10.
        pager.setCurrentItem(2);
        waitFor(() -> feed.mMemberVideos.size() == 10);
        // Page 7 is again the third-last, now of 10, but the server has nothing more, so the size
        // stays 10 after settling.
        pager.setCurrentItem(7);
        settle(500);
        assertEquals(10, feed.mMemberVideos.size());
        assertEquals(10, ids(feed).size());
        // mStartIndex follows the loaded count and serves as the offset of a later request.
        assertEquals(10, feed.mStartIndex);
    }

    /** A first page of exactly three videos loads more at once; the first page must not come back a second time. */
    @Test
    public void shortFirstPageIsNotAddedTwice() throws Exception {
        StandInServer server = loginAs("10001");
        // 只留下 3 个推荐视频
        server.table("Video").removeWhere("AuditState", "Waiting");
        // Rows are taken from the front until exactly three remain.
        while (server.table("Video").size() > 3) {
            server.table("Video").remove(server.table("Video").all().get(0));
        }
        VideoFragment tab = VideoFragment.newInstance();
        host(tab);
        CommonVideoFragment feed = (CommonVideoFragment) tab.mVideosFragments.get(0);
        waitFor(() -> feed.mMemberVideos != null);
        // Settling gives the immediate load-more time to answer before the count is checked.
        settle(500);
        assertEquals(3, feed.mMemberVideos.size());
        assertEquals(3, ids(feed).size());
    }

    /** Tapping the city tab again opens the picker; the chosen city reloads, and load-more pages that city. */
    @Test
    public void cityPickReloadsAndLoadMoreKeepsTheNewCity() throws Exception {
        loginAs("10001");
        CityUtils.parseCityList(CITIES);
        VideoFragment tab = openVideoTab();
        assertEquals(5, tab.mRegionFragment.mMemberVideos.size());

        // The first click only selects tab 1; clicking the already selected tab opens the picker
        // dialog.
        tab.mTitleViews.get(1).performClick();
        assertEquals(1, tab.mCurPosition);
        tab.mTitleViews.get(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 选择 上海 / 全部（城市编码 0 即整个省）
        pickRow(R.id.lv_province, "上海");
        pickRow(R.id.lv_city, "全部");
        // Picking 全部 shows the province name as the tab title.
        assertEquals("上海", tab.mTitleViews.get(1).getText().toString());
        waitFor(() -> tab.mRegionFragment.mMemberVideos.size() == 4
                && "10106".equals(tab.mRegionFragment.mMemberVideos.get(0).memberId));
        // Both codes now hold the province code, so load-more requests page the same region rather
        // than the earlier city.
        assertEquals("010211", SVideoListManager.province);
        assertEquals("010211", SVideoListManager.cityCode);
    }

    /** A failed first page shows the error view; 重新加载 loads it; a city without videos shows the empty view. */
    @Test
    public void errorRetryAndEmptyState() throws Exception {
        loginAs("10001");
        CityUtils.parseCityList(CITIES);
        String key = UserManager.getKey();
        // The saved key is swapped for another, so the first page fails; the real key is put back
        // before retry.
        UserManager.setKey("0000000000000000");
        VideoFragment tab = VideoFragment.newInstance();
        host(tab);
        CommonVideoFragment feed = (CommonVideoFragment) tab.mVideosFragments.get(0);
        View error = feed.getView().findViewById(R.id.layout_video_loading_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        UserManager.setKey(key);
        feed.getView().findViewById(R.id.tvErrorTryAgain).performClick();
        // Retry with the right key loads the normal 5-video first page.
        waitFor(() -> feed.mMemberVideos != null && feed.mMemberVideos.size() == 5);
        assertEquals(View.GONE, error.getVisibility());

        tab.mTitleViews.get(1).performClick();
        tab.mTitleViews.get(1).performClick();
        pickRow(R.id.lv_province, "远方");
        pickRow(R.id.lv_city, "远方小城市");
        // A long city name is cut to three characters followed by ... in the title.
        assertEquals("远方小...", tab.mTitleViews.get(1).getText().toString());
        View empty = tab.mRegionFragment.getView().findViewById(R.id.layout_video_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
