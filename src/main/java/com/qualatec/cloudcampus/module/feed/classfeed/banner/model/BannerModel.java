package com.qualatec.cloudcampus.module.feed.classfeed.banner.model;

import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.BannerLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;

import java.util.List;

import rx.Observable;

/**
 * The class feed's banners: the common banners, cached first and then from the network.
 */
public class BannerModel extends BannerLoader {

    public Observable<List<BannerBean>> getBanners() {
        return loadBanners();
    }
}
