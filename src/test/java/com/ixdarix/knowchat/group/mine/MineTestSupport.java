package com.ixdarix.knowchat.group.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.NetTestHelper;
import com.ixdarix.standin.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Mine tests: a fresh stand-in server with a seeded member logged in, and waiting for answers on the main looper. */
public final class MineTestSupport {
    private MineTestSupport() {
    }

    /** Starts a fresh stand-in server and logs the member in as the login reply would. */
    public static StandInServer loginAs(String memberId) {
        StandInServer.stop();
        NetTestHelper.login(memberId);
        StandInServer server = NetTestHelper.server();
        UserManager.setGender(server.member(memberId).get("Gender"));
        return server;
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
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

    /** Lets pending answers arrive for a while. */
    public static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing exactly this text under root, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The showing dialog's view with this text, or null. */
    public static View dialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : findText(d.getWindow().getDecorView(), text);
    }
}
