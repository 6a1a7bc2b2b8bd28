/*
 * After a dynamic is released, lets the base listener handle the result, then has the presenter
 * query the person info again so the page shows fresh data.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicOperateListener;
import com.ixdarix.knowchat.entity.Dynamic;

class DynamicReleaseListener extends DynamicOperateListener{

    final PersonHomeFragment fragment;

    DynamicReleaseListener(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void dynamicReleaseResult(Dynamic dynamic) {
        // Super runs first so the base handling is kept; the cast below requires mPresenter to be
        // a PersonHomePresenterImpl.
        super.dynamicReleaseResult(dynamic);
        ((PersonHomePresenterImpl)fragment.mPresenter).
                queryPersonInfo(fragment.mCurrentMemberId, fragment.mUserMemberId);
    }
}
