/*
 * Draws a small rounded red label with white text over a corner of a target view. On construction
 * it styles itself and, if the target already has a ViewGroup parent, puts a FrameLayout at the
 * target's old index with the target's layout params. The FrameLayout holds the target and then
 * the badge. applyPosition turns badgePosition and the margins into FrameLayout gravity and
 * margins. show tries attaching again, which covers a target that had no parent when the badge was
 * made.
 */
package com.qualatec.cloudcampus.view.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red badge (count, dot or "new") shown over a corner of a target view. The target is
 * wrapped in a FrameLayout in its parent so the badge can sit on top of it; the badge is hidden
 * until show() is called.
 */
public class BadgeView extends TextView {
    /**
     * Codes for setBadgePosition; any other value falls back to top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private final View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    /**
     * Margins in pixels from the container's edges, 5dp by default.
     */
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        float density = getResources().getDisplayMetrics().density;
        // 5dp in pixels at the display density, e.g. 10 px at density 2.
        horizontalMargin = verticalMargin = (int) (5 * density);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        // Hidden until show, so creating a badge changes nothing on screen.
        setVisibility(GONE);
        attach();
    }

    /** Puts the target and this badge into a FrameLayout where the target stood. */
    private void attach() {
        // Returns if the badge already has a parent, since a view cannot be added to a second
        // parent, or if the target has no ViewGroup parent yet.
        if (target == null || getParent() != null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // Keeping the index and params puts the container exactly where the target stood, with the
        // target's size rules.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target must leave its parent before the container can take it as a child.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        // The target fills the container; the badge is added after it so it draws on top.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    private void applyPosition() {
        // Before attaching, the badge has no FrameLayout params. A position or margin set then is
        // only stored, and attach applies it later.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The same margins go on opposite sides, so whichever edges the gravity picks get the
        // offset.
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        // Setting the params again requests a layout so the new gravity shows.
        setLayoutParams(params);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        applyPosition();
    }

    public void show() {
        // Attaches now if the target has gained a parent since construction; does nothing if
        // already attached.
        attach();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
