/*
 * Shows a list in a focusable PopupWindow directly below an anchor and as wide as it. The generic
 * show binds each row through the caller's convert method and passes clicks to the caller's
 * listener. The String overload builds on it to list names with one row highlighted and to report
 * the picked index.
 */
package com.qualatec.cloudcampus.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * Drop-down list under an anchor view (the class pickers in title bars). A click closes the popup
 * and then reaches the listener.
 */
public class PopupHelper {

    /**
     * One object both binds each row and receives the item click.
     */
    public interface PopupItemListener<T> extends AdapterView.OnItemClickListener {
        void convert(AdapterViewHolder holder, T item);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View anchor, int position);
    }

    public static <T> PopupWindow show(View anchor, List<T> items, int layoutId, final PopupItemListener<T> listener) {
        ListView listView = new ListView(anchor.getContext());
        // The width is the anchor's current width, so the anchor must already be laid out. If it
        // is not, the popup gets width 0. Focusable true lets the popup take key and back events.
        final PopupWindow popup = new PopupWindow(listView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setAdapter(new BaseListAdapter<T>(anchor.getContext(), layoutId, items) {
            @Override
            protected void convert(AdapterViewHolder holder, T item) {
                listener.convert(holder, item);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first closes the popup before the listener runs, even if that
                // listener opens another popup or screen.
                popup.dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        // A non-null background lets outside touches and the back key close the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        return popup;
    }

    /**
     * Names in a list, the one at selectedIndex highlighted.
     */
    public static PopupWindow show(final View anchor, List<String> names, final int selectedIndex,
                                   final OnItemSelectedListener listener) {
        return show(anchor, names, R.layout.item_behavior_check_title_pop_item, new PopupItemListener<String>() {
            @Override
            public void convert(AdapterViewHolder holder, String item) {
                holder.setText(R.id.work_text, item);
                // The row whose holder position equals selectedIndex gets the selected colour and
                // the others the normal one. Colours are set on every bind, so a reused row never
                // keeps an old highlight. An index outside the list highlights nothing.
                holder.getConvertView().setBackgroundColor(anchor.getResources().getColor(
                        holder.getPosition() == selectedIndex ? R.color.pop_selected_color : R.color.pop_item_nor));
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is reported, together with the anchor, so one listener can
                // serve several anchors.
                listener.onItemSelected(anchor, position);
            }
        });
    }
}
