/*
 * Initializes the vivo union SDK and the Umeng analytics SDK once, in the Application's onCreate,
 * before any activity of the process is created.
 */
package com.telsabex.arrow.vivo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化 vivo SDK
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);

        //友盟统计初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Vivo", UMConfigure.DEVICE_TYPE_PHONE,null);
    }
}
