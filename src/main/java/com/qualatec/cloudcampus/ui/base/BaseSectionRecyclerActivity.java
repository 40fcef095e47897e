/*
 * Specialises the recycler base so that the list holds SectionData entries, each marked as a
 * header or a content row by its isHeader flag. SectionAdapter maps that flag to two view types.
 * For headers it inflates the section header layout and writes the entry's header text into
 * R.id.header. Content rows use the item layout and are bound by the subclass's convertItem.
 */
package com.qualatec.cloudcampus.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.bean.SectionData;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;

import java.util.List;

public abstract class BaseSectionRecyclerActivity<T> extends BaseRecyclerActivity<SectionData<T>> {

    /**
     * getViewType returns one of these two values. convert and createItemViewHolder test only for
     * the header value, so any other type is handled as content.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 200;
    public static final int VIEW_TYPE_SECTION_CONTENT = 201;

    @Override
    protected abstract void convertItem(RecyclerViewHolder holder, SectionData<T> item);


    private void convertHeader(RecyclerViewHolder holder, SectionData<T> item) {
        holder.setText(R.id.header, item.header);
    }

    /**
     * Overridable factory for content rows. It inflates with attachToRoot false so that
     * RecyclerView, not the inflater, adds the view to the parent.
     */
    protected RecyclerViewHolder createSectionViewHolder(int layoutResId, ViewGroup parent) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public RecyclerAdapter getAdapter() {
        return new SectionAdapter(this, getRecyclerItemLayoutResId(), dataList);
    }

    public int getSectionHeaderLayoutResId() {
        return R.layout.widget_pull_to_refresh_section_header;
    }

    class SectionAdapter extends RecyclerAdapter<SectionData<T>> {

        /**
         * The parameter is a raw List; getAdapter passes the activity's dataList.
         */
        public SectionAdapter(Context mContext, int layoutResId, List data) {
            super(mContext, layoutResId, data);
        }

        @Override
        protected void convert(RecyclerViewHolder viewHolder, SectionData<T> item) {
            switch (viewHolder.getItemViewType()) {
                case VIEW_TYPE_SECTION_HEADER:
                    convertHeader(viewHolder, item);
                    break;
                default:
                    convertItem(viewHolder, item);
                    break;
            }
        }

        @Override
        protected int getViewType(int position) {
            // The lookup reads the activity's dataList, so an adapter position is used as an index
            // into that list. This holds while the adapter shows the same entries in the same
            // order.
            boolean isHeader = dataList.get(position).isHeader;
            return isHeader ? VIEW_TYPE_SECTION_HEADER : VIEW_TYPE_SECTION_CONTENT;
        }

        @Override
        public RecyclerViewHolder createItemViewHolder(int layoutResId, ViewGroup parent, int viewType) {
            RecyclerViewHolder viewHolder;
            if (viewType == VIEW_TYPE_SECTION_HEADER) {
                View headerView = LayoutInflater.from(parent.getContext()).inflate(getSectionHeaderLayoutResId(), parent, false);
                viewHolder = new RecyclerViewHolder(headerView);
            } else {
                viewHolder = createSectionViewHolder(layoutResId, parent);
            }
            return viewHolder;
        }

        @Override
        public boolean isHeaderItem(int position) {
            // Uses the same isHeader flag as getViewType, so a row reported as a header always
            // gets the header view type.
            return dataList.get(position).isHeader;
        }
    }
}
