/*
 * Wraps an inflated layout in a styled Dialog with a fluent setup. builder() creates the views and
 * the dialog, and must come first, because every setter writes to those views. Setters only record
 * which parts were used; show() runs setLayout to turn those flags into visibility, adding a
 * default title or a default confirm button when nothing was set.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 通用提示对话框：标题、内容、取消/确定两个按钮
 * <p>
 * 用法：new CommonDialog(context).builder().setMessage(..).setNegativeButton(..).setPositiveButton(..).show()；
 * 只设置了一个按钮时只显示该按钮，两个都没设置时显示一个“确定”。点击按钮先回调监听，再关闭对话框。
 */
public class CommonDialog {

    private final Context mContext;
    /**
     * These stay null until builder() runs, so calling any setter before it throws a
     * NullPointerException.
     */
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvMsg;
    private Button mBtnNeg;
    private Button mBtnPos;
    private View mLine;

    /**
     * Set by the setters and read by setLayout; they are not reset, so a part stays shown once
     * set.
     */
    private boolean mShowTitle;
    private boolean mShowMsg;
    private boolean mShowNeg;
    private boolean mShowPos;

    public CommonDialog(Context context) {
        mContext = context;
    }

    /**
     * 创建对话框，其他方法都在它之后调用
     */
    public CommonDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_common_dialog, null);
        mTvTitle = view.findViewById(R.id.tv_common_dialog_title);
        mTvMsg = view.findViewById(R.id.tv_common_dialog_msg);
        mBtnNeg = view.findViewById(R.id.btn_common_dialog_neg);
        mBtnPos = view.findViewById(R.id.btn_common_dialog_pos);
        mLine = view.findViewById(R.id.v_common_dialog_line);
        // Everything starts hidden; setLayout later reveals only what was configured.
        mTvTitle.setVisibility(View.GONE);
        mTvMsg.setVisibility(View.GONE);
        mBtnNeg.setVisibility(View.GONE);
        mBtnPos.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);

        mDialog = new Dialog(mContext, R.style.CommonDialogStyle);
        mDialog.setContentView(view);
        return this;
    }

    public CommonDialog setTitle(String title) {
        mShowTitle = true;
        mTvTitle.setText(title);
        return this;
    }

    public CommonDialog setMessage(CharSequence msg) {
        mShowMsg = true;
        mTvMsg.setText(msg);
        return this;
    }

    public CommonDialog setMessage(int resId) {
        // The resource is resolved to a String at once, so the message is not re-resolved later.
        return setMessage(mContext.getString(resId));
    }

    /**
     * 内容文字颜色（颜色资源）
     */
    public CommonDialog setMessageColor(int colorRes) {
        // Takes a color resource id, not a color value.
        mTvMsg.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public CommonDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public CommonDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 确定按钮，text 为 null 时显示“确定”
     */
    public CommonDialog setPositiveButton(String text, final View.OnClickListener listener) {
        mShowPos = true;
        // A null text falls back to the confirm string resource, which is how setLayout adds its
        // default button.
        mBtnPos.setText(text == null ? mContext.getString(R.string.common_dialog_confirm) : text);
        mBtnPos.setOnClickListener(new CommonDialogButtonListener(this, listener));
        return this;
    }

    public CommonDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setPositiveButton(mContext.getString(resId), listener);
    }

    /**
     * 取消按钮，text 为 null 时显示“取消”
     */
    public CommonDialog setNegativeButton(String text, final View.OnClickListener listener) {
        mShowNeg = true;
        // Same fallback as the positive button, using the cancel string resource.
        mBtnNeg.setText(text == null ? mContext.getString(R.string.common_dialog_cancel) : text);
        mBtnNeg.setOnClickListener(new CommonDialogButtonListener(this, listener));
        return this;
    }

    public CommonDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(mContext.getString(resId), listener);
    }

    private void setLayout() {
        // With neither a title nor a message, the default title resource is shown so the dialog is
        // not blank.
        if (!mShowTitle && !mShowMsg) {
            mTvTitle.setText(R.string.common_dialog_title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (mShowTitle) {
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (mShowMsg) {
            mTvMsg.setVisibility(View.VISIBLE);
        }
        if (!mShowPos && !mShowNeg) {
            // With no button configured, a confirm button with a null listener is added; the cast
            // selects the String overload over the int one.
            setPositiveButton((String) null, null);
        }
        mBtnPos.setVisibility(mShowPos ? View.VISIBLE : View.GONE);
        mBtnNeg.setVisibility(mShowNeg ? View.VISIBLE : View.GONE);
        // The divider between the buttons appears only when both are shown.
        mLine.setVisibility(mShowPos && mShowNeg ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // Layout is applied on each show, so changes made through the setters between shows take
        // effect the next time.
        setLayout();
        mDialog.show();
    }

    public void dismiss() {
        // Does nothing if builder() was never called.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
