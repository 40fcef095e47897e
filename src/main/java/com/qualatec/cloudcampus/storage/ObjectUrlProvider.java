/*
 * Builds the OSS client once, on the first getInstance call, from an endpoint and a credential
 * pair in string resources, and shares it with FileUploader. getObjectUrl derives URLs from the
 * same client, so uploads and links always use the same endpoint.
 */
package com.qualatec.cloudcampus.storage;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;

/**
 * Holds the one OSS client of the app (endpoint and keys from string resources; a debuggable
 * build's setting ossEndpoint points it elsewhere, as netEnvironment does the main API) and turns
 * a bucket and object name into the object's public URL.
 */
public class ObjectUrlProvider {
    public static final String ENDPOINT_KEY = "ossEndpoint";
    private static ObjectUrlProvider instance;
    private final OSS ossClient;

    private ObjectUrlProvider() {
        Context context = MainApplication.getContext();
        String endpoint = context.getString(R.string.oss_endpoint);
        if (DebugHelper.isAppDebuggable()) {
            // The resource endpoint is the default, so a debuggable build without the setting
            // behaves like a release one. The setting is read only here, so a later change never
            // reaches the client already built.
            endpoint = (String) PreferenceUtils.get(context, ENDPOINT_KEY, endpoint);
        }
        ossClient = new OSSClient(context, endpoint,
                new OSSPlainTextAKSKCredentialProvider(context.getString(R.string.oss_access_key_id),
                        context.getString(R.string.oss_access_key_secret)));
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two clients.
     */
    public static synchronized ObjectUrlProvider getInstance() {
        if (instance == null) {
            instance = new ObjectUrlProvider();
        }
        return instance;
    }

    public OSS getOssClient() {
        return ossClient;
    }

    public String getObjectUrl(String bucket, String objectName) {
        return ossClient.presignPublicObjectURL(bucket, objectName);
    }
}
