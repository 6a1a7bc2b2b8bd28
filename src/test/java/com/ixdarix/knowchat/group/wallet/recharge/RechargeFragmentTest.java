/*
 * Checks the recharge screen with member 10001 logged in. Packages, the banner and the level badge
 * all come from the server. A tapped package opens the pay-way screen with that package as an
 * extra, and the title's right button opens wallet records. The second test makes the config load
 * fail, then retries after restoring the member.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.loginAs;
import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePayWayActivity;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordActivity;
import com.ixdarix.knowchat.view.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recharge screen: packages, banner and level from the server; a picked package goes to the pay-way screen. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFragmentTest {

    @Test
    public void showsPackagesBannerAndLevelThenOpensPayWay() throws Exception {
        loginAs("10001");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_recharge_item);
        // Six packages come from the server; the adapter data is empty until they arrive.
        waitFor(() -> ((RechargeItemAdapter) rv.getAdapter()).getData().size() == 6);
        ConvenientBanner<?> banner = activity.findViewById(R.id.banner_recharge);
        // The banner only becomes visible once its adverts have loaded.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // the advert whose AdvStop has passed is not shown
        assertEquals(2, banner.getSize());
        // TitleLevel 11 shows the gold badge
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_recharge_member_level).getVisibility());

        // Robolectric does not lay out the RecyclerView on its own; measure and layout create the
        // holders so position 1 can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargePayWayActivity.class.getName(), next.getComponent().getClassName());
        // The package at position 1 travels as a Serializable extra, with total_Fee 30 and the pay
        // switch Open.
        CurPayPackageBean picked = (CurPayPackageBean) next.getSerializableExtra("payPackage");
        assertEquals("30", picked.total_Fee);
        assertEquals("Open", picked.weiXinPaySwitch);

        activity.getAppTitleView().getRightBtn().performClick();
        assertEquals(WalletRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedConfigShowsErrorViewAndRetryReloads() throws Exception {
        loginAs("10001");
        // Switching to member 99999 before the screen opens makes the config load fail, which
        // shows the error view and keeps the banner hidden.
        UserManager.setMemberId("99999");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        View error = activity.findViewById(R.id.view_recharge_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.banner_recharge).getVisibility());

        UserManager.setMemberId("10001");
        // Retry runs with member 10001 restored, and success hides the error view again.
        activity.findViewById(R.id.tvErrorTryAgain).performClick();
        RecyclerView rv = activity.findViewById(R.id.rv_recharge_item);
        waitFor(() -> ((RechargeItemAdapter) rv.getAdapter()).getData().size() == 6);
        assertEquals(View.GONE, error.getVisibility());
    }
}
