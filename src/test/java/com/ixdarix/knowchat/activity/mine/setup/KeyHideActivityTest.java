/*
 * Runs KeyHideActivity for two seeded members in one test: 10003, who may hide, then 10001, who is
 * refused. Switching members calls loginAs again but keeps the same PreferenceStore, so HIDE_KEY
 * is set to "Visible" before the second screen opens. The refusal is then checked on three sides:
 * the switch, the server row and the preference.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.dialogText;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.view.SlideSwitch;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Key hide is a VIP privilege: a VIP turns it on; anyone else gets the upgrade dialog and the switch goes back. */
@RunWith(RobolectricTestRunner.class)
public class KeyHideActivityTest {

    @Test
    public void vipHidesAndOthersAreAskedToUpgrade() throws Exception {
        StandInServer s = loginAs("10003");
        KeyHideActivity vip = Robolectric.buildActivity(KeyHideActivity.class).setup().get();
        SlideSwitch vipSwitch = vip.findViewById(R.id.slideSwitchKeyHide);
        vipSwitch.performClick();
        // The ring going GONE marks the end of the request, and the preference holding "Hide"
        // shows the local copy was written; the server row is checked after.
        waitFor(() -> vip.progressRing.getVisibility() == View.GONE && "Hide".equals(PreferenceStore.getString(PrefKeys.HIDE_KEY)));
        assertEquals("Hide", s.member("10003").get("HideState"));
        // 再次打开时按保存的状态显示
        assertTrue(((SlideSwitch) Robolectric.buildActivity(KeyHideActivity.class).setup().get()
                .findViewById(R.id.slideSwitchKeyHide)).isOn());

        s = loginAs("10001");
        // Set before the screen is built, so the switch starts off and the final checks compare
        // with a known value.
        PreferenceStore.putString(PrefKeys.HIDE_KEY, "Visible");
        KeyHideActivity other = Robolectric.buildActivity(KeyHideActivity.class).setup().get();
        SlideSwitch otherSwitch = other.findViewById(R.id.slideSwitchKeyHide);
        otherSwitch.performClick();
        // The upgrade dialog is the sign of refusal; after it, the switch is back off and neither
        // server nor preference changed.
        waitFor(() -> dialogText("升级VIP") != null);
        assertFalse(otherSwitch.isOn());
        assertEquals("Visible", s.member("10001").get("HideState"));
        assertEquals("Visible", PreferenceStore.getString(PrefKeys.HIDE_KEY));
    }
}
