/*
 * Wires KeChengInfo2Activity's views for ButterKnife. bind looks up each required view in source
 * by its resource id, casts it into the matching field of target, and attaches debounced click
 * listeners that all forward to the target's single onClick method. unbind clears the same fields.
 * bind has to run after the layout is set, because findRequiredView fails on any id it cannot find
 * and uses the description string to name the field or method in that error.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class KeChengInfo2Activity$$ViewBinder<T extends KeChengInfo2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view variable is reused for every lookup, so each listener is attached before the
   * next lookup replaces the reference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'jzVideoPlayerStandard'");
    // castView converts the found view to the field's declared type; a layout view of another type
    // fails here rather than later at use.
    target.jzVideoPlayerStandard = finder.castView(view, R.id.nice_video_player, "field 'jzVideoPlayerStandard'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'll_wu'");
    target.ll_wu = finder.castView(view, R.id.ll_scwu, "field 'll_wu'");
    view = finder.findRequiredView(source, R.id.et_pingjia, "field 'etpingjia'");
    target.etpingjia = finder.castView(view, R.id.et_pingjia, "field 'etpingjia'");
    // This id feeds both a field and the click handler, so the same view is stored and then given
    // a listener.
    view = finder.findRequiredView(source, R.id.tv_goumai, "field 'tvgoumai' and method 'onClick'");
    target.tvgoumai = finder.castView(view, R.id.tv_goumai, "field 'tvgoumai'");
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has
    // finished dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_zhangjie, "field 'tvZhangjie'");
    target.tvZhangjie = finder.castView(view, R.id.tv_zhangjie, "field 'tvZhangjie'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.tv_yuanjia, "field 'tvYuanjia'");
    target.tvYuanjia = finder.castView(view, R.id.tv_yuanjia, "field 'tvYuanjia'");
    view = finder.findRequiredView(source, R.id.tv_yigou, "field 'tvYigou'");
    target.tvYigou = finder.castView(view, R.id.tv_yigou, "field 'tvYigou'");
    view = finder.findRequiredView(source, R.id.tv_liulan, "field 'tvLiulan'");
    target.tvLiulan = finder.castView(view, R.id.tv_liulan, "field 'tvLiulan'");
    view = finder.findRequiredView(source, R.id.kecheng_tablayout, "field 'scTablayout'");
    target.scTablayout = finder.castView(view, R.id.kecheng_tablayout, "field 'scTablayout'");
    view = finder.findRequiredView(source, R.id.lisview, "field 'lisview'");
    target.lisview = finder.castView(view, R.id.lisview, "field 'lisview'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.recyle, "field 'recyle'");
    target.recyle = finder.castView(view, R.id.recyle, "field 'recyle'");
    view = finder.findRequiredView(source, R.id.ll_pj, "field 'llpj'");
    target.llpj = finder.castView(view, R.id.ll_pj, "field 'llpj'");
    view = finder.findRequiredView(source, R.id.ll_dibu, "field 'lldibu'");
    target.lldibu = finder.castView(view, R.id.ll_dibu, "field 'lldibu'");
    view = finder.findRequiredView(source, R.id.tv_shocuang, "field 'tvShocuang' and method 'onClick'");
    target.tvShocuang = finder.castView(view, R.id.tv_shocuang, "field 'tvShocuang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, ids get a listener only. Their views are not kept in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zixun, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fenxiang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_yijianfasong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. The listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.jzVideoPlayerStandard = null;
    target.ll_wu = null;
    target.etpingjia = null;
    target.tvgoumai = null;
    target.tvName = null;
    target.tvZhangjie = null;
    target.tvJiage = null;
    target.tvYuanjia = null;
    target.tvYigou = null;
    target.tvLiulan = null;
    target.scTablayout = null;
    target.lisview = null;
    target.webview = null;
    target.recyle = null;
    target.llpj = null;
    target.lldibu = null;
    target.tvShocuang = null;
  }
}
