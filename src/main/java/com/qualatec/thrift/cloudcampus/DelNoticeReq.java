/*
 * A serializable Thrift record with one required 64-bit id and two optional fields, a second
 * 64-bit id and a boolean flag. Whether each field holds a value is tracked by a bit in a private
 * byte. Accessors, equality, hashing, ordering and `toString` all read those bits, and optional
 * fields count only when their bit is set. Thrift `read` and `write` hand off to one of two nested
 * schemes, chosen by the scheme class the protocol reports: the standard scheme writes tagged
 * fields, while the tuple scheme writes values in a fixed order behind a presence bitmask. Java
 * serialization is routed through the compact protocol.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

@SuppressWarnings({"all"})
public class DelNoticeReq implements Serializable, Cloneable, Comparable<DelNoticeReq>, TBase<DelNoticeReq, DelNoticeReq.Fields> {
	// Struct name emitted by the standard scheme at the start of each written struct.
	private static final TStruct STRUCT_DESC = new TStruct("DelNoticeReq");
	
	// Field ids 1 to 3 here must match the ids in `Fields` and the cases in the standard read
	// switch, or written fields will be skipped on read.
	private static final TField NOTICE_ID_FIELD_DESC = new TField("noticeId", TType.I64, (short)1);
	private static final TField INSTEAD_OF_USER_ID_FIELD_DESC = new TField("insteadOfUserId", TType.I64, (short)2);
	private static final TField IS_PRE_FIELD_DESC = new TField("isPre", TType.BOOL, (short)3);

	// Keyed by the `IScheme` class a protocol returns from `getScheme()`. If a protocol reports a
	// class missing from this map, the lookup in `read` or `write` returns null and the call
	// throws `NullPointerException`.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new StandardSchemeFactory());
		schemes.put(TupleScheme.class, new TupleSchemeFactory());
	}

	// These fields are public, so assigning one directly leaves its isset bit unchanged. An
	// optional field assigned this way is still skipped by `write`, `equals`, `hashCode` and
	// `toString` until its setter or `set...IsSet(true)` is called.
	public long noticeId;
	public long insteadOfUserId;
	public boolean isPre;

	/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
	public enum Fields implements TFieldIdEnum {
		NOTICE_ID((short)1, "noticeId"),
		INSTEAD_OF_USER_ID((short)2, "insteadOfUserId"),
		IS_PRE((short)3, "isPre");

		/**
		 * Filled once in the static block below from every constant's field name, and used by
		 * `findByName`.
		 */
		private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

		static {
			for (Fields field : EnumSet.allOf(Fields.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		/** Find the Fields constant that matches fieldId, or null if its not found. */
		public static Fields findByThriftId(int fieldId) {
		// Maps a wire field id to its constant. Any id other than 1, 2 or 3 returns null, which
		// `fieldForId` passes on unchanged.
		switch (fieldId) {
			case 1: // NOTICE_ID
			  return NOTICE_ID;
			case 2: // INSTEAD_OF_USER_ID
			  return INSTEAD_OF_USER_ID;
			case 3: // IS_PRE
			  return IS_PRE;
			  default:
			    return null;
		}
	}

	/** Find the Fields constant that matches fieldId, throwing an exception if it is not found. */
	public static Fields findByThriftIdOrThrow(int fieldId) {
		// Same lookup as `findByThriftId`, but an unknown id, for example 9, throws
		// `IllegalArgumentException` instead of returning null.
		Fields fields = findByThriftId(fieldId);
		if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		return fields;
	}

	/** Find the Fields constant that matches name, or null if its not found. */
	public static Fields findByName(String name) { return BY_NAME.get(name); }

		private final short thriftId;
		private final String fieldName;

		Fields(short thriftId, String fieldName) {
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}

	public short getThriftFieldId() {
		return thriftId;
	}

		public String getFieldName() {
		return fieldName;
	}
	}

	// isset id assignments
	private static final int __NOTICEID_ISSET_ID = 0;
	// Bit positions inside `__isset_bitfield`, one per field.
	private static final int __INSTEADOFUSERID_ISSET_ID = 1;
	private static final int __ISPRE_ISSET_ID = 2;
	// Presence bits for the three fields, all clear at construction. For example, the value 5
	// (binary 101) means `noticeId` and `isPre` are set and `insteadOfUserId` is not.
	private byte __isset_bitfield = 0;
	private static final Fields[] optionals = new Fields[]{Fields.INSTEAD_OF_USER_ID,Fields.IS_PRE};
	public static final Map<Fields, FieldMetaData> metaDataMap;

	static {
		// Metadata is registered globally with `FieldMetaData` during class initialization. It
		// marks `noticeId` as REQUIRED and the other two as OPTIONAL.
		Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
		tmpMap.put(Fields.NOTICE_ID, new FieldMetaData("noticeId", TFieldRequirementType.REQUIRED, 
				new FieldValueMetaData(TType.I64)));
		tmpMap.put(Fields.INSTEAD_OF_USER_ID, new FieldMetaData("insteadOfUserId", TFieldRequirementType.OPTIONAL, 
				new FieldValueMetaData(TType.I64)));
		tmpMap.put(Fields.IS_PRE, new FieldMetaData("isPre", TFieldRequirementType.OPTIONAL, 
				new FieldValueMetaData(TType.BOOL)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(DelNoticeReq.class, metaDataMap);
	}

	public DelNoticeReq() {
	}

	// The only constructor that fills the required field, so its set bit is raised along with the
	// value.
	public DelNoticeReq(
	long noticeId)
	{
		this();
		this.noticeId = noticeId;
		setNoticeIdIsSet(true);
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public DelNoticeReq(DelNoticeReq other) {
		// Copying the bitfield carries over which fields are present. Every field is a primitive,
		// so copying the values completes the copy.
		__isset_bitfield = other.__isset_bitfield;
		this.noticeId = other.noticeId;
		this.insteadOfUserId = other.insteadOfUserId;
		this.isPre = other.isPre;
	}

	public DelNoticeReq deepCopy() {
		return new DelNoticeReq(this);
	}

	@Override
	public void clear() {
		// Clears each presence bit and resets each value to its Java default, 0 or false.
		setNoticeIdIsSet(false);
		this.noticeId = 0;
		setInsteadOfUserIdIsSet(false);
		this.insteadOfUserId = 0;
		setIsPreIsSet(false);
		this.isPre = false;
	}

	public long getNoticeId() {
		return this.noticeId;
	}

	public DelNoticeReq setNoticeId(long noticeId) {
		this.noticeId = noticeId;
		setNoticeIdIsSet(true);
		return this;
	}

	public void unsetNoticeId() {
		// Clears only the presence bit; the stored value stays. The standard `write` still emits
		// `noticeId` after this call.
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NOTICEID_ISSET_ID);
	}

	/** Returns true if field noticeId is set (has been assigned a value) and false otherwise */
	public boolean isSetNoticeId() {
		return EncodingUtils.testBit(__isset_bitfield, __NOTICEID_ISSET_ID);
	}

	public void setNoticeIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTICEID_ISSET_ID, value);
	}

	public long getInsteadOfUserId() {
		return this.insteadOfUserId;
	}

	public DelNoticeReq setInsteadOfUserId(long insteadOfUserId) {
		this.insteadOfUserId = insteadOfUserId;
		setInsteadOfUserIdIsSet(true);
		return this;
	}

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

	public boolean isIsPre() {
		return this.isPre;
	}

	public DelNoticeReq setIsPre(boolean isPre) {
		this.isPre = isPre;
		setIsPreIsSet(true);
		return this;
	}

	public void unsetIsPre() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISPRE_ISSET_ID);
	}

	/** Returns true if field isPre is set (has been assigned a value) and false otherwise */
	public boolean isSetIsPre() {
		return EncodingUtils.testBit(__isset_bitfield, __ISPRE_ISSET_ID);
	}

	public void setIsPreIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISPRE_ISSET_ID, value);
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(Fields field, Object value) {
	// A null value unsets the field; any other value is unboxed through a cast. Passing, for
	// example, an `Integer` for `NOTICE_ID` throws `ClassCastException`.
	switch (field) {
	case NOTICE_ID:
		if (value == null) {
			unsetNoticeId();
		} else {
			setNoticeId((Long)value);
		}
		break;

	case INSTEAD_OF_USER_ID:
		if (value == null) {
			unsetInsteadOfUserId();
		} else {
			setInsteadOfUserId((Long)value);
		}
		break;

	case IS_PRE:
		if (value == null) {
			unsetIsPre();
		} else {
			setIsPre((Boolean)value);
		}
		break;

	}
}

	// Boxes the current value whether or not the field is set, so an unset optional comes back as
	// 0 or false rather than null.
	public Object getFieldValue(Fields field) {
	switch (field) {
	case NOTICE_ID:
		return Long.valueOf(getNoticeId());

	case INSTEAD_OF_USER_ID:
		return Long.valueOf(getInsteadOfUserId());

	case IS_PRE:
		return Boolean.valueOf(isIsPre());

	}
	throw new IllegalStateException();
}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(Fields field) {
	// A null field is rejected here before the switch is reached.
	if (field == null) {
		throw new IllegalArgumentException();
	}

	switch (field) {
	case NOTICE_ID:
		return isSetNoticeId();
	case INSTEAD_OF_USER_ID:
		return isSetInsteadOfUserId();
	case IS_PRE:
		return isSetIsPre();
	}
	throw new IllegalStateException();
}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof DelNoticeReq)
			return this.equals((DelNoticeReq)that);
		return false;
	}

	public boolean equals(DelNoticeReq that) {
		if (that == null)
			return false;

		// `noticeId` is always treated as present, so it is compared by value even when its bit is
		// clear.
		boolean this_present_noticeId = true;
		boolean that_present_noticeId = true;
		if (this_present_noticeId || that_present_noticeId) {
			if (!(this_present_noticeId && that_present_noticeId))
				return false;
			if (this.noticeId != that.noticeId)
				return false;
		}

		// For an optional field, set on one side only means not equal; unset on both sides ignores
		// the values. For example, unset 7 and unset 0 compare equal.
		boolean this_present_insteadOfUserId = true && this.isSetInsteadOfUserId();
		boolean that_present_insteadOfUserId = true && that.isSetInsteadOfUserId();
		if (this_present_insteadOfUserId || that_present_insteadOfUserId) {
			if (!(this_present_insteadOfUserId && that_present_insteadOfUserId))
				return false;
			if (this.insteadOfUserId != that.insteadOfUserId)
				return false;
		}

		boolean this_present_isPre = true && this.isSetIsPre();
		boolean that_present_isPre = true && that.isSetIsPre();
		if (this_present_isPre || that_present_isPre) {
			if (!(this_present_isPre && that_present_isPre))
				return false;
			if (this.isPre != that.isPre)
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Adds a presence flag and, only when present, the value for each field, mirroring
		// `equals`, so equal objects yield equal list hashes.
		List<Object> list = new ArrayList<Object>();

		boolean present_noticeId = true;
		list.add(present_noticeId);
		if (present_noticeId)
			list.add(noticeId);

		boolean present_insteadOfUserId = true && (isSetInsteadOfUserId());
		list.add(present_insteadOfUserId);
		if (present_insteadOfUserId)
			list.add(insteadOfUserId);

		boolean present_isPre = true && (isSetIsPre());
		list.add(present_isPre);
		if (present_isPre)
			list.add(isPre);

		return list.hashCode();
	}

	@Override
	public int compareTo(DelNoticeReq other) {
		// Orders first by class name when the classes differ. Otherwise each field in id order
		// compares presence first, unset before set because `false < true`, then value.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Unlike `equals`, this step checks the set bit of `noticeId`.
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
		lastComparison = Boolean.valueOf(isSetIsPre()).compareTo(other.isSetIsPre());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIsPre()) {
			lastComparison = TBaseHelper.compareTo(this.isPre, other.isPre);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public Fields fieldForId(int fieldId) {
		return Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException {
		// Dispatches to the scheme registered for the protocol; see `schemes`.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// `noticeId` is always printed, while optional fields appear only when set. `first`
		// decides whether a separator is needed.
		StringBuilder sb = new StringBuilder("DelNoticeReq(");
		boolean first = true;

		sb.append("noticeId:");
		sb.append(this.noticeId);
		first = false;
		if (isSetInsteadOfUserId()) {
			if (!first) sb.append(", ");
			sb.append("insteadOfUserId:");
			sb.append(this.insteadOfUserId);
			first = false;
		}
		if (isSetIsPre()) {
			if (!first) sb.append(", ");
			sb.append("isPre:");
			sb.append(this.isPre);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
	}

	// Java serialization stores this object as compact-protocol Thrift bytes inside the object
	// stream rather than as default field serialization.
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		try {
			// Java deserialization does not run the constructor, so the isset bits are reset here.
			__isset_bitfield = 0;
			// The compact protocol reports the standard scheme, so decoding goes through
			// `StandardSchemeImpl.read`, including its required-field check.
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	// Hands out a new scheme instance on each lookup.
	private static class StandardSchemeFactory implements SchemeFactory {
		public StandardScheme getScheme() {
			return new StandardSchemeImpl();
		}
	}

	private static class StandardSchemeImpl extends StandardScheme<DelNoticeReq> {

		/**
		 * Reads tagged fields until a STOP field appears, so fields may arrive in any order. An
		 * unknown id or a wrong wire type is skipped, not rejected. If an id repeats, the last
		 * value wins.
		 */
		public void read(TProtocol iprot, DelNoticeReq struct) throws TException {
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
					case 2: // INSTEAD_OF_USER_ID
						if (schemeField.type == TType.I64) {
							struct.insteadOfUserId = iprot.readI64();
							struct.setInsteadOfUserIdIsSet(true);
						} else { 
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // IS_PRE
						if (schemeField.type == TType.BOOL) {
							struct.isPre = iprot.readBool();
							struct.setIsPreIsSet(true);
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

			// check for required fields of primitive type, which can't be checked in the validate method
			if (!struct.isSetNoticeId()) {
				throw new TProtocolException("Required field 'noticeId' was not found in serialized data! Struct: " + toString());
			}
			struct.validate();
		}

		/**
		 * Always writes `noticeId`, whatever its bit, and writes each optional field only when
		 * set, then ends with a STOP marker.
		 */
		public void write(TProtocol oprot, DelNoticeReq struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(NOTICE_ID_FIELD_DESC);
			oprot.writeI64(struct.noticeId);
			oprot.writeFieldEnd();
			if (struct.isSetInsteadOfUserId()) {
				oprot.writeFieldBegin(INSTEAD_OF_USER_ID_FIELD_DESC);
				oprot.writeI64(struct.insteadOfUserId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetIsPre()) {
				oprot.writeFieldBegin(IS_PRE_FIELD_DESC);
				oprot.writeBool(struct.isPre);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class TupleSchemeFactory implements SchemeFactory {
		public TupleScheme getScheme() {
			return new TupleSchemeImpl();
		}
	}

	private static class TupleSchemeImpl extends TupleScheme<DelNoticeReq> {

		@Override
		public void write(TProtocol prot, DelNoticeReq struct) throws TException {
			// The cast requires a `TTupleProtocol`. Layout: `noticeId`, a 2-bit presence mask (bit
			// 0 for `insteadOfUserId`, bit 1 for `isPre`), then only the present values in that
			// order. For example, with only `isPre` set, the output is the id, mask `{1}` and one
			// boolean.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			oprot.writeI64(struct.noticeId);
			BitSet optionals = new BitSet();
			if (struct.isSetInsteadOfUserId()) {
				optionals.set(0);
			}
			if (struct.isSetIsPre()) {
				optionals.set(1);
			}
			oprot.writeBitSet(optionals, 2);
			if (struct.isSetInsteadOfUserId()) {
				oprot.writeI64(struct.insteadOfUserId);
			}
			if (struct.isSetIsPre()) {
				oprot.writeBool(struct.isPre);
			}
		}

		@Override
		public void read(TProtocol prot, DelNoticeReq struct) throws TException {
			// There are no field ids in this format, so reads must follow exactly the order
			// `write` used, and both sides need the same field list.
			TTupleProtocol iprot = (TTupleProtocol) prot;
			struct.noticeId = iprot.readI64();
			struct.setNoticeIdIsSet(true);
			// The mask width of 2 must equal the width passed to `writeBitSet`, or the following
			// values are misread.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.insteadOfUserId = iprot.readI64();
				struct.setInsteadOfUserIdIsSet(true);
			}
			if (incoming.get(1)) {
				struct.isPre = iprot.readBool();
				struct.setIsPreIsSet(true);
			}
		}
	}
}
