/*
 * Defines a Thrift request record with a required long newsId, a required string comment, a
 * required boolean isShared and an optional long refCommentId, and converts it to and from Thrift
 * protocols. Presence of the primitive fields is tracked in a small bit field, while presence of
 * comment is simply whether it is non-null. read and write look up a scheme by the protocol's
 * scheme class: the standard scheme writes tagged fields and tolerates unknown ones, while the
 * tuple scheme writes values in a fixed order. Both the standard read and write paths enforce the
 * required fields, and Java serialization is routed through the compact protocol.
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
 * Equality, hashing and ordering all take field presence into account, so two instances with the
 * same raw values can still differ when their isset state differs.
 */
public class PostWriteCommentReq implements Serializable, Cloneable, Comparable<PostWriteCommentReq>, TBase<PostWriteCommentReq, PostWriteCommentReq.Field> {
  private static final TStruct STRUCT_DESC = new TStruct("PostWriteCommentReq");

  /**
   * Each descriptor pairs a wire id with a wire type; the standard read switch matches on these
   * same ids 1 to 4 and checks the same types before reading a value.
   */
  private static final TField NEWS_ID_FIELD_DESC = new TField("newsId", TType.I64, (short)1);
  private static final TField COMMENT_FIELD_DESC = new TField("comment", TType.STRING, (short)2);
  private static final TField IS_SHARED_FIELD_DESC = new TField("isShared", TType.BOOL, (short)3);
  private static final TField REF_COMMENT_ID_FIELD_DESC = new TField("refCommentId", TType.I64, (short)4);

  /**
   * Filled once in the static block below; read and write call get on the protocol's scheme class,
   * so a protocol reporting a scheme not registered here gets null and fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PostWriteCommentReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PostWriteCommentReqTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so a newsId of 0 is indistinguishable from an unset one except
   * through isSetNewsId; isShared and refCommentId have the same limitation.
   */
  public long newsId; // required
  public String comment; // required
  public boolean isShared; // required
  public long refCommentId; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field implements TFieldIdEnum {
    NEWS_ID((short)1, "newsId"),
    COMMENT((short)2, "comment"),
    IS_SHARED((short)3, "isShared"),
    REF_COMMENT_ID((short)4, "refCommentId");

    /**
     * Built once from getFieldName in the static block, so findByName matches the exact wire names
     * such as "isShared" and is case sensitive.
     */
    private static final Map<String, Field> byName = new HashMap<String, Field>();

    static {
      for (Field field : EnumSet.allOf(Field.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the Field constant that matches fieldId, or null if its not found.
     */
    public static Field findByThriftId(int fieldId) {
      // Any id outside 1 to 4 yields null rather than an exception, which is what fieldForId hands
      // back to callers.
      switch(fieldId) {
        case 1: // NEWS_ID
          return NEWS_ID;
        case 2: // COMMENT
          return COMMENT;
        case 3: // IS_SHARED
          return IS_SHARED;
        case 4: // REF_COMMENT_ID
          return REF_COMMENT_ID;
        default:
          return null;
      }
    }

    /**
     * Find the Field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static Field findByThriftIdOrThrow(int fieldId) {
      Field fields = findByThriftId(fieldId);
      // For example, findByThriftIdOrThrow(5) throws IllegalArgumentException with the message
      // "Field 5 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the Field constant that matches name, or null if its not found.
     */
    public static Field findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    Field(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __NEWSID_ISSET_ID = 0;
  private static final int __ISSHARED_ISSET_ID = 1;
  private static final int __REFCOMMENTID_ISSET_ID = 2;
  /**
   * Bit 0 tracks newsId, bit 1 isShared and bit 2 refCommentId; with newsId and refCommentId set,
   * the byte holds binary 101, which is 5.
   */
  private byte __isset_bitfield = 0;
  private static final Field[] optionals = {Field.REF_COMMENT_ID};
  public static final Map<Field, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in Field declaration order; the map is then made read-only and
    // registered with FieldMetaData under this class.
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    tmpMap.put(Field.NEWS_ID, new FieldMetaData("newsId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field.COMMENT, new FieldMetaData("comment", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.IS_SHARED, new FieldMetaData("isShared", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.REF_COMMENT_ID, new FieldMetaData("refCommentId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PostWriteCommentReq.class, metaDataMap);
  }

  public PostWriteCommentReq() {
  }

  /**
   * Marks newsId and isShared as set; comment counts as present only if the argument is non-null,
   * and refCommentId remains unset until setRefCommentId is called.
   */
  public PostWriteCommentReq(
    long newsId,
    String comment,
    boolean isShared)
  {
    this();
    this.newsId = newsId;
    setNewsIdIsSet(true);
    this.comment = comment;
    this.isShared = isShared;
    setIsSharedIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PostWriteCommentReq(PostWriteCommentReq other) {
    // Copying the whole byte carries over all three primitive presence flags at once, so an unset
    // refCommentId stays unset in the copy; the String reference can be shared because Java
    // strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.newsId = other.newsId;
    if (other.isSetComment()) {
      this.comment = other.comment;
    }
    this.isShared = other.isShared;
    this.refCommentId = other.refCommentId;
  }

  public PostWriteCommentReq deepCopy() {
    return new PostWriteCommentReq(this);
  }

  @Override
  public void clear() {
    // Clears each presence bit and resets the value, so after clear the standard write fails
    // validation until a comment is set again.
    setNewsIdIsSet(false);
    this.newsId = 0;
    this.comment = null;
    setIsSharedIsSet(false);
    this.isShared = false;
    setRefCommentIdIsSet(false);
    this.refCommentId = 0;
  }

  public long getNewsId() {
    return this.newsId;
  }

  public PostWriteCommentReq setNewsId(long newsId) {
    this.newsId = newsId;
    setNewsIdIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the stored newsId value stays in the field and is still
   * returned by getNewsId.
   */
  public void unsetNewsId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEWSID_ISSET_ID);
  }

  /** Returns true if field newsId is set (has been assigned a value) and false otherwise */
  public boolean isSetNewsId() {
    return EncodingUtils.testBit(__isset_bitfield, __NEWSID_ISSET_ID);
  }

  public void setNewsIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEWSID_ISSET_ID, value);
  }

  public String getComment() {
    return this.comment;
  }

  public PostWriteCommentReq setComment(String comment) {
    this.comment = comment;
    return this;
  }

  public void unsetComment() {
    this.comment = null;
  }

  /** Returns true if field comment is set (has been assigned a value) and false otherwise */
  public boolean isSetComment() {
    return this.comment != null;
  }

  /**
   * Passing true has no effect because comment's presence comes only from being non-null; passing
   * false discards the string.
   */
  public void setCommentIsSet(boolean value) {
    if (!value) {
      this.comment = null;
    }
  }

  public boolean isIsShared() {
    return this.isShared;
  }

  public PostWriteCommentReq setIsShared(boolean isShared) {
    this.isShared = isShared;
    setIsSharedIsSet(true);
    return this;
  }

  public void unsetIsShared() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISSHARED_ISSET_ID);
  }

  /** Returns true if field isShared is set (has been assigned a value) and false otherwise */
  public boolean isSetIsShared() {
    return EncodingUtils.testBit(__isset_bitfield, __ISSHARED_ISSET_ID);
  }

  public void setIsSharedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSHARED_ISSET_ID, value);
  }

  public long getRefCommentId() {
    return this.refCommentId;
  }

  public PostWriteCommentReq setRefCommentId(long refCommentId) {
    this.refCommentId = refCommentId;
    setRefCommentIdIsSet(true);
    return this;
  }

  public void unsetRefCommentId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REFCOMMENTID_ISSET_ID);
  }

  /** Returns true if field refCommentId is set (has been assigned a value) and false otherwise */
  public boolean isSetRefCommentId() {
    return EncodingUtils.testBit(__isset_bitfield, __REFCOMMENTID_ISSET_ID);
  }

  public void setRefCommentIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REFCOMMENTID_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's boxed type, so
   * passing an Integer for NEWS_ID throws ClassCastException.
   */
  public void setFieldValue(Field field, Object value) {
    switch (field) {
    case NEWS_ID:
      if (value == null) {
        unsetNewsId();
      } else {
        setNewsId((Long)value);
      }
      break;

    case COMMENT:
      if (value == null) {
        unsetComment();
      } else {
        setComment((String)value);
      }
      break;

    case IS_SHARED:
      if (value == null) {
        unsetIsShared();
      } else {
        setIsShared((Boolean)value);
      }
      break;

    case REF_COMMENT_ID:
      if (value == null) {
        unsetRefCommentId();
      } else {
        setRefCommentId((Long)value);
      }
      break;

    }
  }

  /**
   * Values are returned whether or not they are set, so an unset refCommentId comes back as Long 0
   * rather than null.
   */
  public Object getFieldValue(Field field) {
    switch (field) {
    case NEWS_ID:
      return Long.valueOf(getNewsId());

    case COMMENT:
      return getComment();

    case IS_SHARED:
      return Boolean.valueOf(isIsShared());

    case REF_COMMENT_ID:
      return Long.valueOf(getRefCommentId());

    }
    // Reached only if a new constant is added to Field without a case here, because every current
    // constant returns inside the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field field) {
    // Rejected up front so a null field gives IllegalArgumentException instead of the
    // NullPointerException a switch on null would throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NEWS_ID:
      return isSetNewsId();
    case COMMENT:
      return isSetComment();
    case IS_SHARED:
      return isSetIsShared();
    case REF_COMMENT_ID:
      return isSetRefCommentId();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PostWriteCommentReq)
      return this.equals((PostWriteCommentReq)that);
    return false;
  }

  /**
   * newsId and isShared are compared by value with their isset bits ignored, whereas comment and
   * refCommentId must be present on both sides or on neither; for example, two objects with
   * refCommentId unset compare equal even if the stored values are 3 and 7.
   */
  public boolean equals(PostWriteCommentReq that) {
    if (that == null)
      return false;

    boolean this_present_newsId = true;
    boolean that_present_newsId = true;
    if (this_present_newsId || that_present_newsId) {
      if (!(this_present_newsId && that_present_newsId))
        return false;
      if (this.newsId != that.newsId)
        return false;
    }

    boolean this_present_comment = true && this.isSetComment();
    boolean that_present_comment = true && that.isSetComment();
    if (this_present_comment || that_present_comment) {
      if (!(this_present_comment && that_present_comment))
        return false;
      if (!this.comment.equals(that.comment))
        return false;
    }

    boolean this_present_isShared = true;
    boolean that_present_isShared = true;
    if (this_present_isShared || that_present_isShared) {
      if (!(this_present_isShared && that_present_isShared))
        return false;
      if (this.isShared != that.isShared)
        return false;
    }

    boolean this_present_refCommentId = true && this.isSetRefCommentId();
    boolean that_present_refCommentId = true && that.isSetRefCommentId();
    if (this_present_refCommentId || that_present_refCommentId) {
      if (!(this_present_refCommentId && that_present_refCommentId))
        return false;
      if (this.refCommentId != that.refCommentId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same presence flags and values that equals compares, so equal objects produce
    // equal list hashes; unset comment and refCommentId values are left out.
    List<Object> list = new ArrayList<Object>();

    boolean present_newsId = true;
    list.add(present_newsId);
    if (present_newsId)
      list.add(newsId);

    boolean present_comment = true && (isSetComment());
    list.add(present_comment);
    if (present_comment)
      list.add(comment);

    boolean present_isShared = true;
    list.add(present_isShared);
    if (present_isShared)
      list.add(isShared);

    boolean present_refCommentId = true && (isSetRefCommentId());
    list.add(present_refCommentId);
    if (present_refCommentId)
      list.add(refCommentId);

    return list.hashCode();
  }

  @Override
  public int compareTo(PostWriteCommentReq other) {
    // Instances of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, each field first compares its isset state, and unset orders before set
    // because false is less than true; values are compared only when both sides are set.
    lastComparison = Boolean.valueOf(isSetNewsId()).compareTo(other.isSetNewsId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNewsId()) {
      lastComparison = TBaseHelper.compareTo(this.newsId, other.newsId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComment()).compareTo(other.isSetComment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComment()) {
      lastComparison = TBaseHelper.compareTo(this.comment, other.comment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsShared()).compareTo(other.isSetIsShared());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsShared()) {
      lastComparison = TBaseHelper.compareTo(this.isShared, other.isShared);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRefCommentId()).compareTo(other.isSetRefCommentId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRefCommentId()) {
      lastComparison = TBaseHelper.compareTo(this.refCommentId, other.refCommentId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public Field fieldForId(int fieldId) {
    return Field.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol chooses the scheme, so the same object can be read from either a tagged-field
    // or a tuple encoding.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The required fields are always printed even when unset, while refCommentId appears only when
    // its bit is set, for example "PostWriteCommentReq(newsId:1, comment:hi, isShared:false)".
    StringBuilder sb = new StringBuilder("PostWriteCommentReq(");
    boolean first = true;

    sb.append("newsId:");
    sb.append(this.newsId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("comment:");
    if (this.comment == null) {
      sb.append("null");
    } else {
      sb.append(this.comment);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isShared:");
    sb.append(this.isShared);
    first = false;
    if (isSetRefCommentId()) {
      if (!first) sb.append(", ");
      sb.append("refCommentId:");
      sb.append(this.refCommentId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only comment is checked here because a primitive cannot be null; missing newsId and isShared
   * are detected by the standard read from their isset bits.
   */
  public void validate() throws TException {
    // check for required fields
    if (comment == null) {
      throw new TProtocolException("Required field 'comment' was not present! Struct: " + toString());
    }
  }

  /**
   * TCompactProtocol reports the standard scheme, so Java serialization writes tagged fields and
   * gets the same validation as any other standard write.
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
      // Java serialization doesn't call the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Reading through the compact protocol sets the presence bits again from the stream after
      // they were zeroed.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class PostWriteCommentReqStandardSchemeFactory implements SchemeFactory {
    public PostWriteCommentReqStandardScheme getScheme() {
      return new PostWriteCommentReqStandardScheme();
    }
  }

  private static class PostWriteCommentReqStandardScheme extends StandardScheme<PostWriteCommentReq> {

    /**
     * Fields are read until a STOP marker; an unknown id, or a known id whose wire type does not
     * match, is skipped, so data written with extra or retyped fields still parses.
     */
    public void read(TProtocol iprot, PostWriteCommentReq struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // NEWS_ID
            if (schemeField.type == TType.I64) {
              struct.newsId = iprot.readI64();
              struct.setNewsIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COMMENT
            if (schemeField.type == TType.STRING) {
              struct.comment = iprot.readString();
              struct.setCommentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IS_SHARED
            if (schemeField.type == TType.BOOL) {
              struct.isShared = iprot.readBool();
              struct.setIsSharedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REF_COMMENT_ID
            if (schemeField.type == TType.I64) {
              struct.refCommentId = iprot.readI64();
              struct.setRefCommentIdIsSet(true);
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

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetNewsId()) {
        throw new TProtocolException("Required field 'newsId' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetIsShared()) {
        throw new TProtocolException("Required field 'isShared' was not found in serialized data! Struct: " + toString());
      }
      // Runs last so the null check on comment sees whatever the loop did or did not read.
      struct.validate();
    }

    public void write(TProtocol oprot, PostWriteCommentReq struct) throws TException {
      // Validation comes before any output, so a null comment throws before a single byte is
      // written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(NEWS_ID_FIELD_DESC);
      oprot.writeI64(struct.newsId);
      oprot.writeFieldEnd();
      if (struct.comment != null) {
        oprot.writeFieldBegin(COMMENT_FIELD_DESC);
        oprot.writeString(struct.comment);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(IS_SHARED_FIELD_DESC);
      oprot.writeBool(struct.isShared);
      oprot.writeFieldEnd();
      // The optional field is written only when its bit is set, so readers leave refCommentId
      // unset when it is absent from the data.
      if (struct.isSetRefCommentId()) {
        oprot.writeFieldBegin(REF_COMMENT_ID_FIELD_DESC);
        oprot.writeI64(struct.refCommentId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PostWriteCommentReqTupleSchemeFactory implements SchemeFactory {
    public PostWriteCommentReqTupleScheme getScheme() {
      return new PostWriteCommentReqTupleScheme();
    }
  }

  private static class PostWriteCommentReqTupleScheme extends TupleScheme<PostWriteCommentReq> {

    @Override
    public void write(TProtocol prot, PostWriteCommentReq struct) throws TException {
      // The tuple encoding writes no field ids or types, so the reader must consume values in
      // exactly this order; the three required fields are written unconditionally and rely on the
      // caller having set them, since no validate call is made here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI64(struct.newsId);
      oprot.writeString(struct.comment);
      oprot.writeBool(struct.isShared);
      BitSet optionals = new BitSet();
      if (struct.isSetRefCommentId()) {
        optionals.set(0);
      }
      // One bit per optional field; bit 0 tells the reader whether a refCommentId value follows.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetRefCommentId()) {
        oprot.writeI64(struct.refCommentId);
      }
    }

    @Override
    public void read(TProtocol prot, PostWriteCommentReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Mirrors the write order and marks every required field as present, since the tuple format
      // always carries them; no validation runs on this path.
      struct.newsId = iprot.readI64();
      struct.setNewsIdIsSet(true);
      struct.comment = iprot.readString();
      struct.setCommentIsSet(true);
      struct.isShared = iprot.readBool();
      struct.setIsSharedIsSet(true);
      // Reads the one-bit set written by the writer; when bit 0 is clear, refCommentId keeps its
      // previous value and its isset bit is not changed.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.refCommentId = iprot.readI64();
        struct.setRefCommentIdIsSet(true);
      }
    }
  }

}
