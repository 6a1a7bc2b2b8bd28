/*
 * Sends follow and unfollow requests for the profile view. Each call first tells the view that the
 * request is starting. It then sends the pack through AttentionRequest with a callback that
 * reports back to the view, and registers the request with addRequest from the base presenter.
 */
package com.ixdarix.knowchat.group.person.info;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;

public class PersonInfoPresenterImpl extends BasePresenter<PersonInfoContract.View2> implements PersonInfoContract.Presenter {

    private AttentionRequest requestHelper = new AttentionRequest();

    public PersonInfoPresenterImpl(PersonInfoContract.View2 view) {
        super(view);
    }

    /**
     * 添加关注
     *
     * @param onPack 关注请求参数
     */
    @Override
    public void increaseAttention(MemberAttentionIncreaseOnPack onPack) {
        // Called before sending so the button is already disabled when the response arrives. The
        // callback reuses the pack's request code.
        mView.onIncreaseAttentionStart();
        addRequest(requestHelper.request(onPack, new IncreaseAttentionCallback(this,mView, MemberAttentionIncreaseToPack.class, onPack.getRequestCode())));
    }

    /**
     * 取消关注
     * @param onPack 取消关注请求参数
     */
    @Override
    public void decreaseAttention(MemberAttentionDecreaseOnPack onPack) {
        mView.onRemoveAttentionStart();
        addRequest(requestHelper.request(onPack, new DecreaseAttentionCallback(this,mView, MemberAttentionDecreaseToPack.class, onPack.getRequestCode())));
    }
}
