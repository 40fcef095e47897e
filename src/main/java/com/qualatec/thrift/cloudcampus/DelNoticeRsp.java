/*
 * Thrift struct carrying one required 64-bit noticeId, field id 1. read and write pass the work to
 * one of two nested schemes, chosen by the protocol's scheme class. The standard scheme writes
 * tagged fields. On read it skips unknown or mistyped fields and rejects input that lacks
 * noticeId. The tuple scheme writes the bare value in a fixed layout. A one-byte bitfield records
 * whether noticeId has been assigned; setters, clear, the copy constructor and both readers keep
 * it in step with the value. Java serialization is routed through the compact protocol.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class DelNoticeRsp implements Serializable, Cloneable, Comparable<DelNoticeRsp>, TBase<DelNoticeRsp, DelNoticeRsp._Fields> {
    /**
     * Position of the noticeId flag in __isset_bitfield; the accessors below test and change bit 0
     * directly, so the two must agree.
     */
    private static final int __NOTICEID_ISSET_ID = 0;

    private static final TStruct STRUCT_DESC = new TStruct("DelNoticeRsp");
    private static final TField NOTICE_ID_FIELD_DESC = new TField("noticeId", TType.I64, (short)1);
    /**
     * Maps a scheme class (StandardScheme or TupleScheme) to the factory that read and write use;
     * filled once in the static initializer.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit 0 is set once noticeId has been assigned. A primitive long cannot hold null, so this
     * flag is what records absence.
     */
    private byte __isset_bitfield;
    public long noticeId;

    @Override
    public DelNoticeRsp._Fields fieldForId(int fieldId) {
        // Returns null for any id other than 1, so callers must handle unknown field ids
        // themselves.
        return _Fields.findById(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Looks up the scheme matching the protocol's scheme class and lets it fill this object;
        // for example, a TTupleProtocol selects the tuple scheme.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public DelNoticeRsp() {
        this.__isset_bitfield = 0;
    }

    /**
     * Marks noticeId as set even when the value is 0, so isSetNoticeId reports true for any value
     * passed here.
     */
    public DelNoticeRsp(long noticeId) {
        this();
        this.noticeId = noticeId;
        this.setNoticeIdIsSet(true);
    }

    public DelNoticeRsp(DelNoticeRsp other) {
        this.__isset_bitfield = 0;
        // Copies the flags along with the value so the copy reports the same isset state; the
        // field is primitive, so nothing is shared with other.
        this.__isset_bitfield = other.__isset_bitfield;
        this.noticeId = other.noticeId;
    }

    @Override
    public DelNoticeRsp deepCopy() {
        return new DelNoticeRsp(this);
    }

    @Override
    public void clear() {
        // Clears the flag and zeroes the value, returning the object to the state left by the
        // no-arg constructor.
        this.setNoticeIdIsSet(false);
        this.noticeId = 0L;
    }

    public long getNoticeId() {
        return this.noticeId;
    }

    public DelNoticeRsp setNoticeId(long noticeId) {
        this.noticeId = noticeId;
        this.setNoticeIdIsSet(true);
        return this;
    }

    public void unsetNoticeId() {
        // Only drops the flag; the stored value stays as it was and is still returned by
        // getNoticeId and written by both schemes.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetNoticeId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setNoticeIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case NOTICE_ID:
                // A null value unsets the field; any non-null value must be a Long or the cast
                // throws ClassCastException.
                if (value == null) {
                    this.unsetNoticeId();
                } else {
                    this.setNoticeId((Long)value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case NOTICE_ID:
                // Boxes the primitive into a Long; an unset field returns its stored value (0
                // after construction), not null.
                return this.getNoticeId();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case NOTICE_ID:
                    return this.isSetNoticeId();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public boolean equals(Object that) {
        return that != null && ( that instanceof DelNoticeRsp
                ?this.equals((DelNoticeRsp) that):false);
    }

    public boolean equals(DelNoticeRsp that) {
        // Compares only the value and ignores the isset flag, so an unset struct and one
        // explicitly set to 0 are equal.
        return that != null && this.noticeId == that.noticeId;
    }

    @Override
    public int hashCode() {
        // Hashes the list [true, noticeId]; the constant true treats noticeId as always present,
        // matching equals, which also ignores the flag.
        ArrayList list = new ArrayList();
        boolean present = true;
        list.add(Boolean.valueOf(present));
        if(present) {
            list.add(Long.valueOf(this.noticeId));
        }

        return list.hashCode();
    }

    @Override
    public int compareTo(DelNoticeRsp other) {
        // Objects of different runtime classes are ordered by class name; other must be non-null
        // because getClass is called on it.
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Unset sorts before set because Boolean false orders before true. Values are compared
            // only when both are set; for example, 5 against 9 gives a negative result.
            lastComparison = Boolean.valueOf(this.isSetNoticeId()).compareTo(Boolean.valueOf(other.isSetNoticeId()));
            if(lastComparison != 0) {
                return lastComparison;
            } else if(this.isSetNoticeId()) {
                lastComparison = TBaseHelper.compareTo(this.noticeId, other.noticeId);
                if(lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DelNoticeRsp(");
        sb.append("noticeId:");
        // Prints the value whether or not it is set.
        sb.append(this.noticeId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks; the required-field check happens only in the standard scheme's read.
     */
    public void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Writes with the compact protocol over the object stream; a TException is wrapped in
            // IOException, the only checked exception this hook may throw.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears the flags before reading, so only what the stream carries marks noticeId as
            // set.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        schemes.put(StandardScheme.class, new DelNoticeRsp.DelNoticeRspStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DelNoticeRsp.DelNoticeRspTupleSchemeFactory());
        // The metadata records noticeId as required (requirement 1) with value type 10, TType.I64,
        // and is registered with FieldMetaData under this class.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(DelNoticeRsp._Fields.NOTICE_ID, new FieldMetaData("noticeId", (byte)1, new FieldValueMetaData((byte)10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DelNoticeRsp.class, metaDataMap);
    }

    private static class DelNoticeRspTupleSchemeFactory implements SchemeFactory {
        private DelNoticeRspTupleSchemeFactory() {
        }

        public DelNoticeRsp.DelNoticeRspTupleScheme getScheme() {
            return new DelNoticeRsp.DelNoticeRspTupleScheme();
        }
    }

    private static class DelNoticeRspTupleScheme extends TupleScheme<DelNoticeRsp> {
        private DelNoticeRspTupleScheme() {
        }

        public void write(TProtocol prot, DelNoticeRsp struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Writes only the value, with no field header or presence bitmap, so the tuple reader
            // must follow exactly this layout.
            oprot.writeI64(struct.noticeId);
        }

        public void read(TProtocol prot, DelNoticeRsp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // The tuple form always carries noticeId, so the flag is set unconditionally.
            struct.noticeId = iprot.readI64();
            struct.setNoticeIdIsSet(true);
        }
    }

    private static class DelNoticeRspStandardSchemeFactory implements SchemeFactory {
        private DelNoticeRspStandardSchemeFactory() {
        }

        public DelNoticeRsp.DelNoticeRspStandardScheme getScheme() {
            return new DelNoticeRsp.DelNoticeRspStandardScheme();
        }
    }

    private static class DelNoticeRspStandardScheme extends StandardScheme<DelNoticeRsp> {
        private DelNoticeRspStandardScheme() {
        }

        public void read(TProtocol iprot, DelNoticeRsp struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is TType.STOP, the end of the struct's fields. Only then is the required
                // noticeId checked, so input that omits it fails with TProtocolException.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    if(!struct.isSetNoticeId()) {
                        throw new TProtocolException("Required field \'noticeId\' was not found in serialized data! Struct: " + this.toString());
                    }

                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        // Field 1 is accepted only with type 10 (I64). A mismatched type is
                        // skipped rather than rejected, leaving noticeId unset, so the check at
                        // STOP then fails.
                        if(schemeField.type == 10) {
                            struct.noticeId = iprot.readI64();
                            struct.setNoticeIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped, so extra fields in the input do not stop
                        // the read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, DelNoticeRsp struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(DelNoticeRsp.STRUCT_DESC);
            oprot.writeFieldBegin(DelNoticeRsp.NOTICE_ID_FIELD_DESC);
            // Written unconditionally, even when unset, so the output always contains field 1 and
            // reads back as set.
            oprot.writeI64(struct.noticeId);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static enum _Fields implements TFieldIdEnum {
        NOTICE_ID((short)1, "noticeId");


        private static final Map<String, _Fields> byName = new HashMap();
        private final short thriftFieldId;
        private final String fieldName;

        /**
         * Switches over numeric ids and returns null for unknown ids rather than throwing, unlike
         * getById.
         */
        public static _Fields findById(int fieldId) {
            _Fields result;
            switch(fieldId) {
                case 1:
                    result = NOTICE_ID;
                    break;
                default:
                    result = null;
            }

            return result;
        }

        public static _Fields getById(int fieldId) {
            DelNoticeRsp._Fields fields = findById(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftFieldId, String fieldName) {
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

        static {
            // Fills byName once, after all constants exist, so findByName("noticeId") returns
            // NOTICE_ID and any other name returns null.
            DelNoticeRsp._Fields[] allFields = (DelNoticeRsp._Fields[]) EnumSet.allOf(DelNoticeRsp._Fields.class).toArray(new DelNoticeRsp._Fields[0]);
            DelNoticeRsp._Fields[] fieldArray = allFields;
            int count = allFields.length;

            for(int i = 0; i < count; ++i) {
                DelNoticeRsp._Fields field = fieldArray[i];
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
