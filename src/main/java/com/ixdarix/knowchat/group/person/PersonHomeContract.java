/*
 * Declares the MVP contract for the person home page. The presenter side takes requests for person
 * info, blacklist changes, call checks, visitor notices and private story views, and the view side
 * receives their outcomes. A person info query reports success or failure and then a finish
 * callback. The call verification callbacks hand back the member id and call type so the view can
 * go on with the call without keeping them.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.MemberVisitorIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistIncreaseToPack;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;

/**
 * Callbacks the presenter calls with server results. Apart from call verification, only the person
 * info query has a failure callback, and the visitor notice has no callback at all.
 */
public interface PersonHomeContract {

    /**
     * @description 视图
     */
    interface PersonHomeView extends BaseView{

        /**
         * 查询个人信息成功
         * @param pack
         */
        void onQueryPersonInfoSuccess(PersonHomeInfoQueryToPack pack);

        /**
         * 查询个人信息失败
         */
        void onQueryPersonInfoFail();

        /**
         * 查询用户信息完成
         */
        void onQueryPersonInfoFinish();

        /**
         * 加入黑名单成功
         * @param blacklistIncreaseToPack
         */
        void onIncreaseBlackListSuccess(MemberBlacklistIncreaseToPack blacklistIncreaseToPack);

        /**
         * 移除黑名单成功
         * @param blacklistDecreaseToPack
         */
        void onRemoveBlackListSuccess(MemberBlacklistDecreaseToPack blacklistDecreaseToPack);

        /**
         * 请求音视频状态验证成功
         */
        void onOfferCallVerifySuccess(String memberId, String callType);

        /**
         * 请求音视频状态验证失败
         * @param error
         */
        void onOfferCallVerifyFail(NetworkError error, String memberId, String callType);

        /**
         * 查看私密故事成功
         * @param pack
         */
        void onPrivateStoryBrowseSuccess(PrivateStoryBrowseToPack pack);
    }

    /**
     * Request side of the contract. By their parameter names, the info and blacklist methods take
     * the viewing user's id first and the target's id second, while the other requests take a
     * prebuilt on-pack.
     */
    interface PersonHomePresenter{
        /**
         * 查询个人主页信息
         * @param userMemberId
         * @param targetMemberId
         */
        void queryPersonInfo(String userMemberId, String targetMemberId);

        /**
         * 加入黑名单
         * @param userMemberId
         * @param targetMemberId
         */
        void addToBlackList(String userMemberId, String targetMemberId);

        /**
         * 移除黑名单
         * @param userMemberId
         * @param targetMemberId
         */
        void removeFromBlackList(String userMemberId, String targetMemberId);

        /**
         * 请求音视频状态验证
         * @param offerCallVerifyOnPack
         */
        void requestOfferCallVerify(OfferCallVerifyOnPack offerCallVerifyOnPack);

        /**
         * 通知对方已访问
         */
        void requestMemberVisitorIncrease(MemberVisitorIncreaseOnPack onPack);

        /**
         * 查看照片私密故事通知服务器
         *
         * @param onPack
         */
        void requestPrivateStoryBrowse(PrivateStoryBrowseOnPack onPack);
    }
}
