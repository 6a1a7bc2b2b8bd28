/*
 * Checks the verification sent before dialing and the share-config fetch against a newly started
 * StandInServer. The test restarts the server, logs member 10001 in, and copies that session's key
 * and check code into UserManager. verify posts a CallVerifyRequest and keeps the raw reply in
 * answer, and both CallVerifyResponse and CallVerifyRequest parse that same string. The local
 * waitFor drives the main looper, where replies are delivered, until a condition holds.
 */
package com.ixdarix.knowchat.entity.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.InviteConfigManager;
import com.ixdarix.knowchat.entity.ShareConfig;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.standin.Session;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The verification before dialing (call records, short videos) and the share configs (video, person page) go
 * to the server and come back through the readers the screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class CallVerifyRequestTest {

    /**
     * Raw body of the latest verify reply; verify resets it to null first, so waitFor only sees
     * the new reply.
     */
    private String answer;

    @Test
    public void verifyAnswerReachesBothReadersAndShareConfigsAreKept() throws Exception {
        // Stopping before starting makes the login below run on a newly started server.
        StandInServer.stop();
        StandInServer server = StandInServer.start();
        Session session = server.login("10001");
        // Copying the member id, key and check code into UserManager ties the requests below to
        // this login.
        UserManager.setMemberId("10001");
        UserManager.setKey(session.key);
        UserManager.setCheckCode(session.checkCode);

        // 10002 takes video calls: the call goes through the channel the answer names
        verify(new CallVerifyRequest("10001", "10002", "PV", "0", "0", "0", "CallList"));
        CallVerifyResponse records = CallVerifyResponse.parse(answer);
        assertEquals("#SUCCESS#", records.resultCode);
        assertEquals("NIM", records.token);
        // The same reply also parses as a request: the NIM token comes back as callId and the call
        // type PV as callInfo.
        CallVerifyRequest video = CallVerifyRequest.parseResponse(answer);
        assertEquals("NIM", video.callId);
        assertEquals("PV", video.callInfo);

        // 10003 has voice calls switched off: the screens toast the reason
        verify(new CallVerifyRequest("10001", "10003", "PA", "0", "0", "0", "Dynamic"));
        CallVerifyResponse refused = CallVerifyResponse.parse(answer);
        assertEquals("对方暂不接听语音通话", refused.resultMessage);

        // requestConfig answers later, so the test waits for the stored share configs to be
        // non-empty before looking one up.
        new InviteConfigManager().requestConfig(RuntimeEnvironment.getApplication());
        waitFor(() -> !InviteConfigManager.getShareConfigs(RuntimeEnvironment.getApplication()).isEmpty());
        ShareConfig config = InviteConfigManager.getConfig(RuntimeEnvironment.getApplication(), "10013", false);
        assertEquals("快来看看这个小视频", config.content);
    }

    private void verify(CallVerifyRequest pack) throws Exception {
        answer = null;
        // The error listener is null, so a failed request never sets answer, and verify then ends
        // with the 10-second timeout.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, pack.getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        answer = response;
                    }
                }, null, null);
        request.setBody(pack.getBody());
        RequestManager.getInstance().add(request);
        waitFor(() -> answer != null);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // 10000 ms gives a 10-second limit; idling the main looper on each pass lets queued
        // replies reach their listeners, and the 20 ms sleep lets the network threads progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
