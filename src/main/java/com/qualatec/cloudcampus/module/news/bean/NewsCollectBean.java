/*
 * ORMLite row for a collected News, keyed by newsId, with a time column and no category. It can be
 * built with a time given by the caller or with time taken from the News publicTime. fromNewsList
 * uses the second form.
 */
package com.qualatec.cloudcampus.module.news.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.News;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "NewsCollectBean")
public class NewsCollectBean {
    @DatabaseField(columnName = "newsId", id = true)
    public long newsId;
    @DatabaseField(columnName = "time")
    public long time;
    @DatabaseField(columnName = "news", dataType = DataType.SERIALIZABLE)
    public News news;

    /**
     * Unlike NewsCollectBean(News), time here comes from the caller rather than from publicTime.
     */
    public NewsCollectBean(long newsId, long time, News news) {
        this.newsId = newsId;
        this.time = time;
        this.news = news;
    }
    public NewsCollectBean() {
    }

    /**
     * A null list throws NullPointerException; each entry gets time from its publicTime.
     */
    public static List<NewsCollectBean> fromNewsList(List<News> news_s){
        List<NewsCollectBean> beans = new ArrayList<>();
        for (News n : news_s){
            beans.add(new NewsCollectBean(n));
        }
        return beans;
    }

    public NewsCollectBean(News news) {
        this.newsId = news.newsId;
        this.time = news.publicTime;
        this.news = news;
    }
}
