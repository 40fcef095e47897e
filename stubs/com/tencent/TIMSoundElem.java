// Stand-in for the Tencent IM SDK (com.tencent.TIMSoundElem): a voice element; getSound reads the recorded file.
package com.tencent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void getSound(TIMValueCallBack<byte[]> callBack) {
        byte[] data;
        try {
            // Reads a local file at path, where the Tencent IM SDK downloads the voice data from
            // its service instead.
            data = Files.readAllBytes(Paths.get(path));
        } catch (IOException | RuntimeException e) {
            callBack.onError(TIMManager.ERR_IO, "sound not readable: " + path);
            return;
        }
        callBack.onSuccess(data);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
