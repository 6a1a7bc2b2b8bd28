/*
 * Plays a list of short videos in a vertical pager, one SVideoPlayFragment per page, and fetches
 * more as the user nears the end. The list, start position, paging offset and feed type come from
 * the extras set by start. loadMore sends a request through SVideoListManager, and onVideosLoaded
 * appends the results, stores the new offset and refreshes the pager. Play fragments call back
 * through SVideoCallback to close the screen, delete a video or open the comment list in
 * flCommentContainer, and onDestroy cancels requests registered under this activity.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoListRequest;
import com.ixdarix.knowchat.event.AdapterNotifyEvent;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.view.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 小视频详情：从列表点开，竖向翻页播放，到最后三个时加载更多（类型 1 推荐、2 城市、3 某会员）
 */
public class SVideoDetailActivity extends BaseFragmentActivity implements SVideoCommentView.SVideoCallback,
        SVideoListManager.VideoListListener {

    /**
     * More is loaded once the selected position is among the last three: with 10 videos, positions
     * 7 to 9 trigger it.
     */
    private static final int LOAD_MORE_INDEX = 3;

    /**
     * Feed type: 2 by region, 3 by member, any other value by recommendation; defaults to 1.
     */
    int mType;
    /**
     * Offset the next request starts from, replaced by the value each response returns.
     */
    int mStartIndex;
    int mCurPosition;
    /**
     * Highest position that has already started a load, so going back or reselecting does not
     * repeat the request; -1 lets the first qualifying position through.
     */
    int notifyPosition = -1;
    /**
     * Shared with the pager adapter; any append or removal has to be followed by
     * notifyDataSetChanged.
     */
    ArrayList<MemberVideo> mMemberVideos;
    VerticalViewPager mViewPager;
    DetailAdapter mAdapter;
    private String mMemberId;

    public static void start(Context context, int type, int startIndex, ArrayList<MemberVideo> videoList, int position) {
        Intent intent = new Intent(context, SVideoDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("startIndex", startIndex);
        intent.putParcelableArrayListExtra("videoList", videoList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svideo_detail);
        mMemberId = PreferenceStore.getString(PrefKeys.MEMBER_ID);
        mType = getIntent().getIntExtra("type", 1);
        mStartIndex = getIntent().getIntExtra("startIndex", 0);
        mCurPosition = getIntent().getIntExtra("position", 0);
        // A missing extra gives null, which is replaced by an empty list so size checks and the
        // adapter still work.
        mMemberVideos = getIntent().getParcelableArrayListExtra("videoList");
        if (mMemberVideos == null) {
            mMemberVideos = new ArrayList<>();
        }
        mViewPager = findView(R.id.vpSVideoDetail);
        // Keeps two pages alive on each side of the current one, so neighbouring videos are ready.
        mViewPager.setOffscreenPageLimit(2);
        mAdapter = new DetailAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Set before the listener is added, so this jump is not reported to DetailPageListener.
        mViewPager.setCurrentItem(mCurPosition);
        mViewPager.addOnPageChangeListener(new DetailPageListener(this));
        // 从最后几个封面点开时，起始项即已到加载位置
        loadMore(mCurPosition);
    }

    /**
     * 加载更多
     */
    final void loadMore(int position) {
        // Example with 10 videos: position 6 returns early; position 8 loads, and after that 7 or
        // 8 return because they are not above notifyPosition 8.
        if (position < mMemberVideos.size() - LOAD_MORE_INDEX || position <= notifyPosition) {
            return;
        }
        // Recorded before the request, so pages selected while it is in flight send nothing; after
        // a failed request, only a higher position tries again.
        notifyPosition = position;
        VideoListRequest request;
        String which;
        if (mType == 2) {
            // The region feed reads province and city from static fields of SVideoListManager, so
            // those must be set first.
            request = new VideoListRequest(mMemberId, mStartIndex, SVideoListManager.province, SVideoListManager.cityCode);
            which = "Region";
        } else if (mType == 3) {
            // The member feed takes the member id from the first video, so this branch needs a
            // non-empty list.
            request = new VideoListRequest(mMemberVideos.get(0).memberId, mStartIndex);
            which = "Member";
        } else {
            request = new VideoListRequest(mMemberId, mStartIndex);
            which = "Recommend";
        }
        // The same feed name picks both the URL and the parameters, and this activity receives the
        // result as the listener.
        SessionConfigRequest sessionConfigRequest = SVideoListManager.getInstance().request(mType,
                request.buildUrl(which), request.buildParams(which), this);
        // Added with this activity as the second argument, the same object that onDestroy passes
        // to cancelAll.
        RequestManager.getInstance().add(sessionConfigRequest, this);
    }

    @Override
    public void onVideosLoaded(int startIndex, String referenceId, ArrayList<MemberVideo> videos) {
        // The offset is taken even from an empty response, so the next load starts where the
        // server says.
        mStartIndex = startIndex;
        if (videos != null && videos.size() > 0) {
            mMemberVideos.addAll(videos);
            // Because getItemPosition returns POSITION_NONE, this rebuilds the existing pages as
            // well as adding the new ones.
            mAdapter.notifyDataSetChanged();
            // Posts notifyPosition, the position that started this load, to EventBus subscribers.
            EventBus.getDefault().post(new AdapterNotifyEvent(notifyPosition));
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onDelete(MemberVideo video) {
        // Removed by equals on MemberVideo; if no equal item is found, the list is left as it was.
        mMemberVideos.remove(video);
        // Closing when nothing is left avoids showing a pager with no pages.
        if (mMemberVideos.isEmpty()) {
            finish();
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentDialog(String videoId, String receiverId, long commentNum,
                                  SVideoCommentView.CommentNumChangeListener commentNumChangeListener) {
        VideoCommentDialogFragment fragment = VideoCommentDialogFragment.getInstance(videoId, receiverId, commentNum);
        fragment.setOnCommentNumChangeListener(commentNumChangeListener);
        // The fragment is added over the pager rather than replacing it; allowing state loss keeps
        // the commit from throwing after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().add(R.id.flCommentContainer, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under this activity, matching the add in loadMore.
        RequestManager.getInstance().cancelAll(this);
    }

    /**
     * 每页一个播放页（无类型：显示返回按钮）
     */
    class DetailAdapter extends FragmentStatePagerAdapter {
        DetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every page receives the opening position mCurPosition alongside its own position,
            // plus the video at its index.
            return SVideoPlayFragment.getInstance(mCurPosition, position, mMemberVideos.get(position), false);
        }

        @Override
        public int getCount() {
            return mMemberVideos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every fragment as changed makes notifyDataSetChanged recreate pages, so a
            // deletion or insertion never leaves an old video on a shifted page.
            return POSITION_NONE;
        }
    }
}
