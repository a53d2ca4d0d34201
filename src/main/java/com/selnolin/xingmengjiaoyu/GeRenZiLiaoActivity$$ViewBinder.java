/*
 * Connects the profile screen's layout to GeRenZiLiaoActivity. Five display views are found and
 * cast into its fields. Four clickable rows each get a listener that forwards the click to the
 * activity's single onClick method. unbind clears only the five fields, so the row listeners stay
 * attached to their views.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CircleImageView;

public class GeRenZiLiaoActivity$$ViewBinder<T extends GeRenZiLiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.geren_photo, "field 'gerenPhoto'");
    target.gerenPhoto = finder.castView(view, R.id.geren_photo, "field 'gerenPhoto'");
    view = finder.findRequiredView(source, R.id.tv_per_name, "field 'tvPerName'");
    target.tvPerName = finder.castView(view, R.id.tv_per_name, "field 'tvPerName'");
    view = finder.findRequiredView(source, R.id.tv_per_sex, "field 'tvPerSex'");
    target.tvPerSex = finder.castView(view, R.id.tv_per_sex, "field 'tvPerSex'");
    view = finder.findRequiredView(source, R.id.tv_per_nianji, "field 'tvPerNianji'");
    target.tvPerNianji = finder.castView(view, R.id.tv_per_nianji, "field 'tvPerNianji'");
    view = finder.findRequiredView(source, R.id.tv_per_phone, "field 'tvPerPhone'");
    target.tvPerPhone = finder.castView(view, R.id.tv_per_phone, "field 'tvPerPhone'");
    // The click rows are looked up but never stored in fields; the only reference to target is the
    // one each listener captures.
    view = finder.findRequiredView(source, R.id.ll_toucang, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick only once. onClick then tells the four rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nianji, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nicheng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gerenPhoto = null;
    target.tvPerName = null;
    target.tvPerSex = null;
    target.tvPerNianji = null;
    target.tvPerPhone = null;
  }
}
