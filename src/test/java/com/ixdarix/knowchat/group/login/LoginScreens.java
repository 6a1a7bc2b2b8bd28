package com.ixdarix.knowchat.group.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.testing.TestSession;
import com.ixdarix.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper of the login tests: runs screens like the launcher does (follows started and finished activities,
 * hands results back), against the stand-in server; the device id is fixed so device binding is stable.
 */
public class LoginScreens {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public static final String MAIN_FRAME = "com.ixdarix.knowchat.activity.mainframe.MainFrameActivity";

    /** Every activity class started, in order. */
    public final List<String> started = new ArrayList<>();

    public LoginScreens() {
        StandInServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                TestSession.DEVICE_ID);
        UserManager.setUserDealChecked(true);
    }

    public LoginScreens open(Class<? extends Activity> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        if (cls.getName().equals(MAIN_FRAME)) {
            // the login part ends when the main frame is started: it is recorded, not run
            started.add(cls.getName());
            return this;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        started.add(cls.getName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        return settle(300);
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public String topName() {
        return stack.isEmpty() ? null : top().getClass().getSimpleName();
    }

    /** Runs the main looper (network answers come back on it) for ms, following activities. */
    @SuppressWarnings("unchecked")
    public LoginScreens settle(long ms) {
        try {
            long end = System.currentTimeMillis() + ms;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
                    continue;
                }
                while (!stack.isEmpty() && top().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                    Activity finished = done.get();
                    done.pause().stop().destroy();
                    if (stack.isEmpty()) {
                        return this;
                    }
                    shadowOf(top()).receiveResult(new Intent().setComponent(finished.getComponentName()),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    stack.get(stack.size() - 1).restart().resume();
                }
                Thread.sleep(20);
            } while (System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        } catch (ClassNotFoundException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs until the named activity is on top or the main frame was started (at most 5 s). */
    public LoginScreens until(String simpleName) {
        for (int i = 0; i < 50 && !simpleName.equals(topName()) && !mainFrameStarted(); i++) {
            settle(100);
        }
        return this;
    }

    public boolean mainFrameStarted() {
        return started.contains(MAIN_FRAME);
    }

    public View view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return v != null ? v : top().findViewById(id);
    }

    public LoginScreens type(int id, String text) {
        ((EditText) view(id)).setText(text);
        return this;
    }

    public LoginScreens click(int id) {
        view(id).performClick();
        return settle(1000);
    }

    public static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Text of the showing dialog's message view, or null. */
    public static String dialogText(int messageId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView tv = dialog.findViewById(messageId);
        return tv == null ? null : tv.getText().toString();
    }

    /** The SMS code the stand-in "sent" to the phone (printed in its log), waiting for it at most 5 s. */
    public String smsCode(String phone) {
        for (int i = 0; i < 50; i++) {
            com.ixdarix.standin.Row code = StandInServer.get().table("AuthCode").find("PhoneNumber", phone);
            if (code != null) {
                return code.get("AuthCode");
            }
            settle(100);
        }
        throw new AssertionError("no SMS code sent to " + phone);
    }
}
