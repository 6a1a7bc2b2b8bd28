/*
 * Withdrawal record reply that reuses the inherited wallet-record parsing and only says how to
 * build and fill one WithdrawRecordBean.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.WithdrawRecordBean;

/**
 * 提现明细应答: 每条流水 Amount, WithdrawTime, StepFlag
 */
public class WithdrawBrowseToPack extends BasicWalletRecordToPack<WithdrawRecordBean> {

    public static WithdrawBrowseToPack parse(String xml) {
        WithdrawBrowseToPack toPack = new WithdrawBrowseToPack();
        return toPack.parseInto(xml, toPack);
    }

    @Override
    protected WithdrawRecordBean newItem() {
        return new WithdrawRecordBean();
    }

    @Override
    protected void readItem(WithdrawRecordBean item, String tag, String text) {
        // Tags other than these three are ignored, and text is stored as given.
        if ("Amount".equals(tag)) {
            item.setAmount(text);
        } else if ("WithdrawTime".equals(tag)) {
            item.setWithdrawTime(text);
        } else if ("StepFlag".equals(tag)) {
            item.setStepFlag(text);
        }
    }
}
