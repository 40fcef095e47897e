/*
 * Binds chat message items to RecyclerView rows. Each item fills its own row and supplies its
 * layout resource as the view type. The constructor casts the Context to ChatView, so the host
 * must implement it. Taps on retry, image and avatar views go to that ChatView, for a resend
 * prompt, the image gallery and the sender's personal card.
 */
package com.qualatec.cloudcampus.module.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.model.ImageMessageItem;
import com.qualatec.cloudcampus.module.chat.model.MessageItem;
import com.qualatec.cloudcampus.module.chat.ui.ChatView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.tencent.TIMElemType;
import com.tencent.TIMImageType;

import java.util.List;

/**
 * 用以显示聊天消息
 */
public class ChatMessageAdapter extends RecyclerAdapter<MessageItem> {

    private final LayoutInflater inflater;
    private final Context context;
    private ChatView chatView;

    public ChatMessageAdapter(Context context, List<MessageItem> messages) {

        // The layout id passed up is 0 because each row's layout comes from its item through
        // getItemViewType.
        super(context, 0, messages);
        this.context = context;
        inflater = LayoutInflater.from(context);
        chatView = (ChatView) context;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final MessageItem item) {
        item.bindView(holder);
        View retryView = holder.findView(R.id.chat_content_retry);
        // A retry listener is attached only when bindView has left the retry view visible.
        if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
            holder.setOnClickListener(R.id.chat_content_retry, new RetryClickListener(item));
        }
        // Image items open the large-size image URL. Other items clear the image listener, so a
        // recycled row that once showed an image does not keep the old handler.
        if (TIMElemType.Image.equals(item.getElementType())) {
            String imageUrl =
                    ImageMessageItem.class.cast(item).getImageUrl(TIMImageType.Large);
            holder.setOnClickListener(R.id.chat_content_image, new ImageClickListener(imageUrl));
        } else {
            holder.setOnClickListener(R.id.chat_content_image, null);
        }

        holder.setOnClickListener(R.id.ico_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendId = item.getSenderId();
                //打开用户个人卡片信息
                chatView.skipPersonalCartActivity(sendId);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Adapter positions include header rows, so the header count is subtracted first. A null
        // item falls back to the default view type.
        MessageItem item = getItem(position - getHeaderCount());
        return item != null ? item.getLayoutRes() : super.getItemViewType(position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(int position, ViewGroup parent, int layoutRes) {
        // The third argument is the layout resource returned by getItemViewType, so it is inflated
        // directly.
        return new RecyclerViewHolder(context, inflater.inflate(layoutRes, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // The row id is the message's unique id.
        return getItem(position).getMessage().getMsgUniqueId();
    }

    /**
     * Holds the item so that the tap hands this exact message to showRetryMessage.
     */
    private class RetryClickListener implements View.OnClickListener {
        private final MessageItem message;

        public RetryClickListener(MessageItem message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            chatView.showRetryMessage(message);
        }
    }

    private class ImageClickListener implements View.OnClickListener {
        private final String imageUrl;

        public ImageClickListener(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onClick(View v) {
            ((ChatView) context).galleryImages(imageUrl);
        }
    }
}
