/*
 * Voice-call version of the in-call notice fragment. It keeps the parent's argument bundle and
 * adds two actions: picking an image from the gallery and opening the gift shop dialog for the
 * call partner, built from those same arguments.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Intent;
import android.os.Bundle;

import com.ixdarix.knowchat.activity.gift.GiftShopInNoticeFragment;
import com.zalravan.common.NoticeInVideoCallFragment;

/**
 * 语音通话里的通知：和视频通话的一样，另可送礼物、选照片
 */
public class NoticeInCallFragment extends NoticeInVideoCallFragment {

    public static NoticeInCallFragment newInstance(String personID, String personNickName, String personIconImage,
                                                   String callID, String callType) {
        NoticeInCallFragment fragment = new NoticeInCallFragment();
        // The parent factory builds an instance only to produce its argument bundle, which is
        // copied here so this subclass carries the keys that clickSendGift reads.
        fragment.setArguments(NoticeInVideoCallFragment.newInstance(personID, personNickName, personIconImage, callID,
                callType).getArguments());
        return fragment;
    }

    public void clickSendImage() {
        // The picked image comes back through onActivityResult with request code 1.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
    }

    public void clickSendGift() {
        // The arguments are always set by newInstance, so they exist when the fragment was created
        // that way.
        Bundle b = getArguments();
        // The dialog is shown in this fragment's child fragment manager and tagged with its class
        // name; note that the call type is passed before the call ID.
        GiftShopInNoticeFragment.newInstance(true, b.getString("PersonID"), b.getString("personNickName"),
                b.getString("PersonIconImage"), b.getString("CallType"), b.getString("CallID"))
                .showLoss(getChildFragmentManager(), GiftShopInNoticeFragment.class.getCanonicalName());
    }
}
