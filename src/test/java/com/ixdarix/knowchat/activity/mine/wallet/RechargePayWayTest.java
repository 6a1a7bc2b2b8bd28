package com.ixdarix.knowchat.activity.mine.wallet;

import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.loginAs;
import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.settle;
import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdarix.kcfriends.wxapi.WXPayEntryActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Pay-way screen against the billing stand-in: the order is made but never paid, so the balance stays; only this
 * test marks an order paid, to see the credit branch.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargePayWayTest {

    private StandInServer server;

    @Before
    public void login() {
        // one server for the whole class (the app keeps its address); each test reads what it changes
        server = loginAs("10001");
    }

    private RechargePayWayActivity open(String fee, String coin) {
        CurPayPackageBean bean = new CurPayPackageBean();
        bean.total_Fee = fee;
        bean.chargeKnowCoin = coin;
        bean.weiXinPaySwitch = "Open";
        Intent intent = new Intent().putExtra("payPackage", bean);
        return Robolectric.buildActivity(RechargePayWayActivity.class, intent).setup().get();
    }

    /**
     * A pay result reaching WXPayEntryActivity. There is no WeChat app here to start it with a signed intent (the
     * SDK's handleIntent refuses anything else), so the result is handed to its IWXAPIEventHandler.
     */
    private static void weChatReturns(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatOrderIsMadeButStaysUnpaidAndTheBalanceStays() throws Exception {
        String balance = server.member("10001").get("AccountBalanceTotal");
        int charges = server.table("WalletRecord").where("MemberID", "10001", "Type", "Charge").size();
        RechargePayWayActivity activity = open("30", "300");
        activity.findViewById(R.id.tv_pay_way_weixin).performClick();
        waitFor(() -> server.table("RechargeOrder").find("TotalFee", "30", "Credited", "No") != null
                && server.table("RechargeOrder").find("TotalFee", "30", "Credited", "No").get("PrePayId") != null
                && activity.loadingView.getVisibility() == View.GONE);
        Row order = server.table("RechargeOrder").find("TotalFee", "30", "Credited", "No");
        assertEquals("Unpaid", order.get("State"));

        weChatReturns(0);
        waitFor(() -> getString(R.string.kc_recharge_unpaid).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, server.member("10001").get("AccountBalanceTotal"));
        assertFalse(activity.isFinishing());

        // test-only: the order is paid, now the same result credits once and closes with RESULT_OK
        order.set("State", "Paid");
        weChatReturns(0);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Integer.parseInt(balance) + 300, Integer.parseInt(server.member("10001").get("AccountBalanceTotal")));
        assertEquals(charges + 1, server.table("WalletRecord").where("MemberID", "10001", "Type", "Charge").size());
    }

    @Test
    public void alipayOrderOpensTheWapPageWithTheOrderId() throws Exception {
        String balance = server.member("10001").get("AccountBalanceTotal");
        RechargePayWayActivity activity = open("98", "980");
        activity.findViewById(R.id.tv_pay_way_alipay).performClick();
        waitFor(activity::isFinishing);
        Intent wap = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZFBWapPayActivity.class.getName(), wap.getComponent().getClassName());
        Row order = server.table("RechargeOrder").find("PayType", "Alipay");
        assertNotNull(order);
        assertEquals(server.baseUrl() + "AlipayWapPay?Out_Trade_No=" + order.get("OrderID"), wap.getStringExtra("payUrl"));
        assertEquals(balance, server.member("10001").get("AccountBalanceTotal"));
    }

    @Test
    public void failuresHideTheLoadingViewWithAMessage() throws Exception {
        // a package that the server does not sell: the order is refused
        int orders = server.table("RechargeOrder").size();
        RechargePayWayActivity activity = open("1", "1000");
        activity.findViewById(R.id.tv_pay_way_weixin).performClick();
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        assertEquals(getString(R.string.kc_recharge_submitorder_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.table("RechargeOrder").size());

        // a pay-parameter answer without a sign (slip mended): loading hidden, failure shown, nothing sent
        activity.loadingView.setVisibility(View.VISIBLE);
        new WeixinPayResponseListener(activity).onResponse("{\"prepay_id\":\"wx1\"}");
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(getString(R.string.kc_recharge_fail_wx), ShadowToast.getTextOfLatestToast());

        // the user cancels in WeChat
        weChatReturns(-2);
        settle(200);
        assertEquals(getString(R.string.kc_recharge_cancel), ShadowToast.getTextOfLatestToast());
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
