package com.ixdarix.knowchat.group.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixdarix.knowchat.AppConfig;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.NetTestHelper;
import com.ixdarix.standin.StandInServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Wallet tests: a stand-in session for a seeded member, and waiting for Volley answers on the main looper. */
public final class WalletTestSupport {
    private WalletTestSupport() {
    }

    /** Starts the stand-in server and logs the member in as the login reply would. */
    public static StandInServer loginAs(String memberId) {
        NetTestHelper.login(memberId);
        StandInServer server = NetTestHelper.server();
        UserManager.setGender(server.member(memberId).get("Gender"));
        return server;
    }

    /** Idles the main looper until the condition holds (answers arrive from Volley's threads), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets pending answers arrive for a while (for checks that nothing more happens). */
    public static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent WeChat sends back to the app's entry {@code wxapi.<entry>} (WXEntryActivity for a sign-in,
     * WXPayEntryActivity for a pay result) with its answer, made by the WeChat SDK's own sender as the WeChat app does.
     */
    public static Intent fromWeChat(String entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + entry;
        args.content = "weixin://sendresp?appid=" + AppConfig.WX_APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
