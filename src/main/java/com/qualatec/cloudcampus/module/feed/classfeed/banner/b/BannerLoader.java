/*
 * Produces banner lists for each banner type by combining the locally stored copy with a fresh
 * network fetch, delivering both on the main thread. Network results are converted to BannerBeans
 * and written over the stored copy for that type on an IO thread. For school banners, the first
 * banner's jump URL is also saved in preferences. The public typed methods only choose the type
 * constant passed to loadBannersByType.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.b;

import logging.core.Logger;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.dao.BannerDao;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.GetBannerListRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 班级圈banner加载类
 */
public class BannerLoader {
    /**
     * Type codes passed to the request, the DAO and BannerBean.fromBanners; loadBanners uses
     * TYPE_COMMON.
     */
    public static final int TYPE_SCHOOL = 1;
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_CLASS = 2;
    public static final int TYPE_PARENT = 3;

    public Observable<List<BannerBean>> loadBanners() {
        return loadCommonBanners();
    }

    public Observable<List<BannerBean>> loadSchoolBanners() {
        return loadBannersByType(TYPE_SCHOOL);
    }

    public Observable<List<BannerBean>> loadCommonBanners() {
        return loadBannersByType(TYPE_COMMON);
    }

    public Observable<List<BannerBean>> loadClassBanners() {
        return loadBannersByType(TYPE_CLASS);
    }

    public Observable<List<BannerBean>> loadParentBanners() {
        return loadBannersByType(TYPE_PARENT);
    }

    public Observable<List<BannerBean>> loadBannersByType(final int type) {
        // mergeDelayError passes on the cached list and the network list as each arrives. An error
        // from one source is held until the other finishes, so a failed fetch still lets the
        // cached list through before onError.
        return Observable.mergeDelayError(
                loadCachedBanners(type)
                        .observeOn(AndroidSchedulers.mainThread()),
                fetchBannersFromNet(type))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<BannerBean>> loadCachedBanners(int type) {
        // The DAO query runs on the IO scheduler.
        return BannerDao.getInstance().loadBanners(type)
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<BannerBean>> fetchBannersFromNet(final int type) {
        return RequestManager.getInstance().getBannerList(type)
                .map(new Func1<GetBannerListRsp, List<BannerBean>>() {
                    @Override
                    public List<BannerBean> call(GetBannerListRsp rsp) {
                        Logger.debug("get banner from net success");
                        return BannerBean.fromBanners(rsp.bannerList, type);
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<List<BannerBean>>() {
                    @Override
                    public void call(List<BannerBean> beanList) {
                        // The stored copy is replaced before the list reaches subscribers, so the
                        // next cache load returns this result.
                        BannerDao.getInstance().replaceBanners(beanList, type);
                        if (type == TYPE_SCHOOL && CollectionUtils.isNotEmpty(beanList)) {
                            String url = beanList.get(0).banner.getJumpUrl();
                            // Stores an empty string rather than null when the first banner has no
                            // jump URL. An empty list leaves the stored value untouched.
                            url = url == null ? "" : url;
                            PreferenceUtils.put(MainApplication.getContext(), "school_portal_website", url);
                        }
                    }
                });
    }

    private Observable<GetBannerListRsp> mockBanners(int type) {
        List<Banner> bannerList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Banner b = new Banner();
            b.setJumpUrl("http://www.sample-site.example/share/activity/156376?appid=YOUR_APP_ID");
            b.setPicUrl("http://img.sample-site.example/feed/20160217170919.jpg");
            bannerList.add(b);
        }
        return Observable.just(new GetBannerListRsp(bannerList));
    }
}
