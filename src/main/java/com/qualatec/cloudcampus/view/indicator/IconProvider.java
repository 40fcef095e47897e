package com.qualatec.cloudcampus.view.indicator;

/**
 * Gives an int icon value for a page index, plus the number of entries.
 */
public interface IconProvider {
    /** Implement either name. */
    public default int getIconResId(int index) {
        return getIndicatorIcon(index);
    }

    public default int getIndicatorIcon(int index) {
        return getIconResId(index);
    }

    public int getCount();
}
