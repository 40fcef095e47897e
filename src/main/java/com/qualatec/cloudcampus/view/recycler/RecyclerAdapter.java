/*
 * Lays out adapter positions as header views, then either the data items or a single empty-view
 * row, then footer views. Headers and footers get negative view types that encode their index, the
 * empty row gets TYPE_EMPTY, and items get the subclass's type. onCreateViewHolder decodes those
 * types back to the stored views. onBindViewHolder binds only item rows, passing the data position
 * (adapter position minus header count) to the bind hooks and click listeners. Every change to the
 * items or to the header, footer or empty views ends with notifyDataSetChanged.
 */
package com.qualatec.cloudcampus.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items inflated from one layout, with optional header views
 * above the items, footer views below them and an optional empty view shown when there are no
 * items. Subclasses bind a row
 * by overriding one of the bind hooks (convert, bindItem, bindView, ...; callers use several
 * names, each falls through to the next) and may give view types per data position.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Header i gets TYPE_HEADER - i and footer i gets TYPE_FOOTER - i, for example -1000, -1001
     * and -2000, -2001. Types returned by getViewType for items must not fall on these values or
     * on TYPE_EMPTY.
     */
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    /**
     * context and mContext hold the same object, so subclasses may use either name.
     */
    protected Context context;
    protected Context mContext;
    protected int layoutResId;
    protected List<T> items;
    /**
     * Always the same list as items; every change made through one is seen through the other.
     */
    protected List<T> dataList;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public RecyclerAdapter(Context context, int layoutResId, List<T> items) {
        this.context = mContext = context;
        this.layoutResId = layoutResId;
        // A non-null list is kept as given, not copied, so the adds, removes and clears below
        // change the caller's list too.
        this.items = dataList = items != null ? items : new ArrayList<T>();
    }

    /** Click on a row; the position is the data position. Implement either name. */
    public interface OnItemClickListener {
        /**
         * Each default calls the other, so an implementation must override at least one of the two
         * methods.
         */
        default void onItemClick(View view, int position) {
            onClick(view, position);
        }

        default void onClick(View view, int position) {
            onItemClick(view, position);
        }
    }

    public interface OnItemLongClickListener {
        default boolean onItemLongClick(View view, int position) {
            return onLongClick(view, position);
        }

        default boolean onLongClick(View view, int position) {
            return onItemLongClick(view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    // ---- bind hooks: override one ----

    protected void convert(RecyclerViewHolder holder, T item, int position) {
        // Each hook calls the next down to the empty bindViewHolder; overriding any one ends the
        // chain there.
        convert(holder, item);
    }

    protected void convert(RecyclerViewHolder holder, T item) {
        bindItem(holder, item);
    }

    protected void bindItem(RecyclerViewHolder holder, T item) {
        bindView(holder, item);
    }

    protected void bindView(RecyclerViewHolder holder, T item) {
        bindData(holder, item);
    }

    protected void bindData(RecyclerViewHolder holder, T item) {
        onBindItem(holder, item);
    }

    protected void onBindItem(RecyclerViewHolder holder, T item) {
        bindViewHolder(holder, item);
    }

    protected void bindViewHolder(RecyclerViewHolder holder, T item) {
    }

    /** View type of the item at a data position. */
    protected int getViewType(int position) {
        return getSectionViewType(position);
    }

    protected int getSectionViewType(int position) {
        return getItemStyle(position);
    }

    protected int getItemStyle(int position) {
        return 0;
    }

    /** Whether the item at a data position is a section header (it spans a whole grid row). */
    public boolean isHeaderItem(int position) {
        return isHeaderPosition(position);
    }

    public boolean isHeaderPosition(int position) {
        return false;
    }

    /** Creates a holder for an item row; layoutResId is the layout given to the constructor. */
    public RecyclerViewHolder onCreateViewHolder(int layoutResId, ViewGroup parent, int viewType) {
        return createItemViewHolder(layoutResId, parent, viewType);
    }

    public RecyclerViewHolder createItemViewHolder(int layoutResId, ViewGroup parent, int viewType) {
        return createViewHolder(layoutResId, parent, viewType);
    }

    public RecyclerViewHolder createViewHolder(int layoutResId, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches rows itself; the holder
        // keeps the adapter's context for resource lookups.
        return new RecyclerViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // One header, an empty list with an empty view and one footer give 3; the same with 5
        // items give 7.
        return headerViews.size() + (showsEmptyView() ? 1 : items.size()) + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // The index is encoded in the type, so every header gets its own type and is never
            // given another header's view.
            return TYPE_HEADER - position;
        }
        int dataPosition = position - headerViews.size();
        int dataRows = showsEmptyView() ? 1 : items.size();
        // With 2 headers and 3 items, position 5 gives dataPosition 3 and dataRows 3, so it is
        // footer 0 with type -2000.
        if (dataPosition >= dataRows) {
            return TYPE_FOOTER - (dataPosition - dataRows);
        }
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        return getViewType(dataPosition);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // Marked non-recyclable because the holder wraps the one stored view instead of a
            // fresh inflation.
            RecyclerViewHolder holder = new RecyclerViewHolder(context, emptyView);
            holder.setIsRecyclable(false);
            return holder;
        }
        if (isHeaderType(viewType)) {
            // Decodes the index, for example type -1001 gives header 1.
            RecyclerViewHolder holder = new RecyclerViewHolder(context, headerViews.get(TYPE_HEADER - viewType));
            holder.setIsRecyclable(false);
            return holder;
        }
        if (isFooterType(viewType)) {
            return new RecyclerViewHolder(context, footerViews.get(TYPE_FOOTER - viewType));
        }
        return onCreateViewHolder(layoutResId, parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        int type = holder.getItemViewType();
        // Header, footer and empty rows are shown as given and need no binding.
        if (type == TYPE_EMPTY || isHeaderType(type) || isFooterType(type)) {
            return;
        }
        final int dataPosition = position - headerViews.size();
        // Stored so the holder's position getters can report it.
        holder.dataPosition = dataPosition;
        if (onItemClickListener != null) {
            // The listener captures this bind's position; because every change calls
            // notifyDataSetChanged, rows are rebound and the captured position stays current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, dataPosition);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemLongClickListener.onItemLongClick(v, dataPosition);
                }
            });
        }
        convert(holder, items.get(dataPosition), dataPosition);
    }

    private boolean isHeaderType(int type) {
        // Checks the index bound as well as the range, so a subclass type such as -1500 counts as
        // a header only when at least 501 headers exist.
        return type <= TYPE_HEADER && TYPE_HEADER - type < headerViews.size();
    }

    private boolean isFooterType(int type) {
        return type <= TYPE_FOOTER && TYPE_FOOTER - type < footerViews.size();
    }

    // ---- headers, footers and empty view ----

    /** Adds the header once: shown again, a header the list holds stays where it is. */
    public void addHeaderView(View header) {
        // Footers have no such check, so adding the same footer twice lists it twice.
        if (!headerViews.contains(header)) {
            headerViews.add(header);
        }
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        headerViews.remove(header);
        notifyDataSetChanged();
    }

    public void removeHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    private boolean showsEmptyView() {
        // The empty row replaces the items only while the view is set and the list is empty; the
        // next notify after an add shows the items again.
        return emptyView != null && items.isEmpty();
    }

    /** Shows the view in place of the items while the list is empty (or removes it if show is false). */
    public void setEmptyView(boolean show, View view) {
        emptyView = show ? view : null;
        notifyDataSetChanged();
    }

    public void showEmptyView(boolean show, View view) {
        setEmptyView(show, view);
    }

    public void clearEmptyView() {
        setEmptyView(false, null);
    }

    public void hideEmptyView() {
        clearEmptyView();
    }

    // ---- data ----

    /** The item at a data position, or null outside the list. */
    public T getItem(int position) {
        // Any position outside 0 to size - 1 gives null, for example -1 from an unbound holder.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getItems() {
        return items;
    }

    /** The item list of a sectioned adapter (headers and contents). */
    public List<T> getSectionData() {
        return items;
    }

    public int getDataCount() {
        return items.size();
    }

    /** Replaces the contents of the adapter's list with the given items. */
    public void setItems(List<T> newItems) {
        // When the adapter's own list is passed back, clearing first would empty it before addAll,
        // so both steps are skipped and only a notify is done.
        if (newItems != items) {
            items.clear();
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Shows the list its owner keeps, grown (or shrunk) since the last call, in full. */
    public void append(List<T> newItems) {
        setItems(newItems);
    }

    /** Replaces the contents of the adapter's list with the given items. */
    public void replaceAll(List<T> newItems) {
        setItems(newItems);
    }

    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
