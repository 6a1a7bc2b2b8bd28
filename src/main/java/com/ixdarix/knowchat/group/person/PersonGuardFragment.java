/*
 * Fills the guardian section of a member's home page. initIntent records the viewer's id and the
 * viewed member's id, and initView finds the section's views. initListener attaches
 * GuardH5ClickListener to the whole section. initGuarder takes the home-info response, writes the
 * guardian count and rebuilds the row of avatars.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.List;

/**
 * 个人主页-守护者：守护人数与守护者头像，点击打开守护页（H5）
 */
public class PersonGuardFragment extends BasicFragment {

    /**
     * The logged-in member's id and the id of the member whose page is shown, both read once in
     * initIntent.
     */
    String mUserMemberId;
    String mCurrentMemberId;

    private LinearLayout mLlGuardRoot;
    private TextView mTvGuardCount;
    private LinearLayout mLlGuardContainer;

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        mUserMemberId = UserManager.getMemberId();
        mCurrentMemberId = intent.getStringExtra("key_member_id");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_guard;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mLlGuardRoot = rootView.findViewById(R.id.ll_guard_root);
        mTvGuardCount = rootView.findViewById(R.id.tv_guard_count);
        mLlGuardContainer = rootView.findViewById(R.id.ll_guard_container);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlGuardRoot.setOnClickListener(new GuardH5ClickListener(this));
    }

    public void initGuarder(PersonHomeInfoQueryToPack pack) {
        // Clearing first lets initGuarder be called again on refresh without the avatar row
        // growing.
        mLlGuardContainer.removeAllViews();
        mTvGuardCount.setText("(" + NumberUtils.formatCount(pack.getGuardSum()) + ")");
        List<String> icons = pack.getGuarderIcons();
        // Sizes are converted from dp, so each avatar is a 36dp square with an 8dp gap on its
        // right.
        int size = DensityUtils.dp2px(getActivity(), 36);
        int margin = DensityUtils.dp2px(getActivity(), 8);
        // At most five avatars are shown: with eight icons the loop stops after index 4, and with
        // two icons both are shown.
        for (int i = 0; i < icons.size() && i < 5; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, margin, 0);
            imageView.setLayoutParams(params);
            // Each avatar loads into its own ImageView, cropped to a circle, with the default head
            // used as placeholder and on error.
            Glide.with(this).load(icons.get(i))
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.common_default_head).error(R.drawable.common_default_head))
                    .into(imageView);
            mLlGuardContainer.addView(imageView);
        }
    }
}
