/*
 * Title bar built in code, with three children. A back icon sits at the left, a single-line title
 * in the center, and a text button at the right that stays hidden until text or an icon is set.
 * The back icon closes the page by default, but only when the view's context is itself an
 * Activity; setLeftClick replaces that action. The setters change the three children directly, and
 * the getters expose the title and right views for further styling.
 */
package com.ixdarix.knowchat.view.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DensityUtils;

/**
 * 页面标题栏：左边返回按钮（默认关闭所在页面），中间标题，右边文字或图标按钮（默认隐藏）
 */
public class AppTitleView extends RelativeLayout {

    private ImageView mIvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;

    public AppTitleView(Context context) {
        this(context, null);
    }

    public AppTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp around the back icon and on both sides of the right button.
        int padding = DensityUtils.dp2px(context, 12);

        mIvLeft = new ImageView(context);
        mIvLeft.setId(R.id.atv_left);
        mIvLeft.setImageResource(R.drawable.atv_back);
        mIvLeft.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mIvLeft, leftParams);
        // A context that only wraps an Activity, rather than being one, gets no default back
        // action.
        if (context instanceof Activity) {
            mIvLeft.setOnClickListener(new TitleBackClickListener((Activity) context));
        }

        mTvTitle = new TextView(context);
        mTvTitle.setId(R.id.atv_title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setTextColor(0xFF333333);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centered in the whole bar, not in the space between the side views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTvTitle, titleParams);

        mTvRight = new TextView(context);
        mTvRight.setId(R.id.atv_right);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvRight.setTextColor(0xFF333333);
        mTvRight.setGravity(Gravity.CENTER);
        mTvRight.setPadding(padding, 0, padding, 0);
        // Hidden until setRightText or setRightIcon shows it.
        mTvRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mTvRight, rightParams);

        // A minHeight given in layout XML is kept; otherwise the bar is at least 48 dp tall.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(DensityUtils.dp2px(context, 48));
        }
    }

    public TextView getTitleTv() {
        return mTvTitle;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setLeftIcon(int resId) {
        mIvLeft.setImageResource(resId);
    }

    public void setLeftClick(View.OnClickListener listener) {
        // Replaces the default back action.
        mIvLeft.setOnClickListener(listener);
    }

    public TextView getRightBtn() {
        return mTvRight;
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        // Setting text also shows the button.
        mTvRight.setVisibility(VISIBLE);
    }

    /**
     * 右边按钮显示为图标
     */
    public void setRightIcon(int resId) {
        // Draws the icon as the left compound drawable of the TextView, so any text already set
        // stays beside it.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        mTvRight.setVisibility(VISIBLE);
    }

    public void setRightClick(View.OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }
}
