/*
 * A full-screen masked layout that serves as the content of a PopupWindow, showing an optional
 * title and a list of strings. The expected order is setItems, then showWithTitle or
 * setPopupWindow, then show. show uses the window and anchor that those two methods create and
 * store. Tapping the mask dismisses the window. Tapping a row turns it to the primary colour,
 * tells the listener and dismisses the window.
 */
package com.qualatec.cloudcampus.view.popupmenu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuView extends RelativeLayout {
	private PopupWindow popupWindow;
    private View anchorView;
	private LinearLayout layout;
	private TextView titleView;
	private ListView listView;
	private BaseListAdapter adapter;
	private List<String> items;
	private int selectedPosition;
	private ItemClickListener itemClickListener;

	private static final int MASK_COLOR = R.integer.bs_initial_grid_row;// 蒙版颜色
	private static final int LIST_BACKGROUND_COLOR = 0xfff0f0f0;// 列表背景颜色

	public interface ItemClickListener {
		public void onItemClick(View view, int position);
	}

	public PopupMenuView(Context context) {
		super(context);
		initViews();
	}

	public PopupMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		setBackgroundColor(MASK_COLOR);

		// Any tap on the mask outside the list closes the menu. The null check covers taps made
		// before a window has been created.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}

			}
		});

		View.inflate(getContext(), R.layout.popup_menu, this);
		layout = (LinearLayout) findViewById(R.id.layout_popup_menu);
		titleView = (TextView) findViewById(R.id.popup_menu_title);
		listView = (ListView) findViewById(R.id.popup_menu_listview);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView textView = (TextView) view;
				// The tapped row is recoloured at once, before the listener runs and the window
				// closes.
				textView.setTextColor(getResources().getColor(R.color.primary));
				if (itemClickListener != null) {
					itemClickListener.onItemClick(view, position);
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});

		adapter = new BaseListAdapter<String>(getContext(), R.layout.pop_menu_item, new ArrayList<String>()) {
			// convert is given only the item and not its index. getView therefore stores the row's
			// position here before delegating, and convert compares that position with
			// selectedPosition to pick the primary or grey text colour.
			private int position;

			@Override
			protected void convert(AdapterViewHolder viewHolder, String t) {
				TextView textView = (TextView) viewHolder.getView(R.id.tv_item);
				textView.setText(t);
				if (selectedPosition == position) {
					textView.setTextColor(getResources().getColor(R.color.primary));
				} else {
					textView.setTextColor(getResources().getColor(R.color.grey));
				}
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				this.position = position;
				return super.getView(position, convertView, parent);
			}

		};

		listView.setAdapter(adapter);
	}

	/**
	 * 设置菜单项
	 * 
	 * @param items
	 * @param selectedItem
	 */
	public void setItems(List<String> items, int selectedItem) {
		// selectedItem is an index into items, and the row at that index is drawn in the primary
		// colour.
		selectedPosition = selectedItem;
		// 设置最多显示5条数据，如果超过则出现通过列表滚动展示
		adapter.setData(items);
        // Row 0 is built and measured with unspecified specs to get one row's height, so items
        // must hold at least one entry. The list box is that height times at most 5 rows. For
        // example, 8 rows of 48 px give 240 px, and the remaining rows scroll.
        View view = adapter.getView(0, null, listView);
        view.measure(0, 0);
		int viewHeight = view.getMeasuredHeight();
		int listHeight = viewHeight * (items.size() < 5 ? items.size() : 5);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, listHeight));
	}

	/**
	 * 带标题的调用此方法
	 * 
	 * @param anchor
	 */
	public void showWithTitle(View anchor, String title) {
        // Each call builds a new window that fills the screen with this view, so the mask covers
        // everything. A focusable window with outside touches enabled and a background drawable
        // set can be dismissed by touches outside it.
        popupWindow = new PopupWindow();
        anchorView = anchor;
		titleView.setText(title);
		titleView.setVisibility(VISIBLE);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PopWindow_anim_alph);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(this);
		popupWindow.update();
	}

    /**
     * 不带标题地调用此方法
     * 
     * @param anchor
     */
    public void setPopupWindow(View anchor) {
        // Builds the window the same way as showWithTitle but with a different animation style.
        // The title view is left as it is, neither filled nor made visible.
        popupWindow = new PopupWindow();
        anchorView = anchor;
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupMenu_anim_alph);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(this);
        popupWindow.update();
    }

	/**
	 * 显示菜单
	 * 
	 */
	public void show() {
		// The window opens below the anchor, and the list box plays its own drop animation on top
		// of the window's animation style.
		popupWindow.showAsDropDown(anchorView);
		layout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.input_to_down));
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

}
