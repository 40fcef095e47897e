/*
 * A RecyclerView holder that changes its item's look when marked. It keeps one background and,
 * from API 21, one state list animator for each of the two states, and swaps them on itemView
 * whenever the flag changes. The constructor seeds the marked pair with an accent-colored
 * activated drawable and a raise animator. It seeds the unmarked pair with whatever the item view
 * already had. Activation is passed straight to itemView, and the marked flag is set through
 * setSelectable and read through isSelectable.
 */
package com.qualatec.cloudcampus.ui.me.view;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.MultiSelectorBindingHolder;
import com.bignerdranch.android.multiselector.SelectableHolder;
import com.qualatec.cloudcampus.R;

public class SelectableViewHolder extends MultiSelectorBindingHolder implements SelectableHolder{

    /**
     * The marked flag behind setSelectable and isSelectable. It decides which background and
     * animator are on itemView.
     */
    private boolean selected = false;

    private Drawable selectedBackground;
    private Drawable unselectedBackground;
    private StateListAnimator selectedAnimator;
    private StateListAnimator unselectedAnimator;

    private MultiSelector selector;

    public SelectableViewHolder(View itemView) {
        this(itemView, null);
    }

    public SelectableViewHolder(View itemView, MultiSelector selector) {
        super(itemView, selector);
        this.selector = selector;
        // Animators exist only from API 21. Below that, both animator fields stay null.
        if(Build.VERSION.SDK_INT >= 21){
            setSelectedAnimator(loadRaiseAnimator(itemView.getContext()));
            // Capturing the view's own animator and background before anything replaces them lets
            // the unmarked state restore the original look.
            setUnselectedAnimator(itemView.getStateListAnimator());
        }
        // The flag starts false, so this only stores the drawable. The next line reapplies the
        // original background to itemView.
        setSelectedBackground(createActivatedDrawable(itemView.getContext()));
        setUnselectedBackground(itemView.getBackground());
    }

    private static Drawable createActivatedDrawable(Context context) {
        TypedValue selectedValue = new TypedValue();
        // Resolves the theme's colorAccent. With reference resolving on, data holds the color
        // value used for the fill.
        context.getTheme().resolveAttribute(R.attr.colorAccent, selectedValue, true);
        ColorDrawable colorDrawable = new ColorDrawable(selectedValue.data);
        StateListDrawable drawable = new StateListDrawable();
        // The color shows only while itemView is activated, and the wildcard entry added next
        // draws nothing in every other state. The order matters because the first matching state
        // wins.
        drawable.addState(new int[]{ android.R.attr.state_activated }, colorDrawable);
        drawable.addState(StateSet.WILD_CARD, null);
        return drawable;
    }

    @TargetApi(21)
    private static StateListAnimator loadRaiseAnimator(Context context) {
        // Repeats the caller's guard so the method can be called on any API level. It returns null
        // below 21.
        if (Build.VERSION.SDK_INT >= 21) {
            return AnimatorInflater.loadStateListAnimator(context, R.anim.raise);
        }
        return null;
    }

    public Drawable getSelectedBackground(){
        return selectedBackground;
    }

    public void setSelectedBackground(Drawable selectedBackground) {
        this.selectedBackground = selectedBackground;
        // The view is updated at once only if the marked state is showing. Otherwise the drawable
        // waits for the next flag change.
        if (selected) {
            itemView.setBackgroundDrawable(selectedBackground);
        }
    }

    public Drawable getUnselectedBackground() {
        return unselectedBackground;
    }

    public void setUnselectedBackground(Drawable unselectedBackground) {
        this.unselectedBackground = unselectedBackground;
        if (!selected) {
            itemView.setBackgroundDrawable(this.unselectedBackground);
        }
    }

    public StateListAnimator getSelectedAnimator() {
        return selectedAnimator;
    }

    /**
     * Unlike the background setters, this only stores the animator. It reaches itemView on the
     * next flag change.
     */
    public void setSelectedAnimator(StateListAnimator selectedAnimator) {
        this.selectedAnimator = selectedAnimator;
    }

    /**
     * Does nothing below API 21.
     */
    public void setSelectedAnimatorRes(int animatorResId) {
        if (Build.VERSION.SDK_INT >= 21) {
            setSelectedAnimator(AnimatorInflater.loadStateListAnimator(itemView.getContext(), animatorResId));
        }
    }

    public StateListAnimator getUnselectedAnimator() {
        return unselectedAnimator;
    }

    public void setUnselectedAnimatorRes(int animatorResId) {
        if (Build.VERSION.SDK_INT >= 21) {
            setUnselectedAnimator(AnimatorInflater.loadStateListAnimator(itemView.getContext(), animatorResId));
        }
    }

    public void setUnselectedAnimator(StateListAnimator unselectedAnimator) {
        this.unselectedAnimator = unselectedAnimator;
    }

    @Override
    public boolean isActivated() {
        return itemView.isActivated();
    }

    @Override
    public void setActivated(boolean isActivatable) {
        itemView.setActivated(isActivatable);
    }

    @Override
    public boolean isSelectable() {
        return this.selected;
    }

    @Override
    public void setSelectable(boolean isSelected) {
        // Work is done only when the flag really changes, so repeated calls with the same value
        // leave the current drawable state alone.
        final boolean changed = isSelected != this.selected;
        this.selected = isSelected;

        if (changed) {
            updateBackground();
        }
    }

    private void updateBackground() {
        final Drawable background = selected ? selectedBackground : unselectedBackground;

        itemView.setBackgroundDrawable(background);

        if (background != null) {
            // jumpToCurrentState skips any transition, so the new background appears in its final
            // state at once.
            background.jumpToCurrentState();
        }

        if (Build.VERSION.SDK_INT >= 21) {
            final StateListAnimator animator = (selected) ? selectedAnimator : unselectedAnimator;

            // Passing null removes any animator from the view.
            itemView.setStateListAnimator(animator);

            if (animator != null) {
                animator.jumpToCurrentState();
            }
        }
    }
}
