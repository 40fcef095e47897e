/*
 * ImageButton that gets an oval background in the theme's colorAccent unless android:background is
 * set, and always gets a 6dp elevation so it casts a shadow.
 */
package com.qualatec.cloudcampus.view.floationbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round button floating over the content; its icon is the image resource. Without a
 * background from the layout it is drawn as a circle in the theme's accent colour.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only an android:background written on the element itself counts here; a null attrs, as
        // from code, always gets the circle.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            android.util.TypedValue accent = new android.util.TypedValue();
            // With resolveRefs true, the resolved colour value ends up in accent.data.
            context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
            circle.setColor(accent.data);
            setBackgroundDrawable(circle);
        }
        // 6dp in pixels; setElevation is available from API 21.
        setElevation(6 * getResources().getDisplayMetrics().density);
    }
}
