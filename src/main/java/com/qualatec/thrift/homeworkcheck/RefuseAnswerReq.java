/*
 * Holds a request made of a 64-bit homework identifier and a text reason, and moves it to and from
 * Thrift protocols. Reads and writes go through the schemes map, which picks a tagged-field
 * standard encoder or a positional tuple encoder by the protocol's scheme class. A primitive long
 * cannot be null, so homeworkId's presence is kept in bit 0 of __isset_bitfield, while reason
 * counts as present when non-null. The standard reader rejects input lacking either field, and
 * validate runs before every standard write. Java serialization is also routed through the compact
 * protocol.
 */
package com.qualatec.thrift.homeworkcheck;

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

public class RefuseAnswerReq
implements Serializable, Cloneable, Comparable<RefuseAnswerReq>, TBase<RefuseAnswerReq, RefuseAnswerReq.Fields> {
    /**
     * Struct name that the standard writer passes to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC;
    /**
     * Field header for id 1 with Thrift type code 10 (i64), used by the standard writer; the
     * reader checks the same id and type.
     */
    private static final TField HOMEWORK_ID_FIELD_DESC;
    /**
     * Field header for id 2 with Thrift type code 11 (string).
     */
    private static final TField REASON_FIELD_DESC;
    /**
     * Keyed by the class that TProtocol.getScheme() returns; a protocol reporting any other scheme
     * class finds no entry, so read and write fail on a null factory.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    public long homeworkId;
    public String reason;
    /**
     * Per-field metadata, filled in the static block and registered with FieldMetaData so generic
     * Thrift tools can inspect this struct.
     */
    public static final Map<Fields, FieldMetaData> metaDataMap;
    private static final int __HOMEWORKID_ISSET_ID = 0;
    /**
     * Bit 0 records whether homeworkId was set; the value itself stays in homeworkId.
     */
    private byte __isset_bitfield;

    public RefuseAnswerReq() {
        this.__isset_bitfield = 0;
    }

    /**
     * Marks homeworkId as set; a null reason leaves reason unset, and validate will then reject
     * the object.
     */
    public RefuseAnswerReq(long homeworkId, String reason) {
        this();
        this.homeworkId = homeworkId;
        this.setHomeworkIdIsSet(true);
        this.reason = reason;
    }

    /**
     * Copies the bitfield, so a copy keeps the original's set or unset homeworkId; sharing the
     * String reference is enough because strings are immutable.
     */
    public RefuseAnswerReq(RefuseAnswerReq other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.homeworkId = other.homeworkId;
        if (other.isSetReason()) {
            this.reason = other.reason;
        }
    }

    public RefuseAnswerReq deepCopy() {
        return new RefuseAnswerReq(this);
    }

    /**
     * Returns the object to the no-argument constructor's state: id bit cleared, id 0, reason
     * null.
     */
    public void clear() {
        this.setHomeworkIdIsSet(false);
        this.homeworkId = 0;
        this.reason = null;
    }

    public long getHomeworkId() {
        return this.homeworkId;
    }

    /**
     * Returns this, so setters can be chained.
     */
    public RefuseAnswerReq setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
        this.setHomeworkIdIsSet(true);
        return this;
    }

    /**
     * Only the flag is cleared; getHomeworkId keeps returning the last stored value.
     */
    public void unsetHomeworkId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetHomeworkId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setHomeworkIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getReason() {
        return this.reason;
    }

    public RefuseAnswerReq setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public void unsetReason() {
        this.reason = null;
    }

    public boolean isSetReason() {
        return this.reason != null;
    }

    /**
     * Passing true does nothing, because presence of reason follows from a non-null reference
     * alone.
     */
    public void setReasonIsSet(boolean value) {
        if (!value) {
            this.reason = null;
        }
    }

    /**
     * A null value unsets the field; a non-null value for HOMEWORK_ID must be a Long and for
     * REASON a String, otherwise the cast throws ClassCastException.
     */
    public void setFieldValue(Fields field, Object value) {
        switch (field) {
            case HOMEWORK_ID: {
                if (value == null) {
                    this.unsetHomeworkId();
                } else {
                    this.setHomeworkId((Long)value);
                }
                break;
            }
            case REASON: {
                if (value == null) {
                    this.unsetReason();
                } else {
                    this.setReason((String)value);
                }
                break;
            }
        }
    }

    /**
     * homeworkId is autoboxed to a Long and returned even when its bit is unset.
     */
    public Object getFieldValue(Fields field) {
        switch (field) {
            case HOMEWORK_ID: {
                return this.getHomeworkId();
            }
            case REASON: {
                return this.getReason();
            }
        }
        throw new IllegalStateException();
    }

    /**
     * A null field throws IllegalArgumentException before the switch runs.
     */
    public boolean isSet(Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case HOMEWORK_ID: {
                return this.isSetHomeworkId();
            }
            case REASON: {
                return this.isSetReason();
            }
        }
        throw new IllegalStateException();
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof RefuseAnswerReq) {
            return this.equals((RefuseAnswerReq)that);
        }
        return false;
    }

    /**
     * The homeworkId presence flags are fixed at true, so ids are compared by value alone without
     * looking at the bitfield; reason must be absent on both sides or present on both and equal.
     */
    public boolean equals(RefuseAnswerReq that) {
        if (that == null) {
            return false;
        }
        boolean this_present_homeworkId = true;
        boolean that_present_homeworkId = true;
        if (this_present_homeworkId || that_present_homeworkId) {
            if (!this_present_homeworkId || !that_present_homeworkId) {
                return false;
            }
            if (this.homeworkId != that.homeworkId) {
                return false;
            }
        }
        boolean this_present_reason = this.isSetReason();
        boolean that_present_reason = that.isSetReason();
        if (this_present_reason || that_present_reason) {
            if (!this_present_reason || !that_present_reason) {
                return false;
            }
            if (!this.reason.equals(that.reason)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes the same items equals compares. For example, id 5 and a null reason give the list
     * [true, 5L, false], so objects that are equal get equal hashes.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_homeworkId = true;
        list.add(present_homeworkId);
        if (present_homeworkId) {
            list.add(this.homeworkId);
        }
        boolean present_reason = this.isSetReason();
        list.add(present_reason);
        if (present_reason) {
            list.add(this.reason);
        }
        return list.hashCode();
    }

    /**
     * Orders by class name first, then field by field in id order: unset sorts before set (false <
     * true), then values. For example, two objects with ids 3 and 7 give a negative result before
     * reason is looked at.
     */
    public int compareTo(RefuseAnswerReq other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(this.isSetHomeworkId()).compareTo(other.isSetHomeworkId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetHomeworkId() && (lastComparison = TBaseHelper.compareTo(this.homeworkId, other.homeworkId)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(this.isSetReason()).compareTo(other.isSetReason());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetReason() && (lastComparison = TBaseHelper.compareTo(this.reason, other.reason)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    public Fields fieldForId(int fieldId) {
        return Fields.findByThriftId(fieldId);
    }

    /**
     * Delegates to whichever scheme matches the protocol; see the schemes map.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RefuseAnswerReq(");
        sb.append("homeworkId:");
        sb.append(this.homeworkId);
        sb.append(", ");
        sb.append("reason:");
        if (this.reason == null) {
            sb.append("null");
        } else {
            sb.append(this.reason);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only reason is checked here; a long always holds a value, so homeworkId's presence is
     * enforced by the standard reader instead.
     */
    public void validate() throws TException {
        if (this.reason == null) {
            throw new TProtocolException("Required field 'reason' was not present! Struct: " + this.toString());
        }
    }

    /**
     * Java serialization writes the compact-protocol encoding through the standard scheme. That
     * runs validate, so a null reason makes serialization fail with a wrapped TException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Starts from a cleared bitfield, so homeworkId counts as set only if the stream supplies it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        STRUCT_DESC = new TStruct("RefuseAnswerReq");
        HOMEWORK_ID_FIELD_DESC = new TField("homeworkId", (byte)10, (short)1);
        REASON_FIELD_DESC = new TField("reason", (byte)11, (short)2);
        schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        schemes.put(StandardScheme.class, new RefuseAnswerReqStandardSchemeFactory());
        schemes.put(TupleScheme.class, new RefuseAnswerReqTupleSchemeFactory());
        Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
        // Requirement type 1 marks both fields as required in the metadata.
        tmpMap.put(Fields.HOMEWORK_ID, new FieldMetaData("homeworkId", (byte)1, new FieldValueMetaData((byte)10)));
        tmpMap.put(Fields.REASON, new FieldMetaData("reason", (byte)1, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RefuseAnswerReq.class, metaDataMap);
    }

    private static class RefuseAnswerReqTupleSchemeFactory implements SchemeFactory {
        private RefuseAnswerReqTupleSchemeFactory() {
        }

        public TupleScheme getScheme() {
            return new RefuseAnswerReqTupleScheme();
        }
    }

    /**
     * Positional encoding with no field headers or ids: both sides must use the same order,
     * homeworkId then reason. Both are always written, and the reader marks both as set.
     */
    private static class RefuseAnswerReqTupleScheme extends TupleScheme<RefuseAnswerReq> {
        private RefuseAnswerReqTupleScheme() {
        }

        public void write(TProtocol prot, RefuseAnswerReq struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            oprot.writeI64(struct.homeworkId);
            oprot.writeString(struct.reason);
        }

        public void read(TProtocol prot, RefuseAnswerReq struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            struct.homeworkId = iprot.readI64();
            struct.setHomeworkIdIsSet(true);
            struct.reason = iprot.readString();
            struct.setReasonIsSet(true);
        }
    }

    private static class RefuseAnswerReqStandardSchemeFactory implements SchemeFactory {
        private RefuseAnswerReqStandardSchemeFactory() {
        }

        public StandardScheme getScheme() {
            return new RefuseAnswerReqStandardScheme();
        }
    }

    private static class RefuseAnswerReqStandardScheme extends StandardScheme<RefuseAnswerReq> {
        private RefuseAnswerReqStandardScheme() {
        }

        /**
         * Reads tagged fields until a STOP header (type 0). Fields with a known id but the wrong
         * type, and fields with unknown ids, are skipped, so extra or changed fields from a peer
         * do not stop parsing.
         */
        public void read(TProtocol iprot, RefuseAnswerReq struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    // Presence checks can only run after STOP, because fields may arrive in any
                    // order or not at all.
                    if (!struct.isSetHomeworkId()) {
                        throw new TProtocolException("Required field 'homeworkId' was not found in serialized data! Struct: " + this.toString());
                    }
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case 1: {
                        if (schemeField.type == 10) {
                            struct.homeworkId = iprot.readI64();
                            struct.setHomeworkIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 2: {
                        if (schemeField.type == 11) {
                            struct.reason = iprot.readString();
                            struct.setReasonIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Validation runs before any bytes are written, so a missing reason produces no partial
         * struct on the wire.
         */
        public void write(TProtocol oprot, RefuseAnswerReq struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(RefuseAnswerReq.STRUCT_DESC);
            // homeworkId is written unconditionally, whatever its isset bit says.
            oprot.writeFieldBegin(RefuseAnswerReq.HOMEWORK_ID_FIELD_DESC);
            oprot.writeI64(struct.homeworkId);
            oprot.writeFieldEnd();
            if (struct.reason != null) {
                oprot.writeFieldBegin(RefuseAnswerReq.REASON_FIELD_DESC);
                oprot.writeString(struct.reason);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Maps Thrift field ids 1 and 2 and their names to constants. findByThriftId returns null for
     * an unknown id, and findByThriftIdOrThrow turns that null into an IllegalArgumentException.
     */
    public static enum Fields implements TFieldIdEnum
    {
        HOMEWORK_ID((short)1, "homeworkId"),
        REASON((short)2, "reason");

        private static final Map<String, Fields> byName;
        private final short thriftFieldId;
        private final String fieldName;

        public static Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: {
                    return HOMEWORK_ID;
                }
                case 2: {
                    return REASON;
                }
            }
            return null;
        }

        public static Fields findByThriftIdOrThrow(int fieldId) {
            Fields fields = Fields.findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public static Fields findByName(String name) {
            return byName.get(name);
        }

        private Fields(short thriftId, String fieldName) {
            this.thriftFieldId = thriftId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this.thriftFieldId;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        static {
            // Runs after the enum constants exist, building the name lookup that findByName uses;
            // an unknown name returns null.
            byName = new HashMap<String, Fields>();
            for (Fields f : EnumSet.allOf(Fields.class)) {
                byName.put(f.getFieldName(), f);
            }
        }
    }
}
