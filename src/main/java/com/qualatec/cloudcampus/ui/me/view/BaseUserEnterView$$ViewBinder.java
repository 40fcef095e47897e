/*
 * Wires the views of a BaseUserEnterView to its fields. bind looks up each required id in the
 * source view, casts it to the field's type and stores it. unbind sets the same four fields back
 * to null.
 */
package com.qualatec.cloudcampus.ui.me.view;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class BaseUserEnterView$$ViewBinder<T extends BaseUserEnterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iconView = finder.castView(finder.<View>findRequiredView(source, R.id.icon, "field 'iconView'"), R.id.icon, "field 'iconView'");
        target.titleView = finder.castView(finder.<View>findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'");
        target.tagView = finder.castView(finder.<View>findRequiredView(source, R.id.tag, "field 'tagView'"), R.id.tag, "field 'tagView'");
        // arrowView is declared as a plain View, so it is stored without the cast step.
        target.arrowView = finder.findRequiredView(source, R.id.arrow, "field 'arrowView'");
    }

    @Override
    public void unbind(T target) {
        target.iconView = null;
        target.titleView = null;
        target.tagView = null;
        target.arrowView = null;
    }

}
