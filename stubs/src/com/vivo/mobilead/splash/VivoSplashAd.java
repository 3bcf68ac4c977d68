package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashADListener;

/**
 * Stand-in for vivo's splash ad (not served by any registry). Without a position id it answers
 * onNoAD; with one the ad is shown and closed at once: onADPresent, then onADDismissed. Callbacks
 * are posted to the main thread, as the real ad's arrive.
 */
public class VivoSplashAd {

    public VivoSplashAd(Activity activity, final String posId, final SplashADListener listener, final SplashAdParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(-1, "no splash position id"));
                    return;
                }
                Log.d("VivoSplashAd", "showing " + posId + ": " + params.title);
                listener.onADPresent();
                listener.onADDismissed();
            }
        });
    }
}
