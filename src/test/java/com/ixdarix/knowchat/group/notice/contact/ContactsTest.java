/*
 * Tests the contact screens of 10001 against the seeded server: ContactsFragment with its tabs,
 * search and per-row follow button, and BlackListFragment with removal. show places each fragment
 * in a plain host. The RecyclerView's BaseContactsAdapter data is polled with waitFor, and the
 * Attention and Blacklist tables are checked after each change.
 */
package com.ixdarix.knowchat.group.notice.contact;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.settle;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Contacts of 10001 (friend 10002, fan 10004): lists, search, follow buttons; blacklist (10003) removed after confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void listsAndSearch() throws Exception {
        loginAs("10001");
        ContactsFragment f = show(new ContactsFragment());
        RecyclerView rv = f.getView().findViewById(R.id.rv_base_contacts);
        // The default tab lists one contact, the friend 10002.
        waitFor(() -> adapter(rv).getData().size() == 1);
        assertEquals("10002", adapter(rv).getData().get(0).memberId);
        f.getView().findViewById(R.id.tv_tab_fans).performClick();
        // The fans tab lists both 10002 and 10004.
        waitFor(() -> adapter(rv).getData().size() == 2);
        ((android.widget.EditText) f.getView().findViewById(R.id.et_search_contacts)).setText("小雪");
        f.getView().findViewById(R.id.tv_search_contacts).performClick();
        // Searching the fans by nickname keeps only 10004.
        waitFor(() -> adapter(rv).getData().size() == 1 && "10004".equals(adapter(rv).getData().get(0).memberId));
    }

    /** A tab tapped before the last one's list came back: only the new tab's list shows (粉丝: 10002, 10004). */
    @Test
    public void aTabShowsOnlyItsOwnList() throws Exception {
        loginAs("10001");
        ContactsFragment f = show(new ContactsFragment());
        RecyclerView rv = f.getView().findViewById(R.id.rv_base_contacts);
        // Nothing idles the looper between the two taps, so the second tab is chosen before the
        // first tab's answer is handled.
        f.getView().findViewById(R.id.tv_tab_attention).performClick();
        f.getView().findViewById(R.id.tv_tab_fans).performClick();
        waitFor(() -> adapter(rv).getData().size() > 0);
        // The extra settle gives a late answer for the first tab time to arrive; had it replaced
        // the fans list, the size and row checks below would fail.
        settle(500);
        assertEquals(2, adapter(rv).getData().size());
        assertEquals("10004", adapter(rv).getData().get(1).memberId);
    }

    /** 粉丝: 关注 a fan (the row turns 取消关注), 取消关注 a friend after confirming (the row turns 关注); the server follows */
    @Test
    public void followButtonsFollowAndUnfollow() throws Exception {
        StandInServer s = loginAs("10001");
        ContactsFragment f = show(new ContactsFragment());
        RecyclerView rv = f.getView().findViewById(R.id.rv_base_contacts);
        waitFor(() -> adapter(rv).getData().size() == 1);
        f.getView().findViewById(R.id.tv_tab_fans).performClick();
        waitFor(() -> adapter(rv).getData().size() == 2);
        // 10004 is only a fan, so the tap follows at once, with no dialog.
        action(rv, "10004").performClick();
        waitFor(() -> "取消关注".equals(action(rv, "10004").getText().toString()));
        assertNotNull(s.table("Attention").find("MemberID", "10001", "BeMemberID", "10004"));
        // 10002 is a friend, so the tap asks for confirmation first, and the unfollow is sent only
        // after 确定.
        action(rv, "10002").performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "关注".equals(action(rv, "10002").getText().toString()));
        assertNull(s.table("Attention").find("MemberID", "10001", "BeMemberID", "10002"));
    }

    /**
     * Looks only at rows currently attached to the RecyclerView, mapping each to its adapter
     * position to match the member; returns null when no attached row matches.
     */
    private static TextView action(RecyclerView rv, String memberId) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            int position = rv.getChildAdapterPosition(rv.getChildAt(i));
            if (memberId.equals(adapter(rv).getData().get(position).memberId)) {
                return rv.getChildAt(i).findViewById(R.id.tv_contacts_action);
            }
        }
        return null;
    }

    @Test
    public void removesFromBlacklistAfterConfirm() throws Exception {
        StandInServer s = loginAs("10001");
        BlackListFragment f = show(new BlackListFragment());
        RecyclerView rv = f.getView().findViewById(R.id.rv_base_contacts);
        waitFor(() -> adapter(rv).getData().size() == 1);
        ContactInfo c = adapter(rv).getData().get(0);
        assertEquals("10003", c.memberId);
        // The removal dialog is opened directly rather than through a row tap.
        f.removeBlackDialog(c);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移出黑名单");
        // The list empties once the server has removed the Blacklist row.
        waitFor(() -> adapter(rv).getData().isEmpty());
        assertNull(s.table("Blacklist").find("MemberID", "10001", "BeMemberID", "10003"));
    }

    /** Shows the fragment in an activity, as its screen does. */
    private static <F extends android.support.v4.app.Fragment> F show(F f) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so its views inflate with the app theme's
        // attributes.
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    static BaseContactsAdapter adapter(RecyclerView rv) {
        return (BaseContactsAdapter) rv.getAdapter();
    }

    /**
     * Depth-first: clicks the first TextView whose text equals the given text exactly, and returns
     * what performClick returns, or false when nothing matches.
     */
    static boolean clickText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
