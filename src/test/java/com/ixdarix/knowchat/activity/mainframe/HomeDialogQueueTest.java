/*
 * Tests how ProvideFragment fills MainDialogManager and then shows its dialogs one after another.
 * A nested Host fragment gives ProvideFragment a parent, and host attaches it to a bare
 * FragmentActivity. The test seeds AppVersion and preferences, waits for the queue to fill, then
 * drives each dialog or screen in turn, checking the tables and preferences it changes. Further
 * Host instances in the same test show what is queued on later openings of the same day.
 */
package com.ixdarix.knowchat.activity.mainframe;

import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.loginAs;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.settle;
import static com.ixdarix.knowchat.activity.mainframe.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.FreeLeadDialogActivity;
import com.ixdarix.knowchat.activity.provide.AnswerActivity;
import com.ixdarix.knowchat.activity.welcome.WelcomeConstants;
import com.ixdarix.knowchat.common.manager.MainDialogManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.view.ProvideAdDialog;
import com.ixdarix.knowchat.view.UpdateDialog;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 聊场弹框队列: update (1), free time (3), tab advert (4), subjects (5) are shown one at a time in that order;
 * the free time is asked once a day per member, after which the recall check runs instead.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogQueueTest {

    /** A parent page for ProvideFragment, as HomePageFragment is. */
    public static class Host extends Fragment {
        /**
         * Set in onViewCreated, so it is null until the Host's view exists. The test reads it only
         * after host(...) has committed.
         */
        ProvideFragment provide;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
            FrameLayout frame = new FrameLayout(getContext());
            // ProvideFragment is added into this frame by the frame's id, so the frame needs one.
            frame.setId(R.id.fl_provide_container + 7);
            return frame;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
            provide = ProvideFragment.newInstance();
            // commitNow attaches ProvideFragment before onViewCreated returns, so provide can be
            // used as soon as host(...) returns.
            getChildFragmentManager().beginTransaction().add(view.getId(), provide).commitNow();
        }
    }

    private static FragmentActivity host(Host host) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Adding to android.R.id.content places the Host as the activity's content, and commitNow
        // runs its view creation at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        return activity;
    }

    @Test
    public void dialogsInPriorityOrderAndFreeTimeOncePerDay() throws Exception {
        StandInServer s = loginAs("10003");
        Row newer = Row.of("Version", "9.9.9", "UpdateContent", "新版本更流畅", "DownloadUrl", "h5/download.html");
        s.table("AppVersion").add(newer);
        // SUBJECT_NUM of 0 and an empty FREE_TIME_RECORD clear the day's state, so subjects and
        // free time are queued.
        PreferenceStore.putString(PrefKeys.SUBJECT_NUM, "0");
        PreferenceStore.putString(PrefKeys.FREE_TIME_RECORD, "");
        Host host = new Host();
        FragmentActivity activity = host(host);
        ProvideFragment f = host.provide;
        // popup check + update + free time + subjects queued; the recommend advert arrives after its tab was opened
        waitFor(() -> f.mMainDialogManager.size() == 4 && f.recommendPopupAdv != null && f.popularPopupAdv != null);
        // The newer version is removed once it has been queued, so the later Hosts in this test
        // find no update.
        s.table("AppVersion").remove(newer);
        // The record is written as the member id, a dash and digits, marking that 10003 was asked.
        assertTrue(PreferenceStore.getString(PrefKeys.FREE_TIME_RECORD).matches("10003-\\d+"));
        // Opening tab 2 queues its advert at once, taking the count from 4 to 5.
        f.changeFragment(2);    // 活跃 tab queues its advert
        assertEquals(5, f.mMainDialogManager.size());

        // The broadcast starts the queue, and the update dialog is the first shown.
        activity.sendBroadcast(new Intent(BroadcastActions.ACTION_SHOW_MAIN_DIALOG));
        settle(100);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog && update.isShowing());
        // Choosing "later" moves on to the free-time step, shown here as FreeLeadDialogActivity
        // titled with the first FreeTimeConfig row's LeadTitle.
        update.findViewById(R.id.btn_update_later).performClick();
        settle(100);
        Intent lead = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FreeLeadDialogActivity.class.getName(), lead.getComponent().getClassName());
        assertEquals(s.table("FreeTimeConfig").all().get(0).get("LeadTitle"), lead.getStringExtra(FreeLeadDialogActivity.EXTRA_TITLE));
        // The lead screen's closing does not run here, so showNext is called by hand to move on to
        // the advert.
        MainDialogManager.showNext();   // the lead screen closed
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof ProvideAdDialog && ad.isShowing());
        assertEquals("活跃页充值优惠", ((TextView) ad.findViewById(R.id.tv_provide_ad_name)).getText().toString());
        // Closing the advert moves on to the subjects step, which starts AnswerActivity and
        // empties the queue. The popular advert's popupState is then stored as 1.
        ad.findViewById(R.id.iv_provide_ad_close).performClick();
        settle(100);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(0, f.mMainDialogManager.size());
        assertEquals("1", f.advDao.query("PopularPopupAdvertise").popupState);

        // same day again: no free time request, the recall check runs instead (once a day too)
        PreferenceStore.putString(PrefKeys.SUBJECT_NUM, "1");
        // With SUBJECT_NUM at 1 and a recall id and channel set, the second Host queues 2 entries
        // and the third queues 1.
        WelcomeConstants.recallId = "R3001";
        WelcomeConstants.recallChannel = "sms";
        int given = s.table("FreeTime").size();
        Host second = new Host();
        host(second);
        waitFor(() -> second.provide.mMainDialogManager.size() == 2);
        Host third = new Host();
        host(third);
        settle(800);
        assertEquals(1, third.provide.mMainDialogManager.size());
        // An unchanged FreeTime count and a single RecallShown row for 10003 show that neither
        // later opening granted free time and the recall check ran once.
        assertEquals(given, s.table("FreeTime").size());
        assertEquals(1, s.table("RecallShown").where("MemberID", "10003").size());
        assertNull(third.provide.popularPopupAdv);
    }
}
