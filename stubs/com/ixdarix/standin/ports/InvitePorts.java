package com.ixdarix.standin.ports;

import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server (not part of the app): the Invite area's Port handlers (invitation page with the invitees,
 * withdraw of the invite reward into the balance); see StandInServer's comment.
 * <p>
 * The invite reward of a member (邀请收益, MyMoney) is the Member column InviteMoney at InviteMoneySince (ms;
 * server start when not set) plus 0.0000001 a second for the member and for each active invitee among the first
 * four, as the app ticks it (nothing grows for a member who has invited no one). Withdraw moves it to AccountBalanceTotal: nothing to withdraw (0) and less than
 * {@link #MIN_WITHDRAW} are refused. InvitationExchange moves a typed amount of it to AccountBalanceTotal, and
 * WalletPorts' WeiXinWithdrawIncrease (WithdrawType Invitation) into a pending withdrawal; both {@link #take} it.
 */
public final class InvitePorts {
    static final BigDecimal STEP = new BigDecimal("0.0000001");
    /** 最少提取的邀请收益 */
    static final BigDecimal MIN_WITHDRAW = new BigDecimal("0.01");
    static final int SHOWN_INVITEES = 4;

    private InvitePorts() {
    }

    public static void register(StandInServer s) {
        s.handle("InvitationPageInfoQuery", call -> {
            Row m = MinePorts.member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            List<Row> invitees = new ArrayList<>();
            for (Row inv : s.table("Invitation").where("Inviter", m.get("MemberID"))) {
                Row who = s.member(inv.get("MemberID"));
                invitees.add(Row.of("IconImage3", who == null ? "" : who.get("IconImage", ""),
                        "MemberID", inv.get("MemberID"), "IsActive", inv.get("IsActive", "0")));
                // 邀请人看过了
                inv.set("Noread", "No");
            }
            return Reply.ok()
                    .put("MyMoney", reward(s, m).toPlainString())
                    .put("InvitationBalanceAmount", m.get("AccountBalanceTotal", "0"))
                    .put("IsShowButton", invitees.size() > SHOWN_INVITEES ? 1 : 0)
                    .list("InvitationList", "Invitation", invitees);
        });

        s.handle("InvitationWithdrawMoney", call -> {
            Row m = MinePorts.member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            BigDecimal money = reward(s, m);
            if (money.signum() <= 0) {
                return Reply.fail("NoMoney", "暂无可提取的邀请收益");
            }
            if (money.compareTo(MIN_WITHDRAW) < 0) {
                return Reply.fail("Withdraw_Limit", "邀请收益满" + MIN_WITHDRAW.toPlainString() + "聊币才可提取");
            }
            BigDecimal balance = new BigDecimal(m.get("AccountBalanceTotal", "0")).add(money);
            String balanceText = balance.stripTrailingZeros().toPlainString();
            m.set("AccountBalanceTotal", balanceText);
            m.set("InviteMoney", "0");
            m.set("InviteMoneySince", System.currentTimeMillis());
            s.log("invite reward " + money.toPlainString() + " moved to the balance of " + m.get("MemberID"));
            return Reply.ok().put("InvitationBalanceAmount", balanceText);
        });

        // 兑换: 邀请收益的一部分换成聊币 (进余额)
        s.handle("InvitationExchange", call -> {
            Row m = MinePorts.member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            BigDecimal amount = amount(call.get("Amount", ""));
            Reply refused = take(s, m, amount, "兑换");
            if (refused != null) {
                return refused;
            }
            String balance = new BigDecimal(m.get("AccountBalanceTotal", "0")).add(amount).stripTrailingZeros().toPlainString();
            m.set("AccountBalanceTotal", balance);
            return Reply.ok().text("兑换成功").put("InvitationBalanceAmount", balance);
        });
    }

    /** An amount the member typed, or null when it is not a number. */
    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes an amount off the member's invite reward for an exchange or a withdrawal ({@code what}); the refusal when it
     * is below {@link #MIN_WITHDRAW} or above the reward, else null.
     */
    static synchronized Reply take(StandInServer s, Row m, BigDecimal amount, String what) {
        BigDecimal money = reward(s, m);
        if (amount == null || amount.compareTo(MIN_WITHDRAW) < 0) {
            return Reply.fail("Withdraw_Limit", "邀请收益满" + MIN_WITHDRAW.toPlainString() + "聊币才可" + what);
        }
        if (amount.compareTo(money) > 0) {
            return Reply.fail("Withdraw_Limit", what + "金额不能超过邀请收益" + money.toPlainString());
        }
        m.set("InviteMoney", money.subtract(amount).toPlainString());
        m.set("InviteMoneySince", System.currentTimeMillis());
        return null;
    }

    /** The member's invite reward now. */
    static synchronized BigDecimal reward(StandInServer s, Row m) {
        long now = System.currentTimeMillis();
        if (m.get("InviteMoneySince") == null) {
            m.set("InviteMoneySince", now);
        }
        int active = 0;
        List<Row> invitees = s.table("Invitation").where("Inviter", m.get("MemberID"));
        for (int i = 0; i < invitees.size() && i < SHOWN_INVITEES; i++) {
            if ("1".equals(invitees.get(i).get("IsActive"))) {
                active++;
            }
        }
        // 没有邀请过别人的会员没有收益增长
        long seconds = invitees.isEmpty() ? 0 : Math.max(0, (now - m.getLong("InviteMoneySince", now)) / 1000);
        BigDecimal base = new BigDecimal(m.get("InviteMoney", "0"));
        return base.add(STEP.multiply(BigDecimal.valueOf(seconds * (active + 1L)))).setScale(7, RoundingMode.DOWN);
    }
}
