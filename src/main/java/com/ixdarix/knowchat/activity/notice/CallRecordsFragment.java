/*
 * Shows the member's call history in a RecyclerView with pull-to-refresh, load-more, redial and
 * delete. refresh resets the cursor and start time, then calls callRecordBrowse, which posts a
 * CallRecordRequest tagged with this fragment; separate listener classes receive the results and
 * call back into these package-level fields and methods. For a redial, permissionVerify either
 * asks for the audio or camera permission or goes straight to chatCallVerify, which sends a server
 * check. startCall then picks the audio or video dialer from callType and routeSwitch. onCreate
 * registers an OnlineStateManager listener that drives the online dots; onDestroy removes it and
 * cancels the requests tagged with this fragment.
 */
package com.ixdarix.knowchat.activity.notice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nim.OnlineStateManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.notice.popup.CallRecordMenuPopup;
import com.ixdarix.knowchat.common.manager.NotifyManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.CallRecordEntity;
import com.ixdarix.knowchat.entity.CallRecordRequest;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.call.CallVerifyRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 通话记录列表页 </p>
 *
 */
public class CallRecordsFragment extends BaseFragment {
    /**
     * Set from getActivity in onCreate and nulled in onDestroy; startCall launches the dialers
     * with it.
     */
    Context mContext;
    RecyclerView rvCallRecord;


    //游标位置
    int mCursorLocation;
    //初始时间
    String mInitTime = "";

    // 空列表
    TextView tvCallRecordNull;
    private RxPermissions rxPermissions;
    /**
     * The current member id is captured once in onCreate. It is the requester in every call here
     * and decides which side of a record is the other party.
     */
    String memberID;
    /**
     * callRecordBrowse dismisses this popup if it is showing before reloading the list.
     */
    CallRecordMenuPopup menuPopup;

    // 下拉刷新
    SwipeRefreshLayout swipeRefreshCallRecord;

    // 通话列表适配器
    CallRecordAdapter mAdapter;

    public CallRecordsFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this.getActivity();
        this.memberID = UserManager.getMemberId();

        rxPermissions = new RxPermissions(this.getActivity());

        // Field initializers run at construction, before onCreate, so dataChangedListener is
        // already non-null here. onDestroy removes the same instance.
        OnlineStateManager.addDataChangedListener(dataChangedListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while swipeRefreshCallRecord is still
        // null, so refresh must not run until a view exists.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            // 此处是Fragment显示时加载的内容
            refresh(true);

            NotifyManager.getInstance().clearUnreadCount(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notice_call_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.tvCallRecordNull = (TextView) view.findViewById(R.id.tvCallRecordNull);
        this.rvCallRecord = (RecyclerView) view.findViewById(R.id.rvCallRecord);
        // An Android View that still has a parent cannot be added to another one, so the
        // empty-state text is detached from the inflated layout here.
        if (tvCallRecordNull.getParent() != null) {
            ((ViewGroup) tvCallRecordNull.getParent()).removeView(tvCallRecordNull);
        }

        // 下拉刷新
        this.swipeRefreshCallRecord = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshCallRecord);

        rvCallRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CallRecordAdapter();
        rvCallRecord.setAdapter(mAdapter);

        // initPullRefresh attaches its listeners to mAdapter, so the adapter must be created and
        // set first.
        initPullRefresh();

        refresh(true);
    }

    /**
     * 刷新列表
     *
     * @param scrollToTop 是否显示刷新动画
     */
    final void refresh(boolean scrollToTop) {
        // The flag only controls the spinner; the reset to the first page happens either way.
        if (scrollToTop) {
            swipeRefreshCallRecord.setRefreshing(true);
        }
        // A cursor of 0 and an empty start time ask the server for the first page.
        mCursorLocation = 0;
        mInitTime = "";

        callRecordBrowse();
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullRefresh() {
        swipeRefreshCallRecord.setProgressBackgroundColorSchemeColor(Color.parseColor("#F0F0F0"));
        swipeRefreshCallRecord.setColorSchemeColors(Color.parseColor("#424242"));
        // The pull must travel 400 pixels before a refresh fires.
        swipeRefreshCallRecord.setDistanceToTriggerSync(400);
        swipeRefreshCallRecord.setOnRefreshListener(new CallRecordRefreshListener(this));

        // 加载更多
        mAdapter.setOnLoadMoreListener(new CallRecordLoadMoreListener(this), rvCallRecord);

        // 头像点击
        mAdapter.setOnItemChildClickListener(new CallRecordAvatarClickListener(this));

        // 长按列表项
        mAdapter.setOnItemLongClickListener(new CallRecordLongClickListener(this));

        mAdapter.setOnItemClickListener(new CallRecordItemClickListener(this));
    }

    /**
     * 最近通话浏览
     */
    final void callRecordBrowse() {
        // Any open record menu is closed so it cannot act on a list that is being reloaded.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }

        CallRecordRequest browseRequest = new CallRecordRequest(memberID, mCursorLocation, mInitTime);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST,
                browseRequest.getUrl(),
                new CallRecordListResponseListener(this),
                new CallRecordListErrorListener(this),
                null);
        request.setBody(browseRequest.getBody());
        // Tagging the request with this fragment lets onDestroy's cancelAll(this) drop a reply
        // that is still pending.
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 监听头像在线状态
     *
     * @param list 通话列表
     */
    final void subscribeOnlineState(List<KnowCall> list) {
        // A null or empty page returns without subscribing.
        if (list == null || list.size() == 0) {
            return;
        }

        ArrayList<String> members = new ArrayList<>();
        for (KnowCall entity : list) {
            // An incoming ("Come") record subscribes the caller; any other direction subscribes
            // the callee. A member who appears in several records is added once per record.
            if ("Come".equals(entity.callDirection)) {
                members.add(entity.fromMemberId);
            } else {
                members.add(entity.toMemberId);
            }
        }

        OnlineStateManager.subscribe(members);
    }

    /**
     * 会话通话校验
     *
     * @param knowCall 会话对象
     */
    final void chatCallVerify(KnowCall knowCall) {
        // The other party is the callee when the caller is this member, and the caller otherwise.
        // For example, from=me, to=B gives B.
        String provideMemberId = knowCall.fromMemberId.equals(memberID) ? knowCall.toMemberId : knowCall.fromMemberId;
        CallVerifyRequest verifyRequest = new CallVerifyRequest(this.memberID, provideMemberId, knowCall.callType, "0", "0", "0", "CallList");
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST,
                verifyRequest.getUrl(),
                new StartCallResponseListener(this, knowCall),
                new CallVerifyErrorListener(this),
                null);
        request.setBody(verifyRequest.getBody());
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 启动通话
     *
     * @param knowCall    会话对象
     * @param routeSwitch 通话通道开关
     */
    final void startCall(KnowCall knowCall, String routeSwitch) {
        String provideMemberID = knowCall.fromMemberId.equals(memberID) ? knowCall.toMemberId : knowCall.fromMemberId;
        ProvideCallInfo callProvide = new ProvideCallInfo(memberID, provideMemberID, knowCall.nickname, knowCall.iconUrl);
        // "NIM" selects the offer dialers, and any other value, null included, selects the provide
        // dialers. Within each pair, "PA" means audio and any other type means video. For example,
        // "NIM" with "PA" opens NimOfferAudioDialerActivity.
        if ("NIM".equals(routeSwitch)) {
            if ("PA".equals(knowCall.callType)) {
                NimOfferAudioDialerActivity.launchActivity(mContext, callProvide);
            } else {
                NimOfferVideoDialerActivity.launchActivity(mContext, callProvide);
            }
        } else if ("PA".equals(knowCall.callType)) {
            NimAudioDialerActivity.launch(mContext, callProvide, "通话列表");
        } else {
            NimVideoDialerActivity.launch(mContext, callProvide, "通话列表");
        }
    }

    /**
     * 拨打电话权限检查
     *
     * @param knowCall 会话对象
     */
    final void permissionVerify(KnowCall knowCall) {
        // A null record is ignored.
        if (knowCall == null) {
            return;
        }

        // When runtime permissions apply, an audio record requests RECORD_AUDIO and any other type
        // requests CAMERA; the consumer classes receive the result. Otherwise the call goes
        // straight to the server check.
        if (AppSettingsUtils.isPermissionNeeded()) {
            // 录音权限
            if ("PA".equals(knowCall.callType)) {
                requestRecordAudioPermission(knowCall);
            } else {
                requestCameraPermission(knowCall);
            }
        } else {
            chatCallVerify(knowCall);
        }
    }

    /**
     * 请求视频聊天的Android权限
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission(KnowCall knowCall) {
        // The subscription is not kept, hence the CheckResult suppression.
        // CameraPermissionListener receives the grant result together with the record.
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionListener(CallRecordsFragment.this, knowCall));
    }

    /**
     * 请求语音聊天的Android权限
     */
    @SuppressLint("CheckResult")
    final void requestRecordAudioPermission(KnowCall knowCall) {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new CallPermissionConsumer(CallRecordsFragment.this, knowCall));
    }

    /**
     * 通话记录列表适配器
     */
    class CallRecordAdapter extends BaseQuickAdapter<KnowCall, BaseViewHolder> {

        public CallRecordAdapter() {
            super(R.layout.notice_call_record_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, KnowCall callRecordItem) {
            bindCallRecord(helper, callRecordItem);
        }

        /**
         * 绑定通话记录
         */
        protected void bindCallRecord(BaseViewHolder helper, KnowCall callRecordItem) {
            // 加载头像
            ImageView imageViewIcon = helper.getView(R.id.ivUserIcon);
            // The placeholder and the error image are the same default head, so a record with a
            // missing or failing icon still shows an avatar.
            mGlideManager.load(callRecordItem.iconUrl)
                    .circleCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.news_bg_head)
                    .error(R.drawable.news_bg_head)
                    .into(imageViewIcon);
            //用户昵称
            helper.setText(R.id.tvNickname, callRecordItem.nickname + "");
            //通话时间
            helper.setText(R.id.tvCallTime, DateUtils.formatTime(callRecordItem.callTime, System.currentTimeMillis(), DateUtils.CALL_TIME_FORMAT));
            //通话时长
            helper.setText(R.id.tvCallDuration, callRecordItem.callDuration + "");
            //通话方式，PA 语音，其他为视频
            helper.setImageResource(R.id.ivCallType, "PA".equals(callRecordItem.callType) ? R.drawable.common_icon_call : R.drawable.common_icon_video);

            // Both views are set on every bind because recycled rows keep the previous row's icon
            // and colour.
            ImageView ivComeAndGo = helper.getView(R.id.ivComeAndGo);
            TextView tvNickname = helper.getView(R.id.tvNickname);
            //呼入 呼出
            if ("Come".equals(callRecordItem.callDirection)) {

                // The missed-call state is read from the duration text: an incoming record whose
                // text contains "拒接" or "未接" gets the missed icon and a red nickname.
                if (callRecordItem.callDuration.contains("拒接") || callRecordItem.callDuration.contains("未接")) {
                    ivComeAndGo.setImageResource(R.drawable.news_call_missed);
                    tvNickname.setTextColor(0xFFFD5F5F);
                } else {
                    ivComeAndGo.setImageResource(R.drawable.news_call_incoming);
                    tvNickname.setTextColor(0xFF22242A);
                }
                // The online dot checks the same member that subscribeOnlineState subscribes for
                // each direction.
                helper.setVisible(R.id.ivUserOnline, OnlineStateManager.onlineMemberIds.contains(callRecordItem.fromMemberId));
            } else {
                ivComeAndGo.setImageResource(R.drawable.news_call_go);
                tvNickname.setTextColor(0xFF22242A);
                helper.setVisible(R.id.ivUserOnline, OnlineStateManager.onlineMemberIds.contains(callRecordItem.toMemberId));
            }

            // Registering the avatar as a clickable child routes its taps to the adapter's
            // item-child listener, not the row click.
            helper.addOnClickListener(R.id.ivUserIcon);
        }
    }

    /**
     * 减少或删除通话记录
     */
    final void decreaseCallRecord(KnowCall knowCall, int adapterPosition) {
        // The delete request carries the record's callId and this member's id.
        CallRecordEntity callRecordEntity = new CallRecordEntity(knowCall.callId, this.memberID);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST,
                callRecordEntity.getUrl(),
                new CallRecordDeleteListener(this, adapterPosition, callRecordEntity),
                new CallRecordDeleteErrorListener(this, callRecordEntity),
                null);
        request.setBody(callRecordEntity.getBody());
        // This request is added without the fragment tag, so cancelAll(this) in onDestroy does not
        // cancel it, and its listeners can still run after the fragment is gone.
        RequestManager.getInstance().add(request);
    }

    @Override
    public void onDestroy() {
        // Pending tagged requests are cancelled first, so their listeners, which hold this
        // fragment, do not run after teardown.
        RequestManager.getInstance().cancelAll(this);

        OnlineStateManager.removeDataChangedListener(dataChangedListener);
        mContext = null;
        super.onDestroy();
    }

    /**
     * 通话记录变更监听器
     */
    private OnlineStateManager.OnDataChangedListener dataChangedListener = new CallRecordDataChangedListener(this);
}
