/*
 * Shows the waiting-for-review screen of photo certification. A tap on the underlined customer
 * service text asks for both external storage permissions. WaitPermissionConsumer then opens the
 * album when they are granted, or shows a toast otherwise.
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
 * 照片认证-待审核
 */
public class PhotoCertificationWaitFragment extends BaseFragment {

    private TextView tvOnlineCustomerService;

    private RxPermissions rxPermissions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so the click path can always use it.
        rxPermissions = new RxPermissions(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.mine_photocertification_wait_fragment, null);
        tvOnlineCustomerService = (TextView) view.findViewById(R.id.tv_online_customer_service);
        // setFlags replaces every other paint flag, leaving only the underline flag set.
        tvOnlineCustomerService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        initListener();
        return view;
    }

    private void initListener() {
        tvOnlineCustomerService.setOnClickListener(new WaitStoragePermissionClickListener(this));
    }

    @SuppressLint("CheckResult")
    final void onRequestStoragePermission() {
        // RxPermissions emits a single Boolean, which is true only when both permissions are
        // granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new WaitPermissionConsumer(this));
    }
}
