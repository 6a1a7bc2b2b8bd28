/*
 * Records a short video with the device camera and publishes it in two network steps. The record
 * button asks for camera permission and then starts the camera intent. onActivityResult copies the
 * returned video into the cache directory, stores its path and enables the publish button. Publish
 * first uploads the file; VideoUploadCallback then calls publish with the uploaded URL, and
 * VideoIncreaseListener or VideoIncreaseErrorListener handles the reply. The publish button stays
 * disabled while a step is in flight, and each failure path re-enables it for a retry.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.UploadPicRequest;
import com.ixdarix.knowchat.entity.VideoIncreaseRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.RequestUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制小视频：用设备的相机录一段视频，上传后发布（填了谜底为竞猜视频），发布后进入审核，显示在我的视频与视频列表中
 */
public class SVideoRecordActivity extends BaseActivity {

    /** 录像的请求码 */
    static final int REQUEST_CODE_RECORD = 0x0F02;

    private TextView mTvState;
    private EditText mEtGuessAnswer;
    /**
     * Package-visible so the callbacks can re-enable it after a failure.
     */
    TextView mTvPublish;
    /** 录得的视频文件 */
    String mVideoPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, SVideoRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svideo_record);
        findViewById(R.id.ivRecordBack).setOnClickListener(this);
        findViewById(R.id.tvRecordTake).setOnClickListener(this);
        mTvState = findViewById(R.id.tvRecordState);
        mEtGuessAnswer = findViewById(R.id.etRecordGuessAnswer);
        mTvPublish = findViewById(R.id.tvRecordPublish);
        mTvPublish.setOnClickListener(this);
        // Publishing needs mVideoPath, so the button stays off until a video has been copied.
        mTvPublish.setEnabled(false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivRecordBack) {
            finish();
        } else if (v.getId() == R.id.tvRecordTake) {
            // The subscription result is not kept, which is why CheckResult is suppressed; the
            // consumer calls takeVideo if permission is granted.
            new RxPermissions(this).request("android.permission.CAMERA").subscribe(new RecordCameraPermissionConsumer(this));
        } else if (v.getId() == R.id.tvRecordPublish) {
            // 第一步上传文件，VideoUploadCallback 拿到地址后 publish 发布
            mTvPublish.setEnabled(false);
            // The upload is labeled with the member id and "VideoClip"; its reply goes to
            // VideoUploadCallback.
            RequestUtils.upload(new UploadPicRequest(mVideoPath, UserManager.getMemberId(), "VideoClip"),
                    new VideoUploadCallback(this));
        }
    }

    /**
     * 打开相机录像（最长 15 秒）
     */
    final void takeVideo() {
        // EXTRA_DURATION_LIMIT is in seconds, so the camera app is asked to stop at 15.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        try {
            startActivityForResult(intent, REQUEST_CODE_RECORD);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles video capture.
            ToastUtils.show(this, R.string.picture_no_camera);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled recordings leave the state as it was.
        if (requestCode != REQUEST_CODE_RECORD || resultCode != Activity.RESULT_OK) {
            return;
        }
        // 相机交回视频的地址，复制到缓存目录后上传
        File file = new File(getCacheDir(), "svideo_" + System.currentTimeMillis() + ".mp4");
        // try-with-resources closes both streams, even when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // On failure mVideoPath and the publish button keep their earlier values, so a
            // previous recording stays selected.
            ToastUtils.show(this, R.string.svideo_record_fail);
            return;
        }
        mVideoPath = file.getPath();
        // Size in KB rounded down, at least 1: 500 bytes gives 1, 5000 bytes gives 4.
        mTvState.setText(getString(R.string.svideo_record_taken, Math.max(1, file.length() / 1024)));
        mTvPublish.setEnabled(true);
    }

    /**
     * 第二步：发布已上传的视频
     */
    final void publish(String videoUrl) {
        // The guess answer is trimmed, so input of only spaces is sent as empty.
        VideoIncreaseRequest increaseRequest = new VideoIncreaseRequest(UserManager.getMemberId(), videoUrl,
                mEtGuessAnswer.getText().toString().trim());
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, increaseRequest.getUrl(),
                new VideoIncreaseListener(this), new VideoIncreaseErrorListener(this), null);
        request.setBody(increaseRequest.getBody());
        // Tagged with the activity so onDestroy can cancel it.
        RequestManager.getInstance().add(request, this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first, then the cache copy is deleted; nothing deletes it
        // before this point.
        RequestManager.getInstance().cancelAll(this);
        if (mVideoPath != null) {
            new File(mVideoPath).delete();
        }
        super.onDestroy();
    }
}
