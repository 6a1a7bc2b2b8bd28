/*
 * Fetches temporary credentials for playing short videos and stores them in static fields of
 * ServerAddress. requestPlayAuth posts the member ID; on a reply, saveAuth checks the flag with
 * BaseResponse.parse and copies three tag values out of the raw XML. The listener then hears true
 * only when that save happened, and false for a failed flag or a network error.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.UUID;

/**
 * 小视频播放鉴权（STS 临时凭证） 接口名称：VideoPlayAuthQuery
 * 请求：会员ID；应答：ReturnFlag、AccessKeyId、AccessKeySecret、SecurityToken，成功后存入 ServerAddress
 */
public class PlayAuthManager {

    public interface PlayAuthListener {
        void onPlayAuth(boolean success);
    }

    private static PlayAuthManager instance;

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized PlayAuthManager getInstance() {
        if (instance == null) {
            instance = new PlayAuthManager();
        }
        return instance;
    }

    public void requestPlayAuth(Context context, String memberId, final PlayAuthListener listener) {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST,
                ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=VideoPlayAuthQuery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Saving happens before notifying, so a listener that sees true can
                        // already read the new values from ServerAddress.
                        boolean ok = saveAuth(response);
                        // listener may be null, in which case the result is only saved.
                        if (listener != null) {
                            listener.onPlayAuth(ok);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            listener.onPlayAuth(false);
                        }
                    }
                }, null);
        request.setBody("<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<VideoPlayAuthQueryOnPack><MemberID>" + memberId + "</MemberID></VideoPlayAuthQueryOnPack>");
        RequestManager.getInstance().add(request);
    }

    static boolean saveAuth(String response) {
        BaseResponse base = BaseResponse.parse(response);
        // On an unparsable reply or a failed flag the stored credentials stay as they were.
        if (base == null || !base.isSuccess()) {
            return false;
        }
        ServerAddress.stsAccessKeyId = tag(response, "AccessKeyId");
        ServerAddress.stsAccessKeySecret = tag(response, "AccessKeySecret");
        ServerAddress.stsSecurityToken = tag(response, "SecurityToken");
        return true;
    }

    private static String tag(String xml, String tag) {
        // Finds the first opening and closing tag by plain text search. Example: tag "A" in
        // "<A>xy</A>" gives start 0 and end 5, so the substring runs from 0 + 1 + 2 = 3 to 5,
        // giving "xy". A missing tag, or a close before the open, yields an empty string, and the
        // text is not entity-decoded.
        int start = xml.indexOf("<" + tag + ">");
        int end = xml.indexOf("</" + tag + ">");
        return start < 0 || end < start ? "" : xml.substring(start + tag.length() + 2, end);
    }
}
