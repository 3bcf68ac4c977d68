/*
 * Drives SplashActivity through permission results, cached configs and pause/resume, reading the
 * outcome from started intents, toasts and the oppoads log. Each test resets the static
 * AdParamUtils state; a config is cached with the current time so syncAdParams is expected to use
 * it without a download. The splash ad's callbacks are posted to the main looper, so they only run
 * at an idle() call, which lets a test pause the activity between the request and the callbacks.
 */
package com.telsabex.arrow.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.telsabex.arrow.vivo.keannConfig.ads.AdParamUtils;
import com.telsabex.arrow.vivo.keannConfig.dao.PreferencesHelper;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The order matters: the grant arrays passed to onRequestPermissionsResult line up with it
     * element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AdParamUtils.adParam = null;
        AdParamUtils.isInit = false;
    }

    private void cacheConfig(String json) {
        PreferencesHelper.putString(app, "ad_json_share", json);
        PreferencesHelper.putLong(app, "ad_json_share_updated_at", System.currentTimeMillis());
    }

    private SplashActivity openGranted() {
        // Granting first is expected to skip the runtime request; without it the splash asks with
        // request code 1024, as the denial test shows.
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static String logged(String text) {
        // Returns the first oppoads message starting with text, or null if none does.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("oppoads")) {
            if (item.msg.startsWith(text)) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void grantedWithoutConfigOpensTheGame() {
        SplashActivity splash = openGranted();
        assertFalse(AdParamUtils.getAdParam().isEnabled());
        // Without a cached config the ads stay off and the ad SDK is not initialised.
        assertFalse(AdParamUtils.isInit);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // UnityPlayerActivity sets the player view as its content, so it is the content frame's
        // first child.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void deniedPermissionOpensAppSettingsAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1024, shadowOf(splash).getLastRequestedPermission().requestCode);
        // One denied permission out of two is enough for the settings path.
        splash.onRequestPermissionsResult(1024, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.telsabex.arrow.vivo", settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backAndHomeAreConsumed() {
        SplashActivity splash = openGranted();
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    @Test
    public void enabledConfigShowsTheSplashAdThenOpensTheGame() {
        cacheConfig("{\"enabled\":true,\"ad_appid\":\"app-1\",\"splash_id\":\"splash-1\"}");
        SplashActivity splash = openGranted();
        // The ad_appid value reaches VivoAdManager.init, which keeps it as the media id.
        assertEquals("app-1", VivoAdManager.getInstance().getMediaId());
        assertTrue(AdParamUtils.isInit);
        assertEquals("onADPresent", logged("onADPresent"));
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enabledConfigWithoutSplashIdGoesOnThroughNoAd() {
        // Without splash_id the ad gets no position id and answers onNoAD with "no splash position
        // id", yet the game still opens.
        cacheConfig("{\"enabled\":true,\"ad_appid\":\"app-1\"}");
        SplashActivity splash = openGranted();
        assertEquals("onNoAD:no splash position id", logged("onNoAD:"));
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adClosingWhilePausedOpensTheGameOnResume() {
        cacheConfig("{\"enabled\":true,\"ad_appid\":\"app-1\",\"splash_id\":\"splash-1\"}");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Pausing before the permission result means the ad's dismissal arrives while the activity
        // is not resumed.
        controller.pause();
        splash.onRequestPermissionsResult(1024, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onADDismissed", logged("onADDismissed"));
        assertNull(shadowOf(splash).peekNextStartedActivity().getComponent()); // only the permission dialog

        // Resuming is what starts the game once the ad has closed while paused.
        controller.resume();
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
