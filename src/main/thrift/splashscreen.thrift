namespace java com.qualatec.thrift.splashscreen

struct GetSplashScreenListReq {
}

struct GetSplashScreenListRsp {
  1: list<SplashInfo> splashList;
}

enum ShowFrequency {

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
