/*
 * Holds an Apache Thrift struct with one optional string field, keyModule, plus copy, equality,
 * ordering, string and serialization support. read and write dispatch through the static schemes
 * map to a standard or tuple scheme selected by the protocol's scheme class. The standard scheme
 * writes the field only when it is non-null and skips unknown or mistyped fields on read. The
 * tuple scheme writes a one-bit presence set before the optional value. validate checks nothing,
 * so every state of the struct can be written.
 */
package com.qualatec.thrift.plugin;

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

public class SyncCountReq implements Serializable, Cloneable, Comparable<SyncCountReq>, TBase<SyncCountReq,SyncCountReq.Fields>   {
  private static final TStruct STRUCT_DESC = new TStruct("SyncCountReq");

  /**
   * Field id 1 with type STRING; the same id is used by fromThriftId and by the standard reader's
   * switch.
   */
  private static final TField KEY_MODULE_FIELD_DESC = new TField("keyModule", TType.STRING, (short)1);

  /**
   * read and write look up the factory under the protocol's getScheme() class. An unregistered
   * scheme class makes get return null, so the following call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SyncCountReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SyncCountReqTupleSchemeFactory());
  }

  /**
   * Null means unset; there is no separate presence flag.
   */
  public String keyModule; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Fields implements TFieldIdEnum {
    KEY_MODULE((short)1, "keyModule");

    private static final Map<String, Fields> byName = new HashMap<String, Fields>();

    static {
      // Maps each constant's field name, so findByName("keyModule") returns KEY_MODULE and any
      // other name returns null.
      for (Fields field : EnumSet.allOf(Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static Fields fromThriftId(int thriftId) {
      // Only id 1 resolves; any other id returns null, and fieldForId returns that null unchanged.
      switch(thriftId) {
        case 1: // KEY_MODULE
          return KEY_MODULE;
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
      // For example, findByThriftIdOrThrow(5) throws IllegalArgumentException with the message
      // "Field 5 doesn't exist!".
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

  private static final Fields[] optionals = {Fields.KEY_MODULE};
  public static final Map<Fields, FieldMetaData> metaDataMap;
  static {
    Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
    // Marks keyModule as OPTIONAL with a plain STRING value type, and registers the map under this
    // class for generic Thrift lookups.
    tmpMap.put(Fields.KEY_MODULE, new FieldMetaData("keyModule", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SyncCountReq.class, metaDataMap);
  }

  public SyncCountReq() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SyncCountReq(SyncCountReq other) {
    if (other.isSetKeyModule()) {
      // Strings are immutable, so copying the reference gives an independent copy.
      this.keyModule = other.keyModule;
    }
  }

  @Override
  public SyncCountReq deepCopy() {
    return new SyncCountReq(this);
  }

  @Override
  public void clear() {
    this.keyModule = null;
  }

  public String getKeyModule() {
    return this.keyModule;
  }

  /**
   * Passing null here is the same as unsetKeyModule.
   */
  public SyncCountReq setKeyModule(String keyModule) {
    this.keyModule = keyModule;
    return this;
  }

  public void unsetKeyModule() {
    this.keyModule = null;
  }

  /** Returns true if field keyModule is set (has been assigned a value) and false otherwise */
  public boolean isSetKeyModule() {
    return this.keyModule != null;
  }

  /**
   * Only false has an effect; true relies on the string already having been assigned.
   */
  public void setKeyModuleIsSet(boolean value) {
    if (!value) {
      this.keyModule = null;
    }
  }

  @Override
  public void setFieldValue(Fields field, Object value) {
    switch (field) {
    case KEY_MODULE:
      // A null value unsets the field; a non-String value throws ClassCastException.
      if (value == null) {
        unsetKeyModule();
      } else {
        setKeyModule((String)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(Fields field) {
    switch (field) {
    case KEY_MODULE:
      return getKeyModule();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case KEY_MODULE:
      return isSetKeyModule();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SyncCountReq)
      return this.equals((SyncCountReq)that);
    return false;
  }

  public boolean equals(SyncCountReq that) {
    if (that == null)
      return false;

    boolean this_present_keyModule = true && this.isSetKeyModule();
    boolean that_present_keyModule = true && that.isSetKeyModule();
    // Equal when both are unset, unequal when only one is set. Otherwise the result is
    // case-sensitive String.equals.
    if (this_present_keyModule || that_present_keyModule) {
      if (!(this_present_keyModule && that_present_keyModule))
        return false;
      if (!this.keyModule.equals(that.keyModule))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Hashes [present] or [present, keyModule], so equal structs hash alike.
    boolean present_keyModule = true && (isSetKeyModule());
    list.add(present_keyModule);
    if (present_keyModule)
      list.add(keyModule);

    return list.hashCode();
  }

  @Override
  public int compareTo(SyncCountReq other) {
    // Different runtime classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // false sorts before true, so an unset keyModule orders first.
    lastComparison = Boolean.valueOf(isSetKeyModule()).compareTo(other.isSetKeyModule());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKeyModule()) {
      // Strings are compared with String.compareTo, so for example "a" sorts before "b".
      lastComparison = TBaseHelper.compareTo(this.keyModule, other.keyModule);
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
    StringBuilder sb = new StringBuilder("SyncCountReq(");

    // The field is omitted entirely when unset, giving "SyncCountReq()" instead of, for example,
    // "SyncCountReq(keyModule:abc)".
    if (isSetKeyModule()) {
      sb.append("keyModule:");
      if (this.keyModule == null) {
        sb.append("null");
      } else {
        sb.append(this.keyModule);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * With only an optional field there is nothing to require, so both schemes accept any state.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization sends compact-protocol bytes through the object stream and wraps a
      // TException in IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Rebuilds the struct from the compact-protocol bytes written by writeObject.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class SyncCountReqStandardSchemeFactory implements SchemeFactory {
    public SyncCountReqStandardScheme getScheme() {
      return new SyncCountReqStandardScheme();
    }
  }

  private static class SyncCountReqStandardScheme extends StandardScheme<SyncCountReq> {

    public void read(TProtocol iprot, SyncCountReq struct) throws TException {
      TField schemeField;
      // Loops until STOP. Unknown ids, and id 1 with a non-STRING type, are skipped. Nothing is
      // cleared first, so a keyModule already held by a reused struct survives when the stream
      // lacks field 1.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // KEY_MODULE
            if (schemeField.type == TType.STRING) {
              struct.keyModule = iprot.readString();
              struct.setKeyModuleIsSet(true);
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

    public void write(TProtocol oprot, SyncCountReq struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Writes the field only when it is non-null, so an unset value is absent on the wire and
      // reads back as null.
      if (struct.keyModule != null) {
        if (struct.isSetKeyModule()) {
          oprot.writeFieldBegin(KEY_MODULE_FIELD_DESC);
          oprot.writeString(struct.keyModule);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SyncCountReqTupleSchemeFactory implements SchemeFactory {
    public SyncCountReqTupleScheme getScheme() {
      return new SyncCountReqTupleScheme();
    }
  }

  private static class SyncCountReqTupleScheme extends TupleScheme<SyncCountReq> {

    @Override
    public void write(TProtocol prot, SyncCountReq struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether keyModule is present. For example, "x" is written as a set bit
      // followed by the string, while an unset value is written as the cleared bit alone.
      BitSet optionals = new BitSet();
      if (struct.isSetKeyModule()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetKeyModule()) {
        oprot.writeString(struct.keyModule);
      }
    }

    @Override
    public void read(TProtocol prot, SyncCountReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 1 must match the writer's. When the bit is clear nothing is read, and any
      // value already held is left in place.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.keyModule = iprot.readString();
        struct.setKeyModuleIsSet(true);
      }
    }
  }

}
