package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vivo's ad SDK (not served by any registry): one native ad. Exposure and click
 * reports are recorded in the two lists instead of being sent to the ad network.
 */
public class NativeResponse {

    public final List<View> exposures = new ArrayList<View>();
    public final List<View> clicks = new ArrayList<View>();

    private final int adType;
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imgUrl;
    private final int appStatus;

    public NativeResponse(int adType, String title, String desc, String iconUrl, String imgUrl, int appStatus) {
        this.adType = adType;
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.appStatus = appStatus;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    /** A small plain grey mark in place of the ad network's logo. */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public void onExposured(View view) {
        exposures.add(view);
    }

    public void onClicked(View view) {
        clicks.add(view);
    }
}
