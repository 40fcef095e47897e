/*
 * Holds one student record of seven fields and converts it to and from Thrift protocols, Java
 * serialization, text, and equality, hash and ordering checks. The three primitive fields
 * (studentId, seatNumber, classId) record whether they are present as bits in __isset_bitfield,
 * while the four String fields count as present when non-null. read and write pick a scheme from
 * the static schemes map by the protocol's scheme class. The standard scheme writes tagged fields
 * and skips unknown ones, and the tuple scheme writes studentId followed by a six-bit presence
 * mask. Java serialization passes through write and read using a compact protocol, and the Fields
 * enum maps between field ids, names and constants.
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
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class Student implements Serializable, Cloneable, Comparable<Student>, TBase<Student,Student.Fields>  {
	/**
	 * Bit positions inside __isset_bitfield. The accessors below pass the same numbers 0, 1 and 2
	 * as literals, so any renumbering must change both places.
	 */
	private static final int __CLASSID_ISSET_ID = 2;
	private static final int __SEATNUMBER_ISSET_ID = 1;
	private static final int __STUDENTID_ISSET_ID = 0;
	
	/**
	 * Reading this public field directly never checks its presence bit, so an unset classId reads
	 * as 0 or as whatever value it held before unsetClassId.
	 */
	public long classId;
	private static final TStruct STRUCT_DESC;
	private static final TField STUDENT_ID_FIELD_DESC;
	private static final TField STUDENT_NUMBER_FIELD_DESC;
	private static final TField SEAT_NUMBER_FIELD_DESC;
	private static final TField STUDENT_NAME_FIELD_DESC;
	private static final TField IDENTITY_ID_FIELD_DESC;
	private static final TField CLASS_ID_FIELD_DESC;
	private static final TField SEAT_NAME_FIELD_DESC;
	/**
	 * Keyed by scheme class, so read and write can look up the factory by the protocol's
	 * getScheme() result. Only the standard and tuple schemes are registered.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
	/**
	 * Every field except STUDENT_ID, which is the only one the standard reader requires.
	 */
	private static final Student.Fields[] optionals;
	/**
	 * Unmodifiable per-field metadata, filled in the static block and also registered with
	 * FieldMetaData under Student.class.
	 */
	public static final Map<Student.Fields, FieldMetaData> metaDataMap;

	/**
	 * Bit 0 is studentId, bit 1 is seatNumber and bit 2 is classId. A byte leaves room for five
	 * more primitive flags.
	 */
	private byte __isset_bitfield = 0;

	public Student() {
	}

	/**
	 * Marks studentId present, which is enough for the standard reader's required-field check to
	 * pass on a round trip.
	 */
	public Student(long studentId) {
		this();
		this.studentId = studentId;
		this.setStudentIdIsSet(true);
	}

	/**
	 * The whole bitfield is copied first, so primitive values and their presence flags carry over
	 * even when a flag is clear. Strings are copied only when non-null, and they share the same
	 * immutable String objects.
	 */
	public Student(Student other) {
		this.__isset_bitfield = other.__isset_bitfield;
		this.studentId = other.studentId;
		if (other.isSetStudentNumber()) {
			this.studentNumber = other.studentNumber;
		}

		this.seatNumber = other.seatNumber;
		if (other.isSetStudentName()) {
			this.studentName = other.studentName;
		}

		if (other.isSetIdentityId()) {
			this.identityId = other.identityId;
		}

		this.classId = other.classId;
		if (other.isSetSeatName()) {
			this.seatName = other.seatName;
		}

	}

	/**
	 * A copy through the copy constructor. Every field is a primitive or a String, so no nested
	 * objects need cloning.
	 */
	public Student deepCopy() {
		return new Student(this);
	}

	/**
	 * Clears all three presence bits and zeroes or nulls every value, which leaves the object as a
	 * fresh no-arg instance.
	 */
	public void clear() {
		this.setStudentIdIsSet(false);
		this.studentId = 0L;
		this.studentNumber = null;
		this.setSeatNumberIsSet(false);
		this.seatNumber = (short) 0;
		this.studentName = null;
		this.identityId = null;
		this.setClassIdIsSet(false);
		this.classId = 0L;
		this.seatName = null;
	}

	public long getStudentId() {
		return this.studentId;
	}

	public Student setStudentId(long studentId) {
		this.studentId = studentId;
		this.setStudentIdIsSet(true);
		return this;
	}

	/**
	 * Only the bit is cleared and the stored value stays. getStudentId still returns it, and
	 * equals, hashCode and toString still use it.
	 */
	public void unsetStudentId() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
	}

	public boolean isSetStudentId() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	/**
	 * EncodingUtils.setBit returns the updated byte rather than mutating anything, so the result
	 * must be stored back.
	 */
	public void setStudentIdIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
	}

	public String getStudentNumber() {
		return this.studentNumber;
	}

	/**
	 * Presence follows from the value, so passing null here is the same as unsetStudentNumber.
	 */
	public Student setStudentNumber(String studentNumber) {
		this.studentNumber = studentNumber;
		return this;
	}

	public void unsetStudentNumber() {
		this.studentNumber = null;
	}

	public boolean isSetStudentNumber() {
		return this.studentNumber != null;
	}

	/**
	 * Passing true has no effect because presence is derived from non-null. Only a non-null
	 * assignment can make the field present.
	 */
	public void setStudentNumberIsSet(boolean value) {
		if (!value) {
			this.studentNumber = null;
		}

	}

	public short getSeatNumber() {
		return this.seatNumber;
	}

	/**
	 * Sets bit 1 along with the value, so even a seat number of 0 counts as present.
	 */
	public Student setSeatNumber(short seatNumber) {
		this.seatNumber = seatNumber;
		this.setSeatNumberIsSet(true);
		return this;
	}

	/**
	 * Clears bit 1 only. The old seat number stays in the field but is ignored by equals,
	 * hashCode, compareTo, toString and both writers.
	 */
	public void unsetSeatNumber() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
	}

	public boolean isSetSeatNumber() {
		return EncodingUtils.testBit(this.__isset_bitfield, 1);
	}

	public void setSeatNumberIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
	}

	public String getStudentName() {
		return this.studentName;
	}

	public Student setStudentName(String studentName) {
		this.studentName = studentName;
		return this;
	}

	public void unsetStudentName() {
		this.studentName = null;
	}

	public boolean isSetStudentName() {
		return this.studentName != null;
	}

	/**
	 * As with studentNumber, true is a no-op and false nulls the name.
	 */
	public void setStudentNameIsSet(boolean value) {
		if (!value) {
			this.studentName = null;
		}

	}

	public String getIdentityId() {
		return this.identityId;
	}

	public Student setIdentityId(String identityId) {
		this.identityId = identityId;
		return this;
	}

	public void unsetIdentityId() {
		this.identityId = null;
	}

	public boolean isSetIdentityId() {
		return this.identityId != null;
	}

	public void setIdentityIdIsSet(boolean value) {
		if (!value) {
			this.identityId = null;
		}

	}

	public long getClassId() {
		return this.classId;
	}

	/**
	 * Bit 2 is set even when classId is 0, which keeps an explicit zero distinct from absent.
	 */
	public Student setClassId(long classId) {
		this.classId = classId;
		this.setClassIdIsSet(true);
		return this;
	}

	public void unsetClassId() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
	}

	public boolean isSetClassId() {
		return EncodingUtils.testBit(this.__isset_bitfield, 2);
	}

	public void setClassIdIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
	}

	public String getSeatName() {
		return this.seatName;
	}

	public Student setSeatName(String seatName) {
		this.seatName = seatName;
		return this;
	}

	public void unsetSeatName() {
		this.seatName = null;
	}

	public boolean isSetSeatName() {
		return this.seatName != null;
	}

	/**
	 * Same null-driven presence rule as the other String fields.
	 */
	public void setSeatNameIsSet(boolean value) {
		if (!value) {
			this.seatName = null;
		}

	}

	/**
	 * A null value unsets the field. Otherwise the value must be the exact boxed type (Long for
	 * the two ids, Short for seatNumber, String for the rest), or the cast throws
	 * ClassCastException; an Integer for STUDENT_ID fails, for example. A null field throws
	 * NullPointerException from the switch.
	 */
	public void setFieldValue(Student.Fields field, Object value) {
		switch(field) {
		case STUDENT_ID:
			if (value == null) {
				this.unsetStudentId();
			} else {
				this.setStudentId(((Long)value).longValue());
			}
			break;
		case STUDENT_NUMBER:
			if (value == null) {
				this.unsetStudentNumber();
			} else {
				this.setStudentNumber((String)value);
			}
			break;
		case SEAT_NUMBER:
			if (value == null) {
				this.unsetSeatNumber();
			} else {
				this.setSeatNumber(((Short)value).shortValue());
			}
			break;
		case STUDENT_NAME:
			if (value == null) {
				this.unsetStudentName();
			} else {
				this.setStudentName((String)value);
			}
			break;
		case IDENTITY_ID:
			if (value == null) {
				this.unsetIdentityId();
			} else {
				this.setIdentityId((String)value);
			}
			break;
		case CLASS_ID:
			if (value == null) {
				this.unsetClassId();
			} else {
				this.setClassId(((Long)value).longValue());
			}
			break;
		case SEAT_NAME:
			if (value == null) {
				this.unsetSeatName();
			} else {
				this.setSeatName((String)value);
			}
		}

	}

	/**
	 * Primitives come back boxed whether or not their bit is set, so an unset classId returns 0L
	 * or its stale value. Check isSet to tell absent from zero.
	 */
	public Object getFieldValue(Student.Fields field) {
		switch(field) {
		case STUDENT_ID:
			return Long.valueOf(this.getStudentId());
		case STUDENT_NUMBER:
			return this.getStudentNumber();
		case SEAT_NUMBER:
			return Short.valueOf(this.getSeatNumber());
		case STUDENT_NAME:
			return this.getStudentName();
		case IDENTITY_ID:
			return this.getIdentityId();
		case CLASS_ID:
			return Long.valueOf(this.getClassId());
		case SEAT_NAME:
			return this.getSeatName();
		default:
			throw new IllegalStateException();
		}
	}

	/**
	 * Dispatches to the per-field isSet method, so primitives answer from their bit and Strings
	 * from null-ness.
	 */
	public boolean isSet(Student.Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		} else {
			switch(field) {
			case STUDENT_ID:
				return this.isSetStudentId();
			case STUDENT_NUMBER:
				return this.isSetStudentNumber();
			case SEAT_NUMBER:
				return this.isSetSeatNumber();
			case STUDENT_NAME:
				return this.isSetStudentName();
			case IDENTITY_ID:
				return this.isSetIdentityId();
			case CLASS_ID:
				return this.isSetClassId();
			case SEAT_NAME:
				return this.isSetSeatName();
			default:
				throw new IllegalStateException();
			}
		}
	}

	/**
	 * Any non-Student, including null, is unequal. Otherwise the typed overload decides.
	 */
	public boolean equals(Object that) {
		return that != null && that instanceof Student?this.equals((Student)that):false;
	}

	/**
	 * studentId is treated as always present and compared by value regardless of its bit. For each
	 * optional field, both absent counts as equal, one absent as unequal, and both present
	 * compares values. For example, two students with studentId 5 and seatNumber unset are equal
	 * even if their raw seatNumber values differ.
	 */
	public boolean equals(Student that) {
		if (that == null) {
			return false;
		} else {
			boolean this_present_studentId = true;
			boolean that_present_studentId = true;
			if (this_present_studentId || that_present_studentId) {
				if (!this_present_studentId || !that_present_studentId) {
					return false;
				}

				if (this.studentId != that.studentId) {
					return false;
				}
			}

			boolean this_present_studentNumber = this.isSetStudentNumber();
			boolean that_present_studentNumber = that.isSetStudentNumber();
			if (this_present_studentNumber || that_present_studentNumber) {
				if (!this_present_studentNumber || !that_present_studentNumber) {
					return false;
				}

				if (!this.studentNumber.equals(that.studentNumber)) {
					return false;
				}
			}

			boolean this_present_seatNumber = this.isSetSeatNumber();
			boolean that_present_seatNumber = that.isSetSeatNumber();
			if (this_present_seatNumber || that_present_seatNumber) {
				if (!this_present_seatNumber || !that_present_seatNumber) {
					return false;
				}

				if (this.seatNumber != that.seatNumber) {
					return false;
				}
			}

			boolean this_present_studentName = this.isSetStudentName();
			boolean that_present_studentName = that.isSetStudentName();
			if (this_present_studentName || that_present_studentName) {
				if (!this_present_studentName || !that_present_studentName) {
					return false;
				}

				if (!this.studentName.equals(that.studentName)) {
					return false;
				}
			}

			boolean this_present_identityId = this.isSetIdentityId();
			boolean that_present_identityId = that.isSetIdentityId();
			if (this_present_identityId || that_present_identityId) {
				if (!this_present_identityId || !that_present_identityId) {
					return false;
				}

				if (!this.identityId.equals(that.identityId)) {
					return false;
				}
			}

			boolean this_present_classId = this.isSetClassId();
			boolean that_present_classId = that.isSetClassId();
			if (this_present_classId || that_present_classId) {
				if (!this_present_classId || !that_present_classId) {
					return false;
				}

				if (this.classId != that.classId) {
					return false;
				}
			}

			boolean this_present_seatName = this.isSetSeatName();
			boolean that_present_seatName = that.isSetSeatName();
			if (this_present_seatName || that_present_seatName) {
				if (!this_present_seatName || !that_present_seatName) {
					return false;
				}

				if (!this.seatName.equals(that.seatName)) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Builds a list of a presence flag per field, followed by its value when present, using the
	 * same presence rules as equals, so equal objects hash alike. A student with only studentId 7
	 * hashes the list [true, 7, false, false, false, false, false, false].
	 */
	public int hashCode() {
		ArrayList list = new ArrayList();
		boolean present_studentId = true;
		list.add(Boolean.valueOf(present_studentId));
		if (present_studentId) {
			list.add(Long.valueOf(this.studentId));
		}

		boolean present_studentNumber = this.isSetStudentNumber();
		list.add(Boolean.valueOf(present_studentNumber));
		if (present_studentNumber) {
			list.add(this.studentNumber);
		}

		boolean present_seatNumber = this.isSetSeatNumber();
		list.add(Boolean.valueOf(present_seatNumber));
		if (present_seatNumber) {
			list.add(Short.valueOf(this.seatNumber));
		}

		boolean present_studentName = this.isSetStudentName();
		list.add(Boolean.valueOf(present_studentName));
		if (present_studentName) {
			list.add(this.studentName);
		}

		boolean present_identityId = this.isSetIdentityId();
		list.add(Boolean.valueOf(present_identityId));
		if (present_identityId) {
			list.add(this.identityId);
		}

		boolean present_classId = this.isSetClassId();
		list.add(Boolean.valueOf(present_classId));
		if (present_classId) {
			list.add(Long.valueOf(this.classId));
		}

		boolean present_seatName = this.isSetSeatName();
		list.add(Boolean.valueOf(present_seatName));
		if (present_seatName) {
			list.add(this.seatName);
		}

		return list.hashCode();
	}

	/**
	 * Orders first by class name, then field by field in id order. For each field an unset value
	 * sorts before a set one because Boolean false is below true, and values are compared only
	 * when both are set. Here studentId's bit does count, unlike in equals. A null other throws
	 * NullPointerException.
	 */
	public int compareTo(Student other) {
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			int lastComparison = Boolean.valueOf(this.isSetStudentId()).compareTo(Boolean.valueOf(other.isSetStudentId()));
			if (lastComparison != 0) {
				return lastComparison;
			} else {
				if (this.isSetStudentId()) {
					lastComparison = TBaseHelper.compareTo(this.studentId, other.studentId);
					if (lastComparison != 0) {
						return lastComparison;
					}
				}

				lastComparison = Boolean.valueOf(this.isSetStudentNumber()).compareTo(Boolean.valueOf(other.isSetStudentNumber()));
				if (lastComparison != 0) {
					return lastComparison;
				} else {
					if (this.isSetStudentNumber()) {
						lastComparison = TBaseHelper.compareTo(this.studentNumber, other.studentNumber);
						if (lastComparison != 0) {
							return lastComparison;
						}
					}

					lastComparison = Boolean.valueOf(this.isSetSeatNumber()).compareTo(Boolean.valueOf(other.isSetSeatNumber()));
					if (lastComparison != 0) {
						return lastComparison;
					} else {
						if (this.isSetSeatNumber()) {
							lastComparison = TBaseHelper.compareTo(this.seatNumber, other.seatNumber);
							if (lastComparison != 0) {
								return lastComparison;
							}
						}

						lastComparison = Boolean.valueOf(this.isSetStudentName()).compareTo(Boolean.valueOf(other.isSetStudentName()));
						if (lastComparison != 0) {
							return lastComparison;
						} else {
							if (this.isSetStudentName()) {
								lastComparison = TBaseHelper.compareTo(this.studentName, other.studentName);
								if (lastComparison != 0) {
									return lastComparison;
								}
							}

							lastComparison = Boolean.valueOf(this.isSetIdentityId()).compareTo(Boolean.valueOf(other.isSetIdentityId()));
							if (lastComparison != 0) {
								return lastComparison;
							} else {
								if (this.isSetIdentityId()) {
									lastComparison = TBaseHelper.compareTo(this.identityId, other.identityId);
									if (lastComparison != 0) {
										return lastComparison;
									}
								}

								lastComparison = Boolean.valueOf(this.isSetClassId()).compareTo(Boolean.valueOf(other.isSetClassId()));
								if (lastComparison != 0) {
									return lastComparison;
								} else {
									if (this.isSetClassId()) {
										lastComparison = TBaseHelper.compareTo(this.classId, other.classId);
										if (lastComparison != 0) {
											return lastComparison;
										}
									}

									lastComparison = Boolean.valueOf(this.isSetSeatName()).compareTo(Boolean.valueOf(other.isSetSeatName()));
									if (lastComparison != 0) {
										return lastComparison;
									} else {
										if (this.isSetSeatName()) {
											lastComparison = TBaseHelper.compareTo(this.seatName, other.seatName);
											if (lastComparison != 0) {
												return lastComparison;
											}
										}

										return 0;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null for an id outside 1 to 7 instead of throwing.
	 */
	public Student.Fields fieldForId(int fieldId) {
		return Student.Fields.findByThriftId(fieldId);
	}

	/**
	 * Delegates to the scheme registered for this protocol. A protocol whose scheme class is not
	 * in schemes makes get return null, and the call then throws NullPointerException.
	 */
	public void read(TProtocol iprot) throws TException {
		((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
	}

	/**
	 * Same lookup as read, so the writer and reader of a stream must use the same protocol family.
	 */
	public void write(TProtocol oprot) throws TException {
		((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
	}

	/**
	 * studentId is always printed and sets first to false, so every later field that is present is
	 * preceded by ", ". For example, a student with id 3 and seat 12 prints as
	 * Student(studentId:3, seatNumber:12).
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("Student(");
		boolean first = true;
		sb.append("studentId:");
		sb.append(this.studentId);
		first = false;
		if (this.isSetStudentNumber()) {
			if (!first) {
				sb.append(", ");
			}

			sb.append("studentNumber:");
			if (this.studentNumber == null) {
				sb.append("null");
			} else {
				sb.append(this.studentNumber);
			}

			first = false;
		}

		if (this.isSetSeatNumber()) {
			if (!first) {
				sb.append(", ");
			}

			sb.append("seatNumber:");
			sb.append(this.seatNumber);
			first = false;
		}

		if (this.isSetStudentName()) {
			if (!first) {
				sb.append(", ");
			}

			sb.append("studentName:");
			if (this.studentName == null) {
				sb.append("null");
			} else {
				sb.append(this.studentName);
			}

			first = false;
		}

		if (this.isSetIdentityId()) {
			if (!first) {
				sb.append(", ");
			}

			sb.append("identityId:");
			if (this.identityId == null) {
				sb.append("null");
			} else {
				sb.append(this.identityId);
			}

			first = false;
		}

		if (this.isSetClassId()) {
			if (!first) {
				sb.append(", ");
			}

			sb.append("classId:");
			sb.append(this.classId);
			first = false;
		}

		if (this.isSetSeatName()) {
			if (!first) {
				sb.append(", ");
			}

			sb.append("seatName:");
			if (this.seatName == null) {
				sb.append("null");
			} else {
				sb.append(this.seatName);
			}

			first = false;
		}

		sb.append(")");
		return sb.toString();
	}

	/**
	 * Has no checks. It is still called by the standard scheme after reading and before writing,
	 * so any check added here applies to both directions.
	 */
	public void validate() throws TException {
	}

	/**
	 * Java serialization writes the Thrift compact encoding rather than the default field layout.
	 * A TException is wrapped in IOException because that is what this hook may throw.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Clears the presence bits before reading, so only fields found in the stream end up marked. A
	 * missing studentId fails in the standard reader with a wrapped TProtocolException.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			this.__isset_bitfield = 0;
			this.read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	static {
		// Each descriptor pairs a wire name, a type code and a field id. Ids 1 to 7 must match the
		// Fields enum and the cases in the standard reader, and each type code must match the one
		// that reader checks.
		STRUCT_DESC = new TStruct("Student");
		STUDENT_ID_FIELD_DESC = new TField("studentId", (byte)10, (short)1);
		STUDENT_NUMBER_FIELD_DESC = new TField("studentNumber", (byte)11, (short)2);
		SEAT_NUMBER_FIELD_DESC = new TField("seatNumber", (byte)6, (short)3);
		STUDENT_NAME_FIELD_DESC = new TField("studentName", (byte)11, (short)4);
		IDENTITY_ID_FIELD_DESC = new TField("identityId", (byte)11, (short)5);
		CLASS_ID_FIELD_DESC = new TField("classId", (byte)10, (short)6);
		SEAT_NAME_FIELD_DESC = new TField("seatName", (byte)11, (short)7);
		schemes = new HashMap();
		schemes.put(StandardScheme.class, new Student.StandardSchemeFactory());
		schemes.put(TupleScheme.class, new Student.TupleSchemeFactory());
		// The six optional fields in id order. This is the same order as the tuple scheme's mask
		// bits 0 to 5.
		optionals = new Student.Fields[]{Student.Fields.STUDENT_NUMBER, Student.Fields.SEAT_NUMBER, Student.Fields.STUDENT_NAME, Student.Fields.IDENTITY_ID, Student.Fields.CLASS_ID, Student.Fields.SEAT_NAME};
		// STUDENT_ID gets a different requirement code from the six others, consistent with it
		// being the only field the reader insists on.
		Map tmpMap = new EnumMap(Student.Fields.class);
		tmpMap.put(Student.Fields.STUDENT_ID, new FieldMetaData("studentId", (byte)1, new FieldValueMetaData((byte)10)));
		tmpMap.put(Student.Fields.STUDENT_NUMBER, new FieldMetaData("studentNumber", (byte)2, new FieldValueMetaData((byte)11)));
		tmpMap.put(Student.Fields.SEAT_NUMBER, new FieldMetaData("seatNumber", (byte)2, new FieldValueMetaData((byte)6)));
		tmpMap.put(Student.Fields.STUDENT_NAME, new FieldMetaData("studentName", (byte)2, new FieldValueMetaData((byte)11)));
		tmpMap.put(Student.Fields.IDENTITY_ID, new FieldMetaData("identityId", (byte)2, new FieldValueMetaData((byte)11)));
		tmpMap.put(Student.Fields.CLASS_ID, new FieldMetaData("classId", (byte)2, new FieldValueMetaData((byte)10)));
		tmpMap.put(Student.Fields.SEAT_NAME, new FieldMetaData("seatName", (byte)2, new FieldValueMetaData((byte)11)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);

		// Makes this metadata available to code that looks up struct metadata by class.
		FieldMetaData.addStructMetaDataMap(Student.class, metaDataMap);
	}

	/**
	 * Compact positional encoding with no field ids or names. studentId is written
	 * unconditionally, then a six-bit mask of the optional fields that are present, then only
	 * those values in mask order. Reader and writer must agree on this order exactly, since
	 * nothing on the wire identifies a value.
	 */
	private static class TupleSchemeImpl extends TupleScheme<Student> {
		private TupleSchemeImpl() {
		}

		public void read(TProtocol prot, Student struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol)prot;
			// studentId is always first in the tuple stream, so it is read unconditionally and
			// marked present.
			struct.studentId = iprot.readI64();
			struct.setStudentIdIsSet(true);
			// The width 6 must match the writer's writeBitSet width. Bit i corresponds to the i-th
			// entry of the optionals order.
			BitSet incoming = iprot.readBitSet(6);
			if (incoming.get(0)) {
				struct.studentNumber = iprot.readString();
				// For String fields this call does nothing, since non-null assignment above
				// already makes the field present.
				struct.setStudentNumberIsSet(true);
			}

			if (incoming.get(1)) {
				struct.seatNumber = iprot.readI16();
				struct.setSeatNumberIsSet(true);
			}

			if (incoming.get(2)) {
				struct.studentName = iprot.readString();
				struct.setStudentNameIsSet(true);
			}

			if (incoming.get(3)) {
				struct.identityId = iprot.readString();
				struct.setIdentityIdIsSet(true);
			}

			if (incoming.get(4)) {
				struct.classId = iprot.readI64();
				struct.setClassIdIsSet(true);
			}

			if (incoming.get(5)) {
				struct.seatName = iprot.readString();
				struct.setSeatNameIsSet(true);
			}

		}

		public void write(TProtocol prot, Student struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol)prot;
			oprot.writeI64(struct.studentId);
			// This local mask shadows the static optionals array. For example, with studentNumber
			// and classId set, bits 0 and 4 are on and only those two values follow the mask.
			BitSet optionals = new BitSet();
			if (struct.isSetStudentNumber()) {
				optionals.set(0);
			}

			if (struct.isSetSeatNumber()) {
				optionals.set(1);
			}

			if (struct.isSetStudentName()) {
				optionals.set(2);
			}

			if (struct.isSetIdentityId()) {
				optionals.set(3);
			}

			if (struct.isSetClassId()) {
				optionals.set(4);
			}

			if (struct.isSetSeatName()) {
				optionals.set(5);
			}

			// Written before any optional value, because the reader needs the mask to know which
			// values follow.
			oprot.writeBitSet(optionals, 6);
			// These checks repeat the mask tests above in the same order, so the values line up
			// with the bits the reader sees.
			if (struct.isSetStudentNumber()) {
				oprot.writeString(struct.studentNumber);
			}

			if (struct.isSetSeatNumber()) {
				oprot.writeI16(struct.seatNumber);
			}

			if (struct.isSetStudentName()) {
				oprot.writeString(struct.studentName);
			}

			if (struct.isSetIdentityId()) {
				oprot.writeString(struct.identityId);
			}

			if (struct.isSetClassId()) {
				oprot.writeI64(struct.classId);
			}

			if (struct.isSetSeatName()) {
				oprot.writeString(struct.seatName);
			}

		}
	}

	/**
	 * Hands out a new scheme object on each call, so no scheme state is shared between reads or
	 * writes.
	 */
	private static class TupleSchemeFactory implements SchemeFactory {
		private TupleSchemeFactory() {
		}

		public Student.TupleSchemeImpl getScheme() {
			return new Student.TupleSchemeImpl();
		}
	}

	/**
	 * Tagged encoding where each field carries its id and type, so fields may arrive in any order
	 * and unknown ones can be skipped.
	 */
	private static class StandardSchemeImpl extends StandardScheme<Student> {
		private StandardSchemeImpl() {
		}

		/**
		 * Loops over field headers until the stop marker. Each known id is read only when its type
		 * code matches the descriptor, and anything else is skipped, so a later duplicate of an id
		 * overwrites the earlier value.
		 */
		public void read(TProtocol iprot, Student struct) throws TException {
			iprot.readStructBegin();

			while(true) {
				TField schemeField = iprot.readFieldBegin();
				// Type 0 is the stop marker. The required check runs only here, after all fields
				// have been seen, because studentId may come anywhere in the stream.
				if (schemeField.type == 0) {
					iprot.readStructEnd();
					// A stream without field 1 is rejected even though the other fields were
					// already stored into struct.
					if (!struct.isSetStudentId()) {
						throw new TProtocolException("Required field \'studentId\' was not found in serialized data! Struct: " + this.toString());
					}

					struct.validate();
					return;
				}

				switch(schemeField.id) {
				case 1:
					if (schemeField.type == 10) {
						struct.studentId = iprot.readI64();
						struct.setStudentIdIsSet(true);
					} else {
						// A field with a known id but a different type is consumed and dropped,
						// and that field keeps whatever value it had before.
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.studentNumber = iprot.readString();
						struct.setStudentNumberIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 6) {
						struct.seatNumber = iprot.readI16();
						struct.setSeatNumberIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.studentName = iprot.readString();
						struct.setStudentNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.identityId = iprot.readString();
						struct.setIdentityIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 10) {
						struct.classId = iprot.readI64();
						struct.setClassIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 11) {
						struct.seatName = iprot.readString();
						struct.setSeatNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are consumed whole so that the following field header lines up.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				// Called for both read and skipped fields, so the protocol's field framing stays
				// balanced.
				iprot.readFieldEnd();
			}
		}

		/**
		 * studentId is always written, even if its bit is clear. Each optional field is written
		 * only when present, and for Strings present already means non-null.
		 */
		public void write(TProtocol oprot, Student struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(Student.STRUCT_DESC);
			oprot.writeFieldBegin(Student.STUDENT_ID_FIELD_DESC);
			oprot.writeI64(struct.studentId);
			oprot.writeFieldEnd();
			if (struct.studentNumber != null && struct.isSetStudentNumber()) {
				oprot.writeFieldBegin(Student.STUDENT_NUMBER_FIELD_DESC);
				oprot.writeString(struct.studentNumber);
				oprot.writeFieldEnd();
			}

			if (struct.isSetSeatNumber()) {
				oprot.writeFieldBegin(Student.SEAT_NUMBER_FIELD_DESC);
				oprot.writeI16(struct.seatNumber);
				oprot.writeFieldEnd();
			}

			if (struct.studentName != null && struct.isSetStudentName()) {
				oprot.writeFieldBegin(Student.STUDENT_NAME_FIELD_DESC);
				oprot.writeString(struct.studentName);
				oprot.writeFieldEnd();
			}

			if (struct.identityId != null && struct.isSetIdentityId()) {
				oprot.writeFieldBegin(Student.IDENTITY_ID_FIELD_DESC);
				oprot.writeString(struct.identityId);
				oprot.writeFieldEnd();
			}

			if (struct.isSetClassId()) {
				oprot.writeFieldBegin(Student.CLASS_ID_FIELD_DESC);
				oprot.writeI64(struct.classId);
				oprot.writeFieldEnd();
			}

			if (struct.seatName != null && struct.isSetSeatName()) {
				oprot.writeFieldBegin(Student.SEAT_NAME_FIELD_DESC);
				oprot.writeString(struct.seatName);
				oprot.writeFieldEnd();
			}

			// The stop field is what ends the reader's loop, so leaving it out would make a reader
			// run past the struct.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	private static class StandardSchemeFactory implements SchemeFactory {
		private StandardSchemeFactory() {
		}

		public Student.StandardSchemeImpl getScheme() {
			return new Student.StandardSchemeImpl();
		}
	}

	/**
	 * Pairs each field's Thrift id with its wire name. The ids must match the descriptors and the
	 * reader cases.
	 */
	public enum Fields implements TFieldIdEnum {
		STUDENT_ID((short)1, "studentId"),
		STUDENT_NUMBER((short)2, "studentNumber"),
		SEAT_NUMBER((short)3, "seatNumber"),
		STUDENT_NAME((short)4, "studentName"),
		IDENTITY_ID((short)5, "identityId"),
		CLASS_ID((short)6, "classId"),
		SEAT_NAME((short)7, "seatName");

		/**
		 * Filled in the enum's static block from every constant's field name, for findByName.
		 */
		private static final Map<String, Student.Fields> BY_NAME = new HashMap();
		private final short thriftId;
		private final String fieldName;

		/**
		 * Maps ids 1 to 7 to their constants, and any other id, such as 0 or 8, to null.
		 */
		public static Student.Fields findByThriftId(int fieldId) {
			Student.Fields result;
			switch(fieldId) {
			case 1:
				result = STUDENT_ID;
				break;
			case 2:
				result = STUDENT_NUMBER;
				break;
			case 3:
				result = SEAT_NUMBER;
				break;
			case 4:
				result = STUDENT_NAME;
				break;
			case 5:
				result = IDENTITY_ID;
				break;
			case 6:
				result = CLASS_ID;
				break;
			case 7:
				result = SEAT_NAME;
				break;
			default:
				result = null;
			}

			return result;
		}

		/**
		 * Like findByThriftId, but an unknown id throws IllegalArgumentException with the id in
		 * the message.
		 */
		public static Student.Fields findByThriftIdOrThrow(int fieldId) {
			Student.Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
			} else {
				return fields;
			}
		}

		/**
		 * Exact, case-sensitive match on the wire name, such as "seatName". Unknown names and null
		 * both return null.
		 */
		public static Student.Fields findByName(String name) {
			return (Student.Fields)BY_NAME.get(name);
		}

		private Fields(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		public short getThriftFieldId() {
			return this.thriftId;
		}

		public String getFieldName() {
			return this.fieldName;
		}

		static {
			// Runs after all constants exist, so every one of the seven names is registered.
			Student.Fields[] values = (Student.Fields[])EnumSet.allOf(Student.Fields.class).toArray(new Student.Fields[0]);
			int count = values.length;

			for(int index = 0; index < count; ++index) {
				Student.Fields field = values[index];
				BY_NAME.put(field.getFieldName(), field);
			}

		}
	}

	/**
	 * The only field the standard reader requires. Unlike the other primitives, its bit is ignored
	 * by equals, hashCode, toString and both writers.
	 */
	public long studentId; // required
	/**
	 * Present exactly when non-null. The other three String fields follow the same rule.
	 */
	public String studentNumber; // optional
	/**
	 * Presence is tracked by bit 1, because 0 is a valid seat number.
	 */
	public short seatNumber; // optional
	public String studentName; // optional
	public String identityId; // optional
	public String seatName; // optional
}
