/*
 * Holds a request for feedback on a paper in Thrift form: two optional 64-bit ids, an optional
 * list of int reason codes and an optional note string. Presence of the two longs is tracked by
 * bits in __isset_bitfield, while the list and the note count as present exactly when they are
 * non-null. read and write look up a scheme by the protocol's scheme class and hand the struct to
 * either the standard scheme (tagged fields ended by a STOP marker) or the tuple scheme (a
 * presence bitset followed by bare values in field order). equals, hashCode, compareTo, toString
 * and both writers look only at present fields. Java serialization is routed through the compact
 * protocol using the same write and read path.
 */
package com.qualatec.thrift.homeworkcheck;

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

public class PostPaperFeedbackReq implements Serializable, Cloneable, Comparable<PostPaperFeedbackReq>, TBase<PostPaperFeedbackReq, PostPaperFeedbackReq.PostPaperFeedbackReqField> {
  private static final TStruct STRUCT_DESC = new TStruct("PostPaperFeedbackReq");

  /**
   * Ids 1 to 4 are the wire tags that the standard reader switches on and that findByThriftId maps
   * back to constants; changing an id breaks exchange with peers that still use the old one.
   */
  private static final TField HOMEWORK_ID_FIELD_DESC = new TField("homeworkId", (byte)10, (short)1);
  private static final TField MARKER_ID_FIELD_DESC = new TField("markerId", (byte)10, (short)2);
  private static final TField REASON_LIST_FIELD_DESC = new TField("reasonList", (byte)15, (short)3);
  private static final TField NOTE_FIELD_DESC = new TField("note", (byte)11, (short)4);

  /**
   * Keyed by the IScheme class a protocol reports; read and write fetch from this map with no null
   * check, so a protocol whose scheme class is not one of the two keys fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PostPaperFeedbackReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PostPaperFeedbackReqTupleSchemeFactory());
  }

  /**
   * A primitive long cannot be null, so its presence lives in __isset_bitfield; assigning this
   * public field directly, without setHomeworkId, leaves it absent, and the writers then skip it.
   */
  public long homeworkId; // optional
  public long markerId; // optional
  /**
   * Null means absent for reasonList and note; the public fields can be assigned directly, since
   * presence is read from the reference itself.
   */
  public List<Integer> reasonList; // optional
  public String note; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum PostPaperFeedbackReqField implements TFieldIdEnum {
    HOMEWORK_ID((short)1, "homeworkId"),
    MARKER_ID((short)2, "markerId"),
    REASON_LIST((short)3, "reasonList"),
    NOTE((short)4, "note");

    /**
     * Filled once in the static block below from each constant's field name and read only by
     * findByName, which returns null for an unknown name.
     */
    private static final Map<String, PostPaperFeedbackReqField> byName = new HashMap<String, PostPaperFeedbackReqField>();

    static {
      for (PostPaperFeedbackReqField field : EnumSet.allOf(PostPaperFeedbackReqField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the constant that matches fieldId, or null if its not found.
     */
    public static PostPaperFeedbackReqField findByThriftId(int fieldId) {
      // Unknown ids return null rather than throwing; findByThriftIdOrThrow and fieldForId are
      // both built on this.
      switch(fieldId) {
        case 1: // HOMEWORK_ID
          return HOMEWORK_ID;
        case 2: // MARKER_ID
          return MARKER_ID;
        case 3: // REASON_LIST
          return REASON_LIST;
        case 4: // NOTE
          return NOTE;
        default:
          return null;
      }
    }

    /**
     * Find the constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static PostPaperFeedbackReqField findByThriftIdOrThrow(int fieldId) {
      PostPaperFeedbackReqField fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the constant that matches name, or null if its not found.
     */
    public static PostPaperFeedbackReqField findByName(String name) {
      return byName.get(name);
    }

    private final short thriftId;
    private final String fieldName;

    PostPaperFeedbackReqField(short thriftId, String fieldName) {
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
  private static final int __HOMEWORKID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield; only two of the byte's eight bits are used.
   */
  private static final int __MARKERID_ISSET_ID = 1;
  /**
   * For example, after setMarkerId alone the byte is 2 (bit 1 set), and after setting both ids it
   * is 3.
   */
  private byte __isset_bitfield = 0;
  private static final PostPaperFeedbackReqField[] optionals = {PostPaperFeedbackReqField.HOMEWORK_ID,PostPaperFeedbackReqField.MARKER_ID,PostPaperFeedbackReqField.REASON_LIST,PostPaperFeedbackReqField.NOTE};
  /**
   * Registered globally with FieldMetaData under this class, so Thrift utilities can look up field
   * names, requirement types and value types by class.
   */
  public static final Map<PostPaperFeedbackReqField, FieldMetaData> metaDataMap;
  static {
    Map<PostPaperFeedbackReqField, FieldMetaData> tmpMap = new EnumMap<PostPaperFeedbackReqField, FieldMetaData>(PostPaperFeedbackReqField.class);
    tmpMap.put(PostPaperFeedbackReqField.HOMEWORK_ID, new FieldMetaData("homeworkId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(PostPaperFeedbackReqField.MARKER_ID, new FieldMetaData("markerId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(PostPaperFeedbackReqField.REASON_LIST, new FieldMetaData("reasonList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I32))));
    tmpMap.put(PostPaperFeedbackReqField.NOTE, new FieldMetaData("note", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PostPaperFeedbackReq.class, metaDataMap);
  }

  public PostPaperFeedbackReq() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PostPaperFeedbackReq(PostPaperFeedbackReq other) {
    // The bitfield is copied together with both longs so that presence carries over exactly,
    // including an unset id that still holds a stale value.
    __isset_bitfield = other.__isset_bitfield;
    this.homeworkId = other.homeworkId;
    this.markerId = other.markerId;
    if (other.isSetReasonList()) {
      // The list is copied into a new ArrayList so that adding to the copy does not change the
      // original; the Integer elements and the String note are immutable, so sharing them is
      // enough.
      List<Integer> reasonListCopy = new ArrayList<Integer>(other.reasonList);
      this.reasonList = reasonListCopy;
    }
    if (other.isSetNote()) {
      this.note = other.note;
    }
  }

  public PostPaperFeedbackReq deepCopy() {
    return new PostPaperFeedbackReq(this);
  }

  /**
   * Clears both presence bits and zeroes the longs, and nulls the list and note, so afterwards the
   * instance equals a freshly constructed one.
   */
  @Override
  public void clear() {
    setHomeworkIdIsSet(false);
    this.homeworkId = 0;
    setMarkerIdIsSet(false);
    this.markerId = 0;
    this.reasonList = null;
    this.note = null;
  }

  public long getHomeworkId() {
    return this.homeworkId;
  }

  /**
   * Also marks the field present, so setHomeworkId(0) is written on the wire, whereas a fresh
   * instance whose homeworkId is 0 writes nothing; returns this to allow chained setters.
   */
  public PostPaperFeedbackReq setHomeworkId(long homeworkId) {
    this.homeworkId = homeworkId;
    setHomeworkIdIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the old value stays in the field but is ignored by equals,
   * hashCode, compareTo and both writers.
   */
  public void unsetHomeworkId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOMEWORKID_ISSET_ID);
  }

  /** Returns true if field homeworkId is set (has been assigned a value) and false otherwise */
  public boolean isSetHomeworkId() {
    return EncodingUtils.testBit(__isset_bitfield, __HOMEWORKID_ISSET_ID);
  }

  public void setHomeworkIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOMEWORKID_ISSET_ID, value);
  }

  public long getMarkerId() {
    return this.markerId;
  }

  public PostPaperFeedbackReq setMarkerId(long markerId) {
    this.markerId = markerId;
    setMarkerIdIsSet(true);
    return this;
  }

  public void unsetMarkerId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MARKERID_ISSET_ID);
  }

  /** Returns true if field markerId is set (has been assigned a value) and false otherwise */
  public boolean isSetMarkerId() {
    return EncodingUtils.testBit(__isset_bitfield, __MARKERID_ISSET_ID);
  }

  public void setMarkerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MARKERID_ISSET_ID, value);
  }

  /**
   * An absent list and an empty list both give 0, yet only the empty list counts as set and is
   * written as a zero-length list.
   */
  public int getReasonListSize() {
    return (this.reasonList == null) ? 0 : this.reasonList.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is absent, so callers must check before
   * iterating.
   */
  public Iterator<Integer> getReasonListIterator() {
    return (this.reasonList == null) ? null : this.reasonList.iterator();
  }

  /**
   * Creates the list on first use, so adding one element also makes the field present; the int is
   * boxed to Integer.
   */
  public void addToReasonList(int elem) {
    if (this.reasonList == null) {
      this.reasonList = new ArrayList<Integer>();
    }
    this.reasonList.add(elem);
  }

  public List<Integer> getReasonList() {
    return this.reasonList;
  }

  /**
   * Stores the caller's reference, so later changes to that list show up here; passing null makes
   * the field absent.
   */
  public PostPaperFeedbackReq setReasonList(List<Integer> reasonList) {
    this.reasonList = reasonList;
    return this;
  }

  public void unsetReasonList() {
    this.reasonList = null;
  }

  /** Returns true if field reasonList is set (has been assigned a value) and false otherwise */
  public boolean isSetReasonList() {
    return this.reasonList != null;
  }

  /**
   * Only false has an effect, because presence is the reference itself and true cannot supply a
   * value.
   */
  public void setReasonListIsSet(boolean value) {
    if (!value) {
      this.reasonList = null;
    }
  }

  public String getNote() {
    return this.note;
  }

  public PostPaperFeedbackReq setNote(String note) {
    this.note = note;
    return this;
  }

  public void unsetNote() {
    this.note = null;
  }

  /** Returns true if field note is set (has been assigned a value) and false otherwise */
  public boolean isSetNote() {
    return this.note != null;
  }

  public void setNoteIsSet(boolean value) {
    if (!value) {
      this.note = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so a wrong type,
   * such as an Integer for an id, throws ClassCastException.
   */
  public void setFieldValue(PostPaperFeedbackReqField field, Object value) {
    switch (field) {
    case HOMEWORK_ID:
      if (value == null) {
        unsetHomeworkId();
      } else {
        setHomeworkId((Long)value);
      }
      break;

    case MARKER_ID:
      if (value == null) {
        unsetMarkerId();
      } else {
        setMarkerId((Long)value);
      }
      break;

    case REASON_LIST:
      if (value == null) {
        unsetReasonList();
      } else {
        // The cast is unchecked, so elements that are not Integer go unnoticed until the list is
        // read as ints, for example while writing.
        setReasonList((List<Integer>)value);
      }
      break;

    case NOTE:
      if (value == null) {
        unsetNote();
      } else {
        setNote((String)value);
      }
      break;

    }
  }

  /**
   * The ids come back boxed even when unset, so an unset id reads as its stored value, usually 0;
   * use isSet to tell the cases apart.
   */
  public Object getFieldValue(PostPaperFeedbackReqField field) {
    switch (field) {
    case HOMEWORK_ID:
      return Long.valueOf(getHomeworkId());

    case MARKER_ID:
      return Long.valueOf(getMarkerId());

    case REASON_LIST:
      return getReasonList();

    case NOTE:
      return getNote();

    }
    // Reached only by a constant that has no case above; a null field would already have thrown a
    // NullPointerException in the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(PostPaperFeedbackReqField field) {
    // Checked first because switching on a null enum would otherwise throw a NullPointerException
    // instead of this exception.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HOMEWORK_ID:
      return isSetHomeworkId();
    case MARKER_ID:
      return isSetMarkerId();
    case REASON_LIST:
      return isSetReasonList();
    case NOTE:
      return isSetNote();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PostPaperFeedbackReq)
      return this.equals((PostPaperFeedbackReq)that);
    return false;
  }

  /**
   * For each field, if either side has it set then both must have it set with equal values; when
   * both sides lack a field its stored value is ignored, so two instances with unset homeworkId
   * values 5 and 7 are equal.
   */
  public boolean equals(PostPaperFeedbackReq that) {
    if (that == null)
      return false;

    boolean this_present_homeworkId = true && this.isSetHomeworkId();
    boolean that_present_homeworkId = true && that.isSetHomeworkId();
    if (this_present_homeworkId || that_present_homeworkId) {
      if (!(this_present_homeworkId && that_present_homeworkId))
        return false;
      if (this.homeworkId != that.homeworkId)
        return false;
    }

    boolean this_present_markerId = true && this.isSetMarkerId();
    boolean that_present_markerId = true && that.isSetMarkerId();
    if (this_present_markerId || that_present_markerId) {
      if (!(this_present_markerId && that_present_markerId))
        return false;
      if (this.markerId != that.markerId)
        return false;
    }

    boolean this_present_reasonList = true && this.isSetReasonList();
    boolean that_present_reasonList = true && that.isSetReasonList();
    if (this_present_reasonList || that_present_reasonList) {
      if (!(this_present_reasonList && that_present_reasonList))
        return false;
      // An empty list differs from an absent one here, since the empty list counts as set and the
      // absent one does not.
      if (!this.reasonList.equals(that.reasonList))
        return false;
    }

    boolean this_present_note = true && this.isSetNote();
    boolean that_present_note = true && that.isSetNote();
    if (this_present_note || that_present_note) {
      if (!(this_present_note && that_present_note))
        return false;
      if (!this.note.equals(that.note))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes its presence flag and, only when present, its value, which matches
    // equals: objects that differ only in unset values hash alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_homeworkId = true && (isSetHomeworkId());
    list.add(present_homeworkId);
    if (present_homeworkId)
      list.add(homeworkId);

    boolean present_markerId = true && (isSetMarkerId());
    list.add(present_markerId);
    if (present_markerId)
      list.add(markerId);

    boolean present_reasonList = true && (isSetReasonList());
    list.add(present_reasonList);
    if (present_reasonList)
      list.add(reasonList);

    boolean present_note = true && (isSetNote());
    list.add(present_note);
    if (present_note)
      list.add(note);

    return list.hashCode();
  }

  @Override
  public int compareTo(PostPaperFeedbackReq other) {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides; Boolean orders false
    // before true, so an instance lacking homeworkId sorts before one that has it, and the values
    // are compared only when both have it.
    lastComparison = Boolean.valueOf(isSetHomeworkId()).compareTo(other.isSetHomeworkId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomeworkId()) {
      lastComparison = TBaseHelper.compareTo(this.homeworkId, other.homeworkId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMarkerId()).compareTo(other.isSetMarkerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMarkerId()) {
      lastComparison = TBaseHelper.compareTo(this.markerId, other.markerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReasonList()).compareTo(other.isSetReasonList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReasonList()) {
      lastComparison = TBaseHelper.compareTo(this.reasonList, other.reasonList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNote()).compareTo(other.isSetNote());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNote()) {
      lastComparison = TBaseHelper.compareTo(this.note, other.note);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to findByThriftId, so an unknown id gives null.
   */
  public PostPaperFeedbackReqField fieldForId(int fieldId) {
    return PostPaperFeedbackReqField.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Each call asks the factory for a fresh scheme object, so no parse state is kept between
    // calls.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PostPaperFeedbackReq(");
    boolean first = true;

    if (isSetHomeworkId()) {
      sb.append("homeworkId:");
      sb.append(this.homeworkId);
      first = false;
    }
    if (isSetMarkerId()) {
      if (!first) sb.append(", ");
      sb.append("markerId:");
      sb.append(this.markerId);
      first = false;
    }
    if (isSetReasonList()) {
      if (!first) sb.append(", ");
      sb.append("reasonList:");
      if (this.reasonList == null) {
        sb.append("null");
      } else {
        sb.append(this.reasonList);
      }
      first = false;
    }
    if (isSetNote()) {
      if (!first) sb.append(", ");
      sb.append("note:");
      if (this.note == null) {
        sb.append("null");
      } else {
        sb.append(this.note);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization stores the struct in Thrift compact form, and a TException is wrapped in an
   * IOException to fit the serialization signature.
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
      // java serialization doesn't call the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class PostPaperFeedbackReqStandardSchemeFactory implements SchemeFactory {
    public PostPaperFeedbackReqStandardScheme getScheme() {
      return new PostPaperFeedbackReqStandardScheme();
    }
  }

  private static class PostPaperFeedbackReqStandardScheme extends StandardScheme<PostPaperFeedbackReq> {

    /**
     * Reads fields until the STOP marker; a known id with the expected type is stored and marked
     * present, while a type mismatch or an unknown id is skipped, so fields added by newer peers
     * are tolerated.
     */
    public void read(TProtocol iprot, PostPaperFeedbackReq struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Fields missing from the stream are left untouched, so reading into a reused instance
        // keeps its earlier values for those fields.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HOMEWORK_ID
            if (schemeField.type == TType.I64) {
              struct.homeworkId = iprot.readI64();
              struct.setHomeworkIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MARKER_ID
            if (schemeField.type == TType.I64) {
              struct.markerId = iprot.readI64();
              struct.setMarkerIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // REASON_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The element count from the list header pre-sizes the ArrayList so it does not
                // grow during the loop.
                struct.reasonList = new ArrayList<Integer>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  int elem;
                  elem = iprot.readI32();
                  struct.reasonList.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setReasonListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // NOTE
            if (schemeField.type == TType.STRING) {
              struct.note = iprot.readString();
              struct.setNoteIsSet(true);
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

      // validate is called after reading and again before writing, so any checks placed in it
      // apply in both directions.
      struct.validate();
    }

    public void write(TProtocol oprot, PostPaperFeedbackReq struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only set fields are written, so an unset id never reaches the wire and the reader leaves
      // it unset.
      if (struct.isSetHomeworkId()) {
        oprot.writeFieldBegin(HOMEWORK_ID_FIELD_DESC);
        oprot.writeI64(struct.homeworkId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMarkerId()) {
        oprot.writeFieldBegin(MARKER_ID_FIELD_DESC);
        oprot.writeI64(struct.markerId);
        oprot.writeFieldEnd();
      }
      // A present but empty list is still written as a zero-length list, so it comes back set
      // rather than absent.
      if (struct.reasonList != null) {
        if (struct.isSetReasonList()) {
          oprot.writeFieldBegin(REASON_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I32, struct.reasonList.size()));
            for (int reason : struct.reasonList)
            {
              oprot.writeI32(reason);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.note != null) {
        if (struct.isSetNote()) {
          oprot.writeFieldBegin(NOTE_FIELD_DESC);
          oprot.writeString(struct.note);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop; without it the reader would go on reading
      // fields past this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PostPaperFeedbackReqTupleSchemeFactory implements SchemeFactory {
    public PostPaperFeedbackReqTupleScheme getScheme() {
      return new PostPaperFeedbackReqTupleScheme();
    }
  }

  private static class PostPaperFeedbackReqTupleScheme extends TupleScheme<PostPaperFeedbackReq> {

    @Override
    public void write(TProtocol prot, PostPaperFeedbackReq struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetHomeworkId()) {
        optionals.set(0);
      }
      if (struct.isSetMarkerId()) {
        optionals.set(1);
      }
      if (struct.isSetReasonList()) {
        optionals.set(2);
      }
      if (struct.isSetNote()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetHomeworkId()) {
        oprot.writeI64(struct.homeworkId);
      }
      if (struct.isSetMarkerId()) {
        oprot.writeI64(struct.markerId);
      }
      if (struct.isSetReasonList()) {
        {
          // The list is written as an i32 count followed by its elements, with no element-type
          // header, unlike the standard scheme.
          oprot.writeI32(struct.reasonList.size());
          for (int reason : struct.reasonList)
          {
            oprot.writeI32(reason);
          }
        }
      }
      if (struct.isSetNote()) {
        oprot.writeString(struct.note);
      }
    }

    @Override
    public void read(TProtocol prot, PostPaperFeedbackReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Bits and values are read in exactly the order write produced them; since nothing is
      // tagged, both peers must agree on the same fields in the same order, and unknown fields
      // cannot be skipped.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.homeworkId = iprot.readI64();
        struct.setHomeworkIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.markerId = iprot.readI64();
        struct.setMarkerIdIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The count is read as a bare i32 and the element type is assumed to be I32, matching
          // what the tuple writer emits.
          TList list = new TList(TType.I32, iprot.readI32());
          struct.reasonList = new ArrayList<Integer>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            int elem;
            elem = iprot.readI32();
            struct.reasonList.add(elem);
          }
        }
        struct.setReasonListIsSet(true);
      }
      if (incoming.get(3)) {
        struct.note = iprot.readString();
        struct.setNoteIsSet(true);
      }
    }
  }

}
