package com.qualatec.cloudcampus.ui.me.view;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualatec.cloudcampus.view.listfilter.PinnedHeaderListView;

/**
 * A list adapter base class that shows sections. Each section has a header view.
 */
public abstract class SectionedAdapter extends BaseAdapter implements PinnedHeaderListView.HeaderAdapter {

	/** Default view type for section header views. */
	private static int defaultSectionType = 0;

	/** Default view type for section items. */
	private static int defaultItemType = 0;

	/** Caches the result of {@link #getSectionIndex(int)} calls. Cleared in {@link #notifyDataSetInvalidated()}. */
	private SparseArray<Integer> sectionCache = new SparseArray<Integer>();

	/** Caches the result of {@link #getPositionInSection(int)} calls. Cleared in {@link #notifyDataSetInvalidated()}. */
	private SparseArray<Integer> itemCache = new SparseArray<Integer>();

	/** Caches the count of every section. Cleared in {@link #notifyDataSetInvalidated()}. */
	private SparseArray<Integer> itemCountCache = new SparseArray<Integer>();

	/** Total number of views (sum of sections and section items). Negative value means not yet calculated. */
	private int cachedCount = -1;

	/** Total number of sections. Negative value means not yet calculated. */
	private int cachedSectionCount = -1;

	@Override
	public void notifyDataSetChanged() {
		// Every cache is built from getSectionCount and getSectionItemCount, so all of them must
		// be dropped before listeners re-query positions; otherwise stale counts map positions to
		// the wrong section.
		sectionCache.clear();
		itemCache.clear();
		itemCountCache.clear();
		cachedCount = -1;
		cachedSectionCount = -1;
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		// Same reset as notifyDataSetChanged; a list that re-reads the adapter after invalidation
		// must not see old counts.
		sectionCache.clear();
		itemCache.clear();
		itemCountCache.clear();
		cachedCount = -1;
		cachedSectionCount = -1;
		super.notifyDataSetInvalidated();
	}

	/**
	 * Total number of views.
	 * @return The number of views (sum of sections and section items).
	 */
	@Override
	public final int getCount() {
		// A zero total is cached too, so an empty adapter also computes only once until the next
		// notify.
		if (cachedCount >= 0)
			return cachedCount;
		int count = 0;
		// Each section takes one extra row for its header, e.g. sizes 3 and 0 give (3+1)+(0+1) = 5
		// rows; an empty section still shows its header.
		for (int i = 0; i < getCachedSectionCount(); i++)
			count += getCachedSectionItemCount(i) + 1; // +1 for the header
		cachedCount = count;
		return count;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Object getItem(int itemPosition) {
		return getSectionItem(getSectionIndex(itemPosition), getPositionInSection(itemPosition));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final long getItemId(int itemPosition) {
		return getSectionItemId(getSectionIndex(itemPosition), getPositionInSection(itemPosition));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final View getView(int itemPosition, View convertView, ViewGroup parent) {
		return isSectionHeader(itemPosition)
				? getHeaderView(getSectionIndex(itemPosition), convertView, parent)
				: getItemView(getSectionIndex(itemPosition), getPositionInSection(itemPosition), convertView, parent);
	}

	/**
	 * Returns the view type of the given position of the list. The increment value of a section
	 * header has to be greater than the section item value. If one of your item types has an
	 * integer value greater than {@link #getViewTypeCount()} ensure that:
	 * {@link #getHeaderViewType(int)} greater than any item type integer value.
	 * @param itemPosition The view position of the list, given by a view from
	 *                     the {@link #getView(int, android.view.View, android.view.ViewGroup)} method.
	 * @return A recycled view type. Requested section header view types will have an index at
	 *         [itemViewTypeCount ... viewTypeCount-1]. Returned item view types have an index
	 *         at [0 ... viewTypeCount-headerViewTypeCount].
	 */
	@Override
	public final int getItemViewType(int itemPosition) {
		// Header types are offset by getItemViewTypeCount, so with the defaults a header gets
		// type 1 and an item gets type 0; both must stay below getViewTypeCount.
		return isSectionHeader(itemPosition)
				? getItemViewTypeCount() + getHeaderViewType(getSectionIndex(itemPosition))
				: getSectionItemViewType(getSectionIndex(itemPosition), getPositionInSection(itemPosition));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getViewTypeCount() {
		return getHeaderViewTypeCount() + getItemViewTypeCount();
	}

	/**
	 * Returns the index of the section that contains given view position.
	 * The model position has to be retrieved via {@link #getPositionInSection(int)} if necessary.
	 * The result is cached and the cache is cleared in {@link #notifyDataSetInvalidated()}.
	 * @param itemPosition The view position, given by a view from
	 *                     the {@link #getView(int, android.view.View, android.view.ViewGroup)} method.
	 * @return The section index, in the range 0-({@link #getCachedSectionCount()}-1).
	 * @see #getSectionCount()
	 * @see #getPositionInSection(int)
	 * @see #isSectionHeader(int)
	 */
	@Override
	public final int getSectionIndex(int itemPosition) {
		Integer value = sectionCache.get(itemPosition);
		if (value == null) {
			// Linear walk over sections; each section covers [start, start + items + 1), with the
			// header at start.
			int total = 0;
			for (int i = 0; i < getCachedSectionCount(); i++) {
				int sectionStart = total;
				int sectionEnd = sectionStart + getCachedSectionItemCount(i) + 1; // +1 for the header
				if (itemPosition >= sectionStart && itemPosition < sectionEnd) {
					sectionCache.put(itemPosition, i);
					return i;
				}
				total = sectionEnd;
			}
		} else {
			return value;
		}
		// A position past the last section, or any position when there are no sections, falls back
		// to section 0 and is not cached.
		return 0;
	}

	/**
	 * Returns the item position in the corresponding section.
	 * Use {@link #isSectionHeader(int)} to check if the position is a header.
	 * The result is cached and the cache is cleared in {@link #notifyDataSetInvalidated()}.
	 * @param itemPosition The view position, given by a view from
	 *                     the {@link #getView(int, android.view.View, android.view.ViewGroup)} method.
	 * @return The position of the view data elements (e.g. position in a database cursor).
	 *         The views that represent the section headers have position -1.
	 * @see #getSectionIndex(int)
	 * @see #isSectionHeader(int)
	 */
	public int getPositionInSection(int itemPosition) {
		Integer value = itemCache.get(itemPosition);
		if (value == null) {
			int total = 0;
			for (int i = 0; i < getCachedSectionCount(); i++) {
				int sectionStart = total;
				int sectionEnd = sectionStart + getCachedSectionItemCount(i) + 1; // +1 for the header
				if (itemPosition >= sectionStart && itemPosition < sectionEnd) {
					// The header row yields -1, e.g. with sections of 3 and 2 items, position 4 is
					// section 1's header (-1) and position 5 is its item 0.
					value = itemPosition - sectionStart - 1; // -1 for the header
					itemCache.put(itemPosition, value);
					return value;
				}
				total = sectionEnd;
			}
		} else {
			return value;
		}
		// Out-of-range positions return 0, the same as the first item of a section, and are not
		// cached.
		return 0;
	}

	/**
	 * Whether the given view position corresponds to a section header.
	 * @param itemPosition The view position, given by a view from
	 *                     the {@link #getView(int, android.view.View, android.view.ViewGroup)} method.
	 * @return True if the given view is a section header.
	 */
	@Override
	public final boolean isSectionHeader(int itemPosition) {
		// Not cached; the walk stops early once the running header position passes itemPosition.
		boolean isHeader = false;
		int total = 0;
		for (int i = 0; i < getCachedSectionCount(); i++) {
			if (itemPosition == total) {
				isHeader = true;
				break;
			} else if (itemPosition < total) {
				break;
			}
			total += getCachedSectionItemCount(i) + 1; // +1 for the header
		}
		return isHeader;
	}

	/**
	 * Get the type of view that will be created for a specific item of the section
	 * in a specific position.
	 * The number of different types has to be smaller than the {@link #getItemViewTypeCount()}.
	 * @param sectionIndex The index of the container section (starting at 0).
	 * @param positionInSection The position of the item within the section (starting at 0, not including headers).
	 * @return An integer between 0 and {@link #getItemViewTypeCount()}-1.
	 */
	public int getSectionItemViewType(int sectionIndex, int positionInSection) {
		return defaultItemType;
	}

	/**
	 * Returns how many different section header view types there are.
	 * Override this method if the adapter uses different header views of different types.
	 * @return The number of different header views used in the adapter sections. Defaults to 1.
	 */
	public int getHeaderViewTypeCount() {
		return 1;
	}

	/**
	 * Returns the type of view the adapter uses to populate the given sectionIndex.
	 * @param sectionIndex Index of the section (starting at 0).
	 * @return The view type for this section header (starting at 0). The value has to be
	 *         smaller than {@link #getHeaderViewTypeCount()}.
	 */
	@Override
	public int getHeaderViewType(int sectionIndex) {
		return defaultSectionType;
	}

	/**
	 * Returns the number of different section item view types there are.
	 * Override this method if the sections use different item views of different types.
	 * @return The number of different views used in the adapter section items. Defaults to 1.
	 */
	public int getItemViewTypeCount() {
		return 1;
	}

	/**
	 * Caches per section index; the cache only empties on a notify call, so the subclass's counts
	 * must not change without one.
	 */
	private int getCachedSectionItemCount(int sectionIndex) {
		Integer count = itemCountCache.get(sectionIndex);
		if (count == null) {
			count = getSectionItemCount(sectionIndex);
			itemCountCache.put(sectionIndex, count);
		}
		return count;
	}

	/**
	 * If {@link #getSectionCount()} is slow to execute this will return a cached value.
	 * @return Total number of sections.
	 * @see #getSectionCount()
	 */
	private int getCachedSectionCount() {
		// A subclass returning a negative count is never cached and gets asked again on each call.
		if (cachedSectionCount >= 0)
			return cachedSectionCount;
		else
			cachedSectionCount = getSectionCount();
		return cachedSectionCount;
	}

	/**
	 * @return 分组数
	 */
	public abstract int getSectionCount();

	/**
	 * @param sectionIndex 分组索引,从0开始，其中包含ListView中头部视图的占位
	 * @return 该分组的条目数
	 */
	public abstract int getSectionItemCount(int sectionIndex);

	/**
	 * Returns the item from the section indexed by the given positionInSection.
	 * @param sectionIndex  The index of the container section.
	 * @param positionInSection The position of the item within the section (starting at 0, not including headers).
	 */
	public abstract Object getSectionItem(int sectionIndex, int positionInSection);

	/**
	 * @param sectionIndex The index of the container section.
	 * @param positionInSection The position of the item within the section (starting at 0, not including headers).
	 * @return The id of the view item.
	 */
	public abstract long getSectionItemId(int sectionIndex, int positionInSection);

	/**
	 * Creates or reuses a view to be shown in the given position of the section.
	 * Use {@link #getItemViewType(int)} for the type of view to be created or reused
	 * or null if none can be reused.
	 * @param sectionIndex The index of the container section.
	 * @param positionInSection The item position within the section (starting at 0, not including headers).
	 * @param convertView The reusable view.
	 * @param parent The parent {@link android.view.ViewGroup} that will eventually contain the view.
	 * @return  A view corresponding to the data at the specified position.
	 */
	public abstract View getItemView(int sectionIndex, int positionInSection, View convertView, ViewGroup parent);

	/**
	 * Creates or reuses a view to be shown in the given section position of the list..
	 * Use {@link #getHeaderViewType(int)} for the type of view to be created or reused
	 * or null if none can be reused.
	 * @param sectionIndex The index of the container section.
	 * @param view The reusable view.
	 * @param parent The parent {@link android.view.ViewGroup} that will eventually contain the view.
	 * @return A view corresponding to the data at the specified position.
	 */
	@Override
	public abstract View getHeaderView(int sectionIndex, View view, ViewGroup parent);


}
