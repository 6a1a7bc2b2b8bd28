/*
 * Shows the current member's VIP status and the purchasable packages. Each onResume posts a
 * VIPPayPackageConfigBrowse request tagged with this activity. VipPackageListener passes a
 * successful parse to showPackages, which sets the status text and rebuilds one clickable row per
 * package. A tapped row carries its CurPayPackageBean as tag, and onClick passes that bean to
 * RechargePayWayActivity.
 */
package com.ixdarix.knowchat.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePayWayActivity;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.VIPPayPackageConfigBrowse;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

/**
 * VIP会员页面：当前会员的VIP状态和VIP套餐，点套餐经微信支付开通（支付方式页）
 */
public class MineVIPActivity extends BaseActivity {

    /** 打开VIP页面的来源：1 我的页面，2 一键隐身 */
    public static final String EXTRA_SOURCE = "vip_source";

    TextView mStateView;
    LinearLayout mListView;

    /**
     * Opens this page and records the caller's source code under EXTRA_SOURCE.
     */
    public static void start(Context context, int source) {
        Intent intent = new Intent(context, MineVIPActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared simple layout supplies the title, the status text view and the row container.
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_mine_open_vip);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        mStateView = (TextView) findViewById(R.id.tv_simple_content);
        mListView = (LinearLayout) findViewById(R.id.ll_simple_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从支付方式页回来时重新查询状态
        VIPPayPackageConfigBrowse browse = new VIPPayPackageConfigBrowse(UserManager.getMemberId());
        VipPackageListener listener = new VipPackageListener(this);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, browse.buildUrl(), listener, listener, null);
        request.setBody(browse.buildXml());
        // This activity is the tag that onDestroy cancels by.
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 显示VIP状态和套餐
     */
    final void showPackages(VIPPayPackageConfigBrowse browse) {
        // The status text is decided only by CallPermissionUtil.isVipStatus on the returned
        // vipStatus.
        mStateView.setText(CallPermissionUtil.isVipStatus(browse.vipStatus) ? R.string.kc_vip_opened : R.string.kc_vip_not_opened);
        // Old rows are removed first, because each resume brings another reply that would
        // otherwise duplicate the packages.
        mListView.removeAllViews();
        for (CurPayPackageBean bean : browse.packages) {
            TextView row = new TextView(this);
            row.setPadding(32, 24, 32, 24);
            // Each row shows the package's month count and total fee through the kc_vip_package
            // format.
            row.setText(getString(R.string.kc_vip_package, bean.monthNum, bean.total_Fee));
            // The bean stored as tag is what onClick later hands to the payment page.
            row.setTag(bean);
            row.setOnClickListener(this);
            mListView.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v.getTag() instanceof CurPayPackageBean) {
            startActivity(new Intent(this, RechargePayWayActivity.class)
                    .putExtra(RechargePayWayActivity.EXTRA_PAY_PACKAGE, (CurPayPackageBean) v.getTag()));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request added with this activity as tag, including one still pending from
        // the latest resume.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
