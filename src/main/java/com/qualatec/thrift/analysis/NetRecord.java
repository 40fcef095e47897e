/*
 * Holds one record of four required values (two shorts, an int and a byte named cmdId, consume,
 * retCode and netType) and three optional ones (the string requestName and the longs userId and
 * timestamp), and converts it to and from Thrift wire formats. A one-byte bit mask tracks presence
 * for the six primitive fields, while requestName counts as present whenever it is non-null.
 * Setters mark a field present, and the unset methods clear that mark without touching the stored
 * value. read and write pick a scheme from a static map keyed by the protocol's scheme class. The
 * standard scheme writes tagged fields and rejects input lacking a required one, while the tuple
 * scheme writes values by position behind a bit set for the optional ones. Java serialization goes
 * through the same Thrift code using the compact protocol, and equality, hashing and ordering all
 * consult the optional fields' presence marks.
 */
package com.qualatec.thrift.analysis;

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
 * Implements Thrift's TBase so generic Thrift code can read, write, copy and inspect records
 * through the _Fields enum; the Comparable ordering and the Serializable hooks near the end both
 * rely on the per-field presence marks described below.
 */
public class NetRecord implements Serializable, Cloneable, Comparable<NetRecord>, TBase<NetRecord, NetRecord._Fields> {
    /**
     * Descriptors passed to the standard scheme when writing: each TField pairs the wire name with
     * a Thrift type code and a field id, and ids 1 to 7 must match the case labels in the standard
     * scheme's read switch and the ids in _Fields.
     */
    private static final TStruct STRUCT_DESC = new TStruct("NetRecord");
    private static final TField CMD_ID_FIELD_DESC = new TField("cmdId", (byte) 6, (short) 1);
    private static final TField CONSUME_FIELD_DESC = new TField("consume", (byte) 8, (short) 2);
    private static final TField RET_CODE_FIELD_DESC = new TField("retCode", (byte) 6, (short) 3);
    private static final TField NET_TYPE_FIELD_DESC = new TField("netType", (byte) 3, (short) 4);
    private static final TField REQUEST_NAME_FIELD_DESC = new TField("requestName", (byte) 11, (short) 5);
    private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte) 10, (short) 6);
    private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", (byte) 10, (short) 7);
    /**
     * Maps a scheme class to the factory that builds the matching scheme; read and write look up
     * the entry by the protocol's getScheme() result, and only StandardScheme and TupleScheme are
     * registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * The three fields that may be absent on the wire: REQUEST_NAME, USER_ID and TIMESTAMP.
     */
    private static final _Fields[] optionals;
    /**
     * Read-only view of per-field metadata, filled and registered once in the static initializer
     * at the end of the class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit positions inside __isset_bitfield. Six flags fit in one byte (positions 0 to 5);
     * requestName has no bit because its presence is null versus non-null.
     */
    private static final int __CMDID_ISSET_ID = 0;
    private static final int __CONSUME_ISSET_ID = 1;
    private static final int __RETCODE_ISSET_ID = 2;
    private static final int __NETTYPE_ISSET_ID = 3;
    private static final int __USERID_ISSET_ID = 4;
    private static final int __TIMESTAMP_ISSET_ID = 5;

    /**
     * These public fields can be assigned directly, but that leaves the presence bit unchanged.
     * For example, assigning userId = 5 without calling setUserId keeps isSetUserId false, so both
     * schemes omit the value.
     */
    public short cmdId;
    public int consume;
    public short retCode;
    public byte netType;
    public String requestName;
    public long userId;
    public long timestamp;

    /**
     * Presence mask for the six primitive fields, read and changed only through EncodingUtils
     * testBit, setBit and clearBit with the ISSET_ID positions.
     */
    private byte __isset_bitfield;

    /**
     * Starts with every presence bit clear, so a fresh instance reports no field as set until a
     * setter runs.
     */
    public NetRecord() {
        this.__isset_bitfield = 0;
    }

    /**
     * Copies every value and the whole presence mask in one assignment, so the copy reports
     * exactly the same fields as set. Sharing the String reference is enough because String is
     * immutable.
     */
    public NetRecord(NetRecord other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.cmdId = other.cmdId;
        this.consume = other.consume;
        this.retCode = other.retCode;
        this.netType = other.netType;
        if (other.isSetRequestName()) {
            this.requestName = other.requestName;
        }
        this.userId = other.userId;
        this.timestamp = other.timestamp;

    }

    /**
     * Sets the four fields that the standard scheme requires when reading and marks each one
     * present; the optional fields stay unset.
     */
    public NetRecord(short cmdId, int consume, short retCode, byte netType) {
        this();
        this.cmdId = cmdId;
        setCmdIdIsSet(true);
        this.consume = consume;
        setConsumeIsSet(true);
        this.retCode = retCode;
        setRetCodeIsSet(true);
        this.netType = netType;
        setNetTypeIsSet(true);
    }

    /**
     * Returns an independent NetRecord through the copy constructor; every member is a primitive
     * or an immutable String.
     */
    public NetRecord deepCopy() {
        return new NetRecord(this);
    }

    /**
     * Zeroes or nulls every value and clears each presence bit, leaving the object equivalent to a
     * freshly constructed one.
     */
    public void clear() {
        setCmdIdIsSet(false);
        this.cmdId = 0;

        setConsumeIsSet(false);
        this.consume = 0;

        setRetCodeIsSet(false);
        this.retCode = 0;

        setNetTypeIsSet(false);
        this.netType = 0;

        this.requestName = null;

        setUserIdIsSet(false);
        this.userId = 0L;

        setTimestampIsSet(false);
        this.timestamp = 0L;

    }

    public short getCmdId() {
        return this.cmdId;
    }

    /**
     * Setters return this so calls can be chained, for example new NetRecord().setCmdId((short)
     * 2).setConsume(40).
     */
    public NetRecord setCmdId(short cmdId) {
        this.cmdId = cmdId;
        setCmdIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; cmdId keeps its old value, which getCmdId still returns.
     */
    public void unsetCmdId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __CMDID_ISSET_ID);
    }

    public boolean isSetCmdId() {
        return EncodingUtils.testBit(this.__isset_bitfield, __CMDID_ISSET_ID);
    }

    /**
     * With true, setBit sets the bit at position 0; with false it clears that bit. The other bits
     * are preserved.
     */
    public void setCmdIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __CMDID_ISSET_ID, value);
    }

    public int getConsume() {
        return this.consume;
    }

    public NetRecord setConsume(int consume) {
        this.consume = consume;
        setConsumeIsSet(true);
        return this;
    }

    public void unsetConsume() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __CONSUME_ISSET_ID);
    }

    public boolean isSetConsume() {
        return EncodingUtils.testBit(this.__isset_bitfield, __CONSUME_ISSET_ID);
    }

    public void setConsumeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __CONSUME_ISSET_ID, value);
    }

    public short getRetCode() {
        return this.retCode;
    }

    public NetRecord setRetCode(short retCode) {
        this.retCode = retCode;
        setRetCodeIsSet(true);
        return this;
    }

    public void unsetRetCode() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __RETCODE_ISSET_ID);
    }

    public boolean isSetRetCode() {
        return EncodingUtils.testBit(this.__isset_bitfield, __RETCODE_ISSET_ID);
    }

    public void setRetCodeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __RETCODE_ISSET_ID, value);
    }

    public byte getNetType() {
        return this.netType;
    }

    public NetRecord setNetType(byte netType) {
        this.netType = netType;
        setNetTypeIsSet(true);
        return this;
    }

    public void unsetNetType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __NETTYPE_ISSET_ID);
    }

    public boolean isSetNetType() {
        return EncodingUtils.testBit(this.__isset_bitfield, __NETTYPE_ISSET_ID);
    }

    public void setNetTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __NETTYPE_ISSET_ID, value);
    }

    public String getRequestName() {
        return this.requestName;
    }

    /**
     * Passing null has the same effect as unsetRequestName, because presence of this field is
     * tested by non-null.
     */
    public NetRecord setRequestName(String requestName) {
        this.requestName = requestName;
        return this;
    }

    public void unsetRequestName() {
        this.requestName = null;
    }

    /**
     * Any non-null string, including one read from the wire, counts as set; there is no separate
     * flag.
     */
    public boolean isSetRequestName() {
        return this.requestName != null;
    }

    /**
     * Only false has an effect. True cannot mark the field present without a value, so presence
     * comes from assigning a non-null string.
     */
    public void setRequestNameIsSet(boolean value) {
        if (!value) this.requestName = null;
    }

    public long getUserId() {
        return this.userId;
    }

    public NetRecord setUserId(long userId) {
        this.userId = userId;
        setUserIdIsSet(true);
        return this;
    }

    public void unsetUserId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __USERID_ISSET_ID);
    }

    public boolean isSetUserId() {
        return EncodingUtils.testBit(this.__isset_bitfield, __USERID_ISSET_ID);
    }

    public void setUserIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __USERID_ISSET_ID, value);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public NetRecord setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        setTimestampIsSet(true);
        return this;
    }

    public void unsetTimestamp() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __TIMESTAMP_ISSET_ID);
    }

    public boolean isSetTimestamp() {
        return EncodingUtils.testBit(this.__isset_bitfield, __TIMESTAMP_ISSET_ID);
    }

    public void setTimestampIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
    }

    /**
     * Generic setter used by Thrift tooling. A null value unsets the field; otherwise the value is
     * unboxed with a cast matching the field's type, so a wrong wrapper type (for example an
     * Integer for CMD_ID) throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
                switch (field) {
                    case CMD_ID:
                        if (value == null) {
                            unsetCmdId();
                        } else {
                            setCmdId((Short) value);
                        }
                        break;

                    case CONSUME:
                        if (value == null) {
                            unsetConsume();
                        } else {
                            setConsume((Integer) value);
                        }
                        break;

                    case RET_CODE:
                        if (value == null) {
                            unsetRetCode();
                        } else {
                            setRetCode((Short) value);
                        }
                        break;

                    case NET_TYPE:
                        if (value == null) {
                            unsetNetType();
                        } else {
                            setNetType((Byte) value);
                        }
                        break;

                    case REQUEST_NAME:
                        if (value == null) {
                            unsetRequestName();
                        } else {
                            setRequestName((String) value);
                        }
                        break;

                    case USER_ID:
                        if (value == null) {
                            unsetUserId();
                        } else {
                            setUserId((Long) value);
                        }
                        break;

                    case TIMESTAMP:
                        if (value == null) {
                            unsetTimestamp();
                        } else {
                            setTimestamp((Long) value);
                        }
                        break;

                }
            }

    /**
     * Returns boxed values whether or not the field is present. An unset primitive field yields
     * its stored value (zero after construction or clear) rather than null, so only requestName
     * can come back as null.
     */
    public Object getFieldValue(_Fields field) {
                switch (field) {
                    case CMD_ID:
                        return Short.valueOf(getCmdId());

                    case CONSUME:
                        return Integer.valueOf(getConsume());

                    case RET_CODE:
                        return Short.valueOf(getRetCode());

                    case NET_TYPE:
                        return Byte.valueOf(getNetType());

                    case REQUEST_NAME:
                        return getRequestName();

                    case USER_ID:
                        return Long.valueOf(getUserId());

                    case TIMESTAMP:
                        return Long.valueOf(getTimestamp());

                }
                // Reached only if the switch matches no constant, which none of the seven current
                // _Fields values allows.
                throw new IllegalStateException();
            }

    /**
     * Rejects a null field explicitly, then delegates to the matching per-field isSet method.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case CMD_ID:
                return isSetCmdId();
            case CONSUME:
                return isSetConsume();
            case RET_CODE:
                return isSetRetCode();
            case NET_TYPE:
                return isSetNetType();
            case REQUEST_NAME:
                return isSetRequestName();
            case USER_ID:
                return isSetUserId();
            case TIMESTAMP:
                return isSetTimestamp();
        }
        throw new IllegalStateException();
    }

    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof NetRecord) return equals((NetRecord) that);
        return false;
    }

    /**
     * The four required fields are compared by value with their presence flags fixed to true, so
     * their isset bits do not affect equality. Each optional field matches only if both sides lack
     * it, or both have it with equal values.
     */
    public boolean equals(NetRecord that) {
        if (that == null) return false;

        boolean this_present_cmdId = true;
        boolean that_present_cmdId = true;
        if (this_present_cmdId || that_present_cmdId) {
            if (!(this_present_cmdId && that_present_cmdId)) return false;
            if (this.cmdId != that.cmdId) return false;
        }

        boolean this_present_consume = true;
        boolean that_present_consume = true;
        if (this_present_consume || that_present_consume) {
            if (!(this_present_consume && that_present_consume)) return false;
            if (this.consume != that.consume) return false;
        }

        boolean this_present_retCode = true;
        boolean that_present_retCode = true;
        if (this_present_retCode || that_present_retCode) {
            if (!(this_present_retCode && that_present_retCode)) return false;
            if (this.retCode != that.retCode) return false;
        }

        boolean this_present_netType = true;
        boolean that_present_netType = true;
        if (this_present_netType || that_present_netType) {
            if (!(this_present_netType && that_present_netType)) return false;
            if (this.netType != that.netType) return false;
        }

        boolean this_present_requestName = true && this.isSetRequestName();
        boolean that_present_requestName = true && that.isSetRequestName();
        if (this_present_requestName || that_present_requestName) {
            if (!(this_present_requestName && that_present_requestName)) return false;
            // Both names are known non-null here because presence means non-null, so this equals
            // call cannot throw.
            if (!this.requestName.equals(that.requestName)) return false;
        }

        // A userId that is set on one side and unset on the other makes the records unequal, even
        // when the stored longs are the same.
        boolean this_present_userId = true && this.isSetUserId();
        boolean that_present_userId = true && that.isSetUserId();
        if (this_present_userId || that_present_userId) {
            if (!(this_present_userId && that_present_userId)) return false;
            if (this.userId != that.userId) return false;
        }

        boolean this_present_timestamp = true && this.isSetTimestamp();
        boolean that_present_timestamp = true && that.isSetTimestamp();
        if (this_present_timestamp || that_present_timestamp) {
            if (!(this_present_timestamp && that_present_timestamp)) return false;
            if (this.timestamp != that.timestamp) return false;
        }

        return true;
    }

    /**
     * Builds a list holding, for each field in id order, a presence flag followed by the value,
     * and returns List.hashCode. For an unset optional field only the false flag is added, which
     * keeps the hash consistent with equals ignoring the values of absent fields.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_cmdId = true;
        list.add(Boolean.valueOf(present_cmdId));
        if (present_cmdId) {
            list.add(Short.valueOf(cmdId));
        }

        boolean present_consume = true;
        list.add(Boolean.valueOf(present_consume));
        if (present_consume) {
            list.add(Integer.valueOf(consume));
        }

        boolean present_retCode = true;
        list.add(Boolean.valueOf(present_retCode));
        if (present_retCode) {
            list.add(Short.valueOf(retCode));
        }

        boolean present_netType = true;
        list.add(Boolean.valueOf(present_netType));
        if (present_netType) {
            list.add(Byte.valueOf(netType));
        }

        // For example, two records that differ only in the stored userId, while both leave it
        // unset, get equal hashes, just as equals treats them as equal.
        boolean present_requestName = true && (isSetRequestName());
        list.add(Boolean.valueOf(present_requestName));
        if (present_requestName) {
            list.add(requestName);
        }

        boolean present_userId = true && (isSetUserId());
        list.add(Boolean.valueOf(present_userId));
        if (present_userId) {
            list.add(Long.valueOf(userId));
        }

        boolean present_timestamp = true && (isSetTimestamp());
        list.add(Boolean.valueOf(present_timestamp));
        if (present_timestamp) {
            list.add(Long.valueOf(timestamp));
        }

        return list.hashCode();
    }

    /**
     * Orders records field by field in id order. For each field the presence flags are compared
     * first, and Boolean ordering puts false before true, so a record lacking a field sorts before
     * one that has it; values are compared only when both records have the field.
     */
    public int compareTo(NetRecord other) {
        // Records of different runtime classes, such as a subclass, are ordered by class name
        // instead of by field values.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        NetRecord typedOther = other;

        lastComparison = Boolean.valueOf(isSetCmdId()).compareTo(Boolean.valueOf(typedOther.isSetCmdId()));
        if (lastComparison != 0)
            return lastComparison;

        if (isSetCmdId()) {
            // TBaseHelper.compareTo compares the primitive values numerically, and only after both
            // presence flags have matched.
            lastComparison = TBaseHelper.compareTo(this.cmdId, typedOther.cmdId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetConsume()).compareTo(Boolean.valueOf(typedOther.isSetConsume()));
        if (lastComparison != 0) return lastComparison;

        if (isSetConsume()) {
            lastComparison = TBaseHelper.compareTo(this.consume, typedOther.consume);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetRetCode()).compareTo(Boolean.valueOf(typedOther.isSetRetCode()));
        if (lastComparison != 0) return lastComparison;

        if (isSetRetCode()) {
            lastComparison = TBaseHelper.compareTo(this.retCode, typedOther.retCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetNetType()).compareTo(Boolean.valueOf(typedOther.isSetNetType()));
        if (lastComparison != 0) return lastComparison;

        if (isSetNetType()) {
            lastComparison = TBaseHelper.compareTo(this.netType, typedOther.netType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetRequestName()).compareTo(Boolean.valueOf(typedOther.isSetRequestName()));
        if (lastComparison != 0) return lastComparison;

        if (isSetRequestName()) {
            // Strings compare lexicographically, so a requestName of "a" sorts before "b".
            lastComparison = TBaseHelper.compareTo(this.requestName, typedOther.requestName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(typedOther.isSetUserId()));
        if (lastComparison != 0) return lastComparison;

        if (isSetUserId()) {
            lastComparison = TBaseHelper.compareTo(this.userId, typedOther.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(Boolean.valueOf(typedOther.isSetTimestamp()));
        if (lastComparison != 0) return lastComparison;

        if (isSetTimestamp()) {
            lastComparison = TBaseHelper.compareTo(this.timestamp, typedOther.timestamp);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Zero only when every field has the same presence on both records and, where present, the
        // same value.
        return 0;
    }

    /**
     * Returns null for ids outside 1 to 7, as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatches on the protocol's scheme class. Standard protocols report StandardScheme, while
     * TTupleProtocol reports TupleScheme and so selects the positional encoding; each call builds
     * a new scheme through the factory.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The four required fields are always printed, even when their presence bits are clear; the
     * optional fields appear only when set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("NetRecord(");

        boolean first = true;

        sb.append("cmdId:");
        sb.append(this.cmdId);
        first = false;
        if (!first) sb.append(", ");

        sb.append("consume:");
        sb.append(this.consume);
        first = false;
        if (!first) sb.append(", ");

        sb.append("retCode:");
        sb.append(this.retCode);
        first = false;
        if (!first) sb.append(", ");

        sb.append("netType:");
        sb.append(this.netType);
        first = false;
        if (isSetRequestName()) {
            if (!first) sb.append(", ");
            sb.append("requestName:");
            if (this.requestName == null) {
                sb.append("null");
            } else {
                sb.append(this.requestName);
            }
            first = false;
        }
        if (isSetUserId()) {
            if (!first) sb.append(", ");
            sb.append("userId:");
            sb.append(this.userId);
            first = false;
        }
        if (isSetTimestamp()) {
            if (!first) sb.append(", ");
            sb.append("timestamp:");
            sb.append(this.timestamp);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks. It runs at the start of each standard-scheme write and at the end of
     * each standard-scheme read, and required fields are checked only by the read loop in that
     * scheme.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook. Instead of the default field-by-field form, the record is written
     * to the object stream as Thrift compact-protocol bytes, and TException is wrapped so callers
     * see IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Counterpart of writeObject and must read the same compact encoding. A Thrift error, such as
     * a missing required field, surfaces as IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // The mask is cleared before reading, so the required-field checks at the end of the
            // read see only the bits set by the incoming data.
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }


    /**
     * Each getScheme call creates a fresh scheme object; the schemes hold no state, so any
     * instance can be used.
     */
    private static class NetRecordStandardSchemeFactory implements SchemeFactory {
        private NetRecordStandardSchemeFactory() {
        }

        public NetRecord.NetRecordStandardScheme getScheme() {
            return new NetRecord.NetRecordStandardScheme();
        }
    }

    private static class NetRecordStandardScheme extends StandardScheme<NetRecord> {
        private NetRecordStandardScheme() {
        }

        /**
         * Reads field headers until a STOP header, storing each known field whose wire type
         * matches and skipping everything else. Data with extra or retyped fields can therefore
         * still be read.
         */
        public void read(TProtocol iprot, NetRecord struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type code 0 is Thrift's STOP marker, which ends the struct. Required fields are
                // checked only here, so a struct missing retCode, for example, fails after the
                // whole struct has been consumed.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();

                    // Only the four fields whose metadata carries requirement code 1 are enforced;
                    // the three optional ones may be absent.
                    if (!struct.isSetCmdId()) {
                        throw new TProtocolException("Required field 'cmdId' was not found in serialized data! Struct: " + toString());
                    }
                    if (!struct.isSetConsume()) {
                        throw new TProtocolException("Required field 'consume' was not found in serialized data! Struct: " + toString());
                    }
                    if (!struct.isSetRetCode()) {
                        throw new TProtocolException("Required field 'retCode' was not found in serialized data! Struct: " + toString());
                    }
                    if (!struct.isSetNetType()) {
                        throw new TProtocolException("Required field 'netType' was not found in serialized data! Struct: " + toString());
                    }
                    struct.validate();
                    return;
                }

                // Fields are matched by numeric id alone; the wire name plays no part in reading.
                switch (schemeField.id) {
                    case 1:
                        // Type code 6 is a 16-bit integer. On a fresh instance, a field 1 arriving
                        // with any other type is skipped rather than misread, and if no valid
                        // field 1 follows, the cmdId check at STOP fails.
                        if (schemeField.type == 6) {
                            struct.cmdId = iprot.readI16();
                            struct.setCmdIdIsSet(true);
                        } else {
                            // TProtocolUtil.skip consumes the whole value of the given type,
                            // including nested containers or structs, so the stream stays aligned
                            // for the next field header.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            struct.consume = iprot.readI32();
                            struct.setConsumeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 6) {
                            struct.retCode = iprot.readI16();
                            struct.setRetCodeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 3) {
                            struct.netType = iprot.readByte();
                            struct.setNetTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 11) {
                            // Type code 11 is a string. After this assignment the name is
                            // non-null, so presence already holds and the next call changes
                            // nothing.
                            struct.requestName = iprot.readString();
                            struct.setRequestNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 10) {
                            struct.userId = iprot.readI64();
                            struct.setUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == 10) {
                            struct.timestamp = iprot.readI64();
                            struct.setTimestampIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids, for example a field 8 written by a newer struct definition, are
                    // skipped without error.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes each field before the loop calls readFieldBegin again, in the order the
                // protocol expects.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes the four required fields unconditionally in id order, then each optional field
         * only if present, then a STOP field; the reader depends on that STOP to leave its loop.
         */
        public void write(TProtocol oprot, NetRecord struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(NetRecord.STRUCT_DESC);
            oprot.writeFieldBegin(NetRecord.CMD_ID_FIELD_DESC);
            oprot.writeI16(struct.cmdId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(NetRecord.CONSUME_FIELD_DESC);
            oprot.writeI32(struct.consume);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(NetRecord.RET_CODE_FIELD_DESC);
            oprot.writeI16(struct.retCode);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(NetRecord.NET_TYPE_FIELD_DESC);
            oprot.writeByte(struct.netType);
            oprot.writeFieldEnd();
            // requestName is written only when non-null, which is exactly the condition
            // isSetRequestName tests.
            if (struct.requestName != null) {
                if (struct.isSetRequestName()) {
                    oprot.writeFieldBegin(NetRecord.REQUEST_NAME_FIELD_DESC);
                    oprot.writeString(struct.requestName);
                    oprot.writeFieldEnd();
                }
            }
            // A userId that is set but zero is still written, while an unset one is omitted even
            // if its stored value is nonzero.
            if (struct.isSetUserId()) {
                oprot.writeFieldBegin(NetRecord.USER_ID_FIELD_DESC);
                oprot.writeI64(struct.userId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetTimestamp()) {
                oprot.writeFieldBegin(NetRecord.TIMESTAMP_FIELD_DESC);
                oprot.writeI64(struct.timestamp);
                oprot.writeFieldEnd();
            }
            // The STOP marker is type code 0, the value the reader's loop tests for to finish the
            // struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class NetRecordTupleSchemeFactory implements SchemeFactory {
        private NetRecordTupleSchemeFactory() {
        }

        public NetRecord.NetRecordTupleScheme getScheme() {
            return new NetRecord.NetRecordTupleScheme();
        }
    }

    /**
     * Positional encoding with no field headers: the reader must consume values in exactly the
     * order the writer emits them, so any change to the order in one method needs the same change
     * in the other.
     */
    private static class NetRecordTupleScheme extends TupleScheme<NetRecord> {
        private NetRecordTupleScheme() {
        }

        /**
         * Required fields go first with no presence information, then a three-bit set marks which
         * optional fields follow. For example, a record with only timestamp set writes the four
         * required values, the bit set {2}, then one 64-bit value.
         */
        public void write(TProtocol prot, NetRecord struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI16(struct.cmdId);
            oprot.writeI32(struct.consume);
            oprot.writeI16(struct.retCode);
            oprot.writeByte(struct.netType);
            BitSet optionals = new BitSet();
            if (struct.isSetRequestName()) {
                optionals.set(0);
            }
            if (struct.isSetUserId()) {
                optionals.set(1);
            }
            if (struct.isSetTimestamp()) {
                optionals.set(2);
            }
            // Bit 0 stands for requestName, bit 1 for userId and bit 2 for timestamp; the width 3
            // must match readBitSet(3) in read.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetRequestName()) {
                oprot.writeString(struct.requestName);
            }
            if (struct.isSetUserId()) {
                oprot.writeI64(struct.userId);
            }
            if (struct.isSetTimestamp()) {
                oprot.writeI64(struct.timestamp);
            }
        }

        /**
         * Mirrors write: the four required values are read unconditionally and marked present, so
         * the tuple path never rejects a record for missing fields.
         */
        public void read(TProtocol prot, NetRecord struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.cmdId = iprot.readI16();
            struct.setCmdIdIsSet(true);
            struct.consume = iprot.readI32();
            struct.setConsumeIsSet(true);
            struct.retCode = iprot.readI16();
            struct.setRetCodeIsSet(true);
            struct.netType = iprot.readByte();
            struct.setNetTypeIsSet(true);
            // Reads back the three-bit presence set, then only the optional values whose bits are
            // on, in the same order as write.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.requestName = iprot.readString();
                struct.setRequestNameIsSet(true);
            }
            if (incoming.get(1)) {
                struct.userId = iprot.readI64();
                struct.setUserIdIsSet(true);
            }
            if (incoming.get(2)) {
                struct.timestamp = iprot.readI64();
                struct.setTimestampIsSet(true);
            }
        }
    }

    /**
     * Maps each field to its wire id and name. The ids must agree with the TField descriptors and
     * with the standard scheme's read switch.
     */
    public static enum _Fields implements TFieldIdEnum {
        CMD_ID((short) 1, "cmdId"),
        CONSUME((short) 2, "consume"),
        RET_CODE((short) 3, "retCode"),
        NET_TYPE((short) 4, "netType"),
        REQUEST_NAME((short) 5, "requestName"),
        USER_ID((short) 6, "userId"),
        TIMESTAMP((short) 7, "timestamp");

        /**
         * Filled once in the enum's static block after all constants exist; the keys are wire
         * names such as "cmdId".
         */
        private static final Map<String, _Fields> byName = new HashMap();

        /**
         * Looks the field up by numeric id with a switch; any id other than 1 to 7 yields null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CMD_ID;
                case 2:
                    return CONSUME;
                case 3:
                    return RET_CODE;
                case 4:
                    return NET_TYPE;
                case 5:
                    return REQUEST_NAME;
                case 6:
                    return USER_ID;
                case 7:
                    return TIMESTAMP;
            }
            return null;
        }

        /**
         * Like findByThriftId, but throws IllegalArgumentException for an unknown id, for example
         * with the message "Field 9 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Returns null for an unknown name or one with different letter case, because HashMap
         * lookup is exact.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) byName.put(field.getFieldName(), field);
        }
    }

    static {
        // Runs at class initialization, so both factories are registered before any read or write
        // can run.
        schemes = new HashMap();
        schemes.put(StandardScheme.class, new NetRecord.NetRecordStandardSchemeFactory());
        schemes.put(TupleScheme.class, new NetRecord.NetRecordTupleSchemeFactory());

        optionals = new _Fields[]{_Fields.REQUEST_NAME, _Fields.USER_ID, _Fields.TIMESTAMP};
        // Requirement code 1 marks the four required fields and 2 marks the three optional ones;
        // the value type codes repeat those of the TField descriptors.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.CMD_ID, new FieldMetaData("cmdId", (byte) 1, new FieldValueMetaData((byte) 6)));

        tmpMap.put(_Fields.CONSUME, new FieldMetaData("consume", (byte) 1, new FieldValueMetaData((byte) 8)));

        tmpMap.put(_Fields.RET_CODE, new FieldMetaData("retCode", (byte) 1, new FieldValueMetaData((byte) 6)));

        tmpMap.put(_Fields.NET_TYPE, new FieldMetaData("netType", (byte) 1, new FieldValueMetaData((byte) 3)));

        tmpMap.put(_Fields.REQUEST_NAME, new FieldMetaData("requestName", (byte) 2, new FieldValueMetaData((byte) 11)));

        tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", (byte) 2, new FieldValueMetaData((byte) 10)));

        tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", (byte) 2, new FieldValueMetaData((byte) 10)));

        // Wrapping keeps callers from changing the public metaDataMap after registration.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under NetRecord.class so that Thrift's metadata lookups by struct
        // class can find these field definitions.
        FieldMetaData.addStructMetaDataMap(NetRecord.class, metaDataMap);
    }
}
