/*
 * Stores a catalog reply in GiftManager, then redraws the shop if one was given.
 */
package com.ixdarix.knowchat.activity.gift;

import com.android.volley.Response;

class GiftListListener implements Response.Listener<String> {
    private final GiftShopInNoticeFragment shop;

    GiftListListener() {
        // The no-argument form only updates the catalog, as the in-call loader uses it.
        this(null);
    }

    GiftListListener(GiftShopInNoticeFragment shop) {
        this.shop = shop;
    }

    @Override
    public void onResponse(String response) {
        GiftManager.getInstance().update(response);
        if (shop != null) shop.showGifts();
    }
}
