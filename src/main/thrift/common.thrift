include "given_common.thrift"

namespace java com.qualatec.thrift.common

struct CheckVersionUpdateRsp {
}

struct ClientInfo {
  1: string versionName;
  2: i32 versionCode;
  3: i32 buildNum;
  4: string channel;
}

enum Command {
  Cmd_End = 0,
  Report_Stat = 1,
  Get_CreditExchangeScale = 2,
  Post_FeedAction = 3,
  Get_CreditOperationRecord = 4,
  Del_Amusement = 5,
  GetAddressBook = 6,
  Del_Notice = 7,
  Post_OAAction = 8,
  Post_Feed = 9,
  Hello = 10,
  Post_Comment = 11,
  Post_Notice_Feed = 12,
  Post_Amusement = 13,
  Get_Homework_CheckFeedback = 14,
  Get_Feed = 15,
  Get_ConfigUpdate = 16,
  Report_PushInfo = 17,
  Clear_UserCount = 18,
  Publish_Homework = 19,
  Get_AmusementList = 20,
  GetUserLatestAlbum = 21,
  Unknown = 22,
  Get_PerformanceReportConfig = 23,
  Get_ClassList = 24,
  Exchange_Credit = 25,
  Login = 26,
  Get_SwitchUserRole = 27,
  Del_Homework = 28,
  Get_Amusement = 29,
  Get_FavoriteList = 30,
  ChangeUserInfo = 31,
  Record_PerformanceReport = 32,
  Get_HomeworkList = 33,
  Get_FeedList = 34,
}

struct CommonPageContext {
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
  Male = 0,
  Female = 1,
}

struct Header {
  1: map<string,string> ext;
  2: i64 userId;
  3: i32 requestId;
  4: Command cmdId;
  5: Net net;
  6: ClientInfo client;
  7: Device device;
  8: i32 areaCode;
  9: i8 isForeground;
  10: i64 svrTimestamp;
  11: i64 clientTimestamp;
  12: string version;
  13: string token;
  14: string refresh_token;
  15: string accountName;
  16: string appId;
  17: string appKey;
  18: string requestName;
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
