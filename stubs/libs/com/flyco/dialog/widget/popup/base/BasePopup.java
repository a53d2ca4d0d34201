// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A popup (a dialog, so DialogInterface.OnDismissListener works) whose content comes from
 * onCreatePopupView. alignCenter(true) centers it on the screen; otherwise it is placed at the
 * anchor view: below it, or above it for gravity(Gravity.TOP), moved by offset (dp).
 */
public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    private boolean mAlignCenter;
    private View mAnchorView;
    private int mPopupGravity = Gravity.BOTTOM;
    private float mOffsetX;
    private float mOffsetY;

    public BasePopup(Context context) {
        super(context);
        mWidthScale = 0f;
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    public T alignCenter(boolean alignCenter) {
        mAlignCenter = alignCenter;
        return self();
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    public T gravity(int gravity) {
        mPopupGravity = gravity;
        return self();
    }

    /** Offset in dp. */
    public T offset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return self();
    }

    @Override
    protected void setUpWindow(Window window) {
        super.setUpWindow(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = dp2px(mOffsetX);
        lp.y = dp2px(mOffsetY);
        if (mAlignCenter || mAnchorView == null) {
            lp.gravity = Gravity.CENTER;
        } else {
            int[] location = new int[2];
            mAnchorView.getLocationOnScreen(location);
            lp.x += location[0];
            if (mPopupGravity == Gravity.TOP) {
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp.y += getContext().getResources().getDisplayMetrics().heightPixels - location[1];
            } else {
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                lp.y += location[1] + mAnchorView.getHeight();
            }
        }
        window.setAttributes(lp);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
