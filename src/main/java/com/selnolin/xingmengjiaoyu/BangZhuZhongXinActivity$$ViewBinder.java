package com.selnolin.xingmengjiaoyu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class BangZhuZhongXinActivity$$ViewBinder<T extends BangZhuZhongXinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_shocuang, "field 'mrecycle'");
        target.mrecycle = (RecyclerView) finder.castView(view, R.id.lv_shocuang, "field 'mrecycle'");
        view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = (LinearLayout) finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
        view = finder.findRequiredView(source, R.id.srl_shoucang, "field 'srlShoucang'");
        target.srlShoucang = (SwipeRefreshLayout) finder.castView(view, R.id.srl_shoucang, "field 'srlShoucang'");
    }

    @Override
    public void unbind(T target) {
        target.mrecycle = null;
        target.llScwu = null;
        target.srlShoucang = null;
    }
}
