package com.ixdarix.knowchat.group.sound;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdarix.knowchat.network.NetTestHelper;
import com.ixdarix.standin.StandInServer;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Sound tests (test code): a fresh stand-in server with a seed member logged in, and waiting on the main looper. */
public final class SoundTestSupport {
    private SoundTestSupport() {
    }

    /** Starts a fresh stand-in server, logs the member in as the login reply would, installs the device stand-ins. */
    public static StandInServer loginAs(String memberId) {
        StandInServer.stop();
        NetTestHelper.login(memberId);
        SoundDevices.install(10);
        return NetTestHelper.server();
    }

    /** Runs the main looper (its clock following real time) until the condition holds, at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets ms pass on the main looper and in real time. */
    public static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
