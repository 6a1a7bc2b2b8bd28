/*
 * Application subclass that stores itself in a static field when created, giving any code a global
 * Context.
 */
package com.ixdarix.knowchat.activity;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：保存全局唯一的 Application，供各处取 Context。
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        // Works only after onCreate has set sInstance; before that sInstance is null.
        return sInstance.getApplicationContext();
    }
}
