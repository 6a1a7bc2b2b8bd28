/*
 * Shows a notice screen made of a five-page ViewPager under a MagicIndicator tab strip, plus a
 * guard-rank button, a contact-list button with its own red dot, and a status-bar placeholder.
 * BasicFragment's hooks set it up: initView builds the pager and indicator, initData fits the
 * placeholder, initListener attaches click and page listeners, and initAction registers the
 * red-dot broadcast. Each ACTION_NOTICE_RED_DOT broadcast drives onReceiverAction, which reads
 * NotifyManager and updates the activity's badge, the call tab's dot and the contact dot.
 * Visibility and resume callbacks clear unread state in NotifyManager, and onStop cancels requests
 * held under CANCEL_TAG.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.DynamicFragment;
import com.ixdarix.knowchat.activity.accompany.nearby.NearbyPeopleFragment;
import com.ixdarix.knowchat.activity.notice.CallRecordsFragment;
import com.ixdarix.knowchat.activity.notice.NoticeLobbyFragment;
import com.ixdarix.knowchat.activity.notice.guardlist.GuardListFragment;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.common.adapter.TitleNavigatorAdapter;
import com.ixdarix.knowchat.common.manager.NotifyManager;
import com.ixdarix.knowchat.common.manager.PauseChoiceListener;
import com.ixdarix.knowchat.request.RequestManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NoticeFragment extends BasicFragment {

    /**
     * 取消TAG
     */
    public final static String CANCEL_TAG = "NoticeFragment";

    /** 守护榜入口 */
    private ImageView mIvGuardRank;

    /** 通讯录 */
    private ImageView mIvContactList;

    /**
     * Red dot over the contact-list button, shown or hidden on each red-dot broadcast according to
     * NotifyManager.hasContactNotice.
     */
    private ImageView mIvContactListRedDot;

    /** 状态栏占位 */
    private View mViewNoticeBarHolder;

    /**
     * 消息界面
     */
    private static final int POSITION_NOTICE = 0;
    /**
     * 通话界面
     */
    public static final int POSITION_CALL = 1;
    /**
     * 通话界面
     */
    private CallRecordsFragment mCallRecordFragment;
    /**
     * Created and cached by getItem for page 0, so onHiddenChanged can forward visibility to it
     * only once the pager has built it.
     */
    private NoticeLobbyFragment mNoticeLobbyFragment;

    /**
     * 顶部的标题
     */
    private String[] mTitles = {"消息", "通话", "附近", "动态", "守护"};
    private ViewPager mVpNotice;
    private TitlePagerAdapter mAdapter;
    /**
     * Kept in a field so onReceiverAction can reach the call tab's dot through getRedDotView(1);
     * index 1 must stay the call page, matching POSITION_CALL.
     */
    TitleNavigatorAdapter mNavigatorAdapter;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mViewNoticeBarHolder = rootView.findViewById(R.id.view_notice_bar_holder);
        mIvGuardRank = rootView.findViewById(R.id.iv_guard_rank);
        mIvContactList = rootView.findViewById(R.id.iv_contact_list);
        mIvContactListRedDot = rootView.findViewById(R.id.iv_contact_list_red_dot);

        mVpNotice = rootView.findViewById(R.id.vpNotice);
        mAdapter = new TitlePagerAdapter(getChildFragmentManager());
        // initMagicIndicator runs after this because it binds both the navigator adapter and the
        // indicator to mVpNotice, which must already exist.
        mVpNotice.setAdapter(mAdapter);

        initMagicIndicator(rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        PauseChoiceListener.fitStatusBar(mViewNoticeBarHolder);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both listener classes are handed this fragment; VideoInfoSuccessListener handles
        // guard-rank taps and VideoInfoErrorListener receives page changes.
        mIvGuardRank.setOnClickListener(new VideoInfoSuccessListener(this));
        mIvContactList.setOnClickListener(new ContactListClickListener(this));
        mVpNotice.addOnPageChangeListener(new VideoInfoErrorListener(this));
    }

    @Override
    protected void initAction() {
        super.initAction();
        registerAction(BroadcastActions.ACTION_NOTICE_RED_DOT);
    }

    @Override
    public void onReceiverAction(Context context, Intent intent) {
        super.onReceiverAction(context, intent);
        String action = intent.getAction();
        if (BroadcastActions.ACTION_NOTICE_RED_DOT.equals(action)) {
            // The extra defaults to false, so a broadcast without it hides the badge; message 102
            // carries a visibility value, where 0 equals View.VISIBLE.
            if (intent.getBooleanExtra("show_red_dot", false)) {
                ((MainFrameActivity) getActivity()).sendMessage(102, 0);
            } else {
                ((MainFrameActivity) getActivity()).sendMessage(102, View.INVISIBLE);
            }
            // While the call page is current its dot is left untouched, since onResume clears the
            // call-record notice there; on any other page the dot mirrors hasCallRecordNotice.
            if (mVpNotice.getCurrentItem() != POSITION_CALL ) {
                if (NotifyManager.getInstance().hasCallRecordNotice()) { //通话
                    mNavigatorAdapter.getRedDotView(1).setVisibility(View.VISIBLE);
                } else {
                    mNavigatorAdapter.getRedDotView(1).setVisibility(View.GONE);
                }
            }
            if (NotifyManager.getInstance().hasContactNotice()) {
                mIvContactListRedDot.setVisibility(View.VISIBLE);
            } else {
                mIvContactListRedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * getCount and getPageTitle read mTitles, so the titles array and the position branches in
     * getItem must stay in step.
     */
    class TitlePagerAdapter extends FragmentStatePagerAdapter {
        public TitlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * Pages 0 and 1 are built once and kept in fields so other callbacks can reach them; pages
         * 2 to 4 come from each class's own factory. With five titles the null branch is not
         * reached, but a sixth title without a branch would hand null to the pager.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == POSITION_NOTICE) {
                if (mNoticeLobbyFragment == null) {
                    mNoticeLobbyFragment = new NoticeLobbyFragment();
                }
                return mNoticeLobbyFragment;
            } else if (position == POSITION_CALL) {
                if (mCallRecordFragment == null) {
                    mCallRecordFragment = new CallRecordsFragment();
                }
                return mCallRecordFragment;
            } else if (position == 2) {
                return NearbyPeopleFragment.getInstance();
            } else if (position == 3) {
                return DynamicFragment.getInstance(0);
            } else if (position == 4) {
                return GuardListFragment.newInstance();
            }
            return null;
        }
    }

    private void initMagicIndicator(View view) {
        MagicIndicator indicator = view.findViewById(R.id.noticeMagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        mNavigatorAdapter = new TitleNavigatorAdapter(mTitles,1.3f,1.0f);
        mNavigatorAdapter.bindViewPager(mVpNotice);
        commonNavigator.setAdapter(mNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A GuessSubmitListener built from this fragment serves as the divider drawable, drawn
        // between titles because SHOW_DIVIDER_MIDDLE is set.
        titleContainer.setDividerDrawable(new GuessSubmitListener(this));
        // Forwards the pager's scroll and selection events to the indicator so its highlight
        // follows swipes.
        ViewPagerHelper.bind(indicator, mVpNotice);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Child fragments are not told when this fragment is hidden or shown, so the lobby page
        // gets the event directly; the null check covers the case where getItem has not built it
        // yet.
        if (!hidden) {  //显示
            if (mNoticeLobbyFragment != null) {
                mNoticeLobbyFragment.onHiddenChanged(hidden);
            }
            // updateNoticeState gets false here, and true in onResume when the call page is not
            // current.
            NotifyManager.getInstance().updateNoticeState(false);
            // 看到消息页即清除消息红点
            NotifyManager.getInstance().clearUnreadCount(NotifyManager.TYPE_MESSAGE);
            ((MainFrameActivity) getActivity()).sendMessage(MainFrameActivity.MSG_REFRESH_NOTICE, View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mCallRecordFragment is only assigned by getItem; pages restored by the pager skip
        // getItem, so it may still be null here.
        if (mVpNotice.getCurrentItem() == POSITION_CALL ) {
            if (mCallRecordFragment != null) {
                mCallRecordFragment.setUserVisibleHint(true);
            }
            // Resuming on the call page clears the call-record notice, which matches
            // onReceiverAction leaving the call dot alone there.
            NotifyManager.getInstance().clearCallRecordNotice();
        } else {
            NotifyManager.getInstance().updateNoticeState(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops every pending request RequestManager holds under CANCEL_TAG once the fragment
        // stops.
        RequestManager.getInstance().cancelAll(CANCEL_TAG);
    }

    @Override
    protected boolean isNeedBroadcast() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.mainframe_notice_fragment;
    }

}
