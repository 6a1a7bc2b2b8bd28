/*
 * Shows the withdrawable earnings, lets the user enter an amount and submit it, then refreshes.
 * onCreate wires the controls and calls queryEarnings, whose reply reaches
 * WithdrawEarningsListener and then showEarnings. submit builds an AmountRequest whose reply goes
 * to AmountSubmitListener, which calls onSubmitted on success to clear the field and query again.
 * queryEarnings and buildRequest are protected and can be overridden, while send, showEarnings and
 * onSubmitted are final, so a subclass swaps the endpoints but keeps the flow.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AmountRequest;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * <p> 微信提现 (我的 → 钱包): 可提现收益, 输入金额提交申请 (审核中), 提现明细 </p>
 * 邀请收益的提现和兑换页沿用它, 换掉收益的查询和提交的接口.
 */
public class WeiXinWithdrawActivity extends BaseActivity {

    TextView mEarningsView;
    EditText mAmountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_input_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_withdraw_title);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        findViewById(R.id.tv_input_submit).setOnClickListener(this);
        View record = findViewById(R.id.tv_withdraw_record);
        record.setVisibility(View.VISIBLE);
        record.setOnClickListener(new WithdrawRecordClickListener(this));
        mEarningsView = (TextView) findViewById(R.id.tv_simple_content);
        mAmountView = (EditText) findViewById(R.id.et_input_value);
        mAmountView.setHint(R.string.kc_amount_hint);
        // This runs inside onCreate, so an overriding queryEarnings must not rely on fields a
        // subclass sets after super.onCreate.
        queryEarnings();
    }

    /**
     * 查询可提现的收益 (余额)
     */
    protected void queryEarnings() {
        MyBalanceQueryOnPack pack = new MyBalanceQueryOnPack(UserManager.getMemberId());
        send(ServiceUrls.getUrl("MyBalanceQuery"), pack.getXml(), new WithdrawEarningsListener(this));
    }

    /**
     * 显示收益
     */
    public final void showEarnings(int format, String earnings) {
        // format is a string resource with one placeholder; for example, kc_withdraw_earnings with
        // "12.50" fills that slot.
        mEarningsView.setText(getString(format, earnings));
    }

    /**
     * 提交的请求: 账户收益提现
     */
    protected AmountRequest buildRequest(String amount) {
        return new AmountRequest(AmountRequest.PORT_WITHDRAW, UserManager.getMemberId(), amount, AmountRequest.TYPE_ACCOUNT);
    }

    private void submit() {
        // Trimmed, so "  12 " submits "12". An empty or blank field shows the hint as a toast and
        // sends nothing. The text is not checked here to be a number.
        String amount = mAmountView.getText().toString().trim();
        if (StringUtils.isEmpty(amount)) {
            ToastUtils.show(this, R.string.kc_amount_hint);
            return;
        }
        AmountRequest request = buildRequest(amount);
        send(request.buildUrl(), request.buildXml(), new AmountSubmitListener(this));
    }

    /**
     * 提交成功: 清空金额, 重新查询收益
     */
    final void onSubmitted() {
        mAmountView.setText("");
        queryEarnings();
    }

    /**
     * L must implement both callbacks, so one object gets either the reply or the error; unlike
     * the pay page, no loading view is shown.
     */
    protected final <L extends Response.Listener<String> & Response.ErrorListener> void send(String url, String body, L listener) {
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, url, listener, listener, null);
        request.setBody(body);
        RequestManager.getInstance().add(request, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v.getId() == R.id.tv_input_submit) {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
