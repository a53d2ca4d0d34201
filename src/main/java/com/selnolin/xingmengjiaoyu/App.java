/*
 * Sets up process-wide state when the app process starts, before any screen runs. onCreate stores
 * the instance in a static field and initialises the HTTP, share and push libraries with debug
 * output on. It then registers WeChat and QQ credentials, records the default display size in
 * static fields, and finally calls Nonce.gettime.
 */
package com.selnolin.xingmengjiaoyu;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.utils.Nonce;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.yolanda.nohttp.NoHttp;

public class App extends Application {

    /**
     * Assigned in onCreate, so getApplication returns null if it is called before the Application
     * has been created.
     */
    private static App mInstance;

    public static App getApplication() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        NoHttp.initialize(this);
        UMShareAPI.get(this);
        Config.DEBUG = true;
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        WindowManager wm = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        // Read once at startup from the default display, in pixels.
        wid = wm.getDefaultDisplay().getWidth();
        he = wm.getDefaultDisplay().getHeight();
        Nonce.gettime(mInstance);
    }

    public static int wid;
    public static int he;
}
