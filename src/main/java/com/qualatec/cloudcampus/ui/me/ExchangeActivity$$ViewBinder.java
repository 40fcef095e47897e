/*
 * Binds ExchangeActivity's views. It looks up the credit total text, the prompt text and the
 * exchange button by id, and fails if any of them is missing. Debounced clicks on the button are
 * routed to the activity's exchange method. bind must run before those fields are used, and unbind
 * clears all three so the activity keeps no view references afterwards.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTotalCredit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_credit, "field 'tvTotalCredit'"), R.id.tv_total_credit, "field 'tvTotalCredit'");
    target.tvExchangePrompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exchange_prompt, "field 'tvExchangePrompt'"), R.id.tv_exchange_prompt, "field 'tvExchangePrompt'");
    View view;
    // One lookup serves both the button field and its click listener, so the error text names
    // both.
    view = (View) finder.findRequiredView(source, R.id.btn_exchange, "field 'exchangeBtn' and method 'exchange'");
    target.exchangeBtn = (Button) finder.castView(view, R.id.btn_exchange, "field 'exchangeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.exchange(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTotalCredit = null;
    target.tvExchangePrompt = null;
    target.exchangeBtn = null;
  }
}
