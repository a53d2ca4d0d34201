// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * Centered alert dialog in the material look: title on the left, content, buttons (see
 * BaseAlertDialog).
 */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
    }
}
