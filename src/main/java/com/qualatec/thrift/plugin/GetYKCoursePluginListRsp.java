/*
 * Holds an Apache Thrift struct whose single required field is a list of CourseModule records,
 * with copy, equality, ordering, string and serialization support. read and write do not encode
 * anything themselves: they look up the scheme factory registered in the static schemes map under
 * the protocol's scheme class, and the chosen scheme then walks the list and delegates each
 * element to CourseModule's own read or write. The standard scheme writes tagged fields ended by a
 * stop marker. The tuple scheme writes only a count and the elements. validate, which rejects a
 * null list, runs after a standard read and before a standard write. Java serialization is routed
 * through the compact protocol.
 */
package com.qualatec.thrift.plugin;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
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

public class GetYKCoursePluginListRsp implements Serializable, Cloneable, Comparable<GetYKCoursePluginListRsp>, TBase<GetYKCoursePluginListRsp,GetYKCoursePluginListRsp.Fields>   {
  private static final TStruct STRUCT_DESC = new TStruct("GetYKCoursePluginListRsp");

  /**
   * Field id 1 and type LIST; the standard writer emits this header before the list, and the id
   * matches case 1 in fromThriftId and in the reader's switch.
   */
  private static final TField COURSE_MODULES_FIELD_DESC = new TField("courseModules", TType.LIST, (short)1);

  /**
   * read and write index this map with the protocol's getScheme() class. A scheme class with no
   * entry here makes get return null, and the following getScheme() call throws
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetYKCoursePluginListRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetYKCoursePluginListRspTupleSchemeFactory());
  }

  /**
   * Null means unset; set-ness is tracked only by nullness, with no separate flag. validate
   * requires it to be non-null before a standard write and after a standard read.
   */
  public List<CourseModule> courseModules;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Fields implements TFieldIdEnum {
    COURSE_MODULES((short)1, "courseModules");

    /**
     * Filled once in the static block from each constant's field name, so
     * findByName("courseModules") returns COURSE_MODULES and any other name returns null.
     */
    private static final Map<String, Fields> byName = new HashMap<String, Fields>();

    static {
      for (Fields field : EnumSet.allOf(Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static Fields fromThriftId(int thriftId) {
      // Only id 1 is known; any other id returns null, which fieldForId passes straight to its
      // caller.
      switch(thriftId) {
        case 1: // COURSE_MODULES
          return COURSE_MODULES;
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static Fields findByThriftIdOrThrow(int thriftId) {
      Fields fields = fromThriftId(thriftId);
      // For example, findByThriftIdOrThrow(2) throws IllegalArgumentException with the message
      // "Field 2 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static Fields findByName(String name) {
      return byName.get(name);
    }

    private final short thriftId;
    private final String fieldName;

    Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    @Override
    public String getFieldName() {
      return fieldName;
    }
  }

  public static final Map<Fields, FieldMetaData> metaDataMap;
  static {
    Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
    // Records the field as REQUIRED and as a list of CourseModule structs.
    // FieldMetaData.addStructMetaDataMap registers this map globally under this class, so generic
    // Thrift tools can look it up by class.
    tmpMap.put(Fields.COURSE_MODULES, new FieldMetaData("courseModules", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, CourseModule.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetYKCoursePluginListRsp.class, metaDataMap);
  }

  public GetYKCoursePluginListRsp() {
  }

  public GetYKCoursePluginListRsp(
    List<CourseModule> courseModules)
  {
    this();
    // Stores the caller's list reference as is, so later changes the caller makes to that list
    // show up in this struct.
    this.courseModules = courseModules;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetYKCoursePluginListRsp(GetYKCoursePluginListRsp other) {
    // Copies each element through CourseModule's copy constructor into a new list, so the copy
    // shares no list with other. An unset source leaves this field null.
    if (other.isSetCourseModules()) {
      List<CourseModule> __this__courseModules = new ArrayList<CourseModule>(other.courseModules.size());
      for (CourseModule other_element : other.courseModules) {
        __this__courseModules.add(new CourseModule(other_element));
      }
      this.courseModules = __this__courseModules;
    }
  }

  @Override
  public GetYKCoursePluginListRsp deepCopy() {
    return new GetYKCoursePluginListRsp(this);
  }

  @Override
  public void clear() {
    this.courseModules = null;
  }

  public int getCourseModulesSize() {
    // Returns 0 both for an unset field and for an empty list, so isSetCourseModules is needed to
    // tell them apart.
    return (this.courseModules == null) ? 0 : this.courseModules.size();
  }

  public Iterator<CourseModule> getCourseModulesIterator() {
    // Returns null rather than an empty iterator when unset, so callers must check before
    // iterating.
    return (this.courseModules == null) ? null : this.courseModules.iterator();
  }

  public void addToCourseModules(CourseModule elem) {
    // Creates the list lazily, so the first add on a fresh struct also makes the field set.
    if (this.courseModules == null) {
      this.courseModules = new ArrayList<CourseModule>();
    }
    this.courseModules.add(elem);
  }

  public List<CourseModule> getCourseModules() {
    return this.courseModules;
  }

  public GetYKCoursePluginListRsp setCourseModules(List<CourseModule> courseModules) {
    this.courseModules = courseModules;
    return this;
  }

  public void unsetCourseModules() {
    this.courseModules = null;
  }

  /** Returns true if field courseModules is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseModules() {
    return this.courseModules != null;
  }

  /**
   * Passing true has no effect, because the field only counts as set once a list is assigned. The
   * readers call it after they have already stored the list.
   */
  public void setCourseModulesIsSet(boolean value) {
    if (!value) {
      this.courseModules = null;
    }
  }

  @Override
  public void setFieldValue(Fields field, Object value) {
    switch (field) {
    case COURSE_MODULES:
      // A null value unsets the field. A non-List value fails the cast with ClassCastException,
      // but the element type is not checked.
      if (value == null) {
        unsetCourseModules();
      } else {
        setCourseModules((List<CourseModule>)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(Fields field) {
    switch (field) {
    case COURSE_MODULES:
      return getCourseModules();

    }
    // Reached only if a new constant lacks a case. A null field makes the switch itself throw
    // NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COURSE_MODULES:
      return isSetCourseModules();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetYKCoursePluginListRsp)
      return this.equals((GetYKCoursePluginListRsp)that);
    return false;
  }

  public boolean equals(GetYKCoursePluginListRsp that) {
    if (that == null)
      return false;

    boolean this_present_courseModules = true && this.isSetCourseModules();
    boolean that_present_courseModules = true && that.isSetCourseModules();
    // Two unset structs are equal, and one set with one unset are unequal. Otherwise the result is
    // List.equals, which compares the elements in order.
    if (this_present_courseModules || that_present_courseModules) {
      if (!(this_present_courseModules && that_present_courseModules))
        return false;
      if (!this.courseModules.equals(that.courseModules))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the list [present] or [present, courseModules], so an unset struct hashes like
    // List.of(false).
    List<Object> list = new ArrayList<Object>();

    boolean present_courseModules = true && (isSetCourseModules());
    list.add(present_courseModules);
    if (present_courseModules)
      list.add(courseModules);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetYKCoursePluginListRsp other) {
    // Objects of different runtime classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset struct sorts before a set one.
    lastComparison = Boolean.valueOf(isSetCourseModules()).compareTo(other.isSetCourseModules());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseModules()) {
      // Uses TBaseHelper's list comparison, which compares sizes first and then the elements in
      // order.
      lastComparison = TBaseHelper.compareTo(this.courseModules, other.courseModules);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public Fields fieldForId(int fieldId) {
    return Fields.fromThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetYKCoursePluginListRsp(");

    sb.append("courseModules:");
    if (this.courseModules == null) {
      sb.append("null");
    } else {
      sb.append(this.courseModules);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only for null; an empty list passes.
   */
  public void validate() throws TException {
    // check for required fields
    if (courseModules == null) {
      throw new TProtocolException("Required field 'courseModules' was not present! Struct: " + toString());
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes this struct's compact-protocol bytes through the object stream.
      // A TException is wrapped in IOException, as writeObject's signature requires.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Deserialization fills the fields of a fresh instance from the compact-protocol bytes that
      // writeObject produced.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class GetYKCoursePluginListRspStandardSchemeFactory implements SchemeFactory {
    public GetYKCoursePluginListRspStandardScheme getScheme() {
      return new GetYKCoursePluginListRspStandardScheme();
    }
  }

  private static class GetYKCoursePluginListRspStandardScheme extends StandardScheme<GetYKCoursePluginListRsp> {

    public void read(TProtocol iprot, GetYKCoursePluginListRsp struct) throws TException {
      TField schemeField;
      // Reads fields until STOP. Unknown ids, and id 1 with a non-LIST type, are skipped, so extra
      // fields from other writers are tolerated. The list is never cleared first, so reading into
      // a struct that already holds a list keeps that list if the stream lacks field 1, and
      // validate then passes.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COURSE_MODULES
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // Presizes the list with the count taken from the list header, then reads each
                // element in order through CourseModule.read on the same protocol.
                struct.courseModules = new ArrayList<CourseModule>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  CourseModule _elem2;
                  _elem2 = new CourseModule();
                  _elem2.read(iprot);
                  struct.courseModules.add(_elem2);
                }
                iprot.readListEnd();
              }
              struct.setCourseModulesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, GetYKCoursePluginListRsp struct) throws TException {
      // Validating before writeStructBegin means a null list fails before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.courseModules != null) {
        oprot.writeFieldBegin(COURSE_MODULES_FIELD_DESC);
        {
          // The header records element type STRUCT and the size, which the reader uses as its loop
          // bound.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.courseModules.size()));
          for (CourseModule _iter3 : struct.courseModules)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field loop in the standard reader.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetYKCoursePluginListRspTupleSchemeFactory implements SchemeFactory {
    public GetYKCoursePluginListRspTupleScheme getScheme() {
      return new GetYKCoursePluginListRspTupleScheme();
    }
  }

  /**
   * Writes no field ids, types or stop marker, so writer and reader must agree exactly on the
   * layout. Neither method calls validate.
   */
  private static class GetYKCoursePluginListRspTupleScheme extends TupleScheme<GetYKCoursePluginListRsp> {

    @Override
    public void write(TProtocol prot, GetYKCoursePluginListRsp struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      {
        // Calls size() without a null check, so the list must be set. For example, two modules
        // produce i32 2 followed by the two element encodings.
        oprot.writeI32(struct.courseModules.size());
        for (CourseModule _iter4 : struct.courseModules)
        {
          _iter4.write(oprot);
        }
      }
    }

    @Override
    public void read(TProtocol prot, GetYKCoursePluginListRsp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      {
        // Takes the count from a bare i32. A negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        TList _list5 = new TList(TType.STRUCT, iprot.readI32());
        struct.courseModules = new ArrayList<CourseModule>(_list5.size);
        for (int _i6 = 0; _i6 < _list5.size; ++_i6)
        {
          CourseModule _elem7;
          _elem7 = new CourseModule();
          _elem7.read(iprot);
          struct.courseModules.add(_elem7);
        }
      }
      // After a tuple read the field is always set, and a count of 0 yields an empty, non-null
      // list.
      struct.setCourseModulesIsSet(true);
    }
  }

}
