/*
 * Holds a request to post a feed entry as a Thrift struct with eight optional fields, and moves it
 * to and from Thrift protocols and Java serialization. Object fields count as present when
 * non-null. The primitive fields actId and feedType count as present only through bits in
 * __isset_bitfield. equals, hashCode, compareTo, toString and both wire schemes look at these
 * presence checks rather than at raw values. read and write pick a scheme from the static schemes
 * map by the protocol's scheme class: the standard scheme writes tagged fields ended by a stop
 * marker, and the tuple scheme writes an 8-bit presence mask followed only by the present values.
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
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({"unused", "rawtypes", "unchecked"})
public class PostFeedReq implements Serializable, Cloneable, Comparable<PostFeedReq>, TBase<PostFeedReq, PostFeedReq.PostFeedField> {

	// Bit positions in __isset_bitfield: bit 0 records actId, bit 1 records feedType, so with both
	// set the byte holds 3.
	private static final int __ACTID_ISSET_ID = 0;
	private static final int __FEEDTYPE_ISSET_ID = 1;
	// Struct name handed to writeStructBegin by the standard scheme.
	private static final TStruct STRUCT_DESC = new TStruct("PostFeedReq");
	// Each descriptor carries the wire name, the type byte and the field id. Ids 1 to 8 must match
	// the case labels in the standard read and in findByThriftId. Type bytes follow the library's
	// TType values, so 12 is what the read side checks as TType.STRUCT and 15 as TType.LIST.
	private static final TField CONTENT_FIELD_DESC = new TField("content", (byte) 12, (short) 1);
	private static final TField PHOTO_LIST_FIELD_DESC = new TField("photoList", (byte) 15, (short) 2);
	private static final TField FAKE_ID_FIELD_DESC = new TField("fakeId", (byte) 11, (short) 3);
	private static final TField ACT_ID_FIELD_DESC = new TField("actId", (byte) 10, (short) 4);
	private static final TField FEED_TYPE_FIELD_DESC = new TField("feedType", (byte) 8, (short) 5);
	private static final TField SHARE_FIELD_DESC = new TField("share", (byte) 12, (short) 6);
	private static final TField AUDIO_FIELD_DESC = new TField("audio", (byte) 12, (short) 7);
	private static final TField CLASS_IDS_FIELD_DESC = new TField("classIds", (byte) 15, (short) 8);
	// Keyed by scheme class; read and write look up the entry with the protocol's getScheme(), and
	// only StandardScheme and TupleScheme are registered here.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	private static final PostFeedField[] optionals = { PostFeedField.CONTENT, PostFeedField.PHOTO_LIST,
			PostFeedField.FAKE_ID, PostFeedField.ACT_ID, PostFeedField.FEED_TYPE, PostFeedField.SHARE,
			PostFeedField.AUDIO, PostFeedField.CLASS_IDS };
	// Public, read-only map from each field to its declared wire type, filled once in the static
	// block below.
	public static final Map<PostFeedField, FieldMetaData> metaDataMap;

	static {
		// The scheme factories are registered in class initialisation, so they exist before any
		// read or write can run.
		schemes.put(StandardScheme.class, new PostFeedReqStandardSchemeFactory());
		schemes.put(TupleScheme.class, new PostFeedReqTupleSchemeFactory());
		// EnumMap keeps entries in enum declaration order, which is field id order. Requirement
		// byte 2 on every entry is TFieldRequirementType.OPTIONAL in the library.
		Map<PostFeedField, FieldMetaData> tmpMap = new EnumMap<PostFeedField, FieldMetaData>(PostFeedField.class);
		tmpMap.put(PostFeedField.CONTENT, new FieldMetaData("content", (byte) 2,
				new StructMetaData((byte) 12, LinkText.class)));
		tmpMap.put(PostFeedField.PHOTO_LIST, new FieldMetaData("photoList", (byte) 2, new ListMetaData((byte) 15,
				new FieldValueMetaData((byte) 11))));
		tmpMap.put(PostFeedField.FAKE_ID, new FieldMetaData("fakeId", (byte) 2,
				new FieldValueMetaData((byte) 11)));
		tmpMap.put(PostFeedField.ACT_ID, new FieldMetaData("actId", (byte) 2,
				new FieldValueMetaData((byte) 10)));
		tmpMap.put(PostFeedField.FEED_TYPE, new FieldMetaData("feedType", (byte) 2,
				new FieldValueMetaData((byte) 8)));
		tmpMap.put(PostFeedField.SHARE, new FieldMetaData("share", (byte) 2, new StructMetaData((byte) 12,
				Share.class)));
		tmpMap.put(PostFeedField.AUDIO, new FieldMetaData("audio", (byte) 2,
				new StructMetaData((byte) 12, Audio.class)));
		tmpMap.put(PostFeedField.CLASS_IDS,
				new FieldMetaData("classIds", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData(
						(byte) 10))));
		// The map is wrapped as unmodifiable before publishing. It is then registered with
		// FieldMetaData so library code can find this struct's field metadata by class.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(PostFeedReq.class, metaDataMap);
	}

	public LinkText content; // content部分
	public List<String> photoList; // 所携带的图集
	public String fakeId; // 假id
	public long actId; // 活动id
	public int feedType; // 动态类型
	public Share share; // 分享体
	public Audio audio; // 语音体
	public List<Long> classIds; // 班级id列表
	// Presence flags for the two primitive fields; their values alone cannot show absence, because
	// 0 is a valid value.
	private byte __isset_bitfield = 0;

	// Starts with every field unset: the object fields are null and both bits are clear.
	public PostFeedReq() {
	}

	/**
	 * Performs a deep copy on other.
	 * @param other
	 */
	public PostFeedReq(PostFeedReq other) {
		// The bitfield is copied first, so actId and feedType keep their presence state along with
		// their values, which are copied below without any check.
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetContent()) {
			// Nested structs are copied through their own copy constructors, so the copy shares no
			// nested struct object with other.
			this.content = new LinkText(other.content);
		}
		if (other.isSetPhotoList()) {
			// A new list is built, but its elements are the same String instances. Strings are
			// immutable, so sharing them is harmless.
			List<String> __this__photoList = new ArrayList<String>();
			for (String other_element : other.photoList) {
				__this__photoList.add(other_element);
			}
			this.photoList = __this__photoList;
		}
		if (other.isSetFakeId()) {
			this.fakeId = other.fakeId;
		}
		this.actId = other.actId;
		this.feedType = other.feedType;
		if (other.isSetShare()) {
			this.share = new Share(other.share);
		}
		if (other.isSetAudio()) {
			this.audio = new Audio(other.audio);
		}
		if (other.isSetClassIds()) {
			List<Long> __this__classIds = new ArrayList<Long>();
			for (Long other_element : other.classIds) {
				__this__classIds.add(other_element);
			}
			this.classIds = __this__classIds;
		}
	}

	public PostFeedReq deepCopy() {
		return new PostFeedReq(this);
	}

	// Returns the object to the state of a new instance: object fields become null, and both
	// primitive flags are cleared and their values zeroed.
	public void clear() {
		this.content = null;
		this.photoList = null;
		this.fakeId = null;
		// Clearing the flag is what makes actId absent. Zeroing the value alone would still leave
		// it present with the value 0.
		setActIdIsSet(false);
		this.actId = 0L;
		setFeedTypeIsSet(false);
		this.feedType = 0;
		this.share = null;
		this.audio = null;
		this.classIds = null;
	}

	public LinkText getContent() {
		return this.content;
	}

	// Presence follows the reference, so setContent(null) has the same effect as unsetContent().
	public PostFeedReq setContent(LinkText content) {
		this.content = content;
		return this;
	}

	public void unsetContent() {
		this.content = null;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	// Passing true has no effect; content becomes present only by assigning a non-null value. The
	// readers assign first and then call this.
	public void setContentIsSet(boolean value) {
		if (!value) {
			this.content = null;
		}
	}

	// An absent list reports size 0, the same as an empty but present list, so use isSetPhotoList
	// to tell the two apart.
	public int getPhotoListSize() {
		return this.photoList == null ? 0 : this.photoList.size();
	}

	// Returns null rather than an empty iterator when the list is absent, so callers must check
	// before iterating.
	public Iterator<String> getPhotoListIterator() {
		return this.photoList == null ? null : this.photoList.iterator();
	}

	// Creates the list on first use, which also makes photoList present.
	public void addToPhotoList(String elem) {
		if (this.photoList == null) {
			this.photoList = new ArrayList<String>();
		}
		this.photoList.add(elem);
	}

	public List<String> getPhotoList() {
		return this.photoList;
	}

	// Stores the caller's list reference, so later changes to that list show up in this request.
	public PostFeedReq setPhotoList(List<String> photoList) {
		this.photoList = photoList;
		return this;
	}

	public void unsetPhotoList() {
		this.photoList = null;
	}

	public boolean isSetPhotoList() {
		return this.photoList != null;
	}

	public void setPhotoListIsSet(boolean value) {
		if (!value) {
			this.photoList = null;
		}
	}

	public String getFakeId() {
		return this.fakeId;
	}

	public PostFeedReq setFakeId(String fakeId) {
		this.fakeId = fakeId;
		return this;
	}

	public void unsetFakeId() {
		this.fakeId = null;
	}

	public boolean isSetFakeId() {
		return this.fakeId != null;
	}

	public void setFakeIdIsSet(boolean value) {
		if (!value) {
			this.fakeId = null;
		}
	}

	public long getActId() {
		return this.actId;
	}

	// Setting the flag here means setActId(0) counts as present, unlike a request that never set
	// it.
	public PostFeedReq setActId(long actId) {
		this.actId = actId;
		setActIdIsSet(true);
		return this;
	}

	// Only the flag is cleared; getActId still returns the old value, but equals, hashCode,
	// compareTo and both writers ignore it.
	public void unsetActId() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __ACTID_ISSET_ID);
	}

	public boolean isSetActId() {
		return EncodingUtils.testBit(this.__isset_bitfield, __ACTID_ISSET_ID);
	}

	public void setActIdIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __ACTID_ISSET_ID, value);
	}

	public int getFeedType() {
		return this.feedType;
	}

	// Same pattern as setActId: the value is stored and bit 1 is raised, so setFeedType(0) is
	// present.
	public PostFeedReq setFeedType(int feedType) {
		this.feedType = feedType;
		setFeedTypeIsSet(true);
		return this;
	}

	// Clears bit 1 only; the stored feedType value stays but is no longer written or compared.
	public void unsetFeedType() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __FEEDTYPE_ISSET_ID);
	}

	public boolean isSetFeedType() {
		return EncodingUtils.testBit(this.__isset_bitfield, __FEEDTYPE_ISSET_ID);
	}

	public void setFeedTypeIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __FEEDTYPE_ISSET_ID, value);
	}

	public Share getShare() {
		return this.share;
	}

	public PostFeedReq setShare(Share share) {
		this.share = share;
		return this;
	}

	public void unsetShare() {
		this.share = null;
	}

	public boolean isSetShare() {
		return this.share != null;
	}

	public void setShareIsSet(boolean value) {
		if (!value) {
			this.share = null;
		}
	}

	public Audio getAudio() {
		return this.audio;
	}

	public PostFeedReq setAudio(Audio audio) {
		this.audio = audio;
		return this;
	}

	public void unsetAudio() {
		this.audio = null;
	}

	public boolean isSetAudio() {
		return this.audio != null;
	}

	public void setAudioIsSet(boolean value) {
		if (!value) {
			this.audio = null;
		}
	}

	public int getClassIdsSize() {
		return this.classIds == null ? 0 : this.classIds.size();
	}

	public Iterator<Long> getClassIdsIterator() {
		return this.classIds == null ? null : this.classIds.iterator();
	}

	// The long is boxed to Long when added. The list is created on first use, which makes classIds
	// present.
	public void addToClassIds(long elem) {
		if (this.classIds == null) {
			this.classIds = new ArrayList<Long>();
		}
		this.classIds.add(elem);
	}

	public List<Long> getClassIds() {
		return this.classIds;
	}

	// Stores the reference as-is; a null argument unsets the field.
	public PostFeedReq setClassIds(List<Long> classIds) {
		this.classIds = classIds;
		return this;
	}

	public void unsetClassIds() {
		this.classIds = null;
	}

	public boolean isSetClassIds() {
		return this.classIds != null;
	}

	public void setClassIdsIsSet(boolean value) {
		if (!value) {
			this.classIds = null;
		}
	}

	// A null value unsets the field; any other value is cast to the field's exact type. For
	// example, passing Integer 5 for ACT_ID throws ClassCastException, because the cast expects
	// Long.
	@SuppressWarnings("unchecked")
	public void setFieldValue(PostFeedField field, Object value) {
		switch (field) {
		case CONTENT:
			if (value == null) {
				unsetContent();
			} else {
				setContent((LinkText) value);
			}
			break;

		case PHOTO_LIST:
			if (value == null) {
				unsetPhotoList();
			} else {
				setPhotoList((List<String>) value);
			}
			break;

		case FAKE_ID:
			if (value == null) {
				unsetFakeId();
			} else {
				setFakeId((String) value);
			}
			break;

		case ACT_ID:
			if (value == null) {
				unsetActId();
			} else {
				setActId((Long) value);
			}
			break;

		case FEED_TYPE:
			if (value == null) {
				unsetFeedType();
			} else {
				setFeedType((Integer) value);
			}
			break;

		case SHARE:
			if (value == null) {
				unsetShare();
			} else {
				setShare((Share) value);
			}
			break;

		case AUDIO:
			if (value == null) {
				unsetAudio();
			} else {
				setAudio((Audio) value);
			}
			break;

		case CLASS_IDS:
			if (value == null) {
				unsetClassIds();
			} else {
				setClassIds((List<Long>) value);
			}
			break;

		}
	}

	// Primitive fields come back boxed and are returned even when unset, so an unset actId reads
	// as 0L. A null field makes the enum switch throw NullPointerException.
	public Object getFieldValue(PostFeedField field) {
		Object retval = null;
		switch (field) {
		case CONTENT:
			retval = getContent();
			break;

		case PHOTO_LIST:
			retval = getPhotoList();
			break;

		case FAKE_ID:
			retval = getFakeId();
			break;

		case ACT_ID:
			retval = getActId();
			break;

		case FEED_TYPE:
			retval = getFeedType();
			break;

		case SHARE:
			retval = getShare();
			break;

		case AUDIO:
			retval = getAudio();
			break;

		case CLASS_IDS:
			retval = getClassIds();
			break;

		default:
			throw new IllegalStateException();
		}
		return retval;
	}

	// Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
	public boolean isSet(PostFeedField field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		boolean retval = false;
		switch (field) {
		case CONTENT:
			retval = isSetContent();
			break;

		case PHOTO_LIST:
			retval = isSetPhotoList();
			break;

		case FAKE_ID:
			retval = isSetFakeId();
			break;

		case ACT_ID:
			retval = isSetActId();
			break;

		case FEED_TYPE:
			retval = isSetFeedType();
			break;

		case SHARE:
			retval = isSetShare();
			break;

		case AUDIO:
			retval = isSetAudio();
			break;

		case CLASS_IDS:
			retval = isSetClassIds();
			break;

		default:
			throw new IllegalStateException();
		}
		return retval;
	}

	// Casts to this class and hands off to the typed overload; any other type is unequal.
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof PostFeedReq) {
			return this.equals((PostFeedReq) o);
		} else {
			return false;
		}
	}

	// Checks fields in id order. A field absent on both sides matches, and a field present on only
	// one side fails at once. Values behind cleared bits are never compared: two requests holding
	// actId 7 and 9 with both bits clear are equal.
	public boolean equals(PostFeedReq that) {
		if (that == null) {
			return false;
		}
		boolean this_present_content = true && this.isSetContent();
		boolean that_present_content = true && that.isSetContent();
		if (this_present_content || that_present_content) {
			if (!(this_present_content && that_present_content)) {
				return false;
			}
			if (!this.content.equals(that.content)) {
				return false;
			}
		}
		boolean this_present_photoList = true && this.isSetPhotoList();
		boolean that_present_photoList = true && that.isSetPhotoList();
		if (this_present_photoList || that_present_photoList) {
			if (!(this_present_photoList && that_present_photoList)) {
				return false;
			}
			if (!this.photoList.equals(that.photoList)) {
				return false;
			}
		}
		boolean this_present_fakeId = true && this.isSetFakeId();
		boolean that_present_fakeId = true && that.isSetFakeId();
		if (this_present_fakeId || that_present_fakeId) {
			if (!(this_present_fakeId && that_present_fakeId)) {
				return false;
			}
			if (!this.fakeId.equals(that.fakeId)) {
				return false;
			}
		}
		boolean this_present_actId = true && this.isSetActId();
		boolean that_present_actId = true && that.isSetActId();
		if (this_present_actId || that_present_actId) {
			if (!(this_present_actId && that_present_actId)) {
				return false;
			}
			if (this.actId != that.actId) {
				return false;
			}
		}
		boolean this_present_feedType = true && this.isSetFeedType();
		boolean that_present_feedType = true && that.isSetFeedType();
		if (this_present_feedType || that_present_feedType) {
			if (!(this_present_feedType && that_present_feedType)) {
				return false;
			}
			if (this.feedType != that.feedType) {
				return false;
			}
		}
		boolean this_present_share = true && this.isSetShare();
		boolean that_present_share = true && that.isSetShare();
		if (this_present_share || that_present_share) {
			if (!(this_present_share && that_present_share)) {
				return false;
			}
			if (!this.share.equals(that.share)) {
				return false;
			}
		}
		boolean this_present_audio = true && this.isSetAudio();
		boolean that_present_audio = true && that.isSetAudio();
		if (this_present_audio || that_present_audio) {
			if (!(this_present_audio && that_present_audio)) {
				return false;
			}
			if (!this.audio.equals(that.audio)) {
				return false;
			}
		}
		boolean this_present_classIds = true && this.isSetClassIds();
		boolean that_present_classIds = true && that.isSetClassIds();
		if (this_present_classIds || that_present_classIds) {
			if (!(this_present_classIds && that_present_classIds)) {
				return false;
			}
			if (!this.classIds.equals(that.classIds)) {
				return false;
			}
		}
		return true;
	}

	// Hashes a list holding a presence boolean for each field, followed by its value only when
	// present. This keeps the hash consistent with equals, which also skips absent values.
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		boolean present_content = true && (isSetContent());
		list.add(present_content);
		if (present_content) {
			list.add(content);
		}
		boolean present_photoList = true && (isSetPhotoList());
		list.add(present_photoList);
		if (present_photoList) {
			list.add(photoList);
		}
		boolean present_fakeId = true && (isSetFakeId());
		list.add(present_fakeId);
		if (present_fakeId) {
			list.add(fakeId);
		}
		boolean present_actId = true && (isSetActId());
		list.add(present_actId);
		if (present_actId) {
			list.add(actId);
		}
		boolean present_feedType = true && (isSetFeedType());
		list.add(present_feedType);
		if (present_feedType) {
			list.add(feedType);
		}
		boolean present_share = true && (isSetShare());
		list.add(present_share);
		if (present_share) {
			list.add(share);
		}
		boolean present_audio = true && (isSetAudio());
		list.add(present_audio);
		if (present_audio) {
			list.add(audio);
		}
		boolean present_classIds = true && (isSetClassIds());
		list.add(present_classIds);
		if (present_classIds) {
			list.add(classIds);
		}
		return list.hashCode();
	}

	// Orders field by field in id order. Within each field, absent sorts before present, because
	// Boolean false is less than true. Values are compared only when both are present. For
	// example, a request without content sorts before one with content, whatever the later fields
	// hold.
	public int compareTo(PostFeedReq other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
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
		lastComparison = Boolean.valueOf(isSetPhotoList()).compareTo(other.isSetPhotoList());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPhotoList()) {
			lastComparison = TBaseHelper.compareTo(this.photoList, other.photoList);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFakeId()).compareTo(other.isSetFakeId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFakeId()) {
			lastComparison = TBaseHelper.compareTo(this.fakeId, other.fakeId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetActId()).compareTo(other.isSetActId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetActId()) {
			lastComparison = TBaseHelper.compareTo(this.actId, other.actId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFeedType()).compareTo(other.isSetFeedType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFeedType()) {
			lastComparison = TBaseHelper.compareTo(this.feedType, other.feedType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetShare()).compareTo(other.isSetShare());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetShare()) {
			lastComparison = TBaseHelper.compareTo(this.share, other.share);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAudio()).compareTo(other.isSetAudio());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAudio()) {
			lastComparison = TBaseHelper.compareTo(this.audio, other.audio);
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
		return 0;
	}

	// Returns null for an id outside 1 to 8.
	public PostFeedField fieldForId(int fieldId) {
		return PostFeedField.findByThriftId(fieldId);
	}

	// The protocol's scheme class picks the standard or tuple codec from the schemes map; write
	// below does the same.
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

	// Lists only the present fields, separated by ", ". For example, a request with only actId 5
	// set prints PostFeedReq(actId:5).
	public String toString() {
		StringBuilder sb = new StringBuilder("PostFeedReq(");
		boolean first = true;
		if (isSetContent()) {
			sb.append("content:");
			if (this.content == null) {
				sb.append("null");
			} else {
				sb.append(this.content);
			}
			first = false;
		}
		if (isSetPhotoList()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("photoList:");
			if (this.photoList == null) {
				sb.append("null");
			} else {
				sb.append(this.photoList);
			}
			first = false;
		}
		if (isSetFakeId()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("fakeId:");
			if (this.fakeId == null) {
				sb.append("null");
			} else {
				sb.append(this.fakeId);
			}
			first = false;
		}
		if (isSetActId()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("actId:");
			sb.append(this.actId);
			first = false;
		}
		if (isSetFeedType()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("feedType:");
			sb.append(this.feedType);
			first = false;
		}
		if (isSetShare()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("share:");
			if (this.share == null) {
				sb.append("null");
			} else {
				sb.append(this.share);
			}
			first = false;
		}
		if (isSetAudio()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("audio:");
			if (this.audio == null) {
				sb.append("null");
			} else {
				sb.append(this.audio);
			}
			first = false;
		}
		if (isSetClassIds()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("classIds:");
			if (this.classIds == null) {
				sb.append("null");
			} else {
				sb.append(this.classIds);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	// No field is required, so this only passes validation down to the nested structs that are
	// present.
	public void validate() throws TException {
		if (this.content != null) {
			this.content.validate();
		}
		if (this.share != null) {
			this.share.validate();
		}
		if (this.audio != null) {
			this.audio.validate();
		}
	}

	// Java serialization writes the struct with the compact protocol onto the object stream. Any
	// TException is rethrown wrapped in an IOException, as the stream contract requires.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// Clears both primitive flags before reading, so only fields actually present in the
			// stream end up marked set.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	// Hands out a new scheme object on each call.
	private static class PostFeedReqStandardSchemeFactory implements SchemeFactory {
		public PostFeedReqStandardScheme getScheme() {
			return new PostFeedReqStandardScheme();
		}
	}

	// Field-tagged codec: each field carries its id and type on the wire, so fields can arrive in
	// any order.
	private static class PostFeedReqStandardScheme extends StandardScheme<PostFeedReq> {
		public void read(TProtocol iprot, PostFeedReq struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			// Loops field by field until the STOP marker that the writer emits last.
			while (true) {
				schemeField = iprot.readFieldBegin();

				if (schemeField.type == TType.STOP) {
					break;
				}
				// A known id with the wrong wire type is skipped, not rejected, and unknown ids
				// are skipped too. The field then stays as it was before read.
				switch (schemeField.id) {
				case 1: // CONTENT
					if (schemeField.type == TType.STRUCT) {
						struct.content = new LinkText();
						struct.content.read(iprot);
						struct.setContentIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // PHOTO_LIST
					if (schemeField.type == TType.LIST) {
						{
							TList _list55 = iprot.readListBegin();
							// The list is pre-sized from the count declared in the stream, then
							// filled by reading that many strings.
							struct.photoList = new ArrayList<String>(_list55.size);
							String _elem56;
							for (int _i57 = 0; _i57 < _list55.size; ++_i57) {
								_elem56 = iprot.readString();
								struct.photoList.add(_elem56);
							}
							iprot.readListEnd();
						}
						struct.setPhotoListIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // FAKE_ID
					if (schemeField.type == TType.STRING) {
						struct.fakeId = iprot.readString();
						struct.setFakeIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4: // ACT_ID
					if (schemeField.type == TType.I64) {
						struct.actId = iprot.readI64();
						struct.setActIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5: // FEED_TYPE
					if (schemeField.type == TType.I32) {
						struct.feedType = iprot.readI32();
						struct.setFeedTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6: // SHARE
					if (schemeField.type == TType.STRUCT) {
						struct.share = new Share();
						struct.share.read(iprot);
						struct.setShareIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7: // AUDIO
					if (schemeField.type == TType.STRUCT) {
						struct.audio = new Audio();
						struct.audio.read(iprot);
						struct.setAudioIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8: // CLASS_IDS
					if (schemeField.type == TType.LIST) {
						{
							TList _list58 = iprot.readListBegin();
							struct.classIds = new ArrayList<Long>(_list58.size);
							long _elem59;
							for (int _i60 = 0; _i60 < _list58.size; ++_i60) {
								_elem59 = iprot.readI64();
								struct.classIds.add(_elem59);
							}
							iprot.readListEnd();
						}
						struct.setClassIdsIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// Validation runs only after every field has been read, so nested structs are checked
			// in their final state.
			struct.validate();
		}

		public void write(TProtocol oprot, PostFeedReq struct) throws TException {
			// Validates before anything is written, so a failing nested struct leaves nothing on
			// the wire.
			struct.validate();

			oprot.writeStructBegin(PostFeedReq.STRUCT_DESC);
			// For object fields the null test and isSetContent agree, because presence means
			// non-null; the same holds for the other object fields below.
			if (struct.content != null) {
				if (struct.isSetContent()) {
					oprot.writeFieldBegin(CONTENT_FIELD_DESC);
					struct.content.write(oprot);
					oprot.writeFieldEnd();
				}
			}
			if (struct.photoList != null) {
				if (struct.isSetPhotoList()) {
					oprot.writeFieldBegin(PHOTO_LIST_FIELD_DESC);
					{
						// The list header records the element type byte and the count, followed by
						// each string.
						oprot.writeListBegin(new TList((byte) 11, struct.photoList.size()));
						for (String _iter61 : struct.photoList) {
							oprot.writeString(_iter61);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
			}
			if (struct.fakeId != null) {
				if (struct.isSetFakeId()) {
					oprot.writeFieldBegin(FAKE_ID_FIELD_DESC);
					oprot.writeString(struct.fakeId);
					oprot.writeFieldEnd();
				}
			}
			// Primitive fields have no null state, so the presence bit alone decides whether they
			// are written.
			if (struct.isSetActId()) {
				oprot.writeFieldBegin(ACT_ID_FIELD_DESC);
				oprot.writeI64(struct.actId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetFeedType()) {
				oprot.writeFieldBegin(FEED_TYPE_FIELD_DESC);
				oprot.writeI32(struct.feedType);
				oprot.writeFieldEnd();
			}
			if (struct.share != null) {
				if (struct.isSetShare()) {
					oprot.writeFieldBegin(SHARE_FIELD_DESC);
					struct.share.write(oprot);
					oprot.writeFieldEnd();
				}
			}
			if (struct.audio != null) {
				if (struct.isSetAudio()) {
					oprot.writeFieldBegin(AUDIO_FIELD_DESC);
					struct.audio.write(oprot);
					oprot.writeFieldEnd();
				}
			}
			if (struct.classIds != null) {
				if (struct.isSetClassIds()) {
					oprot.writeFieldBegin(CLASS_IDS_FIELD_DESC);
					{
						oprot.writeListBegin(new TList((byte) 10, struct.classIds.size()));
						for (long _iter62 : struct.classIds) {
							oprot.writeI64(_iter62);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
			}
			// The stop marker is what ends the reader's loop; without it the reader would keep
			// consuming fields.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class PostFeedReqTupleSchemeFactory implements SchemeFactory {
		public PostFeedReqTupleScheme getScheme() {
			return new PostFeedReqTupleScheme();
		}
	}

	// Compact positional codec: it writes no field ids or types, so the writer and reader must
	// keep the same field order and the same bit positions.
	private static class PostFeedReqTupleScheme extends TupleScheme<PostFeedReq> {

		public void write(TProtocol prot, PostFeedReq struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// one bit per optional field, in field order
			BitSet optionals = new BitSet();
			if (struct.isSetContent()) {
				optionals.set(0);
			}
			if (struct.isSetPhotoList()) {
				optionals.set(1);
			}
			if (struct.isSetFakeId()) {
				optionals.set(2);
			}
			if (struct.isSetActId()) {
				optionals.set(3);
			}
			if (struct.isSetFeedType()) {
				optionals.set(4);
			}
			if (struct.isSetShare()) {
				optionals.set(5);
			}
			if (struct.isSetAudio()) {
				optionals.set(6);
			}
			if (struct.isSetClassIds()) {
				optionals.set(7);
			}
			// Writes exactly 8 presence bits. For example, with only fakeId and actId set, bits 2
			// and 3 are on and only those two values follow, in that order.
			oprot.writeBitSet(optionals, 8);
			if (struct.isSetContent()) {
				struct.content.write(oprot);
			}
			if (struct.isSetPhotoList()) {
				{
					// Lists are sent as an i32 count followed by the elements, with no element
					// type on the wire.
					oprot.writeI32(struct.photoList.size());
					for (String _iter63 : struct.photoList) {
						oprot.writeString(_iter63);
					}
				}
			}
			if (struct.isSetFakeId()) {
				oprot.writeString(struct.fakeId);
			}
			if (struct.isSetActId()) {
				oprot.writeI64(struct.actId);
			}
			if (struct.isSetFeedType()) {
				oprot.writeI32(struct.feedType);
			}
			if (struct.isSetShare()) {
				struct.share.write(oprot);
			}
			if (struct.isSetAudio()) {
				struct.audio.write(oprot);
			}
			if (struct.isSetClassIds()) {
				{
					oprot.writeI32(struct.classIds.size());
					for (long _iter64 : struct.classIds) {
						oprot.writeI64(_iter64);
					}
				}
			}
		}

		/**
		 * Mirrors write: it reads the 8-bit mask, then reads only the flagged fields in the same
		 * fixed order.
		 */
		public void read(TProtocol prot, PostFeedReq struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			BitSet incoming = iprot.readBitSet(8);
			if (incoming.get(0)) {
				struct.content = new LinkText();
				struct.content.read(iprot);
				struct.setContentIsSet(true);
			}
			if (incoming.get(1)) {
				{
					// Only the count comes from the stream. The element type is fixed at 11 here,
					// because the tuple writer never sent one.
					TList _list65 = new TList((byte) 11, iprot.readI32());
					struct.photoList = new ArrayList<String>(_list65.size);
					String _elem66;
					for (int _i67 = 0; _i67 < _list65.size; ++_i67) {
						_elem66 = iprot.readString();
						struct.photoList.add(_elem66);
					}
				}
				struct.setPhotoListIsSet(true);
			}
			if (incoming.get(2)) {
				struct.fakeId = iprot.readString();
				struct.setFakeIdIsSet(true);
			}
			if (incoming.get(3)) {
				struct.actId = iprot.readI64();
				struct.setActIdIsSet(true);
			}
			if (incoming.get(4)) {
				struct.feedType = iprot.readI32();
				struct.setFeedTypeIsSet(true);
			}
			if (incoming.get(5)) {
				struct.share = new Share();
				struct.share.read(iprot);
				struct.setShareIsSet(true);
			}
			if (incoming.get(6)) {
				struct.audio = new Audio();
				struct.audio.read(iprot);
				struct.setAudioIsSet(true);
			}
			if (incoming.get(7)) {
				{
					// Same pattern for classIds: the count is read from the stream, then that many
					// i64 values follow.
					TList _list68 = new TList((byte) 10, iprot.readI32());
					struct.classIds = new ArrayList<Long>(_list68.size);
					long _elem69;
					for (int _i70 = 0; _i70 < _list68.size; ++_i70) {
						_elem69 = iprot.readI64();
						struct.classIds.add(_elem69);
					}
				}
				struct.setClassIdsIsSet(true);
			}
		}
	}

	// Ties each field to its wire id and wire name; this is the key type for metaDataMap,
	// getFieldValue, setFieldValue and isSet.
	public enum PostFeedField implements TFieldIdEnum {
		CONTENT((short) 1, "content"),
		PHOTO_LIST((short) 2, "photoList"),
		FAKE_ID((short) 3, "fakeId"),
		ACT_ID((short) 4, "actId"),
		FEED_TYPE((short) 5, "feedType"),
		SHARE((short) 6, "share"),
		AUDIO((short) 7, "audio"),
		CLASS_IDS((short) 8, "classIds");

		/**
		 * Built once when the enum is initialised, keyed by the same names that appear in the wire
		 * descriptors.
		 */
		private static final Map<String, PostFeedField> fieldNameMap = new HashMap<String, PostFeedField>();
		static {
			for (PostFeedField field : EnumSet.allOf(PostFeedField.class)) {
				fieldNameMap.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the field constant that matches fieldId, or null if it is not found.
		 * @param fieldId
		 * @return
		 */
		public static PostFeedField findByThriftId(int fieldId) {
			// Returns null for any id outside 1 to 8; the standard read instead skips such ids
			// with its own switch.
			switch (fieldId) {
			case 1: // CONTENT
				return CONTENT;
			case 2: // PHOTO_LIST
				return PHOTO_LIST;
			case 3: // FAKE_ID
				return FAKE_ID;
			case 4: // ACT_ID
				return ACT_ID;
			case 5: // FEED_TYPE
				return FEED_TYPE;
			case 6: // SHARE
				return SHARE;
			case 7: // AUDIO
				return AUDIO;
			case 8: // CLASS_IDS
				return CLASS_IDS;
			default:
				return null;
			}
		}

		/**
		 * Find the field constant that matches fieldId, throwing an exception if it is not found.
		 * @param fieldId
		 * @return
		 */
		public static PostFeedField findByThriftIdOrThrow(int fieldId) {
			// Wraps findByThriftId for callers that treat an unknown id as an error; for example,
			// id 9 throws "Field 9 doesn't exist!".
			PostFeedField fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		/**
		 * Find the field constant that matches name, or null if it is not found.
		 * @param name
		 * @return
		 */
		public static PostFeedField findByName(String name) {
			// Exact, case-sensitive lookup; an unknown name such as "ActId" returns null.
			return fieldNameMap.get(name);
		}

		private final short thriftFieldId;
		private final String fieldName;

		PostFeedField(short thriftFieldId, String fieldName) {
			this.thriftFieldId = thriftFieldId;
			this.fieldName = fieldName;
		}

		public short getThriftFieldId() {
			return thriftFieldId;
		}

		public String getFieldName() {
			return fieldName;
		}
	}

}
