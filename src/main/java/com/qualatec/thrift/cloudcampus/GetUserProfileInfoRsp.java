/*
 * Holds a profile response made of a person record, a list of photo URL strings and two optional
 * boolean flags, and converts it to and from Thrift protocols. The read and write methods look up
 * a scheme factory in a static map by the protocol's scheme class. The standard scheme writes
 * tagged fields and skips unknown or mistyped ones. The tuple scheme writes the two required
 * fields by position, followed by a two-bit presence mask for the flags. Object fields count as
 * set when non-null, and the two booleans track presence in a byte bitfield. Java serialization is
 * routed through the compact protocol, so serialized objects carry the Thrift encoding.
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

/**
 * 获取用户信息应答
 */
public class GetUserProfileInfoRsp implements Serializable, Cloneable, Comparable<GetUserProfileInfoRsp>, TBase<GetUserProfileInfoRsp, GetUserProfileInfoRsp._Fields> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetUserProfileInfoRsp");

  /**
   * 用户信息
   */
  private static final TField PERSON_FIELD_DESC = new TField("person", TType.STRUCT, (short)1);
  /**
   * 用户展示图片地址
   */
  private static final TField PHOTO_URLS_FIELD_DESC = new TField("photoUrls", TType.LIST, (short)2);
  /**
   * 展示电话
   */
  private static final TField SHOW_TEL_FIELD_DESC = new TField("showTel", TType.BOOL, (short)3);
  /**
   * 展示可以发送消息
   */
  private static final TField SHOW_SEND_MESSAGE_FIELD_DESC = new TField("showSendMessage", TType.BOOL, (short)4);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(); read and write use it to pick a
   * codec. A protocol reporting any other scheme class gets null here, and the call then fails
   * with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetUserProfileInfoRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetUserProfileInfoRspTupleSchemeFactory());
  }

  /**
   * Required field whose presence is simply non-null; validate rejects null after a standard read
   * and before a standard write.
   */
  public Person person; // required
  /**
   * Required field under the same rule: an empty list is present, and only null counts as absent.
   */
  public List<String> photoUrls; // required
  /**
   * Optional flag whose presence lives in bit 0 of __isset_bitfield, not in the value, so false
   * may mean either "sent as false" or "never set".
   */
  public boolean showTel; // optional
  /**
   * Optional flag whose presence lives in bit 1 of __isset_bitfield.
   */
  public boolean showSendMessage; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 用户信息
     */
    PERSON((short)1, "person"),
    /**
     * 用户展示图片地址
     */
    PHOTO_URLS((short)2, "photoUrls"),
    /**
     * 展示电话
     */
    SHOW_TEL((short)3, "showTel"),
    /**
     * 展示可以发送消息
     */
    SHOW_SEND_MESSAGE((short)4, "showSendMessage");

    /**
     * Filled once from every constant so that findByName is a single hash lookup by wire name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Field_ associated with the given field ID.
     * @param fieldId the ID of the field
     * @return the Field associated with the given field ID, or null if it is not a known field
     */
    public static _Fields fromId(int fieldId) {
      // Maps wire ids to constants. An id outside 1 to 4 yields null, which callers such as
      // fieldForId use to detect fields this schema does not know.
      switch(fieldId) {
        case 1: // PERSON
        return PERSON;
        case 2: // PHOTO_URLS
        return PHOTO_URLS;
        case 3: // SHOW_TEL
        return SHOW_TEL;
        case 4: // SHOW_SEND_MESSAGE
        return SHOW_SEND_MESSAGE;
        default:
        return null;
      }
    }

    /**
     * Find the _Field_ associated with the given field ID.
     * @param fieldId the ID of the field
     * @return the Field associated with the given field ID
     * @throws IllegalArgumentException if the field ID is not found
     */
    public static _Fields fromIdOrThrow(int fieldId) {
      _Fields field = fromId(fieldId);
      if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return field;
    }

    /**
     * Find the _Field_ with the given name.
     * @param name the name of the field
     * @return the Field with the given name, or null if not found
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Matches the id in the corresponding TField descriptor, which is the id written on the wire
     * by the standard scheme.
     */
    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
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

  // isset id assignments
  private static final int __SHOWTEL_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield.
   */
  private static final int __SHOWSENDMESSAGE_ISSET_ID = 1;
  /**
   * Bit 0 records that showTel is present and bit 1 that showSendMessage is present. For example,
   * calling setShowSendMessage(false) alone leaves the byte at 2, so isSetShowSendMessage is true
   * and isSetShowTel is false.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields[] optionals = {_Fields.SHOW_TEL,_Fields.SHOW_SEND_MESSAGE};
  /**
   * Per-field requirement and type descriptions, keyed by _Fields and made unmodifiable.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PERSON, new FieldMetaData("person", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, Person.class)));
    tmpMap.put(_Fields.PHOTO_URLS, new FieldMetaData("photoUrls", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.SHOW_TEL, new FieldMetaData("showTel", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SHOW_SEND_MESSAGE, new FieldMetaData("showSendMessage", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally so generic Thrift code can look up this struct's field types by
    // class.
    FieldMetaData.addStructMetaDataMap(GetUserProfileInfoRsp.class, metaDataMap);
  }

  public GetUserProfileInfoRsp() {
  }

  /**
   * Sets only the two required fields; both flags stay unset and are therefore left out on write.
   */
  public GetUserProfileInfoRsp(
    Person person,
    List<String> photoUrls)
  {
    this();
    this.person = person;
    this.photoUrls = photoUrls;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetUserProfileInfoRsp(GetUserProfileInfoRsp other) {
    // Copying the whole byte carries the presence of both flags along with the values copied
    // below.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPerson()) {
      this.person = new Person(other.person);
    }
    if (other.isSetPhotoUrls()) {
      // A fresh ArrayList gives the copy its own list, so adding to one list does not change the
      // other. The String elements are immutable, so sharing them is harmless.
      List<String> copiedPhotoUrls = new ArrayList<String>(other.photoUrls);
      this.photoUrls = copiedPhotoUrls;
    }
    this.showTel = other.showTel;
    this.showSendMessage = other.showSendMessage;
  }

  public GetUserProfileInfoRsp deepCopy() {
    return new GetUserProfileInfoRsp(this);
  }

  @Override
  public void clear() {
    // Resets both presence bits and flag values, so a cleared struct equals a newly constructed
    // one.
    this.person = null;
    this.photoUrls = null;
    setShowTelIsSet(false);
    this.showTel = false;
    setShowSendMessageIsSet(false);
    this.showSendMessage = false;
  }

  /**
   * 用户信息
   */
  public Person getPerson() {
    return this.person;
  }

  /**
   * 用户信息
   */
  public GetUserProfileInfoRsp setPerson(Person person) {
    this.person = person;
    return this;
  }

  public void unsetPerson() {
    this.person = null;
  }

  /** Returns true if field person is set (has been assigned a value) and false otherwise */
  public boolean isSetPerson() {
    return this.person != null;
  }

  /**
   * Presence of an object field is just non-null, so only false has an effect; passing true leaves
   * the field unchanged.
   */
  public void setPersonIsSet(boolean value) {
    if (!value) {
      this.person = null;
    }
  }

  public int getPhotoUrlsSize() {
    // A null list reports size 0 here, but getPhotoUrlsIterator returns null in the same case, so
    // callers of the iterator must check for it.
    return (this.photoUrls == null) ? 0 : this.photoUrls.size();
  }

  public Iterator<String> getPhotoUrlsIterator() {
    return (this.photoUrls == null) ? null : this.photoUrls.iterator();
  }

  public void addToPhotoUrls(String elem) {
    // Lazy creation means the first add also makes the field count as set.
    if (this.photoUrls == null) {
      this.photoUrls = new ArrayList<String>();
    }
    this.photoUrls.add(elem);
  }

  /**
   * 用户展示图片地址
   */
  public List<String> getPhotoUrls() {
    return this.photoUrls;
  }

  /**
   * 用户展示图片地址
   */
  public GetUserProfileInfoRsp setPhotoUrls(List<String> photoUrls) {
    this.photoUrls = photoUrls;
    return this;
  }

  public void unsetPhotoUrls() {
    this.photoUrls = null;
  }

  /** Returns true if field photoUrls is set (has been assigned a value) and false otherwise */
  public boolean isSetPhotoUrls() {
    return this.photoUrls != null;
  }

  public void setPhotoUrlsIsSet(boolean value) {
    if (!value) {
      this.photoUrls = null;
    }
  }

  /**
   * 展示电话
   */
  public boolean isShowTel() {
    return this.showTel;
  }

  /**
   * 展示电话
   */
  public GetUserProfileInfoRsp setShowTel(boolean showTel) {
    // Marks the flag present even when the value is false, so setShowTel(false) causes the flag to
    // be written.
    this.showTel = showTel;
    setShowTelIsSet(true);
    return this;
  }

  public void unsetShowTel() {
    // Clears only the presence bit; showTel keeps its last value, which isShowTel still returns.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOWTEL_ISSET_ID);
  }

  /** Returns true if field showTel is set (has been assigned a value) and false otherwise */
  public boolean isSetShowTel() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOWTEL_ISSET_ID);
  }

  public void setShowTelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOWTEL_ISSET_ID, value);
  }

  /**
   * 展示可以发送消息
   */
  public boolean isShowSendMessage() {
    return this.showSendMessage;
  }

  /**
   * 展示可以发送消息
   */
  public GetUserProfileInfoRsp setShowSendMessage(boolean showSendMessage) {
    // Like setShowTel, this records presence regardless of the value.
    this.showSendMessage = showSendMessage;
    setShowSendMessageIsSet(true);
    return this;
  }

  public void unsetShowSendMessage() {
    // Leaves showSendMessage unchanged; only the presence bit 1 is cleared.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOWSENDMESSAGE_ISSET_ID);
  }

  /** Returns true if field showSendMessage is set (has been assigned a value) and false otherwise */
  public boolean isSetShowSendMessage() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOWSENDMESSAGE_ISSET_ID);
  }

  public void setShowSendMessageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOWSENDMESSAGE_ISSET_ID, value);
  }

  /**
   * Generic setter used by reflective Thrift code. A null value unsets the field, and flag values
   * are unboxed from Boolean, so a value of any other type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PERSON:
      if (value == null) {
        unsetPerson();
      } else {
        setPerson((Person)value);
      }
      break;

    case PHOTO_URLS:
      if (value == null) {
        unsetPhotoUrls();
      } else {
        setPhotoUrls((List<String>)value);
      }
      break;

    case SHOW_TEL:
      if (value == null) {
        unsetShowTel();
      } else {
        setShowTel((Boolean)value);
      }
      break;

    case SHOW_SEND_MESSAGE:
      if (value == null) {
        unsetShowSendMessage();
      } else {
        setShowSendMessage((Boolean)value);
      }
      break;

    }
  }

  /**
   * Flags are returned boxed even when unset, giving false or a stale value; use isSet to learn
   * whether the field is present.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PERSON:
      return getPerson();

    case PHOTO_URLS:
      return getPhotoUrls();

    case SHOW_TEL:
      return isShowTel();

    case SHOW_SEND_MESSAGE:
      return isShowSendMessage();

    }
    // Reachable only if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PERSON:
      return isSetPerson();
    case PHOTO_URLS:
      return isSetPhotoUrls();
    case SHOW_TEL:
      return isSetShowTel();
    case SHOW_SEND_MESSAGE:
      return isSetShowSendMessage();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetUserProfileInfoRsp)
      return this.equals((GetUserProfileInfoRsp)that);
    return false;
  }

  /**
   * For each field, if either side has it set then both must have it and the values must match. A
   * flag unset on both sides is equal whatever value is stored, so two structs with showTel unset
   * but holding true and false compare equal.
   */
  public boolean equals(GetUserProfileInfoRsp that) {
    if (that == null)
      return false;

    boolean this_present_person = true && this.isSetPerson();
    boolean that_present_person = true && that.isSetPerson();
    if (this_present_person || that_present_person) {
      if (!(this_present_person && that_present_person))
        return false;
      if (!this.person.equals(that.person))
        return false;
    }

    boolean this_present_photoUrls = true && this.isSetPhotoUrls();
    boolean that_present_photoUrls = true && that.isSetPhotoUrls();
    if (this_present_photoUrls || that_present_photoUrls) {
      if (!(this_present_photoUrls && that_present_photoUrls))
        return false;
      if (!this.photoUrls.equals(that.photoUrls))
        return false;
    }

    boolean this_present_showTel = true && this.isSetShowTel();
    boolean that_present_showTel = true && that.isSetShowTel();
    if (this_present_showTel || that_present_showTel) {
      if (!(this_present_showTel && that_present_showTel))
        return false;
      if (this.showTel != that.showTel)
        return false;
    }

    boolean this_present_showSendMessage = true && this.isSetShowSendMessage();
    boolean that_present_showSendMessage = true && that.isSetShowSendMessage();
    if (this_present_showSendMessage || that_present_showSendMessage) {
      if (!(this_present_showSendMessage && that_present_showSendMessage))
        return false;
      if (this.showSendMessage != that.showSendMessage)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when present, its value. This mirrors equals, so
    // structs that are equal also hash the same even when unset flags hold different values.
    List<Object> list = new ArrayList<Object>();

    boolean present_person = true && (isSetPerson());
    list.add(present_person);
    if (present_person)
      list.add(person);

    boolean present_photoUrls = true && (isSetPhotoUrls());
    list.add(present_photoUrls);
    if (present_photoUrls)
      list.add(photoUrls);

    boolean present_showTel = true && (isSetShowTel());
    list.add(present_showTel);
    if (present_showTel)
      list.add(showTel);

    boolean present_showSendMessage = true && (isSetShowSendMessage());
    list.add(present_showSendMessage);
    if (present_showSendMessage)
      list.add(showSendMessage);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetUserProfileInfoRsp other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and Boolean orders false before true, so a struct without person
    // sorts before one that has it. Values are compared only when both sides have the field.
    lastComparison = Boolean.valueOf(isSetPerson()).compareTo(other.isSetPerson());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPerson()) {
      lastComparison = TBaseHelper.compareTo(this.person, other.person);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhotoUrls()).compareTo(other.isSetPhotoUrls());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhotoUrls()) {
      lastComparison = TBaseHelper.compareTo(this.photoUrls, other.photoUrls);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShowTel()).compareTo(other.isSetShowTel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShowTel()) {
      // Fields are compared in id order, and the first difference decides the result.
      lastComparison = TBaseHelper.compareTo(this.showTel, other.showTel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShowSendMessage()).compareTo(other.isSetShowSendMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShowSendMessage()) {
      lastComparison = TBaseHelper.compareTo(this.showSendMessage, other.showSendMessage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.fromId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Thrift assigns StandardScheme to field-tagged protocols such as binary and compact, and
    // TupleScheme to TTupleProtocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Required fields are always printed, as "null" when absent, while flags appear only when set.
    // For example: GetUserProfileInfoRsp(person:..., photoUrls:[a, b], showTel:true).
    StringBuilder sb = new StringBuilder("GetUserProfileInfoRsp(");
    boolean first = true;

    sb.append("person:");
    if (this.person == null) {
      sb.append("null");
    } else {
      sb.append(this.person);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("photoUrls:");
    if (this.photoUrls == null) {
      sb.append("null");
    } else {
      sb.append(this.photoUrls);
    }
    first = false;
    if (isSetShowTel()) {
      if (!first) sb.append(", ");
      sb.append("showTel:");
      sb.append(this.showTel);
      first = false;
    }
    if (isSetShowSendMessage()) {
      if (!first) sb.append(", ");
      sb.append("showSendMessage:");
      sb.append(this.showSendMessage);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only that the required object fields are non-null, then delegates to person.validate.
   * The flags are never checked, since either state is allowed.
   */
  public void validate() throws TException {
    // check for required fields
    if (person == null) {
      throw new TProtocolException("Required field 'person' was not present! Struct: " + toString());
    }
    if (photoUrls == null) {
      throw new TProtocolException("Required field 'photoUrls' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (person != null) {
      person.validate();
    }
  }

  /**
   * Java serialization stores the compact Thrift encoding instead of the default field layout; a
   * TException is wrapped in an IOException.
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
      // Java deserialization does not run the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // The compact protocol reports the standard scheme, so this goes through the tagged-field
      // reader, including its validate call.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetUserProfileInfoRspStandardSchemeFactory implements SchemeFactory {
    public GetUserProfileInfoRspStandardScheme getScheme() {
      return new GetUserProfileInfoRspStandardScheme();
    }
  }

  private static class GetUserProfileInfoRspStandardScheme extends StandardScheme<GetUserProfileInfoRsp> {

    /**
     * Reads field headers until STOP arrives, in whatever order they come. An unknown id, or a
     * known id carrying an unexpected type, is skipped with TProtocolUtil.skip, so messages from
     * other schema versions still parse.
     */
    public void read(TProtocol iprot, GetUserProfileInfoRsp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PERSON
            if (schemeField.type == TType.STRUCT) {
              struct.person = new Person();
              struct.person.read(iprot);
              struct.setPersonIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PHOTO_URLS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Capacity is taken from the element count declared on the wire.
                struct.photoUrls = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.photoUrls.add(elem);
                }
                iprot.readListEnd();
              }
              // photoUrls is already non-null here, so this call changes nothing for an object
              // field.
              struct.setPhotoUrlsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SHOW_TEL
            if (schemeField.type == TType.BOOL) {
              struct.showTel = iprot.readBool();
              // Presence is recorded only after the value has actually been read from the wire.
              struct.setShowTelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHOW_SEND_MESSAGE
            if (schemeField.type == TType.BOOL) {
              struct.showSendMessage = iprot.readBool();
              struct.setShowSendMessageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, whether it was consumed or skipped, to keep the protocol
        // positioned at the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after parsing, so a message lacking person or photoUrls throws TProtocolException
      // even though its bytes were well formed.
      struct.validate();
    }

    public void write(TProtocol oprot, GetUserProfileInfoRsp struct) throws TException {
      // Runs before any output, so a struct missing a required field throws and writes nothing.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // After validate these checks always pass; they keep the standard null-guarded field layout.
      if (struct.person != null) {
        oprot.writeFieldBegin(PERSON_FIELD_DESC);
        struct.person.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.photoUrls != null) {
        oprot.writeFieldBegin(PHOTO_URLS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRING, struct.photoUrls.size()));
          for (String elem : struct.photoUrls)
          {
            oprot.writeString(elem);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // A flag is written only when its bit is set. An unset flag is absent from the wire, and the
      // reader keeps its own default.
      if (struct.isSetShowTel()) {
        oprot.writeFieldBegin(SHOW_TEL_FIELD_DESC);
        oprot.writeBool(struct.showTel);
        oprot.writeFieldEnd();
      }
      if (struct.isSetShowSendMessage()) {
        oprot.writeFieldBegin(SHOW_SEND_MESSAGE_FIELD_DESC);
        oprot.writeBool(struct.showSendMessage);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the field loop in read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetUserProfileInfoRspTupleSchemeFactory implements SchemeFactory {
    public GetUserProfileInfoRspTupleScheme getScheme() {
      return new GetUserProfileInfoRspTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, so writer and reader must use exactly this field order and the
   * same two-bit layout.
   */
  private static class GetUserProfileInfoRspTupleScheme extends TupleScheme<GetUserProfileInfoRsp> {

    @Override
    public void write(TProtocol prot, GetUserProfileInfoRsp struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Required fields are written by position with no presence marker. This path does not call
      // validate, so both fields must be non-null beforehand.
      struct.person.write(oprot);
      {
        // The element count comes first so the reader knows how many strings follow.
        oprot.writeI32(struct.photoUrls.size());
        for (String elem : struct.photoUrls)
        {
          oprot.writeString(elem);
        }
      }
      // Bit 0 stands for showTel and bit 1 for showSendMessage. For example, with only
      // showSendMessage set the mask is {1}, written two bits wide, followed by one bool.
      BitSet optionals = new BitSet();
      if (struct.isSetShowTel()) {
        optionals.set(0);
      }
      if (struct.isSetShowSendMessage()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      // Flag values follow in the same order as their bits, and only for bits that are set.
      if (struct.isSetShowTel()) {
        oprot.writeBool(struct.showTel);
      }
      if (struct.isSetShowSendMessage()) {
        oprot.writeBool(struct.showSendMessage);
      }
    }

    @Override
    public void read(TProtocol prot, GetUserProfileInfoRsp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads mirror the write order: person, then the list count and its strings, then the mask,
      // then the flags it marks.
      struct.person = new Person();
      struct.person.read(iprot);
      struct.setPersonIsSet(true);
      {
        // The TList only carries the count read as an I32; the element type is fixed here rather
        // than read from the wire.
        TList list = new TList(TType.STRING, iprot.readI32());
        struct.photoUrls = new ArrayList<String>(list.size);
        for (int i = 0; i < list.size; ++i)
        {
          String elem;
          elem = iprot.readString();
          struct.photoUrls.add(elem);
        }
      }
      struct.setPhotoUrlsIsSet(true);
      // Flags whose bit is clear are left as they were, which for a freshly constructed struct
      // means unset and false.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.showTel = iprot.readBool();
        struct.setShowTelIsSet(true);
      }
      if (incoming.get(1)) {
        struct.showSendMessage = iprot.readBool();
        struct.setShowSendMessageIsSet(true);
      }
    }
  }

}
