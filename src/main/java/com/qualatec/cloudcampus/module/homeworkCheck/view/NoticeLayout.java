/*
 * A LinearLayout with no behavior added; both constructors pass straight through, so its
 * orientation and children are set wholly where it is declared.
 */
package com.qualatec.cloudcampus.module.homeworkCheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The notice bar of the homework check screens (its content comes from the layout).
 */
public class NoticeLayout extends LinearLayout {

    public NoticeLayout(Context context) {
        super(context);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
