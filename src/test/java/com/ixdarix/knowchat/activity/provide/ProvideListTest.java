/*
 * Hosts the list fragments of the 聊场 section in a bare FragmentActivity and checks paging, filters
 * and a refused query against the server that loginAs returns. women counts the server's members
 * whose Gender is Female and whose HotValue is not empty, and the recommend list is expected to
 * end at exactly that many rows. Filters are applied through setParamsAndListener, and the test
 * then waits until the refresh ends and the rows match. allVoiceUnder30 is the row test used for
 * the voice filter.
 */
package com.ixdarix.knowchat.activity.provide;

import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.advance;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.loginAs;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.settle;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.ixdarix.knowchat.R;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AlbumItem;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** 聊场列表: first page with the banner, load more to the end, filters, and a refused query. */
@RunWith(RobolectricTestRunner.class)
public class ProvideListTest {

    private static <T extends ProvideBaseFragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its adapter and views can be read when
        // show() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void recommendPagesToTheEndWithBanner() throws Exception {
        StandInServer s = loginAs("10001");
        // A member with no HotValue reads as "" and is left out of the count.
        int women = s.members().filter(r -> "Female".equals(r.get("Gender")) && !r.get("HotValue", "").isEmpty()).size();
        final ProvideRecomendFragment f = show(ProvideRecomendFragment.getInstance(ProvideTypes.TYPE_RECOMMEND));
        // The banner is the single header, and it comes with a first page of 10 rows.
        waitFor(() -> f.mAdapter.getHeaderLayoutCount() == 1 && f.mAdapter.getData().size() == 10);
        assertEquals("No", f.isListEnd);
        // a row opens that member's page, entered from 聊场 (enter type 1)
        RecyclerView list = f.getView().findViewById(R.id.rvProvide);
        // The header takes adapter position 0, so position 1 holds data row 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(f.mAdapter.getData().get(0).memberId, open.getStringExtra("key_member_id"));
        assertEquals(1, open.getIntExtra("key_enter_type", 0));

        // The listener is called directly instead of by scrolling.
        new LoadMoreListener(f).onLoadMoreRequested();
        waitFor(() -> f.mAdapter.getData().size() == women);
        assertEquals("Yes", f.isListEnd);
        for (AlbumItem item : f.mAdapter.getData()) {
            assertEquals("Female", s.member(item.memberId).get("Gender"));
        }
        // at the end no further page is asked for
        new LoadMoreListener(f).onLoadMoreRequested();
        settle(500);
        assertEquals(women, f.mAdapter.getData().size());
    }

    @Test
    public void filterAndRefusedQuery() throws Exception {
        StandInServer s = loginAs("10001");
        final ProvideActiveFragment f = show(ProvideActiveFragment.getInstance(ProvideTypes.TYPE_POPULAR));
        waitFor(() -> !f.mAdapter.getData().isEmpty());
        Map<String, String> filter = new HashMap<>();
        filter.put("CALLTYPE", "Audio");
        filter.put("PRICE_RANGE", "1");
        f.setParamsAndListener(filter);
        advance(150);
        // The wait ends only when refreshing has stopped, the list is not empty, and every row
        // allows voice below 30.
        waitFor(() -> !f.srlProvide.isRefreshing() && !f.mAdapter.getData().isEmpty()
                && allVoiceUnder30(f));
        for (AlbumItem item : f.mAdapter.getData()) {
            // Every row returned for this popular list is expected to have a HotValue above 500.
            assertTrue(Integer.parseInt(s.member(item.memberId).get("HotValue")) > 500);
        }

        // the server refuses a member it does not know: the message is shown, the list stays
        UserManager.setMemberId("99999");
        int before = f.mAdapter.getData().size();
        ProvideBaseFragment other = show(ProvideRookieFragment.getInstance(ProvideTypes.TYPE_ROOKIE));
        waitFor(() -> "会员不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(other.mAdapter.getData().isEmpty());
        // After the refusal the new list stays empty and its progress ring is hidden, while the
        // earlier fragment keeps its rows.
        assertFalse(other.flProgressRing.isShown());
        assertEquals(before, f.mAdapter.getData().size());
    }

    /** 同城 with 全部 of 上海 picked: the city picker sends the province's code of the login reply's list (010211). */
    @Test
    public void wholeProvincePick() throws Exception {
        StandInServer s = loginAs("10001");
        final ProvideCityFragment f = show(ProvideCityFragment.getInstance(ProvideTypes.TYPE_FREE));
        Map<String, String> pick = new HashMap<>();
        pick.put("REGION_CODE", "010211");
        f.setParamsAndListener(pick);
        advance(150);
        // Rows match when their RegionCode starts with 010211, so a province code also matches
        // members of the places under it.
        waitFor(() -> !f.srlProvide.isRefreshing() && !f.mAdapter.getData().isEmpty() && f.mAdapter.getData().stream()
                .allMatch(item -> s.member(item.memberId).get("RegionCode").startsWith("010211")));
    }

    /**
     * Returns false at the first row that does not allow voice, or whose voicePrice is 30 or more
     * (a price of 29 passes, 30 fails). An empty list returns true, which is why the caller also
     * checks that rows exist.
     */
    private static boolean allVoiceUnder30(ProvideBaseFragment f) {
        for (AlbumItem item : f.mAdapter.getData()) {
            if (!"Allow".equals(item.voiceChatPermission)) {
                return false;
            }
            // parseInt throws on a price that is not numeric, which fails the wait with an
            // exception instead of returning false.
            if (Integer.parseInt(item.voicePrice) >= 30) {
                return false;
            }
        }
        return true;
    }
}
