/*
 * Holds a required list of PerformanceReportSubject and an optional PerformanceReportValue as a
 * Thrift struct, where a null field counts as unset. read and write pick a codec by the protocol's
 * scheme class. The standard scheme writes tagged fields and can skip unknown ones. The tuple
 * scheme writes a fixed layout plus a bit set for the optional field. Java serialization is routed
 * through TCompactProtocol, so both paths share the same encoding code. validate enforces the
 * required list at the end of a standard read and at the start of a standard write.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * 成绩报表配置
 */
public class PerformanceReportConfig implements Serializable, Cloneable, Comparable<PerformanceReportConfig>, TBase<PerformanceReportConfig, PerformanceReportConfig._Fields> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PerformanceReportConfig");

  /**
   * Ids 1 and 2 are the wire tags; they must stay equal to the _Fields ids and to the case labels
   * in the standard scheme's read loop.
   */
  private static final TField SUBJECT_LIST_FIELD_DESC = new TField("subjectList", TType.LIST, (short)1);
  private static final TField DEFAULT_OPERATION_TYPE_FIELD_DESC = new TField("defaultOperationType", TType.STRUCT, (short)2);

  /**
   * Keyed by the class returned from TProtocol.getScheme(). If a protocol reports a class not in
   * this map, get returns null and the following getScheme() call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PerformanceReportConfigStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PerformanceReportConfigTupleSchemeFactory());
  }

  /**
   * Null means unset; validate throws for a null list, so it must be assigned before a standard
   * write.
   */
  public List<PerformanceReportSubject> subjectList; // required
  /**
   * Null means absent; when absent, both schemes leave it out of the encoded output.
   */
  public PerformanceReportValue defaultOperationType; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    SUBJECT_LIST((short)1, "subjectList"),
    DEFAULT_OPERATION_TYPE((short)2, "defaultOperationType");

    /**
     * Filled once in the static block below from each constant's field name, so findByName matches
     * the wire names, not the enum constant names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant and returns null for unknown ids instead of throwing, so
      // callers can decide to skip the field.
      switch(fieldId) {
        case 1: // SUBJECT_LIST
          return SUBJECT_LIST;
        case 2: // DEFAULT_OPERATION_TYPE
          return DEFAULT_OPERATION_TYPE;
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
      // For example, findByThriftIdOrThrow(3) throws IllegalArgumentException with the message
      // "Field 3 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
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

  private static final _Fields optionals[] = {_Fields.DEFAULT_OPERATION_TYPE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap, then wrapped read-only and registered with FieldMetaData, so metadata
    // can be looked up by the class PerformanceReportConfig.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SUBJECT_LIST, new FieldMetaData("subjectList", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, PerformanceReportSubject.class))));
    tmpMap.put(_Fields.DEFAULT_OPERATION_TYPE, new FieldMetaData("defaultOperationType", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, PerformanceReportValue.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PerformanceReportConfig.class, metaDataMap);
  }

  public PerformanceReportConfig() {
  }

  /**
   * Stores the caller's list reference directly, so later changes to that list are visible in this
   * struct.
   */
  public PerformanceReportConfig(
    List<PerformanceReportSubject> subjectList)
  {
    this();
    this.subjectList = subjectList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PerformanceReportConfig(PerformanceReportConfig other) {
    // Each element goes through PerformanceReportSubject's copy constructor, so the new list
    // shares no element objects with other; fields unset in other stay null here.
    if (other.isSetSubjectList()) {
      List<PerformanceReportSubject> copiedSubjectList = new ArrayList<PerformanceReportSubject>(other.subjectList.size());
      for (PerformanceReportSubject other_element : other.subjectList) {
        copiedSubjectList.add(new PerformanceReportSubject(other_element));
      }
      this.subjectList = copiedSubjectList;
    }
    if (other.isSetDefaultOperationType()) {
      this.defaultOperationType = new PerformanceReportValue(other.defaultOperationType);
    }
  }

  public PerformanceReportConfig deepCopy() {
    return new PerformanceReportConfig(this);
  }

  @Override
  public void clear() {
    this.subjectList = null;
    this.defaultOperationType = null;
  }

  public int getSubjectListSize() {
    // Returns 0 both when the list is unset and when it is empty, so use isSetSubjectList to tell
    // those cases apart.
    return (this.subjectList == null) ? 0 : this.subjectList.size();
  }

  public Iterator<PerformanceReportSubject> getSubjectListIterator() {
    // Unlike getSubjectListSize, this returns null rather than an empty iterator when the list is
    // unset.
    return (this.subjectList == null) ? null : this.subjectList.iterator();
  }

  /**
   * Creates the list lazily, so the first add also makes the field count as set.
   */
  public void addToSubjectList(PerformanceReportSubject elem) {
    if (this.subjectList == null) {
      this.subjectList = new ArrayList<PerformanceReportSubject>();
    }
    this.subjectList.add(elem);
  }

  public List<PerformanceReportSubject> getSubjectList() {
    return this.subjectList;
  }

  public PerformanceReportConfig setSubjectList(List<PerformanceReportSubject> subjectList) {
    this.subjectList = subjectList;
    return this;
  }

  public void unsetSubjectList() {
    this.subjectList = null;
  }

  /** Returns true if field subjectList is set (has been assigned a value) and false otherwise */
  public boolean isSetSubjectList() {
    return this.subjectList != null;
  }

  /**
   * Set state is derived only from non-null, so passing true does nothing; only false changes
   * state, by clearing the list.
   */
  public void setSubjectListIsSet(boolean value) {
    if (!value) {
      this.subjectList = null;
    }
  }

  public PerformanceReportValue getDefaultOperationType() {
    return this.defaultOperationType;
  }

  public PerformanceReportConfig setDefaultOperationType(PerformanceReportValue defaultOperationType) {
    this.defaultOperationType = defaultOperationType;
    return this;
  }

  public void unsetDefaultOperationType() {
    this.defaultOperationType = null;
  }

  /** Returns true if field defaultOperationType is set (has been assigned a value) and false otherwise */
  public boolean isSetDefaultOperationType() {
    return this.defaultOperationType != null;
  }

  /**
   * Same rule as setSubjectListIsSet: true is a no-op, and false nulls the field.
   */
  public void setDefaultOperationTypeIsSet(boolean value) {
    if (!value) {
      this.defaultOperationType = null;
    }
  }

  /**
   * A null value unsets the field. For SUBJECT_LIST the cast is unchecked, so list element types
   * are not verified here; for DEFAULT_OPERATION_TYPE, a wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SUBJECT_LIST:
      if (value == null) {
        unsetSubjectList();
      } else {
        setSubjectList((List<PerformanceReportSubject>)value);
      }
      break;

    case DEFAULT_OPERATION_TYPE:
      if (value == null) {
        unsetDefaultOperationType();
      } else {
        setDefaultOperationType((PerformanceReportValue)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SUBJECT_LIST:
      return getSubjectList();

    case DEFAULT_OPERATION_TYPE:
      return getDefaultOperationType();

    }
    // Reached only if _Fields gains a constant that has no case in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected up front with IllegalArgumentException, so callers get that type of
    // exception instead of a NullPointerException from the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SUBJECT_LIST:
      return isSetSubjectList();
    case DEFAULT_OPERATION_TYPE:
      return isSetDefaultOperationType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PerformanceReportConfig)
      return this.equals((PerformanceReportConfig)that);
    return false;
  }

  /**
   * Each field is compared by presence first: both unset counts as equal, and exactly one set
   * counts as unequal. Only when both are set are the values compared, the list element by element
   * through List.equals.
   */
  public boolean equals(PerformanceReportConfig that) {
    if (that == null)
      return false;

    boolean this_present_subjectList = true && this.isSetSubjectList();
    boolean that_present_subjectList = true && that.isSetSubjectList();
    if (this_present_subjectList || that_present_subjectList) {
      if (!(this_present_subjectList && that_present_subjectList))
        return false;
      if (!this.subjectList.equals(that.subjectList))
        return false;
    }

    boolean this_present_defaultOperationType = true && this.isSetDefaultOperationType();
    boolean that_present_defaultOperationType = true && that.isSetDefaultOperationType();
    if (this_present_defaultOperationType || that_present_defaultOperationType) {
      if (!(this_present_defaultOperationType && that_present_defaultOperationType))
        return false;
      if (!this.defaultOperationType.equals(that.defaultOperationType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags are hashed along with the values, which keeps hashCode consistent with
    // equals; for example, an all-unset struct hashes as the list [false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_subjectList = true && (isSetSubjectList());
    list.add(present_subjectList);
    if (present_subjectList)
      list.add(subjectList);

    boolean present_defaultOperationType = true && (isSetDefaultOperationType());
    list.add(present_defaultOperationType);
    if (present_defaultOperationType)
      list.add(defaultOperationType);

    return list.hashCode();
  }

  @Override
  public int compareTo(PerformanceReportConfig other) {
    // When the runtime classes differ, such as a subclass, the order falls back to the class
    // names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct with the list unset sorts before one
    // with it set.
    lastComparison = Boolean.valueOf(isSetSubjectList()).compareTo(other.isSetSubjectList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubjectList()) {
      // Both lists are non-null here, because the presence check above already returned when only
      // one side was set.
      lastComparison = TBaseHelper.compareTo(this.subjectList, other.subjectList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDefaultOperationType()).compareTo(other.isSetDefaultOperationType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDefaultOperationType()) {
      lastComparison = TBaseHelper.compareTo(this.defaultOperationType, other.defaultOperationType);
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
    // Both read and write delegate to a fresh scheme object from the factory matched to the
    // protocol's scheme class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // subjectList is always printed, as "null" when unset, while defaultOperationType appears only
    // when set. Because first is cleared right after the list, the separator is always written
    // before the optional field; for example: PerformanceReportConfig(subjectList:[]).
    StringBuilder sb = new StringBuilder("PerformanceReportConfig(");
    boolean first = true;

    sb.append("subjectList:");
    if (this.subjectList == null) {
      sb.append("null");
    } else {
      sb.append(this.subjectList);
    }
    first = false;
    if (isSetDefaultOperationType()) {
      if (!first) sb.append(", ");
      sb.append("defaultOperationType:");
      if (this.defaultOperationType == null) {
        sb.append("null");
      } else {
        sb.append(this.defaultOperationType);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called by the standard scheme on both read and write; the tuple scheme does not call it.
   */
  public void validate() throws TException {
    // check for required fields
    if (subjectList == null) {
      throw new TProtocolException("Required field 'subjectList' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (defaultOperationType != null) {
      defaultOperationType.validate();
    }
  }

  /**
   * Java serialization emits Thrift compact-protocol bytes, and a TException is rethrown as
   * IOException so that it fits the writeObject signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirrors writeObject: fields are filled by the compact-protocol read, which also runs validate,
   * so a stream missing subjectList fails with an IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class PerformanceReportConfigStandardSchemeFactory implements SchemeFactory {
    public PerformanceReportConfigStandardScheme getScheme() {
      return new PerformanceReportConfigStandardScheme();
    }
  }

  private static class PerformanceReportConfigStandardScheme extends StandardScheme<PerformanceReportConfig> {

    /**
     * Reads field headers until STOP, so fields may arrive in any order. An unknown id, or a known
     * id with an unexpected type, is skipped with TProtocolUtil.skip rather than rejected.
     */
    public void read(TProtocol iprot, PerformanceReportConfig struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SUBJECT_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Capacity comes from the size in the list header, and each element is decoded in
                // place by PerformanceReportSubject.read.
                struct.subjectList = new ArrayList<PerformanceReportSubject>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  PerformanceReportSubject subject;
                  subject = new PerformanceReportSubject();
                  subject.read(iprot);
                  struct.subjectList.add(subject);
                }
                iprot.readListEnd();
              }
              // The assignment above already marks the field as set; this call has no further
              // effect.
              struct.setSubjectListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEFAULT_OPERATION_TYPE
            if (schemeField.type == TType.STRUCT) {
              struct.defaultOperationType = new PerformanceReportValue();
              struct.defaultOperationType.read(iprot);
              struct.setDefaultOperationTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs for every field, including skipped ones, to keep the protocol's
        // framing balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed, so input that lacks field 1 is fully read and
      // then rejected with TProtocolException.
      struct.validate();
    }

    public void write(TProtocol oprot, PerformanceReportConfig struct) throws TException {
      // Validating before writeStructBegin means a struct without subjectList produces no output
      // at all.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.subjectList != null) {
        oprot.writeFieldBegin(SUBJECT_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.subjectList.size()));
          for (PerformanceReportSubject subject : struct.subjectList)
          {
            subject.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.defaultOperationType != null) {
        if (struct.isSetDefaultOperationType()) {
          oprot.writeFieldBegin(DEFAULT_OPERATION_TYPE_FIELD_DESC);
          struct.defaultOperationType.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's while loop; without it, a standard reader would
      // keep reading field headers past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PerformanceReportConfigTupleSchemeFactory implements SchemeFactory {
    public PerformanceReportConfigTupleScheme getScheme() {
      return new PerformanceReportConfigTupleScheme();
    }
  }

  private static class PerformanceReportConfigTupleScheme extends TupleScheme<PerformanceReportConfig> {

    @Override
    public void write(TProtocol prot, PerformanceReportConfig struct) throws TException {
      // Field tags are not written, so reader and writer must agree on this exact order: list
      // count, list elements, optional bit set, then the optional value. subjectList must be
      // non-null here, because validate is not called and size() is invoked directly.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      {
        oprot.writeI32(struct.subjectList.size());
        for (PerformanceReportSubject subject : struct.subjectList)
        {
          subject.write(oprot);
        }
      }
      // One bit per optional field: bit 0 marks defaultOperationType. For example, a set value
      // writes a bit set of {0}, and an unset one writes {}.
      BitSet optionals = new BitSet();
      if (struct.isSetDefaultOperationType()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetDefaultOperationType()) {
        struct.defaultOperationType.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, PerformanceReportConfig struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      {
        // The count is read as a raw I32 with no element type tag; the TList object only carries
        // that count into the loop.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.subjectList = new ArrayList<PerformanceReportSubject>(list.size);
        for (int i = 0; i < list.size; ++i)
        {
          PerformanceReportSubject subject;
          subject = new PerformanceReportSubject();
          subject.read(iprot);
          struct.subjectList.add(subject);
        }
      }
      // The tuple layout always includes the list, so after a tuple read the field is always set,
      // even when the count is 0.
      struct.setSubjectListIsSet(true);
      // The width 1 must match the width in writeBitSet; if bit 0 is clear, the optional value is
      // absent from the stream and the field stays null.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.defaultOperationType = new PerformanceReportValue();
        struct.defaultOperationType.read(iprot);
        struct.setDefaultOperationTypeIsSet(true);
      }
    }
  }

}
