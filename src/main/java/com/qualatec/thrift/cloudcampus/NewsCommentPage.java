/*
 * Holds one page of news comments as a Thrift struct with four fields: a required list of
 * NewsCommentDetail entries, a required hasMore flag, an optional CommonPageContext and an
 * optional integer type. Callers fill the fields through typed setters or through the Field-keyed
 * generic accessors. read and write look up a StandardScheme or TupleScheme implementation in the
 * static schemes map by the protocol's scheme class. Reference fields count as set when non-null,
 * while hasMore and type keep presence in bits 0 and 1 of __isset_bitfield, so a primitive's value
 * and its bit must change together. Java serialization goes through the same Thrift code using the
 * compact protocol.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class NewsCommentPage implements Serializable, Cloneable, Comparable<NewsCommentPage>, TBase<NewsCommentPage, NewsCommentPage.Field> {
    private static final TStruct STRUCT_DESC = new TStruct("NewsCommentPage");
    /**
     * Each descriptor carries the name, wire type and id that the standard scheme writes before a
     * value; ids 1 to 4 must match the Field enum and the case labels in StandardSchemeImpl.read.
     */
    private static final TField COMMENT_LIST_FIELD_DESC = new TField("commentList", TType.LIST, (short)1);
    private static final TField HAS_MORE_FIELD_DESC = new TField("hasMore", TType.BOOL, (short)2);
    private static final TField CONTEXT_FIELD_DESC = new TField("context", TType.STRUCT, (short)3);
    private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)4);
    /**
     * Filled once in the static block and read by read and write; a protocol whose scheme class is
     * not a key here gets null back, and the dispatch then fails with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    public List<NewsCommentDetail> commentList;
    public boolean hasMore;
    public CommonPageContext context;
    public int type;
    /**
     * Bit positions inside __isset_bitfield; the accessors below pass the literals 0 and 1
     * directly, so these constants and those literals must stay equal.
     */
    private static final int __HASMORE_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    /**
     * Starts at 0, so a fresh instance reports hasMore and type as unset even though their values
     * read as false and 0.
     */
    private byte __isset_bitfield = 0;
    /**
     * Lists CONTEXT and TYPE in the same order as the bits of the tuple scheme's optional bitset:
     * bit 0 for context, bit 1 for type.
     */
    private static final NewsCommentPage.Field[] optionals;
    /**
     * Maps each field to its requirement level and value type for library code that inspects
     * structs by reflection; it is read-only after the static block.
     */
    public static final Map<NewsCommentPage.Field, FieldMetaData> metaDataMap;

    public NewsCommentPage() {
    }

    /**
     * Sets only the two required fields and marks hasMore as present; the list is stored as given,
     * so later changes the caller makes to it show through this object.
     */
    public NewsCommentPage(List<NewsCommentDetail> commentList, boolean hasMore) {
        this();
        this.commentList = commentList;
        this.hasMore = hasMore;
        this.setHasMoreIsSet(true);
    }

    /**
     * Deep copy: the bitfield is taken whole, so both primitive presence bits carry over, and each
     * list element and the context are rebuilt through their own copy constructors.
     */
    public NewsCommentPage(NewsCommentPage other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if(other.isSetCommentList()) {
            // Presized to the source length so that copying a list of n comments does not regrow
            // the array.
            ArrayList<NewsCommentDetail> __this__commentList = new ArrayList<NewsCommentDetail>(other.commentList.size());
            Iterator it = other.commentList.iterator();

            while(it.hasNext()) {
                NewsCommentDetail other_element = (NewsCommentDetail)it.next();
                __this__commentList.add(new NewsCommentDetail(other_element));
            }

            this.commentList = __this__commentList;
        }

        // Primitives are copied by value even when unset; their presence already came across with
        // the bitfield on the first line.
        this.hasMore = other.hasMore;
        if(other.isSetContext()) {
            this.context = new CommonPageContext(other.context);
        }

        this.type = other.type;
    }

    public NewsCommentPage deepCopy() {
        return new NewsCommentPage(this);
    }

    /**
     * Returns the object to the state of the no-argument constructor: null references, both
     * presence bits cleared and the primitives zeroed.
     */
    public void clear() {
        this.commentList = null;
        this.setHasMoreIsSet(false);
        this.hasMore = false;
        this.context = null;
        this.setTypeIsSet(false);
        this.type = 0;
    }

    public int getCommentListSize() {
        // Treats a missing list as empty, so callers get 0 rather than an exception.
        return this.commentList == null?0:this.commentList.size();
    }

    public Iterator<NewsCommentDetail> getCommentListIterator() {
        // Unlike the size getter, a missing list gives null here, so callers must check before
        // iterating.
        return this.commentList == null?null:this.commentList.iterator();
    }

    /**
     * Creates the list on first use, which also makes commentList count as set from then on.
     */
    public void addToCommentList(NewsCommentDetail elem) {
        if(this.commentList == null) {
            this.commentList = new ArrayList();
        }

        this.commentList.add(elem);
    }

    public List<NewsCommentDetail> getCommentList() {
        return this.commentList;
    }

    /**
     * Passing null here is the same as unsetCommentList, because presence for this field is only
     * whether the reference is non-null.
     */
    public NewsCommentPage setCommentList(List<NewsCommentDetail> commentList) {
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
     * Passing true has no effect; only a real list assignment makes the field set.
     */
    public void setCommentListIsSet(boolean value) {
        if(!value) {
            this.commentList = null;
        }

    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    /**
     * Records presence as well as the value; assigning the public field directly skips the bit and
     * leaves isSetHasMore false.
     */
    public NewsCommentPage setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        this.setHasMoreIsSet(true);
        return this;
    }

    public void unsetHasMore() {
        // Clears only the presence bit and leaves the stored boolean as it was.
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

    public NewsCommentPage setContext(CommonPageContext context) {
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
     * As with commentList, true changes nothing and false drops the context.
     */
    public void setContextIsSet(boolean value) {
        if(!value) {
            this.context = null;
        }

    }

    public int getType() {
        return this.type;
    }

    /**
     * Sets bit 1 so that toString, equals, the writers and compareTo all take the value into
     * account.
     */
    public NewsCommentPage setType(int type) {
        this.type = type;
        this.setTypeIsSet(true);
        return this;
    }

    /**
     * Clears only bit 1; getType still returns the old value afterwards.
     */
    public void unsetType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetType() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * A null value unsets the chosen field; any other value is cast to that field's type, so a
     * mismatched type fails with a ClassCastException.
     */
    public void setFieldValue(NewsCommentPage.Field field, Object value) {
        switch(field) {
            case COMMENT_LIST:
                if(value == null) {
                    this.unsetCommentList();
                } else {
                    this.setCommentList((List)value);
                }
                break;
            case HAS_MORE:
                if(value == null) {
                    this.unsetHasMore();
                } else {
                    this.setHasMore(((Boolean)value).booleanValue());
                }
                break;
            case CONTEXT:
                if(value == null) {
                    this.unsetContext();
                } else {
                    this.setContext((CommonPageContext)value);
                }
                break;
            case TYPE:
                if(value == null) {
                    this.unsetType();
                } else {
                    this.setType(((Integer)value).intValue());
                }
        }

    }

    /**
     * Primitives are boxed whatever their presence bit says, so an unset type comes back as 0
     * rather than null.
     */
    public Object getFieldValue(NewsCommentPage.Field field) {
        switch(field) {
            case COMMENT_LIST:
                return this.getCommentList();
            case HAS_MORE:
                return Boolean.valueOf(this.isHasMore());
            case CONTEXT:
                return this.getContext();
            case TYPE:
                return Integer.valueOf(this.getType());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is refused here with IllegalArgumentException before the switch.
     */
    public boolean isSet(NewsCommentPage.Field field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case COMMENT_LIST:
                    return this.isSetCommentList();
                case HAS_MORE:
                    return this.isSetHasMore();
                case CONTEXT:
                    return this.isSetContext();
                case TYPE:
                    return this.isSetType();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof NewsCommentPage?this.equals((NewsCommentPage)that):false);
    }

    /**
     * Fields are checked in id order and the method returns false at the first one that differs in
     * presence or value.
     */
    public boolean equals(NewsCommentPage that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_commentList = this.isSetCommentList();
            boolean that_present_commentList = that.isSetCommentList();
            if(!this_present_commentList && !that_present_commentList || this_present_commentList && that_present_commentList && this.commentList.equals(that.commentList)) {
                // hasMore counts as always present, so only the two boolean values are compared
                // and its presence bit plays no part here.
                boolean this_present_hasMore = true;
                boolean that_present_hasMore = true;
                if(this_present_hasMore || that_present_hasMore) {
                    if(!this_present_hasMore || !that_present_hasMore) {
                        return false;
                    }

                    if(this.hasMore != that.hasMore) {
                        return false;
                    }
                }

                boolean this_present_context = this.isSetContext();
                boolean that_present_context = that.isSetContext();
                if(!this_present_context && !that_present_context || this_present_context && that_present_context && this.context.equals(that.context)) {
                    // type is compared only when at least one side has it set; two objects with
                    // type unset are equal even if their stored values differ, for example 3 and
                    // 0.
                    boolean this_present_type = this.isSetType();
                    boolean that_present_type = that.isSetType();
                    if(this_present_type || that_present_type) {
                        if(!this_present_type || !that_present_type) {
                            return false;
                        }

                        if(this.type != that.type) {
                            return false;
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a list of a presence flag followed by the value when present, then hashes that list.
     * Example: a list L, hasMore true, no context and no type give [true, L, true, true, false,
     * false]. This matches equals: unset values never enter the hash.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_commentList = this.isSetCommentList();
        list.add(Boolean.valueOf(present_commentList));
        if(present_commentList) {
            list.add(this.commentList);
        }

        boolean present_hasMore = true;
        list.add(Boolean.valueOf(present_hasMore));
        if(present_hasMore) {
            list.add(Boolean.valueOf(this.hasMore));
        }

        boolean present_context = this.isSetContext();
        list.add(Boolean.valueOf(present_context));
        if(present_context) {
            list.add(this.context);
        }

        boolean present_type = this.isSetType();
        list.add(Boolean.valueOf(present_type));
        if(present_type) {
            list.add(Integer.valueOf(this.type));
        }

        return list.hashCode();
    }

    /**
     * Orders by class name first, then field by field in id order: an unset field sorts before a
     * set one, and two set fields are compared by value.
     */
    public int compareTo(NewsCommentPage other) {
        int lastComparison = 0;
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetCommentList()).compareTo(Boolean.valueOf(other.isSetCommentList()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetCommentList()) {
                    lastComparison = TBaseHelper.compareTo(this.commentList, other.commentList);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                // Unlike equals, ordering here uses hasMore's presence bit, so two objects that
                // are equal can still compare as non-zero when only one of them has the bit set.
                lastComparison = Boolean.valueOf(this.isSetHasMore()).compareTo(Boolean.valueOf(other.isSetHasMore()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetHasMore()) {
                        lastComparison = TBaseHelper.compareTo(this.hasMore, other.hasMore);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetContext()).compareTo(Boolean.valueOf(other.isSetContext()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetContext()) {
                            lastComparison = TBaseHelper.compareTo(this.context, other.context);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetType()).compareTo(Boolean.valueOf(other.isSetType()));
                        if(lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if(this.isSetType()) {
                                lastComparison = TBaseHelper.compareTo(this.type, other.type);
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
    }

    /**
     * Returns null for an unknown id rather than throwing.
     */
    public NewsCommentPage.Field fieldForId(int fieldId) {
        return NewsCommentPage.Field.findByThriftId(fieldId);
    }

    /**
     * The chosen scheme decides the wire layout; both schemes fill this object in place rather
     * than building a new one.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * commentList and hasMore are always printed, while context and type appear only when set;
     * since first is already false after hasMore, every later entry is preceded by a comma.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("NewsCommentPage(");
        boolean first = true;
        sb.append("commentList:");
        if(this.commentList == null) {
            sb.append("null");
        } else {
            sb.append(this.commentList);
        }

        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("hasMore:");
        sb.append(this.hasMore);
        first = false;
        if(this.isSetContext()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("context:");
            if(this.context == null) {
                sb.append("null");
            } else {
                sb.append(this.context);
            }

            first = false;
        }

        if(this.isSetType()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("type:");
            sb.append(this.type);
            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only that the required list exists, since hasMore is a primitive and cannot be null,
     * and then validates the nested context if there is one.
     */
    public void validate() throws TException {
        if(this.commentList == null) {
            throw new TProtocolException("Required field \'commentList\' was not present! Struct: " + this.toString());
        } else {
            if(this.context != null) {
                this.context.validate();
            }

        }
    }

    /**
     * Java serialization writes the struct through the compact protocol straight onto the object
     * stream, and wraps any Thrift error as an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            TCompactProtocol protocol = new TCompactProtocol(new TIOStreamTransport(out));
            this.write(protocol);
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears both presence bits before decoding, so only the fields found in the stream
            // end up marked as set.
            this.__isset_bitfield = 0;
            TCompactProtocol protocol = new TCompactProtocol(new TIOStreamTransport(in));
            this.read(protocol);
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Registers one factory per scheme class; read and write look these up by the protocol's
        // getScheme() result.
        schemes.put(StandardScheme.class, new NewsCommentPage.StandardSchemeFactory());
        schemes.put(TupleScheme.class, new NewsCommentPage.TupleSchemeFactory());
        optionals = new NewsCommentPage.Field[]{NewsCommentPage.Field.CONTEXT, NewsCommentPage.Field.TYPE};
        Map tmpMap = new EnumMap(NewsCommentPage.Field.class);
        // Requirement code 1 marks a required field and 2 an optional one; value type codes follow
        // TType, so 15 is a list, 12 a struct, 2 a bool and 8 an i32.
        tmpMap.put(NewsCommentPage.Field.COMMENT_LIST, new FieldMetaData("commentList", (byte)1, new ListMetaData((byte)15, new StructMetaData((byte)12, NewsCommentDetail.class))));
        tmpMap.put(NewsCommentPage.Field.HAS_MORE, new FieldMetaData("hasMore", (byte)1, new FieldValueMetaData((byte)2)));
        tmpMap.put(NewsCommentPage.Field.CONTEXT, new FieldMetaData("context", (byte)2, new StructMetaData((byte)12, CommonPageContext.class)));
        tmpMap.put(NewsCommentPage.Field.TYPE, new FieldMetaData("type", (byte)2, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the metadata globally under this class so that generic helpers can find it.
        FieldMetaData.addStructMetaDataMap(NewsCommentPage.class, metaDataMap);
    }

    /**
     * Links each field's wire id to its name; findByThriftId is used when decoding by id, and
     * findByName when looking up by name.
     */
    public static enum Field implements TFieldIdEnum {
        COMMENT_LIST((short)1, "commentList"),
        HAS_MORE((short)2, "hasMore"),
        CONTEXT((short)3, "context"),
        TYPE((short)4, "type");

        /**
         * Filled by the enum's static block once all constants exist.
         */
        private static final Map<String, NewsCommentPage.Field> byName = new HashMap();
        private final short thriftId;
        private final String fieldName;

        /**
         * Accepts any int; ids outside 1 to 4 return null so that readers can skip unknown fields.
         */
        public static NewsCommentPage.Field findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return COMMENT_LIST;
                case 2:
                    return HAS_MORE;
                case 3:
                    return CONTEXT;
                case 4:
                    return TYPE;
                default:
                    return null;
            }
        }

        /**
         * Variant for callers that treat an unknown id as an error rather than as something to
         * skip.
         */
        public static NewsCommentPage.Field findByThriftIdOrThrow(int fieldId) {
            NewsCommentPage.Field fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        public static NewsCommentPage.Field findByName(String name) {
            return (NewsCommentPage.Field)byName.get(name);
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
            // Indexes every constant by its field name, so findByName("hasMore") returns HAS_MORE
            // and an unknown name returns null.
            Iterator it = EnumSet.allOf(NewsCommentPage.Field.class).iterator();

            while(it.hasNext()) {
                NewsCommentPage.Field field = (NewsCommentPage.Field)it.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {
        }

        public NewsCommentPage.TupleSchemeImpl getScheme() {
            return new NewsCommentPage.TupleSchemeImpl();
        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        public NewsCommentPage.StandardSchemeImpl getScheme() {
            return new NewsCommentPage.StandardSchemeImpl();
        }
    }

    /**
     * Compact layout with no field headers: the values are written in a fixed order, and the
     * reader must follow the same order and the same optional bits.
     */
    private static class TupleSchemeImpl extends TupleScheme<NewsCommentPage> {
        private TupleSchemeImpl() {
        }

        public void write(TProtocol prot, NewsCommentPage struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // The list is dereferenced without a check, so commentList must be non-null before a
            // tuple write.
            oprot.writeI32(struct.commentList.size());
            Iterator it = struct.commentList.iterator();

            while(it.hasNext()) {
                NewsCommentDetail field_elem = (NewsCommentDetail)it.next();
                field_elem.write(oprot);
            }

            oprot.writeBool(struct.hasMore);
            // Bit 0 means context follows and bit 1 means type follows. Example: context set and
            // type unset gives bits {0}, so only the context struct is written after the bitset.
            BitSet optionalsSet = new BitSet();
            if(struct.isSetContext()) {
                optionalsSet.set(0);
            }

            if(struct.isSetType()) {
                optionalsSet.set(1);
            }

            // Exactly two bits are written, matching the count in the read side's readBitSet(2).
            oprot.writeBitSet(optionalsSet, 2);
            if(struct.isSetContext()) {
                struct.context.write(oprot);
            }

            if(struct.isSetType()) {
                oprot.writeI32(struct.type);
            }

        }

        /**
         * Reads back in the order write used: list size and elements, hasMore, the two-bit bitset,
         * then only the optional values whose bits are set.
         */
        public void read(TProtocol prot, NewsCommentPage struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // The element type is fixed to struct (12) because tuple data does not carry it; only
            // the count is read from the stream.
            TList list = new TList((byte)12, iprot.readI32());
            struct.commentList = new ArrayList(list.size);

            for(int i = 0; i < list.size; ++i) {
                NewsCommentDetail elem = new NewsCommentDetail();
                elem.read(iprot);
                struct.commentList.add(elem);
            }

            // After this the list reference is non-null, which is what makes the field count as
            // set; the call itself does nothing for true.
            struct.setCommentListIsSet(true);
            struct.hasMore = iprot.readBool();
            struct.setHasMoreIsSet(true);
            // If the sender set bits in a different order, context and type would be read from the
            // wrong bytes, because nothing on the wire names them.
            BitSet incoming = iprot.readBitSet(2);
            if(incoming.get(0)) {
                struct.context = new CommonPageContext();
                struct.context.read(iprot);
                struct.setContextIsSet(true);
            }

            if(incoming.get(1)) {
                struct.type = iprot.readI32();
                struct.setTypeIsSet(true);
            }

        }
    }

    private static class StandardSchemeImpl extends StandardScheme<NewsCommentPage> {
        private StandardSchemeImpl() {
        }

        /**
         * Reads tagged fields until the stop marker, in any order; a field whose id is unknown or
         * whose wire type does not match is skipped rather than rejected.
         */
        public void read(TProtocol iprot, NewsCommentPage struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the field list.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    // hasMore is checked here because validate cannot tell whether a primitive
                    // arrived; after that, validate rejects a missing commentList.
                    if(!struct.isSetHasMore()) {
                        throw new TProtocolException("Required field \'hasMore\' was not found in serialized data! Struct: " + this.toString());
                    }

                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        // A list is expected (15); anything else under id 1 is skipped, which
                        // leaves commentList null and makes the validate call at the stop marker
                        // fail.
                        if(schemeField.type == 15) {
                            TList list = iprot.readListBegin();
                            // Capacity comes from the count on the wire; each element decodes
                            // itself through NewsCommentDetail.read.
                            struct.commentList = new ArrayList(list.size);

                            for(int i = 0; i < list.size; ++i) {
                                NewsCommentDetail elem = new NewsCommentDetail();
                                elem.read(iprot);
                                struct.commentList.add(elem);
                            }

                            iprot.readListEnd();
                            struct.setCommentListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        // Wire type 2 is bool; a mismatched type leaves hasMore unset, and the
                        // check at the stop marker then throws.
                        if(schemeField.type == 2) {
                            struct.hasMore = iprot.readBool();
                            struct.setHasMoreIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == 12) {
                            struct.context = new CommonPageContext();
                            struct.context.read(iprot);
                            struct.setContextIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        // Wire type 8 is i32; only a matching type sets bit 1.
                        if(schemeField.type == 8) {
                            struct.type = iprot.readI32();
                            struct.setTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes each field before the loop reads the next header.
                iprot.readFieldEnd();
            }
        }

        /**
         * Validates first, so a missing commentList throws before any bytes are written.
         */
        public void write(TProtocol oprot, NewsCommentPage struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(NewsCommentPage.STRUCT_DESC);
            if(struct.commentList != null) {
                oprot.writeFieldBegin(NewsCommentPage.COMMENT_LIST_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)12, struct.commentList.size()));
                Iterator it = struct.commentList.iterator();

                while(it.hasNext()) {
                    NewsCommentDetail elem = (NewsCommentDetail)it.next();
                    elem.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            // hasMore is always written, even when its presence bit is clear, because it is a
            // required field.
            oprot.writeFieldBegin(NewsCommentPage.HAS_MORE_FIELD_DESC);
            oprot.writeBool(struct.hasMore);
            oprot.writeFieldEnd();
            // context is written only when present; type is written only when bit 1 is set, so an
            // unset type never reaches the wire even if its value is non-zero.
            if(struct.context != null && struct.isSetContext()) {
                oprot.writeFieldBegin(NewsCommentPage.CONTEXT_FIELD_DESC);
                struct.context.write(oprot);
                oprot.writeFieldEnd();
            }

            if(struct.isSetType()) {
                oprot.writeFieldBegin(NewsCommentPage.TYPE_FIELD_DESC);
                oprot.writeI32(struct.type);
                oprot.writeFieldEnd();
            }

            // The stop marker lets the reader's loop end; without it, read would keep consuming
            // headers past this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
