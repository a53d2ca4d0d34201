/*
 * Binds the registration screen's views into the activity's fields and routes clicks from six
 * views to its single onClick. Three views, the grade text, the code button and the register
 * button, are both fields and click targets. The grade image, agreement row and back image only
 * get listeners. Each lookup throws if the view is missing, and unbind clears the six fields.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ZhuCeActivity$$ViewBinder<T extends com.selnolin.xingmengjiaoyu.ZhuCeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grade text is stored in tvNianji and also opens the grade picker when tapped.
    view = finder.findRequiredView(source, R.id.tv_nianji, "field 'tvNianji' and method 'onClick'");
    target.tvNianji = finder.castView(view, R.id.tv_nianji, "field 'tvNianji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shoujihao, "field 'etShoujihao'");
    target.etShoujihao = finder.castView(view, R.id.et_shoujihao, "field 'etShoujihao'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'etYzm'");
    target.etYzm = finder.castView(view, R.id.et_yzm, "field 'etYzm'");
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = finder.castView(view, R.id.tv_yzm, "field 'tvYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_mima, "field 'etMima'");
    target.etMima = finder.castView(view, R.id.et_mima, "field 'etMima'");
    // Attaching a click listener makes an Android view clickable, so the activity's later
    // setClickable(false) must run after this binding.
    view = finder.findRequiredView(source, R.id.bt_zhuce, "field 'btZhuce' and method 'onClick'");
    target.btZhuce = finder.castView(view, R.id.bt_zhuce, "field 'btZhuce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The grade image goes to the same onClick as the grade text, so both open the picker.
    view = finder.findRequiredView(source, R.id.img_nianji, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The agreement row has no field; its click is handled only by the activity's onClick.
    view = finder.findRequiredView(source, R.id.ll_xieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the six fields assigned in bind; listener-only views hold nothing here.
   */
  @Override
  public void unbind(T target) {
    target.tvNianji = null;
    target.etShoujihao = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.etMima = null;
    target.btZhuce = null;
  }
}
