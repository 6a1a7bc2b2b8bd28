/*
 * Checks the mine page against the seeded server. After loginAs, the test waits for the summary
 * and the red dots to load, then taps each entry and reads the started intent from the host's
 * shadow. A second test shows that the VIP status loaded by the mine page decides a section of the
 * settings page opened afterwards.
 */
package com.ixdarix.knowchat.group.mine;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.MineVisitorListActivity;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;
import com.ixdarix.knowchat.group.invite.InviteRewardActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine page: the member's summary and red dots from the server, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsSummaryAndOpensEntries() throws Exception {
        loginAs("10001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance();
        // commitNow attaches the fragment at once, so getView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        TextView balance = root.findViewById(R.id.tv_user_wallet_balance);
        // Waiting on both the balance (120 for 10001) and the nickname makes sure the summary
        // answer has been applied before the other fields are read.
        waitFor(() -> "120".contentEquals(balance.getText()) && "小明".contentEquals(((TextView) root.findViewById(R.id.tv_mine_nickname)).getText()));
        assertEquals("ID:10001", ((TextView) root.findViewById(R.id.tv_mine_member_id)).getText().toString());
        // 10001 is not VIP, so the VIP badge is gone while the level icon shows.
        assertEquals(View.GONE, root.findViewById(R.id.iv_mine_vip).getVisibility());
        // TitleLevel 11 的等级图标
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_mine_member_level).getVisibility());
        // 2 个新访客、1 个新礼物、1 个未看的邀请
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_who_see_point).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_gift_receiver_point).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_invite_point).getVisibility());

        // The tap hides the visitor dot at once, with no waitFor, and uses INVISIBLE, so the dot
        // keeps its space in the layout.
        root.findViewById(R.id.llMineVisitor).performClick();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_who_see_point).getVisibility());
        // getNextStartedActivity takes the intent off the shadow, so each check below sees only
        // the intent of its own tap.
        assertEquals(MineVisitorListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.llIncentive).performClick();
        assertEquals(InviteRewardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.llMineSetting).performClick();
        assertEquals(SetupActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // 男会员的主按钮是充值
        assertEquals("充值", ((TextView) root.findViewById(R.id.tv_wallet_main_button)).getText().toString());
        // The label and target of this button depend on the gender that loginAs set for the
        // member.
        root.findViewById(R.id.tv_wallet_main_button).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipStatusFromTheMinePageShowsFreeListeningTimeInSettings() throws Exception {
        loginAs("10003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Settings is built only after the mine page shows 10003 as VIP, so its free-info row
        // follows that status.
        waitFor(() -> fragment.getView().findViewById(R.id.iv_mine_vip).getVisibility() == View.VISIBLE);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals(View.VISIBLE, setup.findViewById(R.id.rl_free_info).getVisibility());
    }
}
