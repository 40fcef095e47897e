// Types of com.qualatec.thrift.homeworkcheck that the app uses but no source ships, with the fields and values
// its code sets and reads. Generated with: thrift --gen java:generated_annotations=suppress
namespace java com.qualatec.thrift.homeworkcheck

struct AdoptAnswerReq {
  1: i64 homeworkId;
  2: i32 amount;
  3: string comment;
  4: bool sticker;
}

struct AdoptAnswerRsp {
}

struct GetHomeworkDetailReq {
  1: i64 homeworkId;
}

struct GetHomeworkDetailRsp {
  1: list<string> paperList;
}

struct GetHomeworkReviewListReq {
  1: PageData page;
}

struct GetHomeworkReviewListRsp {
  1: PageData page;
  2: bool hasMore;
  3: ServiceStatus serviceStatus;
  4: list<Homework> homeworkList;
}

struct GetLearningAnalysisListReq {
  1: PageData page;
}

struct GetLearningAnalysisReq {
  1: i64 analysisId;
}

struct GetLearningAnalysisRsp {
  1: LearningAnalysis analysis;
  2: string content;
}

struct GetPaperReq {
  1: i64 paperId;
}

struct GetPaperRsp {
}

struct GetReviewSubjectListReq {
}

struct GetReviewSubjectListRsp {
  1: list<SubjectInfo> subjectList;
}

struct GetTeacherInfoReq {
  1: i64 teacherId;
}

struct GetTeacherInfoRsp {
  1: TeacherInfo teacher;
  2: string introduction;
}

struct Homework {
  1: SubjectInfo subject;
  2: TeacherInfo teacher;
  3: i64 createTime;
  4: i32 state;
  5: list<string> photoList;
  6: string memo;
  7: i32 rightCount;
  8: i32 wrongCount;
  9: string rightRatio;
  10: string level;
  11: string comment;
  12: string audioURL;
  13: string progress;
  14: i64 homeworkId;
}

struct LearningAnalysis {
  1: bool hasRead;
  2: string title;
  3: i64 createTime;
  4: i64 analysisId;
}

struct PageData {
}

struct PostAnswerFeedbackReq {
  1: i64 homeworkId;
  2: list<i64> markerList;
}

struct PostAnswerFeedbackRsp {
}

struct PostHomeworkReq {
  1: list<string> photoList;
  2: i64 subjectId;
  3: string text;
}

struct PostHomeworkRsp {
}

struct PostPaperFeedbackRsp {
}

struct ServiceStatus {
  1: i32 state;
  2: i64 huoyanId;
  3: string buyURL;
}

struct SubjectInfo {
  1: string name;
  2: i64 subjectId;
}

struct TeacherInfo {
  1: string avatarURL;
  2: string name;
  3: i64 teacherId;
}
