/*
 * Runs work on a shared cached thread pool and hands results back through a main-looper Handler.
 * requestDeviceId gives a DeviceIdTask to the pool. That task calls readDeviceId off the main
 * thread and posts a DeviceIdReadyTask, so the callback runs on the main thread. launchMarket
 * opens the store page for this package.
 */
package com.ixdarix.knowchat.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.callback.DeviceIdCallback;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程：耗时任务、设备号获取、打开应用商店
 */
public class BackgroundExecutor {

    /**
     * Cached pool: idle threads are reused, and new ones are created whenever all are busy, with
     * no upper bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so it can be created and posted to from any thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final String DEVICE_PREFS = "device";
    private static final String KEY_DEVICE_ID = "device_id";

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * 在后台取设备号，在主线程回调。设备号为系统的 ANDROID_ID；取不到时生成一个并保存，之后一直使用它
     */
    public static void requestDeviceId(final DeviceIdCallback callback) {
        execute(new DeviceIdTask(callback));
    }

    static String readDeviceId() {
        Context context = MyApplication.getAppContext();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used whenever the system returns a non-empty value; the stored fallback is
        // read only otherwise.
        if (StringUtils.isNotEmpty(deviceId)) {
            return deviceId;
        }
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (StringUtils.isEmpty(deviceId)) {
            // A random UUID with its dashes removed gives 32 hex characters. apply writes it
            // asynchronously, and later calls read it back from the preferences.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    static void postToMain(Runnable task) {
        MAIN_HANDLER.post(task);
    }

    /**
     * 打开应用商店中本应用的详情页
     */
    public static void launchMarket(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, com.ixdarix.knowchat.R.string.market_not_found);
        }
    }
}
