/*
 * Lets the user edit their nickname and shows the rest of the profile as read-only text. Input
 * comes from the "PersonInfo" extra or, when it is absent, from UserManager. The submit button
 * runs save, which sends a perfect-info pack with only the nickname and the stored gender filled
 * in. PersonInfoSaveCallback handles the reply. The request is tagged with this activity so
 * onDestroy can cancel it.
 */
package com.ixdarix.knowchat.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.PersonInfo;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.onpack.PerfectInfoModifyOnPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 编辑资料：改昵称，经完善资料的接口保存；其余资料只显示（个人主页传来 extra "PersonInfo"，从我的页面打开时没有）
 */
public class PersonInfoEditActivity extends BaseActivity {

    /**
     * The only editable field; save reads it.
     */
    EditText mNicknameView;
    /**
     * The gender is kept from load time so that save can resend it unchanged alongside the new
     * nickname.
     */
    private String mGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_input_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_person_info_edit);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        findViewById(R.id.tv_input_submit).setOnClickListener(this);
        mNicknameView = (EditText) findViewById(R.id.et_input_value);
        mNicknameView.setHint(R.string.kc_person_info_nickname);

        PersonInfo info = (PersonInfo) getIntent().getSerializableExtra("PersonInfo");
        StringBuilder content = new StringBuilder();
        // When opened from the mine page, only the member id is shown below the nickname.
        if (info == null) {
            mGender = UserManager.getGender();
            mNicknameView.setText(UserManager.getNickName());
            content.append(CallPermissionUtil.formatMemberId(UserManager.getMemberId()));
        } else {
            mGender = info.gender;
            mNicknameView.setText(info.nickname);
            // When opened from a profile, the text block has four lines: gender, age, city and
            // member id. Any gender that CallPermissionUtil.isMale rejects is shown as female.
            content.append(getString(R.string.kc_person_info_gender))
                    .append(getString(CallPermissionUtil.isMale(info.gender) ? R.string.kc_person_male : R.string.kc_person_female)).append('\n')
                    .append(getString(R.string.kc_person_info_age)).append(info.age).append('\n')
                    .append(getString(R.string.kc_person_info_city)).append(CityUtils.formatCity(info.city)).append('\n')
                    .append(CallPermissionUtil.formatMemberId(info.memberId));
        }
        ((TextView) findViewById(R.id.tv_simple_content)).setText(content);
    }

    /**
     * 保存昵称（性别照旧）
     */
    private void save() {
        // Trimming means an input of only spaces counts as empty and is rejected.
        String nickname = mNicknameView.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.show(this, R.string.kc_nickname_empty);
            return;
        }
        // All fields except member id, nickname and gender are passed as null.
        PerfectInfoModifyOnPack pack = new PerfectInfoModifyOnPack(UserManager.getMemberId(), null, null, null, null,
                nickname, mGender, null);
        // Passes this activity as the tag, which lets onDestroy cancel the request.
        RequestManager.getInstance().add(RequestSender.send(ServiceUrls.getUrl(pack), pack.getXml(),
                new PersonInfoSaveCallback(this, pack.getRequestCode(), nickname)), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v.getId() == R.id.tv_input_submit) {
            save();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any request that save added under this activity's tag, before the base class
        // runs its own teardown.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
