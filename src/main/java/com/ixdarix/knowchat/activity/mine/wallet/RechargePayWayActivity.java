/*
 * Lets the user pay for a recharge or VIP package with WeChat Pay or Alipay. Each request posts an
 * XML body through send, and its reply goes to a small listener class in this package. The WeChat
 * stages are tied together by their arguments: the order carries a fresh order ID, the prepay
 * query reuses that ID, and the sign query uses the returned prepay ID. After the WeChat client
 * reports back through the registered broadcast, requestPayIncrease asks the server to credit the
 * package. selectedRecharge, loadingView and wxApi are package-visible so those listeners can
 * share them.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixdarix.knowchat.AppConfig;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.VIPWeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.WeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * <p> 选择支付方式: 微信 (下单 → 预支付ID → 签名 → 微信客户端) 或 支付宝网页 </p>
 * 充值页传入 extra "payPackage" (CurPayPackageBean; VIP页传入带月数的VIP套餐), 到账后 RESULT_OK 返回.
 */
public class RechargePayWayActivity extends AppCompatActivity {

    /**
     * This extra is required: onCreate reads it without a null check, so a missing package fails
     * when the label is set.
     */
    public static final String EXTRA_PAY_PACKAGE = "payPackage";

    /** 下单的支付类型 */
    static final String PAY_TYPE_WEIXIN = "WeiXin";
    static final String PAY_TYPE_ALIPAY = "Alipay";

    /**
     * A non-null monthNum marks a VIP package; it changes the label, adds MonthNum to the order
     * and picks the VIP increase endpoint.
     */
    CurPayPackageBean selectedRecharge;
    View loadingView;
    IWXAPI wxApi;

    private WeixinPayResultReceiver mPayResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_pay_way);
        selectedRecharge = (CurPayPackageBean) getIntent().getSerializableExtra(EXTRA_PAY_PACKAGE);
        loadingView = findViewById(R.id.view_pay_way_loading);

        TextView tvPackage = (TextView) findViewById(R.id.tv_pay_way_package);
        // Example: a VIP package with monthNum 3 uses kc_vip_package with 3 and its fee; a coin
        // package shows chargeKnowCoin, " / ", the currency string and total_Fee.
        tvPackage.setText(selectedRecharge.monthNum != null
                ? getString(R.string.kc_vip_package, selectedRecharge.monthNum, selectedRecharge.total_Fee)
                : selectedRecharge.chargeKnowCoin + " / " + getString(R.string.kc_rmb) + selectedRecharge.total_Fee);

        View weixinView = findViewById(R.id.tv_pay_way_weixin);
        // 充值配置关闭了微信充值时只能用支付宝
        weixinView.setVisibility("Close".equals(selectedRecharge.weiXinPaySwitch) ? View.GONE : View.VISIBLE);
        weixinView.setOnClickListener(new PayWayWeixinClickListener(this));
        findViewById(R.id.tv_pay_way_alipay).setOnClickListener(new PayWayAlipayClickListener(this));

        // The WeChat SDK handle is registered with the app ID here, before any pay request is
        // handed to the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        wxApi.registerApp(AppConfig.WX_APP_ID);
        mPayResultReceiver = new WeixinPayResultReceiver(this);
        // Registered for the whole life of the activity, not just while it is visible, because the
        // result arrives while the WeChat client is in front; it is unregistered in onDestroy.
        registerReceiver(mPayResultReceiver, new IntentFilter(BroadcastActions.ACTION_WX_PAY_RESULT));
    }

    @Override
    protected void onDestroy() {
        // Drops the receiver and the requests queued under this activity, so no reply lands on a
        // destroyed page.
        unregisterReceiver(mPayResultReceiver);
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }

    /**微信充值下单*/
    final void submitWeixinOrder() {
        String orderId = newOrderId();
        // Both pay types post to the same RechargeOrderIncrease endpoint and differ only in
        // PayType; the listener keeps the same order ID.
        send(ServiceUrls.getUrl("RechargeOrderIncrease"), buildOrderXml(orderId, PAY_TYPE_WEIXIN),
                new WeixinRechargeOrderListener(this, orderId), new WeixinRechargeOrderErrorListener(this));
    }

    /**支付宝充值下单*/
    final void submitAlipayOrder() {
        String orderId = newOrderId();
        // Uses the generic timeout error listener, whereas the WeChat order has its own error
        // listener.
        send(ServiceUrls.getUrl("RechargeOrderIncrease"), buildOrderXml(orderId, PAY_TYPE_ALIPAY),
                new AlipayRechargeOrderListener(this, orderId), new RechargeTimeoutErrorListener(this));
    }

    /**获取预支付ID*/
    final void requestPrepayId(String orderId) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<WeiXinPrepayIdQueryOnPack>"
                + "<MemberID>" + UserManager.getUserId() + "</MemberID>"
                + "<OrderID>" + orderId + "</OrderID>"
                + "</WeiXinPrepayIdQueryOnPack>";
        send(ServiceUrls.getUrl("WeiXinPrepayIdQuery"), xml,
                new PrepayIdListener(this), new RechargeTimeoutErrorListener(this));
    }

    /**获取支付签名, 应答交给微信客户端*/
    final void requestPaySign(String prepayId) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<WeiXinPaySignQueryOnPack>"
                + "<MemberID>" + UserManager.getUserId() + "</MemberID>"
                + "<PrePayId>" + prepayId + "</PrePayId>"
                + "</WeiXinPaySignQueryOnPack>";
        send(ServiceUrls.getUrl("WeiXinPaySignQuery"), xml,
                new WeixinPayResponseListener(this), new WeixinPayErrorListener(this));
    }

    /**微信支付成功后, 查询支付状态并增值 (AndroidWeiXinPaySendIncrease, VIP套餐为 VIPAndroidWeiXinPaySendIncrease)*/
    final void requestPayIncrease() {
        // VIP packages go to the VIP increase pack with monthNum; other packages send
        // chargeKnowCoin instead.
        if (selectedRecharge.monthNum != null) {
            VIPWeiXinPaySendIncreaseOnPack vipPack = new VIPWeiXinPaySendIncreaseOnPack(UserManager.getUserId(),
                    selectedRecharge.total_Fee, selectedRecharge.monthNum);
            send(vipPack.getVIPWeiXinPaySendIncreaseUrl(), vipPack.getXml(),
                    new PayIncreaseListener(this), new RechargeTimeoutErrorListener(this));
            return;
        }
        WeiXinPaySendIncreaseOnPack onPack = new WeiXinPaySendIncreaseOnPack(UserManager.getUserId(),
                selectedRecharge.total_Fee, selectedRecharge.chargeKnowCoin);
        send(onPack.getWeiXinPaySendIncreaseUrl(), onPack.getXml(),
                new PayIncreaseListener(this), new RechargeTimeoutErrorListener(this));
    }

    private void send(String url, String body, Response.Listener listener, Response.ErrorListener errorListener) {
        // Shown on every send; hiding it is left to the reply handlers, as PayIncreaseListener
        // does.
        loadingView.setVisibility(View.VISIBLE);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, url, listener, errorListener, null);
        request.setBody(body);
        // Added with this activity as tag, the same key that onDestroy passes to cancelAll.
        RequestManager.getInstance().add(request, this);
    }

    private String buildOrderXml(String orderId, String payType) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<RechargeOrderIncreaseOnPack>"
                + "<MemberID>" + UserManager.getUserId() + "</MemberID>"
                + "<OrderID>" + orderId + "</OrderID>"
                + "<TotalFee>" + selectedRecharge.total_Fee + "</TotalFee>"
                + "<ChargeKnowCoin>" + selectedRecharge.chargeKnowCoin + "</ChargeKnowCoin>"
                + "<PayType>" + payType + "</PayType>"
                + (selectedRecharge.monthNum == null ? "" : "<MonthNum>" + selectedRecharge.monthNum + "</MonthNum>")
                + "</RechargeOrderIncreaseOnPack>";
    }

    /**订单号: 32位大写十六进制*/
    private static String newOrderId() {
        // Example: the UUID 123e4567-e89b-12d3-a456-426614174000 becomes
        // 123E4567E89B12D3A456426614174000, which is 32 characters; a new one is made for every
        // order.
        return UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
    }
}
