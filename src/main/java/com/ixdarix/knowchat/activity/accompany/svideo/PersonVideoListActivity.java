/*
 * Shows one member's short videos as a vertical stack of rounded covers. start passes the nickname
 * and member id as extras, and onCreate sets the title and queries that member's home info.
 * PersonVideoListCallback then either gives the MemberVideos to onShowVideos or puts the error
 * text in the content line. onShowVideos replaces mVideos and rebuilds every cover, and a tapped
 * cover calls onPlayVideo with its index, which opens SVideoDetailActivity at that video.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.group.person.PersonRequestBuilder;
import com.ixdarix.knowchat.network.onpack.PersonHomeInfoQueryOnPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.GlideOptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 某会员的小视频列表：视频取自该会员的个人主页信息（MemberVideos）
 */
public class PersonVideoListActivity extends BaseActivity {

    /**
     * Member whose videos are listed, read from the key_member_id extra; null if the extra is
     * missing.
     */
    String mMemberId;
    LinearLayout mLlVideoList;
    TextView mTvContent;
    /**
     * Filled only by onShowVideos; its order is the order of the covers and of the detail pages.
     */
    final ArrayList<MemberVideo> mVideos = new ArrayList<>();

    public static void start(Context context, String nickname, String memberId) {
        Intent intent = new Intent(context, PersonVideoListActivity.class);
        intent.putExtra("key_nickname", nickname);
        intent.putExtra("key_member_id", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        mMemberId = getIntent().getStringExtra("key_member_id");
        // A missing nickname becomes an empty string so the title still formats.
        String nickname = getIntent().getStringExtra("key_nickname");
        ((TextView) findViewById(R.id.tv_simple_title)).setText(getString(R.string.kc_person_video_list, nickname == null ? "" : nickname));
        // The activity itself handles the back click, in onClick.
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        mLlVideoList = findViewById(R.id.ll_simple_list);
        mTvContent = findViewById(R.id.tv_simple_content);

        PersonHomeInfoQueryOnPack onPack = new PersonHomeInfoQueryOnPack();
        onPack.setMemberID(mMemberId);
        // The query carries both ids: the member being viewed and the signed-in user.
        onPack.setMyMemberID(UserManager.getMemberId());
        // The callback gets the query's request code, which goes to BaseNetworkCallback with the
        // expected response type.
        RequestManager.getInstance().add(new PersonRequestBuilder().queryPersonHomeInfo(onPack,
                new PersonVideoListCallback(this, onPack.getRequestCode())));
    }

    final void onShowVideos(List<MemberVideo> videos) {
        // Cleared before adding, so a second response replaces the list rather than appending to
        // it.
        mVideos.clear();
        mVideos.addAll(videos);
        mLlVideoList.removeAllViews();
        // An empty list shows the empty-state text; otherwise the line is cleared.
        mTvContent.setText(mVideos.isEmpty() ? getString(R.string.kc_person_video_empty) : "");
        // Covers are 160 dp tall with an 8 dp gap below each; at density 2.0 that is 320 px and 16
        // px.
        int height = DensityUtils.dp2px(this, 160);
        for (int i = 0; i < mVideos.size(); i++) {
            ImageView cover = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.bottomMargin = DensityUtils.dp2px(this, 8);
            cover.setLayoutParams(params);
            // The video id becomes the content description, so accessibility services read it out.
            cover.setContentDescription(mVideos.get(i).videoId);
            // Each listener keeps its index i, which onPlayVideo uses as the starting page.
            cover.setOnClickListener(new PersonVideoCoverClickListener(this, i));
            Glide.with(this).load(mVideos.get(i).coverUrl)
                    .apply(GlideOptionUtil.roundedOptions(6).placeholder(R.drawable.provide_def_bg).error(R.drawable.provide_def_bg))
                    .into(cover);
            mLlVideoList.addView(cover);
        }
    }

    /**
     * 打开播放页，从点击的视频开始；加载更多时接着取这个会员的视频（类型 3）
     */
    final void onPlayVideo(int position) {
        // mVideos.size() goes in as startIndex, so the first load-more on the detail screen asks
        // for videos after those already shown: with 5 covers the next request starts at 5.
        SVideoDetailActivity.start(this, 3, mVideos.size(), mVideos, position);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; other clicks are ignored.
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
