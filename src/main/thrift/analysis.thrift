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
