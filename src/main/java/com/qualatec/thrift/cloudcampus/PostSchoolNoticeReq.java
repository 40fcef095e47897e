/*
 * Holds a request for posting a notice as a Thrift struct with ten numbered fields, three of them
 * required (noticeType, content, needConfirm) and seven optional. Field values and their set state
 * travel over the wire in one of two encodings, picked at read or write time from the protocol's
 * scheme: the standard scheme writes a tagged header for each field, and the tuple scheme writes
 * the required fields by position, then a 7-bit presence mask, then the optional values that are
 * present. Object fields count as set when they are non-null. The three primitive fields keep
 * their set state in a shared bit byte, which setters, readers, equals, compareTo and the writers
 * all consult. validate checks the two object-typed required fields; the standard reader
 * separately checks needConfirm. Java serialization is routed through the same Thrift encoding
 * using the compact protocol.
 */
package com.qualatec.thrift.cloudcampus;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

//发布校级通知请求
@SuppressWarnings({ "unchecked", "rawtypes" })
public class PostSchoolNoticeReq implements org.apache.thrift.TBase<PostSchoolNoticeReq, PostSchoolNoticeReq._Fields>, java.io.Serializable, Cloneable, Comparable<PostSchoolNoticeReq> {
    // Struct descriptor that the standard writer passes to writeStructBegin; it names the struct
    // for protocols that record names.
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PostSchoolNoticeReq");

    // Each field descriptor pairs a wire name, a wire type and a numeric id. The ids must stay in
    // step with the _Fields constants, findByThriftId, and the case labels in the standard reader,
    // because the reader dispatches only on the id. Changing an id or a type breaks compatibility
    // with peers that already use the old layout.
    private static final org.apache.thrift.protocol.TField NOTICE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("noticeType", org.apache.thrift.protocol.TType.I32, (short)1);
    private static final org.apache.thrift.protocol.TField CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("content", org.apache.thrift.protocol.TType.STRING, (short)2);
    private static final org.apache.thrift.protocol.TField PHOTO_URLS_FIELD_DESC = new org.apache.thrift.protocol.TField("photoURLs", org.apache.thrift.protocol.TType.LIST, (short)3);
    private static final org.apache.thrift.protocol.TField NEED_CONFIRM_FIELD_DESC = new org.apache.thrift.protocol.TField("needConfirm", org.apache.thrift.protocol.TType.BOOL, (short)4);
    // The wire name keeps the capitalised spelling "Ids", and findByName only matches that exact
    // spelling.
    private static final org.apache.thrift.protocol.TField IDS_FIELD_DESC = new org.apache.thrift.protocol.TField("Ids", org.apache.thrift.protocol.TType.LIST, (short)5);
    private static final org.apache.thrift.protocol.TField STU_IDS_FIELD_DESC = new org.apache.thrift.protocol.TField("stuIds", org.apache.thrift.protocol.TType.LIST, (short)6);
    private static final org.apache.thrift.protocol.TField MSG_SYNC_FIELD_DESC = new org.apache.thrift.protocol.TField("msgSync", org.apache.thrift.protocol.TType.BOOL, (short)7);
    private static final org.apache.thrift.protocol.TField CLASS_IDS_FIELD_DESC = new org.apache.thrift.protocol.TField("classIds", org.apache.thrift.protocol.TType.LIST, (short)8);
    private static final org.apache.thrift.protocol.TField ATTACHMENT_IDS_FIELD_DESC = new org.apache.thrift.protocol.TField("attachmentIds", org.apache.thrift.protocol.TType.LIST, (short)9);
    // postTime travels as a signed 64-bit integer, and only when its set bit is on.
    private static final org.apache.thrift.protocol.TField POST_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("postTime", org.apache.thrift.protocol.TType.I64, (short)10);

    // Maps a scheme class to the factory that builds its handler. read and write look up the
    // protocol's getScheme() here, so these two registrations decide which encodings the struct
    // supports.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // Each call to getScheme on these factories returns a fresh handler object; the handlers
        // hold no state of their own.
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
    }

    // The notice type is an enum value that is sent as its int value. A null here means unset, and
    // validate rejects a null.
    public NoticeScope noticeType; // required
    // Required text body. A null here means unset, and validate rejects a null.
    public String content; // required
    // Optional list of strings. A null means unset. An empty list still counts as set and is
    // written as a list with zero elements.
    public List<String> photoURLs; // optional
    // A primitive field cannot be null, so its set state lives in bit 0 of __isset_bitfield. The
    // standard writer always emits it, and the standard reader throws if it was absent.
    public boolean needConfirm; // required
    // Optional list of longs. A null means unset. The setter stores the caller's list without
    // copying it.
    public List<Long> Ids; // optional
    public List<Long> stuIds; // optional
    // Optional flag whose set state lives in bit 1. When that bit is clear, both writers leave the
    // field out, whatever the value is.
    public boolean msgSync; // optional
    // Optional list of longs that follows the same null-means-unset rule as the other list fields.
    public List<Long> classIds; // optional
    public List<Long> attachmentIds; // optional
    // Optional long whose set state lives in bit 2. It defaults to 0, and a value of 0 is only
    // sent when the bit is on.
    public long postTime; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * Each constant carries the wire id and the wire name of one field. Protocol-independent
         * code such as setFieldValue, getFieldValue and isSet switches over these constants.
         */
        NOTICE_TYPE((short)1, "noticeType"),
        CONTENT((short)2, "content"),
        PHOTO_URLS((short)3, "photoURLs"),
        NEED_CONFIRM((short)4, "needConfirm"),
        IDS((short)5, "Ids"),
        STU_IDS((short)6, "stuIds"),
        MSG_SYNC((short)7, "msgSync"),
        CLASS_IDS((short)8, "classIds"),
        ATTACHMENT_IDS((short)9, "attachmentIds"),
        POST_TIME((short)10, "postTime");

        /**
         * Name-to-constant index that the static block fills once at class initialisation, so
         * findByName is a single hash lookup.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Iterates every constant, so a newly added constant is indexed automatically,
            // provided its name is unique.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a wire id back to its constant. The switch must list the same ids as the field
            // descriptors above.
            switch(fieldId) {
                case 1: // NOTICE_TYPE
                    return NOTICE_TYPE;
                case 2: // CONTENT
                    return CONTENT;
                case 3: // PHOTO_URLS
                    return PHOTO_URLS;
                case 4: // NEED_CONFIRM
                    return NEED_CONFIRM;
                case 5: // IDS
                    return IDS;
                case 6: // STU_IDS
                    return STU_IDS;
                case 7: // MSG_SYNC
                    return MSG_SYNC;
                case 8: // CLASS_IDS
                    return CLASS_IDS;
                case 9: // ATTACHMENT_IDS
                    return ATTACHMENT_IDS;
                case 10: // POST_TIME
                    return POST_TIME;
                default:
                    // Any id outside 1 to 10 yields null. fieldForId passes that null straight
                    // through to its caller.
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps the lookup for callers that treat an unknown id as an error. For example, id
            // 11 produces IllegalArgumentException with the text "Field 11 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // The lookup is exact and case-sensitive: "Ids" finds IDS, while "ids" returns null.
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

    // isset id assignments
    private static final int __NEEDCONFIRM_ISSET_ID = 0;
    // Bit positions inside __isset_bitfield for the three primitive fields. A byte holds eight
    // flags, and three are used.
    private static final int __MSGSYNC_ISSET_ID = 1;
    private static final int __POSTTIME_ISSET_ID = 2;
    // Starts at 0, so a new instance reports none of the primitives as set. For example, after
    // setNeedConfirm and setPostTime the byte is 0b101, which is 5.
    private byte __isset_bitfield = 0;
    // Lists the seven optional fields in the same order as bits 0 to 6 of the tuple encoding's
    // presence mask.
    private static final _Fields optionals[] = {_Fields.PHOTO_URLS,_Fields.IDS,_Fields.STU_IDS,_Fields.MSG_SYNC,_Fields.CLASS_IDS,_Fields.ATTACHMENT_IDS,_Fields.POST_TIME};
    // Public, read-only field metadata, keyed by constant, that records each field's requirement
    // level and value type.
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // An EnumMap iterates in constant declaration order, so the metadata follows field-id
        // order.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // noticeType is described as an enum type backed by NoticeScope, even though its wire form
        // is an I32.
        tmpMap.put(_Fields.NOTICE_TYPE, new org.apache.thrift.meta_data.FieldMetaData("noticeType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, NoticeScope.class)));
        tmpMap.put(_Fields.CONTENT, new org.apache.thrift.meta_data.FieldMetaData("content", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        // The list fields record their element type inside ListMetaData: STRING for photoURLs and
        // I64 for the id lists.
        tmpMap.put(_Fields.PHOTO_URLS, new org.apache.thrift.meta_data.FieldMetaData("photoURLs", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
        tmpMap.put(_Fields.NEED_CONFIRM, new org.apache.thrift.meta_data.FieldMetaData("needConfirm", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.IDS, new org.apache.thrift.meta_data.FieldMetaData("Ids", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64))));
        tmpMap.put(_Fields.STU_IDS, new org.apache.thrift.meta_data.FieldMetaData("stuIds", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64))));
        tmpMap.put(_Fields.MSG_SYNC, new org.apache.thrift.meta_data.FieldMetaData("msgSync", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.CLASS_IDS, new org.apache.thrift.meta_data.FieldMetaData("classIds", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64))));
        tmpMap.put(_Fields.ATTACHMENT_IDS, new org.apache.thrift.meta_data.FieldMetaData("attachmentIds", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64))));
        tmpMap.put(_Fields.POST_TIME, new org.apache.thrift.meta_data.FieldMetaData("postTime", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        // Wrapping the map as unmodifiable keeps callers from altering shared metadata.
        // Registering it with FieldMetaData lets code find this struct's metadata from its class
        // alone.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PostSchoolNoticeReq.class, metaDataMap);
    }

    // Leaves every object field null and the bit byte at 0, so nothing counts as set and validate
    // would fail until noticeType and content are assigned.
    public PostSchoolNoticeReq() {
    }

    // Fills the three required fields. needConfirm is a primitive, so its bit has to be switched
    // on explicitly for isSetNeedConfirm to report true.
    public PostSchoolNoticeReq(
      NoticeScope noticeType,
      String content,
      boolean needConfirm)
    {
        this();
        this.noticeType = noticeType;
        this.content = content;
        this.needConfirm = needConfirm;
        setNeedConfirmIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public PostSchoolNoticeReq(PostSchoolNoticeReq other) {
        // Copying the bit byte first carries over the set state of all three primitives at once.
        // That is why the primitive values below are copied without any condition.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetNoticeType()) {
            // The enum constant and the string are shared rather than copied; String is immutable,
            // so sharing it cannot leak changes between the two structs.
            this.noticeType = other.noticeType;
        }
        if (other.isSetContent()) {
            this.content = other.content;
        }
        if (other.isSetPhotoURLs()) {
            // Each list is rebuilt into a new ArrayList, so adding to or removing from one
            // struct's list never affects the other. The elements themselves, String and Long, are
            // immutable.
            List<String> __this__photoURLs = new ArrayList<String>();
            for (String other_element : other.photoURLs) {
                __this__photoURLs.add(other_element);
            }
            this.photoURLs = __this__photoURLs;
        }
        // The value is copied even when unset. Its flag already came across with the bit byte, so
        // the copy reports exactly what the source reported.
        this.needConfirm = other.needConfirm;
        if (other.isSetIds()) {
            List<Long> __this__Ids = new ArrayList<Long>();
            for (Long other_element : other.Ids) {
                __this__Ids.add(other_element);
            }
            this.Ids = __this__Ids;
        }
        if (other.isSetStuIds()) {
            List<Long> __this__stuIds = new ArrayList<Long>();
            for (Long other_element : other.stuIds) {
                __this__stuIds.add(other_element);
            }
            this.stuIds = __this__stuIds;
        }
        this.msgSync = other.msgSync;
        if (other.isSetClassIds()) {
            List<Long> __this__classIds = new ArrayList<Long>();
            for (Long other_element : other.classIds) {
                __this__classIds.add(other_element);
            }
            this.classIds = __this__classIds;
        }
        if (other.isSetAttachmentIds()) {
            List<Long> __this__attachmentIds = new ArrayList<Long>();
            for (Long other_element : other.attachmentIds) {
                __this__attachmentIds.add(other_element);
            }
            this.attachmentIds = __this__attachmentIds;
        }
        this.postTime = other.postTime;
    }

    @Override
    public PostSchoolNoticeReq deepCopy() {
        // Delegates to the copy constructor, so the result owns its own list instances.
        return new PostSchoolNoticeReq(this);
    }

    @Override
    public void clear() {
        // Returns every field to its just-constructed state. Afterwards validate fails until
        // noticeType and content are set again.
        this.noticeType = null;
        this.content = null;
        this.photoURLs = null;
        // For a primitive, clearing the flag is what marks it unset. Zeroing the value as well
        // makes getters return the defaults false and 0.
        setNeedConfirmIsSet(false);
        this.needConfirm = false;
        this.Ids = null;
        this.stuIds = null;
        setMsgSyncIsSet(false);
        this.msgSync = false;
        this.classIds = null;
        this.attachmentIds = null;
        setPostTimeIsSet(false);
        this.postTime = 0;
    }

    /**
     * 通知公告类型
     */
    public NoticeScope getNoticeType() {
        return this.noticeType;
    }

    /**
     * 通知公告类型
     */
    public PostSchoolNoticeReq setNoticeType(NoticeScope noticeType) {
        this.noticeType = noticeType;
        return this;
    }

    public void unsetNoticeType() {
        // For object fields, the unset state is simply a null reference.
        this.noticeType = null;
    }

    /** Returns true if field noticeType is set (has been assigned a value) and false otherwise */
    public boolean isSetNoticeType() {
        return this.noticeType != null;
    }

    // Passing true does nothing here, because an object field's set state comes only from being
    // non-null. Passing false nulls the field.
    public void setNoticeTypeIsSet(boolean value) {
        if (!value) {
            this.noticeType = null;
        }
    }

    /**
     * 内容
     */
    public String getContent() {
        return this.content;
    }

    /**
     * 内容
     */
    public PostSchoolNoticeReq setContent(String content) {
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

    public int getPhotoURLsSize() {
        // Returns 0 both when the list is unset and when it is empty, so use isSetPhotoURLs to
        // tell the two apart.
        return (this.photoURLs == null) ? 0 : this.photoURLs.size();
    }

    public java.util.Iterator<String> getPhotoURLsIterator() {
        // Returns null rather than an empty iterator when the list is unset, so callers must check
        // for null before iterating.
        return (this.photoURLs == null) ? null : this.photoURLs.iterator();
    }

    // Creates the list on first use, so the first add also turns the field from unset to set.
    public void addToPhotoURLs(String elem) {
        if (this.photoURLs == null) {
            this.photoURLs = new ArrayList<String>();
        }
        this.photoURLs.add(elem);
    }

    /**
     * 图片列表
     */
    public List<String> getPhotoURLs() {
        return this.photoURLs;
    }

    /**
     * 图片列表
     */
    public PostSchoolNoticeReq setPhotoURLs(List<String> photoURLs) {
        // Stores the caller's list reference as it is, so later changes the caller makes to that
        // list show up in this struct and in what it writes.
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
     * 是否需要回执，
     * true-需要，false-不需要
     */
    public boolean isNeedConfirm() {
        // Returns the stored value whether or not the flag is on; when unset it is false unless a
        // value was assigned earlier.
        return this.needConfirm;
    }

    /**
     * 是否需要回执，
     * true-需要，false-不需要
     */
    public PostSchoolNoticeReq setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
        // Setting the flag together with the value is what makes isSetNeedConfirm, isSet and
        // compareTo treat the field as present.
        setNeedConfirmIsSet(true);
        return this;
    }

    public void unsetNeedConfirm() {
        // Clears only the flag and leaves the value in place. The standard writer still emits
        // needConfirm, and the standard reader throws when the flag is clear after parsing.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEEDCONFIRM_ISSET_ID);
    }

    /** Returns true if field needConfirm is set (has been assigned a value) and false otherwise */
    public boolean isSetNeedConfirm() {
        // Tests bit 0 of the shared byte.
        return EncodingUtils.testBit(__isset_bitfield, __NEEDCONFIRM_ISSET_ID);
    }

    public void setNeedConfirmIsSet(boolean value) {
        // Turns bit 0 on for true and off for false, leaving the other two flags untouched.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEEDCONFIRM_ISSET_ID, value);
    }

    public int getIdsSize() {
        // Returns 0 for an unset list; an empty but set list also gives 0.
        return (this.Ids == null) ? 0 : this.Ids.size();
    }

    public java.util.Iterator<Long> getIdsIterator() {
        return (this.Ids == null) ? null : this.Ids.iterator();
    }

    // The long is boxed into the list, and the list is created lazily on the first call.
    public void addToIds(long elem) {
        if (this.Ids == null) {
            this.Ids = new ArrayList<Long>();
        }
        this.Ids.add(elem);
    }

    public List<Long> getIds() {
        return this.Ids;
    }

    // Stores the reference without copying it. Passing null has the same effect as unsetIds.
    public PostSchoolNoticeReq setIds(List<Long> Ids) {
        this.Ids = Ids;
        return this;
    }

    public void unsetIds() {
        this.Ids = null;
    }

    /** Returns true if field Ids is set (has been assigned a value) and false otherwise */
    public boolean isSetIds() {
        return this.Ids != null;
    }

    public void setIdsIsSet(boolean value) {
        if (!value) {
            this.Ids = null;
        }
    }

    public int getStuIdsSize() {
        // Same null-to-zero rule as the other size helpers.
        return (this.stuIds == null) ? 0 : this.stuIds.size();
    }

    public java.util.Iterator<Long> getStuIdsIterator() {
        return (this.stuIds == null) ? null : this.stuIds.iterator();
    }

    // Creates the list on first use, which makes stuIds count as set.
    public void addToStuIds(long elem) {
        if (this.stuIds == null) {
            this.stuIds = new ArrayList<Long>();
        }
        this.stuIds.add(elem);
    }

    public List<Long> getStuIds() {
        return this.stuIds;
    }

    // Keeps the caller's list by reference.
    public PostSchoolNoticeReq setStuIds(List<Long> stuIds) {
        this.stuIds = stuIds;
        return this;
    }

    public void unsetStuIds() {
        this.stuIds = null;
    }

    /** Returns true if field stuIds is set (has been assigned a value) and false otherwise */
    public boolean isSetStuIds() {
        return this.stuIds != null;
    }

    public void setStuIdsIsSet(boolean value) {
        if (!value) {
            this.stuIds = null;
        }
    }

    // Returns false both when unset and when explicitly set to false; isSetMsgSync distinguishes
    // the two.
    public boolean isMsgSync() {
        return this.msgSync;
    }

    public PostSchoolNoticeReq setMsgSync(boolean msgSync) {
        this.msgSync = msgSync;
        // Marks bit 1 so that both writers include msgSync.
        setMsgSyncIsSet(true);
        return this;
    }

    public void unsetMsgSync() {
        // Clears bit 1 only. The value remains but is no longer written by either scheme.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MSGSYNC_ISSET_ID);
    }

    /** Returns true if field msgSync is set (has been assigned a value) and false otherwise */
    public boolean isSetMsgSync() {
        return EncodingUtils.testBit(__isset_bitfield, __MSGSYNC_ISSET_ID);
    }

    // Flips bit 1 in the shared byte without touching the bits for needConfirm and postTime.
    public void setMsgSyncIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MSGSYNC_ISSET_ID, value);
    }

    public int getClassIdsSize() {
        // Returns 0 for an unset list.
        return (this.classIds == null) ? 0 : this.classIds.size();
    }

    public java.util.Iterator<Long> getClassIdsIterator() {
        return (this.classIds == null) ? null : this.classIds.iterator();
    }

    // Lazily creates the list, so the first element also marks classIds as set.
    public void addToClassIds(long elem) {
        if (this.classIds == null) {
            this.classIds = new ArrayList<Long>();
        }
        this.classIds.add(elem);
    }

    /**
     * 班级id
     */
    public List<Long> getClassIds() {
        return this.classIds;
    }

    /**
     * 班级id
     */
    public PostSchoolNoticeReq setClassIds(List<Long> classIds) {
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

    // Returns 0 for an unset list.
    public int getAttachmentIdsSize() {
        return (this.attachmentIds == null) ? 0 : this.attachmentIds.size();
    }

    public java.util.Iterator<Long> getAttachmentIdsIterator() {
        return (this.attachmentIds == null) ? null : this.attachmentIds.iterator();
    }

    // Lazily creates the list; each long is boxed on insertion.
    public void addToAttachmentIds(long elem) {
        if (this.attachmentIds == null) {
            this.attachmentIds = new ArrayList<Long>();
        }
        this.attachmentIds.add(elem);
    }

    /**
     * 附件列表
     */
    public List<Long> getAttachmentIds() {
        return this.attachmentIds;
    }

    /**
     * 附件列表
     */
    public PostSchoolNoticeReq setAttachmentIds(List<Long> attachmentIds) {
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
     * 发送时间
     */
    public long getPostTime() {
        // Returns 0 when unset, so a zero cannot be told apart from an absent value without
        // isSetPostTime.
        return this.postTime;
    }

    /**
     * 发送时间
     */
    public PostSchoolNoticeReq setPostTime(long postTime) {
        this.postTime = postTime;
        // Marks bit 2 so that both writers send postTime.
        setPostTimeIsSet(true);
        return this;
    }

    public void unsetPostTime() {
        // Clears bit 2 but keeps the stored number; neither writer will send it.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __POSTTIME_ISSET_ID);
    }

    /** Returns true if field postTime is set (has been assigned a value) and false otherwise */
    public boolean isSetPostTime() {
        return EncodingUtils.testBit(__isset_bitfield, __POSTTIME_ISSET_ID);
    }

    // Flips bit 2 in the shared byte.
    public void setPostTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POSTTIME_ISSET_ID, value);
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        // Generic setter keyed by constant. A null value unsets the field; any other value is cast
        // to the field's declared type, and the wrong type throws ClassCastException. For example,
        // setFieldValue(POST_TIME, 5) passes an Integer, so the cast to Long fails, while 5L
        // succeeds and sets bit 2.
        switch (field) {
        case NOTICE_TYPE:
            if (value == null) {
                unsetNoticeType();
            } else {
                setNoticeType((NoticeScope)value);
            }
            break;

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
                // This is an unchecked cast: a List holding non-String elements is accepted here
                // and only fails later, when an element is used as a String.
                setPhotoURLs((List<String>)value);
            }
            break;

        case NEED_CONFIRM:
            if (value == null) {
                unsetNeedConfirm();
            } else {
                // The Boolean is unboxed and routed through setNeedConfirm, so the flag is set as
                // well.
                setNeedConfirm((Boolean)value);
            }
            break;

        case IDS:
            if (value == null) {
                unsetIds();
            } else {
                setIds((List<Long>)value);
            }
            break;

        case STU_IDS:
            if (value == null) {
                unsetStuIds();
            } else {
                setStuIds((List<Long>)value);
            }
            break;

        case MSG_SYNC:
            if (value == null) {
                unsetMsgSync();
            } else {
                setMsgSync((Boolean)value);
            }
            break;

        case CLASS_IDS:
            if (value == null) {
                unsetClassIds();
            } else {
                setClassIds((List<Long>)value);
            }
            break;

        case ATTACHMENT_IDS:
            if (value == null) {
                unsetAttachmentIds();
            } else {
                setAttachmentIds((List<Long>)value);
            }
            break;

        case POST_TIME:
            if (value == null) {
                unsetPostTime();
            } else {
                // The Long is unboxed and routed through setPostTime, so bit 2 is set.
                setPostTime((Long)value);
            }
            break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Generic getter. Primitive fields come back boxed and never null: an unset postTime
        // returns 0L, not null. Passing a null constant makes the switch itself throw
        // NullPointerException.
        switch (field) {
        case NOTICE_TYPE:
            return getNoticeType();

        case CONTENT:
            return getContent();

        case PHOTO_URLS:
            return getPhotoURLs();

        case NEED_CONFIRM:
            return isNeedConfirm();

        case IDS:
            return getIds();

        case STU_IDS:
            return getStuIds();

        case MSG_SYNC:
            return isMsgSync();

        case CLASS_IDS:
            return getClassIds();

        case ATTACHMENT_IDS:
            return getAttachmentIds();

        case POST_TIME:
            return getPostTime();

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(_Fields field) {
        // A null constant is rejected up front with IllegalArgumentException, rather than reaching
        // the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case NOTICE_TYPE:
            return isSetNoticeType();
        case CONTENT:
            return isSetContent();
        case PHOTO_URLS:
            return isSetPhotoURLs();
        case NEED_CONFIRM:
            return isSetNeedConfirm();
        case IDS:
            return isSetIds();
        case STU_IDS:
            return isSetStuIds();
        case MSG_SYNC:
            return isSetMsgSync();
        case CLASS_IDS:
            return isSetClassIds();
        case ATTACHMENT_IDS:
            return isSetAttachmentIds();
        case POST_TIME:
            return isSetPostTime();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Only another PostSchoolNoticeReq can be equal; any other type, or null, gives false.
        if (that == null)
            return false;
        if (that instanceof PostSchoolNoticeReq)
            return this.equals((PostSchoolNoticeReq)that);
        return false;
    }

    // For each field in id order, the two structs must agree on presence and, when the field is
    // present in both, on its value. The first mismatch returns false.
    public boolean equals(PostSchoolNoticeReq that) {
        if (that == null)
            return false;

        // The shape is the same for every field: if exactly one side has the field, the structs
        // differ; if both have it, the values decide; if neither has it, the field is skipped.
        boolean this_present_noticeType = true && this.isSetNoticeType();
        boolean that_present_noticeType = true && that.isSetNoticeType();
        if (this_present_noticeType || that_present_noticeType) {
            if (!(this_present_noticeType && that_present_noticeType))
                return false;
            if (!this.noticeType.equals(that.noticeType))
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

        boolean this_present_photoURLs = true && this.isSetPhotoURLs();
        boolean that_present_photoURLs = true && that.isSetPhotoURLs();
        if (this_present_photoURLs || that_present_photoURLs) {
            if (!(this_present_photoURLs && that_present_photoURLs))
                return false;
            if (!this.photoURLs.equals(that.photoURLs))
                return false;
        }

        // needConfirm is treated as always present, so only the values are compared and the set
        // flags are ignored.
        boolean this_present_needConfirm = true;
        boolean that_present_needConfirm = true;
        if (this_present_needConfirm || that_present_needConfirm) {
            if (!(this_present_needConfirm && that_present_needConfirm))
                return false;
            if (this.needConfirm != that.needConfirm)
                return false;
        }

        boolean this_present_Ids = true && this.isSetIds();
        boolean that_present_Ids = true && that.isSetIds();
        if (this_present_Ids || that_present_Ids) {
            if (!(this_present_Ids && that_present_Ids))
                return false;
            if (!this.Ids.equals(that.Ids))
                return false;
        }

        boolean this_present_stuIds = true && this.isSetStuIds();
        boolean that_present_stuIds = true && that.isSetStuIds();
        if (this_present_stuIds || that_present_stuIds) {
            if (!(this_present_stuIds && that_present_stuIds))
                return false;
            if (!this.stuIds.equals(that.stuIds))
                return false;
        }

        // msgSync presence comes from its flag, so a struct with msgSync explicitly set to false
        // does not equal one where msgSync is unset.
        boolean this_present_msgSync = true && this.isSetMsgSync();
        boolean that_present_msgSync = true && that.isSetMsgSync();
        if (this_present_msgSync || that_present_msgSync) {
            if (!(this_present_msgSync && that_present_msgSync))
                return false;
            if (this.msgSync != that.msgSync)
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

        boolean this_present_attachmentIds = true && this.isSetAttachmentIds();
        boolean that_present_attachmentIds = true && that.isSetAttachmentIds();
        if (this_present_attachmentIds || that_present_attachmentIds) {
            if (!(this_present_attachmentIds && that_present_attachmentIds))
                return false;
            if (!this.attachmentIds.equals(that.attachmentIds))
                return false;
        }

        // postTime follows the same flag rule, so an explicitly set 0 differs from an unset
        // postTime.
        boolean this_present_postTime = true && this.isSetPostTime();
        boolean that_present_postTime = true && that.isSetPostTime();
        if (this_present_postTime || that_present_postTime) {
            if (!(this_present_postTime && that_present_postTime))
                return false;
            if (this.postTime != that.postTime)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds an ordered list of presence flags and values under the same presence rules as
        // equals, so equal structs produce equal lists and therefore equal hashes.
        List<Object> list = new ArrayList<Object>();

        boolean present_noticeType = true && (isSetNoticeType());
        list.add(present_noticeType);
        // Hashes the enum's int value rather than the enum object.
        if (present_noticeType)
            list.add(noticeType.getValue());

        boolean present_content = true && (isSetContent());
        list.add(present_content);
        if (present_content)
            list.add(content);

        boolean present_photoURLs = true && (isSetPhotoURLs());
        list.add(present_photoURLs);
        if (present_photoURLs)
            list.add(photoURLs);

        // needConfirm always contributes both its true marker and its value, matching how equals
        // always compares it.
        boolean present_needConfirm = true;
        list.add(present_needConfirm);
        if (present_needConfirm)
            list.add(needConfirm);

        boolean present_Ids = true && (isSetIds());
        list.add(present_Ids);
        if (present_Ids)
            list.add(Ids);

        boolean present_stuIds = true && (isSetStuIds());
        list.add(present_stuIds);
        if (present_stuIds)
            list.add(stuIds);

        boolean present_msgSync = true && (isSetMsgSync());
        list.add(present_msgSync);
        if (present_msgSync)
            list.add(msgSync);

        boolean present_classIds = true && (isSetClassIds());
        list.add(present_classIds);
        if (present_classIds)
            list.add(classIds);

        boolean present_attachmentIds = true && (isSetAttachmentIds());
        list.add(present_attachmentIds);
        if (present_attachmentIds)
            list.add(attachmentIds);

        boolean present_postTime = true && (isSetPostTime());
        list.add(present_postTime);
        if (present_postTime)
            list.add(postTime);

        // List.hashCode folds the elements in order as 31*h plus each element's hash, so both
        // which fields are present and their values affect the result.
        return list.hashCode();
    }

    @Override
    public int compareTo(PostSchoolNoticeReq other) {
        // Objects of different runtime classes are ordered by class name instead of by field
        // values.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // For each field in id order, presence is compared first, and Boolean ordering puts false
        // before true. For example, if this has no noticeType and the other does,
        // false.compareTo(true) gives -1, so this sorts first.
        lastComparison = Boolean.valueOf(isSetNoticeType()).compareTo(other.isSetNoticeType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides have the field; after the presence check, this
        // side's flag implies the other's.
        if (isSetNoticeType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.noticeType, other.noticeType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContent()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.content, other.content);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPhotoURLs()).compareTo(other.isSetPhotoURLs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPhotoURLs()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.photoURLs, other.photoURLs);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // needConfirm is ordered by its set flag here, and by value only when both flags are on.
        lastComparison = Boolean.valueOf(isSetNeedConfirm()).compareTo(other.isSetNeedConfirm());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNeedConfirm()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.needConfirm, other.needConfirm);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIds()).compareTo(other.isSetIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIds()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.Ids, other.Ids);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStuIds()).compareTo(other.isSetStuIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStuIds()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.stuIds, other.stuIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMsgSync()).compareTo(other.isSetMsgSync());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMsgSync()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.msgSync, other.msgSync);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetClassIds()).compareTo(other.isSetClassIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetClassIds()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classIds, other.classIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAttachmentIds()).compareTo(other.isSetAttachmentIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAttachmentIds()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.attachmentIds, other.attachmentIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPostTime()).compareTo(other.isSetPostTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPostTime()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.postTime, other.postTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero means every field matched in both presence and value.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Returns null for unknown ids, as findByThriftId does.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // Chooses the standard or the tuple handler by the protocol's scheme class, then fills
        // this instance from the input.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        // Chooses the handler the same way, then serialises this instance.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Always prints noticeType, content and needConfirm; each optional field is printed only
        // when it is set.
        StringBuilder sb = new StringBuilder("PostSchoolNoticeReq(");
        boolean first = true;

        sb.append("noticeType:");
        if (this.noticeType == null) {
            sb.append("null");
        } else {
            sb.append(this.noticeType);
        }
        // After the first required field, first is false, so every later entry is preceded by a
        // comma separator.
        first = false;
        if (!first) sb.append(", ");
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
        sb.append("needConfirm:");
        // needConfirm is printed even when its flag is clear, showing the stored value.
        sb.append(this.needConfirm);
        first = false;
        if (isSetIds()) {
            if (!first) sb.append(", ");
            sb.append("Ids:");
            if (this.Ids == null) {
                sb.append("null");
            } else {
                sb.append(this.Ids);
            }
            first = false;
        }
        if (isSetStuIds()) {
            if (!first) sb.append(", ");
            sb.append("stuIds:");
            if (this.stuIds == null) {
                sb.append("null");
            } else {
                sb.append(this.stuIds);
            }
            first = false;
        }
        // msgSync and postTime print only when their bits are on, so an unset postTime does not
        // appear as 0.
        if (isSetMsgSync()) {
            if (!first) sb.append(", ");
            sb.append("msgSync:");
            sb.append(this.msgSync);
            first = false;
        }
        if (isSetClassIds()) {
            if (!first) sb.append(", ");
            sb.append("classIds:");
            if (this.classIds == null) {
                sb.append("null");
            } else {
                sb.append(this.classIds);
            }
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
        if (isSetPostTime()) {
            if (!first) sb.append(", ");
            sb.append("postTime:");
            sb.append(this.postTime);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // Checks only the required object fields, which can be tested for null. needConfirm cannot be
    // null, so its presence is checked in the standard reader instead. The standard writer calls
    // this before emitting anything, and the standard reader calls it after parsing.
    public void validate() throws org.apache.thrift.TException {
        // check for required fields
        if (noticeType == null) {
            // The message embeds toString, so the other field values appear in the exception text.
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'noticeType' was not present! Struct: " + toString());
        }
        if (content == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'content' was not present! Struct: " + toString());
        }
    }

    // Java serialization writes the struct in Thrift compact form through a stream transport. A
    // TException is wrapped in IOException to fit the serialization contract.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Reads the same compact form back in. The protocol's scheme selects the standard handler, so
    // the needConfirm and required-field checks apply here too.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Java deserialization skips the default constructor, so the isset flags are reset here.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Supplies the standard handler for protocols that report StandardScheme.
    private static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public StandardScheme getScheme() {
            return new StandardSchemeHandler();
        }
    }

    // Field-tagged encoding: every written field carries its type and id, and a stop marker ends
    // the struct. Peers can therefore add or reorder fields.
    private static class StandardSchemeHandler extends StandardScheme<PostSchoolNoticeReq> {

        @Override
        public void read(org.apache.thrift.protocol.TProtocol iprot, PostSchoolNoticeReq struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            // Reads field headers until STOP. Fields may arrive in any order. An unknown id, or a
            // known id with an unexpected wire type, is skipped rather than failing the read.
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1: // NOTICE_TYPE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // The I32 is turned into an enum constant by NoticeScope.findByValue.
                            struct.noticeType = NoticeScope.findByValue(iprot.readI32());
                            // This call has no effect for an object field; noticeType counts as
                            // set because it was just assigned.
                            struct.setNoticeTypeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // CONTENT
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.content = iprot.readString();
                            struct.setContentIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // PHOTO_URLS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                // Sizes the new list from the element count in the list header
                                // before reading the elements.
                                struct.photoURLs = new ArrayList<String>(list.size);
                                String elem;
                                // Reads exactly the announced number of strings. A list header
                                // carrying a non-string element type is not checked here.
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = iprot.readString();
                                    struct.photoURLs.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setPhotoURLsIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // NEED_CONFIRM
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.needConfirm = iprot.readBool();
                            // Setting bit 0 is what lets the check after the loop accept the
                            // struct.
                            struct.setNeedConfirmIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // IDS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                // Each field read replaces the list with a new one, so if the same
                                // id appears twice, the later list wins.
                                struct.Ids = new ArrayList<Long>(list.size);
                                long elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = iprot.readI64();
                                    struct.Ids.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setIdsIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // STU_IDS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.stuIds = new ArrayList<Long>(list.size);
                                long elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = iprot.readI64();
                                    struct.stuIds.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setStuIdsIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // MSG_SYNC
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.msgSync = iprot.readBool();
                            struct.setMsgSyncIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // CLASS_IDS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.classIds = new ArrayList<Long>(list.size);
                                long elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = iprot.readI64();
                                    struct.classIds.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setClassIdsIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // ATTACHMENT_IDS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.attachmentIds = new ArrayList<Long>(list.size);
                                long elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = iprot.readI64();
                                    struct.attachmentIds.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setAttachmentIdsIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // POST_TIME
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            // Sets bit 2 along with the value, so a received postTime of 0 still
                            // counts as present.
                            struct.postTime = iprot.readI64();
                            struct.setPostTimeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped by their declared wire type, which keeps
                        // the reader aligned on the next field header.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetNeedConfirm()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'needConfirm' was not found in serialized data! Struct: " + struct.toString());
            }
            // Rejects the struct if noticeType or content is still null after parsing.
            struct.validate();
        }

        @Override
        public void write(org.apache.thrift.protocol.TProtocol oprot, PostSchoolNoticeReq struct) throws org.apache.thrift.TException {
            // Validating first means a struct missing noticeType or content throws before any
            // bytes reach the protocol.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.noticeType != null) {
                oprot.writeFieldBegin(NOTICE_TYPE_FIELD_DESC);
                oprot.writeI32(struct.noticeType.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.content != null) {
                oprot.writeFieldBegin(CONTENT_FIELD_DESC);
                oprot.writeString(struct.content);
                oprot.writeFieldEnd();
            }
            // Optional lists are written only when non-null; an empty list is still written, with
            // a count of 0.
            if (struct.photoURLs != null) {
                if (struct.isSetPhotoURLs()) {
                    oprot.writeFieldBegin(PHOTO_URLS_FIELD_DESC);
                    {
                        // The list header records the element type and count, and each element
                        // follows it. The reader relies on that count to know how many strings to
                        // consume.
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.photoURLs.size()));
                        for (String url : struct.photoURLs)
                        {
                            oprot.writeString(url);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // needConfirm is always emitted, whatever its flag says, which satisfies the standard
            // reader's presence check on the other side.
            oprot.writeFieldBegin(NEED_CONFIRM_FIELD_DESC);
            oprot.writeBool(struct.needConfirm);
            oprot.writeFieldEnd();
            if (struct.Ids != null) {
                if (struct.isSetIds()) {
                    oprot.writeFieldBegin(IDS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I64, struct.Ids.size()));
                        // Each Long is unboxed to a long, so the list must not contain null
                        // elements.
                        for (long id : struct.Ids)
                        {
                            oprot.writeI64(id);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.stuIds != null) {
                if (struct.isSetStuIds()) {
                    oprot.writeFieldBegin(STU_IDS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I64, struct.stuIds.size()));
                        for (long id : struct.stuIds)
                        {
                            oprot.writeI64(id);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // msgSync is emitted only when bit 1 is on; the stored value alone does not cause a
            // write.
            if (struct.isSetMsgSync()) {
                oprot.writeFieldBegin(MSG_SYNC_FIELD_DESC);
                oprot.writeBool(struct.msgSync);
                oprot.writeFieldEnd();
            }
            if (struct.classIds != null) {
                if (struct.isSetClassIds()) {
                    oprot.writeFieldBegin(CLASS_IDS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I64, struct.classIds.size()));
                        for (long id : struct.classIds)
                        {
                            oprot.writeI64(id);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.attachmentIds != null) {
                if (struct.isSetAttachmentIds()) {
                    oprot.writeFieldBegin(ATTACHMENT_IDS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I64, struct.attachmentIds.size()));
                        for (long id : struct.attachmentIds)
                        {
                            oprot.writeI64(id);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // postTime is emitted only when bit 2 is on.
            if (struct.isSetPostTime()) {
                oprot.writeFieldBegin(POST_TIME_FIELD_DESC);
                oprot.writeI64(struct.postTime);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the struct; the reader's loop exits when it reads this marker.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    // Supplies the tuple handler for protocols that report TupleScheme.
    private static class TupleSchemeFactory implements SchemeFactory {
        @Override
        public TupleScheme getScheme() {
            return new TupleSchemeHandler();
        }
    }

    // Positional encoding with no field headers: the three required values come first, then a
    // 7-bit presence mask, then each present optional value in bit order. Writer and reader must
    // agree exactly on this layout, and unknown fields cannot be skipped.
    private static class TupleSchemeHandler extends TupleScheme<PostSchoolNoticeReq> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, PostSchoolNoticeReq struct) throws org.apache.thrift.TException {
            // The cast requires the protocol passed in to be a TTupleProtocol.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Required values are written by position without calling validate, so noticeType and
            // content must already be non-null.
            oprot.writeI32(struct.noticeType.getValue());
            oprot.writeString(struct.content);
            oprot.writeBool(struct.needConfirm);
            // The bit positions follow field order. For example, if only photoURLs and postTime
            // are set, bits 0 and 6 are on.
            BitSet optionals = new BitSet();
            if (struct.isSetPhotoURLs()) {
                optionals.set(0);
            }
            if (struct.isSetIds()) {
                optionals.set(1);
            }
            if (struct.isSetStuIds()) {
                optionals.set(2);
            }
            if (struct.isSetMsgSync()) {
                optionals.set(3);
            }
            if (struct.isSetClassIds()) {
                optionals.set(4);
            }
            if (struct.isSetAttachmentIds()) {
                optionals.set(5);
            }
            if (struct.isSetPostTime()) {
                optionals.set(6);
            }
            // Writes exactly seven mask bits, and the reader must request the same count.
            oprot.writeBitSet(optionals, 7);
            // Optional values follow in the same order as the mask bits, so the reader can consume
            // them by testing each bit in turn.
            if (struct.isSetPhotoURLs()) {
                {
                    // Lists carry only an I32 count followed by the elements, with no element-type
                    // header. The element type is fixed by the field.
                    oprot.writeI32(struct.photoURLs.size());
                    for (String url : struct.photoURLs)
                    {
                        oprot.writeString(url);
                    }
                }
            }
            if (struct.isSetIds()) {
                {
                    oprot.writeI32(struct.Ids.size());
                    for (long id : struct.Ids)
                    {
                        oprot.writeI64(id);
                    }
                }
            }
            if (struct.isSetStuIds()) {
                {
                    oprot.writeI32(struct.stuIds.size());
                    for (long id : struct.stuIds)
                    {
                        oprot.writeI64(id);
                    }
                }
            }
            if (struct.isSetMsgSync()) {
                // msgSync is written only when bit 3 of the mask was set for it.
                oprot.writeBool(struct.msgSync);
            }
            if (struct.isSetClassIds()) {
                {
                    oprot.writeI32(struct.classIds.size());
                    for (long id : struct.classIds)
                    {
                        oprot.writeI64(id);
                    }
                }
            }
            if (struct.isSetAttachmentIds()) {
                {
                    oprot.writeI32(struct.attachmentIds.size());
                    for (long id : struct.attachmentIds)
                    {
                        oprot.writeI64(id);
                    }
                }
            }
            if (struct.isSetPostTime()) {
                // postTime is written last, matching mask bit 6.
                oprot.writeI64(struct.postTime);
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, PostSchoolNoticeReq struct) throws org.apache.thrift.TException {
            // Expects a TTupleProtocol, mirroring the writer.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Required values are read in the writer's order: noticeType as an int converted
            // through NoticeScope.findByValue, then content, then needConfirm.
            struct.noticeType = NoticeScope.findByValue(iprot.readI32());
            struct.setNoticeTypeIsSet(true);
            struct.content = iprot.readString();
            struct.setContentIsSet(true);
            struct.needConfirm = iprot.readBool();
            // Marks needConfirm as present, because the tuple layout always carries it.
            struct.setNeedConfirmIsSet(true);
            // Reads the seven-bit mask that decides which optional values follow, in bit order.
            BitSet incoming = iprot.readBitSet(7);
            if (incoming.get(0)) {
                {
                    // A local TList is built only to hold the element count read from the stream;
                    // its element type comes from the field.
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, iprot.readI32());
                    struct.photoURLs = new ArrayList<String>(list.size);
                    String elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = iprot.readString();
                        struct.photoURLs.add(elem);
                    }
                }
                // This call has no effect for a list field; photoURLs counts as set because the
                // list was just assigned.
                struct.setPhotoURLsIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I64, iprot.readI32());
                    struct.Ids = new ArrayList<Long>(list.size);
                    long elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = iprot.readI64();
                        struct.Ids.add(elem);
                    }
                }
                struct.setIdsIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I64, iprot.readI32());
                    struct.stuIds = new ArrayList<Long>(list.size);
                    long elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = iprot.readI64();
                        struct.stuIds.add(elem);
                    }
                }
                struct.setStuIdsIsSet(true);
            }
            if (incoming.get(3)) {
                struct.msgSync = iprot.readBool();
                // Setting bit 1 ensures a received false is still reported as present.
                struct.setMsgSyncIsSet(true);
            }
            if (incoming.get(4)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I64, iprot.readI32());
                    struct.classIds = new ArrayList<Long>(list.size);
                    long elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = iprot.readI64();
                        struct.classIds.add(elem);
                    }
                }
                struct.setClassIdsIsSet(true);
            }
            if (incoming.get(5)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I64, iprot.readI32());
                    struct.attachmentIds = new ArrayList<Long>(list.size);
                    long elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = iprot.readI64();
                        struct.attachmentIds.add(elem);
                    }
                }
                struct.setAttachmentIdsIsSet(true);
            }
            // Bit 6 is the last one in the mask; postTime is read last and its flag is set.
            if (incoming.get(6)) {
                struct.postTime = iprot.readI64();
                struct.setPostTimeIsSet(true);
            }
        }
    }

}
