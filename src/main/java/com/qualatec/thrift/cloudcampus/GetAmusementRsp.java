/*
 * Holds a Thrift response struct with a required nested Amusement and an optional boolean
 * isOnlyRead, and converts it to and from Thrift protocols. read and write look up a scheme in the
 * static schemes map by the protocol's getScheme(). The standard scheme writes tagged fields that
 * can arrive in any order, while the tuple scheme writes amusement first and then a one-bit
 * presence mask. Presence of amusement is its non-null value, while presence of the primitive
 * isOnlyRead is bit 0 of __isset_bitfield. validate requires amusement before a standard write and
 * after a standard read, and Java serialization goes through the compact protocol.
 */
package com.qualatec.thrift.cloudcampus;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class GetAmusementRsp implements Serializable, Cloneable, Comparable<GetAmusementRsp>, TBase<GetAmusementRsp, GetAmusementRsp.GetAmusementRspField> {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("GetAmusementRsp");

  /**
   * The ids 1 and 2 and the wire types STRUCT and BOOL must match the cases in fromThriftId and in
   * the standard scheme's read switch, or incoming fields are skipped.
   */
  private static final org.apache.thrift.protocol.TField AMUSEMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("amusement", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField IS_ONLY_READ_FIELD_DESC = new org.apache.thrift.protocol.TField("isOnlyRead", org.apache.thrift.protocol.TType.BOOL, (short)2);

  /**
   * Filled once in the static block with two entries, keyed by the IScheme class that a protocol
   * reports from getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetAmusementRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetAmusementRspTupleSchemeFactory());
  }

  public Amusement amusement; // required
  /**
   * A primitive cannot be null, so false here does not mean absent; whether the field is set lives
   * in __isset_bitfield, and only set values are written.
   */
  public boolean isOnlyRead; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum GetAmusementRspField implements org.apache.thrift.TFieldIdEnum {
    AMUSEMENT((short)1, "amusement"),
    IS_ONLY_READ((short)2, "isOnlyRead");

    private static final Map<String, GetAmusementRspField> byName = new HashMap<String, GetAmusementRspField>();

    static {
      // Runs once when the enum is initialised, so fromFieldName can find each constant by its
      // wire name, for example "isOnlyRead" maps to IS_ONLY_READ.
      for (GetAmusementRspField field : EnumSet.allOf(GetAmusementRspField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if it is not found.
     */
    public static GetAmusementRspField fromThriftId(int fieldId) {
      // Returns null for unknown ids rather than throwing, so callers can skip fields they do not
      // recognise.
      switch(fieldId) {
        case 1: // AMUSEMENT
          return AMUSEMENT;
        case 2: // IS_ONLY_READ
          return IS_ONLY_READ;
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static GetAmusementRspField fromThriftIdOrThrow(int fieldId) {
      GetAmusementRspField fields = fromThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field constant that matches name, or null if it is not found.
     */
    public static GetAmusementRspField fromFieldName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    GetAmusementRspField(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ISONLYREAD_ISSET_ID = 0;
  /**
   * Bit 0 records whether isOnlyRead was assigned; it is the only optional primitive, so the other
   * bits of the byte stay zero.
   */
  private byte __isset_bitfield = 0;
  private static final GetAmusementRspField[] optionals = {GetAmusementRspField.IS_ONLY_READ};
  public static final Map<GetAmusementRspField, FieldMetaData> metaDataMap;
  static {
    Map<GetAmusementRspField, FieldMetaData> tmpMap = new EnumMap<GetAmusementRspField, FieldMetaData>(GetAmusementRspField.class);
    tmpMap.put(GetAmusementRspField.AMUSEMENT, new FieldMetaData("amusement", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, Amusement.class)));
    tmpMap.put(GetAmusementRspField.IS_ONLY_READ, new FieldMetaData("isOnlyRead", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the field metadata under this class so Thrift's metadata lookups can find it by
    // class.
    FieldMetaData.addStructMetaDataMap(GetAmusementRsp.class, metaDataMap);
  }

  public GetAmusementRsp() {
  }

  public GetAmusementRsp(
    Amusement amusement)
  {
    this();
    this.amusement = amusement;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetAmusementRsp(GetAmusementRsp other) {
    // Copying the bitfield first carries isOnlyRead's set flag over, and amusement goes through
    // Amusement's copy constructor, so the copy does not share the nested struct.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetAmusement()) {
      this.amusement = new Amusement(other.amusement);
    }
    this.isOnlyRead = other.isOnlyRead;
  }

  public GetAmusementRsp deepCopy() {
    return new GetAmusementRsp(this);
  }

  @Override
  public void clear() {
    this.amusement = null;
    // Both the set flag and the value are reset, so a cleared instance matches a freshly
    // constructed one.
    setIsOnlyReadIsSet(false);
    this.isOnlyRead = false;
  }

  public Amusement getAmusement() {
    return this.amusement;
  }

  public GetAmusementRsp setAmusement(Amusement amusement) {
    this.amusement = amusement;
    return this;
  }

  public void unsetAmusement() {
    this.amusement = null;
  }

  /** Returns true if field amusement is set (has been assigned a value) and false otherwise */
  public boolean isSetAmusement() {
    return this.amusement != null;
  }

  /**
   * Passing true does nothing, because amusement counts as set only when a non-null value is
   * assigned; only false has an effect, and it drops the reference.
   */
  public void setAmusementIsSet(boolean value) {
    if (!value) {
      this.amusement = null;
    }
  }

  public boolean isIsOnlyRead() {
    return this.isOnlyRead;
  }

  public GetAmusementRsp setIsOnlyRead(boolean isOnlyRead) {
    this.isOnlyRead = isOnlyRead;
    // Assigning the public field directly skips this flag, so isSetIsOnlyRead would stay false and
    // writers would leave the value out.
    setIsOnlyReadIsSet(true);
    return this;
  }

  public void unsetIsOnlyRead() {
    // Only the flag is cleared; the stored boolean keeps its old value and isIsOnlyRead still
    // returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISONLYREAD_ISSET_ID);
  }

  /** Returns true if field isOnlyRead is set (has been assigned a value) and false otherwise */
  public boolean isSetIsOnlyRead() {
    return EncodingUtils.testBit(__isset_bitfield, __ISONLYREAD_ISSET_ID);
  }

  public void setIsOnlyReadIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISONLYREAD_ISSET_ID, value);
  }

  public void setFieldValue(GetAmusementRspField field, Object value) {
    switch (field) {
    case AMUSEMENT:
      if (value == null) {
        unsetAmusement();
      } else {
        setAmusement((Amusement)value);
      }
      break;

    case IS_ONLY_READ:
      if (value == null) {
        unsetIsOnlyRead();
      } else {
        // A non-null value is cast to Boolean and unboxed, so any other type throws
        // ClassCastException.
        setIsOnlyRead((Boolean)value);
      }
      break;

    }
  }

  public Object getFieldValue(GetAmusementRspField field) {
    switch (field) {
    case AMUSEMENT:
      return getAmusement();

    case IS_ONLY_READ:
      // Returns the boxed value even when the field is unset, which is then the last stored value
      // or false.
      return Boolean.valueOf(isIsOnlyRead());

    }
    throw new IllegalStateException();
  }

  /** Returns true if the given field is set (has been assigned a value) and false otherwise */
  public boolean isSet(GetAmusementRspField field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case AMUSEMENT:
      return isSetAmusement();
    case IS_ONLY_READ:
      return isSetIsOnlyRead();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetAmusementRsp)
      return this.equals((GetAmusementRsp)that);
    return false;
  }

  public boolean equals(GetAmusementRsp that) {
    if (that == null)
      return false;

    // Two null amusements count as equal, a single null one makes the structs unequal, and
    // otherwise Amusement.equals decides.
    boolean this_present_amusement = true && this.isSetAmusement();
    boolean that_present_amusement = true && that.isSetAmusement();
    if (this_present_amusement || that_present_amusement) {
      if (!(this_present_amusement && that_present_amusement))
        return false;
      if (!this.amusement.equals(that.amusement))
        return false;
    }

    boolean this_present_isOnlyRead = true && this.isSetIsOnlyRead();
    boolean that_present_isOnlyRead = true && that.isSetIsOnlyRead();
    // Values are compared only when both sides have the flag set, so two instances holding true
    // and false but both unset are equal.
    if (this_present_isOnlyRead || that_present_isOnlyRead) {
      if (!(this_present_isOnlyRead && that_present_isOnlyRead))
        return false;
      if (this.isOnlyRead != that.isOnlyRead)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Each presence flag goes into the list, and a value goes in only when present, which keeps
    // hashCode consistent with equals.
    boolean present_amusement = true && (isSetAmusement());
    list.add(present_amusement);
    if (present_amusement)
      list.add(amusement);

    boolean present_isOnlyRead = true && (isSetIsOnlyRead());
    list.add(present_isOnlyRead);
    if (present_isOnlyRead)
      list.add(isOnlyRead);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetAmusementRsp other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance lacking amusement sorts before one
    // that has it; field values are compared only when both are present.
    lastComparison = Boolean.valueOf(isSetAmusement()).compareTo(other.isSetAmusement());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAmusement()) {
      lastComparison = TBaseHelper.compareTo(this.amusement, other.amusement);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsOnlyRead()).compareTo(other.isSetIsOnlyRead());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsOnlyRead()) {
      lastComparison = TBaseHelper.compareTo(this.isOnlyRead, other.isOnlyRead);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public GetAmusementRspField fieldForId(int fieldId) {
    return GetAmusementRspField.fromThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Standard-style protocols get the tagged-field reader and the tuple protocol gets the
    // positional one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetAmusementRsp(");
    boolean first = true;

    // amusement is always printed, even as null, while isOnlyRead appears only when set, for
    // example GetAmusementRsp(amusement:null).
    sb.append("amusement:");
    if (this.amusement == null) {
      sb.append("null");
    } else {
      sb.append(this.amusement);
    }
    first = false;
    if (isSetIsOnlyRead()) {
      if (!first) sb.append(", ");
      sb.append("isOnlyRead:");
      sb.append(this.isOnlyRead);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the required field is checked; an unset isOnlyRead is allowed, and a present amusement is
   * then checked by its own validate.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for required fields
    if (amusement == null) {
      throw new TProtocolException("Required field 'amusement' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (amusement != null) {
      amusement.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact-protocol encoding in the object stream, and a
      // TException comes back wrapped in IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // field initializers do not run on deserialization
      __isset_bitfield = 0;
      // The bitfield is zeroed before reading so that isOnlyRead counts as set only if the stream
      // carries it.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetAmusementRspStandardSchemeFactory implements SchemeFactory {
    public GetAmusementRspStandardScheme getScheme() {
      return new GetAmusementRspStandardScheme();
    }
  }

  private static class GetAmusementRspStandardScheme extends StandardScheme<GetAmusementRsp> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, GetAmusementRsp struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Fields are read until the STOP marker; an unknown id or an id with the wrong wire type
        // is skipped, so older or newer peers can still be read.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // AMUSEMENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.amusement = new Amusement();
              struct.amusement.read(iprot);
              // amusement is already non-null after the read above, so this call changes nothing
              // and the field counts as set.
              struct.setAmusementIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // IS_ONLY_READ
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.isOnlyRead = iprot.readBool();
              struct.setIsOnlyReadIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed, so input without amusement leaves the stream
      // positioned past the struct but throws TProtocolException.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, GetAmusementRsp struct) throws org.apache.thrift.TException {
      // Checked before anything is written, so a missing amusement throws before the struct header
      // goes out.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.amusement != null) {
        oprot.writeFieldBegin(AMUSEMENT_FIELD_DESC);
        struct.amusement.write(oprot);
        oprot.writeFieldEnd();
      }
      // An unset isOnlyRead is left out entirely, so the reader leaves its flag clear.
      if (struct.isSetIsOnlyRead()) {
        oprot.writeFieldBegin(IS_ONLY_READ_FIELD_DESC);
        oprot.writeBool(struct.isOnlyRead);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list and is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetAmusementRspTupleSchemeFactory implements SchemeFactory {
    public GetAmusementRspTupleScheme getScheme() {
      return new GetAmusementRspTupleScheme();
    }
  }

  private static class GetAmusementRspTupleScheme extends TupleScheme<GetAmusementRsp> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, GetAmusementRsp struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form writes amusement with no field header or presence bit, so amusement must be
      // non-null here and both sides must agree on this order.
      struct.amusement.write(oprot);
      BitSet optionals = new BitSet();
      if (struct.isSetIsOnlyRead()) {
        optionals.set(0);
      }
      // One bit is written, bit 0 for isOnlyRead, and the set values follow in bit order, so an
      // unset flag costs only the mask.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetIsOnlyRead()) {
        oprot.writeBool(struct.isOnlyRead);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, GetAmusementRsp struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The read mirrors the write order exactly: amusement unconditionally, then the one-bit
      // mask, then isOnlyRead only if bit 0 is set.
      struct.amusement = new Amusement();
      struct.amusement.read(iprot);
      struct.setAmusementIsSet(true);
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.isOnlyRead = iprot.readBool();
        struct.setIsOnlyReadIsSet(true);
      }
    }
  }

}
