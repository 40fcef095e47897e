// Types of com.qualatec.thrift.openReg that ship as Java sources (src/main/java): declared here only so
// the generated types can refer to them; this file is included, never generated.
namespace java com.qualatec.thrift.openReg

struct GetGradeListReq {}
struct GetGradeListRsp {}
