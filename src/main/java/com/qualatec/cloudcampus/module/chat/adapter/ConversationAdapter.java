/*
 * Binds recent-conversation items to rows of one layout: title, formatted time, summary text and a
 * circular avatar loaded from the item's icon URL, plus an unread marker.
 */
package com.qualatec.cloudcampus.module.chat.adapter;

import android.content.Context;

import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.model.ConversationItem;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.tencent.TIMConversationType;

import java.util.List;

/**
 * 用以展示最近联系人信息
 */
public class ConversationAdapter extends RecyclerAdapter<ConversationItem> {

    public ConversationAdapter(Context context, int layoutRes, List<ConversationItem> datas) {
        super(context, layoutRes, datas);

    }

    @Override
    protected void convert(RecyclerViewHolder holder, ConversationItem item) {

        CircleUrlImageView imageView = (CircleUrlImageView) holder
                .findView(R.id.homepage_lvitem_icon);

        // An unread C2C chat shows the numeric badge, so 3 unread shows "3". An unread group chat
        // shows only a plain dot, and zero unread hides both. Both views are set on every bind
        // because rows are recycled.
        if (item.getUnreadCount() > 0) {
            if (item.getConversationType().equals(TIMConversationType.C2C)) {
                holder.setVisible(R.id.image_redot, false);
                holder.setVisible(R.id.homepage_redot, true);
                holder.setText(R.id.homepage_redot, String.valueOf(item.getUnreadCount()));
            } else {
                holder.setVisible(R.id.image_redot, true);
                holder.setVisible(R.id.homepage_redot, false);
            }
        } else {
            holder.setVisible(R.id.image_redot, false);
            holder.setVisible(R.id.homepage_redot, false);
        }

        holder.setText(R.id.homepage_topleft_textview, item.getTitle());
        // A timestamp of 0 or less shows an empty time instead of a formatted date.
        holder.setText(R.id.homepage_righttextview_time, item.getTimestamp() > 0 ? DateUtils.formatTime(item.getTimestamp()) : "");

        final RichTextView richTextView = (RichTextView) holder.findView(R.id.homepage_bottomtextview_notice);
        // A mask of 0 turns off automatic link detection, so the summary text is not made into
        // clickable links.
        richTextView.setAutoLinkMask(0);
        richTextView.setText(item.getSummary());
        imageView.setUrl(item.getIcon());
    }
}
