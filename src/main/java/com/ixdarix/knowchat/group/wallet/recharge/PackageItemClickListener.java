/*
 * Starts payment for a tapped recharge package: it stamps the fragment's pay switch onto the
 * package, checks the fee, and opens the pay-way screen for a result that RechargeFragment handles
 * under CODE_GO_PAY.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePayWayActivity;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class PackageItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    final RechargeFragment fragment;

    PackageItemClickListener(final RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CurPayPackageBean item = (CurPayPackageBean) baseQuickAdapter.getItem(position);
        // The switch is written onto the adapter's own item, so it travels with the bean into the
        // intent.
        item.weiXinPaySwitch = fragment.mWxPaySwitch;
        String total_fee = item.total_Fee;
        // An empty fee, or one whose sign is negative, is refused with a toast; a fee of zero
        // passes.
        if (StringUtils.isEmpty(total_fee) || NumberUtils.signum(total_fee) < 0){
            fragment.toast("参数错误,请重试");
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), RechargePayWayActivity.class);
        intent.putExtra("payPackage", item);
        fragment.startActivityForResult(intent, RechargeFragment.CODE_GO_PAY);
    }
}
