/*
 * Runs a launch screen that loads the ad parameters, initializes the vivo ad manager when they are
 * enabled, shows a splash ad, and then moves on to UnityPlayerActivity. On Android 6.0 and later
 * it first checks phone-state and storage permissions. If they are all granted it fetches the ad;
 * otherwise it opens this app's settings page and closes. Disabled parameters, onNoAD and any
 * exception while building the ad all go straight to toNextActivity. The canJump flag is shared by
 * next, onPause and onResume, so an ad dismissed while the screen is in the background starts the
 * next activity only on return.
 */
package com.telsabex.arrow.vivo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.telsabex.arrow.vivo.keannConfig.ads.AdParamUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashADListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告页，广告结束或不可用时跳转到 UnityPlayerActivity
 * */

public class SplashActivity extends Activity implements SplashADListener {
    private static final String TAG = "oppoads";

    /**
     * fetchSplashAD receives this as posId, but it reads the splash id from AdParamUtils instead.
     */
    private String SPLASH_POS_ID ;//开屏广告位id

    public boolean canJump = false;//保存是否可以跳转的标志位

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs first because the checks below and fetchSplashAD read the parameters it loads.
        AdParamUtils.syncAdParams(getApplicationContext());//加载公司后台广告参数
        Log.d(TAG,"my info ===" +AdParamUtils.getAdParam());
        if(AdParamUtils.getAdParam()!=null && AdParamUtils.getAdParam().isEnabled())
        {
            // isInit is set only on this path, after the manager is initialized with the parameter
            // app id.
            VivoAdManager.getInstance().init(this,AdParamUtils.getAdParam().getAdAppId());
            AdParamUtils.isInit = true;
        }

        // Runtime permission requests apply from API 23, so older versions fetch the ad at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, SPLASH_POS_ID, this);
        }
    }




    /**
     * 6.0 以上动态请求权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, SPLASH_POS_ID, this);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is matched in onRequestPermissionsResult, and any other code goes
            // to the settings branch there.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first PERMISSION_DENIED entry; an empty array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any denied permission opens the settings page and finishes,
        // so neither the ad nor the next activity is shown.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, SPLASH_POS_ID, this);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adListener  广告状态监听器
     */
    private void fetchSplashAD(Activity activity, String posId,
                               SplashADListener adListener) {
        // With no parameters, or disabled ones, the splash is skipped before any SDK object is
        // built.
        if(AdParamUtils.getAdParam()!=null && AdParamUtils.getAdParam().isEnabled()){
            Log.d(TAG,"adparam info ===" +AdParamUtils.getAdParam().toString());
            Log.d(TAG,"adparam id ===" +AdParamUtils.getAdParam().getSplashId());
        }else {
            //splash ad disenabled
            toNextActivity();
            return;
        }

        try{
            SplashAdParams.Builder builder = new SplashAdParams.Builder();
            builder.setFetchTimeout(3000);
            builder.setTitle("弓箭大作战");
            builder.setDesc("我们都是神射手");
            Log.d(TAG,"show VivoSplashAd ");
            // The ad object is not kept; the SDK reports back through this activity's
            // SplashADListener methods.
            new VivoSplashAd(activity, AdParamUtils.getAdParam().getSplashId(), adListener, builder.build());
        }
        catch (Exception e){
            // Any exception while building the params or the ad skips the splash and moves on.
            Log.e("----------","error",e);
            e.printStackTrace();
            toNextActivity();
        }
        return ;
    }


    @Override
    public void onADDismissed() {
        Log.d(TAG, "onADDismissed");
        showTip("广告消失");
        // Goes through next rather than jumping directly, so a dismissal while paused waits for
        // onResume.
        this.next();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD:"+adError.getErrorMsg());
        showTip("没有广告："+adError.getErrorMsg());
        // Skips the canJump check and moves on immediately.
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        Log.d(TAG, "onADPresent");
        showTip("广告展示成功");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
        showTip("广告被点击");
    }

    /**
     * 可跳转时跳转到下一个页面，否则只记下标志，等下次调用时再跳转
     * */
    private void next(){
        // Example: the ad is dismissed while the screen is in the background. onPause left canJump
        // false, so this call sets it to true. onResume then sees true and calls next again, and
        // that second call jumps.
        if(canJump){
            this.toNextActivity();
        }
        else {
            canJump = true;
        }
    }

    /*跳转到下一个活动*/
    private void toNextActivity(){
        Intent intent = new Intent(SplashActivity.this,UnityPlayerActivity.class);
        startActivity(intent);
        // Finishing removes the splash, so Back from the next activity does not return here.
        finish();

    }


    /* 切到后台时不跳转，回到前台后在onResume中再跳转 */
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a dismissal in the background only sets the flag and starts no activity.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Is true here only if next ran while the screen was paused.
        if (canJump) {
            this.next();
        }
        // Set after the check, so an onADDismissed while in the foreground jumps at once.
        canJump = true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for Back and Home, consuming those key events so Back does not leave the
        // splash screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 不显示提示
    private void showTip(final String str) {
    }
}
