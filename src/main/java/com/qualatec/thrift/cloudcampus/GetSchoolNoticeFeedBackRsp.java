/*
 * Holds a response record made of three string lists, a list of SchoolNoticeFeedback records, two
 * doubles and a boolean, and converts it to and from Thrift protocols. Every field is optional,
 * but presence is tracked in two ways. A list counts as set when it is non-null, while the three
 * primitives use bits 0 to 2 of __isset_bitfield. The setters, equals, hashCode, compareTo,
 * toString and both schemes all consult this presence. read and write choose a scheme from the
 * static schemes map by the protocol's scheme class: the standard scheme writes tagged fields that
 * a reader can skip, and the tuple scheme writes a seven-bit presence mask followed by bare values
 * in field order. Java serialization goes through the same write and read using a compact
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
 * Implements TBase so generic Thrift code can reach the fields through _Fields, the metadata map
 * and read/write. Both equals and compareTo treat an unset field as different from any set value,
 * including a set default.
 */
public class GetSchoolNoticeFeedBackRsp implements Serializable, Cloneable, Comparable<GetSchoolNoticeFeedBackRsp>, TBase<GetSchoolNoticeFeedBackRsp, GetSchoolNoticeFeedBackRsp._Fields> {
    /**
     * These descriptors are used only by the standard scheme's write. Each id here must match the
     * ids in _Fields, findByThriftId and the case labels in the standard read.
     */
    private static final TStruct STRUCT_DESC = new TStruct("GetSchoolNoticeFeedBackRsp");
    private static final TField CONFIRMED_USERS_FIELD_DESC = new TField("confirmedUsers", TType.LIST, (short)1);
    private static final TField NO_CONFIRMED_USERS_FIELD_DESC = new TField("noConfirmedUsers", TType.LIST, (short)2);
    private static final TField FEED_BACK_LIST_FIELD_DESC = new TField("feedBackList", TType.LIST, (short)3);
    private static final TField RATE_FIELD_DESC = new TField("rate", TType.DOUBLE, (short)4);
    private static final TField VIEW_RATE_FIELD_DESC = new TField("viewRate", TType.DOUBLE, (short)5);
    private static final TField NEED_FEEDBACK_FIELD_DESC = new TField("needFeedback", TType.BOOL, (short)6);
    private static final TField REAL_CONFIRM_USERS_FIELD_DESC = new TField("realConfirmUsers", TType.LIST, (short)7);
    /**
     * Maps a scheme class to its factory and is filled in the static block. If a protocol reports
     * a scheme class with no entry here, get returns null and read or write fail with a
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * For the public list fields a null reference means unset, so assigning null directly has the
     * same effect as the unset methods.
     */
    public List<String> confirmedUsers;
    public List<String> noConfirmedUsers;
    public List<SchoolNoticeFeedback> feedBackList;
    /**
     * Primitive fields can't be null, so their presence lives in __isset_bitfield. Assigning these
     * public fields directly does not mark them set, and write, equals and toString then ignore
     * the value.
     */
    public double rate;
    public double viewRate;
    public boolean needFeedback;
    public List<String> realConfirmUsers;
    /**
     * These are the bit positions in __isset_bitfield. The accessors below use the literals 0, 1
     * and 2, which must stay in step with these constants.
     */
    private static final int __RATE_ISSET_ID = 0;
    private static final int __VIEWRATE_ISSET_ID = 1;
    private static final int __NEEDFEEDBACK_ISSET_ID = 2;
    /**
     * Only the low three bits are used. For example, after setRate and setNeedFeedback the byte
     * holds 1 + 4 = 5.
     */
    private byte __isset_bitfield;
    private static final _Fields[] optionals;
    /**
     * Holds per-field metadata keyed by _Fields. It is built and wrapped as unmodifiable in the
     * static block and also registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Starts with every field unset: all lists are null and all presence bits are clear.
     */
    public GetSchoolNoticeFeedBackRsp() {
        this.__isset_bitfield = 0;
    }

    /**
     * Copies the presence bits first, so rate, viewRate and needFeedback keep their set state even
     * when their values equal the defaults. A list that is null in other stays null in the copy.
     */
    public GetSchoolNoticeFeedBackRsp(GetSchoolNoticeFeedBackRsp other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetConfirmedUsers()) {
            // Uses a new ArrayList over the same String objects. Later adds or removes on either
            // list do not affect the other, and Strings are immutable, so nothing else is shared
            // in practice.
            List<String> __this__confirmedUsers = new ArrayList(other.confirmedUsers);
            this.confirmedUsers = __this__confirmedUsers;
        }

        if (other.isSetNoConfirmedUsers()) {
            List<String> __this__noConfirmedUsers = new ArrayList(other.noConfirmedUsers);
            this.noConfirmedUsers = __this__noConfirmedUsers;
        }

        // Rebuilds each feedback element through SchoolNoticeFeedback's copy constructor, so the
        // copy holds its own element objects instead of references into other's list.
        if (other.isSetFeedBackList()) {
            List<SchoolNoticeFeedback> __this__feedBackList = new ArrayList(other.feedBackList.size());
            Iterator iter = other.feedBackList.iterator();

            while(iter.hasNext()) {
                SchoolNoticeFeedback other_element = (SchoolNoticeFeedback)iter.next();
                __this__feedBackList.add(new SchoolNoticeFeedback(other_element));
            }

            this.feedBackList = __this__feedBackList;
        }

        // Copies primitives whether or not they are set, since their set state already arrived
        // with the bitfield.
        this.rate = other.rate;
        this.viewRate = other.viewRate;
        this.needFeedback = other.needFeedback;
        if (other.isSetRealConfirmUsers()) {
            List<String> __this__realConfirmUsers = new ArrayList(other.realConfirmUsers);
            this.realConfirmUsers = __this__realConfirmUsers;
        }

    }

    /**
     * Returns an instance built by the copy constructor, following the copying rules described
     * there.
     */
    public GetSchoolNoticeFeedBackRsp deepCopy() {
        return new GetSchoolNoticeFeedBackRsp(this);
    }

    /**
     * Clears each presence bit and resets each value to its default, so a cleared record equals a
     * freshly constructed one under equals and hashCode.
     */
    public void clear() {
        this.confirmedUsers = null;
        this.noConfirmedUsers = null;
        this.feedBackList = null;
        this.setRateIsSet(false);
        this.rate = 0.0D;
        this.setViewRateIsSet(false);
        this.viewRate = 0.0D;
        this.setNeedFeedbackIsSet(false);
        this.needFeedback = false;
        this.realConfirmUsers = null;
    }

    /**
     * Returns 0 for an unset list, so the size alone cannot tell an unset list from an empty one;
     * isSetConfirmedUsers does that.
     */
    public int getConfirmedUsersSize() {
        return this.confirmedUsers == null ? 0 : this.confirmedUsers.size();
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check
     * before iterating.
     */
    public Iterator<String> getConfirmedUsersIterator() {
        return this.confirmedUsers == null ? null : this.confirmedUsers.iterator();
    }

    public void addToConfirmedUsers(String elem) {
        // Creates the list on the first add, which also makes the field count as set from then on.
        if(this.confirmedUsers == null) {
            this.confirmedUsers = new ArrayList();
        }

        this.confirmedUsers.add(elem);
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this record.
     */
    public List<String> getConfirmedUsers() {
        return this.confirmedUsers;
    }

    /**
     * Keeps the caller's list by reference, and passing null unsets the field. Returns this so
     * setters can be chained.
     */
    public GetSchoolNoticeFeedBackRsp setConfirmedUsers(List<String> confirmedUsers) {
        this.confirmedUsers = confirmedUsers;
        return this;
    }

    public void unsetConfirmedUsers() {
        this.confirmedUsers = null;
    }

    /**
     * For lists, presence is exactly non-nullness, so an empty list counts as set.
     */
    public boolean isSetConfirmedUsers() {
        return this.confirmedUsers != null;
    }

    /**
     * Only false has an effect, and it clears the list. true changes nothing because a list is set
     * exactly when it is non-null.
     */
    public void setConfirmedUsersIsSet(boolean value) {
        if(!value) {
            this.confirmedUsers = null;
        }

    }

    /**
     * Follows the same null-as-zero rule as getConfirmedUsersSize.
     */
    public int getNoConfirmedUsersSize() {
        return this.noConfirmedUsers == null ? 0 : this.noConfirmedUsers.size();
    }

    /**
     * Returns null when unset, like the confirmedUsers iterator.
     */
    public Iterator<String> getNoConfirmedUsersIterator() {
        return this.noConfirmedUsers == null ? null : this.noConfirmedUsers.iterator();
    }

    /**
     * Creates the list lazily, like addToConfirmedUsers.
     */
    public void addToNoConfirmedUsers(String elem) {
        if(this.noConfirmedUsers == null) {
            this.noConfirmedUsers = new ArrayList();
        }

        this.noConfirmedUsers.add(elem);
    }

    public List<String> getNoConfirmedUsers() {
        return this.noConfirmedUsers;
    }

    public GetSchoolNoticeFeedBackRsp setNoConfirmedUsers(List<String> noConfirmedUsers) {
        this.noConfirmedUsers = noConfirmedUsers;
        return this;
    }

    public void unsetNoConfirmedUsers() {
        this.noConfirmedUsers = null;
    }

    public boolean isSetNoConfirmedUsers() {
        return this.noConfirmedUsers != null;
    }

    public void setNoConfirmedUsersIsSet(boolean value) {
        if(!value) {
            this.noConfirmedUsers = null;
        }

    }

    /**
     * Counts feedback records and gives 0 both when the list is unset and when it is empty.
     */
    public int getFeedBackListSize() {
        return this.feedBackList == null ? 0 : this.feedBackList.size();
    }

    public Iterator<SchoolNoticeFeedback> getFeedBackListIterator() {
        return this.feedBackList == null ? null : this.feedBackList.iterator();
    }

    /**
     * Creates the list lazily like the other addTo methods. The element is stored by reference,
     * not copied.
     */
    public void addToFeedBackList(SchoolNoticeFeedback elem) {
        if(this.feedBackList == null) {
            this.feedBackList = new ArrayList();
        }

        this.feedBackList.add(elem);
    }

    public List<SchoolNoticeFeedback> getFeedBackList() {
        return this.feedBackList;
    }

    /**
     * Stores the list by reference. Among the paths that fill this field, only the copy
     * constructor rebuilds the elements.
     */
    public GetSchoolNoticeFeedBackRsp setFeedBackList(List<SchoolNoticeFeedback> feedBackList) {
        this.feedBackList = feedBackList;
        return this;
    }

    public void unsetFeedBackList() {
        this.feedBackList = null;
    }

    public boolean isSetFeedBackList() {
        return this.feedBackList != null;
    }

    /**
     * As with the other lists, only false has an effect.
     */
    public void setFeedBackListIsSet(boolean value) {
        if(!value) {
            this.feedBackList = null;
        }

    }

    /**
     * Returns the stored value even when rate is unset. That is 0.0 after construction or clear,
     * but after unsetRate it is whatever was last stored.
     */
    public double getRate() {
        return this.rate;
    }

    /**
     * Sets the value and bit 0 together. Setting 0.0 therefore still counts as present, unlike a
     * fresh instance.
     */
    public GetSchoolNoticeFeedBackRsp setRate(double rate) {
        this.rate = rate;
        this.setRateIsSet(true);
        return this;
    }

    public void unsetRate() {
        // Clears only bit 0 and leaves the rate value unchanged.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * Tests bit 0. A set bit means the value is written, compared and printed.
     */
    public boolean isSetRate() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets or clears bit 0 without touching the other bits. For example, a
     * bitfield of 6 (viewRate and needFeedback set) with value true becomes 7.
     */
    public void setRateIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public double getViewRate() {
        return this.viewRate;
    }

    /**
     * Marks bit 1. viewRate is otherwise handled just like rate.
     */
    public GetSchoolNoticeFeedBackRsp setViewRate(double viewRate) {
        this.viewRate = viewRate;
        this.setViewRateIsSet(true);
        return this;
    }

    public void unsetViewRate() {
        // Clears bit 1 only and leaves viewRate itself unchanged.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetViewRate() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setViewRateIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * Returns false both when the field is unset and when it is set to false; isSetNeedFeedback
     * tells the two apart.
     */
    public boolean isNeedFeedback() {
        return this.needFeedback;
    }

    /**
     * Setting false still marks bit 2, so the false value is written out and takes part in
     * comparisons.
     */
    public GetSchoolNoticeFeedBackRsp setNeedFeedback(boolean needFeedback) {
        this.needFeedback = needFeedback;
        this.setNeedFeedbackIsSet(true);
        return this;
    }

    public void unsetNeedFeedback() {
        // Clears bit 2 only, leaving the stored boolean as it was.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetNeedFeedback() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setNeedFeedbackIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    /**
     * Follows the same null-as-zero rule as the other list sizes.
     */
    public int getRealConfirmUsersSize() {
        return this.realConfirmUsers == null ? 0 : this.realConfirmUsers.size();
    }

    public Iterator<String> getRealConfirmUsersIterator() {
        return this.realConfirmUsers == null ? null : this.realConfirmUsers.iterator();
    }

    /**
     * Creates the list lazily, like the other addTo methods.
     */
    public void addToRealConfirmUsers(String elem) {
        if(this.realConfirmUsers == null) {
            this.realConfirmUsers = new ArrayList();
        }

        this.realConfirmUsers.add(elem);
    }

    public List<String> getRealConfirmUsers() {
        return this.realConfirmUsers;
    }

    /**
     * Has the same by-reference, null-unsets behaviour as setConfirmedUsers.
     */
    public GetSchoolNoticeFeedBackRsp setRealConfirmUsers(List<String> realConfirmUsers) {
        this.realConfirmUsers = realConfirmUsers;
        return this;
    }

    public void unsetRealConfirmUsers() {
        this.realConfirmUsers = null;
    }

    public boolean isSetRealConfirmUsers() {
        return this.realConfirmUsers != null;
    }

    public void setRealConfirmUsersIsSet(boolean value) {
        // Only false has an effect, as with the other list fields.
        if(!value) {
            this.realConfirmUsers = null;
        }

    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to
     * the field's type, so a wrong type throws ClassCastException. For example, RATE with an
     * Integer 1 throws, while a Double 1.0 sets rate and bit 0.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case CONFIRMED_USERS:
                if(value == null) {
                    this.unsetConfirmedUsers();
                } else {
                    this.setConfirmedUsers((List)value);
                }
                break;
            case NO_CONFIRMED_USERS:
                if(value == null) {
                    this.unsetNoConfirmedUsers();
                } else {
                    this.setNoConfirmedUsers((List)value);
                }
                break;
            case FEED_BACK_LIST:
                if(value == null) {
                    this.unsetFeedBackList();
                } else {
                    this.setFeedBackList((List)value);
                }
                break;
            case RATE:
                if(value == null) {
                    this.unsetRate();
                } else {
                    // Unboxes the value and goes through setRate, so the presence bit is set along
                    // with the value.
                    this.setRate(((Double)value).doubleValue());
                }
                break;
            case VIEW_RATE:
                if(value == null) {
                    this.unsetViewRate();
                } else {
                    this.setViewRate(((Double)value).doubleValue());
                }
                break;
            case NEED_FEEDBACK:
                if(value == null) {
                    this.unsetNeedFeedback();
                } else {
                    this.setNeedFeedback(((Boolean)value).booleanValue());
                }
                break;
            case REAL_CONFIRM_USERS:
                if(value == null) {
                    this.unsetRealConfirmUsers();
                } else {
                    // The last case has no break, so control simply leaves the switch here.
                    this.setRealConfirmUsers((List)value);
                }
        }

    }

    /**
     * Returns primitives boxed, whether or not they are set, so an unset rate on a fresh instance
     * yields Double 0.0; use isSet to tell the cases apart.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case CONFIRMED_USERS:
                return this.getConfirmedUsers();
            case NO_CONFIRMED_USERS:
                return this.getNoConfirmedUsers();
            case FEED_BACK_LIST:
                return this.getFeedBackList();
            case RATE:
                return Double.valueOf(this.getRate());
            case VIEW_RATE:
                return Double.valueOf(this.getViewRate());
            case NEED_FEEDBACK:
                return Boolean.valueOf(this.isNeedFeedback());
            case REAL_CONFIRM_USERS:
                return this.getRealConfirmUsers();
            // Reached only for a constant with no case above. A null field never gets here,
            // because the switch on a null enum throws NullPointerException first.
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue, rejects a null field explicitly with IllegalArgumentException before
     * switching.
     */
    public boolean isSet(_Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case CONFIRMED_USERS:
                    return this.isSetConfirmedUsers();
                case NO_CONFIRMED_USERS:
                    return this.isSetNoConfirmedUsers();
                case FEED_BACK_LIST:
                    return this.isSetFeedBackList();
                case RATE:
                    return this.isSetRate();
                case VIEW_RATE:
                    return this.isSetViewRate();
                case NEED_FEEDBACK:
                    return this.isSetNeedFeedback();
                case REAL_CONFIRM_USERS:
                    return this.isSetRealConfirmUsers();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        // Delegates to the typed overload for instances of this class. Anything else, including
        // null, is unequal.
        return that == null?false:(that instanceof GetSchoolNoticeFeedBackRsp?this.equals((GetSchoolNoticeFeedBackRsp)that):false);
    }

    /**
     * Compares fields in id order. A field set on one side only makes the records unequal, and a
     * field unset on both sides is ignored. For example, a fresh instance and one after
     * setRate(0.0) differ: only the second has rate set, though both rates read 0.0.
     */
    public boolean equals(GetSchoolNoticeFeedBackRsp that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_confirmedUsers = this.isSetConfirmedUsers();
            boolean that_present_confirmedUsers = that.isSetConfirmedUsers();
            if(this_present_confirmedUsers || that_present_confirmedUsers) {
                if(!this_present_confirmedUsers || !that_present_confirmedUsers) {
                    return false;
                }

                // Runs only when both sides are set, so neither list reference is null here. List
                // equality compares elements in order.
                if(!this.confirmedUsers.equals(that.confirmedUsers)) {
                    return false;
                }
            }

            boolean this_present_noConfirmedUsers = this.isSetNoConfirmedUsers();
            boolean that_present_noConfirmedUsers = that.isSetNoConfirmedUsers();
            if(this_present_noConfirmedUsers || that_present_noConfirmedUsers) {
                if(!this_present_noConfirmedUsers || !that_present_noConfirmedUsers) {
                    return false;
                }

                if(!this.noConfirmedUsers.equals(that.noConfirmedUsers)) {
                    return false;
                }
            }

            boolean this_present_feedBackList = this.isSetFeedBackList();
            boolean that_present_feedBackList = that.isSetFeedBackList();
            if(this_present_feedBackList || that_present_feedBackList) {
                if(!this_present_feedBackList || !that_present_feedBackList) {
                    return false;
                }

                // Compares feedback records pairwise in order, so the same records in a different
                // order are unequal.
                if(!this.feedBackList.equals(that.feedBackList)) {
                    return false;
                }
            }

            boolean this_present_rate = this.isSetRate();
            boolean that_present_rate = that.isSetRate();
            if(this_present_rate || that_present_rate) {
                if(!this_present_rate || !that_present_rate) {
                    return false;
                }

                // Compares doubles with the primitive != operator rather than through
                // Double.equals.
                if(this.rate != that.rate) {
                    return false;
                }
            }

            boolean this_present_viewRate = this.isSetViewRate();
            boolean that_present_viewRate = that.isSetViewRate();
            if(this_present_viewRate || that_present_viewRate) {
                if(!this_present_viewRate || !that_present_viewRate) {
                    return false;
                }

                if(this.viewRate != that.viewRate) {
                    return false;
                }
            }

            boolean this_present_needFeedback = this.isSetNeedFeedback();
            boolean that_present_needFeedback = that.isSetNeedFeedback();
            if(this_present_needFeedback || that_present_needFeedback) {
                if(!this_present_needFeedback || !that_present_needFeedback) {
                    return false;
                }

                // Reached only when both sides have bit 2 set. Two records set to false are then
                // equal, while set-false against unset was already rejected above.
                if(this.needFeedback != that.needFeedback) {
                    return false;
                }
            }

            boolean this_present_realConfirmUsers = this.isSetRealConfirmUsers();
            boolean that_present_realConfirmUsers = that.isSetRealConfirmUsers();
            if(this_present_realConfirmUsers || that_present_realConfirmUsers) {
                if(!this_present_realConfirmUsers || !that_present_realConfirmUsers) {
                    return false;
                }

                if(!this.realConfirmUsers.equals(that.realConfirmUsers)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a list holding each field's presence flag, followed by its value when set, and hashes
     * that list, so presence matters here just as it does in equals. For example, a fresh instance
     * hashes a list of seven false values.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_confirmedUsers = this.isSetConfirmedUsers();
        list.add(present_confirmedUsers);
        if(present_confirmedUsers) {
            list.add(this.confirmedUsers);
        }

        boolean present_noConfirmedUsers = this.isSetNoConfirmedUsers();
        list.add(present_noConfirmedUsers);
        if(present_noConfirmedUsers) {
            list.add(this.noConfirmedUsers);
        }

        boolean present_feedBackList = this.isSetFeedBackList();
        list.add(present_feedBackList);
        if(present_feedBackList) {
            list.add(this.feedBackList);
        }

        boolean present_rate = this.isSetRate();
        list.add(present_rate);
        if(present_rate) {
            // Boxes the double so the list hash uses Double's own hashCode for the value.
            list.add(Double.valueOf(this.rate));
        }

        boolean present_viewRate = this.isSetViewRate();
        list.add(present_viewRate);
        if(present_viewRate) {
            list.add(Double.valueOf(this.viewRate));
        }

        boolean present_needFeedback = this.isSetNeedFeedback();
        list.add(present_needFeedback);
        if(present_needFeedback) {
            list.add(Boolean.valueOf(this.needFeedback));
        }

        boolean present_realConfirmUsers = this.isSetRealConfirmUsers();
        list.add(present_realConfirmUsers);
        if(present_realConfirmUsers) {
            list.add(this.realConfirmUsers);
        }

        return list.hashCode();
    }

    /**
     * Orders by class name first if the classes differ, then field by field in id order. For each
     * field the presence flags are compared first, so an unset field sorts before a set one;
     * values are compared only when both are set. For example, a with rate unset and b with rate
     * 0.5, all earlier fields equal, gives false.compareTo(true) = -1, so a comes first. A null
     * other throws NullPointerException.
     */
    public int compareTo(GetSchoolNoticeFeedBackRsp other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetConfirmedUsers()).compareTo(Boolean.valueOf(other.isSetConfirmedUsers()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetConfirmedUsers()) {
                    // Compares the lists through TBaseHelper's list comparison; a nonzero result
                    // decides the order immediately.
                    lastComparison = TBaseHelper.compareTo(this.confirmedUsers, other.confirmedUsers);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetNoConfirmedUsers()).compareTo(Boolean.valueOf(other.isSetNoConfirmedUsers()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetNoConfirmedUsers()) {
                        lastComparison = TBaseHelper.compareTo(this.noConfirmedUsers, other.noConfirmedUsers);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetFeedBackList()).compareTo(Boolean.valueOf(other.isSetFeedBackList()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetFeedBackList()) {
                            lastComparison = TBaseHelper.compareTo(this.feedBackList, other.feedBackList);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetRate()).compareTo(Boolean.valueOf(other.isSetRate()));
                        if(lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if(this.isSetRate()) {
                                // Compares the doubles by value through TBaseHelper, and only when
                                // both records have rate set.
                                lastComparison = TBaseHelper.compareTo(this.rate, other.rate);
                                if(lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetViewRate()).compareTo(Boolean.valueOf(other.isSetViewRate()));
                            if(lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if(this.isSetViewRate()) {
                                    lastComparison = TBaseHelper.compareTo(this.viewRate, other.viewRate);
                                    if(lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetNeedFeedback()).compareTo(Boolean.valueOf(other.isSetNeedFeedback()));
                                if(lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if(this.isSetNeedFeedback()) {
                                        lastComparison = TBaseHelper.compareTo(this.needFeedback, other.needFeedback);
                                        if(lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetRealConfirmUsers()).compareTo(Boolean.valueOf(other.isSetRealConfirmUsers()));
                                    if(lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if(this.isSetRealConfirmUsers()) {
                                            lastComparison = TBaseHelper.compareTo(this.realConfirmUsers, other.realConfirmUsers);
                                            if(lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        // Returns 0 because every field matched in presence and,
                                        // where set, in value.
                                        return 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a wire field id to its _Fields constant, or to null for an unknown id.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Reads into this instance through a new scheme object chosen by the protocol's scheme class.
     * Fields absent from the input keep their current values and presence, so reuse an instance
     * only after clear.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Writes through a scheme chosen the same way as in read. Only set fields are sent.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Lists only the set fields, separated by commas. For example, with rate 0.5 and needFeedback
     * true set, the result is GetSchoolNoticeFeedBackRsp(rate:0.5, needFeedback:true), and an
     * all-unset record gives GetSchoolNoticeFeedBackRsp().
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetSchoolNoticeFeedBackRsp(");
        boolean first = true;
        if(this.isSetConfirmedUsers()) {
            sb.append("confirmedUsers:");
            if(this.confirmedUsers == null) {
                sb.append("null");
            } else {
                sb.append(this.confirmedUsers);
            }

            // first records whether a separator is needed before the next entry, since any leading
            // field may be absent.
            first = false;
        }

        if(this.isSetNoConfirmedUsers()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("noConfirmedUsers:");
            if(this.noConfirmedUsers == null) {
                sb.append("null");
            } else {
                sb.append(this.noConfirmedUsers);
            }

            first = false;
        }

        if(this.isSetFeedBackList()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("feedBackList:");
            if(this.feedBackList == null) {
                sb.append("null");
            } else {
                sb.append(this.feedBackList);
            }

            first = false;
        }

        if(this.isSetRate()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("rate:");
            // Appends primitives directly, with no null case, because they always hold a value
            // once their bit is set.
            sb.append(this.rate);
            first = false;
        }

        if(this.isSetViewRate()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("viewRate:");
            sb.append(this.viewRate);
            first = false;
        }

        if(this.isSetNeedFeedback()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("needFeedback:");
            sb.append(this.needFeedback);
            first = false;
        }

        if(this.isSetRealConfirmUsers()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("realConfirmUsers:");
            if(this.realConfirmUsers == null) {
                sb.append("null");
            } else {
                sb.append(this.realConfirmUsers);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, since every field is optional. The standard scheme calls it after reading
     * and before writing; the tuple scheme does not call it.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct with the compact protocol straight into the object
     * stream. A Thrift failure is wrapped in an IOException so it fits the serialization contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Resets the presence bits before reading, so only fields present in the stream end up marked
     * set. This must mirror writeObject and use the same compact protocol.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Registers one factory per scheme. read and write depend on both entries being present
        // before any instance is serialized.
        schemes.put(StandardScheme.class, new GetSchoolNoticeFeedBackRsp.StandardSchemeFactory());
        schemes.put(TupleScheme.class, new GetSchoolNoticeFeedBackRsp.TupleSchemeFactory());
        optionals = new _Fields[]{GetSchoolNoticeFeedBackRsp._Fields.CONFIRMED_USERS, GetSchoolNoticeFeedBackRsp._Fields.NO_CONFIRMED_USERS, GetSchoolNoticeFeedBackRsp._Fields.FEED_BACK_LIST, GetSchoolNoticeFeedBackRsp._Fields.RATE, GetSchoolNoticeFeedBackRsp._Fields.VIEW_RATE, GetSchoolNoticeFeedBackRsp._Fields.NEED_FEEDBACK, GetSchoolNoticeFeedBackRsp._Fields.REAL_CONFIRM_USERS};
        // An EnumMap keeps its entries in _Fields declaration order, which matches field id order
        // here.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(GetSchoolNoticeFeedBackRsp._Fields.CONFIRMED_USERS, new FieldMetaData("confirmedUsers", (byte)2, new ListMetaData((byte)15, new FieldValueMetaData((byte)11))));
        tmpMap.put(GetSchoolNoticeFeedBackRsp._Fields.NO_CONFIRMED_USERS, new FieldMetaData("noConfirmedUsers", (byte)2, new ListMetaData((byte)15, new FieldValueMetaData((byte)11))));
        // Records SchoolNoticeFeedback as the element class of the feedback list, so the metadata
        // describes nested structs as well as plain values.
        tmpMap.put(GetSchoolNoticeFeedBackRsp._Fields.FEED_BACK_LIST, new FieldMetaData("feedBackList", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, SchoolNoticeFeedback.class))));
        tmpMap.put(GetSchoolNoticeFeedBackRsp._Fields.RATE, new FieldMetaData("rate", (byte)2, new FieldValueMetaData((byte)4)));
        tmpMap.put(GetSchoolNoticeFeedBackRsp._Fields.VIEW_RATE, new FieldMetaData("viewRate", (byte)2, new FieldValueMetaData((byte)4)));
        tmpMap.put(GetSchoolNoticeFeedBackRsp._Fields.NEED_FEEDBACK, new FieldMetaData("needFeedback", (byte)2, new FieldValueMetaData((byte)2)));
        tmpMap.put(GetSchoolNoticeFeedBackRsp._Fields.REAL_CONFIRM_USERS, new FieldMetaData("realConfirmUsers", (byte)2, new ListMetaData((byte)15, new FieldValueMetaData((byte)11))));
        // Wraps the map so callers of metaDataMap cannot modify it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class in FieldMetaData's shared registry so it can be
        // looked up by class.
        FieldMetaData.addStructMetaDataMap(GetSchoolNoticeFeedBackRsp.class, metaDataMap);
    }

    /**
     * Compact positional encoding for TTupleProtocol: a presence mask, then values with no field
     * ids or types. Writer and reader must therefore agree exactly on field order and field count.
     */
    private static class TupleSchemeImpl extends TupleScheme<GetSchoolNoticeFeedBackRsp> {
        private TupleSchemeImpl() {
        }

        /**
         * Casts to TTupleProtocol, so using the tuple scheme with any other protocol throws
         * ClassCastException.
         */
        public void write(TProtocol prot, GetSchoolNoticeFeedBackRsp struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit i records whether field i+1 is set. For example, if confirmedUsers and rate are
            // set, bits 0 and 3 are set.
            BitSet optionals = new BitSet();
            if(struct.isSetConfirmedUsers()) {
                optionals.set(0);
            }

            if(struct.isSetNoConfirmedUsers()) {
                optionals.set(1);
            }

            if(struct.isSetFeedBackList()) {
                optionals.set(2);
            }

            if(struct.isSetRate()) {
                optionals.set(3);
            }

            if(struct.isSetViewRate()) {
                optionals.set(4);
            }

            if(struct.isSetNeedFeedback()) {
                optionals.set(5);
            }

            if(struct.isSetRealConfirmUsers()) {
                optionals.set(6);
            }

            // The width 7 must match readBitSet(7) in read, so adding a field means changing both.
            oprot.writeBitSet(optionals, 7);
            Iterator iter;
            String elem;
            if(struct.isSetConfirmedUsers()) {
                // Writes each list as its size followed by its elements, with no element type
                // marker.
                oprot.writeI32(struct.confirmedUsers.size());
                iter = struct.confirmedUsers.iterator();

                while(iter.hasNext()) {
                    elem = (String)iter.next();
                    oprot.writeString(elem);
                }
            }

            if(struct.isSetNoConfirmedUsers()) {
                oprot.writeI32(struct.noConfirmedUsers.size());
                iter = struct.noConfirmedUsers.iterator();

                while(iter.hasNext()) {
                    elem = (String)iter.next();
                    oprot.writeString(elem);
                }
            }

            if(struct.isSetFeedBackList()) {
                oprot.writeI32(struct.feedBackList.size());
                iter = struct.feedBackList.iterator();

                while(iter.hasNext()) {
                    SchoolNoticeFeedback feedback = (SchoolNoticeFeedback)iter.next();
                    // Each feedback record writes itself with this same tuple protocol, so the
                    // reader must parse it the same way.
                    feedback.write(oprot);
                }
            }

            // Writes the primitives after the first three lists, skipping any that are unset. For
            // example, with only noConfirmedUsers ["a"] and rate 0.5 set, the stream is the mask,
            // then 1, "a", then 0.5.
            if(struct.isSetRate()) {
                oprot.writeDouble(struct.rate);
            }

            if(struct.isSetViewRate()) {
                oprot.writeDouble(struct.viewRate);
            }

            if(struct.isSetNeedFeedback()) {
                oprot.writeBool(struct.needFeedback);
            }

            // Writes realConfirmUsers last, after the primitives, which matches its id 7 position
            // in the mask and the order used by read.
            if(struct.isSetRealConfirmUsers()) {
                oprot.writeI32(struct.realConfirmUsers.size());
                iter = struct.realConfirmUsers.iterator();

                while(iter.hasNext()) {
                    elem = (String)iter.next();
                    oprot.writeString(elem);
                }
            }

        }

        /**
         * Reads in exactly the order write uses. Each set bit causes that field to be read and
         * marked present; fields whose bits are clear are left as they were.
         */
        public void read(TProtocol prot, GetSchoolNoticeFeedBackRsp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // The mask comes first, and its width must equal the 7 used in write or every later
            // value would be read out of place.
            BitSet incoming = iprot.readBitSet(7);
            int i;
            if(incoming.get(0)) {
                // Fixes the element type here instead of reading it, since the tuple encoding
                // carries only the count. The count also sizes the new ArrayList.
                TList list = new TList((byte)11, iprot.readI32());
                struct.confirmedUsers = new ArrayList(list.size);

                for(i = 0; i < list.size; ++i) {
                    String elem = iprot.readString();
                    struct.confirmedUsers.add(elem);
                }

                // This has no effect for lists; assigning a non-null list just above already made
                // the field set.
                struct.setConfirmedUsersIsSet(true);
            }

            if(incoming.get(1)) {
                TList list = new TList((byte)11, iprot.readI32());
                struct.noConfirmedUsers = new ArrayList(list.size);

                for(i = 0; i < list.size; ++i) {
                    String elem = iprot.readString();
                    struct.noConfirmedUsers.add(elem);
                }

                struct.setNoConfirmedUsersIsSet(true);
            }

            if(incoming.get(2)) {
                TList list = new TList((byte)12, iprot.readI32());
                struct.feedBackList = new ArrayList(list.size);

                for(i = 0; i < list.size; ++i) {
                    // Each record is read into a fresh SchoolNoticeFeedback from the same
                    // protocol.
                    SchoolNoticeFeedback feedback = new SchoolNoticeFeedback();
                    feedback.read(iprot);
                    struct.feedBackList.add(feedback);
                }

                struct.setFeedBackListIsSet(true);
            }

            if(incoming.get(3)) {
                // Reading the value and setting bit 0 go together; without the bit, write and
                // equals would treat the value as absent.
                struct.rate = iprot.readDouble();
                struct.setRateIsSet(true);
            }

            if(incoming.get(4)) {
                struct.viewRate = iprot.readDouble();
                struct.setViewRateIsSet(true);
            }

            if(incoming.get(5)) {
                // Sets bit 2 even when the value read is false, so a received false stays present.
                struct.needFeedback = iprot.readBool();
                struct.setNeedFeedbackIsSet(true);
            }

            if(incoming.get(6)) {
                TList list = new TList((byte)11, iprot.readI32());
                struct.realConfirmUsers = new ArrayList(list.size);

                for(i = 0; i < list.size; ++i) {
                    String elem = iprot.readString();
                    struct.realConfirmUsers.add(elem);
                }

                struct.setRealConfirmUsersIsSet(true);
            }

        }
    }

    /**
     * Returns a new scheme object on each call; read and write ask for one every time.
     */
    private static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {
        }

        public GetSchoolNoticeFeedBackRsp.TupleSchemeImpl getScheme() {
            return new GetSchoolNoticeFeedBackRsp.TupleSchemeImpl();
        }
    }

    /**
     * Tagged encoding: each field carries its id and type, so fields may be absent or reordered
     * and unknown ones can be skipped.
     */
    private static class StandardSchemeImpl extends StandardScheme<GetSchoolNoticeFeedBackRsp> {
        private StandardSchemeImpl() {
        }

        /**
         * Loops over fields until the stop field, dispatching on field id. A field whose wire type
         * differs from the one its case expects is skipped rather than failing, and unknown ids
         * are skipped too. If an id repeats, the later value replaces the earlier one, since each
         * list case assigns a new ArrayList.
         */
        public void read(TProtocol iprot, GetSchoolNoticeFeedBackRsp struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // This type ends the struct: the struct end is consumed and validate runs on the
                // filled-in record before returning.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                TList list;
                int i;
                String elem;
                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 15) {
                            list = iprot.readListBegin();
                            // Uses the count from the list header to size the ArrayList, then
                            // reads the elements one by one.
                            struct.confirmedUsers = new ArrayList(list.size);

                            for(i = 0; i < list.size; ++i) {
                                elem = iprot.readString();
                                struct.confirmedUsers.add(elem);
                            }

                            // Closes the list before marking the field set, so the protocol's
                            // nesting stays balanced for the next field header.
                            iprot.readListEnd();
                            struct.setConfirmedUsersIsSet(true);
                        } else {
                            // Skips the whole value using its wire type, so a mismatched field
                            // leaves confirmedUsers as it was.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == 15) {
                            list = iprot.readListBegin();
                            struct.noConfirmedUsers = new ArrayList(list.size);

                            for(i = 0; i < list.size; ++i) {
                                elem = iprot.readString();
                                struct.noConfirmedUsers.add(elem);
                            }

                            iprot.readListEnd();
                            struct.setNoConfirmedUsersIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == 15) {
                            list = iprot.readListBegin();
                            struct.feedBackList = new ArrayList(list.size);

                            for(i = 0; i < list.size; ++i) {
                                SchoolNoticeFeedback feedback = new SchoolNoticeFeedback();
                                // Each element parses itself as a nested struct from the same
                                // protocol.
                                feedback.read(iprot);
                                struct.feedBackList.add(feedback);
                            }

                            iprot.readListEnd();
                            struct.setFeedBackListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if(schemeField.type == 4) {
                            // Stores the double and sets bit 0, the same pairing the tuple reader
                            // uses.
                            struct.rate = iprot.readDouble();
                            struct.setRateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if(schemeField.type == 4) {
                            struct.viewRate = iprot.readDouble();
                            struct.setViewRateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if(schemeField.type == 2) {
                            // Stores the boolean and sets bit 2 together, so a received false
                            // counts as present.
                            struct.needFeedback = iprot.readBool();
                            struct.setNeedFeedbackIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if(schemeField.type == 15) {
                            list = iprot.readListBegin();
                            struct.realConfirmUsers = new ArrayList(list.size);

                            for(i = 0; i < list.size; ++i) {
                                elem = iprot.readString();
                                struct.realConfirmUsers.add(elem);
                            }

                            iprot.readListEnd();
                            struct.setRealConfirmUsersIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Skips ids outside 1 to 7 whole, so extra fields in the input are passed over
                    // without error.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes each field before the next header is read, including fields that were
                // skipped.
                iprot.readFieldEnd();
            }
        }

        /**
         * Validates, then writes each set field with its descriptor in id order, and finishes with
         * the stop field the read loop waits for.
         */
        public void write(TProtocol oprot, GetSchoolNoticeFeedBackRsp struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(GetSchoolNoticeFeedBackRsp.STRUCT_DESC);
            Iterator iter;
            String elem;
            // A null list is left out entirely, so the reader sees the field as absent rather than
            // empty, while an empty list is written with size 0.
            if(struct.confirmedUsers != null && struct.isSetConfirmedUsers()) {
                oprot.writeFieldBegin(GetSchoolNoticeFeedBackRsp.CONFIRMED_USERS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)11, struct.confirmedUsers.size()));
                iter = struct.confirmedUsers.iterator();

                while(iter.hasNext()) {
                    elem = (String)iter.next();
                    oprot.writeString(elem);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if(struct.noConfirmedUsers != null && struct.isSetNoConfirmedUsers()) {
                oprot.writeFieldBegin(GetSchoolNoticeFeedBackRsp.NO_CONFIRMED_USERS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)11, struct.noConfirmedUsers.size()));
                iter = struct.noConfirmedUsers.iterator();

                while(iter.hasNext()) {
                    elem = (String)iter.next();
                    oprot.writeString(elem);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if(struct.feedBackList != null && struct.isSetFeedBackList()) {
                oprot.writeFieldBegin(GetSchoolNoticeFeedBackRsp.FEED_BACK_LIST_FIELD_DESC);
                // The list header carries the element type and count ahead of the records, letting
                // a reader that does not know the field skip it.
                oprot.writeListBegin(new TList((byte)12, struct.feedBackList.size()));
                iter = struct.feedBackList.iterator();

                while(iter.hasNext()) {
                    SchoolNoticeFeedback feedback = (SchoolNoticeFeedback)iter.next();
                    feedback.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            // Writes primitives only when their bit is set, so an unset rate never appears on the
            // wire even though the field holds 0.0.
            if(struct.isSetRate()) {
                oprot.writeFieldBegin(GetSchoolNoticeFeedBackRsp.RATE_FIELD_DESC);
                oprot.writeDouble(struct.rate);
                oprot.writeFieldEnd();
            }

            if(struct.isSetViewRate()) {
                oprot.writeFieldBegin(GetSchoolNoticeFeedBackRsp.VIEW_RATE_FIELD_DESC);
                oprot.writeDouble(struct.viewRate);
                oprot.writeFieldEnd();
            }

            if(struct.isSetNeedFeedback()) {
                oprot.writeFieldBegin(GetSchoolNoticeFeedBackRsp.NEED_FEEDBACK_FIELD_DESC);
                oprot.writeBool(struct.needFeedback);
                oprot.writeFieldEnd();
            }

            if(struct.realConfirmUsers != null && struct.isSetRealConfirmUsers()) {
                oprot.writeFieldBegin(GetSchoolNoticeFeedBackRsp.REAL_CONFIRM_USERS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)11, struct.realConfirmUsers.size()));
                iter = struct.realConfirmUsers.iterator();

                while(iter.hasNext()) {
                    elem = (String)iter.next();
                    oprot.writeString(elem);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            // The stop field marks the end that the standard read loop looks for. Without it a
            // reader would keep parsing into the following bytes.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        /**
         * Returns a new scheme instance per request, as the tuple factory does.
         */
        public GetSchoolNoticeFeedBackRsp.StandardSchemeImpl getScheme() {
            return new GetSchoolNoticeFeedBackRsp.StandardSchemeImpl();
        }
    }

    /**
     * Maps between field constants, their wire ids and their names. fieldForId, the generic
     * accessors and the metadata map all use it.
     */
    public static enum _Fields implements TFieldIdEnum {
        CONFIRMED_USERS((short)1, "confirmedUsers"), NO_CONFIRMED_USERS((short)2, "noConfirmedUsers"), FEED_BACK_LIST((short)3, "feedBackList"), RATE((short)4, "rate"), VIEW_RATE((short)5, "viewRate"), NEED_FEEDBACK((short)6, "needFeedback"), REAL_CONFIRM_USERS((short)7, "realConfirmUsers");

        /**
         * Name-to-constant lookup, filled from every constant in the static block below.
         */
        private static final Map<String, _Fields> fieldNameMap = new HashMap();
        private final short thriftId;
        private final String fieldName;

        /**
         * Returns null for any id other than 1 to 7, just as the standard reader's default case
         * skips such ids.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return CONFIRMED_USERS;
                case 2:
                    return NO_CONFIRMED_USERS;
                case 3:
                    return FEED_BACK_LIST;
                case 4:
                    return RATE;
                case 5:
                    return VIEW_RATE;
                case 6:
                    return NEED_FEEDBACK;
                case 7:
                    return REAL_CONFIRM_USERS;
                default:
                    return null;
            }
        }

        /**
         * Strict form of findByThriftId: an unknown id throws an IllegalArgumentException that
         * names the id.
         */
        public static _Fields getByThriftId(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Looks up a constant by the field name used in the descriptors, such as "rate". Unknown
         * names and null both give null.
         */
        public static _Fields findByName(String name) {
            return (_Fields)fieldNameMap.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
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
            // Runs when the enum class initializes, after all constants exist, so every name is in
            // the map before findByName can be called.
            Iterator iter = EnumSet.allOf(_Fields.class).iterator();

            while(iter.hasNext()) {
                _Fields field = (_Fields)iter.next();
                fieldNameMap.put(field.getFieldName(), field);
            }

        }
    }
}
