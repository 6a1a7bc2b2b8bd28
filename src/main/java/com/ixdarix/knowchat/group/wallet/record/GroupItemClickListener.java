/*
 * Handles a tap in the record-type list: it reads the tapped RecordGroupBean, loads records for
 * its getId() value through onShowRecord, then toggles the panel through onSwitchWalletRecord.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.bean.RecordGroupBean;

class GroupItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final WalletRecordFragment mFragment;

    GroupItemClickListener(WalletRecordFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecordGroupBean groupBean = (RecordGroupBean) adapter.getData().get(position);
        mFragment.onShowRecord(groupBean.getId());
        mFragment.onSwitchWalletRecord();
    }
}
