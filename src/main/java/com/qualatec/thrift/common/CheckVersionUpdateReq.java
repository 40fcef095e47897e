/*
 * Holds a Thrift struct with a single optional string field, reserve, whose presence is tracked
 * only by whether it is non-null. The read and write methods look up the protocol's scheme class
 * in a static map and delegate to one of two codecs. The standard codec writes tagged fields ended
 * by a STOP marker. The tuple codec writes a one-bit presence mask followed by the value. Java
 * serialization reuses the same path through a compact protocol, so every encoding goes through
 * the scheme objects defined at the bottom.
 */
package com.qualatec.thrift.common;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class CheckVersionUpdateReq implements org.apache.thrift.TBase<CheckVersionUpdateReq, CheckVersionUpdateReq._Fields>, java.io.Serializable, Cloneable, Comparable<CheckVersionUpdateReq> {

  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = 
		  new org.apache.thrift.protocol.TStruct("CheckVersionUpdateReq");

  /**
   * Field id 1 and type STRING here must match the case 1 / STRING check in the standard reader,
   * or written values would be skipped on read.
   */
  private static final org.apache.thrift.protocol.TField RESERVE_FIELD_DESC = 
		  new org.apache.thrift.protocol.TField("reserve", org.apache.thrift.protocol.TType.STRING, (short)1);

  /**
   * Only the standard and tuple scheme classes are registered; read and write find their codec
   * here by the class the protocol reports from getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
  static {
    schemes.put(StandardScheme.class, new CheckVersionUpdateReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CheckVersionUpdateReqTupleSchemeFactory());
  }

  /**
   * A null value means unset; there is no separate isset bit, so every presence check reduces to a
   * null test.
   */
  public String reserve; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    RESERVE((short)1, "reserve");

    /**
     * Filled once in the static block below from every constant, keyed by wire name; findByName
     * returns null for any name not listed.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Id 1 is the only known field; any other id returns null, which the standard reader treats
      // as an unknown field and skips.
      switch(fieldId) {
        case 1: // RESERVE
          return RESERVE;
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
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short thriftFieldId;
    private final String fieldName;

    _Fields(short thriftFieldId, String fieldName) {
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

  // isset id assignments
  private static final _Fields[] optionals = {_Fields.RESERVE};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in constant order; the map is wrapped unmodifiable and then registered
    // globally so Thrift metadata lookups can find this struct's field descriptions.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.RESERVE, new org.apache.thrift.meta_data.FieldMetaData("reserve", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(CheckVersionUpdateReq.class, metaDataMap);
  }

  public CheckVersionUpdateReq() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CheckVersionUpdateReq(CheckVersionUpdateReq other) {
    // Copying the reference is enough for a deep copy because String is immutable; an unset source
    // leaves this copy's field null.
    if (other.isSetReserve()) {
      this.reserve = other.reserve;
    }
  }

  @Override
  public CheckVersionUpdateReq deepCopy() {
    return new CheckVersionUpdateReq(this);
  }

  @Override
  public void clear() {
    this.reserve = null;
  }

  public String getReserve() {
    return this.reserve;
  }

  /**
   * Returns this so calls can be chained; passing null has the same effect as unsetReserve.
   */
  public CheckVersionUpdateReq setReserve(String reserve) {
    this.reserve = reserve;
    return this;
  }

  public void unsetReserve() {
    this.reserve = null;
  }

  /** Returns true if field reserve is set (has been assigned a value) and false otherwise */
  public boolean isSetReserve() {
    return reserve != null;
  }

  /**
   * Passing true does nothing, because presence comes from the value itself; readers assign
   * reserve before calling this, so the field counts as set only when the read string is non-null.
   */
  public void setReserveIsSet(boolean __value) {
    if (!__value) {
      this.reserve = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field rather than storing null, which keeps the generic setter
    // consistent with isSetReserve.
    switch (field) {
    case RESERVE:
      if (value == null) {
        unsetReserve();
      } else {
        setReserve((String)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RESERVE:
      return getReserve();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // Checked explicitly so a null field gives IllegalArgumentException instead of failing inside
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case RESERVE:
      return isSetReserve();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CheckVersionUpdateReq)
      return this.equals((CheckVersionUpdateReq)that);
    return false;
  }

  /**
   * Two unset structs are equal; one set and one unset are not; two set structs compare string
   * contents, so "a" vs "a" is true and "a" vs "b" is false.
   */
  public boolean equals(CheckVersionUpdateReq that) {
    if (that == null)
      return false;

    boolean this_present_reserve = true && this.isSetReserve();
    boolean that_present_reserve = true && that.isSetReserve();
    if (this_present_reserve || that_present_reserve) {
      if (!(this_present_reserve && that_present_reserve))
        return false;
      if (!this.reserve.equals(that.reserve))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The presence flag goes in first, so an unset struct hashes as [false] and a set one as
    // [true, value], matching the cases equals distinguishes.
    List<Object> list = new ArrayList<>();

    boolean present_reserve = true && (isSetReserve());
    list.add(present_reserve);
    if (present_reserve)
      list.add(reserve);

    return list.hashCode();
  }

  @Override
  public int compareTo(CheckVersionUpdateReq other) {
    // Objects of different runtime classes are ordered by class name, so subclasses still get a
    // total order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset struct sorts before any set one; only
    // when both are set are the strings compared.
    lastComparison = Boolean.valueOf(isSetReserve()).compareTo(other.isSetReserve());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReserve()) {
      lastComparison = TBaseHelper.compareTo(this.reserve, other.reserve);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the codec that matches the protocol, so the same struct can be read from tagged or
    // tuple encodings.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Yields "CheckVersionUpdateReq()" when unset and "CheckVersionUpdateReq(reserve:abc)" when
    // reserve is "abc".
    StringBuilder sb = new StringBuilder("CheckVersionUpdateReq(");

    if (isSetReserve()) {
      sb.append("reserve:");
      if (this.reserve == null) {
        sb.append("null");
      } else {
        sb.append(this.reserve);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * There are no required fields, so validation has nothing to check; both codecs still call it
   * around each read and write.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization is routed through the compact protocol, and Thrift errors are wrapped in
   * IOException as the serialization contract requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class CheckVersionUpdateReqStandardSchemeFactory implements SchemeFactory {
    @Override
    public CheckVersionUpdateReqStandardScheme getScheme() {
      return new CheckVersionUpdateReqStandardScheme();
    }
  }

  private static class CheckVersionUpdateReqStandardScheme extends StandardScheme<CheckVersionUpdateReq> {

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot, CheckVersionUpdateReq struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the STOP marker; an unknown id or a known id with an unexpected wire
      // type is skipped, so extra or mistyped fields from a peer do not break decoding.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // RESERVE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.reserve = iprot.readString();
              struct.setReserveIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field must be closed before the next readFieldBegin, even for skipped fields, to
        // keep the protocol's state in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot, CheckVersionUpdateReq struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset reserve is omitted entirely rather than written as empty; the reader then leaves
      // the field null.
      if (struct.reserve != null) {
        if (struct.isSetReserve()) {
          oprot.writeFieldBegin(RESERVE_FIELD_DESC);
          oprot.writeString(struct.reserve);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop; without it the reader would keep consuming
      // bytes.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CheckVersionUpdateReqTupleSchemeFactory implements SchemeFactory {
    @Override
    public CheckVersionUpdateReqTupleScheme getScheme() {
      return new CheckVersionUpdateReqTupleScheme();
    }
  }

  private static class CheckVersionUpdateReqTupleScheme extends TupleScheme<CheckVersionUpdateReq> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, CheckVersionUpdateReq struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks reserve as present: for "v" the mask is {0} followed by the string "v"; for
      // null the mask is empty and nothing else is written.
      BitSet optionals = new BitSet();
      if (struct.isSetReserve()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetReserve()) {
        oprot.writeString(struct.reserve);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, CheckVersionUpdateReq struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must mirror the writer exactly: a one-bit mask first, then the string only if bit 0 is
      // set, since tuple encoding carries no field ids to resync on.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.reserve = iprot.readString();
        struct.setReserveIsSet(true);
      }
    }
  }

}
