/*
 * Shows text that collapses to four lines, with a toggle button, when it runs longer. The text and
 * button children are found after inflation. Each measure pass decides the line limit and the
 * button's label and visibility from the current collapsed flag.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 可展开的文字：超过 {@link #MAX_COLLAPSED_LINES} 行时收起，并显示“全文/收起”按钮。
 * 布局中须含 id 为 expandable_text 的文字和 expand_collapse 的按钮。
 */
public class ExpandableTextView extends LinearLayout {

    /** 收起时显示的行数 */
    public static final int MAX_COLLAPSED_LINES = 4;

    private TextView mTextView;
    private TextView mButton;
    private boolean mCollapsed = true;

    /**
     * Only the XML constructor exists, so the view must be inflated with its two children in
     * place.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
    }

    /** 设置文字，重新收起 */
    public void setText(CharSequence text) {
        mCollapsed = true;
        mTextView.setText(text);
        requestLayout();
    }

    /** 展开或收起 */
    public void toggle() {
        mCollapsed = !mCollapsed;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先不限行数量出全文的行数，再决定是否收起
        mTextView.setMaxLines(Integer.MAX_VALUE);
        mButton.setVisibility(View.GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass measures with unlimited lines, so getLineCount gives the full text's
        // count. Text of four lines or fewer returns early with the button hidden; for example,
        // three lines stops here.
        if (mTextView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setVisibility(View.VISIBLE);
        mButton.setText(mCollapsed ? R.string.dynamic_expand : R.string.dynamic_collapse);
        // Measured again because the max line count and the button's visibility changed after the
        // first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
