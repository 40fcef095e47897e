// Stand-in for the Easemob chat SDK (com.easemob.chat.ImageMessageBody): an image: its local file and server thumbnail.
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
    private final String localUrl;
    private final String thumbnailUrl;

    public ImageMessageBody(String localUrl, String thumbnailUrl) {
        this.localUrl = localUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
