/*
 * Holds one homework statistics summary as a Thrift struct and converts it to and from Thrift
 * protocols. The struct has four string values, three Chart structs, a list of
 * HomeworkCountTeacherItem and an optional title string, and presence of every field is just
 * whether it is non-null. read and write look up a scheme in the static schemes map using the
 * protocol's scheme class. The standard scheme writes tagged fields and validates required fields
 * on both read and write. The tuple scheme writes required fields by position plus a bit set for
 * the optional title. Java serialization is routed through the compact protocol, so it reuses the
 * same Thrift encoding.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class HomeworkCount implements Serializable, Cloneable, Comparable<HomeworkCount>, TBase<HomeworkCount, HomeworkCount._Fields> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("HomeworkCount");

  /**
   * Field descriptors pair each wire id with its type tag; the readers match on these same ids and
   * types, so changing an id or type breaks exchange with peers that still use the old values.
   */
  private static final TField TIME_FIELD_DESC = new TField("time", TType.STRING, (short)1);
  private static final TField CLASS_COUNT_FIELD_DESC = new TField("classCount", TType.STRING, (short)2);
  private static final TField TEACHER_COUNT_FIELD_DESC = new TField("teacherCount", TType.STRING, (short)3);
  private static final TField HOMEWORK_COUNT_FIELD_DESC = new TField("homeworkCount", TType.STRING, (short)4);
  private static final TField CLASS_CHART_FIELD_DESC = new TField("classChart", TType.STRUCT, (short)5);
  private static final TField TEACHER_CHART_FIELD_DESC = new TField("teacherChart", TType.STRUCT, (short)6);
  private static final TField HOMEWORK_CHART_FIELD_DESC = new TField("homeworkChart", TType.STRUCT, (short)7);
  private static final TField TOP_LIST_FIELD_DESC = new TField("topList", TType.LIST, (short)8);
  private static final TField TOP_LIST_TITLE_FIELD_DESC = new TField("topListTitle", TType.STRING, (short)9);

  /**
   * Maps the scheme class reported by a protocol to the factory that builds the matching
   * reader/writer; the static block registers exactly two entries, the standard and the tuple
   * scheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new HomeworkCountStandardSchemeFactory());
    schemes.put(TupleScheme.class, new HomeworkCountTupleSchemeFactory());
  }

  /**
   * Every field is an object reference, so null doubles as "unset" and no separate isset bit
   * vector is needed.
   */
  public String time; // required
  public String classCount; // required
  public String teacherCount; // required
  public String homeworkCount; // required
  public Chart classChart; // required
  public Chart teacherChart; // required
  public Chart homeworkChart; // required
  public List<HomeworkCountTeacherItem> topList; // required
  /**
   * The only optional field: the standard scheme omits it when null, and the tuple scheme marks
   * its presence in a one-bit bit set.
   */
  public String topListTitle; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant ties a wire id to a field name; findByThriftId and findByName resolve back to
     * these constants.
     */
    TIME((short)1, "time"),
    CLASS_COUNT((short)2, "classCount"),
    TEACHER_COUNT((short)3, "teacherCount"),
    HOMEWORK_COUNT((short)4, "homeworkCount"),
    CLASS_CHART((short)5, "classChart"),
    TEACHER_CHART((short)6, "teacherChart"),
    HOMEWORK_CHART((short)7, "homeworkChart"),
    TOP_LIST((short)8, "topList"),
    TOP_LIST_TITLE((short)9, "topListTitle");

    /**
     * Filled once in the static block below from each constant's field name, so findByName is a
     * single hash lookup.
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
      // Ids outside 1..9 return null; fieldForId passes that null straight to callers.
      switch(fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // CLASS_COUNT
          return CLASS_COUNT;
        case 3: // TEACHER_COUNT
          return TEACHER_COUNT;
        case 4: // HOMEWORK_COUNT
          return HOMEWORK_COUNT;
        case 5: // CLASS_CHART
          return CLASS_CHART;
        case 6: // TEACHER_CHART
          return TEACHER_CHART;
        case 7: // HOMEWORK_CHART
          return HOMEWORK_CHART;
        case 8: // TOP_LIST
          return TOP_LIST;
        case 9: // TOP_LIST_TITLE
          return TOP_LIST_TITLE;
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
      // Wraps findByThriftId so that an unknown id such as 10 raises IllegalArgumentException
      // instead of returning null.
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

  // optional
  private static final _Fields optionals[] = {_Fields.TOP_LIST_TITLE};
  /**
   * Read-only per-field metadata: requirement level and value type, keyed by _Fields.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in declaration order; the map is wrapped unmodifiable and then
    // registered globally for this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CLASS_COUNT, new FieldMetaData("classCount", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TEACHER_COUNT, new FieldMetaData("teacherCount", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOMEWORK_COUNT, new FieldMetaData("homeworkCount", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CLASS_CHART, new FieldMetaData("classChart", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, Chart.class)));
    tmpMap.put(_Fields.TEACHER_CHART, new FieldMetaData("teacherChart", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, Chart.class)));
    tmpMap.put(_Fields.HOMEWORK_CHART, new FieldMetaData("homeworkChart", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, Chart.class)));
    // topList is described as a list whose elements are HomeworkCountTeacherItem structs.
    tmpMap.put(_Fields.TOP_LIST, new FieldMetaData("topList", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, HomeworkCountTeacherItem.class))));
    // Only topListTitle is OPTIONAL; all other entries are REQUIRED, matching the checks in
    // validate.
    tmpMap.put(_Fields.TOP_LIST_TITLE, new FieldMetaData("topListTitle", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(HomeworkCount.class, metaDataMap);
  }

  /**
   * Leaves every field null, so validate fails until all required fields have been assigned.
   */
  public HomeworkCount() {
  }

  /**
   * Sets every required field but leaves topListTitle null; the chart and list references are
   * stored as passed, not copied.
   */
  public HomeworkCount(
    String time,
    String classCount,
    String teacherCount,
    String homeworkCount,
    Chart classChart,
    Chart teacherChart,
    Chart homeworkChart,
    List<HomeworkCountTeacherItem> topList)
  {
    this();
    this.time = time;
    this.classCount = classCount;
    this.teacherCount = teacherCount;
    this.homeworkCount = homeworkCount;
    this.classChart = classChart;
    this.teacherChart = teacherChart;
    this.homeworkChart = homeworkChart;
    this.topList = topList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public HomeworkCount(HomeworkCount other) {
    // Strings are shared because they are immutable; each Chart and each list element is copied
    // through its own copy constructor, so changing the copy does not affect other; fields unset
    // in other stay null here.
    if (other.isSetTime()) {
      this.time = other.time;
    }
    if (other.isSetClassCount()) {
      this.classCount = other.classCount;
    }
    if (other.isSetTeacherCount()) {
      this.teacherCount = other.teacherCount;
    }
    if (other.isSetHomeworkCount()) {
      this.homeworkCount = other.homeworkCount;
    }
    if (other.isSetClassChart()) {
      this.classChart = new Chart(other.classChart);
    }
    if (other.isSetTeacherChart()) {
      this.teacherChart = new Chart(other.teacherChart);
    }
    if (other.isSetHomeworkChart()) {
      this.homeworkChart = new Chart(other.homeworkChart);
    }
    if (other.isSetTopList()) {
      // Presized to the source length, and each element is copied rather than the list being
      // reused.
      List<HomeworkCountTeacherItem> __this__topList = new ArrayList<HomeworkCountTeacherItem>(other.topList.size());
      for (HomeworkCountTeacherItem other_element : other.topList) {
        __this__topList.add(new HomeworkCountTeacherItem(other_element));
      }
      this.topList = __this__topList;
    }
    if (other.isSetTopListTitle()) {
      this.topListTitle = other.topListTitle;
    }
  }

  /**
   * Same as the copy constructor; the result shares no Chart or list instances with this object.
   */
  public HomeworkCount deepCopy() {
    return new HomeworkCount(this);
  }

  @Override
  public void clear() {
    // Resets every field to null, after which every isSet method returns false.
    this.time = null;
    this.classCount = null;
    this.teacherCount = null;
    this.homeworkCount = null;
    this.classChart = null;
    this.teacherChart = null;
    this.homeworkChart = null;
    this.topList = null;
    this.topListTitle = null;
  }

  public String getTime() {
    return this.time;
  }

  /**
   * Returns this so setters can be chained; passing null has the same effect as unsetTime.
   */
  public HomeworkCount setTime(String time) {
    this.time = time;
    return this;
  }

  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * Presence is null-ness, so true does nothing here and only false changes state; the schemes
   * call this with true right after assigning a value.
   */
  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  public String getClassCount() {
    return this.classCount;
  }

  public HomeworkCount setClassCount(String classCount) {
    this.classCount = classCount;
    return this;
  }

  public void unsetClassCount() {
    this.classCount = null;
  }

  /** Returns true if field classCount is set (has been assigned a value) and false otherwise */
  public boolean isSetClassCount() {
    return this.classCount != null;
  }

  public void setClassCountIsSet(boolean value) {
    if (!value) {
      this.classCount = null;
    }
  }

  public String getTeacherCount() {
    return this.teacherCount;
  }

  public HomeworkCount setTeacherCount(String teacherCount) {
    this.teacherCount = teacherCount;
    return this;
  }

  public void unsetTeacherCount() {
    this.teacherCount = null;
  }

  /** Returns true if field teacherCount is set (has been assigned a value) and false otherwise */
  public boolean isSetTeacherCount() {
    return this.teacherCount != null;
  }

  public void setTeacherCountIsSet(boolean value) {
    if (!value) {
      this.teacherCount = null;
    }
  }

  public String getHomeworkCount() {
    return this.homeworkCount;
  }

  public HomeworkCount setHomeworkCount(String homeworkCount) {
    this.homeworkCount = homeworkCount;
    return this;
  }

  public void unsetHomeworkCount() {
    this.homeworkCount = null;
  }

  /** Returns true if field homeworkCount is set (has been assigned a value) and false otherwise */
  public boolean isSetHomeworkCount() {
    return this.homeworkCount != null;
  }

  public void setHomeworkCountIsSet(boolean value) {
    if (!value) {
      this.homeworkCount = null;
    }
  }

  public Chart getClassChart() {
    return this.classChart;
  }

  public HomeworkCount setClassChart(Chart classChart) {
    this.classChart = classChart;
    return this;
  }

  public void unsetClassChart() {
    this.classChart = null;
  }

  /** Returns true if field classChart is set (has been assigned a value) and false otherwise */
  public boolean isSetClassChart() {
    return this.classChart != null;
  }

  public void setClassChartIsSet(boolean value) {
    if (!value) {
      this.classChart = null;
    }
  }

  public Chart getTeacherChart() {
    return this.teacherChart;
  }

  public HomeworkCount setTeacherChart(Chart teacherChart) {
    this.teacherChart = teacherChart;
    return this;
  }

  public void unsetTeacherChart() {
    this.teacherChart = null;
  }

  /** Returns true if field teacherChart is set (has been assigned a value) and false otherwise */
  public boolean isSetTeacherChart() {
    return this.teacherChart != null;
  }

  public void setTeacherChartIsSet(boolean value) {
    if (!value) {
      this.teacherChart = null;
    }
  }

  public Chart getHomeworkChart() {
    return this.homeworkChart;
  }

  public HomeworkCount setHomeworkChart(Chart homeworkChart) {
    this.homeworkChart = homeworkChart;
    return this;
  }

  public void unsetHomeworkChart() {
    this.homeworkChart = null;
  }

  /** Returns true if field homeworkChart is set (has been assigned a value) and false otherwise */
  public boolean isSetHomeworkChart() {
    return this.homeworkChart != null;
  }

  public void setHomeworkChartIsSet(boolean value) {
    if (!value) {
      this.homeworkChart = null;
    }
  }

  /**
   * Reports 0 both for an unset list and for an empty one, so it cannot tell the two apart.
   */
  public int getTopListSize() {
    return (this.topList == null) ? 0 : this.topList.size();
  }

  public Iterator<HomeworkCountTeacherItem> getTopListIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check.
    return (this.topList == null) ? null : this.topList.iterator();
  }

  /**
   * Creates the list on first use, so adding an element also marks topList as set.
   */
  public void addToTopList(HomeworkCountTeacherItem elem) {
    if (this.topList == null) {
      this.topList = new ArrayList<HomeworkCountTeacherItem>();
    }
    this.topList.add(elem);
  }

  public List<HomeworkCountTeacherItem> getTopList() {
    return this.topList;
  }

  /**
   * Stores the caller's list reference, so later changes to that list are visible through this
   * struct.
   */
  public HomeworkCount setTopList(List<HomeworkCountTeacherItem> topList) {
    this.topList = topList;
    return this;
  }

  public void unsetTopList() {
    this.topList = null;
  }

  /** Returns true if field topList is set (has been assigned a value) and false otherwise */
  public boolean isSetTopList() {
    return this.topList != null;
  }

  public void setTopListIsSet(boolean value) {
    if (!value) {
      this.topList = null;
    }
  }

  public String getTopListTitle() {
    return this.topListTitle;
  }

  public HomeworkCount setTopListTitle(String topListTitle) {
    this.topListTitle = topListTitle;
    return this;
  }

  public void unsetTopListTitle() {
    this.topListTitle = null;
  }

  /** Returns true if field topListTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetTopListTitle() {
    return this.topListTitle != null;
  }

  public void setTopListTitleIsSet(boolean value) {
    if (!value) {
      this.topListTitle = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so a wrong type
   * throws ClassCastException, and for TOP_LIST the element type is not checked at this point.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        setTime((String)value);
      }
      break;

    case CLASS_COUNT:
      if (value == null) {
        unsetClassCount();
      } else {
        setClassCount((String)value);
      }
      break;

    case TEACHER_COUNT:
      if (value == null) {
        unsetTeacherCount();
      } else {
        setTeacherCount((String)value);
      }
      break;

    case HOMEWORK_COUNT:
      if (value == null) {
        unsetHomeworkCount();
      } else {
        setHomeworkCount((String)value);
      }
      break;

    case CLASS_CHART:
      if (value == null) {
        unsetClassChart();
      } else {
        setClassChart((Chart)value);
      }
      break;

    case TEACHER_CHART:
      if (value == null) {
        unsetTeacherChart();
      } else {
        setTeacherChart((Chart)value);
      }
      break;

    case HOMEWORK_CHART:
      if (value == null) {
        unsetHomeworkChart();
      } else {
        setHomeworkChart((Chart)value);
      }
      break;

    case TOP_LIST:
      if (value == null) {
        unsetTopList();
      } else {
        setTopList((List<HomeworkCountTeacherItem>)value);
      }
      break;

    case TOP_LIST_TITLE:
      if (value == null) {
        unsetTopListTitle();
      } else {
        setTopListTitle((String)value);
      }
      break;

    }
  }

  /**
   * Each current constant returns from the switch, so the trailing throw is reached only for a
   * constant the switch does not handle; a null field makes the switch itself throw
   * NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TIME:
      return getTime();

    case CLASS_COUNT:
      return getClassCount();

    case TEACHER_COUNT:
      return getTeacherCount();

    case HOMEWORK_COUNT:
      return getHomeworkCount();

    case CLASS_CHART:
      return getClassChart();

    case TEACHER_CHART:
      return getTeacherChart();

    case HOMEWORK_CHART:
      return getHomeworkChart();

    case TOP_LIST:
      return getTopList();

    case TOP_LIST_TITLE:
      return getTopListTitle();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly with IllegalArgumentException before the switch is
    // reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TIME:
      return isSetTime();
    case CLASS_COUNT:
      return isSetClassCount();
    case TEACHER_COUNT:
      return isSetTeacherCount();
    case HOMEWORK_COUNT:
      return isSetHomeworkCount();
    case CLASS_CHART:
      return isSetClassChart();
    case TEACHER_CHART:
      return isSetTeacherChart();
    case HOMEWORK_CHART:
      return isSetHomeworkChart();
    case TOP_LIST:
      return isSetTopList();
    case TOP_LIST_TITLE:
      return isSetTopListTitle();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a HomeworkCount, including null, is unequal; otherwise the typed
    // overload decides.
    if (that == null)
      return false;
    if (that instanceof HomeworkCount)
      return this.equals((HomeworkCount)that);
    return false;
  }

  public boolean equals(HomeworkCount that) {
    if (that == null)
      return false;

    // For each field, both unset counts as equal, one set and one unset is unequal, and both set
    // compares the values with equals.
    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_classCount = true && this.isSetClassCount();
    boolean that_present_classCount = true && that.isSetClassCount();
    if (this_present_classCount || that_present_classCount) {
      if (!(this_present_classCount && that_present_classCount))
        return false;
      if (!this.classCount.equals(that.classCount))
        return false;
    }

    boolean this_present_teacherCount = true && this.isSetTeacherCount();
    boolean that_present_teacherCount = true && that.isSetTeacherCount();
    if (this_present_teacherCount || that_present_teacherCount) {
      if (!(this_present_teacherCount && that_present_teacherCount))
        return false;
      if (!this.teacherCount.equals(that.teacherCount))
        return false;
    }

    boolean this_present_homeworkCount = true && this.isSetHomeworkCount();
    boolean that_present_homeworkCount = true && that.isSetHomeworkCount();
    if (this_present_homeworkCount || that_present_homeworkCount) {
      if (!(this_present_homeworkCount && that_present_homeworkCount))
        return false;
      if (!this.homeworkCount.equals(that.homeworkCount))
        return false;
    }

    boolean this_present_classChart = true && this.isSetClassChart();
    boolean that_present_classChart = true && that.isSetClassChart();
    if (this_present_classChart || that_present_classChart) {
      if (!(this_present_classChart && that_present_classChart))
        return false;
      if (!this.classChart.equals(that.classChart))
        return false;
    }

    boolean this_present_teacherChart = true && this.isSetTeacherChart();
    boolean that_present_teacherChart = true && that.isSetTeacherChart();
    if (this_present_teacherChart || that_present_teacherChart) {
      if (!(this_present_teacherChart && that_present_teacherChart))
        return false;
      if (!this.teacherChart.equals(that.teacherChart))
        return false;
    }

    boolean this_present_homeworkChart = true && this.isSetHomeworkChart();
    boolean that_present_homeworkChart = true && that.isSetHomeworkChart();
    if (this_present_homeworkChart || that_present_homeworkChart) {
      if (!(this_present_homeworkChart && that_present_homeworkChart))
        return false;
      if (!this.homeworkChart.equals(that.homeworkChart))
        return false;
    }

    boolean this_present_topList = true && this.isSetTopList();
    boolean that_present_topList = true && that.isSetTopList();
    if (this_present_topList || that_present_topList) {
      if (!(this_present_topList && that_present_topList))
        return false;
      // List equality compares sizes and then elements pairwise in order, so the same items in a
      // different order are unequal.
      if (!this.topList.equals(that.topList))
        return false;
    }

    boolean this_present_topListTitle = true && this.isSetTopListTitle();
    boolean that_present_topListTitle = true && that.isSetTopListTitle();
    if (this_present_topListTitle || that_present_topListTitle) {
      if (!(this_present_topListTitle && that_present_topListTitle))
        return false;
      if (!this.topListTitle.equals(that.topListTitle))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flags and the present values, using the same presence rules as
    // equals so that equal structs hash alike; with only time set to "x" the list is [true, "x",
    // false, false, false, false, false, false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_time = true && (isSetTime());
    list.add(present_time);
    if (present_time)
      list.add(time);

    boolean present_classCount = true && (isSetClassCount());
    list.add(present_classCount);
    if (present_classCount)
      list.add(classCount);

    boolean present_teacherCount = true && (isSetTeacherCount());
    list.add(present_teacherCount);
    if (present_teacherCount)
      list.add(teacherCount);

    boolean present_homeworkCount = true && (isSetHomeworkCount());
    list.add(present_homeworkCount);
    if (present_homeworkCount)
      list.add(homeworkCount);

    boolean present_classChart = true && (isSetClassChart());
    list.add(present_classChart);
    if (present_classChart)
      list.add(classChart);

    boolean present_teacherChart = true && (isSetTeacherChart());
    list.add(present_teacherChart);
    if (present_teacherChart)
      list.add(teacherChart);

    boolean present_homeworkChart = true && (isSetHomeworkChart());
    list.add(present_homeworkChart);
    if (present_homeworkChart)
      list.add(homeworkChart);

    boolean present_topList = true && (isSetTopList());
    list.add(present_topList);
    if (present_topList)
      list.add(topList);

    boolean present_topListTitle = true && (isSetTopListTitle());
    list.add(present_topListTitle);
    if (present_topListTitle)
      list.add(topListTitle);

    return list.hashCode();
  }

  @Override
  public int compareTo(HomeworkCount other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and an unset field sorts before a set one: if this time is
    // unset and other's is set, false.compareTo(true) gives -1.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      // When both values are present, the first field that differs decides the result.
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassCount()).compareTo(other.isSetClassCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassCount()) {
      lastComparison = TBaseHelper.compareTo(this.classCount, other.classCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeacherCount()).compareTo(other.isSetTeacherCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeacherCount()) {
      lastComparison = TBaseHelper.compareTo(this.teacherCount, other.teacherCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHomeworkCount()).compareTo(other.isSetHomeworkCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomeworkCount()) {
      lastComparison = TBaseHelper.compareTo(this.homeworkCount, other.homeworkCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassChart()).compareTo(other.isSetClassChart());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassChart()) {
      lastComparison = TBaseHelper.compareTo(this.classChart, other.classChart);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeacherChart()).compareTo(other.isSetTeacherChart());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeacherChart()) {
      lastComparison = TBaseHelper.compareTo(this.teacherChart, other.teacherChart);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHomeworkChart()).compareTo(other.isSetHomeworkChart());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomeworkChart()) {
      lastComparison = TBaseHelper.compareTo(this.homeworkChart, other.homeworkChart);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopList()).compareTo(other.isSetTopList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopList()) {
      // Lists are compared by size first and then element by element, so the elements must be
      // comparable.
      lastComparison = TBaseHelper.compareTo(this.topList, other.topList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopListTitle()).compareTo(other.isSetTopListTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopListTitle()) {
      // Reached only when every earlier field is equal; returning 0 afterwards means all nine
      // fields matched.
      lastComparison = TBaseHelper.compareTo(this.topListTitle, other.topListTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an unknown id, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Decoding is delegated to the scheme registered for the protocol's scheme class, which fills
    // this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Mirrors read: the protocol's scheme class picks the standard or tuple writer.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Required fields are always printed, with "null" when unset, while topListTitle appears only
    // when set.
    StringBuilder sb = new StringBuilder("HomeworkCount(");
    boolean first = true;

    sb.append("time:");
    if (this.time == null) {
      sb.append("null");
    } else {
      sb.append(this.time);
    }
    // first is false after the first field, so every later field is preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("classCount:");
    if (this.classCount == null) {
      sb.append("null");
    } else {
      sb.append(this.classCount);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("teacherCount:");
    if (this.teacherCount == null) {
      sb.append("null");
    } else {
      sb.append(this.teacherCount);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("homeworkCount:");
    if (this.homeworkCount == null) {
      sb.append("null");
    } else {
      sb.append(this.homeworkCount);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("classChart:");
    if (this.classChart == null) {
      sb.append("null");
    } else {
      sb.append(this.classChart);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("teacherChart:");
    if (this.teacherChart == null) {
      sb.append("null");
    } else {
      sb.append(this.teacherChart);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("homeworkChart:");
    if (this.homeworkChart == null) {
      sb.append("null");
    } else {
      sb.append(this.homeworkChart);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("topList:");
    if (this.topList == null) {
      sb.append("null");
    } else {
      sb.append(this.topList);
    }
    first = false;
    // The optional title is omitted entirely when unset, so its null branch below is not reached
    // by this path.
    if (isSetTopListTitle()) {
      if (!first) sb.append(", ");
      sb.append("topListTitle:");
      if (this.topListTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.topListTitle);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks the required fields in id order and throws a TProtocolException naming the first
   * missing one, then validates the three nested charts; the topList elements are not validated
   * here.
   */
  public void validate() throws TException {
    // check for required fields
    if (time == null) {
      throw new TProtocolException("Required field 'time' was not present! Struct: " + toString());
    }
    if (classCount == null) {
      throw new TProtocolException("Required field 'classCount' was not present! Struct: " + toString());
    }
    if (teacherCount == null) {
      throw new TProtocolException("Required field 'teacherCount' was not present! Struct: " + toString());
    }
    if (homeworkCount == null) {
      throw new TProtocolException("Required field 'homeworkCount' was not present! Struct: " + toString());
    }
    if (classChart == null) {
      throw new TProtocolException("Required field 'classChart' was not present! Struct: " + toString());
    }
    if (teacherChart == null) {
      throw new TProtocolException("Required field 'teacherChart' was not present! Struct: " + toString());
    }
    if (homeworkChart == null) {
      throw new TProtocolException("Required field 'homeworkChart' was not present! Struct: " + toString());
    }
    if (topList == null) {
      throw new TProtocolException("Required field 'topList' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (classChart != null) {
      classChart.validate();
    }
    if (teacherChart != null) {
      teacherChart.validate();
    }
    if (homeworkChart != null) {
      homeworkChart.validate();
    }
  }

  /**
   * Java serialization writes the struct in Thrift compact encoding; a TException, for example
   * from validate on a missing required field, is rethrown as IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Rebuilds the fields from compact-encoded bytes; decoding or validation failures surface as
   * IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Builds a new scheme instance on each call.
   */
  private static class HomeworkCountStandardSchemeFactory implements SchemeFactory {
    public HomeworkCountStandardScheme getScheme() {
      return new HomeworkCountStandardScheme();
    }
  }

  private static class HomeworkCountStandardScheme extends StandardScheme<HomeworkCount> {

    /**
     * Reads field headers until STOP; a known id with the expected type is decoded, while a wrong
     * type or unknown id is skipped, so an extra field id 10 from a peer is consumed and ignored.
     */
    public void read(TProtocol iprot, HomeworkCount struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == TType.STRING) {
              // Assigning the value already marks the field present, so the following
              // setTimeIsSet(true) changes nothing.
              struct.time = iprot.readString();
              struct.setTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLASS_COUNT
            if (schemeField.type == TType.STRING) {
              struct.classCount = iprot.readString();
              struct.setClassCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TEACHER_COUNT
            if (schemeField.type == TType.STRING) {
              struct.teacherCount = iprot.readString();
              struct.setTeacherCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HOMEWORK_COUNT
            if (schemeField.type == TType.STRING) {
              struct.homeworkCount = iprot.readString();
              struct.setHomeworkCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CLASS_CHART
            if (schemeField.type == TType.STRUCT) {
              // A new Chart is created for each occurrence, so if an id appears twice the later
              // value replaces the earlier one.
              struct.classChart = new Chart();
              struct.classChart.read(iprot);
              struct.setClassChartIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TEACHER_CHART
            if (schemeField.type == TType.STRUCT) {
              struct.teacherChart = new Chart();
              struct.teacherChart.read(iprot);
              struct.setTeacherChartIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HOMEWORK_CHART
            if (schemeField.type == TType.STRUCT) {
              struct.homeworkChart = new Chart();
              struct.homeworkChart.read(iprot);
              struct.setHomeworkChartIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TOP_LIST
            if (schemeField.type == TType.LIST) {
              {
                // The list header's size presizes the list and sets the loop count; each element
                // decodes itself from the stream.
                TList _list0 = iprot.readListBegin();
                struct.topList = new ArrayList<HomeworkCountTeacherItem>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  HomeworkCountTeacherItem _elem2;
                  _elem2 = new HomeworkCountTeacherItem();
                  _elem2.read(iprot);
                  struct.topList.add(_elem2);
                }
                iprot.readListEnd();
              }
              // A field that repeats replaces the earlier list rather than appending to it.
              struct.setTopListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // TOP_LIST_TITLE
            if (schemeField.type == TType.STRING) {
              struct.topListTitle = iprot.readString();
              struct.setTopListTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped by their wire type so the rest of the stream stays
            // aligned.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs after every field, decoded or skipped, to close the field before reading the next
        // header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after the whole struct is read, so a missing required field throws
      // TProtocolException after the stream is consumed.
      struct.validate();
    }

    public void write(TProtocol oprot, HomeworkCount struct) throws TException {
      // Validating first means an incomplete struct throws before anything is written, and the
      // required-field null checks below always pass.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.time != null) {
        oprot.writeFieldBegin(TIME_FIELD_DESC);
        oprot.writeString(struct.time);
        oprot.writeFieldEnd();
      }
      if (struct.classCount != null) {
        oprot.writeFieldBegin(CLASS_COUNT_FIELD_DESC);
        oprot.writeString(struct.classCount);
        oprot.writeFieldEnd();
      }
      if (struct.teacherCount != null) {
        oprot.writeFieldBegin(TEACHER_COUNT_FIELD_DESC);
        oprot.writeString(struct.teacherCount);
        oprot.writeFieldEnd();
      }
      if (struct.homeworkCount != null) {
        oprot.writeFieldBegin(HOMEWORK_COUNT_FIELD_DESC);
        oprot.writeString(struct.homeworkCount);
        oprot.writeFieldEnd();
      }
      if (struct.classChart != null) {
        oprot.writeFieldBegin(CLASS_CHART_FIELD_DESC);
        struct.classChart.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.teacherChart != null) {
        oprot.writeFieldBegin(TEACHER_CHART_FIELD_DESC);
        struct.teacherChart.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.homeworkChart != null) {
        oprot.writeFieldBegin(HOMEWORK_CHART_FIELD_DESC);
        struct.homeworkChart.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.topList != null) {
        oprot.writeFieldBegin(TOP_LIST_FIELD_DESC);
        {
          // The list header records element type STRUCT and the count; each item then writes
          // itself.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.topList.size()));
          for (HomeworkCountTeacherItem _iter3 : struct.topList)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.topListTitle != null) {
        // Repeats the null check through isSetTopListTitle; an unset title is left out of the
        // output entirely.
        if (struct.isSetTopListTitle()) {
          oprot.writeFieldBegin(TOP_LIST_TITLE_FIELD_DESC);
          oprot.writeString(struct.topListTitle);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field sequence; the reader's loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class HomeworkCountTupleSchemeFactory implements SchemeFactory {
    public HomeworkCountTupleScheme getScheme() {
      return new HomeworkCountTupleScheme();
    }
  }

  /**
   * Writes and reads fields by position with no ids or type tags, so both sides must use the same
   * field order and the same set of fields.
   */
  private static class HomeworkCountTupleScheme extends TupleScheme<HomeworkCount> {

    @Override
    public void write(TProtocol prot, HomeworkCount struct) throws TException {
      // Requires a TTupleProtocol; any other protocol fails this cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Required fields are written unconditionally and validate is not called, so every required
      // field must be non-null before writing.
      oprot.writeString(struct.time);
      oprot.writeString(struct.classCount);
      oprot.writeString(struct.teacherCount);
      oprot.writeString(struct.homeworkCount);
      struct.classChart.write(oprot);
      struct.teacherChart.write(oprot);
      struct.homeworkChart.write(oprot);
      {
        // Only the element count is written, as an i32, followed by the items; no element type is
        // written.
        oprot.writeI32(struct.topList.size());
        for (HomeworkCountTeacherItem _iter4 : struct.topList)
        {
          _iter4.write(oprot);
        }
      }
      // One bit per optional field: bit 0 is set when topListTitle is present.
      BitSet optionals = new BitSet();
      if (struct.isSetTopListTitle()) {
        optionals.set(0);
      }
      // The bit set is written before the optional value so the reader knows whether a title
      // follows.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetTopListTitle()) {
        oprot.writeString(struct.topListTitle);
      }
    }

    @Override
    public void read(TProtocol prot, HomeworkCount struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads in exactly the order the tuple writer used; reordering either side corrupts every
      // later field.
      struct.time = iprot.readString();
      struct.setTimeIsSet(true);
      struct.classCount = iprot.readString();
      struct.setClassCountIsSet(true);
      struct.teacherCount = iprot.readString();
      struct.setTeacherCountIsSet(true);
      struct.homeworkCount = iprot.readString();
      struct.setHomeworkCountIsSet(true);
      struct.classChart = new Chart();
      struct.classChart.read(iprot);
      struct.setClassChartIsSet(true);
      struct.teacherChart = new Chart();
      struct.teacherChart.read(iprot);
      struct.setTeacherChartIsSet(true);
      struct.homeworkChart = new Chart();
      struct.homeworkChart.read(iprot);
      struct.setHomeworkChartIsSet(true);
      {
        // The count comes from a bare i32, and the element type is taken as STRUCT rather than
        // read from the stream.
        TList _list5 = new TList(TType.STRUCT, iprot.readI32());
        struct.topList = new ArrayList<HomeworkCountTeacherItem>(_list5.size);
        for (int _i6 = 0; _i6 < _list5.size; ++_i6)
        {
          HomeworkCountTeacherItem _elem7;
          _elem7 = new HomeworkCountTeacherItem();
          _elem7.read(iprot);
          struct.topList.add(_elem7);
        }
      }
      struct.setTopListIsSet(true);
      // Reads the one-bit presence flag; when bit 0 is clear no title follows and topListTitle
      // keeps whatever value it had before.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.topListTitle = iprot.readString();
        struct.setTopListTitleIsSet(true);
      }
    }
  }

}
