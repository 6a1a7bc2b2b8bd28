/*
 * Bottom-docked comment entry dialog. onCreateView inflates the text field and a send button that
 * starts hidden, and attaches a SendButtonTextWatcher, which the class comment says shows the
 * button only when there is text. onClick hands the trimmed text to the listener set through
 * setSendListener, then clears the field and dismisses. onStart stretches the window to full width
 * at the bottom of the screen. Without a listener, tapping send does nothing and the dialog stays
 * open.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 小视频评论输入框：有文字时才显示发送按钮
 */
public class CommentInputDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    Context mContext;
    EditText etComment;
    TextView tvSend;
    /**
     * Has to be set before the user taps send, or the text is neither sent nor cleared.
     */
    private CommentInputDialog.CommentSendListener mSendListener;

    public void setSendListener(CommentInputDialog.CommentSendListener listener) {
        mSendListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is embedded instead of shown as a dialog, hence the
        // check.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.video_comment_input_layout, container, false);
        etComment = (EditText) view.findViewById(R.id.etComment);
        tvSend = (TextView) view.findViewById(R.id.tvSend);
        // Hidden at first because the field starts empty.
        tvSend.setVisibility(View.GONE);
        etComment.addTextChangedListener(new SendButtonTextWatcher(this));
        tvSend.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists, so the gravity and size take effect.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so input that is only whitespace counts as empty and is not sent.
        String content = etComment.getText().toString().trim();
        if (content.length() > 0 && mSendListener != null) {
            mSendListener.send(content);
            etComment.setText("");
            // Allows state loss so that dismissing right after a send does not throw if the
            // activity has already saved its state.
            dismissAllowingStateLoss();
        }
    }
}
