/*
 * Connects GouMaiShiPinActivity's view fields and click handler to its layout. bind looks up each
 * required view in source by id, casts it to the field's type and stores it on target. It then
 * gives the two rows and the pay button a listener that forwards to target.onClick. unbind later
 * clears the stored fields.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.RoundCornerImageView;

/**
 * T is bounded by the activity so the package-private fields and onClick can be written and called
 * directly from this same-package class.
 */
public class GouMaiShiPinActivity$$ViewBinder<T extends GouMaiShiPinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error; castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.img_kecheng, "field 'imgKecheng'");
    target.imgKecheng = finder.castView(view, R.id.img_kecheng, "field 'imgKecheng'");
    view = finder.findRequiredView(source, R.id.tv_kechengname, "field 'tvKechengname'");
    target.tvKechengname = finder.castView(view, R.id.tv_kechengname, "field 'tvKechengname'");
    view = finder.findRequiredView(source, R.id.tv_kechengcontent, "field 'tvKechengcontent'");
    target.tvKechengcontent = finder.castView(view, R.id.tv_kechengcontent, "field 'tvKechengcontent'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.tv_yuanjia, "field 'tvYuanjia'");
    target.tvYuanjia = finder.castView(view, R.id.tv_yuanjia, "field 'tvYuanjia'");
    view = finder.findRequiredView(source, R.id.tv_keshi, "field 'tvKeshi'");
    target.tvKeshi = finder.castView(view, R.id.tv_keshi, "field 'tvKeshi'");
    view = finder.findRequiredView(source, R.id.tv_qian, "field 'tvQian'");
    target.tvQian = finder.castView(view, R.id.tv_qian, "field 'tvQian'");
    view = finder.findRequiredView(source, R.id.img_zhifubao, "field 'imgZhifubao'");
    target.imgZhifubao = finder.castView(view, R.id.img_zhifubao, "field 'imgZhifubao'");
    view = finder.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin'");
    target.imgWeixin = finder.castView(view, R.id.img_weixin, "field 'imgWeixin'");
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its previous click is
    // reset, so a quick double tap on the pay button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_zhifu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the nine view fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imgKecheng = null;
    target.tvKechengname = null;
    target.tvKechengcontent = null;
    target.tvJiage = null;
    target.tvYuanjia = null;
    target.tvKeshi = null;
    target.tvQian = null;
    target.imgZhifubao = null;
    target.imgWeixin = null;
  }
}
