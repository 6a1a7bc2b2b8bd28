/*
 * Shows the user's selfie next to the sample image and submits it in two steps. First the file is
 * uploaded; UploadResponseListener then calls submitPhoto with the returned address, which posts
 * the certification request handled by UploadCommitResponseListener. The retake button asks for
 * camera permission and lets the picture picker replace picPath and the selfie view. Back presses
 * go through a give-up dialog. The progress overlay is shown on confirm and hidden by the
 * listeners when a step fails or when the commit answers.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.entity.CertificationInfo;
import com.ixdarix.knowchat.entity.UploadPicRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.text.MessageTexts;
import com.ixdarix.knowchat.utils.AnalyticsUtils;
import com.ixdarix.knowchat.utils.PicturePicker;
import com.ixdarix.knowchat.utils.RequestUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialog;

import java.io.File;
import java.util.HashMap;

/**
 * 照片认证-自拍照片
 */
public class PhotoCertificationUploadPicActivity extends BaseActivity {

    private TextView warningText;
    /** 示例图 */
    private ImageView samplePic;
    /** 自拍照片 */
    ImageView selfPic;
    private Button retakeButton;
    private Button confirmButton;
    /**
     * This field is package-visible so the upload and commit listeners can hide the overlay.
     */
    FrameLayout progressView;

    private ImageView backButton;

    /**
     * Holds this activity. The listeners use it for toasts, dialogs and intents.
     */
    Context context;

    /**
     * 查询参数：照片认证图片
     */
    private String sampleImageUrl = "";
    /**
     * 自拍照片路径
     */
    String picPath = "";

    /**
     * Read once in onCreate and sent with both the file upload and the commit.
     */
    private String userId = "";

    private RxPermissions rxPermissions;

    /**
     * This field is package-visible so UploadCameraPermissionConsumer can start a new capture
     * through it.
     */
    PicturePicker picturePicker;
    /**
     * Built by the field initializer before onCreate runs and handed to the picker there. Each new
     * photo overwrites picPath and refreshes selfPic.
     */
    private PicturePicker.PicturePickerCallback photoCallback = new UploadTakePicCallback(PhotoCertificationUploadPicActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = PhotoCertificationUploadPicActivity.this;
        setContentView(R.layout.mine_photocertification_uploadpic_activity);
        // Both extras come from IntroduceTakePicCallback. getStringExtra yields null when an extra
        // is missing.
        picPath = this.getIntent().getStringExtra("tackPicPath");
        sampleImageUrl = this.getIntent().getStringExtra("sampleImageURL");
        // When the sample address extra is empty, the copy saved by
        // IntroduceSampleResponseListener under the same key is used instead.
        if (StringUtils.isEmpty(sampleImageUrl)) {
            sampleImageUrl = PreferenceStore.getString("sampleImageURL");
        }
        userId = UserManager.getUserId();
        // Created in onCreate so it is ready when the retake button calls requestCameraPermission.
        rxPermissions = new RxPermissions(this);
        picturePicker = new PicturePicker(this, photoCallback);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) this.findViewById(R.id.ivCommonBack);
        // The activity itself is the click listener for all three buttons, and onClick dispatches
        // on the view id.
        backButton.setOnClickListener(this);

        warningText = (TextView) this.findViewById(R.id.tvPhotoCertificationUploadWarningMsg);
        warningText.setText(MessageTexts.getText(MessageTexts.TextType.MINE_SELFIE));
        samplePic = (ImageView) this.findViewById(R.id.ivPhotoCertificationUploadSamplePic);
        selfPic = (ImageView) this.findViewById(R.id.ivPhotoCertificationUploadSelfTake);
        retakeButton = (Button) this.findViewById(R.id.btnPhotoCertificationUploadTakepAgain);
        retakeButton.setOnClickListener(this);
        confirmButton = (Button) this.findViewById(R.id.btnPhotoCertificationUploadConfirmUpload);
        confirmButton.setOnClickListener(this);
        progressView = (FrameLayout) this.findViewById(R.id.progressRing);

        StatusBarUtil.setStatusBar(PhotoCertificationUploadPicActivity.this, findViewById(R.id.statusbar), "black");

        // Both images use the same placeholder while loading and on error, e.g. when neither the
        // extra nor preferences held a sample address.
        mGlideManager
                .load(sampleImageUrl)
                .placeholder(R.drawable.common_def_300)
                .error(R.drawable.common_def_300)
                .into(samplePic);
        mGlideManager
                .load(picPath)
                .placeholder(R.drawable.common_def_300)
                .error(R.drawable.common_def_300)
                .into(selfPic);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every click, including ids with no case, is reported to the analytics helper after the
        // switch.
        switch (view.getId()) {
            case R.id.ivCommonBack:
                onBackPressed();
                break;
            case R.id.btnPhotoCertificationUploadTakepAgain: //重新拍摄
                requestCameraPermission();
                break;
            case R.id.btnPhotoCertificationUploadConfirmUpload: //确认提交
                // The overlay stays up through both the upload and the commit. Only a failure or
                // the commit's answer hides it.
                progressView.setVisibility(View.VISIBLE);

                /* 神策数据统计 */
                HashMap<String, Object> analyticsParams = new HashMap<String, Object>();
                analyticsParams.put("Authentication_Access", "申请自拍");
                AnalyticsUtils.trackEvent("Authentication", analyticsParams);

                // Uploads the local file first. Only the address the server returns for it is
                // passed on to submitPhoto.
                RequestUtils.upload(new UploadPicRequest(picPath, userId,"CertificationClip"), new UploadResponseListener(this));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // The returned subscription is discarded, which the CheckResult suppression covers. The
        // consumer either opens the camera or offers the app settings.
        rxPermissions.request("android.permission.CAMERA").subscribe(new UploadCameraPermissionConsumer(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the picker after the base handling, whatever the request code.
        picturePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Leaving always goes through this dialog. Only the positive button, through
        // UploadGiveUpClickListener, has a listener; the negative button gets none.
        final CommonDialog commonDialog = new CommonDialog(this).builder();
        commonDialog.setMessage((CharSequence) this.getString(R.string.kc_photocertification_giveup));
        commonDialog.setNegativeButton(null, null);
        commonDialog.setPositiveButton(null, new UploadGiveUpClickListener(this));
        commonDialog.show();
    }


    /**
     * Called by UploadResponseListener with the uploaded file's address. The request body pairs
     * that address with the user id and the sample address.
     */
    final void submitPhoto(String selfPicUrl) {
        CertificationInfo certificationInfo = new CertificationInfo();
        certificationInfo.userId = userId;
        certificationInfo.selfPicUrl = selfPicUrl;
        certificationInfo.sampleImageUrl = sampleImageUrl;
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST,
                certificationInfo.getUrl(),
                new UploadCommitResponseListener(this),
                new UploadCommitErrorListener(this),
                null);
        request.setBody(certificationInfo.getBody());
        // Tagging the request with this activity lets cancelAll in onDestroy drop it if the page
        // closes first.
        RequestManager.getInstance().add(request, this);
    }

    @Override
    protected void onDestroy() {
        // 删除文件
        try {
            // Removes the local selfie file once the page is left, whether or not the upload went
            // through; a recreated page keeps using it. Any exception, including one from a null
            // picPath, is swallowed so destruction continues.
            File file = new File(picPath);
            if (isFinishing() && file.exists()) {
                file.delete();
            }

        } catch (Exception e) {
        }

        // Cancels pending requests added with this activity as their tag, so their listeners do
        // not reach the page's views after destruction.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
