// Types of com.qualatec.thrift.plugin that the app uses but no source ships, with the fields and values
// its code sets and reads. Generated with: thrift --gen java:generated_annotations=suppress
namespace java com.qualatec.thrift.plugin

struct ClearCountReq {
  1: string key;
}

struct ClearCountRsp {
}

struct Count {
  1: string key;
  2: CountType type;
  3: optional string newKey;
  4: optional string path;
  5: optional string value;
  6: optional string content;
  7: optional i64 time;
}

enum CountType {
  CountType_Dot = 0,
  CountType_Num = 1,
  CountType_Text = 2,
}

struct CourseModule {
  1: string type;
  2: string title;
  3: list<Plugin> pluginList;
  4: string optString;
  5: string optUrl;
}

struct GetLessonInfoPluginListRsp {
}

struct GetMainPluginModuleListReq {
}

struct GetMainPluginModuleListRsp {
  1: list<CourseModule> moduleList;
  2: string url;
}

struct GetNewsCategoryListReq {
  1: bool isHome;
}

struct GetNewsCategoryListRsp {
  1: Plugin headlineCategory;
  2: list<Plugin> categoryList;
}

struct GetUserProfilePluginListReq {
}

struct GetUserProfilePluginListRsp {
  1: list<Plugin> pluginList;
}

struct GetYKCategoryListReq {
}

struct GetYKCategoryListRsp {
}

struct GetYKCoursePluginListReq {
}

struct Plugin {
  1: string title;
  2: string key;
  3: string content;
  4: string newKey;
  5: string jumpUrl;
  6: Count count;
  7: string iconUrl;
  8: bool isNeedLogin;
  9: bool isNeedClass;
  10: string path;
  11: string indicatorIconUrl;
}

struct SyncCountRsp {
  1: list<Count> countList;
}
