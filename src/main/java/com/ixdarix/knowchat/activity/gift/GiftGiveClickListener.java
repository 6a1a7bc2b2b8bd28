/*
 * Binds one gift button to its gift, so a tap calls give on the shop with that gift.
 */
package com.ixdarix.knowchat.activity.gift;

import android.view.View;

import com.ixdarix.knowchat.entity.Gift;

class GiftGiveClickListener implements View.OnClickListener {
    private final GiftShopInNoticeFragment shop;
    private final Gift gift;

    GiftGiveClickListener(GiftShopInNoticeFragment shop, Gift gift) {
        this.shop = shop;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        shop.give(gift);
    }
}
