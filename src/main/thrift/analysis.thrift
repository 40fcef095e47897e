// Types of com.qualatec.thrift.analysis that the app uses but no source ships, with the fields and values
// its code sets and reads. Generated with: thrift --gen java:generated_annotations=suppress
namespace java com.qualatec.thrift.analysis

struct ReportEvent {
  1: string type;
  2: i64 timestamp;
  3: map<string,string> customAttributes;
}

struct ReportEventsReq {
  1: list<ReportEvent> events;
}

struct ReportEventsRsp {
}
