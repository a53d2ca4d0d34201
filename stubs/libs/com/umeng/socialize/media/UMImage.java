// Plain stand-in for the UMeng social service (sign-in and share): no QQ or WeChat is asked.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share (a drawable resource); accepted, not shared.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
