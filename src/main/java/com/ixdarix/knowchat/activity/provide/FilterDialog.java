/*
 * Dialog with three radio groups: gender, call type and price. getFilterParams turns the checked
 * button ids into the strings sent to the list. confirm closes the dialog and passes those params
 * to the listener given at construction.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioGroup;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.FilterParams;

/**
 * 首页筛选框：性别、通话方式、价格；“不限”以 All / 0 传给列表，确定后回调 FilterConfirmListener
 */
public class FilterDialog extends Dialog {

    public interface FilterConfirmListener {
        void onFilterConfirm(FilterParams filterParams);
    }

    /**
     * May be null; confirm then only closes the dialog.
     */
    final FilterConfirmListener mListener;
    final RadioGroup rgGender;
    final RadioGroup rgCallType;
    final RadioGroup rgPrice;

    public FilterDialog(Context context, FilterConfirmListener listener) {
        super(context, R.style.CommonDialogStyle);
        mListener = listener;
        setContentView(R.layout.dialog_provide_filter);
        rgGender = (RadioGroup) findViewById(R.id.rg_filter_gender);
        rgCallType = (RadioGroup) findViewById(R.id.rg_filter_call_type);
        rgPrice = (RadioGroup) findViewById(R.id.rg_filter_price);
        findViewById(R.id.btn_filter_confirm).setOnClickListener(new FilterConfirmClickListener(this));
    }

    /** 当前选中的筛选条件 */
    public FilterParams getFilterParams() {
        FilterParams params = new FilterParams();
        int gender = rgGender.getCheckedRadioButtonId();
        // Any id other than the male or female buttons, including -1 when nothing is checked, maps
        // to "All".
        params.gender = gender == R.id.rb_filter_gender_male ? "Male" : gender == R.id.rb_filter_gender_female ? "Female" : "All";
        int callType = rgCallType.getCheckedRadioButtonId();
        // Uses the same rule as gender: only the video and audio buttons map to their own values.
        params.callType = callType == R.id.rb_filter_call_video ? "Video" : callType == R.id.rb_filter_call_audio ? "Audio" : "All";
        int price = rgPrice.getCheckedRadioButtonId();
        // The low, middle and high buttons map to "1", "2" and "3". Anything else, including no
        // selection, maps to "0".
        params.priceRange = price == R.id.rb_filter_price_low ? "1" : price == R.id.rb_filter_price_middle ? "2" : price == R.id.rb_filter_price_high ? "3" : "0";
        return params;
    }

    final void confirm() {
        // Dismisses first; the selection is still read afterwards, since the radio groups are
        // unchanged by dismissing.
        dismiss();
        if (mListener != null) {
            mListener.onFilterConfirm(getFilterParams());
        }
    }
}
