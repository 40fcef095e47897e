/*
 * Models a response struct that has no fields, so its wire form is only an empty struct. It still
 * plugs into the same scheme dispatch as other Thrift structs: the standard writer emits struct
 * begin, STOP and struct end, and the tuple scheme writes and reads nothing. The standard reader
 * skips every field it meets, so input with extra fields still parses. With no state, every
 * instance is equal, hashes alike and compares as 0 against its own class.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class RefuseAnswerRsp implements Serializable, Cloneable, Comparable<RefuseAnswerRsp>, TBase<RefuseAnswerRsp, RefuseAnswerRsp.Fields> {

    private static final TStruct STRUCT_DESC;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    public static final Map<Fields, FieldMetaData> metaDataMap;

    public RefuseAnswerRsp() {
    }

    /**
     * Nothing to copy, since the struct has no fields.
     */
    public RefuseAnswerRsp(RefuseAnswerRsp other) {
    }

    public RefuseAnswerRsp deepCopy() {
        return new RefuseAnswerRsp(this);
    }

    @Override
    public void clear() {
    }

    /**
     * Fields has no constants, so only null can be passed, and switching on null throws
     * NullPointerException.
     */
    public void setFieldValue(Fields field, Object value) {
        switch (field) {
        }
    }

    /**
     * A non-null field cannot exist, so every call ends in an exception.
     */
    public Object getFieldValue(Fields field) {
        switch (field) {
        }
        throw new IllegalStateException();
    }

    public boolean isSet(Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof RefuseAnswerRsp) {
            return this.equals((RefuseAnswerRsp)that);
        }
        return false;
    }

    /**
     * Any non-null instance is equal, because there is no state to compare.
     */
    public boolean equals(RefuseAnswerRsp that) {
        if (that == null) {
            return false;
        }
        return true;
    }

    /**
     * Hash of an empty list, which by the List.hashCode contract is always 1.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        return list.hashCode();
    }

    /**
     * Two instances of the same class always compare as 0; only a differing runtime class gives a
     * nonzero result, ordered by class name.
     */
    @Override
    public int compareTo(RefuseAnswerRsp other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        return 0;
    }

    public Fields fieldForId(int fieldId) {
        return Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RefuseAnswerRsp(");
        sb.append(")");
        return sb.toString();
    }

    /**
     * Nothing is required, so validation never fails.
     */
    public void validate() throws TException {
    }

    /**
     * Serializes through the compact protocol's standard scheme, which writes only an empty
     * struct.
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
     * Reads an empty struct, skipping any fields found in the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        STRUCT_DESC = new TStruct("RefuseAnswerRsp");
        schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        schemes.put(StandardScheme.class, new RefuseAnswerRspStandardSchemeFactory());
        schemes.put(TupleScheme.class, new RefuseAnswerRspTupleSchemeFactory());
        // Registers an empty metadata map, matching the enum with no constants.
        metaDataMap = Collections.unmodifiableMap(new EnumMap<Fields, FieldMetaData>(Fields.class));
        FieldMetaData.addStructMetaDataMap(RefuseAnswerRsp.class, metaDataMap);
    }

    private static class RefuseAnswerRspTupleSchemeFactory implements SchemeFactory {
        private RefuseAnswerRspTupleSchemeFactory() {
        }

        public RefuseAnswerRspTupleScheme getScheme() {
            return new RefuseAnswerRspTupleScheme();
        }
    }

    /**
     * Writes and reads zero bytes; the casts only require that a tuple protocol is in use.
     */
    private static class RefuseAnswerRspTupleScheme extends TupleScheme<RefuseAnswerRsp> {
        private RefuseAnswerRspTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, RefuseAnswerRsp struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
        }

        @Override
        public void read(TProtocol prot, RefuseAnswerRsp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
        }
    }

    private static class RefuseAnswerRspStandardSchemeFactory implements SchemeFactory {
        private RefuseAnswerRspStandardSchemeFactory() {
        }

        public RefuseAnswerRspStandardScheme getScheme() {
            return new RefuseAnswerRspStandardScheme();
        }
    }

    private static class RefuseAnswerRspStandardScheme extends StandardScheme<RefuseAnswerRsp> {
        private RefuseAnswerRspStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, RefuseAnswerRsp struct) throws TException {
            iprot.readStructBegin();
            TField schemeField;
            while ((schemeField = iprot.readFieldBegin()).type != 0) {
                short fieldId = schemeField.id;
                switch (schemeField.id) {
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, RefuseAnswerRsp struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(RefuseAnswerRsp.STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Has no constants: findByThriftId returns null for every id, findByThriftIdOrThrow always
     * throws, and byName stays empty, so findByName returns null.
     */
    public static enum Fields implements TFieldIdEnum
    {
        ;

        private static final Map<String, Fields> byName;
        private final short thriftFieldId;
        private final String fieldName;

        public static Fields findByThriftId(int fieldId) {
            switch (fieldId) {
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
            // The loop has no constants to visit, leaving the name map empty.
            byName = new HashMap<String, Fields>();
            for (Fields f : EnumSet.allOf(Fields.class)) {
                byName.put(f.getFieldName(), f);
            }
        }
    }
}
