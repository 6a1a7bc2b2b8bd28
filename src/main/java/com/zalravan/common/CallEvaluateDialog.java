/*
 * A rating dialog opened after the hang-up verify reply. Submitting dismisses it and passes the
 * stars to NimDialerActivity.evaluate, whose reply finishes the activity. Cancelling finishes the
 * activity without sending any evaluation.
 */
package com.zalravan.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.ixdarix.knowchat.R;

/**
 * 通话结束后的评价：给对方打 1-5 星，提交后关闭拨号页；取消则直接关闭
 */
class CallEvaluateDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final NimDialerActivity activity;
    private final RatingBar mRatingBar;

    CallEvaluateDialog(NimDialerActivity activity) {
        super(activity);
        this.activity = activity;
        setTitle(R.string.calls_evaluate_title);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        mRatingBar = new RatingBar(activity);
        mRatingBar.setId(R.id.calls_evaluate_rating);
        mRatingBar.setNumStars(5);
        mRatingBar.setStepSize(1);
        // Starts at 5 of 5 stars and moves in whole-star steps.
        mRatingBar.setRating(5);
        layout.addView(mRatingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button submit = new Button(activity);
        submit.setId(R.id.calls_evaluate_submit);
        submit.setText(R.string.calls_evaluate_submit);
        submit.setOnClickListener(this);
        layout.addView(submit);
        setContentView(layout);
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Clamped to at least 1, so a bar cleared to 0 stars is sent as 1; a rating of 3.0 is sent
        // as 3.
        activity.evaluate(Math.max(1, (int) mRatingBar.getRating()));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // dismiss in onClick does not fire this cancel listener, so finish here runs only when the
        // dialog is cancelled.
        activity.finish();
    }
}
