/*
 * Keeps a local hotfix patch in step with the newest one stored in an OSS bucket under the running
 * version code. downloadPatch asks fetchPatchUrl for the newest key, which comes back empty when
 * the local patch already matches it, then fetches the object asynchronously, empties the patch
 * directory, writes the file and calls addPatch. getPatchFile picks the last listed local file,
 * caches it in a field, and drops it when its name lacks the version code. Debug builds use a
 * separate local directory and remote prefix.
 */
package com.qualatec.cloudcampus.manger;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.SystemInfo;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.storage.ObjectUrlProvider;
import logging.core.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PatchManager {

    private static final String logTag = PatchManager.class.getSimpleName();

    /**
     * Resolved once at class load; debug and release patches live in different directories.
     */
    private static final File patchDir = FileUtils.getStorageDir(DebugHelper.isDebuggable(BaseApplication.get()) ? "debugPatch" : "Patch");
    private static PatchManager instance = null;
    private File file;
    private OSSAsyncTask ossClient;


    private PatchManager() {
    }

    public static PatchManager getInstance() {
        if (instance == null) {
            instance = new PatchManager();
        }
        return instance;
    }

    /**
     * 从bucket中下载热修复补丁
     */
    public void downloadPatch() {
        // fetchPatchUrl lists objects synchronously on the caller's thread, so this blocks on the
        // network before the asynchronous get starts; an empty url means nothing to download.
        String url = fetchPatchUrl();
        Logger.d("downLoadFile=" + url);
        if (CollectionUtils.isNotEmpty(url)) {
            GetObjectRequest downEntity = new GetObjectRequest("talkwebsz-android-patch", url);
            ObjectUrlProvider.getInstance().getOssClient().asyncGetObject(
                    downEntity, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                        @Override
                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                            Logger.d("onSuccess");
                            // Emptied before writing, so only the new download remains, and any
                            // earlier patch is gone even if this write then fails.
                            FileUtils.clearDirectory(patchDir);
                            InputStream in = null;
                            FileOutputStream out = null;
                            File file = null;
                            try {
                                in = result.getObjectContent();
                                // The local name is the key segment after the first slash, e.g.
                                // key "105/patch_105.jar" becomes "patch_105.jar", which
                                // getPatchFile later checks for the version code.
                                file = new File(patchDir, url.split("/")[1]);
                                out = new FileOutputStream(file);
                                int len = 0;
                                byte[] buffer = new byte[1024];
                                while ((len = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, len);
                                }
                            } catch (IOException e) {
                                // A partly written file is deleted so it is not taken for a
                                // complete patch.
                                e.printStackTrace();
                                if (file != null) {
                                    file.delete();
                                }
                            } finally {
                                try {
                                    if (out != null) {
                                        out.close();
                                    }
                                    if (in != null) {
                                        in.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (file.exists() && file.length() > 0) {
                                addPatch();
                            }
                            Logger.d("asyncGetObjectSample download success.");
                        }

                        @Override
                        public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            Logger.d("onFailure");
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                            }
                            if (serviceException != null) {
                                Logger.e("ErrorCode=" + serviceException.getErrorCode());
                                Logger.e("RequestId=" + serviceException.getRequestId());
                                Logger.e("HostId=" + serviceException.getHostId());
                                Logger.e("RawMessage=" + serviceException.getRawMessage());
                            }
                        }
                    }
            );
        }
    }

    /**
     * Logs the path chosen by getPatchFile and applies nothing itself.
     */
    public void addPatch() {
        Logger.d("addPatch =" + getPatchFile().getAbsolutePath());
    }

    /**
     * The chosen file is cached in the field, so the directory is rescanned only while
     * CollectionUtils.isEmpty reports the field empty.
     */
    public File getPatchFile() {
        if (hasPatchFiles() && CollectionUtils.isEmpty(file)) {
            assert patchDir != null;
            File[] files = patchDir.listFiles();
            file = files[files.length - 1];
            // The version code is matched as a substring of the name, e.g. code 105 accepts
            // "patch_105.jar".
            if (!file.getName().contains(SystemInfo.getVersionCode(BaseApplication.get()) + "")) {
                file = null;//补丁包与当前的apk版本不符合，则补丁包文件置为null
            }
        }
        return file;
    }

    private boolean hasPatchFiles() {
        return patchDir != null && patchDir.list() != null && patchDir.list().length > 0;
    }

    /**
     * 查看bucket中patch文件夹下面有多少补丁包文件 获取最后一个补丁包名称
     */
    private String fetchPatchUrl() {
        ListObjectsRequest request = new ListObjectsRequest("talkwebsz-android-patch");
        // The prefix is the version code plus "debug/" or "/", e.g. "105debug/" or "105/".
        String debug = DebugHelper.isDebuggable(BaseApplication.get()) ? "debug/" : "/";
        request.setPrefix(SystemInfo.getVersionCode(MainApplication.getContext()) + debug);
        try {
            Logger.d("whetherDownload =" + SystemInfo.getVersionCode(MainApplication.getContext()) + debug);
            ListObjectsResult result = ObjectUrlProvider.getInstance().getOssClient().listObjects(request);
            // With more than one object under the prefix, the last summary is taken as the newest
            // patch; otherwise the local patch directory is emptied and an empty url returned.
            if (result.getObjectSummaries().size() > 1) {
                String patchUrl = result.getObjectSummaries().get(result.getObjectSummaries().size() - 1).getKey();
                File file = getPatchFile();
                if (CollectionUtils.isNotEmpty(file) && patchUrl.split("/")[1].equals(file.getName())) {//如果对比一样,说明补丁包已经存在，无需加入队列
                    patchUrl = "";
                }
                return patchUrl;
            } else {
                //如果不存在补丁包文件,则删除补丁包文件,删除其他所有的补丁包文件
                FileUtils.clearDirectory(patchDir);
            }
        } catch (ClientException clientExcepion) {
            clientExcepion.printStackTrace();
        } catch (ServiceException serviceException) {
            // 服务异常。
            Logger.e("ErrorCode=" + serviceException.getErrorCode());
            Logger.e("RequestId=" + serviceException.getRequestId());
            Logger.e("HostId=" + serviceException.getHostId());
            Logger.e("RawMessage=" + serviceException.getRawMessage());
        }
        // Listing errors also end here, so no download is attempted.
        return "";
    }
}
