package com.ixdarix.knowchat.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login reply's values are read back by later screens, partly through UserManager and partly
 * straight from PreferenceStore under other key names.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void sessionSetAtLoginIsWhatLaterScreensRead() {
        assertFalse(UserManager.isLoggedIn());
        UserManager.setMemberId("10002");
        assertFalse("no session key yet", UserManager.isLoggedIn());
        UserManager.setKey("K123456789012345");
        UserManager.setCheckCode("C1");
        UserManager.setGender("Female");
        UserManager.setNickName("小红");
        UserManager.setIcon("http://x/1.png");

        assertTrue(UserManager.isLoggedIn());
        assertEquals("10002", UserManager.getUserId());
        assertEquals("10002", UserManager.getCurrentUserId());
        // MineFragment, CommonVideoFragment and SVideoPlayFragment read the member straight from the store
        assertEquals("10002", PreferenceStore.getString(PrefKeys.MEMBER_ID));
        // the gender, nickname and icon are read under three names each
        assertEquals("Female", PreferenceStore.getString(PrefKeys.KEY_GENDER));
        assertEquals("Female", PreferenceStore.getString(PrefKeys.USER_GENDER));
        assertEquals("小红", PreferenceStore.getString(PrefKeys.USER_NICKNAME));
        assertEquals("http://x/1.png", PreferenceStore.getString(PrefKeys.KEY_USER_ICON));
        assertTrue(UserManager.isFemale());
        assertFalse(UserManager.isMale());

        UserManager.logout();
        assertFalse(UserManager.isLoggedIn());
        assertEquals("", UserManager.getKey());
    }

    @Test
    public void valuesWrittenUnderOneNameAreReadUnderTheOther() {
        // KeyHideResponseListener writes, KeyHideActivity reads
        PreferenceStore.putString(PrefKeys.KEY_HIDE, "1");
        assertEquals("1", PreferenceStore.getString(PrefKeys.HIDE_KEY));
        // DateRecordClickListener writes, MainFrameActivity.showMissedCallTips reads
        PreferenceStore.putString(PrefKeys.RECORD_DATE, "2026-12-17");
        assertEquals("2026-12-17", PreferenceStore.getString(PrefKeys.MISSED_CALL_DATE));
        // SetupSwitchClickListener(isCharge = switched on / off) writes, SetupActivity.confirmSwitchChange reads
        PreferenceStore.putBoolean(PrefKeys.CHARGE_AUDIO, true);
        PreferenceStore.putBoolean(PrefKeys.FREE_VIDEO, true);
        assertTrue(PreferenceStore.getBoolean(PrefKeys.AUDIO_OPEN_TIP_SHOWN));
        assertFalse(PreferenceStore.getBoolean(PrefKeys.AUDIO_CLOSE_TIP_SHOWN));
        assertTrue(PreferenceStore.getBoolean(PrefKeys.VIDEO_CLOSE_TIP_SHOWN));
        assertFalse(PreferenceStore.getBoolean(PrefKeys.VIDEO_OPEN_TIP_SHOWN));
    }
}
