/*
 * Holds a response carrying one optional list of HeadlineGroup entries and converts it to and from
 * Thrift protocols. Whether the list counts as set depends only on groupList being non-null, and
 * equality, hashing, ordering and both wire formats all test that. read and write look up a scheme
 * in the static schemes map by the protocol's scheme class: the standard scheme writes a tagged
 * field followed by a STOP marker, and the tuple scheme writes a one-bit presence set followed by
 * the bare elements. Java serialization goes through the same write and read using a compact
 * protocol.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * 获取头条新闻：返回头条列表
 * 
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class GetHeadlineNewsRsp implements TBase<GetHeadlineNewsRsp, GetHeadlineNewsRsp.Field>, Serializable, Cloneable, Comparable<GetHeadlineNewsRsp> {
    private static final TStruct STRUCT_DESC = new TStruct("GetHeadlineNewsRsp");
    // Field id 1 and type LIST are what readers match on, so the standard read below switches on
    // id 1 and type 15.
    private static final TField GROUP_LIST_FIELD_DESC = new TField("groupList", TType.LIST, (short)1);
    // Keys are the StandardScheme and TupleScheme classes registered in the static block, and read
    // and write pick the factory by iprot.getScheme() or oprot.getScheme().
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    private static final Field optionals[];
    // A null value means unset; the field is public, so code that assigns it directly changes the
    // set state without going through the setters.
    public List<HeadlineGroup> groupList; // optional

    public static enum Field implements TFieldIdEnum {
        GROUP_LIST((short)1, "groupList");

        /**
         * Filled by the enum's static block with one entry per constant, so "groupList" maps to
         * GROUP_LIST.
         */
        private static final Map<String, Field> fieldsByName = new HashMap<String, Field>();
        private final short thriftId;
        private final String fieldName;

        /**
         * Unknown ids give null rather than an exception, for example 2 returns null.
         */
        public static Field findByThriftId(int arg) {
            switch(arg) {
            case 1: // GROUP_LIST
                return GROUP_LIST;
            default:
                return null;
            }
        }

        public static Field findByThriftIdOrThrow(int arg) {
            Field result = findByThriftId(arg);
            if(result == null) {
                throw new IllegalArgumentException("Field " + arg + " doesn't exist!");
            } else {
                return result;
            }
        }

        public static Field findByName(String name) {
            return fieldsByName.get(name);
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

        static {
            // Runs once when the enum class loads, after every constant exists.
            for(Field fld : EnumSet.allOf(Field.class)) {
                fieldsByName.put(fld.getFieldName(), fld);
            }

        }
    }

    // Built in the outer static block and wrapped as unmodifiable, so callers cannot add or remove
    // entries.
    public static final Map<Field, FieldMetaData> metaDataMap;

    public GetHeadlineNewsRsp() {
    }

    // A null source list leaves this list null; otherwise a new ArrayList sized to the source
    // receives each element passed through HeadlineGroup's copying constructor, in the same order.
    public GetHeadlineNewsRsp(GetHeadlineNewsRsp other) {
        if(other.isSetGroupList()) {
            List<HeadlineGroup> __this__groupList = new ArrayList(other.groupList.size());

            for(HeadlineGroup other_element : other.groupList) {
                __this__groupList.add(new HeadlineGroup(other_element));
            }

            this.groupList = __this__groupList;
        }

    }

    public GetHeadlineNewsRsp deepCopy() {
        return new GetHeadlineNewsRsp(this);
    }

    public void clear() {
        this.groupList = null;
    }

    public int getGroupListSize() {
        return this.groupList == null?0:this.groupList.size();
    }

    // Returns null instead of an empty iterator when unset, so callers must check before looping.
    public Iterator<HeadlineGroup> getGroupListIterator() {
        return this.groupList == null?null:this.groupList.iterator();
    }

    // Creates the list on first use, so a single add makes isSetGroupList true.
    public void addToGroupList(HeadlineGroup elem) {
        if(this.groupList == null) {
            this.groupList = new ArrayList();
        }

        this.groupList.add(elem);
    }

    public List<HeadlineGroup> getGroupList() {
        return this.groupList;
    }

    // Keeps the caller's list reference as given and returns this so calls can be chained.
    public GetHeadlineNewsRsp setGroupList(List<HeadlineGroup> groupList) {
        this.groupList = groupList;
        return this;
    }

    public void unsetGroupList() {
        this.groupList = null;
    }

    /** Returns true if field groupList is set (has been assigned a value) and false otherwise */
    public boolean isSetGroupList() {
        return this.groupList != null;
    }

    // Passing true does nothing because presence comes only from a non-null list; the readers call
    // this after they have already assigned the list.
    public void setGroupListIsSet(boolean value) {
        if(!value) {
            this.groupList = null;
        }

    }

    // A null value unsets the field; any other value is cast to List without checking its
    // elements.
    public void setFieldValue(Field field, Object value) {
        switch(field) {
        case GROUP_LIST:
            if(value == null) {
                this.unsetGroupList();
            } else {
                this.setGroupList((List)value);
            }
            return;
        }
    }

    public Object getFieldValue(Field field) {
        switch(field) {
        case GROUP_LIST:
            return this.getGroupList();
        default:
            throw new IllegalStateException();
        }
    }

    // Throws IllegalArgumentException for a null field and IllegalStateException for any field
    // other than GROUP_LIST.
    public boolean isSet(Field field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
            case GROUP_LIST:
                return this.isSetGroupList();
            default:
                throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof GetHeadlineNewsRsp?this.equals((GetHeadlineNewsRsp)that):false);
    }

    // Two unset lists are equal, one set and one unset are not, and two set lists are compared
    // element by element through List.equals.
    public boolean equals(GetHeadlineNewsRsp that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_groupList = this.isSetGroupList();
            boolean that_present_groupList = that.isSetGroupList();
            return !this_present_groupList && !that_present_groupList || this_present_groupList && that_present_groupList && this.groupList.equals(that.groupList);
        }
    }

    // The presence flag is hashed first, so an unset list hashes [false] while an empty set list
    // hashes [true, []], and the two differ.
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_groupList = this.isSetGroupList();
        list.add(Boolean.valueOf(present_groupList));
        if(present_groupList) {
            list.add(this.groupList);
        }

        return list.hashCode();
    }

    // Objects of different classes are ordered by class name. Unset sorts before set because false
    // compares below true, and two set lists fall through to TBaseHelper.compareTo.
    public int compareTo(GetHeadlineNewsRsp other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetGroupList()).compareTo(Boolean.valueOf(other.isSetGroupList()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetGroupList()) {
                    lastComparison = TBaseHelper.compareTo(this.groupList, other.groupList);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            }
        }
    }

    public Field fieldForId(int fieldId) {
        return Field.findByThriftId(fieldId);
    }

    // Delegates to the scheme that matches the protocol, either field-tagged or tuple.
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    // An unset list prints as "GetHeadlineNewsRsp()"; a set one prints its elements through the
    // list's own toString.
    public String toString() {
        StringBuilder sb = new StringBuilder("GetHeadlineNewsRsp(");
        if(this.isSetGroupList()) {
            sb.append("groupList:");
            if(this.groupList == null) {
                sb.append("null");
            } else {
                sb.append(this.groupList);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    // No field is required, so nothing is checked, although standard read calls this at the end
    // and standard write calls it at the start.
    public void validate() throws TException {
    }

    // Java serialization stores the compact-protocol bytes and rethrows any TException wrapped in
    // an IOException.
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Registration must happen before any read or write, because those calls look the factory
        // up in this map.
        schemes.put(StandardScheme.class, new GetHeadlineNewsRsp.GetHeadlineNewsRspStandardSchemeFactory());
        schemes.put(TupleScheme.class, new GetHeadlineNewsRsp.GetHeadlineNewsRspTupleSchemeFactory());
        optionals = new Field[]{Field.GROUP_LIST};
        Map tmpMap = new EnumMap(Field.class);
        // 15 and 12 are TType.LIST and TType.STRUCT, describing a list whose elements are
        // HeadlineGroup structs.
        tmpMap.put(Field.GROUP_LIST, new FieldMetaData("groupList", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, HeadlineGroup.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the metadata under this class so FieldMetaData lookups by class can find it.
        FieldMetaData.addStructMetaDataMap(GetHeadlineNewsRsp.class, metaDataMap);
    }

    private static class GetHeadlineNewsRspTupleSchemeFactory implements SchemeFactory {
        private GetHeadlineNewsRspTupleSchemeFactory() {
        }

        /**
         * Returns a new scheme instance on every call; the schemes keep no state of their own.
         */
        public GetHeadlineNewsRsp.GetHeadlineNewsRspTupleScheme getScheme() {
            return new GetHeadlineNewsRsp.GetHeadlineNewsRspTupleScheme();
        }
    }

    private static class GetHeadlineNewsRspTupleScheme extends TupleScheme<GetHeadlineNewsRsp> {
        private GetHeadlineNewsRspTupleScheme() {
        }

        /**
         * Tuple form carries no field ids or element type, so the reader must read in exactly this
         * order: one presence bit, a count, then each element.
         */
        public void write(TProtocol prot, GetHeadlineNewsRsp struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetGroupList()) {
                optionals.set(0);
            }

            // Writes a one-bit set whose bit 0 stands for groupList.
            oprot.writeBitSet(optionals, 1);
            if(struct.isSetGroupList()) {
                oprot.writeI32(struct.groupList.size());

                for(HeadlineGroup _iter22 : struct.groupList) {
                    _iter22.write(oprot);
                }
            }

        }

        public void read(TProtocol prot, GetHeadlineNewsRsp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // When bit 0 is clear nothing else is read, and any groupList already on the struct is
            // kept.
            BitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                // The element type is fixed to struct here because tuple form never writes it, and
                // the count comes from the I32 written by write.
                TList _list23 = new TList((byte)12, iprot.readI32());
                struct.groupList = new ArrayList(_list23.size);

                for(int _i24 = 0; _i24 < _list23.size; ++_i24) {
                    HeadlineGroup _elem25 = new HeadlineGroup();
                    _elem25.read(iprot);
                    struct.groupList.add(_elem25);
                }

                struct.setGroupListIsSet(true);
            }

        }
    }

    private static class GetHeadlineNewsRspStandardSchemeFactory implements SchemeFactory {
        private GetHeadlineNewsRspStandardSchemeFactory() {
        }

        public GetHeadlineNewsRsp.GetHeadlineNewsRspStandardScheme getScheme() {
            return new GetHeadlineNewsRsp.GetHeadlineNewsRspStandardScheme();
        }
    }

    private static class GetHeadlineNewsRspStandardScheme extends StandardScheme<GetHeadlineNewsRsp> {
        private GetHeadlineNewsRspStandardScheme() {
        }

        /**
         * Reads field headers until a STOP, dispatching on id; fields may arrive in any order.
         */
        public void read(TProtocol iprot, GetHeadlineNewsRsp struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is TType.STOP, which ends the struct and triggers validate.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                case 1:
                    // A field 1 that arrives with a type other than LIST is skipped, and groupList
                    // keeps its previous value.
                    if(schemeField.type == 15) {
                        TList _list16 = iprot.readListBegin();
                        // Replaces any existing list instead of appending to it, sized from the
                        // count in the list header.
                        struct.groupList = new ArrayList(_list16.size);

                        for(int _i17 = 0; _i17 < _list16.size; ++_i17) {
                            HeadlineGroup _elem18 = new HeadlineGroup();
                            _elem18.read(iprot);
                            struct.groupList.add(_elem18);
                        }

                        iprot.readListEnd();
                        struct.setGroupListIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids are consumed and dropped, so a struct with extra fields
                    // can still be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, GetHeadlineNewsRsp struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(GetHeadlineNewsRsp.STRUCT_DESC);
            // An unset list is left off the wire entirely, so the reader leaves groupList null.
            if(struct.groupList != null && struct.isSetGroupList()) {
                oprot.writeFieldBegin(GetHeadlineNewsRsp.GROUP_LIST_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)12, struct.groupList.size()));

                for(HeadlineGroup _iter19 : struct.groupList) {
                    _iter19.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            // The STOP field is the end marker that the read loop above waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
