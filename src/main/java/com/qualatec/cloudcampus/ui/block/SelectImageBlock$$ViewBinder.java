/*
 * Binds the two required views of a SelectImageBlock layout onto its fields. bind looks up each id
 * in the source, fails if the view is absent, and casts it to the field's type. unbind sets both
 * fields back to null so the block stops holding the views.
 */
package com.qualatec.cloudcampus.ui.block;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.image.LineGridView;

// Generated code from Butter Knife. Do not modify!
public class SelectImageBlock$$ViewBinder<T extends SelectImageBlock> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.block_select_image_gallery, "field 'lineGridView'");
    target.lineGridView = finder.castView(view, R.id.block_select_image_gallery, "field 'lineGridView'");
    view = finder.findRequiredView(source, R.id.block_select_image_note, "field 'note'");
    target.note = finder.castView(view, R.id.block_select_image_note, "field 'note'");
  }

  @Override public void unbind(T target) {
    target.lineGridView = null;
    target.note = null;
  }
}
