// Plain stand-in for the UMeng social service (sign-in and share): no QQ or WeChat is asked; every
// sign-in succeeds with one stand-in account per platform.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * doOauthVerify and getPlatformInfo answer on the main looper: onStart, then onComplete with
 * openid "stand-in-" + the platform's name in lower case (e.g. "stand-in-qq"),
 * screen_name "stand-in " + that name and an empty profile_image_url.
 */
public class UMShareAPI {

    private static final int ACTION_AUTH = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTH, listener);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /** Nothing to hand on: the stand-in answers without another activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        String name = platform.name().toLowerCase(Locale.ROOT);
        final Map<String, String> data = new HashMap<String, String>();
        data.put("openid", "stand-in-" + name);
        data.put("screen_name", "stand-in " + name);
        data.put("profile_image_url", "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
