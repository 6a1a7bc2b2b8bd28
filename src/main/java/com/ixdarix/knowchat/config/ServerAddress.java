/*
 * Resolves the server base address and the interface path once, when the class loads, and derives
 * every page address from that base. Each setting prefers a given value (the knowchat.server
 * system property for the base) and otherwise reads the bundled properties file. host, path and
 * servicePath are aliases copied at load time. The mutable video flag and the credential fields
 * are process-wide static state that other code assigns.
 */
package com.ixdarix.knowchat.config;

import android.content.Context;

import com.ixdarix.knowchat.activity.MyApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址。基础地址取自设置：系统属性 knowchat.server（启动器与测试指向本机替身服务器），
 * 否则取 assets/server.properties 的 server；接口路径取其 path。
 * 接口地址 = baseUrl + portPath + "PortCall?Unid=..&Port=.."（host + path、host + servicePath 为同一地址的旧叫法）。
 */
public class ServerAddress {

    /** 服务器基础地址，以 / 结尾 */
    public static String baseUrl = setting("server", System.getProperty("knowchat.server"));
    /** 接口路径 */
    public static String portPath = setting("path", null);

    /**
     * Copied once when the class initialises, so assigning baseUrl later changes neither host,
     * path and servicePath nor any page address below.
     */
    public static String host = baseUrl;
    public static String path = portPath;
    public static String servicePath = portPath;

    // ---------------- H5 页面 ----------------
    public static final String HELP_URL = baseUrl + "h5/help.html";
    public static final String MAIN_FRAME_H5_URL = baseUrl + "h5/activity.html";
    public static final String HONOR_MS_APPLY_URL = baseUrl + "h5/honor_ms_apply.html";
    public static final String HONOR_MR_APPLY_URL = baseUrl + "h5/honor_mr_apply.html";
    /** 守护页面：参数 会员ID、被守护会员ID */
    public static final String GUARD_URL = baseUrl + "h5/guard.html?MemberID=%s&BeMemberID=%s";
    public static final String PRIVATE_DEAL_URL = baseUrl + "h5/private_deal.html";
    public static final String USER_DEAL_URL = baseUrl + "h5/user_deal.html";
    public static final String GAIN_CURRENCY_URL = baseUrl + "h5/gain_currency.html";
    /** 会员级别详情：参数 会员ID、头衔级别 */
    public static final String MEMBER_LEVEL_URL = baseUrl + "h5/member_level.html?MemberID=%s&TitleLevel=%s";
    public static final String MINE_H5_URL = baseUrl + "h5/mine.html";
    public static final String TASK_REWARD_URL = baseUrl + "h5/task_reward.html";
    public static final String PRIVACY_POLICY = baseUrl + "h5/privacy_policy.html";
    public static final String USER_AGREEMENT = baseUrl + "h5/user_agreement.html";
    public static final String INVITE_RULE_URL = baseUrl + "h5/invite_rule.html";

    /** 允许用移动数据播放视频（用户确认后置为 true） */
    public static boolean allowMobileData = false;

    // ---------------- 阿里云点播 STS 临时凭证（由服务器下发） ----------------
    public static String stsAccessKeyId = "";
    public static String stsAccessKeySecret = "";
    public static String stsSecurityToken = "";

    /** 设置项：先取给定值，否则取 assets/server.properties，都没有时为空串 */
    private static String setting(String name, String given) {
        // A null or empty given value falls through to the file, so an empty system property
        // behaves like an absent one.
        if (given != null && given.length() > 0) {
            return given;
        }
        // The file is opened again for each call, which means twice during class loading: once for
        // baseUrl and once for portPath.
        Properties properties = new Properties();
        try {
            Context context = MyApplication.getAppContext();
            InputStream in = context.getAssets().open("server.properties");
            properties.load(in);
            in.close();
        } catch (Exception e) {
            return "";
        }
        // A file without the requested key also gives the empty string.
        return properties.getProperty(name, "");
    }
}
