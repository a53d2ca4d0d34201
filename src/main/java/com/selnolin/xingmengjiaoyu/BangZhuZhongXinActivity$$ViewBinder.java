/*
 * Connects the help list screen's RecyclerView, empty-state layout and pull-to-refresh container
 * to the activity's fields. bind finds each one by id, where findRequiredView throws if an id is
 * missing, and casts it into its field. unbind sets the three fields back to null.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;

import butterknife.ButterKnife;

public class BangZhuZhongXinActivity$$ViewBinder<T extends BangZhuZhongXinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_shocuang, "field 'mrecycle'");
        target.mrecycle = finder.castView(view, R.id.lv_shocuang, "field 'mrecycle'");
        view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
        view = finder.findRequiredView(source, R.id.srl_shoucang, "field 'srlShoucang'");
        target.srlShoucang = finder.castView(view, R.id.srl_shoucang, "field 'srlShoucang'");
    }

    @Override
    public void unbind(T target) {
        target.mrecycle = null;
        target.llScwu = null;
        target.srlShoucang = null;
    }
}
