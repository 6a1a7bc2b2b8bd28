/*
 * Read-only page that shows the phone number stored under PrefKeys.PHONE_NUM, or a none-bound
 * message when no number is stored. It has a back button that finishes the activity.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;

/**
 * 账号绑定：显示已绑定的手机号
 */
public class AccountBindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_setup_account_bind);
        // The number is read once in onCreate, so one bound while this page is open appears only
        // after the page is reopened.
        String phone = PreferenceStore.getString(PrefKeys.PHONE_NUM);
        TextView content = (TextView) findViewById(R.id.tv_simple_content);
        // Both null and an empty string count as no binding.
        if (TextUtils.isEmpty(phone)) {
            content.setText(R.string.kc_account_bind_none);
        } else {
            content.setText(getString(R.string.kc_account_bind_phone, phone));
        }
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
