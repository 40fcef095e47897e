/*
 * Carries an optional list of GradeInfo structs as a Thrift struct. The list reference itself
 * serves as the presence flag: null means unset, so there is no isset bitfield, and clear,
 * unsetGradeList and setGradeListIsSet(false) all set it to null. read and write pick a scheme
 * from the static schemes map by the protocol's scheme class. The standard scheme writes field 1
 * as a list only when it is present, and the tuple scheme writes a one-bit BitSet before the count
 * and the elements. Each element is encoded by GradeInfo's own read and write, and Java
 * serialization reuses the compact protocol.
 */
package com.qualatec.thrift.openReg;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class GetGradeListRsp
  implements Serializable, Cloneable, Comparable<GetGradeListRsp>, TBase<GetGradeListRsp, GetGradeListRsp.GradeListField>
{
  /**
   * Null means the field is unset; an empty list counts as set and is encoded as a zero-length
   * list.
   */
  public List<GradeInfo> gradeList;
  private static final TStruct STRUCT_DESC = new TStruct("GetGradeListRsp");
  /**
   * Field id 1 with type 15, Thrift's list.
   */
  private static final TField GRADE_LIST_FIELD_DESC = new TField("gradeList", (byte)15, (short)1);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  private static final GradeListField[] optionals = { GradeListField.GRADE_LIST };

  public static final Map<GradeListField, FieldMetaData> metaDataMap;

  public GetGradeListRsp()
  {
  }

  /**
   * Deep copy: each element is duplicated through GradeInfo's copy constructor, so a source with 3
   * grades yields a new ArrayList of 3 new GradeInfo objects; an unset source leaves this list
   * null.
   */
  public GetGradeListRsp(GetGradeListRsp other)
  {
    if (other.isSetGradeList()) {
      List gradeListCopy = new ArrayList(other.gradeList.size());
      for (GradeInfo other_element : other.gradeList) {
        gradeListCopy.add(new GradeInfo(other_element));
      }
      this.gradeList = gradeListCopy;
    }
  }

  public GetGradeListRsp deepCopy()
  {
    return new GetGradeListRsp(this);
  }

  public void clear()
  {
    this.gradeList = null;
  }

  /**
   * Returns 0 for an unset list rather than throwing.
   */
  public int getGradeListSize()
  {
    return this.gradeList == null ? 0 : this.gradeList.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check for null.
   */
  public Iterator<GradeInfo> getGradeListIterator()
  {
    return this.gradeList == null ? null : this.gradeList.iterator();
  }

  /**
   * Creates the list on first use, so the first add also makes the field set.
   */
  public void addToGradeList(GradeInfo elem)
  {
    if (this.gradeList == null) {
      this.gradeList = new ArrayList();
    }
    this.gradeList.add(elem);
  }

  public List<GradeInfo> getGradeList()
  {
    return this.gradeList;
  }

  /**
   * Stores the given list by reference without copying it; passing null unsets the field.
   */
  public GetGradeListRsp setGradeList(List<GradeInfo> gradeList)
  {
    this.gradeList = gradeList;
    return this;
  }

  public void unsetGradeList()
  {
    this.gradeList = null;
  }

  public boolean isSetGradeList()
  {
    return this.gradeList != null;
  }

  /**
   * Only false has an effect; true cannot create a list, so presence has to come from assigning
   * one.
   */
  public void setGradeListIsSet(boolean value)
  {
    if (!value)
      this.gradeList = null;
  }

  public void setFieldValue(GradeListField field, Object value)
  {
    switch (field) {
    case GRADE_LIST:
      // Null unsets the field; any other value is cast to List without a check, so element types
      // are not verified here.
      if (value == null)
        unsetGradeList();
      else
        setGradeList((List)value);
      break;
    }
  }

  public Object getFieldValue(GradeListField field)
  {
    switch (field) {
    case GRADE_LIST:
      return getGradeList();
    }
    throw new IllegalStateException();
  }

  public boolean isSet(GradeListField field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case GRADE_LIST:
      return isSetGradeList();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof GetGradeListRsp)) {
      return equals((GetGradeListRsp)that);
    }
    return false;
  }

  /**
   * Two unset lists are equal and a set list never equals an unset one; when both are set,
   * List.equals compares them element by element using GradeInfo.equals.
   */
  public boolean equals(GetGradeListRsp that) {
    if (that == null) {
      return false;
    }
    boolean this_present_gradeList = isSetGradeList();
    boolean that_present_gradeList = that.isSetGradeList();
    if ((this_present_gradeList) || (that_present_gradeList)) {
      if ((!this_present_gradeList) || (!that_present_gradeList))
        return false;
      if (!this.gradeList.equals(that.gradeList)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Hashes [present] or [present, list], which keeps it consistent with equals.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_gradeList = isSetGradeList();
    list.add(Boolean.valueOf(present_gradeList));
    if (present_gradeList) {
      list.add(this.gradeList);
    }

    return list.hashCode();
  }

  /**
   * Orders by presence first, with unset before set, and then by TBaseHelper.compareTo on the two
   * lists.
   */
  public int compareTo(GetGradeListRsp other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetGradeList()).compareTo(Boolean.valueOf(other.isSetGradeList()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGradeList()) {
      lastComparison = TBaseHelper.compareTo(this.gradeList, other.gradeList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public GradeListField fieldForId(int fieldId) {
    return GradeListField.fromThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("GetGradeListRsp(");

    // An unset list is left out entirely, giving just "GetGradeListRsp()".
    if (isSetGradeList()) {
      sb.append("gradeList:");
      if (this.gradeList == null)
        sb.append("null");
      else {
        sb.append(this.gradeList);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException
  {
  }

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

  /**
   * Relies on read to assign gradeList; there is no isset state that needs resetting.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * The metadata marks field 1 with requirement type 2 (optional) as a list (15) of structs (12)
   * of class GradeInfo.
   */
  static
  {
    schemes.put(StandardScheme.class, new GradeListStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GradeListTupleSchemeFactory());

    Map tmpMap = new EnumMap(GradeListField.class);
    tmpMap.put(GetGradeListRsp.GradeListField.GRADE_LIST, new FieldMetaData("gradeList", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, GradeInfo.class))));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetGradeListRsp.class, metaDataMap);
  }

  private static class GradeListTupleSchemeFactory
    implements SchemeFactory
  {
    public GetGradeListRsp.GradeListTupleScheme getScheme()
    {
      return new GetGradeListRsp.GradeListTupleScheme();
    }
  }

  /**
   * Tuple layout: a one-bit presence BitSet, then, when the bit is set, an i32 count followed by
   * each GradeInfo in its own tuple encoding.
   */
  private static class GradeListTupleScheme extends TupleScheme<GetGradeListRsp>
  {
    public void write(TProtocol prot, GetGradeListRsp struct) throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // one bit per optional field, telling the reader which fields follow
      BitSet optionals = new BitSet();
      if (struct.isSetGradeList()) {
        optionals.set(0);
      }
      // The width of 1 must match readBitSet(1) in read, or the two sides would disagree on how
      // the layout is framed.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetGradeList()) {
        oprot.writeI32(struct.gradeList.size());
        for (GradeInfo info : struct.gradeList)
          info.write(oprot);
      }
    }

    public void read(TProtocol prot, GetGradeListRsp struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        // Only the count is on the wire; the element type 12 (struct) is implied by the layout
        // rather than transmitted.
        TList list = new TList((byte)12, iprot.readI32());
        // Preallocates from the transmitted count; a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        struct.gradeList = new ArrayList(list.size);
        for (int i = 0; i < list.size; i++) {
          GradeInfo info = new GradeInfo();
          info.read(iprot);
          struct.gradeList.add(info);
        }
        struct.setGradeListIsSet(true);
      }
    }
  }

  private static class GradeListStandardSchemeFactory
    implements SchemeFactory
  {
    public GetGradeListRsp.GradeListStandardScheme getScheme()
    {
      return new GetGradeListRsp.GradeListStandardScheme();
    }
  }

  private static class GradeListStandardScheme extends StandardScheme<GetGradeListRsp>
  {
    /**
     * There is no required-field check: a missing or mistyped field 1 leaves gradeList unchanged,
     * which is null on a fresh instance.
     */
    public void read(TProtocol iprot, GetGradeListRsp struct)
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
          if (schemeField.type == 15) {
            // The list's element type is not inspected; each of the list.size elements is read as
            // a GradeInfo.
            TList list = iprot.readListBegin();
            struct.gradeList = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
              GradeInfo info = new GradeInfo();
              info.read(iprot);
              struct.gradeList.add(info);
            }
            iprot.readListEnd();
            struct.setGradeListIsSet(true);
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

    public void write(TProtocol oprot, GetGradeListRsp struct)
      throws TException
    {
      struct.validate();

      oprot.writeStructBegin(GetGradeListRsp.STRUCT_DESC);
      // An unset list writes no field at all, so a reader sees only the STOP marker and leaves the
      // field unset.
      if ((struct.gradeList != null) && 
        (struct.isSetGradeList())) {
        oprot.writeFieldBegin(GetGradeListRsp.GRADE_LIST_FIELD_DESC);
        oprot.writeListBegin(new TList((byte)12, struct.gradeList.size()));
        for (GradeInfo info : struct.gradeList)
          info.write(oprot);
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Field identifiers for reflective access: fromThriftId returns null for an unknown id, while
   * requireById throws IllegalArgumentException.
   */
  public static enum GradeListField
    implements TFieldIdEnum
  {
    GRADE_LIST((short)1, "gradeList");

    /**
     * Filled by the static block from each constant's field name; findByFieldName returns null for
     * any unknown name.
     */
    private static final Map<String, GradeListField> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    public static GradeListField fromThriftId(int thriftId)
    {
      switch (thriftId) {
      case 1:
        return GRADE_LIST;
      }
      return null;
    }

    public static GradeListField requireById(int thriftId)
    {
      GradeListField fields = fromThriftId(thriftId);
      if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
      return fields;
    }

    public static GradeListField findByFieldName(String name)
    {
      return (GradeListField)byName.get(name);
    }

    private GradeListField(short thriftId, String fieldName)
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
      for (GradeListField field : EnumSet.allOf(GradeListField.class))
        byName.put(field.getFieldName(), field);
    }
  }
}
