/*
 * Fills the play fragment from the video info reply: it stores the parsed reply in toPack, shows
 * avatar, counts, nickname and distance, picks between the comment counter and the guess icon, and
 * sets the follow, upload and call controls. CommentGuessListener later reads the guess answer
 * from toPack, and CommentCountListener reaches the fragment through this listener.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.VideoInfoRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 加载小视频详情的响应监听
 * */
class SVideoPlayInfoListener implements Response.Listener<String> {

    final SVideoPlayFragment fragment;

    SVideoPlayInfoListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        // The parsed reply is stored even when it is null, so an unparsable reply clears toPack
        // and a later guess submission shows the network error toast.
        fragment.toPack = VideoInfoRequest.parseResponse(response);
        if (fragment.toPack != null) {
            String exceptionInfo = StringUtils.toDisplayText(fragment.toPack.exceptionInfo);
            if ("#SUCCESS#".equals(fragment.toPack.responseCode)) {//成功
                // Avatar and nickname are kept on the fragment for later use.
                fragment.videoIconImage = fragment.toPack.iconImage;
                fragment.videoNickName = fragment.toPack.nickName;
                // The same default head image is used while loading and on error, and circleCrop
                // makes the avatar round.
                fragment.mGlideManager.load(fragment.toPack.iconImage).apply(new RequestOptions().placeholder(R.drawable.news_bg_head).error(R.drawable.news_bg_head).circleCrop()).into(fragment.ivIConImage);
                // These fields are the counts that CommentIncreaseListener and
                // CommentCountListener later update.
                fragment.mPraiseNum = fragment.toPack.praiseNum;
                fragment.mCommentNum = fragment.toPack.commentNum;
                fragment.tvPraiseNum.setText(NumberUtils.formatCount(fragment.toPack.praiseNum));
                fragment.tvCommentNum.setText(NumberUtils.formatCount(fragment.toPack.commentNum));
                //判断竞猜数量
                if (!fragment.memberID.equals(fragment.mMemberVideo.memberId) && fragment.toPack.guessCount != 0) {
                    fragment.tvCommentNum.setVisibility(View.GONE);
                    fragment.ivGuess.setVisibility(View.VISIBLE);
                } else {
                    fragment.tvCommentNum.setVisibility(View.VISIBLE);
                    fragment.ivGuess.setVisibility(View.GONE);
                    //展示评论列表
                    if(fragment.showCommentView && fragment.mIVideoPlayListener != null){
                        // The flag is cleared before the dialog opens, so a later info reply does
                        // not open it again.
                        fragment.showCommentView = false;
                        fragment.mIVideoPlayListener.showCommentDialog(fragment.mMemberVideo.videoId,fragment.mMemberVideo.memberId,fragment.mCommentNum,new CommentCountListener(this));
                    }
                }
                // Concatenating with an empty string turns a null value into the text "null"
                // instead of throwing.
                fragment.tvNickName.setText("" + fragment.toPack.nickName);
                fragment.tvDistance.setText("" + fragment.toPack.distance);
                // Only the liked state is applied, without animation; a false value leaves the
                // like view as it was.
                if (fragment.toPack.isPraise) {//已经赞
                    fragment.likeView.setCheckedWithoutAnimator(true);
                }
                if (fragment.toPack.isAttention) {//已经关注
                    // Clearing the image hides the follow prompt for members already followed.
                    fragment.ivAttention.setImageDrawable(null);
                } else {//没有关注
                    fragment.ivAttention.setImageResource(R.drawable.meet_video_attention_personal);
                }
                // A stored value of "1" shows the upload button and hides the call area; any other
                // or missing value hides upload and lets the reply decide the call area.
                if("1".equals(PreferenceStore.getString(PrefKeys.VIDEO_UPLOAD_ENABLED))){//是否显示视频上传按钮
                    fragment.ivVideoUpload.setVisibility(View.VISIBLE);
                    fragment.llNoticeAV.setVisibility(View.GONE);
                }else {
                    fragment.ivVideoUpload.setVisibility(View.GONE);
                    boolean canAVC = fragment.toPack.canCall;
                    //视频和语音聊天币价格
                    if (canAVC) {
                        fragment.llNoticeAV.setVisibility(View.VISIBLE);
                        fragment.tvCallPrice.setVisibility(View.GONE);
                        // mCallState ends as 1 for video, 2 for voice, or stays 3 when calls are
                        // disabled or neither call type is allowed.
                        fragment.mCallState = 3;
                        // When calls are disabled the button falls back to sending a message.
                        if(!fragment.toPack.callEnabled){
                            fragment.tvCallType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meet_btn_news, 0, 0, 0);
                            fragment.tvCallType.setText("发消息");
                        }else {
                            // Video takes precedence when both video and voice calls are allowed.
                            if (fragment.toPack.canVideoCall) {//视频聊天
                                // The per-minute price is shown only when mType is empty.
                                if(StringUtils.isEmpty(fragment.mType)){
                                    fragment.tvCallPrice.setVisibility(View.VISIBLE);
                                    fragment.tvCallPrice.setText(fragment.toPack.videoCallPrice + "聊币/分钟");
                                }
                                fragment.mCallState = 1;
                                fragment.tvCallType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meet_btn_video, 0, 0, 0);
                                fragment.tvCallType.setText("视频聊");
                            } else if (fragment.toPack.canVoiceCall) {//语音聊天
                                if(StringUtils.isEmpty(fragment.mType)){
                                    fragment.tvCallPrice.setVisibility(View.VISIBLE);
                                    fragment.tvCallPrice.setText(fragment.toPack.voiceCallPrice + "聊币/分钟");
                                }
                                fragment.mCallState = 2;
                                fragment.tvCallType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meet_btn_voice, 0, 0, 0);
                                fragment.tvCallType.setText("语音聊");
                            } else {
                                fragment.tvCallType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meet_btn_news, 0, 0, 0);
                                fragment.tvCallType.setText("发消息");
                            }
                        }
                    } else {
                        fragment.llNoticeAV.setVisibility(View.GONE);
                    }
                }
            } else if ("#FAILURE#$Video_Deleted$".equals(fragment.toPack.responseCode)) {
                ToastUtils.show(fragment.mContext, exceptionInfo);
                if(fragment.mIVideoPlayListener !=null){//视频被删除后的回调
                    fragment.mIVideoPlayListener.onDelete(fragment.mMemberVideo);
                }
            } else {//服务器返回#FAILURE#，服务器返回后台定义错误信息
                ToastUtils.show(fragment.mContext, exceptionInfo);
            }
        }
    }
}
