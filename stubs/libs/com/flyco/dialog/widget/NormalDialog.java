// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * Centered alert dialog: title, content and buttons (see BaseAlertDialog). STYLE_TWO centers the
 * title; any other style keeps it on the left.
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public static final int STYLE_TWO = 1;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        mTitleGravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        return this;
    }
}
