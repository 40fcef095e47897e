/*
 * Supplies a count and a drawable resource id for each index.
 */
package com.qualatec.cloudcampus.view.indicator;

public interface IconProvider {
    public int getIconResId(int index);
    public int getCount();
}
