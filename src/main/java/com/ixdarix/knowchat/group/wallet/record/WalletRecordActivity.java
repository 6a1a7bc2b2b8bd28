/*
 * Hosts WalletRecordFragment under a title bar whose title also toggles the record-type panel.
 * Callers open it through one of the start methods, optionally passing a record index that the
 * fragment reads in initIntent. The fragment in turn drives the title text and its selected state
 * through setTitle and setTitleSelected.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.view.title.AppTitleView;

public class WalletRecordActivity extends KcTitleActivity {


    /**
     * Extra key for the initial record index; its values are the INDEX_ constants in
     * WalletRecordFragment, and a missing extra falls back to INDEX_INCOME_RECORD.
     */
    public static final String EXTRA_RECORD_INDEX = "record_index";

    WalletRecordFragment mRecordFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletRecordActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int initRecordIndex) {
        Intent intent = new Intent(context, WalletRecordActivity.class);
        intent.putExtra(EXTRA_RECORD_INDEX,initRecordIndex);
        context.startActivity(intent);
    }


    @Override
    protected Fragment createFragment() {
        // Keeps the instance so TitleClickListener can reach it.
        mRecordFragment = WalletRecordFragment.newInstance();
        return mRecordFragment;
    }

    @Override
    protected void initTitle(AppTitleView appTitleView) {
        super.initTitle(appTitleView);
        TextView tvTitle = appTitleView.getTitleTv();
        Drawable spinnerDrawable = ContextCompat.getDrawable(this, R.drawable.bucket_show_hide_selector);
        tvTitle.setCompoundDrawablePadding(DensityUtils.dp2px(this, 5.0F));
        // Places the state drawable after the text, 5 dp away, and makes the title clickable.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, spinnerDrawable, null);
        tvTitle.setOnClickListener(new TitleClickListener(this));
    }

    public void setTitleSelected(boolean selected) {
        TextView tvRight = getAppTitleView().getTitleTv();
        tvRight.setSelected(selected);
    }

    public void setTitle(String title){
        getAppTitleView().getTitleTv().setText(title);
    }






}
