/*
 * Holds one page of news comments returned by a Thrift call and moves it to and from Thrift
 * protocols: a required list of comment details, a required hasMore flag and an optional page
 * context. read and write look up a scheme factory in a static map keyed by the protocol's scheme
 * class. The standard scheme writes tagged fields and checks required ones when reading; the tuple
 * scheme writes fields by position, with a one-bit mask for the context. The list and context
 * count as present when their references are non-null, while the primitive hasMore has its own bit
 * in a byte bitfield.
 */
package com.qualatec.thrift.cloudcampus;

import com.qualatec.thrift.common.CommonPageContext;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Java serialization is routed through writeObject and readObject, so a serialized instance
 * carries Thrift compact-protocol bytes rather than default field serialization.
 */
public class GetNewsCommentListRsp implements Serializable, Cloneable, Comparable<GetNewsCommentListRsp>, TBase<GetNewsCommentListRsp, GetNewsCommentListRsp.Fields> {
    /**
     * Field descriptors used only by the standard scheme's write; the ids 1 to 3 must match the
     * Fields enum and the case labels in the standard read switch, or data lands in the wrong
     * field.
     */
    private static final TStruct STRUCT_DESC = new TStruct("GetNewsCommentListRsp");
    /**
     * Type code 15 is the Thrift list type.
     */
    private static final TField COMMENT_LIST_FIELD_DESC = new TField("commentList", (byte) 15, (short) 1);
    /**
     * Type code 2 is the Thrift boolean type.
     */
    private static final TField HAS_MORE_FIELD_DESC = new TField("hasMore", (byte) 2, (short) 2);
    /**
     * Type code 12 is the Thrift struct type.
     */
    private static final TField CONTEXT_FIELD_DESC = new TField("context", (byte) 12, (short) 3);
    /**
     * Filled in the static initializer with exactly two entries, StandardScheme and TupleScheme.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    public List<NewsCommentDetail> commentList;
    /**
     * A primitive cannot be null, so whether hasMore was supplied is tracked separately by bit 0
     * of the bitfield.
     */
    public boolean hasMore;
    public CommonPageContext context;
    /**
     * Bit index of hasMore within the bitfield; the accessors below pass the literal 0, which must
     * stay equal to this value.
     */
    private static final int __HASMORE_ISSET_ID = 0;
    /**
     * Only bit 0 is used; readObject resets the whole byte before reading.
     */
    private byte __isset_bitfield = 0;
    private static final Fields[] optionals = new Fields[]{Fields.CONTEXT};
    /**
     * Built and frozen in the static initializer, then registered with Thrift's global metadata
     * registry.
     */
    public static final Map<Fields, FieldMetaData> metaDataMap;

    public GetNewsCommentListRsp() {
    }

    /**
     * Marks hasMore as set, so the required-field check in the standard read is satisfied on a
     * round trip; context stays null and is omitted on write.
     */
    public GetNewsCommentListRsp(List<NewsCommentDetail> commentList, boolean hasMore) {
        this();
        this.commentList = commentList;
        this.hasMore = hasMore;
        this.setHasMoreIsSet(true);
    }

    /**
     * The bitfield is copied first so the hasMore set-bit carries over even though hasMore itself
     * is copied unconditionally.
     */
    public GetNewsCommentListRsp(GetNewsCommentListRsp other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetCommentList()) {
            // Each element is copied through NewsCommentDetail's copy constructor, so the copy
            // shares no comment objects with the source; an empty list becomes a new empty list
            // and a null list stays null.
            List<NewsCommentDetail> __this__commentList = new ArrayList(other.commentList.size());

            for (NewsCommentDetail other_element : other.commentList) {
                __this__commentList.add(new NewsCommentDetail(other_element));
            }

            this.commentList = __this__commentList;
        }

        this.hasMore = other.hasMore;
        if (other.isSetContext()) {
            // Copied only when present, so a null context stays null in the copy.
            this.context = new CommonPageContext(other.context);
        }

    }

    public GetNewsCommentListRsp deepCopy() {
        return new GetNewsCommentListRsp(this);
    }

    /**
     * Resets to the state of the no-argument constructor: both references null and the hasMore bit
     * cleared.
     */
    public void clear() {
        this.commentList = null;
        this.setHasMoreIsSet(false);
        this.hasMore = false;
        this.context = null;
    }

    public int getCommentListSize() {
        return this.commentList == null ? 0 : this.commentList.size();
    }

    /**
     * Returns null rather than an empty iterator when no list is set, so callers must check before
     * iterating.
     */
    public Iterator<NewsCommentDetail> getCommentListIterator() {
        return this.commentList == null ? null : this.commentList.iterator();
    }

    /**
     * Creates the list lazily on the first add, which also makes the list count as set.
     */
    public void addToCommentList(NewsCommentDetail elem) {
        if (this.commentList == null) {
            this.commentList = new ArrayList();
        }

        this.commentList.add(elem);
    }

    public List<NewsCommentDetail> getCommentList() {
        return this.commentList;
    }

    /**
     * Stores the caller's list reference as given; later changes the caller makes to that list
     * show through, and passing null unsets the field.
     */
    public GetNewsCommentListRsp setCommentList(List<NewsCommentDetail> commentList) {
        this.commentList = commentList;
        return this;
    }

    public void unsetCommentList() {
        this.commentList = null;
    }

    public boolean isSetCommentList() {
        return this.commentList != null;
    }

    /**
     * Passing true does nothing, because presence is the non-null reference itself; the schemes
     * call it after assigning a list only to keep the pattern uniform.
     */
    public void setCommentListIsSet(boolean value) {
        if (!value) {
            this.commentList = null;
        }

    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    /**
     * Also sets the hasMore bit, so an explicit false still counts as present.
     */
    public GetNewsCommentListRsp setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        this.setHasMoreIsSet(true);
        return this;
    }

    /**
     * Clears only the set-bit; the stored boolean keeps its old value and isHasMore still returns
     * it.
     */
    public void unsetHasMore() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetHasMore() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setHasMoreIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public CommonPageContext getContext() {
        return this.context;
    }

    public GetNewsCommentListRsp setContext(CommonPageContext context) {
        this.context = context;
        return this;
    }

    public void unsetContext() {
        this.context = null;
    }

    public boolean isSetContext() {
        return this.context != null;
    }

    /**
     * As with the list, true is a no-op because presence is a non-null context.
     */
    public void setContextIsSet(boolean value) {
        if (!value) {
            this.context = null;
        }

    }

    /**
     * A null value unsets the field; otherwise value must be a List, a Boolean or a
     * CommonPageContext matching the field, or the cast throws ClassCastException.
     */
    public void setFieldValue(Fields field, Object value) {
        switch(field) {
            case COMMENT_LIST:
                if (value == null) {
                    this.unsetCommentList();
                } else {
                    this.setCommentList((List)value);
                }
                break;
            case HAS_MORE:
                if (value == null) {
                    this.unsetHasMore();
                } else {
                    this.setHasMore((Boolean)value);
                }
                break;
            case CONTEXT:
                if (value == null) {
                    this.unsetContext();
                } else {
                    this.setContext((CommonPageContext)value);
                }
        }

    }

    /**
     * hasMore is returned boxed and is returned even when its set-bit is clear.
     */
    public Object getFieldValue(Fields field) {
        switch(field) {
            case COMMENT_LIST:
                return this.getCommentList();
            case HAS_MORE:
                return this.isHasMore();
            case CONTEXT:
                return this.getContext();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException instead of falling into the switch.
     */
    public boolean isSet(Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case COMMENT_LIST:
                    return this.isSetCommentList();
                case HAS_MORE:
                    return this.isSetHasMore();
                case CONTEXT:
                    return this.isSetContext();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that != null && that instanceof GetNewsCommentListRsp ? this.equals((GetNewsCommentListRsp)that) : false;
    }

    /**
     * Two instances are equal when the list and context are either both absent or both present and
     * equal; hasMore is compared by value and its set-bit is not consulted.
     */
    public boolean equals(GetNewsCommentListRsp that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_commentList = this.isSetCommentList();
            boolean that_present_commentList = that.isSetCommentList();
            if ((!this_present_commentList && !that_present_commentList || this_present_commentList && that_present_commentList && this.commentList.equals(that.commentList)) && this.hasMore == that.hasMore) {
                boolean this_present_context = this.isSetContext();
                boolean that_present_context = that.isSetContext();
                if (!this_present_context && !that_present_context || this_present_context && that_present_context && this.context.equals(that.context)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Hashes a list of presence flags followed by present values, mirroring equals so that equal
     * instances get equal hashes.
     */
    public int hashCode() {
        ArrayList<Object> list = new ArrayList<>();
        boolean present_commentList = this.isSetCommentList();
        list.add(present_commentList);
        if (present_commentList) {
            list.add(this.commentList);
        }

        // hasMore is required, so it is always present
        list.add(true);
        list.add(this.hasMore);

        boolean present_context = this.isSetContext();
        list.add(present_context);
        if (present_context) {
            list.add(this.context);
        }

        return list.hashCode();
    }

    /**
     * Orders by commentList, then hasMore, then context; for each field an unset value sorts
     * before a set one, since Boolean false precedes true, and only when both are set are the
     * values compared.
     */
    public int compareTo(GetNewsCommentListRsp other) {
        // Instances of different runtime classes are ordered by class name instead of by field
        // values.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Example: if this has a list and other does not, true compared with false gives 1 and
            // the method returns at once.
            lastComparison = Boolean.valueOf(this.isSetCommentList()).compareTo(other.isSetCommentList());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetCommentList()) {
                    lastComparison = TBaseHelper.compareTo(this.commentList, other.commentList);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetHasMore()).compareTo(other.isSetHasMore());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetHasMore()) {
                        lastComparison = TBaseHelper.compareTo(this.hasMore, other.hasMore);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetContext()).compareTo(other.isSetContext());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetContext()) {
                            lastComparison = TBaseHelper.compareTo(this.context, other.context);
                            if (lastComparison != 0) {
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
     * Returns null for an id outside 1 to 3.
     */
    public Fields fieldForId(int fieldId) {
        return GetNewsCommentListRsp.Fields.findByThriftId(fieldId);
    }

    /**
     * Delegates to whichever scheme is registered for the protocol's scheme class; a protocol with
     * any other scheme class finds no factory.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * commentList and hasMore are always printed; context appears only when it is set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetNewsCommentListRsp(");
        sb.append("commentList:");
        if (this.commentList == null) {
            sb.append("null");
        } else {
            sb.append(this.commentList);
        }

        sb.append(", ");
        sb.append("hasMore:");
        sb.append(this.hasMore);
        if (this.isSetContext()) {
            sb.append(", ");
            sb.append("context:");
            if (this.context == null) {
                sb.append("null");
            } else {
                sb.append(this.context);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the commentList is checked here; the hasMore presence check lives in the standard
     * scheme's read, and the context is validated recursively when present.
     */
    public void validate() throws TException {
        if (this.commentList == null) {
            throw new TProtocolException("Required field 'commentList' was not present! Struct: " + this.toString());
        } else {
            if (this.context != null) {
                this.context.validate();
            }

        }
    }

    /**
     * Wraps the Thrift exception in an IOException, as Java serialization requires.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * The set-bit is reset first so that after reading, hasMore counts as present only when the
     * stream supplied it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // These two entries are the only schemes read and write can dispatch to.
        schemes.put(StandardScheme.class, new GetNewsCommentListRsp.GetNewsCommentListRspStandardSchemeFactory());
        schemes.put(TupleScheme.class, new GetNewsCommentListRsp.GetNewsCommentListRspTupleSchemeFactory());
        // Requirement byte 1 marks a required field and 2 an optional one, matching the handling
        // of commentList, hasMore and context in the schemes.
        Map<Fields, FieldMetaData> map = new EnumMap<>(Fields.class);
        // Describes commentList as a list whose elements are NewsCommentDetail structs.
        map.put(Fields.COMMENT_LIST, new FieldMetaData("commentList", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, NewsCommentDetail.class))));
        map.put(Fields.HAS_MORE, new FieldMetaData("hasMore", (byte) 1, new FieldValueMetaData((byte) 2)));
        map.put(Fields.CONTEXT, new FieldMetaData("context", (byte) 2, new StructMetaData((byte) 12, CommonPageContext.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        // Registers the map under this class so generic Thrift code can look up the field metadata
        // by class.
        FieldMetaData.addStructMetaDataMap(GetNewsCommentListRsp.class, metaDataMap);
    }

    /**
     * Maps Thrift field ids and names to constants used by the generic accessors setFieldValue,
     * getFieldValue and isSet.
     */
    public static enum Fields implements TFieldIdEnum {
        COMMENT_LIST((short)1, "commentList"),
        HAS_MORE((short)2, "hasMore"),
        CONTEXT((short)3, "context");

        /**
         * Filled by the enum's static initializer from each constant's field name.
         */
        private static final Map<String, GetNewsCommentListRsp.Fields> byName = new HashMap();
        private final short thriftId;
        private final String fieldName;

        /**
         * Returns null for unknown ids, which lets callers skip fields from newer schemas.
         */
        public static GetNewsCommentListRsp.Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return COMMENT_LIST;
                case 2:
                    return HAS_MORE;
                case 3:
                    return CONTEXT;
                default:
                    return null;
            }
        }

        /**
         * Example: id 4 yields null from findByThriftId, so this throws with the message "Field 4
         * doesn't exist!".
         */
        public static GetNewsCommentListRsp.Fields findByThriftIdOrThrow(int fieldId) {
            GetNewsCommentListRsp.Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Returns null for a name that matches no field, for instance one spelled differently from
         * the names given to the constants.
         */
        public static GetNewsCommentListRsp.Fields findByName(String name) {
            return (GetNewsCommentListRsp.Fields)byName.get(name);
        }

        private Fields(short thriftId, String fieldName) {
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
            // Runs after all constants exist, so every constant's name is in byName before any
            // lookup.
            Iterator iterator = EnumSet.allOf(GetNewsCommentListRsp.Fields.class).iterator();

            while(iterator.hasNext()) {
                GetNewsCommentListRsp.Fields field = (GetNewsCommentListRsp.Fields)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Writes fields by position with no ids or types, so writer and reader must use the same field
     * order and layout.
     */
    private static class GetNewsCommentListRspTupleScheme extends TupleScheme {
        private GetNewsCommentListRspTupleScheme() {
        }

        public void write(TProtocol prot, TBase struct) throws TException {
            this.writeBody(prot, (GetNewsCommentListRsp)struct);
        }

        public void read(TProtocol prot, TBase struct) throws TException {
            this.readBody(prot, (GetNewsCommentListRsp)struct);
        }

        /**
         * Writes the list size, each element, hasMore, a one-bit mask, then the context if the
         * mask bit is set; commentList must be non-null because this path does not call validate.
         */
        public void writeBody(TProtocol prot, GetNewsCommentListRsp struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            oprot.writeI32(struct.commentList.size());
            Iterator iterator = struct.commentList.iterator();

            while(iterator.hasNext()) {
                NewsCommentDetail detail = (NewsCommentDetail)iterator.next();
                detail.write(oprot);
            }

            oprot.writeBool(struct.hasMore);
            // Example: with two comments and no context the output is the count 2, two comment
            // structs, the boolean, and a mask with bit 0 clear, with nothing after it.
            BitSet optionals = new BitSet();
            if (struct.isSetContext()) {
                optionals.set(0);
            }

            oprot.writeBitSet(optionals, 1);
            if (struct.isSetContext()) {
                struct.context.write(oprot);
            }

        }

        /**
         * Reads back in exactly the order writeBody writes, so the list and hasMore are always
         * marked present and the context only when the mask bit is set.
         */
        public void readBody(TProtocol prot, GetNewsCommentListRsp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // The element type is fixed as struct (12) because the tuple encoding does not carry
            // it; only the count is read.
            TList list = new TList((byte)12, iprot.readI32());
            struct.commentList = new ArrayList(list.size);

            for(int i = 0; i < list.size; ++i) {
                NewsCommentDetail detail = new NewsCommentDetail();
                detail.read(iprot);
                struct.commentList.add(detail);
            }

            struct.setCommentListIsSet(true);
            struct.hasMore = iprot.readBool();
            struct.setHasMoreIsSet(true);
            // The width of 1 must equal the width writeBody passes to writeBitSet, or the bits
            // after the mask are misread.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.context = new CommonPageContext();
                struct.context.read(iprot);
                struct.setContextIsSet(true);
            }

        }
    }

    private static class GetNewsCommentListRspTupleSchemeFactory implements SchemeFactory {
        private GetNewsCommentListRspTupleSchemeFactory() {
        }

        public GetNewsCommentListRsp.GetNewsCommentListRspTupleScheme getScheme() {
            return new GetNewsCommentListRsp.GetNewsCommentListRspTupleScheme();
        }
    }

    /**
     * Tagged encoding: each field carries its id and type, so fields may arrive in any order and
     * unknown ones can be skipped.
     */
    private static class GetNewsCommentListRspStandardScheme extends StandardScheme<GetNewsCommentListRsp> {
        private GetNewsCommentListRspStandardScheme() {
        }

        /**
         * Loops over fields until the stop marker; each field's reader must consume exactly that
         * field's bytes so the next readFieldBegin lines up.
         */
        public void read(TProtocol iprot, GetNewsCommentListRsp struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    // The hasMore check is done here because the primitive cannot be null;
                    // validate then checks that commentList arrived.
                    if (!struct.isSetHasMore()) {
                        throw new TProtocolException("Required field 'hasMore' was not found in serialized data! Struct: " + this.toString());
                    }

                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        // A field whose id matches but whose type does not is skipped rather than
                        // read, leaving that field unset.
                        if (schemeField.type == 15) {
                            TList list = iprot.readListBegin();
                            struct.commentList = new ArrayList(list.size);

                            for(int i = 0; i < list.size; ++i) {
                                NewsCommentDetail detail = new NewsCommentDetail();
                                detail.read(iprot);
                                struct.commentList.add(detail);
                            }

                            iprot.readListEnd();
                            struct.setCommentListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 2) {
                            struct.hasMore = iprot.readBool();
                            struct.setHasMoreIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 12) {
                            struct.context = new CommonPageContext();
                            struct.context.read(iprot);
                            struct.setContextIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped, so data written from a schema with extra
                        // fields still reads.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * validate runs before anything is written, so a null commentList throws without writing a
         * partial struct.
         */
        public void write(TProtocol oprot, GetNewsCommentListRsp struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(GetNewsCommentListRsp.STRUCT_DESC);
            if (struct.commentList != null) {
                oprot.writeFieldBegin(GetNewsCommentListRsp.COMMENT_LIST_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)12, struct.commentList.size()));
                Iterator iterator = struct.commentList.iterator();

                while(iterator.hasNext()) {
                    NewsCommentDetail detail = (NewsCommentDetail)iterator.next();
                    detail.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            // hasMore is written every time, with no null check, because it is a primitive.
            oprot.writeFieldBegin(GetNewsCommentListRsp.HAS_MORE_FIELD_DESC);
            oprot.writeBool(struct.hasMore);
            oprot.writeFieldEnd();
            // Omitted when null, so the reader leaves context null and isSetContext false.
            if (struct.context != null && struct.isSetContext()) {
                oprot.writeFieldBegin(GetNewsCommentListRsp.CONTEXT_FIELD_DESC);
                struct.context.write(oprot);
                oprot.writeFieldEnd();
            }

            // The stop marker ends the field list that the standard read loops on.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Returns a new standard scheme instance on each getScheme call, as does the tuple factory.
     */
    private static class GetNewsCommentListRspStandardSchemeFactory implements SchemeFactory {
        private GetNewsCommentListRspStandardSchemeFactory() {
        }

        public GetNewsCommentListRsp.GetNewsCommentListRspStandardScheme getScheme() {
            return new GetNewsCommentListRsp.GetNewsCommentListRspStandardScheme();
        }
    }

}
