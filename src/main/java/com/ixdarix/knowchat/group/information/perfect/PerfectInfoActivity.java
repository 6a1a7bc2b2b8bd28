/*
 * Collects a nickname and gender when the account's profile is incomplete. initViews reads the
 * launch Bundle and prefills any nickname, and the submit listener calls submit. submit validates
 * the input, builds a PerfectInfoModifyOnPack from the form and the Bundle's account fields, and
 * hands it to the presenter. On success PerfectInfoModifyCallback calls perfectInfoSuccess, which
 * saves the login and opens the main frame in a fresh task.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.KcBasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.LoginInfoManager;
import com.ixdarix.knowchat.network.onpack.PerfectInfoModifyOnPack;
import com.ixdarix.knowchat.network.topack.PerfectInfoModifyToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 完善资料页面：登录或注册后资料不完整时填写昵称和性别，提交后即登录进入主页面。
 * 启动参数 key_perfect_info_extra（Bundle）：key_login_type 和手机号账号的 key_phone_num、key_password，
 * 或三方账号的 key_user_id、key_user_type、key_nickname、key_icon_image，以及 key_member_id。
 */
public class PerfectInfoActivity extends KcBasicMvpActivity {

    public static final String KEY_PERFECT_INFO_EXTRA = "key_perfect_info_extra";

    PerfectInfoPresenter mPresenter;

    private EditText mEtNickname;
    private RadioGroup mRgGender;
    /**
     * Non-null after initViews: a missing launch Bundle is replaced by an empty one, so the later
     * getString calls return null instead of throwing.
     */
    private Bundle mExtra;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected MvpPresenter createPresenter() {
        mPresenter = new PerfectInfoPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initViews() {
        mExtra = getIntent().getBundleExtra(KEY_PERFECT_INFO_EXTRA);
        if (mExtra == null) {
            mExtra = new Bundle();
        }
        mEtNickname = (EditText) findViewById(R.id.et_perfect_nickname);
        mRgGender = (RadioGroup) findViewById(R.id.rg_perfect_gender);
        // A nickname passed in by a third-party login is prefilled; an empty value leaves the
        // field blank.
        String nickname = mExtra.getString("key_nickname");
        if (StringUtils.isNotEmpty(nickname)) {
            mEtNickname.setText(nickname);
        }
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tv_perfect_submit).setOnClickListener(new PerfectInfoSubmitListener(this));
    }

    /** 提交资料 */
    void submit() {
        // Trimmed, so a nickname of only spaces counts as empty.
        String nickname = mEtNickname.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            toast(R.string.kc_nickname_empty);
            return;
        }
        int checkedId = mRgGender.getCheckedRadioButtonId();
        // Any checked id other than the two gender buttons, including none, is rejected with a
        // toast.
        if (checkedId != R.id.rb_perfect_male && checkedId != R.id.rb_perfect_female) {
            toast(R.string.kc_gender_empty);
            return;
        }
        String gender = checkedId == R.id.rb_perfect_male ? "Male" : "Female";
        // Keys that the login type did not supply read as null and go into the pack as null; e.g.
        // a phone login sends no user ID or user type.
        PerfectInfoModifyOnPack pack = new PerfectInfoModifyOnPack(mExtra.getString("key_member_id"),
                mExtra.getString("key_phone_num"), mExtra.getString("key_password"), mExtra.getString("key_user_id"),
                mExtra.getString("key_user_type"), nickname, gender, mExtra.getString("key_icon_image"));
        // Loading stays until perfectInfoSuccess runs or the callback's onError hides it.
        showLoading();
        mPresenter.submit(pack);
    }

    /** 资料已完善并登录 */
    void perfectInfoSuccess(PerfectInfoModifyOnPack pack, PerfectInfoModifyToPack toPack) {
        hideLoading();
        // The phone number is read back from the submitted pack.
        LoginInfoManager.saveLoginInfo(pack.getPhoneNumber(), toPack);
        Intent intent = new Intent(this, MainFrameActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so Back from the main frame does not
        // return to the login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AttentionRelationManager.init();
        finish();
    }
}
