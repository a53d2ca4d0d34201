/*
 * Binds WoDeXiaoXiActivity's title image and five text fields to their ids, and routes clicks on
 * the ll_gonggao and ll_xinxi views to the activity's onClick. Unbind nulls the six fields but
 * leaves both click listeners on their views.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WoDeXiaoXiActivity$$ViewBinder<T extends WoDeXiaoXiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView makes its id mandatory; the description string names the field or
    // method in the failure raised when the view is missing.
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    view = finder.findRequiredView(source, R.id.tv_gonggaocontent, "field 'tvGonggaocontent'");
    target.tvGonggaocontent = finder.castView(view, R.id.tv_gonggaocontent, "field 'tvGonggaocontent'");
    view = finder.findRequiredView(source, R.id.tv_xinxicontent, "field 'tvXinxicontent'");
    target.tvXinxicontent = finder.castView(view, R.id.tv_xinxicontent, "field 'tvXinxicontent'");
    view = finder.findRequiredView(source, R.id.tv_xinxitime, "field 'tvXinxitime'");
    target.tvXinxitime = finder.castView(view, R.id.tv_xinxitime, "field 'tvXinxitime'");
    view = finder.findRequiredView(source, R.id.tv_gonggaotime, "field 'tvgonggaotime'");
    target.tvgonggaotime = finder.castView(view, R.id.tv_gonggaotime, "field 'tvgonggaotime'");
    view = finder.findRequiredView(source, R.id.tv_xiaox, "field 'tvxiaox'");
    target.tvxiaox = finder.castView(view, R.id.tv_xiaox, "field 'tvxiaox'");
    // The two click targets are only looked up, not stored, so unbind has no field to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_gonggao, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // on the clicked view, so onClick can tell the two rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xinxi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgTitleRigth1 = null;
    target.tvGonggaocontent = null;
    target.tvXinxicontent = null;
    target.tvXinxitime = null;
    target.tvgonggaotime = null;
    target.tvxiaox = null;
  }
}
