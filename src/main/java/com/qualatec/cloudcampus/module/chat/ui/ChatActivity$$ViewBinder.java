/*
 * Attaches the chat screen's layout views to the activity's fields and routes widget events to its
 * handler methods, then clears those fields again. `bind` looks up each view by id through the
 * Finder and casts it when the field has a narrower type than View. It then installs listeners:
 * text changes on the input go to `onContextChanged`, clicks on five views go to their handlers
 * through debouncing listeners, and touches on the message list go to `onRecyclerViewTouch`.
 * `unbind` nulls the thirteen fields `bind` set but leaves every listener on its view.
 */
package com.qualatec.cloudcampus.module.chat.ui;

import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.widget.RecordButton;
import com.qualatec.cloudcampus.view.indicator.IconPageIndicator;
import com.qualatec.cloudcampus.view.input.KPSwitchPanelRelativeLayout;
import com.qualatec.cloudcampus.view.text.RichEditText;

public class ChatActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.chat.ui.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id names the
    // field or method, so a layout that lacks a required view fails with an error saying which
    // binding could not be made.
    View view;
    view = finder.findRequiredView(source, R.id.layout_offline, "field 'headView'");
    target.headView = view;
    view = finder.findRequiredView(source, R.id.rl_panel, "field 'mPanelView'");
    // castView converts the found view to the field's declared type, here the keyboard-aware panel
    // layout, and reports the same field name if the view has another type.
    target.mPanelView = finder.castView(view, R.id.rl_panel, "field 'mPanelView'");
    view = finder.findRequiredView(source, R.id.ll_chat_extra_emojicon, "field 'mEmojinPanel'");
    target.mEmojinPanel = view;
    view = finder.findRequiredView(source, R.id.ll_chat_extra_operate, "field 'mOperatePanel'");
    target.mOperatePanel = view;
    view = finder.findRequiredView(source, R.id.edit_chat_text, "field 'mContent' and method 'onContextChanged'");
    target.mContent = finder.castView(view, R.id.edit_chat_text, "field 'mContent'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onContextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.imgView_chat_choose, "field 'mAttachBtn' and method 'attachSwitch'");
    target.mAttachBtn = finder.castView(view, R.id.imgView_chat_choose, "field 'mAttachBtn'");
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a double tap calls attachSwitch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attachSwitch(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgView_chat_emojicon, "field 'mEmojoinConSwitchBtn' and method 'emojinSwicth'");
    target.mEmojoinConSwitchBtn = finder.castView(view, R.id.imgView_chat_emojicon, "field 'mEmojoinConSwitchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emojinSwicth(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vPager_chat_emojicon, "field 'mEmojoinViewPager'");
    target.mEmojoinViewPager = finder.castView(view, R.id.vPager_chat_emojicon, "field 'mEmojoinViewPager'");
    view = finder.findRequiredView(source, R.id.indicator_chat_pager, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.indicator_chat_pager, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.tv_chat_send, "field 'mSendView' and method 'sendTextMessage'");
    target.mSendView = finder.castView(view, R.id.tv_chat_send, "field 'mSendView'");
    // Same debouncing applies to the send button, so a fast double tap cannot send the same text
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendTextMessage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chat_voice, "field 'mPressSpeakBtn'");
    target.mPressSpeakBtn = finder.castView(view, R.id.btn_chat_voice, "field 'mPressSpeakBtn'");
    view = finder.findRequiredView(source, R.id.imageview_chat_keyboard_or_voice, "field 'mVoiceSwitchBtn' and method 'voiceInputSwitch'");
    target.mVoiceSwitchBtn = finder.castView(view, R.id.imageview_chat_keyboard_or_voice, "field 'mVoiceSwitchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voiceInputSwitch(v);
      }
    });
    view = finder.findRequiredView(source, R.id.uncheck_count_number_notice_bar, "field 'mYellowNoticeText'");
    target.mYellowNoticeText = finder.castView(view, R.id.uncheck_count_number_notice_bar, "field 'mYellowNoticeText'");
    // This view and the recycler view below are bound only for their listeners; no field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.send_img_tv, "method 'choicePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choicePic(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "method 'onRecyclerViewTouch'");
    // A plain touch listener, not debounced, because every motion event must reach the handler.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The handler's return value decides whether the touch is consumed; returning false lets
        // the list keep scrolling.
        return target.onRecyclerViewTouch(v, event);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to its views. Any handler that runs
    // later would find these fields null.
    target.headView = null;
    target.mPanelView = null;
    target.mEmojinPanel = null;
    target.mOperatePanel = null;
    target.mContent = null;
    target.mAttachBtn = null;
    target.mEmojoinConSwitchBtn = null;
    target.mEmojoinViewPager = null;
    target.mPageIndicator = null;
    target.mSendView = null;
    target.mPressSpeakBtn = null;
    target.mVoiceSwitchBtn = null;
    target.mYellowNoticeText = null;
  }
}
