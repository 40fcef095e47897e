/*
 * Adds a horizontal ProgressBar with max 100 as a child of the web view itself; getProgressBar
 * hands it to whatever tracks loading.
 */
package com.qualatec.cloudcampus.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Bridge web view with a thin horizontal loading bar along its top edge.
 */
public class ProgressWebView extends BridgeWebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
        addProgressBar(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addProgressBar(context);
    }

    private void addProgressBar(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Three density-independent pixels, truncated: density 1.5 gives 4.5, cast to 4 px, and
        // density 2 gives 6 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
