/*
 * Event carrying a News object and, optionally, the comment detail that was added.
 */
package com.qualatec.cloudcampus.model;

import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.cloudcampus.NewsCommentDetail;

public class CommentAddedEvent {
    public News news;
    public NewsCommentDetail commentDetail;

    /**
     * This form leaves commentDetail null.
     */
    public CommentAddedEvent(News news) {
        this.news = news;
    }

    public CommentAddedEvent(News news, NewsCommentDetail commentDetail) {
        this.news = news;
        this.commentDetail = commentDetail;
    }
}
