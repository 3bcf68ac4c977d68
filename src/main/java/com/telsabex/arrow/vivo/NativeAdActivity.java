/*
 * Shows one vivo native ad in a full-screen activity. onCreate reads the native ad id from the ad
 * parameters, looks up layouts and views by name at runtime, and starts a load. The SDK then calls
 * onADLoaded, which keeps the first response in adItem and fills the layout through showAD; onNoAD
 * only logs. showAD picks an icon-and-text layout or an image layout depending on whether the
 * response has an image URL, reports the exposure, and sends taps on several views to the
 * response. A static field exposes the live instance, and the close view finishes the activity.
 */
package com.telsabex.arrow.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.androidquery.AQuery;
import com.telsabex.arrow.vivo.keannConfig.ads.AdParamUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

public class NativeAdActivity extends Activity implements NativeAdListener {

    private static final String TAG = "oppoads";
    /**
     * Native ad position id read from AdParamUtils and passed to VivoNativeAd in loadAD.
     */
    private String AD_NATIVE;
    private Context mContext;
    /**
     * First ad from the latest onADLoaded; showAD and every click listener read it when they run.
     */
    private NativeResponse adItem;

    //广告布局
    private ViewGroup mAppDownloadAdView;
    /**
     * Always hidden by showAD, because both ad kinds are drawn inside mAppDownloadAdView.
     */
    private ViewGroup mWebSiteAdView;
    protected AQuery mAQuery;

    private VivoNativeAd mVivoNativeAd;

    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static NativeAdActivity natactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts, views and drawables are resolved by name with getIdentifier rather than R
        // constants; a name that does not exist yields 0.
        int resId = getResources().getIdentifier("activity_native_ad", "layout", getPackageName());
        setContentView(resId);
        natactivity = this;
        mContext = this;
        // AD_NATIVE stays null when no ad params are loaded or they are disabled. loadAD below
        // still runs with that value.
        if(AdParamUtils.getAdParam()!=null && AdParamUtils.getAdParam().isEnabled())
        {
            AD_NATIVE = AdParamUtils.getAdParam().getNativeId();
        }

        Log.e(TAG, "AD_NATIVE，信息为：" + AD_NATIVE);

        mAppDownloadAdView = findViewById(getResourceId("app_layout", "id"));
        mWebSiteAdView = findViewById(getResourceId("website_ad_layout","id"));

        mAQuery = new AQuery(this);


        // Results arrive later through onADLoaded or onNoAD, so the close handler below works even
        // if no ad ever loads.
        loadAD();

        mAQuery.id(getResources().getIdentifier("close", "id", getPackageName())).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Log.e(TAG,"loadAD：");
    }

    /**
     * Builds a new loader for AD_NATIVE with this activity as listener; a second call replaces the
     * stored loader.
     */
    public void loadAD(){
        mVivoNativeAd = new VivoNativeAd(this, AD_NATIVE, this);
        mVivoNativeAd.loadAd();
    }

    private void showAD() {
        Log.e(TAG,"showAD：");
        // Returns early when showAD runs before any ad has been stored.
        if (adItem == null) {
            return;
        }
        Log.d(TAG, "showAD:" + adItem.getAdType() + " " + adItem.getDesc());
        mAppDownloadAdView.setVisibility(View.VISIBLE);
        mWebSiteAdView.setVisibility(View.GONE);


        // A null or empty image URL selects the icon layout, which shows icon, title and
        // description. Any other value shows only app_icon_view2 with that image, and the text
        // views are hidden.
        if (TextUtils.isEmpty(adItem.getImgUrl())) {// 图标下载类
            mAQuery.id(getResources().getIdentifier("app_icon_view2", "id", getPackageName())).getView().setVisibility(View.GONE);
            mAQuery.id(getResources().getIdentifier("app_bg", "id", getPackageName())).getView().setVisibility(View.GONE);
            mAQuery.id(getResources().getIdentifier("app_icon_view", "id", getPackageName())).image(adItem.getIconUrl(),false,true).getView().setVisibility(View.VISIBLE);
            mAQuery.id(getResources().getIdentifier("app_title_view", "id", getPackageName())).text(adItem.getTitle()).getView().setVisibility(View.VISIBLE);
            mAQuery.id(getResources().getIdentifier("app_desc_view", "id", getPackageName())).text(adItem.getDesc()).getView().setVisibility(View.VISIBLE);
        } else {// 图片下载类
            mAQuery.id(getResources().getIdentifier("app_bg", "id", getPackageName())).getView().setVisibility(View.GONE);
            mAQuery.id(getResources().getIdentifier("app_icon_view2", "id", getPackageName())).image(adItem.getImgUrl(),false,true).getView().setVisibility(View.VISIBLE);
            mAQuery.id(getResources().getIdentifier("app_icon_view", "id", getPackageName())).getView().setVisibility(View.GONE);
            mAQuery.id(getResources().getIdentifier("app_title_view", "id", getPackageName())).getView().setVisibility(View.GONE);
            mAQuery.id(getResources().getIdentifier("app_desc_view", "id", getPackageName())).getView().setVisibility(View.GONE);
        }

        // Exposure is reported on the container after its children have been filled and made
        // visible.
        adItem.onExposured(mAppDownloadAdView);// 广告上报展示
        Button mDownloadBtn = findViewById(getResources().getIdentifier("install_btn","id", getPackageName()));
        // Status 0 gets the install background, and 1 or any other value gets the detail
        // background; for example, a status of 2 shows the detail button.
        switch (adItem.getAPPStatus()) {
            case 0:// 0：安装
                mDownloadBtn.setBackgroundDrawable(getResources().getDrawable(getResources().getIdentifier("bg_install_btn","drawable", getPackageName())));
                break;
            case 1:// 1：详情
                mDownloadBtn.setBackgroundDrawable(getResources().getDrawable(getResources().getIdentifier("bg_detail_btn","drawable", getPackageName())));
                break;
            default:
                mDownloadBtn.setBackgroundDrawable(getResources().getDrawable(getResources().getIdentifier("bg_detail_btn","drawable", getPackageName())));
                break;
        }

        // A failure to get the logo is only logged, and the logo view keeps its placeholder.
        try {
            mAQuery.id(getResources().getIdentifier("app_ad_logo", "id", getPackageName())).image(adItem.getAdLogo());
        }catch (Exception ex){
            Log.e(TAG,"getAdLogo出错了，信息为："+ex.getMessage());
        }

        // Four views forward taps to adItem.onClicked with the tapped view. adItem is read at tap
        // time, so a later onADLoaded changes which response receives the clicks.
        mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adItem.onClicked(v);
            }
        });

        mAQuery.id(getResources().getIdentifier("app_bg", "id", getPackageName())).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adItem.onClicked(v);
            }
        });

        mAQuery.id(getResources().getIdentifier("install_btn", "id", getPackageName())).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adItem.onClicked(v);
            }
        });

        mAQuery.id(getResources().getIdentifier("bg", "id", getPackageName())).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adItem.onClicked(v);
            }
        });
    }

    @Override
    public void onADLoaded(List<NativeResponse> ads) {
        // A null or empty list is handled like onNoAD: it is logged and the views stay as laid
        // out.
        if (ads != null && ads.size() > 0) {
            adItem = ads.get(0);
            showAD();
        } else {
            Log.i(TAG, "NOADReturn");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAD:" + adError);
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points here, so destroying an older instance after a
        // newer onCreate keeps the newer one published.
        if (natactivity == this) {
            natactivity = null;
        }
        super.onDestroy();
    }

    /**
     * Returns 0 when this package has no resource with that name and type.
     */
    private int getResourceId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }
}
