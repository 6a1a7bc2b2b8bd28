/*
 * Presenter for the person home page. Each method fills an outgoing pack and builds a request
 * through the shared PersonRequestBuilder, with a callback that reports back to this presenter's
 * view. It then passes the request to addRequest from the base presenter. Only the profile query
 * and the call verification call showLoading directly. The visitor and story-browse callbacks also
 * turn off loading and error toasts in the base class.
 */
package com.ixdarix.knowchat.group.person;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberVisitorIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonHomeInfoQueryOnPack;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistIncreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberVisitorIncreaseToPack;
import com.ixdarix.knowchat.network.topack.OfferCallVerifyToPack;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;

public class PersonHomePresenterImpl extends BasePresenter<PersonHomeContract.PersonHomeView> implements PersonHomeContract.PersonHomePresenter {

    /**
     * Created once in the constructor and shared by all six request methods.
     */
    private PersonRequestBuilder requestBuilder;

    public PersonHomePresenterImpl(PersonHomeContract.PersonHomeView view) {
        super(view);
        this.requestBuilder = new PersonRequestBuilder();
    }

    @Override
    public void addToBlackList(String MemberID, String beMemberID) {
        MemberBlacklistIncreaseOnPack onPack = new MemberBlacklistIncreaseOnPack();
        onPack.setBeMemberID(MemberID);
        onPack.setMemberID(beMemberID);
        // The callback is tagged with the pack's request code and with the response class that the
        // reply is parsed into.
        Request request = requestBuilder.increaseBlacklist(onPack, new BlacklistIncreaseCallback(this,
                view,
                MemberBlacklistIncreaseToPack.class,
                onPack.getRequestCode()));
        addRequest(request);
    }

    @Override
    public void removeFromBlackList(String MemberID,String beMemberID) {
        MemberBlacklistDecreaseOnPack onPack = new MemberBlacklistDecreaseOnPack();
        onPack.setBeMemberID(MemberID);
        onPack.setMemberID(beMemberID);
        Request request = requestBuilder.decreaseBlacklist(onPack, new BlacklistDecreaseCallback(this,
                view,
                MemberBlacklistDecreaseToPack.class,
                onPack.getRequestCode()));
        addRequest(request);
    }




    @Override
    public void queryPersonInfo(String memberId, String myMemberID) {
        // showLoading is called before the request is built; the matching PersonInfoCallback
        // reports onQueryPersonInfoFinish to the view from its onFinish.
        view.showLoading();
        PersonHomeInfoQueryOnPack onPack = new PersonHomeInfoQueryOnPack();
        onPack.setMemberID(memberId);
        onPack.setMyMemberID(myMemberID);
        addRequest(requestBuilder.queryPersonHomeInfo(onPack, new PersonInfoCallback(this, view, PersonHomeInfoQueryToPack.class, onPack.getRequestCode())));
    }

    @Override
    public void requestOfferCallVerify(OfferCallVerifyOnPack onPack) {
        view.showLoading();
        // The pack itself is also given to the callback, so the chat type it carries can be
        // reported on success or on a free-quota failure.
        addRequest(requestBuilder.offerCallVerify(onPack, new OfferCallVerifyCallback(this,
                view,
                OfferCallVerifyToPack.class,
                onPack.getRequestCode(),
                onPack)));
    }

    @Override
    public void requestMemberVisitorIncrease(MemberVisitorIncreaseOnPack onPack) {
        // From the view's side nothing comes back: VisitorIncreaseCallback shows no loading or
        // error toast and forwards nothing to the view on success.
        addRequest(requestBuilder.increaseVisitor(onPack, new VisitorIncreaseCallback(this, view, MemberVisitorIncreaseToPack.class,
                onPack.getRequestCode())));
    }

    @Override
    public void requestPrivateStoryBrowse(PrivateStoryBrowseOnPack onPack){
        // The result reaches the view only through onPrivateStoryBrowseSuccess; failures are not
        // forwarded to the view by this callback.
        addRequest(requestBuilder.browsePrivateStory(onPack, new PrivateStoryBrowseCallback(this, view, PrivateStoryBrowseToPack.class,
                onPack.getRequestCode())));
    }
}
