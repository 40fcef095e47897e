/*
 * Holds a request to publish homework: a required text body, a required list of class ids and a
 * required needCheck flag, plus an optional list of photo URL strings, an optional proxy user id,
 * an optional SMS flag and an optional list of attachment ids, all exchanged through Apache
 * Thrift. The list and string fields count as set when they are non-null. The three primitive
 * fields record their presence in a one-byte bitfield. read and write look up the protocol's
 * scheme class in a static map and hand off to one of two schemes. The standard scheme writes
 * fields tagged with their id and type, and skips ids it does not know when reading. The tuple
 * scheme writes the required fields by position, then a 4-bit presence mask and the optional
 * values. Java serialization goes through the compact protocol.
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

public class PublishHomeworkReq implements Serializable, Cloneable, Comparable<PublishHomeworkReq>, TBase<PublishHomeworkReq, PublishHomeworkReq._Fields> {
  /**
   * Bit positions inside __isset_bitfield: needCheck uses bit 0, insteadOfUserId bit 1 and
   * needSmsSyn bit 2.
   */
  private static final int __INSTEADOFUSERID_ISSET_ID = 1;
  private static final int __NEEDCHECK_ISSET_ID = 0;
  private static final int __NEEDSMSSYN_ISSET_ID = 2;
  /**
   * Presence flags for the three primitive fields, which cannot hold null. For example, after
   * setNeedCheck(true) and setNeedSmsSyn(false) the byte is 0b101 = 5, because the setter marks
   * the field present whatever value it stores.
   */
  private byte __isset_bitfield = 0;
  /**
   * Struct descriptor that the standard write passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PublishHomeworkReq");

  /**
   * Each descriptor pairs a field name with its wire type and id. These ids must match the _Fields
   * ids and the case labels in the standard read, or fields would be skipped as unknown.
   */
  private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)1);
  private static final TField PHOTO_URLS_FIELD_DESC = new TField("photoURLs", TType.LIST, (short)2);
  private static final TField CLASS_IDS_FIELD_DESC = new TField("classIds", TType.LIST, (short)3);
  private static final TField NEED_CHECK_FIELD_DESC = new TField("needCheck", TType.BOOL, (short)4);
  private static final TField INSTEAD_OF_USER_ID_FIELD_DESC = new TField("insteadOfUserId", TType.I64, (short)5);
  private static final TField NEED_SMS_SYN_FIELD_DESC = new TField("needSmsSyn", TType.BOOL, (short)6);
  private static final TField ATTACHMENT_IDS_FIELD_DESC = new TField("attachmentIds", TType.LIST, (short)7);

  /**
   * Maps a scheme class to its factory. read and write index it with the protocol's getScheme(),
   * so a protocol reporting any other scheme class gets null from the lookup.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PublishHomeworkReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PublishHomeworkReqTupleSchemeFactory());
  }

  /**
   * These public fields can also be assigned directly. For the object fields, null means unset.
   * For the primitive fields, a direct assignment does not touch __isset_bitfield, so the field
   * stays unset unless its setter or the matching setXxxIsSet(true) is called.
   */
  public String content;
  public List<String> photoURLs;
  public List<Long> classIds;
  public boolean needCheck;
  public long insteadOfUserId;
  public boolean needSmsSyn;
  public List<Long> attachmentIds;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant's short value is the field's wire id and its string is the key used by
     * findByName.
     */
    CONTENT((short)1, "content"),
    PHOTO_URLS((short)2, "photoURLs"),
    CLASS_IDS((short)3, "classIds"),
    NEED_CHECK((short)4, "needCheck"),
    INSTEAD_OF_USER_ID((short)5, "insteadOfUserId"),
    NEED_SMS_SYN((short)6, "needSmsSyn"),
    ATTACHMENT_IDS((short)7, "attachmentIds");

    /**
     * Filled once from every constant in the static block below. Lookup is exact and
     * case-sensitive, and an unknown name gives null.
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
      // Maps a wire id to its constant. Any id outside 1..7 returns null, and fieldForId passes
      // that null on to its caller.
      switch(fieldId) {
        case 1: // CONTENT
          return CONTENT;
        case 2: // PHOTO_URLS
          return PHOTO_URLS;
        case 3: // CLASS_IDS
          return CLASS_IDS;
        case 4: // NEED_CHECK
          return NEED_CHECK;
        case 5: // INSTEAD_OF_USER_ID
          return INSTEAD_OF_USER_ID;
        case 6: // NEED_SMS_SYN
          return NEED_SMS_SYN;
        case 7: // ATTACHMENT_IDS
          return ATTACHMENT_IDS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, findByThriftIdOrThrow(8) throws IllegalArgumentException with the message
      // "Field 8 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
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

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Lists the four optional fields in the same order as bits 0 to 3 of the tuple scheme's presence
   * mask.
   */
  private static final _Fields optionals[] = {_Fields.PHOTO_URLS,_Fields.INSTEAD_OF_USER_ID,_Fields.NEED_SMS_SYN,_Fields.ATTACHMENT_IDS};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Records each field's requirement level and value type. Content, classIds and needCheck are
    // REQUIRED; the other four are OPTIONAL. The map is made unmodifiable and registered under
    // this class through addStructMetaDataMap, so it can be looked up by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PHOTO_URLS, new FieldMetaData("photoURLs", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.CLASS_IDS, new FieldMetaData("classIds", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64))));
    tmpMap.put(_Fields.NEED_CHECK, new FieldMetaData("needCheck", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.INSTEAD_OF_USER_ID, new FieldMetaData("insteadOfUserId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.NEED_SMS_SYN, new FieldMetaData("needSmsSyn", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ATTACHMENT_IDS, new FieldMetaData("attachmentIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PublishHomeworkReq.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the object fields are null and the bitfield is 0.
   */
  public PublishHomeworkReq() {
  }

  /**
   * Sets the three required fields. Only needCheck needs its flag set explicitly, since content
   * and classIds count as set as soon as they are non-null, including when a null is passed in.
   */
  public PublishHomeworkReq(
    String content,
    List<Long> classIds,
    boolean needCheck)
  {
    this();
    this.content = content;
    this.classIds = classIds;
    this.needCheck = needCheck;
    setNeedCheckIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PublishHomeworkReq(PublishHomeworkReq other) {
    // The bitfield is copied first so the primitive fields keep their presence flags. Each list is
    // copied into a new ArrayList, so adding to or removing from the copy leaves the other
    // object's list unchanged. The elements are Strings and Longs, which are immutable and so can
    // be shared.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetContent()) {
      this.content = other.content;
    }
    if (other.isSetPhotoURLs()) {
      List<String> __this__photoURLs = new ArrayList<String>(other.photoURLs);
      this.photoURLs = __this__photoURLs;
    }
    if (other.isSetClassIds()) {
      List<Long> __this__classIds = new ArrayList<Long>(other.classIds);
      this.classIds = __this__classIds;
    }
    // The primitive values are copied whether or not they are set. Their presence comes from the
    // bitfield copied above.
    this.needCheck = other.needCheck;
    this.insteadOfUserId = other.insteadOfUserId;
    this.needSmsSyn = other.needSmsSyn;
    if (other.isSetAttachmentIds()) {
      List<Long> __this__attachmentIds = new ArrayList<Long>(other.attachmentIds);
      this.attachmentIds = __this__attachmentIds;
    }
  }

  @Override
  public PublishHomeworkReq deepCopy() {
    // Delegates to the copy constructor, so the result has its own lists but shares the element
    // objects.
    return new PublishHomeworkReq(this);
  }

  @Override
  public void clear() {
    // Resets every field to null or false or 0 and clears every flag. Afterwards validate would
    // throw, because content and classIds are null.
    this.content = null;
    this.photoURLs = null;
    this.classIds = null;
    setNeedCheckIsSet(false);
    this.needCheck = false;
    setInsteadOfUserIdIsSet(false);
    this.insteadOfUserId = 0;
    setNeedSmsSynIsSet(false);
    this.needSmsSyn = false;
    this.attachmentIds = null;
  }

  public String getContent() {
    return this.content;
  }

  public PublishHomeworkReq setContent(String content) {
    this.content = content;
    return this;
  }

  /**
   * For the object fields, unsetting means assigning null. No separate flag exists for them.
   */
  public void unsetContent() {
    this.content = null;
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    return this.content != null;
  }

  /**
   * Passing true has no effect. Only assigning a non-null value marks content as set.
   */
  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  public int getPhotoURLsSize() {
    // Returns 0 both when the list is unset and when it is empty. Use isSetPhotoURLs to tell the
    // two cases apart.
    return (this.photoURLs == null) ? 0 : this.photoURLs.size();
  }

  public Iterator<String> getPhotoURLsIterator() {
    // Returns null, not an empty iterator, when the list is unset.
    return (this.photoURLs == null) ? null : this.photoURLs.iterator();
  }

  /**
   * Creates the list on the first add, so adding an element also marks the field set. For example,
   * on a fresh object addToPhotoURLs("a") makes getPhotoURLsSize() return 1 and isSetPhotoURLs()
   * return true.
   */
  public void addToPhotoURLs(String elem) {
    if (this.photoURLs == null) {
      this.photoURLs = new ArrayList<String>();
    }
    this.photoURLs.add(elem);
  }

  public List<String> getPhotoURLs() {
    return this.photoURLs;
  }

  /**
   * Stores the caller's list reference as is, so later changes made through that reference show up
   * here and in what gets serialized.
   */
  public PublishHomeworkReq setPhotoURLs(List<String> photoURLs) {
    this.photoURLs = photoURLs;
    return this;
  }

  public void unsetPhotoURLs() {
    this.photoURLs = null;
  }

  /** Returns true if field photoURLs is set (has been assigned a value) and false otherwise */
  public boolean isSetPhotoURLs() {
    return this.photoURLs != null;
  }

  public void setPhotoURLsIsSet(boolean value) {
    if (!value) {
      this.photoURLs = null;
    }
  }

  public int getClassIdsSize() {
    return (this.classIds == null) ? 0 : this.classIds.size();
  }

  public Iterator<Long> getClassIdsIterator() {
    return (this.classIds == null) ? null : this.classIds.iterator();
  }

  /**
   * The long is boxed into the list. As with photoURLs, the first call creates the list and so
   * marks classIds set.
   */
  public void addToClassIds(long elem) {
    if (this.classIds == null) {
      this.classIds = new ArrayList<Long>();
    }
    this.classIds.add(elem);
  }

  public List<Long> getClassIds() {
    return this.classIds;
  }

  public PublishHomeworkReq setClassIds(List<Long> classIds) {
    this.classIds = classIds;
    return this;
  }

  public void unsetClassIds() {
    this.classIds = null;
  }

  /** Returns true if field classIds is set (has been assigned a value) and false otherwise */
  public boolean isSetClassIds() {
    return this.classIds != null;
  }

  public void setClassIdsIsSet(boolean value) {
    if (!value) {
      this.classIds = null;
    }
  }

  public boolean isNeedCheck() {
    return this.needCheck;
  }

  /**
   * Sets bit 0 even when the value is false, so an explicit false is still counted as present.
   */
  public PublishHomeworkReq setNeedCheck(boolean needCheck) {
    this.needCheck = needCheck;
    setNeedCheckIsSet(true);
    return this;
  }

  public void unsetNeedCheck() {
    // Clears only the flag and leaves needCheck at its current value. The standard write still
    // sends needCheck, while the tuple presence logic and compareTo consult this bit.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEEDCHECK_ISSET_ID);
  }

  /** Returns true if field needCheck is set (has been assigned a value) and false otherwise */
  public boolean isSetNeedCheck() {
    return EncodingUtils.testBit(__isset_bitfield, __NEEDCHECK_ISSET_ID);
  }

  public void setNeedCheckIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEEDCHECK_ISSET_ID, value);
  }

  public long getInsteadOfUserId() {
    return this.insteadOfUserId;
  }

  /**
   * Marks bit 1. A value of 0 set here is distinct from the unset default 0 in equals, hashCode
   * and both writers.
   */
  public PublishHomeworkReq setInsteadOfUserId(long insteadOfUserId) {
    this.insteadOfUserId = insteadOfUserId;
    setInsteadOfUserIdIsSet(true);
    return this;
  }

  /**
   * Clears the flag only; insteadOfUserId keeps its value but is left out of both writers and of
   * toString.
   */
  public void unsetInsteadOfUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INSTEADOFUSERID_ISSET_ID);
  }

  /** Returns true if field insteadOfUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetInsteadOfUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __INSTEADOFUSERID_ISSET_ID);
  }

  public void setInsteadOfUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INSTEADOFUSERID_ISSET_ID, value);
  }

  public boolean isNeedSmsSyn() {
    return this.needSmsSyn;
  }

  /**
   * Marks bit 2, so an explicit false is written while an unset flag is omitted.
   */
  public PublishHomeworkReq setNeedSmsSyn(boolean needSmsSyn) {
    this.needSmsSyn = needSmsSyn;
    setNeedSmsSynIsSet(true);
    return this;
  }

  public void unsetNeedSmsSyn() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEEDSMSSYN_ISSET_ID);
  }

  /** Returns true if field needSmsSyn is set (has been assigned a value) and false otherwise */
  public boolean isSetNeedSmsSyn() {
    return EncodingUtils.testBit(__isset_bitfield, __NEEDSMSSYN_ISSET_ID);
  }

  public void setNeedSmsSynIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEEDSMSSYN_ISSET_ID, value);
  }

  public int getAttachmentIdsSize() {
    return (this.attachmentIds == null) ? 0 : this.attachmentIds.size();
  }

  public Iterator<Long> getAttachmentIdsIterator() {
    return (this.attachmentIds == null) ? null : this.attachmentIds.iterator();
  }

  /**
   * Creates the list on the first add, which also marks attachmentIds set.
   */
  public void addToAttachmentIds(long elem) {
    if (this.attachmentIds == null) {
      this.attachmentIds = new ArrayList<Long>();
    }
    this.attachmentIds.add(elem);
  }

  public List<Long> getAttachmentIds() {
    return this.attachmentIds;
  }

  /**
   * Keeps the caller's list reference. Passing null unsets the field.
   */
  public PublishHomeworkReq setAttachmentIds(List<Long> attachmentIds) {
    this.attachmentIds = attachmentIds;
    return this;
  }

  public void unsetAttachmentIds() {
    this.attachmentIds = null;
  }

  /** Returns true if field attachmentIds is set (has been assigned a value) and false otherwise */
  public boolean isSetAttachmentIds() {
    return this.attachmentIds != null;
  }

  public void setAttachmentIdsIsSet(boolean value) {
    if (!value) {
      this.attachmentIds = null;
    }
  }

  /**
   * Generic setter keyed by field. A null value unsets the field; otherwise the value is cast to
   * the field's type, and a value of the wrong type throws ClassCastException. Boolean and Long
   * values are unboxed before the typed setter runs, so the presence bit is set as well. For
   * example, setFieldValue(NEED_CHECK, Boolean.TRUE) calls setNeedCheck(true) and turns on bit 0.
   * The list casts are unchecked, so element types are not verified here.
   */
  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        setContent((String)value);
      }
      break;

    case PHOTO_URLS:
      if (value == null) {
        unsetPhotoURLs();
      } else {
        setPhotoURLs((List<String>)value);
      }
      break;

    case CLASS_IDS:
      if (value == null) {
        unsetClassIds();
      } else {
        setClassIds((List<Long>)value);
      }
      break;

    case NEED_CHECK:
      if (value == null) {
        unsetNeedCheck();
      } else {
        setNeedCheck((Boolean)value);
      }
      break;

    case INSTEAD_OF_USER_ID:
      if (value == null) {
        unsetInsteadOfUserId();
      } else {
        setInsteadOfUserId((Long)value);
      }
      break;

    case NEED_SMS_SYN:
      if (value == null) {
        unsetNeedSmsSyn();
      } else {
        setNeedSmsSyn((Boolean)value);
      }
      break;

    case ATTACHMENT_IDS:
      if (value == null) {
        unsetAttachmentIds();
      } else {
        setAttachmentIds((List<Long>)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    // Primitive values come back boxed, and they are returned even when unset. For example, an
    // unset insteadOfUserId yields Long 0, so callers should check isSet first.
    switch (field) {
    case CONTENT:
      return getContent();

    case PHOTO_URLS:
      return getPhotoURLs();

    case CLASS_IDS:
      return getClassIds();

    case NEED_CHECK:
      return isNeedCheck();

    case INSTEAD_OF_USER_ID:
      return getInsteadOfUserId();

    case NEED_SMS_SYN:
      return isNeedSmsSyn();

    case ATTACHMENT_IDS:
      return getAttachmentIds();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException, before the switch could run
    // on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CONTENT:
      return isSetContent();
    case PHOTO_URLS:
      return isSetPhotoURLs();
    case CLASS_IDS:
      return isSetClassIds();
    case NEED_CHECK:
      return isSetNeedCheck();
    case INSTEAD_OF_USER_ID:
      return isSetInsteadOfUserId();
    case NEED_SMS_SYN:
      return isSetNeedSmsSyn();
    case ATTACHMENT_IDS:
      return isSetAttachmentIds();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Only another PublishHomeworkReq can be equal to this object. Anything else, including null,
    // gives false.
    if (that == null)
      return false;
    if (that instanceof PublishHomeworkReq)
      return this.equals((PublishHomeworkReq)that);
    return false;
  }

  /**
   * Compares fields one by one. If both sides leave a field unset, it counts as equal. If only one
   * side sets it, the result is false. If both set it, their values are compared. Lists are
   * compared with List.equals, so element order matters: [1,2] and [2,1] differ.
   */
  public boolean equals(PublishHomeworkReq that) {
    if (that == null)
      return false;

    boolean this_present_content = true && this.isSetContent();
    boolean that_present_content = true && that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    boolean this_present_photoURLs = true && this.isSetPhotoURLs();
    boolean that_present_photoURLs = true && that.isSetPhotoURLs();
    if (this_present_photoURLs || that_present_photoURLs) {
      if (!(this_present_photoURLs && that_present_photoURLs))
        return false;
      if (!this.photoURLs.equals(that.photoURLs))
        return false;
    }

    boolean this_present_classIds = true && this.isSetClassIds();
    boolean that_present_classIds = true && that.isSetClassIds();
    if (this_present_classIds || that_present_classIds) {
      if (!(this_present_classIds && that_present_classIds))
        return false;
      if (!this.classIds.equals(that.classIds))
        return false;
    }

    // needCheck is treated as always present, so only its value is compared and its presence bit
    // is ignored.
    boolean this_present_needCheck = true;
    boolean that_present_needCheck = true;
    if (this_present_needCheck || that_present_needCheck) {
      if (!(this_present_needCheck && that_present_needCheck))
        return false;
      if (this.needCheck != that.needCheck)
        return false;
    }

    // An unset insteadOfUserId and one set to 0 are unequal, because the presence check comes
    // before the value check.
    boolean this_present_insteadOfUserId = true && this.isSetInsteadOfUserId();
    boolean that_present_insteadOfUserId = true && that.isSetInsteadOfUserId();
    if (this_present_insteadOfUserId || that_present_insteadOfUserId) {
      if (!(this_present_insteadOfUserId && that_present_insteadOfUserId))
        return false;
      if (this.insteadOfUserId != that.insteadOfUserId)
        return false;
    }

    boolean this_present_needSmsSyn = true && this.isSetNeedSmsSyn();
    boolean that_present_needSmsSyn = true && that.isSetNeedSmsSyn();
    if (this_present_needSmsSyn || that_present_needSmsSyn) {
      if (!(this_present_needSmsSyn && that_present_needSmsSyn))
        return false;
      if (this.needSmsSyn != that.needSmsSyn)
        return false;
    }

    boolean this_present_attachmentIds = true && this.isSetAttachmentIds();
    boolean that_present_attachmentIds = true && that.isSetAttachmentIds();
    if (this_present_attachmentIds || that_present_attachmentIds) {
      if (!(this_present_attachmentIds && that_present_attachmentIds))
        return false;
      if (!this.attachmentIds.equals(that.attachmentIds))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of each field's presence flag followed by its value when present, then hashes
    // that list. This follows the same rules as equals, with needCheck always included. For
    // example, two objects that differ only in whether insteadOfUserId is set to 0 contribute
    // false versus true followed by 0L, so their hashes usually differ.
    List<Object> list = new ArrayList<Object>();

    boolean present_content = true && (isSetContent());
    list.add(present_content);
    if (present_content)
      list.add(content);

    boolean present_photoURLs = true && (isSetPhotoURLs());
    list.add(present_photoURLs);
    if (present_photoURLs)
      list.add(photoURLs);

    boolean present_classIds = true && (isSetClassIds());
    list.add(present_classIds);
    if (present_classIds)
      list.add(classIds);

    boolean present_needCheck = true;
    list.add(present_needCheck);
    if (present_needCheck)
      list.add(needCheck);

    boolean present_insteadOfUserId = true && (isSetInsteadOfUserId());
    list.add(present_insteadOfUserId);
    if (present_insteadOfUserId)
      list.add(insteadOfUserId);

    boolean present_needSmsSyn = true && (isSetNeedSmsSyn());
    list.add(present_needSmsSyn);
    if (present_needSmsSyn)
      list.add(needSmsSyn);

    boolean present_attachmentIds = true && (isSetAttachmentIds());
    list.add(present_attachmentIds);
    if (present_attachmentIds)
      list.add(attachmentIds);

    return list.hashCode();
  }

  @Override
  public int compareTo(PublishHomeworkReq other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Compares fields in id order. For each one, an unset field sorts before a set one, because
    // Boolean false < true. Only when both are set are the values compared through TBaseHelper.
    // For example, if this object has content and the other does not, the result is positive right
    // away.
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhotoURLs()).compareTo(other.isSetPhotoURLs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhotoURLs()) {
      // TBaseHelper compares lists element by element. Under that ordering [1] sorts before [1,2],
      // which has the same prefix and is longer.
      lastComparison = TBaseHelper.compareTo(this.photoURLs, other.photoURLs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassIds()).compareTo(other.isSetClassIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassIds()) {
      lastComparison = TBaseHelper.compareTo(this.classIds, other.classIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // needCheck is ordered by its presence bit here, although equals and hashCode treat it as
    // always present.
    lastComparison = Boolean.valueOf(isSetNeedCheck()).compareTo(other.isSetNeedCheck());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNeedCheck()) {
      lastComparison = TBaseHelper.compareTo(this.needCheck, other.needCheck);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInsteadOfUserId()).compareTo(other.isSetInsteadOfUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInsteadOfUserId()) {
      lastComparison = TBaseHelper.compareTo(this.insteadOfUserId, other.insteadOfUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNeedSmsSyn()).compareTo(other.isSetNeedSmsSyn());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNeedSmsSyn()) {
      lastComparison = TBaseHelper.compareTo(this.needSmsSyn, other.needSmsSyn);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttachmentIds()).compareTo(other.isSetAttachmentIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttachmentIds()) {
      lastComparison = TBaseHelper.compareTo(this.attachmentIds, other.attachmentIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Returns null for an unknown id rather than throwing.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Picks the scheme matching the protocol, standard or tuple, and lets it fill this object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Content, classIds and needCheck are always printed; the optional fields appear only when
    // set. The first flag controls where the ", " separators go. For example, new
    // PublishHomeworkReq("hw", [1], true) prints PublishHomeworkReq(content:hw, classIds:[1],
    // needCheck:true).
    StringBuilder sb = new StringBuilder("PublishHomeworkReq(");
    boolean first = true;

    sb.append("content:");
    if (this.content == null) {
      sb.append("null");
    } else {
      sb.append(this.content);
    }
    first = false;
    if (isSetPhotoURLs()) {
      if (!first) sb.append(", ");
      sb.append("photoURLs:");
      if (this.photoURLs == null) {
        sb.append("null");
      } else {
        sb.append(this.photoURLs);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("classIds:");
    if (this.classIds == null) {
      sb.append("null");
    } else {
      sb.append(this.classIds);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("needCheck:");
    sb.append(this.needCheck);
    first = false;
    if (isSetInsteadOfUserId()) {
      if (!first) sb.append(", ");
      sb.append("insteadOfUserId:");
      sb.append(this.insteadOfUserId);
      first = false;
    }
    if (isSetNeedSmsSyn()) {
      if (!first) sb.append(", ");
      sb.append("needSmsSyn:");
      sb.append(this.needSmsSyn);
      first = false;
    }
    if (isSetAttachmentIds()) {
      if (!first) sb.append(", ");
      sb.append("attachmentIds:");
      if (this.attachmentIds == null) {
        sb.append("null");
      } else {
        sb.append(this.attachmentIds);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the two required object fields. needCheck's presence is checked separately at the
   * end of the standard read, since a primitive cannot be null.
   */
  public void validate() throws TException {
    // check for required fields
    if (content == null) {
      throw new TProtocolException("Required field 'content' was not present! Struct: " + toString());
    }
    if (classIds == null) {
      throw new TProtocolException("Required field 'classIds' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization writes the object through TCompactProtocol, which uses the standard scheme.
   * Any TException is wrapped in an IOException, as writeObject's signature requires.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * The read that follows sets flags only for the fields it finds, so starting from a zero
   * bitfield ensures that needCheck counts as present only when the stream contains it.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // reset the isset flags before reading
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new scheme instance on every call.
   */
  private static class PublishHomeworkReqStandardSchemeFactory implements SchemeFactory {
    @Override
    public PublishHomeworkReqStandardScheme getScheme() {
      return new PublishHomeworkReqStandardScheme();
    }
  }

  private static class PublishHomeworkReqStandardScheme extends StandardScheme<PublishHomeworkReq> {

    /**
     * Reads field headers until STOP and dispatches on the field id. A field whose wire type does
     * not match, or whose id is unknown, is skipped, so data with extra or retyped fields still
     * parses. Fields missing from the stream keep whatever value they had before, since nothing is
     * cleared first. After the struct ends, needCheck must have been seen and validate must pass,
     * or a TProtocolException is thrown.
     */
    @Override
    public void read(TProtocol iprot, PublishHomeworkReq struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the marker written by writeFieldStop and ends the field loop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CONTENT
            if (schemeField.type == TType.STRING) {
              struct.content = iprot.readString();
              struct.setContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PHOTO_URLS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The list is sized ahead of time from the declared element count and then filled
                // by reading that many strings in order.
                struct.photoURLs = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.photoURLs.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setPhotoURLsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CLASS_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.classIds = new ArrayList<Long>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  long elem;
                  elem = iprot.readI64();
                  struct.classIds.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setClassIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // NEED_CHECK
            if (schemeField.type == TType.BOOL) {
              struct.needCheck = iprot.readBool();
              struct.setNeedCheckIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // INSTEAD_OF_USER_ID
            if (schemeField.type == TType.I64) {
              struct.insteadOfUserId = iprot.readI64();
              struct.setInsteadOfUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // NEED_SMS_SYN
            if (schemeField.type == TType.BOOL) {
              struct.needSmsSyn = iprot.readBool();
              struct.setNeedSmsSynIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ATTACHMENT_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.attachmentIds = new ArrayList<Long>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  long elem;
                  elem = iprot.readI64();
                  struct.attachmentIds.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setAttachmentIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are consumed and dropped according to their wire type.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // needCheck is a primitive, so its presence can only be seen through the bitfield bit set in
      // case 4.
      if (!struct.isSetNeedCheck()) {
        throw new TProtocolException("Required field 'needCheck' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, PublishHomeworkReq struct) throws TException {
      // Validating first means a missing content or classIds throws before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out. The primitive optionals are written only when their bit
      // is set.
      if (struct.content != null) {
        oprot.writeFieldBegin(CONTENT_FIELD_DESC);
        oprot.writeString(struct.content);
        oprot.writeFieldEnd();
      }
      if (struct.photoURLs != null) {
        // For photoURLs, being set is the same as being non-null, so this inner test always agrees
        // with the outer null check.
        if (struct.isSetPhotoURLs()) {
          oprot.writeFieldBegin(PHOTO_URLS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRING, struct.photoURLs.size()));
            for (String elem : struct.photoURLs)
            {
              oprot.writeString(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.classIds != null) {
        oprot.writeFieldBegin(CLASS_IDS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.I64, struct.classIds.size()));
          for (long elem : struct.classIds)
          {
            oprot.writeI64(elem);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // needCheck is written every time, whatever its presence bit, which matches its required
      // status.
      oprot.writeFieldBegin(NEED_CHECK_FIELD_DESC);
      oprot.writeBool(struct.needCheck);
      oprot.writeFieldEnd();
      if (struct.isSetInsteadOfUserId()) {
        oprot.writeFieldBegin(INSTEAD_OF_USER_ID_FIELD_DESC);
        oprot.writeI64(struct.insteadOfUserId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetNeedSmsSyn()) {
        oprot.writeFieldBegin(NEED_SMS_SYN_FIELD_DESC);
        oprot.writeBool(struct.needSmsSyn);
        oprot.writeFieldEnd();
      }
      if (struct.attachmentIds != null) {
        if (struct.isSetAttachmentIds()) {
          oprot.writeFieldBegin(ATTACHMENT_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I64, struct.attachmentIds.size()));
            for (long elem : struct.attachmentIds)
            {
              oprot.writeI64(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker lets the reader's loop end without knowing in advance how many fields were
      // written.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PublishHomeworkReqTupleSchemeFactory implements SchemeFactory {
    @Override
    public PublishHomeworkReqTupleScheme getScheme() {
      return new PublishHomeworkReqTupleScheme();
    }
  }

  private static class PublishHomeworkReqTupleScheme extends TupleScheme<PublishHomeworkReq> {

    @Override
    public void write(TProtocol prot, PublishHomeworkReq struct) throws TException {
      // The cast means this scheme only works with a TTupleProtocol. The required fields go out by
      // position with no ids: content, then classIds as a count followed by its elements, then
      // needCheck. Nothing is validated here, and classIds must be non-null for the size call.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.content);
      {
        oprot.writeI32(struct.classIds.size());
        for (long elem : struct.classIds)
        {
          oprot.writeI64(elem);
        }
      }
      oprot.writeBool(struct.needCheck);
      // Bit i marks optional field i in the order photoURLs, insteadOfUserId, needSmsSyn,
      // attachmentIds. For example, with photoURLs and needSmsSyn set, the mask is 0b0101.
      BitSet optionals = new BitSet();
      if (struct.isSetPhotoURLs()) {
        optionals.set(0);
      }
      if (struct.isSetInsteadOfUserId()) {
        optionals.set(1);
      }
      if (struct.isSetNeedSmsSyn()) {
        optionals.set(2);
      }
      if (struct.isSetAttachmentIds()) {
        optionals.set(3);
      }
      // Exactly 4 bits are written, and the reader must ask for the same width to stay aligned.
      oprot.writeBitSet(optionals, 4);
      // Optional values follow in bit order, and only those whose bit is on are written, so the
      // reader relies on the mask to know what comes next.
      if (struct.isSetPhotoURLs()) {
        {
          oprot.writeI32(struct.photoURLs.size());
          for (String elem : struct.photoURLs)
          {
            oprot.writeString(elem);
          }
        }
      }
      if (struct.isSetInsteadOfUserId()) {
        oprot.writeI64(struct.insteadOfUserId);
      }
      if (struct.isSetNeedSmsSyn()) {
        oprot.writeBool(struct.needSmsSyn);
      }
      if (struct.isSetAttachmentIds()) {
        {
          oprot.writeI32(struct.attachmentIds.size());
          for (long elem : struct.attachmentIds)
          {
            oprot.writeI64(elem);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, PublishHomeworkReq struct) throws TException {
      // Mirrors the tuple write exactly. With no field ids or types on the wire, both sides must
      // agree on field order, on list element types and on the 4-bit mask, and the required fields
      // are marked set without any check.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.content = iprot.readString();
      struct.setContentIsSet(true);
      {
        // The element count is read as an i32. The TList only carries that count and the element
        // type into the loop.
        TList list = new TList(TType.I64, iprot.readI32());
        struct.classIds = new ArrayList<Long>(list.size);
        for (int i = 0; i < list.size; ++i)
        {
          long elem;
          elem = iprot.readI64();
          struct.classIds.add(elem);
        }
      }
      struct.setClassIdsIsSet(true);
      struct.needCheck = iprot.readBool();
      struct.setNeedCheckIsSet(true);
      // Each bit read here decides whether the matching optional value follows in the stream. An
      // off bit leaves that field as it was.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        {
          TList list = new TList(TType.STRING, iprot.readI32());
          struct.photoURLs = new ArrayList<String>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            String elem;
            elem = iprot.readString();
            struct.photoURLs.add(elem);
          }
        }
        struct.setPhotoURLsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.insteadOfUserId = iprot.readI64();
        struct.setInsteadOfUserIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.needSmsSyn = iprot.readBool();
        struct.setNeedSmsSynIsSet(true);
      }
      if (incoming.get(3)) {
        {
          TList list = new TList(TType.I64, iprot.readI32());
          struct.attachmentIds = new ArrayList<Long>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            long elem;
            elem = iprot.readI64();
            struct.attachmentIds.add(elem);
          }
        }
        struct.setAttachmentIdsIsSet(true);
      }
    }
  }

}
