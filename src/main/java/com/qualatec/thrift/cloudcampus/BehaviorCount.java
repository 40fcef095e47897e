/*
 * Holds one behaviour-count summary record (a time label, class and teacher counts kept as
 * strings, two Chart values, a list of BehaviorCountTeacherItem rows and an optional title) and
 * moves it to and from Apache Thrift protocols. Presence of every field is simply a non-null
 * reference, so the isSet, unset, equals, hashCode, compareTo and toString methods all key off
 * null checks. Reading and writing go through read and write, which look up one of two registered
 * schemes by the protocol's scheme class: a standard scheme with tagged field ids, and a compact
 * positional tuple scheme. The standard scheme calls validate after reading and before writing.
 * Java serialization is routed through the same write and read path using the compact protocol.
 */
package com.qualatec.thrift.cloudcampus;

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

/**
 * Fields are public and can be assigned directly, bypassing the setters; since presence is only
 * null versus non-null, direct assignment and the setters have the same effect on isSet checks.
 */
public class BehaviorCount
    implements Serializable,
        Cloneable,
        Comparable<BehaviorCount>,
        TBase<BehaviorCount, BehaviorCount.BehaviorCountField> {
  /**
   * Struct name handed to writeStructBegin in the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("BehaviorCount");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the id, not the name or
   * declaration order, is what the standard scheme writes and matches on read, so changing an id
   * breaks exchange with peers using the old id.
   */
  private static final TField TIME_FIELD_DESC =
      new TField("time", TType.STRING, (short) 1);
  private static final TField CLASS_COUNT_FIELD_DESC =
      new TField("classCount", TType.STRING, (short) 2);
  private static final TField TEACHER_COUNT_FIELD_DESC =
      new TField("teacherCount", TType.STRING, (short) 3);
  private static final TField CLASS_CHART_FIELD_DESC =
      new TField("classChart", TType.STRUCT, (short) 4);
  private static final TField TEACHER_CHART_FIELD_DESC =
      new TField("teacherChart", TType.STRUCT, (short) 5);
  /**
   * topList is declared as a LIST on the wire; its element type (STRUCT) is given separately when
   * the list header is written.
   */
  private static final TField TOP_LIST_FIELD_DESC =
      new TField("topList", TType.LIST, (short) 6);
  private static final TField TOP_LIST_TITLE_FIELD_DESC =
      new TField("topListTitle", TType.STRING, (short) 7);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader/writer; read and
   * write index this map with iprot.getScheme() or oprot.getScheme(), so only the standard and
   * tuple scheme classes registered below are served.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
      new HashMap<Class<? extends IScheme>, SchemeFactory>();

  static {
    // Both entries must be in place before any read or write call, which the static initializer
    // guarantees at class load.
    schemes.put(StandardScheme.class, new BehaviorCountStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BehaviorCountTupleSchemeFactory());
  }

  /**
   * Lists the fields the metadata marks OPTIONAL; here that is only topListTitle.
   */
  private static final BehaviorCountField[] optionals = {
    BehaviorCountField.TOP_LIST_TITLE
  };

  /**
   * The three string fields below and the two charts and topList are marked REQUIRED in the
   * metadata and must be non-null for validate to pass.
   */
  public String time;
  public String classCount;
  public String teacherCount;
  public Chart classChart;
  public Chart teacherChart;
  /**
   * Kept as the caller's list reference by setTopList and the six-argument constructor; only the
   * copy constructor builds a new list.
   */
  public List<BehaviorCountTeacherItem> topList;
  /**
   * The single optional field: omitted from the standard encoding when null and flagged by one bit
   * in the tuple encoding.
   */
  public String topListTitle;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum BehaviorCountField implements TFieldIdEnum {
    /**
     * Each constant carries the numeric wire id and the field name; findByThriftId and findByName
     * resolve back to these constants.
     */
    TIME((short) 1, "time"),
    CLASS_COUNT((short) 2, "classCount"),
    TEACHER_COUNT((short) 3, "teacherCount"),
    CLASS_CHART((short) 4, "classChart"),
    TEACHER_CHART((short) 5, "teacherChart"),
    TOP_LIST((short) 6, "topList"),
    TOP_LIST_TITLE((short) 7, "topListTitle");

    /**
     * Name-to-constant index filled once when the enum class loads, so findByName is a single map
     * lookup, for example "topListTitle" resolves to TOP_LIST_TITLE.
     */
    private static final Map<String, BehaviorCountField> byName =
        new HashMap<String, BehaviorCountField>();

    static {
      for (BehaviorCountField field : EnumSet.allOf(BehaviorCountField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Resolves a numeric wire id to its constant; ids 1 through 7 map one to one in declaration
     * order.
     */
    public static BehaviorCountField findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TIME
          return TIME;
        case 2: // CLASS_COUNT
          return CLASS_COUNT;
        case 3: // TEACHER_COUNT
          return TEACHER_COUNT;
        case 4: // CLASS_CHART
          return CLASS_CHART;
        case 5: // TEACHER_CHART
          return TEACHER_CHART;
        case 6: // TOP_LIST
          return TOP_LIST;
        case 7: // TOP_LIST_TITLE
          return TOP_LIST_TITLE;
        // Unknown ids return null rather than throwing, so callers such as fieldForId must handle
        // null; requireByThriftId is the throwing variant.
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static BehaviorCountField requireByThriftId(int fieldId) {
      BehaviorCountField field = findByThriftId(fieldId);
      if (field == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      }
      return field;
    }

    /**
     * Lookup is exact and case-sensitive on the field name; an unknown name yields null.
     */
    public static BehaviorCountField findByName(String name) {
      return byName.get(name);
    }

    /**
     * Stored as a short to match the id type used by TField descriptors.
     */
    private final short thriftFieldId;
    private final String fieldName;

    BehaviorCountField(short thriftFieldId, String fieldName) {
      this.thriftFieldId = thriftFieldId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftFieldId;
    }

    @Override
    public String getFieldName() {
      return fieldName;
    }
  }

  /**
   * Per-field requirement level and value type, read by generic Thrift tooling that inspects
   * structs by metadata rather than by calling the accessors.
   */
  public static final Map<BehaviorCountField, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in the enum's declaration order, so iteration over metaDataMap
    // follows field ids 1 to 7.
    Map<BehaviorCountField, FieldMetaData> tmpMap = new EnumMap<BehaviorCountField, FieldMetaData>(BehaviorCountField.class);
    tmpMap.put(
        BehaviorCountField.TIME,
        new FieldMetaData(
            "time",
            TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.STRING)));
    tmpMap.put(
        BehaviorCountField.CLASS_COUNT,
        new FieldMetaData(
            "classCount",
            TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.STRING)));
    tmpMap.put(
        BehaviorCountField.TEACHER_COUNT,
        new FieldMetaData(
            "teacherCount",
            TFieldRequirementType.REQUIRED,
            new FieldValueMetaData(TType.STRING)));
    tmpMap.put(
        BehaviorCountField.CLASS_CHART,
        new FieldMetaData(
            "classChart",
            TFieldRequirementType.REQUIRED,
            new StructMetaData(TType.STRUCT, Chart.class)));
    tmpMap.put(
        BehaviorCountField.TEACHER_CHART,
        new FieldMetaData(
            "teacherChart",
            TFieldRequirementType.REQUIRED,
            new StructMetaData(TType.STRUCT, Chart.class)));
    // The list metadata nests a StructMetaData for the element type, so tooling can see that each
    // element is a BehaviorCountTeacherItem.
    tmpMap.put(
        BehaviorCountField.TOP_LIST,
        new FieldMetaData(
            "topList",
            TFieldRequirementType.REQUIRED,
            new ListMetaData(
                TType.LIST,
                new StructMetaData(TType.STRUCT, BehaviorCountTeacherItem.class))));
    // OPTIONAL here is what lets validate, toString and both schemes treat a null topListTitle as
    // normal rather than as an error.
    tmpMap.put(
        BehaviorCountField.TOP_LIST_TITLE,
        new FieldMetaData(
            "topListTitle",
            TFieldRequirementType.OPTIONAL,
            new FieldValueMetaData(TType.STRING)));
    // Wrapped unmodifiable so callers cannot alter the shared metadata after class initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this class's metadata in FieldMetaData's global registry so it can be looked up by
    // class.
    FieldMetaData.addStructMetaDataMap(BehaviorCount.class, metaDataMap);
  }

  /**
   * Leaves every field null, so a fresh instance fails validate until the six required fields are
   * set.
   */
  public BehaviorCount() {
  }

  /**
   * Takes all six required fields but not the optional title; the arguments are stored as given,
   * including the list reference, and none are checked for null here.
   */
  public BehaviorCount(
      String time,
      String classCount,
      String teacherCount,
      Chart classChart,
      Chart teacherChart,
      List<BehaviorCountTeacherItem> topList)
  {
    // Delegates to the no-argument constructor first, which sets nothing, so every field not
    // assigned below stays null.
    this();
    this.time = time;
    this.classCount = classCount;
    this.teacherCount = teacherCount;
    this.classChart = classChart;
    this.teacherChart = teacherChart;
    this.topList = topList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BehaviorCount(BehaviorCount other) {
    // Copies only fields that are set, so unset fields stay null in the copy; strings are shared
    // since they are immutable.
    if (other.isSetTime()) {
      this.time = other.time;
    }
    if (other.isSetClassCount()) {
      this.classCount = other.classCount;
    }
    if (other.isSetTeacherCount()) {
      this.teacherCount = other.teacherCount;
    }
    // Each chart goes through Chart's copy constructor rather than sharing the reference, so later
    // changes to the original's chart object do not reach this copy.
    if (other.isSetClassChart()) {
      this.classChart = new Chart(other.classChart);
    }
    if (other.isSetTeacherChart()) {
      this.teacherChart = new Chart(other.teacherChart);
    }
    // Builds a new list sized to the source and copies each element with
    // BehaviorCountTeacherItem's copy constructor; a source list of size zero gives a new empty
    // list, which still counts as set.
    if (other.isSetTopList()) {
      List<BehaviorCountTeacherItem> topListCopy = new ArrayList<BehaviorCountTeacherItem>(other.topList.size());
      for (BehaviorCountTeacherItem item : other.topList) {
        topListCopy.add(new BehaviorCountTeacherItem(item));
      }
      this.topList = topListCopy;
    }
    if (other.isSetTopListTitle()) {
      this.topListTitle = other.topListTitle;
    }
  }

  /**
   * Same result as the copy constructor; provided to satisfy the TBase contract.
   */
  public BehaviorCount deepCopy() {
    return new BehaviorCount(this);
  }

  /**
   * Resets every field to null, including required ones, so the instance fails validate afterwards
   * until they are set again.
   */
  @Override
  public void clear() {
    this.time = null;
    this.classCount = null;
    this.teacherCount = null;
    this.classChart = null;
    this.teacherChart = null;
    this.topList = null;
    this.topListTitle = null;
  }

  public String getTime() {
    return this.time;
  }

  public BehaviorCount setTime(String time) {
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
   * Passing true does nothing because presence is the non-null value itself; only false changes
   * state, by nulling the field. The other setXIsSet methods follow the same rule.
   */
  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  public String getClassCount() {
    return this.classCount;
  }

  public BehaviorCount setClassCount(String classCount) {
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

  public BehaviorCount setTeacherCount(String teacherCount) {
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

  public Chart getClassChart() {
    return this.classChart;
  }

  public BehaviorCount setClassChart(Chart classChart) {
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

  public BehaviorCount setTeacherChart(Chart teacherChart) {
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

  /**
   * Reports 0 both for an unset list and for an empty one, so it cannot tell the two apart; use
   * isSetTopList for that.
   */
  public int getTopListSize() {
    return (this.topList == null) ? 0 : this.topList.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check before
   * iterating.
   */
  public Iterator<BehaviorCountTeacherItem> getTopListIterator() {
    return (this.topList == null) ? null : this.topList.iterator();
  }

  /**
   * Creates an ArrayList on first use, so adding to an unset list also marks it set; if a
   * caller-supplied list was stored and is unmodifiable, add will throw.
   */
  public void addToTopList(BehaviorCountTeacherItem elem) {
    if (this.topList == null) {
      this.topList = new ArrayList<BehaviorCountTeacherItem>();
    }
    this.topList.add(elem);
  }

  public List<BehaviorCountTeacherItem> getTopList() {
    return this.topList;
  }

  /**
   * Stores the reference without copying, so later changes to the caller's list are visible
   * through this struct.
   */
  public BehaviorCount setTopList(List<BehaviorCountTeacherItem> topList) {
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

  public BehaviorCount setTopListTitle(String topListTitle) {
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
   * Generic setter keyed by field constant; null unsets the field and any other value is cast to
   * the field's type, so a value of the wrong type fails with ClassCastException.
   */
  public void setFieldValue(BehaviorCountField field, Object value) {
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

    // The cast to a typed list is unchecked, so element types are not verified here; a wrong
    // element type surfaces only when an element is later used.
    case TOP_LIST:
      if (value == null) {
        unsetTopList();
      } else {
        setTopList((List<BehaviorCountTeacherItem>)value);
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
   * Returns the raw field value, null when unset, for generic callers working through the field
   * enum.
   */
  public Object getFieldValue(BehaviorCountField field) {
    switch (field) {
    case TIME:
      return getTime();

    case CLASS_COUNT:
      return getClassCount();

    case TEACHER_COUNT:
      return getTeacherCount();

    case CLASS_CHART:
      return getClassChart();

    case TEACHER_CHART:
      return getTeacherChart();

    case TOP_LIST:
      return getTopList();

    case TOP_LIST_TITLE:
      return getTopListTitle();

    }
    // Reached only if a constant were missing from the switch; every current constant returns
    // above. A null field fails earlier when the switch dereferences it.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(BehaviorCountField field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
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
    case CLASS_CHART:
      return isSetClassChart();
    case TEACHER_CHART:
      return isSetTeacherChart();
    case TOP_LIST:
      return isSetTopList();
    case TOP_LIST_TITLE:
      return isSetTopListTitle();
    }
    throw new IllegalStateException();
  }

  /**
   * Any object that is not a BehaviorCount, including null, is unequal; otherwise the typed
   * overload decides.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BehaviorCount)
      return this.equals((BehaviorCount)that);
    return false;
  }

  /**
   * Two structs are equal when each field is either unset in both or set in both with equal
   * values; a field set on only one side makes them unequal.
   */
  public boolean equals(BehaviorCount that) {
    if (that == null)
      return false;

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    // The inner check returns false when exactly one side has the field; when both have it,
    // String.equals compares the values. The same pattern repeats for each field below.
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

    boolean this_present_topList = true && this.isSetTopList();
    boolean that_present_topList = true && that.isSetTopList();
    if (this_present_topList || that_present_topList) {
      if (!(this_present_topList && that_present_topList))
        return false;
      // List equality is element by element in order, so it depends on BehaviorCountTeacherItem's
      // equals; the same items in a different order are unequal.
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

  /**
   * Builds the hash from the same presence flags and values that equals compares, so equal structs
   * produce equal hashes.
   */
  @Override
  public int hashCode() {
    // For each field a presence boolean is added, then the value only when set; an all-unset
    // struct hashes a list of seven false values.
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

    boolean present_classChart = true && (isSetClassChart());
    list.add(present_classChart);
    if (present_classChart)
      list.add(classChart);

    boolean present_teacherChart = true && (isSetTeacherChart());
    list.add(present_teacherChart);
    if (present_teacherChart)
      list.add(teacherChart);

    boolean present_topList = true && (isSetTopList());
    list.add(present_topList);
    if (present_topList)
      list.add(topList);

    boolean present_topListTitle = true && (isSetTopListTitle());
    list.add(present_topListTitle);
    if (present_topListTitle)
      list.add(topListTitle);

    // ArrayList.hashCode combines element hashes in order, so field order affects the result.
    return list.hashCode();
  }

  /**
   * Orders field by field in id order, stopping at the first difference; for each field, presence
   * is compared before value.
   */
  @Override
  public int compareTo(BehaviorCount other) {
    // Guards the case where other is a subclass with a different runtime class, ordering such
    // objects by class name instead of by fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts before a set one; for
    // example this unset and other set gives -1.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassCount()).compareTo(other.isSetClassCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classCount, other.classCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeacherCount()).compareTo(other.isSetTeacherCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeacherCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.teacherCount, other.teacherCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassChart()).compareTo(other.isSetClassChart());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassChart()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classChart, other.classChart);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeacherChart()).compareTo(other.isSetTeacherChart());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeacherChart()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.teacherChart, other.teacherChart);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopList()).compareTo(other.isSetTopList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopList()) {
      // Delegates list ordering to TBaseHelper.compareTo; the value comparison runs only when both
      // sides have the field, since the presence check above already returned otherwise.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topList, other.topList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopListTitle()).compareTo(other.isSetTopListTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopListTitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topListTitle, other.topListTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an id outside 1 to 7, following findByThriftId.
   */
  @Override
  public BehaviorCountField fieldForId(int fieldId) {
    return BehaviorCountField.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme by the protocol's scheme class and lets it fill this instance; the standard
   * scheme validates at the end, so a missing required field throws after the fields have been
   * read.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same lookup as read; the standard scheme validates before writing any bytes.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Renders every field in id order, writing "null" for unset ones, except topListTitle, which
   * appears only when set; for example "BehaviorCount(time:t, classCount:c, teacherCount:n,
   * classChart:..., teacherChart:..., topList:[...])".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("BehaviorCount(");
    boolean first = true;

    sb.append("time:");
    if (this.time == null) {
      sb.append("null");
    } else {
      sb.append(this.time);
    }
    first = false;
    // first is set to false right after the first field, so each later field is preceded by a
    // comma and space.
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
    sb.append("topList:");
    if (this.topList == null) {
      sb.append("null");
    } else {
      sb.append(this.topList);
    }
    first = false;
    // The optional title is skipped entirely when unset, rather than printed as null like the
    // required fields.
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
   * Checks the six required fields in id order and throws on the first missing one, including the
   * struct's toString in the message; topListTitle is not checked.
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
    if (classChart == null) {
      throw new TProtocolException("Required field 'classChart' was not present! Struct: " + toString());
    }
    if (teacherChart == null) {
      throw new TProtocolException("Required field 'teacherChart' was not present! Struct: " + toString());
    }
    if (topList == null) {
      throw new TProtocolException("Required field 'topList' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (classChart != null) {
      // Validation recurses into both charts, so a chart that fails its own validate fails this
      // struct too; topList elements are not validated here.
      classChart.validate();
    }
    if (teacherChart != null) {
      teacherChart.validate();
    }
  }

  /**
   * Java serialization writes this struct with the compact protocol onto the object stream, so it
   * goes through the standard scheme and validate; a TException is rethrown as IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Deserialization reads the compact encoding back into this instance through the same read path,
   * so a stream missing required fields fails with IOException wrapping the validation error.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * A new scheme object is returned on each getScheme call, so read and write share no state
   * between calls.
   */
  private static class BehaviorCountStandardSchemeFactory implements SchemeFactory {
    public BehaviorCountStandardScheme getScheme() {
      return new BehaviorCountStandardScheme();
    }
  }

  /**
   * Reads and writes each field with its id and type tag, so fields may arrive in any order and
   * unknown or mistyped fields can be skipped.
   */
  private static class BehaviorCountStandardScheme extends StandardScheme<BehaviorCount> {

    /**
     * Fields already set on struct keep their values unless the incoming data contains them,
     * because nothing is cleared before reading.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot, BehaviorCount struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops over field headers until a STOP marker; each header gives the id and type that
      // choose the branch below.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Matches on the numeric id; the type check inside each case skips a field whose id is
        // known but whose wire type differs, instead of failing.
        switch (schemeField.id) {
          case 1: // TIME
            if (schemeField.type == TType.STRING) {
              struct.time = iprot.readString();
              // No effect on state, since reading a non-null string already marks the field
              // present.
              struct.setTimeIsSet(true);
            } else { 
              // Skipping consumes the value's bytes so the next field header is read from the
              // right position.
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
          case 4: // CLASS_CHART
            if (schemeField.type == TType.STRUCT) {
              // A fresh Chart is created and filled from the stream, replacing any earlier chart
              // rather than merging into it.
              struct.classChart = new Chart();
              struct.classChart.read(iprot);
              struct.setClassChartIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TEACHER_CHART
            if (schemeField.type == TType.STRUCT) {
              struct.teacherChart = new Chart();
              struct.teacherChart.read(iprot);
              struct.setTeacherChartIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TOP_LIST
            // The list header carries the element count; that many items are then read in order,
            // each into a new BehaviorCountTeacherItem.
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Capacity comes from the wire count; a count of zero gives an empty list that
                // still counts as set.
                struct.topList = new ArrayList<BehaviorCountTeacherItem>(list.size);
                BehaviorCountTeacherItem item;
                for (int i = 0; i < list.size; ++i)
                {
                  item = new BehaviorCountTeacherItem();
                  item.read(iprot);
                  struct.topList.add(item);
                }
                iprot.readListEnd();
              }
              struct.setTopListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // TOP_LIST_TITLE
            if (schemeField.type == TType.STRING) {
              struct.topListTitle = iprot.readString();
              struct.setTopListTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 7 are skipped, so data carrying extra fields can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every field, handled or skipped, keeping the protocol's field
        // bookkeeping balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed, so the stream is positioned past this struct even
      // when validation then throws.
      struct.validate();
    }

    /**
     * Writes only non-null fields, each with its descriptor, then a STOP marker.
     */
    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot, BehaviorCount struct) throws TException {
      // Validation comes first so an incomplete struct throws before any bytes are written.
      struct.validate();

      // Because validate passed, the six required null checks below are always true here; they
      // matter only for the optional title.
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
      if (struct.topList != null) {
        oprot.writeFieldBegin(TOP_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.topList.size()));
          for (BehaviorCountTeacherItem item : struct.topList)
          {
            item.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The nested isSet check tests the same null condition as the outer one, so a null title is
      // simply omitted from the output.
      if (struct.topListTitle != null) {
        if (struct.isSetTopListTitle()) {
          oprot.writeFieldBegin(TOP_LIST_TITLE_FIELD_DESC);
          oprot.writeString(struct.topListTitle);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's field loop; without it a reader would go on
      // parsing the next bytes as fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme on each call, like the standard factory.
   */
  private static class BehaviorCountTupleSchemeFactory implements SchemeFactory {
    public BehaviorCountTupleScheme getScheme() {
      return new BehaviorCountTupleScheme();
    }
  }

  /**
   * Writes fields positionally with no ids or type tags, so writer and reader must use the same
   * field order and set of fields; the optional field is signalled by a bit set.
   */
  private static class BehaviorCountTupleScheme extends TupleScheme<BehaviorCount> {

    /**
     * Does not call validate; it dereferences the charts and topList directly, so those must
     * already be non-null.
     */
    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BehaviorCount struct) throws TException {
      // The cast requires the protocol to be a TTupleProtocol; any other protocol fails with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Required fields go out in id order, 1 to 6, with no presence information.
      oprot.writeString(struct.time);
      oprot.writeString(struct.classCount);
      oprot.writeString(struct.teacherCount);
      struct.classChart.write(oprot);
      struct.teacherChart.write(oprot);
      {
        // The list is written as a bare 32-bit count followed by the items, without the element
        // type header the standard scheme writes.
        oprot.writeI32(struct.topList.size());
        for (BehaviorCountTeacherItem item : struct.topList)
        {
          item.write(oprot);
        }
      }
      // Bit 0 stands for topListTitle; with the title set the bit set is {0} and the string
      // follows, otherwise only the empty bit set is written.
      BitSet optionals = new BitSet();
      if (struct.isSetTopListTitle()) {
        optionals.set(0);
      }
      // The width of 1 must match readBitSet(1) on the read side, or the reader would consume the
      // wrong number of bits.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetTopListTitle()) {
        oprot.writeString(struct.topListTitle);
      }
    }

    /**
     * Reads the six required values in the same order the writer emitted them, then the bit set
     * that says whether the title follows; no validate is run.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BehaviorCount struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are taken strictly by position, so a stream written with a different field order
      // would fill the wrong fields.
      struct.time = iprot.readString();
      struct.setTimeIsSet(true);
      struct.classCount = iprot.readString();
      struct.setClassCountIsSet(true);
      struct.teacherCount = iprot.readString();
      struct.setTeacherCountIsSet(true);
      struct.classChart = new Chart();
      struct.classChart.read(iprot);
      struct.setClassChartIsSet(true);
      struct.teacherChart = new Chart();
      struct.teacherChart.read(iprot);
      struct.setTeacherChartIsSet(true);
      {
        // The element count comes from a bare 32-bit integer; the TList is built only to carry
        // that size into the loop.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.topList = new ArrayList<BehaviorCountTeacherItem>(list.size);
        BehaviorCountTeacherItem item;
        for (int i = 0; i < list.size; ++i)
        {
          item = new BehaviorCountTeacherItem();
          item.read(iprot);
          struct.topList.add(item);
        }
      }
      struct.setTopListIsSet(true);
      // Only when bit 0 is set is a title string read; otherwise topListTitle keeps whatever value
      // struct already had.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.topListTitle = iprot.readString();
        struct.setTopListTitleIsSet(true);
      }
    }
  }

}
