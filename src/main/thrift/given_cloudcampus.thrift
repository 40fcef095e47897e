// Types of com.qualatec.thrift.cloudcampus that ship as Java sources (src/main/java): declared here only
// so the generated types can refer to them. Included, never generated.
namespace java com.qualatec.thrift.cloudcampus

struct AddressBook {}
struct Banner {}
struct BehaviorCount {}
struct ClassInfo {}
enum ConfirmStatus {}
struct CreditOperation {}
enum FeedAction {}
struct Homework {}
struct HomeworkCount {}
struct Link {}
struct NewsCommentPage {}
enum NoticeConfirmState {}
struct NoticeFeed {}
struct PerformanceReportConfig {}
struct SchoolPortal {}
struct Student {}
struct UnifiedNotice {}
enum UpdateType {}
enum UserInfoField {}
enum UserRole {}
