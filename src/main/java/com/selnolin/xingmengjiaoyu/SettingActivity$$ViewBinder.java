/*
 * Attaches SettingActivity's views. Three of them are stored in its fields, and eight, cb_tuisong
 * among them, get click listeners that all forward to target.onClick, which branches on the view
 * id. Each listener is a DebouncingOnClickListener, so rapid repeat clicks are dropped before they
 * reach onClick. findRequiredView fails with the quoted description when an id is missing, so
 * every id here must exist in the activity's layout.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // cb_tuisong is the only view that is both stored in a field and given a click listener, so
    // one lookup serves both.
    view = finder.findRequiredView(source, R.id.cb_tuisong, "field 'cbTuisong' and method 'onClick'");
    target.cbTuisong = finder.castView(view, R.id.cb_tuisong, "field 'cbTuisong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_huancun, "field 'tvHuancun'");
    target.tvHuancun = finder.castView(view, R.id.tv_huancun, "field 'tvHuancun'");
    view = finder.findRequiredView(source, R.id.tv_banben, "field 'tvBanben'");
    target.tvBanben = finder.castView(view, R.id.tv_banben, "field 'tvBanben'");
    // From here on, views are looked up only to attach listeners and are not kept on the target.
    view = finder.findRequiredView(source, R.id.ll_xiugaimima, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Each listener passes the clicked view to target.onClick, so a new id here also needs a case
    // in that method's switch.
    view = finder.findRequiredView(source, R.id.tv_qingchuhuancun, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_gengxin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_guanyuwomen, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tuichu, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bangzhuzhongxin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.cbTuisong = null;
    target.tvHuancun = null;
    target.tvBanben = null;
  }
}
