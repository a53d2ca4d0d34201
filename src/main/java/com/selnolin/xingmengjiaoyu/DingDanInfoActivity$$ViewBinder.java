/*
 * Wires the order-detail screen's views into DingDanInfoActivity's fields and clears them again.
 * bind looks up ten views by resource id inside source and assigns each to its matching field.
 * unbind nulls the same ten fields, so the activity stops referring to the view tree. Both methods
 * must name the same fields, and these match the @Bind annotations on the activity.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.MyView.RoundCornerImageView;

public class DingDanInfoActivity$$ViewBinder<T extends DingDanInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a required view, which fails with the quoted field description
   * if the id is missing from the layout. It then casts the view to the field's declared type,
   * which fails if the layout uses a different widget class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_kechengname, "field 'tvKechengname'");
    target.tvKechengname = finder.castView(view, R.id.tv_kechengname, "field 'tvKechengname'");
    view = finder.findRequiredView(source, R.id.tv_kechengcontent, "field 'tvKechengcontent'");
    target.tvKechengcontent = finder.castView(view, R.id.tv_kechengcontent, "field 'tvKechengcontent'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.tv_yuanjia, "field 'tvYuanjia'");
    target.tvYuanjia = finder.castView(view, R.id.tv_yuanjia, "field 'tvYuanjia'");
    view = finder.findRequiredView(source, R.id.tv_zongjia, "field 'tvZongjia'");
    target.tvZongjia = finder.castView(view, R.id.tv_zongjia, "field 'tvZongjia'");
    view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    target.tvDingdanhao = finder.castView(view, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_fangshi, "field 'tvFangshi'");
    target.tvFangshi = finder.castView(view, R.id.tv_fangshi, "field 'tvFangshi'");
    // This is the one field cast to RoundCornerImageView instead of TextView, so the layout's
    // img_kecheng view must be of that class.
    view = finder.findRequiredView(source, R.id.img_kecheng, "field 'imgkecheng'");
    target.imgkecheng = finder.castView(view, R.id.img_kecheng, "field 'imgkecheng'");
  }

  @Override public void unbind(T target) {
    target.tvKechengname = null;
    target.tvKechengcontent = null;
    target.tvJiage = null;
    target.tvYuanjia = null;
    target.tvZongjia = null;
    target.tvDingdanhao = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvFangshi = null;
    target.imgkecheng = null;
  }
}
