/*
 * Shows one page of the sound pager: the sound's avatar on a spinning disk, with sizes scaled from
 * the screen width. The parent SoundBrowseFragment starts, pauses and resumes the spin and starts
 * the like flow. That flow plays SoundLikeView's animation, then flies the disk toward the
 * activity's notice area while shrinking it. The offline like and dislike paths slide the disk
 * sideways instead. The spin animators are cancelled when the view is destroyed.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.common.anim.PointFEvaluator;
import com.ixdarix.knowchat.group.sound.view.SoundLikeView;
import com.ixdarix.knowchat.utils.DensityUtils;

public class SoundItemFragment extends BasicFragment {

    /**
     * newInstance stores the Serializable sound in the arguments under this key, and initBundle
     * reads it back.
     */
    public static final String KEY_SOUND_RESOURCE = "key_sound_resource";

    View mRootSoundItem;
    ImageView mIvDiskShape;
    RoundedImageView mIvHead;
    /**
     * Set in initComponent; the cast fails if the parent is any other fragment type.
     */
    SoundBrowseFragment mParent;

    private View mDiskPlaceHolder;

    private SoundLikeView mSoundLikeView;

    private SoundResourceBean mSoundItem;

    public static SoundItemFragment newInstance(SoundResourceBean soundItem) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SOUND_RESOURCE, soundItem);
        SoundItemFragment fragment = new SoundItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mParent = (SoundBrowseFragment) getParentFragment();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mSoundItem = (SoundResourceBean) bundle.getSerializable(KEY_SOUND_RESOURCE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRootSoundItem = view.findViewById(R.id.root_sound_item);
        mDiskPlaceHolder = view.findViewById(R.id.view_place_holder);
        mIvDiskShape = view.findViewById(R.id.iv_disk_shape);
        mIvHead = view.findViewById(R.id.iv_disk_head);
        mSoundLikeView = view.findViewById(R.id.view_sound_like);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sound_item;
    }

    @Override
    protected void initData() {
        super.initData();

        initDiskSize();

        // 初始化声音条目内容
        initSoundData();
    }

    private void initDiskSize() {

        int screenWidth = DensityUtils.getScreenWidth(getActivity());

        // Sizes are fractions of a 375-wide screen, rounded down. On a 1080 px screen: placeholder
        // 1080 * 317 / 375 = 912 px, disk shape 835 px, avatar 273 px.
        int diskSize = screenWidth * 317 / 375;

        ViewGroup.LayoutParams placeHolderLp = mDiskPlaceHolder.getLayoutParams();
        placeHolderLp.height = diskSize;
        placeHolderLp.width = diskSize;
        mDiskPlaceHolder.setLayoutParams(placeHolderLp);

        int shapeSize = screenWidth * 290 / 375;

        ViewGroup.LayoutParams diskShapeLp = mIvDiskShape.getLayoutParams();
        diskShapeLp.width = shapeSize;
        diskShapeLp.height = shapeSize;
        mIvDiskShape.setLayoutParams(diskShapeLp);

        int headSize = screenWidth * 95 / 375;

        ViewGroup.LayoutParams diskHeadLp = mIvHead.getLayoutParams();
        diskHeadLp.width = headSize;
        diskHeadLp.height = headSize;
        mIvHead.setLayoutParams(diskHeadLp);
    }

    private void initSoundData() {
        // With no sound in the arguments, the avatar keeps what the layout shows.
        if (mSoundItem != null) {
            String headUrl = mSoundItem.getIconImage();

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.common_def_square_70)
                    .error(R.drawable.common_def_square_70);
            Glide.with(mIvHead).load(headUrl).apply(options).into(mIvHead);
        }
    }

    public void onSoundLike(long soundPostion) {
        mSoundLikeView.playLikeAnim(new RunPathAnimListener(this, soundPostion));
    }

    private ValueAnimator mHeadAnim;
    // 磁带封面动画
    private ValueAnimator mDiskAnim;

    /**
     * Runs mHeadAnim and mDiskAnim together. It is null until the first onSoundStart and again
     * after onClearDiskAnim.
     */
    private AnimatorSet mDiskAnimSet;

    /**
     * Pausing keeps the current angles so onSoundStart can resume them; before the first start,
     * there is nothing to pause.
     */
    public void onSoundPause() {
        if (mDiskAnimSet != null) {
            mDiskAnimSet.pause();
        }
    }

    public void onSoundStart() {
        if (mDiskAnimSet != null) {
            mDiskAnimSet.resume();
        } else {

            mDiskAnimSet = new AnimatorSet();

            // Each turn goes from the view's current rotation to 360 degrees, and RESTART sends
            // every repeat back to that same start value.
            mHeadAnim = ObjectAnimator.ofFloat(mIvHead, View.ROTATION, mIvHead.getRotation(), 360f);
            mHeadAnim.setRepeatCount(ValueAnimator.INFINITE);
            mHeadAnim.setRepeatMode(ValueAnimator.RESTART);
            mHeadAnim.setInterpolator(new LinearInterpolator());

            mDiskAnim = ObjectAnimator.ofFloat(mIvDiskShape, View.ROTATION, mIvDiskShape.getRotation(), 360f);
            mDiskAnim.setRepeatCount(ValueAnimator.INFINITE);
            mDiskAnim.setRepeatMode(ValueAnimator.RESTART);
            mDiskAnim.setInterpolator(new LinearInterpolator());

            mDiskAnimSet.playTogether(mHeadAnim, mDiskAnim);
            // The set's duration overrides both children, so each pass takes 20 seconds.
            mDiskAnimSet.setDuration(20000L);
            mDiskAnimSet.start();
        }
    }

    /**
     * Runs the fly-away and shrink together for 850 ms; LikeAnimEndListener gets the playback
     * position.
     */
    final void onRunPathAnim(long soundPosition) {

        // 组合位移和缩放动画
        AnimatorSet moveAndScaleAnim = new AnimatorSet();
        moveAndScaleAnim.playTogether(onCreateMoveAnim(), onCreateScaleAnim());
        moveAndScaleAnim.addListener(new LikeAnimEndListener(this, soundPosition));
        moveAndScaleAnim.setDuration(850L);
        moveAndScaleAnim.start();
    }

    /**
     * Clears the scale and translation that the like and dislike animations leave on the disk
     * shape and avatar; rotation stays as it is.
     */
    private void onItemReset() {
        // 重置原状
        mIvDiskShape.setScaleX(1f);
        mIvDiskShape.setScaleY(1f);
        mIvHead.setScaleX(1f);
        mIvHead.setScaleY(1f);
        mIvDiskShape.setTranslationX(0);
        mIvDiskShape.setTranslationY(0);
        mIvHead.setTranslationX(0);
        mIvHead.setTranslationY(0);
    }

    private ValueAnimator onCreateMoveAnim() {

        // The host must be MainFrameActivity, which supplies the notice area's screen point used
        // as the end point.
        final MainFrameActivity activity = (MainFrameActivity) getActivity();
        int[] placeHolderLocation = new int[2];
        mDiskPlaceHolder.getLocationOnScreen(placeHolderLocation);
        // 起点为占位View在屏幕上的中心点
        PointF startPointF = new PointF();
        // Example: a 912 px placeholder at screen (84, 300) gives a start point of (540, 756).
        startPointF.x = placeHolderLocation[0] + mDiskPlaceHolder.getWidth() / 2f;
        startPointF.y = placeHolderLocation[1] + mDiskPlaceHolder.getHeight() / 2f;
        PointF endPointF = activity.getNoticeAreaCenter();
        ValueAnimator moveAnim = ValueAnimator.ofObject(new PointFEvaluator(), startPointF, endPointF);
        moveAnim.addUpdateListener(new DiskHeadOffsetListener(this, startPointF));
        return moveAnim;
    }

    private ValueAnimator onCreateScaleAnim() {
        // Animates a bare value from 1 to 0.05 with no target object; only the update listener
        // uses it.
        ValueAnimator scaleAnim = ObjectAnimator.ofFloat(1f, 0.05f);
        scaleAnim.addUpdateListener(new DiskHeadScaleListener(this));
        return scaleAnim;
    }

    public void onNotNetworkDisLike(AnimatorListenerAdapter listener) {

        int screenWidth = DensityUtils.getScreenWidth(getActivity());
        int diskSize = mIvDiskShape.getWidth();
        // The keyframes go out and back. With a 1080 px screen and an 835 px disk: 0, then -(835 +
        // 122) = -957, then 0, all within one second.
        float[] horizontalPositions = new float[]{0, -(diskSize + (screenWidth - diskSize) / 2), 0};
        ValueAnimator likeAnim = ObjectAnimator.ofFloat(horizontalPositions);
        likeAnim.addUpdateListener(new DiskHeadTranslateXListener(this));
        likeAnim.addListener(listener);
        likeAnim.setDuration(1000L);
        likeAnim.start();
    }

    public void onNotNetworkLike() {
        // 重置原状
        onItemReset();

        // 从最右侧移动到初始位置
        int screenWidth = DensityUtils.getScreenWidth(getActivity());
        int diskSize = mIvDiskShape.getWidth();
        // The start offset uses the same disk-plus-margin value as the dislike slide (957 px in
        // the example above) and reaches 0 in 500 ms.
        float[] horizontalPositions = new float[] {(diskSize + (screenWidth - diskSize) / 2), 0};
        ValueAnimator moveInAnim = ObjectAnimator.ofFloat(horizontalPositions);
        moveInAnim.addUpdateListener(new HeadTranslateXListener(this));
        moveInAnim.addListener(new ShowRootItemListener(this));
        moveInAnim.setDuration(500L);
        moveInAnim.start();
    }

    /**
     * Repeat counts are set to 0 before each cancel to end the infinite repeats. All three fields
     * are nulled so the next onSoundStart builds a fresh spin.
     */
    private void onClearDiskAnim() {
        if (mHeadAnim != null) {
            mHeadAnim.setRepeatCount(0);
            mHeadAnim.cancel();
            mHeadAnim = null;
        }
        if (mDiskAnim != null) {
            mDiskAnim.setRepeatCount(0);
            mDiskAnim.cancel();
            mDiskAnim = null;
        }
        if (mDiskAnimSet != null) {
            mDiskAnimSet.cancel();
            mDiskAnimSet = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onClearDiskAnim();
    }
}
