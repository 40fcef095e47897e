/*
 * Holds one response record of seven optional values (four strings, a list of YKCourseInfo
 * records, a CommonPageContext and a hasMore flag) and moves it to and from Apache Thrift
 * protocols. The object fields count as present when they are non-null. The primitive hasMore
 * keeps its presence in a one-bit bitfield that setHasMore, unsetHasMore, clear and both readers
 * update. read and write pick a scheme by the protocol's scheme class. The standard scheme writes
 * tagged fields and skips unknown or mistyped ones; the tuple scheme writes a 7-bit presence mask,
 * then the present values in id order with no tags. equals, hashCode and compareTo look only at
 * set fields, and Java serialization goes through the compact protocol.
 */
package com.qualatec.thrift.cloudcampus;

import com.qualatec.thrift.common.CommonPageContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The class is mutable and has no locking, so one instance should not be changed by one thread
 * while another reads, writes or compares it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GetYKUserInfoRsp implements Serializable, Cloneable, Comparable<GetYKUserInfoRsp>, TBase<GetYKUserInfoRsp,GetYKUserInfoRsp._Fields> {
  // Struct name passed to writeStructBegin by the standard scheme; most binary protocols ignore
  // it, while text-style protocols may emit it.
  private static final TStruct STRUCT_DESC = new TStruct("GetYKUserInfoRsp");

  // Field headers for the standard scheme. Their ids and wire types must match the _Fields ids and
  // the case labels and type checks in the standard read switch, or values would be skipped on
  // read.
  private static final TField COURSE_COUNT_FIELD_DESC = new TField("courseCount", TType.STRING, (short)1);
  private static final TField VIEW_PLAN_COUNT_FIELD_DESC = new TField("viewPlanCount", TType.STRING, (short)2);
  private static final TField STUDY_PLAN_COUNT_FIELD_DESC = new TField("studyPlanCount", TType.STRING, (short)3);
  private static final TField STUDY_TIME_FIELD_DESC = new TField("studyTime", TType.STRING, (short)4);
  private static final TField COURSE_LIST_FIELD_DESC = new TField("courseList", TType.LIST, (short)5);
  private static final TField CONTEXT_FIELD_DESC = new TField("context", TType.STRUCT, (short)6);
  private static final TField HAS_MORE_FIELD_DESC = new TField("hasMore", TType.BOOL, (short)7);

  // Maps each scheme class to a factory; read and write call iprot.getScheme() or
  // oprot.getScheme() and use the factory found here, so the two entries are the only encodings
  // this struct supports.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetYKUserInfoRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetYKUserInfoRspTupleSchemeFactory());
  }

  // Public and directly assignable; for the four strings, courseList and context, null is the only
  // marker of "unset", so assigning null here is the same as calling the matching unset method.
  public String courseCount;
  public String viewPlanCount;
  public String studyPlanCount;
  public String studyTime;
  public List<YKCourseInfo> courseList;
  public CommonPageContext context;
  // A primitive cannot be null, so whether hasMore was set is kept in bit 0 of __isset_bitfield
  // rather than in this value; a false here may mean either "set to false" or "never set".
  public boolean hasMore;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the wire id used in the field descriptors and the name used by
     * findByName; the ids 1 to 7 also fix the order of equals, hashCode, compareTo and both
     * writers.
     */
    COURSE_COUNT((short)1, "courseCount"),
    VIEW_PLAN_COUNT((short)2, "viewPlanCount"),
    STUDY_PLAN_COUNT((short)3, "studyPlanCount"),
    STUDY_TIME((short)4, "studyTime"),
    COURSE_LIST((short)5, "courseList"),
    CONTEXT((short)6, "context"),
    HAS_MORE((short)7, "hasMore");

    /**
     * Filled once in the static block below from every constant, keyed by getFieldName(), so
     * findByName matches exact, case-sensitive names only.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Hand-written switch over the seven wire ids; any other id, including 0 or a negative
      // value, yields null, so callers such as fieldForId must handle null.
      switch(fieldId) {
        case 1: // COURSE_COUNT
          return COURSE_COUNT;
        case 2: // VIEW_PLAN_COUNT
          return VIEW_PLAN_COUNT;
        case 3: // STUDY_PLAN_COUNT
          return STUDY_PLAN_COUNT;
        case 4: // STUDY_TIME
          return STUDY_TIME;
        case 5: // COURSE_LIST
          return COURSE_LIST;
        case 6: // CONTEXT
          return CONTEXT;
        case 7: // HAS_MORE
          return HAS_MORE;
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields requireByThriftId(int fieldId) {
      // Same lookup as findByThriftId but turns an unknown id into an IllegalArgumentException
      // naming that id, for callers that treat an unknown id as a programming error.
      _Fields field = findByThriftId(fieldId);
      if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return field;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short thriftFieldId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
      this.thriftFieldId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftFieldId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  // isset id assignments
  private static final int __HASMORE_ISSET_ID = 0;
  // Only bit 0 (hasMore) is used; the other six fields do not need bits because null already
  // signals their absence.
  private byte __isset_bitfield = 0;
  private static final _Fields[] optionals = {_Fields.COURSE_COUNT,_Fields.VIEW_PLAN_COUNT,_Fields.STUDY_PLAN_COUNT,_Fields.STUDY_TIME,_Fields.COURSE_LIST,_Fields.CONTEXT,_Fields.HAS_MORE};
  // Built in an EnumMap so iteration follows the _Fields order, wrapped unmodifiable, and
  // registered with FieldMetaData so generic Thrift tooling can look up this class's field layout.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement type 2 is Thrift's optional level, which is applied to each of the seven fields.
    tmpMap.put(_Fields.COURSE_COUNT, new FieldMetaData("courseCount", (byte)2, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VIEW_PLAN_COUNT, new FieldMetaData("viewPlanCount", (byte)2, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STUDY_PLAN_COUNT, new FieldMetaData("studyPlanCount", (byte)2, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STUDY_TIME, new FieldMetaData("studyTime", (byte)2, 
        new FieldValueMetaData(TType.STRING)));
    // Describes courseList as a list whose elements are YKCourseInfo structs, so metadata
    // consumers can recurse into the element type.
    tmpMap.put(_Fields.COURSE_LIST, new FieldMetaData("courseList", (byte)2, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, YKCourseInfo.class))));
    tmpMap.put(_Fields.CONTEXT, new FieldMetaData("context", (byte)2, 
        new StructMetaData(TType.STRUCT, CommonPageContext.class)));
    tmpMap.put(_Fields.HAS_MORE, new FieldMetaData("hasMore", (byte)2, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetYKUserInfoRsp.class, metaDataMap);
  }

  // Leaves every object field null and the bitfield 0, so all seven fields start unset and hasMore
  // starts false.
  public GetYKUserInfoRsp() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetYKUserInfoRsp(GetYKUserInfoRsp other) {
    // The bitfield is copied first, so the copy reports hasMore as set exactly when the source
    // does.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCourseCount()) {
      this.courseCount = other.courseCount;
    }
    if (other.isSetViewPlanCount()) {
      this.viewPlanCount = other.viewPlanCount;
    }
    if (other.isSetStudyPlanCount()) {
      this.studyPlanCount = other.studyPlanCount;
    }
    if (other.isSetStudyTime()) {
      this.studyTime = other.studyTime;
    }
    if (other.isSetCourseList()) {
      // The list is rebuilt with a copy of each element through YKCourseInfo's copy constructor,
      // so changing a course in the copy leaves the source's courses untouched; strings are shared
      // because they are immutable.
      List<YKCourseInfo> __this__courseList = new ArrayList<YKCourseInfo>(other.courseList.size());
      for (YKCourseInfo other_element : other.courseList) {
        __this__courseList.add(new YKCourseInfo(other_element));
      }
      this.courseList = __this__courseList;
    }
    if (other.isSetContext()) {
      this.context = new CommonPageContext(other.context);
    }
    // Copied without a presence check, because the presence for hasMore already came across with
    // the bitfield above.
    this.hasMore = other.hasMore;
  }

  // Returns a new instance through the copy constructor, so the same per-field copying rules
  // apply.
  public GetYKUserInfoRsp deepCopy() {
    return new GetYKUserInfoRsp(this);
  }

  @Override
  public void clear() {
    this.courseCount = null;
    this.viewPlanCount = null;
    this.studyPlanCount = null;
    this.studyTime = null;
    this.courseList = null;
    this.context = null;
    setHasMoreIsSet(false);
    this.hasMore = false;
  }

  public String getCourseCount() {
    return this.courseCount;
  }

  // Returns this so calls can be chained, for example new
  // GetYKUserInfoRsp().setCourseCount(a).setStudyTime(b); passing null has the same effect as
  // unsetCourseCount.
  public GetYKUserInfoRsp setCourseCount(String courseCount) {
    this.courseCount = courseCount;
    return this;
  }

  public void unsetCourseCount() {
    this.courseCount = null;
  }

  /** Returns true if field courseCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseCount() {
    return this.courseCount != null;
  }

  // Only false has an effect, clearing the value; true does nothing because presence follows from
  // the value being non-null, which is why the readers assign the value before calling this.
  public void setCourseCountIsSet(boolean value) {
    if (!value) {
      this.courseCount = null;
    }
  }

  public String getViewPlanCount() {
    return this.viewPlanCount;
  }

  public GetYKUserInfoRsp setViewPlanCount(String viewPlanCount) {
    this.viewPlanCount = viewPlanCount;
    return this;
  }

  public void unsetViewPlanCount() {
    this.viewPlanCount = null;
  }

  /** Returns true if field viewPlanCount is set (has been assigned a value) and false otherwise */
  public boolean isSetViewPlanCount() {
    return this.viewPlanCount != null;
  }

  public void setViewPlanCountIsSet(boolean value) {
    if (!value) {
      this.viewPlanCount = null;
    }
  }

  public String getStudyPlanCount() {
    return this.studyPlanCount;
  }

  public GetYKUserInfoRsp setStudyPlanCount(String studyPlanCount) {
    this.studyPlanCount = studyPlanCount;
    return this;
  }

  public void unsetStudyPlanCount() {
    this.studyPlanCount = null;
  }

  /** Returns true if field studyPlanCount is set (has been assigned a value) and false otherwise */
  public boolean isSetStudyPlanCount() {
    return this.studyPlanCount != null;
  }

  public void setStudyPlanCountIsSet(boolean value) {
    if (!value) {
      this.studyPlanCount = null;
    }
  }

  public String getStudyTime() {
    return this.studyTime;
  }

  public GetYKUserInfoRsp setStudyTime(String studyTime) {
    this.studyTime = studyTime;
    return this;
  }

  public void unsetStudyTime() {
    this.studyTime = null;
  }

  /** Returns true if field studyTime is set (has been assigned a value) and false otherwise */
  public boolean isSetStudyTime() {
    return this.studyTime != null;
  }

  public void setStudyTimeIsSet(boolean value) {
    if (!value) {
      this.studyTime = null;
    }
  }

  // Treats an unset list as empty and returns 0 rather than failing on null.
  public int getCourseListSize() {
    return (this.courseList == null) ? 0 : this.courseList.size();
  }

  // Unlike getCourseListSize, returns null rather than an empty iterator when the list is unset,
  // so callers must check before iterating.
  public java.util.Iterator<YKCourseInfo> getCourseListIterator() {
    return (this.courseList == null) ? null : this.courseList.iterator();
  }

  // Creates the list on first use, so adding one element to an unset list makes courseList set
  // with size 1.
  public void addToCourseList(YKCourseInfo elem) {
    if (this.courseList == null) {
      this.courseList = new ArrayList<YKCourseInfo>();
    }
    this.courseList.add(elem);
  }

  public List<YKCourseInfo> getCourseList() {
    return this.courseList;
  }

  // Keeps the caller's list object itself, so later changes the caller makes to that list appear
  // in this struct and in anything written from it.
  public GetYKUserInfoRsp setCourseList(List<YKCourseInfo> courseList) {
    this.courseList = courseList;
    return this;
  }

  public void unsetCourseList() {
    this.courseList = null;
  }

  /** Returns true if field courseList is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseList() {
    return this.courseList != null;
  }

  public void setCourseListIsSet(boolean value) {
    if (!value) {
      this.courseList = null;
    }
  }

  public CommonPageContext getContext() {
    return this.context;
  }

  public GetYKUserInfoRsp setContext(CommonPageContext context) {
    this.context = context;
    return this;
  }

  public void unsetContext() {
    this.context = null;
  }

  /** Returns true if field context is set (has been assigned a value) and false otherwise */
  public boolean isSetContext() {
    return this.context != null;
  }

  public void setContextIsSet(boolean value) {
    if (!value) {
      this.context = null;
    }
  }

  public boolean isHasMore() {
    return this.hasMore;
  }

  // Stores the value and sets bit 0, so even setHasMore(false) makes the field present and causes
  // it to be written.
  public GetYKUserInfoRsp setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
    setHasMoreIsSet(true);
    return this;
  }

  // Clears only the presence bit; the stored value stays, so isHasMore() still returns the last
  // value after this call.
  public void unsetHasMore() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASMORE_ISSET_ID);
  }

  /** Returns true if field hasMore is set (has been assigned a value) and false otherwise */
  public boolean isSetHasMore() {
    return EncodingUtils.testBit(__isset_bitfield, __HASMORE_ISSET_ID);
  }

  public void setHasMoreIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASMORE_ISSET_ID, value);
  }

  // Generic setter keyed by field constant. A null value unsets the field, and any other value is
  // cast to the field's type, so a value of the wrong type throws ClassCastException. For HAS_MORE
  // the Boolean is unboxed and the presence bit is set.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case COURSE_COUNT:
      if (value == null) {
        unsetCourseCount();
      } else {
        setCourseCount((String)value);
      }
      break;

    case VIEW_PLAN_COUNT:
      if (value == null) {
        unsetViewPlanCount();
      } else {
        setViewPlanCount((String)value);
      }
      break;

    case STUDY_PLAN_COUNT:
      if (value == null) {
        unsetStudyPlanCount();
      } else {
        setStudyPlanCount((String)value);
      }
      break;

    case STUDY_TIME:
      if (value == null) {
        unsetStudyTime();
      } else {
        setStudyTime((String)value);
      }
      break;

    case COURSE_LIST:
      if (value == null) {
        unsetCourseList();
      } else {
        setCourseList((List<YKCourseInfo>)value);
      }
      break;

    case CONTEXT:
      if (value == null) {
        unsetContext();
      } else {
        setContext((CommonPageContext)value);
      }
      break;

    case HAS_MORE:
      if (value == null) {
        unsetHasMore();
      } else {
        setHasMore((Boolean)value);
      }
      break;

    }
  }

  // Returns the raw value whether or not the field is set; for HAS_MORE the boolean is boxed, so
  // an unset hasMore comes back as Boolean.FALSE rather than null.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case COURSE_COUNT:
      return getCourseCount();

    case VIEW_PLAN_COUNT:
      return getViewPlanCount();

    case STUDY_PLAN_COUNT:
      return getStudyPlanCount();

    case STUDY_TIME:
      return getStudyTime();

    case COURSE_LIST:
      return getCourseList();

    case CONTEXT:
      return getContext();

    case HAS_MORE:
      return isHasMore();

    }
    // Reached only if a new constant is added to _Fields without a case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front, before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COURSE_COUNT:
      return isSetCourseCount();
    case VIEW_PLAN_COUNT:
      return isSetViewPlanCount();
    case STUDY_PLAN_COUNT:
      return isSetStudyPlanCount();
    case STUDY_TIME:
      return isSetStudyTime();
    case COURSE_LIST:
      return isSetCourseList();
    case CONTEXT:
      return isSetContext();
    case HAS_MORE:
      return isSetHasMore();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetYKUserInfoRsp)
      return this.equals((GetYKUserInfoRsp)that);
    return false;
  }

  // For each field, presence must agree first, and values are compared only when both sides have
  // the field. For example, two instances with hasMore unset but stored values true and false are
  // equal, because hasMore is never compared.
  public boolean equals(GetYKUserInfoRsp that) {
    if (that == null)
      return false;

    boolean this_present_courseCount = true && this.isSetCourseCount();
    boolean that_present_courseCount = true && that.isSetCourseCount();
    if (this_present_courseCount || that_present_courseCount) {
      if (!(this_present_courseCount && that_present_courseCount))
        return false;
      if (!this.courseCount.equals(that.courseCount))
        return false;
    }

    boolean this_present_viewPlanCount = true && this.isSetViewPlanCount();
    boolean that_present_viewPlanCount = true && that.isSetViewPlanCount();
    if (this_present_viewPlanCount || that_present_viewPlanCount) {
      if (!(this_present_viewPlanCount && that_present_viewPlanCount))
        return false;
      if (!this.viewPlanCount.equals(that.viewPlanCount))
        return false;
    }

    boolean this_present_studyPlanCount = true && this.isSetStudyPlanCount();
    boolean that_present_studyPlanCount = true && that.isSetStudyPlanCount();
    if (this_present_studyPlanCount || that_present_studyPlanCount) {
      if (!(this_present_studyPlanCount && that_present_studyPlanCount))
        return false;
      if (!this.studyPlanCount.equals(that.studyPlanCount))
        return false;
    }

    boolean this_present_studyTime = true && this.isSetStudyTime();
    boolean that_present_studyTime = true && that.isSetStudyTime();
    if (this_present_studyTime || that_present_studyTime) {
      if (!(this_present_studyTime && that_present_studyTime))
        return false;
      if (!this.studyTime.equals(that.studyTime))
        return false;
    }

    boolean this_present_courseList = true && this.isSetCourseList();
    boolean that_present_courseList = true && that.isSetCourseList();
    if (this_present_courseList || that_present_courseList) {
      if (!(this_present_courseList && that_present_courseList))
        return false;
      // List equality compares element by element in order through YKCourseInfo.equals, so the
      // same courses in a different order make the responses unequal.
      if (!this.courseList.equals(that.courseList))
        return false;
    }

    boolean this_present_context = true && this.isSetContext();
    boolean that_present_context = true && that.isSetContext();
    if (this_present_context || that_present_context) {
      if (!(this_present_context && that_present_context))
        return false;
      if (!this.context.equals(that.context))
        return false;
    }

    boolean this_present_hasMore = true && this.isSetHasMore();
    boolean that_present_hasMore = true && that.isSetHasMore();
    if (this_present_hasMore || that_present_hasMore) {
      if (!(this_present_hasMore && that_present_hasMore))
        return false;
      if (this.hasMore != that.hasMore)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Pushes a presence flag for each field and then the value only when present, and hashes the
    // list. Unset values never reach the hash, which keeps it consistent with equals. With all
    // fields unset the list is seven false entries.
    List<Object> list = new ArrayList<Object>();

    boolean present_courseCount = true && (isSetCourseCount());
    list.add(present_courseCount);
    if (present_courseCount)
      list.add(courseCount);

    boolean present_viewPlanCount = true && (isSetViewPlanCount());
    list.add(present_viewPlanCount);
    if (present_viewPlanCount)
      list.add(viewPlanCount);

    boolean present_studyPlanCount = true && (isSetStudyPlanCount());
    list.add(present_studyPlanCount);
    if (present_studyPlanCount)
      list.add(studyPlanCount);

    boolean present_studyTime = true && (isSetStudyTime());
    list.add(present_studyTime);
    if (present_studyTime)
      list.add(studyTime);

    boolean present_courseList = true && (isSetCourseList());
    list.add(present_courseList);
    if (present_courseList)
      list.add(courseList);

    boolean present_context = true && (isSetContext());
    list.add(present_context);
    if (present_context)
      list.add(context);

    boolean present_hasMore = true && (isSetHasMore());
    list.add(present_hasMore);
    if (present_hasMore)
      list.add(hasMore);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetYKUserInfoRsp other) {
    // Instances of different runtime classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each one, presence is compared first with Boolean
    // ordering (false before true), so an instance missing courseCount sorts before one that has
    // it, whatever the other fields hold. Values are compared only when both sides have the field.
    lastComparison = Boolean.valueOf(isSetCourseCount()).compareTo(other.isSetCourseCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseCount()) {
      lastComparison = TBaseHelper.compareTo(this.courseCount, other.courseCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetViewPlanCount()).compareTo(other.isSetViewPlanCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetViewPlanCount()) {
      lastComparison = TBaseHelper.compareTo(this.viewPlanCount, other.viewPlanCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStudyPlanCount()).compareTo(other.isSetStudyPlanCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStudyPlanCount()) {
      lastComparison = TBaseHelper.compareTo(this.studyPlanCount, other.studyPlanCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStudyTime()).compareTo(other.isSetStudyTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStudyTime()) {
      lastComparison = TBaseHelper.compareTo(this.studyTime, other.studyTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseList()).compareTo(other.isSetCourseList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseList()) {
      // TBaseHelper compares the lists element by element through YKCourseInfo's ordering; a
      // shorter list that is a prefix of the other sorts first.
      lastComparison = TBaseHelper.compareTo(this.courseList, other.courseList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContext()).compareTo(other.isSetContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContext()) {
      lastComparison = TBaseHelper.compareTo(this.context, other.context);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasMore()).compareTo(other.isSetHasMore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasMore()) {
      lastComparison = TBaseHelper.compareTo(this.hasMore, other.hasMore);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Delegates to findByThriftId, so an unknown id yields null.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  // Dispatches to the standard or tuple scheme according to the protocol's scheme class; the
  // chosen scheme fills this instance in place.
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Dispatches like read; the writer must use the same scheme kind as the reader, because the two
  // encodings are not interchangeable.
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  // Lists only set fields, in id order. The first flag suppresses the leading comma, so a response
  // with only studyTime and hasMore set prints as GetYKUserInfoRsp(studyTime:..., hasMore:true).
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetYKUserInfoRsp(");
    boolean first = true;

    if (isSetCourseCount()) {
      sb.append("courseCount:");
      if (this.courseCount == null) {
        sb.append("null");
      } else {
        sb.append(this.courseCount);
      }
      first = false;
    }
    if (isSetViewPlanCount()) {
      if (!first) sb.append(", ");
      sb.append("viewPlanCount:");
      if (this.viewPlanCount == null) {
        sb.append("null");
      } else {
        sb.append(this.viewPlanCount);
      }
      first = false;
    }
    if (isSetStudyPlanCount()) {
      if (!first) sb.append(", ");
      sb.append("studyPlanCount:");
      if (this.studyPlanCount == null) {
        sb.append("null");
      } else {
        sb.append(this.studyPlanCount);
      }
      first = false;
    }
    if (isSetStudyTime()) {
      if (!first) sb.append(", ");
      sb.append("studyTime:");
      if (this.studyTime == null) {
        sb.append("null");
      } else {
        sb.append(this.studyTime);
      }
      first = false;
    }
    if (isSetCourseList()) {
      if (!first) sb.append(", ");
      sb.append("courseList:");
      if (this.courseList == null) {
        sb.append("null");
      } else {
        sb.append(this.courseList);
      }
      first = false;
    }
    if (isSetContext()) {
      if (!first) sb.append(", ");
      sb.append("context:");
      if (this.context == null) {
        sb.append("null");
      } else {
        sb.append(this.context);
      }
      first = false;
    }
    if (isSetHasMore()) {
      if (!first) sb.append(", ");
      sb.append("hasMore:");
      sb.append(this.hasMore);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // No field is required, so the only check is to validate the nested context when it is present;
  // course elements are not validated here.
  public void validate() throws TException {
    // check for sub-struct validity
    if (context != null) {
      context.validate();
    }
  }

  // Java serialization writes the struct as compact-protocol bytes straight into the object
  // stream; any TException is wrapped in an IOException so it fits the serialization contract.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Reads back the compact-protocol bytes produced by writeObject; a TException from malformed
  // data surfaces as an IOException.
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so the bit field is reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Creates a new stateless scheme object on every getScheme call.
  private static class GetYKUserInfoRspStandardSchemeFactory implements SchemeFactory {
    public GetYKUserInfoRspStandardScheme getScheme() {
      return new GetYKUserInfoRspStandardScheme();
    }
  }

  private static class GetYKUserInfoRspStandardScheme extends StandardScheme<GetYKUserInfoRsp> {

    /**
     * Reads field headers until a STOP header. Each known id is accepted only with its expected
     * wire type. A mismatched type or an unknown id is skipped with TProtocolUtil.skip, so extra
     * fields from a sender with a wider schema do not break decoding. Fields absent from the input
     * keep whatever values the instance already held.
     */
    public void read(TProtocol iprot, GetYKUserInfoRsp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COURSE_COUNT
            if (schemeField.type == TType.STRING) {
              struct.courseCount = iprot.readString();
              struct.setCourseCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // VIEW_PLAN_COUNT
            if (schemeField.type == TType.STRING) {
              struct.viewPlanCount = iprot.readString();
              struct.setViewPlanCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STUDY_PLAN_COUNT
            if (schemeField.type == TType.STRING) {
              struct.studyPlanCount = iprot.readString();
              struct.setStudyPlanCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STUDY_TIME
            if (schemeField.type == TType.STRING) {
              struct.studyTime = iprot.readString();
              struct.setStudyTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // COURSE_LIST
            if (schemeField.type == TType.LIST) {
              {
                // The element count from the list header sizes the ArrayList, and each element is
                // decoded by a fresh YKCourseInfo reading from the same protocol.
                TList _list294 = iprot.readListBegin();
                struct.courseList = new ArrayList<YKCourseInfo>(_list294.size);
                YKCourseInfo _elem295;
                for (int _i296 = 0; _i296 < _list294.size; ++_i296)
                {
                  _elem295 = new YKCourseInfo();
                  _elem295.read(iprot);
                  struct.courseList.add(_elem295);
                }
                iprot.readListEnd();
              }
              struct.setCourseListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CONTEXT
            if (schemeField.type == TType.STRUCT) {
              // A fresh CommonPageContext replaces any previous one before decoding, so nothing
              // from an earlier value survives.
              struct.context = new CommonPageContext();
              struct.context.read(iprot);
              struct.setContextIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HAS_MORE
            if (schemeField.type == TType.BOOL) {
              struct.hasMore = iprot.readBool();
              struct.setHasMoreIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including skipped ones, to keep the protocol's field framing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after all fields are read, so a nested context that fails its own checks makes the
      // whole read throw even though the bytes were consumed.
      struct.validate();
    }

    /**
     * Validates before writing anything, so a failing context stops the write before any byte
     * reaches the protocol. Fields are then written in id order, and unset ones are omitted
     * entirely.
     */
    public void write(TProtocol oprot, GetYKUserInfoRsp struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.courseCount != null) {
        if (struct.isSetCourseCount()) {
          oprot.writeFieldBegin(COURSE_COUNT_FIELD_DESC);
          oprot.writeString(struct.courseCount);
          oprot.writeFieldEnd();
        }
      }
      if (struct.viewPlanCount != null) {
        if (struct.isSetViewPlanCount()) {
          oprot.writeFieldBegin(VIEW_PLAN_COUNT_FIELD_DESC);
          oprot.writeString(struct.viewPlanCount);
          oprot.writeFieldEnd();
        }
      }
      if (struct.studyPlanCount != null) {
        if (struct.isSetStudyPlanCount()) {
          oprot.writeFieldBegin(STUDY_PLAN_COUNT_FIELD_DESC);
          oprot.writeString(struct.studyPlanCount);
          oprot.writeFieldEnd();
        }
      }
      if (struct.studyTime != null) {
        if (struct.isSetStudyTime()) {
          oprot.writeFieldBegin(STUDY_TIME_FIELD_DESC);
          oprot.writeString(struct.studyTime);
          oprot.writeFieldEnd();
        }
      }
      if (struct.courseList != null) {
        if (struct.isSetCourseList()) {
          oprot.writeFieldBegin(COURSE_LIST_FIELD_DESC);
          {
            // The list header records the element wire type STRUCT and the current size; the list
            // must not change between this call and the loop, or the count would not match the
            // elements written.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.courseList.size()));
            for (YKCourseInfo _iter297 : struct.courseList)
            {
              _iter297.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.context != null) {
        if (struct.isSetContext()) {
          oprot.writeFieldBegin(CONTEXT_FIELD_DESC);
          struct.context.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // hasMore is written only when its bit is set, so a value left over after unsetHasMore is
      // not sent.
      if (struct.isSetHasMore()) {
        oprot.writeFieldBegin(HAS_MORE_FIELD_DESC);
        oprot.writeBool(struct.hasMore);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; without it the reader would read past this
      // struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetYKUserInfoRspTupleSchemeFactory implements SchemeFactory {
    public GetYKUserInfoRspTupleScheme getScheme() {
      return new GetYKUserInfoRspTupleScheme();
    }
  }

  private static class GetYKUserInfoRspTupleScheme extends TupleScheme<GetYKUserInfoRsp> {

    @Override
    public void write(TProtocol prot, GetYKUserInfoRsp struct) throws TException {
      // The cast means this scheme works only with a TTupleProtocol; any other protocol reporting
      // the tuple scheme would throw ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. For example, with only courseCount and hasMore set,
      // bits 0 and 6 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetCourseCount()) {
        optionals.set(0);
      }
      if (struct.isSetViewPlanCount()) {
        optionals.set(1);
      }
      if (struct.isSetStudyPlanCount()) {
        optionals.set(2);
      }
      if (struct.isSetStudyTime()) {
        optionals.set(3);
      }
      if (struct.isSetCourseList()) {
        optionals.set(4);
      }
      if (struct.isSetContext()) {
        optionals.set(5);
      }
      if (struct.isSetHasMore()) {
        optionals.set(6);
      }
      // Exactly 7 bits are written, one per field. The values that follow carry no ids or type
      // tags, so reader and writer must agree on this field order.
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetCourseCount()) {
        oprot.writeString(struct.courseCount);
      }
      if (struct.isSetViewPlanCount()) {
        oprot.writeString(struct.viewPlanCount);
      }
      if (struct.isSetStudyPlanCount()) {
        oprot.writeString(struct.studyPlanCount);
      }
      if (struct.isSetStudyTime()) {
        oprot.writeString(struct.studyTime);
      }
      if (struct.isSetCourseList()) {
        {
          // The list is sent as an i32 count followed by the elements, with no element-type
          // header, since both sides know the elements are YKCourseInfo structs.
          oprot.writeI32(struct.courseList.size());
          for (YKCourseInfo _iter298 : struct.courseList)
          {
            _iter298.write(oprot);
          }
        }
      }
      if (struct.isSetContext()) {
        struct.context.write(oprot);
      }
      if (struct.isSetHasMore()) {
        oprot.writeBool(struct.hasMore);
      }
    }

    @Override
    public void read(TProtocol prot, GetYKUserInfoRsp struct) throws TException {
      // Reads the 7-bit mask, then only the values whose bits are set, in the same id order the
      // writer used. Fields whose bits are clear keep their current values in this instance.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.courseCount = iprot.readString();
        struct.setCourseCountIsSet(true);
      }
      if (incoming.get(1)) {
        struct.viewPlanCount = iprot.readString();
        struct.setViewPlanCountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.studyPlanCount = iprot.readString();
        struct.setStudyPlanCountIsSet(true);
      }
      if (incoming.get(3)) {
        struct.studyTime = iprot.readString();
        struct.setStudyTimeIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // The TList is built locally from the i32 count only to size the loop and the ArrayList;
          // no list header is read from the wire.
          TList _list299 = new TList(TType.STRUCT, iprot.readI32());
          struct.courseList = new ArrayList<YKCourseInfo>(_list299.size);
          YKCourseInfo _elem300;
          for (int _i301 = 0; _i301 < _list299.size; ++_i301)
          {
            _elem300 = new YKCourseInfo();
            _elem300.read(iprot);
            struct.courseList.add(_elem300);
          }
        }
        // This presence call has no effect, because the non-null list already marks the field as
        // set.
        struct.setCourseListIsSet(true);
      }
      if (incoming.get(5)) {
        struct.context = new CommonPageContext();
        struct.context.read(iprot);
        struct.setContextIsSet(true);
      }
      // Reading hasMore sets the presence bit, so a received false is kept as present and distinct
      // from absent.
      if (incoming.get(6)) {
        struct.hasMore = iprot.readBool();
        struct.setHasMoreIsSet(true);
      }
    }
  }

}
