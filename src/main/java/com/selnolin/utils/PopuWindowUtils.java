package com.selnolin.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.selnolin.adapter.KeMuTypeAdapter;
import com.selnolin.adapter.NianJiTypeAdapter;
import com.selnolin.model.ShouYeM;
import com.selnolin.xingmengjiaoyu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's filter popups: grade (popunianji) and subject or term (popuone). Each opens
 * under its anchor; a tap marks the entry checked, closes the popup and calls back its id and
 * name.
 */
public class PopuWindowUtils {

    public interface PopupWindowCallBack {
        void doWork(String id, String name);
    }

    public static void popunianji(Activity activity, View anchor, final ArrayList<ShouYeM.DataBean.GradeBean> grades,
                                  String currentName, final PopupWindowCallBack callBack) {
        // The entry named as the current filter label is the checked one; a label that names no
        // entry leaves the marks as they are.
        for (ShouYeM.DataBean.GradeBean grade : grades) {
            if (grade.getName() != null && grade.getName().equals(currentName)) {
                for (ShouYeM.DataBean.GradeBean other : grades) {
                    other.setCheck(0);
                }
                grade.setCheck(1);
                break;
            }
        }
        show(activity, R.layout.popu_nianji, new NianJiTypeAdapter(activity, R.layout.item_nianji, grades), grades, anchor, callBack);
    }

    public static void popuone(Activity activity, View anchor, final ArrayList<ShouYeM.DataBean.UpDownBean> items,
                               final PopupWindowCallBack callBack) {
        show(activity, R.layout.popu_kemu, new KeMuTypeAdapter(activity, R.layout.item_kemu, items), items, anchor, callBack);
    }

    /** Shows the entries under the anchor; a tap checks the entry, closes the popup and calls back. */
    private static void show(Activity activity, int layoutId, final BaseAdapter adapter,
                             final List<? extends ShouYeM.DataBean.UpDownBean> items, View anchor,
                             final PopupWindowCallBack callBack) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        AbsListView list = (AbsListView) view.findViewById(R.id.lv_popu);
        list.setAdapter(adapter);
        final PopupWindow popupWindow = show(view, anchor);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (ShouYeM.DataBean.UpDownBean item : items) {
                    item.setCheck(0);
                }
                ShouYeM.DataBean.UpDownBean chosen = items.get(position);
                chosen.setCheck(1);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
                callBack.doWork(chosen.getId(), chosen.getName());
            }
        });
    }

    private static PopupWindow show(View content, View anchor) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Outside touches close the window only when it has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }
}
