/*
 * Forwards a call start to the fragment, passing the member id and call type captured when the
 * callback was built, so the fragment does not have to keep them itself.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.common.callback.CallStartListener;

class CallStartCallback implements CallStartListener{

    final PersonHomeFragment fragment;
    final String memberId;
    final String callType;

    CallStartCallback(PersonHomeFragment fragment, String memberId, String callType){
        this.fragment = fragment;
        this.memberId = memberId;
        this.callType = callType;
    }

    @Override
    public void onCallStart() {
        fragment.onStartCall(memberId, callType);
    }
}
