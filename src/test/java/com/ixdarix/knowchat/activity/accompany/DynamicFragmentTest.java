/*
 * Drives the 消息 tab of MainFrameActivity after member 10001 logs in on the StandInServer. It first
 * walks the five notice pages through their title strip, then works the 动态 page's two moment lists
 * against the server's Dynamic, DynamicPraise and Attention tables. Each page fragment is reached
 * by asking the pager's adapter for instantiateItem at a position. The find helper locates a title
 * by its text, since the strips are searched by text rather than by id.
 */
package com.ixdarix.knowchat.activity.accompany;

import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.loginAs;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.settle;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.standin.StandInServer;
import com.ixdarix.standin.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 消息 tab after login: its five pages switch with the title strip; 动态 lists moments (最新 / 关注), copies and praises. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    @Test
    public void noticePagesAndMoments() throws Exception {
        // loginAs hands back the server for 10001's session. Its tables are read later to work out
        // what the lists should hold and what the praise requests changed.
        StandInServer s = loginAs("10001");
        MainFrameActivity a = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        settle(100);
        a.findViewById(R.id.fl_main_menu_notice).performClick();
        settle(50);
        ViewPager vpNotice = a.findViewById(R.id.vpNotice);
        String[] titles = {"守护", "附近", "通话", "消息", "动态"};
        String[] pages = {"GuardListFragment", "NearbyPeopleFragment", "CallRecordsFragment", "NoticeLobbyFragment", "DynamicFragment"};
        for (int i = 0; i < titles.length; i++) {
            find(a.findViewById(R.id.noticeMagicIndicator), titles[i]).performClick();
            settle(50);
            // instantiateItem at the current item gives the page now shown, and its class name
            // must match the title just clicked. titles and pages are paired by index.
            Object page = vpNotice.getAdapter().instantiateItem(vpNotice, vpNotice.getCurrentItem());
            assertEquals(pages[i], page.getClass().getSimpleName());
        }

        // 最新: every moment, newest first, rows bound
        DynamicFragment df = (DynamicFragment) vpNotice.getAdapter().instantiateItem(vpNotice, 3);
        // Position 0 of the inner pager is the 最新 list; position 1, used further down, is 关注.
        DynamicListFragment latest = (DynamicListFragment) df.mAdapter.instantiateItem(df.vpNearby, 0);
        Table dynamics = s.table("Dynamic");
        // The adapter must end up with one entry per Dynamic row, so 最新 is expected to hold every
        // moment on the server.
        waitFor(() -> latest.mAdapter.getData().size() == dynamics.size());
        Dynamic first = latest.mAdapter.getData().get(0);
        // Newest comes first, so 50003 must be the latest moment in the Dynamic table.
        assertEquals("50003", first.dynamicId);
        RecyclerView rv = latest.getView().findViewById(R.id.rvDynamic);
        // Child 0 of the RecyclerView is the first row laid out, which matches data index 0 while
        // the list is unscrolled.
        View row = rv.getChildAt(0);
        assertEquals(first.nickName, ((TextView) row.findViewById(R.id.tvNickName)).getText().toString());

        // long press on the text: the menu copies it
        assertTrue(row.findViewById(R.id.expandable_text).performLongClick());
        // The long press opens a popup, and the latest popup recorded on the application is that
        // one. Clicking its content view copies the text.
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // praise, then take it back: the server follows
        row.findViewById(R.id.ivPraise).performClick();
        // praiseFlag is Yes on the entity right after the click. The DynamicPraise row appears
        // only once the request completes, hence the waits; the second click must make it
        // disappear again.
        assertEquals("Yes", first.praiseFlag);
        waitFor(() -> s.table("DynamicPraise").find("DynamicID", "50003", "MemberID", "10001") != null);
        rv.getChildAt(0).findViewById(R.id.ivPraise).performClick();
        waitFor(() -> s.table("DynamicPraise").find("DynamicID", "50003", "MemberID", "10001") == null);

        // 关注: only moments of members 10001 follows
        find(a.findViewById(R.id.dynamicMagicIndicator), "关注").performClick();
        settle(50);
        assertEquals("关注", df.locationMoments);
        DynamicListFragment followed = (DynamicListFragment) df.mAdapter.instantiateItem(df.vpNearby, 1);
        // The expected count is the number of Dynamic rows whose author has an Attention row from
        // 10001. Requiring it to be above zero keeps the check from passing on an empty list.
        long expected = dynamics.all().stream()
                .filter(d -> s.table("Attention").find("MemberID", "10001", "BeMemberID", d.get("MemberID")) != null).count();
        waitFor(() -> followed.mAdapter.getData().size() == expected && expected > 0);
        for (Dynamic d : followed.mAdapter.getData()) {
            assertTrue(d.isFollowed());
        }
    }

    /** The view titled text, or its nearest ancestor that takes clicks. */
    private static View find(View v, String text) {
        // An exact text match ends the search. The walk then climbs parents until one has a click
        // listener, since the listener may sit on a view wrapping the TextView.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Children are searched depth first and in order, so the first match in layout order wins.
        // Null comes back when no view in the tree has the text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
