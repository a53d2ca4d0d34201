/*
 * Wires Fram3Fragment's profile views and its eight clickable menu entries. Six fields are looked
 * up by id and cast to their types. Each click target gets a DebouncingOnClickListener that
 * forwards to the single target.onClick, where the view id selects the action. Every id is
 * required, so a layout lacking any of them makes bind throw. unbind clears only the six fields
 * and leaves the listeners on the views.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CircleImageView;
import com.selnolin.xingmengjiaoyu.R;

public class Fram3Fragment$$ViewBinder<T extends Fram3Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = (CircleImageView) finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.img_hd, "field 'imghd'");
    target.imghd = (ImageView) finder.castView(view, R.id.img_hd, "field 'imghd'");
    view = finder.findRequiredView(source, R.id.tv_nianji, "field 'tvNianji'");
    target.tvNianji = (TextView) finder.castView(view, R.id.tv_nianji, "field 'tvNianji'");
    view = finder.findRequiredView(source, R.id.tv_mine_kefudianhua, "field 'tvMineKefudianhua'");
    target.tvMineKefudianhua = (TextView) finder.castView(view, R.id.tv_mine_kefudianhua, "field 'tvMineKefudianhua'");
    // The quoted text only names the target method in the error message. The ll_mine view needs no
    // field because it is used only for its click.
    view = finder.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_shoucang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_guankanjilu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_xiaoxi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_dingdan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_yijianfankui, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is only a click target; the number it dials is read later from the separately bound
    // tvMineKefudianhua field.
    view = finder.findRequiredView(source, R.id.ll_kefudianhua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the fragment no longer holds the destroyed
    // layout's views.
    target.imgPhoto = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.imghd = null;
    target.tvNianji = null;
    target.tvMineKefudianhua = null;
  }
}
