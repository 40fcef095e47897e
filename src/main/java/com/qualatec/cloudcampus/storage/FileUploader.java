/*
 * Both methods send a PutObjectRequest through the shared client from ObjectUrlProvider, which
 * creates that client on first use. asyncUpload reports through the callback, while syncUpload
 * returns the result directly.
 */
package com.qualatec.cloudcampus.storage;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Puts a local file into an OSS bucket under the given object name.
 */
public class FileUploader {

    public static OSSAsyncTask asyncUpload(String bucket, String objectName, String path,
                                           OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Returns the SDK task at once; success or failure arrives later in the callback.
        return ObjectUrlProvider.getInstance().getOssClient()
                .asyncPutObject(new PutObjectRequest(bucket, objectName, path), callback);
    }

    /**
     * Blocks until the upload ends; any failure is thrown as a RuntimeException.
     */
    public static PutObjectResult syncUpload(String bucket, String objectName, String path) {
        try {
            return ObjectUrlProvider.getInstance().getOssClient()
                    .putObject(new PutObjectRequest(bucket, objectName, path));
        } catch (Exception e) {
            // The object name goes into the message, and the original exception stays as the
            // cause.
            throw new RuntimeException("upload failed: " + objectName, e);
        }
    }
}
