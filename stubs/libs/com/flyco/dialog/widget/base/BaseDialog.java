// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A dialog whose content comes from onCreateView. show() builds the content the first time, calls
 * setUiBeforShow, sizes the window (widthScale/heightScale of the screen) and shows it.
 * The setters return the dialog itself so they can be chained.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    /** Share of the screen width; 0 or less: as wide as the content. */
    protected float mWidthScale = 1f;
    /** Share of the screen height; 0 or less: as high as the content. */
    protected float mHeightScale = 0f;
    protected int mGravity = Gravity.CENTER;
    private boolean mDimEnabled = true;
    private boolean mBuilt;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return self();
    }

    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return self();
    }

    /** Accepted; the dialog appears without animation. */
    public T showAnim(BaseAnimatorSet showAnim) {
        return self();
    }

    /** Accepted; the dialog goes without animation. */
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        return self();
    }

    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return self();
    }

    @Override
    public void show() {
        if (!mBuilt) {
            setContentView(onCreateView());
            mBuilt = true;
        }
        setUiBeforShow();
        setUpWindow(getWindow());
        super.show();
    }

    /** Size, place and dim of the window, applied just before it is shown. */
    protected void setUpWindow(Window window) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = mWidthScale > 0 ? (int) (dm.widthPixels * mWidthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = mHeightScale > 0 ? (int) (dm.heightPixels * mHeightScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(mGravity);
        if (mDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    protected int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
