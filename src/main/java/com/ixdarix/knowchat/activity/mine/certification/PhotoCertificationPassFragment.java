/*
 * Shows the passed photo-certification screen, whose only wired control is an underlined online
 * customer service link. That link's listener holds this fragment. onRequestStoragePermission asks
 * for storage write and read through RxPermissions and passes the Boolean result to
 * PassPermissionConsumer.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;

/**
 * 照片认证-已通过
 */
public class PhotoCertificationPassFragment extends BaseFragment {

    private RxPermissions rxPermissions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onCreateView attaches the listener that can lead
        // to onRequestStoragePermission.
        rxPermissions = new RxPermissions(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_photocertification_pass_fragment, null);
        TextView tvOnlineCustomerService = (TextView) view.findViewById(R.id.tv_online_customer_service);
        tvOnlineCustomerService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvOnlineCustomerService.setOnClickListener(new PassStoragePermissionClickListener(this));
        return view;
    }

    /**
     * subscribe returns a Disposable that is dropped, which the lint suppression covers; no code
     * here disposes it.
     */
    @SuppressLint("CheckResult")
    final void onRequestStoragePermission() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PassPermissionConsumer(this));
    }
}
