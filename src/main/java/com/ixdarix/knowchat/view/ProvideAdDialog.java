/*
 * Shows one advertisement's name and image in a dialog, and wires its image, close, show and
 * dismiss listeners in the constructor. The show listener calls markShown to persist the popup
 * state. Dismissal hands control to the home dialog queue.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.db.dao.AdvertisementDao;
import com.ixdarix.knowchat.entity.Advertisement;

/**
 * 首页 tab 弹窗广告：显示后把本地记录标为已弹出（popupState "1"），同一广告不再弹；
 * 点图片打开广告地址；关闭后显示首页弹框队列的下一项
 */
public class ProvideAdDialog extends Dialog {

    /**
     * Package-visible so the click listener can read the ad's URL.
     */
    final Advertisement mAdvertisement;

    public ProvideAdDialog(Context context, Advertisement advertisement) {
        super(context, R.style.CommonDialogStyle);
        mAdvertisement = advertisement;
        setContentView(R.layout.dialog_provide_ad);
        ImageView ivAd = (ImageView) findViewById(R.id.iv_provide_ad);
        ((TextView) findViewById(R.id.tv_provide_ad_name)).setText(advertisement.advName);
        Glide.with(context).load(advertisement.advImgUrl).into(ivAd);
        ivAd.setOnClickListener(new ProvideAdClickListener(this));
        findViewById(R.id.iv_provide_ad_close).setOnClickListener(new ProvideAdCloseListener(this));
        setOnShowListener(new ProvideAdShowListener(this));
        setOnDismissListener(new ProvideAdDismissListener());
    }

    /** 记为已弹出 */
    final void markShown() {
        // The in-memory entity is changed first, so the update writes the shown flag into the
        // stored record.
        mAdvertisement.popupState = "1";
        AdvertisementDao.getInstance(getContext()).update(mAdvertisement);
    }
}
