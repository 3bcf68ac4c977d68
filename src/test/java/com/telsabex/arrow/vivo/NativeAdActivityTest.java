/*
 * Builds NativeAdActivity with one queued NativeResponse and checks which views the ad fills, the
 * exposure and click reports it records, and the disabled path. show queues the ad before building
 * the activity because VivoNativeAd.loadAd only reads WAITING inside a runnable posted to the main
 * looper, which the idle() call then runs. Views are looked up by resource name, and the install
 * button's background is compared by the colour of its first pixel.
 */
package com.telsabex.arrow.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsabex.arrow.vivo.keannConfig.ads.AdParamUtils;
import com.telsabex.arrow.vivo.keannConfig.entity.AdParam;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/** The test acts as the ad network: it puts the ad that the screen gets in VivoNativeAd.WAITING. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdActivityTest {

    @Before
    public void enableAds() {
        // WAITING is static, so an ad left over by a test that got onNoAD would otherwise be
        // served to the next.
        VivoNativeAd.WAITING.clear();
        AdParam param = new AdParam();
        param.setEnabled(true);
        param.setNativeId("native-1");
        // Every test starts enabled with a native id; the disabled test switches it off on this
        // same object.
        AdParamUtils.adParam = param;
    }

    private static NativeAdActivity show(NativeResponse ad) {
        VivoNativeAd.WAITING.add(ad);
        NativeAdActivity activity = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View view(NativeAdActivity activity, String name) {
        // An unknown name gives id 0, findViewById returns null, and the caller's getVisibility or
        // cast then throws.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private static int visibility(NativeAdActivity activity, String name) {
        return view(activity, name).getVisibility();
    }

    private static int normalColor(Drawable background) {
        // getCurrent() picks the layer for the drawable's present state, and its top-left pixel
        // serves as its colour; the cast fails for a drawable that is not a bitmap.
        return ((BitmapDrawable) background.getCurrent()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void adWithoutImageShowsIconTitleAndDescription() {
        NativeResponse ad = new NativeResponse(2, "Arrow", "Shoot them all", "http://127.0.0.1:9/icon.png", null, 0);
        NativeAdActivity activity = show(ad);
        assertEquals(View.VISIBLE, visibility(activity, "app_layout"));
        assertEquals(View.VISIBLE, visibility(activity, "app_icon_view"));
        assertEquals("Arrow", ((TextView) view(activity, "app_title_view")).getText().toString());
        assertEquals("Shoot them all", ((TextView) view(activity, "app_desc_view")).getText().toString());
        assertEquals(View.GONE, visibility(activity, "app_icon_view2"));
        assertEquals(View.GONE, visibility(activity, "app_bg"));
        // Exactly one exposure is expected, reported for app_layout.
        assertEquals(Collections.singletonList(view(activity, "app_layout")), ad.exposures);
    }

    @Test
    public void adWithImageShowsOnlyTheImage() {
        NativeAdActivity activity = show(new NativeResponse(1, "Arrow", "Shoot", "http://127.0.0.1:9/icon.png", "http://127.0.0.1:9/img.png", 0));
        assertEquals(View.VISIBLE, visibility(activity, "app_icon_view2"));
        for (String name : Arrays.asList("app_bg", "app_icon_view", "app_title_view", "app_desc_view")) {
            assertEquals(name, View.GONE, visibility(activity, name));
        }
    }

    @Test
    public void installButtonBackgroundFollowsAppStatus() {
        // Status 0 expects the install background, 1 and 5 the detail background; separate
        // drawable instances are compared by colour, not identity.
        int[] statuses = {0, 1, 5};
        String[] backgrounds = {"bg_install_btn", "bg_detail_btn", "bg_detail_btn"};
        for (int i = 0; i < statuses.length; i++) {
            NativeAdActivity activity = show(new NativeResponse(2, "Arrow", "Shoot", null, null, statuses[i]));
            int expected = activity.getResources().getIdentifier(backgrounds[i], "drawable", activity.getPackageName());
            assertEquals(backgrounds[i], normalColor(activity.getResources().getDrawable(expected)),
                    normalColor(view(activity, "install_btn").getBackground()));
        }
    }

    @Test
    public void clicksAreReportedAndCloseFinishes() {
        NativeResponse ad = new NativeResponse(2, "Arrow", "Shoot", null, null, 0);
        NativeAdActivity activity = show(ad);
        view(activity, "install_btn").performClick();
        view(activity, "app_layout").performClick();
        // The clicks list keeps report order, so the button must come before the layout.
        assertEquals(Arrays.asList(view(activity, "install_btn"), view(activity, "app_layout")), ad.clicks);
        view(activity, "close").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoFailureIsOnlyLogged() {
        // The anonymous subclass makes getAdLogo throw; the layout must still show.
        NativeAdActivity activity = show(new NativeResponse(2, "Arrow", "Shoot", null, null, 0) {
            @Override
            public android.graphics.Bitmap getAdLogo() {
                throw new IllegalStateException("no logo");
            }
        });
        assertEquals(View.VISIBLE, visibility(activity, "app_layout"));
    }

    @Test
    public void disabledAdsRequestWithoutNativeIdAndFillNothing() {
        AdParamUtils.adParam.setEnabled(false);
        NativeResponse ad = new NativeResponse(2, "Arrow", "Shoot", null, null, 0);
        NativeAdActivity activity = show(ad);
        // The expected message shows the trace: posId null makes TextUtils.isEmpty true, so
        // loadAd's runnable calls onNoAD with code -1 and "no ad for position id " + null, which
        // the screen logs under the tag oppoads.
        assertTrue(ShadowLog.getLogsForTag("oppoads").stream().anyMatch(item -> item.msg.contains("onNoAD:AdError{errorCode=-1, errorMsg='no ad for position id null'}")));
        assertEquals(View.GONE, visibility(activity, "app_layout"));
        // onNoAD returns before WAITING is taken, so the ad is never handed over and gets no
        // exposure.
        assertTrue(ad.exposures.isEmpty());
    }
}
