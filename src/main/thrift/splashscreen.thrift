// Types of com.qualatec.thrift.splashscreen that the app uses but no source ships, with the fields and values
// its code sets and reads. Generated with: thrift --gen java:generated_annotations=suppress
namespace java com.qualatec.thrift.splashscreen

struct GetSplashScreenListReq {
}

struct GetSplashScreenListRsp {
  1: list<SplashInfo> splashList;
}

enum ShowFrequency {
  None = 0,
  ONCE = 1,
  DAY = 2,
}

struct SplashInfo {
  1: i64 splashId;
  2: i64 startTime;
  3: i64 endTime;
  4: ShowFrequency freque;
  5: string imgUrl;
  6: i32 showTime;
  7: bool isSkip;
  8: string jumpUrl;
  9: i64 actId;
  10: string title;
}
