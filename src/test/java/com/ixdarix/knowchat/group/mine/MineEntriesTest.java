/*
 * Drives the mine page's entries end to end under Robolectric, against the StandInServer's seeded
 * members and tables. Each test starts with loginAs, which stops the server and logs in afresh.
 * Members are then switched with login, and the rows written by one member are checked when the
 * next member opens a page. Pages are built from the very intents their entries start (mineEntry,
 * getNextStartedActivity) and passed to open. Every server answer is awaited with waitFor before a
 * view or table is checked.
 */
package com.ixdarix.knowchat.group.mine;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.dialogText;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.findText;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.fromWeChat;
import static com.ixdarix.knowchat.network.NetTestHelper.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.kcfriends.wxapi.WXPayEntryActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.gift.GiftShopInNoticeFragment;
import com.ixdarix.knowchat.activity.invite.InviteExchangeActivity;
import com.ixdarix.knowchat.activity.invite.InviteWithdrawActivity;
import com.ixdarix.knowchat.activity.mine.MineReceivedGiftListActivity;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;
import com.ixdarix.knowchat.activity.mine.MineVisitorListActivity;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePayWayActivity;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.activity.person.PersonInfoEditActivity;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordActivity;
import com.ixdarix.standin.StandInServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine page's entries: visitors, received gifts, VIP, profile edit, withdraw, invite exchange and withdraw. */
@RunWith(RobolectricTestRunner.class)
public class MineEntriesTest {

    /**
     * setup() drives the activity through create, start and resume, so the page has already sent
     * its first requests when this returns; their answers still need waitFor.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The signed-in member opens the member's page, which records the visit. */
    private static void visit(StandInServer s, String memberId) throws Exception {
        // Counting the rows first lets the wait below tell this visit's record from older ones,
        // since the page writes it asynchronously.
        int visits = s.table("Visitor").size();
        open(PersonHomeActivity.class, new Intent().putExtra("key_member_id", memberId));
        waitFor(() -> s.table("Visitor").size() > visits);
    }

    /** The mine page in a host; the activity its entry starts. */
    private static Intent mineEntry(int id) {
        // commitNow attaches the fragment at once, so getView is non-null on the next line; the
        // click only records the intent in the host's shadow, and the caller turns that intent
        // into a page with open.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Rows of ll_simple_list are read as TextViews, counted from the top, so index 0 is the first
     * row.
     */
    private static String row(Activity page, int index) {
        return ((TextView) ((LinearLayout) page.findViewById(R.id.ll_simple_list)).getChildAt(index)).getText().toString();
    }

    private static String content(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_simple_content)).getText().toString();
    }

    /**
     * Types the value into the input field and taps submit, the pair shared by the nickname,
     * withdraw and exchange pages below.
     */
    private static void submit(Activity page, String value) {
        ((EditText) page.findViewById(R.id.et_input_value)).setText(value);
        page.findViewById(R.id.tv_input_submit).performClick();
    }

    /**
     * Prefix match, so a toast that goes on past the expected text still counts; it stays false
     * while no toast has been shown.
     */
    private static boolean toast(String text) {
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().toString().startsWith(text);
    }

    @Test
    public void visitorsAreNewestFirstAndARowOpensTheirPage() throws Exception {
        // 10001 and then 10003 visit 10002, and 10002 then opens the list, so the newest visitor,
        // 10003, must be row 0 and 10001 row 1.
        StandInServer s = loginAs("10001");
        visit(s, "10002");
        login("10003");
        visit(s, "10002");
        login("10002");
        MineVisitorListActivity list = open(MineVisitorListActivity.class, mineEntry(R.id.llMineVisitor));
        LinearLayout rows = list.findViewById(R.id.ll_simple_list);
        waitFor(() -> rows.getChildCount() == 2);
        assertNotNull(findText(rows.getChildAt(0), "阿强"));
        assertNotNull(findText(rows.getChildAt(1), "小明"));
        // Merely opening the list, with no row tapped, has reset 10002's new-visitor count on the
        // server.
        assertEquals("0", s.member("10002").get("NewVisitorCount"));
        // Row 1 is the visit by 10001, so the started page must carry key_member_id 10001.
        rows.getChildAt(1).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10001", page.getStringExtra("key_member_id"));
    }

    @Test
    public void receivedGiftsAreListedByTheListExtras() throws Exception {
        StandInServer s = loginAs("10001");
        // The gift shop is shown over a bare host, with 10002 as the receiver (the GiftGive row
        // checked below confirms it) and CAChatVideo among its arguments; the item text has two
        // spaces before the price.
        FragmentActivity call = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftShopInNoticeFragment.newInstance(true, "10002", "小红", "", "CAChatVideo", "100001")
                .showLoss(call.getSupportFragmentManager(), "gift");
        waitFor(() -> dialogText("玫瑰  10") != null);
        dialogText("玫瑰  10").performClick();
        // The wait is on the server row, not on the dialog, because the gift only counts once the
        // request has been answered.
        waitFor(() -> s.table("GiftGive").find("MemberID", "10001", "BeMemberID", "10002") != null);
        login("10002");
        // The entry's intent is kept so that the second page below can be built from a copy with
        // one extra added.
        Intent all = mineEntry(R.id.llMineReceivedGift);
        MineReceivedGiftListActivity list = open(MineReceivedGiftListActivity.class, all);
        waitFor(() -> ((LinearLayout) list.findViewById(R.id.ll_simple_list)).getChildCount() == 1);
        // Only the start of the row is checked: the giver's nickname, 送的 and the gift name.
        assertTrue(row(list, 0).startsWith("小明 送的 玫瑰"));
        assertEquals("0", s.member("10002").get("NewReceiveGiftCount"));
        // 语音通话里送的礼物: 没有
        MineReceivedGiftListActivity voice = open(MineReceivedGiftListActivity.class,
                new Intent(all).putExtra("PortType", "ProvideChatVideo"));
        // The gift was given on the CAChatVideo port, so a list filtered by PortType
        // ProvideChatVideo is empty and the page shows its empty-state text.
        waitFor(() -> "暂无数据".equals(content(voice)));
    }

    private static void weChatPayReturns() {
        // errCode 0 is the WeChat SDK's success code, so each call reports a successful payment to
        // the pay-result page.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        open(WXPayEntryActivity.class, fromWeChat("WXPayEntryActivity", resp));
    }

    @Test
    public void vipIsBoughtThroughWeChatPayAndStaysUnpaid() throws Exception {
        StandInServer s = loginAs("10001");
        MineVIPActivity vip = open(MineVIPActivity.class, new Intent());
        // The 3-month package only appears once the server's package list has arrived.
        waitFor(() -> findText(vip.getWindow().getDecorView(), "VIP 3个月 ￥78") != null);
        assertEquals("你还不是VIP会员", content(vip));
        findText(vip.getWindow().getDecorView(), "VIP 3个月 ￥78").performClick();
        // Tapping the package only records the intent; building it here is what opens the pay-way
        // page.
        RechargePayWayActivity pay = open(RechargePayWayActivity.class, shadowOf(vip).getNextStartedActivity());
        pay.findViewById(R.id.tv_pay_way_weixin).performClick();
        // Placing the order is finished when the server holds a row for 3 months at 78 with a
        // prepay id and the page's loading view is gone.
        waitFor(() -> s.table("RechargeOrder").find("MonthNum", "3", "TotalFee", "78") != null
                && s.table("RechargeOrder").find("MonthNum", "3").get("PrePayId") != null
                && pay.findViewById(R.id.view_pay_way_loading).getVisibility() == View.GONE);
        weChatPayReturns();
        // A success code from WeChat is not enough on its own: the order is still unpaid on the
        // server, so this toast shows and VipStatus stays No.
        waitFor(() -> toast("未查到支付结果"));
        assertEquals("No", s.member("10001").get("VipStatus"));

        // test-only: the order is paid, now the same result makes the member VIP
        s.table("RechargeOrder").find("MonthNum", "3").set("State", "Paid");
        // The same success result again, but now the order is Paid, so the pay-way page finishes
        // and the member becomes VIP.
        weChatPayReturns();
        waitFor(pay::isFinishing);
        assertEquals("Yes", s.member("10001").get("VipStatus"));
    }

    @Test
    public void editedNicknameIsSavedAndShownOnMyPages() throws Exception {
        StandInServer s = loginAs("10001");
        PersonHomeActivity own = open(PersonHomeActivity.class, new Intent().putExtra("key_member_id", "10001"));
        TextView edit = own.findViewById(R.id.tv_home_attention_or_edit_btn);
        // The own page shows 编辑资料 in place of the follow button, but only after its data has
        // loaded.
        waitFor(() -> "编辑资料".contentEquals(edit.getText()));
        edit.performClick();
        PersonInfoEditActivity editor = open(PersonInfoEditActivity.class, shadowOf(own).getNextStartedActivity());
        // The editor comes prefilled with the current nickname.
        assertEquals("小明", ((EditText) editor.findViewById(R.id.et_input_value)).getText().toString());
        submit(editor, "明明");
        waitFor(editor::isFinishing);
        // The editor finishes only after the save, so the new nickname is on the server; the home
        // page, which is still open and is not reopened, must then show it too.
        assertEquals("明明", s.member("10001").get("Nickname"));
        waitFor(() -> "明明".contentEquals(((TextView) own.findViewById(R.id.tv_home_nickname)).getText()));

        // A fresh mine page loads the nickname from the server, which shows the change reaches
        // that page as well.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        waitFor(() -> "明明".contentEquals(((TextView) mine.getView().findViewById(R.id.tv_mine_nickname)).getText()));
    }

    @Test
    public void withdrawIsRefusedAboveTheEarningsElsePending() throws Exception {
        StandInServer s = loginAs("10002");
        // For 10002 the mine page's main wallet button opens WeChat withdrawal; for 10001 it is
        // recharge, as MineFragmentTest checks.
        WeiXinWithdrawActivity page = open(WeiXinWithdrawActivity.class, mineEntry(R.id.tv_wallet_main_button));
        waitFor(() -> content(page).contains("3560"));
        // 5000 is more than the 3560 withdrawable, so it is refused with a toast that names the
        // limit.
        submit(page, "5000");
        waitFor(() -> toast("提现金额不能超过可提现收益3560"));
        // 100 is accepted: the shown earnings drop to 3560 - 100 = 3460, and an Applying
        // withdrawal of 100 is recorded.
        submit(page, "100");
        waitFor(() -> content(page).contains("3460"));
        assertNotNull(s.table("Withdraw").find("MemberID", "10002", "Amount", "100", "StepFlag", "Applying"));
        page.findViewById(R.id.tv_withdraw_record).performClick();
        Intent records = shadowOf(page).getNextStartedActivity();
        assertEquals(WalletRecordActivity.class.getName(), records.getComponent().getClassName());
        // The records page must open on tab index 4; the default of 0 makes a missing extra fail.
        assertEquals(4, records.getIntExtra(WalletRecordActivity.EXTRA_RECORD_INDEX, 0));
    }

    @Test
    public void inviteRewardIsExchangedAndWithdrawnFromTheMinimumUpToTheReward() throws Exception {
        StandInServer s = loginAs("10101");
        InviteExchangeActivity exchange = open(InviteExchangeActivity.class, new Intent());
        waitFor(() -> content(exchange).contains("0.05"));
        // 0.005 is below the 0.01 minimum and is refused.
        submit(exchange, "0.005");
        waitFor(() -> toast("邀请收益满0.01聊币才可兑换"));
        // 0.02 moves from the invite reward to the balance: the reward goes from 0.05 to 0.03, and
        // AccountBalanceTotal is then 0.02.
        submit(exchange, "0.02");
        waitFor(() -> content(exchange).contains("0.03"));
        assertEquals("0.02", s.member("10101").get("AccountBalanceTotal"));

        InviteWithdrawActivity withdraw = open(InviteWithdrawActivity.class, new Intent());
        waitFor(() -> content(withdraw).contains("0.03"));
        // 1 is more than the 0.03 reward and is refused; 0.02 is then accepted, leaving 0.01.
        submit(withdraw, "1");
        waitFor(() -> toast("提现金额不能超过邀请收益"));
        submit(withdraw, "0.02");
        waitFor(() -> content(withdraw).contains("0.01"));
        assertNotNull(s.table("Withdraw").find("MemberID", "10101", "Amount", "0.02", "StepFlag", "Applying"));
        // The balance is still 0.02 after the withdrawal, so an invite withdrawal is taken from
        // the reward only.
        assertEquals("0.02", s.member("10101").get("AccountBalanceTotal"));
    }
}
