/*
 * Shows a two-button confirmation dialog with the number as its content; the first button only
 * closes it, the second closes it and opens the dialer with the number filled in.
 */
package com.selnolin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

/**
 * Asks before calling a number; "拨打" opens the dialer with it.
 */
public class TelDialogUtil {

    public static void showTelDialog(final Context context, final String tel) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.title("拨打电话")
                .content(tel)
                .btnText("取消", "拨打")
                .btnNum(2)
                .show();
        // The two listeners are attached after show and map, in order, to the two button texts.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call itself, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                });
    }
}
