/*
 * Binds class-feed rows in a recycler list. Each item holds either a server Feed or a local
 * FakeFeed, which is drawn as the signed-in user's own post with pictures from local files.
 * bindView fills a fresh ClassFeedHolder on every bind and attaches handlers that setItemClick
 * dispatches by view id. Likes, collecting, comments, deletes and resends go to the
 * FeedActionListener with a TaskCallback. On success the callbacks edit the in-memory Feed, update
 * the row's views directly, and write the change to every stored FeedBean row with the same
 * feedId. All rows share one FeedInputPopup, and unsent drafts are kept in commentTexts.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.feed.FeedInputPopup;
import com.qualatec.cloudcampus.module.feed.ReportActivity;
import com.qualatec.cloudcampus.module.feed.bean.FakeFeed;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.utils.NameUtils;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.cloudcampus.view.text.LinkMovement;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.Comment;
import com.qualatec.thrift.cloudcampus.Feed;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.cloudcampus.UserRole;

import logging.core.Logger;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassFeedAdapter extends RecyclerAdapter<FeedBean> {
    /**
     * Passed to each ExpandableTextView together with the row's adapter position, so the expanded
     * or collapsed state is keyed by position rather than by feed.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();
    private Context context;
    /**
     * Read once when the adapter is built. Every "is this mine" check compares userId against this
     * object, and likes and replies add it to lists. Fake-feed rendering and buildComment read the
     * account again at call time instead.
     */
    private UserInfo currentUser = AccountManager.getInstance().getCurrentUserInfo();
    protected FeedActionListener listener;
    /**
     * A single popup shared by every row. Each time a row opens it, attachCommentText replaces the
     * dismiss listener, so a draft is stored under the key of the row that opened the popup last.
     */
    private FeedInputPopup feedHelper = null;
    /**
     * Once false, bindView hides the divider and never shows the "check all comments" hint, and
     * showMoreCommentsHint leaves the hint untouched. Nothing in this class sets it back to true.
     */
    private boolean showComments = true;
    /**
     * The most liker names buildLikeNames writes before it switches to the "等N人" suffix. The
     * suffix is driven by the feed's likeCount, not by the list size.
     */
    private int likeLimit = 20;
    /**
     * Unsent input text from the popup. Top-level comments are keyed by feedId and replies by the
     * target commentId. An entry is written when the popup is dismissed and removed after a
     * successful send.
     */
    private Map<Long, String> commentTexts = new HashMap<>();

    /**
     * The listener may be null. In that case setItemClick binds nothing, so no button in any row
     * reacts to taps.
     */
    public ClassFeedAdapter(Context context, int itemLayoutId, List<FeedBean> items, FeedActionListener listener) {
        super(context, itemLayoutId, items);
        this.context = context;
        this.listener = listener;
        feedHelper = new FeedInputPopup(context);
    }

    /**
     * A new holder is created on every bind and is not cached on the RecyclerViewHolder. Anonymous
     * listeners capture it, so each handler acts on the views and the FeedBean of the bind that
     * created it.
     */
    class ClassFeedHolder {
        ExpandableTextView expandText;
        CircleUrlImageView avatar;
        TextView name;
        TextView time;
        ImageGridViewLinearLayout photoGrid;
        TextView role;
        TextView collectionText;
        TextView likeText;
        TextView replyText;
        TextView deleteButton;
        TextView retryButton;
        LinearLayout chatLayout;
        LinearLayout likeLayout;
        TextView likeMember;
        LinearLayout replyLayout;
        LinearLayout commentContainer;
        TextView showMore;
        LinearLayout shareLayout;
        ImageView shareIcon;
        RichTextView shareTitle;
        TextView fromText;
        RelativeLayout richLayout;
        View dividerLine;
        FeedBean feedBean;
        UserInfo replyUser; // describe whom I reply to
    }

    /**
     * Fills one row in three phases. First the fake or real branch collects display values into
     * locals. Then shared code applies them to views and resets state left over from a recycled
     * row. Last, the fake or real layout rules and click handlers are applied.
     */
    @Override
    protected void bindView(RecyclerViewHolder viewHolder, final FeedBean feedBean) {
        // A null bean returns before any view is touched, so the row keeps whatever the previous
        // bind drew.
        if (feedBean == null) {
            return;
        }
        final ClassFeedHolder holder = new ClassFeedHolder();
        holder.expandText = viewHolder.getView(R.id.expand_text_view);
        holder.avatar = viewHolder.getView(R.id.class_feed_fragment_icon);
        holder.name = viewHolder.getView(R.id.class_feed_fragment_name);
        holder.time = viewHolder.getView(R.id.class_feed_fragment_tv_time);
        holder.photoGrid = viewHolder.getView(R.id.class_feed_fragment_photos_stub);
        holder.role = viewHolder.getView(R.id.user_info_role_des);
        holder.collectionText = viewHolder.getView(R.id.class_feed_fragment_collection);
        holder.likeText = viewHolder.getView(R.id.class_feed_fragment_like);
        holder.replyText = viewHolder.getView(R.id.class_feed_fragment_reply);
        holder.deleteButton = viewHolder.getView(R.id.class_feed_fragment_delete_btn);
        holder.retryButton = viewHolder.getView(R.id.class_feed_retry);

        holder.chatLayout = viewHolder.getView(R.id.class_feed_fragment_chat_ll);
        holder.likeLayout = viewHolder.getView(R.id.class_feed_fragment_like_ll);
        holder.likeMember = viewHolder.getView(R.id.class_feed_fragment_like_member);
        holder.replyLayout = viewHolder.getView(R.id.class_feed_fragment_reply_ll);
        holder.commentContainer = viewHolder.getView(R.id.classGroup_ll_chat);
        holder.showMore = viewHolder.getView(R.id.class_feed_fragment_show_more);
        holder.shareLayout = viewHolder.getView(R.id.share_layout);
        holder.shareIcon = viewHolder.getView(R.id.share_icon);
        holder.shareTitle = viewHolder.getView(R.id.share_title);
        holder.fromText = viewHolder.getView(R.id.item_class_feed_from_tv);
        holder.richLayout = viewHolder.getView(R.id.news_rich_layout);
        holder.dividerLine = viewHolder.getView(R.id.feed_item_divider_line);

        // Only ever hides the divider. This matches showComments, which never returns to true
        // here.
        if (!showComments) {
            holder.dividerLine.setVisibility(View.GONE);
        }

        holder.feedBean = feedBean;
        boolean isFake = feedBean.isFake;
        Feed feed = feedBean.feed;
        FakeFeed fakeFeed = feedBean.fakeFeed;
        // A bean missing its payload for its own kind shows a toast and stops. The payload is
        // fakeFeed when isFake is true and feed otherwise.
        if (isFake && fakeFeed == null) {
            ToastUtils.show((CharSequence) "fakeFeed is null");
            return;
        }
        if (!isFake && feed == null) {
            ToastUtils.show((CharSequence) "Feed is null");
            return;
        }

        // These locals are filled by whichever branch applies and then written to the views in one
        // shared pass, so both kinds of feed render through the same code.
        String avatarUrl = null; // to render Avatar
        SpannableStringBuilder userName = null; // to render name View
        String postTimeText = null; // to render time
        String role = null; // to render role tag
        SpannableStringBuilder fromeText = null;
        boolean render = false;
        LinkText feedText = null;

        // Re-enabled on every bind because a recycled view may have been made unclickable by a
        // fake-feed bind or by a like or collect request still in flight.
        holder.replyText.setClickable(true);
        holder.likeText.setClickable(true);

        ArrayList<String> urls = new ArrayList<>();

        List<Comment> commentList = null;
        List<UserInfo> likeList = null;
        boolean isLiked = false;
        boolean isCollected = false;
        long collectedCount = 0;
        long commentCount = 0;
        long likeCount = 0;

        // The fake feed is rendered as the signed-in user's post. The role tag comes from the
        // current account, or is empty when there is none, and the name link uses the current user
        // id. fakeFeed.feedId is passed to DateUtils.formatTime as the time value.
        if (isFake) {
            render = fakeFeed.pending;
            UserInfo currentUserInfo = AccountManager.getInstance().getCurrentUserInfo();
            if (currentUserInfo != null) {
                role = currentUserInfo.tag;
            } else {
                role = "";
            }
            avatarUrl = fakeFeed.userInfo.avatarURL;
            userName = SpanUtils.userClickText(context, fakeFeed.userInfo.nickName, AccountManager.getInstance().getUserId());
            postTimeText = DateUtils.formatTime(fakeFeed.feedId);

            // Likes and replies cannot be sent on a fake feed, and the later setItemClick calls
            // for these buttons are skipped too.
            holder.replyText.setClickable(false);
            holder.likeText.setClickable(false);
            // Only the plain text is copied, so the fake feed shows its body without the link
            // ranges its LinkText may carry.
            if (fakeFeed.linkText != null && !TextUtils.isEmpty(fakeFeed.linkText.getText()))
                feedText = new LinkText(fakeFeed.linkText.getText());
            // The empty branch leaves urls empty. Otherwise each local picture path is wrapped
            // with the image loader's file scheme so it is read from disk rather than downloaded.
            if (CollectionUtils.isEmpty(fakeFeed.picUrls))
                ;
            else {
                for (String picUrl : fakeFeed.picUrls) {
                    urls.add(ImageDownloader.Scheme.FILE.wrap(picUrl));
                }
            }
        } else {
            role = feed.user.tag;
            avatarUrl = feed.user.avatarURL;
            userName = SpanUtils.userClickText(context, feed.user.nickName, feed.user.getUserId());
            postTimeText = DateUtils.formatTime(feed.getCreateTime());

            if (feed.content != null && !TextUtils.isEmpty(feed.content.getText()))
                feedText = feed.content;
            // collectPhotos pairs each server photo with the fake feed's local picture at the same
            // index and prefers the local file while it still exists.
            if (CollectionUtils.isNotEmpty(feed.photoList)) {
                collectPhotos(feedBean, urls);
            }

            isLiked = feed.isLiked;
            isCollected = feed.isCollected;

            likeList = feed.likeList;
            commentList = feed.commentList;

            collectedCount = feed.collectedCount;
            commentCount = feed.commentCount;
            likeCount = feed.likeCount;

            // The class-name prefix is shown only for authors whose role is Parent or Student and
            // who have class names. Other roles show just the scope.
            LinkText scope = feed.scope;
            String classPath = null;
            if ((feed.getUser().getRole() == UserRole.Parent || feed.getUser().getRole() == UserRole.Student) && CollectionUtils.isNotEmpty(feed.getUser().getClassNames())) {
                classPath = feed.getUser().getClassNames();
            }

            // With both parts present the texts are joined. For example, class names "Class 3"
            // plus the separator form the prefix "Class 3  |  ", and scope "Grade 1" makes the
            // full text "Class 3  |  Grade 1". The scope's original links are copied unchanged, so
            // their positions belong to the scope text alone, and the prefix length is passed
            // alongside them.
            if (CollectionUtils.isNotEmpty(classPath)) {
                if (CollectionUtils.isNotEmpty(scope)) {
                    LinkText linkText = new LinkText();
                    classPath += "  |  ";
                    linkText.setText(classPath + scope.getText());
                    linkText.setLinks(scope.getLinks());
                    fromeText = SpanUtils.buildLinkText(context, linkText, 12, classPath.length());
                } else {
                    fromeText = new SpannableStringBuilder(classPath);
                }
            } else {
                if (CollectionUtils.isNotEmpty(scope)) {
                    fromeText = SpanUtils.buildLinkText(context, scope, 12);
                }
            }
        }


        // The role tag is hidden when empty, so fake feeds from a signed-out account show no tag.
        if (CollectionUtils.isNotEmpty(role)) {
            holder.role.setVisibility(View.VISIBLE);
            holder.role.setText(role);
        } else {
            holder.role.setVisibility(View.GONE);
        }

        holder.avatar.setUrl(avatarUrl);

        holder.name.setText(userName);
        holder.time.setText(postTimeText);
        // Without a movement method, the clickable spans that SpanUtils.userClickText puts in the
        // name would not respond to taps.
        holder.name.setMovementMethod(LinkMovementMethod.getInstance());

        if (feedText != null && CollectionUtils.isNotEmpty(feedText.getText())) {
            holder.expandText.setVisibility(View.VISIBLE);
            holder.expandText.setText(feedText, expandedStates, viewHolder.getPosition());
            // A long press on the body opens the same menu as a comment. showCommentMenu picks the
            // copy-only menu when the view carries no Comment tag.
            setCommentLongClick((RichTextView) holder.expandText.getContentView(), holder);
        } else {
            holder.expandText.setVisibility(View.GONE);
        }
        //reset share layout
        holder.richLayout.setVisibility(View.GONE);
        // Both containers start hidden on every bind. Photos and share content below turn
        // richLayout back on only when they have something to show.
        holder.shareLayout.setVisibility(View.GONE);
        // Long-pressing any photo opens the report item dialog. Whichever item is chosen, only its
        // value and index are logged, and the report screen opens for this bean's feedId. This
        // casts the context to Activity.
        if (!CollectionUtils.isEmpty(urls)) {
            holder.photoGrid.setVisibility(View.VISIBLE);
            holder.photoGrid.setImageUrls(urls);
            holder.richLayout.setVisibility(View.VISIBLE);
            holder.photoGrid.setItemOnLongClickListener(new ImageGridViewLinearLayout.ItemLongClickListener() {
                @Override
                public void onItemLongClick(View item) {
                    DialogUtils.showItemDialog(context, R.array.class_feed_report, new DialogUtils.DialogItemListener() {
                        @Override
                        public void onItemClick(CharSequence value, int number) {
                            Logger.debug("value : " + value + "    number: " + number);
                            ReportActivity.startReportAct((Activity) context, holder.feedBean.feedId);
                        }
                    });
                }
            });
        } else {
            holder.photoGrid.setVisibility(View.GONE);
        }
        //check share feed.
        if (!isFake && feed.feedType == 1) {
            holder.photoGrid.setVisibility(View.GONE);
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.richLayout.setVisibility(View.VISIBLE);
            Share share = feed.share;
            if (null != share) {
                // The thumbnail is requested at the icon's layout width and height, which requires
                // the icon's parent to give it LinearLayout.LayoutParams.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.shareIcon.getLayoutParams();
                // falls back to a bundled drawable when the share has no cover
                ImageLoaderHelper.displayThumbnail(CollectionUtils.isNotEmpty(share.coverURL) ? share.coverURL : ImageDownloader.Scheme.DRAWABLE.wrap("2130837595"),
                        layoutParams.width, layoutParams.height, holder.shareIcon);
                holder.shareTitle.setText(share.title);
                setItemClick(holder.shareLayout, holder);
            }
        }

        // Fake feeds reach these with the zero counts and false flags set above, so they show the
        // placeholder texts and the unliked icon.
        setCollectText(holder.collectionText, isCollected, collectedCount);
        setLikeText(holder.likeText, likeCount, isLiked);
        setCommentText(holder.replyText, commentCount);

        // reset views
        holder.commentContainer.removeAllViews();
        // Reset before the branches because a recycled row may still show a hint or retry button
        // from an earlier feed.
        holder.showMore.setVisibility(View.GONE);
        holder.retryButton.setVisibility(View.GONE);

        holder.likeText.setVisibility(View.VISIBLE);
        holder.replyText.setVisibility(View.VISIBLE);
        holder.fromText.setVisibility(View.GONE);

        // A fake feed always offers delete and never offers collecting or the like/comment area.
        // The retry button replaces like and reply only while the fake is still pending.
        if (isFake) {
            // if this is a fake feed
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.collectionText.setVisibility(View.GONE);
            holder.chatLayout.setVisibility(View.GONE);

            if (render == true) {
                // hide like and reply button, show retry
                holder.likeText.setVisibility(View.GONE);
                holder.replyText.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.VISIBLE);
                setItemClick(holder.retryButton, holder);
            }
        } else {
            // The owner sees delete instead of collect. The comparison is by userId against the
            // account captured when the adapter was built.
            boolean ownedByMe = isOwnFeed(feedBean.feed);
            holder.deleteButton.setVisibility(ownedByMe ? View.VISIBLE : View.GONE);
            holder.collectionText.setVisibility(ownedByMe ? View.GONE : View.VISIBLE);

            // chat layout display
            boolean visible = hasItems(likeList) || hasItems(commentList);
            holder.chatLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

            // setup from text
            if (CollectionUtils.isNotEmpty(fromeText)) {
                holder.fromText.setVisibility(View.VISIBLE);
                holder.fromText.setText(fromeText);
                holder.fromText.setMovementMethod(LinkMovement.getInstance());
            }

            // setup like layout
            if (hasItems(likeList)) {
                holder.likeLayout.setVisibility(View.VISIBLE);

                SpannableStringBuilder builder = buildLikeNames(feed.likeList, likeCount);
                holder.likeMember.setText(builder);
                holder.likeMember.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.likeLayout.setVisibility(View.GONE);
            }

            // setup comment layout
            if (hasItems(commentList)) {
                int commentSize = feed.commentList.size();
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.chatLayout.setVisibility(View.VISIBLE);
                holder.commentContainer.removeAllViews();

                if (commentCount > 10 && showComments) {
                    holder.showMore.setVisibility(View.VISIBLE);
                    holder.showMore.setText(context.getString(R.string.check_all_comments_of_this_feed, "" + commentCount));
                    commentSize = 10;
                }
                addComments(holder, commentSize);
                // Bound even when the hint is hidden. onShowMoreClick does nothing here and exists
                // for subclasses to override.
                setItemClick(holder.showMore, holder);
            } else {
                holder.commentContainer.removeAllViews();
                holder.replyLayout.setVisibility(View.GONE);
            }
        }

        //setup listener
        if (!isFake) {
            bindFeedClick(holder.avatar, feedBean);
            setItemClick(holder.likeText, holder);
            setItemClick(holder.replyText, holder);
            setItemClick(holder.collectionText, holder);
        }
        setItemClick(holder.deleteButton, holder);

        // In debuggable builds fake rows get a light grey background and real rows white, which
        // makes the two kinds easy to tell apart.
        if (DebugHelper.isAppDebuggable())
            viewHolder.getView(R.id.class_feed_fragment_layout).setBackgroundColor(isFake ? Color.LTGRAY : Color.WHITE);
    }

    /**
     * render the liker names, such as "A，B，C  等100人"
     */
    private SpannableStringBuilder buildLikeNames(List<UserInfo> likes, long likeCount) {
        SpannableStringBuilder userName;
        userName = new SpannableStringBuilder();
        // Visits every like but appends only the first likeLimit, each followed by a full-width
        // comma. The comma after the last name is then deleted. For likes A, B, C with likeCount
        // 100 and likeLimit 20, the result is "A，B，C  等100人". Callers always pass a non-empty
        // list.
        for (int index = 0; index < likes.size(); index++) {
            if (index < likeLimit) {
                UserInfo user = likes.get(index);
                String name = NameUtils.getDisplayName(user);
                userName.append(SpanUtils.userClickText(context, name, user.userId).append("，"));
            }
        }
        userName.delete(userName.length() - 1, userName.length());
        // The suffix compares the total count with the limit, so a short list with a large
        // likeCount still shows it. For 2 names with likeCount 25 and limit 20, the result is "A，B
        // 等25人".
        if (likeCount > likeLimit) {
            userName.append("  ");
            userName.append("等" + likeCount + "人");
        }
        return userName;
    }

    /**
     * 通过fakeFeed中的url, 本地加载到本地, 用 file协议
     */
    private void collectPhotos(FeedBean feedBean, ArrayList<String> photoUrls) {
        // Needs a non-null feed.photoList; bindView checks this before calling. Server photos and
        // local pictures are matched purely by index.
        Feed feed = feedBean.feed;
        FakeFeed fakeFeed = feedBean.fakeFeed;
        // feed.photoList 是网络下载下来的  fakeFeed.picUrls 是本地保存的
        for (int i = 0; i < feed.getPhotoList().size(); i++) {
            String url = null;
            url = feed.getPhotoList().get(i); // use the album url default,
            if (fakeFeed != null) { // but if fake exists and still saved
                // A local copy replaces the server URL only when the index exists in picUrls and
                // the file is still on disk. A deleted local file falls back to the download URL.
                if (CollectionUtils.isNotEmpty(fakeFeed.picUrls) && i < fakeFeed.picUrls.size() && new File(fakeFeed.picUrls.get(i)).exists()) {
                    // use the this instead of download from album.
                    url = ImageDownloader.Scheme.FILE.wrap(fakeFeed.picUrls.get(i));
                }
            }
            photoUrls.add(url);
        }
    }

    /**
     * commentSize may be larger than the loaded list when commentCount was used, so the index
     * guard skips positions with no comment. Each view is tagged with its Comment, which the click
     * and long-click handlers read when the event fires.
     */
    private void addComments(ClassFeedHolder holder, int commentSize) {
        for (int i = 0; i < commentSize; i++) {
            if (i < holder.feedBean.feed.commentList.size()) {
                holder.replyUser = null;
                Comment comment = holder.feedBean.feed.commentList.get(i);
                RichTextView reply = null;
                // A comment with a reply target renders as "sender 回复 target: text". Otherwise it
                // renders as "sender: text".
                if (comment.reply != null) {
                    reply = buildReplyView(comment.content.getText(), comment.user, comment.reply);
                } else {
                    reply = buildReplyView(comment.content.getText(), comment.user, null);
                }
                holder.replyUser = comment.user;

                reply.setTag(comment);
                setItemClick(reply, holder);
                setCommentLongClick(reply, holder);
                holder.commentContainer.addView(reply);
            }
        }
    }

    /**
     * Returns false when either the feed's user or the current account is missing. Otherwise only
     * userId equality decides.
     */
    private boolean isOwnFeed(Feed feed) {
        UserInfo feedOwner = feed.user;
        return !CollectionUtils.isEmpty(feedOwner) && CollectionUtils.isNotEmpty(currentUser) && feedOwner.userId == currentUser.userId;
    }

    /**
     * bind avatar click
     */
    private void bindFeedClick(View avatar, FeedBean feedBean) {
        // The avatar is tagged with the bean and bound with a null holder. The avatar click path
        // reads only the tag.
        if (avatar == null || feedBean == null) {
            return;
        }
        // bind avatar
        avatar.setTag(feedBean);
        setItemClick(avatar, null);
    }

    /**
     * bind item action
     */
    private void setItemClick(final View itemView, final ClassFeedHolder holder) {
        // With no listener no view gets a handler. One listener type serves every button and
        // dispatches on the clicked view's id. Ids not listed fall to default and do nothing.
        if (listener == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switch (v.getId()) {
                    case R.id.class_feed_fragment_icon:
                        openAvatarProfile(v.getTag());
                        break;
                    // Tapping your own comment opens the copy/delete menu, and tapping anyone
                    // else's opens the reply popup. A view with no Comment tag goes to
                    // replyToComment, which ignores it.
                    case R.id.fragment_class_group_item_itv:
                        Comment comment = (Comment) itemView.getTag();
                        if (comment != null && comment.user.userId == currentUser.userId) {
                            showCommentMenu((RichTextView) itemView, holder);
                        } else {
                            replyToComment((TextView) itemView, holder);
                        }
                        break;
                    case R.id.class_feed_fragment_delete_btn: // handle delete button
                        Logger.debug("ic_delete feed");
                        deleteFeed(holder);
                        break;
                    case R.id.class_feed_fragment_collection: // handle collection button
                        Logger.debug("collection");
                        // The collect button is disabled before the request so repeated taps
                        // cannot send a second toggle. Both onSuccess and onError of toggleCollect
                        // enable it again.
                        disableClick(itemView);
                        toggleCollect((TextView) itemView, holder);
                        break;
                    case R.id.class_feed_fragment_reply: // handle reply button
                        Logger.debug("comment");
                        commentOnFeed((TextView) itemView, holder);
                        break;
                    case R.id.class_feed_fragment_like: // handle like button
                        Logger.debug("like");
                        // The like button is disabled the same way. toggleLike re-enables it in
                        // both callbacks.
                        disableClick(itemView);
                        toggleLike((TextView) itemView, holder);
                        break;
                    case R.id.class_feed_retry: // handle retry button
                        resendFakeFeed(holder);
                        break;
                    case R.id.class_feed_fragment_show_more:
                        onShowMoreClick((TextView) itemView, holder);
                        break;
                    case R.id.share_layout:
                        openShare(holder);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs only when the context is an Activity. The share's jump URL and its title, summary and
     * cover, plus a fixed enter_type, are handed to UrlRouter to open.
     */
    private void openShare(final ClassFeedHolder holder) {
        Share share = holder.feedBean.feed.share;
        if (context instanceof Activity) {
            ExtraParams extras = new ExtraParams(share.jumpUrl);
            extras.appendParam("title", share.title);
            extras.appendParam("summary", share.summary);
            extras.appendParam("coverUrl", share.coverURL);
            extras.appendParam("enter_type", "ClassFeedShare");
            UrlRouter.getInstance().openMessageUrl(context, extras);
        }
    }

    /**
     * go to user's profile
     */
    private void openAvatarProfile(Object feedBeanTag) {
        // Casting a null tag is allowed, so the null case reaches the toast. A profile opens only
        // when the bean has a feed with a user. Each open also reports the CLASS_FEED_AVATAR
        // event.
        FeedBean feedBean = (FeedBean) feedBeanTag;
        if (CollectionUtils.isEmpty(feedBeanTag)) {
            ToastUtils.show((CharSequence) "null feedBean");
        } else if (feedBean.feed != null && feedBean.feed.getUser() != null) {
            ActivityNavigator.openUserProfile(context, String.valueOf(feedBean.feed.getUser().getUserId()));
            UmengEvent.CLASS_FEED_AVATAR.reportEvent();
        }
    }

    /**
     * Retry a pending fake feed and clear its pending flag in the local db.
     */
    private void resendFakeFeed(final ClassFeedHolder holder) {
        // First passes the fake's id to the listener's onFeedDeleted. Then it restores like and
        // reply and hides retry, and clears the pending flag on every stored row with this bean's
        // feedId so later binds stop showing retry. Database errors are only printed.
        listener.onFeedDeleted(holder.feedBean.fakeFeed.feedId);
        holder.likeText.setVisibility(View.VISIBLE);
        holder.replyText.setVisibility(View.VISIBLE);
        holder.retryButton.setVisibility(View.GONE);
        try {
            Dao<FeedBean, Long> feedBeanDao = DatabaseHelper.getCurrent().getDao(FeedBean.class);
            List<FeedBean> fakes = feedBeanDao.queryForEq("feedId", holder.feedBean.feedId);
            if (CollectionUtils.isNotEmpty(fakes)) {
                for (FeedBean fake : fakes) {
                    fake.fakeFeed.pending = false;
                    feedBeanDao.update(fake);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * set comment long click: copy, delete.
     */
    private void setCommentLongClick(final RichTextView textView, final ClassFeedHolder holder) {
        // Both the comment view id and the expandable body id open the same menu. Returning true
        // consumes the long press so no click follows it.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                switch (v.getId()) {
                    case R.id.fragment_class_group_item_itv:
                        showCommentMenu(textView, holder);
                        break;
                    case R.id.expandable_text:
                        showCommentMenu(textView, holder);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * A missing comment or author gets the copy-only menu, your own comment gets copy and delete,
     * and anyone else's gets the chat copy menu. The listener presents the chosen menu and calls
     * back into the three actions below.
     */
    private void showCommentMenu(final RichTextView textView, final ClassFeedHolder holder) {
        final Comment comment = (Comment) textView.getTag();
        int menuRes;
        if (comment == null || comment.user == null) {
            menuRes = R.array.class_feed_dialog_copy;
        } else {
            if (comment.user.userId == currentUser.userId) {
                menuRes = R.array.class_feed_dialog_copy_and_delete;
            } else {
                menuRes = R.array.chat_dialog_copy;
            }
        }
        listener.onCommentAction(new ItemMenuListener() {
            @Override
            public void onCopy() {
                // Copies the view's whole text. For comment views this includes the sender prefix
                // built by buildReplyView, for example "A: hello ".
                Logger.debug(textView.getText().toString());
                ClipboardUtil.copy(textView.getText().toString());
            }

            @Override
            public void onReport() {
                ReportActivity.startReportAct((Activity) context, holder.feedBean.feedId);
            }

            @Override
            public void onDelete() {
                // The deletion request goes to the listener with the comment. Only on success is
                // the comment removed from the list by equality, the emptied sections hidden, and
                // its view taken out of the container.
                listener.onCommentClicked(new TaskCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        List<Comment> comments = holder.feedBean.feed.commentList;
                        comments.remove(comment);

                        // 如果赞与评论均为空 则隐藏
                        if (CollectionUtils.isEmpty(holder.feedBean.feed.likeList) && CollectionUtils.isEmpty(comments)) {
                            holder.chatLayout.setVisibility(View.GONE);
                        }

                        if (CollectionUtils.isEmpty(comments)) {
                            holder.replyLayout.setVisibility(View.GONE);
                        }
                        holder.commentContainer.removeView(textView);

                        // The pre-decrement writes the new total back into the feed before it is
                        // shown. For example, 11 becomes 10, and the hint hides because 10 is not
                        // more than 10.
                        long commentCount = --holder.feedBean.feed.commentCount;
                        setCommentText(holder.replyText, commentCount);
                        showMoreCommentsHint(holder.showMore, commentCount);

                        List<FeedBean> localFeedBeans = queryFeedBeans(holder.feedBean.feedId);
                        if (CollectionUtils.isNotEmpty(localFeedBeans)) {
                            for (FeedBean f : localFeedBeans) {
                                // Stored rows receive the same list instance and the decremented
                                // total, then are written back.
                                f.feed.commentList = comments;
                                f.feed.commentCount = holder.feedBean.feed.commentCount;
                            }
                            updateFeeds(localFeedBeans);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, comment);
            }
        }, menuRes);
    }

    /**
     * click listener for like.
     */
    private void toggleLike(final TextView textView, final ClassFeedHolder holder) {
        // The callback captures the feed when the tap happens, and the current isLiked value
        // decides the direction. Liked removes the first entry with the current userId and
        // decrements the count. Not liked appends the current user and increments it. For example,
        // 5 unliked becomes 6 with the liked icon.
        listener.onFeedClicked(new TaskCallback() {
            Feed feed = holder.feedBean.feed;

            @Override
            public void onSuccess(Object... objects) {
                TextView likeMember = holder.likeMember;
                LinearLayout likeLayout = holder.likeLayout;
                LinearLayout chatLayout = holder.chatLayout;
                // A null or empty list is replaced so the add below always has a list to work on.
                if (CollectionUtils.isEmpty(feed.likeList)) {
                    feed.likeList = new ArrayList<>();
                }
                if (feed.isLiked) {
                    // remove from list
                    for (int i = 0; i < feed.likeList.size(); i++) {
                        if (feed.likeList.get(i).userId == currentUser.userId) {
                            feed.likeList.remove(i);
                            break;
                        }
                    }
                    --feed.likeCount;
                } else {
                    // attach on list
                    feed.likeList.add(currentUser);
                    feed.likeCount += 1;
                }
                feed.setIsLiked(!feed.isLiked);

                // render like members
                if (CollectionUtils.isNotEmpty(feed.likeList)) {
                    SpannableStringBuilder likeNames = buildLikeNames(feed.likeList, feed.likeCount);
                    likeMember.setText(likeNames);
                    likeMember.setMovementMethod(LinkMovementMethod.getInstance());
                    likeLayout.setVisibility(View.VISIBLE);
                } else {
                    likeLayout.setVisibility(View.GONE);
                }
                // The button text, icon and the like/comment area are recomputed from the updated
                // feed so they match the list that was just changed.
                setLikeText(textView, feed.likeCount, feed.isLiked);
                boolean display = hasItems(feed.likeList) || hasItems(feed.commentList);
                chatLayout.setVisibility(display ? View.VISIBLE : View.GONE);
                //save
                holder.feedBean.feed = feed;
                List<FeedBean> localFeedBeans = queryFeedBeans(holder.feedBean.feedId);
                if (CollectionUtils.isNotEmpty(localFeedBeans)) {
                    for (FeedBean f : localFeedBeans) {
                        f.feed = feed;
                    }
                    updateFeeds(localFeedBeans);
                }
                enableClick(textView);
            }

            @Override
            public void onError() {
                enableClick(textView);
            }
        }, holder.feedBean.feed);
    }

    /**
     * click listener for collect
     */
    private void toggleCollect(final TextView textView, final ClassFeedHolder holder) {
        // The collect request goes through the listener's onFeedLongClicked with the feed. On
        // success the flag flips and the count moves with it. For example, count 3 uncollected
        // becomes collected with 4.
        listener.onFeedLongClicked(new TaskCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // save
                boolean isCollected = !holder.feedBean.feed.isCollected;
                holder.feedBean.feed.setIsCollected(isCollected);
                if (holder.feedBean.feed.isCollected) {
                    ++holder.feedBean.feed.collectedCount;
                } else {
                    --holder.feedBean.feed.collectedCount;
                }
                setCollectText(textView, holder.feedBean.feed.isCollected, holder.feedBean.feed.collectedCount);
                enableClick(textView);

                // Only the collected flag and count are copied into the stored rows; their other
                // fields stay as loaded.
                List<FeedBean> localFeedBeans = queryFeedBeans(holder.feedBean.feedId);
                if (CollectionUtils.isNotEmpty(localFeedBeans)) {
                    for (FeedBean f : localFeedBeans) {
                        f.feed.setIsCollected(holder.feedBean.feed.isCollected);
                        f.feed.setCollectedCount(holder.feedBean.feed.collectedCount);
                    }
                    updateFeeds(localFeedBeans);
                }
            }

            @Override
            public void onError() {
                enableClick(textView);
            }
        }, holder.feedBean.feed);
    }

    /**
     * 对某个人的评论进行回复
     */
    private void replyToComment(final TextView view, final ClassFeedHolder holder) {
        // Works only when the view carries a Comment. The popup is limited to 500 characters and
        // hinted with "回复:" plus the author's name. On success the listener must supply the new
        // comment id as a Long in objects[0].
        if (view.getTag() instanceof Comment) {
            final Comment target = (Comment) view.getTag();
            if (CollectionUtils.isEmpty(target)) {
                return;
            }
            final UserInfo author = target.user; // get
            feedHelper.setHint("回复:" + NameUtils.getDisplayName(author));
            feedHelper.setMaxLength(500);
            feedHelper.showAt(view, new FeedInputPopup.SendListener() {
                @Override
                public void onSend(final String feedText, Object[] args) {
                    listener.onFeedAction(feedText, new TaskCallback() {
                        @Override
                        public void onSuccess(Object... objects) {
                            // Clears the reply draft, which is keyed by the target comment's id,
                            // once the reply has been accepted.
                            if (commentTexts.containsKey(target.commentId)) {
                                commentTexts.remove(target.commentId);
                            }
                            FeedBean feedBean = holder.feedBean;
                            long commentId = (Long) objects[0];
                            Comment comment = buildComment(commentId, feedText, feedBean.feed.feedId);
                            comment.reply = author;

                            //save into DB
                            feedBean.feed.commentList.add(comment);

                            // The new view shows the current user replying to the target's author
                            // and gets the same tag and handlers as comments drawn by addComments.
                            RichTextView reply = buildReplyView(feedText, currentUser, author);
                            int commentSize = feedBean.feed.commentList.size();
                            holder.replyText.setText(commentSize == 0 ? "" : commentSize + "");
                            holder.commentContainer.addView(reply);
                            // The pre-increment stores the new total in the feed, and that total
                            // decides whether the hint appears. For example, 10 becomes 11, which
                            // shows the hint.
                            showMoreCommentsHint(holder.showMore, ++feedBean.feed.commentCount);
                            reply.setTag(comment);
                            setItemClick(reply, holder);
                            setCommentLongClick(reply, holder);

                            // save
                            List<FeedBean> localFeedBeans = queryFeedBeans(feedBean.feedId);
                            if (CollectionUtils.isNotEmpty(localFeedBeans)) {
                                for (FeedBean f : localFeedBeans) {
                                    // Each stored row gets the comment appended to its own list
                                    // when it has one, plus the new total.
                                    if (f.feed.commentList != null) f.feed.commentList.add(comment);
                                    f.feed.commentCount = feedBean.feed.commentCount;
                                }
                                updateFeeds(localFeedBeans);
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    }, args);
                }
            }, holder.feedBean.feed, author);
            // Must run after showAt on each open. attachCommentText re-points the shared popup's
            // dismiss listener to this comment's key, and applyCommentText loads any saved draft
            // or clears the field.
            attachCommentText(feedHelper, target.commentId);
            applyCommentText(feedHelper, target.commentId);
        }
    }

    /**
     * the user comment on this feed, a post will be send. and attach this comment on the bottom of
     * comment board.
     */
    private void commentOnFeed(final TextView textView, final ClassFeedHolder holder) {
        // The popup is limited to 500 characters. On success the listener must supply the new
        // comment id as a Long in objects[0].
        feedHelper.setHint("评论");
        feedHelper.setMaxLength(500);
        feedHelper.showAt(textView, new FeedInputPopup.SendListener() {
            @Override
            public void onSend(final String commentText, Object[] args) {
                listener.onFeedAction(commentText, new TaskCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        if (commentTexts.containsKey(holder.feedBean.feedId)) {
                            commentTexts.remove(holder.feedBean.feedId);
                        }
                        Feed feed = holder.feedBean.feed;
                        if (CollectionUtils.isEmpty(feed.commentList)) {
                            // A feed with no comments gets a fresh list so the first comment can
                            // be added.
                            feed.commentList = new ArrayList<>();
                        }
                        long commentId = (Long) objects[0];
                        Comment comment = buildComment(commentId, commentText, feed.feedId);

                        // The view is built from comment.user, which buildComment read from the
                        // current account, so the new comment shows the signed-in user as sender.
                        RichTextView reply = buildReplyView(comment.content.getText(), comment.user, null);
                        holder.commentContainer.addView(reply);

                        // save it into local db.
                        feed.commentList.add(comment);
                        // The tapped reply button's text is updated with the pre-incremented
                        // total.
                        setCommentText(textView, ++feed.commentCount);
                        showMoreCommentsHint(holder.showMore, feed.commentCount);
                        // All three containers are shown because this may be the first comment on
                        // a feed whose comment area was hidden.
                        holder.chatLayout.setVisibility(View.VISIBLE);
                        holder.replyLayout.setVisibility(View.VISIBLE);
                        holder.commentContainer.setVisibility(View.VISIBLE);
                        reply.setTag(comment);
                        setItemClick(reply, holder);
                        setCommentLongClick(reply, holder);

                        // save
                        List<FeedBean> localFeedBeans = queryFeedBeans(holder.feedBean.feedId);
                        if (CollectionUtils.isNotEmpty(localFeedBeans)) {
                            for (FeedBean f : localFeedBeans) {
                                // Stored rows take the whole in-memory feed, including the new
                                // comment and count.
                                f.feed = feed;
                            }
                            updateFeeds(localFeedBeans);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, args);
            }
        }, holder.feedBean.feed);
        // Drafts for top-level comments are keyed by feedId. The order of calls matches
        // replyToComment.
        attachCommentText(feedHelper, holder.feedBean.feedId);
        applyCommentText(feedHelper, holder.feedBean.feedId);
    }

    /**
     * render the "check all comments" hint.
     */
    private void showMoreCommentsHint(TextView showMore, long commentCount) {
        // Uses the same more-than-10 threshold as bindView. After hideComments it returns without
        // touching the view, which bindView already hid.
        if (showComments) {
            if (commentCount > 10) {
                showMore.setVisibility(View.VISIBLE);
                showMore.setText(context.getString(R.string.check_all_comments_of_this_feed, commentCount + ""));
            } else {
                showMore.setVisibility(View.GONE);
            }
        }
    }

    protected void deleteFeed(final ClassFeedHolder holder) {
        listener.onFeedItemClicked(new TaskCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // Removes the bean from the adapter's list and deletes every stored row with the
                // same feedId before notifying, so the list and the database drop it together.
                // Database errors are only printed.
                items.remove(holder.feedBean); // remove from interface list

                // remove from db
                try {
                    DeleteBuilder<FeedBean, ?> deleteBuilder = DatabaseHelper.getCurrent().getDao(FeedBean.class).deleteBuilder();
                    deleteBuilder.where().eq("feedId", holder.feedBean.feedId);
                    deleteBuilder.delete();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                notifyDataChanged();
                Logger.debug("ic_delete feed success");
            }

            @Override
            public void onError() {
                Logger.debug("ic_delete feed Error");
            }
        }, holder.feedBean);
    }

    /**
     * A hook bound to the show-more hint in bindView. This class does nothing on the click.
     */
    protected void onShowMoreClick(TextView textView, ClassFeedHolder holder) {
    }

    /**
     * Used to block repeat taps while a like or collect request is pending.
     */
    private void disableClick(View view) {
        view.setClickable(false);
    }


    private void enableClick(View view) {
        view.setClickable(true);
    }

    /**
     * True for a list with at least one element, as judged by CollectionUtils.
     */
    private <T> boolean hasItems(List<T> items) {
        return !CollectionUtils.isEmpty(items);
    }

    /**
     * Both branches fill a format string with the count as text. The uncollected branch leaves the
     * count blank when it is zero.
     */
    private void setCollectText(TextView collectionText, boolean isCollected, long collectedCount) {
        if (isCollected) {
            collectionText.setText(String.format(context.getString(R.string.collect_to_grow_up_album), "" + collectedCount));
        } else {
            collectionText.setText(String.format(context.getString(R.string.collected_grow_up_album), collectedCount == 0 ? "" : collectedCount));
        }
    }

    /**
     * A positive count shows the number, and zero or below shows the input_comment placeholder.
     * The icon is set on every call.
     */
    private void setCommentText(TextView replyText, long commentCount) {
        if (commentCount > 0) {
            replyText.setText("" + commentCount);
        } else {
            replyText.setText(context.getString(R.string.input_comment));
        }
        replyText.setCompoundDrawables(loadIcon(R.drawable.ic_comment), null, null, null);
    }

    /**
     * A positive count shows the number, and zero or below shows the like_feed placeholder. The
     * icon follows isLiked.
     */
    private void setLikeText(TextView likeText, long likeCount, boolean isLiked) {
        if (likeCount > 0) {
            likeText.setText("" + likeCount);
        } else {
            likeText.setText(context.getString(R.string.like_feed));
        }
        likeText.setCompoundDrawables(isLiked ? loadIcon(R.drawable.ic_liked) : loadIcon(R.drawable.ic_like), null, null, null);
    }

    /**
     * Bounds are set here because setCompoundDrawables, unlike its intrinsic-bounds variant, draws
     * nothing for a drawable without bounds.
     */
    private Drawable loadIcon(int resourceId) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * The author is read from the account at call time, and the creation time comes from the
     * device clock.
     */
    private Comment buildComment(long commentId, String commentText, long feedId) {
        Comment comment = new Comment();
        comment.commentId = commentId;
        comment.user = AccountManager.getInstance().getCurrentUserInfo();
        comment.content = new LinkText(commentText);
        comment.feedId = feedId;
        comment.createTime = System.currentTimeMillis();
        return comment;
    }

    /**
     * Inflates a fresh reply layout on each call and returns its text view. For sender A, target B
     * and text "hi", the text is "A 回复 B: hi " with A and B as clickable name spans and a cyan ":
     * ".
     */
    private RichTextView buildReplyView(String commentText, UserInfo user, UserInfo reply) {
        View inflate = View.inflate(context, R.layout.fragment_class_feed_reply_item, null);
        RichTextView reply1 = (RichTextView) inflate.findViewById(R.id.fragment_class_group_item_itv);

        String senderName = NameUtils.getDisplayName(user);
        String replyName = NameUtils.getDisplayName(reply);
        SpannableStringBuilder userName = new SpannableStringBuilder(SpanUtils.userClickText(context, senderName, user.userId));

        // The reply part is added only when the target user exists and has a non-empty display
        // name.
        if (CollectionUtils.isNotEmpty(replyName) && CollectionUtils.isNotEmpty(reply)) {
            userName.append(" 回复 ").append(SpanUtils.userClickText(context, replyName, reply.userId));
        }
        userName.append(colorText(": "));
        userName.append(commentText).append(" ");
        reply1.setGravity(Gravity.CENTER_VERTICAL);
        reply1.setText(userName);
        // Linkify runs after the full text is set so links inside the comment body are found.
        SpanUtils.linkify(reply1);
        return reply1;
    }

    /**
     * The colour span covers the whole given text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
     * after it, such as the comment body, from being coloured.
     */
    private SpannableStringBuilder colorText(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.classGroup_tv_cyan));
        builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Updates each row by its id inside one try block. An SQLException is printed and skips any
     * rows not yet updated.
     */
    private void updateFeeds(List<FeedBean> feedBeans) {
        try {
            Dao<FeedBean, Long> dao = DatabaseHelper.getCurrent().getDao(FeedBean.class);
            for (FeedBean feedBean : feedBeans) {
                dao.update(feedBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the query fails. Every caller checks the result with
     * CollectionUtils.isNotEmpty before using it.
     */
    private List<FeedBean> queryFeedBeans(long feedId) {
        List<FeedBean> localFeedBeans = null;
        try {
            Dao<FeedBean, Long> dao;
            dao = DatabaseHelper.getCurrent().getDao(FeedBean.class);
            localFeedBeans = dao.queryForEq("feedId", feedId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return localFeedBeans;
    }

    /**
     * Stores whatever text the popup holds when it closes, replacing any earlier draft under the
     * same key.
     */
    private void attachCommentText(final FeedInputPopup feedHelper, final long feedId) {
        feedHelper.setDismissListener(new FeedInputPopup.DismissListener() {
            @Override
            public void onDismissed(String inputText) {
                commentTexts.put(feedId, inputText);
            }
        });
    }

    /**
     * Sets an empty input when no draft exists so the shared popup does not show another row's
     * text.
     */
    private void applyCommentText(FeedInputPopup feedHelper, long feedId) {
        if (commentTexts.get(feedId) != null) {
            feedHelper.setInputText(commentTexts.get(feedId));
        } else {
            feedHelper.setInputText("");
        }
    }

    /**
     * this is task callback, invoked when a task is done.
     */
    interface TaskCallback<T> {
        /**
         * The comment and reply paths read objects[0] as the new comment's Long id. Other callers
         * ignore the results.
         */
        void onSuccess(Object... objects); // Object[] for extra.

        /**
         * Callers here only re-enable a button, log, or do nothing on error. No view or stored
         * data is changed.
         */
        void onError(); // if you want some feedback for user.
    }

    /**
     * listen to long click event for item or comment
     */
    interface ItemMenuListener {
        /**
         * showCommentMenu supplies all three actions: copy to the clipboard, open the report
         * screen, and delete through the listener.
         */
        void onCopy();

        void onReport();

        void onDelete();
    }

    /**
     * hide comments.
     */
    void hideComments() {
        // Read during binding and by showMoreCommentsHint, so rows already on screen keep their
        // divider and hint until they are bound again.
        showComments = false;
    }

    /**
     * Takes effect the next time buildLikeNames runs, either on a rebind or after a like toggle.
     */
    void setLikeLimit(int likeLimit) {
        this.likeLimit = likeLimit;
    }
}
