/*
 * Carries the reply to a homework-publishing call as a single required nested Homework struct, and
 * reads and writes it through Thrift protocols. Serialization goes through the static schemes map:
 * the protocol's scheme class picks either a tagged-field standard scheme or a compact tuple
 * scheme. The standard scheme validates before writing and after reading, so the homework must be
 * present. Java serialization reuses the same Thrift path over the compact protocol. A null
 * homework is the only unset state.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

@SuppressWarnings({"all", "unchecked"})
public class PublishHomeworkRsp implements Serializable, Cloneable, Comparable<PublishHomeworkRsp>, TBase<PublishHomeworkRsp,PublishHomeworkRsp._Fields> {
  // Name passed to writeStructBegin when the standard scheme writes.
  private static final TStruct STRUCT_DESC = new TStruct("PublishHomeworkRsp");

  // Describes field id 1 as a STRUCT; the standard reader's case 1 and findByThriftId depend on
  // this same id.
  private static final TField HOMEWORK_FIELD_DESC = new TField("homework", TType.STRUCT, (short)1);

  // Maps a protocol's getScheme() class to the factory read and write use; only the standard and
  // tuple schemes have entries.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PublishHomeworkRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PublishHomeworkRspTupleSchemeFactory());
  }

  // Public and nullable; validate throws while it is null.
  public Homework homework; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    HOMEWORK((short)1, "homework");

    /**
     * Built once from all constants in the static block below; findByFieldName returns null for
     * any other name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches thriftId, or null if its not found.
     */
    public static _Fields findByThriftId(int thriftId) {
      // Id 1 is the only mapping, so any other id, such as 0 or 2, yields null.
      switch(thriftId) {
        case 1: // HOMEWORK
          return HOMEWORK;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches thriftId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int thriftId) {
      _Fields fields = findByThriftId(thriftId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
      }
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByFieldName(String fieldName) {
      return byName.get(fieldName);
    }

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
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

  // Unmodifiable map registered with FieldMetaData for this class; it records homework as REQUIRED
  // with Homework as its struct type.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HOMEWORK, new FieldMetaData("homework", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, Homework.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PublishHomeworkRsp.class, metaDataMap);
  }

  public PublishHomeworkRsp() {
  }

  public PublishHomeworkRsp(
    Homework homework)
  {
    this();
    this.homework = homework;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PublishHomeworkRsp(PublishHomeworkRsp other) {
    // Builds a separate Homework through its copy constructor; if other has none, this copy stays
    // unset too.
    if (other.isSetHomework()) {
      this.homework = new Homework(other.homework);
    }
  }

  public PublishHomeworkRsp deepCopy() {
    return new PublishHomeworkRsp(this);
  }

  @Override
  public void clear() {
    // Leaves the struct unset, so it won't pass validate until setHomework is called again.
    this.homework = null;
  }

  public Homework getHomework() {
    return this.homework;
  }

  public PublishHomeworkRsp setHomework(Homework homework) {
    this.homework = homework;
    return this;
  }

  public void unsetHomework() {
    this.homework = null;
  }

  /** Returns true if field homework is set (has been assigned a value) and false otherwise */
  public boolean isSetHomework() {
    return this.homework != null;
  }

  // Only false acts, by nulling the field; true does nothing, because setting the reference is
  // what marks the field present.
  public void setHomeworkIsSet(boolean value) {
    if (!value) {
      this.homework = null;
    }
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HOMEWORK:
      // Null unsets the field; a non-null value is cast to Homework and throws ClassCastException
      // if it is anything else.
      if (value == null) {
        unsetHomework();
      } else {
        setHomework((Homework)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HOMEWORK:
      return getHomework();

    }
    // Reached only if a _Fields constant is not handled in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Guards against a null argument before the switch, which would otherwise throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HOMEWORK:
      return isSetHomework();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PublishHomeworkRsp)
      return this.equals((PublishHomeworkRsp)that);
    return false;
  }

  public boolean equals(PublishHomeworkRsp that) {
    if (that == null)
      return false;

    // Unequal when exactly one side has homework; when both have it, Homework.equals decides.
    boolean this_present_homework = true && this.isSetHomework();
    boolean that_present_homework = true && that.isSetHomework();
    if (this_present_homework || that_present_homework) {
      if (!(this_present_homework && that_present_homework))
        return false;
      if (!this.homework.equals(that.homework))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Hashes [false] when unset and [true, homework] when set, so equal structs give equal hashes.
    boolean present_homework = true && (isSetHomework());
    list.add(present_homework);
    if (present_homework)
      list.add(homework);

    return list.hashCode();
  }

  @Override
  public int compareTo(PublishHomeworkRsp other) {
    // Differing runtime classes compare by class name alone.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset homework orders before a set one (false < true); only when both are set does
    // TBaseHelper compare the nested values.
    lastComparison = Boolean.valueOf(isSetHomework()).compareTo(other.isSetHomework());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomework()) {
      lastComparison = TBaseHelper.compareTo(this.homework, other.homework);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Uses the same scheme lookup as read, so a TTupleProtocol writes the tuple layout.
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PublishHomeworkRsp(");

    sb.append("homework:");
    if (this.homework == null) {
      sb.append("null");
    } else {
      sb.append(this.homework);
    }
    sb.append(")");
    return sb.toString();
  }

  // Fails with TProtocolException when homework is missing, then runs Homework.validate on the
  // nested value.
  public void validate() throws TException {
    if (homework == null) {
      throw new TProtocolException("Required field 'homework' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (homework != null) {
      homework.validate();
    }
  }

  // Serializes through Thrift write with the compact protocol's standard scheme; a TException,
  // including a validate failure, is rethrown as IOException.
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Restores the fields through Thrift read, turning TException into IOException.
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class PublishHomeworkRspStandardSchemeFactory implements SchemeFactory {
    public PublishHomeworkRspStandardScheme getScheme() {
      return new PublishHomeworkRspStandardScheme();
    }
  }

  private static class PublishHomeworkRspStandardScheme extends StandardScheme<PublishHomeworkRsp> {

    /**
     * Consumes field headers until STOP; field 1 is read only when its type is STRUCT, and
     * anything else is skipped via TProtocolUtil.skip.
     */
    public void read(TProtocol iprot, PublishHomeworkRsp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HOMEWORK
            if (schemeField.type == TType.STRUCT) {
              // Each occurrence of field 1 replaces the previous Homework, so the last one read is
              // kept.
              struct.homework = new Homework();
              struct.homework.read(iprot);
              struct.setHomeworkIsSet(true);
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

      // Checked after the closing readStructEnd, so input without field 1 is rejected only after
      // it is fully consumed.
      struct.validate();
    }

    public void write(TProtocol oprot, PublishHomeworkRsp struct) throws TException {
      // Rejects a missing homework before writeStructBegin, so nothing partial is written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.homework != null) {
        oprot.writeFieldBegin(HOMEWORK_FIELD_DESC);
        struct.homework.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PublishHomeworkRspTupleSchemeFactory implements SchemeFactory {
    public PublishHomeworkRspTupleScheme getScheme() {
      return new PublishHomeworkRspTupleScheme();
    }
  }

  private static class PublishHomeworkRspTupleScheme extends TupleScheme<PublishHomeworkRsp> {

    @Override
    public void write(TProtocol prot, PublishHomeworkRsp struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Emits only the nested struct, with no field id or STOP, in the order the tuple read below
      // expects.
      struct.homework.write(oprot);
    }

    @Override
    public void read(TProtocol prot, PublishHomeworkRsp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Always reads one Homework because the tuple layout has no presence bits; unlike the
      // standard scheme, validate is not called here.
      struct.homework = new Homework();
      struct.homework.read(iprot);
      struct.setHomeworkIsSet(true);
    }
  }

}
