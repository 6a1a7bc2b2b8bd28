/*
 * Tests the wallet record screen for member 10002, who has records on the server. open builds the
 * activity, with or without a record-type extra, and keeps its adapter in fields. rowAt lays the
 * list out, which also shows its end and so triggers the next page. Paging is checked through the
 * adapter size and the fragment's mCursorLocation. The month dialog is driven by finding its two
 * NumberPickers in the view tree, and the record type is switched by calling onShowRecord
 * directly.
 */
package com.ixdarix.knowchat.group.wallet.record;

import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.loginAs;
import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.settle;
import static com.ixdarix.knowchat.group.wallet.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.WalletRecordBean;
import com.ixdarix.knowchat.bean.WithdrawRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** Wallet records: one month of one type, newest first, paged to the end; month picker and type list. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordTest {

    /**
     * Set by open; the tests and rowAt read the activity and the adapter from here.
     */
    private WalletRecordActivity activity;
    private WalletRecordAdapter adapter;

    /**
     * Passing null leaves out the extra, so the screen uses its default type, which the first test
     * shows is income.
     */
    private void open(String memberId, Integer index) throws Exception {
        loginAs(memberId);
        Intent intent = new Intent();
        if (index != null) {
            intent.putExtra(WalletRecordActivity.EXTRA_RECORD_INDEX, index);
        }
        activity = Robolectric.buildActivity(WalletRecordActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_wallet_record);
        adapter = (WalletRecordAdapter) rv.getAdapter();
    }

    @Test
    public void incomeOfThisMonthPagesToTheEndNewestFirst() throws Exception {
        open("10002", null);
        // The first page holds 10 rows.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("收入明细", activity.getAppTitleView().getTitleTv().getText().toString());
        List<RecordItem> first = adapter.getData();
        // Each row's date must be no later than the row before it, so the list is newest first.
        for (int i = 1; i < first.size(); i++) {
            assertTrue(((WalletRecordBean) first.get(i - 1)).getAccountingDateTime()
                    .compareTo(((WalletRecordBean) first.get(i)).getAccountingDateTime()) >= 0);
        }

        // income rows: a plus sign and the divide ratio; showing the list's end asks for the next page
        android.view.View row = rowAt(0);
        assertTrue(((TextView) row.findViewById(R.id.holder_record_amount)).getText().toString().startsWith("+"));
        assertEquals("分成比例:60%", ((TextView) row.findViewById(R.id.holder_record_divide_ratio)).getText().toString());
        // Laying out the list shows its end, which asks for the next page: 10 + 3 = 13 rows, and
        // the cursor moves to 13.
        waitFor(() -> adapter.getData().size() == 13);
        assertEquals(13, activity.mRecordFragment.mCursorLocation);
        // the next page is empty: paging ends, nothing is added
        rowAt(0);
        // A second layout asks again; the empty answer leaves both rows and cursor at 13.
        settle(500);
        assertEquals(13, adapter.getData().size());
        assertEquals(13, activity.mRecordFragment.mCursorLocation);
    }

    @Test
    public void monthPickerAndTypeListQueryAgainFromTheFirstPage() throws Exception {
        open("10002", WalletRecordFragment.INDEX_INCOME_RECORD);
        waitFor(() -> adapter.getData().size() == 10);

        TextView date = activity.findViewById(R.id.tv_record_date);
        date.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Calendar months start at 0, so +1 gives the 1 to 12 value the picker uses; in January,
        // add(-1) has already moved YEAR back too.
        pick(dialog, lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1);
        // A new month reloads from the first page, and last month has 2 income rows.
        waitFor(() -> adapter.getData().size() == 2);
        // The month is padded to two digits, so month 3 shows as 03.
        assertEquals(String.format("%1$d年%2$02d月", lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1),
                date.getText().toString());

        // type list: withdrawals of last month, then of this month with their states
        activity.mRecordFragment.onShowRecord(WalletRecordFragment.INDEX_WITHDRAW_RECORD);
        // The wait checks the row class as well as the count, because the old income rows could
        // match on size alone.
        waitFor(() -> adapter.getData().size() == 1 && adapter.getData().get(0) instanceof WithdrawRecordBean);
        assertEquals("提现明细", activity.getAppTitleView().getTitleTv().getText().toString());
        // A row's item type equals the index of its record type.
        assertEquals(WalletRecordFragment.INDEX_WITHDRAW_RECORD, adapter.getData().get(0).getItemType());
        android.view.View row = rowAt(0);
        assertEquals("提现50元", ((TextView) row.findViewById(R.id.holder_record_remark)).getText().toString());
        assertEquals("成功", ((TextView) row.findViewById(R.id.holder_record_withdraw_state)).getText().toString());
    }

    /**
     * Each call lays the list out again, so holders exist for the current data; only rows that fit
     * in 2000 px have a holder.
     */
    private android.view.View rowAt(int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_wallet_record);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sets the two pickers of the month dialog and presses 确定. */
    private static void pick(AlertDialog dialog, int year, int month) {
        List<NumberPicker> pickers = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Walks the view tree depth-first and collects pickers in order; a picker's own children are
     * not searched.
     */
    private static void collect(android.view.View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
