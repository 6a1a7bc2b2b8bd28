/*
 * Logs in through TestSession, opens the settings screen, and presses exit and then the dialog's
 * positive button. LoginScreens follows the activities until the login entry is on top. Afterwards
 * UserManager must report logged out with an empty key.
 */
package com.ixdarix.knowchat.group.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.testing.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging out from the settings returns to the login entry and clears the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutReturnsToLoginEntryWithoutSession() {
        LoginScreens s = new LoginScreens();
        TestSession.login();
        assertTrue(UserManager.isLoggedIn());
        // until gives up after at most 5 s, so if the login entry never shows, the assertion below
        // reports it instead of the test hanging.
        s.open(SetupActivity.class, new Intent()).click(R.id.btnSetupExitCurrentAccount).click(R.id.btn_common_dialog_pos)
                .until("MainLoginActivity");
        assertEquals("MainLoginActivity", s.topName());
        assertFalse(UserManager.isLoggedIn());
        assertEquals("", UserManager.getKey());
    }
}
