package com.qualatec.cloudcampus.view.adapter;

import android.content.Context;

import java.util.List;

/**
 * A PinnedSectionAdapter (the name some screens use).
 */
public abstract class SectionListAdapter<T> extends PinnedSectionAdapter<T> {

    public SectionListAdapter(Context context, List<T> items, List<Integer> sectionPositions) {
        super(context, items, sectionPositions);
    }
}
