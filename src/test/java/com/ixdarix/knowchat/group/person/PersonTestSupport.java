package com.ixdarix.knowchat.group.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.NetTestHelper;
import com.ixdarix.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Person tests (test code): a fresh stand-in server with a seed member logged in, a home page, waiting on the looper. */
final class PersonTestSupport {
    private PersonTestSupport() {
    }

    /** Starts a fresh stand-in server and logs the seed member in as the login reply would. */
    static StandInServer loginAs(String memberId) {
        StandInServer.stop();
        NetTestHelper.login(memberId);
        StandInServer server = NetTestHelper.server();
        UserManager.setGender(server.member(memberId).get("Gender"));
        return server;
    }

    /** Opens the member's home page as PersonHomeActivity.start does and waits until its info has arrived. */
    static PersonHomeActivity open(String memberId, String nickname) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class)
                .putExtra("key_member_id", memberId);
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        waitFor(() -> nickname.contentEquals(text(activity, com.ixdarix.knowchat.R.id.tv_home_nickname)));
        settle(800);
        return activity;
    }

    static CharSequence text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /** Runs the main looper (its clock following real time) until the condition holds, at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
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

    static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The view showing exactly this text under root, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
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
    static View dialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : findText(d.getWindow().getDecorView(), text);
    }
}
