/*
 * Thrift struct with a required 64-bit noticeId (field 1) and an optional boolean isPre (field 2).
 * Bits 0 and 1 of a one-byte bitfield track which of the two has been assigned; setters, unset
 * methods, clear, the copy constructor and both readers keep those bits in step with the values.
 * read and write pass the work to a standard or tuple scheme, chosen by the protocol's scheme
 * class. The standard scheme tags each field and omits isPre when unset; the tuple scheme writes
 * noticeId, then a presence bitmap for isPre. equals, hashCode, compareTo and toString treat isPre
 * as absent when its bit is clear.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class DelSchoolNoticeReq implements Serializable, Cloneable, Comparable<DelSchoolNoticeReq>, TBase<DelSchoolNoticeReq, DelSchoolNoticeReq._Fields> {
    /**
     * Bit positions in __isset_bitfield: 0 for noticeId and 1 for isPre. These match the literals
     * the accessors pass to EncodingUtils.
     */
    private static final int __NOTICEID_ISSET_ID = 0;
    private static final int __ISPRE_ISSET_ID = 1;

    private static final TStruct STRUCT_DESC = new TStruct("DelSchoolNoticeReq");
    private static final TField NOTICE_ID_FIELD_DESC = new TField("noticeId", TType.I64, (short)1);
    private static final TField IS_PRE_FIELD_DESC = new TField("isPre", TType.BOOL, (short)2);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Set in the static initializer to hold IS_PRE, the only optional field.
     */
    private static final _Fields[] optionals;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for the two primitive fields, which cannot themselves be null; with all bits
     * clear, nothing has been assigned.
     */
    private byte __isset_bitfield;
    public long noticeId;
    public boolean isPre;

    @Override
    public DelSchoolNoticeReq._Fields fieldForId(int fieldId) {
        return _Fields.findById(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Looks up the scheme matching the protocol's scheme class (standard or tuple) and lets it
        // fill this object.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public DelSchoolNoticeReq() {
        this.__isset_bitfield = 0;
    }

    /**
     * Sets only the required noticeId. isPre stays false with its bit clear, so both schemes leave
     * it out when writing.
     */
    public DelSchoolNoticeReq(long noticeId) {
        this();
        this.noticeId = noticeId;
        this.setNoticeIdIsSet(true);
    }

    public DelSchoolNoticeReq(DelSchoolNoticeReq other) {
        this.__isset_bitfield = 0;
        // Copies both flags at once, so the copy reports the same set or unset state for each
        // field as other.
        this.__isset_bitfield = other.__isset_bitfield;
        this.noticeId = other.noticeId;
        this.isPre = other.isPre;
    }

    @Override
    public DelSchoolNoticeReq deepCopy() {
        return new DelSchoolNoticeReq(this);
    }

    @Override
    public void clear() {
        // Resets both values and both flags, matching a freshly constructed struct.
        this.setNoticeIdIsSet(false);
        this.noticeId = 0L;
        this.setIsPreIsSet(false);
        this.isPre = false;
    }

    public long getNoticeId() {
        return this.noticeId;
    }

    public DelSchoolNoticeReq setNoticeId(long noticeId) {
        this.noticeId = noticeId;
        this.setNoticeIdIsSet(true);
        return this;
    }

    public void unsetNoticeId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetNoticeId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setNoticeIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public boolean isIsPre() {
        return this.isPre;
    }

    public DelSchoolNoticeReq setIsPre(boolean isPre) {
        this.isPre = isPre;
        this.setIsPreIsSet(true);
        return this;
    }

    /**
     * Clears only bit 1. isPre keeps its value but is no longer written, printed, hashed or
     * compared.
     */
    public void unsetIsPre() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetIsPre() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setIsPreIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        // There is no default branch because both constants are handled; a null field makes the
        // enum switch throw NullPointerException.
        switch(field) {
            case NOTICE_ID:
                if(value == null) {
                    this.unsetNoticeId();
                } else {
                    // A non-null value must be a Long here and a Boolean for IS_PRE, or the cast
                    // throws ClassCastException.
                    this.setNoticeId((Long)value);
                }
                break;
            case IS_PRE:
                if(value == null) {
                    this.unsetIsPre();
                } else {
                    this.setIsPre((Boolean)value);
                }
        }

    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case NOTICE_ID:
                return Long.valueOf(this.getNoticeId());
            case IS_PRE:
                // Returns the stored value even when isPre is unset, so false here does not show
                // whether the field was assigned.
                return Boolean.valueOf(this.isIsPre());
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
                case IS_PRE:
                    return this.isSetIsPre();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public boolean equals(Object that) {
        return that != null && ( that instanceof DelSchoolNoticeReq
                ?this.equals((DelSchoolNoticeReq) that):false);
    }

    /**
     * noticeId is treated as always present and its values are compared directly. isPre counts
     * only when set: set on one side only means unequal, and unset on both sides means it is
     * ignored. For example, (7, unset) equals (7, unset) but not (7, false).
     */
    public boolean equals(DelSchoolNoticeReq that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_noticeId = true;
            boolean that_present_noticeId = true;
            if(this_present_noticeId || that_present_noticeId) {
                if(!this_present_noticeId || !that_present_noticeId) {
                    return false;
                }

                if(this.noticeId != that.noticeId) {
                    return false;
                }
            }

            boolean this_present_isPre = this.isSetIsPre();
            boolean that_present_isPre = that.isSetIsPre();
            if(this_present_isPre || that_present_isPre) {
                if(!this_present_isPre || !that_present_isPre) {
                    return false;
                }

                if(this.isPre != that.isPre) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Builds [true, noticeId, presentIsPre], adding isPre only when set, and hashes that list.
        // For example, noticeId 7 with isPre true gives [true, 7, true, true]. This mirrors
        // equals, so equal structs share a hash.
        ArrayList list = new ArrayList();
        boolean present_noticeId = true;
        list.add(Boolean.valueOf(present_noticeId));
        if(present_noticeId) {
            list.add(Long.valueOf(this.noticeId));
        }

        boolean present_isPre = this.isSetIsPre();
        list.add(Boolean.valueOf(present_isPre));
        if(present_isPre) {
            list.add(Boolean.valueOf(this.isPre));
        }

        return list.hashCode();
    }

    @Override
    public int compareTo(DelSchoolNoticeReq other) {
        // Objects of different runtime classes are ordered by class name; other must be non-null
        // because getClass is called on it.
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // noticeId is ordered first: unset before set, then by numeric value once both are
            // set.
            lastComparison = Boolean.valueOf(this.isSetNoticeId()).compareTo(Boolean.valueOf(other.isSetNoticeId()));
            if(lastComparison != 0) {
                return lastComparison;
            } else if(this.isSetNoticeId()) {
                lastComparison = TBaseHelper.compareTo(this.noticeId, other.noticeId);
                if(lastComparison != 0) {
                    return lastComparison;
                }
            }

            // isPre is then ordered the same way: unset before set, then false before true. For
            // example, (7, unset) < (7, false) < (7, true).
            lastComparison = Boolean.valueOf(this.isSetIsPre()).compareTo(Boolean.valueOf(other.isSetIsPre()));
            if(lastComparison != 0) {
                return lastComparison;
            } else if(this.isSetIsPre()) {
                lastComparison = TBaseHelper.compareTo(this.isPre, other.isPre);
                if(lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DelSchoolNoticeReq(");
        sb.append("noticeId:");
        sb.append(this.noticeId);
        // isPre appears in the text only when its bit is set, while noticeId is always printed.
        if(this.isSetIsPre()) {
            sb.append(", ");
            sb.append("isPre:");
            sb.append(this.isPre);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks; the required noticeId is enforced only by the standard scheme's read.
     */
    public void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Writes with the compact protocol over the object stream and wraps any TException in
            // IOException.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears both flags first, so only fields present in the stream end up marked as set.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        schemes.put(StandardScheme.class, new DelSchoolNoticeReq.DelSchoolNoticeReqStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DelSchoolNoticeReq.DelSchoolNoticeReqTupleSchemeFactory());
        optionals = new _Fields[] { _Fields.IS_PRE};
        Map tmpMap = new EnumMap(_Fields.class);
        // noticeId is recorded as required (1) with type 10, I64; isPre is recorded as optional
        // (2) with type 2, BOOL.
        tmpMap.put(DelSchoolNoticeReq._Fields.NOTICE_ID, new FieldMetaData("noticeId", (byte)1, new FieldValueMetaData((byte)10)));
        tmpMap.put(DelSchoolNoticeReq._Fields.IS_PRE, new FieldMetaData("isPre", (byte)2, new FieldValueMetaData((byte)2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DelSchoolNoticeReq.class, metaDataMap);
    }

    private static class DelSchoolNoticeReqTupleSchemeFactory implements SchemeFactory {
        private DelSchoolNoticeReqTupleSchemeFactory() {
        }

        public DelSchoolNoticeReq.DelSchoolNoticeReqTupleScheme getScheme() {
            return new DelSchoolNoticeReq.DelSchoolNoticeReqTupleScheme();
        }
    }

    private static class DelSchoolNoticeReqTupleScheme extends TupleScheme<DelSchoolNoticeReq> {
        private DelSchoolNoticeReqTupleScheme() {
        }

        public void write(TProtocol prot, DelSchoolNoticeReq struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // noticeId goes first with no presence bit, since the tuple form always carries it.
            oprot.writeI64(struct.noticeId);
            // A one-bit bitmap whose bit 0 says whether isPre follows. With isPre set to true, the
            // output is noticeId, bitmap {0}, then true; with isPre unset, it is noticeId and an
            // empty bitmap only.
            BitSet optionals = new BitSet();
            if(struct.isSetIsPre()) {
                optionals.set(0);
            }

            oprot.writeBitSet(optionals, 1);
            if(struct.isSetIsPre()) {
                oprot.writeBool(struct.isPre);
            }

        }

        public void read(TProtocol prot, DelSchoolNoticeReq struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Reads in the exact order the tuple writer produced; noticeId is marked set
            // unconditionally.
            struct.noticeId = iprot.readI64();
            struct.setNoticeIdIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            // isPre is read only when bit 0 arrived set; otherwise its value and flag are not
            // touched.
            if(incoming.get(0)) {
                struct.isPre = iprot.readBool();
                struct.setIsPreIsSet(true);
            }

        }
    }

    private static class DelSchoolNoticeReqStandardSchemeFactory implements SchemeFactory {
        private DelSchoolNoticeReqStandardSchemeFactory() {
        }

        public DelSchoolNoticeReq.DelSchoolNoticeReqStandardScheme getScheme() {
            return new DelSchoolNoticeReq.DelSchoolNoticeReqStandardScheme();
        }
    }

    private static class DelSchoolNoticeReqStandardScheme extends StandardScheme<DelSchoolNoticeReq> {
        private DelSchoolNoticeReqStandardScheme() {
        }

        public void read(TProtocol iprot, DelSchoolNoticeReq struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is TType.STOP. Only noticeId is checked at that point, so input lacking
                // isPre still reads, with isPre unset.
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
                        // Field 1 is accepted only as I64 (10) and field 2 only as BOOL (2). A
                        // field with the wrong type is skipped and stays unset; for noticeId, that
                        // then fails the required check at STOP.
                        if(schemeField.type == 10) {
                            struct.noticeId = iprot.readI64();
                            struct.setNoticeIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == 2) {
                            struct.isPre = iprot.readBool();
                            struct.setIsPreIsSet(true);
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

        public void write(TProtocol oprot, DelSchoolNoticeReq struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(DelSchoolNoticeReq.STRUCT_DESC);
            oprot.writeFieldBegin(DelSchoolNoticeReq.NOTICE_ID_FIELD_DESC);
            // noticeId is written even when its bit is clear, so the output always holds field 1.
            oprot.writeI64(struct.noticeId);
            oprot.writeFieldEnd();
            // isPre is written only when its bit is set, so an unset isPre is absent from the
            // output and reads back unset.
            if(struct.isSetIsPre()) {
                oprot.writeFieldBegin(DelSchoolNoticeReq.IS_PRE_FIELD_DESC);
                oprot.writeBool(struct.isPre);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static enum _Fields implements TFieldIdEnum {
        NOTICE_ID((short)1, "noticeId"),
        IS_PRE((short)2, "isPre");


        private static final Map<String, _Fields> byName = new HashMap();
        private final short thriftFieldId;
        private final String fieldName;

        /**
         * Switches over numeric ids and returns null for unknown ids; getById is the throwing
         * variant.
         */
        public static _Fields findById(int fieldId) {
            _Fields result;
            switch(fieldId) {
                case 1:
                    result = NOTICE_ID;
                    break;
                case 2:
                    result = IS_PRE;
                    break;
                default:
                    result = null;
            }

            return result;
        }

        /**
         * Turns the null from findById into an IllegalArgumentException naming the id, e.g. "Field
         * 3 doesn't exist!".
         */
        public static _Fields getById(int fieldId) {
            DelSchoolNoticeReq._Fields fields = findById(fieldId);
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
            // Fills byName once, after all constants exist, so "noticeId" and "isPre" resolve to
            // their constants and any other name gives null.
            DelSchoolNoticeReq._Fields[] allFields = (DelSchoolNoticeReq._Fields[]) EnumSet.allOf(DelSchoolNoticeReq._Fields.class).toArray(new DelSchoolNoticeReq._Fields[0]);
            DelSchoolNoticeReq._Fields[] fieldArray = allFields;
            int count = allFields.length;

            for(int i = 0; i < count; ++i) {
                DelSchoolNoticeReq._Fields field = fieldArray[i];
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
