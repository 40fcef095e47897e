/*
 * A list view that fades itself in whenever a group opens or closes, plus two adapter bases that
 * let subclasses supply children under other method names. The framework asks an adapter for
 * getChildView and getChildrenCount. AnimatedExpandableListAdapter routes those to
 * getRealChildView and getRealChildrenCount, and AnimatedExpandableAdapter routes those on again
 * to getAnimatedChildView and getAnimatedChildrenCount.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can be opened and closed with their rows fading in.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /**
     * Length in milliseconds of both the opening and the closing fade.
     */
    private static final long FADE_MS = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The adapter: children come from getRealChildView / getRealChildrenCount. */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Subclasses implement getRealChildView; overriding this as well would bypass it.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }

    /** The same adapter under the names some screens use (getAnimatedChildView / ...Count). */
    public static abstract class AnimatedExpandableAdapter extends AnimatedExpandableListAdapter {
        public abstract View getAnimatedChildView(int groupPosition, int childPosition, boolean isLastChild,
                                                  View convertView, ViewGroup parent);

        public abstract int getAnimatedChildrenCount(int groupPosition);

        /**
         * One more hop: a subclass of this adapter implements only the getAnimated methods, and
         * both getReal methods forward to them.
         */
        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                     ViewGroup parent) {
            return getAnimatedChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return getAnimatedChildrenCount(groupPosition);
        }
    }

    /**
     * The fade covers the whole list view, not only the new rows, and runs from fully transparent
     * to opaque over FADE_MS. It is started before expandGroup, and the result is expandGroup's
     * own, which is false when the group was already open.
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(FADE_MS);
        startAnimation(fade);
        return expandGroup(groupPosition);
    }

    /**
     * Closing starts the whole list at half opacity instead of zero, so it dims briefly rather
     * than vanishing.
     */
    public boolean collapseGroupWithAnimation(int groupPosition) {
        AlphaAnimation fade = new AlphaAnimation(0.5f, 1f);
        fade.setDuration(FADE_MS);
        startAnimation(fade);
        return collapseGroup(groupPosition);
    }

    /**
     * Alternate name for expandGroupWithAnimation; collapseGroupAnimated below does the same for
     * closing.
     */
    public boolean expandGroupAnimated(int groupPosition) {
        return expandGroupWithAnimation(groupPosition);
    }

    public boolean collapseGroupAnimated(int groupPosition) {
        return collapseGroupWithAnimation(groupPosition);
    }
}
