// Working replacement of FlycoDialog (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * A sheet at the bottom of the screen: an optional title ("提示"), a list of items and a cancel
 * button. Pressing an item calls the OnOperItemClickL with the list, the row, its position and id;
 * cancel dismisses. The animate view given to the constructor is accepted and not used.
 */
public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private boolean mIsTitleShow = true;
    private float mTitleTextSize = 14.5f;
    private int mItemTextColor = Color.BLACK;
    private float mItemTextSize = 17f;
    private String mCancelText = "取消";
    private LayoutAnimationController mLayoutAnimation;
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private ListView mListView;
    private TextView mTvCancel;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    public ActionSheetDialog itemTextSize(float itemTextSize) {
        mItemTextSize = itemTextSize;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        mLayoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(context);
        // The title text is fixed here, while FlycoDialog's ActionSheetDialog lets callers set it
        // with title(String).
        mTvTitle.setText("提示");
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.GRAY);
        mTvTitle.setBackgroundColor(Color.WHITE);
        mTvTitle.setPadding(0, dp2px(10), 0, dp2px(10));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(context);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems == null ? 0 : mItems.length;
            }

            @Override
            public Object getItem(int position) {
                return mItems[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setMinHeight(dp2px(48));
                tv.setText(mItems[position]);
                tv.setTextColor(mItemTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                return tv;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        mTvCancel = new TextView(context);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextColor(Color.BLACK);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        mTvCancel.setBackgroundColor(Color.WHITE);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48));
        cancelParams.topMargin = dp2px(8);
        root.addView(mTvCancel, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvCancel.setText(mCancelText);
        mListView.setLayoutAnimation(mLayoutAnimation);
        ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
    }
}
