/*
 * Polls the main screen's configuration. The caller builds it with the member ID and the two
 * polling keys from the last reply, posts getParams as form fields to getUrl, and parses the reply
 * with parse. parse returns a fresh instance whose polling keys are the new ones to send next
 * time. Config entries become AcquireInfo objects collected under Configs.
 */
package com.ixdarix.knowchat.entity.config;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.entity.AcquireInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 主界面配置轮询 接口名称：ConfigPolling
 * 请求（表单参数）：会员ID、上次应答的两个轮询标识；
 * 响应：code（ReturnFlag）、新的轮询标识、配置列表 Configs/Config（抢聊信息 AcquireCount、AcquireText，无变化时为空）
 */
public class ConfigResponse {

    public String userId;
    public String pollingKeyFirst;
    public String pollingKeySecond;

    public String code;
    public String message;
    public List<AcquireInfo> configs;

    /**
     * Private so parse can start from an object with no request values.
     */
    private ConfigResponse() {
    }

    public ConfigResponse(String userId, String pollingKeyFirst, String pollingKeySecond) {
        this.userId = userId;
        this.pollingKeyFirst = pollingKeyFirst;
        this.pollingKeySecond = pollingKeySecond;
    }

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=ConfigPolling";
    }

    public Map<String, String> getParams() {
        // LinkedHashMap keeps the order MemberID, PollingKeyFirst, PollingKeySecond when the map
        // becomes a form.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("MemberID", userId);
        params.put("PollingKeyFirst", pollingKeyFirst);
        params.put("PollingKeySecond", pollingKeySecond);
        return params;
    }

    /**
     * @return 解析出错时为 null
     */
    public static ConfigResponse parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            ConfigResponse response = new ConfigResponse();
            // Entries gather in a local list that reaches response.configs only when the Configs
            // end tag is seen, so response.configs stays null when the reply has no Configs
            // element.
            List<AcquireInfo> configs = null;
            AcquireInfo config = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Read before the event check so the same name serves both start and end tags; for
                // text events it is null, and neither branch uses it.
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("ReturnFlag".equals(tag)) {
                        response.code = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.message = parser.nextText();
                    } else if ("PollingKeyFirst".equals(tag)) {
                        response.pollingKeyFirst = parser.nextText();
                    } else if ("PollingKeySecond".equals(tag)) {
                        response.pollingKeySecond = parser.nextText();
                    } else if ("Configs".equals(tag)) {
                        configs = new ArrayList<>();
                    } else if ("Config".equals(tag)) {
                        config = new AcquireInfo();
                    } else if ("AcquireCount".equals(tag) && config != null) {
                        // Trimming lets padded text such as " 3 " parse to 3. An empty value
                        // leaves acquireCount untouched, while non-numeric text throws and makes
                        // the whole parse return null.
                        String count = parser.nextText().trim();
                        if (count.length() > 0) {
                            config.acquireCount = Integer.parseInt(count);
                        }
                    } else if ("AcquireText".equals(tag) && config != null) {
                        config.acquireText = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // A Config is added only inside a Configs list; resetting config makes any
                    // later AcquireCount or AcquireText outside a Config ignored.
                    if ("Config".equals(tag) && configs != null && config != null) {
                        configs.add(config);
                        config = null;
                    } else if ("Configs".equals(tag)) {
                        response.configs = configs;
                    }
                }
                event = parser.next();
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
