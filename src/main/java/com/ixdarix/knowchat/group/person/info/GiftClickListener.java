/*
 * Click handler that opens MineReceivedGiftListActivity for the member shown by a
 * PersonGiftFragment.
 */
package com.ixdarix.knowchat.group.person.info;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.MineReceivedGiftListActivity;

/**
 * 个人主页收到的礼物：打开该会员收到的礼物列表
 */
class GiftClickListener implements View.OnClickListener {

    final PersonGiftFragment fragment;

    GiftClickListener(PersonGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MineReceivedGiftListActivity.class);
        intent.putExtra("title", fragment.getString(R.string.kc_received_gift));
        // Reads the fragment's mCurrentMemberId at click time, so the list is for the member whose
        // page is shown; "PortType" is fixed to "All" with an empty "PortTypeID".
        intent.putExtra("MEMBERID", fragment.mCurrentMemberId);
        intent.putExtra("PortType", "All");
        intent.putExtra("PortTypeID", "");
        fragment.startActivity(intent);
    }
}
