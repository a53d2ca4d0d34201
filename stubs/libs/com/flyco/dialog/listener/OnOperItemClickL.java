// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Called when an item of an ActionSheetDialog is pressed.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
