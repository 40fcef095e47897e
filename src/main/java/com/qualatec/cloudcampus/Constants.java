package com.qualatec.cloudcampus;

import com.qualatec.appframework.cache.FileUtils;

/**
 * App-wide fixed values: the photo folders on external storage and the WeChat Pay ids.
 */
public class Constants {
    /** Folder for copies of pictures waiting to be posted. */
    public static final String tempDirPath = FileUtils.getStorageDir("temp").getAbsolutePath();
    /** Folder the camera writes new photos to. */
    public static final String captureDirPath = FileUtils.getStorageDir("capture").getAbsolutePath();

    /** WeChat app id; WeChat Pay runs under the same app id as WeChat share. */
    public static final String wxPayAppId = MainApplication.getContext().getString(R.string.wx_share_id);
    /** WeChat Pay merchant id: none is configured, so no pay request passes the check. */
    public static final String mchId = "";
}
