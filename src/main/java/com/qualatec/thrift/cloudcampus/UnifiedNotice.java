/*
 * UnifiedNotice is a Thrift struct holding a required long type and two optional nested payloads,
 * a NoticeFeed and a SchoolNoticeFeed. The Fields enum maps wire ids and names to constants, and
 * metaDataMap registers each field's requirement with the Thrift library when the class loads.
 * read and write choose a scheme from the static schemes map by the protocol's scheme class. The
 * standard scheme writes tagged fields ending in a STOP marker, while the tuple scheme writes
 * type, then a two-bit presence mask, then the payloads that are present. The presence of type
 * lives in a bit of __isset_bitfield, while each payload counts as set whenever it is non-null.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

/**
 * 统一推送类
 */
@SuppressWarnings({ "serial", "unused", "cast" })
public class UnifiedNotice implements java.io.Serializable, Cloneable, Comparable<UnifiedNotice>,
		TBase<UnifiedNotice, UnifiedNotice.Fields> {
	// Names the struct when the standard scheme begins writing it.
	private static final TStruct STRUCT_DESC = new TStruct("UnifiedNotice");

	// Each descriptor carries the wire id and type a field is written with; ids 1 to 3 must agree
	// with Fields and with the cases in the standard scheme's read.
	private static final TField TYPE_FIELD_DESC = new TField("type",
			org.apache.thrift.protocol.TType.I64, (short) 1);
	private static final TField CLASS_NOTICE_FIELD_DESC = new TField(
			"classNotice", org.apache.thrift.protocol.TType.STRUCT, (short) 2);
	private static final TField SCHOOL_NOTICE_FIELD_DESC = new TField(
			"schoolNotice", org.apache.thrift.protocol.TType.STRUCT, (short) 3);

	// Keyed by the scheme class a protocol reports, and looked up by read and write; a protocol
	// whose scheme is neither StandardScheme nor TupleScheme gets null from get, and the following
	// getScheme call throws a NullPointerException.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new UnifiedNoticeStandardSchemeFactory());
		schemes.put(TupleScheme.class, new UnifiedNoticeTupleSchemeFactory());
	}

	/**
	 * 类型
	 * 
	 */
	public long type; // required
	/**
	 * 班级推送
	 * 
	 */
	public NoticeFeed classNotice; // optional
	/**
	 * 学校推送
	 * 
	 */
	public SchoolNoticeFeed schoolNotice; // optional

	/**
	 * The set of fields this struct contains, along with convenience methods
	 * for finding and manipulating them.
	 */
	public enum Fields implements TFieldIdEnum {
		/**
		 * 类型
		 * 
		 */
		TYPE((short) 1, "type"),
		/**
		 * 班级推送
		 * 
		 */
		CLASS_NOTICE((short) 2, "classNotice"),
		/**
		 * 学校推送
		 * 
		 */
		SCHOOL_NOTICE((short) 3, "schoolNotice");

		/**
		 * Filled once from every constant in the static block, so findByName is a single hash
		 * lookup and returns null for an unknown name.
		 */
		private static final Map<String, Fields> fieldsByName = new HashMap<String, Fields>();
		static {
			for (Fields field : EnumSet.allOf(Fields.class)) {
				fieldsByName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the field constant that matches fieldId, or null if its not
		 * found.
		 */
		public static Fields findByThriftId(int fieldId) {
			// For example, id 2 yields CLASS_NOTICE, while an id outside 1 to 3, such as 4, falls
			// to default and yields null.
			switch (fieldId) {
				case 1: // TYPE
					return TYPE;
				case 2: // CLASS_NOTICE
					return CLASS_NOTICE;
				case 3: // SCHOOL_NOTICE
					return SCHOOL_NOTICE;
				default:
					return null;
			}
		}

		/**
		 * Find the field constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static Fields findByThriftIdOrThrow(int fieldId) {
			// For callers that treat an unknown id as an error; id 7, for example, throws
			// IllegalArgumentException with the message "Field 7 doesn't exist!".
			Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		/**
		 * Find the field constant that matches name, or null if its not
		 * found.
		 */
		public static Fields findByName(String name) {
			return fieldsByName.get(name);
		}

		private final short thriftId;
		private final String fieldName;

		Fields(short thriftId, String fieldName) {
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
	private static final int __TYPE_ISSET_ID = 0;
	// Bit 0 (__TYPE_ISSET_ID) records whether type was assigned, because a primitive long cannot
	// be null and 0 is a legal value.
	private byte __isset_bitfield = 0;
	private static final Fields[] optionals = { Fields.CLASS_NOTICE, Fields.SCHOOL_NOTICE };
	public static final Map<Fields, FieldMetaData> metaDataMap;
	static {
		// EnumMap keeps entries in Fields order; the finished map is wrapped unmodifiable and
		// registered with FieldMetaData, so library code can look up this struct's field
		// requirements by class.
		Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
		tmpMap.put(
						Fields.TYPE,
						new FieldMetaData("type", org.apache.thrift.TFieldRequirementType.REQUIRED,
								new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
		tmpMap.put(
						Fields.CLASS_NOTICE,
						new FieldMetaData("classNotice", org.apache.thrift.TFieldRequirementType.OPTIONAL,
								new StructMetaData(org.apache.thrift.protocol.TType.STRUCT,
										NoticeFeed.class)));
		tmpMap.put(
						Fields.SCHOOL_NOTICE,
						new FieldMetaData("schoolNotice",
								org.apache.thrift.TFieldRequirementType.OPTIONAL, new StructMetaData(
										org.apache.thrift.protocol.TType.STRUCT,
										SchoolNoticeFeed.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(UnifiedNotice.class, metaDataMap);
	}

	public UnifiedNotice() {
	}

	// Marks type as set as well as storing it, which compareTo and the standard read's
	// required-field check rely on.
	public UnifiedNotice(long type) {
		this();
		this.type = type;
		setTypeIsSet(true);
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public UnifiedNotice(UnifiedNotice other) {
		// The isset bit is copied along with the primitive value; each payload is copied through
		// its own copy constructor rather than shared, and stays null when unset.
		__isset_bitfield = other.__isset_bitfield;
		this.type = other.type;
		if (other.isSetClassNotice()) {
			this.classNotice = new NoticeFeed(other.classNotice);
		}
		if (other.isSetSchoolNotice()) {
			this.schoolNotice = new SchoolNoticeFeed(other.schoolNotice);
		}
	}

	@Override
	public UnifiedNotice deepCopy() {
		return new UnifiedNotice(this);
	}

	@Override
	public void clear() {
		// Clearing the bit means isSetType reports false afterwards, even though getType then
		// returns 0.
		setTypeIsSet(false);
		this.type = 0;
		this.classNotice = null;
		this.schoolNotice = null;
	}

	/**
	 * 类型
	 * 
	 */
	public long getType() {
		return this.type;
	}

	/**
	 * 类型
	 * 
	 */
	public UnifiedNotice setType(long type) {
		// Returns this so calls can be chained, e.g. new
		// UnifiedNotice().setType(1).setClassNotice(feed).
		this.type = type;
		setTypeIsSet(true);
		return this;
	}

	public void unsetType() {
		// Clears only the bit; the stored long keeps its last value, and equals, hashCode,
		// toString and both write paths still use it.
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TYPE_ISSET_ID);
	}

	/** Returns true if field type is set (has been assigned a value) and false otherwise */
	public boolean isSetType() {
		return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
	}

	public void setTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
	}

	/**
	 * 班级推送
	 * 
	 */
	public NoticeFeed getClassNotice() {
		return this.classNotice;
	}

	/**
	 * 班级推送
	 * 
	 */
	public UnifiedNotice setClassNotice(NoticeFeed classNotice) {
		// Passing null has the same effect as unsetClassNotice, since presence of this field means
		// non-null.
		this.classNotice = classNotice;
		return this;
	}

	public void unsetClassNotice() {
		this.classNotice = null;
	}

	/** Returns true if field classNotice is set (has been assigned a value) and false otherwise */
	public boolean isSetClassNotice() {
		return this.classNotice != null;
	}

	// Only false has an effect; true cannot make a null payload present, so the object must be
	// assigned first, as both read paths do.
	public void setClassNoticeIsSet(boolean value) {
		if (!value) {
			this.classNotice = null;
		}
	}

	/**
	 * 学校推送
	 * 
	 */
	public SchoolNoticeFeed getSchoolNotice() {
		return this.schoolNotice;
	}

	/**
	 * 学校推送
	 * 
	 */
	public UnifiedNotice setSchoolNotice(SchoolNoticeFeed schoolNotice) {
		this.schoolNotice = schoolNotice;
		return this;
	}

	public void unsetSchoolNotice() {
		this.schoolNotice = null;
	}

	/** Returns true if field schoolNotice is set (has been assigned a value) and false otherwise */
	public boolean isSetSchoolNotice() {
		return this.schoolNotice != null;
	}

	public void setSchoolNoticeIsSet(boolean value) {
		if (!value) {
			this.schoolNotice = null;
		}
	}

	@Override
	public void setFieldValue(Fields field, Object value) {
		// A null value unsets the field, while a non-null value is cast to the field's type, so
		// TYPE needs a Long and a value of the wrong type throws ClassCastException.
		switch (field) {
			case TYPE:
				if (value == null) {
					unsetType();
				} else {
					setType((Long) value);
				}
				break;

			case CLASS_NOTICE:
				if (value == null) {
					unsetClassNotice();
				} else {
					setClassNotice((NoticeFeed) value);
				}
				break;

			case SCHOOL_NOTICE:
				if (value == null) {
					unsetSchoolNotice();
				} else {
					setSchoolNotice((SchoolNoticeFeed) value);
				}
				break;

		}
	}

	@Override
	public Object getFieldValue(Fields field) {
		switch (field) {
			case TYPE:
				// Boxes type even when its bit is clear, so an unset type reads as 0 or its last
				// value, never as null.
				return Long.valueOf(getType());

			case CLASS_NOTICE:
				return getClassNotice();

			case SCHOOL_NOTICE:
				return getSchoolNotice();

		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(Fields field) {
		// A null field is rejected up front; the trailing IllegalStateException is reached only by
		// a constant the switch does not cover.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
			case TYPE:
				return isSetType();
			case CLASS_NOTICE:
				return isSetClassNotice();
			case SCHOOL_NOTICE:
				return isSetSchoolNotice();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof UnifiedNotice)
			return this.equals((UnifiedNotice) that);
		return false;
	}

	public boolean equals(UnifiedNotice that) {
		if (that == null)
			return false;

		// type counts as present on both sides whatever its isset bit says, so two structs differ
		// on type only when their long values differ.
		boolean this_present_type = true;
		boolean that_present_type = true;
		if (this_present_type || that_present_type) {
			if (!(this_present_type && that_present_type))
				return false;
			if (this.type != that.type)
				return false;
		}

		// For each payload, absence on both sides counts as equal, presence on only one side is
		// unequal, and presence on both defers to the payload's own equals.
		boolean this_present_classNotice = true && this.isSetClassNotice();
		boolean that_present_classNotice = true && that.isSetClassNotice();
		if (this_present_classNotice || that_present_classNotice) {
			if (!(this_present_classNotice && that_present_classNotice))
				return false;
			if (!this.classNotice.equals(that.classNotice))
				return false;
		}

		boolean this_present_schoolNotice = true && this.isSetSchoolNotice();
		boolean that_present_schoolNotice = true && that.isSetSchoolNotice();
		if (this_present_schoolNotice || that_present_schoolNotice) {
			if (!(this_present_schoolNotice && that_present_schoolNotice))
				return false;
			if (!this.schoolNotice.equals(that.schoolNotice))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes a list of presence flags interleaved with the present values, following the same
		// rules as equals; for example, type 5 with no payloads hashes the list [true, 5, false,
		// false].
		List<Object> list = new ArrayList<Object>();

		boolean present_type = true;
		list.add(present_type);
		if (present_type)
			list.add(type);

		boolean present_classNotice = true && (isSetClassNotice());
		list.add(present_classNotice);
		if (present_classNotice)
			list.add(classNotice);

		boolean present_schoolNotice = true && (isSetSchoolNotice());
		list.add(present_schoolNotice);
		if (present_schoolNotice)
			list.add(schoolNotice);

		return list.hashCode();
	}

	@Override
	public int compareTo(UnifiedNotice other) {
		// Within one class, fields are compared in id order: an unset field sorts before a set
		// one, and the first differing value decides; for example, with equal types, a struct
		// without classNotice sorts before one that has it.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		UnifiedNotice typedOther = (UnifiedNotice) other;

		lastComparison = Boolean.valueOf(isSetType()).compareTo(typedOther.isSetType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetType()) {
			lastComparison = TBaseHelper.compareTo(this.type, typedOther.type);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetClassNotice()).compareTo(typedOther.isSetClassNotice());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetClassNotice()) {
			lastComparison = TBaseHelper.compareTo(this.classNotice, typedOther.classNotice);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSchoolNotice()).compareTo(typedOther.isSetSchoolNotice());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSchoolNotice()) {
			lastComparison = TBaseHelper.compareTo(this.schoolNotice, typedOther.schoolNotice);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public Fields fieldForId(int fieldId) {
		return Fields.findByThriftId(fieldId);
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		// Delegates to the scheme that matches the protocol, so the standard and tuple encodings
		// share no reading code.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// type is always printed and each payload only when set, separated by ", ", as in
		// UnifiedNotice(type:1, classNotice:...).
		StringBuilder sb = new StringBuilder("UnifiedNotice(");
		boolean first = true;

		sb.append("type:");
		sb.append(this.type);
		first = false;
		if (isSetClassNotice()) {
			if (!first) sb.append(", ");
			sb.append("classNotice:");
			if (this.classNotice == null) {
				sb.append("null");
			} else {
				sb.append(this.classNotice);
			}
			first = false;
		}
		if (isSetSchoolNotice()) {
			if (!first) sb.append(", ");
			sb.append("schoolNotice:");
			if (this.schoolNotice == null) {
				sb.append("null");
			} else {
				sb.append(this.schoolNotice);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	// Checks only the nested payloads, each through its own validate; the required type is checked
	// in the standard read instead.
	public void validate() throws TException {
		// check for sub-struct validity
		if (classNotice != null) {
			classNotice.validate();
		}
		if (schoolNotice != null) {
			schoolNotice.validate();
		}
	}

	// Java serialization goes through the Thrift compact protocol over the object stream, and any
	// TException is rethrown wrapped in an IOException.
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,
			ClassNotFoundException {
		try {
			// deserialization does not run the default constructor, so reset the isset bits here
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	private static class UnifiedNoticeStandardSchemeFactory implements SchemeFactory {
		@Override
		public UnifiedNoticeStandardScheme getScheme() {
			return new UnifiedNoticeStandardScheme();
		}
	}

	private static class UnifiedNoticeStandardScheme extends StandardScheme<UnifiedNotice> {

		@Override
		public void read(org.apache.thrift.protocol.TProtocol iprot, UnifiedNotice struct)
				throws TException {
			TField schemeField;
			iprot.readStructBegin();
			// Reads field headers until the STOP marker; fields are matched by id, so their order
			// on the wire does not matter, and an unknown id or mismatched wire type is skipped
			// instead of failing.
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // TYPE
						if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
							struct.type = iprot.readI64();
							struct.setTypeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // CLASS_NOTICE
						if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
							// A fresh NoticeFeed is created before reading, so any payload this
							// object already held is replaced, not merged.
							struct.classNotice = new NoticeFeed();
							struct.classNotice.read(iprot);
							struct.setClassNoticeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // SCHOOL_NOTICE
						if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
							struct.schoolNotice = new SchoolNoticeFeed();
							struct.schoolNotice.read(iprot);
							struct.setSchoolNoticeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
				}
				// Every field, whether read or skipped, is closed with readFieldEnd before the
				// next header is read.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// check for required fields of primitive type, which can't be checked in the validate method
			if (!struct.isSetType()) {
				throw new TProtocolException(
						"Required field 'type' was not found in serialized data! Struct: "
								+ toString());
			}
			// Runs only after the required check passes, so nested payloads are validated only
			// once type is known to be present.
			struct.validate();
		}

		@Override
		public void write(org.apache.thrift.protocol.TProtocol oprot, UnifiedNotice struct)
				throws TException {
			// Validation runs before any bytes are written, so an invalid payload throws before
			// the struct begins on the wire.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			// type is written unconditionally, even when its bit is clear; each payload is written
			// only when non-null, and a field STOP closes the struct.
			oprot.writeFieldBegin(TYPE_FIELD_DESC);
			oprot.writeI64(struct.type);
			oprot.writeFieldEnd();
			if (struct.classNotice != null) {
				if (struct.isSetClassNotice()) {
					oprot.writeFieldBegin(CLASS_NOTICE_FIELD_DESC);
					struct.classNotice.write(oprot);
					oprot.writeFieldEnd();
				}
			}
			if (struct.schoolNotice != null) {
				if (struct.isSetSchoolNotice()) {
					oprot.writeFieldBegin(SCHOOL_NOTICE_FIELD_DESC);
					struct.schoolNotice.write(oprot);
					oprot.writeFieldEnd();
				}
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class UnifiedNoticeTupleSchemeFactory implements SchemeFactory {
		@Override
		public UnifiedNoticeTupleScheme getScheme() {
			return new UnifiedNoticeTupleScheme();
		}
	}

	private static class UnifiedNoticeTupleScheme extends TupleScheme<UnifiedNotice> {

		@Override
		public void write(org.apache.thrift.protocol.TProtocol prot, UnifiedNotice struct)
				throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// The tuple layout is type as an i64, then a two-bit mask (bit 0 for classNotice, bit
			// 1 for schoolNotice), then each present payload in bit order; with only schoolNotice
			// set, for example, the mask has only bit 1 set and that payload follows.
			oprot.writeI64(struct.type);
			BitSet optionals = new BitSet();
			if (struct.isSetClassNotice()) {
				optionals.set(0);
			}
			if (struct.isSetSchoolNotice()) {
				optionals.set(1);
			}
			oprot.writeBitSet(optionals, 2);
			if (struct.isSetClassNotice()) {
				struct.classNotice.write(oprot);
			}
			if (struct.isSetSchoolNotice()) {
				struct.schoolNotice.write(oprot);
			}
		}

		@Override
		public void read(org.apache.thrift.protocol.TProtocol prot, UnifiedNotice struct)
				throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// No field ids are on the wire, so read must mirror write's order exactly; type is
			// always marked set because write always emits it.
			struct.type = iprot.readI64();
			struct.setTypeIsSet(true);
			// Reads the same two bits that write produced; a payload whose bit is clear is left as
			// it was in struct.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.classNotice = new NoticeFeed();
				struct.classNotice.read(iprot);
				struct.setClassNoticeIsSet(true);
			}
			if (incoming.get(1)) {
				struct.schoolNotice = new SchoolNoticeFeed();
				struct.schoolNotice.read(iprot);
				struct.setSchoolNoticeIsSet(true);
			}
		}
	}

}
