/*
 * Base class for a wallet record row. It keeps a settable item type that the multi-type adapter
 * reads through getItemType.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一条钱包流水; 类型由查询它的流水类型 (WalletRecordFragment 的 INDEX_) 打上, 决定布局和正负号.
 */
public abstract class RecordItem implements MultiItemEntity {

    /**
     * Stays 0 until setItemType is called.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
