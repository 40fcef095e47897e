/*
 * Binds AddressListActivity's list and empty view from the source by id, casting the list to its
 * field type, and clears both fields on unbind; the fields are package-private so this
 * same-package binder can set them.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.listfilter.PinnedHeaderListView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_address, "field 'mPinnedList'");
        target.mPinnedList = finder.castView(view, R.id.list_address, "field 'mPinnedList'");
        view = finder.findRequiredView(source, R.id.ll_address_isEmpty, "field 'emptyView'");
        target.emptyView = view;
    }

    @Override public void unbind(T target) {
        target.mPinnedList = null;
        target.emptyView = null;
    }
}
