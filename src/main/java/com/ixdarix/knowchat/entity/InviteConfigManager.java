/*
 * Keeps the share configurations as one JSON string in PreferenceStore and looks them up by menu
 * ID. saveShareConfigs writes the list with the app's Gson instance and getShareConfigs reads it
 * back under the same key. When getShareConfig finds no match it can start requestConfig, which
 * posts a ShareConfigBrowse request whose reply goes to ShareConfigResponseListener; the current
 * call still returns null.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.ixdarix.knowchat.AppComponents;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 分享配置：从服务端（ShareConfigBrowse）取得后保存在本地，按菜单编号取用。
 */
public class InviteConfigManager {

    /**
     * Preference key used by both the reader and the writer, so saved configs are found only under
     * this name.
     */
    static final String PREF_SHARE_CONFIGS = "share_configs";

    /** 本地保存的全部分享配置，没有时为空列表 */
    public static List<ShareConfig> getShareConfigs(Context context) {
        String json = PreferenceStore.getString(PREF_SHARE_CONFIGS);
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type so Gson builds ShareConfig objects instead of
        // generic maps.
        List<ShareConfig> configs = AppComponents.getInstance().getGson()
                .fromJson(json, new TypeToken<List<ShareConfig>>() { }.getType());
        // Gson gives null for stored JSON null, so this method always returns a list.
        return configs == null ? new ArrayList<ShareConfig>() : configs;
    }

    /**
     * 菜单编号对应的分享配置
     *
     * @param requestIfAbsent 本地没有时向服务端请求（结果下次可用）
     */
    public static ShareConfig getShareConfig(Context context, String menuId, boolean requestIfAbsent) {
        for (ShareConfig config : getShareConfigs(context)) {
            // menuId must not be null; if several configs match, the first one in the saved list
            // wins.
            if (menuId.equals(config.menuId)) {
                return config;
            }
        }
        if (requestIfAbsent) {
            // A new instance each time, so repeated misses send repeated requests.
            new InviteConfigManager().requestConfig(context);
        }
        return null;
    }

    public static ShareConfig getConfig(Context context, String menuId, boolean requestIfAbsent) {
        return getShareConfig(context, menuId, requestIfAbsent);
    }

    /** 向服务端请求分享配置，成功后保存 */
    public void requestConfig(Context context) {
        String url = ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid="
                + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=ShareConfigBrowse";
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, url,
                new ShareConfigResponseListener(), null, null);
        // The member ID comes from UserManager when the request is built, not from a parameter.
        request.setBody("<?xml version=\"1.0\" encoding=\"utf-8\" ?><ShareConfigBrowseOnPack><MemberID>"
                + UserManager.getMemberId() + "</MemberID></ShareConfigBrowseOnPack>");
        RequestManager.getInstance().add(request);
    }

    static void saveShareConfigs(List<ShareConfig> configs) {
        // The whole stored list is replaced on each save; an empty list is stored as "[]".
        PreferenceStore.putString(PREF_SHARE_CONFIGS, AppComponents.getInstance().getGson().toJson(configs));
    }
}
