// Types of com.qualatec.thrift.common that ship as Java sources (src/main/java): declared here only
// so the generated types can refer to them. Included, never generated.
namespace java com.qualatec.thrift.common

enum RetCode {}
