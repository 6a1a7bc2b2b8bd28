package com.ixdarix.knowchat.group.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.network.NetTestHelper;
import com.ixdarix.standin.StandInServer;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Test support of the video area: a fresh stand-in server and session, a host activity, waiting on the looper. */
public final class VideoTestSupport {
    private VideoTestSupport() {
    }

    /** Starts a fresh stand-in server (fresh seed) and signs the seed member in as the login reply would. */
    public static StandInServer loginAs(String memberId) {
        StandInServer.stop();
        NetTestHelper.login(memberId);
        ServerAddress.allowMobileData = false;
        return NetTestHelper.server();
    }

    /** A FragmentActivity holding the fragment and the comment container (as MainFrameActivity does). */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        content.setId(R.id.flMainFrameContent);
        FrameLayout comments = new FrameLayout(activity);
        comments.setId(R.id.flCommentContainer);
        root.addView(content);
        root.addView(comments);
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.flMainFrameContent, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the looper clock run (player stand-in: prepared 300 ms after prepareAsync, first frame 100 ms after start). */
    public static void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }
}
