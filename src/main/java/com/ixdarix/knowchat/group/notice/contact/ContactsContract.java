/*
 * Contract between the contacts list screen and its presenter. The presenter sends blacklist,
 * relation list, search and nearby requests. Every list answer comes back through
 * onBlacklistBrowseSuccess or onBlacklistBrowseFail, whichever list was asked for, and blacklist
 * removal comes back through onRemoveBlackListSuccess.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;

/**
 * 关系页（好友、粉丝、关注、黑名单、搜索）与附近的人
 */
public interface ContactsContract {

    interface ContactsView extends BaseView {
        void onBlacklistBrowseSuccess(MemberBlacklistBrowseToPack pack);

        void onBlacklistBrowseFail();

        void onRemoveBlackListSuccess(MemberBlacklistDecreaseToPack pack);
    }

    interface ContactsPresenter extends MvpPresenter {
        /**
         * Paging values are passed as strings: an init time and a cursor position, both taken from
         * the previous answer.
         */
        void browseBlacklist(String initTime, String cursorLocation);

        /** port: MemberFriendBrowse / MemberFansBrowse / MemberAttentionBrowse / MemberSearch */
        void browseContacts(String port, String initTime, String cursorLocation, String keyword);

        void removeBlacklist(MemberBlacklistDecreaseOnPack onPack);

        /** 离这个位置最近的会员 */
        void browseNearby(double latitude, double longitude);
    }
}
