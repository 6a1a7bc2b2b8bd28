// Stand-in for Baidu Map SDK (com.baidu.mapapi.SDKInitializer): SDK start-up; nothing to set up here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
