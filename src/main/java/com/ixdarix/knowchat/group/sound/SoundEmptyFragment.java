/*
 * Page shown when the sound list comes back empty. It offers two actions: a record button that
 * goes through an audio permission check, and a retry button that reloads the list in the parent
 * fragment.
 */
package com.ixdarix.knowchat.group.sound;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;

/**
 * 无声音浏览页面
 */
public class SoundEmptyFragment extends BasicFragment {

    private TextView mTvUseRecord;
    private TextView mTvAgainUpdate;

    /**
     * Package-visible so EmptyRecordClickListener can request the permission. It is created in
     * initComponent and read on each record click.
     */
    com.tbruyelle.rxpermissions2.RxPermissions mRxPermissions;

    public static SoundEmptyFragment newInstance() {
        Bundle args = new Bundle();
        SoundEmptyFragment fragment = new SoundEmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sound_empty;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mRxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTvUseRecord = rootView.findViewById(R.id.tv_use_record);
        mTvAgainUpdate = rootView.findViewById(R.id.tv_again_update);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both text views come from initView; if this ran before initView, they would still be
        // null.
        mTvUseRecord.setOnClickListener(new EmptyRecordClickListener(this));
        mTvAgainUpdate.setOnClickListener(new EmptyRetryClickListener(this));
    }
}
