/*
 * Checks that BaseBrowserH5Activity loads the same address whether a caller fills the intent by
 * hand or goes through start(...), and that passing false to start hides the title bar. The first
 * activity, built from a hand-made intent, also serves as the context for start. The intent start
 * records is taken from that activity's shadow and built into a second activity.
 */
package com.ixdarix.knowchat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixdarix.knowchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web pages are opened both through start(...) and by callers that put the address under "webUrl" themselves. */
@RunWith(RobolectricTestRunner.class)
public class BaseBrowserH5ActivityTest {

    @Test
    public void bothWaysOfOpeningLoadTheAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // H5PageClickListener, RechargeWebClickListener, UserDealClickListener, PrivateDealClickListener
        Intent byExtra = new Intent(app, BaseBrowserH5Activity.class).putExtra("webUrl", "https://h5.example.com/mine.html");
        // setup() takes the activity through create, start and resume, so the WebView has been
        // given the extra by the time get() returns. The intent carries no flag for the title bar,
        // and the bar is expected to stay visible.
        BaseBrowserH5Activity page = Robolectric.buildActivity(BaseBrowserH5Activity.class, byExtra).setup().get();
        WebView web = page.findViewById(R.id.wv_browser);
        assertEquals("https://h5.example.com/mine.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.kc_title_bar).getVisibility());

        // GuardH5ClickListener, MemberLevelClickListener: start(ctx, url, false) hides the app's title bar
        BaseBrowserH5Activity.start(page, "https://h5.example.com/guard.html?MemberID=1", false);
        // Under Robolectric the start call is only recorded, not launched. The test therefore
        // takes the intent from the page's shadow and builds the activity from it by hand.
        Intent started = shadowOf(page).getNextStartedActivity();
        BaseBrowserH5Activity guard = Robolectric.buildActivity(BaseBrowserH5Activity.class, started).setup().get();
        assertEquals("https://h5.example.com/guard.html?MemberID=1",
                shadowOf((WebView) guard.findViewById(R.id.wv_browser)).getLastLoadedUrl());
        assertEquals(View.GONE, guard.findViewById(R.id.kc_title_bar).getVisibility());
    }
}
