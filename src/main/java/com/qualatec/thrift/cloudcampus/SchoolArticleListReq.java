/*
 * Holds a request made of one 64-bit school id and two 32-bit page values, and converts it to and
 * from the Thrift wire format. A byte of bit flags records which of the three values has been
 * assigned. read and write pick a codec from the static scheme map by the protocol's scheme class.
 * The standard codec writes tagged fields and rejects input that lacks any of them. The tuple
 * codec writes the bare values in a fixed order. Java serialization goes through the compact
 * protocol, so it uses the same codecs.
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

public class SchoolArticleListReq implements Serializable, Cloneable, Comparable<SchoolArticleListReq>, TBase<SchoolArticleListReq, SchoolArticleListReq.Field> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SchoolArticleListReq");

  /**
   * Each descriptor pairs a field name with its wire type and field id; the ids 1 to 3 must match
   * the Field enum and the case labels in the standard read, or values land in the wrong field or
   * get skipped.
   */
  private static final TField SCHOOL_ID_FIELD_DESC = new TField("schoolId", TType.I64, (short)1);
  private static final TField PAGE_INDEX_FIELD_DESC = new TField("pageIndex", TType.I32, (short)2);
  private static final TField PAGE_THREAD_FIELD_DESC = new TField("pageThread", TType.I32, (short)3);

  /**
   * Only the standard and tuple scheme classes are registered; read and write look up the codec
   * here using the protocol's getScheme() result.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SchoolArticleListReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SchoolArticleListReqTupleSchemeFactory());
  }

  /**
   * These fields are public, so assigning one directly leaves its isset bit untouched;
   * isSetSchoolId stays false unless a setter or setSchoolIdIsSet runs, though write still sends
   * the value.
   */
  public long schoolId; // required
  public int pageIndex; // required
  public int pageThread; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field implements TFieldIdEnum {
    SCHOOL_ID((short)1, "schoolId"),
    PAGE_INDEX((short)2, "pageIndex"),
    PAGE_THREAD((short)3, "pageThread");

    /**
     * Filled once in the static block below from each constant's field name, so findByName is a
     * single map lookup.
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
      // Ids match the field descriptors; an unknown id yields null, which fieldForId passes
      // straight back to the caller.
      switch(fieldId) {
        case 1: // SCHOOL_ID
          return SCHOOL_ID;
        case 2: // PAGE_INDEX
          return PAGE_INDEX;
        case 3: // PAGE_THREAD
          return PAGE_THREAD;
        default:
          return null;
      }
    }

    /**
     * Find the Field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static Field findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId so that an unknown id becomes an IllegalArgumentException instead of
      // a null.
      Field fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the Field constant that matches name, or null if its not found.
     */
    public static Field findByName(String name) {
      return byName.get(name);
    }

    private final short thriftFieldId;
    private final String fieldName;

    Field(short thriftFieldId, String fieldName) {
      this.thriftFieldId = thriftFieldId;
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
  private static final int __SCHOOLID_ISSET_ID = 0;
  private static final int __PAGEINDEX_ISSET_ID = 1;
  private static final int __PAGETHREAD_ISSET_ID = 2;
  /**
   * One flag per field at bit positions 0, 1 and 2; after the three-argument constructor the byte
   * holds 7 (binary 111), and after clear it holds 0.
   */
  private byte __isset_bitfield = 0;
  /**
   * Unmodifiable map from each Field to its name, REQUIRED status and wire type; the static block
   * also registers it with FieldMetaData under this class.
   */
  public static final Map<Field, FieldMetaData> metaDataMap;
  static {
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    tmpMap.put(Field.SCHOOL_ID, new FieldMetaData("schoolId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field.PAGE_INDEX, new FieldMetaData("pageIndex", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(Field.PAGE_THREAD, new FieldMetaData("pageThread", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SchoolArticleListReq.class, metaDataMap);
  }

  /**
   * Leaves all three values at 0 and every isset bit clear.
   */
  public SchoolArticleListReq() {
  }

  /**
   * Sets each value through its setter's flag call, so the struct reports all fields as set and
   * survives the required-field checks after a round trip.
   */
  public SchoolArticleListReq(
    long schoolId,
    int pageIndex,
    int pageThread)
  {
    this();
    this.schoolId = schoolId;
    setSchoolIdIsSet(true);
    this.pageIndex = pageIndex;
    setPageIndexIsSet(true);
    this.pageThread = pageThread;
    setPageThreadIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SchoolArticleListReq(SchoolArticleListReq other) {
    // All state is primitive, so copying the flag byte and the three values gives a fully
    // independent copy with the same set and unset state.
    __isset_bitfield = other.__isset_bitfield;
    this.schoolId = other.schoolId;
    this.pageIndex = other.pageIndex;
    this.pageThread = other.pageThread;
  }

  public SchoolArticleListReq deepCopy() {
    return new SchoolArticleListReq(this);
  }

  @Override
  public void clear() {
    // Each flag is cleared and its value zeroed, returning the struct to the no-arg constructor's
    // state.
    setSchoolIdIsSet(false);
    this.schoolId = 0;
    setPageIndexIsSet(false);
    this.pageIndex = 0;
    setPageThreadIsSet(false);
    this.pageThread = 0;
  }

  public long getSchoolId() {
    return this.schoolId;
  }

  public SchoolArticleListReq setSchoolId(long schoolId) {
    this.schoolId = schoolId;
    setSchoolIdIsSet(true);
    return this;
  }

  /**
   * Only the flag bit is cleared; the stored value stays as it was and getSchoolId still returns
   * it.
   */
  public void unsetSchoolId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SCHOOLID_ISSET_ID);
  }

  /** Returns true if field schoolId is set (has been assigned a value) and false otherwise */
  public boolean isSetSchoolId() {
    return EncodingUtils.testBit(__isset_bitfield, __SCHOOLID_ISSET_ID);
  }

  public void setSchoolIdIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears bit 0 of the byte; the other fields' bits are kept.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SCHOOLID_ISSET_ID, value);
  }

  public int getPageIndex() {
    return this.pageIndex;
  }

  public SchoolArticleListReq setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
    setPageIndexIsSet(true);
    return this;
  }

  public void unsetPageIndex() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAGEINDEX_ISSET_ID);
  }

  /** Returns true if field pageIndex is set (has been assigned a value) and false otherwise */
  public boolean isSetPageIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGEINDEX_ISSET_ID);
  }

  public void setPageIndexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGEINDEX_ISSET_ID, value);
  }

  public int getPageThread() {
    return this.pageThread;
  }

  public SchoolArticleListReq setPageThread(int pageThread) {
    this.pageThread = pageThread;
    setPageThreadIsSet(true);
    return this;
  }

  public void unsetPageThread() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAGETHREAD_ISSET_ID);
  }

  /** Returns true if field pageThread is set (has been assigned a value) and false otherwise */
  public boolean isSetPageThread() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGETHREAD_ISSET_ID);
  }

  public void setPageThreadIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGETHREAD_ISSET_ID, value);
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(Field field, Object value) {
    switch (field) {
    case SCHOOL_ID:
      if (value == null) {
        unsetSchoolId();
      } else {
        setSchoolId((Long)value);
      }
      break;

    case PAGE_INDEX:
      if (value == null) {
        unsetPageIndex();
      } else {
        setPageIndex((Integer)value);
      }
      break;

    case PAGE_THREAD:
      if (value == null) {
        unsetPageThread();
      } else {
        setPageThread((Integer)value);
      }
      break;

    }
  }

  public Object getFieldValue(Field field) {
    // Boxes the current value whether or not its flag is set, so an unset field reads back as its
    // stored number.
    switch (field) {
    case SCHOOL_ID:
      return Long.valueOf(getSchoolId());

    case PAGE_INDEX:
      return Integer.valueOf(getPageIndex());

    case PAGE_THREAD:
      return Integer.valueOf(getPageThread());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field field) {
    // Checked up front so a null field gives IllegalArgumentException rather than the
    // NullPointerException a switch on null would throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SCHOOL_ID:
      return isSetSchoolId();
    case PAGE_INDEX:
      return isSetPageIndex();
    case PAGE_THREAD:
      return isSetPageThread();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SchoolArticleListReq)
      return this.equals((SchoolArticleListReq)that);
    return false;
  }

  public boolean equals(SchoolArticleListReq that) {
    if (that == null)
      return false;

    // The presence flags are fixed at true because all three fields are primitive and required, so
    // equality reduces to comparing the three values and the isset bits play no part.
    boolean this_present_schoolId = true;
    boolean that_present_schoolId = true;
    if (this_present_schoolId || that_present_schoolId) {
      if (!(this_present_schoolId && that_present_schoolId))
        return false;
      if (this.schoolId != that.schoolId)
        return false;
    }

    boolean this_present_pageIndex = true;
    boolean that_present_pageIndex = true;
    if (this_present_pageIndex || that_present_pageIndex) {
      if (!(this_present_pageIndex && that_present_pageIndex))
        return false;
      if (this.pageIndex != that.pageIndex)
        return false;
    }

    boolean this_present_pageThread = true;
    boolean that_present_pageThread = true;
    if (this_present_pageThread || that_present_pageThread) {
      if (!(this_present_pageThread && that_present_pageThread))
        return false;
      if (this.pageThread != that.pageThread)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the list [true, schoolId, true, pageIndex, true, pageThread]; like equals it ignores
    // the isset bits, so equal structs get equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_schoolId = true;
    list.add(present_schoolId);
    if (present_schoolId)
      list.add(schoolId);

    boolean present_pageIndex = true;
    list.add(present_pageIndex);
    if (present_pageIndex)
      list.add(pageIndex);

    boolean present_pageThread = true;
    list.add(present_pageThread);
    if (present_pageThread)
      list.add(pageThread);

    return list.hashCode();
  }

  @Override
  public int compareTo(SchoolArticleListReq other) {
    // Objects of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, the isset bits take part here: for each field in id order an unset flag sorts
    // before a set one (false before true), and only when both are set are the values compared.
    // For example, schoolId 5 against schoolId 9, both set, returns a negative result at once
    // without looking at the page fields.
    lastComparison = Boolean.valueOf(isSetSchoolId()).compareTo(other.isSetSchoolId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSchoolId()) {
      lastComparison = TBaseHelper.compareTo(this.schoolId, other.schoolId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageIndex()).compareTo(other.isSetPageIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageIndex()) {
      lastComparison = TBaseHelper.compareTo(this.pageIndex, other.pageIndex);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageThread()).compareTo(other.isSetPageThread());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageThread()) {
      lastComparison = TBaseHelper.compareTo(this.pageThread, other.pageThread);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public Field fieldForId(int fieldId) {
    return Field.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches to the standard or tuple codec registered for the protocol's scheme class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints the stored values regardless of their flags; new SchoolArticleListReq(7, 1, 20)
    // prints "SchoolArticleListReq(schoolId:7, pageIndex:1, pageThread:20)".
    StringBuilder sb = new StringBuilder("SchoolArticleListReq(");
    boolean first = true;

    sb.append("schoolId:");
    sb.append(this.schoolId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("pageIndex:");
    sb.append(this.pageIndex);
    first = false;
    if (!first) sb.append(", ");
    sb.append("pageThread:");
    sb.append(this.pageThread);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks; the required fields are primitives, so their presence is checked in the
   * standard read instead.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // TCompactProtocol uses the standard scheme, so the Java stream carries a tagged compact
      // encoding; any TException is rethrown wrapped in IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java serialization does not run the default constructor, so reset the isset flags.
      __isset_bitfield = 0;
      // The read fails with an IOException if any of the three required fields is missing from the
      // stream.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class SchoolArticleListReqStandardSchemeFactory implements SchemeFactory {
    /**
     * Each call returns a new codec instance.
     */
    public SchoolArticleListReqStandardScheme getScheme() {
      return new SchoolArticleListReqStandardScheme();
    }
  }

  private static class SchoolArticleListReqStandardScheme extends StandardScheme<SchoolArticleListReq> {

    /**
     * Reads field headers until the STOP marker. A field whose id and wire type match is stored
     * and flagged as set. A known id with the wrong type, or any unknown id, is skipped. A
     * repeated field overwrites the earlier value.
     */
    public void read(TProtocol iprot, SchoolArticleListReq struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SCHOOL_ID
            if (schemeField.type == TType.I64) {
              struct.schoolId = iprot.readI64();
              struct.setSchoolIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PAGE_INDEX
            if (schemeField.type == TType.I32) {
              struct.pageIndex = iprot.readI32();
              struct.setPageIndexIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAGE_THREAD
            if (schemeField.type == TType.I32) {
              struct.pageThread = iprot.readI32();
              struct.setPageThreadIsSet(true);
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
      if (!struct.isSetSchoolId()) {
        // The required-field checks run only after the whole struct has been consumed, so a
        // missing field is reported even when the other fields decoded correctly.
        throw new TProtocolException("Required field 'schoolId' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetPageIndex()) {
        throw new TProtocolException("Required field 'pageIndex' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetPageThread()) {
        throw new TProtocolException("Required field 'pageThread' was not found in serialized data! Struct: " + toString());
      }
      // Runs after the required-field checks, so validate always sees a struct with all three
      // flags set.
      struct.validate();
    }

    public void write(TProtocol oprot, SchoolArticleListReq struct) throws TException {
      // All three fields are written unconditionally whatever their flags, so after clear or an
      // unset call the struct still sends its current stored value, 0 after clear.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(SCHOOL_ID_FIELD_DESC);
      oprot.writeI64(struct.schoolId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PAGE_INDEX_FIELD_DESC);
      oprot.writeI32(struct.pageIndex);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PAGE_THREAD_FIELD_DESC);
      oprot.writeI32(struct.pageThread);
      oprot.writeFieldEnd();
      // The STOP marker is what ends the standard read loop on the receiving side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SchoolArticleListReqTupleSchemeFactory implements SchemeFactory {
    /**
     * Each call returns a new codec instance.
     */
    public SchoolArticleListReqTupleScheme getScheme() {
      return new SchoolArticleListReqTupleScheme();
    }
  }

  private static class SchoolArticleListReqTupleScheme extends TupleScheme<SchoolArticleListReq> {

    @Override
    public void write(TProtocol prot, SchoolArticleListReq struct) throws TException {
      // The cast requires the protocol to be a TTupleProtocol. No field headers or presence bits
      // are written, just an i64 and two i32 values in field-id order, so reader and writer must
      // agree on this exact layout.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI64(struct.schoolId);
      oprot.writeI32(struct.pageIndex);
      oprot.writeI32(struct.pageThread);
    }

    @Override
    public void read(TProtocol prot, SchoolArticleListReq struct) throws TException {
      // Reads the three values back in the same order the tuple write used and marks each one set;
      // nothing on the wire shows which fields were present, so no required-field check is
      // possible here.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.schoolId = iprot.readI64();
      struct.setSchoolIdIsSet(true);
      struct.pageIndex = iprot.readI32();
      struct.setPageIndexIsSet(true);
      struct.pageThread = iprot.readI32();
      struct.setPageThreadIsSet(true);
    }
  }

}
