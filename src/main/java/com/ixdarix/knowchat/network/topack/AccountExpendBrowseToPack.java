/*
 * Parses the spending history reply into WalletRecordBean items. parse passes a new instance to
 * the inherited parseInto and returns what it gives back, while newItem and readItem supply the
 * item type and the tag mapping.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.WalletRecordBean;

/**
 * 支出明细应答: 每条流水 TradeRemark, AccountingDateTime, DivideRatio, TradeAmount
 */
public class AccountExpendBrowseToPack extends BasicWalletRecordToPack<WalletRecordBean> {

    public static AccountExpendBrowseToPack parse(String xml) {
        AccountExpendBrowseToPack toPack = new AccountExpendBrowseToPack();
        return toPack.parseInto(xml, toPack);
    }

    @Override
    protected WalletRecordBean newItem() {
        return new WalletRecordBean();
    }

    @Override
    protected void readItem(WalletRecordBean item, String tag, String text) {
        // Only these four tags set fields; any other tag leaves the item untouched, and the text
        // is kept as a string.
        if ("TradeRemark".equals(tag)) {
            item.setTradeRemark(text);
        } else if ("AccountingDateTime".equals(tag)) {
            item.setAccountingDateTime(text);
        } else if ("DivideRatio".equals(tag)) {
            item.setDivideRatio(text);
        } else if ("TradeAmount".equals(tag)) {
            item.setTradeAmount(text);
        }
    }
}
