/*
 * Runs picture-and-text feed posts and audio activity posts as RxJava chains. postFeedTask saves
 * the FeedTask and uploads each remaining picture in order. Each returned URL is appended to the
 * task and the row is re-saved. It then posts the feed with the LinkText and all the URLs; on
 * success it deletes the row and posts a result event. Two in-memory maps keyed by fakeId track
 * running chains: deleteFeedTask and switchUser use them to unsubscribe, and resumeFeedTask uses
 * them to avoid starting a duplicate.
 */
package com.qualatec.cloudcampus.module.feed.task;

import logging.core.Logger;

import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.StringUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.manger.UploadManager;
import com.qualatec.cloudcampus.model.AmusementFeedEvent;
import com.qualatec.cloudcampus.model.DeleteFeedEvent;
import com.qualatec.cloudcampus.model.FeedRefreshEvent;
import com.qualatec.cloudcampus.model.FeedTaskResultEvent;
import com.qualatec.cloudcampus.module.feed.FeedSyncManager;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.bean.FakeFeed;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类名称：FeedTaskManager
 * 功能：用于处理图文动态任务以及活动动态的上传功能。
 * 上传失败时使用{@link RetryWithDelay}重试，每次间隔10秒，达到最大尝试次数后上传失败。
 */
public class FeedTaskManager {
    public static final String TAG = FeedTaskManager.class.getSimpleName();
    /**
     * Every save, load and delete of a FeedTask row in this class goes through this DAO, keyed by
     * fakeId.
     */
    private BaseDao<FeedTask, Long> feedTaskDao;
    private static FeedTaskManager instance;
    //记录所有任务的订阅，用于删除时取消任务的订阅
    private Map<Long, Subscriber> subscriptions;
    //记录所有的待办任务，在删除时用来当做标记，如果有则不需要重新发起任务。
    private Map<Long, FeedTask> pendingTasks;

    /**
     * RetryWithDelay counts failures and resubscribes only while the count is below this value, so
     * with 3 the chain runs at most three times: the first attempt and two retries.
     */
    public final static int MAX_RETRIES = 3;//最大尝试次数
    /**
     * This is the wait between a failure and the next attempt, which RetryWithDelay applies
     * through Observable.timer.
     */
    public final static int RETRY_DELAY_MS = 10000;//每次重试的间隔（毫秒）

    /**
     * The constructor also calls FeedSyncManager.getInstance(), so that singleton is created when
     * this one is.
     */
    private FeedTaskManager() {
        feedTaskDao = new BaseDao<FeedTask, Long>(FeedTask.class);
        subscriptions = new HashMap<Long, Subscriber>();
        pendingTasks = new HashMap<>();
        FeedSyncManager.getInstance();
    }

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from each building an instance.
     */
    public static FeedTaskManager getInstance() {
        if (instance == null) {
            synchronized (FeedTaskManager.class) {
                if (instance == null) {
                    instance = new FeedTaskManager();
                    Logger.log("FeedTaskManager getInstance()");
                }
            }
        }
        return instance;
    }

    /**
     * 保存图文信息
     */
    public void saveFeedTask(FeedTask feedTask) {
        Logger.log("saveFeedTask:" + feedTask);
        // createOrUpdate either inserts a row or overwrites the row with the same fakeId, so
        // calling it after each upload refreshes the stored progress.
        feedTaskDao.createOrUpdate(feedTask);
    }

    /**
     * 图文信息：获取被保存的图文+描述
     */
    private FeedTask loadTask(long fakeId) {
        // This returns null when no row has this fakeId; both callers check for that.
        return feedTaskDao.queryForId(fakeId);
    }

    /**
     * 获取数据库中的所有记录
     */
    private List<FeedTask> loadAllTasks() {
        return feedTaskDao.queryAll();
    }

    /**
     * 开始所有的任务
     */
    public void resumeAllTasks() {
        // Nothing happens while logged out; stored tasks are restarted one by one, and when there
        // are none a DeleteFeedEvent is posted instead.
        if (AccountManager.getInstance().isLoggedIn()) {
            List<FeedTask> tasks = loadAllTasks();
            Logger.log("start:" + tasks);
            //如果本地还有没完成的任务，开始上传。
            if (CollectionUtils.isNotEmpty(tasks)) {
                for (FeedTask task : tasks) {
                    postFeedTask(task);
                }
            } else {
                Logger.log("no feed task, so check fakefeed tables");
                EventBus.getDefault().post(new DeleteFeedEvent());
            }
        }
    }

    /**
     * 切换用户
     */
    public void switchUser() {
        Logger.log("switchUser");
        // Unsubscribing ends each running chain; the stored FeedTask rows are not deleted here, so
        // resumeAllTasks can start them again later.
        for (Map.Entry<Long, Subscriber> entry : subscriptions.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().unsubscribe();
            }
        }
        subscriptions.clear();
        pendingTasks.clear();
    }

    /**
     * 根据假数据id恢复对应任务
     */
    public void resumeFeedTask(long fakeId) {
        // A task found in pendingTasks is already running in this process, so only a task that is
        // not pending is reloaded from the database and posted.
        FeedTask feedTask = pendingTasks.get(fakeId);
        //避免二次调用导致同一份数据多次上传
        if (feedTask == null) {
            FeedTask task = loadTask(fakeId);
            Logger.log("postFeedTask:" + fakeId);
            if (task != null) {
                postFeedTask(task);
            }
        }
    }

    /**
     * 手动取消一个正在进行中的图文发送请求，并删除本地的图片文件
     *
     * @param fakeId  假数据的id
     */
    public void deleteFeedTask(long fakeId) {
        //弹出同时取消订阅
        Subscriber pop = subscriptions.remove(fakeId);
        //取消后不能再更新原有数据
        pendingTasks.remove(fakeId);
        // The map entries are removed before unsubscribing, so this task is no longer tracked as
        // pending or subscribed.
        if (pop != null) {
            pop.unsubscribe();
        }
        FeedTask task = loadTask(fakeId);
        Logger.log("deleteTask:" + task);
        if (null != task) {
            // The row is deleted before the files, so resumeAllTasks will not find this task
            // again.
            feedTaskDao.delete(task);
            for (String path : task.picPaths) {
                FileUtils.deleteRecursively(path);
                // The thumbnail path is the picture path with "_s" added by StringUtils.addSuffix,
                // and it is deleted only if that file exists.
                String thumbPath = StringUtils.addSuffix(path, "_s");
                if (FileUtils.isFileExists(thumbPath)) {
                    FileUtils.deleteRecursively(thumbPath);
                }
            }
        }
    }

    /**
     * 执行指定的网络任务...
     */
    public void postFeedTask(final FeedTask feedTask) {
        Logger.log("postFeedTask:" + feedTask);
        // observeOn moves the flatMap, the uploads and the subscriber callbacks below onto a new
        // thread, off the caller's thread.
        Observable<Object> observable =
                Observable.just(feedTask)
                        //到子线程中做事儿
                        .observeOn(Schedulers.newThread())
                        //把任务拆成图片路径和文字链逐一处理
                        .flatMap(new Func1<FeedTask, Observable<Object>>() {
                            // This runs on every subscription, including each retry, so the row is
                            // saved again and the task marked pending before any upload starts.
                            @Override
                            public Observable<Object> call(FeedTask task) {
                                //保存一下这个最初的内容
                                saveFeedTask(task);
                                //记录到pendingTasks中
                                pendingTasks.put(task.fakeId, task);
                                // Observable.from builds a fresh FeedTaskIterator on each
                                // subscription, and retryWhen resubscribes from the top. A retry
                                // therefore starts at urls.size(); for example, with 3 pictures
                                // and a failure on the third, the retry uploads only the third and
                                // then posts.
                                return Observable.from(task);
                            }
                        })
                        .concatMap(new Func1<Object, Observable<Object>>() {
                            // concatMap finishes each upload before it starts the next item, so
                            // the URLs keep the order of picPaths and are all in feedTask.urls
                            // before the LinkText post.
                            @Override
                            public Observable<Object> call(Object paramObj) {
                                //依次上传图片，最后发送带文字链的动态
                                if (paramObj instanceof String) {
                                    // onNext treats any String that arrives from here as an
                                    // uploaded picture URL.
                                    return UploadManager.getInstance().uploadImageObservable((String) paramObj).cast(Object.class);
                                } else if (paramObj instanceof LinkText) {
                                    // This reads feedTask.urls from the outer task, which onNext
                                    // has filled with one URL for each picture uploaded so far.
                                    return RequestManager.getInstance().postFeed((LinkText) paramObj,
                                            feedTask.urls, feedTask.fakeId, feedTask.amusementId, 0, null, feedTask.classIds).cast(Object.class);
                                } else {
                                    // Any other item, such as a null linkText, fails the chain and
                                    // so goes through the retry logic.
                                    return Observable.<Object>error(new Throwable());
                                }
                            }
                        })
                        .retryWhen(new RetryWithDelay(MAX_RETRIES, RETRY_DELAY_MS));
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                Logger.log("onNext:" + o);
                // A String is one uploaded URL, and a PostFeedRsp is the final result, which
                // deletes the row and reports success with code 1.
                if (o instanceof String) {
                    feedTask.urls.add((String) o);
                    //一个资源上传后更新记录，防止异常时重复上传
                    saveFeedTask(feedTask);
                } else if (o instanceof PostFeedRsp) {
                    finishFeedTask(feedTask);
                    EventBus.getDefault().post(new FeedTaskResultEvent(1, (PostFeedRsp)o, feedTask));
                }
            }

            @Override
            public void onCompleted() {
                // This is reached after the LinkText post's response, because that item is last in
                // the chain.
                Logger.log("onCompleted");
                //成功的话也需要删除
                subscriptions.remove(feedTask.fakeId);
                pendingTasks.remove(feedTask.fakeId);
            }

            @Override
            public void onError(Throwable e) {
                // This is called once retries run out. It reports code 2 and clears the pending
                // mark so resumeFeedTask can restart the task, while the stored row keeps the URLs
                // uploaded so far.
                Logger.log("onError" + e.getMessage());
                EventBus.getDefault().post(new FeedTaskResultEvent(2, null, feedTask));
                pendingTasks.remove(feedTask.fakeId);
            }
        };
        //执行网络操作
        observable.subscribe(subscriber);
        //加入发送队列
        subscriptions.put(feedTask.fakeId, subscriber);
    }

    /**
     * 完成图文动态之后，移除图文内容
     */
    public void finishFeedTask(FeedTask feedTask) {
        // This deletes the stored row and clears the pending mark; the subscription entry is left
        // for onCompleted to remove.
        Logger.log("finishFeedTask:" + feedTask);
        feedTaskDao.delete(feedTask);
        pendingTasks.remove(feedTask.fakeId);
    }

    /**
     * 发布活动
     */
    public void publishAmusement(final AmusementFeedBean feedBean) {
        // The uploaded audio's id is passed to postAudioFeed together with the link text, the
        // amusementId and the audio duration.
        final FakeFeed fakeFeed = feedBean.fakeFeed;
        Observable<Boolean> observable = UploadManager.getInstance()
                .uploadAudioObservable(fakeFeed.audio.getAudioURL())
                .flatMap(new Func1<String, Observable<PostFeedRsp>>() {
                    @Override
                    public Observable<PostFeedRsp> call(String audioId) {
                        return RequestManager.getInstance().postAudioFeed(fakeFeed.linkText.getText(),
                                feedBean.amusementId, audioId, fakeFeed.audio.getDuration());
                    }
                }).map(new Func1<PostFeedRsp, Boolean>() {
                    @Override
                    public Boolean call(PostFeedRsp postFeedRsp) {
                        // The response content is not inspected; any emitted response counts as
                        // success.
                        return true;
                    }
                });
        observable.subscribe(new Action1<Boolean>() {
                                 @Override
                                 public void call(Boolean aBoolean) {
                                     try {
                                         // On success the saved bean is deleted; a SQLException
                                         // there is only printed, and the refresh event is posted
                                         // either way.
                                         DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class).delete(feedBean);
                                     } catch (SQLException e) {
                                         e.printStackTrace();
                                     }
                                     EventBus.getDefault().post(new FeedRefreshEvent());
                                 }
                             }, new Action1<Throwable>() {
                                 @Override
                                 public void call(Throwable throwable) {
                                     Logger.log(throwable, "publish activity");
                                     // On failure the fake feed is marked pending and the bean is
                                     // saved again so it persists. Listeners then get it through
                                     // AmusementFeedEvent, and a SQLException from the save is
                                     // ignored.
                                     feedBean.fakeFeed.pending = true;
                                     try {
                                         DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class).createOrUpdate(feedBean);
                                     } catch (SQLException e) {
                                     }
                                     EventBus.getDefault().post(new AmusementFeedEvent(feedBean));
                                 }
                             }
        );
    }
}
