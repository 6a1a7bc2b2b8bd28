/*
 * Uploads a local file by reading it whole, Base64-encoding it and sending it as a form POST
 * through the shared Volley RequestManager queue. The endpoint URL comes from ServiceUrls using
 * req.clipType. The two package-private listeners bridge Volley's success and error callbacks to a
 * single RequestCallback2, so callers only ever see the response string or null.
 */
package com.ixdarix.knowchat.utils;

import android.util.Base64;

import com.android.volley.Request;
import com.ixdarix.knowchat.entity.UploadPicRequest;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.request.FormRequest;
import com.ixdarix.knowchat.request.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传：以表单（不加密）POST 到接口 clipType（"CertificationClip"、"SoundClip"），
 * 字段 MemberID、FileName、FileData（文件内容的 Base64）；服务端的应答原样交给回调，出错或读不到文件时回调 null
 */
public class RequestUtils {

    /**
     * 上传结果回调
     */
    public interface RequestCallback2<T> {
        void onResponse(T response);
    }

    /**
     * The call is asynchronous except on a read failure, where the callback runs immediately on
     * the caller's thread before any request is queued.
     */
    public static void upload(UploadPicRequest req, RequestCallback2<String> callback) {
        File file = new File(req.filePath);
        String data;
        try {
            // NO_WRAP produces a single line with no line breaks, so the form field holds one
            // unbroken Base64 string.
            data = Base64.encodeToString(readFile(file), Base64.NO_WRAP);
        } catch (IOException e) {
            // A missing or unreadable file yields the same null as a network error, so callers
            // cannot tell the two apart.
            callback.onResponse(null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("MemberID", req.memberId);
        params.put("FileName", file.getName());
        params.put("FileData", data);
        FormRequest request = new FormRequest(Request.Method.POST, ServiceUrls.getUrl(req.clipType),
                new UploadResponseListener(callback), new UploadErrorListener(callback), null);
        request.addParams(params);
        RequestManager.getInstance().add(request);
    }

    /**
     * Reads the entire file into memory in 8 KB chunks; memory use grows with the file size, and
     * the Base64 copy is about one third larger again.
     */
    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
