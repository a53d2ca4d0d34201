// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.listener;

/**
 * Called when a dialog button is pressed.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
