/*
 * Defines an Apache Thrift struct with ten numbered fields. Four are required: title, tag, a list
 * of long ids, and type. Six are optional: five strings and one long. Reference fields count as
 * present when non-null, while the long's presence lives in a bit of a private byte. equals,
 * hashCode, compareTo and toString all consult that presence field by field in id order. read and
 * write choose a scheme from the protocol's scheme class: the standard scheme writes tagged fields
 * and validates the required ones, and the tuple scheme writes fields positionally behind a
 * presence mask. Java serialization is routed through the compact protocol, and so through the
 * standard scheme.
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

/**
 * Implements TBase so Thrift protocols can drive read and write, and Comparable so instances order
 * field by field. It is also Serializable, but the private writeObject and readObject replace the
 * default field-by-field form with a Thrift encoding.
 */
public class CreateArticleReq implements Serializable, Cloneable, Comparable<CreateArticleReq>, TBase<CreateArticleReq,CreateArticleReq.Field> {
	/**
	 * Struct name that the standard scheme passes to writeStructBegin; the tuple scheme never
	 * writes it.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("CreateArticleReq");

	/**
	 * Maps each wire field id to a constant and a name. These ids must match the TField
	 * descriptors below and the case labels in the standard scheme's read switch, or fields will
	 * be skipped or assigned to the wrong member on read.
	 */
	public static enum Field implements TFieldIdEnum {
		TITLE((short)1, "title"),
		TAG((short)2, "tag"),
		CLASS_LIST((short)3, "classList"),
		TYPE((short)4, "type"),
		CONTENT((short)5, "content"),
		CONTENT_PREV((short)6, "contentPrev"),
		ATTACHMENT((short)7, "attachment"),
		PATH((short)8, "path"),
		USER_ID((short)9, "userId"),
		URL((short)10, "url");

		/**
		 * Filled once in the static block from every constant, so findByName resolves exactly the
		 * ten declared names. Any other string, including a differently cased name such as Title,
		 * gives null.
		 */
		private static final Map<String, Field> FIELD_NAME_MAP = new HashMap<String,Field>();
		static {
			for(Field field : EnumSet.allOf(Field.class)) {
				FIELD_NAME_MAP.put(field.getFieldName(), field);
			}
		}

		/**
		 * Returns null for any id outside 1 to 10, for example 0 or 11; fieldForId passes that
		 * null on so unknown ids are reported without an exception.
		 */
		public static Field findByThriftId(int paramInt) {
			Field field = null;
			switch(paramInt){
				case 1:
					field = TITLE;
					break;
				case 2:
					field = TAG;
					break;
				case 3:
					field = CLASS_LIST;
					break;
				case 4:
					field = TYPE;
					break;
				case 5:
					field = CONTENT;
					break;
				case 6:
					field = CONTENT_PREV;
					break;
				case 7:
					field = ATTACHMENT;
					break;
				case 8:
					field = PATH;
					break;
				case 9:
					field = USER_ID;
					break;
				case 10:
					field = URL;
					break;
				default:
					field = null;
					break;
			}
			return field;
		}

		/**
		 * Strict variant for callers that treat an unknown id as an error: for example, id 11
		 * raises IllegalArgumentException with the id in the message.
		 */
		public static Field findByThriftIdOrThrow(int paramInt) {
			Field field = findByThriftId(paramInt);
			if(field == null) {
				throw new IllegalArgumentException("Field " + paramInt + " doesn\'t exist!");
			} else {
				return field;
			}
		}

		public static Field findByName(String paramString) {
			return FIELD_NAME_MAP.get(paramString);
		}

		private final short thriftId;
		private final String fieldName;

		private Field(short paramShort, String paramString) {
			thriftId = paramShort;
			fieldName = paramString;
		}

		public short getThriftFieldId() {
			return thriftId;
		}

		public String getFieldName() {
			return fieldName;
		}
	}

	// isset id assignments
	private static final int __USERID_ISSET_ID = 0;
	/**
	 * Presence bits for primitive fields, which cannot use null as an unset marker; only bit 0,
	 * for userId, is used. Reference fields count as set whenever they are non-null.
	 */
	private byte __isset_bitfield = 0;
	/**
	 * Header descriptors that the standard scheme writes before each value. Their ids and types
	 * must agree with Field and with the type checks in the standard read; for example, userId is
	 * sent as I64 with id 9.
	 */
	private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)1);
	private static final TField TAG_FIELD_DESC = new TField("tag", TType.STRING, (short)2);
	private static final TField CLASS_LIST_FIELD_DESC = new TField("classList", TType.LIST, (short)3);
	private static final TField TYPE_FIELD_DESC = new TField("type", TType.STRING, (short)4);
	private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)5);
	private static final TField CONTENT_PREV_FIELD_DESC = new TField("contentPrev", TType.STRING, (short)6);
	private static final TField ATTACHMENT_FIELD_DESC = new TField("attachment", TType.STRING, (short)7);
	private static final TField PATH_FIELD_DESC = new TField("path", TType.STRING, (short)8);
	private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.I64, (short)9);
	private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short)10);

	/**
	 * These fields can be assigned directly. For the reference fields that is the same as calling
	 * the setter. Assigning userId directly leaves its presence bit untouched, so neither scheme
	 * writes the new value unless setUserId or setUserIdIsSet(true) is also used.
	 */
	public String title;
	public String tag;
	public List<Long> classList;
	public String type;
	public String content;
	public String contentPrev;
	public String attachment;
	public String path;
	public long userId;
	public String url;

	/**
	 * Keyed by scheme class. read and write look up the entry matching the protocol's getScheme()
	 * and ask its factory for a fresh scheme instance on every call.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new CreateArticleReqStandardSchemeFactory());
		schemes.put(TupleScheme.class, new CreateArticleReqTupleSchemeFactory());
	}

	// optional field
	private static final Field[] optionals = { Field.CONTENT, Field.CONTENT_PREV, Field.ATTACHMENT, Field.PATH, Field.USER_ID, Field.URL };

	/**
	 * Per-field requirement and type descriptions, registered with Thrift's global metadata
	 * registry when the class initializes; the four REQUIRED entries are the same four fields that
	 * validate checks.
	 */
	public static final Map<Field, FieldMetaData> metaDataMap;
	static {
		Map<Field, FieldMetaData> tmpFieldMap = new EnumMap<Field, FieldMetaData>(Field.class);
		//标题
		tmpFieldMap.put(Field.TITLE,
				new FieldMetaData("title", TFieldRequirementType.REQUIRED,
						new FieldValueMetaData(TType.STRING)));
		//标签
		tmpFieldMap.put(Field.TAG,
				new FieldMetaData("tag", TFieldRequirementType.REQUIRED,
						new FieldValueMetaData(TType.STRING)));
		//关联班级
		tmpFieldMap.put(Field.CLASS_LIST,
				new FieldMetaData("classList", TFieldRequirementType.REQUIRED,
						new ListMetaData(TType.LIST, 
								new FieldValueMetaData(TType.I64))));
		//类型
		tmpFieldMap.put(Field.TYPE,
				new FieldMetaData("type", TFieldRequirementType.REQUIRED,
						new FieldValueMetaData(TType.STRING)));
		//内容
		tmpFieldMap.put(Field.CONTENT,
				new FieldMetaData("content", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.STRING)));
		//内容摘要
		tmpFieldMap.put(Field.CONTENT_PREV,
				new FieldMetaData("contentPrev", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.STRING)));
		//附件
		tmpFieldMap.put(Field.ATTACHMENT,
				new FieldMetaData("attachment", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.STRING)));
		tmpFieldMap.put(Field.PATH,
				new FieldMetaData("path", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.STRING)));
		//用户id
		tmpFieldMap.put(Field.USER_ID,
				new FieldMetaData("userId", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.I64)));
		tmpFieldMap.put(Field.URL,
				new FieldMetaData("url", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.STRING)));
		// Wrapped read-only so code holding the public map cannot alter the metadata registered on
		// the next line.
		metaDataMap = Collections.unmodifiableMap(tmpFieldMap);
		FieldMetaData.addStructMetaDataMap(CreateArticleReq.class, metaDataMap);
	}

	/**
	 * Leaves every field unset: references are null and the userId bit is clear. validate
	 * therefore fails until the four required fields are given.
	 */
	public CreateArticleReq() {
	}

	/**
	 * Sets only the four required fields. The list is stored by reference, so later changes to the
	 * caller's list show up in this request.
	 */
	public CreateArticleReq(String title, String tag, List<Long> classList,
			String type) {
		this();
		this.title = title;
		this.tag = tag;
		this.classList = classList;
		this.type = type;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public CreateArticleReq(CreateArticleReq other) {
		// The presence bits are copied as a whole, so userId keeps the source's set or unset
		// state; the userId value itself is copied unconditionally further down.
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetTitle()) {
			this.title = other.title;
		}
		if (other.isSetTag()) {
			this.tag = other.tag;
		}
		// The list is rebuilt element by element so the copy and the source can be modified
		// independently. The Long elements and the strings are immutable and can be shared.
		if (other.isSetClassList()) {
			List<Long> __this__classList = new ArrayList<Long>();
			for (Long oother_element : other.classList) {
				__this__classList.add(oother_element);
			}
			this.classList = __this__classList;
		}
		if (other.isSetType()) {
			this.type = other.type;
		}
		if (other.isSetContent()) {
			this.content = other.content;
		}
		if (other.isSetContentPrev()) {
			this.contentPrev = other.contentPrev;
		}
		if (other.isSetAttachment()) {
			this.attachment = other.attachment;
		}
		if (other.isSetPath()) {
			this.path = other.path;
		}
		this.userId = other.userId;
		if (other.isSetUrl()) {
			this.url = other.url;
		}
	}

	/**
	 * Same as the copy constructor: the result shares no mutable list with this instance.
	 */
	public CreateArticleReq deepCopy() {
		return new CreateArticleReq(this);
	}

	/**
	 * Returns the struct to the state of the no-argument constructor. userId is reset to zero as
	 * well as unset, so getUserId reads 0 afterwards.
	 */
	@Override
	public void clear() {
		this.title = null;
		this.tag = null;
		this.classList = null;
		this.type = null;
		this.content = null;
		this.contentPrev = null;
		this.attachment = null;
		this.path = null;
		this.setUserIdIsSet(false);
		this.userId = 0;
		this.url = null;
	}

	public String getTitle() {
		return this.title;
	}

	public CreateArticleReq setTitle(String title) {
		this.title = title;
		return this;
	}

	public void unsetTitle() {
		this.title = null;
	}

	public boolean isSetTitle() {
		return this.title != null;
	}

	/**
	 * Passing true does nothing, because title counts as present exactly when it is non-null; only
	 * false has an effect, which clears the value. Every reference field's IsSet method behaves
	 * the same way.
	 */
	public void setTitleIsSet(boolean value) {
		if (!value) {
			this.title = null;
		}
	}

	public String getTag() {
		return this.tag;
	}

	public CreateArticleReq setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public void unsetTag() {
		this.tag = null;
	}

	public boolean isSetTag() {
		return this.tag != null;
	}

	public void setTagIsSet(boolean value) {
		if (!value) {
			this.tag = null;
		}
	}

	/**
	 * Treats an unset list as empty and returns 0. getClassListIterator returns null in that case
	 * instead, so callers of the iterator must check for null.
	 */
	public int getClassListSize() {
		return (this.classList == null) ? 0 : this.classList.size();
	}

	public Iterator<Long> getClassListIterator() {
		return (this.classList == null) ? null : this.classList.iterator();
	}

	/**
	 * Creates the list on first use, so adding a single id to a request with no list makes
	 * classList present; each id is boxed before it is stored.
	 */
	public void addToClassList(long elem) {
		if (this.classList == null) {
			this.classList = new ArrayList<Long>();
		}
		this.classList.add(Long.valueOf(elem));
	}

	public List<Long> getClassList() {
		return this.classList;
	}

	public CreateArticleReq setClassList(List<Long> classList) {
		this.classList = classList;
		return this;
	}

	public void unsetClassList() {
		this.classList = null;
	}

	public boolean isSetClassList() {
		return this.classList != null;
	}

	public void setClassListIsSet(boolean value) {
		if (!value) {
			this.classList = null;
		}
	}

	public String getType() {
		return this.type;
	}

	public CreateArticleReq setType(String type) {
		this.type = type;
		return this;
	}

	public void unsetType() {
		this.type = null;
	}

	public boolean isSetType() {
		return this.type != null;
	}

	public void setTypeIsSet(boolean value) {
		if (!value) {
			this.type = null;
		}
	}

	public String getContent() {
		return this.content;
	}

	public CreateArticleReq setContent(String content) {
		this.content = content;
		return this;
	}

	public void unsetContent() {
		this.content = null;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public void setContentIsSet(boolean value) {
		if (!value) {
			this.content = null;
		}
	}

	public String getContentPrev() {
		return this.contentPrev;
	}

	public CreateArticleReq setContentPrev(String contentPrev) {
		this.contentPrev = contentPrev;
		return this;
	}

	public void unsetContentPrev() {
		this.contentPrev = null;
	}

	public boolean isSetContentPrev() {
		return this.contentPrev != null;
	}

	public void setContentPrevIsSet(boolean value) {
		if (!value) {
			this.contentPrev = null;
		}
	}

	public String getAttachment() {
		return this.attachment;
	}

	public CreateArticleReq setAttachment(String attachment) {
		this.attachment = attachment;
		return this;
	}

	public void unsetAttachment() {
		this.attachment = null;
	}

	public boolean isSetAttachment() {
		return this.attachment != null;
	}

	public void setAttachmentIsSet(boolean value) {
		if (!value) {
			this.attachment = null;
		}
	}

	public String getPath() {
		return this.path;
	}

	public CreateArticleReq setPath(String path) {
		this.path = path;
		return this;
	}

	public void unsetPath() {
		this.path = null;
	}

	public boolean isSetPath() {
		return this.path != null;
	}

	public void setPathIsSet(boolean value) {
		if (!value) {
			this.path = null;
		}
	}

	public long getUserId() {
		return this.userId;
	}

	/**
	 * Unlike the reference setters, this must also set the presence bit, because no long value,
	 * zero included, can mark userId as missing.
	 */
	public CreateArticleReq setUserId(long userId) {
		this.userId = userId;
		this.setUserIdIsSet(true);
		return this;
	}

	public void unsetUserId() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __USERID_ISSET_ID);
	}

	public boolean isSetUserId() {
		return EncodingUtils.testBit(this.__isset_bitfield, __USERID_ISSET_ID);
	}

	/**
	 * EncodingUtils.setBit returns a new byte with bit 0 switched on or off. The result must be
	 * stored back because the byte is passed by value.
	 */
	public void setUserIdIsSet(boolean isSet) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __USERID_ISSET_ID, isSet);
	}

	public String getUrl() {
		return this.url;
	}

	public CreateArticleReq setUrl(String url) {
		this.url = url;
		return this;
	}

	public void unsetUrl() {
		this.url = null;
	}

	public boolean isSetUrl() {
		return this.url != null;
	}

	public void setUrlIsSet(boolean value) {
		if (!value) {
			this.url = null;
		}
	}

	/**
	 * Generic setter keyed by Field. A null value unsets the field; any other value is cast to the
	 * field's type, so a value of the wrong type raises ClassCastException. USER_ID expects a
	 * Long. A null field makes the switch throw NullPointerException.
	 */
	public void setFieldValue(Field field, Object value) {
		switch(field) {
		case TITLE:
			if(value == null) {
				unsetTitle();
			} else {
				setTitle((String)value);
			}
			break;
		case TAG:
			if(value == null) {
				unsetTag();
			} else {
				setTag((String)value);
			}
			break;
		case CLASS_LIST:
			if(value == null) {
				unsetClassList();
			} else {
				// The raw List cast is unchecked, so the elements are not confirmed to be Long
				// until they are read back, for example by the casts in the schemes' write loops.
				setClassList((List)value);
			}
			break;
		case TYPE:
			if(value == null) {
				unsetType();
			} else {
				setType((String)value);
			}
			break;
		case CONTENT:
			if(value == null) {
				unsetContent();
			} else {
				setContent((String)value);
			}
			break;
		case CONTENT_PREV:
			if(value == null) {
				unsetContentPrev();
			} else {
				setContentPrev((String)value);
			}
			break;
		case ATTACHMENT:
			if(value == null) {
				unsetAttachment();
			} else {
				setAttachment((String)value);
			}
			break;
		case PATH:
			if(value == null) {
				unsetPath();
			} else {
				setPath((String)value);
			}
			break;
		case USER_ID:
			if(value == null) {
				unsetUserId();
			} else {
				setUserId(((Long)value).longValue());
			}
			break;
		case URL:
			if(value == null) {
				unsetUrl();
			} else {
				setUrl((String)value);
			}
		}
	}

	/**
	 * USER_ID is returned boxed even when unset, which gives 0 after clear. Use isSet to tell an
	 * unset userId from a real zero.
	 */
	public Object getFieldValue(Field field) {
		Object value = null;
		 switch(field) {
		 case TITLE:
			 value = getTitle();
			 break;
		 case TAG:
			 value = getTag();
			 break;
		 case CLASS_LIST:
			 value = getClassList();
			 break;
		 case TYPE:
			 value = getType();
			 break;
		 case CONTENT:
			 value = getContent();
			 break;
		 case CONTENT_PREV:
			 value = getContentPrev();
			 break;
		 case ATTACHMENT:
			 value = getAttachment();
			 break;
		 case PATH:
			 value = getPath();
			 break;
		 case USER_ID:
			 value = Long.valueOf(getUserId());
			 break;
		 case URL:
			 value = getUrl();
			 break;
		 default:
			 throw new IllegalStateException();
		 }

		 return value;
	}

	/**
	 * Dispatches to the per-field presence check. A null field raises IllegalArgumentException
	 * instead of reaching the switch.
	 */
	public boolean isSet(Field field) {
		if(field == null) {
			throw new IllegalArgumentException();
		} else {
			boolean result = false;
			switch(field) {
			case TITLE:
				result = isSetTitle();
				break;
			case TAG:
				result = isSetTag();
				break;
			case CLASS_LIST:
				result = isSetClassList();
				break;
			case TYPE:
				result = isSetType();
				break;
			case CONTENT:
				result = isSetContent();
				break;
			case CONTENT_PREV:
				result = isSetContentPrev();
				break;
			case ATTACHMENT:
				result = isSetAttachment();
				break;
			case PATH:
				result = isSetPath();
				break;
			case USER_ID:
				result = isSetUserId();
				break;
			case URL:
				result = isSetUrl();
				break;
			default:
				throw new IllegalStateException();
			}

			return result;
		}
	}

	/**
	 * Anything that is not a CreateArticleReq, including null, compares unequal; otherwise the
	 * typed overload decides.
	 */
	public boolean equals(Object object) {
		return object != null?(object instanceof CreateArticleReq ?this.equals((CreateArticleReq)object):false):false;
	}

	/**
	 * Compares fields in id order. For each field, if either side has it set, both must have it
	 * set and the values must match; a field unset on both sides is ignored. For example, two
	 * requests that differ only in userId, set to 0 on one side and unset on the other, are
	 * unequal.
	 */
	public boolean equals(CreateArticleReq other) {
		if(other == null) {
			return false;
		} else {
			boolean thisPresent = false;
			boolean thatPresent = false;
			thisPresent = this.isSetTitle();
			thatPresent = other.isSetTitle();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(!this.title.equals(other.title)) {
					return false;
				}
			}
			thisPresent = this.isSetTag();
			thatPresent = other.isSetTag();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(!this.tag.equals(other.tag)) {
					return false;
				}
			}
			thisPresent = this.isSetClassList();
			thatPresent = other.isSetClassList();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				// List equality is element by element in order, so [1, 2] and [2, 1] make
				// different requests.
				if(!this.classList.equals(other.classList)) {
					return false;
				}
			}
			thisPresent = this.isSetType();
			thatPresent = other.isSetType();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(!this.type.equals(other.type)) {
					return false;
				}
			}
			thisPresent = this.isSetContent();
			thatPresent = other.isSetContent();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(!this.content.equals(other.content)) {
					return false;
				}
			}
			thisPresent = this.isSetContentPrev();
			thatPresent = other.isSetContentPrev();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(!this.contentPrev.equals(other.contentPrev)) {
					return false;
				}
			}
			thisPresent = this.isSetAttachment();
			thatPresent = other.isSetAttachment();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(!this.attachment.equals(other.attachment)) {
					return false;
				}
			}
			thisPresent = this.isSetPath();
			thatPresent = other.isSetPath();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(!this.path.equals(other.path)) {
					return false;
				}
			}
			thisPresent = this.isSetUserId();
			thatPresent = other.isSetUserId();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(this.userId != other.userId) {
					return false;
				}
			}
			thisPresent = this.isSetUrl();
			thatPresent = other.isSetUrl();
			if(thisPresent || thatPresent) {
				if(!thisPresent || !thatPresent) {
					return false;
				}
				if(!this.url.equals(other.url)) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Builds a list holding a presence flag for each field, followed by the value when it is
	 * present, then hashes that list. Unset fields contribute only a false flag, which keeps the
	 * result consistent with equals.
	 */
	public int hashCode() {
		ArrayList<Object> list = new ArrayList<Object>();

		boolean present = false;
		present = this.isSetTitle();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(title);
		}

		present = this.isSetTag();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(tag);
		}
		
		present = this.isSetClassList();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(classList);
		}

		present = this.isSetType();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(type);
		}

		present = this.isSetContent();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(content);
		}

		present = this.isSetContentPrev();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(contentPrev);
		}

		present = this.isSetAttachment();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(attachment);
		}

		present = this.isSetPath();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(path);
		}

		present = this.isSetUserId();
		list.add(Boolean.valueOf(present));
		if(present) {
			// userId is boxed to Long here, so its contribution follows Long.hashCode.
			list.add(userId);
		}

		present = this.isSetUrl();
		list.add(Boolean.valueOf(present));
		if(present) {
			list.add(url);
		}

		return list.hashCode();
	}

	/**
	 * Orders by each field in id order, putting unset before set because Boolean false compares
	 * below true; the first difference decides. If this has a title and that does not, the result
	 * is 1. Passing null throws NullPointerException at the class check.
	 */
	@Override
	public int compareTo(CreateArticleReq that) {
		int lastComparison = 0;

		// Instances of different runtime classes are ordered by class name before any field is
		// looked at.
		if (!getClass().equals(that.getClass())) {
			return getClass().getName().compareTo(that.getClass().getName());
		}

		lastComparison = Boolean.valueOf(isSetTitle()).compareTo(that.isSetTitle());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTitle()) {
			lastComparison = TBaseHelper.compareTo(this.title, that.title);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTag()).compareTo(that.isSetTag());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTag()) {
			lastComparison = TBaseHelper.compareTo(this.tag, that.tag);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetClassList()).compareTo(that.isSetClassList());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetClassList()) {
			lastComparison = TBaseHelper.compareTo(this.classList, that.classList);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetType()).compareTo(that.isSetType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetType()) {
			lastComparison = TBaseHelper.compareTo(this.type, that.type);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(that.isSetContent());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetContent()) {
			lastComparison = TBaseHelper.compareTo(this.content, that.content);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetContentPrev()).compareTo(that.isSetContentPrev());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetContentPrev()) {
			lastComparison = TBaseHelper.compareTo(this.contentPrev, that.contentPrev);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAttachment()).compareTo(that.isSetAttachment());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAttachment()) {
			lastComparison = TBaseHelper.compareTo(this.attachment, that.attachment);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPath()).compareTo(that.isSetPath());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPath()) {
			lastComparison = TBaseHelper.compareTo(this.path, that.path);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUserId()).compareTo(that.isSetUserId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUserId()) {
			lastComparison = TBaseHelper.compareTo(this.userId, that.userId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUrl()).compareTo(that.isSetUrl());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUrl()) {
			lastComparison = TBaseHelper.compareTo(this.url, that.url);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Lets generic Thrift code map a wire id to a Field; unknown ids give null.
	 */
	@Override
	public Field fieldForId(int fieldId) {
		return Field.findByThriftId(fieldId);
	}

	/**
	 * The protocol's getScheme() selects either the positional tuple reader or the tagged standard
	 * reader. Fields the input does not carry keep their previous values, so read into a fresh or
	 * cleared instance.
	 */
	@Override
	public void read(TProtocol paramTProtocol) throws TException {
		schemes.get(paramTProtocol.getScheme()).getScheme().read(paramTProtocol, this);
	}

	@Override
	public void write(TProtocol paramTProtocol) throws TException {
		schemes.get(paramTProtocol.getScheme()).getScheme().write(paramTProtocol, this);
	}

	/**
	 * Always prints the four required fields, showing null for missing ones, and prints the
	 * optional fields only when they are set. first is false after title, so every later entry
	 * gets a leading comma. For title A, no tag, classList [3], type t and userId 7 the result is
	 * CreateArticleReq(title:A, tag:null, classList:[3], type:t, userId:7).
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("CreateArticleReq(");
		boolean first = true;
		sb.append("title:");
		if(this.title == null) {
			sb.append("null");
		} else {
			sb.append(this.title);
		}

		first = false;
		if(!first) {
			sb.append(", ");
		}

		sb.append("tag:");
		if(this.tag == null) {
			sb.append("null");
		} else {
			sb.append(this.tag);
		}

		sb.append(", ");
		sb.append("classList:");
		if(this.classList == null) {
			sb.append("null");
		} else {
			sb.append(this.classList);
		}

		sb.append(", ");
		sb.append("type:");
		if(this.type == null) {
			sb.append("null");
		} else {
			sb.append(this.type);
		}

		if(this.isSetContent()) {
			if(!first) {
				sb.append(", ");
			}

			sb.append("content:");
			if(this.content == null) {
				sb.append("null");
			} else {
				sb.append(this.content);
			}

			first = false;
		}

		if(this.isSetContentPrev()) {
			if(!first) {
				sb.append(", ");
			}

			sb.append("contentPrev:");
			if(this.contentPrev == null) {
				sb.append("null");
			} else {
				sb.append(this.contentPrev);
			}

			first = false;
		}

		if(this.isSetAttachment()) {
			if(!first) {
				sb.append(", ");
			}

			sb.append("attachment:");
			if(this.attachment == null) {
				sb.append("null");
			} else {
				sb.append(this.attachment);
			}

			first = false;
		}

		if(this.isSetPath()) {
			if(!first) {
				sb.append(", ");
			}

			sb.append("path:");
			if(this.path == null) {
				sb.append("null");
			} else {
				sb.append(this.path);
			}

			first = false;
		}

		if(this.isSetUserId()) {
			if(!first) {
				sb.append(", ");
			}

			sb.append("userId:");
			sb.append(this.userId);
			first = false;
		}

		if(this.isSetUrl()) {
			if(!first) {
				sb.append(", ");
			}

			sb.append("url:");
			if(this.url == null) {
				sb.append("null");
			} else {
				sb.append(this.url);
			}

			first = false;
		}

		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks the required fields in id order and reports only the first missing one; the message
	 * embeds toString. Optional fields are never checked.
	 */
	public void validate() throws TException {
		if(this.title == null) {
			throw new TProtocolException("Required field \'title\' was not present! Struct: " + this.toString());
		} else if(this.tag == null) {
			throw new TProtocolException("Required field \'tag\' was not present! Struct: " + this.toString());
		} else if (this.classList == null) {
			throw new TProtocolException("Required field \'classList\' was not present! Struct: " + toString());
		} else if (this.type == null) {
			throw new TProtocolException("Required field \'type\' was not present! Struct: "+ this.toString());
		}
	}

	/**
	 * Java serialization writes the struct through the object stream in the Thrift compact
	 * encoding, using the standard scheme, and any TException surfaces as IOException. Because the
	 * standard writer validates first, serializing an instance that lacks a required field fails.
	 */
	private void writeObject(ObjectOutputStream paramObjectOutputStream) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(paramObjectOutputStream)));
		} catch(TException e) {
			throw new IOException(e);
		}
	}

	private void readObject(ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException {
		try {
			// Clears the userId bit before reading so its presence comes only from the stream.
			// Reading also runs validate, so a stream without the required fields fails.
			this.__isset_bitfield = 0;
			this.read(new TCompactProtocol(new TIOStreamTransport(paramObjectInputStream)));
		} catch(TException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Positional encoding with no field headers: the four required fields in fixed order, then a
	 * six-bit presence mask for the optional fields, then only the optional values that are
	 * present. The reader and the writer must keep exactly the same order.
	 */
	private static class CreateArticleReqTupleScheme extends TupleScheme {

		@Override
		public void read(TProtocol paramTProtocol, TBase paramTBase)
				throws TException {
			 readFields(paramTProtocol, (CreateArticleReq)paramTBase);
		}

		@Override
		public void write(TProtocol paramTProtocol, TBase paramTBase)
				throws TException {
			 writeFields(paramTProtocol, (CreateArticleReq)paramTBase);
		}
		
		/**
		 * There is no validate call and no null check here, so the required fields must already be
		 * set; a null classList fails at size(). classList goes out as a count followed by each
		 * id.
		 */
		public void writeFields(TProtocol prot, CreateArticleReq struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol)prot;
			oprot.writeString(struct.title);
			oprot.writeString(struct.tag);
			{
				oprot.writeI32(struct.classList.size());
				Iterator iterator = struct.classList.iterator();
				while(iterator.hasNext()) {
					Long element = (Long)iterator.next();
					oprot.writeI64(element.longValue());
				}
			}
			oprot.writeString(struct.type);
			// Bit i marks the i-th optional field in id order: 0 content, 1 contentPrev, 2
			// attachment, 3 path, 4 userId, 5 url. With only userId and url set, bits 4 and 5 are
			// on, and only those two values follow the mask.
			BitSet presentFields = new BitSet();
			if(struct.isSetContent()) {
				presentFields.set(0);
			}
			if(struct.isSetContentPrev()) {
				presentFields.set(1);
			}
			if(struct.isSetAttachment()) {
				presentFields.set(2);
			}
			if(struct.isSetPath()) {
				presentFields.set(3);
			}
			if(struct.isSetUserId()) {
				presentFields.set(4);
			}
			if(struct.isSetUrl()) {
				presentFields.set(5);
			}
			oprot.writeBitSet(presentFields, 6);
			if(struct.isSetContent()) {
				oprot.writeString(struct.content);
			}
			if(struct.isSetContentPrev()) {
				oprot.writeString(struct.contentPrev);
			}
			if(struct.isSetAttachment()) {
				oprot.writeString(struct.attachment);
			}
			if(struct.isSetPath()) {
				oprot.writeString(struct.path);
			}
			if(struct.isSetUserId()) {
				oprot.writeI64(struct.userId);
			}
			if(struct.isSetUrl()) {
				oprot.writeString(struct.url);
			}
		}
		
		/**
		 * Reads in exactly the order writeFields wrote. The required fields are assigned
		 * unconditionally; an optional field whose bit is not set in the mask keeps its previous
		 * value.
		 */
		public void readFields(TProtocol prot, CreateArticleReq struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol)prot;
			struct.title = iprot.readString();
			struct.setTitleIsSet(true);
			struct.tag = iprot.readString();
			struct.setTagIsSet(true);
			{
				// Only the count is read from the input; the element type is fixed by the layout,
				// and the same byte is declared by the standard writer for this list.
				TList list = new TList((byte)10, iprot.readI32());
				struct.classList = new ArrayList<Long>(list.size);
				for (int i = 0; i < list.size; ++i) {
					long elem;
					elem = iprot.readI64();
					struct.classList.add(Long.valueOf(elem));
				}
			}
			struct.setClassListIsSet(true);
			struct.type = iprot.readString();
			struct.setTypeIsSet(true);
			// The width 6 must equal the number of optional fields and the width passed to
			// writeBitSet.
			BitSet presentFields = iprot.readBitSet(6);
			if(presentFields.get(0)) {
				struct.content = iprot.readString();
				struct.setContentIsSet(true);
			}
			if(presentFields.get(1)) {
				struct.contentPrev = iprot.readString();
				struct.setContentPrevIsSet(true);
			}
			if(presentFields.get(2)) {
				struct.attachment = iprot.readString();
				struct.setAttachmentIsSet(true);
			}
			if(presentFields.get(3)) {
				struct.path = iprot.readString();
				struct.setPathIsSet(true);
			}
			if(presentFields.get(4)) {
				struct.userId = iprot.readI64();
				struct.setUserIdIsSet(true);
			}
			if(presentFields.get(5)) {
				struct.url = iprot.readString();
				struct.setUrlIsSet(true);
			}
		}
	}

	/**
	 * Hands out a new tuple scheme on every call; the scheme keeps no state between calls.
	 */
	private static class CreateArticleReqTupleSchemeFactory implements SchemeFactory {

		@Override
		public IScheme getScheme() {
			return new CreateArticleReqTupleScheme();
		}
	}


	/**
	 * Tagged encoding: each field carries its id and type, so fields may arrive in any order, and
	 * unknown or mistyped fields are skipped. validate runs once the stop marker is reached.
	 */
	private static class CreateArticleReqStandardScheme extends StandardScheme {

		@Override
		public void read(TProtocol paramTProtocol, TBase paramTBase)
				throws TException {
			// Delegates to the typed overload below. The cast is what selects that overload;
			// without it the call would resolve to this same method again.
			read(paramTProtocol, (CreateArticleReq)paramTBase);
		}

		@Override
		public void write(TProtocol paramTProtocol, TBase paramTBase)
				throws TException {
			write(paramTProtocol, (CreateArticleReq)paramTBase);
		}
		
		public void read(TProtocol iprot, CreateArticleReq struct) throws TException {
			TField field;
			iprot.readStructBegin();

			while(true) {
				field = iprot.readFieldBegin();
				// Type code 0 is the stop marker that ends the struct. Required fields are checked
				// only then, so a missing title, tag, classList or type fails after everything
				// else has been read.
				if(field.type == 0) {
					iprot.readStructEnd();
					struct.validate();
					return;
				}
				switch(field.id) {
				case 1:
					// A field with the right id but a different wire type is skipped rather than
					// rejected, so the struct field keeps whatever it held before.
					if(field.type == 11) {
						struct.title = iprot.readString();
						struct.setTitleIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 2:
					if(field.type == 11) {
						struct.tag = iprot.readString();
						struct.setTagIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 3:
					if (field.type == 15) {
						// The list is pre-sized to the count from the header, and each element is
						// read as a 64-bit integer and boxed.
						TList list = iprot.readListBegin();
						struct.classList = new ArrayList<Long>(list.size);

						for (int i = 0; i < list.size; ++i) {
							long elem;
							elem = iprot.readI64();
							struct.classList.add(Long.valueOf(elem));
						}

						iprot.readListEnd();
						struct.setClassListIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 4:
					if (field.type == 11) {
						struct.type = iprot.readString();
						struct.setTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 5:
					if (field.type == 11) {
						struct.content = iprot.readString();
						struct.setContentIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 6:
					if(field.type == 11) {
						struct.contentPrev = iprot.readString();
						struct.setContentPrevIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 7:
					if(field.type == 11) {
						struct.attachment = iprot.readString();
						struct.setAttachmentIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 8:
					if(field.type == 11) {
						struct.path = iprot.readString();
						struct.setPathIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 9:
					if(field.type == 10) {
						struct.userId = iprot.readI64();
						struct.setUserIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 10:
					if (field.type == 11) {
						struct.url = iprot.readString();
						struct.setUrlIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				// Ids other than 1 to 10 are skipped, so input carrying extra fields still reads.
				default:
					TProtocolUtil.skip(iprot, field.type);
				}

				iprot.readFieldEnd();
			}
		}
		
		public void write(TProtocol oprot, CreateArticleReq struct) throws TException {
			// Validation happens before anything is written, so a missing required field throws
			// while the output is still untouched.
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// After validate, these null checks pass for all four required fields. Fields go out
			// in ascending id order.
			if(struct.title != null) {
				oprot.writeFieldBegin(TITLE_FIELD_DESC);
				oprot.writeString(struct.title);
				oprot.writeFieldEnd();
			}
			if(struct.tag != null) {
				oprot.writeFieldBegin(TAG_FIELD_DESC);
				oprot.writeString(struct.tag);
				oprot.writeFieldEnd();
			}
			if (struct.classList != null) {
				oprot.writeFieldBegin(CLASS_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList((byte) 10, struct.classList.size()));
				Iterator iterator = struct.classList.iterator();
				while (iterator.hasNext()) {
					Long element = (Long) iterator.next();
					oprot.writeI64(element.longValue());
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			if (struct.type != null) {
				oprot.writeFieldBegin(TYPE_FIELD_DESC);
				oprot.writeString(struct.type);
				oprot.writeFieldEnd();
			}
			// Optional strings are written only when non-null; isSet repeats that same null test.
			if (struct.content != null && struct.isSetContent()) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			if (struct.contentPrev != null && struct.isSetContentPrev()) {
				oprot.writeFieldBegin(CONTENT_PREV_FIELD_DESC);
				oprot.writeString(struct.contentPrev);
				oprot.writeFieldEnd();
			}
			if (struct.attachment != null && struct.isSetAttachment()) {
				oprot.writeFieldBegin(ATTACHMENT_FIELD_DESC);
				oprot.writeString(struct.attachment);
				oprot.writeFieldEnd();
			}
			if (struct.path != null && struct.isSetPath()) {
				oprot.writeFieldBegin(PATH_FIELD_DESC);
				oprot.writeString(struct.path);
				oprot.writeFieldEnd();
			}
			// userId is written whenever its presence bit is on, whatever its value, so a set zero
			// is sent and an unset value is not.
			if (struct.isSetUserId()) {
				oprot.writeFieldBegin(USER_ID_FIELD_DESC);
				oprot.writeI64(struct.userId);
				oprot.writeFieldEnd();
			}
			if (struct.url != null && struct.isSetUrl()) {
				oprot.writeFieldBegin(URL_FIELD_DESC);
				oprot.writeString(struct.url);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the struct; the standard reader loops until it sees this
			// marker.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	/**
	 * Provides a new standard scheme on every call for the schemes map.
	 */
	private static class CreateArticleReqStandardSchemeFactory implements SchemeFactory {

		@Override
		public IScheme getScheme() {
			return new CreateArticleReqStandardScheme();
		}

	}

}
