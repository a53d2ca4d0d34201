/*
 * Fills Fram2Fragment's three view fields from its inflated layout by id, with findRequiredView
 * throwing if an id is missing. unbind nulls them again, and the fragment's network callbacks rely
 * on that to detect that the view is gone.
 */
package com.selnolin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.xingmengjiaoyu.R;

public class Fram2Fragment$$ViewBinder<T extends Fram2Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = (LinearLayout) finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.srl_shoucang, "field 'srlShoucang'");
    target.srlShoucang = (SwipeRefreshLayout) finder.castView(view, R.id.srl_shoucang, "field 'srlShoucang'");
    // The quoted field name only appears in the error message; the id lv_shocuang feeds the field
    // mrecycle.
    view = finder.findRequiredView(source, R.id.lv_shocuang, "field 'mrecycle'");
    target.mrecycle = (RecyclerView) finder.castView(view, R.id.lv_shocuang, "field 'mrecycle'");
  }

  @Override
  public void unbind(T target) {
    target.llScwu = null;
    target.srlShoucang = null;
    target.mrecycle = null;
  }
}
