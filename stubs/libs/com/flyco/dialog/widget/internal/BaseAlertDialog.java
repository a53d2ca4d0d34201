// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * The alert dialog shared by NormalDialog and MaterialDialog: a title, a content text and a row
 * of buttons (btnNum of them, texts from btnText, default "取消", "确定"). Button i calls the i-th
 * listener given to setOnBtnClickL; a button without a listener dismisses the dialog.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    private String mTitle = "";
    private float mTitleTextSize = 17f;
    private int mTitleTextColor = Color.BLACK;
    private String mContent = "";
    private float mContentTextSize = 15f;
    private int mContentTextColor = Color.DKGRAY;
    private int mBtnNum = 2;
    private String[] mBtnTexts = {"取消", "确定"};
    private int[] mBtnTextColors = {};
    private float[] mBtnTextSizes = {};
    private float mCornerRadius = 3f;
    private OnBtnClickL[] mListeners = {};
    protected int mTitleGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    private LinearLayout mRoot;
    private TextView mTvTitle;
    private TextView mTvContent;
    private LinearLayout mLlBtns;

    public BaseAlertDialog(Context context) {
        super(context);
        mWidthScale = 0.88f;
    }

    public T title(String title) {
        mTitle = title;
        return self();
    }

    public T titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return self();
    }

    public T titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return self();
    }

    public T content(String content) {
        mContent = content;
        return self();
    }

    public T contentTextSize(float contentTextSize) {
        mContentTextSize = contentTextSize;
        return self();
    }

    public T contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return self();
    }

    /**
     * Any count is stored as given here, unlike FlycoDialog, which throws IllegalStateException
     * for a count outside 1 to 3; setUiBeforShow then draws min(count, number of texts) buttons,
     * so 0 or less shows none.
     */
    public T btnNum(int btnNum) {
        mBtnNum = btnNum;
        return self();
    }

    /**
     * Arrays of any length are taken here, unlike FlycoDialog, which throws IllegalStateException
     * when the length is outside 1 to 3.
     */
    public T btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return self();
    }

    public T btnTextColor(int... btnTextColors) {
        mBtnTextColors = btnTextColors;
        return self();
    }

    public T btnTextSize(float... btnTextSizes) {
        mBtnTextSizes = btnTextSizes;
        return self();
    }

    /** Corner radius in dp. */
    public T cornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return self();
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(context);
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(5));
        mRoot.addView(mTvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(context);
        mTvContent.setPadding(dp2px(20), dp2px(10), dp2px(20), dp2px(15));
        mRoot.addView(mTvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mLlBtns = new LinearLayout(context);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        mRoot.addView(mLlBtns, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dp2px(45)));
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(mCornerRadius));
        mRoot.setBackground(bg);

        mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setGravity(mTitleGravity);

        mTvContent.setText(mContent);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mTvContent.setTextColor(mContentTextColor);

        mLlBtns.removeAllViews();
        int count = Math.min(mBtnNum, mBtnTexts.length);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView btn = new TextView(getContext());
            btn.setGravity(Gravity.CENTER);
            btn.setText(mBtnTexts[i]);
            btn.setTextColor(i < mBtnTextColors.length ? mBtnTextColors[i] : Color.BLACK);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, i < mBtnTextSizes.length ? mBtnTextSizes[i] : 15f);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length && mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mLlBtns.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
