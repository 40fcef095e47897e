/*
 * Loads news categories for the class feed as TopicCircleBeans, from local storage, from the
 * network, or from both merged. fetchCategories uses its save flag to decide whether the result is
 * persisted or instead gets the headline category added in front. loadAllCategories pairs the
 * first cached emission with a saving fetch, and loadCategories exposes the fetch alone.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.b;

import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.dao.TopicCircleDao;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.plugin.GetNewsCategoryListRsp;
import com.qualatec.thrift.plugin.Plugin;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 班级圈专题加载类
 */
public class TopicCircleLoader {
    private Observable<List<TopicCircleBean>> fetchCategories(final boolean save) {
        // save is passed to the request call as well as deciding the steps below.
        return RequestManager.getInstance().getNewsCategoryList(save)
                .observeOn(Schedulers.io())
                .map(new Func1<GetNewsCategoryListRsp, List<TopicCircleBean>>() {
                    @Override
                    public List<TopicCircleBean> call(GetNewsCategoryListRsp rsp) {
                        List<Plugin> plugins = rsp.categoryList;
                        // Without saving, the headline entry is inserted at index 0 of the
                        // response's own list. When saving, it is left out, so the stored list
                        // never contains it.
                        if (!save) {
                            plugins.add(0, rsp.headlineCategory);
                        }
                        List<TopicCircleBean> circleBeans = TopicCircleBean.fromPlugins(plugins);
                        if (save) {
                            // Runs on the IO thread selected above, before the list is emitted.
                            TopicCircleDao.getInstance().replaceTopicCircles(circleBeans);
                        }
                        return circleBeans;
                    }
                });
    }

    private Observable<List<TopicCircleBean>> loadCachedCategories() {
        return TopicCircleDao.getInstance().loadTopicCircles()
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<TopicCircleBean>> loadAllCategories() {
        // take(1) limits the cache to its first emission, so later DAO emissions do not reach
        // subscribers. mergeDelayError defers a fetch error until the cached list has been
        // delivered.
        return Observable.mergeDelayError(
                loadCachedCategories().take(1).observeOn(AndroidSchedulers.mainThread()),
                fetchCategories(true))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<TopicCircleBean>> loadCategories(boolean save){
        // Delivered on the main thread; whether the headline entry is included follows save.
        return fetchCategories(save).observeOn(AndroidSchedulers.mainThread());
    }
}
