/*
 * Shows the profile's video section. When the profile reports videos, it shows a count and a row
 * of cover thumbnails. On the owner's own page with video authorized, it shows an empty-state view
 * with its own click listener; otherwise it shows nothing. initVideos rebuilds the row from the
 * profile response on each call.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.GlideOptionUtil;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.List;

/**
 * 个人主页-视频
 *
 */
public class PersonVideoFragment extends BasicFragment {

    private LinearLayout mLlVideoRoot;

    private TextView mTvVideoCount;
    private LinearLayout mLlVideoContainer;

    private LinearLayout mLlVideoEmpty;
    /**
     * True when the key_member_id extra matches the signed-in member id; isShowVideo combines it
     * with video authorization.
     */
    private boolean mIsMinePage;
    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        mIsMinePage = UserManager.getMemberId().equals(intent.getStringExtra("key_member_id"));
    }

    @Override
    protected void initView(View _rootView) {
        super.initView(_rootView);

        mLlVideoRoot =  _rootView.findViewById(R.id.ll_video_root);
        mTvVideoCount =  _rootView.findViewById(R.id.tv_video_count);
        mLlVideoContainer = _rootView.findViewById(R.id.ll_video_container);
        mLlVideoEmpty =  _rootView.findViewById(R.id.ll_video_empty);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_video;
    }

    public void initVideos(PersonHomeInfoQueryToPack personHomeInfoQueryToPack) {
        // Old items are removed first, so repeated calls do not stack thumbnails.
        mLlVideoContainer.removeAllViews();
        int videoCount = personHomeInfoQueryToPack.getVideoSum();

        // The branch follows the reported video sum, not the list length. A positive sum with an
        // empty list shows the count but no thumbnails and sets no click listener.
        if(videoCount>0){
            mLlVideoRoot.setVisibility(View.VISIBLE);
            mLlVideoContainer.setVisibility(View.VISIBLE);
            mLlVideoEmpty.setVisibility(View.GONE);
            //填充控件数据
            String videoCountStr = "(" + NumberUtils.formatCount(videoCount) + ")";
            mTvVideoCount.setText(videoCountStr);

            List<MemberVideo> memberVideos = personHomeInfoQueryToPack.getMemberVideos();
            if(memberVideos!=null && memberVideos.size()>0){
                onAddVideoItem(memberVideos);
                // The whole section becomes clickable, with the full response, only when
                // thumbnails were added.
                mLlVideoRoot.setOnClickListener(new VideoListClickListener(this, personHomeInfoQueryToPack));
            }

        }else{
            //本人页面且允许显示视频时,显示空页面
            if(isShowVideo()){
                mLlVideoRoot.setVisibility(View.VISIBLE);
                mLlVideoContainer.setVisibility(View.GONE);
                mLlVideoEmpty.setVisibility(View.VISIBLE);
                mLlVideoEmpty.setOnClickListener(new VideoRecordClickListener(this));
            }else {
                // Other viewers, and an owner without video authorization, see the section hidden
                // entirely.
                mLlVideoRoot.setVisibility(View.GONE);
            }

        }
    }


    private void onAddVideoItem(List<MemberVideo> memberVideos){

        int width = DensityUtils.getScreenWidth(getActivity());


        // Four thumbnails share the screen width minus 56 dp. For example, a 360 px screen at
        // density 1 gives (360-56)/4 = 76 px wide and 76/80*107 = 101.65, truncated to 101 px
        // tall.
        int imageWidth = (int) ((width-DensityUtils.dp2px(getActivity(),56.0F))/4f);
        int imageHeight = (int) (imageWidth/80f*107);
        int horizontalMargin = DensityUtils.dp2px(getActivity(), 4);

        // Corners are rounded with radius 6 from GlideOptionUtil, and the same default drawable is
        // used as placeholder and on error.
        RequestOptions requestOptions = GlideOptionUtil.roundedOptions(6);
        requestOptions.error(R.drawable.provide_def_bg)
                .placeholder(R.drawable.provide_def_bg);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for(int i=0;i<memberVideos.size();i++){

            MemberVideo memberVideo = memberVideos.get(i);

            // Inflated without a parent; addView below attaches it with the container's default
            // layout params.
            View videoItem = inflater.inflate(R.layout.person_home_video_item_layout, null, false);
            ImageView ivVideoCover = videoItem.findViewById(R.id.ivVideoCover);
            View ivAuditState = videoItem.findViewById(R.id.ivAuditState);

            // Covers are loaded through the application context, so the Glide request is tied to
            // the application's lifecycle, not this fragment's.
            Glide.with(MyApplication.getAppContext()).load(memberVideo.coverUrl)
                    .apply(requestOptions)
                    .into(ivVideoCover);

            // The audit marker shows only for videos flagged isAudit.
            ivAuditState.setVisibility(memberVideo.isAudit ? View.VISIBLE : View.GONE);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
            // Margins are 4 dp: item 0 has only a right margin, item 3 only a left margin, and
            // every other item has both. With four items, neighbours are 8 dp apart and the outer
            // edges get no margin.
            if(i==0) layoutParams.setMargins(0, 0, horizontalMargin,0);
            else if(i==3) layoutParams.setMargins(horizontalMargin, 0, 0,0);
            else layoutParams.setMargins(horizontalMargin, 0, horizontalMargin,0);

            ivVideoCover.setLayoutParams(layoutParams);

            mLlVideoContainer.addView(videoItem);

        }

    }

    public boolean isShowVideo() {
        // Both conditions must hold: it is the owner's own page, and UserManager reports that
        // video is authorized.
        return mIsMinePage && UserManager.isVideoAuthorized();
    }
}
