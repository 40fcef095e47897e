/*
 * A titled grid of text items in which the user picks one, several or none, backed by a
 * RecyclerView and a selector that records chosen positions. setItems stores the list, picks a
 * two- or three-column layout and installs an adapter whose holders use the selector. Taps and
 * setItemChecked update the selector and report the item to the listener. getCheckedItems maps
 * selected positions back into the stored list. Set the choice mode before items are shown, since
 * each holder is created with the selector current at that moment.
 */
package com.qualatec.cloudcampus.ui.me.view;

import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SingleSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridSelectedView<T> extends LinearLayout {
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.grid)
    RecyclerView mGridView;

    /**
     * Arguments for setChoiceMode. NONE installs a non-selectable MultiSelector, SINGLE a
     * SingleSelector, and MULTIPLE a selectable MultiSelector.
     */
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;

    /**
     * Replaced on every setChoiceMode call. The constructor ends in single mode, so this first
     * instance is overwritten before the view is usable.
     */
    private MultiSelector selector = new MultiSelector();

    private OnItemCheckedListener<T> listener;
    private Context context;
    /**
     * The list from the last non-empty setItems call. Selected positions index into it.
     */
    private List<T> items;

    private int titleResId;

    private ItemTextProvider<T> textProvider;

    public GridSelectedView(Context context) {
        this(context, null);
    }

    public GridSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridSelectedView);
        try {
            // -1 marks a missing title. initView shows the title view only for an id above zero.
            titleResId = ta.getResourceId(0, -1);
        } finally {
            ta.recycle();
        }
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.grid_select_view, this, true);
        ButterKnife.bind(this);

        if (titleResId > 0) {
            mTitleView.setText(titleResId);
            mTitleView.setVisibility(View.VISIBLE);
        }
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    /**
     * Each call installs a fresh selector, so any earlier selection is dropped. An unknown mode
     * leaves the current selector in place.
     */
    public void setChoiceMode(int choiceMode) {
        switch (choiceMode) {
            case CHOICE_MODE_NONE:
                selector = new MultiSelector();
                selector.setSelectable(false);
                break;
            case CHOICE_MODE_SINGLE:
                selector = new SingleSelector();
                selector.setSelectable(true);
                break;
            case CHOICE_MODE_MULTIPLE:
                selector = new MultiSelector();
                selector.setSelectable(true);
                break;
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Changes the selector's record for this one position only, since start and end are both
     * position. It then notifies the listener with the item whether it was checked or unchecked.
     * items must already be set by a non-empty setItems.
     */
    public void setItemChecked(int position, boolean checked) {
        selector.setSelected(position, position, checked);
        if (listener != null) {
            listener.onItemChecked(items.get(position));
        }
    }

    public void clearSelection() {
        selector.clearSelections();
    }

    public void setItems(final List<T> items, ItemTextProvider<T> provider) {
        // An empty list is ignored, leaving the previous items, provider and adapter in place.
        if (CollectionUtils.isNotEmpty(items)) {
            this.items = items;
            this.textProvider = provider;

            GridLayoutManager layoutManager = null;
            // Three or more items get three columns, and each cell's span depends on its text. One
            // or two items get two equal columns. For example, a seven-character label returns
            // span 2 and a six-character one returns span 1.
            if (items.size() > 2) {
                layoutManager = new GridLayoutManager(context, 3);
                // long labels take two of the three columns
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        String text = getItemText(items.get(position));
                        return text.length() > 6 ? 2 : 1;
                    }
                });
            } else {
                layoutManager = new GridLayoutManager(context, 2);
            }
            mGridView.setLayoutManager(layoutManager);

            // A new adapter is made on every call. It holds its own reference to the same list.
            GridAdapter adapter = new GridAdapter(items);
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * Copies the array into a new ArrayList for the list overload. An empty array is then ignored
     * there like an empty list.
     */
    public void setItems(T[] items, ItemTextProvider<T> provider) {
        ArrayList<T> list = new ArrayList<>();
        Collections.addAll(list, items);
        setItems(list, provider);
    }

    /**
     * Uses the provider when one is set, otherwise the item's toString.
     */
    private String getItemText(T item) {
        return textProvider != null ? textProvider.toText(item) : item.toString();
    }

    public List<T> getCheckedItems() {
        // Positions are taken in the order the selector reports them, and each is looked up in
        // items. The result therefore has the same order and size as the positions.
        List<Integer> checkedIndices = selector.getSelectedPositions();
        List<T> checkedItems = new ArrayList<>(checkedIndices.size());
        for (int index : checkedIndices) {
            checkedItems.add(items.get(index));
        }
        return checkedItems;
    }

    /**
     * Returns null when nothing is selected. In multiple mode it returns the item at the first
     * reported position.
     */
    public T getCheckedItem() {
        List<Integer> checkedIndices = selector.getSelectedPositions();
        if (checkedIndices.isEmpty()) {
            return null;
        }
        return items.get(checkedIndices.get(0));
    }


    /**
     * The supplied provider just calls toString, which is the same text getItemText would produce
     * without a provider.
     */
    public void setTextArray(T[] texts) {
        setItems(texts, new ItemTextProvider<T>() {
            @Override
            public String toText(T t) {
                return t.toString();
            }
        });
    }

    /**
     * Loads a string array resource and passes it on as the item array, so the items are Strings
     * whatever T is.
     */
    public void setArrayId(int arrayId) {
        Resources resource = context.getResources();
        String[] texts = resource.getStringArray(arrayId);
        setTextArray((T[]) texts);
    }

    /**
     * A grid cell holder. The overrides below ignore their argument: both background setters
     * always use selector_grid_select_view, and both animator setters always pass null.
     */
    private class GridItemHolder extends SwappingHolder implements View.OnClickListener {
        private TextView textView;

        @Override
        public void setDefaultModeBackgroundDrawable(Drawable foregroundDrawable) {
            super.setDefaultModeBackgroundDrawable(getResources().getDrawable(R.drawable.selector_grid_select_view));
        }

        public GridItemHolder(View itemView) {
            // Registers with the outer view's current selector, which is why the choice mode
            // should be set before holders are created.
            super(itemView, GridSelectedView.this.selector);
            itemView.setOnClickListener(this);
            this.textView = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        public void setDefaultModeStateListAnimator(StateListAnimator stateListAnimator) {
            super.setDefaultModeStateListAnimator((StateListAnimator) null);
        }

        @Override
        public void setSelectionModeBackgroundDrawable(Drawable backgroundDrawable) {
            super.setSelectionModeBackgroundDrawable(getResources().getDrawable(R.drawable.selector_grid_select_view));
        }

        @Override
        public void setSelectionModeStateListAnimator(StateListAnimator stateListAnimator) {
            super.setSelectionModeStateListAnimator((StateListAnimator) null);
        }
        @Override
        public void onClick(View v) {
            // Hands the tap to the selector, which updates its record for this holder. The
            // listener is then told about the tapped item, found by adapter position, whether the
            // tap selected or cleared it.
            selector.tapSelection(this);
            if (listener != null) {
                listener.onItemChecked(items.get(getAdapterPosition()));
            }
        }
    }

    public interface ItemTextProvider<T> {
        String toText(T t);
    }

    public interface OnItemCheckedListener<T> {

        /**
         * Called when an item is checked
         *
         * @param t checked item
         */
        void onItemChecked(T t);
    }

    /**
     * Keeps the list given by setItems and inflates one grid_select_view_item per position.
     */
    private class GridAdapter extends RecyclerView.Adapter {
        private List<T> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder only returns GridItemHolder.
            bindItemHolder((GridItemHolder) holder, position);
        }

        public GridAdapter(List<T>items){
            this.items = items;
        }

        public GridItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.grid_select_view_item, parent, false);

            return new GridItemHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void bindItemHolder(GridItemHolder holder, int position) {
            // Text goes through the outer getItemText, so the provider set in setItems applies
            // here too.
            String text = getItemText(items.get(position));
            holder.textView.setText(text);
        }
    }
}
