/*
 * Shows one month of wallet records of one type, with a slide-down panel to switch among income,
 * expense, recharge and withdraw records. Picking a type or a month calls onQueryRecord with
 * loadType 0, an empty init time and cursor 0; reaching the list end calls it with loadType 1 and
 * the init time and cursor saved from the last response. The presenter answers through the View2
 * callbacks, which replace or append rows and update that paging state. The host must be
 * WalletRecordActivity, since the title is updated through casts to it.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.RecordGroupBean;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.AccountChargeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountExpendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountIncomeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.WithdrawBrowseOnPack;
import com.ixdarix.knowchat.network.topack.BasicWalletRecordToPack;
import com.ixdarix.knowchat.common.manager.PauseChoiceListener;

import java.util.ArrayList;
import java.util.List;

public class WalletRecordFragment extends KcBasicMvpFragment<WalletRecordPresenter> implements WalletRecordContract.View2 {


    /**
     * The four INDEX_ values double as the adapter's item types and as the first argument of each
     * RecordGroupBean in initRecordGroup.
     */
    public static final int INDEX_INCOME_RECORD = 1;

    public static final int INDEX_EXPEND_RECORD = 2;

    public static final int INDEX_RECHARGE_RECORD = 3;

    public static final int INDEX_WITHDRAW_RECORD = 4;

    private View mEmtpyView;
    /**
     * Selected year and month; together they form both the shown label and the yyyyMM month sent
     * with every request.
     */
    int mCurrentYear;
    int mCurrentMonth;

    private RecyclerView mRvRecord;

    private RecyclerView mRvRecordGroup;
    private TextView mTvDatePicker;

    private List<RecordGroupBean> mRecordGroup = new ArrayList<>();
    private WalletRecordAdapter mRecordAdapter;
    private RecordGroupAdapter mRecordGroupAdapter;
    /**
     * 钱包流水切换开关
     */
    private boolean mWalletRecordSwitch = false;
    private View mViewRecordMask;

    /**
     * Type of the last query, set by onQueryRecord; load-more and the date picker reuse it.
     */
    int mRecordType;

    /**
     * 初始化时间戳：以接口返回为准
     */
    String mInitTime = "";
    /**
     * 游标位置：以接口返回为准
     */
    int mCursorLocation = 0;

    private int mInitRecordType = INDEX_INCOME_RECORD;

    public static WalletRecordFragment newInstance() {

        Bundle args = new Bundle();

        WalletRecordFragment fragment = new WalletRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletRecordPresenter setPresenter() {
        return new WalletRecordPresenter(this);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Starts from PauseChoiceListener's current year and month.
        mCurrentYear = PauseChoiceListener.getCurrentYear();
        mCurrentMonth = PauseChoiceListener.getCurrentMonth();
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        mInitRecordType = intent.getIntExtra(WalletRecordActivity.EXTRA_RECORD_INDEX, INDEX_INCOME_RECORD);
    }


    @Override
    protected void initView(View root) {
        super.initView(root);
        mTvDatePicker = (TextView) root.findViewById(R.id.tv_record_date);
        mRvRecord = (RecyclerView) root.findViewById(R.id.rv_wallet_record);

        mRvRecordGroup = (RecyclerView) root.findViewById(R.id.rv_record_group);
        mViewRecordMask = root.findViewById(R.id.view_record_mask);
    }

    @Override
    protected void initData() {
        super.initData();
        // Views must already be bound by initView; the record adapter and group list are built
        // before the first query because the result callbacks write into mRecordAdapter.
        onShowDate();
        initWalletRecord();
        initRecordGroup();
        onShowRecord(mInitRecordType);
    }


    final void onShowDate() {

        String dateStr = formatShowYYmm();
        mTvDatePicker.setText(dateStr);
    }


    private void initWalletRecord() {

        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecordAdapter = new WalletRecordAdapter();
        mRvRecord.setAdapter(mRecordAdapter);
        // The empty placeholder starts invisible and is made visible only in
        // onRefreshRecordSuccess when a first page comes back empty.
        mEmtpyView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_empty_data, null);
        mEmtpyView.setVisibility(View.INVISIBLE);
        mRecordAdapter.setEmptyView(mEmtpyView);
    }

    private void initRecordGroup() {

        // Labels match the titles set in onShowRecord for the same index.
        mRecordGroup.add(new RecordGroupBean(INDEX_INCOME_RECORD, "收入明细"));
        mRecordGroup.add(new RecordGroupBean(INDEX_EXPEND_RECORD, "支出明细"));
        mRecordGroup.add(new RecordGroupBean(INDEX_RECHARGE_RECORD, "充值明细"));
        mRecordGroup.add(new RecordGroupBean(INDEX_WITHDRAW_RECORD, "提现明细"));

        mRvRecordGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecordGroupAdapter = new RecordGroupAdapter();
        mRvRecordGroup.setAdapter(mRecordGroupAdapter);

        mRecordGroupAdapter.setNewData(mRecordGroup);


    }

    @Override
    protected void initListener() {
        super.initListener();
        // Requires initData to have run first, because mRecordGroupAdapter and mRecordAdapter are
        // created there.
        mTvDatePicker.setOnClickListener(new DatePickerClickListener(this));
        mViewRecordMask.setOnClickListener(new MaskClickListener(this));
        mRecordGroupAdapter.setOnItemClickListener(new GroupItemClickListener(this));

        // Load-more is attached to mRvRecord, so reaching its end triggers LoadMoreListener.
        mRecordAdapter.setOnLoadMoreListener(new LoadMoreListener(this), mRvRecord);

    }


    /**
     * 切换钱包流水
     */
    public void onSwitchWalletRecord() {

        // The flag starts false, so the first call opens the panel.
        mWalletRecordSwitch = !mWalletRecordSwitch;
        if (mWalletRecordSwitch) {
            // Opening slides the group list from one full height above its place down to 0 over
            // 300 ms; closing reverses it, parking it one height up.
            ValueAnimator animator = ObjectAnimator.ofFloat(mRvRecordGroup,
                    View.TRANSLATION_Y, -mRvRecordGroup.getHeight(),0);
            animator.setDuration(300);
            animator.start();
        } else {
            ValueAnimator animator = ObjectAnimator.ofFloat(mRvRecordGroup,
                    View.TRANSLATION_Y, 0,-mRvRecordGroup.getHeight());
            animator.setDuration(300);
            animator.start();
        }
        // The mask is visible exactly while the panel is open, and the title's selected state
        // mirrors the same flag; the cast on the next line requires WalletRecordActivity as host.
        mViewRecordMask.setVisibility(mWalletRecordSwitch ? View.VISIBLE : View.GONE);
        ((WalletRecordActivity) getActivity()).setTitleSelected(mWalletRecordSwitch);
    }

    public void onShowRecord(int recordIndex) {
        // An index outside 1 to 4 leaves the title empty and sends no request, since onQueryRecord
        // has no case for it.
        String recordTitle = "";
        switch (recordIndex) {
            case INDEX_INCOME_RECORD: {
                recordTitle = "收入明细";
                break;
            }
            case INDEX_EXPEND_RECORD: {
                recordTitle = "支出明细";
                break;
            }
            case INDEX_RECHARGE_RECORD: {
                recordTitle = "充值明细";
                break;
            }
            case INDEX_WITHDRAW_RECORD: {
                recordTitle = "提现明细";
                break;
            }
            default: {
                break;
            }

        }
        // Always a fresh first page: loadType 0, no init time and cursor 0, for the selected
        // month.
        onQueryRecord(recordIndex, 0, "", 0);
        ((WalletRecordActivity) getActivity()).setTitle(recordTitle);
    }


    final void onQueryRecord(int recordType, int loadType, String initTime, int cursorLocation) {
        // Stored before the request so later load-more and month changes stay on this type.
        mRecordType = recordType;
        String memberId = UserManager.getMemberId();
        // The same yyyyMM value goes to all four types; only the pack class and presenter method
        // differ.
        String formatYYYYmm = formatRequestYYYYmm();
        switch (recordType) {
            case INDEX_INCOME_RECORD: {
                AccountIncomeBrowseOnPack incomeBrowseOnPack = new AccountIncomeBrowseOnPack();
                incomeBrowseOnPack.setCursorLocation(cursorLocation);
                incomeBrowseOnPack.setInitTime(initTime);
                incomeBrowseOnPack.setMemberID(memberId);
                incomeBrowseOnPack.setYearMonth(formatYYYYmm);
                mPresenter.requestIncomeBrowse(incomeBrowseOnPack, loadType);
                break;
            }
            case INDEX_EXPEND_RECORD: {
                AccountExpendBrowseOnPack expendBrowseOnPack = new AccountExpendBrowseOnPack();
                expendBrowseOnPack.setCursorLocation(cursorLocation);
                expendBrowseOnPack.setInitTime(initTime);
                expendBrowseOnPack.setMemberID(memberId);
                expendBrowseOnPack.setYearMonth(formatYYYYmm);
                mPresenter.requestExpendBrowse(expendBrowseOnPack, loadType);
                break;
            }
            case INDEX_RECHARGE_RECORD: {
                AccountChargeBrowseOnPack chargeBrowseOnPack = new AccountChargeBrowseOnPack();
                chargeBrowseOnPack.setCursorLocation(cursorLocation);
                chargeBrowseOnPack.setInitTime(initTime);
                chargeBrowseOnPack.setMemberID(memberId);
                chargeBrowseOnPack.setYearMonth(formatYYYYmm);
                mPresenter.requestChargeBrowse(chargeBrowseOnPack, loadType);
                break;
            }
            case INDEX_WITHDRAW_RECORD: {
                WithdrawBrowseOnPack withdrawBrowseOnPack = new WithdrawBrowseOnPack();
                withdrawBrowseOnPack.setCursorLocation(cursorLocation);
                withdrawBrowseOnPack.setInitTime(initTime);
                withdrawBrowseOnPack.setMemberID(memberId);
                withdrawBrowseOnPack.setYearMonth(formatYYYYmm);
                withdrawBrowseOnPack.setStepFlag("All");
                mPresenter.requestWithdrawBrowse(withdrawBrowseOnPack, loadType);
                break;
            }
            default: {
                break;
            }
        }

    }


    private String formatShowYYmm() {
        // Year then zero-padded month, e.g. month 3 shows as "03月" after the year and 年.
        return String.format("%1$d年%2$02d月", mCurrentYear, mCurrentMonth);
    }


    private String formatRequestYYYYmm() {
        // Same fields without separators, e.g. month 11 appends "11" and month 3 appends "03" to
        // the year digits.
        return String.format("%1$d%2$02d", mCurrentYear, mCurrentMonth);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_wallet_record;
    }

    @Override
    public void onRefreshRecordSuccess(BasicWalletRecordToPack<? extends RecordItem> recordToPack) {
        // Saves the server's init time and cursor; the next load-more sends them back to continue
        // from here.
        mInitTime = recordToPack.getInitTime();
        mCursorLocation = recordToPack.getCursorLocation();
        // Replaces all rows, so switching type or month discards the previous list.
        mRecordAdapter.setNewData((List<RecordItem>) recordToPack.getData());
        List<? extends RecordItem> data = recordToPack.getData();
        // A null or empty first page shows the placeholder and calls loadMoreEnd to mark that no
        // further pages follow.
        if (data == null || data.size() == 0) {
            mEmtpyView.setVisibility(View.VISIBLE);
            mRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefreshRecordFail() {
        // Clears paging state, so a following load-more sends the same empty time and zero cursor
        // as a first page.
        mInitTime = "";
        mCursorLocation = 0;
    }

    @Override
    public void onLoadRecordSuccess(BasicWalletRecordToPack<? extends RecordItem> recordToPack) {
        mInitTime = recordToPack.getInitTime();
        mCursorLocation = recordToPack.getCursorLocation();
        // Appends after the existing rows; the time and cursor saved above replace the previous
        // ones.
        mRecordAdapter.addData(recordToPack.getData());
        List<? extends RecordItem> data = recordToPack.getData();

        // A non-empty page lets the list ask for more; an empty or null page ends paging.
        if (data != null && data.size() != 0) {
            mRecordAdapter.loadMoreComplete();
        } else {
            mRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadRecordFail() {
        // Shows the load-more failure state; paging state is left as it was, so a further
        // load-more sends the same time and cursor.
        mRecordAdapter.loadMoreFail();
    }
}
