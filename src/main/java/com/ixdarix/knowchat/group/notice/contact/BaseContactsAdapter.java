/*
 * Binds one contact to a list row: avatar, nickname, VIP badge, grade icon, gender and age badge,
 * city, and an action button. The button's label depends on which list the adapter serves, fixed
 * at construction by the type number. The action button is registered for child clicks, so the
 * hosting screen decides what a tap does.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.constant.Constants;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.knowchat.utils.CityUtils;
import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.utils.StringUtils;

public class BaseContactsAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    /**
     * Selects the action label in bindContact: 1 and 3 show remove-attention, 2 depends on the
     * contact's relation, and 4 shows remove-blacklist.
     */
    private int type;

    public BaseContactsAdapter(int type) {
        super(R.layout.holer_base_contacts_item);
        this.type = type;
    }

    /**
     * Protected so a subclass can reuse the row binding from its own convert.
     */
    protected void bindContact(BaseViewHolder helper, ContactInfo contact) {
        // The avatar falls back to the default head drawable both while loading and when the load
        // fails, and is cropped to a circle.
        ImageView mIvIcon = helper.getView(R.id.iv_contacts_icon);
        // 头像
        Glide.with(mContext).load(contact.headUrl)
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .circleCrop()
                .into(mIvIcon);
        // 昵称
        helper.setText(R.id.tv_contacts_nickname, contact.nickname);
        // VIP
        helper.setGone(R.id.iv_contacts_VIP, "Yes".equals(contact.vipFlag));
        //等级头像
        ImageView mIvGrade = helper.getView(R.id.iv_contacts_grades);
        // The grade icon appears only for identity types "2001" or "2002" and only when
        // GRADE_ICONS has an entry for the grade code; every other case hides it.
        if (StringUtils.equals(contact.identityType, "2001") || StringUtils.equals(contact.identityType, "2002")) {
            if (Constants.GRADE_ICONS.get(contact.gradeCode) != null) {
                mIvGrade.setVisibility(View.VISIBLE);
                mIvGrade.setImageResource(Constants.GRADE_ICONS.get(contact.gradeCode));// 等级
            } else {
                mIvGrade.setVisibility(View.GONE);
            }
        } else {
            mIvGrade.setVisibility(View.GONE);
        }
        // 性别、年龄
        TextView mTvAge = helper.getView(R.id.tv_contacts_age);
        // Any gender other than exactly "Male", including null, gets the female background and
        // icon.
        if ("Male".equals(contact.gender)) {
            mTvAge.setBackgroundResource(R.drawable.shape_gender_m);
            mTvAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
        } else {
            mTvAge.setBackgroundResource(R.drawable.shape_gender_f);
            mTvAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
        }
        mTvAge.setText(contact.age);

        // 地区
        TextView mTvCity = helper.getView(R.id.tv_contacts_city);
        String city = CityUtils.getCityName(contact.cityCode);
        // The city row is hidden when the looked-up name is empty, so rows without a city name
        // take no space.
        if (StringUtils.isNotEmpty(city)) {
            mTvCity.setVisibility(View.VISIBLE);
            mTvCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_location, 0, 0, 0);
            mTvCity.setText(city);
        } else {
            mTvCity.setVisibility(View.GONE);
        }
        TextView mTvAction = helper.getView(R.id.tv_contacts_action);
        switch (type) {
            case 1:
            case 3:
                mTvAction.setText(R.string.kc_remove_attention);
                break;
            case 2:
                // Friend and Attention relations offer remove-attention; Fans and Strager offer
                // add-attention.
                if ("Friend".equals(contact.relation) || "Attention".equals(contact.relation)) {
                    mTvAction.setText(R.string.kc_remove_attention);
                } else if ("Fans".equals(contact.relation) || "Strager".equals(contact.relation)) {
                    mTvAction.setText(R.string.kc_add_attention);
                }
                break;
            case 4:
                mTvAction.setText(R.string.kc_remove_blacklist);
                break;
        }
        // Registers the action view for BaseQuickAdapter child clicks, which the host receives
        // through its OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_contacts_action);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        bindContact(helper, item);
    }
}
