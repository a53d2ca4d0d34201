// Plain stand-in for the UMeng social service (sign-in and share): sharing hands the title and the
// link to Android's own share sheet instead of the chosen platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Context context;
    private UMWeb web;

    public ShareAction(Context context) {
        this.context = context;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** Starts the chooser for an ACTION_SEND of text/plain: the title, a new line, the link. */
    public void share() {
        String title = web != null && web.getTitle() != null ? web.getTitle() : "";
        String url = web != null && web.toUrl() != null ? web.toUrl() : "";
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title.length() > 0 ? title + "\n" + url : url);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
