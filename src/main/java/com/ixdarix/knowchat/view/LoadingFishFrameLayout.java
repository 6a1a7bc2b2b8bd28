/*
 * Builds, in code, a centered progress spinner above a line of text, meant to be placed over other
 * content. Because it is clickable, it consumes clicks so they don't reach the views beneath it.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 加载中视图：转圈加一行文字，盖在内容上，显示期间拦截点击
 */
public class LoadingFishFrameLayout extends FrameLayout {

    private TextView mTvText;

    /**
     * Both shorter constructors delegate to the three-argument one, so the spinner and label are
     * built by every constructor.
     */
    public LoadingFishFrameLayout(Context context) {
        this(context, null);
    }

    public LoadingFishFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFishFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(new ProgressBar(context));
        mTvText = new TextView(context);
        // Giving the label an id lets outside code find it with findViewById.
        mTvText.setId(R.id.tv_loading_fish_text);
        mTvText.setText(R.string.loading_fish_text);
        content.addView(mTvText);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    /**
     * Returns whatever the label currently shows, including the default resource string.
     */
    public String getText() {
        return mTvText.getText().toString();
    }

    public void setText(String text) {
        mTvText.setText(text);
    }
}
