/*
 * Holds a Thrift request that carries one 64-bit feed id, plus an isset bit that records whether
 * the id was assigned. The read and write methods use the protocol's reported scheme class to look
 * up a factory in the schemes map. Standard protocols get a tagged, field-by-field encoding that
 * checks the required id on read, while the tuple protocol sends only the value. Java
 * serialization goes through the compact protocol. Equality and hashing look only at the id value,
 * but compareTo orders by the isset bit first.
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

/**
 * 根据id获取动态
 *
 */
@SuppressWarnings("all") public class GetFeedReq implements Serializable, Cloneable, Comparable<GetFeedReq>, TBase<GetFeedReq,GetFeedReq.Field> {
  /**
   * Struct descriptor that the standard writer emits before the fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetFeedReq");

  /**
   * Name, I64 type and id 1; the id must agree with Field.FEED_ID and with case 1 in the standard
   * reader.
   */
  private static final TField FEED_ID_FIELD_DESC = new TField("feedId", TType.I64, (short)1);

  /**
   * Keyed by the IScheme class that a protocol reports from getScheme(); only the two classes
   * registered below are served.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetFeedReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetFeedReqTupleSchemeFactory());
  }

  /**
   * Assigning this public field directly leaves the isset bit unchanged, so use setFeedId when
   * isSetFeedId and compareTo should see the value.
   */
  public long feedId; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field implements TFieldIdEnum {
    FEED_ID((short)1, "feedId");

    /**
     * Name-to-constant lookup, filled once in the static block from every constant.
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
      // Only wire id 1 is known; any other id, such as 7, returns null.
      switch(fieldId) {
        case 1: // FEED_ID
          return FEED_ID;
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
      // Turns the null that findByThriftId returns for an unknown id into an exception naming that
      // id.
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
  private static final int __FEEDID_ISSET_ID = 0;
  /**
   * Bit 0 records whether feedId was assigned, because a primitive long has no null and 0 is
   * itself a possible id.
   */
  private byte __isset_bitfield = 0;
  public static final Map<Field, FieldMetaData> metaDataMap;
  static {
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    // Marked REQUIRED; only the standard reader enforces this, after the struct ends.
    tmpMap.put(Field.FEED_ID, new FieldMetaData("feedId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata so generic Thrift code can find it by class.
    FieldMetaData.addStructMetaDataMap(GetFeedReq.class, metaDataMap);
  }

  /**
   * Leaves feedId at 0 and unset.
   */
  public GetFeedReq() {
  }

  public GetFeedReq(
    long feedId)
  {
    this();
    this.feedId = feedId;
    // Marks the id as present even when it is 0.
    setFeedIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetFeedReq(GetFeedReq other) {
    // Copies the isset bits along with the value; both are primitives, so the copy shares nothing
    // with other.
    __isset_bitfield = other.__isset_bitfield;
    this.feedId = other.feedId;
  }

  public GetFeedReq deepCopy() {
    return new GetFeedReq(this);
  }

  @Override
  public void clear() {
    setFeedIdIsSet(false);
    this.feedId = 0;
  }

  public long getFeedId() {
    return this.feedId;
  }

  public GetFeedReq setFeedId(long feedId) {
    this.feedId = feedId;
    setFeedIdIsSet(true);
    return this;
  }

  public void unsetFeedId() {
    // Clears only the bit; the stored number stays, so getFeedId still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FEEDID_ISSET_ID);
  }

  /** Returns true if field feedId is set (has been assigned a value) and false otherwise */
  public boolean isSetFeedId() {
    return EncodingUtils.testBit(__isset_bitfield, __FEEDID_ISSET_ID);
  }

  public void setFeedIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FEEDID_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast to Long, so a different type throws
   * ClassCastException.
   */
  public void setFieldValue(Field field, Object value) {
    switch (field) {
    case FEED_ID:
      if (value == null) {
        unsetFeedId();
      } else {
        setFeedId((Long)value);
      }
      break;

    }
  }

  public Object getFieldValue(Field field) {
    switch (field) {
    case FEED_ID:
      // Boxes the stored value even when it is unset, so a fresh struct yields 0.
      return Long.valueOf(getFeedId());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field field) {
    // A null field is rejected explicitly, before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FEED_ID:
      return isSetFeedId();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetFeedReq)
      return this.equals((GetFeedReq)that);
    return false;
  }

  public boolean equals(GetFeedReq that) {
    if (that == null)
      return false;

    // The presence flags are fixed at true for this required primitive, so equality reduces to
    // comparing feedId and ignores the isset bit; a fresh struct equals new GetFeedReq(0).
    boolean this_present_feedId = true;
    boolean that_present_feedId = true;
    if (this_present_feedId || that_present_feedId) {
      if (!(this_present_feedId && that_present_feedId))
        return false;
      if (this.feedId != that.feedId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the list [true, feedId]; like equals, it ignores the isset bit, which keeps the two
    // consistent.
    List<Object> list = new ArrayList<Object>();

    boolean present_feedId = true;
    list.add(present_feedId);
    if (present_feedId)
      list.add(feedId);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetFeedReq other) {
    // Objects of different runtime classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // False sorts before true, so an unset struct comes before one set to, say, 5. The ids are
    // compared only when both are set, which means two unset structs compare as 0 whatever their
    // values.
    lastComparison = Boolean.valueOf(isSetFeedId()).compareTo(other.isSetFeedId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFeedId()) {
      lastComparison = TBaseHelper.compareTo(this.feedId, other.feedId);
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
    // Picks the encoding per call and gets a new scheme object from the factory each time.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetFeedReq(");

    sb.append("feedId:");
    // Prints the value whether or not it is set.
    sb.append(this.feedId);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so a write emits feedId even when it is unset, for example as 0.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Encodes with the compact protocol over the object stream and wraps any TException in an
      // IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // TCompactProtocol reports the standard scheme, so a stream without field 1 fails with a
      // TProtocolException wrapped as an IOException.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class GetFeedReqStandardSchemeFactory implements SchemeFactory {
    public GetFeedReqStandardScheme getScheme() {
      return new GetFeedReqStandardScheme();
    }
  }

  private static class GetFeedReqStandardScheme extends StandardScheme<GetFeedReq> {

    public void read(TProtocol iprot, GetFeedReq struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until STOP; unknown ids are skipped, so data with extra fields still
        // parses.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // FEED_ID
            // If field 1 arrives with a type other than I64, it is skipped and left unset, which
            // triggers the required-field error below.
            if (schemeField.type == TType.I64) {
              struct.feedId = iprot.readI64();
              struct.setFeedIdIsSet(true);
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
      if (!struct.isSetFeedId()) {
        throw new TProtocolException("Required field 'feedId' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    public void write(TProtocol oprot, GetFeedReq struct) throws TException {
      // validate does nothing, so the write always proceeds.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(FEED_ID_FIELD_DESC);
      oprot.writeI64(struct.feedId);
      oprot.writeFieldEnd();
      // The stop marker ends the field list, which matches the break in the read loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetFeedReqTupleSchemeFactory implements SchemeFactory {
    public GetFeedReqTupleScheme getScheme() {
      return new GetFeedReqTupleScheme();
    }
  }

  private static class GetFeedReqTupleScheme extends TupleScheme<GetFeedReq> {

    @Override
    public void write(TProtocol prot, GetFeedReq struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form writes only the value, with no header or stop marker, so reader and writer
      // must agree that the field is always present.
      oprot.writeI64(struct.feedId);
    }

    @Override
    public void read(TProtocol prot, GetFeedReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.feedId = iprot.readI64();
      // The tuple form carries no presence information, so any value read is treated as assigned.
      struct.setFeedIdIsSet(true);
    }
  }

}
