// Types of com.qualatec.thrift.openReg that the app uses but no source ships, with the fields and values
// its code sets and reads. Generated with: thrift --gen java:generated_annotations=suppress
include "given_cloudcampus.thrift"

namespace java com.qualatec.thrift.openReg

struct AreaCode {
  1: i32 areaId;
  2: string name;
}

struct ClassInfo {
  1: string name;
  2: i64 classId;
}

struct ClassMember {
  1: i64 userId;
  2: string name;
  3: given_cloudcampus.UserRole role;
}

struct GetAreaCodeReq {
  1: i32 province;
  2: i32 city;
}

struct GetAreaCodeRsp {
  1: list<AreaCode> areacodes;
}

struct GetClassMemberReq {
  1: i64 classId;
}

struct GetClassMemberRsp {
  1: list<ClassMember> applicants;
  2: list<ClassMember> teachers;
  3: list<ClassMember> parents;
}

struct GetLessonReq {
  1: i64 schoolId;
}

struct GetLessonRsp {
  1: list<SchoolLesson> schoolLessons;
}

struct GetSchoolListReq {
  1: i32 areaCode;
  2: string schoolName;
}

struct GetSchoolListRsp {
  1: list<SchoolInfo> schoolInfos;
}

struct GradeInfo {
  1: string name;
  2: i64 gradeId;
  3: list<ClassInfo> classList;
}

struct ModifyMemberReq {
  1: i64 classId;
  2: ClassMember member;
  3: ReviewAction action;
}

struct ModifyMemberRsp {
}

struct RegistMemberReq {
  1: i64 userId;
  2: given_cloudcampus.UserRole role;
  3: i64 classId;
  4: string name;
  5: list<i64> lessonIds;
}

struct RegistMemberRsp {
  1: list<string> accounts;
}

enum ReviewAction {

}

struct SchoolInfo {
  1: string name;
  2: i64 schoolId;
}

struct SchoolLesson {
  1: i64 lessonId;
  2: string name;
}
