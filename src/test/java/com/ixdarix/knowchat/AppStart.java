/*
 * Drives the app end to end under Robolectric as a JUnit test that main can also run. It starts
 * StandInServer, opens the launcher activity, and then, for each step in the steps property, finds
 * a view, acts on it, settles the main looper and prints the view tree. Activities live on a
 * private controller stack: open pushes a new one or clears back to an existing one, settle pops
 * finished ones and passes their results down, and top is always the last entry. find searches
 * popups first, then the latest shown dialog, then the top activity, so the frontmost window wins.
 */
package com.ixdarix.knowchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric against the stand-in server: launches the manifest's launcher, runs the steps of
 * -Dsteps ("click:id-or-text;long:id-or-text;type:id=text;scroll:id;double:id;back;wait:ms;down:id;up:id[+out]",
 * separated by ';') and prints the top screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Back stack of activity controllers, oldest first; top() reads the last entry, so calling it
     * on an empty stack throws.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Last toast printed; print compares by reference, so one toast object is reported only once.
     */
    private CharSequence lastToast;

    /**
     * Runs this class outside an IDE runner, prints each failure's trace, and exits with 0 on
     * success and 1 otherwise, so a script can check the status.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppStart.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StandInServer.start();
        // frames follow the looper clock: else each idle runs a running animation to its end at once (a 10 min
        // sound's disk turns in one step), and the clock jumps with it
        ShadowChoreographer.setPaused(true);
        // 音遇: the media player and microphone stand-ins (real time)
        com.ixdarix.knowchat.group.sound.SoundDevices.install(1);
        // the member allows camera and microphone when a call asks for them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // Resolves the launcher the way the system does, with a MAIN/LAUNCHER intent limited to
        // the app's package; if nothing matches, resolveActivity returns null and the run fails
        // here.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(AppConfig.PACKAGE_NAME);
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        // open loads the activity class from the component name, so it gets an explicit intent
        // rather than the category intent.
        open(new Intent().setClassName(AppConfig.PACKAGE_NAME, launcher));
        // Lets the first screen's startup work and server answers arrive before the first dump.
        settle(300);
        print("start");
        // An empty property gives no steps, and empty pieces, such as one left by a trailing ';',
        // are skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                // If back finishes the activity, the settle after this step pops it and passes its
                // result down.
                top().onBackPressed();
            } else if (step.startsWith("wait:")) {
                // wait:500 settles 500 ms on both clocks, on top of the 200 ms that follows every
                // step.
                settle(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                // Climbs from the matched view, often a text label, to the nearest clickable
                // ancestor, but stops at a direct child of an AdapterView so that rows are handled
                // as item clicks.
                while (v != null && !v.isClickable() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                if (v == null) {
                    throw new AssertionError("nothing to click: " + step);
                }
                if (!v.isEnabled()) {
                    // a tap on a disabled view does nothing
                    System.out.println("--- disabled: " + step);
                } else if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                    // a ListView / GridView row
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    // Position and id are looked up from the row view, as a real tap would report
                    // them to the item listener.
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
            } else if (step.startsWith("long:")) {
                View v = find(step.substring(5));
                // Long clicks have no AdapterView case: the loop climbs to any long-clickable
                // ancestor, up to the root.
                while (v != null && !v.isLongClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                if (v == null) {
                    throw new AssertionError("nothing to long-click: " + step);
                }
                v.performLongClick();
            } else if (step.startsWith("scroll:")) {
                scroll(find(step.substring(7)));
            } else if (step.startsWith("double:")) {
                // two taps 150 ms apart, with event times on the looper clock (GestureDetector reads them)
                View v = find(step.substring(7));
                long t = SystemClock.uptimeMillis();
                // Each row holds downTime, eventTime and action: the taps start at t and t+150 and
                // each lifts 50 ms later, at the view's centre.
                for (long[] e : new long[][]{{t, t, MotionEvent.ACTION_DOWN}, {t, t + 50, MotionEvent.ACTION_UP},
                        {t + 150, t + 150, MotionEvent.ACTION_DOWN}, {t + 150, t + 200, MotionEvent.ACTION_UP}}) {
                    v.dispatchTouchEvent(MotionEvent.obtain(e[0], e[1], (int) e[2], v.getWidth() / 2f, v.getHeight() / 2f, 0));
                }
            } else if (step.startsWith("type:")) {
                // Splits at the first '=' only, so type:msg=a=b types "a=b"; a step without '='
                // leaves one entry and fails on kv[1].
                String[] kv = step.substring(5).split("=", 2);
                ((EditText) find(kv[0])).setText(kv[1]);
            } else if (step.startsWith("down:") || step.startsWith("up:")) {
                // hold-to-talk: press the view (down:<id>), release on it (up:<id>) or beside it (up:<id>+out)
                boolean down = step.startsWith("down:");
                // The +out suffix is removed before lookup, so up:btn+out finds btn.
                View v = find(step.substring(down ? 5 : 3).replace("+out", ""));
                // An outside release sets x to three widths, e.g. 300 for a 100 px wide view, well
                // past its right edge; other touches use the centre.
                float x = step.endsWith("+out") ? v.getWidth() * 3 : v.getWidth() / 2f;
                v.dispatchTouchEvent(MotionEvent.obtain(0, 0, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            // Every step ends with 200 ms of settling and a dump, so the output shows the screen
            // the step led to.
            settle(200);
            print(step);
        }
    }

    /** A RecyclerView or AdapterView to its last row (which loads the next page), a ViewPager to its next page. */
    private static void scroll(View v) {
        // A null or unmatched view, or a RecyclerView without an adapter, falls through to the
        // error branch.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
        } else if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
        } else {
            throw new AssertionError("nothing to scroll: " + v);
        }
    }

    /** The device's camera (the host's part): a picture as the "data" extra, or a clip file as the data. */
    private void camera(Intent capture) throws IOException {
        Intent result = new Intent();
        // Image capture gets a blank 64x64 bitmap; video capture, the only other action passed in,
        // gets a 30000-byte zero-filled temp file as its data URI.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
            result.putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        } else {
            File clip = File.createTempFile("clip", ".mp4");
            Files.write(clip.toPath(), new byte[30000]);
            result.setData(Uri.fromFile(clip));
        }
        // Delivered to the top activity as RESULT_OK for the capture intent, as if the camera had
        // returned.
        shadowOf(top()).receiveResult(capture, Activity.RESULT_OK, result);
    }

    private Activity top() {
        // A finishing activity stays here until settle pops it, so top() can return it in between.
        return stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Searches from the top down for an activity of the same class, ending at -1 when there is
        // none.
        int open = stack.size() - 1;
        while (open >= 0 && stack.get(open).get().getClass() != cls) {
            open--;
        }
        // Without CLEAR_TOP, or with no match, a new instance is pushed even when one of that
        // class is already open.
        if (open >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // CLEAR_TOP | SINGLE_TOP: the screens above it close and the open one gets the intent (onNewIntent)
            boolean onTop = open == stack.size() - 1;
            // Screens above the match are torn down top first, each through pause, stop and
            // destroy.
            while (stack.size() > open + 1) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
            // A match that was on top is still resumed, so it pauses before onNewIntent; a match
            // uncovered from below was stopped, so it restarts after onNewIntent.
            if (onTop) {
                stack.get(open).pause().newIntent(intent).resume();
            } else {
                stack.get(open).newIntent(intent).restart().resume();
            }
            return;
        }
        // The current top is paused and stopped before the new activity is created and set up.
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /**
     * Runs the main looper and its clock for ms milliseconds, both real (answers of the server) and on the looper
     * clock (the app's timers), following started and finished activities.
     */
    private void settle(long ms) throws Exception {
        // Two deadlines: wall time for work on other threads such as server replies, and looper
        // uptime for the app's posted timers; the loop runs until both have passed.
        long end = System.currentTimeMillis() + ms;
        long clockEnd = SystemClock.uptimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Takes one started intent per pass; continue skips the sleep and goes straight to the
            // deadline check, so a chain of starts is handled without waiting.
            Intent next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivity();
            if (next != null && (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())
                    || MediaStore.ACTION_VIDEO_CAPTURE.equals(next.getAction()))) {
                camera(next);
                continue;
            }
            // Intents without a component, other than camera ones, are consumed here without being
            // opened.
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            // Pops every finishing activity, top down; if the last one goes, settle returns at
            // once, and print then reports no activity.
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                Activity finished = done.get();
                done.pause().stop().destroy();
                if (stack.isEmpty()) {
                    return;
                }
                // The finished screen's result code and data go to the one below, tagged with the
                // finished component.
                shadowOf(top()).receiveResult(new Intent().setComponent(finished.getComponentName()),
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                // The uncovered activity restarts and resumes, since open stopped it when the
                // finished one was pushed above it.
                stack.get(stack.size() - 1).restart().resume();
            }
            // Each pass sleeps 20 ms and advances the looper clock by 20 ms, so settle(200) takes
            // about ten passes when nothing else happens.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd);
        // A last idle runs whatever became due at the final clock step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String key) {
        // popups() returns a fresh list, so adding roots to it stays local; the root order sets
        // priority: popups newest first, then the dialog, then the activity.
        List<View> roots = popups();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        // first in the current page of each pager (not in a page beside it), then anywhere
        for (boolean currentPages : new boolean[]{true, false}) {
            for (View root : roots) {
                View v = find(root, key, currentPages);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View find(View v, String key, boolean currentPages) {
        // Hidden or gone views are skipped with their whole subtrees, so a match inside an
        // invisible container is never returned.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches a resource entry name (only for positive ids) or a TextView's exact full text,
        // which covers Buttons and EditTexts too; && binds before ||, so the text test needs no
        // id.
        if (v.getId() > 0 && key.equals(name(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // On the first pass only a pager's current page is searched, so a label repeated
                // on neighbouring pages resolves to the one shown.
                if (currentPages && v instanceof ViewPager && !isCurrentPage((ViewPager) v, child)) {
                    continue;
                }
                View found = find(child, key, currentPages);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A decor child, or the page whose adapter position is the pager's current item (set before it is drawn). */
    private static boolean isCurrentPage(ViewPager pager, View child) {
        ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
        try {
            // The page position is a non-public field of the layout params, so it is read through
            // reflection.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            // Decor children, such as tab strips, are searched on every pass.
            return params.isDecor || position.getInt(params) == pager.getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown popup windows (menus of a long press), the newest first. */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            // Reads WindowManagerGlobal's list of window root views through reflection; it also
            // holds activity and dialog windows, so only shown views whose class name contains
            // "Popup" are kept.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : (List<?>) views.get(global)) {
                if (v.getClass().getName().contains("Popup") && ((View) v).isShown()) {
                    // Inserting at index 0 reverses the list order, so the most recently added
                    // popup comes first.
                    popups.add(0, (View) v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return popups;
    }

    private static String name(View v) {
        try {
            // An id with no resource entry falls back to its number as text, e.g. "12345", which a
            // step can then use as its key.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    private void print(String step) {
        // The header names the top activity's class, or (no activity) once settle has emptied the
        // stack.
        System.out.println("=== after " + step + ": " + (stack.isEmpty() ? "(no activity)" : top().getClass().getName()));
        if (!stack.isEmpty()) {
            dump(top().getWindow().getDecorView(), "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        for (View popup : popups()) {
            System.out.println("--- popup");
            dump(popup, "  ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // A new toast with the same text is a different object and prints again; the same toast is
        // not repeated after later steps.
        if (toast != null && toast != lastToast) {
            System.out.println("--- toast: " + toast);
            lastToast = toast;
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each line gives the simple class name, the resource name after # for positive ids, and
        // either the quoted text or a WebView's url; invisible subtrees are left out, as in find.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof android.webkit.WebView ? " url=" + ((android.webkit.WebView) v).getUrl() : "";
        System.out.println(indent + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + name(v) : "") + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
