/*
 * Connects KeChengActivity's view fields to the views of its layout by ID, and sends clicks on
 * five views to its onClick. bind runs first: for each ID it finds the view in source, casts it to
 * the field's type and stores it, and it attaches a debounced listener where a click is bound.
 * unbind later sets the seventeen stored fields back to null. Both methods act on the same
 * activity, so bind must come before unbind.
 */
package com.selnolin.xingmengjiaoyu;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * The type parameter lets the same binder fill any KeChengActivity subtype, because the fields it
 * writes are declared on KeChengActivity.
 */
public class KeChengActivity$$ViewBinder<T extends KeChengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn; every lookup overwrites it before the cast or
    // the listener after it uses the view.
    View view;
    // Every lookup here is required, so a missing ID throws, and the quoted text names the field
    // or method in the error message.
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'll_wu'");
    // castView casts to the field's declared type, so a layout view of another type fails at bind
    // time rather than later.
    target.ll_wu = finder.castView(view, R.id.ll_scwu, "field 'll_wu'");
    view = finder.findRequiredView(source, R.id.et_pingjia, "field 'etpingjia'");
    target.etpingjia = finder.castView(view, R.id.et_pingjia, "field 'etpingjia'");
    view = finder.findRequiredView(source, R.id.tv_goumai, "field 'tvgoumai' and method 'onClick'");
    target.tvgoumai = finder.castView(view, R.id.tv_goumai, "field 'tvgoumai'");
    // Debounced so that rapid repeated taps are dropped; every handler passes the view to
    // target.onClick, which branches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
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
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The player view is bound like the others, and the activity's initplay uses it right after
    // binding.
    view = finder.findRequiredView(source, R.id.video_view, "field 'mAliyunVodPlayerView'");
    target.mAliyunVodPlayerView = finder.castView(view, R.id.video_view, "field 'mAliyunVodPlayerView'");
    // These three IDs get a click handler but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_zixun, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fenxiang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_yijianfasong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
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
    target.mAliyunVodPlayerView = null;
  }
}
