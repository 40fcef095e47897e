/*
 * ORMLite row that caches one News under a category. newsId is the primary key, so saving the same
 * news for another category overwrites its categoryId. publicTime is copied into time so queries
 * can filter by category and sort by date without reading the serialized News column.
 */
package com.qualatec.cloudcampus.module.news.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.News;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "NewsBean")
public class NewsBean {
    @DatabaseField(columnName = "newsId", id = true)
    public long newsId;
    @DatabaseField(columnName = "categoryId")
    public long categoryId;
    @DatabaseField(columnName = "time")
    public long time;
    @DatabaseField(columnName = "news", dataType = DataType.SERIALIZABLE)
    public News news;

    public NewsBean(News news, long categoryId) {
        this.newsId = news.newsId;
        this.time = news.publicTime;
        this.news = news;
        this.categoryId = categoryId;
    }
    /**
     * Needed by ORMLite to build rows when reading.
     */
    public NewsBean() {
    }

    /**
     * A null list throws NullPointerException in the for-each loop.
     */
    public static List<NewsBean> fromNewsList(List<News> news_s, long categoryId){
        List<NewsBean> beans = new ArrayList<>();
        for (News n : news_s){
            beans.add(new NewsBean(n, categoryId));
        }
        return beans;
    }
}
