/*
 * Connects UserProfileActivity's view fields and click handlers to its layout. bind looks up each
 * required view by id, casts it into the matching field on the target, and attaches debounced
 * click listeners that forward to the activity's handler methods. unbind clears every field again
 * so the target no longer references the views. bind must run after the layout is set and before
 * the fields are used.
 */
package com.qualatec.cloudcampus.module.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder against source. The quoted description names the field,
   * and the method where there is one, so a missing view can be reported.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar view serves both as a field and as the click source for magnifyAvatar, so one
    // lookup feeds both.
    view = finder.findRequiredView(source, R.id.personal_card_avatar, "field 'mUserAvatar' and method 'magnifyAvatar'");
    // castView converts the found View to the field's declared type; here that is
    // CircleUrlImageView.
    target.mUserAvatar = finder.castView(view, R.id.personal_card_avatar, "field 'mUserAvatar'");
    // A DebouncingOnClickListener drops clicks that arrive before it re-enables. The handler
    // receives the clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.magnifyAvatar(p0);
      }
    });
    // Name, campus, contact layout, phone and image strip are fields only, with no listener.
    view = finder.findRequiredView(source, R.id.personal_card_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.personal_card_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.personal_card_campus, "field 'mUserCampus'");
    target.mUserCampus = finder.castView(view, R.id.personal_card_campus, "field 'mUserCampus'");
    view = finder.findRequiredView(source, R.id.layout_contact_info, "field 'mLayoutContactInfo'");
    target.mLayoutContactInfo = finder.castView(view, R.id.layout_contact_info, "field 'mLayoutContactInfo'");
    view = finder.findRequiredView(source, R.id.personal_card_phone, "field 'mUserPhone'");
    target.mUserPhone = finder.castView(view, R.id.personal_card_phone, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.personal_card_ivs, "field 'mCardImageView'");
    target.mCardImageView = finder.castView(view, R.id.personal_card_ivs, "field 'mCardImageView'");
    // The call button forwards to target.call, which dials the loaded person's number.
    view = finder.findRequiredView(source, R.id.personal_card_btn_call, "field 'mBtnCall' and method 'call'");
    target.mBtnCall = finder.castView(view, R.id.personal_card_btn_call, "field 'mBtnCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call(p0);
      }
    });
    // The chat button forwards to sendMessage, which may start a chat login before opening the
    // conversation.
    view = finder.findRequiredView(source, R.id.personal_card_btn_chat, "field 'mBtnChat' and method 'sendMessage'");
    target.mBtnChat = finder.castView(view, R.id.personal_card_btn_chat, "field 'mBtnChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendMessage(p0);
      }
    });
    // The feed preview area is both a field and the tap target for enterFeed.
    view = finder.findRequiredView(source, R.id.layout_feed_preview, "field 'mFeedPreviewLayout' and method 'enterFeed'");
    target.mFeedPreviewLayout = finder.castView(view, R.id.layout_feed_preview, "field 'mFeedPreviewLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.enterFeed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_card_grow_up_tv, "field 'mGrowRecordView'");
    target.mGrowRecordView = finder.castView(view, R.id.personal_card_grow_up_tv, "field 'mGrowRecordView'");
    // The error label and the info container are toggled against each other by the activity's
    // request callbacks.
    view = finder.findRequiredView(source, R.id.tv_error_info, "field 'tvErrorInfo'");
    target.tvErrorInfo = finder.castView(view, R.id.tv_error_info, "field 'tvErrorInfo'");
    view = finder.findRequiredView(source, R.id.ll_person_info, "field 'person_info'");
    target.person_info = finder.castView(view, R.id.ll_person_info, "field 'person_info'");
  }

  /**
   * Every field assigned in bind is set back to null here; the two lists must stay in step when
   * views are added or removed.
   */
  @Override public void unbind(T target) {
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserCampus = null;
    target.mLayoutContactInfo = null;
    target.mUserPhone = null;
    target.mCardImageView = null;
    target.mBtnCall = null;
    target.mBtnChat = null;
    target.mFeedPreviewLayout = null;
    target.mGrowRecordView = null;
    target.tvErrorInfo = null;
    target.person_info = null;
  }
}
