/*
 * Pairs the profile page's presenter and view for following. The presenter takes a follow or
 * unfollow request. The view gets a start call before each request, then a success or failure
 * call, which PersonInfoFragment uses to disable and re-enable its button.
 */
package com.ixdarix.knowchat.group.person.info;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;

public interface PersonInfoContract {

    interface Presenter {

        void increaseAttention(MemberAttentionIncreaseOnPack attentionTOpack);

        void decreaseAttention(MemberAttentionDecreaseOnPack cancelTOpack);

    }

    interface View2 extends BaseView {

        void onIncreaseAttentionStart();

        void onIncreaseAttentionSuccess(MemberAttentionIncreaseToPack attentionTOpack);

        void onIncreaseAttentionFail();

        void onRemoveAttentionStart();

        void onRemoveAttentionSuccess(MemberAttentionDecreaseToPack cancelTOpack);

        void onRemoveAttentionFail();
    }
}
