/*
 * Callbacks a feed item view uses to submit a reply or delete a comment, passing along the views
 * that the handler updates when the request finishes.
 */
package com.qualatec.cloudcampus.module.feed.activities.listener;

import android.widget.TextView;

import com.qualatec.cloudcampus.module.feed.activities.view.AmusementFeedView;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.Comment;

public interface CommentListener {
    void onReplySubmit(String reply, Object[] params, TextView commentCountTv, AmusementFeedView itemView, Comment comment);

    void onCommentDelete(Comment comment, AmusementFeedView itemView, RichTextView commentTv);
}
