/*
 * Sends real request classes through RequestManager to StandInServer and checks what comes back.
 * The envelopes tested are session keys, the fixed key used before login, CheckCode and form-field
 * config polling. Answers are gathered by plain listeners or by Probe, a NetworkCallback that
 * records its outcome. Tests poll these through NetTestHelper.waitFor, which idles the main looper
 * where Volley delivers. Each test logs in first, except the fixed-key case, which logs out before
 * its first request.
 */
package com.ixdarix.knowchat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.request.BaseRequestHelper;
import com.ixdarix.knowchat.common.request.RequestBuilder;
import com.ixdarix.knowchat.entity.config.ConfigResponse;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.request.FormRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.request.SessionEncryptedRequest;
import com.ixdarix.knowchat.request.SessionFixedKeyRequest;
import com.ixdarix.knowchat.request.SessionSignedRequest;
import com.ixdarix.knowchat.request.ZeroCodeConfigRequest;
import com.ixdarix.knowchat.request.ZeroCodeEncryptedRequest;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The request envelopes against the stand-in server: keys, CheckCode, plain-text fallback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkEnvelopeTest {

    @Test
    public void everyRequestClassReachesTheStandInAndItsAnswerTheListener() throws Exception {
        NetTestHelper.login("10001");
        // One body serves all seven request classes; each must wrap it in its own envelope and
        // still get a parsable reply.
        String xml = new UpdateVerifyOnPack().getXml();
        final List<String> answers = new ArrayList<>();
        Response.Listener<String> listener = answers::add;
        Response.ErrorListener error = e -> answers.add("error " + e);
        int post = Request.Method.POST;
        List<StringRequest> requests = new ArrayList<>();
        requests.add(new SessionConfigRequest(post, ServiceUrls.getUrl("UpdateVerify"), listener, error, null));
        requests.add(new SessionEncryptedRequest(post, ServiceUrls.getUrl("UpdateVerify"), listener, error));
        requests.add(new SessionSignedRequest(post, ServiceUrls.getUrl("UpdateVerify"), listener, error, null));
        requests.add(new SessionFixedKeyRequest(post, ServiceUrls.getUrl("UpdateVerify"), listener, error));
        requests.add(new ZeroCodeConfigRequest(post, ServiceUrls.getUrl("UpdateVerify"), listener, error, null));
        requests.add(new ZeroCodeEncryptedRequest(post, ServiceUrls.getUrl("UpdateVerify"), listener, error));
        requests.add(new FormRequest(post, ServiceUrls.getUrl("UpdateVerify"), listener, error, null));
        for (StringRequest r : requests) {
            // setBody is looked up by reflection on the concrete class; a class without it throws
            // NoSuchMethodException here.
            Method setBody = r.getClass().getMethod("setBody", String.class);
            setBody.invoke(r, xml);
            RequestManager.getInstance().add(r, this);
        }
        // Errors are also added to answers, so the count still completes on failure; parsing then
        // fails with the error text as the assert message.
        NetTestHelper.waitFor(() -> answers.size() == requests.size(), 10000);
        for (String answer : answers) {
            UpdateVerifyToPack pack = UpdateVerifyToPack.parse(answer);
            assertNotNull(answer, pack);
            assertEquals(answer, "#SUCCESS#", pack.getReturnFlag());
            assertEquals("No", pack.getUpdateFlag());
        }
    }

    @Test
    public void wrongKeyIsRefusedAndTheUndecryptableReplyIsReadAsPlainText() {
        NetTestHelper.login("10001");
        // A key that differs from the session's makes the server refuse the request.
        UserManager.setKey("WRONGKEY12345678");
        Probe<UpdateVerifyToPack> probe = new Probe<>(UpdateVerifyToPack.class);
        RequestManager.getInstance().add(new RequestBuilder().build(new UpdateVerifyOnPack(), probe));
        NetTestHelper.waitFor(() -> probe.done, 10000);
        assertNull(probe.success);
        // The refusal can't be decrypted with the client's key, so it is read as plain text and
        // its code and message reach the callback.
        assertEquals("#FAILURE#$Parameter_Error$", probe.failure.getCode());
        assertEquals("报文无法解密", probe.failure.getMessage());
        // The failure comes from a reply body, not from the network layer.
        assertTrue(!probe.failure.isNetworkError());
    }

    @Test
    public void sessionRequestActsForItsMemberAndBeforeLoginTheFixedKeyIsUsed() {
        StandInServer s = NetTestHelper.server();
        // With nobody logged in, the request goes out under the fixed key and still gets
        // UpdateFlag No.
        UserManager.logout();
        Probe<UpdateVerifyToPack> before = new Probe<>(UpdateVerifyToPack.class);
        RequestManager.getInstance().add(new RequestBuilder().build(new UpdateVerifyOnPack(), before));
        NetTestHelper.waitFor(() -> before.done, 10000);
        assertEquals("No", before.success.getUpdateFlag());

        NetTestHelper.login("10001");
        Probe<MemberBlacklistDecreaseToPack> probe = new Probe<>(MemberBlacklistDecreaseToPack.class);
        // Removing 10003 from member 10001's blacklist echoes BeMemberID and reports
        // BlackListExists No; the table lookup confirms no row remains.
        RequestManager.getInstance().add(new BaseRequestHelper().request(new MemberBlacklistDecreaseOnPack("10003"), probe));
        NetTestHelper.waitFor(() -> probe.done, 10000);
        assertEquals("10003", probe.success.getBeMemberID());
        assertEquals("No", probe.success.getBlackListExists());
        assertNull(s.table("Blacklist").find("MemberID", "10001", "BeMemberID", "10003"));
    }

    @Test
    public void configPollingSendsFormFieldsInTheSessionEnvelopeAndRepeatsNothingUnchanged() {
        NetTestHelper.login("10001");
        // Empty polling keys ask for the full config, whose first entry has acquireCount 2.
        ConfigResponse first = poll(new ConfigResponse("10001", "", ""));
        assertEquals("#SUCCESS#", first.code);
        assertEquals(2, first.configs.get(0).acquireCount);
        // Sending back the first answer's keys returns the same first key and null configs,
        // meaning nothing changed.
        ConfigResponse second = poll(new ConfigResponse("10001", first.pollingKeyFirst, first.pollingKeySecond));
        assertEquals(first.pollingKeyFirst, second.pollingKeyFirst);
        assertNull(second.configs);
    }

    /**
     * Sends one poll as form params in the session envelope and parses the first answer; an error
     * string is parsed too, so the caller's asserts fail on it.
     */
    private ConfigResponse poll(ConfigResponse request) {
        final List<String> answers = new ArrayList<>();
        SessionConfigRequest r = new SessionConfigRequest(Request.Method.POST, request.getUrl(), answers::add,
                e -> answers.add("error " + e), null);
        r.setParams(request.getParams());
        RequestManager.getInstance().add(r);
        NetTestHelper.waitFor(() -> !answers.isEmpty(), 10000);
        return ConfigResponse.parse(answers.get(0));
    }

    /** Records what reaches the callback. */
    static class Probe<T> extends NetworkCallback<T> {
        /**
         * The waits poll done, which onFinish sets; success or failure stays null when the other
         * callback fires.
         */
        T success;
        NetworkError failure;
        boolean done;

        Probe(Class<T> c) {
            // The class tells the base callback what type to parse replies into; 0_0 is passed as
            // it stands.
            super(c, "0_0");
        }

        @Override
        public void onSuccess(T pack) {
            super.onSuccess(pack);
            success = pack;
        }

        @Override
        public void onFailure(NetworkError error) {
            super.onFailure(error);
            failure = error;
        }

        @Override
        public void onFinish() {
            done = true;
        }
    }
}
