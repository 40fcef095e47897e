/*
 * Defines a serializable Thrift struct for one homework record with twelve numbered fields: six
 * required (id, creator, type, content, class list, creation time) and six optional. Object fields
 * count as present when non-null. The four primitive fields record presence in one shared bit
 * byte, which setters, unsetters, the copy constructor, equality, ordering and both wire schemes
 * all consult. Reading and writing go through read/write, which pick the standard (tagged field)
 * or tuple (positional) scheme from the protocol. Java serialization is routed through the same
 * Thrift encoding using the compact protocol.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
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
 * Implements TBase so Thrift protocols and helpers can treat it generically through the
 * HomeworkField enum; Comparable and equals both walk the fields in id order 1 to 12.
 */
@SuppressWarnings("all") public class Homework implements Serializable, Cloneable, Comparable<Homework>, TBase<Homework, Homework.HomeworkField> {
  /**
   * Struct name handed to writeStructBegin by the standard scheme; the tuple scheme writes no
   * struct header at all.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Homework");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the standard scheme
   * writes these ids and its reader dispatches on them, so changing an id or type breaks exchange
   * with peers that use the old numbering.
   */
  private static final TField HOMEWORK_ID_FIELD_DESC = new TField("homeworkId", TType.I64, (short)1);
  private static final TField CREATOR_FIELD_DESC = new TField("creator", TType.STRUCT, (short)2);
  /**
   * The enum-typed field travels as a plain I32 on the wire, carrying the enum's integer value;
   * the STATE descriptor below does the same.
   */
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)3);
  private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)4);
  private static final TField CLASS_INFOS_FIELD_DESC = new TField("classInfos", TType.LIST, (short)5);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.I64, (short)6);
  private static final TField PHOTO_URLS_FIELD_DESC = new TField("photoURLs", TType.LIST, (short)7);
  private static final TField STATE_FIELD_DESC = new TField("state", TType.I32, (short)8);
  private static final TField INSTEAD_USER_ID_FIELD_DESC = new TField("insteadUserId", TType.I64, (short)9);
  private static final TField CONFIRM_FINISHED_COUNT_FIELD_DESC = new TField("confirmFinishedCount", TType.I32, (short)10);
  private static final TField TOTAL_STUDENT_COUNT_FIELD_DESC = new TField("totalStudentCount", TType.I32, (short)11);
  private static final TField ATTACHMENT_LIST_FIELD_DESC = new TField("attachmentList", TType.LIST, (short)12);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader/writer; read and
   * write look up the protocol's scheme here, so only the standard and tuple schemes are handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new HomeworkStandardSchemeFactory());
    schemes.put(TupleScheme.class, new HomeworkTupleSchemeFactory());
  }

  /**
   * Primitive required fields cannot be null, so their presence lives in __isset_bitfield; this
   * one uses bit 0.
   */
  public long homeworkId; // required
  /**
   * 作业创建者
   */
  public UserInfo creator; // required
  /**
   * 
   * @see Subject
   */
  public Subject type; // required
  /**
   * 作业内容
   */
  public String content; // required
  /**
   * 班级信息列表
   */
  public List<ClassInfo> classInfos; // required
  /**
   * 创建时间
   */
  public long createTime; // required
  /**
   * Optional object fields such as this list are absent when null; nothing else marks their
   * presence.
   */
  public List<String> photoURLs; // optional
  /**
   * 作业状态
   * 
   * @see ConfirmState
   */
  public ConfirmState state; // optional
  /**
   * Optional primitive whose presence is tracked by bit 2 of __isset_bitfield, so a stored 0 is
   * distinct from "not set".
   */
  public long insteadUserId; // optional
  /**
   * 已确认完成的数量
   */
  public int confirmFinishedCount; // optional
  /**
   * 该条作业下达的学生总数
   */
  public int totalStudentCount; // optional
  /**
   * Optional list of nested structs; deep copied element by element in the copy constructor.
   */
  public List<Attachment> attachmentList; // optional


  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum HomeworkField implements TFieldIdEnum {
    /**
     * Each constant pairs the field's numeric wire id with its name; the ids must match the TField
     * descriptors and the switch cases in findByThriftId and the standard reader.
     */
    HOMEWORK_ID((short)1, "homeworkId"),
    CREATOR((short)2, "creator"),
    /**
     * 
     * @see Subject
     */
    TYPE((short)3, "type"),
    /**
     * 作业内容
     */
    CONTENT((short)4, "content"),
    /**
     * 班级信息列表
     */
    CLASS_INFOS((short)5, "classInfos"),
    /**
     * 创建时间
     */
    CREATE_TIME((short)6, "createTime"),
    PHOTO_URLS((short)7, "photoURLs"),
    /**
     * 作业状态
     * 
     * @see ConfirmState
     */
    STATE((short)8, "state"),
    INSTEAD_USER_ID((short)9, "insteadUserId"),
    /**
     * 已确认完成的数量
     */
    CONFIRM_FINISHED_COUNT((short)10, "confirmFinishedCount"),
    /**
     * 该条作业下达的学生总数
     */
    TOTAL_STUDENT_COUNT((short)11, "totalStudentCount"),
    ATTACHMENT_LIST((short)12, "attachmentList");

    /**
     * Name-to-constant index built once when the enum class initializes, so findByName is a single
     * hash lookup.
     */
    private static final Map<String, HomeworkField> byName = new HashMap<String, HomeworkField>();

    static {
      // Walks every constant, so adding a constant automatically makes it findable by name.
      for (HomeworkField field : EnumSet.allOf(HomeworkField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static HomeworkField findByThriftId(int fieldId) {
      // Maps wire ids 1 to 12 to their constants; any other id, for example 13 sent by a newer
      // peer, yields null so callers can skip the field instead of failing.
      switch(fieldId) {
        case 1: // HOMEWORK_ID
          return HOMEWORK_ID;
        case 2: // CREATOR
          return CREATOR;
        case 3: // TYPE
          return TYPE;
        case 4: // CONTENT
          return CONTENT;
        case 5: // CLASS_INFOS
          return CLASS_INFOS;
        case 6: // CREATE_TIME
          return CREATE_TIME;
        case 7: // PHOTO_URLS
          return PHOTO_URLS;
        case 8: // STATE
          return STATE;
        case 9: // INSTEAD_USER_ID
          return INSTEAD_USER_ID;
        case 10: // CONFIRM_FINISHED_COUNT
          return CONFIRM_FINISHED_COUNT;
        case 11: // TOTAL_STUDENT_COUNT
          return TOTAL_STUDENT_COUNT;
        case 12: // ATTACHMENT_LIST
          return ATTACHMENT_LIST;
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static HomeworkField findByThriftIdOrThrow(int fieldId) {
      HomeworkField fields = findByThriftId(fieldId);
      // Turns the null from findByThriftId into an exception naming the bad id, e.g. id 0 gives
      // "Field 0 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static HomeworkField findByName(String name) {
      return byName.get(name);
    }

    /**
     * Immutable per-constant data returned through the TFieldIdEnum accessors.
     */
    private final short thriftFieldId;
    private final String fieldName;

    HomeworkField(short thriftFieldId, String fieldName) {
      this.thriftFieldId = thriftFieldId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftFieldId;
    }

    @Override
    public String getFieldName() {
      return fieldName;
    }
  }

  // isset id assignments
  private static final int __HOMEWORKID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: homeworkId is bit 0 (value 1), createTime bit 1 (value
   * 2), insteadUserId bit 2 (4), confirmFinishedCount bit 3 (8) and totalStudentCount bit 4 (16).
   */
  private static final int __CREATETIME_ISSET_ID = 1;
  private static final int __INSTEADUSERID_ISSET_ID = 2;
  private static final int __CONFIRMFINISHEDCOUNT_ISSET_ID = 3;
  private static final int __TOTALSTUDENTCOUNT_ISSET_ID = 4;
  /**
   * Presence flags for the five primitive fields; their bit values add up to at most 31, which
   * fits in a byte. For example, after the six-argument constructor the byte is 1 + 2 = 3.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the six optional fields in the same order as tuple-scheme bits 0 to 5.
   */
  private static final HomeworkField[] optionals = {HomeworkField.PHOTO_URLS,HomeworkField.STATE,HomeworkField.INSTEAD_USER_ID,HomeworkField.CONFIRM_FINISHED_COUNT,HomeworkField.TOTAL_STUDENT_COUNT,HomeworkField.ATTACHMENT_LIST};
  /**
   * Per-field name, requirement level and value type, wrapped as unmodifiable so shared readers
   * cannot change it; an EnumMap keeps entries in field-id order.
   */
  public static final Map<HomeworkField, FieldMetaData> metaDataMap = Collections.unmodifiableMap(new EnumMap<HomeworkField, FieldMetaData>(HomeworkField.class) {{
    put(HomeworkField.HOMEWORK_ID, new FieldMetaData("homeworkId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    put(HomeworkField.CREATOR, new FieldMetaData("creator", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, UserInfo.class)));
    // Declared as ENUM in the metadata even though the schemes encode the value as I32.
    put(HomeworkField.TYPE, new FieldMetaData("type", TFieldRequirementType.REQUIRED, 
        new EnumMetaData(TType.ENUM, Subject.class)));
    put(HomeworkField.CONTENT, new FieldMetaData("content", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    put(HomeworkField.CLASS_INFOS, new FieldMetaData("classInfos", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ClassInfo.class))));
    put(HomeworkField.CREATE_TIME, new FieldMetaData("createTime", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    put(HomeworkField.PHOTO_URLS, new FieldMetaData("photoURLs", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    put(HomeworkField.STATE, new FieldMetaData("state", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, ConfirmState.class)));
    put(HomeworkField.INSTEAD_USER_ID, new FieldMetaData("insteadUserId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    put(HomeworkField.CONFIRM_FINISHED_COUNT, new FieldMetaData("confirmFinishedCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    put(HomeworkField.TOTAL_STUDENT_COUNT, new FieldMetaData("totalStudentCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    put(HomeworkField.ATTACHMENT_LIST, new FieldMetaData("attachmentList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Attachment.class))));
  }});

  static {
    // Registers this struct's metadata with Thrift's global registry when the class first loads,
    // so generic tools can look it up by class.
    FieldMetaData.addStructMetaDataMap(Homework.class, metaDataMap);
  }

  /**
   * Leaves every object field null and every presence bit clear, so nothing counts as set until
   * assigned.
   */
  public Homework() {
  }

  /**
   * Takes all six required fields; the two primitives get their presence bits set here, while the
   * object arguments count as set only if they are non-null.
   */
  public Homework(
    long homeworkId,
    UserInfo creator,
    Subject type,
    String content,
    List<ClassInfo> classInfos,
    long createTime)
  {
    this();
    this.homeworkId = homeworkId;
    // Without this call homeworkId would stay "unset" and the standard reader's required-field
    // check and compareTo would treat it as missing.
    setHomeworkIdIsSet(true);
    this.creator = creator;
    this.type = type;
    this.content = content;
    this.classInfos = classInfos;
    this.createTime = createTime;
    setCreateTimeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Homework(Homework other) {
    // Copies the presence byte first so the primitive fields copied below keep the same set or
    // unset state as the source.
    __isset_bitfield = other.__isset_bitfield;
    this.homeworkId = other.homeworkId;
    if (other.isSetCreator()) {
      // Nested structs are copied through their own copy constructors, so later changes to the
      // source's creator do not reach this copy.
      this.creator = new UserInfo(other.creator);
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetContent()) {
      this.content = other.content;
    }
    if (other.isSetClassInfos()) {
      List<ClassInfo> copiedClassInfos = new ArrayList<ClassInfo>(other.classInfos.size());
      for (ClassInfo other_element : other.classInfos) {
        copiedClassInfos.add(new ClassInfo(other_element));
      }
      this.classInfos = copiedClassInfos;
    }
    this.createTime = other.createTime;
    if (other.isSetPhotoURLs()) {
      // Strings are immutable, so a new list holding the same elements is enough for independence;
      // struct lists are copied element by element instead.
      List<String> copiedPhotoURLs = new ArrayList<String>(other.photoURLs);
      this.photoURLs = copiedPhotoURLs;
    }
    if (other.isSetState()) {
      this.state = other.state;
    }
    // Primitives are copied whether or not they are set; their presence already came across with
    // the bit byte.
    this.insteadUserId = other.insteadUserId;
    this.confirmFinishedCount = other.confirmFinishedCount;
    this.totalStudentCount = other.totalStudentCount;
    if (other.isSetAttachmentList()) {
      List<Attachment> copiedAttachmentList = new ArrayList<Attachment>(other.attachmentList.size());
      for (Attachment other_element : other.attachmentList) {
        copiedAttachmentList.add(new Attachment(other_element));
      }
      this.attachmentList = copiedAttachmentList;
    }
  }

  /**
   * Same as the copy constructor; the result shares no mutable list or nested struct with this
   * one.
   */
  public Homework deepCopy() {
    return new Homework(this);
  }

  @Override
  public void clear() {
    // Clears each presence bit as well as zeroing the value, so a cleared struct fails the
    // required checks in the standard reader until homeworkId and createTime are assigned again.
    setHomeworkIdIsSet(false);
    this.homeworkId = 0;
    this.creator = null;
    this.type = null;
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

  public long getHomeworkId() {
    return this.homeworkId;
  }

  /**
   * Setters return this so calls can be chained, e.g. new
   * Homework().setHomeworkId(7).setCreateTime(100) leaves the bit byte at 3.
   */
  public Homework setHomeworkId(long homeworkId) {
    this.homeworkId = homeworkId;
    setHomeworkIdIsSet(true);
    return this;
  }

  public void unsetHomeworkId() {
    // Only clears the flag; the stored number stays as it was, but the field now counts as absent
    // for compareTo, toString and the required-field check in the standard reader.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOMEWORKID_ISSET_ID);
  }

  /** Returns true if field homeworkId is set (has been assigned a value) and false otherwise */
  public boolean isSetHomeworkId() {
    return EncodingUtils.testBit(__isset_bitfield, __HOMEWORKID_ISSET_ID);
  }

  public void setHomeworkIdIsSet(boolean value) {
    // Sets or clears bit 0 without touching the other flags in the shared byte.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOMEWORKID_ISSET_ID, value);
  }

  /**
   * 作业创建者
   */
  public UserInfo getCreator() {
    return this.creator;
  }

  /**
   * 作业创建者
   */
  public Homework setCreator(UserInfo creator) {
    this.creator = creator;
    return this;
  }

  public void unsetCreator() {
    this.creator = null;
  }

  /** Returns true if field creator is set (has been assigned a value) and false otherwise */
  public boolean isSetCreator() {
    // Object fields use null as their only presence marker, so setting creator to null unsets it.
    return this.creator != null;
  }

  /**
   * Passing true does nothing because presence follows the reference; only false has an effect,
   * and it drops the value.
   */
  public void setCreatorIsSet(boolean value) {
    if (!value) {
      this.creator = null;
    }
  }

  /**
   * 
   * @see Subject
   */
  public Subject getType() {
    return this.type;
  }

  /**
   * 
   * @see Subject
   */
  public Homework setType(Subject type) {
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  /**
   * 作业内容
   */
  public String getContent() {
    return this.content;
  }

  /**
   * 作业内容
   */
  public Homework setContent(String content) {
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

  /**
   * Returns 0 for both a null list and an empty one, so it cannot tell absent from empty.
   */
  public int getClassInfosSize() {
    return (this.classInfos == null) ? 0 : this.classInfos.size();
  }

  public java.util.Iterator<ClassInfo> getClassInfosIterator() {
    // Returns null rather than an empty iterator when the list is absent, so callers must check
    // before iterating.
    return (this.classInfos == null) ? null : this.classInfos.iterator();
  }

  /**
   * Creates the list on first add, so adding an element also makes the field count as set.
   */
  public void addToClassInfos(ClassInfo elem) {
    if (this.classInfos == null) {
      this.classInfos = new ArrayList<ClassInfo>();
    }
    this.classInfos.add(elem);
  }

  /**
   * 班级信息列表
   */
  public List<ClassInfo> getClassInfos() {
    // Returns the live list, not a copy; changes made through it change this struct.
    return this.classInfos;
  }

  /**
   * 班级信息列表
   */
  public Homework setClassInfos(List<ClassInfo> classInfos) {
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

  /**
   * 创建时间
   */
  public long getCreateTime() {
    return this.createTime;
  }

  /**
   * 创建时间
   */
  public Homework setCreateTime(long createTime) {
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

  public int getPhotoURLsSize() {
    return (this.photoURLs == null) ? 0 : this.photoURLs.size();
  }

  public java.util.Iterator<String> getPhotoURLsIterator() {
    return (this.photoURLs == null) ? null : this.photoURLs.iterator();
  }

  public void addToPhotoURLs(String elem) {
    if (this.photoURLs == null) {
      this.photoURLs = new ArrayList<String>();
    }
    this.photoURLs.add(elem);
  }

  public List<String> getPhotoURLs() {
    return this.photoURLs;
  }

  public Homework setPhotoURLs(List<String> photoURLs) {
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
   * 作业状态
   * 
   * @see ConfirmState
   */
  public ConfirmState getState() {
    return this.state;
  }

  /**
   * 作业状态
   * 
   * @see ConfirmState
   */
  public Homework setState(ConfirmState state) {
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

  public Homework setInsteadUserId(long insteadUserId) {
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

  /**
   * 已确认完成的数量
   */
  public int getConfirmFinishedCount() {
    return this.confirmFinishedCount;
  }

  /**
   * 已确认完成的数量
   */
  public Homework setConfirmFinishedCount(int confirmFinishedCount) {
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

  /**
   * 该条作业下达的学生总数
   */
  public int getTotalStudentCount() {
    return this.totalStudentCount;
  }

  /**
   * 该条作业下达的学生总数
   */
  public Homework setTotalStudentCount(int totalStudentCount) {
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

  public java.util.Iterator<Attachment> getAttachmentListIterator() {
    return (this.attachmentList == null) ? null : this.attachmentList.iterator();
  }

  public void addToAttachmentList(Attachment elem) {
    if (this.attachmentList == null) {
      this.attachmentList = new ArrayList<Attachment>();
    }
    this.attachmentList.add(elem);
  }

  public List<Attachment> getAttachmentList() {
    return this.attachmentList;
  }

  public Homework setAttachmentList(List<Attachment> attachmentList) {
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

  /**
   * Generic setter keyed by field: null unsets the field, otherwise the value is cast to the
   * field's type, so a wrong type such as an Integer for HOMEWORK_ID throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(HomeworkField field, Object value) {
    switch (field) {
    case HOMEWORK_ID:
      if (value == null) {
        unsetHomeworkId();
      } else {
        // Unboxes through the setter, which also sets the presence bit, so generic and typed
        // assignment behave the same.
        setHomeworkId((Long)value);
      }
      break;

    case CREATOR:
      if (value == null) {
        unsetCreator();
      } else {
        setCreator((UserInfo)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((Subject)value);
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
        setState((ConfirmState)value);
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

  public Object getFieldValue(HomeworkField field) {
    switch (field) {
    case HOMEWORK_ID:
      // Primitives are boxed whether or not they are set, so an unset homeworkId is returned as 0
      // rather than null.
      return Long.valueOf(getHomeworkId());

    case CREATOR:
      return getCreator();

    case TYPE:
      return getType();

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
    // Reached only if the switch has no case for the constant, which cannot happen with the twelve
    // constants shown; a null field fails earlier, when the switch reads it.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(HomeworkField field) {
    // Unlike getFieldValue, a null field is rejected with an explicit IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HOMEWORK_ID:
      return isSetHomeworkId();
    case CREATOR:
      return isSetCreator();
    case TYPE:
      return isSetType();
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
    // Any non-Homework argument, including null, is unequal; Homework arguments go to the typed
    // overload.
    if (that == null)
      return false;
    if (that instanceof Homework)
      return this.equals((Homework)that);
    return false;
  }

  public boolean equals(Homework that) {
    if (that == null)
      return false;

    // The two required primitives are treated as always present, so equality compares their values
    // even when their presence bits differ.
    boolean this_present_homeworkId = true;
    boolean that_present_homeworkId = true;
    if (this_present_homeworkId || that_present_homeworkId) {
      if (!(this_present_homeworkId && that_present_homeworkId))
        return false;
      if (this.homeworkId != that.homeworkId)
        return false;
    }

    // For each other field both sides must agree on presence; if both have it, the values must
    // also be equal, so one null and one non-null creator are unequal.
    boolean this_present_creator = true && this.isSetCreator();
    boolean that_present_creator = true && that.isSetCreator();
    if (this_present_creator || that_present_creator) {
      if (!(this_present_creator && that_present_creator))
        return false;
      if (!this.creator.equals(that.creator))
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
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
      if (!this.classInfos.equals(that.classInfos))
        return false;
    }

    // createTime follows the same rule as homeworkId: values are compared regardless of presence
    // bits.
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

    // Optional primitives compare presence bits first, so an unset 0 and a set 0 are unequal.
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
    // Builds a list of a presence flag followed, when present, by the value for each field in id
    // order, then hashes the whole list; autoboxing wraps the primitives.
    List<Object> list = new ArrayList<Object>();

    boolean present_homeworkId = true;
    list.add(present_homeworkId);
    if (present_homeworkId)
      list.add(homeworkId);

    boolean present_creator = true && (isSetCreator());
    list.add(present_creator);
    if (present_creator)
      list.add(creator);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    // Enum fields contribute their integer value rather than the constant itself.
    if (present_type)
      list.add(type.getValue());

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

    // Since the same presence-then-value pattern drives equals, two equal structs put the same
    // elements in the list and get the same hash.
    return list.hashCode();
  }

  @Override
  public int compareTo(Homework other) {
    // Guards against subclasses: different runtime classes are ordered by class name before any
    // field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct missing a field sorts before one that
    // has it; fields are checked in id order and the first difference decides.
    lastComparison = Boolean.valueOf(isSetHomeworkId()).compareTo(other.isSetHomeworkId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomeworkId()) {
      // Reached only when both sides have the field, since the presence comparison above has
      // already returned otherwise.
      lastComparison = TBaseHelper.compareTo(this.homeworkId, other.homeworkId);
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
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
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

  /**
   * Lets generic Thrift code turn a wire id into a field constant; unknown ids give null.
   */
  public HomeworkField fieldForId(int fieldId) {
    return HomeworkField.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class, so a tuple protocol gets the positional reader
    // and other protocols the tagged one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Mirrors read; which scheme writes decides whether validate runs first.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Output looks like Homework(homeworkId:5, creator:null, type:null, content:null,
    // classInfos:null, createTime:0), with optional fields appended only when set.
    StringBuilder sb = new StringBuilder("Homework(");
    boolean first = true;

    sb.append("homeworkId:");
    sb.append(this.homeworkId);
    // The first field is always written, so every later field gets a ", " separator.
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
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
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
    // Optional fields appear only when set, so an unset insteadUserId is left out entirely instead
    // of printing 0.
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
   * Checks only the four required object fields for null and then the nested creator; required
   * primitives are checked by the standard reader instead, because an unset long still holds a
   * value.
   */
  public void validate() throws TException {
    // check for required fields
    if (creator == null) {
      throw new TProtocolException("Required field 'creator' was not present! Struct: " + toString());
    }
    if (type == null) {
      throw new TProtocolException("Required field 'type' was not present! Struct: " + toString());
    }
    if (content == null) {
      throw new TProtocolException("Required field 'content' was not present! Struct: " + toString());
    }
    if (classInfos == null) {
      throw new TProtocolException("Required field 'classInfos' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (creator != null) {
      // Validates the nested struct as well, so a problem inside creator fails this struct's
      // validation too.
      creator.validate();
    }
  }

  /**
   * Java serialization hook: instead of the default field-by-field form, the struct is written
   * with Thrift's compact protocol over the object stream.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Wraps Thrift failures so callers of the serialization API see the IOException the hook is
      // declared to throw.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Java deserialization counterpart of writeObject; it reads the same compact encoding back
   * through the standard scheme.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // reset the isset flags before reading the serialized fields
      __isset_bitfield = 0;
      // Because the flags were reset just before, only the primitives actually found in the stream
      // are marked set, and the standard reader's required checks apply to them.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Creates a fresh scheme for each lookup; the scheme keeps no state between calls.
   */
  private static class HomeworkStandardSchemeFactory implements SchemeFactory {
    public HomeworkStandardScheme getScheme() {
      return new HomeworkStandardScheme();
    }
  }

  private static class HomeworkStandardScheme extends StandardScheme<Homework> {

    /**
     * Reads tagged fields until the STOP marker, in any order, then checks that required data is
     * present.
     */
    public void read(TProtocol iprot, Homework struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP marker ends the field list; without this break the loop would read past the
        // struct.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id rather than the name, because the tagged encoding
        // identifies fields by id.
        switch (schemeField.id) {
          case 1: // HOMEWORK_ID
            if (schemeField.type == TType.I64) {
              struct.homeworkId = iprot.readI64();
              struct.setHomeworkIdIsSet(true);
            } else { 
              // A known id with an unexpected wire type is skipped rather than misread, leaving
              // the field unset.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CREATOR
            if (schemeField.type == TType.STRUCT) {
              struct.creator = new UserInfo();
              struct.creator.read(iprot);
              struct.setCreatorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TYPE
            if (schemeField.type == TType.I32) {
              // The I32 from the wire is turned into the enum through Subject.findByValue.
              struct.type = Subject.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CONTENT
            if (schemeField.type == TType.STRING) {
              struct.content = iprot.readString();
              struct.setContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CLASS_INFOS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Pre-sizes the list with the element count from the list header, then reads each
                // nested struct in order.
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
          case 6: // CREATE_TIME
            if (schemeField.type == TType.I64) {
              struct.createTime = iprot.readI64();
              struct.setCreateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PHOTO_URLS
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
          case 8: // STATE
            if (schemeField.type == TType.I32) {
              struct.state = ConfirmState.findByValue(iprot.readI32());
              struct.setStateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // INSTEAD_USER_ID
            if (schemeField.type == TType.I64) {
              struct.insteadUserId = iprot.readI64();
              struct.setInsteadUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CONFIRM_FINISHED_COUNT
            if (schemeField.type == TType.I32) {
              struct.confirmFinishedCount = iprot.readI32();
              struct.setConfirmFinishedCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // TOTAL_STUDENT_COUNT
            if (schemeField.type == TType.I32) {
              struct.totalStudentCount = iprot.readI32();
              struct.setTotalStudentCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // ATTACHMENT_LIST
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
          // Unknown ids, for example from a peer with a newer field set, are skipped so the rest
          // of the struct can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next readFieldBegin; the protocol needs begin and end calls
        // to stay paired.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetHomeworkId()) {
        // Required primitives cannot be null-checked by validate, so their presence bits are
        // checked here; a payload without field 1 fails even if it has everything else.
        throw new TProtocolException("Required field 'homeworkId' was not found in serialized data! Struct: " + struct.toString());
      }
      if (!struct.isSetCreateTime()) {
        throw new TProtocolException("Required field 'createTime' was not found in serialized data! Struct: " + struct.toString());
      }
      // Runs after the primitive checks so all required fields, plus the nested creator, are
      // confirmed before read returns.
      struct.validate();
    }

    public void write(TProtocol oprot, Homework struct) throws TException {
      // Validates before writing anything, so a struct missing a required object field fails
      // without emitting a partial struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Required primitives are always written, whatever their presence bit says.
      oprot.writeFieldBegin(HOMEWORK_ID_FIELD_DESC);
      oprot.writeI64(struct.homeworkId);
      oprot.writeFieldEnd();
      // This null check cannot skip a required field here, because validate above has already
      // rejected a null creator.
      if (struct.creator != null) {
        oprot.writeFieldBegin(CREATOR_FIELD_DESC);
        struct.creator.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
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
          oprot.writeListBegin(new TList(TType.STRUCT, struct.classInfos.size()));
          for (ClassInfo elem : struct.classInfos)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
      oprot.writeI64(struct.createTime);
      oprot.writeFieldEnd();
      if (struct.photoURLs != null) {
        // The non-null check and isSet test agree for object fields; either way an absent optional
        // list writes no field at all.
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
      if (struct.state != null) {
        if (struct.isSetState()) {
          oprot.writeFieldBegin(STATE_FIELD_DESC);
          oprot.writeI32(struct.state.getValue());
          oprot.writeFieldEnd();
        }
      }
      // Optional primitives are written only when their bit is set, so a peer never receives a 0
      // that was never assigned.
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
            for (Attachment elem : struct.attachmentList)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the standard reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class HomeworkTupleSchemeFactory implements SchemeFactory {
    public HomeworkTupleScheme getScheme() {
      return new HomeworkTupleScheme();
    }
  }

  /**
   * Positional encoding with no field ids or types: required fields in a fixed order, then a
   * six-bit presence set for the optionals, then the set optionals in bit order.
   */
  private static class HomeworkTupleScheme extends TupleScheme<Homework> {

    @Override
    public void write(TProtocol prot, Homework struct) throws TException {
      // The cast assumes the scheme was chosen through read or write, which select this scheme
      // only for protocols that report the tuple scheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI64(struct.homeworkId);
      // This writer does not call validate and writes required fields with no presence marker, so
      // creator, type, content and classInfos must all be non-null before writing.
      struct.creator.write(oprot);
      oprot.writeI32(struct.type.getValue());
      oprot.writeString(struct.content);
      {
        // Lists are written as a bare I32 count followed by the elements, with no element-type
        // header.
        oprot.writeI32(struct.classInfos.size());
        for (ClassInfo elem : struct.classInfos)
        {
          elem.write(oprot);
        }
      }
      oprot.writeI64(struct.createTime);
      // Bit i marks the i-th optional field in id order; for example, with only state and
      // totalStudentCount set, bits 1 and 4 are on.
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
      // Written before any optional value so the reader knows which values follow; both sides must
      // use the same six positions.
      oprot.writeBitSet(optionals, 6);
      // Optional values follow in the same order as their bits, and only those whose bit is set
      // are written.
      if (struct.isSetPhotoURLs()) {
        {
          oprot.writeI32(struct.photoURLs.size());
          for (String elem : struct.photoURLs)
          {
            oprot.writeString(elem);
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
          for (Attachment elem : struct.attachmentList)
          {
            elem.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, Homework struct) throws TException {
      // Reads in exactly the writer's order; the stream carries no ids, so any change in order on
      // either side corrupts every field after it.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.homeworkId = iprot.readI64();
      struct.setHomeworkIdIsSet(true);
      struct.creator = new UserInfo();
      struct.creator.read(iprot);
      struct.setCreatorIsSet(true);
      struct.type = Subject.findByValue(iprot.readI32());
      struct.setTypeIsSet(true);
      struct.content = iprot.readString();
      struct.setContentIsSet(true);
      {
        // The TList is built locally only to hold the count read from the stream; no list header
        // is read.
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
      // Reads the six presence bits written by the tuple writer; each set bit means one more value
      // follows in bit order.
      BitSet incoming = iprot.readBitSet(6);
      // Bit 0 covers photoURLs; when it is clear the list stays null and the field stays unset,
      // and nothing is read for it.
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
        struct.state = ConfirmState.findByValue(iprot.readI32());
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
