/*
 * Routes clicks on child views of a dynamics row by view id. The avatar opens the poster's home
 * page, and the praise button flips the like on the spot while sending the request. The follow
 * button hands off to the fragment, and the expand control toggles the text.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicPraise;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.view.ExpandableTextView;

/**
 * 动态列表项上的点击：头像进主页、点赞/取消点赞、关注、展开收起文字
 */
class DynamicChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final DynamicListFragment fragment;

    DynamicChildClickListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the data index, so it is used directly with getItem.
        Dynamic item = fragment.mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivIcon:
                PersonHomeActivity.start(view.getContext(), item.userId);
                break;
            case R.id.ivPraise:
                // 点赞请求不等应答，本地先改状态和数量
                boolean increase = !"Yes".equals(item.praiseFlag);
                DynamicPraise.sendPraise(increase, UserManager.getUserId(), item.userId, item.dynamicId,
                        RequestManager.getInstance().getRequestQueue());
                item.praiseFlag = increase ? "Yes" : "No";
                // Example: count 5 and not praised becomes 6 with flag Yes; a second click gives 5
                // and No.
                item.praiseCount += increase ? 1 : -1;
                // notifyItemChanged takes the adapter position, which is the data position plus
                // the header rows.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                break;
            case R.id.tv_attention:
                fragment.attention(item);
                break;
            case R.id.expand_collapse:
                ((ExpandableTextView) view.getParent()).toggle();
                break;
            default:
                break;
        }
    }
}
