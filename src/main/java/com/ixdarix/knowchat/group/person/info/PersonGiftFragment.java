/*
 * Shows the received-gifts section of a profile page, which PersonInfoFragment.initPersonInfo
 * fills by calling initGift with the loaded home-info pack. initIntent works out whose page this
 * is the same way PersonInfoFragment does. initGift then either hides the section or shows the
 * total and up to four gift icons with their counts.
 */
package com.ixdarix.knowchat.group.person.info;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.List;

public class PersonGiftFragment extends BasicFragment {

    String mCurrentMemberId;
    private String mUserMemberId;
    boolean mIsMinePage;

    private LinearLayout mLlGiftRoot;
    private TextView mTvGiftCount;
    private LinearLayout mLlGiftContainer;

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        mUserMemberId = UserManager.getMemberId();
        mCurrentMemberId = intent.getStringExtra("key_member_id");
        // A missing key_member_id extra leaves mCurrentMemberId null, which equals() treats as
        // another member's page.
        mIsMinePage = mUserMemberId.equals(mCurrentMemberId);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_gift;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLlGiftRoot = view.findViewById(R.id.ll_gift_root);
        mTvGiftCount = view.findViewById(R.id.tv_gift_count);
        mLlGiftContainer = view.findViewById(R.id.ll_gift_container);
    }

    /**
     * 个人主页收到礼物
     *
     * @param pack 主页信息
     */
    public void initGift(PersonHomeInfoQueryToPack pack) {
        // Cleared first so that a repeated call replaces the items instead of appending to them.
        mLlGiftContainer.removeAllViews();
        List<Gift> gifts = pack.getGifts();
        int recievedGiftSum = NumberUtils.toInt(pack.getRecievedGiftSum());
        // The section shows only for a positive total. The total and the icons come from separate
        // fields, so the count text can exceed the icons drawn; for example, a sum of 12 with
        // three gift entries shows the formatted 12 and three items.
        if (recievedGiftSum > 0) {
            mLlGiftRoot.setVisibility(View.VISIBLE);
            mLlGiftContainer.setVisibility(View.VISIBLE);
            mTvGiftCount.setVisibility(View.VISIBLE);
            mTvGiftCount.setText("(" + NumberUtils.formatCount(recievedGiftSum) + ")");
            onAddGiftItem(gifts);
            mLlGiftRoot.setOnClickListener(new GiftClickListener(this));
        }else {
            mLlGiftRoot.setVisibility(View.GONE);
            mLlGiftContainer.setVisibility(View.GONE);
            mTvGiftCount.setVisibility(View.GONE);
        }
    }

    /**
     * 添加礼物条目
     *
     * @param gifts 礼物数据
     */
    private void onAddGiftItem(List<Gift> gifts) {
        // At most four items are drawn: a list of four or more is capped at 4, and a smaller list
        // draws every entry.
        int show = gifts.size();
        if (show > 3) {
            show = 4;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout.LayoutParams lp = null;
        // With four items each gets weight 1, so they share the row equally. With one to three
        // items each keeps its natural width and is followed by a 16dp right margin.
        if (show > 3) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = DensityUtils.dp2px(getActivity(), 16F);
        }
        RequestOptions options = new RequestOptions().error(R.drawable.gift_default)
                .placeholder(R.drawable.gift_default);
        for (int i = 0; i < show; i++) {
            // Inflated with no parent, so the params chosen above alone decide the item's size in
            // the container.
            View itemView = inflater.inflate(R.layout.person_home_info_gitt_item, null);
            itemView.setLayoutParams(lp);
            ImageView ivInfoGiftItemIcon = itemView.findViewById(R.id.ivInfoGiftItemIcon);
            TextView tvInfoGiftItemNum = itemView.findViewById(R.id.tvInfoGiftItemNum);
            Gift gift = gifts.get(i);
            // Loaded with the application context, so the image request follows the application's
            // lifecycle rather than this fragment's; the default gift image serves as both
            // placeholder and error image.
            Glide.with(MyApplication.getInstance()).load(gift.icon)
                    .apply(options)
                    .into(ivInfoGiftItemIcon);
            tvInfoGiftItemNum.setText("x" + gift.count);
            mLlGiftContainer.addView(itemView);
        }
    }
}
