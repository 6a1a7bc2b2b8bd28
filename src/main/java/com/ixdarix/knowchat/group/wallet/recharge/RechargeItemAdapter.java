/*
 * Renders each recharge package as a grid cell: the coin amount, a formatted price after the
 * kc_rmb prefix, an optional label and a remark.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.text.DecimalFormat;

public class RechargeItemAdapter extends BaseQuickAdapter<CurPayPackageBean, BaseViewHolder> {

    public RechargeItemAdapter() {
        super(R.layout.holder_recharge_package_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CurPayPackageBean bean) {
        // All binding is delegated to bindPackageItem, which is protected so that subclasses can
        // override it.
        bindPackageItem(baseViewHolder, bean);
    }

    protected void bindPackageItem(BaseViewHolder helper, CurPayPackageBean bean) {
        // 币值
        TextView mTvKnowCoinValue = (TextView) helper.getView(R.id.tvKnowCoinValue);
        // 价钱
        TextView mTvFee = (TextView) helper.getView(R.id.tvFee);
        // 标签
        TextView mTvShowLabel = (TextView) helper.getView(R.id.tvShowLabel);
        // 备注
        TextView mTvShowRemark = (TextView) helper.getView(R.id.tvShowRemark);
        // 币值
        mTvKnowCoinValue.setText(bean.chargeKnowCoin);
        // 人民币
        mTvFee.setText(mContext.getString(R.string.kc_rmb) + new DecimalFormat("0.##").format(NumberUtils.toDouble(bean.total_Fee)));
        // 标签
        if (StringUtils.isNotEmpty(bean.showLabel)){
            mTvShowLabel.setVisibility(View.VISIBLE);
            mTvShowLabel.setText(bean.showLabel);
        }else{
            // INVISIBLE rather than GONE keeps the label's space, so cells with and without a
            // label keep the same layout.
            mTvShowLabel.setVisibility(View.INVISIBLE);
        }
        // 备注
        mTvShowRemark.setText(bean.showRemark);
    }
}
