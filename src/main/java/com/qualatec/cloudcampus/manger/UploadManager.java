/*
 * Uploads avatars, images and audio recordings to object storage through FileUploader and reports
 * the resulting object URL from ObjectUrlProvider. uploadAvatar and uploadImage check and compress
 * the local file first and then hand it to the private upload method, which starts an asynchronous
 * put, reports the outcome on a NetworkRecord and deletes local files after a completed put. The
 * Observable methods wrap these callback paths for RxJava, turning every failure into onError with
 * a non-null Throwable. uploadImageList instead compresses and uploads each path synchronously on
 * the io scheduler and emits all URLs as one list.
 */
package com.qualatec.cloudcampus.manger;

import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.ServiceException;
import com.crashlytics.android.Crashlytics;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.StringUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.module.report.NetworkRecord;
import com.qualatec.cloudcampus.storage.FileUploader;
import com.qualatec.cloudcampus.storage.ObjectUrlProvider;
import com.qualatec.cloudcampus.utils.ImageUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UploadManager {

    private static final String TAG = UploadManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and shared by all callers afterwards.
     */
    private static UploadManager instance = null;

    /**
     * onFailure can receive two nulls when the local file is missing or cannot be decoded, so
     * implementations must not assume either error is set.
     */
    public interface UploadCallback {
        void onSuccess(String url); // 返回 网络访问 地址

        void onFailure(ClientException clientError, ServiceException serverError);
    }

    /**
     * Overwritten by every asynchronous upload, so it refers only to the most recently started
     * one.
     */
    private OSSAsyncTask uploadTask;

    private UploadManager() {

    }

    /**
     * Double-checked locking: the inner null check stops two threads that both passed the outer
     * check from each creating an instance.
     */
    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }

        }

        return instance;
    }

    /**
     * 异步上传文件到指定 bucket，结束后删除上传的文件
     *
     * @param bucket     bucket 名称
     * @param objectName 上传后的对象名
     * @param path       本地文件路径
     * @param cb         上传结果回调
     */
    private void upload(final String bucket, final String objectName, final String path, final UploadCallback cb) {
        /* 记录上传结果 */
        final NetworkRecord record = new NetworkRecord();
        record.setCmdId(10000);
        try {
            uploadTask = FileUploader.asyncUpload(bucket, objectName, path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                /**
                 * 上传成功的回调
                 *
                 * @param request 上传请求，可以获取bucket和object等信息
                 * @param result  上传结果
                 */
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // A completed put with any status other than 200 is passed on as a client
                    // error with no server error, and nothing is reported on the record for it.
                    if (result.getStatusCode() == 200) {
                        timber.log.Timber.d( "upload success in upload method");
                        // The record gets 0 here and -1 in onFailure, so each finished upload
                        // reports at most once.
                        record.reportResult(0);
                        String res_url = ObjectUrlProvider.getInstance().getObjectUrl(request.getBucketName(), request.getObjectKey());
                        cb.onSuccess( res_url);

                    } else { // 返回失败但是不是 ServerError
                        cb.onFailure(new ClientException("retCode is not 200"), null);
                    }

                    // 上传结束后删除文件
                    FileUtils.deleteRecursively(path);
                    // Both the uploaded path and the same path without the "_s" suffix are deleted
                    // after any completed put; for uploadImage this is the compressed temp copy,
                    // while for uploadAvatar it is the caller's own file, which was overwritten in
                    // place.
                    FileUtils.deleteRecursively(StringUtils.removeSuffix(path, "_s"));
                }

                /**
                 * 上传失败的回调
                 *
                 * @param request     上传请求，可以获取bucket和object等信息
                 * @param clientError 客户端异常
                 * @param serverError 服务端异常
                 */
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientError, ServiceException serverError) {
                    Log.d(TAG, "upload failure in upload method");

                    // 失败时将图片删除
                    if ("talkwebsz-avatar".equals(request.getBucketName())) {
                        // 只有上传头像的时候才删除
                        timber.log.Timber.d( "upload failure && ic_delete temp pics in upload method");
                        FileUtils.deleteRecursively(request.getUploadFilePath());
                    }

                    record.reportResult(-1);
                    cb.onFailure(clientError, serverError);
                }
            });
        } catch (Exception e) {
            // If starting the upload throws, the callback receives the exception as a client error.
            timber.log.Timber.d( "exception");
            e.printStackTrace();
            cb.onFailure(new ClientException(e), null);
        }
    }


    /**
     * 上传头像
     */
    public void uploadAvatar(final UploadCallback cb, String imagePath) {
        timber.log.Timber.d("uploadAvatar");
        File file = new File(imagePath);
        // The avatar is recompressed as PNG over the original file at imagePath, so the caller's
        // file is changed before it is uploaded and then deleted once the put completes.
        if (file.exists() && file.length() > 0) {
            Bitmap bitmap = ImageUtils.decodeScaledFile(imagePath);
            if (bitmap != null) {
                ImageUtils.compressAndSave(bitmap, file, Bitmap.CompressFormat.PNG, 300);
                if (file.length() > 0) {
                    // A random UUID in the object name gives every upload a distinct key, so
                    // repeated uploads of the same file never overwrite each other.
                    upload("talkwebsz-avatar", "avatar_" + UUID.randomUUID().toString() + ".png", imagePath, cb);
                    return;
                }
            }
            // Both errors are null here; the Observable wrappers pass a generic client error onward.
            cb.onFailure(null, null);
            timber.log.Timber.d("analysis bitmap is empty or compress failed");
            ToastUtils.show("图片解析失败,请重新选择并上传!");

        } else {
            ToastUtils.show("源图片读取失败,请重新选择并上传!");
            cb.onFailure(null, null);
        }
    }

    /**
     * 压缩上传图片
     */
    public void uploadImage(final UploadCallback callback, final String imagePath) {
        timber.log.Timber.d("uploadImage");
        File file = new File(imagePath);
        if (file.exists() && file.length() > 0) {
            // The compressed copy goes to the temp storage directory with an "_s" suffix, which is
            // the name upload strips when it cleans up after the put.
            String newFileName = StringUtils.appendSuffix(FileUtils.getFileName(imagePath), "_s");
            File output = new File(FileUtils.getStorageDir("temp"), newFileName);
            String objectName = "image_" + UUID.randomUUID().toString() + ".jpg";
            // The compression is tried twice. If both attempts fail, a copy of the uncompressed
            // source is uploaded, so the source file itself is kept.
            if (compressImage(imagePath, output)) {
                timber.log.Timber.e("compress success one time");
                upload("talkwebsz-img", objectName, output.getPath(), callback);
            } else { // 两次
                if (compressImage(imagePath, output)) {
                    timber.log.Timber.e("compress success second time");
                    upload("talkwebsz-img", objectName, output.getPath(), callback);
                } else if (FileUtils.copyFile(new File(imagePath), output)) {
                    upload("talkwebsz-img", objectName, output.getPath(), callback);
                } else {
                    callback.onFailure(new ClientException("copy image failed"), null);
                }
            }
        } else {
            ToastUtils.show("源图片读取失败,请重新选择并上传!");
            callback.onFailure(null, null);
        }

    }


    /**
     * Chooses the error to hand to RxJava: the client error if present, else the server error,
     * else a new generic ClientException, so the (null, null) case from a missing file still
     * produces a non-null Throwable.
     */
    private static Throwable failureCause(ClientException clientError, ServiceException serverError) {
        if (clientError != null) {
            return clientError;
        }
        if (serverError != null) {
            return serverError;
        }
        return new ClientException("upload failed");
    }

    /**
     * @param src    原图地址
     * @param output 结果图地址
     */
    private boolean compressImage(String src, File output) {
        // Returns true only when the source decodes to a bitmap and the JPEG written to output is
        // non-empty.
        boolean result = false;
        Bitmap bitmap = ImageUtils.decodeScaledFile(src);
        if (bitmap != null) {
            ImageUtils.compressAndSave(bitmap, output, Bitmap.CompressFormat.JPEG, 300);
            if (output.length() > 0) {
                result = true;
            } else {
                timber.log.Timber.d("compress image failed");
            }
        } else {
            Crashlytics.log("analysis bitmap is empty when upload image");
            timber.log.Timber.d("analysis bitmap is empty");
        }
        return result;
    }

    /**
     * 上传照片的监听
     */
    public Observable<String> uploadImageObservable(final String imagePath) {
        timber.log.Timber.d("getUploadImageObservable");
        // Nothing is uploaded until subscription, and each subscriber starts its own separate
        // upload.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                UploadManager.getInstance().uploadImage(new UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        timber.log.Timber.d("upload image success:" + url);
                        subscriber.onNext(url);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(ClientException clientError, ServiceException serverError) {
                        timber.log.Timber.d("upload image failed");
                        // clientError may be null, for example when the source file is missing or
                        // a server-only failure occurs. The subscriber then receives the server
                        // error or a generic client error.
                        subscriber.onError(failureCause(clientError, serverError));
                    }
                }, imagePath);
            }
        });
    }

    /**
     * 上传音频的监听
     */
    public Observable<String> uploadAudioObservable(final String imagePath) {
        // The file at imagePath is uploaded as is, without compression, under a "record/" prefix
        // with an .amr name, and is deleted by upload once the put completes.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                String objectName = "record/audio_" + UUID.randomUUID().toString() + ".amr";
                upload("talkwebsz-resource", objectName, imagePath, new UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        timber.log.Timber.d("upload file success:" + url);
                        // The URL is decoded before emission; if decoding throws, decodeUrl yields
                        // an empty string, which the subscriber receives as a successful result.
                        subscriber.onNext(decodeUrl(url));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(ClientException clientError, ServiceException serverError) {
                        timber.log.Timber.d("upload file failed");
                        subscriber.onError(failureCause(clientError, serverError));
                    }
                });
            }
        });
    }

    // 将上传返回的 url 按 utf-8 解码，失败时返回空串
    private String decodeUrl(String encodeUrl) {
        // Starts as the empty string so that any decoding exception leaves an empty result rather
        // than null.
        String deCodeUrl = "";
        try {
            deCodeUrl = URLDecoder.decode(encodeUrl, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deCodeUrl;
    }


    /**
     * 上传多张照片
     */
    public Observable<List<String>> uploadImageList(List<String> imageList) {
        // Paths are processed one after another on the io scheduler, and toList emits a single
        // list in input order once all of them are done; an empty input emits an empty list. Any
        // exception thrown inside map ends the whole stream with onError, so one undecodable or
        // uncompressible image fails the batch.
        return Observable.from(imageList)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String imagePath) {
                        timber.log.Timber.d("upload image list");
                        String newFileName = StringUtils.appendSuffix(FileUtils.getFileName(imagePath), "_s");
                        File output = new File(FileUtils.getStorageDir("temp"), newFileName);
                        Bitmap bitmap = ImageUtils.decodeScaledFile(imagePath);
                        if (bitmap == null) {
                            throw new RuntimeException("图片解析失败");
                        } else {
                            String resultCompresspath = ImageUtils.compressAndSave(bitmap, output, Bitmap.CompressFormat.JPEG, 300);
                            if (output.length() > 0) {
                                String objectName = "image_" + UUID.randomUUID().toString() + ".jpg";
                                // Blocks the io thread until the put finishes, then removes both
                                // temp paths just as the asynchronous upload does.
                                FileUploader.syncUpload("talkwebsz-img", objectName, resultCompresspath);
                                // 删除临时文件
                                FileUtils.deleteRecursively(resultCompresspath);
                                FileUtils.deleteRecursively(StringUtils.removeSuffix(resultCompresspath, "_s"));
                                // The URL is built from the fixed bucket and the generated object
                                // name rather than taken from the upload response.
                                return ObjectUrlProvider.getInstance().getObjectUrl("talkwebsz-img", objectName);
                            } else {
                                ToastUtils.show("图片上传失败，请重试");
                                throw new RuntimeException("图片压缩失败");
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .toList();
    }

    /**
     * Cancels only the task stored by the last asynchronous upload, which must have run first
     * because uploadTask starts out null.
     */
    private void cancel() {
        uploadTask.cancel();
    }
}
