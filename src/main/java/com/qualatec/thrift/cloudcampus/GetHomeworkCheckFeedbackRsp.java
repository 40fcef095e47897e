/*
 * Holds a response made of a required list of HomeworkFeedback structs and an optional
 * needFeedback flag, and moves it to and from Thrift protocols. read and write look up a scheme in
 * a static map, keyed by the class that the protocol's getScheme returns. The standard scheme
 * writes tagged fields and skips unknown or mistyped ones. The tuple scheme writes the list by
 * position, then a one-bit bitset that tells whether the flag follows. A null list means the list
 * is unset, and bit 0 of __isset_bitfield records whether the flag is set; equals, hashCode and
 * compareTo compare these presence states before values.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

@SuppressWarnings({"unchecked", "serial"})
public class GetHomeworkCheckFeedbackRsp implements Serializable, Cloneable, Comparable<GetHomeworkCheckFeedbackRsp>, TBase<GetHomeworkCheckFeedbackRsp, GetHomeworkCheckFeedbackRsp.Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("GetHomeworkCheckFeedbackRsp");
    // Field ids 1 and 2 and the types LIST and BOOL here must match the case labels and type
    // checks in StandardSchemeImpl.read, or readers will skip the field.
    private static final TField FEEDBACK_LIST_FIELD_DESC = new TField("feedbackList", TType.LIST, (short)1);
    private static final TField NEED_FEEDBACK_FIELD_DESC = new TField("needFeedback", TType.BOOL, (short)2);

    // Only StandardScheme and TupleScheme are registered, so get() returns null for any other
    // scheme class, and read or write would then fail on the getScheme() call.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
    }


    // Presence is carried by the reference itself: null means unset, and validate rejects null
    // because the field is required.
    public List<HomeworkFeedback> feedbackList; // required
    // The value alone cannot show presence, since false is both the default and a legal value;
    // isSetNeedFeedback tells the two apart.
    public boolean needFeedback; // optional

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum Fields implements TFieldIdEnum {
        FEEDBACK_LIST((short)1, "feedbackList"),
        NEED_FEEDBACK((short)2, "needFeedback");

        /**
         * Filled once by the static block below, keyed by wire names such as "feedbackList", so
         * findByName returns null for any other string.
         */
        private static final Map<String, Fields> fieldsByName = new HashMap<>();

        private final short thriftFieldId;
        private final String fieldName;

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                fieldsByName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the Fields constant that matches fieldId, or null if its not found.
         */
        public static Fields findByThriftId(int fieldId) {
            Fields fields = null;
            switch(fieldId) {
            case 1: // FEEDBACK_LIST
                fields = FEEDBACK_LIST;
                break;
            case 2: // NEED_FEEDBACK
                fields = NEED_FEEDBACK;
                break;
            // Any id other than 1 or 2 falls through to null; for example, fieldId 3 gives null
            // here and in fieldForId.
            default:
                break;
            }
            return fields;
        }

        /**
         * Find the Fields constant that matches fieldId, throwing an exception
         */
        public static Fields findByThriftIdOrThrow(int fieldId) {
            Fields fields = findByThriftId(fieldId);
            // Turns the null result for an unknown id into an exception that names the id, for
            // example "Field 7 doesn't exist!".
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the Fields constant that matches name, or null if its not found.
         */
        public static Fields findByName(String name) {
            return fieldsByName.get(name);
        }

        Fields(short thriftFieldId, String fieldName) {
            this.thriftFieldId = thriftFieldId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return thriftFieldId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    // isset id assignments
    private static final int __NEEDFEEDBACK_ISSET_ID = 0;
    // Bit 0 records whether needFeedback was assigned; feedbackList needs no bit because null
    // already marks it unset.
    private byte __isset_bitfield = 0;
    private static final Fields optionals[] = {Fields.NEED_FEEDBACK};
    public static final Map<Fields, FieldMetaData> metaDataMap;

    static {
        // An EnumMap keyed by Fields is wrapped as unmodifiable and then registered under this
        // class, so metadata lookups by class find the same map.
        Map<Fields, FieldMetaData> tmpMap = new EnumMap<>(Fields.class);
        tmpMap.put(Fields.FEEDBACK_LIST, new FieldMetaData("feedbackList", TFieldRequirementType.REQUIRED, 
                new ListMetaData(TType.LIST, 
                        new StructMetaData(TType.STRUCT, HomeworkFeedback.class))));
        tmpMap.put(Fields.NEED_FEEDBACK, new FieldMetaData("needFeedback", TFieldRequirementType.OPTIONAL, 
                new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetHomeworkCheckFeedbackRsp.class, metaDataMap);
    }

    public GetHomeworkCheckFeedbackRsp() {
    }

    // Sets only the required list; needFeedback stays unset, so it is left out of writes until
    // setNeedFeedback is called.
    public GetHomeworkCheckFeedbackRsp(
      List<HomeworkFeedback> feedbackList)
    {
        this();
        this.feedbackList = feedbackList;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public GetHomeworkCheckFeedbackRsp(GetHomeworkCheckFeedbackRsp other) {
        // The presence bits are copied first so that an unset needFeedback stays unset in the
        // copy, even though its raw value is copied as well.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetFeedbackList()) {
            // Each element is cloned through the HomeworkFeedback copy constructor, so the copy
            // shares neither the list nor its elements; a null list stays null.
            List<HomeworkFeedback> __this__feedbackList = new ArrayList<>(other.feedbackList.size());
            for (HomeworkFeedback other_element : other.feedbackList) {
                __this__feedbackList.add(new HomeworkFeedback(other_element));
            }
            this.feedbackList = __this__feedbackList;
        }
        this.needFeedback = other.needFeedback;
    }

    public GetHomeworkCheckFeedbackRsp deepCopy() {
        return new GetHomeworkCheckFeedbackRsp(this);
    }

    @Override
    public void clear() {
        // After clear both fields read as unset, so validate fails until a list is assigned again.
        this.feedbackList = null;
        setNeedFeedbackIsSet(false);
        this.needFeedback = false;
    }

    public int getFeedbackListSize() {
        // An unset list counts as size 0, so callers cannot use this to tell an empty list from a
        // missing one.
        return (this.feedbackList == null) ? 0 : this.feedbackList.size();
    }

    public Iterator<HomeworkFeedback> getFeedbackListIterator() {
        // Returns null rather than an empty iterator when the list is unset, so callers must check
        // before iterating.
        return (this.feedbackList == null) ? null : this.feedbackList.iterator();
    }

    public void addToFeedbackList(HomeworkFeedback elem) {
        // The list is created on first add, so adding an element also marks the field as set.
        if (this.feedbackList == null) {
            this.feedbackList = new ArrayList<>();
        }
        this.feedbackList.add(elem);
    }

    public List<HomeworkFeedback> getFeedbackList() {
        return this.feedbackList;
    }

    public GetHomeworkCheckFeedbackRsp setFeedbackList(List<HomeworkFeedback> feedbackList) {
        // Passing null here unsets the field; the method returns this so that setters can be
        // chained.
        this.feedbackList = feedbackList;
        return this;
    }

    public void unsetFeedbackList() {
        this.feedbackList = null;
    }

    /** Returns true if field feedbackList is set (has been assigned a value) and false otherwise */
    public boolean isSetFeedbackList() {
        return this.feedbackList != null;
    }

    public void setFeedbackListIsSet(boolean value) {
        // Passing true does nothing, because presence follows from the list being non-null; only
        // false has an effect, and it discards the list.
        if (!value) {
            this.feedbackList = null;
        }
    }

    public boolean isNeedFeedback() {
        return this.needFeedback;
    }

    public GetHomeworkCheckFeedbackRsp setNeedFeedback(boolean needFeedback) {
        this.needFeedback = needFeedback;
        // Assigning the value also sets bit 0, so even false will be written and compared as a
        // present value.
        setNeedFeedbackIsSet(true);
        return this;
    }

    public void unsetNeedFeedback() {
        // Clears only the presence bit; the stored boolean is kept and isNeedFeedback still
        // returns it.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEEDFEEDBACK_ISSET_ID);
    }

    /** Returns true if field needFeedback is set (has been assigned a value) and false otherwise */
    public boolean isSetNeedFeedback() {
        return EncodingUtils.testBit(__isset_bitfield, __NEEDFEEDBACK_ISSET_ID);
    }

    public void setNeedFeedbackIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEEDFEEDBACK_ISSET_ID, value);
    }

    public void setFieldValue(Fields field, Object value) {
        switch (field) {
        case FEEDBACK_LIST:
            // A null value unsets either field; any other value is cast, so a value of the wrong
            // type throws ClassCastException.
            if (value == null) {
                unsetFeedbackList();
            } else {
                setFeedbackList((List<HomeworkFeedback>)value);
            }
            break;

        case NEED_FEEDBACK:
            if (value == null) {
                unsetNeedFeedback();
            } else {
                setNeedFeedback((Boolean)value);
            }
            break;

        }
    }

    public Object getFieldValue(Fields field) {
        switch (field) {
        case FEEDBACK_LIST:
            return getFeedbackList();

        case NEED_FEEDBACK:
            // The primitive is boxed and returned even when unset, in which case it gives the
            // stored value rather than null.
            return isNeedFeedback();

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(Fields field) {
        if (field == null) {
            // A null field is rejected before the switch; the IllegalStateException at the end
            // cannot be reached while Fields has only these two constants.
            throw new IllegalArgumentException();
        }

        switch (field) {
        case FEEDBACK_LIST:
            return isSetFeedbackList();
        case NEED_FEEDBACK:
            return isSetNeedFeedback();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof GetHomeworkCheckFeedbackRsp)
            return this.equals((GetHomeworkCheckFeedbackRsp)that);
        return false;
    }

    public boolean equals(GetHomeworkCheckFeedbackRsp that) {
        if (that == null)
            return false;

        // Two unset lists count as equal; if only one side is set the result is false, and
        // otherwise the lists are compared with List.equals, which relies on
        // HomeworkFeedback.equals.
        boolean this_present_feedbackList = true && this.isSetFeedbackList();
        boolean that_present_feedbackList = true && that.isSetFeedbackList();
        if (this_present_feedbackList || that_present_feedbackList) {
            if (!(this_present_feedbackList && that_present_feedbackList))
                return false;
            if (!this.feedbackList.equals(that.feedbackList))
                return false;
        }

        boolean this_present_needFeedback = true && this.isSetNeedFeedback();
        boolean that_present_needFeedback = true && that.isSetNeedFeedback();
        // An unset flag and a flag explicitly set to false differ here; for example, new
        // GetHomeworkCheckFeedbackRsp(l) does not equal the same object after
        // setNeedFeedback(false).
        if (this_present_needFeedback || that_present_needFeedback) {
            if (!(this_present_needFeedback && that_present_needFeedback))
                return false;
            if (this.needFeedback != that.needFeedback)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();

        boolean present_feedbackList = true && (isSetFeedbackList());
        // Each presence flag is hashed before its value, so the hash separates unset from
        // set-to-false in the same way equals does.
        list.add(present_feedbackList);
        if (present_feedbackList)
            list.add(feedbackList);

        boolean present_needFeedback = true && (isSetNeedFeedback());
        list.add(present_needFeedback);
        if (present_needFeedback)
            list.add(needFeedback);

        return list.hashCode();
    }

    @Override
    public int compareTo(GetHomeworkCheckFeedbackRsp other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts unset before set: if this list is null and the other's is not,
        // false.compareTo(true) gives -1 and comparison stops there.
        lastComparison = Boolean.valueOf(isSetFeedbackList()).compareTo(other.isSetFeedbackList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFeedbackList()) {
            lastComparison = TBaseHelper.compareTo(this.feedbackList, other.feedbackList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNeedFeedback()).compareTo(other.isSetNeedFeedback());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNeedFeedback()) {
            lastComparison = TBaseHelper.compareTo(this.needFeedback, other.needFeedback);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public Fields fieldForId(int fieldId) {
        return Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Dispatches on the protocol's scheme class, so a TTupleProtocol is read by
        // TupleSchemeImpl and other registered protocols by StandardSchemeImpl.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetHomeworkCheckFeedbackRsp(");
        boolean first = true;

        sb.append("feedbackList:");
        // The list is always printed, as "null" when unset; needFeedback appears only when set,
        // for example "GetHomeworkCheckFeedbackRsp(feedbackList:[], needFeedback:true)".
        if (this.feedbackList == null) {
            sb.append("null");
        } else {
            sb.append(this.feedbackList);
        }
        first = false;
        if (isSetNeedFeedback()) {
            if (!first) sb.append(", ");
            sb.append("needFeedback:");
            sb.append(this.needFeedback);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // Only the list is checked; an unset needFeedback is valid. The standard scheme calls this
    // after reading and before writing, but the tuple scheme does not.
    public void validate() throws TException {
        // check for required fields
        if (feedbackList == null) {
            throw new TProtocolException("Required field 'feedbackList' was not present! Struct: " + toString());
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization is sent through the compact protocol, and any TException is
            // wrapped in an IOException to fit the serialization contract.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Presence bits are cleared before decoding, so only the fields found in the stream
            // end up marked as set.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        public StandardSchemeImpl getScheme() {
            return new StandardSchemeImpl();
        }
    }

    private static class StandardSchemeImpl extends StandardScheme<GetHomeworkCheckFeedbackRsp> {

        /**
         * Fields are read until the STOP marker. Each field is matched by id and expected type,
         * and unknown ids or mismatched types are skipped, so extra fields from other peers do not
         * break reading.
         */
        public void read(TProtocol iprot, GetHomeworkCheckFeedbackRsp struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1: // FEEDBACK_LIST
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // The list is sized from the count given in the list header, and
                                // any list the struct held before is replaced.
                                struct.feedbackList = new ArrayList<>(list.size);
                                HomeworkFeedback feedback;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    feedback = new HomeworkFeedback();
                                    feedback.read(iprot);
                                    struct.feedbackList.add(feedback);
                                }
                                iprot.readListEnd();
                            }
                            struct.setFeedbackListIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // NEED_FEEDBACK
                        if (schemeField.type == TType.BOOL) {
                            struct.needFeedback = iprot.readBool();
                            struct.setNeedFeedbackIsSet(true);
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

            // Validation runs only after every field is read, so a stream without field 1 fails
            // here with a TProtocolException.
            struct.validate();
        }

        public void write(TProtocol oprot, GetHomeworkCheckFeedbackRsp struct) throws TException {
            // Validation runs before any bytes are written, so a null list throws and nothing
            // partial reaches the protocol.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.feedbackList != null) {
                oprot.writeFieldBegin(FEEDBACK_LIST_FIELD_DESC);
                {
                    // The list header declares STRUCT elements and the current size; the reader
                    // relies on that count to know how many elements follow.
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.feedbackList.size()));
                    for (HomeworkFeedback feedback : struct.feedbackList)
                    {
                        feedback.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // needFeedback is written only when its presence bit is set, so an unset flag is
            // absent from the output rather than written as false.
            if (struct.isSetNeedFeedback()) {
                oprot.writeFieldBegin(NEED_FEEDBACK_FIELD_DESC);
                oprot.writeBool(struct.needFeedback);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field loop in the reader above.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class TupleSchemeFactory implements SchemeFactory {
        public TupleSchemeImpl getScheme() {
            return new TupleSchemeImpl();
        }
    }

    private static class TupleSchemeImpl extends TupleScheme<GetHomeworkCheckFeedbackRsp> {

        @Override
        public void write(TProtocol prot, GetHomeworkCheckFeedbackRsp struct) throws TException {
            // This scheme is chosen only for tuple protocols, and it needs the cast to reach
            // writeBitSet and readBitSet.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            {
                // The required list is written with no field header and no presence marker, as its
                // size followed by each element, so the reader must read it first.
                oprot.writeI32(struct.feedbackList.size());
                for (HomeworkFeedback feedback : struct.feedbackList)
                {
                    feedback.write(oprot);
                }
            }
            // Bit 0 stands for needFeedback, and only one bit of the bitset is written; the
            // boolean follows only if that bit is set.
            BitSet optionals = new BitSet();
            if (struct.isSetNeedFeedback()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetNeedFeedback()) {
                oprot.writeBool(struct.needFeedback);
            }
        }

        @Override
        public void read(TProtocol prot, GetHomeworkCheckFeedbackRsp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            {
                // The read order must mirror the write order exactly: list size, elements, one-bit
                // bitset, then the optional boolean.
                TList list = new TList(TType.STRUCT, iprot.readI32());
                struct.feedbackList = new ArrayList<>(list.size);
                HomeworkFeedback feedback;
                for (int i = 0; i < list.size; ++i)
                {
                    feedback = new HomeworkFeedback();
                    feedback.read(iprot);
                    struct.feedbackList.add(feedback);
                }
            }
            struct.setFeedbackListIsSet(true);
            // The width of 1 matches the single optional field written above; if bit 0 is clear,
            // needFeedback stays unset at its current value.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.needFeedback = iprot.readBool();
                struct.setNeedFeedbackIsSet(true);
            }
        }
    }

}
