/*
 * Fills the drop-down list of record types. Each RecordGroupBean is bound to a holder_record_group
 * row, and BaseQuickAdapter handles the list data and the view holders.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.RecordGroupBean;

/**
 * 流水类型列表 (从标题下拉).
 */
public class RecordGroupAdapter extends BaseQuickAdapter<RecordGroupBean, BaseViewHolder> {

    public RecordGroupAdapter() {
        super(R.layout.holder_record_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordGroupBean item) {
        // Only the bean's name is written to the row. No other view in the row is set here.
        helper.setText(R.id.holder_record_group_name, item.getName());
    }
}
