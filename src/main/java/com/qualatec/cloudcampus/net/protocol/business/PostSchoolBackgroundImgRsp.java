/*
 * A Thrift message struct that declares no fields, so every instance serializes to an empty struct
 * and all instances compare equal. read and write look up a scheme factory in the static schemes
 * map by the protocol's scheme class, then hand the object to either the standard or the tuple
 * scheme. The standard scheme skips every incoming field until the STOP marker, and on output it
 * writes only that marker. Java serialization goes through the same read and write methods using a
 * compact protocol over the object stream.
 */
package com.qualatec.cloudcampus.net.protocol.business;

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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 修改校园展示页背景图
 */
public class PostSchoolBackgroundImgRsp implements Serializable, Cloneable, Comparable<PostSchoolBackgroundImgRsp>, TBase<PostSchoolBackgroundImgRsp,PostSchoolBackgroundImgRsp.Field>{
    /**
     * Struct name passed to writeStructBegin by the standard scheme's write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PostSchoolBackgroundImgRsp");

    /**
     * read and write fetch their scheme here by the protocol's getScheme() class; only the
     * standard and tuple keys exist, so any other scheme class makes get return null and the
     * following getScheme() call throw NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new PostSchoolBackgroundImgRspStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PostSchoolBackgroundImgRspTupleSchemeFactory());
    }

    public PostSchoolBackgroundImgRsp() {
    }

    /**
     * There are no fields to copy, so the copy constructor, and deepCopy through it, produce a
     * fresh empty instance.
     */
    public PostSchoolBackgroundImgRsp(PostSchoolBackgroundImgRsp other) {
    }

    public PostSchoolBackgroundImgRsp deepCopy() {
        return new PostSchoolBackgroundImgRsp(this);
    }

    public void clear() {
    }

    /**
     * Field declares no constants, so null is the only value a caller can pass, and switching on a
     * null enum throws NullPointerException.
     */
    public void setFieldValue(Field field, Object value) {
        switch (field) {
        }
    }

    /**
     * With no cases, any call that gets past the switch ends in IllegalStateException; a null
     * field throws NullPointerException at the switch first.
     */
    public Object getFieldValue(Field field) {
        switch (field) {
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(Field field) {
        // Checked before the switch so that null is reported as IllegalArgumentException rather
        // than the NullPointerException an enum switch would raise.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof PostSchoolBackgroundImgRsp)
            return this.equals((PostSchoolBackgroundImgRsp)that);
        return false;
    }

    /**
     * There are no fields to compare, so any two non-null instances are equal.
     */
    public boolean equals(PostSchoolBackgroundImgRsp that) {
        if (that == null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // No field values are added, and an empty list's hashCode is 1, so every instance hashes
        // to 1, which matches equals treating all instances alike.
        List<Object> list = new ArrayList<Object>();

        return list.hashCode();
    }

    @Override
    public int compareTo(PostSchoolBackgroundImgRsp other) {
        // Objects of different runtime classes are ordered by class name; two of the same class
        // compare as 0, in line with equals. A null argument throws NullPointerException at
        // other.getClass().
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        return 0;
    }

    public Field fieldForId(int fieldId) {
        // Returns null for every id, because findByThriftId has no cases.
        return Field.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PostSchoolBackgroundImgRsp(");

        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct through the compact protocol on the object stream and
     * wraps TException in IOException to fit the writeObject signature; readObject must read back
     * with the same protocol.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class PostSchoolBackgroundImgRspStandardSchemeFactory implements SchemeFactory {
        public PostSchoolBackgroundImgRspStandardScheme getScheme() {
            return new PostSchoolBackgroundImgRspStandardScheme();
        }
    }

    private static class PostSchoolBackgroundImgRspStandardScheme extends StandardScheme<PostSchoolBackgroundImgRsp> {

        /**
         * Reads field headers until STOP; every id reaches the default case, where the value is
         * skipped by its wire type, so fields sent by a peer that defines more of them are
         * consumed without error.
         */
        public void read(TProtocol iprot, PostSchoolBackgroundImgRsp struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after the whole struct has been consumed; validate has no checks here.
            struct.validate();
        }

        public void write(TProtocol oprot, PostSchoolBackgroundImgRsp struct) throws TException {
            // Validation runs before anything is written, so a failure leaves no partial struct on
            // the stream.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // No fields to emit, so the stop marker follows the struct header directly.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class PostSchoolBackgroundImgRspTupleSchemeFactory implements SchemeFactory {
        public PostSchoolBackgroundImgRspTupleScheme getScheme() {
            return new PostSchoolBackgroundImgRspTupleScheme();
        }
    }

    /**
     * With no fields there is nothing to write or read; the cast only requires that the protocol
     * be a TTupleProtocol and throws ClassCastException otherwise.
     */
    private static class PostSchoolBackgroundImgRspTupleScheme extends TupleScheme<PostSchoolBackgroundImgRsp> {

        @Override
        public void write(TProtocol prot, PostSchoolBackgroundImgRsp struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
        }

        @Override
        public void read(TProtocol prot, PostSchoolBackgroundImgRsp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
        }
    }

    /**
     * Declares no constants, so every lookup below finds nothing.
     */
    public enum Field implements TFieldIdEnum {
        ;

        /**
         * Filled in the static block from all constants, which leaves it empty; findByName
         * therefore returns null for every name.
         */
        private static final Map<String, Field> byName = new HashMap<String, Field>();

        static {
            for (Field field : EnumSet.allOf(Field.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        public static Field findByThriftId(int fieldId) {
            switch(fieldId) {
            }
            return null;
        }


        /**
         * Turns the null from findByThriftId into IllegalArgumentException; for id 1 the message
         * reads "Field 1 doesn't exist!".
         */
        public static Field findByThriftIdOrThrow(int fieldId) {
            Field fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }


        public static Field findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        /**
         * Stores the wire id and name that the getters return; no constant calls it.
         */
        Field(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }
    public static final Map<Field, FieldMetaData> metaDataMap;
    static {
        // Stays empty because there are no fields. It is wrapped unmodifiable and registered with
        // FieldMetaData under this class, so metadata lookups by class return an empty map.
        Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PostSchoolBackgroundImgRsp.class, metaDataMap);
    }
}
