/*
 * Looks up the three views that MainActivity's @Bind fields need in the given source and stores
 * each one on the target, cast to that field's type. unbind nulls the same three fields.
 * findRequiredView fails with the quoted field description when an id is missing from the layout,
 * so these ids and the layout must stay in step.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.selnolin.xingmengjiaoyu.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_main_fragment, "field 'flMainFragment'");
    target.flMainFragment = finder.castView(view, R.id.fl_main_fragment, "field 'flMainFragment'");
    view = finder.findRequiredView(source, R.id.rb_main_check_1, "field 'rbMainCheck1'");
    target.rbMainCheck1 = finder.castView(view, R.id.rb_main_check_1, "field 'rbMainCheck1'");
    view = finder.findRequiredView(source, R.id.rg_main_check, "field 'rgMainCheck'");
    target.rgMainCheck = finder.castView(view, R.id.rg_main_check, "field 'rgMainCheck'");
  }

  @Override public void unbind(T target) {
    target.flMainFragment = null;
    target.rbMainCheck1 = null;
    target.rgMainCheck = null;
  }
}
