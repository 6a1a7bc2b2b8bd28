/*
 * Holds one wallet ledger row as a RecordItem subtype, so it can share a record list with the
 * other RecordItem kinds. All four values are stored exactly as received, with no parsing,
 * rounding or date formatting.
 */
package com.ixdarix.knowchat.bean;

import com.ixdarix.knowchat.group.wallet.record.RecordItem;

/**
 * 收入/支出/充值流水 (Data 节点): 交易说明, 记账时间, 分成比例, 金额.
 */
public class WalletRecordBean extends RecordItem {

    private String tradeRemark;

    private String accountingDateTime;

    /**
     * Kept as text; a caller that computes with the ratio must parse it and handle null or
     * malformed input.
     */
    private String divideRatio;

    private String tradeAmount;

    public String getTradeRemark() {
        return tradeRemark;
    }

    public void setTradeRemark(String tradeRemark) {
        this.tradeRemark = tradeRemark;
    }

    public String getAccountingDateTime() {
        return accountingDateTime;
    }

    public void setAccountingDateTime(String accountingDateTime) {
        this.accountingDateTime = accountingDateTime;
    }

    public String getDivideRatio() {
        return divideRatio;
    }

    public void setDivideRatio(String divideRatio) {
        this.divideRatio = divideRatio;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }
}
