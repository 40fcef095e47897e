/*
 * Holds a request with an optional class id, an optional one-byte subject id and an optional
 * paging context, and converts it to and from Thrift protocols. The two primitive fields record
 * whether they are set in a shared bitfield, while the context counts as set whenever it is
 * non-null. read and write pick a serializer by the protocol's scheme class. The standard scheme
 * writes tagged fields and skips unknown ones. The tuple scheme writes a three-bit presence mask
 * followed by only the present values. Equality, hashing, ordering and toString all look only at
 * fields that are set, so an unset field and a field set to zero are treated as different.
 */
package com.qualatec.thrift.cloudcampus;

import com.qualatec.thrift.common.CommonPageContext;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

@SuppressWarnings({ "rawtypes", "unchecked" })
public class GetPerformanceReportReq implements Serializable,
		Cloneable,
		Comparable<GetPerformanceReportReq>,
		TBase<GetPerformanceReportReq, GetPerformanceReportReq.Fields> {

	/**
	 * 班级ID
	 */
	public long classId;

	/**
	 * 科目ID
	 */
	public byte subjectId;

	/**
	 * 分页上下文
	 */
	public CommonPageContext context;

	// Bit 0 marks classId as set and bit 1 marks subjectId as set; without these flags a primitive
	// holding 0 could not be told apart from one never assigned.
	private byte __isset_bitfield = 0;

	private static final TStruct STRUCT_DESC = new TStruct("GetPerformanceReportReq");

	// The ids 1, 2 and 3 in these descriptors must match findByThriftId and the case labels in
	// StandardSchemeImpl.read, or written fields would be skipped when read back.
	private static final TField CLASS_ID_FIELD_DESC = new TField("classId", TType.I64, (short) 1);

	private static final TField SUBJECT_ID_FIELD_DESC = new TField("subjectId", TType.BYTE, (short) 2);

	private static final TField CONTEXT_FIELD_DESC = new TField("context", TType.STRUCT, (short) 3);

	// Only the standard and tuple scheme classes are registered, so read and write work only with
	// protocols whose getScheme returns one of these two keys.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	static {
		schemes.put(StandardScheme.class, new StandardSchemeFactory());
		schemes.put(TupleScheme.class, new TupleSchemeFactory());
	}

	private static final GetPerformanceReportReq.Fields optionals[] =
			{ GetPerformanceReportReq.Fields.CLASS_ID, GetPerformanceReportReq.Fields.SUBJECT_ID, GetPerformanceReportReq.Fields.CONTEXT };

	// Filled by the static block at the end of the class, which lists all three fields as
	// OPTIONAL.
	public static final Map<GetPerformanceReportReq.Fields, FieldMetaData> metaDataMap;

	public enum Fields implements TFieldIdEnum {

		/**
		 * 班级ID
		 */
		CLASS_ID((short) 1, "classId"),

		/**
		 * 科目ID
		 */
		SUBJECT_ID((short) 2, "subjectId"),

		/**
		 * 分页上下文
		 */
		CONTEXT((short) 3, "context");

		/**
		 * Built once from each constant's fieldName, so findByName matches the wire names such as
		 * "classId" and not the constant names such as "CLASS_ID".
		 */
		private static final Map<String, GetPerformanceReportReq.Fields> NAME_MAP = new HashMap<String, GetPerformanceReportReq.Fields>();
		static {
			for (GetPerformanceReportReq.Fields field : EnumSet.allOf(GetPerformanceReportReq.Fields.class)) {
				NAME_MAP.put(field.getFieldName(), field);
			}
		}

		/**
		 * Maps a wire field id to its constant; any id outside 1 to 3, for example 4, gives null
		 * rather than an exception.
		 */
		public static GetPerformanceReportReq.Fields findByThriftId(int fieldId) {
			GetPerformanceReportReq.Fields fields;
			switch (fieldId) {
				case 1:
					// CLASS_ID
					fields = GetPerformanceReportReq.Fields.CLASS_ID;
					break;
				case 2:
					// SUBJECT_ID
					fields = GetPerformanceReportReq.Fields.SUBJECT_ID;
					break;
				case 3:
					// CONTEXT
					fields = GetPerformanceReportReq.Fields.CONTEXT;
					break;
				default:
					fields = null;
					break;
			}
			return fields;
		}

		/**
		 * Same lookup as findByThriftId, but an unknown id such as 7 throws
		 * IllegalArgumentException with the message "Field 7 doesn't exist!".
		 */
		public static GetPerformanceReportReq.Fields findByThriftIdOrThrow(int fieldId) {
			GetPerformanceReportReq.Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return fields;
		}

		public static GetPerformanceReportReq.Fields findByName(String name) {
			return NAME_MAP.get(name);
		}

		private final short thriftFieldId;

		private final String fieldName;

		Fields(short thriftFieldId, String fieldName) {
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

	public GetPerformanceReportReq() {
	}

	// Copying the bitfield carries over which primitives are set, and the context is copied
	// through its own copy constructor only when non-null, so the two objects never share a
	// context instance.
	public GetPerformanceReportReq(GetPerformanceReportReq other) {
		__isset_bitfield = other.__isset_bitfield;
		this.classId = other.classId;
		this.subjectId = other.subjectId;
		if (other.isSetContext()) {
			this.context = new CommonPageContext(other.context);
		}
	}

	@Override
	public GetPerformanceReportReq deepCopy() {
		return new GetPerformanceReportReq(this);
	}

	@Override
	public void clear() {
		// Clears both presence bits and zeroes the values; setting the context to null is also
		// what marks it unset.
		setClassIdIsSet(false);
		this.classId = 0L;
		setSubjectIdIsSet(false);
		this.subjectId = 0;
		this.context = null;
	}

	/**
	 * 班级ID
	 */
	public long getClassId() {
		return this.classId;
	}

	/**
	 * 班级ID
	 */
	public GetPerformanceReportReq setClassId(long classId) {
		// Setting the flag means a value of 0 is still written and still counts in equals.
		this.classId = classId;
		setClassIdIsSet(true);
		return this;
	}

	public void unsetClassId() {
		// Only the flag is cleared, so after setClassId(5) and unsetClassId(), getClassId still
		// returns 5 while isSetClassId is false and write leaves the field out.
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
	}

	/** Returns true if field classId is set (has been assigned a value) and false otherwise */
	public boolean isSetClassId() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setClassIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	/**
	 * 科目ID
	 */
	public byte getSubjectId() {
		return this.subjectId;
	}

	/**
	 * 科目ID
	 */
	public GetPerformanceReportReq setSubjectId(byte subjectId) {
		this.subjectId = subjectId;
		setSubjectIdIsSet(true);
		return this;
	}

	public void unsetSubjectId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 1);
	}

	/** Returns true if field subjectId is set (has been assigned a value) and false otherwise */
	public boolean isSetSubjectId() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setSubjectIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	/**
	 * 分页上下文
	 */
	public CommonPageContext getContext() {
		return this.context;
	}

	/**
	 * 分页上下文
	 */
	public GetPerformanceReportReq setContext(CommonPageContext context) {
		// Passing null here leaves the context unset, because its presence is simply whether it is
		// non-null.
		this.context = context;
		return this;
	}

	public void unsetContext() {
		this.context = null;
	}

	/** Returns true if field context is set (has been assigned a value) and false otherwise */
	public boolean isSetContext() {
		return this.context != null;
	}

	public void setContextIsSet(boolean value) {
		// A true argument does nothing, because a context only becomes set by assigning a non-null
		// value.
		if (!value) {
			this.context = null;
		}
	}

	@Override
	public void setFieldValue(GetPerformanceReportReq.Fields field, Object value) {
		// A null value unsets the field; other values must be boxed as Long, Byte or
		// CommonPageContext, so an Integer passed for CLASS_ID fails with ClassCastException.
		switch (field) {
			case CLASS_ID:
				if (value == null) {
					unsetClassId();
				} else {
					setClassId((Long) value);
				}
				break;

			case SUBJECT_ID:
				if (value == null) {
					unsetSubjectId();
				} else {
					setSubjectId((Byte) value);
				}
				break;

			case CONTEXT:
				if (value == null) {
					unsetContext();
				} else {
					setContext((CommonPageContext) value);
				}
				break;
		}
	}

	@Override
	public Object getFieldValue(GetPerformanceReportReq.Fields field) {
		Object fieldValue;
		// Primitives come back boxed even when unset, so an unset classId gives 0L; use isSet to
		// tell that case apart.
		switch (field) {
			case CLASS_ID:
				fieldValue = getClassId();
				break;
			case SUBJECT_ID:
				fieldValue = getSubjectId();
				break;
			case CONTEXT:
				fieldValue = getContext();
				break;
			default:
				throw new IllegalStateException();
		}
		return fieldValue;
	}

	@Override
	public boolean isSet(GetPerformanceReportReq.Fields field) {
		// A null field is rejected before the switch rather than reaching it.
		if (field == null) {
			throw new IllegalArgumentException();
		}
		boolean isSet;
		switch (field) {
			case CLASS_ID:
				isSet = isSetClassId();
				break;
			case SUBJECT_ID:
				isSet = isSetSubjectId();
				break;
			case CONTEXT:
				isSet = isSetContext();
				break;
			default:
				throw new IllegalStateException();
		}
		return isSet;
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		} else if (that instanceof GetPerformanceReportReq) {
			return this.equals((GetPerformanceReportReq) that);
		}
		return false;
	}

	// Each field matches when both sides leave it unset or both set it to equal values; for
	// example, one side with classId unset and the other with classId set to 0 are not equal.
	public boolean equals(GetPerformanceReportReq that) {
		boolean result = false;
		if (that != null) {
			boolean thisPresentClassId = isSetClassId();
			boolean thatPresentClassId = that.isSetClassId();
			if (!(thisPresentClassId || thatPresentClassId)
					|| (thisPresentClassId && thatPresentClassId
							&& this.classId == that.classId)) {
				boolean thisPresentSubjectId = isSetSubjectId();
				boolean thatPresentSubjectId = that.isSetSubjectId();
				if (!(thisPresentSubjectId || thatPresentSubjectId)
						|| (thisPresentSubjectId && thatPresentSubjectId
								&& this.subjectId == that.subjectId)) {
					boolean thisPresentContext = isSetContext();
					boolean thatPresentContext = that.isSetContext();
					if (!(thisPresentContext || thatPresentContext)
							|| (thisPresentContext && thatPresentContext
									&& this.context.equals(that.context))) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Each presence flag is added before its value, matching the rules in equals, so equal
		// objects build equal lists and get equal hash codes.
		List<Object> list = new ArrayList<Object>();

		boolean present_classId = true && (isSetClassId());
		list.add(present_classId);
		if (present_classId) {
			list.add(classId);
		}

		boolean present_subjectId = true && (isSetSubjectId());
		list.add(present_subjectId);
		if (present_subjectId) {
			list.add(subjectId);
		}

		boolean present_context = true && (isSetContext());
		list.add(present_context);
		if (present_context) {
			list.add(context);
		}

		return list.hashCode();
	}

	@Override
	public int compareTo(GetPerformanceReportReq other) {
		int lastComparison;
		// Objects of different runtime classes are ordered by class name before any field is
		// compared.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		// Boolean ordering puts false before true, so a request without classId sorts before one
		// with it; if only other has it set, the result is -1.
		lastComparison = Boolean.valueOf(isSetClassId()).compareTo(other.isSetClassId());
		if (lastComparison != 0) {
			return lastComparison;
		} if (isSetClassId()) {
			lastComparison = TBaseHelper.compareTo(this.classId, other.classId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSubjectId()).compareTo(other.isSetSubjectId());
		if (lastComparison != 0) {
			return lastComparison;
		} if (isSetSubjectId()) {
			lastComparison = TBaseHelper.compareTo(this.subjectId, other.subjectId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetContext()).compareTo(other.isSetContext());
		if (lastComparison != 0) {
			return lastComparison;
		} if (isSetContext()) {
			lastComparison = TBaseHelper.compareTo(this.context, other.context);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public GetPerformanceReportReq.Fields fieldForId(int fieldId) {
		return GetPerformanceReportReq.Fields.findByThriftId(fieldId);
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		// The protocol's scheme class chooses the serializer, for example the tuple serializer for
		// a TTupleProtocol.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("GetPerformanceReportReq(");
		boolean first = true;
		if (isSetClassId()) {
			sb.append("classId:");
			sb.append(this.classId);
			first = false;
		}
		if (isSetSubjectId()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("subjectId:");
			sb.append(this.subjectId);
			first = false;
		}
		if (isSetContext()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("context:");
			if (this.context == null) {
				sb.append("null");
			} else {
				sb.append(this.context);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	// No field is required, so the only check is to pass validation down to a non-null context.
	public void validate() throws TException {
		if (context != null) {
			context.validate();
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// Java serialization writes the fields through the compact Thrift protocol instead of
			// the default field-by-field form.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// The flags are cleared first so that only fields actually present in the stream end
			// up marked as set.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class StandardSchemeFactory implements SchemeFactory {

		@Override
		public GetPerformanceReportReq.StandardSchemeImpl getScheme() {
			return new GetPerformanceReportReq.StandardSchemeImpl();
		}
	}

	private static class StandardSchemeImpl extends StandardScheme<GetPerformanceReportReq> {

		@Override
		public void read(TProtocol iprot, GetPerformanceReportReq struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			// Fields are read in whatever order the stream gives until the STOP marker; a known id
			// with the wrong wire type is skipped instead of failing, and its field stays unset.
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1:
						// CLASS_ID
						if (schemeField.type == TType.I64) {
							struct.classId = iprot.readI64();
							struct.setClassIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						// SUBJECT_ID
						if (schemeField.type == TType.BYTE) {
							struct.subjectId = iprot.readByte();
							struct.setSubjectIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						// CONTEXT
						if (schemeField.type == TType.STRUCT) {
							// A fresh context is created and then filled from the stream, so any
							// earlier context object is replaced rather than reused.
							struct.context = new CommonPageContext();
							struct.context.read(iprot);
							struct.setContextIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						// Unknown field ids are skipped, so a sender with extra fields can still
						// be read.
						TProtocolUtil.skip(iprot, schemeField.type);
						break;
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// Validation runs only after the whole struct has been read, so a problem inside the
			// context shows up after all fields are consumed.
			struct.validate();
		}

		@Override
		public void write(TProtocol oprot, GetPerformanceReportReq struct) throws TException {
			// Validation runs before anything is written, so a failing context stops the write
			// before any bytes go out.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetClassId()) {
				oprot.writeFieldBegin(CLASS_ID_FIELD_DESC);
				oprot.writeI64(struct.classId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetSubjectId()) {
				oprot.writeFieldBegin(SUBJECT_ID_FIELD_DESC);
				oprot.writeByte(struct.subjectId);
				oprot.writeFieldEnd();
			}
			if (struct.context != null) {
				if (struct.isSetContext()) {
					oprot.writeFieldBegin(CONTEXT_FIELD_DESC);
					struct.context.write(oprot);
					oprot.writeFieldEnd();
				}
			}
			// The STOP marker ends the field list and is what ends the read loop on the other
			// side.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	private static class TupleSchemeFactory implements SchemeFactory {

		@Override
		public GetPerformanceReportReq.TupleSchemeImpl getScheme() {
			return new GetPerformanceReportReq.TupleSchemeImpl();
		}
	}

	private static class TupleSchemeImpl extends TupleScheme<GetPerformanceReportReq> {

		@Override
		public void write(TProtocol prot, GetPerformanceReportReq struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bits 0, 1 and 2 stand for classId, subjectId and context; for example, with only
			// subjectId set the mask is binary 010 and only one byte of value follows it.
			BitSet optionals = new BitSet();
			if (struct.isSetClassId()) {
				optionals.set(0);
			}
			if (struct.isSetSubjectId()) {
				optionals.set(1);
			}
			if (struct.isSetContext()) {
				optionals.set(2);
			}
			oprot.writeBitSet(optionals, 3);
			// The values must be written in the same order as the mask bits, because the tuple
			// reader has no field ids and relies on that order.
			if (struct.isSetClassId()) {
				oprot.writeI64(struct.classId);
			}
			if (struct.isSetSubjectId()) {
				oprot.writeByte(struct.subjectId);
			}
			if (struct.isSetContext()) {
				struct.context.write(oprot);
			}
		}

		@Override
		public void read(TProtocol prot, GetPerformanceReportReq struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Reads the three-bit mask and then only the values it marks; unlike the standard
			// read, no validate call is made afterwards.
			BitSet incoming = iprot.readBitSet(3);
			if (incoming.get(0)) {
				struct.classId = iprot.readI64();
				struct.setClassIdIsSet(true);
			}
			if (incoming.get(1)) {
				struct.subjectId = iprot.readByte();
				struct.setSubjectIdIsSet(true);
			}
			if (incoming.get(2)) {
				struct.context = new CommonPageContext();
				struct.context.read(iprot);
				struct.setContextIsSet(true);
			}
		}
	}

	static {
		// All three fields are recorded as OPTIONAL; the resulting map is made read-only and
		// registered under this class for code that looks up struct metadata.
		Map<GetPerformanceReportReq.Fields, FieldMetaData> tmpMap = new EnumMap<GetPerformanceReportReq.Fields, FieldMetaData>(GetPerformanceReportReq.Fields.class);
		tmpMap.put(GetPerformanceReportReq.Fields.CLASS_ID,
				new FieldMetaData("classId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
		tmpMap.put(GetPerformanceReportReq.Fields.SUBJECT_ID,
				new FieldMetaData("subjectId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BYTE)));
		tmpMap.put(GetPerformanceReportReq.Fields.CONTEXT,
				new FieldMetaData("context", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, CommonPageContext.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(GetPerformanceReportReq.class, metaDataMap);
	}
}
