/*
 * Defines a Thrift struct holding two optional strings, with field ids 1 (picUrl) and 2 (jumpUrl);
 * a field counts as set exactly when it is non-null. read and write pick a serializer from the
 * schemes map by the protocol's scheme class. The standard scheme writes tagged fields ended by a
 * stop marker and skips unknown ids on read. The tuple scheme writes a two-bit presence set
 * followed by the present strings in id order. Java serialization is routed through the compact
 * protocol, and equals, hashCode and compareTo all treat an unset field the same way.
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
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class SchoolPortal implements Serializable, Cloneable, Comparable<SchoolPortal>, TBase<SchoolPortal, SchoolPortal.PortalField> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SchoolPortal");

  /**
   * Each descriptor pairs a field name with wire type STRING and its id; the ids must match
   * findByThriftId and the case labels in the standard scheme's read switch.
   */
  private static final TField PIC_URL_FIELD_DESC = new TField("picUrl", TType.STRING, (short)1);
  private static final TField JUMP_URL_FIELD_DESC = new TField("jumpUrl", TType.STRING, (short)2);

  /**
   * Only the standard and tuple scheme classes are registered, so read and write can dispatch only
   * for protocols reporting one of these two.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SchoolPortalStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SchoolPortalTupleSchemeFactory());
  }

  /**
   * There is no separate presence flag: assigning null to either field unsets it, and any non-null
   * value, even an empty string, counts as set.
   */
  public String picUrl; // optional
  public String jumpUrl; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum PortalField implements TFieldIdEnum {
    PIC_URL((short)1, "picUrl"),
    JUMP_URL((short)2, "jumpUrl");

    /**
     * Filled once in the static block from every constant's field name; findByName returns null
     * for any name not in it.
     */
    private static final Map<String, PortalField> byName = new HashMap<String, PortalField>();

    static {
      for (PortalField field : EnumSet.allOf(PortalField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static PortalField findByThriftId(int fieldId) {
      // For example, id 2 yields JUMP_URL, while 0 or 3 yield null.
      switch(fieldId) {
        case 1: // PIC_URL
          return PIC_URL;
        case 2: // JUMP_URL
          return JUMP_URL;
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static PortalField findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an IllegalArgumentException naming the bad id.
      PortalField fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static PortalField findByName(String name) {
      return byName.get(name);
    }

    private final short thriftFieldId;
    private final String fieldName;

    PortalField(short thriftFieldId, String fieldName) {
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

  // optional fields
  private static final PortalField[] optionals = {PortalField.PIC_URL,PortalField.JUMP_URL};
  /**
   * Unmodifiable after the static block and also registered with FieldMetaData under this class,
   * so generic Thrift code can look up field names, types and requirement levels by class.
   */
  public static final Map<PortalField, FieldMetaData> metaDataMap;
  static {
    Map<PortalField, FieldMetaData> tmpMap = new EnumMap<PortalField, FieldMetaData>(PortalField.class);
    tmpMap.put(PortalField.PIC_URL, new FieldMetaData("picUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(PortalField.JUMP_URL, new FieldMetaData("jumpUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SchoolPortal.class, metaDataMap);
  }

  public SchoolPortal() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SchoolPortal(SchoolPortal other) {
    // Only set fields are copied; unset ones stay null. Strings are immutable in Java, so sharing
    // the reference is as good as a deep copy.
    if (other.isSetPicUrl()) {
      this.picUrl = other.picUrl;
    }
    if (other.isSetJumpUrl()) {
      this.jumpUrl = other.jumpUrl;
    }
  }

  public SchoolPortal deepCopy() {
    return new SchoolPortal(this);
  }

  @Override
  public void clear() {
    // Both fields become null, which leaves the struct with nothing set.
    this.picUrl = null;
    this.jumpUrl = null;
  }

  public String getPicUrl() {
    return this.picUrl;
  }

  public SchoolPortal setPicUrl(String picUrl) {
    this.picUrl = picUrl;
    return this;
  }

  public void unsetPicUrl() {
    this.picUrl = null;
  }

  /** Returns true if field picUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetPicUrl() {
    return this.picUrl != null;
  }

  /**
   * Passing true has no effect because presence is derived from non-null; only false changes
   * state, by nulling the field.
   */
  public void setPicUrlIsSet(boolean value) {
    if (!value) {
      this.picUrl = null;
    }
  }

  public String getJumpUrl() {
    return this.jumpUrl;
  }

  public SchoolPortal setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
    return this;
  }

  public void unsetJumpUrl() {
    this.jumpUrl = null;
  }

  /** Returns true if field jumpUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetJumpUrl() {
    return this.jumpUrl != null;
  }

  public void setJumpUrlIsSet(boolean value) {
    if (!value) {
      this.jumpUrl = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to String, so a non-String value throws
   * ClassCastException.
   */
  public void setFieldValue(PortalField field, Object value) {
    switch (field) {
      case PIC_URL:
        if (value == null) {
          unsetPicUrl();
        } else {
          setPicUrl((String)value);
        }
        break;

      case JUMP_URL:
        if (value == null) {
          unsetJumpUrl();
        } else {
          setJumpUrl((String)value);
        }
        break;

    }
  }

  /**
   * Returns null for an unset field, the same as its getter.
   */
  public Object getFieldValue(PortalField field) {
    switch (field) {
      case PIC_URL:
        return getPicUrl();

      case JUMP_URL:
        return getJumpUrl();

    }
    // A null field makes the switch itself throw NullPointerException before this line is reached.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(PortalField field) {
    // Null is rejected explicitly here with IllegalArgumentException rather than left to the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
      case PIC_URL:
        return isSetPicUrl();
      case JUMP_URL:
        return isSetJumpUrl();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SchoolPortal)
      return this.equals((SchoolPortal)that);
    return false;
  }

  /**
   * Fields are compared pairwise: both unset counts as equal, exactly one set returns false, and
   * both set compares the strings. For example, picUrl "a" versus unset picUrl is unequal even
   * when both jumpUrls match.
   */
  public boolean equals(SchoolPortal that) {
    if (that == null)
      return false;

    boolean this_present_picUrl = true && this.isSetPicUrl();
    boolean that_present_picUrl = true && that.isSetPicUrl();
    if (this_present_picUrl || that_present_picUrl) {
      if (!(this_present_picUrl && that_present_picUrl))
        return false;
      if (!this.picUrl.equals(that.picUrl))
        return false;
    }

    boolean this_present_jumpUrl = true && this.isSetJumpUrl();
    boolean that_present_jumpUrl = true && that.isSetJumpUrl();
    if (this_present_jumpUrl || that_present_jumpUrl) {
      if (!(this_present_jumpUrl && that_present_jumpUrl))
        return false;
      if (!this.jumpUrl.equals(that.jumpUrl))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list holds a presence flag per field, followed by its value only when set; with only
    // picUrl "a" set it is [true, "a", false]. Equal structs therefore build equal lists and hash
    // alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_picUrl = true && (isSetPicUrl());
    list.add(present_picUrl);
    if (present_picUrl)
      list.add(picUrl);

    boolean present_jumpUrl = true && (isSetJumpUrl());
    list.add(present_jumpUrl);
    if (present_jumpUrl)
      list.add(jumpUrl);

    return list.hashCode();
  }

  @Override
  public int compareTo(SchoolPortal other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and false sorts before true, so a struct with picUrl unset
    // orders before one with it set, whatever the strings are.
    lastComparison = Boolean.valueOf(isSetPicUrl()).compareTo(other.isSetPicUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPicUrl()) {
      // Reached only when both sides have picUrl set, so neither string is null here.
      lastComparison = TBaseHelper.compareTo(this.picUrl, other.picUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // jumpUrl is consulted only when the picUrl comparison ties.
    lastComparison = Boolean.valueOf(isSetJumpUrl()).compareTo(other.isSetJumpUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJumpUrl()) {
      lastComparison = TBaseHelper.compareTo(this.jumpUrl, other.jumpUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public PortalField fieldForId(int fieldId) {
    return PortalField.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Looks up the factory for the protocol's scheme class and makes a fresh scheme object on each
    // call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields are left out entirely; with only jumpUrl "x" set the result is
    // "SchoolPortal(jumpUrl:x)". The first flag decides whether a comma separator is needed.
    StringBuilder sb = new StringBuilder("SchoolPortal(");
    boolean first = true;

    if (isSetPicUrl()) {
      sb.append("picUrl:");
      if (this.picUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.picUrl);
      }
      first = false;
    }
    if (isSetJumpUrl()) {
      if (!first) sb.append(", ");
      sb.append("jumpUrl:");
      if (this.jumpUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.jumpUrl);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * With no required fields this never throws, so the calls to it in both schemes always pass.
   */
  public void validate() throws TException {
    // no required fields to check
  }

  /**
   * Java serialization stores the compact Thrift encoding instead of the default field layout; any
   * TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The compact encoding is read back into this object; fields absent from the stream remain null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class SchoolPortalStandardSchemeFactory implements SchemeFactory {
    public SchoolPortalStandardScheme getScheme() {
      return new SchoolPortalStandardScheme();
    }
  }

  private static class SchoolPortalStandardScheme extends StandardScheme<SchoolPortal> {

    public void read(TProtocol iprot, SchoolPortal struct) throws TException {
      TField schemeField;
      // Field headers are read until the STOP marker. An unknown id, or a known id carrying a
      // non-string type, is skipped, so fields this struct does not know about do not break
      // decoding.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PIC_URL
            if (schemeField.type == TType.STRING) {
              struct.picUrl = iprot.readString();
              // Has no further effect, because the field is already non-null after the assignment
              // above.
              struct.setPicUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // JUMP_URL
            if (schemeField.type == TType.STRING) {
              struct.jumpUrl = iprot.readString();
              struct.setJumpUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field header is paired with readFieldEnd, whether the field was read or skipped.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, SchoolPortal struct) throws TException {
      // Validation runs before anything is written, so an exception from it would leave nothing on
      // the wire.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are omitted from the output; the reader then leaves them null, which keeps
      // them unset after a round trip.
      if (struct.picUrl != null) {
        if (struct.isSetPicUrl()) {
          oprot.writeFieldBegin(PIC_URL_FIELD_DESC);
          oprot.writeString(struct.picUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.jumpUrl != null) {
        if (struct.isSetJumpUrl()) {
          oprot.writeFieldBegin(JUMP_URL_FIELD_DESC);
          oprot.writeString(struct.jumpUrl);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the while loop in read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SchoolPortalTupleSchemeFactory implements SchemeFactory {
    public SchoolPortalTupleScheme getScheme() {
      return new SchoolPortalTupleScheme();
    }
  }

  private static class SchoolPortalTupleScheme extends TupleScheme<SchoolPortal> {

    @Override
    public void write(TProtocol prot, SchoolPortal struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks picUrl and bit 1 marks jumpUrl. With both set, both bits are written, then
      // picUrl, then jumpUrl. No field ids go on the wire, so reader and writer must agree on bit
      // positions and order.
      BitSet optionals = new BitSet();
      if (struct.isSetPicUrl()) {
        optionals.set(0);
      }
      if (struct.isSetJumpUrl()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPicUrl()) {
        oprot.writeString(struct.picUrl);
      }
      if (struct.isSetJumpUrl()) {
        oprot.writeString(struct.jumpUrl);
      }
    }

    @Override
    public void read(TProtocol prot, SchoolPortal struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly the two bits that write emits, then reads only the strings whose bits are
      // set, in the same order as write.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.picUrl = iprot.readString();
        struct.setPicUrlIsSet(true);
      }
      if (incoming.get(1)) {
        struct.jumpUrl = iprot.readString();
        struct.setJumpUrlIsSet(true);
      }
    }
  }

}
