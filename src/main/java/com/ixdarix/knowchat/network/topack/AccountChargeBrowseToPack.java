/*
 * Parses the top-up history reply into WalletRecordBean items. parse hands a fresh instance to the
 * inherited parseInto and returns its result, while newItem supplies the record object and
 * readItem maps tags onto it.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.WalletRecordBean;

/**
 * 充值明细应答: 每条流水 TradeRemark, AccountingDateTime, DivideRatio, TradeAmount
 */
public class AccountChargeBrowseToPack extends BasicWalletRecordToPack<WalletRecordBean> {

    public static AccountChargeBrowseToPack parse(String xml) {
        AccountChargeBrowseToPack toPack = new AccountChargeBrowseToPack();
        return toPack.parseInto(xml, toPack);
    }

    @Override
    protected WalletRecordBean newItem() {
        return new WalletRecordBean();
    }

    @Override
    protected void readItem(WalletRecordBean item, String tag, String text) {
        // Tags other than these four are ignored, and each value is stored as the raw string, with
        // no number parsing.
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
