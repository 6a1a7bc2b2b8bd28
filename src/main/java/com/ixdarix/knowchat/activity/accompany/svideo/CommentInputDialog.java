/*
 * Bottom-anchored, full-width dialog for typing a guess; the send button hands the trimmed text to
 * a CommentSendListener, clears the field and closes the dialog.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.KeyboardUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 竞猜评论输入框
 * */
public class CommentInputDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private EditText inputView;
    private TextView sendView;
    private CommentSendListener listener;

    public CommentInputDialog(Context context,CommentSendListener listener) {
        super(context);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_guess_input_layout);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The transparent window background removes the default dialog frame, so only the layout
        // itself shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);

        this.context = context;
        this.listener = listener;

        inputView = (EditText) findViewById(R.id.etComment);
        sendView = (TextView) findViewById(R.id.tvSend);
        sendView.setOnClickListener(this);
        inputView.setOnKeyListener(new CommentInputKeyListener(this));
    }

    @Override
    public void show() {
        super.show();
        // Each showing starts with an empty field and raises the keyboard for it.
        inputView.setText("");
        KeyboardUtil.showKeyboard(inputView);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the input view is still attached to the window.
        KeyboardUtil.hideKeyboard(inputView);
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tvSend) {
            String send = inputView.getText().toString().trim();
            if (StringUtils.isNotEmpty(send)) {
                // With no listener the text is kept and the dialog stays open.
                if (listener != null) {
                    listener.send(send);
                    inputView.setText("");
                    dismiss();
                }
            } else {
                // Empty or whitespace-only input only shows a prompt toast.
                ToastUtils.show(context, "输入谜底");
            }
        }
        // Runs for every click, after the send handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface CommentSendListener {
        void send(String comment);
    }
}
