/*
 * Binder for PublishActivity whose bind and unbind both do nothing, so ButterKnife leaves the
 * activity's fields untouched.
 */
package com.qualatec.cloudcampus.ui.common;

import butterknife.ButterKnife;

/**
 * PublishActivity looks its views up itself; this binder is the parent the subclasses' binders
 * extend.
 */
public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
