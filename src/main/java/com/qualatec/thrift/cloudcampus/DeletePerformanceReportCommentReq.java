/*
 * Holds three required 64-bit values, recordId, studentId and createrId, as a Thrift struct that
 * can be read from and written to a Thrift protocol and through Java serialization. Each value has
 * a presence bit in one shared byte bitfield. Setters turn the bit on, unset methods and clear
 * turn it off, and the standard reader checks the bits before it accepts a decoded struct. read
 * and write look up a scheme factory by the protocol's scheme class. The standard scheme writes
 * tagged fields with ids 1 to 3 and a stop marker, while the tuple scheme writes the three values
 * bare in a fixed order.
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
import java.util.List;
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

public class DeletePerformanceReportCommentReq implements Serializable, Cloneable, Comparable<DeletePerformanceReportCommentReq>, TBase<DeletePerformanceReportCommentReq, DeletePerformanceReportCommentReq.Field> {
    /**
     * Bit positions in __isset_bitfield; the accessors below pass the literals 0, 1 and 2 instead
     * of these constants, so both must stay in step.
     */
    private static final int __RECORDID_ISSET_ID = 0;
    private static final int __STUDENTID_ISSET_ID = 1;
    private static final int __CREATERID_ISSET_ID = 2;
    private static final TStruct STRUCT_DESC = new TStruct("DeletePerformanceReportCommentReq");
    /**
     * Type byte 10 is Thrift's I64 type, and the short is the field id that the standard scheme
     * writes and matches on read.
     */
    private static final TField RECORD_ID_FIELD_DESC = new TField("recordId", (byte) 10, (short) 1);
    private static final TField STUDENT_ID_FIELD_DESC = new TField("studentId", (byte) 10, (short) 2);
    private static final TField CREATER_ID_FIELD_DESC = new TField("createrId", (byte) 10, (short) 3);
    /**
     * Keyed by scheme class and filled in the static block; read and write pick the entry that
     * matches the protocol's getScheme() result, and a class with no entry finds nothing.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    public long recordId;
    public long studentId;
    public long createrId;
    /**
     * Presence flags: bit 0 is recordId, bit 1 is studentId and bit 2 is createrId. A primitive
     * long cannot be null, so this byte is the only record of whether a value was assigned; after
     * setRecordId and setCreaterId it holds binary 101, which is 5.
     */
    private byte __isset_bitfield;
    /**
     * Per-field metadata, read-only once the static block wraps it, and also registered with
     * FieldMetaData under this class.
     */
    public static final Map<Field, FieldMetaData> metaDataMap;

    /**
     * A fresh instance has all three values zero and all bits off; write still emits those zeros
     * because validate checks nothing.
     */
    public DeletePerformanceReportCommentReq() {
        this.__isset_bitfield = 0;
    }

    /**
     * Assigns each value and turns on its bit, so isSet reports true for all three fields.
     */
    public DeletePerformanceReportCommentReq(long recordId, long studentId, long createrId) {
        this();
        this.recordId = recordId;
        setRecordIdIsSet(true);
        this.studentId = studentId;
        setStudentIdIsSet(true);
        this.createrId = createrId;
        setCreaterIdIsSet(true);
    }

    /**
     * Copies the bitfield as well as the values, so the copy reports the same presence as the
     * source, including the stored value behind any unset field.
     */
    public DeletePerformanceReportCommentReq(DeletePerformanceReportCommentReq other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.recordId = other.recordId;
        this.studentId = other.studentId;
        this.createrId = other.createrId;
    }

    /**
     * All state is primitive, so the copy constructor gives an instance that shares nothing with
     * this one.
     */
    public DeletePerformanceReportCommentReq deepCopy() {
        return new DeletePerformanceReportCommentReq(this);
    }

    /**
     * Returns the struct to its default-constructed state, with every bit off and every value
     * zero.
     */
    public void clear() {
        setRecordIdIsSet(false);
        this.recordId = 0;
        setStudentIdIsSet(false);
        this.studentId = 0;
        setCreaterIdIsSet(false);
        this.createrId = 0;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public DeletePerformanceReportCommentReq setRecordId(long recordId) {
        this.recordId = recordId;
        setRecordIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; recordId keeps its old value, so getRecordId still returns it
     * afterwards.
     */
    public void unsetRecordId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetRecordId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Passing false is how unset and clear turn the bit off; passing true marks recordId present
     * without changing its value.
     */
    public void setRecordIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public long getStudentId() {
        return this.studentId;
    }

    public DeletePerformanceReportCommentReq setStudentId(long studentId) {
        this.studentId = studentId;
        setStudentIdIsSet(true);
        return this;
    }

    /**
     * Works like unsetRecordId but on bit 1; studentId keeps its value.
     */
    public void unsetStudentId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetStudentId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setStudentIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public long getCreaterId() {
        return this.createrId;
    }

    public DeletePerformanceReportCommentReq setCreaterId(long createrId) {
        this.createrId = createrId;
        setCreaterIdIsSet(true);
        return this;
    }

    /**
     * Bit 2 holds createrId presence; the stored value is left as it was.
     */
    public void unsetCreaterId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetCreaterId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setCreaterIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    /**
     * A null value unsets the field; any other value must be a Long, which is unboxed into the
     * setter so that the value and its bit are both set. A value of another type fails with
     * ClassCastException, and a null fieldID throws NullPointerException from the switch.
     */
    public void setFieldValue(Field fieldID, Object value) {
        switch (fieldID) {
            case RECORD_ID:
                if (value == null) {
                    unsetRecordId();
                    return;
                } else {
                    setRecordId((Long) value);
                    return;
                }

            case STUDENT_ID:
                if (value == null) {
                    unsetStudentId();
                    return;
                } else {
                    setStudentId((Long) value);
                    return;
                }

            case CREATER_ID:
                if (value == null) {
                    unsetCreaterId();
                    return;
                } else {
                    setCreaterId((Long) value);
                    return;
                }

            default:
                return;
        }
    }

    /**
     * Returns the stored value boxed as a Long whether or not its bit is set, so an unset field
     * reads back as its last or zero value. The trailing throw covers a Field constant with no
     * case here; none of the current three reach it.
     */
    public Object getFieldValue(Field fieldID) {
        switch (fieldID) {
            case RECORD_ID:
                return Long.valueOf(getRecordId());
            case STUDENT_ID:
                return Long.valueOf(getStudentId());
            case CREATER_ID:
                return Long.valueOf(getCreaterId());
        }
        throw new IllegalStateException();
    }

    /**
     * Unlike getFieldValue, this method rejects a null fieldID up front with
     * IllegalArgumentException instead of failing inside the switch.
     */
    public boolean isSet(Field fieldID) {
        if (fieldID == null) {
            throw new IllegalArgumentException();
        }
        switch (fieldID) {
            case RECORD_ID:
                return isSetRecordId();
            case STUDENT_ID:
                return isSetStudentId();
            case CREATER_ID:
                return isSetCreaterId();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof DeletePerformanceReportCommentReq)) {
            return false;
        }
        return equals((DeletePerformanceReportCommentReq) that);
    }

    /**
     * Compares the three values only; the presence bits take no part in the result.
     */
    public boolean equals(DeletePerformanceReportCommentReq that) {
        return that != null && this.recordId == that.recordId && this.studentId == that.studentId && this.createrId == that.createrId;
    }

    /**
     * Hashes a six-element list that places a true flag before each value, so the result depends
     * only on the three values, as equals does; List.hashCode folds the elements in order as 31*h
     * plus each element's hash.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        list.add(Boolean.valueOf(true));
        list.add(Long.valueOf(this.recordId));
        list.add(Boolean.valueOf(true));
        list.add(Long.valueOf(this.studentId));
        list.add(Boolean.valueOf(true));
        list.add(Long.valueOf(this.createrId));
        return list.hashCode();
    }

    /**
     * When the classes differ, orders by class name first. Otherwise it goes field by field in id
     * order: an instance with the field unset sorts before one with it set, and when both are set
     * the values are compared numerically. For example, recordId 5 against 7, both set, returns a
     * negative number without looking at later fields. A null other throws NullPointerException at
     * getClass.
     */
    public int compareTo(DeletePerformanceReportCommentReq other) {
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison2 = Boolean.valueOf(isSetRecordId()).compareTo(Boolean.valueOf(other.isSetRecordId()));
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (isSetRecordId() && (lastComparison = TBaseHelper.compareTo(this.recordId, other.recordId)) != 0) {
            return lastComparison;
        }
        int lastComparison3 = Boolean.valueOf(isSetStudentId()).compareTo(Boolean.valueOf(other.isSetStudentId()));
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetStudentId() && (lastComparison = TBaseHelper.compareTo(this.studentId, other.studentId)) != 0) {
            return lastComparison;
        }
        int lastComparison4 = Boolean.valueOf(isSetCreaterId()).compareTo(Boolean.valueOf(other.isSetCreaterId()));
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (isSetCreaterId() && (lastComparison = TBaseHelper.compareTo(this.createrId, other.createrId)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    /**
     * Returns null for any id other than 1, 2 or 3.
     */
    public Field fieldForId(int fieldId) {
        return Field.findByThriftId(fieldId);
    }

    /**
     * Dispatches on the protocol's scheme class; getScheme builds a new scheme object on every
     * call.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints the raw values whether or not their presence bits are set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DeletePerformanceReportCommentReq(");
        sb.append("recordId:");
        sb.append(this.recordId);
        sb.append(", ");
        sb.append("studentId:");
        sb.append(this.studentId);
        sb.append(", ");
        sb.append("createrId:");
        sb.append(this.createrId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty, so write emits whatever values are stored even when a bit is off; required fields are
     * enforced only by the standard reader's end-of-struct check.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook: the state goes out as a compact-protocol struct over the object
     * stream instead of default field serialization. TException is wrapped because this hook may
     * only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization skips the constructors, so the bitfield is reset before reading, and
            // each field's bit is then set only when that field arrives in the stream.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Registers the two schemes that read and write can dispatch to.
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
        EnumMap enumMap = new EnumMap(Field.class);
        // Requirement byte 1 marks each field as required, and value type 10 is I64, matching the
        // wire descriptors above.
        enumMap.put(Field.RECORD_ID, new FieldMetaData("recordId", (byte) 1, new FieldValueMetaData((byte) 10)));
        enumMap.put(Field.STUDENT_ID, new FieldMetaData("studentId", (byte) 1, new FieldValueMetaData((byte) 10)));
        enumMap.put(Field.CREATER_ID, new FieldMetaData("createrId", (byte) 1, new FieldValueMetaData((byte) 10)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Makes this struct's metadata available to library code that looks it up by class.
        FieldMetaData.addStructMetaDataMap(DeletePerformanceReportCommentReq.class, metaDataMap);
    }

    /**
     * Ties each member to its wire id and name; the ids must agree with the field descriptors and
     * the id cases in the standard reader.
     */
    public enum Field implements TFieldIdEnum {
        RECORD_ID((short) 1, "recordId"),
        STUDENT_ID((short) 2, "studentId"),
        CREATER_ID((short) 3, "createrId");

        /**
         * Filled once from every constant in the static block below; findByName returns null for
         * an unknown name, and matching is case-sensitive because it is a plain HashMap lookup.
         */
        private static final Map<String, Field> byName = new HashMap<>();
        private final short thriftFieldId;
        private final String fieldName;

        static {
            for (Field field : EnumSet.allOf(Field.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Maps the wire ids 1 to 3 to constants; any other id yields null, which fieldForId passes
         * on unchanged.
         */
        public static Field findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return RECORD_ID;
                case 2:
                    return STUDENT_ID;
                case 3:
                    return CREATER_ID;
                default:
                    return null;
            }
        }

        /**
         * For callers that treat an unknown id as an error: for id 4 the message reads "Field 4
         * doesn't exist!".
         */
        public static Field findByThriftIdOrThrow(int fieldId) {
            Field field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return field;
        }

        public static Field findByName(String name) {
            return byName.get(name);
        }

        private Field(short thriftFieldId, String fieldName) {
            this.thriftFieldId = thriftFieldId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftFieldId;
        }

        @Override
        public String getFieldName() {
            return this.fieldName;
        }
    }

    /**
     * Hands out a new StandardSchemeImpl on each call, so no scheme object is shared between reads
     * or writes.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        public StandardSchemeImpl getScheme() {
            return new StandardSchemeImpl();
        }
    }

    private static class StandardSchemeImpl extends StandardScheme<DeletePerformanceReportCommentReq> {
        private StandardSchemeImpl() {
        }

        /**
         * Reads tagged fields until the stop marker, whose type is 0. It then checks the presence
         * bits in id order and throws TProtocolException for the first missing field, and finally
         * calls validate.
         */
        public void read(TProtocol iprot, DeletePerformanceReportCommentReq struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    if (!struct.isSetRecordId()) {
                        throw new TProtocolException("Required field 'recordId' was not found in serialized data! Struct: " + toString());
                    }
                    if (!struct.isSetStudentId()) {
                        throw new TProtocolException("Required field 'studentId' was not found in serialized data! Struct: " + toString());
                    }
                    if (!struct.isSetCreaterId()) {
                        throw new TProtocolException("Required field 'createrId' was not found in serialized data! Struct: " + toString());
                    }
                    struct.validate();
                    return;
                }
                // Fields are matched by id, not by position, so they may arrive in any order. A
                // known id whose type is not 10 (I64), and any unknown id, is skipped with
                // TProtocolUtil.skip so that the next field header is read from the right place.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 10) {
                            // Setting the bit here is what lets the end-of-struct check pass; if
                            // the same field appears twice in the stream, the later value
                            // overwrites the earlier one.
                            struct.recordId = iprot.readI64();
                            struct.setRecordIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 2:
                        if (schemeField.type == 10) {
                            struct.studentId = iprot.readI64();
                            struct.setStudentIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 3:
                        if (schemeField.type == 10) {
                            struct.createrId = iprot.readI64();
                            struct.setCreaterIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes all three fields unconditionally, each with its id and I64 type, without
         * consulting the presence bits.
         */
        public void write(TProtocol oprot, DeletePerformanceReportCommentReq struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(RECORD_ID_FIELD_DESC);
            oprot.writeI64(struct.recordId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(STUDENT_ID_FIELD_DESC);
            oprot.writeI64(struct.studentId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CREATER_ID_FIELD_DESC);
            oprot.writeI64(struct.createrId);
            oprot.writeFieldEnd();
            // The stop field is what ends the standard reader's loop; without it the reader would
            // take whatever bytes follow as more field headers.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Like the standard factory, returns a new tuple scheme object on each call.
     */
    private static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {
        }

        public TupleSchemeImpl getScheme() {
            return new TupleSchemeImpl();
        }
    }

    private static class TupleSchemeImpl extends TupleScheme<DeletePerformanceReportCommentReq> {
        private TupleSchemeImpl() {
        }

        // All fields are required, so they are written in order without an isset bitset.
        public void write(TProtocol prot, DeletePerformanceReportCommentReq struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI64(struct.recordId);
            oprot.writeI64(struct.studentId);
            oprot.writeI64(struct.createrId);
        }

        /**
         * Reads the three values by position, in the same order write used, and marks each one
         * present. With no ids and no stop marker, both sides must agree on field order, and
         * validate is not called here.
         */
        public void read(TProtocol prot, DeletePerformanceReportCommentReq struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.recordId = iprot.readI64();
            struct.setRecordIdIsSet(true);
            struct.studentId = iprot.readI64();
            struct.setStudentIdIsSet(true);
            struct.createrId = iprot.readI64();
            struct.setCreaterIdIsSet(true);
        }
    }
}
