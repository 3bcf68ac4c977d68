package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vivo's native ad request (not served by any registry). The ad network's side is
 * the WAITING list: only whoever acts as the network (a test) puts ads there. loadAd answers on
 * the main thread after it returns: onNoAD without a position id or waiting ads, else onADLoaded
 * with the waiting ads, which it takes.
 */
public class VivoNativeAd {

    public static final List<NativeResponse> WAITING = new ArrayList<NativeResponse>();

    private final String posId;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, String posId, NativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId) || WAITING.isEmpty()) {
                    listener.onNoAD(new AdError(-1, "no ad for position id " + posId));
                    return;
                }
                List<NativeResponse> ads = new ArrayList<NativeResponse>(WAITING);
                WAITING.clear();
                listener.onADLoaded(ads);
            }
        });
    }
}
