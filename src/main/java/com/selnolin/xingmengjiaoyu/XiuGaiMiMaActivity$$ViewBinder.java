/*
 * Connects XiuGaiMiMaActivity's two text fields and two clickable views for ButterKnife. Clicks on
 * the code button and the next button both go to the activity's single onClick, which tells them
 * apart by view id. unbind clears the four fields.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class XiuGaiMiMaActivity$$ViewBinder<T extends com.selnolin.xingmengjiaoyu.XiuGaiMiMaActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'etYzm'");
    target.etYzm = finder.castView(view, R.id.et_yzm, "field 'etYzm'");
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = finder.castView(view, R.id.tv_yzm, "field 'tvYzm'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_xiayibu, "field 'btXiayibu' and method 'onClick'");
    target.btXiayibu = finder.castView(view, R.id.bt_xiayibu, "field 'btXiayibu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.btXiayibu = null;
  }
}
