// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

/**
 * A BaseDialog shown at the bottom of the screen, as wide as the screen.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mGravity = Gravity.BOTTOM;
    }
}
