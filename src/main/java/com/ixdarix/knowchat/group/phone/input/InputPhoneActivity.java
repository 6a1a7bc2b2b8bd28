/*
 * Collects a phone number and hands it to SmsCodeActivity. initViews reads the SMS code type and
 * an optional prefilled number from the Intent. bindListeners wires the next-step button to
 * NextStepClickListener, which calls nextStep. nextStep validates the number, forwards the type
 * and number, and closes this screen.
 */
package com.ixdarix.knowchat.group.phone.input;

import android.content.Intent;
import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.LoginExtraKeys;
import com.ixdarix.knowchat.common.manager.SmsExtraKeys;
import com.ixdarix.knowchat.group.sms.code.SmsCodeActivity;
import com.ixdarix.knowchat.utils.InputValidator;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 输入手机号页面：验证码登录/注册、找回密码（默认）的第一步，下一步进入验证码页面
 */
public class InputPhoneActivity extends KcBasicMvpActivity {

    EditText mEtPhone;
    private String mSmsCodeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_phone;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter: this screen makes no requests of its own.
        return null;
    }

    @Override
    protected void initViews() {
        mEtPhone = (EditText) findViewById(R.id.et_input_phone);
        Intent intent = getIntent();
        mSmsCodeType = intent.getStringExtra(SmsExtraKeys.SMS_CODE_TYPE);
        // A missing or empty type falls back to password reset, so SmsCodeActivity always gets a
        // non-empty type from here and never applies its own code-login default.
        if (StringUtils.isEmpty(mSmsCodeType)) {
            mSmsCodeType = SmsExtraKeys.SOURCE_RESET_PASSWORD;
        }
        String phoneNum = intent.getStringExtra(LoginExtraKeys.PHONE_NUM);
        if (StringUtils.isNotEmpty(phoneNum)) {
            mEtPhone.setText(phoneNum);
            // Places the cursor after the prefilled digits.
            mEtPhone.setSelection(phoneNum.length());
        }
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tv_next_step).setOnClickListener(new NextStepClickListener(this));
    }

    /**
     * 手机号合法时进入验证码页面
     */
    void nextStep() {
        String phoneNum = mEtPhone.getText().toString().trim();
        if (!InputValidator.checkPhone(this, phoneNum)) {
            return;
        }
        Intent intent = new Intent(this, SmsCodeActivity.class);
        intent.putExtra(SmsExtraKeys.SMS_CODE_TYPE, mSmsCodeType);
        intent.putExtra(SmsExtraKeys.PHONE_NUM, phoneNum);
        startActivity(intent);
        // Because this screen finishes, going back from the code page does not return here.
        finish();
    }
}
