package com.ixdarix.knowchat.activity.mainframe;

import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.loginAs;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.settle;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.acquire.AcquireDialog;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.event.PollingEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * 主框架: bottom tabs and switching from elsewhere (one main frame), back to the background, the tab red dots, the
 * daily notification tip (asked once a day), and the polled 抢聊 entry with its dialog (female members, off that page).
 */
@RunWith(RobolectricTestRunner.class)
public class MainFrameActivityTest {

    private static Fragment shown(MainFrameActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.flMainFrameContent && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsBackAndSwitchFromElsewhere() throws Exception {
        loginAs("10001");
        shadowOf((NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivityController<MainFrameActivity> c = Robolectric.buildActivity(MainFrameActivity.class).setup();
        MainFrameActivity a = c.get();
        settle(100);
        assertTrue(shown(a) instanceof HomePageFragment);
        a.findViewById(R.id.fl_main_menu_notice).performClick();
        settle(50);
        assertTrue(shown(a) instanceof NoticeFragment);
        assertTrue(a.findViewById(R.id.fl_main_menu_notice).isSelected());
        a.findViewById(R.id.fl_main_menu_mine).performClick();
        settle(50);
        assertEquals("MineFragment", shown(a).getClass().getSimpleName());

        // launch brings this main frame back (onNewIntent) rather than starting a second one
        MainFrameActivity.launch(a, MainFrameActivity.REQUEST_CODE_SWITCH_TAB, MainFrameActivity.TAB_HOME);
        Intent intent = shadowOf(a).getNextStartedActivity();
        int oneFrame = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(oneFrame, intent.getFlags() & oneFrame);
        c.newIntent(intent);
        settle(100);
        assertTrue(shown(a) instanceof HomePageFragment);

        // a male member: others are asking (the seed), yet no 抢聊 entry
        EventBus.getDefault().post(new PollingEvent(true));
        waitFor(() -> !a.pollingKeyFirst.isEmpty());
        assertTrue(a.globalAcquireView.getVisibility() != View.VISIBLE);
        EventBus.getDefault().post(new PollingEvent(false));

        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
    }

    @Test
    public void redDotsTipAndAcquire() throws Exception {
        loginAs("10002");
        shadowOf((NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        PreferenceStore.putString(PrefKeys.MISSED_CALL_DATE, "");
        ActivityController<MainFrameActivity> c = Robolectric.buildActivity(MainFrameActivity.class).setup();
        MainFrameActivity a = c.get();
        // the daily tip: "opened" records today, so the next resume does not ask again
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        TextView opened = findText(tip.getWindow().getDecorView(), a.getString(R.string.kc_opened));
        opened.performClick();
        c.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() == tip && !tip.isShowing());

        // 101 drives the mine dot, 102 the notice dot (arg 0 = visible)
        a.sendMessage(MainFrameActivity.MSG_REFRESH_MINE_BADGE, View.VISIBLE);
        a.sendMessage(MainFrameActivity.MSG_REFRESH_NOTICE, View.INVISIBLE);
        settle(50);
        assertEquals(View.VISIBLE, a.ivMainMenuMineRedDot.getVisibility());
        assertEquals(View.INVISIBLE, a.ivMainMenuNoticeRedDot.getVisibility());

        // polling enabled: a female member's 抢聊 entry shows the others who are asking, its tap opens the dialog
        EventBus.getDefault().post(new PollingEvent(true));
        waitFor(() -> a.globalAcquireView.getVisibility() == View.VISIBLE);
        a.globalAcquireView.performClick();
        assertTrue(a.acquireManager instanceof AcquireDialog && a.acquireManager.isShowing());
        EventBus.getDefault().post(new PollingEvent(false));
        // on the 抢聊 page itself the tap opens no dialog
        a.acquireManager.dismiss();
        ShadowLog.clear();
        ((ViewPager) a.findViewById(R.id.vp_homepage)).setCurrentItem(1);
        // the stay on the page left (聊场) ends under its own name
        assertTrue(ShadowLog.getLogsForTag("Statistics").stream().anyMatch(l -> "PageEnd 聊场".equals(l.msg)));
        a.globalAcquireView.performClick();
        assertFalse(a.acquireManager.isShowing());
        // from another bottom tab the home pager's page does not count
        a.findViewById(R.id.fl_main_menu_video).performClick();
        settle(50);
        a.globalAcquireView.performClick();
        assertTrue(a.acquireManager.isShowing());
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
