/*
 * Connects YiJianFanKuiActivity's list, refresh layout and input field for ButterKnife, and sends
 * clicks on the send button to the activity's no-argument onClick.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class YiJianFanKuiActivity$$ViewBinder<T extends com.selnolin.xingmengjiaoyu.YiJianFanKuiActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yijian_recycle, "field 'listview'");
    target.listview = finder.castView(view, R.id.yijian_recycle, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rl_jilu_refresh, "field 'rlJiluRefresh'");
    target.rlJiluRefresh = finder.castView(view, R.id.rl_jilu_refresh, "field 'rlJiluRefresh'");
    view = finder.findRequiredView(source, R.id.et_yijian, "field 'etYijian'");
    target.etYijian = finder.castView(view, R.id.et_yijian, "field 'etYijian'");
    // The send button gets a click listener but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.bt_yijianfasong, "method 'onClick'");
    // Debouncing drops a repeat tap that lands before the first is handled, so one quick double
    // tap gives a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.rlJiluRefresh = null;
    target.etYijian = null;
  }
}
