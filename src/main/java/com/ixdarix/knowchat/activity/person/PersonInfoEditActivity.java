package com.ixdarix.knowchat.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.PersonInfo;
import com.ixdarix.knowchat.utils.CityUtils;

/**
 * 编辑资料：显示个人主页传来的资料（extra "PersonInfo"，没有时只显示会员号）
 */
public class PersonInfoEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_person_info_edit);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);

        PersonInfo info = (PersonInfo) getIntent().getSerializableExtra("PersonInfo");
        StringBuilder content = new StringBuilder();
        if (info == null) {
            content.append(CallPermissionUtil.formatMemberId(UserManager.getMemberId()));
        } else {
            content.append(getString(R.string.kc_person_info_nickname)).append(info.nickname).append('\n')
                    .append(getString(R.string.kc_person_info_gender))
                    .append(getString(CallPermissionUtil.isMale(info.gender) ? R.string.kc_person_male : R.string.kc_person_female)).append('\n')
                    .append(getString(R.string.kc_person_info_age)).append(info.age).append('\n')
                    .append(getString(R.string.kc_person_info_city)).append(CityUtils.formatCity(info.city)).append('\n')
                    .append(CallPermissionUtil.formatMemberId(info.memberId));
        }
        ((TextView) findViewById(R.id.tv_simple_content)).setText(content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
