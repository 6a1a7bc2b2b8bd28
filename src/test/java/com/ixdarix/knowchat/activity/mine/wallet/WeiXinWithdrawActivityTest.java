package com.ixdarix.knowchat.activity.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordActivity;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Withdraw entry: its record link opens the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WeiXinWithdrawActivityTest {

    @Test
    public void recordLinkOpensWithdrawRecords() {
        WeiXinWithdrawActivity activity = Robolectric.buildActivity(WeiXinWithdrawActivity.class).setup().get();
        activity.findViewById(R.id.tv_withdraw_record).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WalletRecordFragment.INDEX_WITHDRAW_RECORD,
                next.getIntExtra(WalletRecordActivity.EXTRA_RECORD_INDEX, 0));
    }
}
