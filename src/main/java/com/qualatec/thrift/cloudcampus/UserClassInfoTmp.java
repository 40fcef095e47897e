/*
 * Holds a class-and-grade record of four required values, two names and two numeric ids, and moves
 * it to and from Apache Thrift protocols. Name fields count as present when non-null, while the
 * two long ids track presence in a shared bitfield that the setters, clear, copying and reading
 * keep in step. read and write pick a scheme by the protocol's scheme class: the standard scheme
 * writes tagged fields and checks required ones after reading, whereas the tuple scheme writes the
 * four values bare in a fixed order. Java serialization reuses the same path through the compact
 * protocol, and the Field enum with metaDataMap lets callers get, set and test fields by id or
 * name.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

public class UserClassInfoTmp implements Serializable, Cloneable, Comparable<UserClassInfoTmp>, TBase<UserClassInfoTmp, UserClassInfoTmp.Field> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("UserClassInfoTmp");

  /**
   * Wire ids 1 to 4 and their types must match the Field enum ids and the case labels in the
   * standard scheme's read; on a mismatch read would skip the field as unknown or wrongly typed
   * and then fail the required-field checks.
   */
  private static final TField CLASS_NAME_FIELD_DESC = new TField("className", TType.STRING, (short)1);
  private static final TField CLASS_ID_FIELD_DESC = new TField("classId", TType.I64, (short)2);
  private static final TField GRADE_NAME_FIELD_DESC = new TField("gradeName", TType.STRING, (short)3);
  private static final TField GRADE_ID_FIELD_DESC = new TField("gradeId", TType.I64, (short)4);

  /**
   * Keyed by scheme class so read and write can find a factory from the protocol's getScheme();
   * only the standard and tuple schemes are registered, so a protocol reporting any other scheme
   * finds no factory here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new UserClassInfoTmpStandardSchemeFactory());
    schemes.put(TupleScheme.class, new UserClassInfoTmpTupleSchemeFactory());
  }

  public String className; // required
  /**
   * Holds 0 when unset; whether it was assigned is tracked by bit 0 of __isset_bitfield, not by
   * the value, and gradeId below likewise uses bit 1.
   */
  public long classId; // required
  public String gradeName; // required
  public long gradeId; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field implements TFieldIdEnum {
    CLASS_NAME((short)1, "className"),
    CLASS_ID((short)2, "classId"),
    GRADE_NAME((short)3, "gradeName"),
    GRADE_ID((short)4, "gradeId");

    /**
     * Filled once in the static block below from each constant's field name, so findByName matches
     * exact, case-sensitive wire names such as "classId".
     */
    private static final Map<String, Field> byName = new HashMap<String, Field>();

    static {
      for (Field field : EnumSet.allOf(Field.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the Field constant that matches fieldId, or null if its not found.
     */
    public static Field findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // CLASS_NAME
          return CLASS_NAME;
        case 2: // CLASS_ID
          return CLASS_ID;
        case 3: // GRADE_NAME
          return GRADE_NAME;
        case 4: // GRADE_ID
          return GRADE_ID;
        default:
          return null;
      }
    }

    /**
     * Find the Field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static Field findByThriftIdOrThrow(int fieldId) {
      Field fields = findByThriftId(fieldId);
      // Example: an id of 5 has no constant, so this throws with the message "Field 5 doesn't
      // exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the Field constant that matches name, or null if its not found.
     */
    public static Field findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    Field(short thriftId, String fieldName) {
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
  private static final int __CLASSID_ISSET_ID = 0;
  private static final int __GRADEID_ISSET_ID = 1;
  /**
   * Bit 0 marks classId as assigned and bit 1 gradeId; after the four-argument constructor the
   * value is 3 (binary 11), and a following unsetClassId leaves 2.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only map from each field to its requirement and wire type, also registered for this class
   * through FieldMetaData.addStructMetaDataMap when the class is loaded.
   */
  public static final Map<Field, FieldMetaData> metaDataMap;
  static {
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    tmpMap.put(Field.CLASS_NAME, new FieldMetaData("className", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.CLASS_ID, new FieldMetaData("classId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field.GRADE_NAME, new FieldMetaData("gradeName", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.GRADE_ID, new FieldMetaData("gradeId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(UserClassInfoTmp.class, metaDataMap);
  }

  public UserClassInfoTmp() {
  }

  public UserClassInfoTmp(
    String className,
    long classId,
    String gradeName,
    long gradeId)
  {
    this();
    this.className = className;
    this.classId = classId;
    // Assigning the id fields directly bypasses their setters, so the presence bits are set by
    // hand; without this isSetClassId and isSetGradeId would report false and compareTo would
    // treat the ids as missing.
    setClassIdIsSet(true);
    this.gradeName = gradeName;
    this.gradeId = gradeId;
    setGradeIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public UserClassInfoTmp(UserClassInfoTmp other) {
    // Copies both id presence bits at once; String values are immutable, so sharing the references
    // is enough for a deep copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetClassName()) {
      this.className = other.className;
    }
    this.classId = other.classId;
    if (other.isSetGradeName()) {
      this.gradeName = other.gradeName;
    }
    this.gradeId = other.gradeId;
  }

  public UserClassInfoTmp deepCopy() {
    return new UserClassInfoTmp(this);
  }

  @Override
  public void clear() {
    // Resets to the state after the no-argument constructor: both names null, bitfield 0 and both
    // ids 0.
    this.className = null;
    setClassIdIsSet(false);
    this.classId = 0;
    this.gradeName = null;
    setGradeIdIsSet(false);
    this.gradeId = 0;
  }

  // 班级名
  public String getClassName() {
    return this.className;
  }

  // 班级名
  public UserClassInfoTmp setClassName(String className) {
    this.className = className;
    return this;
  }

  public void unsetClassName() {
    this.className = null;
  }

  /** Returns true if field className is set (has been assigned a value) and false otherwise */
  public boolean isSetClassName() {
    return this.className != null;
  }

  /**
   * Passing true does nothing, because a name counts as set only when it is non-null; only false
   * changes the field, by clearing it.
   */
  public void setClassNameIsSet(boolean value) {
    if (!value) {
      this.className = null;
    }
  }

  // 班级id
  public long getClassId() {
    return this.classId;
  }

  // 班级id
  public UserClassInfoTmp setClassId(long classId) {
    this.classId = classId;
    setClassIdIsSet(true);
    return this;
  }

  public void unsetClassId() {
    // Clears only the presence bit; the stored number stays, so getClassId still returns the old
    // value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLASSID_ISSET_ID);
  }

  /** Returns true if field classId is set (has been assigned a value) and false otherwise */
  public boolean isSetClassId() {
    return EncodingUtils.testBit(__isset_bitfield, __CLASSID_ISSET_ID);
  }

  public void setClassIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLASSID_ISSET_ID, value);
  }

  // 年级名
  public String getGradeName() {
    return this.gradeName;
  }

  // 年级名
  public UserClassInfoTmp setGradeName(String gradeName) {
    this.gradeName = gradeName;
    return this;
  }

  public void unsetGradeName() {
    this.gradeName = null;
  }

  /** Returns true if field gradeName is set (has been assigned a value) and false otherwise */
  public boolean isSetGradeName() {
    return this.gradeName != null;
  }

  public void setGradeNameIsSet(boolean value) {
    if (!value) {
      this.gradeName = null;
    }
  }

  // 年级id
  public long getGradeId() {
    return this.gradeId;
  }

  // 年级id
  public UserClassInfoTmp setGradeId(long gradeId) {
    this.gradeId = gradeId;
    setGradeIdIsSet(true);
    return this;
  }

  public void unsetGradeId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GRADEID_ISSET_ID);
  }

  /** Returns true if field gradeId is set (has been assigned a value) and false otherwise */
  public boolean isSetGradeId() {
    return EncodingUtils.testBit(__isset_bitfield, __GRADEID_ISSET_ID);
  }

  public void setGradeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GRADEID_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; a non-null value for an id must be a Long, since the cast
   * throws ClassCastException for other types such as Integer, and a null field makes the switch
   * throw NullPointerException.
   */
  public void setFieldValue(Field field, Object value) {
    switch (field) {
    case CLASS_NAME:
      if (value == null) {
        unsetClassName();
      } else {
        setClassName((String)value);
      }
      break;

    case CLASS_ID:
      if (value == null) {
        unsetClassId();
      } else {
        setClassId((Long)value);
      }
      break;

    case GRADE_NAME:
      if (value == null) {
        unsetGradeName();
      } else {
        setGradeName((String)value);
      }
      break;

    case GRADE_ID:
      if (value == null) {
        unsetGradeId();
      } else {
        setGradeId((Long)value);
      }
      break;

    }
  }

  /**
   * Ids come back boxed as Long, and they are returned even when unset, holding 0 or whatever
   * value an unset call left behind.
   */
  public Object getFieldValue(Field field) {
    switch (field) {
    case CLASS_NAME:
      return getClassName();

    case CLASS_ID:
      return getClassId();

    case GRADE_NAME:
      return getGradeName();

    case GRADE_ID:
      return getGradeId();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLASS_NAME:
      return isSetClassName();
    case CLASS_ID:
      return isSetClassId();
    case GRADE_NAME:
      return isSetGradeName();
    case GRADE_ID:
      return isSetGradeId();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof UserClassInfoTmp)
      return this.equals((UserClassInfoTmp)that);
    return false;
  }

  /**
   * Names match when both are null or both are equal strings; the two ids are compared by value
   * alone, without consulting their presence bits.
   */
  public boolean equals(UserClassInfoTmp that) {
    if (that == null)
      return false;

    boolean this_present_className = true && this.isSetClassName();
    boolean that_present_className = true && that.isSetClassName();
    if (this_present_className || that_present_className) {
      if (!(this_present_className && that_present_className))
        return false;
      if (!this.className.equals(that.className))
        return false;
    }

    boolean this_present_classId = true;
    boolean that_present_classId = true;
    if (this_present_classId || that_present_classId) {
      if (!(this_present_classId && that_present_classId))
        return false;
      if (this.classId != that.classId)
        return false;
    }

    boolean this_present_gradeName = true && this.isSetGradeName();
    boolean that_present_gradeName = true && that.isSetGradeName();
    if (this_present_gradeName || that_present_gradeName) {
      if (!(this_present_gradeName && that_present_gradeName))
        return false;
      if (!this.gradeName.equals(that.gradeName))
        return false;
    }

    boolean this_present_gradeId = true;
    boolean that_present_gradeId = true;
    if (this_present_gradeId || that_present_gradeId) {
      if (!(this_present_gradeId && that_present_gradeId))
        return false;
      if (this.gradeId != that.gradeId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds each field's presence flag, then its value when present, and hashes the list; with
    // className null only false is added for it, so a null name and a set one hash differently,
    // while both ids always add true and their value.
    List<Object> list = new ArrayList<Object>();

    boolean present_className = true && (isSetClassName());
    list.add(present_className);
    if (present_className)
      list.add(className);

    boolean present_classId = true;
    list.add(present_classId);
    if (present_classId)
      list.add(classId);

    boolean present_gradeName = true && (isSetGradeName());
    list.add(present_gradeName);
    if (present_gradeName)
      list.add(gradeName);

    boolean present_gradeId = true;
    list.add(present_gradeId);
    if (present_gradeId)
      list.add(gradeId);

    return list.hashCode();
  }

  @Override
  public int compareTo(UserClassInfoTmp other) {
    // An instance of a subclass is ordered by class name instead of by its fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in wire order an unset value sorts before a set one, since Boolean false
    // compares below true, and values are compared only when both are set; a record with className
    // null therefore sorts before any record with a name, whatever its ids.
    lastComparison = Boolean.valueOf(isSetClassName()).compareTo(other.isSetClassName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassName()) {
      lastComparison = TBaseHelper.compareTo(this.className, other.className);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The id presence bits are compared first here, so an unset classId sorts before a set one
    // even when both hold the same number.
    lastComparison = Boolean.valueOf(isSetClassId()).compareTo(other.isSetClassId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassId()) {
      lastComparison = TBaseHelper.compareTo(this.classId, other.classId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGradeName()).compareTo(other.isSetGradeName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGradeName()) {
      lastComparison = TBaseHelper.compareTo(this.gradeName, other.gradeName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGradeId()).compareTo(other.isSetGradeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGradeId()) {
      lastComparison = TBaseHelper.compareTo(this.gradeId, other.gradeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public Field fieldForId(int fieldId) {
    return Field.findByThriftId(fieldId);
  }

  /**
   * The protocol reports its scheme class, which selects the standard or tuple factory registered
   * above; a new scheme object is built on each call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Unset ids print their stored value; after clear the result is UserClassInfoTmp(className:null,
   * classId:0, gradeName:null, gradeId:0).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("UserClassInfoTmp(");

    sb.append("className:");
    if (this.className == null) {
      sb.append("null");
    } else {
      sb.append(this.className);
    }
    sb.append(", ");
    sb.append("classId:");
    sb.append(this.classId);
    sb.append(", ");
    sb.append("gradeName:");
    if (this.gradeName == null) {
      sb.append("null");
    } else {
      sb.append(this.gradeName);
    }
    sb.append(", ");
    sb.append("gradeId:");
    sb.append(this.gradeId);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the names are checked here, since a long can't be null; presence of the ids is checked
   * from their bits in the standard scheme's read.
   */
  public void validate() throws TException {
    // check for required fields
    if (className == null) {
      throw new TProtocolException("Required field 'className' was not present! Struct: " + toString());
    }
    if (gradeName == null) {
      throw new TProtocolException("Required field 'gradeName' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization writes the compact protocol encoding into the object stream through write
   * and so through validate, so a missing name makes serialization fail with an IOException
   * wrapping the TException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization doesn't call the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Each call returns a new scheme; the scheme classes declare no fields, so instances carry no
   * state between calls.
   */
  private static class UserClassInfoTmpStandardSchemeFactory implements SchemeFactory {
    public UserClassInfoTmpStandardScheme getScheme() {
      return new UserClassInfoTmpStandardScheme();
    }
  }

  private static class UserClassInfoTmpStandardScheme extends StandardScheme<UserClassInfoTmp> {

    /**
     * Reads fields until the STOP marker in any order; a field with an unknown id or an unexpected
     * type is skipped rather than rejected, so data carrying extra fields still reads.
     */
    public void read(TProtocol iprot, UserClassInfoTmp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CLASS_NAME
            if (schemeField.type == TType.STRING) {
              struct.className = iprot.readString();
              struct.setClassNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLASS_ID
            if (schemeField.type == TType.I64) {
              struct.classId = iprot.readI64();
              struct.setClassIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // GRADE_NAME
            if (schemeField.type == TType.STRING) {
              struct.gradeName = iprot.readString();
              struct.setGradeNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // GRADE_ID
            if (schemeField.type == TType.I64) {
              struct.gradeId = iprot.readI64();
              struct.setGradeIdIsSet(true);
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

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetClassId()) {
        throw new TProtocolException("Required field 'classId' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetGradeId()) {
        throw new TProtocolException("Required field 'gradeId' was not found in serialized data! Struct: " + toString());
      }
      // validate then checks the names, so input lacking field 1 or 3 also throws after the whole
      // struct has been consumed.
      struct.validate();
    }

    public void write(TProtocol oprot, UserClassInfoTmp struct) throws TException {
      // Validating first means a struct with a null name throws before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.className != null) {
        oprot.writeFieldBegin(CLASS_NAME_FIELD_DESC);
        oprot.writeString(struct.className);
        oprot.writeFieldEnd();
      }
      // Ids are written whatever their presence bits say, so an unset id goes out as its stored
      // value, 0 after clear.
      oprot.writeFieldBegin(CLASS_ID_FIELD_DESC);
      oprot.writeI64(struct.classId);
      oprot.writeFieldEnd();
      if (struct.gradeName != null) {
        oprot.writeFieldBegin(GRADE_NAME_FIELD_DESC);
        oprot.writeString(struct.gradeName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(GRADE_ID_FIELD_DESC);
      oprot.writeI64(struct.gradeId);
      oprot.writeFieldEnd();
      // This stop marker ends the field loop in read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class UserClassInfoTmpTupleSchemeFactory implements SchemeFactory {
    public UserClassInfoTmpTupleScheme getScheme() {
      return new UserClassInfoTmpTupleScheme();
    }
  }

  private static class UserClassInfoTmpTupleScheme extends TupleScheme<UserClassInfoTmp> {

    @Override
    public void write(TProtocol prot, UserClassInfoTmp struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.className);
      oprot.writeI64(struct.classId);
      oprot.writeString(struct.gradeName);
      oprot.writeI64(struct.gradeId);
    }

    @Override
    public void read(TProtocol prot, UserClassInfoTmp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.className = iprot.readString();
      struct.setClassNameIsSet(true);
      struct.classId = iprot.readI64();
      struct.setClassIdIsSet(true);
      struct.gradeName = iprot.readString();
      struct.setGradeNameIsSet(true);
      struct.gradeId = iprot.readI64();
      struct.setGradeIdIsSet(true);
    }
  }

}
