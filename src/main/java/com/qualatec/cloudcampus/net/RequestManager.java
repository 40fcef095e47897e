/*
 * Holds the app's single Volley request queue, backed by an OkHttp client, and offers one method
 * per server API call. Methods come in two styles. Callback methods wrap their arguments in an
 * ApiRequest subclass and pass it to sendThrift, which either queues a ByteArrayRequest or, when
 * the request asks to skip decryption, answers locally. Observable methods call execute() on the
 * request and cast the emitted item to the expected Thrift response type. Requests queued without
 * an explicit tag are tagged with the current user's id, and that tag is what
 * cancelCurrentUserRequests and switchUser use to drop the user's pending work.
 */
package com.qualatec.cloudcampus.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.OkHttpClient;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.net.http.ByteArrayRequest;
import com.qualatec.cloudcampus.net.http.OkHttpStack;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.net.packet.ThriftSerializer;
import com.qualatec.cloudcampus.net.request.AdoptAnswerRequest;
import com.qualatec.cloudcampus.net.request.ChangeUserInfoRequest;
import com.qualatec.cloudcampus.net.request.CheckConfigUpdateRequest;
import com.qualatec.cloudcampus.net.request.CheckVersionUpdateRequest;
import com.qualatec.cloudcampus.net.request.ClearCountRequest;
import com.qualatec.cloudcampus.net.request.ConfirmSchoolNoticeRequest;
import com.qualatec.cloudcampus.net.request.DelAmusementRequest;
import com.qualatec.cloudcampus.net.request.DelHomeworkRequest;
import com.qualatec.cloudcampus.net.request.DelNoticeRequest;
import com.qualatec.cloudcampus.net.request.DelSchoolNoticeRequest;
import com.qualatec.cloudcampus.net.request.ExchangeScaleRequest;
import com.qualatec.cloudcampus.net.request.ExchangeUserCreditRequest;
import com.qualatec.cloudcampus.net.request.GetAddressBookRequest;
import com.qualatec.cloudcampus.net.request.GetAmusementRequest;
import com.qualatec.cloudcampus.net.request.GetAmusementStatisticsRequest;
import com.qualatec.cloudcampus.net.request.GetAppConfigRequest;
import com.qualatec.cloudcampus.net.request.GetAreaCodeRequest;
import com.qualatec.cloudcampus.net.request.GetBannerListRequest;
import com.qualatec.cloudcampus.net.request.GetBehaviorCountListRequest;
import com.qualatec.cloudcampus.net.request.GetBehaviorCountRequest;
import com.qualatec.cloudcampus.net.request.GetClassListRequest;
import com.qualatec.cloudcampus.net.request.GetClassMemberRequest;
import com.qualatec.cloudcampus.net.request.GetCommentListRequest;
import com.qualatec.cloudcampus.net.request.GetFavoriteListRequest;
import com.qualatec.cloudcampus.net.request.GetFeedListRequest;
import com.qualatec.cloudcampus.net.request.GetFeedRequest;
import com.qualatec.cloudcampus.net.request.GetGradeListRequest;
import com.qualatec.cloudcampus.net.request.GetHeadlineNewsRequest;
import com.qualatec.cloudcampus.net.request.GetHomeWorkFeedBackByClassRequest;
import com.qualatec.cloudcampus.net.request.GetHomeworkCheckFeedbackRequest;
import com.qualatec.cloudcampus.net.request.GetHomeworkCountListRequest;
import com.qualatec.cloudcampus.net.request.GetHomeworkCountRequest;
import com.qualatec.cloudcampus.net.request.GetHomeworkDetailRequest;
import com.qualatec.cloudcampus.net.request.GetHomeworkListRequest;
import com.qualatec.cloudcampus.net.request.GetHomeworkReviewListRequest;
import com.qualatec.cloudcampus.net.request.GetIMSigRequest;
import com.qualatec.cloudcampus.net.request.GetLearningAnalysisListRequest;
import com.qualatec.cloudcampus.net.request.GetLearningAnalysisRequest;
import com.qualatec.cloudcampus.net.request.GetLessonRequest;
import com.qualatec.cloudcampus.net.request.GetMainPluginModuleListRequest;
import com.qualatec.cloudcampus.net.request.GetMyAmusementListRequest;
import com.qualatec.cloudcampus.net.request.GetMyFeedListRequest;
import com.qualatec.cloudcampus.net.request.GetNewsCategoryListRequest;
import com.qualatec.cloudcampus.net.request.GetNewsCommentListRequest;
import com.qualatec.cloudcampus.net.request.GetNewsDetailRequest;
import com.qualatec.cloudcampus.net.request.GetNewsListPageRequest;
import com.qualatec.cloudcampus.net.request.GetNewsTop10Request;
import com.qualatec.cloudcampus.net.request.GetNoticeCheckFeedbackRequest;
import com.qualatec.cloudcampus.net.request.GetNoticeListByAppRequest;
import com.qualatec.cloudcampus.net.request.GetPaperRequest;
import com.qualatec.cloudcampus.net.request.GetPerformanceReportConfigRequest;
import com.qualatec.cloudcampus.net.request.GetPerformanceReportRequest;
import com.qualatec.cloudcampus.net.request.GetPerformanceReportWithSubjectRequest;
import com.qualatec.cloudcampus.net.request.GetPreNoticeListRequest;
import com.qualatec.cloudcampus.net.request.GetReceiverListRequest;
import com.qualatec.cloudcampus.net.request.GetReviewSubjectListRequest;
import com.qualatec.cloudcampus.net.request.GetSchoolListRequest;
import com.qualatec.cloudcampus.net.request.GetSchoolNoticeFeedBackRequest;
import com.qualatec.cloudcampus.net.request.GetSchoolTeacherCreditRankRequest;
import com.qualatec.cloudcampus.net.request.GetSplashScreenListRequest;
import com.qualatec.cloudcampus.net.request.GetSystemNoticeRequest;
import com.qualatec.cloudcampus.net.request.GetTeacherInfoRequest;
import com.qualatec.cloudcampus.net.request.GetUserCreditOperationListRequest;
import com.qualatec.cloudcampus.net.request.GetUserInfoRequest;
import com.qualatec.cloudcampus.net.request.GetUserProfileInfoRequest;
import com.qualatec.cloudcampus.net.request.GetUserProfilePluginListRequest;
import com.qualatec.cloudcampus.net.request.GetYkCategoryListRequest;
import com.qualatec.cloudcampus.net.request.GetYkCourseListRequest;
import com.qualatec.cloudcampus.net.request.GetYkCoursePluginListRequest;
import com.qualatec.cloudcampus.net.request.GetYkCourseSearchRequest;
import com.qualatec.cloudcampus.net.request.GetYkModuleListRequest;
import com.qualatec.cloudcampus.net.request.GetYkUserInfoRequest;
import com.qualatec.cloudcampus.net.request.LoginRequest;
import com.qualatec.cloudcampus.net.request.ModifyAmusementRequest;
import com.qualatec.cloudcampus.net.request.ModifyMemberRequest;
import com.qualatec.cloudcampus.net.request.ModifyUserInfoRequest;
import com.qualatec.cloudcampus.net.request.PostAmusementRequest;
import com.qualatec.cloudcampus.net.request.PostAnswerFeedbackRequest;
import com.qualatec.cloudcampus.net.request.PostCommentRequest;
import com.qualatec.cloudcampus.net.request.PostFeedActionRequest;
import com.qualatec.cloudcampus.net.request.PostFeedReportRequest;
import com.qualatec.cloudcampus.net.request.PostFeedRequest;
import com.qualatec.cloudcampus.net.request.PostHomeworkRequest;
import com.qualatec.cloudcampus.net.request.PostNewsActionRequest;
import com.qualatec.cloudcampus.net.request.PostNoticeFeedRequest;
import com.qualatec.cloudcampus.net.request.PostOAActionRequest;
import com.qualatec.cloudcampus.net.request.PostPaperFeedbackRequest;
import com.qualatec.cloudcampus.net.request.PostQuestionRequest;
import com.qualatec.cloudcampus.net.request.PostSchoolNoticeRequest;
import com.qualatec.cloudcampus.net.request.PostSchoolPortalRequest;
import com.qualatec.cloudcampus.net.request.PostWriteCommentRequest;
import com.qualatec.cloudcampus.net.request.PublishHomeworkRequest;
import com.qualatec.cloudcampus.net.request.RecordPerformanceReportRequest;
import com.qualatec.cloudcampus.net.request.RefuseAnswerRequest;
import com.qualatec.cloudcampus.net.request.RegistMemberRequest;
import com.qualatec.cloudcampus.net.request.ReportEventRequest;
import com.qualatec.cloudcampus.net.request.ReportEventsRequest;
import com.qualatec.cloudcampus.net.request.ReportPushInfoRequest;
import com.qualatec.cloudcampus.net.request.SendShortMsgToNewNumberRequest;
import com.qualatec.cloudcampus.net.request.SwitchUserRequest;
import com.qualatec.cloudcampus.net.request.SyncCountRequest;
import com.qualatec.thrift.analysis.ReportEvent;
import com.qualatec.thrift.analysis.ReportEventsRsp;
import com.qualatec.thrift.cloudcampus.AmusementInfo;
import com.qualatec.thrift.cloudcampus.Audio;
import com.qualatec.thrift.cloudcampus.CheckConfigUpdateRsp;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.cloudcampus.ConfirmSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.DelAmusementRsp;
import com.qualatec.thrift.cloudcampus.ExchangeScaleRsp;
import com.qualatec.thrift.cloudcampus.ExchangeUserCreditRsp;
import com.qualatec.thrift.cloudcampus.FeedAction;
import com.qualatec.thrift.cloudcampus.GetAddressBookRsp;
import com.qualatec.thrift.cloudcampus.GetAmusementRsp;
import com.qualatec.thrift.cloudcampus.GetAppConfigRsp;
import com.qualatec.thrift.cloudcampus.GetBannerListRsp;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountListRsp;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountRsp;
import com.qualatec.thrift.cloudcampus.GetClassListRsp;
import com.qualatec.thrift.cloudcampus.GetCommentListRsp;
import com.qualatec.thrift.cloudcampus.GetFeedListRsp;
import com.qualatec.thrift.cloudcampus.GetHeadlineNewsRsp;
import com.qualatec.thrift.cloudcampus.GetHomeWorkFeedBackByClassRsp;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountListRsp;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountRsp;
import com.qualatec.thrift.cloudcampus.GetHomeworkListRsp;
import com.qualatec.thrift.cloudcampus.GetIMSigRsp;
import com.qualatec.thrift.cloudcampus.GetMyAmusementListRsp;
import com.qualatec.thrift.cloudcampus.GetNewsCommentListRsp;
import com.qualatec.thrift.cloudcampus.GetNewsDetailRsp;
import com.qualatec.thrift.cloudcampus.GetNewsListPageRsp;
import com.qualatec.thrift.cloudcampus.GetNewsTop10Rsp;
import com.qualatec.thrift.cloudcampus.GetNoticeListByAPPRsp;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigRsp;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportRsp;
import com.qualatec.thrift.cloudcampus.GetPreNoticeListRsp;
import com.qualatec.thrift.cloudcampus.GetReceiverListRsp;
import com.qualatec.thrift.cloudcampus.GetSchoolNoticeFeedBackRsp;
import com.qualatec.thrift.cloudcampus.GetSchoolTeacherCreditRankRsp;
import com.qualatec.thrift.cloudcampus.GetSystemNoticeRsp;
import com.qualatec.thrift.cloudcampus.GetUserCreditOperationListRsp;
import com.qualatec.thrift.cloudcampus.GetUserInfoRsp;
import com.qualatec.thrift.cloudcampus.GetUserProfileInfoRsp;
import com.qualatec.thrift.cloudcampus.GetYKCourseListRsp;
import com.qualatec.thrift.cloudcampus.GetYKCourseSearchRsp;
import com.qualatec.thrift.cloudcampus.GetYKModuleListRsp;
import com.qualatec.thrift.cloudcampus.GetYKUserInfoRsp;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.ModifyAmusementRsp;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoRsp;
import com.qualatec.thrift.cloudcampus.NoticeConfirmState;
import com.qualatec.thrift.cloudcampus.NoticePageContext;
import com.qualatec.thrift.cloudcampus.NoticeScope;
import com.qualatec.thrift.cloudcampus.PerformanceReportRecord;
import com.qualatec.thrift.cloudcampus.PostAmusementRsp;
import com.qualatec.thrift.cloudcampus.PostCommentRsp;
import com.qualatec.thrift.cloudcampus.PostFeedActionRsp;
import com.qualatec.thrift.cloudcampus.PostFeedReportRsp;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;
import com.qualatec.thrift.cloudcampus.PostNewsActionRsp;
import com.qualatec.thrift.cloudcampus.PostQuestionRsp;
import com.qualatec.thrift.cloudcampus.PostSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.PostSchoolPortalRsp;
import com.qualatec.thrift.cloudcampus.PostWriteCommentRsp;
import com.qualatec.thrift.cloudcampus.RecordPerformanceReportRsp;
import com.qualatec.thrift.cloudcampus.ReportEventRsp;
import com.qualatec.thrift.cloudcampus.SchoolPortal;
import com.qualatec.thrift.cloudcampus.SendShortMsgToNewNumberRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.cloudcampus.SwitchUserRsp;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.cloudcampus.UserInfoField;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CheckVersionUpdateRsp;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.Gender;
import com.qualatec.thrift.common.RetCode;
import com.qualatec.thrift.common.Result;
import com.qualatec.thrift.homeworkcheck.AdoptAnswerRsp;
import com.qualatec.thrift.homeworkcheck.GetHomeworkDetailRsp;
import com.qualatec.thrift.homeworkcheck.GetHomeworkReviewListRsp;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisListRsp;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisRsp;
import com.qualatec.thrift.homeworkcheck.GetPaperRsp;
import com.qualatec.thrift.homeworkcheck.GetReviewSubjectListRsp;
import com.qualatec.thrift.homeworkcheck.GetTeacherInfoRsp;
import com.qualatec.thrift.homeworkcheck.PageData;
import com.qualatec.thrift.homeworkcheck.PostAnswerFeedbackRsp;
import com.qualatec.thrift.homeworkcheck.PostHomeworkRsp;
import com.qualatec.thrift.homeworkcheck.PostPaperFeedbackRsp;
import com.qualatec.thrift.homeworkcheck.RefuseAnswerRsp;
import com.qualatec.thrift.openReg.ClassMember;
import com.qualatec.thrift.openReg.GetAreaCodeRsp;
import com.qualatec.thrift.openReg.GetClassMemberRsp;
import com.qualatec.thrift.openReg.GetGradeListRsp;
import com.qualatec.thrift.openReg.GetLessonRsp;
import com.qualatec.thrift.openReg.GetSchoolListRsp;
import com.qualatec.thrift.openReg.ModifyMemberRsp;
import com.qualatec.thrift.openReg.RegistMemberRsp;
import com.qualatec.thrift.openReg.ReviewAction;
import com.qualatec.thrift.plugin.ClearCountRsp;
import com.qualatec.thrift.plugin.GetMainPluginModuleListRsp;
import com.qualatec.thrift.plugin.GetNewsCategoryListRsp;
import com.qualatec.thrift.plugin.GetUserProfilePluginListRsp;
import com.qualatec.thrift.plugin.GetYKCategoryListRsp;
import com.qualatec.thrift.plugin.GetYKCoursePluginListRsp;
import com.qualatec.thrift.plugin.SyncCountRsp;
import com.qualatec.thrift.splashscreen.GetSplashScreenListRsp;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;

import rx.Observable;

public class RequestManager {

	/**
	 * Lazily created by getInstance under the class lock; the first call also builds the shared
	 * queue as a side effect of the constructor.
	 */
	private static RequestManager instance = null;
	/**
	 * Static, but assigned only in the private constructor. addRequest, sendThrift and
	 * addRequestWithTag all dereference it, so they throw NullPointerException if they run before
	 * the first getInstance call.
	 */
	private static RequestQueue requestQueue;

	/**
	 * Callback type for the non-Rx methods; T is bounded by TBase so a typed callback gets a
	 * Thrift response object. This class never invokes it itself: it only passes the callback into
	 * each request object's constructor.
	 */
	public interface ResponseCallback<T extends TBase> {
		void onResponse(T response);
		/**
		 * Failure path, carrying a message and a numeric code instead of a response object.
		 */
		void onErrorResponse(String responseMsg, int responseCode);
	}

	/**
	 * Builds the OkHttp client first so the debug interceptor is already attached when OkHttpStack
	 * wraps it. Adding the interceptor after the stack was built would depend on the client
	 * reading its list later.
	 */
	private RequestManager() {
		OkHttpClient client = new OkHttpClient();
		// Stetho network inspection is attached only in debuggable builds, so other builds send
		// through a plain OkHttp client.
		if (DebugHelper.isAppDebuggable()) {
			client.networkInterceptors().add(new StethoInterceptor());
		}
		// Volley.newRequestQueue creates and starts the queue's dispatch threads right away, using
		// the application context from MainApplication. Requests can therefore be added as soon as
		// the constructor returns.
		requestQueue = Volley.newRequestQueue(MainApplication.getApplication(), new OkHttpStack(client));
	}

	/**
	 * Double-checked locking. The outer check skips the lock once the instance exists. The inner
	 * check stops two threads that both saw null from each building a client and replacing the
	 * static queue.
	 */
	public static RequestManager getInstance() {
		if (null == instance) {
			synchronized (RequestManager.class) {
				if (null == instance) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Adds a ready-made Volley request unchanged. No user-id tag is set here, so
	 * cancelCurrentUserRequests does not reach this request unless the caller gave it that tag
	 * itself.
	 */
	public static void addRequest(Request request) {
		requestQueue.add(request);
	}

	/**
	 * Path used by every callback-style method in this class. It passes no listeners and no tag,
	 * so a queued request ends up tagged with the current user's id by addRequestWithTag.
	 */
	private static void sendThrift(ApiRequest thriftPostRequest) {
		// A request that asks to skip decryption never reaches the network. With the null listener
		// passed here, deliverMockResponse returns without building anything, so no bytes are
		// produced for it on this path.
		if (thriftPostRequest.shouldSkipDecryption()) {
			deliverMockResponse(thriftPostRequest, null, null);
		} else {
			// Wraps the Thrift request in a Volley request so the queue can send it; the
			// one-argument constructor is used because this path has no byte listeners.
			ByteArrayRequest byteArrayRequest = new ByteArrayRequest(thriftPostRequest);
			addRequestWithTag(byteArrayRequest, null);
		}
	}

	/**
	 * Public variant of sendThrift that lets the caller receive the raw response bytes and choose
	 * the cancellation tag. A null or empty tag falls back to the current user's id in
	 * addRequestWithTag, so only a non-empty tag keeps the request out of
	 * cancelCurrentUserRequests.
	 */
	public static void sendThriftWithTag(ApiRequest thriftPostRequest, Response.Listener<byte[]> listener,
			Response.ErrorListener errorListener, String tag) {
		if (thriftPostRequest.shouldSkipDecryption()) {
			// When a listener is given, the local answer is delivered synchronously on the calling
			// thread, before this method returns, and not later through the queue.
			deliverMockResponse(thriftPostRequest, listener, errorListener);
		} else {
			addRequestWithTag(new ByteArrayRequest(thriftPostRequest, listener, errorListener), tag);
		}
	}

	// Answers locally with the request's default result instead of going to the network.
	private static void deliverMockResponse(ApiRequest thriftPostRequest, Response.Listener<byte[]> listener,
			Response.ErrorListener errorListener) {
		// With no listener there is nobody to hand bytes to, so no envelope is built and nothing
		// happens.
		if (null != listener) {
			// Fills the common Thrift Response envelope with a header, a body and a result, then
			// serializes the whole envelope. The listener therefore receives bytes in the same
			// envelope format it decodes for queued requests.
			com.qualatec.thrift.common.Response response = new com.qualatec.thrift.common.Response();
			response.header = thriftPostRequest.buildDefaultHeader();
			// The body is the request's own default result, serialized on its own and stored as
			// the envelope's body field. Decoding therefore takes two steps: first the envelope,
			// then the body.
			response.body = ThriftSerializer.serialize(thriftPostRequest.getDefaultResult());
			// The result is fixed to RetCode_Ok with the text "mock ok", so a listener checking
			// the code treats this local answer as a success.
			response.result = new Result(RetCode.RetCode_Ok, "mock ok");
			// array() takes the raw bytes of the serialized envelope, matching the byte[] type the
			// Response.Listener expects.
			listener.onResponse(ThriftSerializer.serialize(response).array());
		}
	}

	// Requests without a tag are tagged with the current user's id.
	private static void addRequestWithTag(Request request, String tag) {
		// When CollectionUtils.isNotEmpty reports the tag as empty, the tag becomes the current
		// user id read from AccountManager at enqueue time. Example: user id 42 yields the tag
		// "42". If the account later changes, requests queued earlier keep "42", and only
		// cancelRequestsByTag("42") reaches them.
		request.setTag(!CollectionUtils.isNotEmpty(tag) ? String.valueOf(AccountManager.getInstance().getUserId()) : tag);
		requestQueue.add(request);
	}

	/**
	 * Cancels requests whose tag equals the current user id as a string. That covers everything
	 * queued through sendThrift, plus sendThriftWithTag calls made with an empty tag while this
	 * user was current.
	 */
	public void cancelCurrentUserRequests() {
		cancelRequestsByTag(String.valueOf(AccountManager.getInstance().getUserId()));
	}

	/**
	 * Volley's cancelAll matches tags with equals and rejects a null tag with
	 * IllegalArgumentException, so callers must pass a non-null string. Requests whose response
	 * was already delivered are unaffected.
	 */
	public void cancelRequestsByTag(String tag) {
		requestQueue.cancelAll(tag);
	}

	/**
	 * The tag argument goes into the LoginRequest object itself. sendThrift passes a null queue
	 * tag, so the Volley request is still tagged with the current user id.
	 */
	public void login(ResponseCallback callback, String roleId, String name, String id, String avatarUrl, String tag) {
		sendThrift(new LoginRequest(callback, roleId, name, id, avatarUrl, tag));
	}

	public void reportPushInfo(ResponseCallback callback, String clientPushType) {
		sendThrift(new ReportPushInfoRequest(callback, clientPushType));
	}

	/**
	 * The Object[] is positional, and its order matches the constructor arguments of the
	 * Observable overload below: context, class id, timestamp, direction, withTop. Here the
	 * timestamp and the direction are fixed at 0.
	 */
	public void getFeedList(ResponseCallback callback, CommonPageContext context, long classId, boolean withTop) {
		timber.log.Timber.d("get Feeds context=" + context + ", actId = " + classId);
		sendThrift(new GetFeedListRequest(callback,
				new Object[] { context, Long.valueOf(classId), Long.valueOf(0), Short.valueOf((short) 0),
						Boolean.valueOf(withTop) }));
	}

	/**
	 * dir is narrowed to short before sending, so values outside -32768..32767 wrap: 65537 becomes
	 * 1 and 32768 becomes -32768. withTop is passed as false on this path.
	 */
	public Observable<GetFeedListRsp> getFeedList(CommonPageContext context, long classId, long timeStamp, int dir) {
		timber.log.Timber.d("get Feeds context=" + context + ", actId = " + classId);
		return new GetFeedListRequest(context, Long.valueOf(classId), Long.valueOf(timeStamp), Short.valueOf((short) dir), false).execute().cast(GetFeedListRsp.class);
	}

	/**
	 * Callback form packs its values positionally as content, images, class id and class member
	 * id; keep that order when adding fields.
	 */
	public void postFeed(ResponseCallback callback, LinkText content, List<String> images, long classId,
			long classMemberId) {
		sendThrift(new PostFeedRequest(callback,
				new Object[] { content, images, Long.valueOf(classId), Long.valueOf(classMemberId) }));
	}

	/**
	 * Convenience overload that delegates with a null list of users to notify.
	 */
	public Observable<PostFeedRsp> postFeed(LinkText content, List<String> images, long fakeId, long amusementId, int extType, Share share) {
		return postFeed(content, images, fakeId, amusementId, extType, share, null);
	}

	/**
	 * The seventh constructor slot holds the audio attachment and is null here. postAudioFeed
	 * fills that slot instead and leaves the images null.
	 */
	public Observable<PostFeedRsp> postFeed(LinkText content, List<String> images, long fakeId, long amusementId, int extType, Share share, List<Long> notifyUserIds) {
		return new PostFeedRequest(content, images, Long.valueOf(fakeId), Long.valueOf(amusementId), Integer.valueOf(extType), share, null, notifyUserIds).execute().cast(PostFeedRsp.class);
	}

	/**
	 * Voice feed: the text is wrapped in a LinkText, images are null, the fakeId slot is 0,
	 * extType is 2, and an Audio is built from the URL and the duration. The share and notify-user
	 * slots are null.
	 */
	public Observable<PostFeedRsp> postAudioFeed(String content, long amusementId, String audioUrl, int duration) {
		return new PostFeedRequest(new LinkText(content), null, Integer.valueOf(0), Long.valueOf(amusementId), Integer.valueOf(2), null, new Audio(audioUrl, duration), null).execute().cast(PostFeedRsp.class);
	}

	public Observable<PostFeedReportRsp> postFeedReport(long classId, String description) {
		return new PostFeedReportRequest(classId, description).execute().cast(PostFeedReportRsp.class);
	}

	/**
	 * The Observable methods build a request, call execute() and cast the emitted item. RxJava's
	 * cast turns an item of any other type into onError with a ClassCastException, so subscribers
	 * should handle errors even on success paths.
	 */
	public Observable<CheckVersionUpdateRsp> checkVersionUpdate() {
		return new CheckVersionUpdateRequest().execute().cast(CheckVersionUpdateRsp.class);
	}

	/**
	 * The callback form sends the context, the direction flag and a member id. The Observable form
	 * below passes a class id in the same third position.
	 */
	public void getHomeworkList(ResponseCallback callback, CommonPageContext context, boolean isUp, long memberId) {
		sendThrift(new GetHomeworkListRequest(callback,
				new Object[] { context, Boolean.valueOf(isUp), Long.valueOf(memberId) }));
	}
	
	/**
	 * Unlike the callback form, the Observable form hands isUp and classId to the constructor
	 * directly instead of packing them into an Object[].
	 */
	public Observable<GetHomeworkListRsp> getHomeworkList(CommonPageContext context, boolean isUp, long classId) {
		return new GetHomeworkListRequest(context, isUp, classId).execute().cast(GetHomeworkListRsp.class);
	}

	/**
	 * The assignee list and the isEveryBaby flag are forwarded together unchanged; this class does
	 * not check whether they are consistent with each other.
	 */
	public void publishHomework(ResponseCallback callback, String content, List<String> images, List<Long> assigneeList,
			boolean isEveryBaby) {
		sendThrift(new PublishHomeworkRequest(callback, content, images, assigneeList, Boolean.valueOf(isEveryBaby)));
	}

	public void deleteHomework(ResponseCallback callback, long feedId) {
		sendThrift(new DelHomeworkRequest(callback, Long.valueOf(feedId)));
	}

	public void getHomeworkCheckFeedback(ResponseCallback callback, long feedId, long baseClassMemberId) {
		sendThrift(new GetHomeworkCheckFeedbackRequest(callback, Long.valueOf(feedId), Long.valueOf(baseClassMemberId)));
	}

	public Observable<GetHomeworkCountRsp> getHomeworkCount() {
		return new GetHomeworkCountRequest().execute().cast(GetHomeworkCountRsp.class);
	}

	public Observable<GetBehaviorCountRsp> getBehaviorCount() {
		return new GetBehaviorCountRequest().execute().cast(GetBehaviorCountRsp.class);
	}

	public Observable<GetBehaviorCountListRsp> getBehaviorCountList() {
		return new GetBehaviorCountListRequest().execute().cast(GetBehaviorCountListRsp.class);
	}

	public Observable<GetPerformanceReportRsp> getPerformanceReport(long timestamp) {
		return new GetPerformanceReportRequest(Long.valueOf(timestamp)).execute().cast(GetPerformanceReportRsp.class);
	}

	public void postOAAction(ResponseCallback callback, NoticeConfirmState confirmState, long oaId) {
		sendThrift(new PostOAActionRequest(callback, confirmState, Long.valueOf(oaId)));
	}

	public void delNotice(ResponseCallback callback, long oaId, boolean isBurn) {
		sendThrift(new DelNoticeRequest(callback, Long.valueOf(oaId), Boolean.valueOf(isBurn)));
	}

	public void postNoticeFeed(ResponseCallback callback, String documentName, List<String> images,
			List<Long> assigneeList, boolean isEveryBaby, long oaId) {
		sendThrift(new PostNoticeFeedRequest(callback, documentName, images, assigneeList, Boolean.valueOf(isEveryBaby),
				Long.valueOf(oaId)));
	}

	/**
	 * Both ids are boxed as Long and sent in the order notice id, then user id.
	 */
	public void getNoticeCheckFeedback(ResponseCallback callback, long id, long userId) {
		sendThrift(new GetNoticeCheckFeedbackRequest(callback, Long.valueOf(id), Long.valueOf(userId)));
	}

	/**
	 * Observable variant of postComment. The callback overload below sends the same three values,
	 * packed as an Object[].
	 */
	public Observable<PostCommentRsp> postComment(long actId, LinkText content, UserInfo atUser) {
		return new PostCommentRequest(actId, content, atUser).execute().cast(PostCommentRsp.class);
	}
	
	/**
	 * The positional order is id, content, at-user, the same as the Observable overload's
	 * constructor arguments; atUser may be null and is forwarded as is.
	 */
	public void postComment(ResponseCallback callback, long relatedActId, LinkText content, UserInfo atUser) {
		sendThrift(new PostCommentRequest(callback, new Object[] { Long.valueOf(relatedActId), content, atUser }));
	}

	/**
	 * feedId is already a boxed Long and is passed unchanged, so a null reaches the request object
	 * without being checked here.
	 */
	public void postFeedAction(ResponseCallback callback, FeedAction feedAction, Long feedId) {
		sendThrift(new PostFeedActionRequest(callback, new Object[] { feedAction, feedId }));
	}

	public Observable<PostFeedActionRsp> postFeedAction(FeedAction feedAction, Long feedId) {
		return new PostFeedActionRequest(feedAction, feedId).execute().cast(PostFeedActionRsp.class);
	}
	
	public void getFavoriteList(ResponseCallback callback, CommonPageContext context, long timestamp) {
		sendThrift(new GetFavoriteListRequest(callback, context, Long.valueOf(timestamp)));
	}

	public Observable<GetUserProfilePluginListRsp> getUserProfilePluginList() {
		return new GetUserProfilePluginListRequest().execute().cast(GetUserProfilePluginListRsp.class);
	}

	public void getMyFeedList(ResponseCallback callback, CommonPageContext context) {
		sendThrift(new GetMyFeedListRequest(callback, context));
	}

	public Observable<GetClassListRsp> getClassList() {
		return new GetClassListRequest().execute().cast(GetClassListRsp.class);
	}

	/**
	 * All three arguments are boxed types that may be null. They are sent positionally as
	 * timestamp, subject type, page context.
	 */
	public void getPerformanceReportWithSubject(ResponseCallback callback, Long timestamp, Byte subjectType,
			CommonPageContext context) {
		sendThrift(new GetPerformanceReportWithSubjectRequest(callback, new Object[] { timestamp, subjectType, context }));
	}

	public void changeUserInfo(ResponseCallback callback, UserInfoField filed, String name, String headImageUrl,
			Long baseClassMemberId, String domain, String school) {
		sendThrift(new ChangeUserInfoRequest(callback, filed, name, headImageUrl, baseClassMemberId, domain, school));
	}

	public Observable<GetPerformanceReportConfigRsp> getPerformanceReportConfig() {
		return new GetPerformanceReportConfigRequest().execute().cast(GetPerformanceReportConfigRsp.class);
	}

	public void getFeed(ResponseCallback callback, long feedId) {
		sendThrift(new GetFeedRequest(callback, Long.valueOf(feedId)));
	}

	public void recordPerformanceReport(ResponseCallback<RecordPerformanceReportRsp> callback,
			List<PerformanceReportRecord> records) {
		sendThrift(new RecordPerformanceReportRequest(callback, records));
	}

	public void clearCount(ResponseCallback<ClearCountRsp> callback, String paramsCode) {
		sendThrift(new ClearCountRequest(callback, paramsCode));
	}

	public Observable<SyncCountRsp> syncCount() {
		return new SyncCountRequest().execute().cast(SyncCountRsp.class);
	}

	/**
	 * The ids and both paging flags are boxed and passed in declaration order; the typed callback
	 * receives GetMyAmusementListRsp.
	 */
	public void getMyAmusementList(ResponseCallback<GetMyAmusementListRsp> callback, CommonPageContext context,
			long lastId, long studentID, boolean isRequestMore, boolean isPullUp) {
		sendThrift(new GetMyAmusementListRequest(callback, context, Long.valueOf(lastId), Long.valueOf(studentID),
				Boolean.valueOf(isRequestMore), Boolean.valueOf(isPullUp)));
	}

	public void getAmusementStatistics(ResponseCallback callback, CommonPageContext context) {
		sendThrift(new GetAmusementStatisticsRequest(callback, context));
	}

	/**
	 * Order matters here. The current user's pending requests are cancelled first, so their
	 * responses are not delivered after the switch. The switch request is queued afterwards, so
	 * the cancel does not remove it, even though it is tagged with the same old-user id.
	 */
	public void switchUser(ResponseCallback<SwitchUserRsp> callback, long baseClassMemberId) {
		cancelCurrentUserRequests();
		sendThrift(new SwitchUserRequest(callback, Long.valueOf(baseClassMemberId)));
	}

	public Observable<GetUserInfoRsp> getUserInfo() {
		return new GetUserInfoRequest().execute().cast(GetUserInfoRsp.class);
	}

	public Observable<ReportEventsRsp> reportEvents(List<ReportEvent> events) {
		return new ReportEventsRequest(events).execute().cast(ReportEventsRsp.class);
	}

	public Observable<GetAddressBookRsp> getAddressBook() {
		return new GetAddressBookRequest().execute().cast(GetAddressBookRsp.class);
	}

	public Observable<GetSplashScreenListRsp> getSplashScreenList() {
		return new GetSplashScreenListRequest().execute().cast(GetSplashScreenListRsp.class);
	}

	public Observable<GetReceiverListRsp> getReceiverList() {
		return new GetReceiverListRequest().execute().cast(GetReceiverListRsp.class);
	}

	public void checkConfigUpdate(ResponseCallback<CheckConfigUpdateRsp> callback, List<ConfigStatus> configStatus) {
		sendThrift(new CheckConfigUpdateRequest(callback, configStatus));
	}

	public void getUserCreditOperationList(ResponseCallback<GetUserCreditOperationListRsp> callback,
			CommonPageContext context) {
		sendThrift(new GetUserCreditOperationListRequest(callback, context));
	}

	/**
	 * creditNum is boxed as Long and sent without any range check here.
	 */
	public void exchangeUserCredit(ResponseCallback<ExchangeUserCreditRsp> callback, long creditNum) {
		sendThrift(new ExchangeUserCreditRequest(callback, Long.valueOf(creditNum)));
	}

	public void exchangeScale(ResponseCallback<ExchangeScaleRsp> callback) {
		sendThrift(new ExchangeScaleRequest(callback));
	}

	/**
	 * Apart from the mask, the values are sent positionally in parameter order, with foreignFamily
	 * boxed as Boolean.
	 */
	public void modifyUserInfo(ResponseCallback<ModifyUserInfoRsp> callback, long userinfoMask, long userId,
			String openRegId, String name, Gender gender, String phone, String portrait, String familyLocation,
			boolean foreignFamily, String originPhone) {
		// userinfoMask is treated as a bit position, not a mask: the value sent is 1 << position,
		// computed as an int and then widened to Long. Position 3 sends 8, and 31 sends
		// -2147483648. Java uses only the low five bits of an int shift count, so 33 sends 2.
		sendThrift(new ModifyUserInfoRequest(callback, new Object[] {
				Long.valueOf(1 << (int) userinfoMask), Long.valueOf(userId), openRegId, name, gender, phone, portrait,
				familyLocation, Boolean.valueOf(foreignFamily), originPhone }));
	}

	public Observable<GetYKCoursePluginListRsp> getYKCoursePluginList() {
		return new GetYkCoursePluginListRequest().execute().cast(GetYKCoursePluginListRsp.class);
	}

	public void sendShortMsgToNewNumber(ResponseCallback<SendShortMsgToNewNumberRsp> callback, String newPhone) {
		sendThrift(new SendShortMsgToNewNumberRequest(callback, newPhone));
	}

	public void confirmSchoolNotice(ResponseCallback<ConfirmSchoolNoticeRsp> callback, long oaId) {
		sendThrift(new ConfirmSchoolNoticeRequest(callback, Long.valueOf(oaId)));
	}

	public void getSchoolNoticeFeedBack(ResponseCallback<GetSchoolNoticeFeedBackRsp> callback, long oaId) {
		sendThrift(new GetSchoolNoticeFeedBackRequest(callback, Long.valueOf(oaId)));
	}

	/**
	 * Same shape as delNotice, but it builds the school-notice request class.
	 */
	public void delSchoolNotice(ResponseCallback callback, long oaId, boolean isBurn) {
		sendThrift(new DelSchoolNoticeRequest(callback, Long.valueOf(oaId), Boolean.valueOf(isBurn)));
	}

	/**
	 * The scope and both receiver lists are forwarded as given, along with the boxed burn flag and
	 * class id; nothing here combines or validates them.
	 */
	public void postSchoolNotice(ResponseCallback<PostSchoolNoticeRsp> callback, String noticeTitle, boolean isBurn, NoticeScope receiverScope, List<String> contentAttachment,
			List<Long> specificReceiver, List<Long> exceptionReceiver, long classId) {
		sendThrift(new PostSchoolNoticeRequest(callback, noticeTitle, Boolean.valueOf(isBurn), receiverScope,
				contentAttachment, specificReceiver, exceptionReceiver, Long.valueOf(classId)));
	}

	public Observable<GetNoticeListByAPPRsp> getNoticeListByApp(NoticePageContext context, boolean isAppend) {
		return new GetNoticeListByAppRequest(context, Boolean.valueOf(isAppend)).execute().cast(GetNoticeListByAPPRsp.class);
	}

	public Observable<GetPreNoticeListRsp> getPreNoticeList(CommonPageContext context) {
		return new GetPreNoticeListRequest(context).execute().cast(GetPreNoticeListRsp.class);
	}

	public void getUserProfileInfo(ResponseCallback<GetUserProfileInfoRsp> callback, long baseClassMemberId) {
		sendThrift(new GetUserProfileInfoRequest(callback, Long.valueOf(baseClassMemberId)));
	}

	/**
	 * paramsCode is forwarded unchanged; clearCount above takes a parameter of the same name.
	 */
	public Observable<GetHomeworkCountListRsp> getHomeworkCountList(String paramsCode) {
		return new GetHomeworkCountListRequest(paramsCode).execute().cast(GetHomeworkCountListRsp.class);
	}

	public Observable getSchoolTeacherCreditRank() {
		return new GetSchoolTeacherCreditRankRequest().execute().cast(GetSchoolTeacherCreditRankRsp.class);
	}

	public Observable<GetHomeWorkFeedBackByClassRsp> getHomeWorkFeedBackByClass(long homeworkActId, long classId) {
		return new GetHomeWorkFeedBackByClassRequest(Long.valueOf(homeworkActId), Long.valueOf(classId)).execute().cast(GetHomeWorkFeedBackByClassRsp.class);
	}

	/**
	 * The slots are boxed to different types: context, Short classify, Integer classId, Long
	 * newsId. Keep each boxed type when editing, because the array carries no type information.
	 */
	public void getNewsListPage(ResponseCallback<GetNewsListPageRsp> callback,CommonPageContext context, short classify, int classId, long newsId) {
		sendThrift(new GetNewsListPageRequest(callback,new Object[] {context,Short.valueOf(classify),Integer.valueOf(classId),Long.valueOf(newsId)}));
	}

	/**
	 * Callback overload of getYKCategoryList. It builds the same request class as the no-argument
	 * Observable overload further down, with a class member id.
	 */
	public void getYKCategoryList(ResponseCallback<GetYKModuleListRsp> callback, long baseClassMemberId) {
		sendThrift(new GetYkCategoryListRequest(callback, Long.valueOf(baseClassMemberId)));
	}

	public void getYKModuleList(ResponseCallback<GetYKModuleListRsp> callback, long baseClassMemberId) {
		sendThrift(new GetYkModuleListRequest(callback, Long.valueOf(baseClassMemberId)));
	}

	public Observable<PostWriteCommentRsp> postWriteComment(long newId,String content, boolean isPostFeed,long classId){
		return new PostWriteCommentRequest(Long.valueOf(newId),content,Boolean.valueOf(isPostFeed),Long.valueOf(classId)).execute().cast(PostWriteCommentRsp.class);
	}

	public Observable<PostNewsActionRsp> postNewsAction(long newId, short actionType, long baseClassMemberId) {
		return new PostNewsActionRequest(Long.valueOf(newId),Short.valueOf(actionType), Long.valueOf(baseClassMemberId)).execute().cast(PostNewsActionRsp.class);
	}

	public Observable<PostQuestionRsp> postQuestion(String question) {
		return new PostQuestionRequest(question).execute().cast(PostQuestionRsp.class);
	}

	/**
	 * newId and classify are handed to the constructor unboxed, together with the page context.
	 */
	public Observable<GetNewsCommentListRsp> getNewsCommentList(CommonPageContext context,long newId,short classify) {
		return new GetNewsCommentListRequest(context,newId,classify).execute().cast(GetNewsCommentListRsp.class);
	}

	public Observable<GetSystemNoticeRsp> getSystemNotice() {
		return new GetSystemNoticeRequest().execute().cast(GetSystemNoticeRsp.class);
	}

	public Observable<GetAmusementRsp> getAmusement(long baseClassMemberID, long actId) {
		return new GetAmusementRequest(Long.valueOf(baseClassMemberID), Long.valueOf(actId)).execute().cast(GetAmusementRsp.class);
	}

	public Observable<GetNewsDetailRsp> getNewsDetail(long newId) {
		return new GetNewsDetailRequest(newId).execute().cast(GetNewsDetailRsp.class);
	}

	public Observable<GetBannerListRsp> getBannerList(long baseClassMemberId) {
		return new GetBannerListRequest(baseClassMemberId).execute().cast(GetBannerListRsp.class);
	}

	public Observable<GetNewsCategoryListRsp> getNewsCategoryList(boolean isParentUser) {
		return new GetNewsCategoryListRequest(Boolean.valueOf(isParentUser)).execute().cast(GetNewsCategoryListRsp.class);
	}

	/**
	 * Observable overload that takes no arguments and casts to GetYKCategoryListRsp.
	 */
	public Observable<GetYKCategoryListRsp> getYKCategoryList() {
		return new GetYkCategoryListRequest().execute().cast(GetYKCategoryListRsp.class);
	}

	public Observable<GetYKUserInfoRsp> getYKUserInfo(CommonPageContext context) { return new GetYkUserInfoRequest(context).execute().cast(GetYKUserInfoRsp.class); }

	/**
	 * Shorthand that asks for the top news with class id 0.
	 */
	public Observable<GetNewsTop10Rsp> getNewsTop10(CommonPageContext context) {
		return getNewsTop10(context, 0);
	}

	public Observable<GetNewsTop10Rsp> getNewsTop10(CommonPageContext context, int classId) {
		return new GetNewsTop10Request(context, Integer.valueOf(classId)).execute().cast(GetNewsTop10Rsp.class);
	}

	/**
	 * Sends a single event named by atom with string parameters. reportEvents above sends a list
	 * of ReportEvent objects in one request instead.
	 */
	public Observable<ReportEventRsp> reportEvent(String atom, Map<String, String> params) {
		return new ReportEventRequest(atom, params).execute().cast(ReportEventRsp.class);
	}

	public Observable<GetYKCourseListRsp> getYKCourseList(long classId, long timestamp, CommonPageContext context) {
		return new GetYkCourseListRequest(Long.valueOf(classId),Long.valueOf(timestamp),context).execute().cast(GetYKCourseListRsp.class);
	}

	public Observable<GetYKCourseSearchRsp> getYKCourseSearch(String topic, CommonPageContext context) {
		return new GetYkCourseSearchRequest(topic,context).execute().cast(GetYKCourseSearchRsp.class);
	}

	public Observable<GetTeacherInfoRsp> getTeacherInfo(long userId) {
		return new GetTeacherInfoRequest(userId).execute().cast(GetTeacherInfoRsp.class);
	}

	public Observable<PostHomeworkRsp> postHomework(List<String> attachments, long classId, String content) {
		return new PostHomeworkRequest(attachments,classId,content).execute().cast(PostHomeworkRsp.class);
	}

	public Observable<GetReviewSubjectListRsp> getReviewSubjectList() {
		return new GetReviewSubjectListRequest().execute().cast(GetReviewSubjectListRsp.class);
	}

	public Observable<PostPaperFeedbackRsp> postPaperFeedback(long homeWorkId, long classMemberId, List<Integer> answer,String comment) {
		return new PostPaperFeedbackRequest(homeWorkId,classMemberId, answer, comment).execute().cast(PostPaperFeedbackRsp.class);
	}

	public Observable<GetHomeworkDetailRsp> getHomeworkDetail(long homeWorkId) {
		return new GetHomeworkDetailRequest(homeWorkId).execute().cast(GetHomeworkDetailRsp.class);
	}

	public Observable<AdoptAnswerRsp> adoptAnswer(long homeWorkId, int amount, String comment, boolean sticker) {
		return new AdoptAnswerRequest(homeWorkId, amount, comment, sticker).execute().cast(AdoptAnswerRsp.class);
	}

	/**
	 * Both values are handed to the request unchanged.
	 */
	public Observable<RefuseAnswerRsp> refuseAnswer(long amount, String answer) {
		return new RefuseAnswerRequest( amount,  answer).execute().cast(RefuseAnswerRsp.class);
	}

	public Observable<PostAnswerFeedbackRsp> postAnswerFeedback(long pageQuestionId, List<Long> selectedItems) {
		return new PostAnswerFeedbackRequest(pageQuestionId,selectedItems).execute().cast(PostAnswerFeedbackRsp.class);
	}

	public Observable<GetPaperRsp> getPaper(long paperId) {
		return new GetPaperRequest(paperId).execute().cast(GetPaperRsp.class);
	}

	public Observable<GetHomeworkReviewListRsp> getHomeworkReviewList(PageData pageData) {
		return new GetHomeworkReviewListRequest(pageData).execute().cast(GetHomeworkReviewListRsp.class);
	}

	public Observable<GetLearningAnalysisListRsp> getLearningAnalysisList(PageData pageData) {
		return new GetLearningAnalysisListRequest(pageData).execute().cast(GetLearningAnalysisListRsp.class);
	}

	public Observable<GetLearningAnalysisRsp> getLearningAnalysis(long baseClassMemberId) {
		return new GetLearningAnalysisRequest(Long.valueOf(baseClassMemberId)).execute().cast(GetLearningAnalysisRsp.class);
	}

	public Observable<PostAmusementRsp> postAmusement(AmusementInfo amusementInfo){
		return new PostAmusementRequest(amusementInfo).execute().cast(PostAmusementRsp.class);
	}

	public Observable<DelAmusementRsp> deleteAmusement(long actId){
		return new DelAmusementRequest(actId).execute().cast(DelAmusementRsp.class);
	}

	public Observable<ModifyAmusementRsp> modifyAmusement(long actId, AmusementInfo amusementInfo){
		return new ModifyAmusementRequest(actId,amusementInfo).execute().cast(ModifyAmusementRsp.class);
	}

	public Observable<GetMainPluginModuleListRsp> getMainPluginModuleList() {
		return new GetMainPluginModuleListRequest().execute().cast(GetMainPluginModuleListRsp.class);
	}

	public Observable<GetAreaCodeRsp> getAreaCode(int areaCode, int parentCode) {
		return new GetAreaCodeRequest(areaCode, parentCode).execute().cast(GetAreaCodeRsp.class);
	}

	public Observable<GetSchoolListRsp> getSchoolList(int areaCode, String schoolName) {
		return new GetSchoolListRequest(areaCode, schoolName).execute().cast(GetSchoolListRsp.class);
	}

	/**
	 * The role, class, open id and student ids are passed together to one registration request;
	 * the student list may be empty or null and is not checked here.
	 */
	public Observable<RegistMemberRsp> registMember(long schoolId,UserRole role, long classId,String openId, List<Long> studentList) {
		return new RegistMemberRequest(schoolId, role, classId, openId, studentList).execute().cast(RegistMemberRsp.class);
	}

	public Observable<GetGradeListRsp>getGradeList(long schoolId) {
		return new GetGradeListRequest(schoolId).execute().cast(GetGradeListRsp.class);
	}

	public Observable<GetClassMemberRsp> getClassMember(long classId) {
		return new GetClassMemberRequest(classId).execute().cast(GetClassMemberRsp.class);
	}

	public Observable<GetLessonRsp> getLesson(long lessonId){
		return new GetLessonRequest(lessonId).execute().cast(GetLessonRsp.class);
	}

	/**
	 * The review action is sent together with the member id and the modified ClassMember data.
	 */
	public Observable<ModifyMemberRsp> modifyMember(long memberId, ClassMember modifyInfo,ReviewAction action) {
		return new ModifyMemberRequest(memberId, modifyInfo,action).execute().cast(ModifyMemberRsp.class);
	}

	public Observable<GetAppConfigRsp> getAppConfig(String key) {
		return new GetAppConfigRequest(key).execute().cast(GetAppConfigRsp.class);
	}

	public Observable<GetHeadlineNewsRsp> getHeadlineNews() {
		return new GetHeadlineNewsRequest().execute().cast(GetHeadlineNewsRsp.class);
	}

	public Observable<GetCommentListRsp> getCommentList(long relatedActId, CommonPageContext context) {
		return new GetCommentListRequest(relatedActId, context).execute().cast(GetCommentListRsp.class);
	}

	public Observable<PostSchoolPortalRsp> postSchoolPortal(List<SchoolPortal> portals) {
		return new PostSchoolPortalRequest(portals).execute().cast(PostSchoolPortalRsp.class);
	}

	public Observable<GetIMSigRsp> getIMSig() {
		return new GetIMSigRequest().execute().cast(GetIMSigRsp.class);
	}

}
