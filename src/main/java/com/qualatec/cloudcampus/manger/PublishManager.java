/*
 * Sends a post or delete request to the server through a chain of messages on a main-looper
 * Handler. The chain runs in order: validate through the callback, upload each picture in turn,
 * read the content, then pick the request that matches the callback's subtype, and finish with
 * OnSendEnd or OnSendFailed. The steps share the callback, picIndex, picPaths, uploadedPaths and
 * linkText fields, so one instance carries one run at a time. sendFeed takes a separate path: it
 * copies the pictures into the temp directory on an IO thread and hands a FeedTask to
 * FeedTaskManager instead of posting directly. start or sendFeed must set the callback before any
 * step runs, because every step dereferences it.
 */
package com.qualatec.cloudcampus.manger;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.StringUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.Constants;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.module.feed.task.FeedTask;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.DelHomeworkRsp;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.NoticeScope;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;
import com.qualatec.thrift.cloudcampus.PostNoticeFeedRsp;
import com.qualatec.thrift.cloudcampus.PostSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.PublishHomeworkRsp;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.RetCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Used to send contents(feed, homework, plainText) to the web server.
 * Under the hook, it deal with validating, uploading pics and relate essential element(pics and other content) to be sent to the server
 * Client can implement their own callbacks to do what they want to do before and after the process of sending.
 */
public class PublishManager {

    private static final String TAG = PublishManager.class.getSimpleName();

    public static final int MSG_IDLE = 0;

    /**
     * Both negative codes end a run through notifyFailed, which calls the callback's OnSendFailed.
     */
    public static final int MSG_ERROR = -1;
    public static final int MSG_INVALIDATE = -2;

    public static final int MSG_START = 1;

    /**
     * Codes 2 to 6 form the validate-and-upload stage; MSG_PREPARE_PICS and MSG_NEXT_PIC share one
     * handler branch, so starting the loop and advancing it run the same code.
     */
    public static final int MSG_CHECK_VALIDATE = 2;
    public static final int MSG_PREPARE_PICS = 3;
    public static final int MSG_SEND_ONE_PIC = 4;
    public static final int MSG_NEXT_PIC = 5;
    public static final int MSG_GET_CONTENT = 6;

    /**
     * dispatchContent picks one of the codes from 7 to 14, other than MSG_END, from the callback's
     * subtype; MSG_END finishes a run through OnSendEnd.
     */
    public static final int MSG_POST_FEED = 7;
    public static final int MSG_POST_HOMEWORK = 8;
    public static final int MSG_POST_PLAIN = 9;
    public static final int MSG_END = 10;
    public static final int MSG_POST_NOTICE = 11;
    public static final int MSG_DEL_HOMEWORK = 12;
    public static final int MSG_DEL_CONTENT = 13;
    public static final int MSG_POST_SCHOOL_NOTICE = 14;

    /**
     * Hooks the manager calls during a run: validateContent decides whether to go on, getPicPaths
     * and getContent supply the data, and the On* methods report start, failure and end; in the
     * handler-driven flow they all run on the main looper.
     */
    public interface SendCallback {
        void OnSendStart();

        void OnSendFailed(String msg);

        void OnSendEnd();

        boolean validateContent();

        List<String> getPicPaths();

        LinkText getContent();
    }

    /**
     * Extra data for sendFeed and postFeed; the fake id is also the suffix added to cached picture
     * file names.
     */
    public interface FeedSend extends SendCallback {
        long getFakeId();

        long getAmusementId();

        ArrayList<Long> getClassIdList();
    }

    public interface PlainPost extends SendCallback {

    }

    /**
     * Its class ids and check flag go to publishHomework together with the paths reported by the
     * picture uploads.
     */
    public interface HomeworkSend extends SendCallback {

        List<Long> getClassIdList();

        boolean hasNeedCheck();
    }

    /**
     * A teacher account sends it through postNoticeFeed and a staff account through
     * postSchoolNotice; only the school notice reads getNoticeType and getPersonIdList.
     */
    public interface NoticeSend extends SendCallback {

        List<Long> getClassIdList();

        List<Long> getPersonIdList();

        boolean hasNeedCheck();

        int getNoticeType();

        long getTime();
    }

    /**
     * A delete still passes validation and the picture loop before dispatchContent sends the id; a
     * null picture list skips the uploads.
     */
    public interface HomeworkDelete extends SendCallback {
        Long getHomeworkId();
    }

    public interface ContentDelete extends SendCallback {
        Long getDeleteId();
    }


    /**
     * Replaced by every start or sendFeed call, and read by every step and by notifyFailed and
     * notifyEnd.
     */
    private SendCallback callback;

    /**
     * Loaded from the callback when picIndex is -1; postFeed sends this list rather than the
     * uploaded one.
     */
    private List<String> picPaths;
    /**
     * Paths returned by successful uploads, in upload order; homework and notice requests send
     * this list.
     */
    private List<String> uploadedPaths;
    private LinkText linkText;
    private long fakeId;
    private long amusementId;
    public int uploadCount = 0;

    /**
     * Bound to the main looper, so every step and hook in this flow runs on the UI thread; each
     * step posts the next one as a new message instead of calling it directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    // Begin process
                    case MSG_START:
                        timber.log.Timber.d("start");
                        checkValidate();
                        break;
                    case MSG_CHECK_VALIDATE:
                        timber.log.Timber.d("check validate");
                        validateContent2();
                        break;
                    case MSG_PREPARE_PICS:
                    case MSG_NEXT_PIC:
                        nextPic();
                        break;
                    case MSG_SEND_ONE_PIC:
                        timber.log.Timber.d("sendOnePic");
                        uploadPic((String) msg.obj);
                        break;
                    case MSG_GET_CONTENT:
                        timber.log.Timber.d("getContent");
                        dispatchContent();
                        break;
                    case MSG_POST_FEED:
                        timber.log.Timber.d("postFeed");
                        postFeed();
                        break;
                    case MSG_POST_HOMEWORK:
                        postHomework();
                        break;
                    case MSG_POST_PLAIN:
                        postPlain();
                        break;
                    case MSG_POST_NOTICE:
                        timber.log.Timber.d("postNoticeFeed");
                        postNoticeFeed();
                        break;
                    case MSG_POST_SCHOOL_NOTICE:
                        postSchoolNotice();
                        break;
                    case MSG_DEL_HOMEWORK:
                        timber.log.Timber.d("delHomework");
                        delHomework();
                        break;
                    // Finish process
                    case MSG_INVALIDATE:
                        timber.log.Timber.d("invalidate");
                        notifyFailed("invalidate");
                        break;
                    case MSG_END:
                        timber.log.Timber.d("end");
                        notifyEnd();
                        break;
                    case MSG_ERROR:
                        timber.log.Timber.d("error");
                        // Uses the error text when the message carries one, as the homework and
                        // notice error paths set it; the other error paths send an empty message
                        // and get the generic text.
                        if (!CollectionUtils.isEmpty(msg.obj)) {
                            notifyFailed(msg.obj.toString());
                        } else {
                            notifyFailed("failed");
                        }
                        break;
                }
            }
        }
    };

    /**
     * Only queues MSG_START, so validation and every later hook run afterwards on the main thread,
     * even when this is called from it.
     */
    public void start(SendCallback callback) {
        this.callback = callback;
        handler.sendEmptyMessage(MSG_START);
    }

    /**
     * Index of the last picture uploaded successfully; -1 means none yet, and nextPic then loads
     * the list. Only the upload success callback raises it.
     */
    private int picIndex = -1;

    /**
     * send feed, copying its pics into the temp dir first
     *
     * @param callback
     */
    public void sendFeed(final FeedSend callback) {
        // A null callback returns without calling any hook.
        if (callback == null) {
            return;
        } else {
            this.callback = callback;
            // Here validation and OnSendStart run synchronously on the caller's thread, unlike the
            // queued flow started by start().
            if (callback.validateContent()) {
                callback.OnSendStart();
                final FeedTask feedTask = new FeedTask();
                picPaths = callback.getPicPaths();
                if ((picPaths != null) && (picPaths.size() > 0)) {
                    feedTask.picPaths.clear();
                    feedTask.picPaths.addAll(picPaths);
                }
                linkText = callback.getContent();
                feedTask.linkText = linkText;

                fakeId = callback.getFakeId();
                feedTask.fakeId = fakeId;

                amusementId = callback.getAmusementId();
                feedTask.amusementId = amusementId;

                feedTask.classIds = callback.getClassIdList();

                // Copying files is disk I/O, so cachePicPaths runs on the IO scheduler; the task
                // is then queued and OnSendEnd is reported on the main thread.
                Observable.create(new Observable.OnSubscribe<FeedTask>() {
                    @Override
                    public void call(Subscriber<? super FeedTask> subscriber) {
                        cachePicPaths(feedTask);
                        subscriber.onNext(feedTask);
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.io())          // 指定 subscribe() 发生在 IO 线程
                        .observeOn(AndroidSchedulers.mainThread())  // 指定 Subscriber 的回调发生在主线程
                        .subscribe(new Action1<FeedTask>() {
                                       @Override
                                       public void call(FeedTask feedTask) {
                                           FeedTaskManager.getInstance().postFeedTask(feedTask);
                                           callback.OnSendEnd();
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
            } else {
                // Rejected content is reported through OnSendFailed with no OnSendStart
                // beforehand.
                notifyFailed("invalidate");
            }
        }
    }

    /**
     * Rewrites task.picPaths so each picture lives in the temp directory. A file already there is
     * kept as is. Any other file is copied to a temp-dir name built by addSuffix with the fake id,
     * for example with the text "42" when fakeId is 42. If the copy fails, the original path is
     * kept. Order and count of paths are preserved.
     */
    private void cachePicPaths(FeedTask task) {
        ArrayList<String> cacheList = new ArrayList<String>();

        for (String path : task.picPaths) {
            // The parent directory is compared as text, so each path must contain a '/'; without
            // one, lastIndexOf gives -1 and substring throws.
            if (path.substring(0, path.lastIndexOf("/")).equals(Constants.tempDirPath)) {
                cacheList.add(path);
                continue;
            }
            String cachePath = StringUtils.addSuffix(new File(Constants.tempDirPath, FileUtils.getFileName(path)).getAbsolutePath(), "" + task.fakeId);
            if (FileUtils.copyFile(new File(path), new File(cachePath))) {
                cacheList.add(cachePath);

                // Only originals from the capture directory are deleted, and only after their copy
                // succeeded.
                if (path.substring(0, path.lastIndexOf("/")).equals(Constants.captureDirPath)) {
                    FileUtils.deleteRecursively(path);
                }
            } else {
                cacheList.add(path);
            }

        }
        task.picPaths = cacheList;
    }

    private void notifyFailed(String msg) {
        callback.OnSendFailed(msg);
    }

    private void checkValidate() {
        handler.sendEmptyMessage(MSG_CHECK_VALIDATE);
    }

    private void notifyEnd() {
        callback.OnSendEnd();
    }

    /**
     * On success OnSendStart fires before any upload begins; on failure MSG_INVALIDATE reports
     * "invalidate" through OnSendFailed.
     */
    private void validateContent2() {
        if (callback.validateContent()) {
            callback.OnSendStart();
            handler.sendEmptyMessage(MSG_PREPARE_PICS);
        } else {
            handler.sendEmptyMessage(MSG_INVALIDATE);
        }
    }

    /**
     * Runs once to begin the loop and again after each successful upload, sending the picture at
     * picIndex+1 until the last index is done. Example: with three paths, uploads go at indices 0,
     * 1 and 2; after the third success picIndex is 2, equal to size-1, so MSG_GET_CONTENT follows.
     * With an empty list, -1 < -1 is false, so content follows at once.
     */
    private void nextPic() {
        if (picIndex == -1) {
            picPaths = callback.getPicPaths();
            if (picPaths == null) {
                handler.sendEmptyMessage(MSG_GET_CONTENT);
                return;
            }
            // Allocated only on the first pass, so results build up across the loop.
            uploadedPaths = new ArrayList<String>(picPaths.size());
        }

        if (picIndex < (picPaths.size() - 1)) {
            Message message = Message.obtain();
            message.what = MSG_SEND_ONE_PIC;
            message.obj = picPaths.get(picIndex + 1);
            handler.sendMessage(message);
        } else {
            handler.sendEmptyMessage(MSG_GET_CONTENT);
        }
    }

    /**
     * Starts the upload from an AsyncTask; the next step waits for UploadManager's callback, not
     * for the task's return.
     */
    private void uploadPic(String path) {
        new DownloadPicTask().execute(path);
    }

    /**
     * Reads the content only after the uploads finish and tests the interfaces in the order shown,
     * so the first match decides the request. For a notice, the account role picks the request,
     * and teacher and staff are the two roles handled.
     */
    private void dispatchContent() {
        linkText = callback.getContent();
        if (callback instanceof FeedSend) {
            handler.sendEmptyMessage(MSG_POST_FEED);
        } else if (callback instanceof HomeworkSend) {
            handler.sendEmptyMessage(MSG_POST_HOMEWORK);
        } else if (callback instanceof PlainPost) {
            handler.sendEmptyMessage(MSG_POST_PLAIN);
        } else if (callback instanceof NoticeSend) {
            UserRole userRole = AccountManager.getInstance().getRole();
            if (userRole.equals(UserRole.Teacher)) { //老师
                handler.sendEmptyMessage(MSG_POST_NOTICE);
            } else if (userRole.equals(UserRole.Staff)) { //校务
                handler.sendEmptyMessage(MSG_POST_SCHOOL_NOTICE);
            }
        } else if (callback instanceof HomeworkDelete) {
            handler.sendEmptyMessage(MSG_DEL_HOMEWORK);
        } else if (callback instanceof ContentDelete) {
            handler.sendEmptyMessage(MSG_DEL_CONTENT);
        }
    }


    /**
     * Sends picPaths together with the fake and amusement ids. An error reports the generic
     * failure text and shows a toast with the error code.
     */
    private void postFeed() {
        final FeedSend feedSend = (FeedSend) callback;
        RequestManager.getInstance().postFeed(new RequestManager.ResponseCallback<PostFeedRsp>() {
            @Override
            public void onResponse(PostFeedRsp response) {
                handler.sendEmptyMessage(MSG_END);
            }

            @Override
            public void onErrorResponse(String errorMsg, int errorCode) {
                handler.sendEmptyMessage(MSG_ERROR);
                ToastUtils.showShortToast("发送失败，错误码：" + errorCode);
            }
        }, linkText, picPaths, feedSend.getFakeId(), feedSend.getAmusementId());
    }

    private void postPlain() {
        PlainPost plainPost = (PlainPost) callback;
    }

    /**
     * The response is posted on the EventBus before MSG_END is queued; an error passes the server
     * message along as msg.obj.
     */
    private void postHomework() {
        timber.log.Timber.d("postHomework");
        final HomeworkSend homeworkSend = (HomeworkSend) callback;
        RequestManager.getInstance().publishHomework(new RequestManager.ResponseCallback<PublishHomeworkRsp>() {
            @Override
            public void onResponse(PublishHomeworkRsp response) {
                org.greenrobot.eventbus.EventBus.getDefault().post(response);
                handler.sendEmptyMessage(MSG_END);

            }

            @Override
            public void onErrorResponse(String errorMsg, int errorCode) {
                Message message = Message.obtain();
                message.obj = errorMsg;
                message.what = MSG_ERROR;
                handler.sendMessage(message);
                ToastUtils.showShortToast("发送失败，错误码：" + errorCode);
            }
        }, linkText.getText(), uploadedPaths, homeworkSend.getClassIdList(), homeworkSend.hasNeedCheck());

    }

    /**
     * An error reports the generic failure text and shows no toast.
     */
    private void delHomework() {
        final HomeworkDelete deleteHomework = (HomeworkDelete) callback;
        RequestManager.getInstance().deleteHomework(new RequestManager.ResponseCallback<DelHomeworkRsp>() {
            @Override
            public void onResponse(DelHomeworkRsp response) {
                handler.sendEmptyMessage(MSG_END);

            }

            @Override
            public void onErrorResponse(String errorMsg, int errorCode) {
                handler.sendEmptyMessage(MSG_ERROR);
            }
        }, deleteHomework.getHomeworkId());

    }

    private void postNoticeFeed() {
        final NoticeSend noticeSend = (NoticeSend) callback;
        RequestManager.getInstance().postNoticeFeed(new RequestManager.ResponseCallback<PostNoticeFeedRsp>() {
            @Override
            public void onResponse(PostNoticeFeedRsp response) {
                org.greenrobot.eventbus.EventBus.getDefault().post(response);
                handler.sendEmptyMessage(MSG_END);

            }

            @Override
            public void onErrorResponse(String errorMsg, int errorCode) {
                Message message = Message.obtain();
                message.obj = errorMsg;
                message.what = MSG_ERROR;
                handler.sendMessage(message);
                ToastUtils.showShortToast("发送失败，错误码：" + errorCode);
            }
        }, linkText.getText(), uploadedPaths, noticeSend.getClassIdList(), noticeSend.hasNeedCheck(), noticeSend.getTime());

    }

    /**
     * Thrift's findByValue returns null for an unmapped notice type, and that value is passed on
     * as is. The staff-notice error code shows the server's own message; other errors show a toast
     * with the error code.
     */
    private void postSchoolNotice() {
        final NoticeSend noticeSend = (NoticeSend) callback;
        NoticeScope dstType = NoticeScope.findByValue(noticeSend.getNoticeType());
        RequestManager.getInstance().postSchoolNotice(new RequestManager.ResponseCallback<PostSchoolNoticeRsp>() {
            @Override
            public void onResponse(PostSchoolNoticeRsp response) {
                org.greenrobot.eventbus.EventBus.getDefault().post(response);
                handler.sendEmptyMessage(MSG_END);

            }

            @Override
            public void onErrorResponse(String errorMsg, int errorCode) {
                Message message = Message.obtain();
                message.obj = errorMsg;
                message.what = MSG_ERROR;
                handler.sendMessage(message);
                if (errorCode == RetCode.RetCode_Staff_Notice_Err.getValue()) {
                    ToastUtils.showToast(errorMsg);
                } else {
                    ToastUtils.showShortToast("发送失败，错误码：" + errorCode);
                }
            }
        }, linkText.getText(), noticeSend.hasNeedCheck(), dstType, uploadedPaths
                , noticeSend.getPersonIdList(), noticeSend.getClassIdList(), noticeSend.getTime());

    }

    /**
     * Uploads params[0]; doInBackground returns an empty string right after starting the upload,
     * and the result arrives through UploadManager's callback.
     */
    class DownloadPicTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return uploadPicture(params);
        }

        protected String uploadPicture(String... sUrl) {
            UploadManager.getInstance().uploadImage(new UploadManager.UploadCallback() {
                @Override
                public void onSuccess(String picPath) {
                    // picIndex advances only on success, which lets nextPic pick the following
                    // path; a failure ends the run through MSG_ERROR.
                    picIndex++;
                    uploadedPaths.add(picPath);
                    timber.log.Timber.d("send pic onSuccess");
                    handler.sendEmptyMessage(MSG_NEXT_PIC);
                }

                @Override
                public void onFailure(ClientException e, ServiceException err) {
                    timber.log.Timber.d("send pic onFailure");
                    handler.sendEmptyMessage(MSG_ERROR);
                }
            }, sUrl[0]);
            return "";
        }

    }

}
