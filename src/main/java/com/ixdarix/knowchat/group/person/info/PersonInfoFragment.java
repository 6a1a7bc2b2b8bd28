/*
 * Displays a member's profile page and drives following from it. initIntent decides from the
 * key_member_id extra whether the page belongs to the logged-in user, and initData finds the
 * emotion, dynamic, video, guard and gift child fragments. initPersonInfo fills the header and
 * passes the same pack to each child. The header button edits the profile on the user's own page
 * and follows or unfollows elsewhere; clicks go through AttentionClickListener to
 * onAttentionAction and PersonInfoPresenterImpl, whose callbacks land in the on…Attention methods.
 * A blacklist broadcast resets the button to not-followed.
 */
package com.ixdarix.knowchat.group.person.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.constant.Constants;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.person.PersonDynamicFragment;
import com.ixdarix.knowchat.group.person.PersonEmotionFragment;
import com.ixdarix.knowchat.group.person.PersonGuardFragment;
import com.ixdarix.knowchat.group.person.PersonVideoFragment;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.view.CommonDialog;

import java.util.ArrayList;

public class PersonInfoFragment extends KcBasicMvpFragment<PersonInfoPresenterImpl> implements PersonInfoContract.View2 {
    /**
     * True when the viewed member is the logged-in user. It is set once in initIntent and decides
     * whether the header button edits the profile or follows.
     */
    boolean mIsMinePage = false;
    /**
     * Follow state last drawn on the button; onAttentionAction reads it to choose between the
     * unfollow dialog and a follow request. It stays false on the user's own page.
     */
    private boolean mIsAttention = false;
    /**
     * Logged-in member's id, sent as the actor in follow and unfollow requests.
     */
    String mUserMemberId;
    /**
     * Id of the member whose page is shown, taken from the key_member_id extra and sent as the
     * follow target.
     */
    String mCurrentMemberId;
    /**
     * Last pack passed to initPersonInfo. It is null until then, and AttentionClickListener treats
     * null as not ready.
     */
    PersonHomeInfoQueryToPack mPeronInfoPack;


    private TextView mTvHomeNickname;
    private ImageView mIvHomeVip;
    private ImageView mIvHomeHonorLevel;
    private TextView mTvHomeAttentionOrEditBtn;
    private TextView mTvHomeSexAndAge;
    private TextView mTvHomeCity;
    private TextView mTvHomeMemberId;
    private TextView mTvHomeEvaluateValue;
    private TextView mTvHomePrice;
    private PersonEmotionFragment mEmotionFragment;
    private PersonDynamicFragment mDynamicFragment;
    private PersonVideoFragment mVideoFragment;
    private PersonGuardFragment mGuardFragment;
    private PersonGiftFragment mGiftFragment;


    @Override
    protected PersonInfoPresenterImpl setPresenter() {
        return new PersonInfoPresenterImpl(this);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        mUserMemberId = UserManager.getMemberId();
        mCurrentMemberId = intent.getStringExtra("key_member_id");
        // A missing extra gives a null mCurrentMemberId, which equals() treats as another member's
        // page.
        mIsMinePage = mUserMemberId.equals(mCurrentMemberId);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_info;
    }


    @Override
    protected void initAction() {
        super.initAction();
        // Subscribes to blacklist broadcasts, which onReceiverAction handles.
        registerAction(BroadcastActions.ACTION_BLACK_LIST);
    }

    @Override
    protected boolean isNeedBroadcast() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTvHomeNickname = view.findViewById(R.id.tv_home_nickname);
        mIvHomeVip = view.findViewById(R.id.iv_home_vip);
        mIvHomeHonorLevel = view.findViewById(R.id.iv_home_honor_level);
        mTvHomeAttentionOrEditBtn = view.findViewById(R.id.tv_home_attention_or_edit_btn);
        mTvHomeSexAndAge = view.findViewById(R.id.tv_home_sex_and_age);
        mTvHomeCity = view.findViewById(R.id.tv_home_city);
        mTvHomeMemberId = view.findViewById(R.id.tv_home_member_id);
        mTvHomeEvaluateValue = view.findViewById(R.id.tv_home_evaluate_value);
        mTvHomePrice = view.findViewById(R.id.tv_home_price);
    }

    @Override
    protected void initData() {
        super.initData();
        // The child fragments are declared in this fragment's layout and found by id.
        // initPersonInfo calls each one without null checks, so the layout must contain all five.
        mEmotionFragment = (PersonEmotionFragment) getChildFragmentManager().findFragmentById(R.id.fragment_person_emotion);
        mDynamicFragment = (PersonDynamicFragment) getChildFragmentManager().findFragmentById(R.id.fragment_person_dynamic);
        mVideoFragment = (PersonVideoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_person_video);
        mGuardFragment = (PersonGuardFragment) getChildFragmentManager().findFragmentById(R.id.fragment_person_guard);
        mGiftFragment = (PersonGiftFragment) getChildFragmentManager().findFragmentById(R.id.fragment_person_gift);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvHomeAttentionOrEditBtn.setOnClickListener(new AttentionClickListener(this));
    }

    /**
     * 修改关注状态
     *
     * @param isAttention true:已关注;false:未关注;
     */
    private void onUpdateAttentionState(boolean isAttention) {
        // The state is stored before redrawing, so the branch onAttentionAction takes on the next
        // click matches what the button shows.
        mIsAttention = isAttention;
        if (mIsAttention) {
            mTvHomeAttentionOrEditBtn.setBackgroundResource(R.drawable.shape_attention_yes_bg);
            mTvHomeAttentionOrEditBtn.setText("已关注");
        } else {
            mTvHomeAttentionOrEditBtn.setBackgroundResource(R.drawable.shape_attention_no_bg);
            mTvHomeAttentionOrEditBtn.setText("关注");
        }
    }

    public void initPersonInfo(PersonHomeInfoQueryToPack pack) {
        // Runs first because it stores mPeronInfoPack, which makes the header button respond,
        // before the child sections are filled.
        initMemberInfo(pack);
        //情感
        mEmotionFragment.initEmotionShare(pack.getPrivateStorys());
        //动态
        mDynamicFragment.initDynamic(pack);
        //视频
        mVideoFragment.initVideos(pack);
        //守护者
        mGuardFragment.initGuarder(pack);
        //收到的礼物
        mGiftFragment.initGift(pack);
    }

    /**
     * Replaces only the emotion stories section and leaves the header and other children as they
     * are.
     */
    public void initPersonEmotionStory(ArrayList<EmotionStoryBean> emotionStoryBeans){
        mEmotionFragment.initEmotionShare(emotionStoryBeans);
    }

    /**
     * 个人信息
     */

    private void initMemberInfo(PersonHomeInfoQueryToPack pack) {
        mPeronInfoPack = pack;
        // 昵称
        String nickname = pack.getNickname();
        mTvHomeNickname.setText(nickname);
        //vip
        boolean isVip = "Yes".equals(pack.getIsVip());
        // Only the exact string Yes shows the badge; null or any other value hides it.
        mIvHomeVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        //判断是否需要显示荣耀等级
        boolean isShowHonor = CallPermissionUtil.isHonorRole(pack.getRoleType());
        // This is null when the level has no icon entry, and the badge then stays hidden even for
        // an honor role.
        Integer resourceId = Constants.HONOR_LEVEL_ICONS.get(pack.getRoleLevel());
        if (isShowHonor && resourceId != null) {
            mIvHomeHonorLevel.setVisibility(View.VISIBLE);
            mIvHomeHonorLevel.setImageResource(resourceId);
        } else {
            mIvHomeHonorLevel.setVisibility(View.GONE);
        }

        // Always made visible here. On the user's own page the button reads as an edit button and
        // the follow state is left untouched.
        mTvHomeAttentionOrEditBtn.setVisibility(View.VISIBLE);
        if (mIsMinePage) {
            mTvHomeAttentionOrEditBtn.setText("编辑资料");
        } else {
            boolean isAttention = CallPermissionUtil.isAttention(pack.getIsAttation());
            onUpdateAttentionState(isAttention);
        }
        //性别
        boolean isMale = CallPermissionUtil.isMale(pack.getGender());
        // Any gender not judged male gets the female styling.
        if (isMale) {
            mTvHomeSexAndAge.setBackgroundResource(R.drawable.shape_person_sex_male);
            mTvHomeSexAndAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man,0,0,0);
        } else {
            mTvHomeSexAndAge.setBackgroundResource(R.drawable.shape_person_sex_female);
            mTvHomeSexAndAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman,0,0,0);
        }
        // 年龄
        String age = pack.getAge();
        mTvHomeSexAndAge.setText(age);
        // 城市
        String city = CityUtils.formatCity(pack.getCity());
        mTvHomeCity.setText(city);
        // 用户id;
        String memberId = CallPermissionUtil.formatMemberId(pack.getMemberID());
        mTvHomeMemberId.setText(memberId);
        //评分;
        String evaluateValue = CallPermissionUtil.formatEvaluateMark(pack.getPickerBeEvaluateMark());
        mTvHomeEvaluateValue.setText(evaluateValue);
        //价格
        boolean isMuteVideoAudio = "Forbid".equals(pack.getAudioEnabled()) && "Forbid".equals(pack.getVideoEnabled());
        // The price line hides only when both audio and video are Forbid; if either one is
        // allowed, it shows a free-time or price text.
        if (isMuteVideoAudio) {
            mTvHomePrice.setVisibility(View.GONE);
        } else {
            mTvHomePrice.setVisibility(View.VISIBLE);
            int freeTime = NumberUtils.toInt(pack.getFreePickTime());
            // 2: 视频, 1: 语音
            int callType = "Allow".equals(pack.getVideoEnabled()) ? 2 : 1;
            // Free time wins over price. Video Allow with freeTime 5 shows formatFreeTime(2, 5).
            // Video Forbid and audio Allow with freeTime 0 shows the audio price with type 1.
            // Video Allow with freeTime 0 shows the video price with type 2.
            if (freeTime > 0) {
                mTvHomePrice.setText(CallPermissionUtil.formatFreeTime(callType, freeTime));
            } else {
                if (callType == 1) {
                    mTvHomePrice.setText(CallPermissionUtil.formatPrice(callType, pack.getAudioPrice()));
                } else {
                    mTvHomePrice.setText(CallPermissionUtil.formatPrice(callType, pack.getVideoPrice()));
                }
            }
        }
    }

    /**
     * Called by AttentionClickListener on another member's page. When already followed, it asks
     * for confirmation and leaves the request to CancelAttentionClickListener. Otherwise it sends
     * the follow request at once, with the viewed member as target and the user as actor, and
     * records the follow event.
     */
    final void onAttentionAction() {

        if (mIsAttention) {
            new CommonDialog(getActivity()).builder().setMessage(getString(R.string.kc_attention_decrease))
                    .setCancelable(false).setMessageColor(R.color.kc_menubar_title)
                    .setNegativeButton(null, null)
                    .setPositiveButton(null, new CancelAttentionClickListener(this))
                    .show();
        } else {
            MemberAttentionIncreaseOnPack addAttentionPack = new MemberAttentionIncreaseOnPack();
            addAttentionPack.setBeMemberID(mCurrentMemberId);
            addAttentionPack.setMemberID(mUserMemberId);
            mPresenter.increaseAttention(addAttentionPack);
            StatisticsManager.trackAttention("个人主页");
        }
    }

    @Override
    public void onIncreaseAttentionStart() {
        // Disabled while the request is in flight so repeated taps cannot send it again. The
        // success and failure callbacks below each re-enable it.
        mTvHomeAttentionOrEditBtn.setEnabled(false);
    }

    @Override
    public void onIncreaseAttentionSuccess(MemberAttentionIncreaseToPack pack) {
        // Records the relation returned by the server in AttentionRelationManager, keyed by the
        // target member's id, before the button is redrawn as followed.
        AttentionRelationManager.updateRelation(pack.getBeMemberID(), pack.getAttentionRelation());
        mTvHomeAttentionOrEditBtn.setEnabled(true);
        onUpdateAttentionState(true);
    }

    @Override
    public void onIncreaseAttentionFail() {
        // On failure only the button is re-enabled; the shown follow state is unchanged.
        mTvHomeAttentionOrEditBtn.setEnabled(true);
    }

    @Override
    public void onRemoveAttentionStart() {
        mTvHomeAttentionOrEditBtn.setEnabled(false);
    }

    @Override
    public void onRemoveAttentionSuccess(MemberAttentionDecreaseToPack pack) {
        // Same order as the follow success path: record the returned relation, re-enable the
        // button, then redraw it as not-followed.
        AttentionRelationManager.updateRelation(pack.getBeMemberID(), pack.getAttentionRelation());
        mTvHomeAttentionOrEditBtn.setEnabled(true);
        onUpdateAttentionState(false);
    }

    @Override
    public void onRemoveAttentionFail() {
        mTvHomeAttentionOrEditBtn.setEnabled(true);
    }

    @Override
    public void onReceiverAction(Context context, Intent intent) {
        super.onReceiverAction(context, intent);
        String action = intent.getAction();
        // Other actions get only the base class handling.
        if (BroadcastActions.ACTION_BLACK_LIST.equals(action)) {
            String blackType = intent.getStringExtra("BlackType");
            // When BlackType counts as black, the follow button (not one's own edit button) is
            // reset to not-followed locally, without any request.
            if (!mIsMinePage && CallPermissionUtil.isBlack(blackType))
                onUpdateAttentionState(false);
        }
    }
}
