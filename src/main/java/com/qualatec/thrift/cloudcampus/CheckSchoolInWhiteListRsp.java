/*
 * Holds a Thrift response made of a required boolean flag and an optional 32-bit count. It reads
 * and writes that response with either a field-tagged standard scheme or a positional tuple
 * scheme, picked from the protocol's scheme class. One byte records whether each primitive field
 * is present. The setters, unset methods, clear and both readers update that byte, and equals,
 * hashCode, compareTo, toString and both writers read it for msgCount. Java serialization goes
 * through the Thrift compact protocol, and a standard-scheme read rejects input that lacks
 * isInList.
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

/**
 * 是否消息中心后台白名单返回值
 */
public class CheckSchoolInWhiteListRsp implements Serializable, Cloneable, Comparable<CheckSchoolInWhiteListRsp>, TBase<CheckSchoolInWhiteListRsp, CheckSchoolInWhiteListRsp.Field> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme writer.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CheckSchoolInWhiteListRsp");

  /**
   * Wire ids 1 and 2 here must match the Field constants and the case labels in the standard
   * reader, or peers will decode the wrong field.
   */
  private static final TField IS_IN_LIST_FIELD_DESC = new TField("isInList", TType.BOOL, (short)1);
  private static final TField MSG_COUNT_FIELD_DESC = new TField("msgCount", TType.I32, (short)2);

  /**
   * Keyed by the class that TProtocol.getScheme() returns; read and write look up their scheme
   * here, and only the standard and tuple scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CheckSchoolInWhiteListRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CheckSchoolInWhiteListRspTupleSchemeFactory());
  }

  /**
   * true 表示在后台白名单内
   */
  public boolean isInList; // required

  /**
   * 未发送群告通知条数
   */
  public int msgCount; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field implements TFieldIdEnum {
    /**
     * Each constant pairs the numeric wire id with the name used in the metadata map and in
     * findByName.
     */
    IS_IN_LIST((short)1, "isInList"),

    MSG_COUNT((short)2, "msgCount");

    /**
     * Filled once in the static block below from getFieldName, so findByName matches only the
     * exact, case-sensitive names "isInList" and "msgCount".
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
      // Maps a wire id to its constant, for example 2 to MSG_COUNT; any id other than 1 or 2 gives
      // null.
      switch(fieldId) {
        case 1: // IS_IN_LIST
          return IS_IN_LIST;

        case 2: // MSG_COUNT
          return MSG_COUNT;
        default:
          return null;
      }
    }

    /**
     * Find the Field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static Field findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId; for example, id 5 throws IllegalArgumentException with the message
      // "Field 5 doesn't exist!".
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

    private final short thriftId;
    private final String fieldName;

    Field(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  // isset id assignments
  private static final int __ISINLIST_ISSET_ID = 0;
  /**
   * Bit index in __isset_bitfield for msgCount; bit 0 belongs to isInList.
   */
  private static final int __MSGCOUNT_ISSET_ID = 1;
  /**
   * Both presence flags share this byte; after setIsInList and setMsgCount it equals 3, since bits
   * 0 and 1 are set.
   */
  private byte __isset_bitfield = 0;
  private static final Field[] optionals = {
                  Field.MSG_COUNT
  };
  /**
   * Read-only map, also registered process-wide under this class by addStructMetaDataMap so Thrift
   * utilities can look up field types and requirement levels.
   */
  public static final Map<Field, FieldMetaData> metaDataMap;
  static {
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    tmpMap.put(Field.IS_IN_LIST, new FieldMetaData("isInList", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.MSG_COUNT, new FieldMetaData("msgCount", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CheckSchoolInWhiteListRsp.class, metaDataMap);
  }

  public CheckSchoolInWhiteListRsp() {
  }

    /**
     * Marks the required field as set, so a standard-scheme round trip of this object passes the
     * isInList presence check.
     */
    public CheckSchoolInWhiteListRsp(
    boolean isInList)
  {
    this();
    this.isInList = isInList;
    setIsInListIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CheckSchoolInWhiteListRsp(CheckSchoolInWhiteListRsp other) {
    // Both fields are primitives, so copying them and the presence byte yields an independent
    // copy.
    __isset_bitfield = other.__isset_bitfield;
    this.isInList = other.isInList;
    this.msgCount = other.msgCount;
  }

  public CheckSchoolInWhiteListRsp deepCopy() {
    return new CheckSchoolInWhiteListRsp(this);
  }

  @Override
  public void clear() {
    // Resets both values to their Java defaults and clears both flags; the writers still emit
    // isInList as false afterwards, because they write it without checking its flag.
    setIsInListIsSet(false);
    this.isInList = false;
    setMsgCountIsSet(false);
    this.msgCount = 0;
  }

  /**
   * true 表示在后台白名单内
   */
  public boolean isIsInList() {
    return this.isInList;
  }

  /**
   * true 表示在后台白名单内
   */
  public CheckSchoolInWhiteListRsp setIsInList(boolean isInList) {
    this.isInList = isInList;
    setIsInListIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the stored value stays and is still written by both schemes.
   */
  public void unsetIsInList() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISINLIST_ISSET_ID);
  }

  /** Returns true if field isInList is set (has been assigned a value) and false otherwise */
  public boolean isSetIsInList() {
    return EncodingUtils.testBit(__isset_bitfield, __ISINLIST_ISSET_ID);
  }

  public void setIsInListIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISINLIST_ISSET_ID, value);
  }

  /**
   * 未发送群告通知条数
   */
  public int getMsgCount() {
    return this.msgCount;
  }

  /**
   * 未发送群告通知条数
   */
  public CheckSchoolInWhiteListRsp setMsgCount(int msgCount) {
    this.msgCount = msgCount;
    setMsgCountIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the old value stays in the field, but both writers then omit it
   * and equals and hashCode ignore it.
   */
  public void unsetMsgCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MSGCOUNT_ISSET_ID);
  }

  /** Returns true if field msgCount is set (has been assigned a value) and false otherwise */
  public boolean isSetMsgCount() {
    return EncodingUtils.testBit(__isset_bitfield, __MSGCOUNT_ISSET_ID);
  }

  public void setMsgCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MSGCOUNT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field, and any other value is cast to Boolean or Integer and unboxed,
   * so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(Field field, Object value) {
    switch (field) {
    case IS_IN_LIST:
      if (value == null) {
        unsetIsInList();
      } else {
        setIsInList((Boolean)value);
      }
      break;
    case MSG_COUNT:
      if (value == null) {
        unsetMsgCount();
      } else {
        setMsgCount((Integer)value);
      }
      break;
    }
  }

  /**
   * Returns the boxed stored value whatever its presence flag, so an unset msgCount reads back as
   * 0 or as whatever value it last held.
   */
  public Object getFieldValue(Field field) {
    switch (field) {
    case IS_IN_LIST:
      return isIsInList();
    case MSG_COUNT:
      return getMsgCount();
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field field) {
    // Checked first because a switch on a null enum would throw NullPointerException rather than
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case IS_IN_LIST:
      return isSetIsInList();
    case MSG_COUNT:
      return isSetMsgCount();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CheckSchoolInWhiteListRsp)
      return this.equals((CheckSchoolInWhiteListRsp)that);
    return false;
  }

  public boolean equals(CheckSchoolInWhiteListRsp that) {
    if (that == null)
      return false;

    // isInList counts as present on both sides even when its flag is clear, so it is compared by
    // value alone.
    boolean this_present_isInList = true;
    boolean that_present_isInList = true;
    if (this_present_isInList || that_present_isInList) {
      if (!(this_present_isInList && that_present_isInList))
        return false;
      if (this.isInList != that.isInList)
        return false;
    }

    // msgCount matters only through its flag: set on one side only means unequal, and unset on
    // both means equal even if the stored values differ.
    boolean this_present_msgCount = true && this.isSetMsgCount();
    boolean that_present_msgCount = true && that.isSetMsgCount();
    if (this_present_msgCount || that_present_msgCount) {
      if (!(this_present_msgCount && that_present_msgCount))
        return false;
      if (this.msgCount != that.msgCount)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Holds each presence flag followed by its value when present, matching equals so that equal
    // objects produce equal hash codes.
    List<Object> list = new ArrayList<Object>();

    boolean present_isInList = true;
    list.add(present_isInList);
    if (present_isInList)
      list.add(isInList);

    boolean present_msgCount = true && (isSetMsgCount());
    list.add(present_msgCount);
    if (present_msgCount)
      list.add(msgCount);

    return list.hashCode();
  }

  @Override
  public int compareTo(CheckSchoolInWhiteListRsp other) {
    // Objects of different runtime classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, this step uses isInList's presence flag; since false sorts before true, an
    // object with isInList unset sorts first.
    lastComparison = Boolean.valueOf(isSetIsInList()).compareTo(other.isSetIsInList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsInList()) {
      lastComparison = TBaseHelper.compareTo(this.isInList, other.isInList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For example, this with msgCount 3 set against other with msgCount unset returns a positive
    // number before any values are compared.
    lastComparison = Boolean.valueOf(isSetMsgCount()).compareTo(other.isSetMsgCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMsgCount()) {
      lastComparison = TBaseHelper.compareTo(this.msgCount, other.msgCount);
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
    // Builds a fresh scheme for each call from the factory registered for the protocol's scheme
    // class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints, for example, "CheckSchoolInWhiteListRsp(isInList:true, msgCount:5)"; isInList always
    // appears, while msgCount appears only when set.
    StringBuilder sb = new StringBuilder("CheckSchoolInWhiteListRsp(");
    boolean first = true;

    sb.append("isInList:");
    sb.append(this.isInList);
    first = false;
    if (isSetMsgCount()) {
      if (!first) sb.append(", ");
      sb.append("msgCount:");
      sb.append(this.msgCount);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty; the one required field is a primitive, so its presence is checked in the standard
   * reader instead.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Writes compact-protocol bytes straight into the object stream and wraps any TException in
      // an IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization doesn't call the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Expects the compact-protocol bytes that writeObject produced.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class CheckSchoolInWhiteListRspStandardSchemeFactory implements SchemeFactory {
    public CheckSchoolInWhiteListRspStandardScheme getScheme() {
      return new CheckSchoolInWhiteListRspStandardScheme();
    }
  }

  private static class CheckSchoolInWhiteListRspStandardScheme extends StandardScheme<CheckSchoolInWhiteListRsp> {

    /**
     * Reads fields in any order until a STOP marker. A known id arriving with an unexpected type
     * is skipped, and so is an unknown id, so extra fields from peers do not fail the read.
     */
    public void read(TProtocol iprot, CheckSchoolInWhiteListRsp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // IS_IN_LIST
            if (schemeField.type == TType.BOOL) {
              struct.isInList = iprot.readBool();
              struct.setIsInListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MSG_COUNT
            if (schemeField.type == TType.I32) {
              struct.msgCount = iprot.readI32();
              struct.setMsgCountIsSet(true);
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
      if (!struct.isSetIsInList()) {
        throw new TProtocolException("Required field 'isInList' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    /**
     * Writes isInList every time and msgCount only when its flag is set, then ends the struct with
     * a STOP field.
     */
    public void write(TProtocol oprot, CheckSchoolInWhiteListRsp struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(IS_IN_LIST_FIELD_DESC);
      oprot.writeBool(struct.isInList);
      oprot.writeFieldEnd();
      if (struct.isSetMsgCount()) {
        oprot.writeFieldBegin(MSG_COUNT_FIELD_DESC);
        oprot.writeI32(struct.msgCount);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CheckSchoolInWhiteListRspTupleSchemeFactory implements SchemeFactory {
    public CheckSchoolInWhiteListRspTupleScheme getScheme() {
      return new CheckSchoolInWhiteListRspTupleScheme();
    }
  }

  private static class CheckSchoolInWhiteListRspTupleScheme extends TupleScheme<CheckSchoolInWhiteListRsp> {

    @Override
    public void write(TProtocol prot, CheckSchoolInWhiteListRsp struct) throws TException {
      // The cast needs a TTupleProtocol; the layout below carries no field ids, so writer and
      // reader must agree on field order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Layout: the bool, then a one-bit presence set, then the i32 only if bit 0 is set; for
      // example, isInList true with msgCount 4 writes true, {0}, 4.
      oprot.writeBool(struct.isInList);
      BitSet optionals = new BitSet();
      if (struct.isSetMsgCount()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetMsgCount()) {
        oprot.writeI32(struct.msgCount);
      }
    }

    @Override
    public void read(TProtocol prot, CheckSchoolInWhiteListRsp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads in the same order the tuple writer used; isInList is read every time and marked set,
      // so the tuple path needs no presence check.
      struct.isInList = iprot.readBool();
      struct.setIsInListIsSet(true);
      // The width of 1 must match the width passed to writeBitSet, or the bytes that follow will
      // be misaligned.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.msgCount = iprot.readI32();
        struct.setMsgCountIsSet(true);
      }
    }
  }

}
