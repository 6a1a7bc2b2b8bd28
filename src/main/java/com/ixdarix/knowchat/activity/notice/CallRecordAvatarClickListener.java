/*
 * Responds to taps on child views inside a call-record row. Only a tap on the avatar view of a row
 * whose item is a KnowCall opens the other party's profile page; other child views and item types
 * are ignored.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

/**
 * Call record sub view click listener
 *
 */
class CallRecordAvatarClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     */
    CallRecordAvatarClickListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);

        if (object instanceof KnowCall) {

            KnowCall call = (KnowCall) object;

            int id = view.getId();

            // 点击头像跳转到对方主页
            if (id == R.id.ivUserIcon) {

                // The other party is whichever end isn't the current member: a call from memberID
                // shows the recipient, otherwise the caller. equals is called on fromMemberId, so
                // that field must be non-null.
                String toMemberID = call.fromMemberId.equals(fragment.memberID)?call.toMemberId:call.fromMemberId;
                PersonHomeActivity.start(fragment.mContext, toMemberID, 5);

            }
        }
    }
}
