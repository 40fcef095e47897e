/*
 * Carries one exam detail chart response as a Thrift struct. It holds three long student counts,
 * maps from long ids to StudentExamInfo and to ExamSubjectInfo records, long minimum, maximum and
 * average scores, and an optional map from long ids to strings. Presence of the six long fields is
 * tracked by bits in one byte, while each map counts as present exactly when it is non-null. read
 * and write pick a nested scheme by the protocol's scheme class: the standard scheme writes tagged
 * fields and checks required ones, and the tuple scheme writes bare values in a fixed order. Java
 * serialization goes through that same read and write over a compact protocol.
 */
package com.qualatec.thrift.cloudcampus;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect instances through
 * _Fields. Comparable orders instances field by field in id order.
 */
@SuppressWarnings({ "all" }) public class SearchExamDetailChartRsp implements org.apache.thrift.TBase<SearchExamDetailChartRsp, SearchExamDetailChartRsp._Fields>, java.io.Serializable, Cloneable, Comparable<SearchExamDetailChartRsp> {
  // Struct descriptor handed to writeStructBegin by the standard scheme before any field is
  // written.
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SearchExamDetailChartRsp");

  // Each descriptor pairs a field name with its wire type and id, and the standard scheme writes
  // it before that field's value. Ids 1 to 9 must stay in step with the cases in the standard read
  // switch and in _Fields.findByThriftId.
  private static final org.apache.thrift.protocol.TField STUDENT_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField("studentNumber", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField EXAM_CLASS_STU_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField("examClassStuNumber", org.apache.thrift.protocol.TType.I64, (short)2);
  private static final org.apache.thrift.protocol.TField EXAM_TOTAL_STU_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField("examTotalStuNumber", org.apache.thrift.protocol.TType.I64, (short)3);
  private static final org.apache.thrift.protocol.TField STUDENTS_FIELD_DESC = new org.apache.thrift.protocol.TField("students", org.apache.thrift.protocol.TType.MAP, (short)4);
  private static final org.apache.thrift.protocol.TField SUBJECTS_FIELD_DESC = new org.apache.thrift.protocol.TField("subjects", org.apache.thrift.protocol.TType.MAP, (short)5);
  private static final org.apache.thrift.protocol.TField MINSCORE_FIELD_DESC = new org.apache.thrift.protocol.TField("minscore", org.apache.thrift.protocol.TType.I64, (short)6);
  private static final org.apache.thrift.protocol.TField MAXSCORE_FIELD_DESC = new org.apache.thrift.protocol.TField("maxscore", org.apache.thrift.protocol.TType.I64, (short)7);
  private static final org.apache.thrift.protocol.TField AVGSCORE_FIELD_DESC = new org.apache.thrift.protocol.TField("avgscore", org.apache.thrift.protocol.TType.I64, (short)8);
  private static final org.apache.thrift.protocol.TField SUB_MAP_FIELD_DESC = new org.apache.thrift.protocol.TField("subMap", org.apache.thrift.protocol.TType.MAP, (short)9);

  // Maps a scheme class to the factory that builds its reader and writer. read and write look up
  // the protocol's getScheme() result here, so a protocol reporting any other scheme class gets
  // null back and fails with a NullPointerException.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SearchExamDetailChartRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SearchExamDetailChartRspTupleSchemeFactory());
  }

  // Required. A primitive long cannot be null, so its presence is bit 0 of __isset_bitfield.
  public long studentNumber; // required
  /**
   * 班级考试学生数
   */
  public long examClassStuNumber; // required
  // Required, and tracked as bit 2 of __isset_bitfield.
  public long examTotalStuNumber; // required
  // Required map from a long key to a StudentExamInfo. Null means unset, and validate rejects a
  // null map before any standard write.
  public Map<Long,StudentExamInfo> students; // required
  /**
   * 科目列表
   */
  public Map<Long,ExamSubjectInfo> subjects; // required
  /**
   * 最小分数
   */
  public long minscore; // required
  /**
   * 最大分数
   */
  public long maxscore; // required
  /**
   * 平均分数
   */
  public long avgscore; // required
  // Optional map from long keys to strings. Null means unset, and both schemes write it only when
  // it is non-null.
  public Map<Long,String> subMap; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the field name. Ids must stay unique and match the
     * field descriptors above.
     */
    STUDENT_NUMBER((short)1, "studentNumber"),
    /**
     * 班级考试学生数
     */
    EXAM_CLASS_STU_NUMBER((short)2, "examClassStuNumber"),
    EXAM_TOTAL_STU_NUMBER((short)3, "examTotalStuNumber"),
    STUDENTS((short)4, "students"),
    /**
     * 科目列表
     */
    SUBJECTS((short)5, "subjects"),
    /**
     * 最小分数
     */
    MINSCORE((short)6, "minscore"),
    /**
     * 最大分数
     */
    MAXSCORE((short)7, "maxscore"),
    /**
     * 平均分数
     */
    AVGSCORE((short)8, "avgscore"),
    SUB_MAP((short)9, "subMap");

    /**
     * Name index filled once by the static block below, so findByName is a single hash lookup that
     * returns null for unknown names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Resolves a wire id to its constant. Any id outside 1 to 9 yields null, which lets callers
      // skip fields they do not know.
      switch(fieldId) {
        case 1: // STUDENT_NUMBER
          return STUDENT_NUMBER;
        case 2: // EXAM_CLASS_STU_NUMBER
          return EXAM_CLASS_STU_NUMBER;
        case 3: // EXAM_TOTAL_STU_NUMBER
          return EXAM_TOTAL_STU_NUMBER;
        case 4: // STUDENTS
          return STUDENTS;
        case 5: // SUBJECTS
          return SUBJECTS;
        case 6: // MINSCORE
          return MINSCORE;
        case 7: // MAXSCORE
          return MAXSCORE;
        case 8: // AVGSCORE
          return AVGSCORE;
        case 9: // SUB_MAP
          return SUB_MAP;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For callers that treat an unknown id as an error. For example, id 10 raises
      // IllegalArgumentException naming field 10.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __STUDENTNUMBER_ISSET_ID = 0;
  private static final int __EXAMCLASSSTUNUMBER_ISSET_ID = 1;
  private static final int __EXAMTOTALSTUNUMBER_ISSET_ID = 2;
  private static final int __MINSCORE_ISSET_ID = 3;
  private static final int __MAXSCORE_ISSET_ID = 4;
  private static final int __AVGSCORE_ISSET_ID = 5;
  // Holds one presence bit per long field, at bits 0 to 5 as assigned above. For example, setting
  // only studentNumber and minscore gives 1 + 8 = 9, and setting all six gives 63. The maps are
  // not tracked here, because null already marks them unset.
  private byte __isset_bitfield = 0;
  // Lists the single optional field, subMap. The tuple scheme likewise reserves exactly one
  // presence bit for it.
  private static final _Fields optionals[] = {_Fields.SUB_MAP};
  // Public, unmodifiable description of each field's name, requirement level and type. It is built
  // in the static block below and registered with FieldMetaData, so reflective Thrift tools can
  // look this struct up by class.
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in enum order, which is also wire-id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STUDENT_NUMBER, new org.apache.thrift.meta_data.FieldMetaData("studentNumber", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.EXAM_CLASS_STU_NUMBER, new org.apache.thrift.meta_data.FieldMetaData("examClassStuNumber", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.EXAM_TOTAL_STU_NUMBER, new org.apache.thrift.meta_data.FieldMetaData("examTotalStuNumber", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.STUDENTS, new org.apache.thrift.meta_data.FieldMetaData("students", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.MapMetaData(org.apache.thrift.protocol.TType.MAP, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64), 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, StudentExamInfo.class))));
    tmpMap.put(_Fields.SUBJECTS, new org.apache.thrift.meta_data.FieldMetaData("subjects", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.MapMetaData(org.apache.thrift.protocol.TType.MAP, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64), 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ExamSubjectInfo.class))));
    tmpMap.put(_Fields.MINSCORE, new org.apache.thrift.meta_data.FieldMetaData("minscore", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.MAXSCORE, new org.apache.thrift.meta_data.FieldMetaData("maxscore", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.AVGSCORE, new org.apache.thrift.meta_data.FieldMetaData("avgscore", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.SUB_MAP, new org.apache.thrift.meta_data.FieldMetaData("subMap", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.MapMetaData(org.apache.thrift.protocol.TType.MAP, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64), 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(SearchExamDetailChartRsp.class, metaDataMap);
  }

  // Leaves all presence bits clear and all maps null. validate fails on such an instance until
  // students and subjects are assigned.
  public SearchExamDetailChartRsp() {
  }

  // Sets every required field and marks each long as present. The two maps are stored by reference
  // rather than copied, so later changes the caller makes to them show through. subMap stays null.
  public SearchExamDetailChartRsp(
    long studentNumber,
    long examClassStuNumber,
    long examTotalStuNumber,
    Map<Long,StudentExamInfo> students,
    Map<Long,ExamSubjectInfo> subjects,
    long minscore,
    long maxscore,
    long avgscore)
  {
    this();
    this.studentNumber = studentNumber;
    setStudentNumberIsSet(true);
    this.examClassStuNumber = examClassStuNumber;
    setExamClassStuNumberIsSet(true);
    this.examTotalStuNumber = examTotalStuNumber;
    setExamTotalStuNumberIsSet(true);
    this.students = students;
    this.subjects = subjects;
    this.minscore = minscore;
    setMinscoreIsSet(true);
    this.maxscore = maxscore;
    setMaxscoreIsSet(true);
    this.avgscore = avgscore;
    setAvgscoreIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SearchExamDetailChartRsp(SearchExamDetailChartRsp other) {
    // Copying the whole byte carries over all six presence bits at once. This includes clear bits
    // for fields that were unset but still hold a value.
    __isset_bitfield = other.__isset_bitfield;
    this.studentNumber = other.studentNumber;
    this.examClassStuNumber = other.examClassStuNumber;
    this.examTotalStuNumber = other.examTotalStuNumber;
    if (other.isSetStudents()) {
      // Builds a new map sized to the source and stores a new StudentExamInfo built from each
      // value, so the copy shares no map with other. Long keys are immutable and are reused as is.
      Map<Long,StudentExamInfo> __this__students = new HashMap<Long,StudentExamInfo>(other.students.size());
      for (Map.Entry<Long, StudentExamInfo> other_element : other.students.entrySet()) {

        Long other_element_key = other_element.getKey();
        StudentExamInfo other_element_value = other_element.getValue();

        Long __this__students_copy_key = other_element_key;

        StudentExamInfo __this__students_copy_value = new StudentExamInfo(other_element_value);

        __this__students.put(__this__students_copy_key, __this__students_copy_value);
      }
      this.students = __this__students;
    }
    if (other.isSetSubjects()) {
      // Same pattern as students: a fresh map whose values are new ExamSubjectInfo objects built
      // from other's entries.
      Map<Long,ExamSubjectInfo> __this__subjects = new HashMap<Long,ExamSubjectInfo>(other.subjects.size());
      for (Map.Entry<Long, ExamSubjectInfo> other_element : other.subjects.entrySet()) {

        Long other_element_key = other_element.getKey();
        ExamSubjectInfo other_element_value = other_element.getValue();

        Long __this__subjects_copy_key = other_element_key;

        ExamSubjectInfo __this__subjects_copy_value = new ExamSubjectInfo(other_element_value);

        __this__subjects.put(__this__subjects_copy_key, __this__subjects_copy_value);
      }
      this.subjects = __this__subjects;
    }
    this.minscore = other.minscore;
    this.maxscore = other.maxscore;
    this.avgscore = other.avgscore;
    if (other.isSetSubMap()) {
      // Long keys and String values are immutable, so copying the entries into a new HashMap is
      // enough to keep this subMap independent of other's map.
      Map<Long,String> __this__subMap = new HashMap<Long,String>(other.subMap);
      this.subMap = __this__subMap;
    }
  }

  // Delegates to the copy constructor, so the result equals this struct but shares none of its
  // maps.
  public SearchExamDetailChartRsp deepCopy() {
    return new SearchExamDetailChartRsp(this);
  }

  @Override
  public void clear() {
    // Returns the struct to its freshly constructed state: presence bits cleared, longs zeroed and
    // all three maps dropped. An instance can then be reused for another read.
    setStudentNumberIsSet(false);
    this.studentNumber = 0;
    setExamClassStuNumberIsSet(false);
    this.examClassStuNumber = 0;
    setExamTotalStuNumberIsSet(false);
    this.examTotalStuNumber = 0;
    this.students = null;
    this.subjects = null;
    setMinscoreIsSet(false);
    this.minscore = 0;
    setMaxscoreIsSet(false);
    this.maxscore = 0;
    setAvgscoreIsSet(false);
    this.avgscore = 0;
    this.subMap = null;
  }

  public long getStudentNumber() {
    return this.studentNumber;
  }

  // Setters return this so calls can be chained. Each long setter also sets the field's presence
  // bit.
  public SearchExamDetailChartRsp setStudentNumber(long studentNumber) {
    this.studentNumber = studentNumber;
    setStudentNumberIsSet(true);
    return this;
  }

  public void unsetStudentNumber() {
    // Clears only the presence bit. The stored value stays, so getStudentNumber still returns it,
    // and equals and hashCode still compare it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STUDENTNUMBER_ISSET_ID);
  }

  /** Returns true if field studentNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetStudentNumber() {
    return EncodingUtils.testBit(__isset_bitfield, __STUDENTNUMBER_ISSET_ID);
  }

  public void setStudentNumberIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears this one bit according to value and leaves the other
    // five bits untouched.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STUDENTNUMBER_ISSET_ID, value);
  }

  /**
   * 班级考试学生数
   */
  public long getExamClassStuNumber() {
    return this.examClassStuNumber;
  }

  /**
   * 班级考试学生数
   */
  public SearchExamDetailChartRsp setExamClassStuNumber(long examClassStuNumber) {
    this.examClassStuNumber = examClassStuNumber;
    setExamClassStuNumberIsSet(true);
    return this;
  }

  public void unsetExamClassStuNumber() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EXAMCLASSSTUNUMBER_ISSET_ID);
  }

  /** Returns true if field examClassStuNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetExamClassStuNumber() {
    return EncodingUtils.testBit(__isset_bitfield, __EXAMCLASSSTUNUMBER_ISSET_ID);
  }

  public void setExamClassStuNumberIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXAMCLASSSTUNUMBER_ISSET_ID, value);
  }

  public long getExamTotalStuNumber() {
    return this.examTotalStuNumber;
  }

  public SearchExamDetailChartRsp setExamTotalStuNumber(long examTotalStuNumber) {
    this.examTotalStuNumber = examTotalStuNumber;
    setExamTotalStuNumberIsSet(true);
    return this;
  }

  public void unsetExamTotalStuNumber() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EXAMTOTALSTUNUMBER_ISSET_ID);
  }

  /** Returns true if field examTotalStuNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetExamTotalStuNumber() {
    return EncodingUtils.testBit(__isset_bitfield, __EXAMTOTALSTUNUMBER_ISSET_ID);
  }

  public void setExamTotalStuNumberIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXAMTOTALSTUNUMBER_ISSET_ID, value);
  }

  public int getStudentsSize() {
    // Reports 0 both for a null map and for an empty one, so it cannot tell unset from empty;
    // isSetStudents makes that distinction.
    return (this.students == null) ? 0 : this.students.size();
  }

  // Creates the map lazily on the first insert, which also makes the field count as set. A
  // repeated key replaces the earlier entry.
  public void putToStudents(long key, StudentExamInfo val) {
    if (this.students == null) {
      this.students = new HashMap<Long,StudentExamInfo>();
    }
    this.students.put(key, val);
  }

  public Map<Long,StudentExamInfo> getStudents() {
    return this.students;
  }

  // Stores the caller's map itself. Passing null unsets the field.
  public SearchExamDetailChartRsp setStudents(Map<Long,StudentExamInfo> students) {
    this.students = students;
    return this;
  }

  public void unsetStudents() {
    this.students = null;
  }

  /** Returns true if field students is set (has been assigned a value) and false otherwise */
  public boolean isSetStudents() {
    return this.students != null;
  }

  // Only false has an effect, and it drops the map. true cannot create a map, so presence still
  // depends on assigning a non-null map.
  public void setStudentsIsSet(boolean value) {
    if (!value) {
      this.students = null;
    }
  }

  public int getSubjectsSize() {
    return (this.subjects == null) ? 0 : this.subjects.size();
  }

  // Same lazy creation and replace-on-duplicate behaviour as putToStudents.
  public void putToSubjects(long key, ExamSubjectInfo val) {
    if (this.subjects == null) {
      this.subjects = new HashMap<Long,ExamSubjectInfo>();
    }
    this.subjects.put(key, val);
  }

  /**
   * 科目列表
   */
  public Map<Long,ExamSubjectInfo> getSubjects() {
    return this.subjects;
  }

  /**
   * 科目列表
   */
  public SearchExamDetailChartRsp setSubjects(Map<Long,ExamSubjectInfo> subjects) {
    this.subjects = subjects;
    return this;
  }

  public void unsetSubjects() {
    this.subjects = null;
  }

  /** Returns true if field subjects is set (has been assigned a value) and false otherwise */
  public boolean isSetSubjects() {
    return this.subjects != null;
  }

  public void setSubjectsIsSet(boolean value) {
    if (!value) {
      this.subjects = null;
    }
  }

  /**
   * 最小分数
   */
  public long getMinscore() {
    return this.minscore;
  }

  /**
   * 最小分数
   */
  public SearchExamDetailChartRsp setMinscore(long minscore) {
    this.minscore = minscore;
    setMinscoreIsSet(true);
    return this;
  }

  public void unsetMinscore() {
    // As with the other long fields, the value survives the unset; only bit 3 is cleared.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MINSCORE_ISSET_ID);
  }

  /** Returns true if field minscore is set (has been assigned a value) and false otherwise */
  public boolean isSetMinscore() {
    return EncodingUtils.testBit(__isset_bitfield, __MINSCORE_ISSET_ID);
  }

  public void setMinscoreIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINSCORE_ISSET_ID, value);
  }

  /**
   * 最大分数
   */
  public long getMaxscore() {
    return this.maxscore;
  }

  /**
   * 最大分数
   */
  public SearchExamDetailChartRsp setMaxscore(long maxscore) {
    this.maxscore = maxscore;
    setMaxscoreIsSet(true);
    return this;
  }

  public void unsetMaxscore() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXSCORE_ISSET_ID);
  }

  /** Returns true if field maxscore is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxscore() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXSCORE_ISSET_ID);
  }

  public void setMaxscoreIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXSCORE_ISSET_ID, value);
  }

  /**
   * 平均分数
   */
  public long getAvgscore() {
    return this.avgscore;
  }

  /**
   * 平均分数
   */
  public SearchExamDetailChartRsp setAvgscore(long avgscore) {
    this.avgscore = avgscore;
    setAvgscoreIsSet(true);
    return this;
  }

  public void unsetAvgscore() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AVGSCORE_ISSET_ID);
  }

  /** Returns true if field avgscore is set (has been assigned a value) and false otherwise */
  public boolean isSetAvgscore() {
    return EncodingUtils.testBit(__isset_bitfield, __AVGSCORE_ISSET_ID);
  }

  public void setAvgscoreIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AVGSCORE_ISSET_ID, value);
  }

  public int getSubMapSize() {
    return (this.subMap == null) ? 0 : this.subMap.size();
  }

  // Lazily creating subMap turns the optional field on, so both schemes will write it from then
  // on.
  public void putToSubMap(long key, String val) {
    if (this.subMap == null) {
      this.subMap = new HashMap<Long,String>();
    }
    this.subMap.put(key, val);
  }

  public Map<Long,String> getSubMap() {
    return this.subMap;
  }

  public SearchExamDetailChartRsp setSubMap(Map<Long,String> subMap) {
    this.subMap = subMap;
    return this;
  }

  public void unsetSubMap() {
    this.subMap = null;
  }

  /** Returns true if field subMap is set (has been assigned a value) and false otherwise */
  public boolean isSetSubMap() {
    // Both schemes consult this to decide whether the optional field goes on the wire.
    return this.subMap != null;
  }

  public void setSubMapIsSet(boolean value) {
    if (!value) {
      this.subMap = null;
    }
  }

  // Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
  // field's type. Passing an Integer for a long field therefore throws ClassCastException instead
  // of converting.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case STUDENT_NUMBER:
      if (value == null) {
        unsetStudentNumber();
      } else {
        setStudentNumber((Long)value);
      }
      break;

    case EXAM_CLASS_STU_NUMBER:
      if (value == null) {
        unsetExamClassStuNumber();
      } else {
        setExamClassStuNumber((Long)value);
      }
      break;

    case EXAM_TOTAL_STU_NUMBER:
      if (value == null) {
        unsetExamTotalStuNumber();
      } else {
        setExamTotalStuNumber((Long)value);
      }
      break;

    case STUDENTS:
      if (value == null) {
        unsetStudents();
      } else {
        // The cast is unchecked. A map with the wrong key or value types is accepted here and
        // fails only when one of its entries is used as the declared type.
        setStudents((Map<Long,StudentExamInfo>)value);
      }
      break;

    case SUBJECTS:
      if (value == null) {
        unsetSubjects();
      } else {
        setSubjects((Map<Long,ExamSubjectInfo>)value);
      }
      break;

    case MINSCORE:
      if (value == null) {
        unsetMinscore();
      } else {
        setMinscore((Long)value);
      }
      break;

    case MAXSCORE:
      if (value == null) {
        unsetMaxscore();
      } else {
        setMaxscore((Long)value);
      }
      break;

    case AVGSCORE:
      if (value == null) {
        unsetAvgscore();
      } else {
        setAvgscore((Long)value);
      }
      break;

    case SUB_MAP:
      if (value == null) {
        unsetSubMap();
      } else {
        setSubMap((Map<Long,String>)value);
      }
      break;

    }
  }

  // Boxes the long fields into Long without consulting the presence bits. An unset long field
  // still yields its stored value, which is 0 after construction or clear.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STUDENT_NUMBER:
      return Long.valueOf(getStudentNumber());

    case EXAM_CLASS_STU_NUMBER:
      return Long.valueOf(getExamClassStuNumber());

    case EXAM_TOTAL_STU_NUMBER:
      return Long.valueOf(getExamTotalStuNumber());

    case STUDENTS:
      return getStudents();

    case SUBJECTS:
      return getSubjects();

    case MINSCORE:
      return Long.valueOf(getMinscore());

    case MAXSCORE:
      return Long.valueOf(getMaxscore());

    case AVGSCORE:
      return Long.valueOf(getAvgscore());

    case SUB_MAP:
      return getSubMap();

    }
    // Every current constant returns above. This throw is reached only if a constant is added to
    // _Fields without a matching case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException rather than the
    // NullPointerException that switching on null would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STUDENT_NUMBER:
      return isSetStudentNumber();
    case EXAM_CLASS_STU_NUMBER:
      return isSetExamClassStuNumber();
    case EXAM_TOTAL_STU_NUMBER:
      return isSetExamTotalStuNumber();
    case STUDENTS:
      return isSetStudents();
    case SUBJECTS:
      return isSetSubjects();
    case MINSCORE:
      return isSetMinscore();
    case MAXSCORE:
      return isSetMaxscore();
    case AVGSCORE:
      return isSetAvgscore();
    case SUB_MAP:
      return isSetSubMap();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Accepts only instances of this class or its subclasses and forwards them to the typed
    // overload.
    if (that instanceof SearchExamDetailChartRsp)
      return this.equals((SearchExamDetailChartRsp)that);
    return false;
  }

  // Compares the fields in id order and returns false at the first difference.
  public boolean equals(SearchExamDetailChartRsp that) {
    if (that == null)
      return false;

    // The long fields are treated as always present, so their presence bits play no part. An unset
    // field holding 0 equals a set field holding 0.
    boolean this_present_studentNumber = true;
    boolean that_present_studentNumber = true;
    if (this_present_studentNumber || that_present_studentNumber) {
      if (!(this_present_studentNumber && that_present_studentNumber))
        return false;
      if (this.studentNumber != that.studentNumber)
        return false;
    }

    boolean this_present_examClassStuNumber = true;
    boolean that_present_examClassStuNumber = true;
    if (this_present_examClassStuNumber || that_present_examClassStuNumber) {
      if (!(this_present_examClassStuNumber && that_present_examClassStuNumber))
        return false;
      if (this.examClassStuNumber != that.examClassStuNumber)
        return false;
    }

    boolean this_present_examTotalStuNumber = true;
    boolean that_present_examTotalStuNumber = true;
    if (this_present_examTotalStuNumber || that_present_examTotalStuNumber) {
      if (!(this_present_examTotalStuNumber && that_present_examTotalStuNumber))
        return false;
      if (this.examTotalStuNumber != that.examTotalStuNumber)
        return false;
    }

    // For maps, presence means non-null. Both maps must be null or both non-null, and non-null
    // maps are compared with Map.equals, which relies on the equals of their values.
    boolean this_present_students = true && this.isSetStudents();
    boolean that_present_students = true && that.isSetStudents();
    if (this_present_students || that_present_students) {
      if (!(this_present_students && that_present_students))
        return false;
      if (!this.students.equals(that.students))
        return false;
    }

    boolean this_present_subjects = true && this.isSetSubjects();
    boolean that_present_subjects = true && that.isSetSubjects();
    if (this_present_subjects || that_present_subjects) {
      if (!(this_present_subjects && that_present_subjects))
        return false;
      if (!this.subjects.equals(that.subjects))
        return false;
    }

    boolean this_present_minscore = true;
    boolean that_present_minscore = true;
    if (this_present_minscore || that_present_minscore) {
      if (!(this_present_minscore && that_present_minscore))
        return false;
      if (this.minscore != that.minscore)
        return false;
    }

    boolean this_present_maxscore = true;
    boolean that_present_maxscore = true;
    if (this_present_maxscore || that_present_maxscore) {
      if (!(this_present_maxscore && that_present_maxscore))
        return false;
      if (this.maxscore != that.maxscore)
        return false;
    }

    boolean this_present_avgscore = true;
    boolean that_present_avgscore = true;
    if (this_present_avgscore || that_present_avgscore) {
      if (!(this_present_avgscore && that_present_avgscore))
        return false;
      if (this.avgscore != that.avgscore)
        return false;
    }

    // An absent subMap differs from an empty one here, because an empty map is non-null.
    boolean this_present_subMap = true && this.isSetSubMap();
    boolean that_present_subMap = true && that.isSetSubMap();
    if (this_present_subMap || that_present_subMap) {
      if (!(this_present_subMap && that_present_subMap))
        return false;
      if (!this.subMap.equals(that.subMap))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag and then a value for each field in id order, and
    // hashes it with List.hashCode. This mirrors equals, so equal structs hash alike. Longs are
    // boxed to Long, and each map hash depends on its entries.
    List<Object> list = new ArrayList<Object>();

    boolean present_studentNumber = true;
    list.add(present_studentNumber);
    if (present_studentNumber)
      list.add(studentNumber);

    boolean present_examClassStuNumber = true;
    list.add(present_examClassStuNumber);
    if (present_examClassStuNumber)
      list.add(examClassStuNumber);

    boolean present_examTotalStuNumber = true;
    list.add(present_examTotalStuNumber);
    if (present_examTotalStuNumber)
      list.add(examTotalStuNumber);

    boolean present_students = true && (isSetStudents());
    list.add(present_students);
    if (present_students)
      list.add(students);

    boolean present_subjects = true && (isSetSubjects());
    list.add(present_subjects);
    if (present_subjects)
      list.add(subjects);

    boolean present_minscore = true;
    list.add(present_minscore);
    if (present_minscore)
      list.add(minscore);

    boolean present_maxscore = true;
    list.add(present_maxscore);
    if (present_maxscore)
      list.add(maxscore);

    boolean present_avgscore = true;
    list.add(present_avgscore);
    if (present_avgscore)
      list.add(avgscore);

    boolean present_subMap = true && (isSetSubMap());
    list.add(present_subMap);
    if (present_subMap)
      list.add(subMap);

    return list.hashCode();
  }

  @Override
  public int compareTo(SearchExamDetailChartRsp other) {
    // Different runtime classes are ordered by class name. other must not be null, since
    // other.getClass() is called first.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct with the field unset sorts before one
    // with it set. Unlike equals, this method does look at the long fields' presence bits.
    lastComparison = Boolean.valueOf(isSetStudentNumber()).compareTo(other.isSetStudentNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStudentNumber()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.studentNumber, other.studentNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExamClassStuNumber()).compareTo(other.isSetExamClassStuNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExamClassStuNumber()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.examClassStuNumber, other.examClassStuNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExamTotalStuNumber()).compareTo(other.isSetExamTotalStuNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExamTotalStuNumber()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.examTotalStuNumber, other.examTotalStuNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStudents()).compareTo(other.isSetStudents());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStudents()) {
      // Ordering of two present maps is delegated to TBaseHelper.compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.students, other.students);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubjects()).compareTo(other.isSetSubjects());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubjects()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.subjects, other.subjects);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMinscore()).compareTo(other.isSetMinscore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMinscore()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.minscore, other.minscore);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMaxscore()).compareTo(other.isSetMaxscore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxscore()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.maxscore, other.maxscore);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAvgscore()).compareTo(other.isSetAvgscore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAvgscore()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.avgscore, other.avgscore);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubMap()).compareTo(other.isSetSubMap());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubMap()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.subMap, other.subMap);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field matches in both presence and value.
    return 0;
  }

  // Lets generic Thrift code turn a wire id into a _Fields constant. It returns null for unknown
  // ids.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // A TTupleProtocol reports TupleScheme and gets the positional reader. Protocols reporting
    // StandardScheme get the tagged reader.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same lookup as read. The standard path validates before writing; the tuple path writes the
    // maps directly.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists the fields in id order, printing maps through their own toString and unset maps as
    // null. Because first is cleared right after studentNumber, every later field is preceded by a
    // comma.
    StringBuilder sb = new StringBuilder("SearchExamDetailChartRsp(");
    boolean first = true;

    sb.append("studentNumber:");
    sb.append(this.studentNumber);
    first = false;
    if (!first) sb.append(", ");
    sb.append("examClassStuNumber:");
    sb.append(this.examClassStuNumber);
    first = false;
    if (!first) sb.append(", ");
    sb.append("examTotalStuNumber:");
    sb.append(this.examTotalStuNumber);
    first = false;
    if (!first) sb.append(", ");
    sb.append("students:");
    if (this.students == null) {
      sb.append("null");
    } else {
      sb.append(this.students);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("subjects:");
    if (this.subjects == null) {
      sb.append("null");
    } else {
      sb.append(this.subjects);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("minscore:");
    sb.append(this.minscore);
    first = false;
    if (!first) sb.append(", ");
    sb.append("maxscore:");
    sb.append(this.maxscore);
    first = false;
    if (!first) sb.append(", ");
    sb.append("avgscore:");
    sb.append(this.avgscore);
    first = false;
    // The optional field is left out entirely when it is null, rather than printed as null.
    if (isSetSubMap()) {
      if (!first) sb.append(", ");
      sb.append("subMap:");
      if (this.subMap == null) {
        sb.append("null");
      } else {
        sb.append(this.subMap);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // Checks only the two required maps, because an unset primitive cannot be told from 0 here; the
  // standard read checks the long fields' presence instead. The message embeds toString, so it
  // shows every current field value.
  public void validate() throws org.apache.thrift.TException {
    // check for required fields
    if (students == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'students' was not present! Struct: " + toString());
    }
    if (subjects == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'subjects' was not present! Struct: " + toString());
    }
  }

  // Java serialization hook. It encodes the struct with the compact Thrift protocol straight into
  // the object stream and wraps any TException in IOException, so a validate failure also surfaces
  // as IOException.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Reads the compact encoding back through the standard read. A stream missing any long field or
  // either required map fails here with an IOException.
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class SearchExamDetailChartRspStandardSchemeFactory implements SchemeFactory {
    /**
     * Hands out a new scheme object on each call. The schemes map holds one factory per scheme
     * kind.
     */
    public SearchExamDetailChartRspStandardScheme getScheme() {
      return new SearchExamDetailChartRspStandardScheme();
    }
  }

  private static class SearchExamDetailChartRspStandardScheme extends StandardScheme<SearchExamDetailChartRsp> {

    /**
     * Reads tagged fields in any order until a STOP marker. Fields absent from the data keep
     * whatever value the struct held before the read.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, SearchExamDetailChartRsp struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of this loop.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // STUDENT_NUMBER
            // A known id arriving with an unexpected wire type is skipped rather than rejected, so
            // the field stays unset and the required check below then fails.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              // Assigning the value is not enough. The presence bit must also be set, or the check
              // after the loop rejects the struct.
              struct.studentNumber = iprot.readI64();
              struct.setStudentNumberIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // EXAM_CLASS_STU_NUMBER
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.examClassStuNumber = iprot.readI64();
              struct.setExamClassStuNumberIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // EXAM_TOTAL_STU_NUMBER
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.examTotalStuNumber = iprot.readI64();
              struct.setExamTotalStuNumberIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STUDENTS
            if (schemeField.type == org.apache.thrift.protocol.TType.MAP) {
              {
                // The map header gives the entry count, and the capacity is twice that. For
                // example, 5 entries request capacity 10, above the roughly 6.7 that 5 entries
                // need at the default load factor, so filling the map never resizes it.
                org.apache.thrift.protocol.TMap _map8 = iprot.readMapBegin();
                struct.students = new HashMap<Long,StudentExamInfo>(2*_map8.size);
                for (int _i9 = 0; _i9 < _map8.size; ++_i9)
                {
                  long _key10;
                  StudentExamInfo _val11;
                  _key10 = iprot.readI64();
                  _val11 = new StudentExamInfo();
                  // Each value is a nested struct read in place by its own read, which advances
                  // the protocol past it before the next key.
                  _val11.read(iprot);
                  // A repeated key in the data overwrites the earlier entry, so the map can end up
                  // smaller than the count in the header.
                  struct.students.put(_key10, _val11);
                }
                iprot.readMapEnd();
              }
              // Adds nothing beyond the non-null map already assigned, because
              // setStudentsIsSet(true) is a no-op.
              struct.setStudentsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SUBJECTS
            if (schemeField.type == org.apache.thrift.protocol.TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map12 = iprot.readMapBegin();
                struct.subjects = new HashMap<Long,ExamSubjectInfo>(2*_map12.size);
                for (int _i13 = 0; _i13 < _map12.size; ++_i13)
                {
                  long _key14;
                  ExamSubjectInfo _val15;
                  _key14 = iprot.readI64();
                  _val15 = new ExamSubjectInfo();
                  _val15.read(iprot);
                  struct.subjects.put(_key14, _val15);
                }
                iprot.readMapEnd();
              }
              struct.setSubjectsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MINSCORE
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.minscore = iprot.readI64();
              struct.setMinscoreIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MAXSCORE
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.maxscore = iprot.readI64();
              struct.setMaxscoreIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // AVGSCORE
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.avgscore = iprot.readI64();
              struct.setAvgscoreIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // SUB_MAP
            if (schemeField.type == org.apache.thrift.protocol.TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map16 = iprot.readMapBegin();
                // Same map pattern as students, with each string value read directly after its
                // key.
                struct.subMap = new HashMap<Long,String>(2*_map16.size);
                for (int _i17 = 0; _i17 < _map16.size; ++_i17)
                {
                  long _key18;
                  String _val19;
                  _key18 = iprot.readI64();
                  _val19 = iprot.readString();
                  struct.subMap.put(_key18, _val19);
                }
                iprot.readMapEnd();
              }
              struct.setSubMapIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped along with their whole value, including any nested
            // structures, so data carrying extra fields still reads.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetStudentNumber()) {
        // The long fields are checked in id order, and the first missing one throws. For example,
        // data lacking minscore fails here even if students and subjects arrived.
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'studentNumber' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetExamClassStuNumber()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'examClassStuNumber' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetExamTotalStuNumber()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'examTotalStuNumber' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetMinscore()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'minscore' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetMaxscore()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxscore' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetAvgscore()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'avgscore' was not found in serialized data! Struct: " + toString());
      }
      // validate then covers the two maps, so a struct that passes has all eight required fields.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, SearchExamDetailChartRsp struct) throws org.apache.thrift.TException {
      // Validating first means a null students or subjects map aborts the write before anything is
      // emitted, so no partial struct is written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Long fields are written whatever their presence bits say, so an unset field goes out as
      // its stored value.
      oprot.writeFieldBegin(STUDENT_NUMBER_FIELD_DESC);
      oprot.writeI64(struct.studentNumber);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(EXAM_CLASS_STU_NUMBER_FIELD_DESC);
      oprot.writeI64(struct.examClassStuNumber);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(EXAM_TOTAL_STU_NUMBER_FIELD_DESC);
      oprot.writeI64(struct.examTotalStuNumber);
      oprot.writeFieldEnd();
      // validate has already ensured this map is non-null.
      if (struct.students != null) {
        oprot.writeFieldBegin(STUDENTS_FIELD_DESC);
        {
          // The header records key type, value type and size. Each entry follows as an I64 key and
          // then the nested struct, in the HashMap's iteration order, which is unsorted.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I64, org.apache.thrift.protocol.TType.STRUCT, struct.students.size()));
          for (Map.Entry<Long, StudentExamInfo> _iter20 : struct.students.entrySet())
          {
            oprot.writeI64(_iter20.getKey());
            _iter20.getValue().write(oprot);
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.subjects != null) {
        oprot.writeFieldBegin(SUBJECTS_FIELD_DESC);
        {
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I64, org.apache.thrift.protocol.TType.STRUCT, struct.subjects.size()));
          for (Map.Entry<Long, ExamSubjectInfo> _iter21 : struct.subjects.entrySet())
          {
            oprot.writeI64(_iter21.getKey());
            _iter21.getValue().write(oprot);
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(MINSCORE_FIELD_DESC);
      oprot.writeI64(struct.minscore);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MAXSCORE_FIELD_DESC);
      oprot.writeI64(struct.maxscore);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AVGSCORE_FIELD_DESC);
      oprot.writeI64(struct.avgscore);
      oprot.writeFieldEnd();
      if (struct.subMap != null) {
        // When subMap is null, no field header is emitted at all; that absence is how a standard
        // reader learns the optional field is unset.
        if (struct.isSetSubMap()) {
          oprot.writeFieldBegin(SUB_MAP_FIELD_DESC);
          {
            oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I64, org.apache.thrift.protocol.TType.STRING, struct.subMap.size()));
            for (Map.Entry<Long, String> _iter22 : struct.subMap.entrySet())
            {
              oprot.writeI64(_iter22.getKey());
              oprot.writeString(_iter22.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field list the reader's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SearchExamDetailChartRspTupleSchemeFactory implements SchemeFactory {
    public SearchExamDetailChartRspTupleScheme getScheme() {
      return new SearchExamDetailChartRspTupleScheme();
    }
  }

  // Positional encoding with no field ids or types. Reader and writer must agree exactly on field
  // order, so adding or reordering fields breaks existing tuple data.
  private static class SearchExamDetailChartRspTupleScheme extends TupleScheme<SearchExamDetailChartRsp> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SearchExamDetailChartRsp struct) throws org.apache.thrift.TException {
      // The cast throws ClassCastException for any protocol that is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Long fields go out without presence information, and the tuple reader marks all of them
      // present.
      oprot.writeI64(struct.studentNumber);
      oprot.writeI64(struct.examClassStuNumber);
      oprot.writeI64(struct.examTotalStuNumber);
      {
        // The size is written as a bare I32 with no key or value types. students and subjects must
        // be non-null here, since no validate call precedes this and size() on null throws
        // NullPointerException.
        oprot.writeI32(struct.students.size());
        for (Map.Entry<Long, StudentExamInfo> _iter23 : struct.students.entrySet())
        {
          oprot.writeI64(_iter23.getKey());
          _iter23.getValue().write(oprot);
        }
      }
      {
        oprot.writeI32(struct.subjects.size());
        for (Map.Entry<Long, ExamSubjectInfo> _iter24 : struct.subjects.entrySet())
        {
          oprot.writeI64(_iter24.getKey());
          _iter24.getValue().write(oprot);
        }
      }
      oprot.writeI64(struct.minscore);
      oprot.writeI64(struct.maxscore);
      oprot.writeI64(struct.avgscore);
      // One bit per optional field, here only bit 0 for subMap. When subMap is set, the vector
      // holds bit 0 and the map entries follow it; otherwise only the empty vector is written.
      BitSet optionals = new BitSet();
      if (struct.isSetSubMap()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetSubMap()) {
        {
          oprot.writeI32(struct.subMap.size());
          for (Map.Entry<Long, String> _iter25 : struct.subMap.entrySet())
          {
            oprot.writeI64(_iter25.getKey());
            oprot.writeString(_iter25.getValue());
          }
        }
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SearchExamDetailChartRsp struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads in exactly the write order and sets each presence bit without checks, since the
      // tuple form carries no field ids to test.
      struct.studentNumber = iprot.readI64();
      struct.setStudentNumberIsSet(true);
      struct.examClassStuNumber = iprot.readI64();
      struct.setExamClassStuNumberIsSet(true);
      struct.examTotalStuNumber = iprot.readI64();
      struct.setExamTotalStuNumberIsSet(true);
      {
        // The TMap is rebuilt locally from the I32 count, with its types taken from the schema
        // rather than from the stream.
        org.apache.thrift.protocol.TMap _map26 = new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I64, org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
        // Capacity is again twice the count. A negative count from corrupt data makes the HashMap
        // constructor throw IllegalArgumentException.
        struct.students = new HashMap<Long,StudentExamInfo>(2*_map26.size);
        for (int _i27 = 0; _i27 < _map26.size; ++_i27)
        {
          long _key28;
          StudentExamInfo _val29;
          _key28 = iprot.readI64();
          _val29 = new StudentExamInfo();
          _val29.read(iprot);
          struct.students.put(_key28, _val29);
        }
      }
      struct.setStudentsIsSet(true);
      {
        org.apache.thrift.protocol.TMap _map30 = new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I64, org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
        struct.subjects = new HashMap<Long,ExamSubjectInfo>(2*_map30.size);
        for (int _i31 = 0; _i31 < _map30.size; ++_i31)
        {
          long _key32;
          ExamSubjectInfo _val33;
          _key32 = iprot.readI64();
          _val33 = new ExamSubjectInfo();
          _val33.read(iprot);
          struct.subjects.put(_key32, _val33);
        }
      }
      struct.setSubjectsIsSet(true);
      struct.minscore = iprot.readI64();
      struct.setMinscoreIsSet(true);
      struct.maxscore = iprot.readI64();
      struct.setMaxscoreIsSet(true);
      struct.avgscore = iprot.readI64();
      struct.setAvgscoreIsSet(true);
      // The length passed to readBitSet must match the 1 used on write, or the bytes that follow
      // are misread.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          org.apache.thrift.protocol.TMap _map34 = new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I64, org.apache.thrift.protocol.TType.STRING, iprot.readI32());
          struct.subMap = new HashMap<Long,String>(2*_map34.size);
          for (int _i35 = 0; _i35 < _map34.size; ++_i35)
          {
            long _key36;
            String _val37;
            _key36 = iprot.readI64();
            _val37 = iprot.readString();
            struct.subMap.put(_key36, _val37);
          }
        }
        // When the bit is clear, subMap is left untouched, so a reused struct keeps any subMap it
        // held before.
        struct.setSubMapIsSet(true);
      }
    }
  }

}
