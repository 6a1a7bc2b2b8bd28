/*
 * Binds the invite slots of a multi-type list. Types 1 and 2 share the user layout, and type 0
 * uses a placeholder layout. For a user item it loads the avatar as a circle sized from 45dp. It
 * then picks a tag image: the self tag for type 1, and for type 2 an active or resting tag based
 * on the isActive flag.
 */
package com.ixdarix.knowchat.group.invite;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.InviteUserBean;
import com.ixdarix.knowchat.common.manager.ImageTransformUtils;
import com.ixdarix.knowchat.utils.DensityUtils;

public class InviteRewardAdapter extends BaseMultiItemQuickAdapter<InviteUserBean,BaseViewHolder> {

    /**
     * Matched against InviteUserBean.getIsActive(), so any other value, null included, counts as
     * inactive.
     */
    public static final String STATUS_ACTIVE   = "1";
    public static final String STATUS_INACTIVE = "0";

    public InviteRewardAdapter() {
        // Starts with no data; the fragment fills it through setNewData.
        super(null);
        //1: 自己, 2: 已邀请的用户, 0: 空位
        addItemType(1,R.layout.holder_invite_reward);
        addItemType(2,R.layout.holder_invite_reward);
        addItemType(0,R.layout.holder_invite_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteUserBean item) {
        convertInviteUser(helper,item);
    }

    protected void convertInviteUser(BaseViewHolder helper, InviteUserBean item) {
        switch (item.getItemType()){
            case 1:
            case 2:
                // Converted to pixels so the circle transform matches a 45dp avatar at any screen
                // density.
                int iconSize = DensityUtils.dp2px(mContext,45F);
                RoundedImageView iconImage = helper.getView(R.id.holder_invite_user_icon);
                Glide.with(mContext).load(item.getIconImage3())
                        .apply(ImageTransformUtils.getCircleTransform(iconSize))
                        .into(iconImage);
                ImageView ivInviteTag = helper.getView(R.id.iv_invite_tag);
                if(item.getItemType() == 1){
                    ivInviteTag.setImageResource(R.drawable.ic_invite_self_tag);
                }else if(item.getItemType() == 2){
                    // Calling equals on the constant keeps a null isActive from throwing, and null
                    // takes the resting tag.
                    if(STATUS_ACTIVE.equals(item.getIsActive())){
                        ivInviteTag.setImageResource(R.drawable.ic_invite_active_tag);
                    }else{
                        ivInviteTag.setImageResource(R.drawable.ic_invite_rest_tag);
                    }
                }
                break;
            case 0:
                // Placeholder slots have no data to bind.
                break;
        }
    }
}
