/*
 * Small untitled dialog that shows whether a guess was right; touching outside closes it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 竞猜结果弹窗：1 猜中，0 未猜中
 */
public class GuessResultDialog extends Dialog {

    public GuessResultDialog(Context context, int guessResult) {
        super(context);
        // The title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_guess_result_dialog);
        // Below, only a guessResult of exactly 1 shows the right-guess text; 0 or any other value
        // shows the wrong-guess text.
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tvGuessResult)).setText(guessResult == 1
                ? R.string.svideo_guess_right : R.string.svideo_guess_wrong);
    }
}
