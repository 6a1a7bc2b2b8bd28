/*
 * Binds wallet record rows in a multi-type list, choosing layout and binding by each item's type.
 * Types 1 to 3 share one layout and are read as WalletRecordBean; type 4 uses the withdraw layout
 * and is read as WithdrawRecordBean. The types equal the fragment's INDEX_ constants and are
 * stamped onto each item by WalletRecordPresenter.dispatchSuccess.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.WalletRecordBean;
import com.ixdarix.knowchat.bean.WithdrawRecordBean;
import com.ixdarix.knowchat.utils.StringUtils;

public class WalletRecordAdapter extends BaseMultiItemQuickAdapter<RecordItem, BaseViewHolder> {

    public WalletRecordAdapter() {
        // Starts with no data; the fragment supplies rows later through setNewData and addData.
        super(null);
        addItemType(1, R.layout.holder_record_normal);
        addItemType(2, R.layout.holder_record_normal);
        addItemType(3, R.layout.holder_record_normal);
        addItemType(4, R.layout.holder_record_withdraw);

    }


    @Override
    protected void convert(BaseViewHolder helper, RecordItem item) {
        switch (item.getItemType()) {
            case 3:
            case 2:
            case 1:
                // The cast holds only if items of types 1 to 3 are WalletRecordBean instances;
                // another class would throw ClassCastException.
                WalletRecordBean recordBean = (WalletRecordBean) item;
                helper.setText(R.id.holder_record_remark, recordBean.getTradeRemark());
                helper.setText(R.id.holder_record_date, recordBean.getAccountingDateTime());

                String divideRatio = recordBean.getDivideRatio();
                // The ratio line is shown only when the value is non-empty and is otherwise
                // removed from layout with GONE.
                if (StringUtils.isNotEmpty(divideRatio)) {
                    helper.setText(R.id.holder_record_divide_ratio, formatDivideRatio(divideRatio));
                    helper.setGone(R.id.holder_record_divide_ratio, true);
                } else {
                    helper.setGone(R.id.holder_record_divide_ratio, false);
                }
                // Type 2 is the expense type, so its amount gets a minus sign, e.g. "12.50"
                // becomes "-12.50"; types 1 and 3 get a plus sign.
                if (item.getItemType() == 2) {
                    helper.setText(R.id.holder_record_amount, "-"+recordBean.getTradeAmount());
                } else {
                    helper.setText(R.id.holder_record_amount, "+"+recordBean.getTradeAmount());
                }
                break;
            case 4:
                WithdrawRecordBean withdrawRecordBean = (WithdrawRecordBean) item;
                helper.setText(R.id.holder_record_remark, formatWithdrawAmount(withdrawRecordBean.getAmount()));
                helper.setText(R.id.holder_record_date, withdrawRecordBean.getWithdrawTime());
                String stepFlag = withdrawRecordBean.getStepFlag();
                TextView rightTextView = helper.getView(R.id.holder_record_withdraw_state);
                // Only these three step flags set the status text and color; any other value
                // leaves the view's text and color as they were.
                if ("Applying".equals(stepFlag)) {
                    rightTextView.setTextColor(Color.parseColor("#E7AAA6"));
                    rightTextView.setText("提现中");
                } else if ("PaymentSuccess".equals(stepFlag)) {
                    rightTextView.setTextColor(Color.parseColor("#43D29C"));
                    rightTextView.setText("成功");
                } else if ("PaymentFailure".equals(stepFlag)) {
                    rightTextView.setTextColor(Color.parseColor("#FD5F5F"));
                    rightTextView.setText("失败");
                }
                break;
            default:
                break;
        }

    }

    private String formatDivideRatio(String divideRatio) {
        return String.format("分成比例:%s", divideRatio);
    }


    private String formatWithdrawAmount(String amount) {
        return String.format("提现%s元", amount);
    }
}
