/*
 * Models a Thrift request struct with one required field, id 1, a list of URL strings. A struct
 * counts as having urlList only while the list is non-null; there is no separate isset flag. read
 * and write pick a standard or tuple scheme from the static schemes map, keyed by the protocol's
 * scheme class. Java serialization goes through TCompactProtocol, so the serialized form is Thrift
 * compact bytes. validate requires urlList; the standard scheme runs it after reading and before
 * writing, and the tuple scheme does not.
 */
package com.qualatec.cloudcampus.net.protocol.business;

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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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

public class PostSchoolBackgroundImgReq implements Serializable, Cloneable, Comparable<PostSchoolBackgroundImgReq>, TBase<PostSchoolBackgroundImgReq, PostSchoolBackgroundImgReq.Field> {
  private static final TStruct STRUCT_DESC = new TStruct("PostSchoolBackgroundImgReq");
  /**
   * Wire header for urlList, type LIST and id 1, written by the standard scheme.
   */
  private static final TField URL_LIST_FIELD_DESC = new TField("urlList", TType.LIST, (short)1);

  /**
   * Only the standard and tuple schemes are registered; read and write look them up with
   * getScheme() on the protocol.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PostSchoolBackgroundImgReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PostSchoolBackgroundImgReqTupleSchemeFactory());
  }

  /**
   * Null means unset; the size, equality, ordering and validation code all treat it that way.
   */
  public List<String> urlList; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field implements TFieldIdEnum {
    URL_LIST((short)1, "urlList");

    /**
     * Filled once at class load so findByName is a map lookup instead of a scan.
     */
    private static final Map<String, Field> FIELD_NAME_MAP = new HashMap<String, Field>();
    static {
      for (Field field : EnumSet.allOf(Field.class)) {
        FIELD_NAME_MAP.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the Field constant that matches fieldId, or null if its not found.
     */
    public static Field findByThriftId(int fieldId) {
      // Only id 1 is known; any other id returns null.
      switch(fieldId) {
        case 1: // URL_LIST
          return URL_LIST;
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
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the Field constant that matches name, or null if its not found.
     */
    public static Field findByName(String name) {
      // Returns null for a name that is not a field.
      return FIELD_NAME_MAP.get(name);
    }

    private final short thriftId;
    private final String fieldName;

    Field(short thriftId, String fieldName) {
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

  public static final Map<Field, FieldMetaData> metaDataMap;
  static {
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    // Marks urlList REQUIRED, as a list of STRING, and registers the map globally for this class.
    tmpMap.put(Field.URL_LIST, new FieldMetaData("urlList", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PostSchoolBackgroundImgReq.class, metaDataMap);
  }

  public PostSchoolBackgroundImgReq() {
  }

  public PostSchoolBackgroundImgReq(
    List<String> urlList)
  {
    this();
    // Keeps the caller's list reference as is.
    this.urlList = urlList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PostSchoolBackgroundImgReq(PostSchoolBackgroundImgReq other) {
    if (other.isSetUrlList()) {
      // Copies into a new ArrayList, so adding to or removing from the copy leaves the original's
      // list unchanged.
      List<String> __this__urlList = new ArrayList<String>(other.urlList);
      this.urlList = __this__urlList;
    }
  }

  public PostSchoolBackgroundImgReq deepCopy() {
    return new PostSchoolBackgroundImgReq(this);
  }

  @Override
  public void clear() {
    // Afterwards the struct is unset and validate throws.
    this.urlList = null;
  }

  public int getUrlListSize() {
    // An unset list reports size 0, but the iterator getter below returns null for the same state.
    return (this.urlList == null) ? 0 : this.urlList.size();
  }

  public java.util.Iterator<String> getUrlListIterator() {
    return (this.urlList == null) ? null : this.urlList.iterator();
  }

  public void addToUrlList(String elem) {
    // The list is created lazily, so the first add also sets the field.
    if (this.urlList == null) {
      this.urlList = new ArrayList<String>();
    }
    this.urlList.add(elem);
  }

  public List<String> getUrlList() {
    return this.urlList;
  }

  public PostSchoolBackgroundImgReq setUrlList(List<String> urlList) {
    this.urlList = urlList;
    return this;
  }

  public void unsetUrlList() {
    this.urlList = null;
  }

  /** Returns true if field urlList is set (has been assigned a value) and false otherwise */
  public boolean isSetUrlList() {
    return this.urlList != null;
  }

  public void setUrlListIsSet(boolean value) {
    // Passing true does nothing because being set is defined by a non-null list; only false
    // changes state, by nulling it.
    if (!value) {
      this.urlList = null;
    }
  }

  public void setFieldValue(Field field, Object value) {
    switch (field) {
    case URL_LIST:
      // A null value unsets the field rather than storing null.
      if (value == null) {
        unsetUrlList();
      } else {
        setUrlList((List<String>)value);
      }
      break;

    }
  }

  public Object getFieldValue(Field field) {
    switch (field) {
    case URL_LIST:
      return getUrlList();

    }
    // Reached only if a Field constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case URL_LIST:
      return isSetUrlList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PostSchoolBackgroundImgReq)
      return this.equals((PostSchoolBackgroundImgReq)that);
    return false;
  }

  public boolean equals(PostSchoolBackgroundImgReq that) {
    if (that == null)
      return false;

    // Equal when both are unset, or both are set with lists equal element by element; one set and
    // one unset are unequal.
    boolean this_present_urlList = true && this.isSetUrlList();
    boolean that_present_urlList = true && that.isSetUrlList();
    if (this_present_urlList || that_present_urlList) {
      if (!(this_present_urlList && that_present_urlList))
        return false;
      if (!this.urlList.equals(that.urlList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // The presence flag is hashed along with the list, matching equals; e.g. an unset struct
    // hashes the one-element list [false].
    boolean present_urlList = true && (isSetUrlList());
    list.add(present_urlList);
    if (present_urlList)
      list.add(urlList);

    return list.hashCode();
  }

  @Override
  public int compareTo(PostSchoolBackgroundImgReq other) {
    // Structs of different classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset list sorts before a set one, because false compares below true.
    lastComparison = Boolean.valueOf(isSetUrlList()).compareTo(other.isSetUrlList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUrlList()) {
      // Both lists are set here; TBaseHelper decides their order.
      lastComparison = TBaseHelper.compareTo(this.urlList, other.urlList);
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
    // The scheme is chosen by the protocol: tuple protocols get the compact headerless layout,
    // others the field-tagged one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PostSchoolBackgroundImgReq(");

    sb.append("urlList:");
    if (this.urlList == null) {
      sb.append("null");
    } else {
      sb.append(this.urlList);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    if (urlList == null) {
      // The message includes toString output, so it shows the struct's current state.
      throw new TProtocolException("Required field 'urlList' was not present! Struct: " + toString());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Any TException is rethrown as IOException, the only checked failure Java serialization
      // allows here.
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

  private static class PostSchoolBackgroundImgReqStandardSchemeFactory implements SchemeFactory {
    public PostSchoolBackgroundImgReqStandardScheme getScheme() {
      return new PostSchoolBackgroundImgReqStandardScheme();
    }
  }

  private static class PostSchoolBackgroundImgReqStandardScheme extends StandardScheme<PostSchoolBackgroundImgReq> {

    /**
     * Reads field headers until STOP. Field 1 is taken only when its type is LIST; a wrong type or
     * unknown id is skipped, so newer senders' extra fields are tolerated. validate at the end
     * throws if urlList never arrived.
     */
    public void read(TProtocol iprot, PostSchoolBackgroundImgReq struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // URL_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list8 = iprot.readListBegin();
                // Preallocated to the declared element count; e.g. a header of size 3 reads
                // exactly three strings.
                struct.urlList = new ArrayList<String>(_list8.size);
                for (int _i9 = 0; _i9 < _list8.size; ++_i9)
                {
                  String _elem10;  // required
                  _elem10 = iprot.readString();
                  struct.urlList.add(_elem10);
                }
                iprot.readListEnd();
              }
              // Has no effect here because the list was just assigned, but keeps the read path
              // uniform.
              struct.setUrlListIsSet(true);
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

    public void write(TProtocol oprot, PostSchoolBackgroundImgReq struct) throws TException {
      // Validating first means a missing list throws before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // After validate this always holds, so the field is always written.
      if (struct.urlList != null) {
        oprot.writeFieldBegin(URL_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRING, struct.urlList.size()));
          for (String _iter11 : struct.urlList)
          {
            oprot.writeString(_iter11);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the struct for readers looping on readFieldBegin.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PostSchoolBackgroundImgReqTupleSchemeFactory implements SchemeFactory {
    public PostSchoolBackgroundImgReqTupleScheme getScheme() {
      return new PostSchoolBackgroundImgReqTupleScheme();
    }
  }

  private static class PostSchoolBackgroundImgReqTupleScheme extends TupleScheme<PostSchoolBackgroundImgReq> {

    @Override
    public void write(TProtocol prot, PostSchoolBackgroundImgReq struct) throws TException {
      // The tuple layout has no field headers and no presence bits, since the only field is
      // required: an i32 count followed by the strings. For example, ["a","b"] writes 2, "a", "b".
      // The writer and reader must agree exactly.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      {
        oprot.writeI32(struct.urlList.size());
        for (String _iter12 : struct.urlList)
        {
          oprot.writeString(_iter12);
        }
      }
    }

    @Override
    public void read(TProtocol prot, PostSchoolBackgroundImgReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      {
        // Reads the count first and then that many strings, mirroring the tuple write.
        TList _list13 = new TList(TType.STRING, iprot.readI32());
        struct.urlList = new ArrayList<String>(_list13.size);
        for (int _i14 = 0; _i14 < _list13.size; ++_i14)
        {
          String _elem15;  // required
          _elem15 = iprot.readString();
          struct.urlList.add(_elem15);
        }
      }
      // Marks the field set; unlike the standard scheme, the tuple read does not call validate.
      struct.setUrlListIsSet(true);
    }
  }

}
