/*
 * Shows the profile's photo banner and a caption that cycles through the profile's visible emotion
 * story names. initPersonInfo supplies the banner URLs and the story list. When there are two or
 * more names, a delayed message goes to EmotionHandler every four seconds; the handler animates
 * the caption out, EmotionAnimListener sets the next name, and the handler queues the next
 * message. mEmotions and mEmotionIndex are shared with the handler. stopPollEmotions clears
 * pending messages whenever the list is rebuilt or the fragment is destroyed.
 */
package com.ixdarix.knowchat.group.person;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.image.BannerImageLoader;
import com.ixdarix.knowchat.common.manager.StoryFlagUtil;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.view.loopview.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页-图片
 *
 */
public class PersonImageFragment extends BasicFragment {

    private LinearLayout mBannerDots;
    private BannerView mBannerView;

    /**
     * Set in initIntent when the key_member_id extra equals the signed-in member's id;
     * BannerItemClickListener reads it.
     */
    boolean mIsMinePage = false;
    TextView mTvImageText;

    /**
     * Replaced as a whole by initPersonEmotions and read by EmotionHandler by index, so it must be
     * set before any poll message is delivered.
     */
    List<String> mEmotions;
    private ImageView mIvImageShadow;

    private FrameLayout mFlImageText;

    /**
     * Bound to the main looper, so the poll messages and the caption animation run on the UI
     * thread.
     */
    private Handler mHandler = new EmotionHandler(this, Looper.getMainLooper());

    public static final int TIME_DISMISS_DURATION = 500;
    /**
     * Delay in milliseconds between caption changes: 4000.
     */
    private static final int TIME_MESSAGE_INTERVAL = 4 * 1000;

    /**
     * The what code of a caption poll message; EmotionHandler animates only for this code.
     */
    public static final int POLL_EMOTION_TEXT = 0x100;
    /**
     * Index of the next caption to show. It is 1 after a list of two or more loads, because entry
     * 0 is set directly.
     */
    int mEmotionIndex = 0;



    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // equals is called on UserManager's id, so a missing extra compares false instead of
        // matching.
        mIsMinePage = UserManager.getMemberId().equals(intent.getStringExtra("key_member_id"));
    }

    @Override
    protected void initView(View _rootView) {
        super.initView(_rootView);
        mBannerView =  _rootView.findViewById(R.id.banner_person_image);
        mBannerDots =  _rootView.findViewById(R.id.banner_dots);
        mTvImageText = _rootView.findViewById(R.id.tv_image_text);
        mIvImageShadow =  _rootView.findViewById(R.id.iv_image_shadow);
        mFlImageText = _rootView.findViewById(R.id.fl_image_text);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_image;
    }

    @Override
    protected void initData() {
        super.initData();
        initBanner();
    }

    private void initBanner(){
        int screenWidth = DensityUtils.getScreenWidth(MyApplication.getAppContext());
        // The banner keeps a 375:500 width-to-height ratio; for example, a 1080 px wide screen
        // gives 1080/375*500 = 1440 px.
        int bannerHeight = (int) (screenWidth/375f*500);
        ViewGroup.LayoutParams layoutParams = mBannerView.getLayoutParams();

        layoutParams.height = bannerHeight;
        mBannerView.setLayoutParams(layoutParams);
        //设置图片加载器
        mBannerView.setImageLoader(new BannerImageLoader(screenWidth,bannerHeight));
        //设置小圆点替换类
        mBannerView.setReplaceDots(mBannerDots);
    }


    public void initPersonInfo(PersonHomeInfoQueryToPack personHomeInfoQueryToPack) {
        initBanners(personHomeInfoQueryToPack.getShowClips());
        initPersonEmotions(personHomeInfoQueryToPack.getPrivateStorys());
    }

    public void initPersonFail(){
        mBannerView.setBackgroundResource(R.drawable.person_info_photo_bg);
    }

    public void initPersonEmotions(ArrayList<EmotionStoryBean> emotionStoryBeanList){
        // Pending polls are cleared and the index is reset first, so a reload does not leave an
        // older cycle running beside the new one.
        stopPollEmotions();

        List<String> emotionList = new ArrayList<>();
        for(EmotionStoryBean emotionStoryBean:emotionStoryBeanList){
            String storyName = emotionStoryBean.getStoryName();
            String storyFlag = emotionStoryBean.getStoryFlag();
            // Hidden stories are skipped, so the caption cycles only through visible names.
            if(StoryFlagUtil.isStoryHidden(storyFlag)) continue;
            emotionList.add(storyName);
        }
        mEmotions = emotionList;
        if (emotionList.size() > 0) {
            mIvImageShadow.setVisibility(View.VISIBLE);
            mTvImageText.setText(emotionList.get(0));
            // With a single name there is nothing to rotate and no message is posted; with two or
            // more, polling starts at index 1 after the 4 s delay.
            if (emotionList.size() > 1) {
                mEmotionIndex = 1;
                sendPollEmotions(mEmotionIndex);
            }
        } else {
            // INVISIBLE hides the shadow but keeps its space in the layout.
            mIvImageShadow.setVisibility(View.INVISIBLE);
            mTvImageText.setText("");
        }
    }


    private void initBanners(List<String> urls) {
        // A null or empty list falls back to a placeholder background; only the empty case also
        // clears banner data that was set before.
        if(urls!=null){
            if(urls.size()>0){
                initFlTextMarginBottom(urls);
                mBannerView.setData(urls);
                mBannerView.setOnItemClickListener(new BannerItemClickListener(this, urls));
            }else{
                mBannerView.clearData();
                mBannerView.setBackgroundResource(R.drawable.person_info_photo_bg);
            }
        }else
            mBannerView.setBackgroundResource(R.drawable.person_info_photo_bg);
    }

    private void initFlTextMarginBottom(List<String> urls) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFlImageText.getLayoutParams();
        // Two or more images lift the caption container to 28 dp above the bottom; a single image
        // uses 20 dp.
        if (urls != null && urls.size() > 1) {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(MyApplication.getAppContext(), 28));
        } else {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(MyApplication.getAppContext(), 20));
        }
        mFlImageText.setLayoutParams(layoutParams);
    }

    final void sendPollEmotions(int index) {
        // Message.obtain reuses a pooled message; arg1 carries the index that EmotionHandler looks
        // up in mEmotions.
        Message message = Message.obtain();
        message.what = POLL_EMOTION_TEXT;
        message.arg1 = index;
        mHandler.sendMessageDelayed(message, TIME_MESSAGE_INTERVAL);
    }


    final void startEmotionAnim(String text) {

        AnimatorSet animSet = new AnimatorSet();

        // The caption slides up by its own height while fading to transparent over 500 ms;
        // EmotionAnimListener restores position and alpha and sets the new text when this ends.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(mTvImageText, View.TRANSLATION_Y, 0f, -mTvImageText.getHeight());
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mTvImageText, View.ALPHA, 1f, 0f);

        animSet.setDuration(TIME_DISMISS_DURATION);
        animSet.setInterpolator(new AccelerateInterpolator());
        animSet.playTogether(
                animatorTranslateY,
                animatorAlpha
        );
        animSet.addListener(new EmotionAnimListener(this, text));
        animSet.start();
    }



    private void stopPollEmotions() {
        mEmotionIndex = 0;

        // A null token removes every pending callback and message on this handler. This stops the
        // poll chain, because each message schedules the next one.
        mHandler.removeCallbacksAndMessages(null);
    }

    public BannerView getBannerView() {
        return mBannerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the handler here keeps the self-rescheduling poll chain from outliving the
        // fragment.
        stopPollEmotions();

    }

}
