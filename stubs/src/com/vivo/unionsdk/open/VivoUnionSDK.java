package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for vivo's union SDK, which no registry serves: it only logs the app id it is given.
 */
public class VivoUnionSDK {

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d("VivoUnionSDK", "initSdk " + appId);
    }
}
