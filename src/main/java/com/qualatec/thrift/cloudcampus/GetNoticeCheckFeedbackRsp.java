/*
 * Holds a Thrift response with a required list of NoticeFeedback structs and an optional boolean
 * flag, and converts it to and from Thrift protocols. read and write pick a scheme from the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker. The
 * tuple scheme writes the list count, the elements, a one-bit bitset and the flag only if that bit
 * is set. The list counts as present when it is non-null, while the flag's presence lives in bit 0
 * of __isset_bitfield; the accessors, copying, equals, hashCode, compareTo and both schemes all go
 * by these presence rules.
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

public class GetNoticeCheckFeedbackRsp implements Serializable, Cloneable, Comparable<GetNoticeCheckFeedbackRsp>, TBase<GetNoticeCheckFeedbackRsp, GetNoticeCheckFeedbackRsp.Fields> {
  /**
   * Struct name the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetNoticeCheckFeedbackRsp");

  /**
   * Ids 1 and 2 must match the case labels in the standard reader and in findByThriftId; the types
   * LIST and BOOL are what the reader checks before accepting a field.
   */
  private static final TField FEEDBACK_LIST_FIELD_DESC = new TField("feedbackList", TType.LIST, (short)1);
  private static final TField NEED_FEEDBACK_FIELD_DESC = new TField("needFeedback", TType.BOOL, (short)2);

  /**
   * Keyed by the class a protocol returns from getScheme(); read and write look their scheme up
   * here, and only the standard and tuple scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetNoticeCheckFeedbackRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetNoticeCheckFeedbackRspTupleSchemeFactory());
  }

  /**
   * Null means unset; unlike needFeedback, this field has no presence bit.
   */
  public List<NoticeFeedback> feedbackList;
  /**
   * A primitive, so it defaults to false; whether it was actually set is tracked by bit 0 of
   * __isset_bitfield, which lets an absent flag differ from an explicit false.
   */
  public boolean needFeedback;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Fields implements TFieldIdEnum {
    FEEDBACK_LIST((short)1, "feedbackList"),
    NEED_FEEDBACK((short)2, "needFeedback");

    /**
     * Filled once by the static block below from each constant's field name, so
     * findByName("needFeedback") returns NEED_FEEDBACK and an unknown name returns null.
     */
    private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

    static {
      for (Fields field : EnumSet.allOf(Fields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field with the given thrift ID
     * @return the matching enum, or null if not found.
     */
    public static Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // FEEDBACK_LIST
          return FEEDBACK_LIST;
        case 2: // NEED_FEEDBACK
          return NEED_FEEDBACK;
        default:
          return null;
      }
    }

    /**
     * Find the field with the given thrift ID, throwing an exception if it is not found.
     */
    public static Fields findByThriftIdOrThrow(int fieldId) {
      // For example, id 3 gives null here and then an IllegalArgumentException with the message
      // "Field 3 doesn't exist!".
      Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field with the given name, or null if not found
     */
    public static Fields findByName(String name) {
      return BY_NAME.get(name);
    }

    private final short thriftId;
    private final String fieldName;

    Fields(short fieldId, String fieldName) {
      this.thriftId = fieldId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    @Override
    public String getFieldName() {
      return fieldName;
    }
  }

  // isset id assignments
  private static final int __NEEDFEEDBACK_ISSET_ID = 0;
  /**
   * Bit 0 of this byte records whether needFeedback has been set; setters, unset, clear, the copy
   * constructor and both readers all update it.
   */
  private byte __isset_bitfield = 0;
  private static final Fields optionals[] = {Fields.NEED_FEEDBACK};
  public static final Map<Fields, FieldMetaData> metaDataMap;
  static {
    Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
    // REQUIRED is enforced by validate(), which rejects a null list; needFeedback is OPTIONAL and
    // is written only when its bit is set.
    tmpMap.put(Fields.FEEDBACK_LIST, new FieldMetaData("feedbackList", TFieldRequirementType.REQUIRED,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, NoticeFeedback.class))));
    tmpMap.put(Fields.NEED_FEEDBACK, new FieldMetaData("needFeedback", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Also registers the map under this class, so the field metadata can be found from the class
    // alone.
    FieldMetaData.addStructMetaDataMap(GetNoticeCheckFeedbackRsp.class, metaDataMap);
  }

  public GetNoticeCheckFeedbackRsp() {
  }

  /**
   * Sets only the list; needFeedback stays unset because the bitfield starts at 0.
   */
  public GetNoticeCheckFeedbackRsp(
    List<NoticeFeedback> feedbackList)
  {
    this();
    this.feedbackList = feedbackList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetNoticeCheckFeedbackRsp(GetNoticeCheckFeedbackRsp other) {
    // Copying the bitfield carries over whether needFeedback was set. The list is rebuilt as a new
    // ArrayList with each element passed through NoticeFeedback's copy constructor, so adding to
    // or removing from the copy's list leaves other's list untouched.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetFeedbackList()) {
      List<NoticeFeedback> copiedFeedbackList = new ArrayList<NoticeFeedback>(other.feedbackList.size());
      for (NoticeFeedback otherElement : other.feedbackList) {
        copiedFeedbackList.add(new NoticeFeedback(otherElement));
      }
      this.feedbackList = copiedFeedbackList;
    }
    // Copied even when unset; the copied bit still decides whether the value counts.
    this.needFeedback = other.needFeedback;
  }

  @Override
  public GetNoticeCheckFeedbackRsp deepCopy() {
    return new GetNoticeCheckFeedbackRsp(this);
  }

  @Override
  public void clear() {
    this.feedbackList = null;
    // Both the bit and the value are reset, so a cleared object matches a newly constructed one.
    setNeedFeedbackIsSet(false);
    this.needFeedback = false;
  }

  public int getFeedbackListSize() {
    return (this.feedbackList == null) ? 0 : this.feedbackList.size();
  }

  public Iterator<NoticeFeedback> getFeedbackListIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before iterating.
    return (this.feedbackList == null) ? null : this.feedbackList.iterator();
  }

  /**
   * Creates the list on first use, so on a fresh object a single call makes the list set and
   * getFeedbackListSize() returns 1.
   */
  public void addToFeedbackList(NoticeFeedback elem) {
    if (this.feedbackList == null) {
      this.feedbackList = new ArrayList<NoticeFeedback>();
    }
    this.feedbackList.add(elem);
  }

  public List<NoticeFeedback> getFeedbackList() {
    return this.feedbackList;
  }

  /**
   * Stores the caller's list reference as is, so later changes to that list show up in this
   * struct; passing null unsets the field.
   */
  public GetNoticeCheckFeedbackRsp setFeedbackList(List<NoticeFeedback> feedbackList) {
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

  /**
   * Only false has an effect; true does nothing, because presence of the list comes from its
   * non-null value.
   */
  public void setFeedbackListIsSet(boolean value) {
    if (!value) {
      this.feedbackList = null;
    }
  }

  public boolean isNeedFeedback() {
    return this.needFeedback;
  }

  /**
   * Marks the field present even for false, so setNeedFeedback(false) is written as false rather
   * than left out.
   */
  public GetNoticeCheckFeedbackRsp setNeedFeedback(boolean needFeedback) {
    this.needFeedback = needFeedback;
    setNeedFeedbackIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored value stays and is still returned by isNeedFeedback().
   */
  public void unsetNeedFeedback() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEEDFEEDBACK_ISSET_ID);
  }

  /** Returns true if field needFeedback is set (has been assigned a value) and false otherwise */
  public boolean isSetNeedFeedback() {
    return EncodingUtils.testBit(__isset_bitfield, __NEEDFEEDBACK_ISSET_ID);
  }

  public void setNeedFeedbackIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEEDFEEDBACK_ISSET_ID, value);
  }

  @Override
  public void setFieldValue(Fields field, Object value) {
    switch (field) {
    case FEEDBACK_LIST:
      // Null unsets the field. Any other value is cast to List or Boolean, so a value of the wrong
      // type throws ClassCastException, and the Boolean is unboxed.
      if (value == null) {
        unsetFeedbackList();
      } else {
        setFeedbackList((List<NoticeFeedback>)value);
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

  @Override
  public Object getFieldValue(Fields field) {
    switch (field) {
    case FEEDBACK_LIST:
      return getFeedbackList();

    case NEED_FEEDBACK:
      // Returns the boxed value whether or not the field is set, so an unset flag reads as false
      // here; isSet tells the two cases apart.
      return isNeedFeedback();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(Fields field) {
    // A null field is rejected explicitly here; in setFieldValue and getFieldValue a null would
    // instead fail in the switch with NullPointerException.
    if (field == null) {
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
    if (that instanceof GetNoticeCheckFeedbackRsp)
      return this.equals((GetNoticeCheckFeedbackRsp)that);
    return false;
  }

  public boolean equals(GetNoticeCheckFeedbackRsp that) {
    if (that == null)
      return false;

    // Each field is compared only on presence first. Two absent fields match, absent against
    // present fails, and when both are present the values decide. For the list this uses
    // List.equals, which compares elements in order.
    boolean this_present_feedbackList = true && this.isSetFeedbackList();
    boolean that_present_feedbackList = true && that.isSetFeedbackList();
    if (this_present_feedbackList || that_present_feedbackList) {
      if (!(this_present_feedbackList && that_present_feedbackList))
        return false;
      if (!this.feedbackList.equals(that.feedbackList))
        return false;
    }

    // When both flags are unset their stored values are ignored, so two objects whose stale
    // needFeedback values differ still compare equal.
    boolean this_present_needFeedback = true && this.isSetNeedFeedback();
    boolean that_present_needFeedback = true && that.isSetNeedFeedback();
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
    // Hashes each field's presence followed by its value if present, matching equals. For example,
    // with only the list set this hashes [true, list, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_feedbackList = true && (isSetFeedbackList());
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
  public int compareTo(GetNoticeCheckFeedbackRsp other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts an unset field before a set one; only when both are set are the values
    // compared through TBaseHelper.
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

  @Override
  public Fields fieldForId(int fieldId) {
    return Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol chooses the scheme, so the same object reads the tagged standard format or the
    // positional tuple format.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The list is always printed, showing null when unset, while needFeedback appears only when
    // set, e.g. "GetNoticeCheckFeedbackRsp(feedbackList:[], needFeedback:true)".
    StringBuilder sb = new StringBuilder("GetNoticeCheckFeedbackRsp(");

    sb.append("feedbackList:");
    if (this.feedbackList == null) {
      sb.append("null");
    } else {
      sb.append(this.feedbackList);
    }
    if (isSetNeedFeedback()) {
      sb.append(", ");
      sb.append("needFeedback:");
      sb.append(this.needFeedback);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the list is required, and an empty list passes.
   */
  public void validate() throws TException {
    // check for required fields
    if (feedbackList == null) {
      throw new TProtocolException("Required field 'feedbackList' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization stores the compact-protocol encoding, which goes through the standard
   * scheme and therefore validate(); any TException is wrapped in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class GetNoticeCheckFeedbackRspStandardSchemeFactory implements SchemeFactory {
    @Override
    public GetNoticeCheckFeedbackRspStandardScheme getScheme() {
      return new GetNoticeCheckFeedbackRspStandardScheme();
    }
  }

  private static class GetNoticeCheckFeedbackRspStandardScheme extends StandardScheme<GetNoticeCheckFeedbackRsp> {

    @Override
    public void read(TProtocol iprot, GetNoticeCheckFeedbackRsp struct) throws TException {
      TField schemeField;
      // Reads fields until the STOP marker. Unknown ids are skipped, so input with extra fields
      // can still be read.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // FEEDBACK_LIST
            // A field with id 1 but the wrong wire type is skipped rather than rejected; the list
            // then stays null, and validate() at the end throws.
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The element count read from the input is used as the list's initial capacity.
                struct.feedbackList = new ArrayList<NoticeFeedback>(list.size);
                NoticeFeedback element;
                for (int i = 0; i < list.size; ++i)
                {
                  element = new NoticeFeedback();
                  element.read(iprot);
                  struct.feedbackList.add(element);
                }
                iprot.readListEnd();
              }
              // A no-op, since assigning the list above already made it present.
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

      // Validation runs after the whole struct is consumed, so input missing field 1 is rejected
      // only once reading is done.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, GetNoticeCheckFeedbackRsp struct) throws TException {
      // Validating first means nothing is written when the list is null.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.feedbackList != null) {
        oprot.writeFieldBegin(FEEDBACK_LIST_FIELD_DESC);
        {
          // The list header carries element type STRUCT and the count, then each element writes
          // itself.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.feedbackList.size()));
          for (NoticeFeedback feedback : struct.feedbackList)
          {
            feedback.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // Field 2 is omitted entirely when the flag is unset, matching the optional requirement.
      if (struct.isSetNeedFeedback()) {
        oprot.writeFieldBegin(NEED_FEEDBACK_FIELD_DESC);
        oprot.writeBool(struct.needFeedback);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field loop on the reading side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetNoticeCheckFeedbackRspTupleSchemeFactory implements SchemeFactory {
    @Override
    public GetNoticeCheckFeedbackRspTupleScheme getScheme() {
      return new GetNoticeCheckFeedbackRspTupleScheme();
    }
  }

  private static class GetNoticeCheckFeedbackRspTupleScheme extends TupleScheme<GetNoticeCheckFeedbackRsp> {

    @Override
    public void write(TProtocol prot, GetNoticeCheckFeedbackRsp struct) throws TException {
      // The tuple format has no field ids or types, so writer and reader must agree on the order:
      // count, elements, a one-bit bitset, then the flag only if bit 0 is set.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      {
        // No validate() call here, so a null list fails with NullPointerException when its size is
        // read.
        oprot.writeI32(struct.feedbackList.size());
        for (NoticeFeedback feedback : struct.feedbackList)
        {
          feedback.write(oprot);
        }
      }
      BitSet optionals = new BitSet();
      if (struct.isSetNeedFeedback()) {
        optionals.set(0);
      }
      // With the flag set, bit 0 is written and the bool follows; unset, only the bitset is
      // written.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetNeedFeedback()) {
        oprot.writeBool(struct.needFeedback);
      }
    }

    @Override
    public void read(TProtocol prot, GetNoticeCheckFeedbackRsp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      {
        // The count is read as a plain i32, and the elements are assumed to be NoticeFeedback
        // structs because no type is encoded.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.feedbackList = new ArrayList<NoticeFeedback>(list.size);
        NoticeFeedback element;
        for (int i = 0; i < list.size; ++i)
        {
          element = new NoticeFeedback();
          element.read(iprot);
          struct.feedbackList.add(element);
        }
      }
      // After a tuple read the list is always present, so no validation step follows.
      struct.setFeedbackListIsSet(true);
      // The bit count 1 must equal the count the writer used, or the following bytes are misread.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.needFeedback = iprot.readBool();
        struct.setNeedFeedbackIsSet(true);
      }
    }
  }

}
