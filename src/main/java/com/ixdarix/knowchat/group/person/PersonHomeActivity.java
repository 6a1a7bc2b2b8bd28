/*
 * Opens a member's home page: the static start methods pack the member id and entry type into the
 * Intent, and createFragment supplies the PersonHomeFragment that fills the screen.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.base.BasicActivity;

/**
 * 个人主页：放置 PersonHomeFragment，会员号和进入来源由 Intent 带给它
 * （"key_member_id"、"key_enter_type"）。
 */
public class PersonHomeActivity extends BasicActivity {

    /**
     * The entry type defaults to 0 when the caller gives none.
     */
    public static void start(Context context, String memberId) {
        start(context, memberId, 0);
    }

    public static void start(Context context, String memberId, int enterType) {
        Intent intent = new Intent(context, PersonHomeActivity.class);
        intent.putExtra("key_member_id", memberId);
        intent.putExtra("key_enter_type", enterType);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return PersonHomeFragment.newInstance();
    }
}
