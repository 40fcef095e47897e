package com.qualatec.cloudcampus.module.huanxinchat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.huanxinchat.core.ChatMessageListener;
import com.qualatec.cloudcampus.module.huanxinchat.core.MessageUtil;
import com.qualatec.cloudcampus.view.recycler.BaseRecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;

import java.util.List;

/**
 * Message list of the old chat: sent messages use the self layout, received ones the other
 * layout; taps go to the ChatMessageListener.
 */
public class ChatAdapter extends BaseRecyclerAdapter<EMMessage> {
    private final ChatMessageListener listener;

    public ChatAdapter(Context context, List<EMMessage> messages, ChatMessageListener listener) {
        super(context, 0, messages);
        this.listener = listener;
    }

    @Override
    protected int getViewType(int position) {
        // The view type is the layout itself.
        return getItem(position).direct == EMMessage.Direct.SEND ? R.layout.item_chat_self_message : R.layout.item_chat_other_message;
    }

    @Override
    public RecyclerViewHolder createViewHolder(int layoutResId, ViewGroup parent, int viewType) {
        return super.createViewHolder(viewType, parent, viewType);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final EMMessage message, final int position) {
        boolean isImage = message.getType() == EMMessage.Type.IMAGE;
        holder.setVisible(R.id.chat_content_text, !isImage);
        holder.setVisible(R.id.chat_content_image, isImage);
        if (isImage) {
            // Same sources as the gallery: the server thumbnail when received, the local file when sent.
            ImageMessageBody body = (ImageMessageBody) message.getBody();
            String url = message.direct == EMMessage.Direct.RECEIVE ? body.getThumbnailUrl() : ImageDownloader.Scheme.FILE.wrap(body.getLocalUrl());
            ImageLoaderHelper.displayDefault(url, (ImageView) holder.getView(R.id.chat_content_image));
        } else {
            holder.setText(R.id.chat_content_text, MessageUtil.getMessageText(message));
        }
        holder.setVisible(R.id.chat_content_retry, message.status == EMMessage.Status.FAIL);
        holder.setOnClickListener(R.id.chat_content_retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResendClick(position);
            }
        });
        holder.setOnClickListener(R.id.chat_content_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(message);
            }
        });
        holder.setOnClickListener(R.id.ico_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(message.getFrom());
            }
        });
        holder.getView(R.id.chat_content_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(position);
                return true;
            }
        });
    }
}
