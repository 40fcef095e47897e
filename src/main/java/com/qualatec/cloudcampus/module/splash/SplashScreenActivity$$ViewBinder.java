/*
 * Looks up the splash image view and the skip-text view in the source by id and assigns them to
 * the activity's fields; unbind clears both references.
 */
package com.qualatec.cloudcampus.module.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class SplashScreenActivity$$ViewBinder<T extends SplashScreenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when an id is missing, so both
        // views must exist in the layout.
        target.mImageView = finder.castView((View) finder.findRequiredView(source, R.id.imgView_splash, "field 'mImageView'"), R.id.imgView_splash, "field 'mImageView'");
        target.mJumpView = finder.castView((View) finder.findRequiredView(source, R.id.splash_jump_text, "field 'mJumpView'"), R.id.splash_jump_text, "field 'mJumpView'");
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mJumpView = null;
    }
}
