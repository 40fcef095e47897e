/*
 * Keeps the local feed tables in line with the outcome of feed posts and delete requests. The
 * single instance registers itself with the default EventBus when first created, then handles
 * FeedTaskResultEvent and DeleteFeedEvent on a background thread. A successful post replaces fake
 * rows (found by the task's fake id) with rows built from the server's Feed. A failed or erroring
 * post flags the fake row as pending, and delete events remove rows by id or sweep all fake rows.
 * Afterwards it posts FeedRefreshEvent, or AmusementFeedEvent for amusement rows, so screens
 * reload.
 */
package com.qualatec.cloudcampus.module.feed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.AmusementFeedEvent;
import com.qualatec.cloudcampus.model.DeleteFeedEvent;
import com.qualatec.cloudcampus.model.FeedRefreshEvent;
import com.qualatec.cloudcampus.model.FeedTaskResultEvent;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.bean.GrowRecordBean;
import com.qualatec.cloudcampus.module.feed.task.FeedTask;
import com.qualatec.thrift.cloudcampus.Feed;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;

import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedSyncManager {

    private static final String TAG = FeedSyncManager.class.getSimpleName();
    /**
     * Created lazily by getInstance. Events are only handled once getInstance has been called at
     * least once, because registration happens in the constructor.
     */
    private static FeedSyncManager instance = null;
    
    /**
     * Double-checked creation; the lock is the AccountManager class object, not this class.
     */
    public static FeedSyncManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new FeedSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * The isRegistered check stops a second registration, which EventBus would reject with an
     * exception.
     */
    private FeedSyncManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register((Object)this);
        }
    }

    /**
     * resultCode 1 is success, 2 failure and 3 error; any other code is ignored. On success
     * nothing changes unless both the response and its feed are present.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FeedTaskResultEvent event) {
        Timber.d("get postfeed result:" + event);
        if (event.resultCode == 1) {
            Timber.d("send feed success");
            PostFeedRsp rsp = event.response;
            if(rsp != null){
                String feedId = rsp.fakeId;
                Feed feed = rsp.feed;
                if (feed != null) {
                    // amusementId 0 marks an ordinary feed post, whose fake FeedBean and
                    // GrowRecordBean rows are rewritten; for any other id the fake amusement row
                    // is simply deleted.
                    if(event.task.amusementId == 0){
                        // update feedBean db
                        updateFeedBean(feedId, feed);

                        // update growRecord db
                        updateGrowRecord(feedId, feed);
                    }else{
                        //clear amusement feed db
                        removeAmusementFeed(feedId);
                    }

                    // Posted after either branch, even when the database step caught an exception
                    // and changed nothing.
                    postRefreshEvent();
                }
            }
        }else if(event.resultCode == 2){
            Timber.d("发送feed失败");
            // Failure and error share the same handling through markRetryState.
            onSendFailed(event.task);

        }else if(event.resultCode == 3){
            Timber.d("发送feed错误");
            onSendError(event.task);
        }
    }

    /**
     * With all set, removes every fake row from the three tables. Otherwise it removes the one
     * feed by its feedId column in FeedBean and by primary key in the other two tables. A
     * SQLException stops the remaining deletes and skips the refresh event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DeleteFeedEvent deleteEvent) {
        Timber.d("onEventBackgroundThread: " + deleteEvent.feedId);
        try {
            if (deleteEvent.all) {
                // delete all fake feedDB
                DeleteBuilder<FeedBean, ?> deleteBuilderFeed = DatabaseHelper.getCurrent()
                        .getDao(FeedBean.class).deleteBuilder();
                Where where = deleteBuilderFeed.where();
                where.eq("isFake", true);
                deleteBuilderFeed.delete();
                // delete all fake growRecordDB
                DeleteBuilder<GrowRecordBean, ?> deleteBuilderGrow = DatabaseHelper.getCurrent()
                        .getDao(GrowRecordBean.class).deleteBuilder();
                where = deleteBuilderGrow.where();
                where.eq("isFake", true);
                deleteBuilderGrow.delete();
                // delete all fake amusement feed
                DeleteBuilder<AmusementFeedBean, ?> deleteBuilderAmusement = DatabaseHelper.getCurrent()
                        .getDao(AmusementFeedBean.class).deleteBuilder();
				// Unlike the other two sweeps, this one keeps fake amusement rows of any feedType
				// other than 0.
				deleteBuilderAmusement.where().eq("isFake", true).and().eq("feedType", 0);
				deleteBuilderAmusement.delete();
            } else {
                // delete this feedDB
                DeleteBuilder<FeedBean, ?> deleteBuilderFeed = DatabaseHelper.getCurrent()
                        .getDao(FeedBean.class).deleteBuilder();
                Where where = deleteBuilderFeed.where();
                where.eq("feedId", deleteEvent.feedId);
                deleteBuilderFeed.delete();
                // delete this amusement feed
                ((Dao) DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class)).deleteById(deleteEvent.feedId);
                // delete this growRecordDB
                ((Dao) DatabaseHelper.getCurrent().getDao(GrowRecordBean.class)).deleteById(deleteEvent.feedId);
            }
            // refresh
            EventBus.getDefault().post(new FeedRefreshEvent());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void postRefreshEvent() {
        EventBus.getDefault().post(new FeedRefreshEvent());
    }

    /**
     * Rows are matched on the feedId column holding the fake id. Each match that still carries
     * fakeFeed is replaced by a bean built from the server Feed; it keeps the old local id,
     * isSchool and fakeFeed and is marked not fake. The old row is deleted before the new one is
     * written. Any exception is logged and stops the loop.
     */
    private void updateFeedBean(String fakeId, Feed feed) {
        try {
            Dao<FeedBean, Object> feedDao = DatabaseHelper.getCurrent().getDao(FeedBean.class);
            List<FeedBean> feedList = feedDao.queryForEq("feedId", fakeId);
            if(CollectionUtils.isNotEmpty(feedList)){
                Timber.d("update feedBean effectNum : " + feedList.size());
                for (FeedBean feedBean : feedList) {
                    if(feedBean != null && feedBean.fakeFeed != null){
                        FeedBean feedBeanNew = FeedBean.fromFeed(feed);
                        feedBeanNew.id = feedBean.id;
                        feedBeanNew.isFake = false;
                        feedBeanNew.fakeFeed = feedBean.fakeFeed;
                        feedBeanNew.isSchool = feedBean.isSchool;
                        feedDao.delete(feedBean);
                        feedDao.createOrUpdate(feedBeanNew);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the grow record up by a primary key equal to the fake id. The new record from the
     * server Feed is written in every case. fakeFeed is carried over and isFake cleared only when
     * a fake record with fakeFeed was found.
     */
    private void updateGrowRecord(String fakeId, Feed feed) {
        try {
            GrowRecordBean growRecordBeanNew = GrowRecordBean.fromFeedForCurrentUser(feed);
            Dao<GrowRecordBean, Object> growRecordDao = DatabaseHelper.getCurrent().getDao(GrowRecordBean.class);
            GrowRecordBean growRecordBean = growRecordDao.queryForId(fakeId);
            if(growRecordBean != null && growRecordBean.fakeFeed != null){
                growRecordBeanNew.isFake = false;
                growRecordBeanNew.fakeFeed = growRecordBean.fakeFeed;
            }
            // The delete runs even when no record was found, and its count is only logged.
            Timber.d("update growRecordDb effectNum : " + growRecordDao.delete(growRecordBean));
            growRecordDao.createOrUpdate(growRecordBeanNew);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the amusement row only when it exists and still has fakeFeed; the server's Feed is
     * not stored here.
     */
    private void removeAmusementFeed(String fakeId) {
        try {
            Dao<AmusementFeedBean, Object> amusementDao = DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class);
            AmusementFeedBean amusementFeedBean = amusementDao.queryForId(fakeId);
            if(amusementFeedBean != null && amusementFeedBean.fakeFeed != null){
                Timber.d("update amusementFeedBean effectNum : " + amusementDao.delete(amusementFeedBean));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A null task is ignored; onSendError does the same for resultCode 3.
     */
    private void onSendFailed(FeedTask task) {
        if(task != null) {
            Timber.d("发送feed失败");
            markRetryState(task);
        }
    }
    
    private void onSendError(FeedTask task) {
        if(task != null) {
            Timber.d("发送feed错误");
            markRetryState(task);
        }
    }

    /**
     * Sets fakeFeed.pending on matching fake rows that are not pending yet, and saves them.
     * Ordinary feeds are matched by the feedId column and trigger FeedRefreshEvent whenever any
     * row was found, even if none changed. An amusement row is matched by primary key and
     * announced with AmusementFeedEvent only when it was changed.
     */
    private void markRetryState(FeedTask task){
        try {
            if(task.amusementId == 0){
                Dao<FeedBean, Object> feedDao = DatabaseHelper.getCurrent().getDao(FeedBean.class);
                List<FeedBean> feedList = feedDao.queryForEq("feedId", task.fakeId);
                if(CollectionUtils.isNotEmpty(feedList)){
                    for (FeedBean feedBean : feedList) {
                        // Rows that are already pending are skipped, so repeated failures do not
                        // rewrite them.
                        if(CollectionUtils.isNotEmpty(feedBean) &&
                                CollectionUtils.isNotEmpty(feedBean.fakeFeed) &&
                                !feedBean.fakeFeed.pending){
                            Timber.d("modifyFeedRetryState of feedBean");
                            feedBean.fakeFeed.pending = true;
                            feedDao.createOrUpdate(feedBean);
                        }
                    }
                    postRefreshEvent();
                }
            }else{
                Dao<AmusementFeedBean, Object> amusementFeedDao = DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class);
                AmusementFeedBean amusementFeedBean = amusementFeedDao.queryForId(task.fakeId);
                if(CollectionUtils.isNotEmpty(amusementFeedBean) &&
                        CollectionUtils.isNotEmpty(amusementFeedBean.fakeFeed) &&
                        !amusementFeedBean.fakeFeed.pending){
                    Timber.d("modifyFeedRetryState of amusement feed");
                    amusementFeedBean.fakeFeed.pending = true;
                    amusementFeedDao.createOrUpdate(amusementFeedBean);
                    EventBus.getDefault().post(new AmusementFeedEvent(amusementFeedBean));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
