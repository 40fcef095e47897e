/*
 * Holds a request to create an exam configuration (an identifier string, a name, a long time value
 * and two lists of long ids) and converts it to and from Thrift protocols. The reference fields
 * count as present when they are non-null, while examTime, a primitive, tracks presence in one bit
 * of __isset_bitfield. read and write pick a scheme object by the protocol's scheme class: the
 * standard scheme writes tagged fields and checks required ones, and the tuple scheme writes every
 * field in a fixed order with no tags. Java serialization is routed through the compact protocol,
 * so it follows the standard scheme's rules, including validation.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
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
 * A mutable struct with public fields; the setters return this so calls can be chained, and every
 * one of the five fields is marked REQUIRED in metaDataMap.
 */
@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class CreateExamConfigReq implements Serializable,
		Cloneable,
		Comparable<CreateExamConfigReq>,
		TBase<CreateExamConfigReq, CreateExamConfigReq.ExamConfigField> {
	// Null means unset; validate rejects a null value before any standard write and after any
	// standard read.
	public String examUuId;
	public String examName;
	// A primitive cannot be null, so whether it was assigned is tracked by bit __EXAMTIME_ISSET_ID
	// of __isset_bitfield rather than by its value; 0 can be a real, set value.
	public long examTime;
	// Null means unset, while an empty list counts as set and passes validate.
	public List<Long> classList;
	public List<Long> subjectList;

	/**
	 * The set of fields this struct contains, along with convenience methods
	 * for finding and manipulating them.
	 */
	public static enum ExamConfigField implements TFieldIdEnum {
		/**
		 * The short ids are the wire tags and must match the cases in findByThriftId and in the
		 * standard scheme's read switch; the names are the keys of byName.
		 */
		EXAM_UU_ID((short) 1, "examUuId"),
		EXAM_NAME((short) 2, "examName"),
		EXAM_TIME((short) 3, "examTime"),
		CLASS_LIST((short) 4, "classList"),
		SUBJECT_LIST((short) 5, "subjectList");

		/**
		 * Filled once by the static block below from every constant, so findByName needs no switch
		 * of its own.
		 */
		private static final Map<String, ExamConfigField> byName = new HashMap<String, ExamConfigField>();

		static {
			for (ExamConfigField field : EnumSet.allOf(ExamConfigField.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the field constant that matches fieldId, or null if its not
		 * found.
		 */
		public static ExamConfigField findByThriftId(int fieldId) {
			// An id outside 1 to 5, for example 6, returns null; fieldForId passes that null on to
			// its caller.
			switch (fieldId) {
			case 1: // EXAM_UU_ID
				return EXAM_UU_ID;
			case 2: // EXAM_NAME
				return EXAM_NAME;
			case 3: // EXAM_TIME
				return EXAM_TIME;
			case 4: // CLASS_LIST
				return CLASS_LIST;
			case 5: // SUBJECT_LIST
				return SUBJECT_LIST;
			default:
				return null;
			}
		}

		/**
		 * Find the field constant that matches fieldId, throwing an
		 * exception if it is not found.
		 */
		public static ExamConfigField findByThriftIdOrThrow(int fieldId) {
			// The strict variant, for callers that treat an unknown id as an error rather than
			// something to skip.
			ExamConfigField fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return fields;
		}

		/**
		 * Find the field constant that matches name, or null if its not
		 * found.
		 */
		public static ExamConfigField findByName(String name) {
			return byName.get(name);
		}

		private final short thriftFieldId;
		private final String fieldName;

		ExamConfigField(short thriftFieldId, String fieldName) {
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

	// isset id assignments
	private static final int __EXAMTIME_ISSET_ID = 0;
	// Only examTime needs a presence bit, so only bit 0 is used; a byte leaves room for up to
	// eight such flags.
	private byte __isset_bitfield = 0;
	private static final TStruct STRUCT_DESC = new TStruct(
			"CreateExamConfigReq");
	// The standard scheme writes these descriptors as field headers, and its reader checks the
	// same ids and types, so a change here must be made in both places.
	private static final TField EXAM_UU_ID_FIELD_DESC = new TField("examUuId",
			TType.STRING, (short) 1);
	private static final TField EXAM_NAME_FIELD_DESC = new TField("examName",
			TType.STRING, (short) 2);
	private static final TField EXAM_TIME_FIELD_DESC = new TField("examTime",
			TType.I64, (short) 3);
	private static final TField CLASS_LIST_FIELD_DESC = new TField("classList",
			TType.LIST, (short) 4);
	private static final TField SUBJECT_LIST_FIELD_DESC = new TField(
			"subjectList", TType.LIST, (short) 5);

	// Keyed by scheme class; read and write look up the entry for the protocol's getScheme(), so
	// only the standard and tuple schemes registered here are handled.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
	static {
		schemes.put(StandardScheme.class, new ExamConfigStandardSchemeFactory());
		schemes.put(TupleScheme.class, new ExamConfigTupleSchemeFactory());
	}

	// Registered with FieldMetaData so generic Thrift code can look up this struct's field types
	// by class; the map is wrapped as unmodifiable before it is published.
	public static final Map<ExamConfigField, FieldMetaData> metaDataMap;
	static {
		Map<ExamConfigField, FieldMetaData> tmpMap = new EnumMap<>(
				ExamConfigField.class);
		tmpMap.put(ExamConfigField.EXAM_UU_ID, new FieldMetaData("examUuId",
				TFieldRequirementType.REQUIRED, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(ExamConfigField.EXAM_NAME, new FieldMetaData("examName",
				TFieldRequirementType.REQUIRED, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(ExamConfigField.EXAM_TIME, new FieldMetaData("examTime",
				TFieldRequirementType.REQUIRED, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(ExamConfigField.CLASS_LIST, new FieldMetaData("classList",
				TFieldRequirementType.REQUIRED, new ListMetaData(TType.LIST,
						new FieldValueMetaData(TType.I64))));
		tmpMap.put(ExamConfigField.SUBJECT_LIST, new FieldMetaData(
				"subjectList", TFieldRequirementType.REQUIRED,
				new ListMetaData(TType.LIST, new FieldValueMetaData(
						TType.I64))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(CreateExamConfigReq.class,
				metaDataMap);
	}

	// Leaves every reference field null and examTime at 0 with its bit clear, so validate and the
	// standard reader's examTime check fail until fields are assigned.
	public CreateExamConfigReq() {
	}

	// Marks examTime as set even when the value passed is 0; the lists are stored as given, not
	// copied.
	public CreateExamConfigReq(String examUuId, String examName, long examTime,
			List<Long> classList, List<Long> subjectList) {
		this();
		this.examUuId = examUuId;
		this.examName = examName;
		this.examTime = examTime;
		setExamTimeIsSet(true);
		this.classList = classList;
		this.subjectList = subjectList;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public CreateExamConfigReq(CreateExamConfigReq other) {
		// The bitfield is copied first so examTime's presence carries over. Strings are shared
		// since they are immutable, while each list is copied into a new ArrayList so that adding
		// to the copy leaves the original unchanged.
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetExamUuId()) {
			this.examUuId = other.examUuId;
		}
		if (other.isSetExamName()) {
			this.examName = other.examName;
		}
		// Copied without a check because its presence has already come across in the bitfield.
		this.examTime = other.examTime;
		if (other.isSetClassList()) {
			List<Long> copiedClassList = new ArrayList<>(other.classList);
			this.classList = copiedClassList;
		}
		if (other.isSetSubjectList()) {
			List<Long> copiedSubjectList = new ArrayList<>(
					other.subjectList);
			this.subjectList = copiedSubjectList;
		}
	}

	public CreateExamConfigReq deepCopy() {
		return new CreateExamConfigReq(this);
	}

	@Override
	public void clear() {
		this.examUuId = null;
		this.examName = null;
		// Clears the bit and also zeroes the value, unlike unsetExamTime, which leaves the value
		// in place.
		setExamTimeIsSet(false);
		this.examTime = 0;
		this.classList = null;
		this.subjectList = null;
	}

	public String getExamUuId() {
		return this.examUuId;
	}

	public CreateExamConfigReq setExamUuId(String examUuId) {
		this.examUuId = examUuId;
		return this;
	}

	public void unsetExamUuId() {
		this.examUuId = null;
	}

	/**
	 * Returns true if field examUuId is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetExamUuId() {
		return this.examUuId != null;
	}

	// For a reference field presence is just non-null, so passing true does nothing and only false
	// has an effect; the scheme readers call this with true after assigning.
	public void setExamUuIdIsSet(boolean value) {
		if (!value) {
			this.examUuId = null;
		}
	}

	public String getExamName() {
		return this.examName;
	}

	public CreateExamConfigReq setExamName(String examName) {
		this.examName = examName;
		return this;
	}

	public void unsetExamName() {
		this.examName = null;
	}

	/**
	 * Returns true if field examName is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetExamName() {
		return this.examName != null;
	}

	public void setExamNameIsSet(boolean value) {
		if (!value) {
			this.examName = null;
		}
	}

	public long getExamTime() {
		return this.examTime;
	}

	// Sets the presence bit as well, so setExamTime(0) counts as set.
	public CreateExamConfigReq setExamTime(long examTime) {
		this.examTime = examTime;
		setExamTimeIsSet(true);
		return this;
	}

	// Only the bit is cleared; getExamTime still returns the old value and toString still prints
	// it.
	public void unsetExamTime() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__EXAMTIME_ISSET_ID);
	}

	/**
	 * Returns true if field examTime is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetExamTime() {
		return EncodingUtils.testBit(__isset_bitfield, __EXAMTIME_ISSET_ID);
	}

	public void setExamTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__EXAMTIME_ISSET_ID, value);
	}

	// Returns 0 both when the list is unset and when it is empty, so the size alone cannot tell
	// those two cases apart.
	public int getClassListSize() {
		return (this.classList == null) ? 0 : this.classList.size();
	}

	// Returns null rather than an empty iterator when the list is unset, so callers must check for
	// null before iterating.
	public Iterator<Long> getClassListIterator() {
		return (this.classList == null) ? null : this.classList.iterator();
	}

	// Creates the list on first use, so after one call isSetClassList is true; the long is boxed
	// to a Long on add.
	public void addToClassList(long elem) {
		if (this.classList == null) {
			this.classList = new ArrayList<>();
		}
		this.classList.add(elem);
	}

	public List<Long> getClassList() {
		return this.classList;
	}

	// Stores the caller's list itself, so later changes the caller makes to that list show up in
	// this struct.
	public CreateExamConfigReq setClassList(List<Long> classList) {
		this.classList = classList;
		return this;
	}

	public void unsetClassList() {
		this.classList = null;
	}

	/**
	 * Returns true if field classList is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetClassList() {
		return this.classList != null;
	}

	public void setClassListIsSet(boolean value) {
		if (!value) {
			this.classList = null;
		}
	}

	public int getSubjectListSize() {
		return (this.subjectList == null) ? 0 : this.subjectList.size();
	}

	public Iterator<Long> getSubjectListIterator() {
		return (this.subjectList == null) ? null : this.subjectList.iterator();
	}

	// Same lazy creation as addToClassList: the first call makes an empty ArrayList, then appends.
	public void addToSubjectList(long elem) {
		if (this.subjectList == null) {
			this.subjectList = new ArrayList<>();
		}
		this.subjectList.add(elem);
	}

	public List<Long> getSubjectList() {
		return this.subjectList;
	}

	public CreateExamConfigReq setSubjectList(List<Long> subjectList) {
		this.subjectList = subjectList;
		return this;
	}

	public void unsetSubjectList() {
		this.subjectList = null;
	}

	/**
	 * Returns true if field subjectList is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetSubjectList() {
		return this.subjectList != null;
	}

	public void setSubjectListIsSet(boolean value) {
		if (!value) {
			this.subjectList = null;
		}
	}

	// A null value unsets the field; otherwise the value is cast, so a value of the wrong type
	// throws ClassCastException. For EXAM_TIME it must be a Long, and an Integer fails the cast.
	public void setFieldValue(ExamConfigField field, Object value) {
		switch (field) {
		case EXAM_UU_ID:
			if (value == null) {
				unsetExamUuId();
			} else {
				setExamUuId((String) value);
			}
			break;

		case EXAM_NAME:
			if (value == null) {
				unsetExamName();
			} else {
				setExamName((String) value);
			}
			break;

		case EXAM_TIME:
			if (value == null) {
				unsetExamTime();
			} else {
				setExamTime((Long) value);
			}
			break;

		case CLASS_LIST:
			if (value == null) {
				unsetClassList();
			} else {
				setClassList((List<Long>) value);
			}
			break;

		case SUBJECT_LIST:
			if (value == null) {
				unsetSubjectList();
			} else {
				setSubjectList((List<Long>) value);
			}
			break;

		}
	}

	// EXAM_TIME returns the boxed value even when its bit is clear, so the result alone does not
	// show presence; a null field throws NullPointerException from the switch.
	public Object getFieldValue(ExamConfigField field) {
		switch (field) {
		case EXAM_UU_ID:
			return getExamUuId();

		case EXAM_NAME:
			return getExamName();

		case EXAM_TIME:
			return getExamTime();

		case CLASS_LIST:
			return getClassList();

		case SUBJECT_LIST:
			return getSubjectList();

		}
		throw new IllegalStateException();
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned
	 * a value) and false otherwise
	 */
	public boolean isSet(ExamConfigField field) {
		// Checked up front so a null field fails with IllegalArgumentException instead of a
		// NullPointerException from the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case EXAM_UU_ID:
			return isSetExamUuId();
		case EXAM_NAME:
			return isSetExamName();
		case EXAM_TIME:
			return isSetExamTime();
		case CLASS_LIST:
			return isSetClassList();
		case SUBJECT_LIST:
			return isSetSubjectList();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof CreateExamConfigReq)
			return this.equals((CreateExamConfigReq) that);
		return false;
	}

	// Each reference field is compared the same way: two unset values match, one set and one unset
	// do not, and two set values are compared with equals.
	public boolean equals(CreateExamConfigReq that) {
		if (that == null)
			return false;

		boolean this_present_examUuId = true && this.isSetExamUuId();
		boolean that_present_examUuId = true && that.isSetExamUuId();
		if (this_present_examUuId || that_present_examUuId) {
			if (!(this_present_examUuId && that_present_examUuId))
				return false;
			if (!this.examUuId.equals(that.examUuId))
				return false;
		}

		boolean this_present_examName = true && this.isSetExamName();
		boolean that_present_examName = true && that.isSetExamName();
		if (this_present_examName || that_present_examName) {
			if (!(this_present_examName && that_present_examName))
				return false;
			if (!this.examName.equals(that.examName))
				return false;
		}

		// Both presence flags are hard-coded true, so the isset bit plays no part here: an unset
		// examTime of 0 equals a set examTime of 0.
		boolean this_present_examTime = true;
		boolean that_present_examTime = true;
		if (this_present_examTime || that_present_examTime) {
			if (!(this_present_examTime && that_present_examTime))
				return false;
			if (this.examTime != that.examTime)
				return false;
		}

		boolean this_present_classList = true && this.isSetClassList();
		boolean that_present_classList = true && that.isSetClassList();
		if (this_present_classList || that_present_classList) {
			if (!(this_present_classList && that_present_classList))
				return false;
			// List.equals compares element by element in order, so [1, 2] and [2, 1] are not
			// equal.
			if (!this.classList.equals(that.classList))
				return false;
		}

		boolean this_present_subjectList = true && this.isSetSubjectList();
		boolean that_present_subjectList = true && that.isSetSubjectList();
		if (this_present_subjectList || that_present_subjectList) {
			if (!(this_present_subjectList && that_present_subjectList))
				return false;
			if (!this.subjectList.equals(that.subjectList))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Builds a list of a presence flag followed, if present, by the value, mirroring equals.
		// For example, a freshly built struct yields [false, false, true, 0L, false, false], since
		// examTime is always treated as present.
		List<Object> list = new ArrayList<Object>();

		boolean present_examUuId = true && (isSetExamUuId());
		list.add(present_examUuId);
		if (present_examUuId)
			list.add(examUuId);

		boolean present_examName = true && (isSetExamName());
		list.add(present_examName);
		if (present_examName)
			list.add(examName);

		boolean present_examTime = true;
		list.add(present_examTime);
		if (present_examTime)
			list.add(examTime);

		boolean present_classList = true && (isSetClassList());
		list.add(present_classList);
		if (present_classList)
			list.add(classList);

		boolean present_subjectList = true && (isSetSubjectList());
		list.add(present_subjectList);
		if (present_subjectList)
			list.add(subjectList);

		return list.hashCode();
	}

	@Override
	public int compareTo(CreateExamConfigReq other) {
		// Structs of different runtime classes are ordered by class name instead of field by
		// field.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Fields are compared in id order. For each one an unset value sorts before a set one
		// (false before true), and two set values are compared by TBaseHelper; the first nonzero
		// result is returned.
		lastComparison = Boolean.valueOf(isSetExamUuId()).compareTo(
				other.isSetExamUuId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetExamUuId()) {
			lastComparison = TBaseHelper.compareTo(this.examUuId,
					other.examUuId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetExamName()).compareTo(
				other.isSetExamName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetExamName()) {
			lastComparison = TBaseHelper.compareTo(this.examName,
					other.examName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Here examTime's isset bit takes part, unlike in equals and hashCode, so an unset
		// examTime sorts before a set one even when both values are equal.
		lastComparison = Boolean.valueOf(isSetExamTime()).compareTo(
				other.isSetExamTime());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetExamTime()) {
			lastComparison = TBaseHelper
					.compareTo(this.examTime, other.examTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetClassList()).compareTo(
				other.isSetClassList());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetClassList()) {
			lastComparison = TBaseHelper.compareTo(this.classList,
					other.classList);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSubjectList()).compareTo(
				other.isSetSubjectList());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSubjectList()) {
			lastComparison = TBaseHelper.compareTo(this.subjectList,
					other.subjectList);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public ExamConfigField fieldForId(int fieldId) {
		return ExamConfigField.findByThriftId(fieldId);
	}

	// A new scheme object is made on each call by the factory registered for the protocol's scheme
	// class.
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("CreateExamConfigReq(");

		sb.append("examUuId:");
		if (this.examUuId == null) {
			sb.append("null");
		} else {
			sb.append(this.examUuId);
		}
		sb.append(", ");
		sb.append("examName:");
		if (this.examName == null) {
			sb.append("null");
		} else {
			sb.append(this.examName);
		}
		sb.append(", ");
		sb.append("examTime:");
		sb.append(this.examTime);
		sb.append(", ");
		sb.append("classList:");
		if (this.classList == null) {
			sb.append("null");
		} else {
			sb.append(this.classList);
		}
		sb.append(", ");
		sb.append("subjectList:");
		if (this.subjectList == null) {
			sb.append("null");
		} else {
			sb.append(this.subjectList);
		}
		sb.append(")");
		return sb.toString();
	}

	// examTime is not checked here because a primitive has no null; the standard reader checks its
	// bit instead. The first missing field found raises the exception, and the message includes
	// toString.
	public void validate() throws TException {
		// check for required fields
		if (examUuId == null) {
			throw new TProtocolException(
					"Required field 'examUuId' was not present! Struct: "
							+ toString());
		}
		if (examName == null) {
			throw new TProtocolException(
					"Required field 'examName' was not present! Struct: "
							+ toString());
		}
		if (classList == null) {
			throw new TProtocolException(
					"Required field 'classList' was not present! Struct: "
							+ toString());
		}
		if (subjectList == null) {
			throw new TProtocolException(
					"Required field 'subjectList' was not present! Struct: "
							+ toString());
		}
	}

	// Java serialization writes the struct as compact-protocol bytes through the standard scheme,
	// so a struct with a null required field cannot be serialized; TException is wrapped as
	// IOException.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			// Clears the examTime bit before reading, so the standard reader's required-field
			// check reflects only what the stream contained.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class ExamConfigStandardSchemeFactory implements
			SchemeFactory {
		public ExamConfigStandardScheme getScheme() {
			return new ExamConfigStandardScheme();
		}
	}

	private static class ExamConfigStandardScheme extends
			StandardScheme<CreateExamConfigReq> {

		public void read(TProtocol iprot, CreateExamConfigReq struct)
				throws TException {
			TField schemeField;
			iprot.readStructBegin();
			// Fields may arrive in any order; the loop ends only at the STOP marker that write
			// emits last.
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				// An unknown id, or a known id with an unexpected type, is skipped rather than
				// rejected, so data carrying extra fields still reads.
				switch (schemeField.id) {
				case 1: // EXAM_UU_ID
					if (schemeField.type == TType.STRING) {
						struct.examUuId = iprot.readString();
						struct.setExamUuIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // EXAM_NAME
					if (schemeField.type == TType.STRING) {
						struct.examName = iprot.readString();
						struct.setExamNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // EXAM_TIME
					if (schemeField.type == TType.I64) {
						struct.examTime = iprot.readI64();
						struct.setExamTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4: // CLASS_LIST
					if (schemeField.type == TType.LIST) {
						{
							// The list header gives the element count, which presizes the
							// ArrayList and bounds the loop of readI64 calls.
							TList list = iprot.readListBegin();
							struct.classList = new ArrayList<>(
									list.size);
							for (int i = 0; i < list.size; ++i) {
								long elem;
								elem = iprot.readI64();
								struct.classList.add(elem);
							}
							iprot.readListEnd();
						}
						struct.setClassListIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5: // SUBJECT_LIST
					if (schemeField.type == TType.LIST) {
						{
							TList list = iprot.readListBegin();
							struct.subjectList = new ArrayList<>(
									list.size);
							for (int i = 0; i < list.size; ++i) {
								long elem;
								elem = iprot.readI64();
								struct.subjectList.add(elem);
							}
							iprot.readListEnd();
						}
						struct.setSubjectListIsSet(true);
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

			// check for required fields of primitive type, which can't be
			// checked in the validate method
			if (!struct.isSetExamTime()) {
				throw new TProtocolException(
						"Required field 'examTime' was not found in serialized data! Struct: "
								+ toString());
			}
			struct.validate();
		}

		public void write(TProtocol oprot, CreateExamConfigReq struct)
				throws TException {
			// Validation runs before anything is written, so an incomplete struct never reaches
			// the protocol partly written.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.examUuId != null) {
				oprot.writeFieldBegin(EXAM_UU_ID_FIELD_DESC);
				oprot.writeString(struct.examUuId);
				oprot.writeFieldEnd();
			}
			if (struct.examName != null) {
				oprot.writeFieldBegin(EXAM_NAME_FIELD_DESC);
				oprot.writeString(struct.examName);
				oprot.writeFieldEnd();
			}
			// Written without a presence check, so the value goes out even if its bit is clear,
			// and the reader will then mark it set.
			oprot.writeFieldBegin(EXAM_TIME_FIELD_DESC);
			oprot.writeI64(struct.examTime);
			oprot.writeFieldEnd();
			if (struct.classList != null) {
				oprot.writeFieldBegin(CLASS_LIST_FIELD_DESC);
				{
					oprot.writeListBegin(new TList(TType.I64, struct.classList
							.size()));
					for (long classId : struct.classList) {
						oprot.writeI64(classId);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.subjectList != null) {
				oprot.writeFieldBegin(SUBJECT_LIST_FIELD_DESC);
				{
					oprot.writeListBegin(new TList(TType.I64,
							struct.subjectList.size()));
					for (long subjectId : struct.subjectList) {
						oprot.writeI64(subjectId);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			// The STOP marker ends the struct and is what breaks the reader's loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class ExamConfigTupleSchemeFactory implements SchemeFactory {
		public ExamConfigTupleScheme getScheme() {
			return new ExamConfigTupleScheme();
		}
	}

	private static class ExamConfigTupleScheme extends
			TupleScheme<CreateExamConfigReq> {

		@Override
		public void write(TProtocol prot, CreateExamConfigReq struct)
				throws TException {
			// Writes all five fields positionally with no headers or presence flags; each list is
			// an i32 count followed by its elements. For example, classList [7, 9] becomes i32 2,
			// i64 7, i64 9. The reader must consume the same order.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			oprot.writeString(struct.examUuId);
			oprot.writeString(struct.examName);
			oprot.writeI64(struct.examTime);
			{
				oprot.writeI32(struct.classList.size());
				for (long classId : struct.classList) {
					oprot.writeI64(classId);
				}
			}
			{
				oprot.writeI32(struct.subjectList.size());
				for (long subjectId : struct.subjectList) {
					oprot.writeI64(subjectId);
				}
			}
		}

		@Override
		public void read(TProtocol prot, CreateExamConfigReq struct)
				throws TException {
			// Assumes all five fields are present and in write order, and marks each one set; it
			// does not call validate.
			TTupleProtocol iprot = (TTupleProtocol) prot;
			struct.examUuId = iprot.readString();
			struct.setExamUuIdIsSet(true);
			struct.examName = iprot.readString();
			struct.setExamNameIsSet(true);
			struct.examTime = iprot.readI64();
			struct.setExamTimeIsSet(true);
			{
				// The TList only carries the count read from the stream; the element type is fixed
				// to I64 because the tuple format does not send it.
				TList list = new TList(TType.I64,
						iprot.readI32());
				struct.classList = new ArrayList<>(list.size);
				for (int i = 0; i < list.size; ++i) {
					long elem;
					elem = iprot.readI64();
					struct.classList.add(elem);
				}
			}
			struct.setClassListIsSet(true);
			{
				TList list = new TList(TType.I64,
						iprot.readI32());
				struct.subjectList = new ArrayList<>(list.size);
				for (int i = 0; i < list.size; ++i) {
					long elem;
					elem = iprot.readI64();
					struct.subjectList.add(elem);
				}
			}
			struct.setSubjectListIsSet(true);
		}
	}

}
