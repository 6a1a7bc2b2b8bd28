// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAPI):
// only the members the app calls; it records nothing.
package com.sensorsdata.analytics.android.sdk;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** 关联登录用户；不记录任何内容 */
    public void login(String loginId) {
    }
}
