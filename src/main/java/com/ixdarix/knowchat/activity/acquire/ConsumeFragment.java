/*
 * Lets the member open, check and withdraw their own chat request. Each action goes through send
 * with a port name and a chat type. Every reply lands in ConsumeResponseListener, which calls
 * showState with the chat type the server reports. The screen never changes state locally before
 * that reply arrives. Requests are tagged with the fragment and cancelled in onDestroy.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AcquireRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 首页“求聊”页：发起视频或语音求聊，在线的主播可以抢聊；显示我的求聊是否还在，可以撤回
 */
public class ConsumeFragment extends BasicFragment implements View.OnClickListener {

    private TextView mTvState;
    private View mBtnVideo;
    private View mBtnVoice;
    private View mBtnCancel;

    public static ConsumeFragment getInstance() {
        return new ConsumeFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_consume;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTvState = rootView.findViewById(R.id.tvConsumeState);
        mBtnVideo = rootView.findViewById(R.id.btnConsumeVideo);
        mBtnVoice = rootView.findViewById(R.id.btnConsumeVoice);
        mBtnCancel = rootView.findViewById(R.id.btnConsumeCancel);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnVideo.setOnClickListener(this);
        mBtnVoice.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the member's request from the server, because the page keeps no
        // local copy of it.
        send("AcquireBrowse", "");
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConsumeVideo:
                // PV opens a video request and PA an audio one, matching the "PA" check in
                // showState.
                send("AcquireIncrease", "PV");
                break;
            case R.id.btnConsumeVoice:
                send("AcquireIncrease", "PA");
                break;
            case R.id.btnConsumeCancel:
                // Withdrawing sends an empty chat type, so only the port name says what to do.
                send("AcquireDecrease", "");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void send(String port, String chatType) {
        String memberId = UserManager.getMemberId();
        // The member's own ID fills both member fields, so every call from this page acts on the
        // caller's own request.
        AcquireRequest request = new AcquireRequest(port, memberId, memberId, chatType);
        RequestManager.getInstance().add(request.build(new ConsumeResponseListener(this),
                new AcquireErrorListener(mContext)), this);
    }

    /**
     * 显示我的求聊：chatType 为空时没有求聊
     */
    final void showState(String chatType) {
        // Null and empty both mean there is no open request. Any non-empty type other than "PA" is
        // shown as video.
        boolean open = chatType != null && chatType.length() > 0;
        if (open) {
            String type = getString("PA".equals(chatType) ? R.string.home_consume_voice : R.string.home_consume_video);
            mTvState.setText(getString(R.string.home_consume_open, type));
        } else {
            mTvState.setText(R.string.home_consume_none);
        }
        // The buttons swap so that only one action is offered. An open request shows only cancel;
        // otherwise only the two open buttons show.
        mBtnVideo.setVisibility(open ? View.GONE : View.VISIBLE);
        mBtnVoice.setVisibility(open ? View.GONE : View.VISIBLE);
        mBtnCancel.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
