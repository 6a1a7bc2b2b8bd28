package com.ixdarix.knowchat.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.http.HttpRequester;
import com.ixdarix.knowchat.common.manager.LoginInfoManager;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper for other areas' tests: logs a seed member in through the app's own login path (the real PhoneLogin
 * request to the stand-in server, then the app's LoginInfoManager.saveLoginInfo), so a test can start at
 * MainFrameActivity (or any screen that needs a member) with a real session key and CheckCode.
 * <pre>
 *   &#64;Before
 *   public void setUp() {
 *       String memberId = TestSession.login();                           // seed member 10001 (13800000001 / 123456)
 *       // or TestSession.login("13800000002", "123456");                // another seed member
 *       ActivityController&lt;MainFrameActivity&gt; c = Robolectric.buildActivity(MainFrameActivity.class).setup();
 *   }
 * </pre>
 * Runs under Robolectric (a test with RobolectricTestRunner); starts the stand-in server if needed. The login
 * does not check the device (a member bound to another device is moved to this one).
 */
public final class TestSession {

    /** The device id (ANDROID_ID) the login tests and TestSession use. */
    public static final String DEVICE_ID = "knowchat-test-device";

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private TestSession() {
    }

    /** Logs seed member 10001 in; returns its member id. */
    public static String login() {
        return login(PHONE, PASSWORD);
    }

    /** Logs the member in by phone and password; returns its member id (fails the test when the login fails). */
    public static String login(String phone, String password) {
        StandInServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                DEVICE_ID);
        final Object[] answer = new Object[1];
        PhoneLoginOnPack pack = PhoneLoginOnPack.phoneLoginParam(phone, password, DEVICE_ID, false);
        Request request = new HttpRequester().createRequest(pack,
                new NetworkCallback<PhoneLoginToPack>(PhoneLoginToPack.class, pack.getRequestCode()) {
                    @Override
                    public void onSuccess(PhoneLoginToPack toPack) {
                        answer[0] = toPack;
                    }

                    @Override
                    public void onError(NetworkError error) {
                        answer[0] = error;
                    }
                });
        RequestManager.getInstance().add(request);
        long end = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!(answer[0] instanceof PhoneLoginToPack)) {
            throw new AssertionError("login of " + phone + " failed: " + answer[0]);
        }
        PhoneLoginToPack toPack = (PhoneLoginToPack) answer[0];
        LoginInfoManager.saveLoginInfo(phone, toPack);
        return toPack.getMemberID();
    }
}
