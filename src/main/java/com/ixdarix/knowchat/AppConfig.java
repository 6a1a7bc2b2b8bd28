/*
 * Compile-time build settings and third-party identifiers; as static final primitives and strings,
 * they are inlined wherever they are used.
 */
package com.ixdarix.knowchat;

/**
 * 应用程序构建设置.
 */
public final class AppConfig {
    /**
     * DEBUG, TEST_MODE and STAGING_MODE are all off, matching the release BUILD_TYPE.
     */
    public static final boolean DEBUG = false;
    /**
     * Same id as the wxapi package and as the prefix of the push permission names.
     */
    public static final String PACKAGE_NAME = "com.ixdarix.kcfriends";
    public static final int TIMEOUT_SECONDS = 300;
    /**
     * VERSION_NAME and BUILD_NUMBER joined by a dot: 3.0.0 and 2226 give 3.0.0.2226.
     */
    public static final String FULL_VERSION_NAME = "3.0.0.2226";

    public static final String BUILD_TYPE = "release";


    public static final String FLAVOR = "product";

    public static final boolean TEST_MODE = false;
    public static final boolean STAGING_MODE = false;

    public static final String VERSION_NAME = "3.0.0";
    /**
     * Differs from VERSION_NAME; it matches the suffix of BUILD_TAG.
     */
    public static final String SHORT_VERSION = "5.9.0";

    public static final String BUILD_TAG = "vest-kcfriends-5.9.0";
    public static final String BUILD_COMMIT = "YOUR_BUILD_COMMIT";
    public static final String BUILD_NUMBER = "2226";
    public static final String PRODUCT_NAME = "KnowChat Android";
    public static final String BUILD_ID = "YOUR_BUILD_ID";

    //微信开放平台appId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String SDK_KEY = "YOUR_SDK_KEY";
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String ANALYTICS_APP_ID = "YOUR_ANALYTICS_APP_ID";

    public static final String PUSH_APP_SECRET = "YOUR_PUSH_APP_SECRET";

    public static final String TENCENT_CLOUD_APP_ID = "YOUR_TENCENT_CLOUD_APP_ID";

}
