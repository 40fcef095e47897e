/*
 * Holds an address book as one required list of Group structs and converts it to and from Thrift
 * protocols. read and write pick a scheme object by the protocol's scheme class. The standard
 * scheme writes a tagged field with a list header and a stop marker, and validates before writing
 * and after reading. The tuple scheme writes only a count followed by each group. Java
 * serialization goes through the same read and write path using the compact protocol, and whether
 * groupList is set is simply whether it is non-null, which drives equality, hashing, ordering and
 * validation alike.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

public class AddressBook implements Serializable, Cloneable, Comparable<AddressBook>, TBase<AddressBook,AddressBook.AddressBookField> {
    //定义一个结构体，首先要定义一个 TStruct :
    private static final TStruct STRUCT_DESC = new TStruct("AddressBook");

    /**
     * 再依次定义其字段
     */

    // groupList 字段
    private static final TField GROUP_LIST_FIELD_DESC = new TField("groupList", TType.LIST, (short)1);

    /**
     *   方案Scheme（读写操作）
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // The keys must be the classes that TProtocol.getScheme() returns, because read and write
        // index this map with that value.
        schemes.put(StandardScheme.class, new AddressBookStandardSchemeFactory());
        schemes.put(TupleScheme.class, new AddressBookTupleSchemeFactory());
    }

    /**
     * 每一个数据字段的元数据，以字段枚举为键。
     * groupList 为必备字段（required）：序列化时一定会传输，如果没有赋值就会抛出异常。
     */
    public static final Map<AddressBookField, FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps entries in enum order, and the unmodifiable wrapper lets callers read
        // the metadata but not change it.
        Map<AddressBookField, FieldMetaData> tmpMap = new EnumMap<AddressBookField, FieldMetaData>(AddressBookField.class);
        tmpMap.put(AddressBookField.GROUP_LIST, new FieldMetaData("groupList", TFieldRequirementType.REQUIRED,
                new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRUCT, "Group"))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AddressBook.class, metaDataMap); //把有关 meta 信息添加到 FieldMetaData 类的 structMap 成员变量中
    }

    /**
     * Public and read directly by the schemes, equals, hashCode and toString; null is the only
     * marker of "unset", so there is no separate flag to keep in step.
     */
    public List<Group> groupList; //此结构体的 groupList 字段

    public AddressBook() {}

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through in
     * this book.
     */
    public AddressBook(List<Group> groupList) {
        this();
        this.groupList = groupList;
    }

    /**
     * Copies <i>other</i>; the list is new, and so are the groups in it.
     */
    public AddressBook(AddressBook other) {
        // An unset source leaves groupList null here too, so the copy is unset as well.
        if (other.isSetGroupList()) {
            List<Group> groupListCopy = new ArrayList<Group>(other.groupList.size());
            for (Group other_element : other.groupList) {
                // Each element goes through Group's copy constructor, so the copy holds new Group
                // objects rather than sharing those of other.
                groupListCopy.add(new Group(other_element));
            }
            this.groupList = groupListCopy;
        }
    }

    /**
     * This is only as deep as the constructor makes it: the list is new, and each Group element
     * is copied as well.
     */
    public AddressBook deepCopy() {
        return new AddressBook(this);
    }

    public void clear() {
        // Same effect as unsetGroupList, since the single field is the whole state.
        this.groupList = null;
    }

    public int getGroupListSize() {
        // An unset list reports size 0, the same as an empty one, so only isSetGroupList tells
        // them apart.
        return (this.groupList == null) ? 0 : this.groupList.size();
    }

    public Iterator<Group> getGroupListIterator() {
        // Returns null, not an empty iterator, when the list is unset, so callers must check
        // before looping.
        return (this.groupList == null) ? null : this.groupList.iterator();
    }

    public void addToGroupList(Group elem) {
        // The list is created lazily, so adding the first element also makes the field count as
        // set.
        if (this.groupList == null) {
            this.groupList = new ArrayList<Group>();
        }
        this.groupList.add(elem);
    }

    public List<Group> getGroupList() {
        return this.groupList;
    }

    /**
     * Returns this so calls can be chained; passing null has the same effect as unsetGroupList.
     */
    public AddressBook setGroupList(List<Group> groupList) {
        this.groupList = groupList;
        return this;
    }

    public void unsetGroupList() {
        this.groupList = null;
    }

    /**
     * Returns true if field groupList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetGroupList() {
        return this.groupList != null;
    }

    public void setGroupListIsSet(boolean value) {
        // Only false has an effect: true leaves the field as it is, because being set is derived
        // from non-null. The read paths call this with true after they have already assigned a
        // list.
        if (!value) {
            this.groupList = null;
        }
    }

    public void setFieldValue(AddressBookField field, Object value) {
        switch (field) {
            case GROUP_LIST:
                // null unsets the field; any other value goes through an unchecked cast, which
                // throws ClassCastException if it is not a List.
                if (value == null) {
                    unsetGroupList();
                } else {
                    setGroupList((List<Group>)value);
                }
                break;

        }
    }

    public Object getFieldValue(AddressBookField field) {
        switch (field) {
            case GROUP_LIST:
                return getGroupList();

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(AddressBookField field) {
        // Checked explicitly here, whereas a null field in the switch of getFieldValue would throw
        // NullPointerException instead.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case GROUP_LIST:
                return isSetGroupList();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof AddressBook)
            return this.equals((AddressBook)that);
        return false;
    }

    public boolean equals(AddressBook that) {
        if (that == null)
            return false;
        // Two books are equal when both lack the list, or both have it and List.equals finds the
        // same elements in the same order. One unset and one empty list are not equal.
        boolean this_present_groupList = true && this.isSetGroupList();
        boolean that_present_groupList = true && that.isSetGroupList();
        if (this_present_groupList || that_present_groupList) {
            if (!(this_present_groupList && that_present_groupList))
                return false;
            if (!this.groupList.equals(that.groupList))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The presence flag is hashed along with the list, so an unset book hashes [false] while
        // an empty one hashes [true, []], matching equals.
        List<Object> list = new ArrayList<Object>();

        boolean present_groupList = true && (isSetGroupList());
        list.add(present_groupList);
        if (present_groupList)
            list.add(groupList);

        return list.hashCode();
    }

    public int compareTo(AddressBook other) {
        // Books of different runtime classes are ordered by class name before any field is
        // compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so a book without the list sorts before one
        // that has it.
        lastComparison = Boolean.valueOf(isSetGroupList()).compareTo(other.isSetGroupList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGroupList()) {
            // Reached only when both sides have the list, since a difference in presence has
            // already returned above.
            lastComparison = TBaseHelper.compareTo(this.groupList, other.groupList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public AddressBookField fieldForId(int fieldId) {
        // Returns null for any id other than 1 rather than throwing.
        return AddressBookField.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // The factory creates a new scheme object on every call, chosen by the protocol's scheme
        // class.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AddressBook(");

        sb.append("groupList:");
        if (this.groupList == null) {
            sb.append("null");
        } else {
            sb.append(this.groupList);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
        // check for required fields
        if (groupList == null) {
            throw new TProtocolException("Required field 'groupList' was not present! Struct: " + toString());
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization writes the compact Thrift encoding straight onto the object
            // stream, keeping any TException as the IOException's cause.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Must mirror writeObject by reading the same compact protocol, which goes through the
            // standard scheme and therefore also validates.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * 为每个字段定义一个与名称相同的枚举项，这个枚举实现 org.apache.thrift.TFieldIdEnum
     */
    public static enum AddressBookField implements TFieldIdEnum {
        //定义枚举项
        GROUP_LIST((short)1, "groupList");

        /**
         * Filled in the static block below, which runs after the enum constants exist, keyed by
         * the field name string.
         */
        private static final Map<String, AddressBookField> byName = new HashMap<String, AddressBookField>();

        static {
            for (AddressBookField field : EnumSet.allOf(AddressBookField.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        public static AddressBookField findByThriftId(int fieldId) {
            // A switch over the fixed ids; every id other than 1 gives null.
            switch(fieldId) {
                case 1:
                    return AddressBookField.GROUP_LIST;
                default:
                    return null;
            }
        }

        public static AddressBookField findByThriftIdOrThrow(int fieldId) {
            AddressBookField fields = findByThriftId(fieldId);
            // Turns the null of findByThriftId into an exception that names the unknown id.
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }

            return fields;
        }

        public static AddressBookField findByName(String name) {
            // Matches "groupList", not the constant name GROUP_LIST; unknown names give null.
            return byName.get(name);
        }

        private final short thriftId;
        private final String fieldName;

        AddressBookField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    private static class AddressBookStandardSchemeFactory implements SchemeFactory {
        public AddressBookStandardScheme getScheme() {
            return new AddressBookStandardScheme();
        }
    }

    /**
     * 为 AddressBook 实现 StandardScheme 需要继承 org.apache.thrift.scheme.StandardScheme
     */
    private static class AddressBookStandardScheme extends StandardScheme<AddressBook> {

        public void read(TProtocol iprot, AddressBook struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // The STOP field written by the writer ends the loop; without it reading would go
                // on into the next data.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // Unknown ids, and a field 1 of the wrong type, are skipped, so data carrying
                // extra or differently typed fields can still be read.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // A field 1 seen twice replaces the earlier list rather than
                                // appending to it.
                                struct.groupList = new ArrayList<Group>(list.size);
                                Group group;
                                for (int i = 0; i < list.size; ++i) {
                                    // Each element is a new Group filled by its own read on the
                                    // same protocol, so elements are consumed in stream order.
                                    group = new Group();
                                    group.read(iprot);
                                    struct.groupList.add(group);
                                }
                                iprot.readListEnd();
                            }
                            struct.setGroupListIsSet(true);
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

            // Validation runs after the whole struct is consumed, so input without field 1 fails
            // only at the end.
            struct.validate();
        }

        public void write(TProtocol oprot, AddressBook struct) throws TException {
            // Validating before writeStructBegin means a missing list throws before anything is
            // written.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // validate has already thrown if the list is null, so this branch always runs here.
            if (struct.groupList != null) {
                oprot.writeFieldBegin(GROUP_LIST_FIELD_DESC);
                {
                    // The header records element type STRUCT and the count, which the reader uses
                    // to size its loop.
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.groupList.size()));
                    for (Group group : struct.groupList) {
                        group.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // The stop field marks the end of the struct for the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class AddressBookTupleSchemeFactory implements SchemeFactory {
        public AddressBookTupleScheme getScheme() {
            return new AddressBookTupleScheme();
        }
    }

    /**
     * 为 AddressBook 实现 TupleScheme 需要继承 org.apache.thrift.scheme.TupleScheme
     */
    private static class AddressBookTupleScheme extends TupleScheme<AddressBook> {

        @Override
        public void write(TProtocol prot, AddressBook struct) throws TException {
            // No field ids or types are written in tuple form, only the element count and then
            // each group, so reader and writer must share the same field layout.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            {
                // For a list of three groups this writes the int 3, followed by three group
                // encodings in order.
                oprot.writeI32(struct.groupList.size());
                for (Group group : struct.groupList) {
                    group.write(oprot);
                }
            }
        }

        @Override
        public void read(TProtocol prot, AddressBook struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            {
                // The count is read as a plain i32 and wrapped in a TList whose size drives the
                // loop below.
                TList list = new TList(TType.STRUCT, iprot.readI32());
                struct.groupList = new ArrayList<Group>(list.size);
                Group group;
                for (int i = 0; i < list.size; ++i) {
                    group = new Group();
                    group.read(iprot);
                    struct.groupList.add(group);
                }
            }
            // The list is already non-null at this point, so this call changes nothing further.
            struct.setGroupListIsSet(true);
        }
    }
}
