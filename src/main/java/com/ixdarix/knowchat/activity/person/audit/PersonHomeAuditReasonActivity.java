/*
 * Shows a ban notice for a member while in audit mode. The title depends on the ban type and the
 * body is the formatted member id. The static start method writes the same two extras that
 * onCreate reads back.
 */
package com.ixdarix.knowchat.activity.person.audit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;

/**
 * 审核模式下的封禁原因页：type 1 永久封禁，2 封禁设备
 */
public class PersonHomeAuditReasonActivity extends BaseActivity {

    /**
     * Opens this page with the member id and the ban type stored under the keys that onCreate
     * reads.
     */
    public static void start(Context context, String memberId, int type) {
        Intent intent = new Intent(context, PersonHomeAuditReasonActivity.class);
        intent.putExtra("key_member_id", memberId);
        intent.putExtra("key_audit_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        // A missing type defaults to 1, the permanent ban. Any other value, including 3, shows the
        // device-ban title.
        int type = getIntent().getIntExtra("key_audit_type", 1);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(type == 1 ? R.string.kc_audit_forbid_forever : R.string.kc_audit_forbid_device);
        ((TextView) findViewById(R.id.tv_simple_content)).setText(CallPermissionUtil.formatMemberId(getIntent().getStringExtra("key_member_id")));
        // The back arrow is the only clickable view; onClick finishes the page on it.
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
