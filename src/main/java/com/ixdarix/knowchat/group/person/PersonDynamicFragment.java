/*
 * Dynamic section of the personal home page. initDynamic fills it from a home info response. It
 * hides the whole section when the count is zero or less; otherwise it shows the formatted count
 * and up to four image thumbnails. The thumbnails are rebuilt in code each time, after the old
 * ones are removed.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.GlideOptionUtil;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.List;

/**
 * 个人主页-动态：动态条数与最近动态的图片（最多4张）
 */
public class PersonDynamicFragment extends BasicFragment {

    private LinearLayout mLlDynamicRoot;
    private TextView mTvDynamicCount;
    private LinearLayout mLlDynamicContainer;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_dynamic;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mLlDynamicRoot = rootView.findViewById(R.id.ll_dynamic_root);
        mTvDynamicCount = rootView.findViewById(R.id.tv_dynamic_count);
        mLlDynamicContainer = rootView.findViewById(R.id.ll_dynamic_container);
    }

    /**
     * Must be called after initView, since it uses the views found there. Calling it again
     * replaces the earlier thumbnails rather than adding to them.
     */
    public void initDynamic(PersonHomeInfoQueryToPack pack) {
        // Cleared before the count check, so a later response with no dynamics also removes old
        // thumbnails.
        mLlDynamicContainer.removeAllViews();
        int dynamicSum = pack.getDynamicSum();
        if (dynamicSum <= 0) {
            mLlDynamicRoot.setVisibility(View.GONE);
            return;
        }
        mLlDynamicRoot.setVisibility(View.VISIBLE);
        mTvDynamicCount.setText("(" + NumberUtils.formatCount(dynamicSum) + ")");
        List<String> clips = pack.getDynamicClips();
        // Sizes are converted from dp to pixels for this screen: square 72 dp thumbnails with a 4
        // dp right margin.
        int size = DensityUtils.dp2px(getActivity(), 72);
        int margin = DensityUtils.dp2px(getActivity(), 4);
        // Stops at the smaller of the clip count and 4; for example, 6 clips show 4 and 2 clips
        // show 2.
        for (int i = 0; i < clips.size() && i < 4; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, margin, 0);
            imageView.setLayoutParams(params);
            // Loaded with rounded corners, and the same default background is shown while loading
            // and on error.
            Glide.with(this).load(clips.get(i))
                    .apply(GlideOptionUtil.roundedOptions(6).placeholder(R.drawable.provide_def_bg).error(R.drawable.provide_def_bg))
                    .into(imageView);
            mLlDynamicContainer.addView(imageView);
        }
    }
}
