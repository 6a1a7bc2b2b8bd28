/*
 * Opens the About screen as member 10001 and checks the shown version, both outcomes of the update
 * check, and the user-agreement link. An AppVersion row is added between the two update clicks.
 * That row turns the second check from the up-to-date toast into the update dialog.
 */
package com.ixdarix.knowchat.group.app.about;

import static com.ixdarix.knowchat.group.mine.MineTestSupport.dialogText;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.loginAs;
import static com.ixdarix.knowchat.group.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About: version, the update check against the server's latest version, and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppFragmentTest {

    @Test
    public void updateCheckAndAgreements() throws Exception {
        StandInServer s = loginAs("10001");
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals("V3.0.0", ((TextView) activity.findViewById(R.id.tv_app_version_name)).getText().toString());

        // 已是最新版本
        activity.findViewById(R.id.tv_update_check).performClick();
        // String.valueOf turns a missing toast into the text "null", so the comparison does not
        // throw before any toast has shown.
        waitFor(() -> "当前已最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // 服务器有更新的版本：显示更新框
        s.table("AppVersion").add(Row.of("Version", "9.0.0", "UpdateContent", "新增照片认证", "DownloadUrl", "h5/download.html"));
        activity.findViewById(R.id.tv_update_check).performClick();
        waitFor(() -> dialogText("新增照片认证") != null);

        activity.findViewById(R.id.tv_user_deal_hint).performClick();
        // The agreement page is not run; the test only reads the class of the next started
        // activity.
        assertEquals(BaseBrowserH5Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
