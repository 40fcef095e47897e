/*
 * Holds one notice record and converts it to and from Thrift protocols. Eleven numbered fields sit
 * in public members: five required and six optional. Reference fields count as set when non-null,
 * while the five primitive fields keep their set state in a shared bit byte. Reading and writing
 * go through a codec looked up in a static map. The standard codec emits tagged fields and skips
 * unknown ones; the tuple codec emits the required fields in a fixed order, followed by a six-bit
 * mask of the optionals present. The standard read and write paths call validate, and Java
 * serialization reuses the compact protocol.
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
import org.apache.thrift.meta_data.EnumMetaData;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect the record by
 * NoticeFeedField. Comparable orders instances field by field, and Serializable is routed through
 * the compact protocol by writeObject and readObject.
 */
public class NoticeFeed implements Serializable, Cloneable, Comparable<NoticeFeed>, TBase<NoticeFeed, NoticeFeed.NoticeFeedField> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard writer.
   */
  private static final TStruct STRUCT_DESC = new TStruct("NoticeFeed");

  /**
   * Each descriptor pairs a wire name with its type and id. Ids 1 to 11 must match the case labels
   * in the standard reader and the NoticeFeedField constants, or data written by one side is
   * skipped by the other.
   */
  private static final TField NOTICE_ID_FIELD_DESC = new TField("noticeId", TType.I64, (short)1);
  private static final TField CREATOR_FIELD_DESC = new TField("creator", TType.STRUCT, (short)2);
  private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)3);
  private static final TField CLASS_INFOS_FIELD_DESC = new TField("classInfos", TType.LIST, (short)4);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.I64, (short)5);
  private static final TField PHOTO_URLS_FIELD_DESC = new TField("photoURLs", TType.LIST, (short)6);
  private static final TField STATE_FIELD_DESC = new TField("state", TType.I32, (short)7);
  private static final TField INSTEAD_USER_ID_FIELD_DESC = new TField("insteadUserId", TType.I64, (short)8);
  private static final TField CONFIRM_FINISHED_COUNT_FIELD_DESC = new TField("confirmFinishedCount", TType.I32, (short)9);
  private static final TField TOTAL_STUDENT_COUNT_FIELD_DESC = new TField("totalStudentCount", TType.I32, (short)10);
  private static final TField ATTACHMENT_LIST_FIELD_DESC = new TField("attachmentList", TType.LIST, (short)11);

  /**
   * Maps a protocol's scheme class to the factory for this struct's codec. read and write look up
   * getScheme() here, so only protocols reporting StandardScheme or TupleScheme find an entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new NoticeFeedStandardSchemeFactory());
    schemes.put(TupleScheme.class, new NoticeFeedTupleSchemeFactory());
  }

  /**
   * Assigning a primitive public field directly does not touch its isset bit. For example,
   * noticeId set without setNoticeId leaves isSetNoticeId false until a reader or setter marks it.
   */
  public long noticeId; // required
  public UserInfo creator; // required
  public String content; // required
  public List<ClassInfo> classInfos; // required
  public long createTime; // required
  /**
   * Both codecs write these six optional fields only when set: non-null for photoURLs, state and
   * attachmentList, and bit set for the three numbers.
   */
  public List<String> photoURLs; // optional
  public ConfirmStatus state; // optional
  public long insteadUserId; // optional
  public int confirmFinishedCount; // optional
  public int totalStudentCount; // optional
  public List<Attachment> attachmentList; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum NoticeFeedField implements TFieldIdEnum {
    /**
     * Each constant's id and name must agree with the TField descriptors and the metadata map,
     * because findByThriftId and findByName resolve wire ids and names through these pairs.
     */
    NOTICE_ID((short)1, "noticeId"),
    CREATOR((short)2, "creator"),
    CONTENT((short)3, "content"),
    CLASS_INFOS((short)4, "classInfos"),
    CREATE_TIME((short)5, "createTime"),
    PHOTO_URLS((short)6, "photoURLs"),
    STATE((short)7, "state"),
    INSTEAD_USER_ID((short)8, "insteadUserId"),
    CONFIRM_FINISHED_COUNT((short)9, "confirmFinishedCount"),
    TOTAL_STUDENT_COUNT((short)10, "totalStudentCount"),
    ATTACHMENT_LIST((short)11, "attachmentList");

    /**
     * Filled once from every constant, so findByName is a single hash lookup; a name outside the
     * eleven field names yields null.
     */
    private static final Map<String, NoticeFeedField> byName = new HashMap<String, NoticeFeedField>();

    static {
      for (NoticeFeedField field : EnumSet.allOf(NoticeFeedField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static NoticeFeedField findByThriftId(int fieldId) {
      // Example: findByThriftId(7) returns STATE, while any id outside 1 to 11, such as one sent
      // by a writer with extra fields, returns null instead of throwing.
      switch(fieldId) {
        case 1: // NOTICE_ID
          return NOTICE_ID;
        case 2: // CREATOR
          return CREATOR;
        case 3: // CONTENT
          return CONTENT;
        case 4: // CLASS_INFOS
          return CLASS_INFOS;
        case 5: // CREATE_TIME
          return CREATE_TIME;
        case 6: // PHOTO_URLS
          return PHOTO_URLS;
        case 7: // STATE
          return STATE;
        case 8: // INSTEAD_USER_ID
          return INSTEAD_USER_ID;
        case 9: // CONFIRM_FINISHED_COUNT
          return CONFIRM_FINISHED_COUNT;
        case 10: // TOTAL_STUDENT_COUNT
          return TOTAL_STUDENT_COUNT;
        case 11: // ATTACHMENT_LIST
          return ATTACHMENT_LIST;
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static NoticeFeedField findByThriftIdOrThrow(int fieldId) {
      // For callers that treat an unknown id as an error; for example, 12 raises
      // IllegalArgumentException with the message "Field 12 doesn't exist!".
      NoticeFeedField fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static NoticeFeedField findByName(String name) {
      return byName.get(name);
    }

    private final short thriftId;
    private final String fieldName;

    NoticeFeedField(short thriftId, String fieldName) {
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

  // isset id assignments
  private static final int __NOTICEID_ISSET_ID = 0;
  /**
   * Bit positions 0 to 4 in __isset_bitfield, one per primitive field. The byte has room for
   * eight, so a further primitive would take position 5 and need its own set, clear and test
   * calls.
   */
  private static final int __CREATETIME_ISSET_ID = 1;
  private static final int __INSTEADUSERID_ISSET_ID = 2;
  private static final int __CONFIRMFINISHEDCOUNT_ISSET_ID = 3;
  private static final int __TOTALSTUDENTCOUNT_ISSET_ID = 4;
  /**
   * Packed set flags. After the five-argument constructor, bits 0 and 1 are set, giving 3; a later
   * setInsteadUserId adds bit 2, giving 7. The copy constructor copies the byte whole, and
   * readObject resets it to 0.
   */
  private byte __isset_bitfield = 0;
  private static final NoticeFeedField[] optionals = {NoticeFeedField.PHOTO_URLS,NoticeFeedField.STATE,NoticeFeedField.INSTEAD_USER_ID,NoticeFeedField.CONFIRM_FINISHED_COUNT,NoticeFeedField.TOTAL_STUDENT_COUNT,NoticeFeedField.ATTACHMENT_LIST};
  public static final Map<NoticeFeedField, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in field-id order. The map is wrapped unmodifiable and registered with
    // FieldMetaData, so code holding only NoticeFeed.class can look up each field's requirement
    // and type.
    Map<NoticeFeedField, FieldMetaData> tmpMap = new EnumMap<NoticeFeedField, FieldMetaData>(NoticeFeedField.class);
    tmpMap.put(NoticeFeedField.NOTICE_ID, new FieldMetaData("noticeId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(NoticeFeedField.CREATOR, new FieldMetaData("creator", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, UserInfo.class)));
    tmpMap.put(NoticeFeedField.CONTENT, new FieldMetaData("content", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(NoticeFeedField.CLASS_INFOS, new FieldMetaData("classInfos", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ClassInfo.class))));
    tmpMap.put(NoticeFeedField.CREATE_TIME, new FieldMetaData("createTime", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(NoticeFeedField.PHOTO_URLS, new FieldMetaData("photoURLs", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(NoticeFeedField.STATE, new FieldMetaData("state", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, ConfirmStatus.class)));
    tmpMap.put(NoticeFeedField.INSTEAD_USER_ID, new FieldMetaData("insteadUserId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(NoticeFeedField.CONFIRM_FINISHED_COUNT, new FieldMetaData("confirmFinishedCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(NoticeFeedField.TOTAL_STUDENT_COUNT, new FieldMetaData("totalStudentCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(NoticeFeedField.ATTACHMENT_LIST, new FieldMetaData("attachmentList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Attachment.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NoticeFeed.class, metaDataMap);
  }

  /**
   * Leaves every field unset: references null, numbers 0, all isset bits clear. Such an instance
   * fails validate, so a standard write throws until creator, content and classInfos are filled.
   */
  public NoticeFeed() {
  }

  /**
   * Fills the five required fields and marks both primitive ones set. creator, content and
   * classInfos are not checked for null here, so validate can still fail on a later write.
   */
  public NoticeFeed(
    long noticeId,
    UserInfo creator,
    String content,
    List<ClassInfo> classInfos,
    long createTime)
  {
    this();
    this.noticeId = noticeId;
    setNoticeIdIsSet(true);
    this.creator = creator;
    this.content = content;
    this.classInfos = classInfos;
    this.createTime = createTime;
    setCreateTimeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public NoticeFeed(NoticeFeed other) {
    // Copying the bit byte first carries over the set state of all five primitives; their values
    // are then copied whether set or not.
    __isset_bitfield = other.__isset_bitfield;
    this.noticeId = other.noticeId;
    if (other.isSetCreator()) {
      // Nested structs are copied through their own copy constructors rather than shared, so edits
      // to the copy's creator do not reach the original.
      this.creator = new UserInfo(other.creator);
    }
    if (other.isSetContent()) {
      // Strings are immutable, so sharing the reference is enough.
      this.content = other.content;
    }
    if (other.isSetClassInfos()) {
      // The new list is presized to the source list, and each ClassInfo gets its own copy, so the
      // two records never share list or elements.
      List<ClassInfo> __this__classInfos = new ArrayList<ClassInfo>(other.classInfos.size());
      for (ClassInfo other_element : other.classInfos) {
        __this__classInfos.add(new ClassInfo(other_element));
      }
      this.classInfos = __this__classInfos;
    }
    this.createTime = other.createTime;
    if (other.isSetPhotoURLs()) {
      // Copying the String references is a full copy here because the elements cannot change.
      List<String> __this__photoURLs = new ArrayList<String>(other.photoURLs);
      this.photoURLs = __this__photoURLs;
    }
    if (other.isSetState()) {
      // Enum constants are singletons, so the reference is shared.
      this.state = other.state;
    }
    this.insteadUserId = other.insteadUserId;
    this.confirmFinishedCount = other.confirmFinishedCount;
    this.totalStudentCount = other.totalStudentCount;
    if (other.isSetAttachmentList()) {
      List<Attachment> __this__attachmentList = new ArrayList<Attachment>(other.attachmentList.size());
      for (Attachment other_element : other.attachmentList) {
        __this__attachmentList.add(new Attachment(other_element));
      }
      this.attachmentList = __this__attachmentList;
    }
  }

  @Override
  public NoticeFeed deepCopy() {
    // Same as the copy constructor; TBase callers use it to obtain an independent instance.
    return new NoticeFeed(this);
  }

  @Override
  public void clear() {
    // Returns the instance to the no-arg constructor's state. Each primitive is zeroed and its
    // isset bit cleared, so isSet reports false for every field afterwards.
    setNoticeIdIsSet(false);
    this.noticeId = 0;
    this.creator = null;
    this.content = null;
    this.classInfos = null;
    setCreateTimeIsSet(false);
    this.createTime = 0;
    this.photoURLs = null;
    this.state = null;
    setInsteadUserIdIsSet(false);
    this.insteadUserId = 0;
    setConfirmFinishedCountIsSet(false);
    this.confirmFinishedCount = 0;
    setTotalStudentCountIsSet(false);
    this.totalStudentCount = 0;
    this.attachmentList = null;
  }

  public long getNoticeId() {
    return this.noticeId;
  }

  public NoticeFeed setNoticeId(long noticeId) {
    this.noticeId = noticeId;
    setNoticeIdIsSet(true);
    return this;
  }

  /**
   * Only clears bit 0. The old value stays in noticeId: getNoticeId still returns it, the standard
   * writer still writes it, and equals still compares it, because none of these consult the bit.
   */
  public void unsetNoticeId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NOTICEID_ISSET_ID);
  }

  /** Returns true if field noticeId is set (has been assigned a value) and false otherwise */
  public boolean isSetNoticeId() {
    // Tests bit 0 of __isset_bitfield; a 0 stored through setNoticeId still counts as set.
    return EncodingUtils.testBit(__isset_bitfield, __NOTICEID_ISSET_ID);
  }

  public void setNoticeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTICEID_ISSET_ID, value);
  }

  public UserInfo getCreator() {
    return this.creator;
  }

  /**
   * Reference fields have no isset bit, so passing null here has the same effect as unsetCreator.
   */
  public NoticeFeed setCreator(UserInfo creator) {
    this.creator = creator;
    return this;
  }

  public void unsetCreator() {
    this.creator = null;
  }

  /** Returns true if field creator is set (has been assigned a value) and false otherwise */
  public boolean isSetCreator() {
    return this.creator != null;
  }

  public void setCreatorIsSet(boolean value) {
    // Passing true does nothing because set means non-null; only false changes state, by nulling
    // the field.
    if (!value) {
      this.creator = null;
    }
  }

  public String getContent() {
    return this.content;
  }

  public NoticeFeed setContent(String content) {
    this.content = content;
    return this;
  }

  public void unsetContent() {
    this.content = null;
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    return this.content != null;
  }

  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  public int getClassInfosSize() {
    // Reports an unset list as size 0, so an absent list and an empty one look alike here;
    // isSetClassInfos tells them apart.
    return (this.classInfos == null) ? 0 : this.classInfos.size();
  }

  public Iterator<ClassInfo> getClassInfosIterator() {
    // Unlike the size method, this returns null rather than an empty iterator when the list is
    // unset, so callers must check before iterating.
    return (this.classInfos == null) ? null : this.classInfos.iterator();
  }

  public void addToClassInfos(ClassInfo elem) {
    // Creates the list on first add, which also makes classInfos count as set.
    if (this.classInfos == null) {
      this.classInfos = new ArrayList<ClassInfo>();
    }
    this.classInfos.add(elem);
  }

  public List<ClassInfo> getClassInfos() {
    return this.classInfos;
  }

  public NoticeFeed setClassInfos(List<ClassInfo> classInfos) {
    // Stores the caller's list itself, not a copy, so later changes by the caller show up in this
    // record and in what gets written.
    this.classInfos = classInfos;
    return this;
  }

  public void unsetClassInfos() {
    this.classInfos = null;
  }

  /** Returns true if field classInfos is set (has been assigned a value) and false otherwise */
  public boolean isSetClassInfos() {
    return this.classInfos != null;
  }

  public void setClassInfosIsSet(boolean value) {
    if (!value) {
      this.classInfos = null;
    }
  }

  public long getCreateTime() {
    return this.createTime;
  }

  /**
   * Marks bit 1, which the standard reader's required-field check and compareTo both consult.
   */
  public NoticeFeed setCreateTime(long createTime) {
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    return this;
  }

  public void unsetCreateTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  public void setCreateTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATETIME_ISSET_ID, value);
  }

  /**
   * Same null-as-empty rule as getClassInfosSize.
   */
  public int getPhotoURLsSize() {
    return (this.photoURLs == null) ? 0 : this.photoURLs.size();
  }

  public Iterator<String> getPhotoURLsIterator() {
    return (this.photoURLs == null) ? null : this.photoURLs.iterator();
  }

  /**
   * Creates the list lazily, so the first add makes photoURLs present in both codecs' output.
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

  public NoticeFeed setPhotoURLs(List<String> photoURLs) {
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

  /**
   * 
   * @see ConfirmStatus
   */
  public ConfirmStatus getState() {
    return this.state;
  }

  /**
   * 
   * @see ConfirmStatus
   */
  public NoticeFeed setState(ConfirmStatus state) {
    // Setting null is the same as unsetState, because presence is tested as state != null.
    this.state = state;
    return this;
  }

  public void unsetState() {
    this.state = null;
  }

  /** Returns true if field state is set (has been assigned a value) and false otherwise */
  public boolean isSetState() {
    return this.state != null;
  }

  public void setStateIsSet(boolean value) {
    if (!value) {
      this.state = null;
    }
  }

  public long getInsteadUserId() {
    return this.insteadUserId;
  }

  /**
   * Marks bit 2. Both codecs write insteadUserId only when this bit is set, so a value assigned
   * straight to the public field is not sent.
   */
  public NoticeFeed setInsteadUserId(long insteadUserId) {
    this.insteadUserId = insteadUserId;
    setInsteadUserIdIsSet(true);
    return this;
  }

  public void unsetInsteadUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INSTEADUSERID_ISSET_ID);
  }

  /** Returns true if field insteadUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetInsteadUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __INSTEADUSERID_ISSET_ID);
  }

  public void setInsteadUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INSTEADUSERID_ISSET_ID, value);
  }

  public int getConfirmFinishedCount() {
    return this.confirmFinishedCount;
  }

  /**
   * Marks bit 3. A count of 0 stored here is still written, and differs from an unset count in
   * equals and compareTo.
   */
  public NoticeFeed setConfirmFinishedCount(int confirmFinishedCount) {
    this.confirmFinishedCount = confirmFinishedCount;
    setConfirmFinishedCountIsSet(true);
    return this;
  }

  public void unsetConfirmFinishedCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONFIRMFINISHEDCOUNT_ISSET_ID);
  }

  /** Returns true if field confirmFinishedCount is set (has been assigned a value) and false otherwise */
  public boolean isSetConfirmFinishedCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CONFIRMFINISHEDCOUNT_ISSET_ID);
  }

  public void setConfirmFinishedCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONFIRMFINISHEDCOUNT_ISSET_ID, value);
  }

  public int getTotalStudentCount() {
    return this.totalStudentCount;
  }

  /**
   * Marks bit 4. Nothing ties this count to confirmFinishedCount; either may be set without the
   * other.
   */
  public NoticeFeed setTotalStudentCount(int totalStudentCount) {
    this.totalStudentCount = totalStudentCount;
    setTotalStudentCountIsSet(true);
    return this;
  }

  public void unsetTotalStudentCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALSTUDENTCOUNT_ISSET_ID);
  }

  /** Returns true if field totalStudentCount is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalStudentCount() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALSTUDENTCOUNT_ISSET_ID);
  }

  public void setTotalStudentCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALSTUDENTCOUNT_ISSET_ID, value);
  }

  public int getAttachmentListSize() {
    return (this.attachmentList == null) ? 0 : this.attachmentList.size();
  }

  public Iterator<Attachment> getAttachmentListIterator() {
    return (this.attachmentList == null) ? null : this.attachmentList.iterator();
  }

  /**
   * Creates the list on first add, making attachmentList present for both codecs.
   */
  public void addToAttachmentList(Attachment elem) {
    if (this.attachmentList == null) {
      this.attachmentList = new ArrayList<Attachment>();
    }
    this.attachmentList.add(elem);
  }

  public List<Attachment> getAttachmentList() {
    return this.attachmentList;
  }

  public NoticeFeed setAttachmentList(List<Attachment> attachmentList) {
    this.attachmentList = attachmentList;
    return this;
  }

  public void unsetAttachmentList() {
    this.attachmentList = null;
  }

  /** Returns true if field attachmentList is set (has been assigned a value) and false otherwise */
  public boolean isSetAttachmentList() {
    return this.attachmentList != null;
  }

  public void setAttachmentListIsSet(boolean value) {
    if (!value) {
      this.attachmentList = null;
    }
  }

  @Override
  public void setFieldValue(NoticeFeedField field, Object value) {
    // Generic setter reached through TBase. null unsets the field, and any other value is cast to
    // the field's type, so a wrong type throws ClassCastException; an Integer for NOTICE_ID fails
    // the Long cast rather than widening.
    switch (field) {
    case NOTICE_ID:
      if (value == null) {
        unsetNoticeId();
      } else {
        setNoticeId((Long)value);
      }
      break;

    case CREATOR:
      if (value == null) {
        unsetCreator();
      } else {
        setCreator((UserInfo)value);
      }
      break;

    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        setContent((String)value);
      }
      break;

    case CLASS_INFOS:
      if (value == null) {
        unsetClassInfos();
      } else {
        // Unchecked cast: element types are not checked, so a list holding other objects is
        // accepted here and fails only when its elements are used or written.
        setClassInfos((List<ClassInfo>)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        setCreateTime((Long)value);
      }
      break;

    case PHOTO_URLS:
      if (value == null) {
        unsetPhotoURLs();
      } else {
        setPhotoURLs((List<String>)value);
      }
      break;

    case STATE:
      if (value == null) {
        unsetState();
      } else {
        setState((ConfirmStatus)value);
      }
      break;

    case INSTEAD_USER_ID:
      if (value == null) {
        unsetInsteadUserId();
      } else {
        setInsteadUserId((Long)value);
      }
      break;

    case CONFIRM_FINISHED_COUNT:
      if (value == null) {
        unsetConfirmFinishedCount();
      } else {
        setConfirmFinishedCount((Integer)value);
      }
      break;

    case TOTAL_STUDENT_COUNT:
      if (value == null) {
        unsetTotalStudentCount();
      } else {
        setTotalStudentCount((Integer)value);
      }
      break;

    case ATTACHMENT_LIST:
      if (value == null) {
        unsetAttachmentList();
      } else {
        setAttachmentList((List<Attachment>)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(NoticeFeedField field) {
    // Primitives come back boxed even when unset; for example, INSTEAD_USER_ID yields 0L before
    // any setter runs. Use isSet to detect absence.
    switch (field) {
    case NOTICE_ID:
      return Long.valueOf(getNoticeId());

    case CREATOR:
      return getCreator();

    case CONTENT:
      return getContent();

    case CLASS_INFOS:
      return getClassInfos();

    case CREATE_TIME:
      return Long.valueOf(getCreateTime());

    case PHOTO_URLS:
      return getPhotoURLs();

    case STATE:
      return getState();

    case INSTEAD_USER_ID:
      return Long.valueOf(getInsteadUserId());

    case CONFIRM_FINISHED_COUNT:
      return Integer.valueOf(getConfirmFinishedCount());

    case TOTAL_STUDENT_COUNT:
      return Integer.valueOf(getTotalStudentCount());

    case ATTACHMENT_LIST:
      return getAttachmentList();

    }
    // A null field throws NullPointerException from the switch before reaching this point, and the
    // eleven cases cover every constant.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(NoticeFeedField field) {
    // Unlike setFieldValue and getFieldValue, a null field is rejected with
    // IllegalArgumentException instead of failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NOTICE_ID:
      return isSetNoticeId();
    case CREATOR:
      return isSetCreator();
    case CONTENT:
      return isSetContent();
    case CLASS_INFOS:
      return isSetClassInfos();
    case CREATE_TIME:
      return isSetCreateTime();
    case PHOTO_URLS:
      return isSetPhotoURLs();
    case STATE:
      return isSetState();
    case INSTEAD_USER_ID:
      return isSetInsteadUserId();
    case CONFIRM_FINISHED_COUNT:
      return isSetConfirmFinishedCount();
    case TOTAL_STUDENT_COUNT:
      return isSetTotalStudentCount();
    case ATTACHMENT_LIST:
      return isSetAttachmentList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Delegates to the typed overload for any NoticeFeed, subclasses included.
    if (that instanceof NoticeFeed)
      return this.equals((NoticeFeed)that);
    return false;
  }

  public boolean equals(NoticeFeed that) {
    if (that == null)
      return false;

    // noticeId and createTime are treated as always present, so they are compared by value even
    // when their isset bits are clear. Two records that differ only in those bits are equal, while
    // compareTo, which checks the bits, may order them apart.
    boolean this_present_noticeId = true;
    boolean that_present_noticeId = true;
    if (this_present_noticeId || that_present_noticeId) {
      if (!(this_present_noticeId && that_present_noticeId))
        return false;
      if (this.noticeId != that.noticeId)
        return false;
    }

    // For the other fields, one side set and the other unset means unequal, and both unset counts
    // as a match for that field.
    boolean this_present_creator = true && this.isSetCreator();
    boolean that_present_creator = true && that.isSetCreator();
    if (this_present_creator || that_present_creator) {
      if (!(this_present_creator && that_present_creator))
        return false;
      if (!this.creator.equals(that.creator))
        return false;
    }

    boolean this_present_content = true && this.isSetContent();
    boolean that_present_content = true && that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    boolean this_present_classInfos = true && this.isSetClassInfos();
    boolean that_present_classInfos = true && that.isSetClassInfos();
    if (this_present_classInfos || that_present_classInfos) {
      if (!(this_present_classInfos && that_present_classInfos))
        return false;
      // List equality is element by element in order, so the same classes in a different order
      // make two records unequal.
      if (!this.classInfos.equals(that.classInfos))
        return false;
    }

    boolean this_present_createTime = true;
    boolean that_present_createTime = true;
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (this.createTime != that.createTime)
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

    boolean this_present_state = true && this.isSetState();
    boolean that_present_state = true && that.isSetState();
    if (this_present_state || that_present_state) {
      if (!(this_present_state && that_present_state))
        return false;
      if (!this.state.equals(that.state))
        return false;
    }

    boolean this_present_insteadUserId = true && this.isSetInsteadUserId();
    boolean that_present_insteadUserId = true && that.isSetInsteadUserId();
    if (this_present_insteadUserId || that_present_insteadUserId) {
      if (!(this_present_insteadUserId && that_present_insteadUserId))
        return false;
      if (this.insteadUserId != that.insteadUserId)
        return false;
    }

    boolean this_present_confirmFinishedCount = true && this.isSetConfirmFinishedCount();
    boolean that_present_confirmFinishedCount = true && that.isSetConfirmFinishedCount();
    if (this_present_confirmFinishedCount || that_present_confirmFinishedCount) {
      if (!(this_present_confirmFinishedCount && that_present_confirmFinishedCount))
        return false;
      if (this.confirmFinishedCount != that.confirmFinishedCount)
        return false;
    }

    boolean this_present_totalStudentCount = true && this.isSetTotalStudentCount();
    boolean that_present_totalStudentCount = true && that.isSetTotalStudentCount();
    if (this_present_totalStudentCount || that_present_totalStudentCount) {
      if (!(this_present_totalStudentCount && that_present_totalStudentCount))
        return false;
      if (this.totalStudentCount != that.totalStudentCount)
        return false;
    }

    boolean this_present_attachmentList = true && this.isSetAttachmentList();
    boolean that_present_attachmentList = true && that.isSetAttachmentList();
    if (this_present_attachmentList || that_present_attachmentList) {
      if (!(this_present_attachmentList && that_present_attachmentList))
        return false;
      if (!this.attachmentList.equals(that.attachmentList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flags, each followed by its value when present, mirroring equals.
    // noticeId and createTime always contribute, other fields only when set, so equal records give
    // equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_noticeId = true;
    list.add(present_noticeId);
    if (present_noticeId)
      list.add(noticeId);

    boolean present_creator = true && (isSetCreator());
    list.add(present_creator);
    if (present_creator)
      list.add(creator);

    boolean present_content = true && (isSetContent());
    list.add(present_content);
    if (present_content)
      list.add(content);

    boolean present_classInfos = true && (isSetClassInfos());
    list.add(present_classInfos);
    if (present_classInfos)
      list.add(classInfos);

    boolean present_createTime = true;
    list.add(present_createTime);
    if (present_createTime)
      list.add(createTime);

    boolean present_photoURLs = true && (isSetPhotoURLs());
    list.add(present_photoURLs);
    if (present_photoURLs)
      list.add(photoURLs);

    boolean present_state = true && (isSetState());
    list.add(present_state);
    // Hashing the enum's numeric value instead of the constant keeps this part of the hash the
    // same across JVM runs, since Enum.hashCode is identity-based.
    if (present_state)
      list.add(state.getValue());

    boolean present_insteadUserId = true && (isSetInsteadUserId());
    list.add(present_insteadUserId);
    if (present_insteadUserId)
      list.add(insteadUserId);

    boolean present_confirmFinishedCount = true && (isSetConfirmFinishedCount());
    list.add(present_confirmFinishedCount);
    if (present_confirmFinishedCount)
      list.add(confirmFinishedCount);

    boolean present_totalStudentCount = true && (isSetTotalStudentCount());
    list.add(present_totalStudentCount);
    if (present_totalStudentCount)
      list.add(totalStudentCount);

    boolean present_attachmentList = true && (isSetAttachmentList());
    list.add(present_attachmentList);
    if (present_attachmentList)
      list.add(attachmentList);

    return list.hashCode();
  }

  @Override
  public int compareTo(NoticeFeed other) {
    // Instances of different runtime classes are ordered by class name, so the field-by-field
    // comparison only runs for same-class pairs.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each one, unset sorts before set (false before true),
    // values are compared only when both are set, and the first difference decides. Example: with
    // equal noticeIds, this lacking creator and other having one gives a negative result.
    lastComparison = Boolean.valueOf(isSetNoticeId()).compareTo(other.isSetNoticeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNoticeId()) {
      lastComparison = TBaseHelper.compareTo(this.noticeId, other.noticeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreator()).compareTo(other.isSetCreator());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreator()) {
      lastComparison = TBaseHelper.compareTo(this.creator, other.creator);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetClassInfos()).compareTo(other.isSetClassInfos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassInfos()) {
      lastComparison = TBaseHelper.compareTo(this.classInfos, other.classInfos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhotoURLs()).compareTo(other.isSetPhotoURLs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhotoURLs()) {
      lastComparison = TBaseHelper.compareTo(this.photoURLs, other.photoURLs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetState()).compareTo(other.isSetState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetState()) {
      // Enum values compare through Comparable, which follows declaration order, not the integer
      // written on the wire.
      lastComparison = TBaseHelper.compareTo(this.state, other.state);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInsteadUserId()).compareTo(other.isSetInsteadUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInsteadUserId()) {
      lastComparison = TBaseHelper.compareTo(this.insteadUserId, other.insteadUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConfirmFinishedCount()).compareTo(other.isSetConfirmFinishedCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfirmFinishedCount()) {
      lastComparison = TBaseHelper.compareTo(this.confirmFinishedCount, other.confirmFinishedCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalStudentCount()).compareTo(other.isSetTotalStudentCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalStudentCount()) {
      lastComparison = TBaseHelper.compareTo(this.totalStudentCount, other.totalStudentCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttachmentList()).compareTo(other.isSetAttachmentList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttachmentList()) {
      lastComparison = TBaseHelper.compareTo(this.attachmentList, other.attachmentList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public NoticeFeedField fieldForId(int fieldId) {
    // Lets generic TBase code turn a wire field id into a constant; unknown ids give null.
    return NoticeFeedField.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class: a tuple protocol selects the tuple codec,
    // field-tagged protocols the standard one. The factory creates a fresh codec for each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // Same dispatch as read. Only the standard codec calls validate before writing; the tuple
    // codec writes without checking.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Required fields are printed even when unset, with null references shown as "null"; optional
    // fields appear only when set, and the first flag supplies each ", " separator. Example: a
    // fresh record given only setNoticeId(5) prints NoticeFeed(noticeId:5, creator:null,
    // content:null, classInfos:null, createTime:0).
    StringBuilder sb = new StringBuilder("NoticeFeed(");
    boolean first = true;

    sb.append("noticeId:");
    sb.append(this.noticeId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("creator:");
    if (this.creator == null) {
      sb.append("null");
    } else {
      sb.append(this.creator);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("content:");
    if (this.content == null) {
      sb.append("null");
    } else {
      sb.append(this.content);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("classInfos:");
    if (this.classInfos == null) {
      sb.append("null");
    } else {
      sb.append(this.classInfos);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("createTime:");
    sb.append(this.createTime);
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
    if (isSetState()) {
      if (!first) sb.append(", ");
      sb.append("state:");
      if (this.state == null) {
        sb.append("null");
      } else {
        sb.append(this.state);
      }
      first = false;
    }
    if (isSetInsteadUserId()) {
      if (!first) sb.append(", ");
      sb.append("insteadUserId:");
      sb.append(this.insteadUserId);
      first = false;
    }
    if (isSetConfirmFinishedCount()) {
      if (!first) sb.append(", ");
      sb.append("confirmFinishedCount:");
      sb.append(this.confirmFinishedCount);
      first = false;
    }
    if (isSetTotalStudentCount()) {
      if (!first) sb.append(", ");
      sb.append("totalStudentCount:");
      sb.append(this.totalStudentCount);
      first = false;
    }
    if (isSetAttachmentList()) {
      if (!first) sb.append(", ");
      sb.append("attachmentList:");
      if (this.attachmentList == null) {
        sb.append("null");
      } else {
        sb.append(this.attachmentList);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the three reference-typed required fields. noticeId and createTime cannot be
   * checked here because 0 is a valid value, so the standard reader tests their isset bits
   * instead. Runs before every standard write and after every standard read.
   */
  public void validate() throws TException {
    if (creator == null) {
      throw new TProtocolException("Required field 'creator' was not present! Struct: " + toString());
    }
    if (content == null) {
      throw new TProtocolException("Required field 'content' was not present! Struct: " + toString());
    }
    if (classInfos == null) {
      throw new TProtocolException("Required field 'classInfos' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (creator != null) {
      // Recurses into the nested creator so its own required fields are enforced; ClassInfo and
      // Attachment elements are not validated from here.
      creator.validate();
    }
  }

  /**
   * Java serialization stores the record as compact-protocol bytes instead of default field
   * serialization. TException is wrapped because writeObject may only throw IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Clears the set flags first so that only fields present in the stream count as set. The
      // compact protocol uses the standard codec, so a stream lacking noticeId or createTime fails
      // here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new standard codec each time read or write dispatches here.
   */
  private static class NoticeFeedStandardSchemeFactory implements SchemeFactory {
    @Override
    public NoticeFeedStandardScheme getScheme() {
      return new NoticeFeedStandardScheme();
    }
  }

  /**
   * Tagged codec used by field-id protocols, including the compact stream used for Java
   * serialization.
   */
  private static class NoticeFeedStandardScheme extends StandardScheme<NoticeFeed> {

    @Override
    public void read(TProtocol iprot, NoticeFeed struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // NOTICE_ID
            if (schemeField.type == TType.I64) {
              struct.noticeId = iprot.readI64();
              struct.setNoticeIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CREATOR
            if (schemeField.type == TType.STRUCT) {
              // A fresh UserInfo is read in place, so a creator field repeated in the stream
              // replaces the earlier one.
              struct.creator = new UserInfo();
              struct.creator.read(iprot);
              struct.setCreatorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CONTENT
            if (schemeField.type == TType.STRING) {
              struct.content = iprot.readString();
              struct.setContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CLASS_INFOS
            if (schemeField.type == TType.LIST) {
              {
                // The declared size presizes the list and bounds the loop, and each element is
                // read as a ClassInfo struct. A repeated field 4 replaces the earlier list instead
                // of appending to it.
                TList list = iprot.readListBegin();
                struct.classInfos = new ArrayList<ClassInfo>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  ClassInfo elem;
                  elem = new ClassInfo();
                  elem.read(iprot);
                  struct.classInfos.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setClassInfosIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CREATE_TIME
            if (schemeField.type == TType.I64) {
              struct.createTime = iprot.readI64();
              struct.setCreateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PHOTO_URLS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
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
          case 7: // STATE
            if (schemeField.type == TType.I32) {
              // The raw integer is mapped through ConfirmStatus.findByValue. If that yields null,
              // state stays null and counts as unset, because setStateIsSet(true) assigns nothing.
              struct.state = ConfirmStatus.findByValue(iprot.readI32());
              struct.setStateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // INSTEAD_USER_ID
            if (schemeField.type == TType.I64) {
              struct.insteadUserId = iprot.readI64();
              struct.setInsteadUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CONFIRM_FINISHED_COUNT
            if (schemeField.type == TType.I32) {
              struct.confirmFinishedCount = iprot.readI32();
              struct.setConfirmFinishedCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // TOTAL_STUDENT_COUNT
            if (schemeField.type == TType.I32) {
              struct.totalStudentCount = iprot.readI32();
              struct.setTotalStudentCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ATTACHMENT_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.attachmentList = new ArrayList<Attachment>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  Attachment elem;
                  elem = new Attachment();
                  elem.read(iprot);
                  struct.attachmentList.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setAttachmentListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs after every field, skipped ones included, to keep the protocol's field framing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetNoticeId()) {
        throw new TProtocolException("Required field 'noticeId' was not found in serialized data! Struct: " + toString());
      }
      // Example: a stream carrying ids 1 to 4 but not 5 has loaded every other field, yet fails
      // here because bit 1 was never set.
      if (!struct.isSetCreateTime()) {
        throw new TProtocolException("Required field 'createTime' was not found in serialized data! Struct: " + toString());
      }
      // Runs after the primitive checks to cover the reference fields and the nested creator. A
      // failure leaves struct holding whatever was read.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, NoticeFeed struct) throws TException {
      // Validation precedes writeStructBegin, so a record missing creator, content or classInfos
      // throws before any bytes are emitted.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // noticeId and createTime are written unconditionally, even when their isset bits are clear.
      oprot.writeFieldBegin(NOTICE_ID_FIELD_DESC);
      oprot.writeI64(struct.noticeId);
      oprot.writeFieldEnd();
      if (struct.creator != null) {
        oprot.writeFieldBegin(CREATOR_FIELD_DESC);
        struct.creator.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.content != null) {
        oprot.writeFieldBegin(CONTENT_FIELD_DESC);
        oprot.writeString(struct.content);
        oprot.writeFieldEnd();
      }
      if (struct.classInfos != null) {
        oprot.writeFieldBegin(CLASS_INFOS_FIELD_DESC);
        {
          // The list header records element type STRUCT and the count, and each ClassInfo then
          // writes itself.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.classInfos.size()));
          for (ClassInfo info : struct.classInfos)
          {
            info.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
      oprot.writeI64(struct.createTime);
      oprot.writeFieldEnd();
      if (struct.photoURLs != null) {
        if (struct.isSetPhotoURLs()) {
          oprot.writeFieldBegin(PHOTO_URLS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRING, struct.photoURLs.size()));
            for (String url : struct.photoURLs)
            {
              oprot.writeString(url);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.state != null) {
        if (struct.isSetState()) {
          oprot.writeFieldBegin(STATE_FIELD_DESC);
          // The enum travels as its integer value, which the reader maps back with findByValue.
          oprot.writeI32(struct.state.getValue());
          oprot.writeFieldEnd();
        }
      }
      // Primitive optionals depend only on their isset bit, so a value assigned straight to the
      // public field without its setter is left out.
      if (struct.isSetInsteadUserId()) {
        oprot.writeFieldBegin(INSTEAD_USER_ID_FIELD_DESC);
        oprot.writeI64(struct.insteadUserId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetConfirmFinishedCount()) {
        oprot.writeFieldBegin(CONFIRM_FINISHED_COUNT_FIELD_DESC);
        oprot.writeI32(struct.confirmFinishedCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTotalStudentCount()) {
        oprot.writeFieldBegin(TOTAL_STUDENT_COUNT_FIELD_DESC);
        oprot.writeI32(struct.totalStudentCount);
        oprot.writeFieldEnd();
      }
      if (struct.attachmentList != null) {
        if (struct.isSetAttachmentList()) {
          oprot.writeFieldBegin(ATTACHMENT_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.attachmentList.size()));
            for (Attachment attachment : struct.attachmentList)
            {
              attachment.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the reader's loop; without it the reader would run on into whatever
      // data follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple codec each time read or write dispatches here.
   */
  private static class NoticeFeedTupleSchemeFactory implements SchemeFactory {
    @Override
    public NoticeFeedTupleScheme getScheme() {
      return new NoticeFeedTupleScheme();
    }
  }

  /**
   * Writes values without ids or types, so reader and writer must agree exactly on field order and
   * the optional bit layout. Adding a field means changing both methods together.
   */
  private static class NoticeFeedTupleScheme extends TupleScheme<NoticeFeed> {

    @Override
    public void write(TProtocol prot, NoticeFeed struct) throws TException {
      // The cast needs a TTupleProtocol, which is the protocol the scheme map routes here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Required fields go first, in id order, with no presence marks and no validate call; the
      // reader assumes all five are present.
      oprot.writeI64(struct.noticeId);
      struct.creator.write(oprot);
      oprot.writeString(struct.content);
      {
        // Lists are written as a bare i32 count followed by the elements, with the element type
        // implied by the field.
        oprot.writeI32(struct.classInfos.size());
        for (ClassInfo info : struct.classInfos)
        {
          info.write(oprot);
        }
      }
      oprot.writeI64(struct.createTime);
      // One bit per optional field, in id order, bits 0 to 5. Example: with photoURLs and
      // totalStudentCount set, bits 0 and 4 are on, and the reader then expects a photo list and
      // one i32 after the mask, in that order.
      BitSet optionals = new BitSet();
      if (struct.isSetPhotoURLs()) {
        optionals.set(0);
      }
      if (struct.isSetState()) {
        optionals.set(1);
      }
      if (struct.isSetInsteadUserId()) {
        optionals.set(2);
      }
      if (struct.isSetConfirmFinishedCount()) {
        optionals.set(3);
      }
      if (struct.isSetTotalStudentCount()) {
        optionals.set(4);
      }
      if (struct.isSetAttachmentList()) {
        optionals.set(5);
      }
      // The width 6 must match the reader's readBitSet(6) and the number of optional fields.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the mask bits.
      if (struct.isSetPhotoURLs()) {
        {
          oprot.writeI32(struct.photoURLs.size());
          for (String url : struct.photoURLs)
          {
            oprot.writeString(url);
          }
        }
      }
      if (struct.isSetState()) {
        oprot.writeI32(struct.state.getValue());
      }
      if (struct.isSetInsteadUserId()) {
        oprot.writeI64(struct.insteadUserId);
      }
      if (struct.isSetConfirmFinishedCount()) {
        oprot.writeI32(struct.confirmFinishedCount);
      }
      if (struct.isSetTotalStudentCount()) {
        oprot.writeI32(struct.totalStudentCount);
      }
      if (struct.isSetAttachmentList()) {
        {
          oprot.writeI32(struct.attachmentList.size());
          for (Attachment attachment : struct.attachmentList)
          {
            attachment.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, NoticeFeed struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads in exactly the writer's order and marks every required field set, so the record
      // looks fully populated to isSet and compareTo; this reader does not call validate.
      struct.noticeId = iprot.readI64();
      struct.setNoticeIdIsSet(true);
      struct.creator = new UserInfo();
      struct.creator.read(iprot);
      struct.setCreatorIsSet(true);
      struct.content = iprot.readString();
      struct.setContentIsSet(true);
      {
        // The TList is built from the bare count only to carry the size; the element type is fixed
        // here, not read from the stream.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.classInfos = new ArrayList<ClassInfo>(list.size);
        for (int i = 0; i < list.size; ++i)
        {
          ClassInfo elem;
          elem = new ClassInfo();
          elem.read(iprot);
          struct.classInfos.add(elem);
        }
      }
      struct.setClassInfosIsSet(true);
      struct.createTime = iprot.readI64();
      struct.setCreateTimeIsSet(true);
      // Bits 0 to 5 select which optional values follow, in the order they were written.
      BitSet incoming = iprot.readBitSet(6);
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
        // An unknown enum value behaves as in the standard reader: a null from findByValue leaves
        // state unset.
        struct.state = ConfirmStatus.findByValue(iprot.readI32());
        struct.setStateIsSet(true);
      }
      if (incoming.get(2)) {
        struct.insteadUserId = iprot.readI64();
        struct.setInsteadUserIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.confirmFinishedCount = iprot.readI32();
        struct.setConfirmFinishedCountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.totalStudentCount = iprot.readI32();
        struct.setTotalStudentCountIsSet(true);
      }
      if (incoming.get(5)) {
        {
          // Uses the same count-then-elements layout as classInfos, each element read as an
          // Attachment struct.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.attachmentList = new ArrayList<Attachment>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            Attachment elem;
            elem = new Attachment();
            elem.read(iprot);
            struct.attachmentList.add(elem);
          }
        }
        struct.setAttachmentListIsSet(true);
      }
    }
  }

}
