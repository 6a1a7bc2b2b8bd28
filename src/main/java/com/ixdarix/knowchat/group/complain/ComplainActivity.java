/*
 * Title-bar host for the report flow. launch packs the entry, content type and target bean into an
 * Intent. createFragment reads the type and bean back to build ComplainFragment, which does the
 * form work.
 */
package com.ixdarix.knowchat.group.complain;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 举报页：选择举报原因、填写说明后提交
 */
public class ComplainActivity extends KcTitleActivity {

    /**
     * Intent extra keys; the type and bean values must be Serializable so getSerializableExtra can
     * restore them.
     */
    public static final String EXTRA_FROM = "key_complain_from";
    public static final String EXTRA_TYPE = "key_complain_type";
    public static final String EXTRA_BEAN = "key_complain_bean";

    /**
     * @param from 入口标识，如 "type_sound_complain"
     */
    public static void launch(Activity activity, String from, ComplainType type, NormalComplainBean bean) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_BEAN, bean);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitle(AppTitleView titleView) {
        super.initTitle(titleView);
        titleView.setTitle("举报");
    }

    @Override
    protected Fragment createFragment() {
        // Only type and bean reach the fragment; if launch did not supply them, both arrive as
        // null.
        return ComplainFragment.newInstance((ComplainType) getIntent().getSerializableExtra(EXTRA_TYPE),
                (NormalComplainBean) getIntent().getSerializableExtra(EXTRA_BEAN));
    }
}
