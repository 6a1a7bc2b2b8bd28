package com.ixdarix.knowchat.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.standin.Session;
import com.ixdarix.standin.StandInServer;

import java.util.function.BooleanSupplier;

/**
 * For tests of every area: starts the stand-in server, signs a member in as the login reply would (session key and
 * CheckCode into UserManager), and waits for Volley answers (delivered on the main looper).
 */
public final class NetTestHelper {
    private NetTestHelper() {
    }

    /** Starts the stand-in (once) and points ServerAddress at it, even if ServerAddress was read before. */
    public static StandInServer server() {
        StandInServer s = StandInServer.start();
        ServerAddress.baseUrl = ServerAddress.host = s.baseUrl();
        return s;
    }

    /** Signs the seeded member in: a new stand-in session whose key and CheckCode UserManager now holds. */
    public static Session login(String memberId) {
        Session session = server().login(memberId);
        UserManager.setMemberId(memberId);
        UserManager.setKey(session.key);
        UserManager.setCheckCode(session.checkCode);
        return session;
    }

    /** Idles the main looper until the condition holds; fails after timeoutMs. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
