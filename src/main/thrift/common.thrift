// Types of com.qualatec.thrift.common that the app uses but no source ships, with the fields and values
// its code sets and reads. Generated with: thrift --gen java:generated_annotations=suppress
include "given_common.thrift"

namespace java com.qualatec.thrift.common

struct CheckVersionUpdateRsp {
  1: i32 versionCode;
  2: string versionName;
  3: string content;
  4: string url;
  5: string md5;
  6: bool forceUpdate;
}

struct ClientInfo {
  1: string versionName;
  2: i32 versionCode;
  3: i32 buildNum;
  4: string channel;
}

enum Command {
  Unknown = 0,
  Hello = 1,
  Login = 2,
  Get_SwitchUserRole = 3,
  ChangeUserInfo = 4,
  GetAddressBook = 5,
  Get_ClassList = 6,
  Get_ConfigUpdate = 7,
  Get_Feed = 8,
  Get_FeedList = 9,
  Post_Feed = 10,
  Post_FeedAction = 11,
  Post_Comment = 12,
  Get_FavoriteList = 13,
  GetUserLatestAlbum = 14,
  Get_Amusement = 15,
  Get_AmusementList = 16,
  Post_Amusement = 17,
  Del_Amusement = 18,
  Get_HomeworkList = 19,
  Publish_Homework = 20,
  Del_Homework = 21,
  Get_Homework_CheckFeedback = 22,
  Post_Notice_Feed = 23,
  Del_Notice = 24,
  Post_OAAction = 25,
  Get_PerformanceReportConfig = 26,
  Record_PerformanceReport = 27,
  Get_CreditOperationRecord = 28,
  Get_CreditExchangeScale = 29,
  Exchange_Credit = 30,
  Clear_UserCount = 31,
  Report_PushInfo = 32,
  Report_Stat = 33,
  Cmd_End = 34,
}

struct CommonPageContext {
  1: i32 offset;
}

struct Device {
  1: string imei;
  2: string mac;
  3: string sdkName;
  4: string sdkVersion;
  5: string brand;
  6: string model;
  7: i32 deviceType;
}

enum Gender {
  Unknown = 0,
  Male = 1,
  Female = 2,
}

struct Header {
  1: i32 requestId;
  2: Command cmdId;
  3: Net net;
  4: ClientInfo client;
  5: Device device;
  6: i32 areaCode;
  7: i8 isForeground;
  8: i64 svrTimestamp;
  9: i64 clientTimestamp;
  10: string version;
  11: string token;
  12: string refresh_token;
  13: string accountName;
  14: i64 userId;
  15: string appId;
  16: string appKey;
  17: string requestName;
  18: map<string,string> ext;
}

struct Net {
  1: i8 netType;
  2: i8 ipType;
  3: string requestIp;
}

struct Request {
  1: Header header;
  2: binary body;
}

struct Response {
  1: Header header;
  2: Result result;
  3: binary body;
}

struct Result {
  1: given_common.RetCode retCode;
  2: string msg;
}
