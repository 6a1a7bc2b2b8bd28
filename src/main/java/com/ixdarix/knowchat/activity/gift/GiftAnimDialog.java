/*
 * A dialog that shows one gift's image with a rotate animation and closes itself after two seconds
 * through GiftAnimDismissTask. The image comes from GiftManager's catalog, so an ID that is not
 * yet in the catalog shows the default image.
 */
package com.ixdarix.knowchat.activity.gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Gift;

/**
 * 礼物动画：礼物图片旋转出现，2 秒后消失
 */
public class GiftAnimDialog extends Dialog {

    private final ImageView mIvGift;
    /**
     * Bound to the thread that constructs the dialog, which must have a Looper; the dismiss task
     * runs on that thread.
     */
    private final Handler mHandler = new Handler();

    public GiftAnimDialog(Context context) {
        super(context);
        mIvGift = new ImageView(context);
        mIvGift.setId(R.id.iv_gift_anim);
        setContentView(mIvGift);
    }

    public void play(String giftID) {
        Gift gift = GiftManager.getInstance().getGiftMap().get(giftID);
        // Unknown IDs, including every ID before the catalog loads, show the default image.
        if (gift != null) {
            Glide.with(getContext()).load(gift.icon).placeholder(R.drawable.gift_default).into(mIvGift);
        } else {
            mIvGift.setImageResource(R.drawable.gift_default);
        }
        show();
        mIvGift.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.calling_redpacket_rotate_anim));
        // Clearing pending tasks first restarts the two-second timer. For example, playing at 0 s
        // and again at 1.5 s closes the dialog at 3.5 s.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new GiftAnimDismissTask(this), 2000);
    }
}
