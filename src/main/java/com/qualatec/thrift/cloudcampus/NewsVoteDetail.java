/*
 * Holds one vote's details as a Thrift struct: a numeric id, a title, a short type code, a list of
 * NewsVoteItem entries, an optional end time, an optional item cap and a voted flag. The five
 * primitive fields track presence as bits in one byte, while title and voteItems count as present
 * exactly when non-null. read and write look up a scheme by the class the protocol reports: either
 * a tagged field-by-field form or a compact tuple form. Java serialization routes through the
 * compact protocol. Standard reads check required fields after decoding, and standard writes check
 * them before encoding.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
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

@SuppressWarnings({
        "FieldCanBeLocal", "MagicConstant", "UnusedAssignment", "ConstantConditions", "SimplifiableIfStatement",
        "RedundantIfStatement", "UnnecessaryBoxing", "ConstantConditions", "UnnecessaryBoxing", "RedundantIfStatement",
        "RedundantIfStatement"
})
public class NewsVoteDetail implements TBase<NewsVoteDetail, NewsVoteDetail.Fields>, Serializable, Cloneable,
        Comparable<NewsVoteDetail> {
    // Struct name passed to writeStructBegin by the standard writer.
    private static final TStruct STRUCT_DESC = new TStruct("NewsVoteDetail");
    // Each descriptor pairs a field's name, wire type and numeric id. The standard writer emits
    // these as field headers, and the standard reader matches incoming fields by the same id and
    // type.
    private static final TField VOTE_ID_FIELD_DESC = new TField("voteId", TType.I64, (short) 1);
    private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 2);
    private static final TField TYPE_FIELD_DESC = new TField("type", TType.I16, (short) 3);
    private static final TField VOTE_ITEMS_FIELD_DESC = new TField("voteItems", TType.LIST, (short) 4);
    private static final TField END_TIME_FIELD_DESC = new TField("endTime", TType.I64, (short) 5);
    private static final TField MAX_VOTE_ITEMS_FIELD_DESC = new TField("maxVoteItems", TType.I32, (short) 6);
    private static final TField VOTED_FIELD_DESC = new TField("voted", TType.BOOL, (short) 7);
    // Keyed by scheme class; read and write index it with the class the protocol reports, and only
    // the standard and tuple schemes are registered.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
            new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
    }

    // Bit positions inside __isset_bitfield. For example, with voteId and voted set, bits 0 and 4
    // are on and the byte holds 17 (1 + 16). All five positions fit in the byte's eight bits.
    private static final int __VOTEID_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private static final int __ENDTIME_ISSET_ID = 2;
    private static final int __MAXVOTEITEMS_ISSET_ID = 3;
    private static final int __VOTED_ISSET_ID = 4;
    // Presence flags for the primitive fields, which cannot be null and so need a separate marker;
    // title and voteItems do not use this byte.
    private byte __isset_bitfield = 0;
    // The two fields declared OPTIONAL in metaDataMap; every other field is REQUIRED.
    private static final Fields optionals[] = {
            Fields.END_TIME,
            Fields.MAX_VOTE_ITEMS
    };
    public long voteId;
    public String title;
    public short type;
    public List<NewsVoteItem> voteItems;
    // Fields are public, so assigning endTime or maxVoteItems directly leaves its bit clear and
    // both writers then omit it. The setters keep value and bit together.
    public long endTime;
    public int maxVoteItems;
    public boolean voted;
    // Per-field requirement and type metadata, filled and registered in the static block at the
    // end of the class.
    public static final Map<Fields, FieldMetaData> metaDataMap;

    // Leaves every field at its Java default and every presence bit clear.
    public NewsVoteDetail() {}

    // Sets all REQUIRED fields and marks the three primitives present, while endTime and
    // maxVoteItems stay unset. A null title or voteItems is accepted here but fails validate on
    // the next standard write.
    public NewsVoteDetail(long voteId, String title, short type, List<NewsVoteItem> voteItems, boolean voted) {
        this();
        this.voteId = voteId;
        setVoteIdIsSet(true);
        this.title = title;
        this.type = type;
        setTypeIsSet(true);
        this.voteItems = voteItems;
        this.voted = voted;
        setVotedIsSet(true);
    }

    public NewsVoteDetail(NewsVoteDetail other) {
        // Copying the whole byte carries over the presence of all five primitives at once. Unset
        // optional values are still copied below but stay marked absent.
        __isset_bitfield = other.__isset_bitfield;
        this.voteId = other.voteId;
        // Strings are immutable, so sharing the reference is enough.
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        this.type = other.type;
        // Builds a new list and copies each element through NewsVoteItem's copy constructor, so
        // changes to items in the copy do not reach the source.
        if (other.isSetVoteItems()) {
            List<NewsVoteItem> __this__voteItems = new ArrayList<NewsVoteItem>(other.voteItems.size());
            for (NewsVoteItem other_element : other.voteItems) {
                __this__voteItems.add(new NewsVoteItem(other_element));
            }
            this.voteItems = __this__voteItems;
        }
        this.endTime = other.endTime;
        this.maxVoteItems = other.maxVoteItems;
        this.voted = other.voted;
    }

    // Same deep copy as the copy constructor: the voteItems list and its elements are new objects.
    public NewsVoteDetail deepCopy() {
        return new NewsVoteDetail(this);
    }

    // Returns the struct to the no-arg state. Values go back to their defaults, primitive bits are
    // cleared, and both reference fields are nulled, which is also their unset marker.
    public void clear() {
        setVoteIdIsSet(false);
        this.voteId = 0;
        this.title = null;
        setTypeIsSet(false);
        this.type = 0;
        this.voteItems = null;
        setEndTimeIsSet(false);
        this.endTime = 0;
        setMaxVoteItemsIsSet(false);
        this.maxVoteItems = 0;
        setVotedIsSet(false);
        this.voted = false;
    }

    public long getVoteId() {
        return this.voteId;
    }

    // Chainable. Storing a value also marks it present, even when the value is 0.
    public NewsVoteDetail setVoteId(long voteId) {
        this.voteId = voteId;
        setVoteIdIsSet(true);
        return this;
    }

    // Clears only the presence bit; the stored value stays and getVoteId still returns it.
    public void unsetVoteId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VOTEID_ISSET_ID);
    }

    public boolean isSetVoteId() {
        return EncodingUtils.testBit(__isset_bitfield, __VOTEID_ISSET_ID);
    }

    // EncodingUtils.setBit sets or clears bit 0 depending on value and leaves the other four bits
    // untouched.
    public void setVoteIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VOTEID_ISSET_ID, value);
    }

    public String getTitle() {
        return this.title;
    }

    // Accepts null, which has the same effect as unsetTitle.
    public NewsVoteDetail setTitle(String title) {
        this.title = title;
        return this;
    }

    public void unsetTitle() {
        this.title = null;
    }

    // For reference fields, presence means non-null rather than a bit.
    public boolean isSetTitle() {
        return this.title != null;
    }

    // Only false has an effect, by nulling title. True changes nothing, because presence already
    // follows from a non-null value.
    public void setTitleIsSet(boolean value) {
        if (!value) {
            this.title = null;
        }
    }

    public short getType() {
        return this.type;
    }

    public NewsVoteDetail setType(short type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public void unsetType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    public boolean isSetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    // Treats a missing list as size 0.
    public int getVoteItemsSize() {
        return (this.voteItems == null) ? 0 : this.voteItems.size();
    }

    // Returns null, not an empty iterator, when the list is absent, so callers must check before
    // iterating.
    public java.util.Iterator<NewsVoteItem> getVoteItemsIterator() {
        return (this.voteItems == null) ? null : this.voteItems.iterator();
    }

    // Creates the list on first use, which also makes voteItems count as set.
    public void addToVoteItems(NewsVoteItem elem) {
        if (this.voteItems == null) {
            this.voteItems = new ArrayList<NewsVoteItem>();
        }
        this.voteItems.add(elem);
    }

    public List<NewsVoteItem> getVoteItems() {
        return this.voteItems;
    }

    // Stores the caller's list itself, so later changes the caller makes to that list show up in
    // this struct.
    public NewsVoteDetail setVoteItems(List<NewsVoteItem> voteItems) {
        this.voteItems = voteItems;
        return this;
    }

    public void unsetVoteItems() {
        this.voteItems = null;
    }

    public boolean isSetVoteItems() {
        return this.voteItems != null;
    }

    // As with setTitleIsSet, only false acts, by dropping the list.
    public void setVoteItemsIsSet(boolean value) {
        if (!value) {
            this.voteItems = null;
        }
    }

    public long getEndTime() {
        return this.endTime;
    }

    // Once set, endTime appears in both serialized forms and in toString.
    public NewsVoteDetail setEndTime(long endTime) {
        this.endTime = endTime;
        setEndTimeIsSet(true);
        return this;
    }

    // After this, both writers omit endTime and toString leaves it out, though the old value stays
    // in the field.
    public void unsetEndTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ENDTIME_ISSET_ID);
    }

    public boolean isSetEndTime() {
        return EncodingUtils.testBit(__isset_bitfield, __ENDTIME_ISSET_ID);
    }

    public void setEndTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENDTIME_ISSET_ID, value);
    }

    public int getMaxVoteItems() {
        return this.maxVoteItems;
    }

    public NewsVoteDetail setMaxVoteItems(int maxVoteItems) {
        this.maxVoteItems = maxVoteItems;
        setMaxVoteItemsIsSet(true);
        return this;
    }

    public void unsetMaxVoteItems() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXVOTEITEMS_ISSET_ID);
    }

    public boolean isSetMaxVoteItems() {
        return EncodingUtils.testBit(__isset_bitfield, __MAXVOTEITEMS_ISSET_ID);
    }

    public void setMaxVoteItemsIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXVOTEITEMS_ISSET_ID, value);
    }

    public boolean isVoted() {
        return this.voted;
    }

    public NewsVoteDetail setVoted(boolean voted) {
        this.voted = voted;
        setVotedIsSet(true);
        return this;
    }

    public void unsetVoted() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VOTED_ISSET_ID);
    }

    public boolean isSetVoted() {
        return EncodingUtils.testBit(__isset_bitfield, __VOTED_ISSET_ID);
    }

    public void setVotedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VOTED_ISSET_ID, value);
    }

    // A null value unsets the field. Otherwise the Object is cast and unboxed to the field's type,
    // so passing an Integer for VOTE_ID, for example, throws ClassCastException. A null field
    // makes the switch throw NullPointerException.
    public void setFieldValue(Fields field, Object value) {
        switch (field) {
            case VOTE_ID:
                if (value == null) {
                    unsetVoteId();
                } else {
                    setVoteId((Long) value);
                }
                break;
            case TITLE:
                if (value == null) {
                    unsetTitle();
                } else {
                    setTitle((String) value);
                }
                break;
            case TYPE:
                if (value == null) {
                    unsetType();
                } else {
                    setType((Short) value);
                }
                break;
            case VOTE_ITEMS:
                if (value == null) {
                    unsetVoteItems();
                } else {
                    // Unchecked cast: element types are not verified, and the list is stored as
                    // given.
                    setVoteItems((List<NewsVoteItem>) value);
                }
                break;
            case END_TIME:
                if (value == null) {
                    unsetEndTime();
                } else {
                    setEndTime((Long) value);
                }
                break;
            case MAX_VOTE_ITEMS:
                if (value == null) {
                    unsetMaxVoteItems();
                } else {
                    setMaxVoteItems((Integer) value);
                }
                break;
            case VOTED:
                if (value == null) {
                    unsetVoted();
                } else {
                    setVoted((Boolean) value);
                }
                break;
        }
    }

    // Primitives come back boxed even when unset, so an unset endTime reads as 0L; use isSet to
    // tell an absent field from a zero one.
    public Object getFieldValue(Fields field) {
        switch (field) {
            case VOTE_ID:
                return Long.valueOf(getVoteId());
            case TITLE:
                return getTitle();
            case TYPE:
                return Short.valueOf(getType());
            case VOTE_ITEMS:
                return getVoteItems();
            case END_TIME:
                return Long.valueOf(getEndTime());
            case MAX_VOTE_ITEMS:
                return Integer.valueOf(getMaxVoteItems());
            case VOTED:
                return Boolean.valueOf(isVoted());
        }
        // Reached only if a Fields constant has no case above.
        throw new IllegalStateException();
    }

    // Unlike setFieldValue and getFieldValue, this rejects a null field with
    // IllegalArgumentException before the switch.
    public boolean isSet(Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case VOTE_ID:
                return isSetVoteId();
            case TITLE:
                return isSetTitle();
            case TYPE:
                return isSetType();
            case VOTE_ITEMS:
                return isSetVoteItems();
            case END_TIME:
                return isSetEndTime();
            case MAX_VOTE_ITEMS:
                return isSetMaxVoteItems();
            case VOTED:
                return isSetVoted();
        }
        throw new IllegalStateException();
    }

    // Null and objects of other types never compare equal; otherwise the typed overload decides.
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof NewsVoteDetail) {
            return this.equals((NewsVoteDetail) that);
        }
        return false;
    }

    // Compares field by field and returns false at the first difference. voteId, type and voted
    // are compared by value whatever their presence bits say. title, voteItems, endTime and
    // maxVoteItems must first agree on presence and then on value.
    public boolean equals(NewsVoteDetail that) {
        if (that == null) {
            return false;
        }
        // Both flags are fixed to true, so this block reduces to a plain value comparison.
        boolean this_present_voteId = true;
        boolean that_present_voteId = true;
        if (this_present_voteId || that_present_voteId) {
            if (!(this_present_voteId && that_present_voteId)) {
                return false;
            }
            if (this.voteId != that.voteId) {
                return false;
            }
        }
        // title uses String.equals, so the comparison is case-sensitive.
        boolean this_present_title = this.isSetTitle();
        boolean that_present_title = that.isSetTitle();
        if (this_present_title || that_present_title) {
            if (!(this_present_title && that_present_title)) {
                return false;
            }
            if (!this.title.equals(that.title)) {
                return false;
            }
        }
        boolean this_present_type = true;
        boolean that_present_type = true;
        if (this_present_type || that_present_type) {
            if (!(this_present_type && that_present_type)) {
                return false;
            }
            if (this.type != that.type) {
                return false;
            }
        }
        boolean this_present_voteItems = this.isSetVoteItems();
        boolean that_present_voteItems = that.isSetVoteItems();
        if (this_present_voteItems || that_present_voteItems) {
            if (!(this_present_voteItems && that_present_voteItems)) {
                return false;
            }
            // List equality calls NewsVoteItem.equals on each pair of elements in order, so the
            // same items in a different order are not equal.
            if (!this.voteItems.equals(that.voteItems)) {
                return false;
            }
        }
        // Example: a has endTime set to 5 and b has it unset. The presence check fails and the
        // result is false, even if b's field also holds 5.
        boolean this_present_endTime = this.isSetEndTime();
        boolean that_present_endTime = that.isSetEndTime();
        if (this_present_endTime || that_present_endTime) {
            if (!(this_present_endTime && that_present_endTime)) {
                return false;
            }
            if (this.endTime != that.endTime) {
                return false;
            }
        }
        boolean this_present_maxVoteItems = this.isSetMaxVoteItems();
        boolean that_present_maxVoteItems = that.isSetMaxVoteItems();
        if (this_present_maxVoteItems || that_present_maxVoteItems) {
            if (!(this_present_maxVoteItems && that_present_maxVoteItems)) {
                return false;
            }
            if (this.maxVoteItems != that.maxVoteItems) {
                return false;
            }
        }
        boolean this_present_voted = true;
        boolean that_present_voted = true;
        if (this_present_voted || that_present_voted) {
            if (!(this_present_voted && that_present_voted)) {
                return false;
            }
            if (this.voted != that.voted) {
                return false;
            }
        }
        return true;
    }

    // Builds a list holding each field's presence flag, followed by its value when present, and
    // returns the list's hash. For example, an unset title adds only false, and a set one adds
    // true and then the string. voteId, type and voted always add true and their value.
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_voteId = true;
        list.add(present_voteId);
        if (present_voteId)
            list.add(voteId);
        boolean present_title = true && (isSetTitle());
        list.add(present_title);
        if (present_title)
            list.add(title);
        boolean present_type = true;
        list.add(present_type);
        if (present_type)
            list.add(type);
        boolean present_voteItems = true && (isSetVoteItems());
        list.add(present_voteItems);
        if (present_voteItems)
            list.add(voteItems);
        boolean present_endTime = true && (isSetEndTime());
        list.add(present_endTime);
        if (present_endTime)
            list.add(endTime);
        boolean present_maxVoteItems = true && (isSetMaxVoteItems());
        list.add(present_maxVoteItems);
        if (present_maxVoteItems)
            list.add(maxVoteItems);
        boolean present_voted = true;
        list.add(present_voted);
        if (present_voted)
            list.add(voted);
        return list.hashCode();
    }

    // Objects of different classes are ordered by class name. Otherwise fields are compared in id
    // order. For each field an unset value sorts before a set one, because Boolean false compares
    // below true, and values are compared only when both are set. The first nonzero result is
    // returned.
    public int compareTo(NewsVoteDetail other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // Example: this has voteId unset and other has it set. FALSE.compareTo(TRUE) is -1, so
        // this sorts first without any later field being looked at.
        lastComparison = Boolean.valueOf(isSetVoteId()).compareTo(other.isSetVoteId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVoteId()) {
            lastComparison = TBaseHelper.compareTo(this.voteId, other.voteId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitle()) {
            lastComparison = TBaseHelper.compareTo(this.title, other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetType()) {
            lastComparison = TBaseHelper.compareTo(this.type, other.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVoteItems()).compareTo(other.isSetVoteItems());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVoteItems()) {
            // TBaseHelper compares the list sizes first, then the elements in order using their
            // own ordering.
            lastComparison = TBaseHelper.compareTo(this.voteItems, other.voteItems);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEndTime()).compareTo(other.isSetEndTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEndTime()) {
            lastComparison = TBaseHelper.compareTo(this.endTime, other.endTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMaxVoteItems()).compareTo(other.isSetMaxVoteItems());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMaxVoteItems()) {
            lastComparison = TBaseHelper.compareTo(this.maxVoteItems, other.maxVoteItems);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVoted()).compareTo(other.isSetVoted());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVoted()) {
            lastComparison = TBaseHelper.compareTo(this.voted, other.voted);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Returns null for any id outside 1 to 7.
    public Fields fieldForId(int fieldId) {
        return Fields.findByThriftId(fieldId);
    }

    // The protocol names its scheme class, and the matching factory builds a fresh reader for each
    // call.
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Dispatches the same way as read, so the form written matches the protocol in use.
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    // endTime and maxVoteItems appear only when set; every other field is always printed, with
    // null shown for a missing title or list. first is already false after voteId, so each later
    // field gets a leading separator.
    public String toString() {
        StringBuilder sb = new StringBuilder("NewsVoteDetail(");
        boolean first = true;
        sb.append("voteId:");
        sb.append(this.voteId);
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("title:");
        if (this.title == null) {
            sb.append("null");
        } else {
            sb.append(this.title);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("type:");
        sb.append(this.type);
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("voteItems:");
        if (this.voteItems == null) {
            sb.append("null");
        } else {
            sb.append(this.voteItems);
        }
        first = false;
        if (isSetEndTime()) {
            if (!first)
                sb.append(", ");
            sb.append("endTime:");
            sb.append(this.endTime);
            first = false;
        }
        if (isSetMaxVoteItems()) {
            if (!first)
                sb.append(", ");
            sb.append("maxVoteItems:");
            sb.append(this.maxVoteItems);
            first = false;
        }
        if (!first)
            sb.append(", ");
        sb.append("voted:");
        sb.append(this.voted);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    // Checks only the two reference fields. The required primitives cannot be null, so the
    // standard reader checks them through their presence bits instead.
    public void validate() throws TException {
        if (this.title == null) {
            throw new TProtocolException("Required field 'title' was not present! Struct: " + toString());
        }
        if (this.voteItems == null) {
            throw new TProtocolException("Required field 'voteItems' was not present! Struct: " + toString());
        }
    }

    // Writes the struct with the compact protocol instead of default field serialization. A
    // TException is wrapped as IOException to fit this method's signature.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Starts with every primitive marked absent, so only fields found in the stream end up
            // set.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Hands out a new standard-scheme object on every read or write.
    private static class StandardSchemeFactory implements SchemeFactory {
        public NewsVoteDetailStandardScheme getScheme() {
            return new NewsVoteDetailStandardScheme();
        }
    }

    // Field-tagged form: each field carries its id and type, so fields may arrive in any order and
    // unknown ids can be skipped.
    private static class NewsVoteDetailStandardScheme extends StandardScheme<NewsVoteDetail> {
        public void read(TProtocol iprot, NewsVoteDetail struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Loops until the STOP marker. A field is stored only when both its id and wire type
            // match; anything else is passed to TProtocolUtil.skip, which consumes the value so
            // the stream stays aligned.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.I64) {
                            struct.voteId = iprot.readI64();
                            struct.setVoteIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.STRING) {
                            struct.title = iprot.readString();
                            // Has no effect for a reference field; presence comes from the string
                            // just stored.
                            struct.setTitleIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.I16) {
                            struct.type = iprot.readI16();
                            struct.setTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.LIST) {
                            {
                                // Sizes the new list from the declared element count, then reads
                                // that many structs, each decoding itself from the same protocol.
                                TList _list16 = iprot.readListBegin();
                                struct.voteItems = new ArrayList<NewsVoteItem>(_list16.size);
                                for (int _i17 = 0; _i17 < _list16.size; ++_i17) {
                                    NewsVoteItem _elem18;
                                    _elem18 = new NewsVoteItem();
                                    _elem18.read(iprot);
                                    struct.voteItems.add(_elem18);
                                }
                                iprot.readListEnd();
                            }
                            struct.setVoteItemsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == TType.I64) {
                            struct.endTime = iprot.readI64();
                            struct.setEndTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == TType.I32) {
                            struct.maxVoteItems = iprot.readI32();
                            struct.setMaxVoteItemsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == TType.BOOL) {
                            struct.voted = iprot.readBool();
                            struct.setVotedIsSet(true);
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
            // Required primitives have no null state, so their presence bits are the only sign
            // that they were missing from the input. title and voteItems are then checked by
            // validate.
            if (!struct.isSetVoteId()) {
                throw new TProtocolException("Required field 'voteId' was not found in serialized data! Struct: "
                        + toString());
            }
            if (!struct.isSetType()) {
                throw new TProtocolException("Required field 'type' was not found in serialized data! Struct: "
                        + toString());
            }
            if (!struct.isSetVoted()) {
                throw new TProtocolException("Required field 'voted' was not found in serialized data! Struct: "
                        + toString());
            }
            struct.validate();
        }

        public void write(TProtocol oprot, NewsVoteDetail struct) throws TException {
            // Validation runs before anything is written, so a missing title or voteItems throws
            // before any bytes for this struct reach the protocol.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // voteId, type and voted are written whatever their bits say; only the two optional
            // fields consult them.
            oprot.writeFieldBegin(VOTE_ID_FIELD_DESC);
            oprot.writeI64(struct.voteId);
            oprot.writeFieldEnd();
            if (struct.title != null) {
                oprot.writeFieldBegin(TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI16(struct.type);
            oprot.writeFieldEnd();
            if (struct.voteItems != null) {
                oprot.writeFieldBegin(VOTE_ITEMS_FIELD_DESC);
                {
                    // The list header records element type STRUCT and the size, then each item
                    // writes itself.
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.voteItems.size()));
                    for (NewsVoteItem _iter19 : struct.voteItems) {
                        _iter19.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.isSetEndTime()) {
                oprot.writeFieldBegin(END_TIME_FIELD_DESC);
                oprot.writeI64(struct.endTime);
                oprot.writeFieldEnd();
            }
            if (struct.isSetMaxVoteItems()) {
                oprot.writeFieldBegin(MAX_VOTE_ITEMS_FIELD_DESC);
                oprot.writeI32(struct.maxVoteItems);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(VOTED_FIELD_DESC);
            oprot.writeBool(struct.voted);
            oprot.writeFieldEnd();
            // The STOP marker ends the field list that the standard reader loops over.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    // Hands out a new tuple-scheme object on every read or write.
    private static class TupleSchemeFactory implements SchemeFactory {
        public NewsVoteDetailTupleScheme getScheme() {
            return new NewsVoteDetailTupleScheme();
        }
    }

    // Compact form without field headers: values come in a fixed order, so reader and writer must
    // list the fields identically and both sides need the same field set.
    private static class NewsVoteDetailTupleScheme extends TupleScheme<NewsVoteDetail> {
        @Override
        public void write(TProtocol prot, NewsVoteDetail struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Required fields go first and unconditionally. The list is written as its I32 size
            // followed by each element.
            oprot.writeI64(struct.voteId);
            oprot.writeString(struct.title);
            oprot.writeI16(struct.type);
            {
                oprot.writeI32(struct.voteItems.size());
                for (NewsVoteItem _iter20 : struct.voteItems) {
                    _iter20.write(oprot);
                }
            }
            oprot.writeBool(struct.voted);
            // Bit 0 marks endTime and bit 1 marks maxVoteItems. writeBitSet writes those 2 bits,
            // then only the flagged values follow, in the same order. Example: endTime set and
            // maxVoteItems unset gives bit 0 only, followed by one I64.
            BitSet optionals = new BitSet();
            if (struct.isSetEndTime()) {
                optionals.set(0);
            }
            if (struct.isSetMaxVoteItems()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetEndTime()) {
                oprot.writeI64(struct.endTime);
            }
            if (struct.isSetMaxVoteItems()) {
                oprot.writeI32(struct.maxVoteItems);
            }
        }

        @Override
        public void read(TProtocol prot, NewsVoteDetail struct) throws TException {
            // Mirrors write step by step. Every required field is marked present, because this
            // form always carries it.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.voteId = iprot.readI64();
            struct.setVoteIdIsSet(true);
            struct.title = iprot.readString();
            struct.setTitleIsSet(true);
            struct.type = iprot.readI16();
            struct.setTypeIsSet(true);
            {
                // Only the count is on the wire, so the element type is fixed to STRUCT here.
                TList _list21 = new TList(TType.STRUCT, iprot.readI32());
                struct.voteItems = new ArrayList<NewsVoteItem>(_list21.size);
                for (int _i22 = 0; _i22 < _list21.size; ++_i22) {
                    NewsVoteItem _elem23;
                    _elem23 = new NewsVoteItem();
                    _elem23.read(iprot);
                    struct.voteItems.add(_elem23);
                }
            }
            struct.setVoteItemsIsSet(true);
            struct.voted = iprot.readBool();
            struct.setVotedIsSet(true);
            // Reads the same two bits the writer produced and reads each optional value only when
            // its bit is on, in bit order.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.endTime = iprot.readI64();
                struct.setEndTimeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.maxVoteItems = iprot.readI32();
                struct.setMaxVoteItemsIsSet(true);
            }
        }
    }

    // Maps each field to its Thrift id and name; the ids match the descriptors at the top of the
    // class and the cases in the standard reader.
    public enum Fields implements TFieldIdEnum {
        VOTE_ID((short) 1, "voteId"),
        TITLE((short) 2, "title"),
        TYPE((short) 3, "type"),
        VOTE_ITEMS((short) 4, "voteItems"),
        END_TIME((short) 5, "endTime"),
        MAX_VOTE_ITEMS((short) 6, "maxVoteItems"),
        VOTED((short) 7, "voted");

        /**
         * Name lookup table, filled once when the enum loads.
         */
        private static final Map<String, Fields> byName = new HashMap<String, Fields>();

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Returns null for any id it does not know, and fieldForId passes that on.
         */
        public static Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return VOTE_ID;
                case 2:
                    return TITLE;
                case 3:
                    return TYPE;
                case 4:
                    return VOTE_ITEMS;
                case 5:
                    return END_TIME;
                case 6:
                    return MAX_VOTE_ITEMS;
                case 7:
                    return VOTED;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id throws IllegalArgumentException naming that id.
         */
        public static Fields findByThriftIdOrThrow(int fieldId) {
            Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Looks up by wire name, case-sensitively; an unknown name yields null.
         */
        public static Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    static {
        // The EnumMap keeps its entries in enum order. The finished map is wrapped read-only and
        // registered with FieldMetaData under this class.
        Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
        tmpMap.put(Fields.VOTE_ID, new FieldMetaData("voteId", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.I16)));
        // voteItems is described as a list of NewsVoteItem structs, and is REQUIRED like title.
        tmpMap.put(Fields.VOTE_ITEMS, new FieldMetaData("voteItems", TFieldRequirementType.REQUIRED,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, NewsVoteItem.class))));
        tmpMap.put(Fields.END_TIME, new FieldMetaData("endTime", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(Fields.MAX_VOTE_ITEMS, new FieldMetaData("maxVoteItems", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(Fields.VOTED, new FieldMetaData("voted", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(NewsVoteDetail.class, metaDataMap);
    }
}
