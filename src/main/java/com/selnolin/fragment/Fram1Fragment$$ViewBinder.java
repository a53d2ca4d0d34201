/*
 * Binds the fragment's views and click handlers to the inflated layout, and unbinds them later.
 * bind looks up each required view in the given source by resource id, casts it to the type of the
 * matching field on the target fragment, and stores it there. It then attaches click listeners to
 * three filter containers, and all three forward to the target's single onClick. unbind clears the
 * same fields, so callbacks that arrive later find null views. bind must run on the inflated
 * layout before any of these fields is read.
 */
package com.selnolin.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.selnolin.MyView.VpSwipeRefreshLayout;
import com.selnolin.xingmengjiaoyu.R;

public class Fram1Fragment$$ViewBinder<T extends Fram1Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a text naming the field or method. The finder reports that text when a
   * required id is missing from the layout or the view has the wrong type, so binding fails at
   * once rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider_shouye_lunbo, "field 'sliderShouyeLunbo'");
    target.sliderShouyeLunbo = (SliderLayout) finder.castView(view, R.id.slider_shouye_lunbo, "field 'sliderShouyeLunbo'");
    view = finder.findRequiredView(source, R.id.et_ss, "field 'etSs'");
    target.etSs = (EditText) finder.castView(view, R.id.et_ss, "field 'etSs'");
    view = finder.findRequiredView(source, R.id.tv_nianji, "field 'tvNianji'");
    target.tvNianji = (TextView) finder.castView(view, R.id.tv_nianji, "field 'tvNianji'");
    view = finder.findRequiredView(source, R.id.iv_nianji, "field 'ivNianji'");
    target.ivNianji = (ImageView) finder.castView(view, R.id.iv_nianji, "field 'ivNianji'");
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tvKemu'");
    target.tvKemu = (TextView) finder.castView(view, R.id.tv_kemu, "field 'tvKemu'");
    view = finder.findRequiredView(source, R.id.iv_kemu, "field 'ivKemu'");
    target.ivKemu = (ImageView) finder.castView(view, R.id.iv_kemu, "field 'ivKemu'");
    view = finder.findRequiredView(source, R.id.tv_shangxiace, "field 'tvShangxiace'");
    target.tvShangxiace = (TextView) finder.castView(view, R.id.tv_shangxiace, "field 'tvShangxiace'");
    view = finder.findRequiredView(source, R.id.iv_shangxiace, "field 'ivShangxiace'");
    target.ivShangxiace = (ImageView) finder.castView(view, R.id.iv_shangxiace, "field 'ivShangxiace'");
    view = finder.findRequiredView(source, R.id.lv_index, "field 'mrecycle'");
    target.mrecycle = (RecyclerView) finder.castView(view, R.id.lv_index, "field 'mrecycle'");
    view = finder.findRequiredView(source, R.id.srl_shoucang, "field 'srlShoucang'");
    target.srlShoucang = (VpSwipeRefreshLayout) finder.castView(view, R.id.srl_shoucang, "field 'srlShoucang'");
    // viewxian is stored as a plain View, so no cast step is needed. The fragment only passes it
    // to the popup helper.
    view = finder.findRequiredView(source, R.id.viewxian, "field 'viewxian'");
    target.viewxian = view;
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = (LinearLayout) finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    // The three filter containers are looked up only to receive listeners, and no field keeps
    // them. Each DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a quick double tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.ll_nianji, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kemu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shangxiace, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields that bind assigned. The click listeners stay on the container
   * views themselves and go away with those views.
   */
  @Override public void unbind(T target) {
    target.sliderShouyeLunbo = null;
    target.etSs = null;
    target.tvNianji = null;
    target.ivNianji = null;
    target.tvKemu = null;
    target.ivKemu = null;
    target.tvShangxiace = null;
    target.ivShangxiace = null;
    target.mrecycle = null;
    target.srlShoucang = null;
    target.viewxian = null;
    target.llScwu = null;
  }
}
