/*
 * A user's profile response is cached in a local ORMLite table, one row per user id, with the
 * whole response stored as a serialized column. create pairs an id with a response. fetchFromDb
 * wraps a row lookup in an Observable that emits the cached bean and completes, or errors when no
 * row exists.
 */
package com.qualatec.cloudcampus.module.profile;

import logging.core.Logger;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.thrift.cloudcampus.GetUserProfileInfoRsp;

import rx.Observable;
import rx.Subscriber;

@DatabaseTable(tableName = "UserProfileBean")
public class UserProfileBean {
  public static final String CACHE_KEY = "user_profile";

  /**
   * userId is the primary key, so createOrUpdate replaces any earlier row for the same user rather
   * than adding one.
   */
  @DatabaseField(columnName = "userId", id = true)
  public long userId;

  /**
   * The response is stored as a serialized blob, so its class must remain serializable for saved
   * rows to load.
   */
  @DatabaseField(columnName = "rsp", dataType = DataType.SERIALIZABLE)
  public GetUserProfileInfoRsp rsp;

  @Override public String toString() {
    return "[userId = " + userId + ", rsp = {" + rsp + "}";
  }

  public static UserProfileBean create(long userId, GetUserProfileInfoRsp rsp) {
    UserProfileBean userProfileBean = new UserProfileBean();
    userProfileBean.userId = userId;
    userProfileBean.rsp = rsp;
    return userProfileBean;
  }


  private static void saveToDb(UserProfileBean userProfileBean) {
    if (userProfileBean != null) {
      BaseDao<UserProfileBean, Long> baseDao = new BaseDao<>(UserProfileBean.class);
      baseDao.createOrUpdate(userProfileBean);
    }
  }


  private static UserProfileBean loadFromDb(long userId) {
    BaseDao<UserProfileBean, Long> bean = new BaseDao<>(UserProfileBean.class);
    // queryForId returns null when no row has this id; fetchFromDb turns that null into an error.
    return bean.queryForId(userId);
  }

  /**
   * The lookup runs on each subscribe, not when this method is called, so every subscriber queries
   * the table again. A missing row ends in onError("db get null") rather than an empty completion.
   */
  public static Observable<UserProfileBean> fetchFromDb(final long userId) {
    Observable<UserProfileBean> observable = Observable.create(new Observable.OnSubscribe<UserProfileBean>(){
      @Override public void call(Subscriber<? super UserProfileBean> subscriber) {
        UserProfileBean userProfileBean = loadFromDb(userId);
        if (userProfileBean != null) {
          Logger.debug("getUserProfileFromDB success: " + userProfileBean);
          subscriber.onNext(userProfileBean);
          subscriber.onCompleted();
        } else {
          Logger.debug("getUserProfileFromDB error");
          subscriber.onError(new Throwable("db get null"));
        }
      }
    });
    return observable;
  }



}
