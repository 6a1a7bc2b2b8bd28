/*
 * Defines the contract between the invite-reward screen and its presenter. The presenter runs the
 * invite-info query and the withdrawal and reports results back through the view methods. The view
 * brackets each withdrawal between a start call and an end call, which the fragment uses to
 * disable and re-enable the withdraw button.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.InvitationWithdrawMoneyToPack;

public interface InviteContract {

    interface InviteView extends BaseView{
        //查询邀请服务
        void onQueryInviteInfoSuccess(InvitationPageInfoQueryToPack invitePack);
        //提取聊币服务开始
        void onStartDrawInviteMoney();
        //提取聊币服务成功
        void onDrawInviteMoneySuccess(InvitationWithdrawMoneyToPack withdrawPack);
        //提取聊币服务结束
        void onEndDrawInviteMoney();
    }

    interface Presenter extends MvpPresenter{
        //查询邀请好友信息
        void queryInviteInfo(InvitationPageInfoQueryOnPack onPack);
        //提取聊币
        void withdrawMoney(String amount);
    }

}
