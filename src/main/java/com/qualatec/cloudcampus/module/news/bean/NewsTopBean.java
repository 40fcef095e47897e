/*
 * ORMLite row for a top News, keyed by newsId, with publicTime copied into time. Neither
 * constructor sets categoryId, so it stays 0 unless assigned later.
 */
package com.qualatec.cloudcampus.module.news.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.thrift.cloudcampus.News;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "NewsTopBean")
public class NewsTopBean {
    @DatabaseField(columnName = "newsId", id = true)
    public long newsId;
    @DatabaseField(columnName = "categoryId")
    public long categoryId;
    @DatabaseField(columnName = "time")
    public long time;
    @DatabaseField(columnName = "news", dataType = DataType.SERIALIZABLE)
    public News news;

    public NewsTopBean() {
    }

    public static List<NewsTopBean> fromNewsList(List<News> news_s){
        List<NewsTopBean> beans = new ArrayList<>();
        // Null or empty input gives an empty list instead of throwing.
        if(CollectionUtils.isNotEmpty(news_s)) {
            for (News n : news_s) {
                beans.add(new NewsTopBean(n));
            }
        }
        return beans;
    }

    public NewsTopBean(News news) {
        this.newsId = news.newsId;
        this.time = news.publicTime;
        this.news = news;
    }
}
