/*
 * Holds one record made of cmdDesc, nCredits, time and an optional cmdId, and converts it to and
 * from Apache Thrift protocols. read and write look up a scheme factory by the protocol's scheme
 * class. The standard scheme writes tagged fields and skips unknown ones on input. The tuple
 * scheme writes fields in a fixed order, with a one-bit mask for cmdId. The two strings count as
 * present when they are non-null, while the two longs use bits in a shared byte; equality,
 * hashing, ordering, toString and both schemes read these presence flags. Java serialization is
 * routed through the compact protocol.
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

/**
 * Implements TBase so Thrift runtime code can read, write, copy, compare and inspect the record
 * generically through the Field enum.
 */
public class CreditOperation
        implements Serializable, Cloneable, Comparable<CreditOperation>, TBase<CreditOperation, CreditOperation.Field> {
    private static final TStruct STRUCT_DESC = new TStruct("CreditOperation");

    /**
     * Each descriptor pairs a field name with its Thrift wire type and id; type 11 is STRING and
     * type 10 is I64 in Thrift's TType codes, and the ids 1 to 4 must match Field and the cases in
     * the standard scheme's read loop.
     */
    private static final TField CMD_DESC_FIELD_DESC = new TField("cmdDesc", (byte) 11, (short) 1);
    private static final TField N_CREDITS_FIELD_DESC = new TField("nCredits", (byte) 10, (short) 2);
    private static final TField TIME_FIELD_DESC = new TField("time", (byte) 11, (short) 3);
    private static final TField CMD_ID_FIELD_DESC = new TField("cmdId", (byte) 10, (short) 4);
    /**
     * Keyed by scheme class, so read and write can pick the standard or tuple codec from whatever
     * protocol they receive.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    /**
     * Lists only CMD_ID, the one field marked optional; the other three are required.
     */
    private static final Field[] optionals;
    public static final Map<Field, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());

        optionals = new Field[] { Field.CMD_ID };

        // Requirement type 1 marks a required field and 2 an optional one in Thrift's metadata
        // constants.
        Map tmpMap = new EnumMap(Field.class);
        tmpMap.put(Field.CMD_DESC, new FieldMetaData("cmdDesc", (byte) 1, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Field.N_CREDITS, new FieldMetaData("nCredits", (byte) 1, new FieldValueMetaData((byte) 10)));

        tmpMap.put(Field.TIME, new FieldMetaData("time", (byte) 1, new FieldValueMetaData((byte) 11)));

        tmpMap.put(Field.CMD_ID, new FieldMetaData("cmdId", (byte) 2, new FieldValueMetaData((byte) 10)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally so generic Thrift tools can find this struct's field metadata
        // by class.
        FieldMetaData.addStructMetaDataMap(CreditOperation.class, metaDataMap);
    }

    /**
     * Bit positions in __isset_bitfield; the accessors below pass the literals 0 and 1 that match
     * these constants.
     */
    private static final int __NCREDITS_ISSET_ID = 0;
    private static final int __CMDID_ISSET_ID = 1;
    // bit 0: nCredits set, bit 1: cmdId set
    private byte __isset_bitfield = 0;
    /**
     * Required; the schemes and validate treat null as absent.
     */
    public String cmdDesc;
    /**
     * A primitive cannot be null, so whether nCredits has been assigned is tracked by bit 0 of
     * __isset_bitfield rather than by its value.
     */
    public long nCredits;
    public String time;
    public long cmdId;

    public CreditOperation() {}

    /**
     * Sets the three required fields and marks nCredits as set; cmdId stays unset, so write omits
     * it and equals treats it as absent.
     */
    public CreditOperation(String cmdDesc, long nCredits, String time) {
        this();
        this.cmdDesc = cmdDesc;
        this.nCredits = nCredits;
        setNCreditsIsSet(true);
        this.time = time;
    }

    /**
     * Copying the whole byte carries over both presence bits at once; the String references are
     * shared, which is harmless because String is immutable.
     */
    public CreditOperation(CreditOperation other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetCmdDesc()) {
            this.cmdDesc = other.cmdDesc;
        }
        this.nCredits = other.nCredits;
        if (other.isSetTime()) {
            this.time = other.time;
        }

        this.cmdId = other.cmdId;
    }

    /**
     * Returns an independent record through the copy constructor, so changes to the copy's fields
     * do not affect this one.
     */
    public CreditOperation deepCopy() {
        return new CreditOperation(this);
    }

    /**
     * Clears each presence flag along with its value, so afterwards the record is as if freshly
     * built with no fields assigned.
     */
    public void clear() {
        this.cmdDesc = null;
        setNCreditsIsSet(false);
        this.nCredits = 0L;
        this.time = null;
        setCmdIdIsSet(false);
        this.cmdId = 0L;
    }

    public String getCmdDesc() {
        return this.cmdDesc;
    }

    public CreditOperation setCmdDesc(String cmdDesc) {
        this.cmdDesc = cmdDesc;
        return this;
    }

    public void unsetCmdDesc() {
        this.cmdDesc = null;
    }

    public boolean isSetCmdDesc() {
        return this.cmdDesc != null;
    }

    /**
     * Passing true does nothing, because a string counts as set only by being non-null; the
     * schemes call it with true right after assigning a value.
     */
    public void setCmdDescIsSet(boolean value) {
        if (!value)
            this.cmdDesc = null;
    }

    public long getNCredits() {
        return this.nCredits;
    }

    public CreditOperation setNCredits(long nCredits) {
        this.nCredits = nCredits;
        setNCreditsIsSet(true);
        return this;
    }

    /**
     * Only the flag is cleared; the stored long keeps its old value, which getNCredits still
     * returns.
     */
    public void unsetNCredits() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetNCredits() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * For example, with both flags set the byte is 3; setNCreditsIsSet(false) clears bit 0 and
     * leaves 2.
     */
    public void setNCreditsIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getTime() {
        return this.time;
    }

    public CreditOperation setTime(String time) {
        this.time = time;
        return this;
    }

    public void unsetTime() {
        this.time = null;
    }

    public boolean isSetTime() {
        return this.time != null;
    }

    public void setTimeIsSet(boolean value) {
        if (!value)
            this.time = null;
    }

    public long getCmdId() {
        return this.cmdId;
    }

    public CreditOperation setCmdId(long cmdId) {
        this.cmdId = cmdId;
        setCmdIdIsSet(true);
        return this;
    }

    public void unsetCmdId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetCmdId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setCmdIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * Null unsets the field; any other value is cast to String or Long, so a value of the wrong
     * type throws ClassCastException.
     */
    public void setFieldValue(Field field, Object value) {
        switch (field) {
        case CMD_DESC:
            if (value == null)
                unsetCmdDesc();
            else {
                setCmdDesc((String) value);
            }

            break;
        case N_CREDITS:
            if (value == null)
                unsetNCredits();
            else {
                setNCredits(((Long) value).longValue());
            }

            break;
        case TIME:
            if (value == null)
                unsetTime();
            else {
                setTime((String) value);
            }

            break;
        case CMD_ID:
            if (value == null)
                unsetCmdId();
            else
                setCmdId(((Long) value).longValue());

            break;
        default:
            break;
        }
    }

    /**
     * Longs are boxed and returned even when their flag is unset, in which case the result is
     * whatever value is stored, such as 0.
     */
    public Object getFieldValue(Field field) {
        switch (field) {
        case CMD_DESC:
            return getCmdDesc();

        case N_CREDITS:
            return Long.valueOf(getNCredits());

        case TIME:
            return getTime();

        case CMD_ID:
            return Long.valueOf(getCmdId());
        }

        throw new IllegalStateException();
    }

    /**
     * A null field is rejected at once; the final throw is reached only if the switch matches no
     * constant.
     */
    public boolean isSet(Field field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case CMD_DESC:
            return isSetCmdDesc();
        case N_CREDITS:
            return isSetNCredits();
        case TIME:
            return isSetTime();
        case CMD_ID:
            return isSetCmdId();
        }
        throw new IllegalStateException();
    }

    /**
     * Delegates to the typed overload, so comparisons with any non-CreditOperation object, or
     * null, give false.
     */
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if ((that instanceof CreditOperation))
            return equals((CreditOperation) that);
        return false;
    }

    /**
     * For each optional-presence field, two records match only if both lack it or both have it
     * with equal values; a field present on just one side makes them unequal.
     */
    public boolean equals(CreditOperation that) {
        if (that == null) {
            return false;
        }
        boolean this_present_cmdDesc = isSetCmdDesc();
        boolean that_present_cmdDesc = that.isSetCmdDesc();
        if ((this_present_cmdDesc) || (that_present_cmdDesc)) {
            if ((!this_present_cmdDesc) || (!that_present_cmdDesc))
                return false;
            if (!this.cmdDesc.equals(that.cmdDesc)) {
                return false;
            }
        }

        // nCredits is compared by value alone, without checking its presence flag, matching
        // hashCode, which always includes it.
        if (this.nCredits != that.nCredits)
            return false;
        boolean this_present_time = isSetTime();
        boolean that_present_time = that.isSetTime();
        if ((this_present_time) || (that_present_time)) {
            if ((!this_present_time) || (!that_present_time))
                return false;
            if (!this.time.equals(that.time)) {
                return false;
            }
        }

        boolean this_present_cmdId = isSetCmdId();
        boolean that_present_cmdId = that.isSetCmdId();
        if ((this_present_cmdId) || (that_present_cmdId)) {
            if ((!this_present_cmdId) || (!that_present_cmdId))
                return false;
            if (this.cmdId != that.cmdId) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a list of presence flags, each followed by the value when present, and hashes that
     * list, so records equal under equals produce equal hashes.
     */
    public int hashCode() {
        List list = new ArrayList();

        boolean present_cmdDesc = isSetCmdDesc();
        list.add(Boolean.valueOf(present_cmdDesc));
        if (present_cmdDesc) {
            list.add(this.cmdDesc);
        }

        // Fixed to true, so nCredits is always hashed by value, in step with equals.
        boolean present_nCredits = true;
        list.add(Boolean.valueOf(present_nCredits));
        if (present_nCredits) {
            list.add(Long.valueOf(this.nCredits));
        }

        boolean present_time = isSetTime();
        list.add(Boolean.valueOf(present_time));
        if (present_time) {
            list.add(this.time);
        }

        boolean present_cmdId = isSetCmdId();
        list.add(Boolean.valueOf(present_cmdId));
        if (present_cmdId) {
            list.add(Long.valueOf(this.cmdId));
        }

        return list.hashCode();
    }

    /**
     * Orders records first by class name, then field by field in id order: presence first, then
     * value, and the first difference decides.
     */
    public int compareTo(CreditOperation other) {
        int lastComparison = 0;

        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Boolean order puts false before true, so a record lacking cmdDesc sorts before one that
        // has it; for example, null against "x" gives -1.
        lastComparison = Boolean.valueOf(isSetCmdDesc()).compareTo(Boolean.valueOf(other.isSetCmdDesc()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCmdDesc()) {
            lastComparison = TBaseHelper.compareTo(this.cmdDesc, other.cmdDesc);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNCredits()).compareTo(Boolean.valueOf(other.isSetNCredits()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNCredits()) {
            lastComparison = TBaseHelper.compareTo(this.nCredits, other.nCredits);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTime()).compareTo(Boolean.valueOf(other.isSetTime()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTime()) {
            lastComparison = TBaseHelper.compareTo(this.time, other.time);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCmdId()).compareTo(Boolean.valueOf(other.isSetCmdId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCmdId()) {
            lastComparison = TBaseHelper.compareTo(this.cmdId, other.cmdId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for an id outside 1 to 4.
     */
    public CreditOperation.Field fieldForId(int fieldId) {
        return Field.fromThriftId(fieldId);
    }

    /**
     * The protocol's scheme class picks the codec; the codec fills this object in place and does
     * not clear it first.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * nCredits is always printed, even when its flag is unset; cmdId appears only when set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("CreditOperation(");

        sb.append("cmdDesc:");
        if (this.cmdDesc == null)
            sb.append("null");
        else {
            sb.append(this.cmdDesc);
        }
        sb.append(", ");
        sb.append("nCredits:");
        sb.append(this.nCredits);
        sb.append(", ");
        sb.append("time:");
        if (this.time == null)
            sb.append("null");
        else {
            sb.append(this.time);
        }
        if (isSetCmdId()) {
            sb.append(", ");
            sb.append("cmdId:");
            sb.append(this.cmdId);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the two strings, since nCredits presence cannot be seen from its value and is
     * checked separately in the standard read.
     */
    public void validate() throws TException {
        if (this.cmdDesc == null) {
            throw new TProtocolException("Required field 'cmdDesc' was not present! Struct: " + toString());
        }
        if (this.time == null)
            throw new TProtocolException("Required field 'time' was not present! Struct: " + toString());
    }

    /**
     * Encodes the record with the compact protocol straight onto the object stream, wrapping any
     * Thrift error as IOException as the serialization API requires.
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
            // Clears both presence bits before decoding, so they reflect only what the stream
            // supplies.
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Tuple encoding has no field headers, so read must consume exactly what write produced, in
     * the same order.
     */
    private static class CreditOperationTupleScheme extends TupleScheme<CreditOperation> {
        public void write(TProtocol prot, CreditOperation struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeString(struct.cmdDesc);
            oprot.writeI64(struct.nCredits);
            oprot.writeString(struct.time);
            // Bit 0 stands for cmdId; when it is set, the mask written with width 1 is followed by
            // the id, otherwise nothing more is written.
            BitSet optionals = new BitSet();
            if (struct.isSetCmdId()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetCmdId())
                oprot.writeI64(struct.cmdId);
        }

        /**
         * The three required fields are read unconditionally in write order; validate is not
         * called here.
         */
        public void read(TProtocol prot, CreditOperation struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.cmdDesc = iprot.readString();
            struct.setCmdDescIsSet(true);
            struct.nCredits = iprot.readI64();
            struct.setNCreditsIsSet(true);
            struct.time = iprot.readString();
            struct.setTimeIsSet(true);
            // Reads the one-bit mask that write produced; only when bit 0 is set does an
            // eight-byte cmdId follow.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.cmdId = iprot.readI64();
                struct.setCmdIdIsSet(true);
            }
        }
    }

    private static class TupleSchemeFactory implements SchemeFactory {
        public CreditOperation.CreditOperationTupleScheme getScheme() {
            return new CreditOperation.CreditOperationTupleScheme();
        }
    }

    /**
     * Reads and writes tagged fields, so input may list fields in any order, repeat them or
     * include fields this struct does not know.
     */
    private static class CreditOperationStandardScheme extends StandardScheme<CreditOperation> {
        public void read(TProtocol iprot, CreditOperation struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                // The loop ends at the STOP marker, type 0, which write emits after the last
                // field.
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 11) {
                        struct.cmdDesc = iprot.readString();
                        struct.setCmdDescIsSet(true);
                    } else {
                        // A known id with an unexpected wire type is skipped instead of failing,
                        // leaving that field as it was before the read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 2:
                    if (schemeField.type == 10) {
                        struct.nCredits = iprot.readI64();
                        struct.setNCreditsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 3:
                    if (schemeField.type == 11) {
                        struct.time = iprot.readString();
                        struct.setTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 4:
                    if (schemeField.type == 10) {
                        struct.cmdId = iprot.readI64();
                        struct.setCmdIdIsSet(true);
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

            // nCredits is checked here because its value cannot reveal whether it was present;
            // validate then checks the two strings. Both errors include toString output of the
            // partly read record.
            if (!struct.isSetNCredits()) {
                throw new TProtocolException("Required field 'nCredits' was not found in serialized data! Struct: "
                    + struct.toString());
            }
            struct.validate();
        }

        /**
         * Writes cmdDesc, nCredits and time in id order, then cmdId only when its flag is set,
         * then STOP.
         */
        public void write(TProtocol oprot, CreditOperation struct) throws TException {
            // Validation runs before any bytes are written, so a record missing a required string
            // produces no partial struct on the protocol.
            struct.validate();

            oprot.writeStructBegin(CreditOperation.STRUCT_DESC);
            if (struct.cmdDesc != null) {
                oprot.writeFieldBegin(CreditOperation.CMD_DESC_FIELD_DESC);
                oprot.writeString(struct.cmdDesc);
                oprot.writeFieldEnd();
            }
            // Written without checking its flag, so an unset nCredits goes out as the stored
            // value, such as 0.
            oprot.writeFieldBegin(CreditOperation.N_CREDITS_FIELD_DESC);
            oprot.writeI64(struct.nCredits);
            oprot.writeFieldEnd();
            if (struct.time != null) {
                oprot.writeFieldBegin(CreditOperation.TIME_FIELD_DESC);
                oprot.writeString(struct.time);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCmdId()) {
                oprot.writeFieldBegin(CreditOperation.CMD_ID_FIELD_DESC);
                oprot.writeI64(struct.cmdId);
                oprot.writeFieldEnd();
            }
            // Marks the end of the fields; the read loop relies on this marker to stop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        public CreditOperation.CreditOperationStandardScheme getScheme() {
            return new CreditOperation.CreditOperationStandardScheme();
        }
    }

    /**
     * Maps each field to its Thrift id and name, for lookup by id during decoding and by name for
     * generic tools.
     */
    public static enum Field implements TFieldIdEnum {
        CMD_DESC((short) 1, "cmdDesc"),
        N_CREDITS((short) 2, "nCredits"),
        TIME((short) 3, "time"),
        CMD_ID((short) 4, "cmdId");

        private final short thriftId;
        private final String fieldName;
        /**
         * Filled once when the enum is initialised, so findByName is a plain map lookup that
         * returns null for an unknown name.
         */
        private static final Map<String, Field> byName = new HashMap();

        static {
            for (Field field : EnumSet.allOf(Field.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for ids other than 1 to 4, so callers can skip fields they do not
         * recognise.
         */
        public static Field fromThriftId(int thriftId) {
            switch (thriftId) {
            case 1:
                return CMD_DESC;
            case 2:
                return N_CREDITS;
            case 3:
                return TIME;
            case 4:
                return CMD_ID;
            }

            return null;
        }

        /**
         * Use this form when an unknown id should be an error; it throws IllegalArgumentException
         * naming the id.
         */
        public static Field requireByThriftId(int thriftId) {
            Field field = fromThriftId(thriftId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
            }
            return field;
        }

        public static Field findByName(String name) {
            return byName.get(name);
        }

        private Field(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }
}
