package com.qualatec.cloudcampus.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The row holder of the sectioned list adapters (an AdapterViewHolder).
 */
public class ViewHolder extends AdapterViewHolder {

    protected ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }
}
