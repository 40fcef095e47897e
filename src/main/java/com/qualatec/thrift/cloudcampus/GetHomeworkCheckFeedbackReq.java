/*
 * Holds a request record of three 64-bit ids: two required (homeworkId, classId) and one optional
 * (insteadOfUserId), with per-field presence kept in one byte of flag bits. Setters, the
 * constructors and both readers set these flags, and the optional value is written only when its
 * flag is set. read and write pick an encoder from the schemes map by the protocol's scheme class.
 * The standard scheme tags each value with its field id and ends with a stop marker, and it
 * rejects input missing a required id. The tuple scheme writes values positionally, with a one-bit
 * set announcing the optional field, and Java serialization is routed through the compact
 * protocol.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * equals compares the two required values without looking at their flags, while compareTo and the
 * setters do use those flags, so keep both in mind when changing presence handling.
 */
public class GetHomeworkCheckFeedbackReq
		implements Serializable, Cloneable,
				   Comparable<GetHomeworkCheckFeedbackReq>,
				   org.apache.thrift.TBase<GetHomeworkCheckFeedbackReq, GetHomeworkCheckFeedbackReq.Field> {

	/**
	 * Assigning these public fields directly does not touch __isset_bitfield; only the setters,
	 * the two-argument constructor and the readers mark a value as set.
	 */
	public long homeworkId;
	public long classId;
	public long insteadOfUserId;

	// isset id assignments
	private static final int __HOMEWORKID_ISSET_ID = 0;
	private static final int __CLASSID_ISSET_ID = 1;
	private static final int __INSTEADOFUSERID_ISSET_ID = 2;
	/**
	 * For example, with homeworkId and insteadOfUserId set and classId not, bits 0 and 2 are on
	 * and the byte holds 5.
	 */
	private byte __isset_bitfield = 0;
	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct(
			"GetHomeworkCheckFeedbackReq");

	/**
	 * The id and type in each descriptor are written ahead of the value by the standard writer, so
	 * they must match the Field enum ids and the 1, 2, 3 cases in the standard reader.
	 */
	private static final org.apache.thrift.protocol.TField HOMEWORK_ID_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"homeworkId", org.apache.thrift.protocol.TType.I64, (short) 1);
	private static final org.apache.thrift.protocol.TField CLASS_ID_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"classId", org.apache.thrift.protocol.TType.I64, (short) 2);
	private static final org.apache.thrift.protocol.TField INSTEAD_OF_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"insteadOfUserId", org.apache.thrift.protocol.TType.I64, (short) 3);

	/**
	 * Keyed by the scheme class a protocol reports; plain protocols such as the compact one report
	 * StandardScheme, while TTupleProtocol reports TupleScheme.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class,
				new GetHomeworkCheckFeedbackReq.GetHomeworkCheckFeedbackReqStandardSchemeFactory());
		schemes.put(TupleScheme.class,
				new GetHomeworkCheckFeedbackReq.GetHomeworkCheckFeedbackReqTupleSchemeFactory());
	}

	public enum Field implements TFieldIdEnum {
		HOMEWORK_ID((short) 1, "homeworkId"), CLASS_ID((short) 2, "classId"), INSTEAD_OF_USER_ID((short) 3,
				"insteadOfUserId");

		/**
		 * Filled once in the static block below from every constant, so lookups by name cost one
		 * hash access.
		 */
		private static final Map<String, Field> byName = new HashMap<String, Field>();

		static {
			for (Field field : java.util.EnumSet.allOf(Field.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Unknown ids yield null rather than an exception; for example 4 returns null, and
		 * fieldForId passes that null on unchanged.
		 */
		public static Field findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return HOMEWORK_ID;
			case 2:
				return CLASS_ID;
			case 3:
				return INSTEAD_OF_USER_ID;
			default:
				return null;
			}
		}

		/**
		 * Same lookup but fails loudly, e.g. id 7 throws IllegalArgumentException with "Field 7
		 * doesn't exist!".
		 */
		public static Field findByThriftIdOrThrow(int fieldId) {
			Field field = findByThriftId(fieldId);
			if (field == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return field;
		}

		/**
		 * Case-sensitive exact match on the wire name; any other string returns null.
		 */
		public static Field findByName(String name) {
			return byName.get(name);
		}

		private final short thriftFieldId;
		private final String fieldName;

		Field(short thriftFieldId, String fieldName) {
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

	private static final Field[] optionals = { Field.INSTEAD_OF_USER_ID };

	public static final Map<Field, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
	static {
		// Records that homeworkId and classId are REQUIRED and insteadOfUserId OPTIONAL, all of
		// type I64, and registers this map globally for the class.
		Map<Field, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<Field, org.apache.thrift.meta_data.FieldMetaData>(
				Field.class);
		tmpMap.put(Field.HOMEWORK_ID, new org.apache.thrift.meta_data.FieldMetaData("homeworkId",
				org.apache.thrift.TFieldRequirementType.REQUIRED,
				new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
		tmpMap.put(Field.CLASS_ID, new org.apache.thrift.meta_data.FieldMetaData("classId",
				org.apache.thrift.TFieldRequirementType.REQUIRED,
				new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
		tmpMap.put(Field.INSTEAD_OF_USER_ID, new org.apache.thrift.meta_data.FieldMetaData("insteadOfUserId",
				org.apache.thrift.TFieldRequirementType.OPTIONAL,
				new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
		// Wrapped so callers reading metaDataMap cannot add or remove entries.
		metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);

		org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(GetHomeworkCheckFeedbackReq.class,
				metaDataMap);
	}

	public GetHomeworkCheckFeedbackReq() {
	}

	/**
	 * Marks both required values as set, while insteadOfUserId stays unset and 0 until
	 * setInsteadOfUserId is called.
	 */
	public GetHomeworkCheckFeedbackReq(long homeworkId, long classId) {
		this();
		this.homeworkId = homeworkId;
		setHomeworkIdIsSet(true);
		this.classId = classId;
		setClassIdIsSet(true);
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public GetHomeworkCheckFeedbackReq(GetHomeworkCheckFeedbackReq other) {
		// Copying the byte copies all three presence flags at once, and since every field is a
		// primitive, copying the values makes a complete independent copy.
		__isset_bitfield = other.__isset_bitfield;
		this.homeworkId = other.homeworkId;
		this.classId = other.classId;
		this.insteadOfUserId = other.insteadOfUserId;
	}

	public GetHomeworkCheckFeedbackReq deepCopy() {
		return new GetHomeworkCheckFeedbackReq(this);
	}

	/**
	 * Clears every flag and zeroes every value; a later write still emits 0 for both required ids,
	 * because neither writer checks their flags.
	 */
	public void clear() {
		setHomeworkIdIsSet(false);
		this.homeworkId = 0;
		setClassIdIsSet(false);
		this.classId = 0;
		setInsteadOfUserIdIsSet(false);
		this.insteadOfUserId = 0;
	}

	public long getHomeworkId() {
		return this.homeworkId;
	}

	public GetHomeworkCheckFeedbackReq setHomeworkId(long homeworkId) {
		this.homeworkId = homeworkId;
		setHomeworkIdIsSet(true);
		return this;
	}

	/**
	 * Only the flag bit is cleared; the stored number stays, so getHomeworkId keeps returning the
	 * old value.
	 */
	public void unsetHomeworkId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOMEWORKID_ISSET_ID);
	}

	/** Returns true if field homeworkId is set (has been assigned a value) and false otherwise */
	public boolean isSetHomeworkId() {
		return EncodingUtils.testBit(__isset_bitfield, __HOMEWORKID_ISSET_ID);
	}

	/**
	 * Flips bit 0 without changing homeworkId itself.
	 */
	public void setHomeworkIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOMEWORKID_ISSET_ID, value);
	}

	public long getClassId() {
		return this.classId;
	}

	public GetHomeworkCheckFeedbackReq setClassId(long classId) {
		this.classId = classId;
		setClassIdIsSet(true);
		return this;
	}

	public void unsetClassId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLASSID_ISSET_ID);
	}

	/** Returns true if field classId is set (has been assigned a value) and false otherwise */
	public boolean isSetClassId() {
		return EncodingUtils.testBit(__isset_bitfield, __CLASSID_ISSET_ID);
	}

	public void setClassIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLASSID_ISSET_ID, value);
	}

	public long getInsteadOfUserId() {
		return this.insteadOfUserId;
	}

	public GetHomeworkCheckFeedbackReq setInsteadOfUserId(long insteadOfUserId) {
		this.insteadOfUserId = insteadOfUserId;
		setInsteadOfUserIdIsSet(true);
		return this;
	}

	/**
	 * Once the flag is cleared, both writers omit insteadOfUserId, and equals, hashCode and
	 * toString treat it as absent.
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

	/**
	 * A null value unsets the field; any other value is cast to Long and unboxed, so passing an
	 * Integer throws ClassCastException.
	 */
	public void setFieldValue(Field field, Object value) {
		switch (field) {
		case HOMEWORK_ID:
			if (value == null) {
				unsetHomeworkId();
			} else {
				setHomeworkId((java.lang.Long) value);
			}
			break;

		case CLASS_ID:
			if (value == null) {
				unsetClassId();
			} else {
				setClassId((java.lang.Long) value);
			}
			break;

		case INSTEAD_OF_USER_ID:
			if (value == null) {
				unsetInsteadOfUserId();
			} else {
				setInsteadOfUserId((java.lang.Long) value);
			}
			break;

		}
	}

	/**
	 * Returns the stored number boxed as Long even when its flag is clear, so check isSet first to
	 * tell 0 from absent.
	 */
	public Object getFieldValue(Field field) {
		switch (field) {
		case HOMEWORK_ID:
			return getHomeworkId();

		case CLASS_ID:
			return getClassId();

		case INSTEAD_OF_USER_ID:
			return getInsteadOfUserId();

		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(Field field) {
		// Rejects null up front with IllegalArgumentException.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case HOMEWORK_ID:
			return isSetHomeworkId();
		case CLASS_ID:
			return isSetClassId();
		case INSTEAD_OF_USER_ID:
			return isSetInsteadOfUserId();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if (that instanceof GetHomeworkCheckFeedbackReq) {
			return this.equals((GetHomeworkCheckFeedbackReq) that);
		}
		return false;
	}

	/**
	 * The required ids are treated as always present, so only their values count; for
	 * insteadOfUserId, two unset sides are equal, one set side makes them unequal, and two set
	 * sides compare values, e.g. unset versus set to 0 is unequal.
	 */
	public boolean equals(GetHomeworkCheckFeedbackReq that) {
		if (that == null) {
			return false;
		}

		boolean this_present_homeworkId = true;
		boolean that_present_homeworkId = true;
		if (this_present_homeworkId || that_present_homeworkId) {
			if (!(this_present_homeworkId && that_present_homeworkId)) {
				return false;
			}
			if (this.homeworkId != that.homeworkId) {
				return false;
			}
		}

		boolean this_present_classId = true;
		boolean that_present_classId = true;
		if (this_present_classId || that_present_classId) {
			if (!(this_present_classId && that_present_classId)) {
				return false;
			}
			if (this.classId != that.classId) {
				return false;
			}
		}

		boolean this_present_insteadOfUserId = true && this.isSetInsteadOfUserId();
		boolean that_present_insteadOfUserId = true && that.isSetInsteadOfUserId();
		if (this_present_insteadOfUserId || that_present_insteadOfUserId) {
			if (!(this_present_insteadOfUserId && that_present_insteadOfUserId)) {
				return false;
			}
			if (this.insteadOfUserId != that.insteadOfUserId) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Builds the same presence-then-value sequence that equals checks, e.g. [true, 1, true, 2,
		// false] when insteadOfUserId is unset, so equal objects give equal hashes.
		List<Object> list = new ArrayList<Object>();

		boolean present_homeworkId = true;
		list.add(present_homeworkId);
		if (present_homeworkId) {
			list.add(homeworkId);
		}

		boolean present_classId = true;
		list.add(present_classId);
		if (present_classId) {
			list.add(classId);
		}

		boolean present_insteadOfUserId = true && (isSetInsteadOfUserId());
		list.add(present_insteadOfUserId);
		if (present_insteadOfUserId) {
			list.add(insteadOfUserId);
		}

		return list.hashCode();
	}

	@Override
	public int compareTo(GetHomeworkCheckFeedbackReq other) {
		// Objects of different runtime classes are ordered by class name before any field is
		// looked at.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// For each field, an unset flag sorts before a set one (false before true); only when both
		// are set are values compared, e.g. homeworkId 5 against 9 returns negative without
		// reaching classId.
		lastComparison = Boolean.valueOf(isSetHomeworkId()).compareTo(other.isSetHomeworkId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetHomeworkId()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.homeworkId, other.homeworkId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetClassId()).compareTo(other.isSetClassId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetClassId()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classId, other.classId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetInsteadOfUserId()).compareTo(other.isSetInsteadOfUserId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetInsteadOfUserId()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.insteadOfUserId, other.insteadOfUserId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public Field fieldForId(int fieldId) {
		return Field.findByThriftId(fieldId);
	}

	/**
	 * The tuple scheme casts its protocol to TTupleProtocol, so it is only reached when the
	 * protocol reports TupleScheme.
	 */
	public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Both required values are printed whether or not their flags are set, and the optional one
	 * only when set, e.g. "GetHomeworkCheckFeedbackReq(homeworkId:1, classId:2)".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("GetHomeworkCheckFeedbackReq(");
		boolean first = true;

		sb.append("homeworkId:");
		sb.append(this.homeworkId);
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("classId:");
		sb.append(this.classId);
		first = false;
		if (isSetInsteadOfUserId()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("insteadOfUserId:");
			sb.append(this.insteadOfUserId);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Has no checks; required-field presence is enforced only inside the standard reader.
	 */
	public void validate() throws org.apache.thrift.TException {
	}

	/**
	 * Java serialization stores the struct as compact-protocol bytes through the standard scheme,
	 * and any TException surfaces as an IOException.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		try {
			write(new org.apache.thrift.protocol.TCompactProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(out)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	private void readObject(java.io.ObjectInputStream in)
			throws java.io.IOException, ClassNotFoundException {
		try {
			// it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the
			// default constructor.
			__isset_bitfield = 0;
			// Decodes with the same compact protocol that writeObject used, so both sides agree on
			// the byte layout.
			read(new org.apache.thrift.protocol.TCompactProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(in)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	private static class GetHomeworkCheckFeedbackReqStandardSchemeFactory implements SchemeFactory {
		public GetHomeworkCheckFeedbackReq.GetHomeworkCheckFeedbackReqStandardScheme getScheme() {
			// Each call creates a new scheme object.
			return new GetHomeworkCheckFeedbackReq.GetHomeworkCheckFeedbackReqStandardScheme();
		}
	}

	private static class GetHomeworkCheckFeedbackReqStandardScheme
			extends StandardScheme<GetHomeworkCheckFeedbackReq> {

		public void read(org.apache.thrift.protocol.TProtocol iprot, GetHomeworkCheckFeedbackReq struct)
				throws org.apache.thrift.TException {
			org.apache.thrift.protocol.TField schemeField;
			iprot.readStructBegin();
			// Reads field headers until the stop marker; fields with an unknown id, or a known id
			// with a type other than I64, are skipped, so input carrying extra fields still
			// decodes.
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1: // HOMEWORK_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.homeworkId = iprot.readI64();
						struct.setHomeworkIdIsSet(true);
					} else {
						// A known id arriving with the wrong type is skipped, which leaves its
						// flag unset.
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // CLASS_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.classId = iprot.readI64();
						struct.setClassIdIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // INSTEAD_OF_USER_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.insteadOfUserId = iprot.readI64();
						struct.setInsteadOfUserIdIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Checked only after the whole struct is consumed, so a missing homeworkId or classId
			// raises TProtocolException even if later fields decoded.
			if (!struct.isSetHomeworkId()) {
				throw new org.apache.thrift.protocol.TProtocolException(
						"Required field 'homeworkId' was not found in serialized data! Struct: " + toString());
			}
			if (!struct.isSetClassId()) {
				throw new org.apache.thrift.protocol.TProtocolException(
						"Required field 'classId' was not found in serialized data! Struct: " + toString());
			}
			struct.validate();
		}

		public void write(org.apache.thrift.protocol.TProtocol oprot, GetHomeworkCheckFeedbackReq struct)
				throws org.apache.thrift.TException {
			// validate runs before anything is written; it has no checks, so this write always
			// goes ahead.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			// The required ids are written unconditionally, including when their flags are clear,
			// so a receiver always finds them.
			oprot.writeFieldBegin(HOMEWORK_ID_FIELD_DESC);
			oprot.writeI64(struct.homeworkId);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(CLASS_ID_FIELD_DESC);
			oprot.writeI64(struct.classId);
			oprot.writeFieldEnd();
			if (struct.isSetInsteadOfUserId()) {
				oprot.writeFieldBegin(INSTEAD_OF_USER_ID_FIELD_DESC);
				oprot.writeI64(struct.insteadOfUserId);
				oprot.writeFieldEnd();
			}
			// The stop marker is what ends the standard reader's loop; leaving it out would make
			// the reader run into whatever bytes follow.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class GetHomeworkCheckFeedbackReqTupleSchemeFactory implements SchemeFactory {
		public GetHomeworkCheckFeedbackReq.GetHomeworkCheckFeedbackReqTupleScheme getScheme() {
			return new GetHomeworkCheckFeedbackReq.GetHomeworkCheckFeedbackReqTupleScheme();
		}
	}

	/**
	 * The tuple layout carries no field ids or types: homeworkId, classId, a one-bit presence set,
	 * then insteadOfUserId only if that bit is on. Writer and reader must keep this order exactly.
	 */
	private static class GetHomeworkCheckFeedbackReqTupleScheme
			extends TupleScheme<GetHomeworkCheckFeedbackReq> {

		@Override
		public void write(org.apache.thrift.protocol.TProtocol prot, GetHomeworkCheckFeedbackReq struct)
				throws org.apache.thrift.TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			oprot.writeI64(struct.homeworkId);
			oprot.writeI64(struct.classId);
			BitSet optionals = new BitSet();
			if (struct.isSetInsteadOfUserId()) {
				optionals.set(0);
			}
			// Width 1 because there is one optional field; bit 0 stands for insteadOfUserId.
			oprot.writeBitSet(optionals, 1);
			if (struct.isSetInsteadOfUserId()) {
				oprot.writeI64(struct.insteadOfUserId);
			}
		}

		@Override
		public void read(org.apache.thrift.protocol.TProtocol prot, GetHomeworkCheckFeedbackReq struct)
				throws org.apache.thrift.TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The tuple format always carries both required values, so their flags are set without
			// any presence check.
			struct.homeworkId = iprot.readI64();
			struct.setHomeworkIdIsSet(true);
			struct.classId = iprot.readI64();
			struct.setClassIdIsSet(true);
			// Reads the one-bit set written by the tuple writer; when bit 0 is off,
			// insteadOfUserId keeps its current value and flag.
			BitSet incoming = iprot.readBitSet(1);
			if (incoming.get(0)) {
				struct.insteadOfUserId = iprot.readI64();
				struct.setInsteadOfUserIdIsSet(true);
			}
		}
	}

}
