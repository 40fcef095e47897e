// Types of com.qualatec.thrift.cloudcampus that the app uses but no source ships, with the fields and values
// its code sets and reads. Generated with: thrift --gen java:generated_annotations=suppress
include "common.thrift"
include "given_cloudcampus.thrift"
include "plugin.thrift"

namespace java com.qualatec.thrift.cloudcampus

struct Amusement {
  1: string photoURL;
  2: string actName;
  3: i32 actType;
  4: i32 viewCount;
  5: i64 startTime;
  6: i64 curSeverTimeStamp;
  7: i64 endTime;
  8: i64 actId;
  9: i64 classId;
  10: i64 createTime;
  11: string participationRatio;
  12: i32 version;
  13: string shareLink;
  14: LinkText content;
  15: UserInfo user;
  16: i64 myFeedId;
  17: Share invitedShare;
  18: list<AmusementClassInfo> amusementClassInfoList;
  19: bool hasSchoolRanking;
  20: list<given_cloudcampus.ClassInfo> classList;
  21: i32 nonParticipationClassesCount;
  22: i32 participationClassesCount;
  23: i32 useCount;
  24: i32 commentCount;
  25: i32 likeCount;
  26: i32 candidateCount;
  27: i32 voteUserCount;
  28: Audio audio;
  29: bool isCandidate;
}

struct AmusementClassInfo {
  1: i64 classId;
  2: string className;
  3: string feedCount;
}

struct AmusementInfo {
  1: string photoURL;
  2: string actName;
  3: list<i64> classList;
  4: i64 endTime;
  5: LinkText content;
  6: i64 startTime;
}

struct Attachment {
  1: string name;
  2: string webUrl;
  3: string originUrl;
}

struct Audio {
  1: string audioURL;
  2: i32 duration;
}

struct BehaviorCountTeacherItem {
  1: string teacherName;
  2: i32 homeworkCount;
}

struct ChangeUserInfoReq {
  1: given_cloudcampus.UserInfoField type;
  2: string newValue;
  3: string oldValue;
  4: i64 actionId;
  5: string content;
  6: string userName;
}

struct ChangeUserInfoRsp {
}

struct Chart {
}

struct CheckConfigUpdateReq {
  1: list<ConfigStatus> checkConfigs;
}

struct CheckConfigUpdateRsp {
  1: list<ConfigStatus> updateConfigs;
}

struct ClassSpaceInfo {
}

struct Comment {
  1: i64 commentId;
  2: UserInfo user;
  3: UserInfo reply;
  4: LinkText content;
  5: i64 feedId;
  6: i64 createTime;
}

struct ConfigStatus {
  1: given_cloudcampus.UpdateType type;
  2: i64 updateTime;
}

struct ConfirmSchoolNoticeReq {
  1: i64 noticeId;
}

struct ConfirmSchoolNoticeRsp {
}

struct Count {
}

struct CreditRankTuple {
  1: i32 rank;
  2: list<string> title;
  3: string avatar;
  4: string name;
  5: i32 point;
}

struct DelAmusementReq {
  1: i64 actId;
}

struct DelAmusementRsp {
}

struct DelHomeworkReq {
  1: i64 homeworkId;
}

struct DelHomeworkRsp {
}

struct DelSchoolNoticeRsp {
}

struct ExamIdToData {
}

struct ExamSubjectInfo {
}

struct ExchangeScaleReq {
}

struct ExchangeScaleRsp {
  1: i64 scale;
}

struct ExchangeUserCreditReq {
  1: i64 money;
}

struct ExchangeUserCreditRsp {
  1: bool state;
  2: i64 nCredits;
}

struct Feed {
  1: i64 feedId;
  2: i64 createTime;
  3: i32 feedType;
  4: UserInfo user;
  5: LinkText scope;
  6: LinkText content;
  7: list<string> photoList;
  8: bool isLiked;
  9: bool isCollected;
  10: list<UserInfo> likeList;
  11: list<Comment> commentList;
  12: i32 collectedCount;
  13: Audio audio;
  14: bool isVoted;
  15: i64 votes;
  16: i64 moveUp;
  17: i32 ranking;
  18: i64 disparity;
  19: Share share;
  20: i32 commentCount;
  21: i32 likeCount;
  22: bool isCarriedOut;
}

struct GetAddressBookReq {
}

struct GetAddressBookRsp {
  1: given_cloudcampus.AddressBook addressBook;
}

struct GetAmusementReq {
  1: i64 actId;
  2: i64 classId;
}

struct GetAmusementStatisticsReq {
  1: common.CommonPageContext context;
}

struct GetAmusementStatisticsRsp {
  1: common.CommonPageContext context;
  2: list<Amusement> amusementList;
  3: bool hasMore;
  4: i32 totalAmusementCount;
  5: bool needRefresh;
}

struct GetAppConfigReq {
  1: string fingerprint;
}

struct GetBannerListReq {
  1: i64 type;
}

struct GetBannerListRsp {
  1: list<given_cloudcampus.Banner> bannerList;
}

struct GetBehaviorCountListReq {
}

struct GetBehaviorCountListRsp {
  1: list<string> behaviorCountList;
}

struct GetBehaviorCountReq {
}

struct GetBehaviorCountRsp {
  1: given_cloudcampus.BehaviorCount behaviorCount;
}

struct GetClassListReq {
}

struct GetClassListRsp {
  1: list<given_cloudcampus.ClassInfo> classList;
}

struct GetCommentListReq {
  1: i64 feedId;
  2: common.CommonPageContext context;
}

struct GetCommentListRsp {
  1: common.CommonPageContext context;
  2: list<Comment> commentList;
  3: bool hasMore;
}

struct GetFavoriteListReq {
  1: common.CommonPageContext context;
  2: i64 userId;
}

struct GetFavoriteListRsp {
  1: common.CommonPageContext context;
  2: list<Feed> feedList;
  3: bool hasMore;
  4: i64 joinTime;
}

struct GetFeedListReq {
  1: common.CommonPageContext context;
  2: i64 actId;
  3: i64 classId;
  4: i16 feedListType;
  5: bool isSchool;
}

struct GetFeedListRsp {
  1: common.CommonPageContext context;
  2: list<Feed> feedList;
  3: bool hasMore;
}

struct GetFeedRsp {
  1: Feed feed;
  2: common.CommonPageContext context;
  3: bool hasMore;
}

struct GetHeadlineNewsReq {
}

struct GetHomeWorkFeedBackByClassReq {
  1: i64 classId;
  2: i64 homeWorkId;
}

struct GetHomeWorkFeedBackByClassRsp {
  1: list<HomeworkFeedback> homeWorkList;
}

struct GetHomeworkCountListReq {
  1: string reserve;
}

struct GetHomeworkCountListRsp {
  1: list<HomeworkCountListItem> homeworkCountList;
}

struct GetHomeworkCountReq {
}

struct GetHomeworkCountRsp {
  1: given_cloudcampus.HomeworkCount homeworkCount;
}

struct GetHomeworkListReq {
  1: common.CommonPageContext context;
  2: bool isMyUnchecked;
  3: i64 classId;
}

struct GetHomeworkListRsp {
  1: list<given_cloudcampus.Homework> homeworkList;
  2: common.CommonPageContext context;
  3: bool hasMore;
  4: Tip tip;
  5: i32 uncheckCount;
  6: string publishHomeworkNotice;
  7: i32 privilegeStatus;
  8: string buyUrl;
}

struct GetIMSigReq {
}

struct GetIMSigRsp {
  1: string sig;
}

struct GetMyAmusementListReq {
  1: common.CommonPageContext context;
  2: i32 page;
  3: i32 number;
  4: bool queryBanner;
  5: bool isAnswer;
}

struct GetMyAmusementListRsp {
  1: list<Amusement> amusementList;
  2: common.CommonPageContext context;
  3: bool hasMore;
}

struct GetMyFeedListReq {
  1: common.CommonPageContext context;
}

struct GetMyFeedListRsp {
  1: common.CommonPageContext context;
  2: list<MiniFeed> feedList;
  3: bool hasMore;
}

struct GetNewsCommentListReq {
  1: common.CommonPageContext context;
  2: i64 newsId;
  3: i16 classify;
}

struct GetNewsDetailReq {
  1: i64 newsId;
}

struct GetNewsDetailRsp {
  1: News newsDetail;
  2: given_cloudcampus.NewsCommentPage commentList;
}

struct GetNewsListPageReq {
  1: common.CommonPageContext context;
  2: i16 classify;
  3: i32 classId;
  4: i64 categoryId;
}

struct GetNewsListPageRsp {
  1: common.CommonPageContext context;
  2: list<News> newsListPage;
  3: bool hasMore;
}

struct GetNewsTop10Rsp {
  1: common.CommonPageContext context;
  2: list<News> newsList;
  3: bool hasMore;
}

struct GetNoticeCheckFeedbackReq {
  1: i64 noticeId;
  2: i64 classId;
}

struct GetNoticeListByAPPReq {
  1: NoticePageContext context;
  2: bool isMyUnchecked;
}

struct GetNoticeListByAPPRsp {
  1: NoticePageContext context;
  2: bool hasMore;
  3: list<given_cloudcampus.UnifiedNotice> noticeList;
  4: Tip tip;
  5: i32 uncheckCount;
  6: i32 preNoticeCount;
  7: i32 privilegeStatus;
  8: string buyUrl;
}

struct GetPerformanceReportConfigReq {
}

struct GetPerformanceReportConfigRsp {
  1: map<i64,given_cloudcampus.PerformanceReportConfig> behaviorConfigs;
}

struct GetPerformanceReportRsp {
  1: i32 privilegeStatus;
  2: string buyUrl;
  3: common.CommonPageContext context;
  4: list<PerformanceReport> reports;
  5: Tip tip;
  6: bool hasMore;
}

struct GetPreNoticeListReq {
  1: common.CommonPageContext context;
}

struct GetPreNoticeListRsp {
  1: common.CommonPageContext context;
  2: bool hasMore;
  3: list<given_cloudcampus.UnifiedNotice> noticeList;
}

struct GetSchoolNoticeFeedBackReq {
  1: i64 noticeId;
}

struct GetSchoolTeacherCreditRankReq {
}

struct GetSchoolTeacherCreditRankRsp {
  1: string prevMonday;
  2: list<CreditRankTuple> topList;
}

struct GetSystemNoticeReq {
}

struct GetSystemNoticeRsp {
  1: SystemNotice systemNotice;
}

struct GetUserCreditOperationListReq {
  1: common.CommonPageContext context;
}

struct GetUserCreditOperationListRsp {
  1: common.CommonPageContext context;
  2: i64 totalCredit;
  3: string exchangeSiteUrl;
  4: bool enableExchange;
  5: list<given_cloudcampus.CreditOperation> operations;
  6: bool hasMore;
}

struct GetUserInfoReq {
  1: i64 userId;
}

struct GetUserInfoRsp {
  1: list<UserInfo> userInfoList;
}

struct GetUserLatestAlbumReq {
  1: i64 userId;
}

struct GetUserLatestAlbumRsp {
  1: list<string> photoUrls;
}

struct GetUserProfileInfoReq {
  1: i64 userId;
}

struct GetYKCourseListReq {
  1: i64 categoryId;
  2: i64 moduleId;
  3: common.CommonPageContext context;
}

struct GetYKCourseListRsp {
  1: common.CommonPageContext context;
  2: bool hasMore;
  3: list<YKCourseInfo> courseList;
  4: i32 style;
}

struct GetYKCourseSearchReq {
  1: string key;
  2: common.CommonPageContext context;
}

struct GetYKCourseSearchRsp {
  1: common.CommonPageContext context;
  2: list<YKCourseInfo> courseList;
}

struct GetYKModuleListReq {
  1: i64 categoryId;
}

struct GetYKModuleListRsp {
  1: list<YKCourseModule> moduleList;
}

struct GetYKUserInfoReq {
  1: common.CommonPageContext context;
}

struct Group {
  1: list<Person> personList;
  2: string groupName;
}

struct GroupV2 {
  1: string groupName;
  2: list<Member> memberList;
}

struct HeadlineGroup {
  1: common.CommonPageContext context;
  2: bool hasMore;
  3: list<News> newsList;
  4: i32 style;
  5: string title;
  6: string optString;
  7: string jumpUrl;
  8: list<plugin.Plugin> pluginList;
  9: list<Amusement> amusementList;
}

struct HomeworkCountListItem {
  1: string className;
  2: string homeworkCount;
  3: i64 classId;
}

struct HomeworkCountTeacherItem {
  1: string teacherName;
  2: i32 homeworkCount;
}

struct HomeworkFeedback {
  1: bool finished;
  2: given_cloudcampus.Student student;
  3: bool isView;
}

struct LinkText {
  1: string text;
  2: optional list<given_cloudcampus.Link> links;
}

struct LoginRsp {
  1: list<UserInfo> userInfoList;
  2: string token;
  3: string refresh_token;
  4: i64 loginUserId;
  5: bool isRRT;
  6: bool isFirstLogin;
}

struct Member {
  1: i64 userId;
  2: string name;
}

enum MessageType {

}

struct MiniFeed {
  1: i64 feedId;
  2: i64 createTime;
  3: UserInfo user;
  4: UserInfo reply;
  5: i32 type;
  6: LinkText content;
  7: Feed origin;
  8: string jumpURL;
}

struct ModifyAmusementReq {
  1: i64 actId;
  2: AmusementInfo base;
}

struct ModifyAmusementRsp {
}

struct ModifyUserInfoReq {
  1: i64 modifyMask;
  2: i64 actionId;
  3: string verifyCode;
  4: string password;
  5: common.Gender gender;
  6: string tel;
  7: string birthday;
  8: string customId;
  9: bool isBind;
  10: string nickname;
}

struct ModifyUserInfoRsp {
}

struct News {
  1: i64 newsId;
  2: i32 browseCount;
  3: i32 commentCount;
  4: i32 praiseCount;
  5: string summary;
  6: string bannerUrl;
  7: string title;
  8: list<string> tags;
  9: i32 type;
  10: i64 publicTime;
  11: bool isCollected;
  12: list<NewsCommentDetail> commentList;
  13: string h5Url;
}

struct NewsCommentDetail {
  1: UserChip creator;
  2: string content;
  3: i64 commentTime;
  4: i64 praiseCount;
  5: i64 replyCount;
  6: NewsCommentDetail originRefComment;
  7: bool isLiked;
  8: i64 commentId;
}

struct NewsVoteItem {
}

struct NoticeFeedback {
  1: bool finished;
  2: given_cloudcampus.Student student;
  3: bool isView;
}

struct NoticePageContext {
}

struct PerformanceReport {
  1: list<PerformanceReportSubject> subjects;
  2: string title;
  3: list<PerformanceReportComment> teacherComments;
  4: given_cloudcampus.Student student;
  5: i32 commentNumber;
}

struct PerformanceReportComment {
  1: UserInfo createrInfo;
  2: i64 timestamp;
  3: string content;
}

struct PerformanceReportRecord {
  1: PerformanceReportValue reportValue;
  2: i64 studentId;
  3: i8 subjectId;
}

struct PerformanceReportSubject {
  1: i8 subjectId;
  2: optional list<PerformanceReportValue> values;
  3: optional list<PerformanceReportValue> supportValues;
  4: optional string subjectName;
}

struct PerformanceReportValue {
  1: i8 type;
  2: i32 value;
  3: string iconPresentationURL;
  4: string iconOperationURL;
}

struct Person {
  1: string avatarUrl;
  2: string name;
  3: string tel;
  4: string note;
  5: i64 userId;
  6: common.Gender gender;
  7: given_cloudcampus.UserRole role;
}

struct PostAmusementReq {
  1: AmusementInfo base;
}

struct PostAmusementRsp {
  1: Share share;
}

struct PostCommentReq {
  1: i64 feedId;
  2: LinkText content;
  3: UserInfo reply;
}

struct PostCommentRsp {
  1: i64 commentId;
}

struct PostFeedActionReq {
  1: given_cloudcampus.FeedAction actionType;
  2: i64 actionId;
}

struct PostFeedActionRsp {
}

struct PostFeedReportReq {
  1: i64 feedId;
  2: string reason;
}

struct PostFeedReportRsp {
}

struct PostFeedRsp {
  1: string fakeId;
  2: Feed feed;
}

struct PostNewsActionReq {
  1: i64 newsId;
  2: i16 actionType;
  3: i64 extraId;
}

struct PostNewsActionRsp {
}

struct PostNoticeFeedReq {
  1: string content;
  2: list<string> photoURLs;
  3: list<i64> classIds;
  4: bool needCheck;
  5: i64 postTime;
}

struct PostNoticeFeedRsp {
  1: given_cloudcampus.NoticeFeed noticeFeed;
}

struct PostOAActionReq {
  1: given_cloudcampus.NoticeConfirmState actionType;
  2: i64 actionId;
}

struct PostOAActionRsp {
}

struct PostQuestionReq {
  1: string question;
}

struct PostQuestionRsp {
}

struct PostSchoolNoticeRsp {
  1: SchoolNoticeFeed notice;
}

struct PostSchoolPortalReq {
  1: list<given_cloudcampus.SchoolPortal> infos;
}

struct PostSchoolPortalRsp {
}

struct RecordPerformanceReportReq {
  1: list<PerformanceReportRecord> records;
}

struct RecordPerformanceReportRsp {
}

struct ReportEventReq {
  1: string name;
  2: map<string,string> info;
}

struct ReportEventRsp {
  1: i64 ignoreTime;
}

struct ReportPushInfoReq {
  1: string clientId;
}

struct ReportPushInfoRsp {
}

struct SchoolNoticeFeed {
  1: string content;
  2: string scopeInfo;
  3: list<string> photoURLs;
  4: i64 noticeId;
  5: i64 createTime;
  6: list<Attachment> attachmentList;
  7: UserInfo creator;
  8: given_cloudcampus.ConfirmStatus state;
}

struct SchoolNoticeFeedback {
  1: string name;
  2: bool finished;
  3: bool isView;
}

struct SendShortMsgToNewNumberReq {
  1: string phoneNumber;
}

struct SendShortMsgToNewNumberRsp {
  1: i64 actionId;
}

struct Share {
  1: string title;
  2: string summary;
  3: string jumpUrl;
  4: string coverURL;
  5: string shareURL;
}

struct StudentExamInfo {
}

struct SwitchUserReq {
  1: i64 userId;
}

struct SwitchUserRsp {
  1: i64 userId;
  2: string refreshToken;
  3: string token;
}

struct SystemNotice {
  1: string title;
  2: string content;
  3: i64 noticeId;
}

struct Tip {
  1: string content;
  2: string url;
}

struct UserChip {
  1: string avatarURL;
  2: string name;
  3: string school;
  4: list<string> tags;
  5: i64 userId;
}

struct UserInfo {
  1: string avatarURL;
  2: i64 accountId;
  3: string accountName;
  4: i64 userId;
  5: string tag;
  6: string classNames;
  7: string nickName;
  8: common.Gender gender;
  9: string birthday;
  10: given_cloudcampus.UserRole role;
  11: string schoolName;
  12: string parentMobilePhone;
  13: string customId;
  14: string mobilePhone;
  15: i64 schoolId;
  16: string familyName;
}

struct YKCourseInfo {
  1: string title;
  2: YKCourseLabel category;
  3: YKCourseLabel subject;
  4: string teacher;
  5: string courseType;
  6: string coursePrice;
  7: string cover_url;
  8: bool isNeedLogin;
  9: bool isNeedClass;
  10: string detail_url;
  11: i32 userTotal;
  12: i64 timestamp;
}

struct YKCourseLabel {
  1: string name;
}

struct YKCourseModule {
  1: string title;
  2: string optString;
  3: string jumpUrl;
  4: i64 moduleId;
  5: list<YKCourseInfo> yxCourseList;
  6: i32 style;
  7: bool hasMore;
  8: common.CommonPageContext context;
}
