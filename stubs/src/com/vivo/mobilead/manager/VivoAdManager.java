package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for vivo's ad SDK (not served by any registry): it records the media id it is
 * initialised with.
 */
public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private String mediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
        this.mediaId = mediaId;
        Log.d("VivoAdManager", "init " + mediaId);
    }

    public String getMediaId() {
        return mediaId;
    }
}
