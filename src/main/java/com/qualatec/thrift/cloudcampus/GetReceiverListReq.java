/*
 * Defines a request message with no fields, so its only job is to move an empty Thrift struct
 * between peers. read and write look up the protocol's scheme class in a static map and hand off
 * to a scheme object. The standard scheme writes a struct header, a stop marker and a struct end.
 * The tuple scheme writes nothing at all. Java serialization goes through the same write and read
 * path using the compact protocol.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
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

/**
 * 获取接收者列表
 */
@SuppressWarnings("all") public class GetReceiverListReq implements Serializable, Cloneable, Comparable<GetReceiverListReq>, TBase<GetReceiverListReq,GetReceiverListReq.ReceiverListReqField> {
  /**
   * Used only as the struct header in the standard scheme's write; the name it carries is what the
   * wire sees.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetReceiverListReq");


  /**
   * Maps the scheme class a protocol reports to a factory; read and write both index it, so a
   * protocol must report one of these two classes.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ReceiverListReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ReceiverListReqTupleSchemeFactory());
  }


  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum ReceiverListReqField implements TFieldIdEnum {
    /**
     * The enum has no constants, so byName stays empty and every lookup by id or name finds
     * nothing.
     */
    ;

    private static final Map<String, ReceiverListReqField> byName = new HashMap<String, ReceiverListReqField>();

    static {
      for (ReceiverListReqField field : EnumSet.allOf(ReceiverListReqField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static ReceiverListReqField findById(int fieldId) {
      // Every id falls to the default, so an incoming field of any id is treated as unknown and
      // skipped by the reader.
      switch(fieldId) {
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static ReceiverListReqField findByIdOrThrow(int fieldId) {
      // For example findByIdOrThrow(1) throws IllegalArgumentException with "Field 1 doesn't
      // exist!", as does every other id.
      ReceiverListReqField fields = findById(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static ReceiverListReqField findByName(String name) {
      return byName.get(name);
    }

    /**
     * Holds the field's wire id and name; with no constants declared, the constructor below is
     * never reached.
     */
    private final short _thriftId;
    private final String _fieldName;

    ReceiverListReqField(short thriftId, String fieldName) {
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

  /**
   * Empty and unmodifiable; it is registered with FieldMetaData so lookups of metadata by class
   * still find an entry for this struct.
   */
  public static final Map<ReceiverListReqField, FieldMetaData> metaDataMap;
  static {
    Map<ReceiverListReqField, FieldMetaData> tmpMap = new EnumMap<ReceiverListReqField, FieldMetaData>(ReceiverListReqField.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetReceiverListReq.class, metaDataMap);
  }

  public GetReceiverListReq() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetReceiverListReq(GetReceiverListReq other) {
  }

  /**
   * The copy constructor copies nothing, so the result is just a fresh empty instance.
   */
  public GetReceiverListReq deepCopy() {
    return new GetReceiverListReq(this);
  }

  @Override
  public void clear() {
  }

  /**
   * Any field and value are ignored, since there is no state to change.
   */
  public void setFieldValue(ReceiverListReqField field, Object value) {
    switch (field) {
    default:
      break;
    }
  }

  public Object getFieldValue(ReceiverListReqField field) {
    switch (field) {
      default:
        throw new IllegalStateException();
    }
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(ReceiverListReqField field) {
    // A null field is rejected before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public boolean equals(Object that) {
    // Any non-null object of this class is equal to this one, since there are no fields to differ
    // on.
    if (that == null)
      return false;
    if (that instanceof GetReceiverListReq)
      return this.equals((GetReceiverListReq)that);
    return false;
  }

  public boolean equals(GetReceiverListReq that) {
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // An empty ArrayList has hash code 1, so every instance hashes to 1, consistent with all
    // instances being equal.
    List<Object> list = new ArrayList<Object>();

    return list.hashCode();
  }

  @Override
  public int compareTo(GetReceiverListReq other) {
    // Only a subclass can differ here; different runtime classes are ordered by class name, and
    // same-class instances always compare as 0.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    return 0;
  }

  public ReceiverListReqField fieldForId(int fieldId) {
    return ReceiverListReqField.findById(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // A new scheme object is made for every read or write call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The result is always "GetReceiverListReq()".
    StringBuilder sb = new StringBuilder("GetReceiverListReq(");

    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // no required fields to check
  }

  /**
   * Java serialization writes the struct in compact protocol form over the object stream and wraps
   * a TException in IOException; readObject reads it back the same way.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ReceiverListReqStandardSchemeFactory implements SchemeFactory {
    public ReceiverListReqStandardScheme getScheme() {
      return new ReceiverListReqStandardScheme();
    }
  }

  private static class ReceiverListReqStandardScheme extends StandardScheme<GetReceiverListReq> {

    public void read(TProtocol iprot, GetReceiverListReq struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until STOP. With no known ids, each field is skipped by its declared
        // type, so extra fields sent by a peer are consumed without error.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Run after the struct end so the rules apply to the fully read struct; here it checks
      // nothing.
      struct.validate();
    }

    public void write(TProtocol oprot, GetReceiverListReq struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);

      // No fields are written, so the output is a struct header followed directly by the stop
      // marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ReceiverListReqTupleSchemeFactory implements SchemeFactory {
    public ReceiverListReqTupleScheme getScheme() {
      return new ReceiverListReqTupleScheme();
    }
  }

  private static class ReceiverListReqTupleScheme extends TupleScheme<GetReceiverListReq> {

    @Override
    public void write(TProtocol prot, GetReceiverListReq struct) throws TException {
      // The tuple form carries no bytes for this struct; read likewise consumes nothing, so both
      // peers must use the tuple scheme for the stream to stay aligned.
      TTupleProtocol oprot = (TTupleProtocol) prot;
    }

    @Override
    public void read(TProtocol prot, GetReceiverListReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
    }
  }

}
