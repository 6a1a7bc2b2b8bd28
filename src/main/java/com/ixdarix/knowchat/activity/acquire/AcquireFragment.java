/*
 * Shows the open chat requests and drives grabbing one in three chained steps. Loading and
 * grabbing both go through send, and AcquireResponseListener tells them apart by whether an
 * AcquireInfo was passed. A list reply replaces mAcquires and the ListView together. Clicking a
 * row runs callVerify, and its verify listener gets that row's info. A successful grab reply calls
 * startCall, which asks for the needed permission before dialing. Every request is tagged with
 * this fragment, so onDestroy can cancel any that are still pending.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AcquireInfo;
import com.ixdarix.knowchat.entity.AcquireRequest;
import com.ixdarix.knowchat.entity.call.CallVerifyRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“抢聊”页：列出正在求聊的会员，点一条抢聊：通话校验通过后抢下这条求聊，再进入拨号页
 */
public class AcquireFragment extends BasicFragment {

    private ListView mLvAcquire;
    private View mTvEmpty;
    /**
     * Rows in display order. The item click listener indexes this list by position, so it must be
     * replaced together with the adapter, as showAcquires does.
     */
    List<AcquireInfo> mAcquires = new ArrayList<>();

    public static AcquireFragment getInstance() {
        return new AcquireFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_acquire;
    }

    @Override
    protected boolean isNeedRxPermissions() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mLvAcquire = rootView.findViewById(R.id.lvAcquire);
        mTvEmpty = rootView.findViewById(R.id.tvAcquireEmpty);
        // The empty view shows while no adapter is set or the adapter has no rows, which includes
        // the time before the first reply.
        mLvAcquire.setEmptyView(mTvEmpty);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLvAcquire.setOnItemClickListener(new AcquireItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAcquires();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips calls made before initView, when there is no list to fill yet.
        // onResume loads the list once the view exists.
        if (isVisibleToUser && mLvAcquire != null) {
            loadAcquires();
        }
    }

    final void loadAcquires() {
        // A browse sends an empty target and chat type and passes no info. That makes the reply
        // listener treat it as a list refresh and not start a call.
        send(new AcquireRequest("AcquireBrowse", UserManager.getMemberId(), "", ""), null, null);
    }

    final void showAcquires(List<AcquireInfo> acquires) {
        mAcquires = acquires;
        List<String> texts = new ArrayList<>();
        for (AcquireInfo info : acquires) {
            // Only "PA" counts as audio. Any other chat type, including null or empty, is labelled
            // video.
            String type = getString("PA".equals(info.chatType) ? R.string.home_filter_audio : R.string.home_filter_video);
            texts.add(getString(R.string.home_acquire_item, info.acquireText, type));
        }
        // A new adapter is built on each reply, so the rows on screen and mAcquires stay matched
        // row for row.
        mLvAcquire.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, texts));
    }

    /**
     * 抢聊第一步：通话校验（我为主叫，求聊的会员为被叫）
     */
    final void callVerify(AcquireInfo info) {
        CallVerifyRequest verifyRequest = new CallVerifyRequest(UserManager.getMemberId(), info.memberId, info.chatType,
                "0", "0", "0", "Acquire");
        // Unlike send, this builds the POST by hand from the verify entity's URL and body. The
        // body is set before the request is queued.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, verifyRequest.getUrl(),
                new AcquireCallVerifyListener(this, info), new AcquireErrorListener(mContext), null);
        request.setBody(verifyRequest.getBody());
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 抢聊第二步：抢下这条求聊，成功后拨号
     */
    final void grab(AcquireInfo info, String routeSwitch) {
        // The decrease carries the requester's member ID and chat type. Passing info and
        // routeSwitch marks the reply as a grab, so success leads to startCall and failure reloads
        // the list.
        send(new AcquireRequest("AcquireDecrease", UserManager.getMemberId(), info.memberId, info.chatType), info, routeSwitch);
    }

    private void send(AcquireRequest request, AcquireInfo info, String routeSwitch) {
        RequestManager.getInstance().add(request.build(new AcquireResponseListener(this, info, routeSwitch),
                new AcquireErrorListener(mContext)), this);
    }

    /**
     * 抢聊第三步：语音要麦克风权限，视频要相机权限，然后进入拨号页
     */
    @SuppressLint("CheckResult")
    final void startCall(AcquireInfo info, String routeSwitch) {
        // Audio calls need the microphone, and any other type needs the camera. The grant result
        // goes to AcquireCallPermissionListener with the same info and route switch.
        String permission = "PA".equals(info.chatType) ? "android.permission.RECORD_AUDIO" : "android.permission.CAMERA";
        mRxPermissions.request(permission).subscribe(new AcquireCallPermissionListener(this, info, routeSwitch));
    }

    @Override
    public void onDestroy() {
        // Cancelling by this tag before the super call stops queued requests from delivering to
        // this fragment's listeners.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
