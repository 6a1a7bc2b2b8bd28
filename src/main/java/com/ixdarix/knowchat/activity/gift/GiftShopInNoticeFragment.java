/*
 * Dialog fragment that reads callee and call details from its arguments and lists gifts in a
 * vertical layout. When GiftManager holds no gifts, it first sends GiftConfigBrowse with
 * GiftListListener; otherwise it lists them at once. A row click reaches give through
 * GiftGiveClickListener, which sends GiftGive answered by GiftGiveListener. request() builds both
 * requests.
 */
package com.ixdarix.knowchat.activity.gift;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.UUID;

/**
 * 通话中、通知页的礼物商店：点礼物向服务器赠送（扣知币），成功后以通知发给对方
 */
public class GiftShopInNoticeFragment extends DialogFragment {

    /**
     * Filled from the arguments in onCreateView, and null before the view is created.
     */
    String mPersonID;
    String mPersonNickName;
    String mPersonIconImage;
    private String mFromPage;
    private String mCallID;
    private LinearLayout mLlGifts;

    public static GiftShopInNoticeFragment newInstance(boolean inCall, String personID, String nickName, String icon,
                                                       String fromPage, String callID) {
        Bundle bundle = new Bundle();
        bundle.putString("PersonID", personID);
        bundle.putString("NickName", nickName);
        bundle.putString("IconImage", icon);
        bundle.putString("FromPage", fromPage);
        bundle.putString("CallID", callID);
        GiftShopInNoticeFragment fragment = new GiftShopInNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 显示，状态已保存时也提交 */
    public void showLoss(FragmentManager manager, String tag) {
        // A plain commit would throw IllegalStateException after onSaveInstanceState; this commit
        // accepts that the dialog may be lost on restore.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        mPersonID = b.getString("PersonID");
        mPersonNickName = b.getString("NickName");
        mPersonIconImage = b.getString("IconImage");
        mFromPage = b.getString("FromPage");
        mCallID = b.getString("CallID");
        mLlGifts = new LinearLayout(getActivity());
        mLlGifts.setOrientation(LinearLayout.VERTICAL);
        // The layout is returned empty at this point, and rows are added later, whenever showGifts
        // runs.
        if (GiftManager.getInstance().getGiftMap().isEmpty()) {
            RequestManager.getInstance().addRequest(request("GiftConfigBrowse", "", new GiftListListener(this)));
        } else {
            showGifts();
        }
        return mLlGifts;
    }

    void showGifts() {
        // Guards calls made before onCreateView or after the fragment has left its Activity.
        if (mLlGifts == null || getActivity() == null) return;
        // Cleared first so a repeated call rebuilds the list instead of appending duplicate rows.
        mLlGifts.removeAllViews();
        for (Gift gift : GiftManager.getInstance().getGiftMap().values()) {
            TextView tv = new TextView(getActivity());
            tv.setText(gift.name + "  " + gift.price);
            tv.setPadding(30, 20, 30, 20);
            tv.setOnClickListener(new GiftGiveClickListener(this, gift));
            mLlGifts.addView(tv);
        }
    }

    void give(Gift gift) {
        // Example: person 42 and gift 7 give <BeMemberID>42</BeMemberID><GiftID>7</GiftID>
        // followed by CallID and FromPage, all inside the GiftGive wrapper added by request().
        RequestManager.getInstance().addRequest(request("GiftGive", "<BeMemberID>" + mPersonID + "</BeMemberID><GiftID>"
                + gift.id + "</GiftID><CallID>" + mCallID + "</CallID><FromPage>" + mFromPage + "</FromPage>",
                new GiftGiveListener(this, gift)));
    }

    private SessionConfigRequest request(String port, String xml, com.android.volley.Response.Listener<String> listener) {
        // Method 1 is Volley's POST. Unid is a random UUID without dashes, uppercased to 32 hex
        // characters. No error listener is passed.
        SessionConfigRequest request = new SessionConfigRequest(1, ServerAddress.baseUrl + ServerAddress.portPath
                + "PortCall?Unid=" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=" + port,
                listener, null, null);
        // The body wraps the caller's fragment in an element named after the port, for example
        // GiftGiveOnPack, with the current MemberID always placed first.
        request.setBody("<?xml version=\"1.0\" encoding=\"utf-8\" ?><" + port + "OnPack><MemberID>"
                + UserManager.getMemberId() + "</MemberID>" + xml + "</" + port + "OnPack>");
        return request;
    }
}
