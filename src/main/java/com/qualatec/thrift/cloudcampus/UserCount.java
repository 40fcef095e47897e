/*
 * Holds one message made of a required message type, a required nested Count and an optional push
 * key, and moves it to and from Apache Thrift protocols. Whether a field is present is tracked
 * only by whether it is null, so the setters, equality, hashing, ordering and both wire formats
 * all read presence the same way. The read and write methods look up a scheme factory by the
 * protocol's scheme class: the standard scheme writes tagged fields and validates them, and the
 * tuple scheme writes a fixed layout with a one-bit mask for the optional field. Java
 * serialization goes through the same path by wrapping the object streams in a compact protocol.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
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

public class UserCount implements Serializable, Cloneable, Comparable<UserCount>, TBase<UserCount, UserCount.Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("UserCount");

    /**
     * Field ids 1 to 3 must match the Fields enum and the case labels in readStandardFields; the
     * type codes are Thrift's I32 (8), STRUCT (12) and STRING (11).
     */
    private static final TField MSG_TYPE_FIELD_DESC = new TField("msgType", (byte)8, (short)1);
    private static final TField MSG_FIELD_DESC = new TField("msg", (byte)12, (short)2);
    private static final TField PUSH_KEY_FIELD_DESC = new TField("pushKey", (byte)11, (short)3);

    /**
     * Keyed by scheme class and filled in the static block; read and write pick an entry using the
     * protocol's getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public MessageType msgType;
    public Count msg;
    public String pushKey;
    /**
     * Lists the one field that is not required.
     */
    private static final Fields[] optionals = new Fields[]{Fields.PUSH_KEY};
    /**
     * Unmodifiable map from each field to its name, requirement and type, also registered globally
     * in the static block.
     */
    public static final Map<Fields, FieldMetaData> metaDataMap;

    public UserCount() {
    }

    /**
     * Sets only the two required fields; pushKey stays null and so counts as unset.
     */
    public UserCount(MessageType msgType, Count msg) {
        this();
        this.msgType = msgType;
        this.msg = msg;
    }

    /**
     * msg gets a new Count built from the other's Count, while the msgType and pushKey references
     * are shared as they are; fields unset in other stay null here.
     */
    public UserCount(UserCount other) {
        if(other.isSetMsgType()) {
            this.msgType = other.msgType;
        }

        if(other.isSetMsg()) {
            this.msg = new Count(other.msg);
        }

        if(other.isSetPushKey()) {
            this.pushKey = other.pushKey;
        }

    }

    public UserCount deepCopy() {
        return new UserCount(this);
    }

    /**
     * Because presence is nullness, this leaves every field unset, and validate will then reject
     * the object until msgType and msg are set again.
     */
    public void clear() {
        this.msgType = null;
        this.msg = null;
        this.pushKey = null;
    }

    public MessageType getMsgType() {
        return this.msgType;
    }

    public UserCount setMsgType(MessageType msgType) {
        this.msgType = msgType;
        return this;
    }

    public void unsetMsgType() {
        this.msgType = null;
    }

    /**
     * There is no separate is-set flag, so setting the field to null and unsetting it are the same
     * thing.
     */
    public boolean isSetMsgType() {
        return this.msgType != null;
    }

    /**
     * Passing true does nothing; the readers call it with true only after they have assigned a
     * non-null value.
     */
    public void setMsgTypeIsSet(boolean value) {
        if(!value) {
            this.msgType = null;
        }

    }

    public Count getMsg() {
        return this.msg;
    }

    public UserCount setMsg(Count msg) {
        this.msg = msg;
        return this;
    }

    public void unsetMsg() {
        this.msg = null;
    }

    public boolean isSetMsg() {
        return this.msg != null;
    }

    public void setMsgIsSet(boolean value) {
        if(!value) {
            this.msg = null;
        }

    }

    public String getPushKey() {
        return this.pushKey;
    }

    public UserCount setPushKey(String pushKey) {
        this.pushKey = pushKey;
        return this;
    }

    public void unsetPushKey() {
        this.pushKey = null;
    }

    public boolean isSetPushKey() {
        return this.pushKey != null;
    }

    public void setPushKeyIsSet(boolean value) {
        if(!value) {
            this.pushKey = null;
        }

    }

    /**
     * A null value unsets the field; a value of the wrong type throws ClassCastException at the
     * cast, and a null field throws NullPointerException from the switch.
     */
    public void setFieldValue(Fields field, Object value) {
        switch(field) {
            case MSG_TYPE:
                if(value == null) {
                    this.unsetMsgType();
                } else {
                    this.setMsgType((MessageType)value);
                }
                break;
            case MSG:
                if(value == null) {
                    this.unsetMsg();
                } else {
                    this.setMsg((Count)value);
                }
                break;
            case PUSH_KEY:
                if(value == null) {
                    this.unsetPushKey();
                } else {
                    this.setPushKey((String)value);
                }
        }

    }

    /**
     * Returns null for an unset field rather than throwing.
     */
    public Object getFieldValue(Fields field) {
        switch(field) {
            case MSG_TYPE:
                return this.getMsgType();
            case MSG:
                return this.getMsg();
            case PUSH_KEY:
                return this.getPushKey();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected up front with IllegalArgumentException.
     */
    public boolean isSet(Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case MSG_TYPE:
                    return this.isSetMsgType();
                case MSG:
                    return this.isSetMsg();
                case PUSH_KEY:
                    return this.isSetPushKey();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof UserCount?this.equals((UserCount)that):false);
    }

    /**
     * Each field matches when both sides have it unset, or both have it set with equal values; one
     * set and one unset makes the objects unequal.
     */
    public boolean equals(UserCount that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_msgType = this.isSetMsgType();
            boolean that_present_msgType = that.isSetMsgType();
            if(this_present_msgType || that_present_msgType) {
                if(!this_present_msgType || !that_present_msgType) {
                    return false;
                }

                if(!this.msgType.equals(that.msgType)) {
                    return false;
                }
            }

            boolean this_present_msg = this.isSetMsg();
            boolean that_present_msg = that.isSetMsg();
            if(this_present_msg || that_present_msg) {
                if(!this_present_msg || !that_present_msg) {
                    return false;
                }

                if(!this.msg.equals(that.msg)) {
                    return false;
                }
            }

            boolean this_present_pushKey = this.isSetPushKey();
            boolean that_present_pushKey = that.isSetPushKey();
            if(this_present_pushKey || that_present_pushKey) {
                if(!this_present_pushKey || !that_present_pushKey) {
                    return false;
                }

                if(!this.pushKey.equals(that.pushKey)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * A presence flag goes in before each value, so unset and set fields hash differently; for
     * example, with only msgType and msg set, the list is [true, msgType's int value, true, msg,
     * false].
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_msgType = this.isSetMsgType();
        list.add(Boolean.valueOf(present_msgType));
        if(present_msgType) {
            list.add(Integer.valueOf(this.msgType.getValue()));
        }

        boolean present_msg = this.isSetMsg();
        list.add(Boolean.valueOf(present_msg));
        if(present_msg) {
            list.add(this.msg);
        }

        boolean present_pushKey = this.isSetPushKey();
        list.add(Boolean.valueOf(present_pushKey));
        if(present_pushKey) {
            list.add(this.pushKey);
        }

        return list.hashCode();
    }

    /**
     * Fields are compared in id order; at each field presence is compared first, and false sorts
     * before true, so an object without pushKey sorts before an otherwise equal one that has it
     * (false.compareTo(true) gives -1).
     */
    public int compareTo(UserCount other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetMsgType()).compareTo(Boolean.valueOf(other.isSetMsgType()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetMsgType()) {
                    lastComparison = TBaseHelper.compareTo((Comparable)this.msgType, (Comparable)other.msgType);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetMsg()).compareTo(Boolean.valueOf(other.isSetMsg()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetMsg()) {
                        lastComparison = TBaseHelper.compareTo((Comparable)this.msg, (Comparable)other.msg);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetPushKey()).compareTo(Boolean.valueOf(other.isSetPushKey()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetPushKey()) {
                            lastComparison = TBaseHelper.compareTo(this.pushKey, other.pushKey);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Returns null for an id this struct does not define.
     */
    public Fields fieldForId(int fieldId) {
        return Fields.findByThriftId(fieldId);
    }

    /**
     * A fresh scheme instance is made for each call; the standard and tuple factories are the only
     * ones registered.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * msgType and msg are always printed, as "null" when absent, while pushKey appears only when
     * set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("UserCount(");
        sb.append("msgType:");
        if(this.msgType == null) {
            sb.append("null");
        } else {
            sb.append(this.msgType);
        }

        sb.append(", ");
        sb.append("msg:");
        if(this.msg == null) {
            sb.append("null");
        } else {
            sb.append(this.msg);
        }

        if(this.isSetPushKey()) {
            sb.append(", ");
            sb.append("pushKey:");
            if(this.pushKey == null) {
                sb.append("null");
            } else {
                sb.append(this.pushKey);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks msgType before msg, so when both are missing only the msgType error is thrown; after
     * that it validates the nested Count, and it never checks pushKey.
     */
    public void validate() throws TException {
        if(this.msgType == null) {
            throw new TProtocolException("Required field \'msgType\' was not present! Struct: " + this.toString());
        } else if(this.msg == null) {
            throw new TProtocolException("Required field \'msg\' was not present! Struct: " + this.toString());
        } else {
            if(this.msg != null) {
                this.msg.validate();
            }

        }
    }

    /**
     * Java serialization stores the compact Thrift encoding instead of the default field layout;
     * Thrift errors are wrapped in IOException as this method's signature requires.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * The compact protocol reports the standard scheme, so this read also runs validate and fails
     * with an IOException if a required field is missing from the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Registers both factories before any read or write can look them up.
        schemes.put(StandardScheme.class, new UserCount.UserCountStandardSchemeFactory());
        schemes.put(TupleScheme.class, new UserCount.UserCountTupleSchemeFactory());
        Map tmpMap = new EnumMap(Fields.class);
        // Requirement 1 marks msgType and msg as required and 2 marks pushKey as optional; 16 is
        // Thrift's ENUM type code.
        tmpMap.put(Fields.MSG_TYPE, new FieldMetaData("msgType", (byte)1, new EnumMetaData((byte)16, MessageType.class)));
        tmpMap.put(Fields.MSG, new FieldMetaData("msg", (byte)1, new StructMetaData((byte)12, Count.class)));
        tmpMap.put(Fields.PUSH_KEY, new FieldMetaData("pushKey", (byte)2, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Makes this map available to Thrift's FieldMetaData lookup by class.
        FieldMetaData.addStructMetaDataMap(UserCount.class, metaDataMap);
    }

    /**
     * Ties each field to its wire id and name, giving lookup in both directions.
     */
    public static enum Fields implements TFieldIdEnum {
        MSG_TYPE((short)1, "msgType"),
        MSG((short)2, "msg"),
        PUSH_KEY((short)3, "pushKey");

        /**
         * Filled by the enum's static block, which runs after all constants exist.
         */
        private static final Map<String, Fields> byName = new HashMap();
        private final short thriftFieldId;
        private final String fieldName;

        /**
         * Returns null for an unknown id; fieldForId passes that null straight on.
         */
        public static Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return MSG_TYPE;
                case 2:
                    return MSG;
                case 3:
                    return PUSH_KEY;
                default:
                    return null;
            }
        }

        /**
         * For callers that treat an unknown id as an error, for example id 4 gives "Field 4
         * doesn't exist!".
         */
        public static Fields findByThriftIdOrThrow(int fieldId) {
            Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive match on the wire name, such as "pushKey"; any other string gives
         * null.
         */
        public static Fields findByName(String name) {
            return (Fields)byName.get(name);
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
            for(Fields field : EnumSet.allOf(Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Writes no field headers or ids, so reader and writer must use the same layout in the same
     * order: required fields first, then a presence mask, then any optional values.
     */
    private static class UserCountTupleScheme extends TupleScheme {
        private UserCountTupleScheme() {
        }

        public void read(TProtocol prot, TBase struct) throws TException {
            this.readTupleFields(prot, (UserCount)struct);
        }

        public void write(TProtocol prot, TBase struct) throws TException {
            this.writeTupleFields(prot, (UserCount)struct);
        }

        /**
         * For example, with pushKey set, the output is the msgType int, the Count, a mask with bit
         * 0 set, then the pushKey string; without it the mask is empty and nothing follows.
         */
        public void writeTupleFields(TProtocol prot, UserCount struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Required fields are written without a presence check, so msgType and msg must both
            // be set before writing.
            oprot.writeI32(struct.msgType.getValue());
            struct.msg.write(oprot);
            BitSet optionals = new BitSet();
            if(struct.isSetPushKey()) {
                optionals.set(0);
            }

            // Width 1 covers the single optional field and must equal the width passed to
            // readBitSet on the read side.
            oprot.writeBitSet(optionals, 1);
            if(struct.isSetPushKey()) {
                oprot.writeString(struct.pushKey);
            }

        }

        /**
         * Reads in exactly the order writeTupleFields writes; unlike the standard scheme, it does
         * not call validate.
         */
        public void readTupleFields(TProtocol prot, UserCount struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            struct.msgType = MessageType.findByValue(iprot.readI32());
            struct.setMsgTypeIsSet(true);
            // A new Count is created before reading, so no earlier msg value is reused.
            struct.msg = new Count();
            struct.msg.read(iprot);
            struct.setMsgIsSet(true);
            // Bit 0 matches the bit set for pushKey when writing; if it is clear, pushKey keeps
            // whatever value it already had.
            BitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                struct.pushKey = iprot.readString();
                struct.setPushKeyIsSet(true);
            }

        }
    }

    private static class UserCountTupleSchemeFactory implements SchemeFactory {
        private UserCountTupleSchemeFactory() {
        }

        public UserCount.UserCountTupleScheme getScheme() {
            return new UserCount.UserCountTupleScheme();
        }
    }

    /**
     * Each field is written with its id and type, which lets a reader skip ids or types it does
     * not expect.
     */
    private static class UserCountStandardScheme extends StandardScheme {
        private UserCountStandardScheme() {
        }

        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStandardFields(iprot, (UserCount)struct);
        }

        public void write(TProtocol oprot, TBase struct) throws TException {
            this.writeStandardFields(oprot, (UserCount)struct);
        }

        public void readStandardFields(TProtocol iprot, UserCount struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker; validate runs only after the whole struct is
                // consumed, so missing required fields are reported after reading instead of
                // midway.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // An id that is known but arrives with an unexpected type is skipped like an
                // unknown id, leaving that field as it was.
                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 8) {
                            struct.msgType = MessageType.findByValue(iprot.readI32());
                            struct.setMsgTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == 12) {
                            struct.msg = new Count();
                            struct.msg.read(iprot);
                            struct.setMsgIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == 11) {
                            struct.pushKey = iprot.readString();
                            struct.setPushKeyIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes each field, including skipped ones, before the next header is read.
                iprot.readFieldEnd();
            }
        }

        public void writeStandardFields(TProtocol oprot, UserCount struct) throws TException {
            // Validation runs before anything is written, so an object missing msgType or msg
            // fails without sending a partial struct.
            struct.validate();
            oprot.writeStructBegin(UserCount.STRUCT_DESC);
            if(struct.msgType != null) {
                oprot.writeFieldBegin(UserCount.MSG_TYPE_FIELD_DESC);
                oprot.writeI32(struct.msgType.getValue());
                oprot.writeFieldEnd();
            }

            if(struct.msg != null) {
                oprot.writeFieldBegin(UserCount.MSG_FIELD_DESC);
                struct.msg.write(oprot);
                oprot.writeFieldEnd();
            }

            // pushKey is left off the wire when unset, and the reader then leaves it null.
            if(struct.pushKey != null && struct.isSetPushKey()) {
                oprot.writeFieldBegin(UserCount.PUSH_KEY_FIELD_DESC);
                oprot.writeString(struct.pushKey);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the reader's loop in readStandardFields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class UserCountStandardSchemeFactory implements SchemeFactory {
        private UserCountStandardSchemeFactory() {
        }

        /**
         * Returns a new, stateless scheme on each call; read and write use it once and drop it.
         */
        public UserCount.UserCountStandardScheme getScheme() {
            return new UserCount.UserCountStandardScheme();
        }
    }
}
