/*
 * Collects a real name, ID number and bank card number and posts them as an identity-verification
 * request. The activity is tagged on the request so onDestroy cancels it. The submit button calls
 * submit, which validates the fields, blocks repeat taps, shows progress and sends the request to
 * the verify listeners. handleLoginError logs the user out, restarts the app from its launch
 * activity and closes this screen. startForResult lets a caller such as the honor page get the
 * result.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.IdentityAuthenRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 实名认证：姓名、身份证号、银行卡号（输入时去掉空格），提交成功后以 RESULT_OK 关闭
 */
public class IdentityAuthenVerifyActivity extends Activity {

    /**
     * The caller's source value is stored under this key; onCreate here does not read it.
     */
    public static final String EXTRA_SOURCE = "Source";

    Context mContext;
    EditText etRealName;
    EditText etIdNumber;
    EditText etCardNumber;
    Button btnSubmit;
    View progressView;

    /**
     * Stores source in the intent and starts for a result, so the caller's onActivityResult
     * receives requestCode.
     */
    public static void startForResult(Activity activity, int source, int requestCode) {
        Intent intent = new Intent(activity, IdentityAuthenVerifyActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_authen_verify);
        mContext = this;
        etRealName = (EditText) findViewById(R.id.et_real_name);
        etIdNumber = (EditText) findViewById(R.id.et_id_number);
        etCardNumber = (EditText) findViewById(R.id.et_card_number);
        btnSubmit = (Button) findViewById(R.id.btn_identity_submit);
        progressView = findViewById(R.id.fl_identity_progress);
        etIdNumber.addTextChangedListener(new IdNumberSpaceWatcher(this));
        etCardNumber.addTextChangedListener(new CardNumberSpaceWatcher(this));
        btnSubmit.setOnClickListener(new IdentitySubmitClickListener(this));
    }

    final void submit() {
        // Only the name is trimmed; the ID and card numbers are taken as the field holds them.
        String realName = etRealName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString();
        String cardNumber = etCardNumber.getText().toString();
        // If any field is empty, a toast is shown and nothing is sent.
        if (StringUtils.isEmpty(realName) || StringUtils.isEmpty(idNumber) || StringUtils.isEmpty(cardNumber)) {
            ToastUtils.show(mContext, R.string.home_identity_incomplete);
            return;
        }
        // Disables the button and shows progress while the request is out.
        btnSubmit.setClickable(false);
        progressView.setVisibility(View.VISIBLE);
        IdentityAuthenRequest authenRequest = new IdentityAuthenRequest(UserManager.getMemberId(), realName, idNumber, cardNumber);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, authenRequest.getUrl(),
                new IdentityVerifyResponseListener(this), new IdentityVerifyErrorListener(this), null);
        request.setBody(authenRequest.getBody());
        // Tags the request with this activity so that onDestroy can cancel it.
        RequestManager.getInstance().add(request, this);
    }

    /** 登录失效：提示后退出登录，回到登录页 */
    final void handleLoginError(String message) {
        ToastUtils.show(mContext, message);
        UserManager.logout();
        // The launch intent may be null, in which case only the toast, logout and finish happen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK removes the existing activities of the task before
            // the launch activity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels an in-flight verification so its listeners do not run on a destroyed activity.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
