/*
 * Stand-in for the app's backend: news by category and the top-ten ranking, a news item's detail,
 * its comments (written, replied to, liked, deleted), each user's favourites and the questions
 * users send, over the news that Handlers holds.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.GetNewsCommentListReq;
import com.qualatec.thrift.cloudcampus.GetNewsCommentListRsp;
import com.qualatec.thrift.cloudcampus.GetNewsDetailReq;
import com.qualatec.thrift.cloudcampus.GetNewsDetailRsp;
import com.qualatec.thrift.cloudcampus.GetNewsListPageReq;
import com.qualatec.thrift.cloudcampus.GetNewsListPageRsp;
import com.qualatec.thrift.cloudcampus.GetNewsTop10Req;
import com.qualatec.thrift.cloudcampus.GetNewsTop10Rsp;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.cloudcampus.NewsCommentDetail;
import com.qualatec.thrift.cloudcampus.NewsCommentPage;
import com.qualatec.thrift.cloudcampus.PostNewsActionReq;
import com.qualatec.thrift.cloudcampus.PostNewsActionRsp;
import com.qualatec.thrift.cloudcampus.PostQuestionReq;
import com.qualatec.thrift.cloudcampus.PostQuestionRsp;
import com.qualatec.thrift.cloudcampus.PostWriteCommentReq;
import com.qualatec.thrift.cloudcampus.PostWriteCommentRsp;
import com.qualatec.thrift.cloudcampus.UserChip;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;

import java.util.ArrayList;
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

class NewsHandlers {
    /** GetNewsListPage's classify: a category's news, or the user's favourites. */
    static final short CATEGORY = 1, FAVOURITES = 2;
    /** Comment orders (GetNewsCommentList's classify), and the ranking the top ten is ordered by. */
    static final int NEWEST = 1, HOTTEST = 2, RANK_BY_READS = 1, TOP = 10;
    /** PostNewsAction's action types. */
    static final short DELETE_COMMENT = 1, LIKE = 2, UNLIKE = 3, COLLECT = 4, UNCOLLECT = 5;

    final Handlers state;
    /** Comments by news id, oldest first. */
    final Map<Long, List<NewsCommentDetail>> comments = new HashMap<>();
    /** Who likes each comment, by comment id. */
    final Map<Long, Set<Long>> likes = new HashMap<>();
    /** Each user's favourite news ids, the latest last. */
    final Map<Long, List<Long>> favourites = new HashMap<>();
    /** The questions users sent, oldest first. */
    final List<String> questions = new ArrayList<>();
    private long nextCommentId = 1;

    NewsHandlers(Handlers state) {
        this.state = state;
    }

    void register(Map<String, Handler> map) {
        map.put(GetNewsListPageReq.class.getSimpleName(), this::newsList);
        map.put(GetNewsTop10Req.class.getSimpleName(), this::top10);
        map.put(GetNewsDetailReq.class.getSimpleName(), this::detail);
        map.put(GetNewsCommentListReq.class.getSimpleName(), this::commentList);
        map.put(PostWriteCommentReq.class.getSimpleName(), this::writeComment);
        map.put(PostNewsActionReq.class.getSimpleName(), this::action);
        map.put(PostQuestionReq.class.getSimpleName(), this::question);
    }

    // ---- lists ----

    /** A category's news newest first (category 0: all), or the user's favourites latest first. */
    GetNewsListPageRsp newsList(Call c) throws Exception {
        GetNewsListPageReq req = c.read(new GetNewsListPageReq());
        List<News> list = new ArrayList<>();
        Session s;
        if (req.getClassify() == FAVOURITES) {
            s = c.user();
            for (long newsId : favourites.getOrDefault(s.user.userId, new ArrayList<>())) {
                list.add(0, find(newsId));
            }
        } else {
            s = c.userOrNone();
            List<News> source = req.getCategoryId() == 0 ? state.allNews() : state.seed.news.get(req.getCategoryId());
            list.addAll(source != null ? source : new ArrayList<>());
            list.sort(Comparator.comparingLong(News::getPublicTime).reversed());
        }
        int offset = offset(req.getContext());
        List<News> page = page(list, offset, s);
        return new GetNewsListPageRsp().setNewsListPage(page).setContext(new CommonPageContext(offset + page.size()))
                .setHasMore(offset + page.size() < list.size());
    }

    /** The ten most read news (rank type 1), else the ten newest, a page at a time. */
    GetNewsTop10Rsp top10(Call c) throws Exception {
        GetNewsTop10Req req = c.read(new GetNewsTop10Req());
        List<News> list = state.allNews();
        list.sort(req.getRankType() == RANK_BY_READS ? Comparator.comparingInt(News::getBrowseCount).reversed()
                : Comparator.comparingLong(News::getPublicTime).reversed());
        list = list.subList(0, Math.min(TOP, list.size()));
        int offset = offset(req.getContext());
        List<News> page = page(list, offset, c.userOrNone());
        return new GetNewsTop10Rsp().setNewsList(page).setContext(new CommonPageContext(offset + page.size()))
                .setHasMore(offset + page.size() < list.size());
    }

    static int offset(CommonPageContext context) {
        return context == null ? 0 : context.getOffset();
    }

    /** A page of news from offset, as the user sees them. */
    List<News> page(List<News> list, int offset, Session s) {
        List<News> page = new ArrayList<>();
        for (int i = offset; i < list.size() && page.size() < Handlers.PAGE_SIZE; i++) {
            page.add(seen(list.get(i), s));
        }
        return page;
    }

    /** A copy of the news with the user's favourite mark, without its comments. */
    News seen(News news, Session s) {
        return news.deepCopy().setIsCollected(s != null
                && favourites.getOrDefault(s.user.userId, new ArrayList<>()).contains(news.getNewsId()));
    }

    News find(long newsId) {
        for (News news : state.allNews()) {
            if (news.getNewsId() == newsId) {
                return news;
            }
        }
        throw new ApiError(RetCode.RetCode_ReqParamError, "资讯不存在");
    }

    // ---- a news item and its comments ----

    /** Reading a news item counts a read; its page and the first page of its hottest comments. */
    GetNewsDetailRsp detail(Call c) throws Exception {
        GetNewsDetailReq req = c.read(new GetNewsDetailReq());
        Session s = c.userOrNone();
        News news = find(req.getNewsId());
        news.setBrowseCount(news.getBrowseCount() + 1);
        News detail = seen(news, s).setH5Url(String.format(state.seed.newsPage, news.getNewsId()));
        List<NewsCommentDetail> ordered = ordered(news.getNewsId(), HOTTEST);
        List<NewsCommentDetail> page = commentPage(ordered, 0, s);
        NewsCommentPage comments = new NewsCommentPage(page, page.size() < ordered.size())
                .setContext(new CommonPageContext(page.size())).setType(HOTTEST);
        return new GetNewsDetailRsp().setNewsDetail(detail).setCommentList(comments);
    }

    GetNewsCommentListRsp commentList(Call c) throws Exception {
        GetNewsCommentListReq req = c.read(new GetNewsCommentListReq());
        Session s = c.userOrNone();
        find(req.getNewsId());
        List<NewsCommentDetail> ordered = ordered(req.getNewsId(), req.getClassify());
        int offset = offset(req.getContext());
        List<NewsCommentDetail> page = commentPage(ordered, offset, s);
        return new GetNewsCommentListRsp(page, offset + page.size() < ordered.size())
                .setContext(new CommonPageContext(offset + page.size()));
    }

    /** Newest first, or the most liked first (newest first among equals). */
    List<NewsCommentDetail> ordered(long newsId, int order) {
        List<NewsCommentDetail> list = new ArrayList<>(comments.getOrDefault(newsId, new ArrayList<>()));
        Comparator<NewsCommentDetail> newest = Comparator.comparingLong(NewsCommentDetail::getCommentId).reversed();
        list.sort(order == NEWEST ? newest
                : Comparator.comparingInt((NewsCommentDetail d) -> likesOf(d).size()).reversed().thenComparing(newest));
        return list;
    }

    List<NewsCommentDetail> commentPage(List<NewsCommentDetail> list, int offset, Session s) {
        List<NewsCommentDetail> page = new ArrayList<>();
        for (int i = offset; i < list.size() && page.size() < Handlers.PAGE_SIZE; i++) {
            page.add(seen(list.get(i), s));
        }
        return page;
    }

    Set<Long> likesOf(NewsCommentDetail comment) {
        return likes.computeIfAbsent(comment.getCommentId(), k -> new HashSet<>());
    }

    /** A comment as the user sees it: its likes, whether the user likes it, its replies. */
    NewsCommentDetail seen(NewsCommentDetail comment, Session s) {
        NewsCommentDetail copy = comment.deepCopy().setPraiseCount(likesOf(comment).size())
                .setIsLiked(s != null && likesOf(comment).contains(s.user.userId));
        int replies = 0;
        for (List<NewsCommentDetail> list : comments.values()) {
            for (NewsCommentDetail other : list) {
                replies += other.isSetOriginRefComment()
                        && other.getOriginRefComment().getCommentId() == comment.getCommentId() ? 1 : 0;
            }
        }
        return copy.setReplyCount(replies);
    }

    /** The user's comment on the news, or a reply to one of its comments. */
    PostWriteCommentRsp writeComment(Call c) throws Exception {
        PostWriteCommentReq req = c.read(new PostWriteCommentReq());
        Session s = c.user();
        News news = find(req.getNewsId());
        List<NewsCommentDetail> list = comments.computeIfAbsent(news.getNewsId(), k -> new ArrayList<>());
        NewsCommentDetail comment = new NewsCommentDetail().setCommentId(nextCommentId++).setContent(req.getComment())
                .setCommentTime(System.currentTimeMillis()).setCreator(new UserChip().setUserId(s.user.userId)
                        .setName(s.user.nickName).setAvatarURL(s.user.avatarURL).setSchool(state.seed.school.name));
        if (req.isSetRefCommentId()) {
            NewsCommentDetail replied = comment(list, req.getRefCommentId());
            comment.setOriginRefComment(replied.deepCopy().setOriginRefComment(null));
        }
        list.add(comment);
        news.setCommentCount(list.size());
        return new PostWriteCommentRsp().setCommentDetail(seen(comment, s));
    }

    static NewsCommentDetail comment(List<NewsCommentDetail> list, long commentId) {
        for (NewsCommentDetail comment : list) {
            if (comment.getCommentId() == commentId) {
                return comment;
            }
        }
        throw new ApiError(RetCode.RetCode_ReqParamError, "评论不存在");
    }

    /** Deletes the user's own comment, likes or unlikes a comment, collects or uncollects the news. */
    PostNewsActionRsp action(Call c) throws Exception {
        PostNewsActionReq req = c.read(new PostNewsActionReq());
        Session s = c.user();
        News news = find(req.getNewsId());
        List<NewsCommentDetail> list = comments.computeIfAbsent(news.getNewsId(), k -> new ArrayList<>());
        List<Long> collected = favourites.computeIfAbsent(s.user.userId, k -> new ArrayList<>());
        switch (req.getActionType()) {
            case DELETE_COMMENT:
                NewsCommentDetail comment = comment(list, req.getExtraId());
                if (comment.getCreator().getUserId() != s.user.userId) {
                    throw new ApiError(RetCode.RetCode_NoPermission, "只能删除自己的评论");
                }
                list.remove(comment);
                news.setCommentCount(list.size());
                break;
            case LIKE:
                likesOf(comment(list, req.getExtraId())).add(s.user.userId);
                break;
            case UNLIKE:
                likesOf(comment(list, req.getExtraId())).remove(s.user.userId);
                break;
            case COLLECT:
                collected.remove(news.getNewsId());
                collected.add(news.getNewsId());
                break;
            case UNCOLLECT:
                collected.remove(news.getNewsId());
                break;
            default:
                throw new ApiError(RetCode.RetCode_ReqParamError, "不支持的操作");
        }
        return new PostNewsActionRsp();
    }

    PostQuestionRsp question(Call c) throws Exception {
        PostQuestionReq req = c.read(new PostQuestionReq());
        c.user();
        questions.add(req.getQuestion());
        return new PostQuestionRsp();
    }
}
