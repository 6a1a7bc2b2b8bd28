/*
 * Passes the chosen price, together with this listener's charge type, to
 * SetupActivity.submitChargeSetting. Cancelling does nothing.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.NotPassClickListener;

class SetupPriceSelectListener implements NotPassClickListener.OnPriceSelectListener {
    final SetupActivity activity;
    final String typeKey;

    SetupPriceSelectListener(SetupActivity activity, String typeKey) {
        this.activity = activity;
        this.typeKey = typeKey;
    }

    @Override
    public void onPriceSelected(String price) {
        // The free-price label is sent as "0", and every other price string goes through
        // unchanged.
        if ("免费".equals(price)) {
            price = "0";
        }
        activity.submitChargeSetting(typeKey, price);
    }

    @Override
    public void onCancel() {}
}
