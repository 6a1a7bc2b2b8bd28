/*
 * Handles a tap on a banner page by opening the picture browser at the tapped image. It passes the
 * full URL list to the browser, and on the viewer's own page it also adds a home-page entry type.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;
import com.ixdarix.knowchat.view.loopview.internal.BaseLoopAdapter;
import com.ixdarix.knowchat.view.loopview.internal.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class BannerItemClickListener implements BaseLoopAdapter.OnItemClickListener {

    final PersonImageFragment fragment;
    final List imageUrls;

    BannerItemClickListener(PersonImageFragment fragment, List imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(View view, LoopPagerAdapter.LoopViewHolder vh, int position) {
        //点击图片,跳转到图片查看界面
        Intent intent = new Intent(fragment.getActivity(), PictureBrowseActivity.class);
        // The position from the loop adapter is forwarded unchanged as the starting index into
        // imageUrls, and the browser receives every URL, not only the tapped one.
        intent.putExtra("imageIndex", position);
        intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) imageUrls);
        // Only the owner's own page sets enterType; other pages send no enterType extra at all.
        if(fragment.mIsMinePage){
            intent.putExtra("enterType", PictureBrowseActivity.EnterType.HomePage);
        }
        fragment.startActivity(intent);

    }

}
