/*
 * Wires the phone-binding activity's views and click handling through ButterKnife. bind finds each
 * view by id in the source and casts it into the matching target field. Three of those views, plus
 * the submit button, get debouncing listeners that all call the single target.onClick, which tells
 * them apart by id. unbind clears only the fields.
 */
package com.selnolin.xingmengjiaoyu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BangDingShouJiActivity$$ViewBinder<T extends BangDingShouJiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source; the quoted text names the
        // field for that error message.
        view = finder.findRequiredView(source, R.id.et_mimaphone, "field 'etMimaphone'");
        target.etMimaphone = finder.castView(view, R.id.et_mimaphone, "field 'etMimaphone'");
        view = finder.findRequiredView(source, R.id.et_mimayzm, "field 'etMimayzm'");
        target.etMimayzm = finder.castView(view, R.id.et_mimayzm, "field 'etMimayzm'");
        view = finder.findRequiredView(source, R.id.tv_huoquyzm, "field 'tvHuoquyzm' and method 'onClick'");
        target.tvHuoquyzm = finder.castView(view, R.id.tv_huoquyzm, "field 'tvHuoquyzm'");
        // The debouncing listener ignores further clicks until the current one's frame has passed,
        // so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_mimapwd, "field 'etMimapwd'");
        target.etMimapwd = finder.castView(view, R.id.et_mimapwd, "field 'etMimapwd'");
        view = finder.findRequiredView(source, R.id.img_eyes, "field 'imgEyes' and method 'onClick'");
        target.imgEyes = finder.castView(view, R.id.img_eyes, "field 'imgEyes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nianji, "field 'tvNianji' and method 'onClick'");
        target.tvNianji = finder.castView(view, R.id.tv_nianji, "field 'tvNianji'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button has no field; only its click is bound, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.bt_mima, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Listeners set in bind stay on the views; only the activity's references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.etMimaphone = null;
        target.etMimayzm = null;
        target.tvHuoquyzm = null;
        target.etMimapwd = null;
        target.imgEyes = null;
        target.tvNianji = null;
    }
}
