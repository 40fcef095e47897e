/*
 * Chat bubble for an image message, built either from a received SDK message or from a local file
 * path for sending. Binding prefers the remote thumbnail, sized from the SDK's image metadata.
 * Otherwise it measures and loads the local file, and both paths display through the gray loader.
 * The list summary is a fixed image tag, prefixed with the sender's name for other people's group
 * messages.
 */
package com.qualatec.cloudcampus.module.chat.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.ImageUtils;
import com.qualatec.cloudcampus.view.image.BubbleImageView;
import com.tencent.TIMConversationType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import java.util.List;

public class ImageMessageItem extends MessageItem {

    public ImageMessageItem(TIMMessage msg) {
        this.message = msg;
    }

    /**
     * A message built here carries a local path, which bindContent falls back to when no thumbnail
     * URL is found.
     */
    public ImageMessageItem(String path) {
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        msg.addElement(elem);
        this.message = msg;
    }

    @Override
    public int getContentId() {
        return R.id.chat_content_image;
    }

    @Override
    public void bindContent(View content) {
        String thumbUrl = getThumbUrl(TIMImageType.Thumb);
        BubbleImageView bubbleImageView = (BubbleImageView) content;
        // A non-empty thumbnail URL means findImage found a Thumb image, so timImage below is
        // non-null.
        if (!TextUtils.isEmpty(thumbUrl)) {
            //远程图片
            TIMImage timImage = findImage(TIMImageType.Thumb);
            bubbleImageView.setSize((int) timImage.getWidth(), (int) timImage.getHeight());
            ImageLoaderHelper.displayGray(thumbUrl, (ImageView) content);
        } else {
            //本地图片
            TIMImageElem elem = ((TIMImageElem) message.getElement(0));
            // Index 0 is passed as width and index 1 as height, matching setSize's argument order.
            int[] imageSize = ImageUtils.getImageSize(elem.getPath());
            bubbleImageView.setSize(imageSize[0], imageSize[1]);
            ImageLoaderHelper.displayGray(ImageDownloader.Scheme.FILE.wrap(elem.getPath()), (ImageView) content);
        }
    }

    @Override
    public String getSummary() {
        if (TIMConversationType.C2C.equals(getConversationType())) {
            return "[图片]";
        } else if (TIMConversationType.Group.equals(getConversationType()) && !isSelf()) {
            StringBuilder builder = new StringBuilder();
            TIMUserProfile profile = getSenderProfile();
            if(profile != null) {
                // An empty nickname falls back to the identifier, so a sender without a nickname
                // yields "<identifier>：[图片]".
                String name = TextUtils.isEmpty(profile.getNickName()) ?profile.getIdentifier() : profile.getNickName();
                builder.append(name).append("：").append("[图片]");
                return builder.toString();
            }
            return "[图片]";
        }
        return "[图片]";
    }

    private String getThumbUrl(TIMImageType type) {
        TIMImage timImage = findImage(type);
        return timImage != null ? timImage.getUrl() : "";
    }

    /**
     * Own messages prefer the original local file. If it no longer exists, or for received
     * messages, the SDK URL for the requested size is used, which is empty when that size is
     * absent.
     */
    public String getImageUrl(TIMImageType type) {
        String url;
        if(message.isSelf()) {
            url = ((TIMImageElem) message.getElement(0)).getPath();
            if(!FileUtils.isFileExists(url)) {
                url = getThumbUrl(type);
            }
        }else {
            url = getThumbUrl(type);
        }
        return url;
    }

    private TIMImage findImage(TIMImageType type) {
        TIMImageElem elem = ((TIMImageElem) message.getElement(0));
        // Only the first element is inspected; the result is null when no image of the requested
        // type is present.
        List<TIMImage> imageList = elem.getImageList();
        for (TIMImage timImage : imageList) {
            if (type.equals(timImage.getType())) {
                return timImage;
            }
        }
        return null;
    }

    private void setImageSize(BubbleImageView bubbleImageView, int width, int height) {
        int minSize = DisplayUtils.getScreenWidth() / 5 * 2 / 3 * 2;
        int imageWidth = minSize;
        int imageHeight;
        if (width > height) {
            if (width < minSize) {
                imageHeight = minSize;
            } else {
                imageHeight = (int) ((float) minSize / height * width);
            }
        } else if (height < minSize) {
            imageHeight = minSize;
        } else {
            imageHeight = minSize;
            imageWidth = (int) ((float) minSize / width * height);
        }
        bubbleImageView.setSize(imageWidth, imageHeight);
    }
}
