package com.ixdarix.knowchat.activity.mainframe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.network.NetTestHelper;
import com.ixdarix.standin.StandInServer;

import java.util.concurrent.Callable;

/** Home tests: a stand-in session for a seeded member, and waiting for Volley answers on the main looper. */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** Starts the stand-in server and logs the member in as the login reply would. */
    public static StandInServer loginAs(String memberId) {
        NetTestHelper.login(memberId);
        StandInServer server = NetTestHelper.server();
        UserManager.setGender(server.member(memberId).get("Gender"));
        PreferenceStore.putString(PrefKeys.GENDER, server.member(memberId).get("Gender"));
        return server;
    }

    /** Idles the main looper until the condition holds (answers arrive from Volley's threads), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Moves the main looper's clock on, running what was posted with a delay up to then. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Lets pending answers arrive for a while (for checks that nothing more happens). */
    public static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
