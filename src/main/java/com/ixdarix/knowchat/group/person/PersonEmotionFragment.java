/*
 * Shows the private-story section of a member's home page. initIntent decides from the Intent
 * whether the page is the viewer's own. That flag drives initListener, which makes the section
 * clickable only on one's own page. It also drives initEmotionShare, which filters out hidden
 * stories for other viewers and then shows a joined list, an empty hint or nothing.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.StoryFlagUtil;
import com.ixdarix.knowchat.common.manager.UserManager;

import java.util.ArrayList;

/**
 * 个人主页-情感（私密故事）
 */
public class PersonEmotionFragment extends BasicFragment {

    private boolean mIsMinePage;

    private LinearLayout mLlEmotionRoot;
    private TextView mTvEmotionStories;

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // True only when the logged-in member id equals the extra; a missing extra compares as not
        // equal, so the page is treated as someone else's.
        mIsMinePage = UserManager.getMemberId().equals(intent.getStringExtra("key_member_id"));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_emotion;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mLlEmotionRoot = rootView.findViewById(R.id.ll_emotion_root);
        mTvEmotionStories = rootView.findViewById(R.id.tv_emotion_stories);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 只有自己的主页可以去选择情感状态
        if (mIsMinePage) {
            mLlEmotionRoot.setOnClickListener(new EmotionClickListener(this));
        }
    }

    /**
     * 显示私密故事：自己的主页显示全部，他人的主页只显示未隐藏的
     */
    public void initEmotionShare(ArrayList<EmotionStoryBean> stories) {
        // Story names are joined with "、": stories A, B (hidden) and C give "A、B、C" on one's own
        // page and "A、C" elsewhere; a null or empty list leaves this empty.
        StringBuilder names = new StringBuilder();
        if (stories != null) {
            for (EmotionStoryBean story : stories) {
                if (!mIsMinePage && StoryFlagUtil.isStoryHidden(story.getStoryFlag())) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(story.getStoryName());
            }
        }
        // With nothing to show, one's own page still shows the section with an empty hint so it
        // can be tapped, while other members' pages hide it.
        if (names.length() > 0) {
            mLlEmotionRoot.setVisibility(View.VISIBLE);
            mTvEmotionStories.setText(names);
        } else if (mIsMinePage) {
            mLlEmotionRoot.setVisibility(View.VISIBLE);
            mTvEmotionStories.setText(R.string.kc_person_emotion_empty);
        } else {
            mLlEmotionRoot.setVisibility(View.GONE);
        }
    }
}
