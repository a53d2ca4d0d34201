/*
 * Connects XiaoXiActivity's three views for ButterKnife: bind finds each one by id in the source
 * and stores it in the matching field, and unbind sets those fields back to null.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class XiaoXiActivity$$ViewBinder<T extends com.selnolin.xingmengjiaoyu.XiaoXiActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails and names the field, so the layout and
    // these fields must stay in step.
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
