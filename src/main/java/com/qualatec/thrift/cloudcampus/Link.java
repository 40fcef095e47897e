/*
 * Link is a Thrift-style record holding two int fields, location and length, and a string field,
 * link. Primitive presence is tracked in a bit byte, while link counts as present when it is not
 * null. Reading and writing go through a scheme picked by the protocol's scheme class: the
 * standard scheme uses tagged fields and skips unknown ones, and the tuple scheme writes the three
 * values in a fixed order without tags. Java serialization is routed through the same write and
 * read paths using the compact protocol. All three fields are required, which validate and the
 * standard reader enforce.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class Link implements Serializable, Cloneable, Comparable<Link>, TBase<Link, Link.Fields> {
    /**
     * Struct and field descriptors written by the standard scheme; type byte 8 is a 32-bit int and
     * 11 is a string in Thrift's type codes, and the short is the field id that readers match on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Link");
    private static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 8, (short) 1);
    private static final TField LENGTH_FIELD_DESC = new TField("length", (byte) 8, (short) 2);
    private static final TField LINK_FIELD_DESC = new TField("link", (byte) 11, (short) 3);
    /**
     * Maps a protocol's scheme class to the factory that builds the matching reader/writer; filled
     * once in the static block below.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<Fields, FieldMetaData> metaDataMap;
    /**
     * Bit positions inside __isset_bitfield: bit 0 records that location was assigned, bit 1 that
     * length was.
     */
    private static final int __LOCATION_ISSET_ID = 0;
    private static final int __LENGTH_ISSET_ID = 1;
    /**
     * Presence flags for the two primitives, since an int cannot be null; link needs no bit
     * because null already means absent.
     */
    private byte __isset_bitfield;
    public int location;
    public int length;
    public String link;

    public Link() {
        this.__isset_bitfield = 0;
    }

    /**
     * Assigns all three fields and marks both primitives set, so the result passes the read-time
     * checks for location and length.
     */
    public Link(int location, int length, String link) {
        this();
        this.location = location;
        this.setLocationIsSet(true);
        this.length = length;
        this.setLengthIsSet(true);
        this.link = link;
    }

    /**
     * Copies the presence bits as well as the values, so an unset field stays unset in the copy;
     * the link String reference is reused, which is harmless because Strings are immutable.
     */
    public Link(Link other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.location = other.location;
        this.length = other.length;
        if (other.isSetLink()) {
            this.link = other.link;
        }

    }

    public Link deepCopy() {
        return new Link(this);
    }

    /**
     * Returns every field to its default and clears both presence bits, so isSetLocation and
     * isSetLength report false afterwards.
     */
    public void clear() {
        this.setLocationIsSet(false);
        this.location = 0;
        this.setLengthIsSet(false);
        this.length = 0;
        this.link = null;
    }

    public int getLocation() {
        return this.location;
    }

    /**
     * Setters mark the field present and return this, so calls can be chained, e.g. new
     * Link().setLocation(4).setLength(2).
     */
    public Link setLocation(int location) {
        this.location = location;
        this.setLocationIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the stored int keeps its old value and getLocation still
     * returns it.
     */
    public void unsetLocation() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetLocation() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setLocationIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getLength() {
        return this.length;
    }

    public Link setLength(int length) {
        this.length = length;
        this.setLengthIsSet(true);
        return this;
    }

    public void unsetLength() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetLength() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setLengthIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public String getLink() {
        return this.link;
    }

    public Link setLink(String link) {
        this.link = link;
        return this;
    }

    public void unsetLink() {
        this.link = null;
    }

    public boolean isSetLink() {
        return this.link != null;
    }

    /**
     * Passing true does nothing, because link's presence is its non-null value; only false has an
     * effect, by nulling the string.
     */
    public void setLinkIsSet(boolean value) {
        if(!value) {
            this.link = null;
        }

    }

    /**
     * A null value unsets the field; any other value is cast, so a value of the wrong type throws
     * ClassCastException.
     */
    public void setFieldValue(Fields field, Object value) {
        switch(field) {
            case LOCATION:
                if(value == null) {
                    this.unsetLocation();
                } else {
                    this.setLocation(((Integer)value).intValue());
                }
                break;
            case LENGTH:
                if(value == null) {
                    this.unsetLength();
                } else {
                    this.setLength(((Integer)value).intValue());
                }
                break;
            case LINK:
                if(value == null) {
                    this.unsetLink();
                } else {
                    this.setLink((String)value);
                }
        }

    }

    /**
     * Primitives are boxed and returned even when their presence bit is clear, in which case the
     * stored value is returned, 0 unless set earlier.
     */
    public Object getFieldValue(Fields field) {
        switch(field) {
            case LOCATION:
                return Integer.valueOf(this.getLocation());
            case LENGTH:
                return Integer.valueOf(this.getLength());
            case LINK:
                return this.getLink();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException rather than reporting false.
     */
    public boolean isSet(Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case LOCATION:
                    return this.isSetLocation();
                case LENGTH:
                    return this.isSetLength();
                case LINK:
                    return this.isSetLink();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof Link?this.equals((Link)that):false);
    }

    /**
     * Location and length are treated as always present, so their values are compared whatever
     * their presence bits say; link is compared only when at least one side has it, and a
     * one-sided null makes the objects unequal.
     */
    public boolean equals(Link that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_location = true;
            boolean that_present_location = true;
            if(this_present_location || that_present_location) {
                if(!this_present_location || !that_present_location) {
                    return false;
                }

                if(this.location != that.location) {
                    return false;
                }
            }

            boolean this_present_length = true;
            boolean that_present_length = true;
            if(this_present_length || that_present_length) {
                if(!this_present_length || !that_present_length) {
                    return false;
                }

                if(this.length != that.length) {
                    return false;
                }
            }

            boolean this_present_link = this.isSetLink();
            boolean that_present_link = that.isSetLink();
            if(this_present_link || that_present_link) {
                if(!this_present_link || !that_present_link) {
                    return false;
                }

                if(!this.link.equals(that.link)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a list of presence flag then value for each field and hashes it; e.g. location 5,
     * length 3, link null gives [true, 5, true, 3, false]. The order mirrors equals so equal
     * objects hash alike.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_location = true;
        list.add(Boolean.valueOf(present_location));
        if(present_location) {
            list.add(Integer.valueOf(this.location));
        }

        boolean present_length = true;
        list.add(Boolean.valueOf(present_length));
        if(present_length) {
            list.add(Integer.valueOf(this.length));
        }

        boolean present_link = this.isSetLink();
        list.add(Boolean.valueOf(present_link));
        if(present_link) {
            list.add(this.link);
        }

        return list.hashCode();
    }

    /**
     * Orders field by field: first by presence, where Boolean ordering puts an unset field before
     * a set one, then by value when both sides have it. The first nonzero result wins, so location
     * dominates length, and length dominates link.
     */
    public int compareTo(Link other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetLocation()).compareTo(Boolean.valueOf(other.isSetLocation()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetLocation()) {
                    lastComparison = TBaseHelper.compareTo(this.location, other.location);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetLength()).compareTo(Boolean.valueOf(other.isSetLength()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetLength()) {
                        lastComparison = TBaseHelper.compareTo(this.length, other.length);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetLink()).compareTo(Boolean.valueOf(other.isSetLink()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetLink()) {
                            lastComparison = TBaseHelper.compareTo(this.link, other.link);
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

    /**
     * Returns null for an id outside 1 to 3, as findByThriftId does.
     */
    public Link.Fields fieldForId(int fieldId) {
        return Link.Fields.findByThriftId(fieldId);
    }

    /**
     * Delegates to the scheme registered for the protocol's scheme class, so one Link can be read
     * by either the tagged or the tuple format.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Prints location and length even when unset, and the word null for a missing link.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Link(");
        sb.append("location:");
        sb.append(this.location);
        sb.append(", ");

        sb.append("length:");
        sb.append(this.length);
        sb.append(", ");

        sb.append("link:");
        if(this.link == null) {
            sb.append("null");
        } else {
            sb.append(this.link);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Only link is checked here; the two ints cannot be null, so their presence is enforced by the
     * standard reader instead.
     */
    public void validate() throws TException {
        if(this.link == null) {
            throw new TProtocolException("Required field \'link\' was not present! Struct: " + this.toString());
        }
    }

    /**
     * Java serialization writes the Thrift compact encoding of this object, and any TException is
     * wrapped in IOException so the serialization contract holds.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Presence bits are cleared before decoding so that only fields actually found in the stream
     * end up marked as set.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException ex) {
            throw new IOException(ex);
        }
    }

    static {
        schemes.put(StandardScheme.class, new Link.StandardSchemeFactory());
        schemes.put(TupleScheme.class, new Link.TupleSchemeFactory());
        // Metadata marks each field as required (requirement code 1) with its value type; the map
        // is made unmodifiable and registered globally under Link.class.
        Map tmpMap = new EnumMap(Link.Fields.class);
        tmpMap.put(Link.Fields.LOCATION, new FieldMetaData("location", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(Link.Fields.LENGTH, new FieldMetaData("length", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(Link.Fields.LINK, new FieldMetaData("link", (byte) 1, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Link.class, metaDataMap);
    }

    /**
     * Field identifiers with their wire ids and names, used by the generic get/set/isSet methods.
     */
    public static enum Fields implements TFieldIdEnum {
        LOCATION((short) 1, "location"),
        LENGTH((short) 2, "length"),
        LINK((short) 3, "link");

        /**
         * Name lookup table, filled by the static block below once all constants exist.
         */
        private static final Map<String, Link.Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static Link.Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return LOCATION;
                case 2:
                    return LENGTH;
                case 3:
                    return LINK;
                default:
                    return null;
            }
        }

        /**
         * Like findByThriftId, but an unknown id such as 7 throws IllegalArgumentException naming
         * that id instead of returning null.
         */
        public static Link.Fields findByThriftIdOrThrow(int fieldId) {
            Link.Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        public static Link.Fields findByName(String name) {
            return (Link.Fields)byName.get(name);
        }

        private Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Indexes every constant by its field name, e.g. "link" maps to LINK, so findByName
            // returns null for any other string.
            Iterator fields = EnumSet.allOf(Link.Fields.class).iterator();

            while(fields.hasNext()) {
                Link.Fields field = (Link.Fields)fields.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Writes location, length and link in that fixed order with no field ids or stop marker, so a
     * reader must expect exactly this sequence.
     */
    private static class LinkTupleScheme extends TupleScheme<Link> {
        private LinkTupleScheme() {
        }

        public void write(TProtocol prot, Link struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            oprot.writeI32(struct.location);
            oprot.writeI32(struct.length);
            oprot.writeString(struct.link);
        }

        /**
         * Reads the values back in the same order as write, and marks every field present because
         * the tuple format always carries all three.
         */
        public void read(TProtocol prot, Link struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            struct.location = iprot.readI32();
            struct.setLocationIsSet(true);
            struct.length = iprot.readI32();
            struct.setLengthIsSet(true);
            struct.link = iprot.readString();
            struct.setLinkIsSet(true);
        }
    }

    private static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {
        }

        public Link.LinkTupleScheme getScheme() {
            return new Link.LinkTupleScheme();
        }
    }

    private static class LinkStandardScheme extends StandardScheme<Link> {
        private LinkStandardScheme() {
        }

        /**
         * Reads field headers until the stop marker (type 0). Each known id is accepted only with
         * its expected type, and anything else, unknown ids included, is skipped, so data written
         * with extra fields still decodes.
         */
        public void read(TProtocol iprot, Link struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // After the stop marker the required checks run: e.g. a stream holding fields 1
                // and 3 but not 2 throws on length, and a stream missing field 3 fails in
                // validate.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    if(!struct.isSetLocation()) {
                        throw new TProtocolException("Required field \'location\' was not found in serialized data! Struct: " + this.toString());
                    }

                    if(!struct.isSetLength()) {
                        throw new TProtocolException("Required field \'length\' was not found in serialized data! Struct: " + this.toString());
                    }

                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 8) {
                            struct.location = iprot.readI32();
                            struct.setLocationIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == 8) {
                            struct.length = iprot.readI32();
                            struct.setLengthIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == 11) {
                            struct.link = iprot.readString();
                            struct.setLinkIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes the field just handled before the next header is read; this runs for both
                // read and skipped fields.
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, Link struct) throws TException {
            // Validation runs before any output, so a null link throws without writing a partial
            // struct.
            struct.validate();
            oprot.writeStructBegin(Link.STRUCT_DESC);
            // Location and length are always written, whether or not their presence bits are set.
            oprot.writeFieldBegin(Link.LOCATION_FIELD_DESC);
            oprot.writeI32(struct.location);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(Link.LENGTH_FIELD_DESC);
            oprot.writeI32(struct.length);
            oprot.writeFieldEnd();
            if(struct.link != null) {
                oprot.writeFieldBegin(Link.LINK_FIELD_DESC);
                oprot.writeString(struct.link);
                oprot.writeFieldEnd();
            }

            // The stop marker ends the field list; the standard reader loops until it sees this
            // marker.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        /**
         * Each call builds a new scheme instance; the scheme holds no state between calls.
         */
        public Link.LinkStandardScheme getScheme() {
            return new Link.LinkStandardScheme();
        }
    }
}
