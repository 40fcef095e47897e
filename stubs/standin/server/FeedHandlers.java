/*
 * Stand-in for the app's backend: the class feed (posts to classes or to an activity, comments,
 * likes, favourites, votes, reports), the messages a user gets about his posts, and the growth
 * record of a user, over in-memory state that posts change, seeded from seed.json.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.Comment;
import com.qualatec.thrift.cloudcampus.Feed;
import com.qualatec.thrift.cloudcampus.FeedAction;
import com.qualatec.thrift.cloudcampus.GetCommentListReq;
import com.qualatec.thrift.cloudcampus.GetCommentListRsp;
import com.qualatec.thrift.cloudcampus.GetFavoriteListReq;
import com.qualatec.thrift.cloudcampus.GetFavoriteListRsp;
import com.qualatec.thrift.cloudcampus.GetFeedListReq;
import com.qualatec.thrift.cloudcampus.GetFeedListRsp;
import com.qualatec.thrift.cloudcampus.GetFeedReq;
import com.qualatec.thrift.cloudcampus.GetFeedRsp;
import com.qualatec.thrift.cloudcampus.GetMyFeedListReq;
import com.qualatec.thrift.cloudcampus.GetMyFeedListRsp;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.MiniFeed;
import com.qualatec.thrift.cloudcampus.PostCommentReq;
import com.qualatec.thrift.cloudcampus.PostCommentRsp;
import com.qualatec.thrift.cloudcampus.PostFeedActionReq;
import com.qualatec.thrift.cloudcampus.PostFeedActionRsp;
import com.qualatec.thrift.cloudcampus.PostFeedReportReq;
import com.qualatec.thrift.cloudcampus.PostFeedReportRsp;
import com.qualatec.thrift.cloudcampus.PostFeedReq;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class FeedHandlers {
    /** The home board's count of new class feed posts (the classMoment plugin's newKey). */
    static final String BOARD_KEY = "classMoment";
    static final int PAGE_SIZE = 10;
    /** MiniFeed types as the messages screen shows them. */
    static final int COMMENTED = 1, LIKED = 2, COLLECTED = 3, REPLIED = 4;

    /** A post as the server keeps it: the feed and who may see it (the whole school, or its classes). */
    static class Post {
        final Feed feed;
        final List<Long> classIds;
        final boolean school;
        final long actId;
        final Set<Long> likers = new HashSet<>();
        final Set<Long> collectors = new HashSet<>();
        final Set<Long> voters = new HashSet<>();

        Post(Feed feed, Collection<Long> classIds, boolean school, long actId) {
            this.feed = feed;
            this.classIds = new ArrayList<>(classIds);
            this.school = school;
            this.actId = actId;
        }
    }

    /** A message to a user about a post: a MiniFeed. */
    static class Message {
        final long toUserId;
        final MiniFeed miniFeed;

        Message(long toUserId, MiniFeed miniFeed) {
            this.toUserId = toUserId;
            this.miniFeed = miniFeed;
        }
    }

    final Handlers state;
    /** Posts, newest first. */
    final List<Post> posts = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    /** Reports on posts: "feedId reason" by user. */
    final List<String> reports = new ArrayList<>();
    private long nextId = 90000;

    FeedHandlers(Handlers state) {
        this.state = state;
        if (state.seed.feeds != null) {
            for (Seed.FeedSeed seed : state.seed.feeds) {
                Feed feed = new Feed().setFeedId(seed.feedId).setCreateTime(seed.createTime)
                        .setUser(userInfo(seed.userId)).setContent(new LinkText(seed.text))
                        .setPhotoList(seed.photoList).setScope(scope(seed.classIds, seed.school)).setAudio(seed.audio)
                        .setCommentList(new ArrayList<>()).setLikeList(new ArrayList<>());
                Post post = new Post(feed, seed.classIds, seed.school, seed.actId);
                for (Seed.CommentSeed comment : seed.comments) {
                    feed.getCommentList().add(new Comment(nextId++, userInfo(comment.userId), null,
                            new LinkText(comment.text), seed.feedId, seed.createTime + 60000));
                }
                for (long liker : seed.likedBy) {
                    post.likers.add(liker);
                    feed.getLikeList().add(userInfo(liker));
                }
                posts.add(post);
            }
            posts.sort(Comparator.comparingLong((Post p) -> p.feed.getCreateTime()).reversed());
        }
    }

    void register(Map<String, Handler> map) {
        map.put(GetFeedListReq.class.getSimpleName(), this::feedList);
        map.put(GetFeedReq.class.getSimpleName(), this::feed);
        map.put(GetCommentListReq.class.getSimpleName(), this::commentList);
        map.put(PostFeedReq.class.getSimpleName(), this::postFeed);
        map.put(PostCommentReq.class.getSimpleName(), this::postComment);
        map.put(PostFeedActionReq.class.getSimpleName(), this::feedAction);
        map.put(PostFeedReportReq.class.getSimpleName(), this::report);
        map.put(GetMyFeedListReq.class.getSimpleName(), this::myFeedList);
        map.put(GetFavoriteListReq.class.getSimpleName(), this::growRecord);
    }

    // ---- lists ----

    /**
     * An activity's posts (actId; of one class when classId is given), newest first for list type
     * 0, else by votes and likes; or the class feed: the posts the user may see (those to the whole
     * school and to his classes), or only those to his classes.
     */
    GetFeedListRsp feedList(Call c) throws Exception {
        GetFeedListReq req = c.read(new GetFeedListReq());
        Session s = c.user();
        List<Post> found = new ArrayList<>();
        for (Post post : posts) {
            boolean shown = req.getActId() != 0
                    ? post.actId == req.getActId() && (req.getClassId() == 0 || post.classIds.contains(req.getClassId()))
                    : post.actId == 0 && (req.isIsSchool() && post.school || !Collections.disjoint(post.classIds, s.user.classIds));
            if (shown) {
                found.add(post);
            }
        }
        if (req.getActId() != 0 && req.getFeedListType() != 0) {
            found.sort(Comparator.comparingInt((Post p) -> p.voters.size() * 1000 + p.likers.size()).reversed());
        }
        List<Feed> page = new ArrayList<>();
        int offset = offset(req.getContext());
        for (int i = offset; i < found.size() && i < offset + PAGE_SIZE; i++) {
            page.add(view(found.get(i), s).setRanking(i + 1));
        }
        int end = offset + page.size();
        return new GetFeedListRsp(new CommonPageContext(end), page, end < found.size());
    }

    /** One post with the first page of its comments; an activity's post with its place by votes. */
    GetFeedRsp feed(Call c) throws Exception {
        GetFeedReq req = c.read(new GetFeedReq());
        Session s = c.user();
        Post post = post(req.getFeedId());
        Feed feed = view(post, s);
        if (post.actId != 0) {
            int ranking = 1;
            for (Post other : posts) {
                ranking += other.actId == post.actId && other.voters.size() > post.voters.size() ? 1 : 0;
            }
            feed.setRanking(ranking);
        }
        List<Comment> comments = feed.getCommentList();
        feed.setCommentList(new ArrayList<>(comments.subList(0, Math.min(PAGE_SIZE, comments.size()))));
        return new GetFeedRsp(feed, new CommonPageContext(feed.getCommentList().size()), comments.size() > PAGE_SIZE);
    }

    GetCommentListRsp commentList(Call c) throws Exception {
        GetCommentListReq req = c.read(new GetCommentListReq());
        c.user();
        List<Comment> comments = post(req.getFeedId()).feed.getCommentList();
        int offset = offset(req.getContext());
        int end = Math.min(offset + PAGE_SIZE, comments.size());
        List<Comment> page = new ArrayList<>(comments.subList(Math.min(offset, end), end));
        return new GetCommentListRsp(new CommonPageContext(end), page, end < comments.size());
    }

    /** The messages about the user's posts and comments, newest first. */
    GetMyFeedListRsp myFeedList(Call c) throws Exception {
        GetMyFeedListReq req = c.read(new GetMyFeedListReq());
        Session s = c.user();
        List<MiniFeed> mine = new ArrayList<>();
        for (Message message : messages) {
            if (message.toUserId == s.user.userId) {
                mine.add(0, message.miniFeed);
            }
        }
        int offset = offset(req.getContext());
        int end = Math.min(offset + PAGE_SIZE, mine.size());
        return new GetMyFeedListRsp(new CommonPageContext(end), new ArrayList<>(mine.subList(Math.min(offset, end), end)),
                end < mine.size());
    }

    /** A user's growth record: his class feed posts, newest first, counted from his first post. */
    GetFavoriteListRsp growRecord(Call c) throws Exception {
        GetFavoriteListReq req = c.read(new GetFavoriteListReq());
        Session s = c.user();
        List<Feed> found = new ArrayList<>();
        long first = 0;
        for (Post post : posts) {
            if (post.actId == 0 && post.feed.getUser().getUserId() == req.getUserId()) {
                found.add(view(post, s));
                first = post.feed.getCreateTime();
            }
        }
        int offset = offset(req.getContext());
        int end = Math.min(offset + PAGE_SIZE, found.size());
        return new GetFavoriteListRsp(new CommonPageContext(end), new ArrayList<>(found.subList(Math.min(offset, end), end)),
                end < found.size(), first);
    }

    // ---- posting ----

    /**
     * A post to the classes chosen (none chosen: to the whole school, from the author's classes),
     * or to an activity: it heads the lists, and the board counts it for the classes' other members.
     */
    PostFeedRsp postFeed(Call c) throws Exception {
        PostFeedReq req = c.read(new PostFeedReq());
        Session s = c.user();
        boolean empty = (req.getContent() == null || req.getContent().getText() == null || req.getContent().getText().isEmpty())
                && (req.getPhotoList() == null || req.getPhotoList().isEmpty()) && req.getAudio() == null && req.getShare() == null;
        if (empty) {
            throw new ApiError(RetCode.RetCode_Error, "内容为空");
        }
        boolean school = req.getClassIds() == null || req.getClassIds().isEmpty();
        List<Long> classIds = school ? s.user.classIds : req.getClassIds();
        if (!s.user.classIds.containsAll(classIds)) {
            throw new ApiError(RetCode.RetCode_Error, "只能发到自己的班级");
        }
        if (req.getActId() != 0) {
            classIds = new ArrayList<>(classIds);
            classIds.retainAll(state.amusements.classIdsOf(req.getActId()));
        }
        Feed feed = new Feed().setFeedId(nextId++).setCreateTime(System.currentTimeMillis()).setFeedType(req.getFeedType())
                .setUser(userInfo(s.user.userId)).setContent(req.getContent()).setPhotoList(req.getPhotoList())
                .setAudio(req.getAudio()).setShare(req.getShare()).setScope(scope(classIds, school && req.getActId() == 0))
                .setCommentList(new ArrayList<>()).setLikeList(new ArrayList<>()).setIsCarriedOut(true);
        Post post = new Post(feed, classIds, school && req.getActId() == 0, req.getActId());
        posts.add(0, post);
        if (req.getActId() == 0) {
            state.posted(BOARD_KEY, classIds, s.user.userId);
        }
        return new PostFeedRsp(req.getFakeId(), view(post, s));
    }

    PostCommentRsp postComment(Call c) throws Exception {
        PostCommentReq req = c.read(new PostCommentReq());
        Session s = c.user();
        Post post = post(req.getFeedId());
        if (req.getContent() == null || req.getContent().getText() == null || req.getContent().getText().trim().isEmpty()) {
            throw new ApiError(RetCode.RetCode_Error, "评论为空");
        }
        UserInfo reply = req.getReply() != null ? userInfo(req.getReply().getUserId()) : null;
        Comment comment = new Comment(nextId++, userInfo(s.user.userId), reply, req.getContent(), req.getFeedId(),
                System.currentTimeMillis());
        post.feed.getCommentList().add(comment);
        tell(post.feed.getUser().getUserId(), s, COMMENTED, req.getContent(), post);
        if (reply != null && reply.getUserId() != post.feed.getUser().getUserId()) {
            tell(reply.getUserId(), s, REPLIED, req.getContent(), post);
        }
        return new PostCommentRsp(comment.getCommentId());
    }

    /** Like, favourite and vote (each once per user), delete one's post or a comment, clear one's messages. */
    PostFeedActionRsp feedAction(Call c) throws Exception {
        PostFeedActionReq req = c.read(new PostFeedActionReq());
        Session s = c.user();
        long me = s.user.userId;
        FeedAction action = req.getActionType();
        if (action == FeedAction.CleanMessages) {
            messages.removeIf(m -> m.toUserId == me);
            return new PostFeedActionRsp();
        }
        if (action == FeedAction.DeleteComment) {
            for (Post post : posts) {
                for (Comment comment : post.feed.getCommentList()) {
                    if (comment.getCommentId() == req.getActionId()) {
                        if (comment.getUser().getUserId() != me && post.feed.getUser().getUserId() != me) {
                            throw new ApiError(RetCode.RetCode_Error, "不能删除别人的评论");
                        }
                        post.feed.getCommentList().remove(comment);
                        return new PostFeedActionRsp();
                    }
                }
            }
            throw new ApiError(RetCode.RetCode_Error, "评论不存在");
        }
        Post post = post(req.getActionId());
        if (action == FeedAction.DeleteFeed) {
            if (post.feed.getUser().getUserId() != me) {
                throw new ApiError(RetCode.RetCode_Error, "不能删除别人的动态");
            }
            posts.remove(post);
        } else if (action == FeedAction.Like || action == FeedAction.Unlike) {
            if (action == FeedAction.Like ? post.likers.add(me) : post.likers.remove(me)) {
                post.feed.getLikeList().removeIf(u -> u.getUserId() == me);
                if (action == FeedAction.Like) {
                    post.feed.getLikeList().add(userInfo(me));
                    tell(post.feed.getUser().getUserId(), s, LIKED, null, post);
                }
            }
        } else if (action == FeedAction.Collect || action == FeedAction.UnCollect) {
            if (action == FeedAction.Collect ? post.collectors.add(me) : post.collectors.remove(me)) {
                if (action == FeedAction.Collect) {
                    tell(post.feed.getUser().getUserId(), s, COLLECTED, null, post);
                }
            }
        } else if (action == FeedAction.Vote) {
            if (!post.voters.add(me)) {
                throw new ApiError(RetCode.RetCode_Error, "已经投过票了");
            }
        }
        return new PostFeedActionRsp();
    }

    PostFeedReportRsp report(Call c) throws Exception {
        PostFeedReportReq req = c.read(new PostFeedReportReq());
        Session s = c.user();
        post(req.getFeedId());
        reports.add(req.getFeedId() + " " + req.getReason() + " by " + s.user.userId);
        return new PostFeedReportRsp();
    }

    // ---- helpers ----

    Post post(long feedId) {
        for (Post post : posts) {
            if (post.feed.getFeedId() == feedId) {
                return post;
            }
        }
        throw new ApiError(RetCode.RetCode_Error, "动态不存在");
    }

    /** The feed as the user sees it: his like, favourite and vote, and the counts. */
    Feed view(Post post, Session s) {
        long me = s.user.userId;
        return post.feed.deepCopy().setIsLiked(post.likers.contains(me)).setIsCollected(post.collectors.contains(me))
                .setIsVoted(post.voters.contains(me)).setVotes(post.voters.size()).setLikeCount(post.likers.size())
                .setCollectedCount(post.collectors.size()).setCommentCount(post.feed.getCommentList().size());
    }

    /** A message to the post's author (or the one replied to), not to oneself. */
    private void tell(long toUserId, Session from, int type, LinkText content, Post post) {
        if (toUserId == from.user.userId) {
            return;
        }
        MiniFeed miniFeed = new MiniFeed().setFeedId(nextId++).setCreateTime(System.currentTimeMillis())
                .setUser(userInfo(from.user.userId)).setType(type).setContent(content).setOrigin(post.feed.deepCopy())
                .setJumpURL("yxy://feedDetail?feedId=" + post.feed.getFeedId());
        messages.add(new Message(toUserId, miniFeed));
    }

    /** Who sees a post: the whole school, or its classes' names. */
    LinkText scope(Collection<Long> classIds, boolean school) {
        if (school) {
            return new LinkText("全校师生");
        }
        List<String> names = new ArrayList<>();
        for (long classId : classIds) {
            Seed.SchoolClass schoolClass = state.schoolClass(classId);
            if (schoolClass != null) {
                names.add(schoolClass.className);
            }
        }
        return new LinkText(String.join("、", names));
    }

    UserInfo userInfo(long userId) {
        for (Seed.Account account : state.seed.accounts) {
            for (UserInfo info : state.userInfos(account)) {
                if (info.getUserId() == userId) {
                    return info;
                }
            }
        }
        throw new ApiError(RetCode.RetCode_User_NotExist, "user does not exist");
    }

    static int offset(CommonPageContext context) {
        return context != null ? context.getOffset() : 0;
    }
}
