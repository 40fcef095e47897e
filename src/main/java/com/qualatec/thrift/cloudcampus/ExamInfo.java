/*
 * Holds one exam record (a numeric id, a name, a creation time, a list of ExamIdToData entries and
 * an optional show flag) and converts it to and from Apache Thrift protocols. read and write pick
 * a scheme from the static registry by the protocol's scheme class. The standard scheme writes
 * tagged fields and tolerates unknown ones, while the tuple scheme writes fields in a fixed order
 * that both ends must share. The primitive fields record whether they were assigned in one shared
 * byte of bits, while the string and the list count as set when non-null. Java serialization is
 * routed through the compact Thrift protocol.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
public class ExamInfo implements Serializable, Cloneable, Comparable<ExamInfo>,TBase<ExamInfo, ExamInfo._Fields>
{
  // Bit positions in __isset_bitfield; the accessors below use the same positions as the literals
  // 0, 1 and 2, so changing one means changing the other.
  private static final int __CREATETIME_ISSET_ID = 1;
  private static final int __EXAMID_ISSET_ID = 0;
  private static final int __ISSHOW_ISSET_ID = 2;
  private static final TStruct STRUCT_DESC = new TStruct("ExamInfo");
  
  // The byte is the Thrift type code (10 i64, 11 string, 15 list, 2 bool) and the short is the
  // field id put on the wire; the ids must stay stable for stored or in-flight data to decode.
  private static final TField EXAM_ID_FIELD_DESC = new TField("examId", (byte)10, (short)1);
  private static final TField EXAM_NAME_FIELD_DESC = new TField("examName", (byte)11, (short)2);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte)10, (short)3);
  private static final TField INFOLIST_FIELD_DESC = new TField("infolist", (byte)15, (short)4);
  private static final TField IS_SHOW_FIELD_DESC = new TField("isShow", (byte)2, (short)5);
  
  // Filled by the static block at the end of the class and keyed by scheme class, so that read and
  // write can dispatch on whatever protocol they are handed.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  private static final _Fields[] optionals = { _Fields.IS_SHOW };
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  public long examId;
  public String examName;
  public long createTime;
  public List<ExamIdToData> infolist;
  public boolean isShow;
  // A long or boolean has no null to mark absence, so assignment is kept here instead: bit 0
  // examId, bit 1 createTime, bit 2 isShow.
  private byte __isset_bitfield = 0;
  
  // Links each field to its wire id and its name, for the generic accessors below and for
  // fieldForId.
  public enum _Fields implements TFieldIdEnum
  {
    EXAM_ID((short)1, "examId"), 
    EXAM_NAME((short)2, "examName"), 
    CREATE_TIME((short)3, "createTime"), 
    INFOLIST((short)4, "infolist"),
    IS_SHOW((short)5, "isShow");
    
    private static final Map<String, _Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;
    
    /**
     * Builds the name index once, when the enum class loads, from every constant's field name.
     */
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
    
    /**
     * Returns null rather than throwing for an id outside 1 to 5, e.g. 6, so callers can treat it
     * as an unknown field.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      _Fields fields;
      switch (fieldId)
      {
        case 1: 
          fields = EXAM_ID;
          break;
        case 2: 
          fields = EXAM_NAME;
          break;
        case 3: 
          fields = CREATE_TIME;
          break;
        case 4:
          fields = INFOLIST;
          break;
        case 5:
          fields = IS_SHOW;
          break;
        default: 
          fields = null;
      }
      return fields;
    }
    
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      }
      return fields;
    }
    
    /**
     * Exact, case-sensitive match on the wire names such as "examId"; returns null when nothing
     * matches.
     */
    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }
    
    private _Fields(short thriftId, String fieldName)
    {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }
    
    public short getThriftFieldId()
    {
      return this.thriftId;
    }
    
    public String getFieldName()
    {
      return this.fieldName;
    }
  }
  
  public ExamInfo() {}
  
  // Marks examId and createTime as set; examName and infolist count as set only if the arguments
  // are non-null, and isShow stays unset, so it is left out of writes until setIsShow is called.
  public ExamInfo(long examId, String examName, long createTime, List<ExamIdToData> infolist)
  {
    this();
    this.examId = examId;
    setExamIdIsSet(true);
    this.examName = examName;
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    this.infolist = infolist;
  }
  
  // Copies the bits first, then the values; infolist is rebuilt element by element with
  // ExamIdToData's copy constructor so the copy can change its list without touching other's,
  // while the immutable string is shared.
  public ExamInfo(ExamInfo other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.examId = other.examId;
    if (other.isSetExamName()) {
      this.examName = other.examName;
    }
    this.createTime = other.createTime;
    
    if (other.isSetInfolist()) 
    {
      List<ExamIdToData> __this__infolist = new ArrayList();
      for (ExamIdToData other_element : other.infolist) {
        __this__infolist.add(new ExamIdToData(other_element));
      }
      this.infolist = __this__infolist;
    }
    
    this.isShow = other.isShow;
  }
  
  public ExamInfo deepCopy()
  {
    return new ExamInfo(this);
  }
  
  // Returns every field to its unassigned state, with primitives at zero or false and their bits
  // cleared and references at null; validate then fails until examName and infolist are given
  // again.
  public void clear()
  {
    setExamIdIsSet(false);
    this.examId = 0L;
    this.examName = null;
    
    setCreateTimeIsSet(false);
    this.createTime = 0L;
    
    this.infolist = null;
    
    setIsShowIsSet(false);
    this.isShow = false;
  }
  
  public long getExamId()
  {
    return this.examId;
  }
  
  public ExamInfo setExamId(long examId)
  {
    this.examId = examId;
    setExamIdIsSet(true);
    return this;
  }
  
  // Clears bit 0 only; the stored value stays and is still written by both schemes, which do not
  // consult this bit for examId.
  public void unsetExamId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }
  
  // True after any setter, constructor or read has assigned examId, even when the value assigned
  // is 0.
  public boolean isSetExamId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }
  
  public void setExamIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }
  
  public String getExamName()
  {
    return this.examName;
  }
  
  public ExamInfo setExamName(String examName)
  {
    this.examName = examName;
    return this;
  }
  
  public void unsetExamName()
  {
    this.examName = null;
  }
  
  public boolean isSetExamName()
  {
    return this.examName != null;
  }
  
  // Only false has an effect, because for a reference field being set means being non-null, so
  // there is nothing to switch on here.
  public void setExamNameIsSet(boolean value)
  {
    if (!value) {
      this.examName = null;
    }
  }
  
  public long getCreateTime()
  {
    return this.createTime;
  }
  
  public ExamInfo setCreateTime(long createTime)
  {
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    return this;
  }
  
  public void unsetCreateTime()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }
  
  public boolean isSetCreateTime()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }
  
  public void setCreateTimeIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }
  
  public int getInfolistSize()
  {
    return this.infolist == null ? 0 : this.infolist.size();
  }
  
  // Returns null, not an empty iterator, when the list is absent, whereas getInfolistSize reports
  // 0 in that case.
  public Iterator<ExamIdToData> getInfolistIterator()
  {
    return this.infolist == null ? null : this.infolist.iterator();
  }
  
  // Creates the list on first use, so adding to a struct whose list was unset also makes infolist
  // count as set.
  public void addToInfolist(ExamIdToData elem)
  {
    if (this.infolist == null) {
      this.infolist = new ArrayList();
    }
    this.infolist.add(elem);
  }
  
  // Returns the stored list itself, so changes made through it change this struct.
  public List<ExamIdToData> getInfolist()
  {
    return this.infolist;
  }
  
  public ExamInfo setInfolist(List<ExamIdToData> infolist)
  {
    this.infolist = infolist;
    return this;
  }
  
  public void unsetInfolist()
  {
    this.infolist = null;
  }
  
  public boolean isSetInfolist()
  {
    return this.infolist != null;
  }
  
  public void setInfolistIsSet(boolean value)
  {
    if (!value) {
      this.infolist = null;
    }
  }
  
  public boolean isIsShow()
  {
    return this.isShow;
  }
  
  // Setting isShow, even to false, marks it set, so it is then written and printed by toString;
  // only unsetIsShow or clear take it out again.
  public ExamInfo setIsShow(boolean isShow)
  {
    this.isShow = isShow;
    setIsShowIsSet(true);
    return this;
  }
  
  public void unsetIsShow()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }
  
  public boolean isSetIsShow()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }
  
  public void setIsShowIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }
  
  // A null value unsets the field; any other value is cast to the field's type, so passing e.g. an
  // Integer for EXAM_ID throws ClassCastException.
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case EXAM_ID: 
      if (value == null) {
        unsetExamId();
      } else {
        setExamId(((Long)value).longValue());
      }
      break;
    case EXAM_NAME: 
      if (value == null) {
        unsetExamName();
      } else {
        setExamName((String)value);
      }
      break;
    case CREATE_TIME: 
      if (value == null) {
        unsetCreateTime();
      } else {
        setCreateTime(((Long)value).longValue());
      }
      break;
    case INFOLIST: 
      if (value == null) {
        unsetInfolist();
      } else {
        setInfolist((List)value);
      }
      break;
    case IS_SHOW:
        if (value == null) {
          unsetIsShow();
        } else {
          setIsShow(((Boolean)value).booleanValue());
        }
        break;
    }
  }
  
  // Primitives come back boxed and no bit is checked, so an unset examId reads as whatever value
  // is stored.
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case EXAM_ID: 
      return Long.valueOf(getExamId());
    case EXAM_NAME: 
      return getExamName();
    case CREATE_TIME: 
      return Long.valueOf(getCreateTime());
    case INFOLIST: 
      return getInfolist();
    case IS_SHOW:
        return isIsShow();
    }
    throw new IllegalStateException();
  }
  
  // Throws IllegalArgumentException for a null field rather than answering false.
  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field)
    {
    case EXAM_ID: 
      return isSetExamId();
    case EXAM_NAME: 
      return isSetExamName();
    case CREATE_TIME: 
      return isSetCreateTime();
    case INFOLIST: 
      return isSetInfolist();
    case IS_SHOW:
      return isSetIsShow();
    }
    throw new IllegalStateException();
  }
  
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof ExamInfo))) {
      return false;
    }
    return equals((ExamInfo)that);
  }
  
  // examId and createTime are always treated as present and compared by value, while examName,
  // infolist and isShow must be absent on both sides, or present and equal on both; e.g. two
  // structs that differ only in whether isShow was set, both holding false, are not equal.
  public boolean equals(ExamInfo that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_examId = true;
    boolean that_present_examId = true;
    if ((this_present_examId) || (that_present_examId))
    {
      if ((!this_present_examId) || (!that_present_examId)) {
        return false;
      }
      if (this.examId != that.examId) {
        return false;
      }
    }
    boolean this_present_examName = isSetExamName();
    boolean that_present_examName = that.isSetExamName();
    if ((this_present_examName) || (that_present_examName))
    {
      if ((!this_present_examName) || (!that_present_examName)) {
        return false;
      }
      if (!this.examName.equals(that.examName)) {
        return false;
      }
    }
    boolean this_present_createTime = true;
    boolean that_present_createTime = true;
    if ((this_present_createTime) || (that_present_createTime))
    {
      if ((!this_present_createTime) || (!that_present_createTime)) {
        return false;
      }
      if (this.createTime != that.createTime) {
        return false;
      }
    }
    boolean this_present_infolist = isSetInfolist();
    boolean that_present_infolist = that.isSetInfolist();
    if ((this_present_infolist) || (that_present_infolist))
    {
      if ((!this_present_infolist) || (!that_present_infolist)) {
        return false;
      }
      if (!this.infolist.equals(that.infolist)) {
        return false;
      }
    }
    
    boolean this_present_isShow = isSetIsShow();
    boolean that_present_isShow = that.isSetIsShow();
    if ((this_present_isShow) || (that_present_isShow))
    {
      if ((!this_present_isShow) || (!that_present_isShow)) {
        return false;
      }
      if (this.isShow != that.isShow) {
        return false;
      }
    }
    return true;
  }
  
  // Hashes a list of presence flags and values in field order, following equals: a field adds its
  // value only when present, so an unset isShow contributes just a false flag.
  public int hashCode()
  {
    List<Object> list = new ArrayList();
    
    boolean present_examId = true;
    list.add(Boolean.valueOf(present_examId));
    if (present_examId) {
      list.add(Long.valueOf(this.examId));
    }
    boolean present_examName = isSetExamName();
    list.add(Boolean.valueOf(present_examName));
    if (present_examName) {
      list.add(this.examName);
    }
    boolean present_createTime = true;
    list.add(Boolean.valueOf(present_createTime));
    if (present_createTime) {
      list.add(Long.valueOf(this.createTime));
    }
    boolean present_infolist = isSetInfolist();
    list.add(Boolean.valueOf(present_infolist));
    if (present_infolist) {
      list.add(this.infolist);
    }
    
    boolean present_isShow = isSetIsShow();
    list.add(Boolean.valueOf(present_isShow));
    if (present_isShow) {
        list.add(Boolean.valueOf(this.isShow));
    }
    return list.hashCode();
  }
  
  // Compares field by field in id order, and the first difference decides; for each field an unset
  // value sorts before a set one, and only then are set values compared. Here examId and
  // createTime also go by their bits.
  public int compareTo(ExamInfo other)
  {
    // Objects of different runtime classes, such as a subclass, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    lastComparison = Boolean.valueOf(isSetExamId()).compareTo(Boolean.valueOf(other.isSetExamId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExamId())
    {
      lastComparison = TBaseHelper.compareTo(this.examId, other.examId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExamName()).compareTo(Boolean.valueOf(other.isSetExamName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExamName())
    {
      lastComparison = TBaseHelper.compareTo(this.examName, other.examName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(Boolean.valueOf(other.isSetCreateTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime())
    {
      lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInfolist()).compareTo(Boolean.valueOf(other.isSetInfolist()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInfolist())
    {
      lastComparison = TBaseHelper.compareTo(this.infolist, other.infolist);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    
    lastComparison = Boolean.valueOf(isSetIsShow()).compareTo(Boolean.valueOf(other.isSetIsShow()));
    if (lastComparison != 0) {
        return lastComparison;
    }
    if (isSetIsShow())
    {
        lastComparison = TBaseHelper.compareTo(this.isShow, other.isShow);
        if (lastComparison != 0) {
          return lastComparison;
        }
    }
    return 0;
  }
  
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }
  
  // Dispatches on the protocol's scheme class, e.g. a TTupleProtocol selects the tuple scheme; a
  // scheme class not in the registry finds no factory and fails with a NullPointerException.
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }
  
  public void write(TProtocol oprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }
  
  // isShow appears only when set, while the other four fields always appear, with absent
  // references printed as null.
  public String toString()
  {
    StringBuilder sb = new StringBuilder("ExamInfo(");
    boolean first = true;
    
    sb.append("examId:");
    sb.append(this.examId);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("examName:");
    if (this.examName == null) {
      sb.append("null");
    } else {
      sb.append(this.examName);
    }
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("createTime:");
    sb.append(this.createTime);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("infolist:");
    if (this.infolist == null) {
      sb.append("null");
    } else {
      sb.append(this.infolist);
    }
    first = false;
    
    if (isSetIsShow()) {
        if (!first) {
          sb.append(", ");
        }
        sb.append("isShow:");
        sb.append(this.isShow);
        first = false;
      }
    
    sb.append(")");
    return sb.toString();
  }
  
  // Checks only examName and infolist; the presence of the two required primitives is checked
  // through their bits by the standard read after decoding.
  public void validate()
    throws TException
  {
    if (this.examName == null) {
      throw new TProtocolException("Required field 'examName' was not present! Struct: " + toString());
    }
    if (this.infolist == null) {
      throw new TProtocolException("Required field 'infolist' was not present! Struct: " + toString());
    }
  }
  
  // Java serialization stores the struct as compact Thrift bytes, so validate runs here too and a
  // struct missing examName or infolist fails with an IOException that wraps the TException.
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }
  
  // Clears the bits before decoding so that only the fields found in the stream end up marked set;
  // a TException is rethrown as an IOException.
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }
  
  // Registers the two scheme factories that read and write look up, then builds the field
  // metadata. Requirement byte 1 marks fields 1 to 4 required and 2 marks isShow optional, with
  // value type codes matching the descriptors; the map is then made read-only and registered with
  // FieldMetaData under this class.
  static
  {
    schemes.put(StandardScheme.class, new ExamInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ExamInfoTupleSchemeFactory());
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.EXAM_ID, new FieldMetaData("examId", (byte)1, new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.EXAM_NAME, new FieldMetaData("examName", (byte)1, new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", (byte)1, new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.INFOLIST, new FieldMetaData("infolist", (byte)1,
        new ListMetaData((byte)15, new StructMetaData((byte)12, ExamIdToData.class))));
    tmpMap.put(_Fields.IS_SHOW, new FieldMetaData("isShow", (byte)2, new FieldValueMetaData((byte)2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ExamInfo.class, metaDataMap);
  }
  
  private static class ExamInfoStandardSchemeFactory
    implements SchemeFactory
  {
    /**
     * Returns a new scheme on each call; the scheme class has no fields, so nothing is shared
     * between calls.
     */
    public ExamInfoStandardScheme	getScheme()
    {
      return new ExamInfoStandardScheme();
    }
  }
  
  private static class ExamInfoStandardScheme
    extends StandardScheme<ExamInfo>
  {
    /**
     * Reads tagged fields until the stop field, whose type is 0. Fields may arrive in any order,
     * and an unknown id, or a known id carrying an unexpected type, is skipped rather than
     * rejected, so data written under an older or newer schema still decodes.
     */
    public void read(TProtocol iprot, ExamInfo struct)
      throws TException
    {
      iprot.readStructBegin();
      for (;;)
      {
    	TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id)
        {
        case 1: 
          // Matching only on id would misread data; e.g. an id 1 field sent as a string (type 11)
          // is skipped, leaving examId unset so the required check after the loop throws.
          if (schemeField.type == 10)
          {
        struct.examId = iprot.readI64();
            struct.setExamIdIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: 
          if (schemeField.type == 11)
          {
        struct.examName = iprot.readString();
            struct.setExamNameIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: 
          if (schemeField.type == 10)
          {
        struct.createTime = iprot.readI64();
            struct.setCreateTimeIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: 
          if (schemeField.type == 15)
          {
            TList _list8 = iprot.readListBegin();
        // Presizes the list from the count in the list header and decodes each element as a
        // complete ExamIdToData struct.
        struct.infolist = new ArrayList(_list8.size);
            for (int _i9 = 0; _i9 < _list8.size; _i9++)
            {
              ExamIdToData _elem10 = new ExamIdToData();
              _elem10.read(iprot);
          struct.infolist.add(_elem10);
            }
            iprot.readListEnd();
            struct.setInfolistIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
         
        case 5: 
            if (schemeField.type == 2)
            {
              struct.isShow = iprot.readBool();
              struct.setIsShowIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
            
          default: 
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // After the stop field, the required primitives are checked through their bits, since an
      // absent long would otherwise look like 0; validate then checks the name and the list.
      if (!struct.isSetExamId()) {
        throw new TProtocolException("Required field 'examId' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetCreateTime()) {
        throw new TProtocolException("Required field 'createTime' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }
    
    /**
     * validate runs first, so nothing is written when examName or infolist is null; examId and
     * createTime are written whatever their bits say, and isShow only when set.
     */
    public void write(TProtocol oprot, ExamInfo struct)
      throws TException
    {
      struct.validate();
      
      oprot.writeStructBegin(ExamInfo.STRUCT_DESC);
      oprot.writeFieldBegin(ExamInfo.EXAM_ID_FIELD_DESC);
      oprot.writeI64(struct.examId);
      oprot.writeFieldEnd();
      if (struct.examName != null)
      {
        oprot.writeFieldBegin(ExamInfo.EXAM_NAME_FIELD_DESC);
        oprot.writeString(struct.examName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(ExamInfo.CREATE_TIME_FIELD_DESC);
      oprot.writeI64(struct.createTime);
      oprot.writeFieldEnd();
      if (struct.infolist != null)
      {
        oprot.writeFieldBegin(ExamInfo.INFOLIST_FIELD_DESC);
        oprot.writeListBegin(new TList((byte)12, struct.infolist.size()));
        for (ExamIdToData _iter11 : struct.infolist)
        {
          _iter11.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      
      if(struct.isSetIsShow()){
          oprot.writeFieldBegin(ExamInfo.IS_SHOW_FIELD_DESC);
          oprot.writeBool(struct.isShow);
          oprot.writeFieldEnd();
      }
      
      // The stop field closes the struct, and the standard read loop depends on it to end.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
  
  private static class ExamInfoTupleSchemeFactory
    implements SchemeFactory
  {
    public ExamInfoTupleScheme getScheme()
    {
      return new ExamInfoTupleScheme();
    }
  }
  
  // Writes the required fields in id order with no field headers, followed by a one-bit set for
  // isShow; the reader must consume them in exactly this order, so both sides must share the same
  // field list.
  private static class ExamInfoTupleScheme
    extends TupleScheme<ExamInfo>
  {
    public void write(TProtocol prot, ExamInfo struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeI64(struct.examId);
      oprot.writeString(struct.examName);
      oprot.writeI64(struct.createTime);
      // The list goes out as a bare i32 count followed by the elements, with no element-type byte,
      // and the reader assumes structs.
      oprot.writeI32(struct.infolist.size());
      for (ExamIdToData _iter12 : struct.infolist)
      {
        _iter12.write(oprot);
      }
      
      // Bit 0 says whether an isShow value follows; the width of 1 matches the single optional
      // field and must equal the width passed to readBitSet on the other side.
      BitSet optionals = new BitSet();
      if (struct.isSetIsShow()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals,1);
      if (struct.isSetIsShow()) {
        oprot.writeBool(struct.isShow);
      }
    }
    
    /**
     * Reads in exactly the writer's order and marks each required field set unconditionally, since
     * the tuple form carries no presence for them; unlike the standard read, it does not call
     * validate.
     */
    public void read(TProtocol prot, ExamInfo struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
    struct.examId = iprot.readI64();
      struct.setExamIdIsSet(true);
    struct.examName = iprot.readString();
      struct.setExamNameIsSet(true);
    struct.createTime = iprot.readI64();
      struct.setCreateTimeIsSet(true);
      // Wraps the bare count in a TList only to reuse its size field; the element type byte is
      // taken as struct.
      TList _list13 = new TList((byte)12, iprot.readI32());
    struct.infolist = new ArrayList(_list13.size);
      for (int _i14 = 0; _i14 < _list13.size; _i14++)
      {
        ExamIdToData _elem15 = new ExamIdToData();
        _elem15.read(iprot);
        struct.infolist.add(_elem15);
      }
      struct.setInfolistIsSet(true);
      // Reads the one-bit set written by the tuple writer; isShow is read and marked set only when
      // bit 0 is on, otherwise it stays unset.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0))
      {
        struct.isShow = iprot.readBool();
        struct.setIsShowIsSet(true);
      }  
    }
  }
}
