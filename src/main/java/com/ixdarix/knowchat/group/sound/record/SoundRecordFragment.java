/*
 * Drives recording a song over lyric cards. It pages song resources through the presenter into a
 * PageManager, shows one card at a time, and moves the recorder and playback UI through a set of
 * states. Cards arrive either by a refresh (request type 0), which also shows the first card, or
 * by a load-more (type 1), requested whenever fewer than PRELOAD_LIMIT_COUNT cards remain.
 * Recording runs through onRunRecord and onStopRecord, with listener objects calling back into the
 * package-visible fields and state methods. The isRecording, isRecordComplete and isLock flags
 * decide what a back press does.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.recorder.RecordConfig;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.common.manager.PageManager;
import com.ixdarix.knowchat.common.manager.RecordPathManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.group.sound.view.SineWaveView;
import com.ixdarix.knowchat.network.onpack.SoundResourceBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialog;

import java.io.File;
import java.util.List;
import java.util.Timer;

/**
 * 录音Fragment
 */
public class SoundRecordFragment extends KcBasicMvpFragment<SoundRecordPresenter> implements SoundContract.CommitView {

    /**
     * Preload threshold: when the queue holds fewer than this many cards, for example 9, another
     * page is requested.
     */
    public static final int PRELOAD_LIMIT_COUNT = 10;
    /**
     * Minimum take length in milliseconds (10 000). onBackPress stops a running recording only
     * once it has passed this.
     */
    public static final int MIN_RECORD_TIME = 10 * 1000;

    View mRootView;
    LinearLayout mRecordShowArea;
    View mRecordBottomArea;
    TextView mTvRecordWords;
    TextView mBtnWordsSwitch;
    private TextView mTvSoundTitle;
    private RoundedImageView mIvUserIcon;
    SineWaveView mViewSineWave;
    private TextView mTvRecordHint;
    SoundRecordView mRecordView;
    ImageView mBtnRecordRestart;
    ImageView mBtnRecordComplete;
    private Group mRecordCompleteGroup;
    TextView mTvRecordRestart;
    TextView mTvRecordComplete;

    /**
     * Elapsed recording time in milliseconds; zeroed by onResetRecord.
     */
    long mRecordTime;


    float mLastListenRatio;
    SongResourceBean mResourceBean;
    private RecordConfig mRecordConfig;
    /**
     * Current take file; deleted and cleared by onResetRecord.
     */
    File mRecordFile;

    /**
     * Cancelled, but not recreated, by onResetMedia.
     */
    Timer mTimer;
    MediaPlayer mMediaPlayer;

    /**
     * Set by onRunRecord and cleared by onStopRecord and onResetRecord; read by onBackPress and
     * onPause.
     */
    private boolean isRecording = false;
    /**
     * Set only by onRecordCompleteState. While true, a back press asks for confirmation instead of
     * finishing.
     */
    private boolean isRecordComplete = false;

    private PageManager<SongResourceBean> mPageManager;

    /**
     * Set through setLock; while true, back presses are ignored.
     */
    private boolean isLock = false;

    /**
     * Main-thread handler for the delayed return to the wait state; its queue is cleared in
     * onDestroyView.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public static SoundRecordFragment newInstance() {
        Bundle args = new Bundle();
        SoundRecordFragment fragment = new SoundRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The MediaPlayer created here lives until onDestroy; onResetMedia only stops and resets it.
     */
    @Override
    protected void initComponent() {
        super.initComponent();
        mPageManager = new PageManager<>();
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    protected SoundRecordPresenter setPresenter() {
        return new SoundRecordPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sound_record;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mRootView = parentView.findViewById(R.id.root_sound_record);
        mRecordShowArea = (LinearLayout) parentView.findViewById(R.id.ll_record_show_area);
        mRecordBottomArea = parentView.findViewById(R.id.cl_bottom_record);
        mTvRecordWords = (TextView) parentView.findViewById(R.id.tv_record_words);
        mBtnWordsSwitch = (TextView) parentView.findViewById(R.id.btn_words_switch);
        mTvSoundTitle = (TextView) parentView.findViewById(R.id.tv_sound_title);
        mIvUserIcon = (RoundedImageView) parentView.findViewById(R.id.iv_user_icon);
        mViewSineWave = (SineWaveView) parentView.findViewById(R.id.view_sine_wave);
        mTvRecordHint = (TextView) parentView.findViewById(R.id.tv_record_hint);
        mRecordView = (SoundRecordView) parentView.findViewById(R.id.view_record_control);
        mBtnRecordRestart = (ImageView) parentView.findViewById(R.id.iv_record_restart);
        mBtnRecordComplete = (ImageView) parentView.findViewById(R.id.iv_record_complete);
        mRecordCompleteGroup = (Group) parentView.findViewById(R.id.group_record_complete);
        mTvRecordRestart = (TextView) parentView.findViewById(R.id.tv_record_restart);
        mTvRecordComplete = (TextView) parentView.findViewById(R.id.tv_record_complete);
    }

    /**
     * The wait state set inside initRecorder writes to views, so this must run after initView has
     * bound them. The final refresh request starts card loading.
     */
    @Override
    protected void initData() {
        super.initData();
        initUserIcon();
        initRecorder();
        mViewSineWave.stopWave();
        onRefreshResource();
    }

    private void initUserIcon() {
        String userIcon = PreferenceStore.getString(PrefKeys.KEY_USER_ICON);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.common_def_square_70)
                .placeholder(R.drawable.common_def_square_70);
        Glide.with(this).load(userIcon).apply(options).into(mIvUserIcon);
    }

    /**
     * Builds the recorder config once, using the directory from RecordPathManager; every
     * onRunRecord reuses it.
     */
    private void initRecorder() {
        onWaitRecordState();
        String recordPath= RecordPathManager.getRecordPath(getActivity());
        mRecordConfig = new RecordConfig.Builder().setPath(recordPath).build();
    }

    /**
     * Posted so the layout task runs after this call returns, once the new text has been set.
     */
    private void onAdjustResourceArea() {
        mTvRecordWords.post(new RecordWordsLayoutTask(this));
    }

    private void onUpdateRecordArea() {
        mRecordShowArea.post(new ShowAreaMarginTask(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnWordsSwitch.setOnClickListener(new WordsSwitchClickListener(this));
        mBtnRecordRestart.setOnClickListener(new RestartClickListener(this));
        mBtnRecordComplete.setOnClickListener(new CompleteClickListener(this));
        mRecordView.setOnRecordListener(new RecordViewCallback(this));
    }

    /**
     * Requests the first page (type 0) starting from cursor 0, regardless of what has been paged
     * before.
     */
    public void onRefreshResource() {
        SoundResourceBrowseOnPack onPack =  new SoundResourceBrowseOnPack();
        onPack.setCursorLocation(0);
        onPack.setInitTime("");
        onPack.setMemberID(UserManager.getMemberId());
        mPresenter.onSoundResourceBrowse(0, onPack);
    }

    /**
     * Requests the next page (type 1), continuing from the cursor and init time held by the
     * PageManager.
     */
    public void onLoadResource() {
        SoundResourceBrowseOnPack onPack =  new SoundResourceBrowseOnPack();
        onPack.setCursorLocation(mPageManager.getCursorLocation());
        onPack.setInitTime(mPageManager.getInitTime());
        onPack.setMemberID(UserManager.getMemberId());
        mPresenter.onSoundResourceBrowse(1, onPack);
    }

    @Override
    public void onSoundResourceBrowseSuccess(int requestType, SoundResourceBrowseToPack toPack) {
        List<SongResourceBean> records = toPack.getResources();
        // Type 0 also shows the first card at once; type 1 only adds to the queue; any other type
        // is ignored.
        if (requestType == 0) {
            mPageManager.onRefreshData(records, toPack);
            onPollSong();
        } else if (requestType == 1) {
            mPageManager.onLoadMoreData(records, toPack);
        }
    }

    @Override
    public void onCommitSoundSuccess() {
        toast("已提交审核");
        // Closes the host activity once the submission is accepted.
        getActivity().finish();
    }

    @Override
    public void onCommitSoundFail() {
        toast("提交失败");
    }

    @Override
    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    /**
     * Takes the head card off the queue so it is not shown twice, then tops the queue up if it is
     * running low. With a null or empty list no card changes, but the preload check still runs.
     */
    final void onPollSong() {
        List<SongResourceBean> cards = mPageManager.getDataList();
        if (cards != null && cards.size() > 0) {
            SongResourceBean card = cards.get(0);
            cards.remove(card);
            onSwitchCard(card);
        }
        onPreloadCheck();
    }

    public void onSwitchCard(SongResourceBean card) {
        mResourceBean = card;
        // For example, resource name X and user Y produce the title X-Y.
        final String title = String.format("%1$s-%2$s", card.getResourceName(), card.getResourceUser());
        mTvSoundTitle.setText(title);
        String content = card.getResourceContent();
        // "##" in the content marks a line break, so "a##b" shows as two lines. Content that
        // StringUtils reports as empty is set unchanged.
        if (StringUtils.isNotEmpty(content)) {
            content = content.replaceAll("##", "\n");
        }
        mTvRecordWords.setText(content);
        onUpdateRecordArea();
        onAdjustResourceArea();
    }

    public void onPreloadCheck() {
        List<SongResourceBean> cards = mPageManager.getDataList();
        if (cards == null || cards.size() < PRELOAD_LIMIT_COUNT) {
            onLoadResource();
        }
    }

    /**
     * The recorder is started before its listeners are attached. Each listener receives this
     * fragment so it can update fields and call the state methods.
     */
    final void onRunRecord() {
        isRecording = true;
        mBtnWordsSwitch.setVisibility(View.INVISIBLE);
        com.recorder.RecordManager.getInstance().start(mRecordConfig);
        com.recorder.RecordManager.getInstance().setOnTimeListener(new RecordTimeListener(this));
        com.recorder.RecordManager.getInstance().setOnResultListener(new RecordResultListener(this));
        com.recorder.RecordManager.getInstance().setVolumeListener(new SoundVolumeListener(this));
        com.recorder.RecordManager.getInstance().setOnStateListener(new RecorderStateListener(this));
    }

    /**
     * Only the time and volume listeners are detached here. The result and state listeners stay
     * attached, so callbacks the recorder makes through them after stop still reach this fragment.
     */
    final void onStopRecord() {
        com.recorder.RecordManager.getInstance().stop();
        com.recorder.RecordManager.getInstance().setOnTimeListener(null);
        com.recorder.RecordManager.getInstance().setVolumeListener(null);
        isRecording = false;
        mViewSineWave.stopWave();
    }

    /**
     * Clears every recorder listener and deletes the take file if one is held, so a reset discards
     * the current take.
     */
    private void onResetRecord() {
        isRecording = false;
        mRecordTime = 0;
        isRecordComplete = false;
        mBtnWordsSwitch.setVisibility(View.VISIBLE);
        com.recorder.RecordManager.getInstance().setOnTimeListener(null);
        com.recorder.RecordManager.getInstance().setVolumeListener(null);
        com.recorder.RecordManager.getInstance().setOnResultListener(null);
        com.recorder.RecordManager.getInstance().setOnStateListener(null);
        if (mRecordFile != null && mRecordFile.exists()) {
            mRecordFile.delete();
            mRecordFile = null;
        }
    }

    /**
     * Detaches the error and completion listeners, then stops and resets the player back to its
     * idle state so it can be given a new source. It also cancels the playback timer if one
     * exists.
     */
    final void onResetMedia() {
        mMediaPlayer.setOnErrorListener(null);
        mMediaPlayer.setOnCompletionListener(null);
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Full restart: the record view returns to ready, and both the take and any playback are
     * discarded.
     */
    final void onReRecordState() {
        mRecordView.showReady();
        mViewSineWave.stopWave();
        onResetRecord();
        onResetMedia();
    }

    /**
     * The record view returns to idle and the take is discarded, while the media player is left
     * untouched.
     */
    final void onRecordTimeError() {
        mRecordView.showIdle();
        mViewSineWave.stopWave();
        onResetRecord();
    }

    final void onWaitRecordState() {
        mRecordCompleteGroup.setVisibility(View.INVISIBLE);
        mTvRecordHint.setText("点击录制");
        mTvRecordHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_font_black));
    }

    final void onRecordingState() {
        mTvRecordHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_font_black));
    }

    /**
     * Shows whole seconds, truncated: 12 345 ms becomes 12.345 and displays as "12s".
     */
    final void onShowRecordTime(long recordTime) {
        final String title = String.format("%ds", (int) (recordTime / 1000F));
        mTvRecordHint.setText(title);
    }

    final void onRecordTimeErrorState() {
        mRecordCompleteGroup.setVisibility(View.INVISIBLE);
        mTvRecordHint.setText("录音不低于10s");
        mTvRecordHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_FD5F5F));
        // After 3000 ms the error hint gives way to the wait state; the pending task is removed in
        // onDestroyView if the view goes first.
        mHandler.postDelayed(new WaitStateTask(this), 3000);
    }

    final void onRecordCompleteState() {
        isRecordComplete = true;
        mTvRecordHint.setText("");
        mRecordCompleteGroup.setVisibility(View.VISIBLE);
    }

    final void onRecordPlayState() {
        mTvRecordHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_font_black));
    }

    /**
     * Nothing happens while locked. A recording longer than MIN_RECORD_TIME, for example 12 000
     * ms, is stopped through the record view. Otherwise a completed take asks for confirmation,
     * and anything else finishes the activity, including a recording still at 8 000 ms.
     */
    public void onBackPress() {
        if (isLock) {
            return;
        }
        if (isRecording && mRecordTime > MIN_RECORD_TIME) {
            mRecordView.stopRecording();
        } else {
            if (isRecordComplete) {
                onRecordCompleteDialog();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * The cancel button just dismisses the dialog; the confirm button runs CloseClickListener.
     */
    private void onRecordCompleteDialog() {
        new CommonDialog(getActivity()).builder()
                .setMessage("若退出编辑,刚刚录制的歌曲将不会保留,是否要继续退出?")
                .setNegativeButton("再想想", null)
                .setPositiveButton("退出", new CloseClickListener(this))
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops an active recording through the record view.
        if (isRecording) {
            mRecordView.stopRecording();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recorder listeners, the take file, playback and pending delayed tasks, so nothing
        // queued later touches the destroyed views.
        onResetRecord();
        onResetMedia();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player created in initComponent is released with the fragment.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
}
