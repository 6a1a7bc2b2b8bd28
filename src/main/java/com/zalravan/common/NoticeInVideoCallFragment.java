/*
 * Drives the chat overlay shown during a video call, with peer and call details supplied through
 * newInstance arguments. The BasicFragment hooks split setup: initBundle reads the arguments and
 * builds the message sender, initView finds views, initListener attaches helper listeners that
 * each hold this fragment, and initData binds NoticeInVideoCallAdapter to mNoticeList. Incoming
 * and outgoing NoticeMessageEvents for this peer are forwarded as RECEIVE or SEND messages to a
 * main-looper handler. The show/hide methods toggle the list, the input bar and the emoji panel,
 * with short delays after hiding the keyboard.
 */
package com.zalravan.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.activity.notice.PersonNoticeSender;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NoticeMessageEvent;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.KeyboardUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频通话界面 聊天消息显示页面
 */
public class NoticeInVideoCallFragment extends BasicFragment {

    GiftAnimDialog giftAnimDialog;

    Context mContext;

    NoticeInVideoCallAdapter mAdapter;

    RecyclerView mRvVideoCallNotice;

    LinearLayout mLlVideoCallNotice;

    EditText mEtVideoCallNotice;

    ImageView mIvVideoCallEmoji;

    TextView mTvVideoCallNoticeSend;

    NoticeEmojiModule mEmojiLayout;

    PersonNoticeSender mNoticeSendManager;

    /** 对方用户id*/
    String mPersonID;
    /** 对方用户昵称*/
    private String mPersonNickName;
    /** 对方用户头像图片地址*/
    private String mPersonIconImage;
    /** 呼叫Id*/
    private String mCallID;
    /** 通话类型*/
    private String mCallType;

    /**
     * These are the message codes posted to mHandler; onMessageEvent uses RECEIVE for incoming
     * notices and SEND for outgoing ones.
     */
    private final int RECEIVE = 500;
    private final int SEND = 501;
    private final int PLAY_GIFT_ANIM = 502;

    /**
     * The same list instance is passed to the adapter in initData.
     */
    ArrayList<NoticeDetail> mNoticeList = new ArrayList<>();

    ArrayList<NoticeBodyGiftNotice> giftSendSuccessList = new ArrayList<>();

    /**
     * Bound to the main looper, so messages sent from whatever thread the event arrives on are
     * handled on the UI thread.
     */
    Handler mHandler = new NoticeInVideoCallHandler(this, Looper.getMainLooper());

    /**
     * initBundle reads each key back exactly as written here, including the lowercase
     * "personNickName".
     */
    public static NoticeInVideoCallFragment newInstance(String personID, String personNickName, String personIconImage, String callID,
                                                        String callType) {
        Bundle bundle = new Bundle();
        bundle.putString("PersonID", personID);
        bundle.putString("personNickName", personNickName);
        bundle.putString("PersonIconImage", personIconImage);
        bundle.putString("CallID", callID);
        bundle.putString("CallType", callType);
        NoticeInVideoCallFragment fragment = new NoticeInVideoCallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the layout manager and adapter in initData.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events can arrive before the view exists and
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mPersonID = bundle.getString("PersonID");
        mPersonNickName = bundle.getString("personNickName");
        mPersonIconImage = bundle.getString("PersonIconImage");
        mCallID = bundle.getString("CallID");
        mCallType = bundle.getString("CallType");
        // The sender is bound to this peer's ID, nickname and icon for the whole call.
        mNoticeSendManager = new PersonNoticeSender(mPersonID, mPersonNickName, mPersonIconImage);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_video_call_notice;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRvVideoCallNotice = view.findViewById(R.id.rv_video_call_notice);
        // Turning off change animations makes notifyItemChanged rebind a row in place without a
        // cross-fade. The cast assumes the RecyclerView's animator is a SimpleItemAnimator, which
        // the default animator is.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRvVideoCallNotice.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        mLlVideoCallNotice = view.findViewById(R.id.ll_video_call_notice);
        mEtVideoCallNotice = view.findViewById(R.id.et_video_call_notice);
        mIvVideoCallEmoji = view.findViewById(R.id.iv_video_call_emoji);
        mTvVideoCallNoticeSend = view.findViewById(R.id.tv_video_call_notice_send);
        mEmojiLayout = view.findViewById(R.id.emoji_layout);
        mEmojiLayout.setEventListener(new EmojiEventListener(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvVideoCallEmoji.setOnClickListener(new EmojiToggleListener(this));
        mTvVideoCallNoticeSend.setOnClickListener(new NoticeSendClickListener(this));
        mEtVideoCallNotice.setOnTouchListener(new NoticeEditTouchListener(this));
        mEtVideoCallNotice.addTextChangedListener(new NoticeTextWatcher(this));
    }

    public void showOrHideNoticeLayout() {
        // Returns early when there is no view yet or any longer, because the fields below would
        // not be bound to a live layout.
        if (getView() == null) {
            return;
        }
        // The list and the input bar are shown or hidden together, keyed off the input bar's
        // current state.
        if (mLlVideoCallNotice.getVisibility() == View.VISIBLE) {
            mRvVideoCallNotice.setVisibility(View.GONE);
            mLlVideoCallNotice.setVisibility(View.GONE);
        } else {
            mRvVideoCallNotice.setVisibility(View.VISIBLE);
            mLlVideoCallNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the panel asks the parent to move the list by −80 dp, e.g. −240 px at density 3; this
     * requires the parent to be a NimVideoCallingFragment. Showing it marks the icon selected at
     * once, but the panel appears 200 ms later via ShowEmojiLayoutTask, after the keyboard has
     * been asked to hide.
     */
    final void showOrHideEmojiLayout() {
        //处理emoji图标显示隐藏逻辑
        if (mEmojiLayout.getVisibility() == View.VISIBLE) {
            //消息列表上移距离
            int transY = DensityUtils.dp2px(getActivity(), 80);
            //让RecyclerView向上移动
            ((NimVideoCallingFragment)getParentFragment()).changeNoticeTransY(-transY);
            mIvVideoCallEmoji.setSelected(false);
            mEmojiLayout.setVisibility(View.GONE);
        } else {
            mIvVideoCallEmoji.setSelected(true);

            //隐藏软键盘
            KeyboardUtil.hideKeyboard(mEtVideoCallNotice);

            //延迟200ms显示EmojiLayout
            mHandler.postDelayed(new ShowEmojiLayoutTask(this), 200);

        }
    }

    /**
     * When the input bar is open, the keyboard is hidden first and the rest of the clearing is
     * deferred 200 ms to ClearNoticeViewTask; otherwise only the list is hidden at once.
     */
    public void clearNoticeView() {
        if (mLlVideoCallNotice.getVisibility() == View.VISIBLE) {
            KeyboardUtil.hideKeyboard(mEtVideoCallNotice);

            mHandler.postDelayed(new ClearNoticeViewTask(this), 200);
        } else {
            mRvVideoCallNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the overlay at once: it clears the typed text, stops the send button's animation and
     * hides every part.
     */
    public void clearNoticeAllView() {
        if (getView() == null) {
            return;
        }
        KeyboardUtil.hideKeyboard(mEtVideoCallNotice);
        mEtVideoCallNotice.setText("");
        mTvVideoCallNoticeSend.clearAnimation();
        mTvVideoCallNoticeSend.setVisibility(View.GONE);
        mLlVideoCallNotice.setVisibility(View.GONE);
        mIvVideoCallEmoji.setSelected(false);
        mEmojiLayout.setVisibility(View.GONE);
        mRvVideoCallNotice.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        mRvVideoCallNotice.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NoticeInVideoCallAdapter(mContext, mNoticeList);
        mRvVideoCallNotice.setAdapter(mAdapter);
    }

    /**
     * Priority 50 puts this ahead of default-priority subscribers. POSTING runs it on the poster's
     * thread, which is why the work is handed to mHandler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NoticeMessageEvent messageEvent) {
        // Every event is marked consumed, including other types and notices from other peers.
        messageEvent.consumed = true;

        switch (messageEvent.type) {
            case 1:
                // Incoming notices are matched on the sender; a match also sets that sender to not
                // blocked in the local blacklist before the notice is queued.
                if (mPersonID.equals(messageEvent.notice.fromPersonID)) {

                    BlackListDao.getInstance(MyApplication.getInstance()).setBlocked(messageEvent.notice.fromPersonID, false);

                    Message receiveMsg = Message.obtain(mHandler, RECEIVE, messageEvent.notice);
                    mHandler.sendMessage(receiveMsg);
                }
                break;
            case 2:
                // Outgoing notices are matched on the recipient, so messages this user sends to
                // anyone else do not show in this call.
                if (mPersonID.equals(messageEvent.notice.toPersonID)) {//发出的消息根据接收人进行过滤，需要保证接收人的正确性
                    Message sendMsg = Message.obtain(mHandler, SEND, messageEvent.notice);
                    mHandler.sendMessage(sendMsg);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters after super.onDestroy, so an event posted during super's teardown can still
        // reach this subscriber.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
