// Stand-in for SwipeBackHelper (com.jude.swipbackhelper.SwipeBackPage): one activity's swipe-back settings. No swipe
// gesture is installed; the settings are kept.
package com.jude.swipbackhelper;

public class SwipeBackPage {
    boolean enable = true;
    float edgePercent;
    boolean relateEnable;
    int relateOffset;

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float edgePercent) {
        this.edgePercent = edgePercent;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean relateEnable) {
        this.relateEnable = relateEnable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int relateOffset) {
        this.relateOffset = relateOffset;
        return this;
    }
}
