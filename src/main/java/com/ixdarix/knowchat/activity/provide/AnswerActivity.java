/*
 * Runs a quiz one subject at a time. It shows the subject's options as buttons, and a tap submits
 * that option. AnswerSubmitListener advances on success, while it and AnswerSubmitErrorListener
 * re-enable the buttons on failure. mIndex is the shared position read by showSubject,
 * submitAnswer and onAnswered. When the activity is destroyed, its pending requests are cancelled
 * and the home dialog queue moves on.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.MainDialogManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.SubjectAnswerRequest;
import com.ixdarix.knowchat.entity.SubjectContent;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.ArrayList;

/**
 * 应答题：逐题显示题目与答案选项，选中后提交，提交成功进入下一题，答完关闭；
 * 关闭后显示首页弹框队列的下一项
 */
public class AnswerActivity extends Activity {

    /**
     * Filled from the "SubjectContents" extra.
     */
    ArrayList<SubjectContent> mSubjects;
    /**
     * 0-based index of the subject being shown and answered.
     */
    int mIndex = 0;
    private TextView mTvProgress;
    private TextView mTvTitle;
    private LinearLayout mLlOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        mTvProgress = (TextView) findViewById(R.id.tv_answer_progress);
        mTvTitle = (TextView) findViewById(R.id.tv_answer_title);
        mLlOptions = (LinearLayout) findViewById(R.id.ll_answer_options);
        mSubjects = getIntent().getParcelableArrayListExtra("SubjectContents");
        // Finishing before showSubject means get(0) is never called on an empty list. onDestroy
        // still runs and shows the next queued dialog.
        if (mSubjects == null || mSubjects.isEmpty()) {
            finish();
            return;
        }
        showSubject();
    }

    final void showSubject() {
        SubjectContent subject = mSubjects.get(mIndex);
        // With 3 subjects, the first one reads "1/3".
        mTvProgress.setText((mIndex + 1) + "/" + mSubjects.size());
        mTvTitle.setText(subject.title);
        // Clears the previous subject's buttons before adding the new ones.
        mLlOptions.removeAllViews();
        for (String option : subject.getOptions()) {
            Button button = new Button(this);
            button.setText(option);
            // Each listener holds its own option text, which becomes the submitted answer.
            button.setOnClickListener(new AnswerOptionClickListener(this, option));
            mLlOptions.addView(button);
        }
    }

    final void submitAnswer(String answer) {
        // Disables the buttons while the request is out, so a second tap cannot submit again. Only
        // a failure re-enables them.
        setOptionsEnabled(false);
        // Sends the answer for the subject at mIndex, which must not move until the reply arrives.
        SubjectAnswerRequest answerRequest = new SubjectAnswerRequest(UserManager.getMemberId(), mSubjects.get(mIndex).subjectId, answer);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, answerRequest.getUrl(),
                new AnswerSubmitListener(this), new AnswerSubmitErrorListener(this), null);
        request.setBody(answerRequest.getBody());
        RequestManager.getInstance().add(request, this);
    }

    /** 提交成功：下一题，答完关闭 */
    final void onAnswered() {
        // With 3 subjects, answering index 2 makes mIndex 3, which is not less than 3, so the
        // activity finishes.
        mIndex++;
        if (mIndex < mSubjects.size()) {
            showSubject();
        } else {
            finish();
        }
    }

    final void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < mLlOptions.getChildCount(); i++) {
            mLlOptions.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending submits first, so no listener runs after the activity is gone.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
        // Runs after the base teardown on every destroy, including the early finish when there are
        // no subjects.
        MainDialogManager.showNext();
    }
}
