/*
 * ListView adapter for ItemInfo rows of two kinds: rows added one at a time through addNotice are
 * shown as separators, and rows added in bulk through addNotices as normal entries. The separator
 * positions are kept in confirmedIndices, which getItemViewType checks to pick the layout and
 * getView uses to fill the title and, for selected normal rows, the confirmation text.
 */
package com.qualatec.cloudcampus.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.notice.ItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class FeedbackAdapter extends BaseAdapter {

    private List<ItemInfo> notices = new ArrayList<ItemInfo>();
    /**
     * Positions of separator rows; clear() empties it together with notices so the positions stay
     * in step with the list.
     */
    private TreeSet<Integer> confirmedIndices = new TreeSet<Integer>();
    private LayoutInflater inflater;
    private boolean showConfirm = false;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_EXTRA = 2;

    @Override
    public Object getItem(int position) {
        return getNotice(position);
    }

    public FeedbackAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public FeedbackAdapter(Context context, boolean showComfirm) {
        inflater = LayoutInflater.from(context);
        this.showConfirm = showComfirm;
    }

    public void addNotices(List<ItemInfo> i) {
        notices.addAll(i);
    }

    public void addNotice(ItemInfo i) {
        notices.add(i);
        // The new row's index is the size after adding, minus one: with 3 rows already present,
        // the added row is at 3.
        confirmedIndices.add(notices.size() - 1);
    }

    public void clear() {
        notices.clear();
        confirmedIndices.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return confirmedIndices.contains(position) ? TYPE_SEPARATOR
                : TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType can return, so ListView only hands back a
        // convertView of the same type and the holder in its tag fits its layout.
        return 2;
    }

    public ItemInfo getNotice(int p) {
        return notices.get(p);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();

            switch (type) {
                case TYPE_NORMAL:
                    convertView = inflater.inflate(
                            R.layout.item_feedback_name, null);
                    holder.nameText = (TextView) convertView
                            .findViewById(R.id.name_text);
                    holder.confirmText = (TextView) convertView
                            .findViewById(R.id.comfirm_text);
                    break;
                case TYPE_SEPARATOR:
                    convertView = inflater
                            .inflate(R.layout.item_feedback_sep, null);
                    holder.nameText = (TextView) convertView
                            .findViewById(R.id.sep_text);
                    holder.confirmText = (TextView) convertView
                            .findViewById(R.id.sep_text_gone);
                    break;
            }
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(getNotice(position).title);

        // Separator rows always hide the confirmation text. On selected normal rows the text is
        // set only when showConfirm is true; otherwise the layout's own text shows.
        if (type == TYPE_NORMAL && getNotice(position).selected) {
            if (showConfirm) {
                holder.confirmText.setText("确认完成");
            }
            holder.confirmText.setVisibility(View.VISIBLE);
        } else {
            holder.confirmText.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView nameText;
        public TextView confirmText;
    }
}
