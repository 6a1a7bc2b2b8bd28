/*
 * Builds a price picker dialog in code each time show is called. It has one clickable row per
 * interval, a charge-info link, and cancel and confirm buttons. The class itself is the click
 * listener for the price rows, and select stores the chosen row's label for confirm to pass on.
 * Set the title, unit and listeners before show, because their values are read only while the view
 * is built.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 接听价格选择框：列出价格区间，高于角色最高价的价格不可选，"0" 显示为 "免费"；
 * 确定时把选中的价格（或 "免费"）交给 OnPriceSelectListener
 */
public class NotPassClickListener implements View.OnClickListener {

    /** 查看收费标准 */
    public interface OnChargeClickListener {
        void showChargeDialog();
    }

    public interface OnPriceSelectListener {
        void onPriceSelected(String price);

        void onCancel();
    }

    private static final String FREE = "免费";

    private final Context mContext;
    private final List<String> mIntervals;
    private final String mDefaultPrice;
    /**
     * Parsed once in the constructor. A value of zero or below means there is no cap, so every
     * interval can be selected.
     */
    private final int mRoleMaxPrice;
    private String mTitleText = "";
    private String mUnitText = "";
    private OnChargeClickListener mChargeListener;
    private OnPriceSelectListener mPriceListener;
    private Dialog mDialog;
    private final List<TextView> mItems = new ArrayList<>();
    /**
     * Holds the label text of the chosen row, so a free row yields the free label rather than the
     * interval string. It stays null until some row is selected.
     */
    private String mSelected;

    public NotPassClickListener(Context context, List<String> intervals, String defaultPrice, String roleMaxPrice) {
        mContext = context;
        mIntervals = intervals;
        mDefaultPrice = defaultPrice;
        mRoleMaxPrice = NumberUtils.toInt(roleMaxPrice);
    }

    public void setTitleText(String title) {
        mTitleText = title;
    }

    public void setUnitText(String unit) {
        mUnitText = unit;
    }

    public void setOnChargeListener(OnChargeClickListener listener) {
        mChargeListener = listener;
    }

    public void setOnPriceSelectListener(OnPriceSelectListener listener) {
        mPriceListener = listener;
    }

    public void show() {
        mDialog = new Dialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(30, 30, 30, 30);

        TextView title = new TextView(mContext);
        title.setText(mTitleText);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        TextView unit = new TextView(mContext);
        unit.setText(mUnitText);
        unit.setTextColor(Color.GRAY);
        root.addView(unit);

        // Cleared first so rows from an earlier show are not kept or highlighted.
        mItems.clear();
        for (String interval : mIntervals) {
            TextView item = new TextView(mContext);
            // Any interval that parses to zero or less is shown as free. For example, "0" becomes
            // the free label while "30" stays "30".
            String label = NumberUtils.toInt(interval) <= 0 ? FREE : interval;
            item.setText(label);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 16, 0, 16);
            // 高于角色最高价的价格不可选
            item.setEnabled(mRoleMaxPrice <= 0 || NumberUtils.toInt(interval) <= mRoleMaxPrice);
            // With a role maximum of 50, an interval of 60 is disabled and drawn light gray, while
            // 50 and below stay enabled. A maximum of 0 enables all rows.
            item.setTextColor(item.isEnabled() ? Color.BLACK : Color.LTGRAY);
            item.setClickable(true);
            item.setOnClickListener(this);
            mItems.add(item);
            root.addView(item);
            // The default is matched against the raw interval string and preselected only if that
            // row is enabled. A default above the cap therefore leaves nothing selected.
            if (interval.equals(mDefaultPrice) && item.isEnabled()) {
                select(item);
            }
        }

        TextView charge = new TextView(mContext);
        charge.setText("收费标准");
        charge.setTextColor(Color.BLUE);
        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChargeListener != null) {
                    mChargeListener.showChargeDialog();
                }
            }
        });
        root.addView(charge);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setPadding(20, 20, 40, 20);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mPriceListener != null) {
                    mPriceListener.onCancel();
                }
            }
        });
        TextView confirm = new TextView(mContext);
        confirm.setText("确定");
        confirm.setPadding(40, 20, 20, 20);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until a row is selected, and the dialog stays open.
                if (mSelected == null) {
                    return;
                }
                mDialog.dismiss();
                if (mPriceListener != null) {
                    mPriceListener.onPriceSelected(mSelected);
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);

        mDialog.setContentView(root);
        mDialog.show();
    }

    /**
     * 点击某个价格：选中它
     */
    @Override
    public void onClick(View v) {
        // Disabled rows are ignored, so a price above the cap cannot be chosen by tapping.
        if (v.isEnabled()) {
            select((TextView) v);
        }
    }

    /**
     * Clears every row's highlight before highlighting the tapped one, which keeps a single
     * visible selection.
     */
    private void select(TextView item) {
        for (TextView t : mItems) {
            t.setBackgroundColor(Color.TRANSPARENT);
        }
        item.setBackgroundColor(Color.parseColor("#FFE0EA"));
        mSelected = item.getText().toString();
    }
}
