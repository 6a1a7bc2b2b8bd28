/*
 * Introduces photo certification and starts the photo step. onCreateView requests the sample-image
 * address with a request tagged by this fragment, and loadSampleImage fetches that picture as an
 * RGB_565 bitmap. A tap on tvPhotocertification asks for the camera permission, and the consumer
 * then calls takePhoto on PicturePicker. The reload button hides itself and repeats the address
 * query. onActivityResult handles the upload page's code itself and hands any other result to
 * PicturePicker; onDestroy cancels every request tagged with this fragment.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.CertificationInfo;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.PicturePicker;

/**
 * 照片认证-介绍：显示示例图，按示例自拍后进入上传页面
 */
public class PhotoCertificationIntroduceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code reserved for the upload page; results with it never reach PicturePicker.
     */
    static final int REQUEST_UPLOAD_PIC = 4098;

    /**
     * Set only when the host is a PhotoCertificationActivity and left null otherwise, which
     * requestSampleImage checks before using the progress ring.
     */
    PhotoCertificationActivity mActivity;
    ImageView ivPhotocertificationIntriduceSimplePic;
    TextView tvPhotocertification;
    Button btnPhotocertificationIntriduceReload;
    /** 示例图地址 */
    String sampleImageURL = "";

    private RxPermissions rxPermissions;
    private PicturePicker picturePicker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance and reused for every camera request.
        rxPermissions = new RxPermissions(this);
        // PicturePicker reports captured pictures through IntroduceTakePicCallback, which holds
        // this fragment.
        picturePicker = new PicturePicker(this, new IntroduceTakePicCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.mine_photocertification_introduce_fragment, null);
        if (getActivity() instanceof PhotoCertificationActivity) {
            mActivity = (PhotoCertificationActivity) getActivity();
        }
        ivPhotocertificationIntriduceSimplePic = (ImageView) view.findViewById(R.id.ivPhotocertificationIntriduceSimplePic);
        tvPhotocertification = (TextView) view.findViewById(R.id.tvPhotocertification);
        btnPhotocertificationIntriduceReload = (Button) view.findViewById(R.id.btnPhotocertificationIntriduceReload);
        tvPhotocertification.setOnClickListener(this);
        btnPhotocertificationIntriduceReload.setOnClickListener(this);
        // The sample query runs each time the view is created, so a recreated view fetches the
        // address again.
        requestSampleImage();
        return view;
    }

    /**
     * 查询示例图地址
     */
    private void requestSampleImage() {
        // Guards against both a host of another type and a missing ring before showing progress.
        if (mActivity != null && mActivity.progressView != null) {
            mActivity.progressView.setVisibility(View.VISIBLE);
        }
        // The query is keyed by the logged-in user's id.
        CertificationInfo info = new CertificationInfo(CertificationInfo.PORT_SAMPLE_QUERY, UserManager.getUserId());
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, info.getUrl(),
                new IntroduceSampleResponseListener(this), new IntroduceSampleErrorListener(this), null);
        request.setBody(info.getBody());
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 加载示例图
     */
    final void loadSampleImage(String url) {
        // Max width and height of 0 decode the image without downscaling. RGB_565 uses 2 bytes per
        // pixel instead of 4 and drops alpha.
        ImageRequest request = new ImageRequest(url, new IntroduceBitmapResponseListener(this), 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new IntroduceImageLoadErrorListener(this));
        // Tagged with this fragment, so onDestroy cancels it together with the address query.
        RequestManager.getInstance().add(request, this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvPhotocertification) {
            // 拍照需要相机权限
            rxPermissions.request(android.Manifest.permission.CAMERA).subscribe(new IntroduceCameraPermissionConsumer(this));
        } else if (v.getId() == R.id.btnPhotocertificationIntriduceReload) {
            // The button is hidden before retrying, so it cannot start a second query while it
            // stays hidden.
            btnPhotocertificationIntriduceReload.setVisibility(View.GONE);
            requestSampleImage();
        }
    }

    /**
     * Called by the permission consumer only after the camera permission is granted.
     */
    final void takePhoto() {
        picturePicker.takePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before PicturePicker, so the upload page's result is never treated as a picture
        // result.
        if (requestCode == REQUEST_UPLOAD_PIC) {
            // 上传页面提交成功后已打开待审核页面，这里关闭
            if (resultCode == Activity.RESULT_OK && getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // All other request codes belong to the picture picker's own capture flow.
        picturePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancels the address and image requests still pending with this fragment as tag.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
