/*
 * Read-only screen listing the current member's private stories. onCreate sets up the title and
 * back button, then queues a private-story browse request for UserManager's member ID.
 * EmotionBrowseCallback passes the result to onShowStories, which joins the names into one text
 * block.
 */
package com.ixdarix.knowchat.group.emotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.StoryFlagUtil;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.person.PersonRequestBuilder;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;
import com.ixdarix.knowchat.request.RequestManager;

import java.util.List;

/**
 * 情感状态：列出自己的私密故事（隐藏的标注“仅自己可见”）
 */
public class SelectEmotionActivity extends BaseActivity {

    TextView mTvContent;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectEmotionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_person_emotion_title);
        // The activity itself is the click listener; onClick reacts only to the back icon.
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        mTvContent = findViewById(R.id.tv_simple_content);

        PrivateStoryBrowseOnPack onPack = new PrivateStoryBrowseOnPack();
        onPack.setMemberID(UserManager.getMemberId());
        RequestManager.getInstance().add(new PersonRequestBuilder().browsePrivateStory(onPack,
                new EmotionBrowseCallback(this, onPack.getRequestCode())));
    }

    /**
     * Names go one per line, with the hidden marker appended where the flag says hidden. E.g.
     * stories A (hidden) and B give A plus the marker, a newline, B and a trailing newline that
     * trim removes.
     */
    final void onShowStories(List<EmotionStoryBean> stories) {
        StringBuilder text = new StringBuilder();
        for (EmotionStoryBean story : stories) {
            text.append(story.getStoryName());
            if (StoryFlagUtil.isStoryHidden(story.getStoryFlag())) {
                text.append(getString(R.string.kc_person_emotion_hidden));
            }
            text.append('\n');
        }
        // An empty list leaves the builder empty, so the empty-state string is shown instead.
        mTvContent.setText(text.length() > 0 ? text.toString().trim() : getString(R.string.kc_person_emotion_empty));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
