/*
 * Connects the binding-phone screen's layout views to the activity's fields and routes its two
 * button clicks to activity methods. bind must run after the layout is set and before any field is
 * read; unbind clears the same five fields so the activity no longer holds the views.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class BindingPhoneNumberActivity$$ViewBinder<T extends BindingPhoneNumberActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so a renamed id shows up at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.edit_bind_phoneNumber, "field 'mPhoneNumberView'");
        target.mPhoneNumberView = finder.castView(view, R.id.edit_bind_phoneNumber, "field 'mPhoneNumberView'");
        view = finder.findRequiredView(source, R.id.edit_bind_number, "field 'mValidCodeView'");
        target.mValidCodeView = finder.castView(view, R.id.edit_bind_number, "field 'mValidCodeView'");
        view = finder.findRequiredView(source, R.id.btn_bind_getauth, "field 'mValidCodeBtn' and method 'requestValidCodeView'");
        target.mValidCodeBtn = finder.castView(view, R.id.btn_bind_getauth, "field 'mValidCodeBtn'");
        // The debouncing listener drops a second click that arrives right after the first, so a
        // double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestValidCodeView(
                    v
                );
            }
        });
        view = finder.findRequiredView(source, R.id.btn_bind_next, "field 'mBindBtn' and method 'requestBindAction'");
        target.mBindBtn = finder.castView(view, R.id.btn_bind_next, "field 'mBindBtn'");
        // The same debouncing keeps a double tap from sending two bind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestBindAction(
                    v
                );
            }
        });
        view = finder.findRequiredView(source, R.id.bind_phone_number_introduce_view, "field 'mIntroduceView'");
        target.mIntroduceView = finder.castView(view, R.id.bind_phone_number_introduce_view, "field 'mIntroduceView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released once the activity no longer needs
        // them.
        target.mPhoneNumberView = null;
        target.mValidCodeView = null;
        target.mValidCodeBtn = null;
        target.mBindBtn = null;
        target.mIntroduceView = null;
    }
}
