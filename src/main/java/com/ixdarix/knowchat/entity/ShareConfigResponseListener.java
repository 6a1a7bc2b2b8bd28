/*
 * Volley listener for the share-config reply: onResponse parses the XML into ShareConfig objects
 * and, only when the reply succeeded, hands the whole list to
 * InviteConfigManager.saveShareConfigs. A failed or unreadable reply calls nothing, so stored
 * configs stay as they were. parse is static and package-private.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.android.volley.Response;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ShareConfigBrowse 应答：ReturnFlag 以 #SUCCESS# 开头时保存 ShareConfigs 下的各项
 * （MenuID、Title、Content、ShareUrl、ImageUrl、Platforms）
 */
class ShareConfigResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        List<ShareConfig> configs = parse(response);
        if (configs != null) {
            InviteConfigManager.saveShareConfigs(configs);
        }
    }

    /** 失败或无法解析时为 null */
    static List<ShareConfig> parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            // Configs are collected before the flag is judged, so the result holds whatever order
            // ReturnFlag and the configs arrive in.
            List<ShareConfig> configs = new ArrayList<>();
            String flag = null;
            ShareConfig config = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        flag = parser.nextText();
                    } else if ("ShareConfig".equals(tag)) {
                        config = new ShareConfig();
                        configs.add(config);
                    } else if (config != null) {
                        if ("MenuID".equals(tag)) {
                            config.menuId = parser.nextText();
                        } else if ("Title".equals(tag)) {
                            config.title = parser.nextText();
                        } else if ("Content".equals(tag)) {
                            config.content = parser.nextText();
                        } else if ("ShareUrl".equals(tag)) {
                            config.shareUrl = parser.nextText();
                        } else if ("ImageUrl".equals(tag)) {
                            config.imageUrl = parser.nextText();
                        } else if ("Platforms".equals(tag)) {
                            config.platforms = parser.nextText();
                        }
                    }
                }
                event = parser.next();
            }
            // Success needs a ReturnFlag starting with #SUCCESS#: that gives the list, possibly
            // empty, while a missing flag or a #FAILURE# flag gives null.
            return flag != null && flag.startsWith("#SUCCESS#") ? configs : null;
        } catch (Exception e) {
            return null;
        }
    }
}
