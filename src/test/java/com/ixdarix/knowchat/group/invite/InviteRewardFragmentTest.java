/*
 * Opens the invite reward screen for three members and checks what it shows and what withdrawing
 * does to each member's row in StandInServer. open returns only once the balance text is filled,
 * so no test reads or clicks before the page info has loaded. Member 10001 has a reward that moves
 * into the balance. Member 10003 has none and member 10004 has less than the minimum, and both are
 * refused with their own toasts and the button usable again.
 */
package com.ixdarix.knowchat.group.invite;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.settle;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Invite reward: page info with the invitees, and the withdraw of the reward into the balance with its refusals. */
@RunWith(RobolectricTestRunner.class)
public class InviteRewardFragmentTest {

    private static InviteRewardActivity open() throws Exception {
        InviteRewardActivity activity = Robolectric.buildActivity(InviteRewardActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_invite_balance_value);
        waitFor(() -> balance.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsInviteesAndWithdrawsRewardToBalance() throws Exception {
        StandInServer s = loginAs("10001");
        InviteRewardActivity activity = open();
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_invite_balance_value)).getText().toString());
        // startsWith allows the reward to be shown with more digits than 0.0123.
        assertTrue(((TextView) activity.findViewById(R.id.tv_invite_reward_value)).getText().toString().startsWith("0.0123"));
        // 自己 + 3 个被邀请的人 + 1 个空位
        RecyclerView friends = activity.findViewById(R.id.rv_invite_friend);
        assertEquals(5, friends.getAdapter().getItemCount());
        // Type 2 at position 1 marks an invitee row, and type 0 at position 4 marks the trailing
        // empty slot.
        assertEquals(2, friends.getAdapter().getItemViewType(1));
        assertEquals(0, friends.getAdapter().getItemViewType(4));

        activity.findViewById(R.id.tv_draw_money).performClick();
        // InviteMoney reaching 0 marks the withdraw as done; the balance must then lie strictly
        // between 120.0123 and 121, so the reward was added to 120 rather than replacing it,
        // whatever its exact digits.
        waitFor(() -> "0".equals(s.member("10001").get("InviteMoney")));
        BigDecimal balance = new BigDecimal(s.member("10001").get("AccountBalanceTotal"));
        assertTrue(balance.compareTo(new BigDecimal("120.0123")) > 0 && balance.compareTo(new BigDecimal("121")) < 0);
    }

    @Test
    public void nothingToWithdrawAndBelowTheMinimumAreRefused() throws Exception {
        StandInServer s = loginAs("10003");
        InviteRewardActivity activity = open();
        TextView draw = activity.findViewById(R.id.tv_draw_money);
        draw.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无可提取的邀请收益", ShadowToast.getTextOfLatestToast().toString());
        // The button has to be enabled again after the refusal.
        waitFor(draw::isEnabled);
        // The default of "0" covers a member row with no AccountBalanceTotal value, and the
        // refusal must leave it at 0.
        assertEquals("0", s.member("10003").get("AccountBalanceTotal", "0"));

        s = loginAs("10004");
        activity = open();
        TextView draw2 = activity.findViewById(R.id.tv_draw_money);
        draw2.performClick();
        // 0.0012345 is below the 0.01 in the toast, so the withdraw is refused and InviteMoney
        // stays unchanged, as checked below.
        waitFor(() -> "邀请收益满0.01聊币才可提取".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(draw2::isEnabled);
        assertEquals("0.0012345", s.member("10004").get("InviteMoney"));
        // Lets remaining main-looper work finish before the test ends.
        settle(100);
    }
}
