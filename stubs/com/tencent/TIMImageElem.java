// Stand-in for the Tencent IM SDK (com.tencent.TIMImageElem): an image element. With no server, "uploading" on send
// publishes the local file itself (file:// url, real size) as the thumb, large and original image.
package com.tencent;

import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private final List<TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<TIMImage> getImageList() {
        return imageList;
    }

    void upload() {
        if (imageList.isEmpty() && path != null && !path.isEmpty()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                // An unreadable file leaves the image list empty, yet sendMessage still succeeds,
                // whereas the SDK fails a send whose image cannot be uploaded.
                return;
            }
            for (TIMImageType type : TIMImageType.values()) {
                imageList.add(new TIMImage(type, "file://" + path, bounds.outWidth, bounds.outHeight));
            }
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
