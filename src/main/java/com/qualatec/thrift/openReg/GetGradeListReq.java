/*
 * Holds a single 64-bit schoolId as a Thrift struct and moves it to and from Thrift protocols. A
 * one-bit bitfield records whether schoolId was assigned, since a primitive long cannot be null.
 * read and write look up a scheme factory in the static schemes map by the protocol's scheme
 * class. The standard scheme writes a tagged field and rejects input that lacks field 1, while the
 * tuple scheme writes only the raw i64. Java serialization goes through the same write and read
 * using the compact protocol, and SchoolIdField maps Thrift id 1 and the name "schoolId" to the
 * field.
 */
package com.qualatec.thrift.openReg;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class GetGradeListReq
  implements Serializable, Cloneable, Comparable<GetGradeListReq>, TBase<GetGradeListReq, GetGradeListReq.SchoolIdField>
{
  /**
   * Plain value: whether it was assigned is kept in bit 0 of __isset_bitfield, so a 0 here cannot
   * be told apart from unset without isSetSchoolId.
   */
  public long schoolId;
  /**
   * Bit index of schoolId in __isset_bitfield; the accessors below pass the literal 0, which
   * agrees with it.
   */
  private static final int __SCHOOLID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  private static final TStruct STRUCT_DESC = new TStruct("GetGradeListReq");
  /**
   * Field id 1 with type 10, Thrift's i64; the standard scheme writes this header before the
   * value.
   */
  private static final TField SCHOOL_ID_FIELD_DESC = new TField("schoolId", (byte)10, (short)1);

  /**
   * Keyed by the scheme class a protocol reports; the static block registers exactly two keys,
   * StandardScheme and TupleScheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  public static final Map<SchoolIdField, FieldMetaData> metaDataMap;

  public GetGradeListReq()
  {
  }

  /**
   * Marks schoolId as set, so even 0 counts as an explicit value here.
   */
  public GetGradeListReq(long schoolId)
  {
    this();
    this.schoolId = schoolId;
    setSchoolIdIsSet(true);
  }

  /**
   * Copies the bitfield along with the value, so the copy keeps the set or unset state; a long
   * needs nothing deeper.
   */
  public GetGradeListReq(GetGradeListReq other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.schoolId = other.schoolId;
  }

  public GetGradeListReq deepCopy()
  {
    return new GetGradeListReq(this);
  }

  /**
   * Returns to the state of a freshly constructed instance: unset, with value 0.
   */
  public void clear()
  {
    setSchoolIdIsSet(false);
    this.schoolId = 0L;
  }

  public long getSchoolId()
  {
    return this.schoolId;
  }

  public GetGradeListReq setSchoolId(long schoolId)
  {
    this.schoolId = schoolId;
    setSchoolIdIsSet(true);
    return this;
  }

  public void unsetSchoolId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetSchoolId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * EncodingUtils.setBit sets or clears bit 0 according to value, so passing false has the same
   * effect as unsetSchoolId.
   */
  public void setSchoolIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  /**
   * A null value unsets the field; any other value must be a Long, or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(SchoolIdField field, Object value)
  {
    switch (field) {
    case SCHOOL_ID:
      if (value == null)
        unsetSchoolId();
      else
        setSchoolId(((Long)value).longValue());
      break;
    }
  }

  public Object getFieldValue(SchoolIdField field)
  {
    switch (field) {
    case SCHOOL_ID:
      return Long.valueOf(getSchoolId());
    }
    throw new IllegalStateException();
  }

  public boolean isSet(SchoolIdField field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SCHOOL_ID:
      return isSetSchoolId();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof GetGradeListReq)) {
      return equals((GetGradeListReq)that);
    }
    return false;
  }

  /**
   * Both sides are treated as always present, so only the raw longs are compared and the isset bit
   * plays no part; for example, an unset instance and one set to 0 are equal.
   */
  public boolean equals(GetGradeListReq that) {
    if (that == null) {
      return false;
    }
    boolean this_present_schoolId = true;
    boolean that_present_schoolId = true;
    if ((this_present_schoolId) || (that_present_schoolId)) {
      if ((!this_present_schoolId) || (!that_present_schoolId))
        return false;
      if (this.schoolId != that.schoolId) {
        return false;
      }
    }
    return true;
  }

  /**
   * Hashes the list [true, schoolId], so it agrees with equals, which also disregards the isset
   * bit.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_schoolId = true;
    list.add(Boolean.valueOf(present_schoolId));
    if (present_schoolId) {
      list.add(Long.valueOf(this.schoolId));
    }

    return list.hashCode();
  }

  /**
   * Orders by presence first, with unset before set because false sorts below true, and then
   * numerically by schoolId; for example, set 5 against set 7 gives a negative result.
   */
  public int compareTo(GetGradeListReq other) {
    // Objects of different runtime classes are ordered by class name instead.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSchoolId()).compareTo(Boolean.valueOf(other.isSetSchoolId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSchoolId()) {
      lastComparison = TBaseHelper.compareTo(this.schoolId, other.schoolId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public SchoolIdField fieldForId(int fieldId) {
    return SchoolIdField.fromThriftId(fieldId);
  }

  /**
   * Dispatches on the protocol's scheme class: TTupleProtocol reports TupleScheme, and other
   * protocols report StandardScheme.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("GetGradeListReq(");

    sb.append("schoolId:");
    sb.append(this.schoolId);
    sb.append(")");
    return sb.toString();
  }

  public void validate()
    throws TException
  {
  }

  /**
   * Java serialization writes the compact-protocol encoding into the object stream and wraps any
   * TException as an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    try {
      // Field initializers do not run during deserialization, so the bitfield is reset explicitly
      // before read sets bit 0 again.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Registers both schemes and publishes the field metadata: field 1 with requirement type 1
   * (required) and value type 10 (i64), registered globally through addStructMetaDataMap.
   */
  static
  {
    schemes.put(StandardScheme.class, new SchoolIdStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SchoolIdTupleSchemeFactory());

    Map tmpMap = new EnumMap(SchoolIdField.class);
    tmpMap.put(GetGradeListReq.SchoolIdField.SCHOOL_ID, new FieldMetaData("schoolId", (byte)1, new FieldValueMetaData((byte)10)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetGradeListReq.class, metaDataMap);
  }

  private static class SchoolIdTupleSchemeFactory
    implements SchemeFactory
  {
    public GetGradeListReq.SchoolIdTupleScheme getScheme()
    {
      return new GetGradeListReq.SchoolIdTupleScheme();
    }
  }

  /**
   * Tuple encoding has no field headers or stop marker; both sides assume exactly one i64, so
   * reader and writer must share this layout.
   */
  private static class SchoolIdTupleScheme extends TupleScheme<GetGradeListReq>
  {
    public void write(TProtocol prot, GetGradeListReq struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeI64(struct.schoolId);
    }

    public void read(TProtocol prot, GetGradeListReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.schoolId = iprot.readI64();
      // Tuple data always carries the value, so the field is marked set unconditionally.
      struct.setSchoolIdIsSet(true);
    }
  }

  private static class SchoolIdStandardSchemeFactory
    implements SchemeFactory
  {
    public GetGradeListReq.SchoolIdStandardScheme getScheme()
    {
      return new GetGradeListReq.SchoolIdStandardScheme();
    }
  }

  private static class SchoolIdStandardScheme extends StandardScheme<GetGradeListReq>
  {
    /**
     * Reads tagged fields until a STOP (type 0), so fields may arrive in any order and unknown ids
     * are skipped.
     */
    public void read(TProtocol iprot, GetGradeListReq struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          // A field 1 whose type is not i64 is skipped rather than rejected, which leaves schoolId
          // unset.
          if (schemeField.type == 10) {
            struct.schoolId = iprot.readI64();
            struct.setSchoolIdIsSet(true);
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

      // schoolId is required, so input where it is absent or mistyped throws TProtocolException,
      // but only after the whole struct has been consumed.
      if (!struct.isSetSchoolId()) {
        throw new TProtocolException("Required field 'schoolId' was not found in serialized data! Struct: " + toString());
      }

      struct.validate();
    }

    public void write(TProtocol oprot, GetGradeListReq struct)
      throws TException
    {
      // Writes the value whatever the isset bit says, so an unset instance goes out as 0.
      struct.validate();

      oprot.writeStructBegin(GetGradeListReq.STRUCT_DESC);
      oprot.writeFieldBegin(GetGradeListReq.SCHOOL_ID_FIELD_DESC);
      oprot.writeI64(struct.schoolId);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Field identifiers for reflective access: fromThriftId returns null for an unknown id, while
   * requireById throws IllegalArgumentException.
   */
  public static enum SchoolIdField
    implements TFieldIdEnum
  {
    SCHOOL_ID((short)1, "schoolId");

    /**
     * Filled by the static block from each constant's field name; findByFieldName returns null for
     * any unknown name.
     */
    private static final Map<String, SchoolIdField> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    public static SchoolIdField fromThriftId(int thriftId)
    {
      switch (thriftId) {
      case 1:
        return SCHOOL_ID;
      }
      return null;
    }

    public static SchoolIdField requireById(int thriftId)
    {
      SchoolIdField fields = fromThriftId(thriftId);
      if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
      return fields;
    }

    public static SchoolIdField findByFieldName(String name)
    {
      return (SchoolIdField)byName.get(name);
    }

    private SchoolIdField(short thriftId, String fieldName)
    {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }

    static
    {
      for (SchoolIdField field : EnumSet.allOf(SchoolIdField.class))
        byName.put(field.getFieldName(), field);
    }
  }
}
