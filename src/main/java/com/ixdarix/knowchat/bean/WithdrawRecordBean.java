/*
 * Withdrawal ledger row as a RecordItem subtype; amount and time are raw strings with no
 * formatting.
 */
package com.ixdarix.knowchat.bean;

import com.ixdarix.knowchat.group.wallet.record.RecordItem;

/**
 * 提现流水 (Data 节点): 金额, 提现时间, 进度 (Applying / PaymentSuccess / PaymentFailure).
 */
public class WithdrawRecordBean extends RecordItem {

    private String amount;

    private String withdrawTime;

    /**
     * Stored unchecked, so an unrecognised progress flag is kept as it arrived.
     */
    private String stepFlag;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(String withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public String getStepFlag() {
        return stepFlag;
    }

    public void setStepFlag(String stepFlag) {
        this.stepFlag = stepFlag;
    }
}
