/*
 * Keeps one shared ad configuration for the process. syncAdParams reads a cached JSON copy from
 * preferences when that copy is less than a day old. Otherwise it fetches the configuration over
 * HTTP on a new thread. On the fetch path the response is parsed, it replaces the shared adParam
 * field, and the JSON is stored with a millisecond timestamp for the next check. getAdParam may
 * run before any sync, and until a configuration is parsed it returns a default with enabled set
 * to false.
 */
package com.telsabex.arrow.vivo.keannConfig.ads;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.telsabex.arrow.vivo.keannConfig.HttpConnectionUtils;
import com.telsabex.arrow.vivo.keannConfig.dao.PreferencesHelper;
import com.telsabex.arrow.vivo.keannConfig.entity.AdParam;

public class AdParamUtils {

    private static final String AD_SHARE_JSON_KEY = "ad_json_share";

    private static final String AD_SHARE_JSON_UPDATED_AT_KEY = "ad_json_share_updated_at";

    /**
     * The count is in seconds (86,400), so the age check multiplies it by 1000 to compare it with
     * milliseconds.
     */
    private static final int CACHE_UPDATED_SECONDS = 24 * 60 * 60;

    public static boolean isInit = false;

    /**
     * volatile, so an assignment made on the fetch thread becomes visible to readers on other
     * threads.
     */
    public static volatile AdParam adParam;


    /**
     * Locks on the class, the same lock the fetch callback holds while it assigns. A caller
     * therefore sees either the lazy default or a complete parsed object.
     */
    public static synchronized AdParam getAdParam(){
        if(adParam==null){
            adParam = new AdParam();
            adParam.setEnabled(false);
        }
        return adParam;
    }


    public static void syncAdParams(Context context){

        String adParamsStr = PreferencesHelper.getString(context, AD_SHARE_JSON_KEY);
        long adParamsStrUpdatedAt = PreferencesHelper.getLong(context, AD_SHARE_JSON_UPDATED_AT_KEY, 0L);

        // Example: if the JSON was stored at time T, a sync at T+86,399,999 ms reads the cache and
        // one at T+86,400,000 ms refetches. A missing string comes back as empty, so the first run
        // always fetches.
        if(TextUtils.isEmpty(adParamsStr) || (System.currentTimeMillis() - adParamsStrUpdatedAt) >= CACHE_UPDATED_SECONDS * 1000){
            // Returns at once, and adParam keeps its earlier value (possibly null) until the
            // callback assigns it.
            prepareData(context);
        }else{
            // Parsed on the calling thread, replacing adParam without touching the stored
            // timestamp.
            adParam = new Gson().fromJson(adParamsStr, AdParam.class);
        }
    }

    private static void prepareData(final Context context) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the new thread a Looper, which Android requires before a Handler can be
                // created on that thread.
                Looper.prepare();
                // Exceptions from the fetch are swallowed here, so a failed request ends the
                // thread without a retry.
                try {
                    htmlConnect("http://adconfig.example/bow51-vivo.json",context);
                }catch (Exception ignored){

                }
            }
        });
        thread.start();
    }

    /**
     * A non-null response is parsed first; only when that succeeds is the JSON cached together with
     * the current time, so the next sync within a day reads it from preferences.
     */
    private static void htmlConnect(String url, final Context context) throws Exception {
        HttpConnectionUtils httpConnectionUtils = new HttpConnectionUtils();
        httpConnectionUtils.syncConnect(url, new HttpConnectionUtils.HttpConnectionCallback() {
            @Override
            public void execute(String response) {
                if (response != null) {
                    Log.d("oppoads", "response" + response);
                    synchronized (AdParamUtils.class) {
                        adParam = new Gson().fromJson(response, AdParam.class);
                    }
                    PreferencesHelper.putString(context, AD_SHARE_JSON_KEY, response);
                    PreferencesHelper.putLong(context, AD_SHARE_JSON_UPDATED_AT_KEY, System.currentTimeMillis());
                    Log.d("oppoads","adParam adParam =="+adParam.toString());
                }
            }
        });
    }


}
