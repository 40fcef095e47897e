package com.qualatec.cloudcampus.module.feed.classfeed.banner.model;

import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.TopicCircleLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;

import java.util.List;

import rx.Observable;

/**
 * The class feed's topic circles, cached first and then from the network.
 */
public class TopicModel extends TopicCircleLoader {

    public Observable<List<TopicCircleBean>> getTopics() {
        return loadAllCategories();
    }
}
