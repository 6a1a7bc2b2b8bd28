/*
 * Takes a photo through the system camera and delivers it as a JPEG file in the app cache
 * directory. The picker is bound to either an Activity or a support Fragment; takePhoto() launches
 * the camera from that host. The host must forward its onActivityResult to this object's
 * onActivityResult, which reads the bitmap from the result, writes it to disk and calls the
 * callback. Failures are reported through onPicError with a localized message, while a cancelled
 * capture produces no callback.
 */
package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照：打开相机，拍得的照片保存为缓存目录下的 jpg 文件后交给回调
 */
public class PicturePicker {

    /**
     * 拍照结果回调
     */
    public static class PicturePickerCallback {

        /** 照片已保存到 file */
        public void onPicTaken(File file) {
        }

        /** 拍照失败 */
        public void onPicError(String errorMsg) {
        }
    }

    /** 拍照的请求码 */
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x0F01;

    /**
     * Exactly one of mActivity and mFragment is non-null, depending on the constructor used; this
     * decides which host launches the camera and supplies the context.
     */
    private final Activity mActivity;
    private final Fragment mFragment;
    private final PicturePickerCallback mCallback;

    public PicturePicker(Activity activity, PicturePickerCallback callback) {
        mActivity = activity;
        mFragment = null;
        mCallback = callback;
    }

    public PicturePicker(Fragment fragment, PicturePickerCallback callback) {
        mActivity = null;
        mFragment = fragment;
        mCallback = callback;
    }

    /**
     * For a fragment this is its host activity, read at call time rather than at construction.
     */
    private Context getContext() {
        return mFragment != null ? mFragment.getActivity() : mActivity;
    }

    /**
     * 打开相机拍照
     */
    public void takePhoto() {
        Context context = getContext();
        // No output Uri is attached, so the camera app returns its picture as a Bitmap in the
        // "data" extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The fragment launches the camera itself so that the result comes back through the
            // fragment's own onActivityResult.
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
            } else {
                mActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
            }
        } catch (ActivityNotFoundException e) {
            mCallback.onPicError(context.getString(R.string.picture_no_camera));
        }
    }

    /**
     * 由页面的 onActivityResult 转来；只处理拍照的请求码，取消拍照时不回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results, including a cancelled capture, return without
        // touching the callback, so the host may forward every result here.
        if (requestCode != REQUEST_CODE_TAKE_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        Context context = getContext();
        // A null intent, missing extras or a missing "data" entry all leave bitmap null and become
        // the failure path below.
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            mCallback.onPicError(context.getString(R.string.picture_take_fail));
            return;
        }
        // The millisecond timestamp keeps successive photos from overwriting one another, for
        // example photo_1700000000000.jpg.
        File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream before the callback
            // receives the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If opening or closing the file fails, only the error callback runs and onPicTaken is
            // not called.
            mCallback.onPicError(context.getString(R.string.picture_take_fail));
            return;
        }
        mCallback.onPicTaken(file);
    }
}
