/*
 * Reacts to the blacklist entry of the share dialog by showing a confirmation whose message and
 * positive button depend on whether the member is already blacklisted; confirming goes through
 * BlacklistConfirmClickListener.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.activity.discover.invite.ShareDialog;
import com.ixdarix.knowchat.view.CommonDialog;

/*
黑名单弹框回调
 */
class BlacklistDialogCallback implements ShareDialog.BlacklistDialogAction {

    final PersonHomeFragment fragment;

    BlacklistDialogCallback(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onBlacklistClick() {
        CommonDialog commonDialog = new CommonDialog(fragment.getActivity());
            // When mIsBlackList is true, the message and button offer removal; when it is false,
            // the message lists what the member can no longer do after being added.
            commonDialog.builder().setCancelable(false)
                    .setMessage((CharSequence) (fragment.mIsBlackList ? "是否确定将TA移出黑名单" : "加入黑名单后，TA将不能对你进行关注、通话、私信、评论、赞、打赏等操作"))
                    .setNegativeButton(null, null)
                    .setPositiveButton(fragment.mIsBlackList ? "移除黑名单" : "加入黑名单", new BlacklistConfirmClickListener(this, commonDialog))
                    .show();
    }
}
