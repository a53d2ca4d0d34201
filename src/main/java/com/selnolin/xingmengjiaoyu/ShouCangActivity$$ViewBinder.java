/*
 * Looks up the three views of a ShouCangActivity by id, casts each into its field, and sets the
 * fields back to null on unbind.
 */
package com.selnolin.xingmengjiaoyu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class ShouCangActivity$$ViewBinder<T extends ShouCangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes each id mandatory, so a layout missing lv_shocuang, ll_scwu or
    // srl_shoucang makes the bind fail at this point.
    view = finder.findRequiredView(source, R.id.lv_shocuang, "field 'mrecycle'");
    target.mrecycle = finder.castView(view, R.id.lv_shocuang, "field 'mrecycle'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.srl_shoucang, "field 'srlShoucang'");
    target.srlShoucang = finder.castView(view, R.id.srl_shoucang, "field 'srlShoucang'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the three fields read null until bind runs again.
    target.mrecycle = null;
    target.llScwu = null;
    target.srlShoucang = null;
  }
}
