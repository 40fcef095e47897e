/*
 * Carries the reply to a comment-posting call as a single required nested comment-detail struct,
 * and moves that struct to and from Thrift protocols. read and write find a scheme factory in the
 * static schemes map by the protocol's scheme class and hand the work to it. The standard scheme
 * reads tagged fields until STOP and skips any it does not know. The tuple scheme writes only the
 * nested struct, with no header. Presence is tracked by the reference alone, so null means unset
 * everywhere, and validate rejects it.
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
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

@SuppressWarnings({"all", "unchecked"})
public class PostWriteCommentRsp implements Serializable, Cloneable, Comparable<PostWriteCommentRsp>, TBase<PostWriteCommentRsp,PostWriteCommentRsp._Fields> {
  // Struct name handed to writeStructBegin by the standard scheme's write.
  private static final TStruct STRUCT_DESC = new TStruct("PostWriteCommentRsp");

  // Field id 1 with type STRUCT; this id must match case 1 in findByThriftId and in the standard
  // reader's switch, or written data would be skipped on read.
  private static final TField COMMENT_DETAIL_FIELD_DESC = new TField("commentDetail", TType.STRUCT, (short)1);

  // read and write look up the factory here using the class returned by the protocol's
  // getScheme(); only StandardScheme and TupleScheme are registered.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PostWriteCommentRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PostWriteCommentRspTupleSchemeFactory());
  }

  // Public and nullable; null is the unset state checked by isSetCommentDetail and rejected by
  // validate.
  public NewsCommentDetail commentDetail; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    COMMENT_DETAIL((short)1, "commentDetail");

    /**
     * Filled once in the static block below from every constant; a name not listed makes
     * findByFieldName return null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches thriftId, or null if its not found.
     */
    public static _Fields findByThriftId(int thriftId) {
      // Only id 1 is known; for example findByThriftId(2) returns null, and fieldForId passes that
      // null on unchanged.
      switch(thriftId) {
        case 1: // COMMENT_DETAIL
          return COMMENT_DETAIL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches thriftId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int thriftId) {
      _Fields fields = findByThriftId(thriftId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
      }
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByFieldName(String fieldName) {
      return byName.get(fieldName);
    }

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

  // Read-only after the static block; it is also registered with FieldMetaData under this class so
  // metadata can be looked up by class, and it marks the field REQUIRED, matching validate.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.COMMENT_DETAIL, new FieldMetaData("commentDetail", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, NewsCommentDetail.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PostWriteCommentRsp.class, metaDataMap);
  }

  public PostWriteCommentRsp() {
  }

  public PostWriteCommentRsp(
    NewsCommentDetail commentDetail)
  {
    this();
    this.commentDetail = commentDetail;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PostWriteCommentRsp(PostWriteCommentRsp other) {
    // Copies through the NewsCommentDetail copy constructor so the copy shares no nested object
    // with other; an unset field stays null.
    if (other.isSetCommentDetail()) {
      this.commentDetail = new NewsCommentDetail(other.commentDetail);
    }
  }

  public PostWriteCommentRsp deepCopy() {
    return new PostWriteCommentRsp(this);
  }

  @Override
  public void clear() {
    // Returns the struct to the unset state, which fails validate until a new detail is set.
    this.commentDetail = null;
  }

  public NewsCommentDetail getCommentDetail() {
    return this.commentDetail;
  }

  public PostWriteCommentRsp setCommentDetail(NewsCommentDetail commentDetail) {
    this.commentDetail = commentDetail;
    return this;
  }

  public void unsetCommentDetail() {
    this.commentDetail = null;
  }

  /** Returns true if field commentDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetCommentDetail() {
    return this.commentDetail != null;
  }

  // Passing true has no effect because presence is the reference itself; only false changes
  // anything, by clearing the field. The readers call it with true after they have already
  // assigned the field.
  public void setCommentDetailIsSet(boolean value) {
    if (!value) {
      this.commentDetail = null;
    }
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case COMMENT_DETAIL:
      // A null value goes through unsetCommentDetail; any other value is cast, so a value of
      // another type throws ClassCastException.
      if (value == null) {
        unsetCommentDetail();
      } else {
        setCommentDetail((NewsCommentDetail)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case COMMENT_DETAIL:
      return getCommentDetail();

    }
    // Reached only if a _Fields constant is not handled in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException; switching on a null enum would
    // otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COMMENT_DETAIL:
      return isSetCommentDetail();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PostWriteCommentRsp)
      return this.equals((PostWriteCommentRsp)that);
    return false;
  }

  public boolean equals(PostWriteCommentRsp that) {
    if (that == null)
      return false;

    // Both unset counts as equal and exactly one set as unequal; only when both are set does the
    // result come from NewsCommentDetail.equals.
    boolean this_present_commentDetail = true && this.isSetCommentDetail();
    boolean that_present_commentDetail = true && that.isSetCommentDetail();
    if (this_present_commentDetail || that_present_commentDetail) {
      if (!(this_present_commentDetail && that_present_commentDetail))
        return false;
      if (!this.commentDetail.equals(that.commentDetail))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // The presence flag goes in before the value, so an unset struct hashes as [false] and a set
    // one as [true, detail], in line with equals.
    boolean present_commentDetail = true && (isSetCommentDetail());
    list.add(present_commentDetail);
    if (present_commentDetail)
      list.add(commentDetail);

    return list.hashCode();
  }

  @Override
  public int compareTo(PostWriteCommentRsp other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset struct sorts before a set one; the
    // nested structs are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetCommentDetail()).compareTo(other.isSetCommentDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommentDetail()) {
      lastComparison = TBaseHelper.compareTo(this.commentDetail, other.commentDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class picks the reader, e.g. a TTupleProtocol selects the tuple scheme
    // below.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PostWriteCommentRsp(");

    sb.append("commentDetail:");
    if (this.commentDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.commentDetail);
    }
    sb.append(")");
    return sb.toString();
  }

  // Checks the required field first and then recurses, so a fault inside the nested struct also
  // surfaces from this call.
  public void validate() throws TException {
    if (commentDetail == null) {
      throw new TProtocolException("Required field 'commentDetail' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (commentDetail != null) {
      commentDetail.validate();
    }
  }

  // Java serialization goes through Thrift write over the compact protocol, which uses the
  // standard scheme, so validate runs and a missing field fails serialization as an IOException
  // wrapping the TException.
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Mirrors writeObject: fields are filled by the Thrift reader, and validate failures come out as
  // IOException.
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class PostWriteCommentRspStandardSchemeFactory implements SchemeFactory {
    public PostWriteCommentRspStandardScheme getScheme() {
      return new PostWriteCommentRspStandardScheme();
    }
  }

  private static class PostWriteCommentRspStandardScheme extends StandardScheme<PostWriteCommentRsp> {

    /**
     * Reads field headers until STOP. Id 1 carrying a STRUCT is decoded, and a wrong type or
     * unknown id is skipped, so fields this code doesn't know don't break reading.
     */
    public void read(TProtocol iprot, PostWriteCommentRsp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COMMENT_DETAIL
            if (schemeField.type == TType.STRUCT) {
              // A new instance is made for each occurrence, so if field 1 appears twice the last
              // one wins.
              struct.commentDetail = new NewsCommentDetail();
              struct.commentDetail.read(iprot);
              struct.setCommentDetailIsSet(true);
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

      // Runs only after the whole struct is consumed, so a message lacking field 1 is fully read
      // before TProtocolException is thrown.
      struct.validate();
    }

    public void write(TProtocol oprot, PostWriteCommentRsp struct) throws TException {
      // Validation comes before any bytes are written, so a missing detail fails before
      // writeStructBegin.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.commentDetail != null) {
        oprot.writeFieldBegin(COMMENT_DETAIL_FIELD_DESC);
        struct.commentDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PostWriteCommentRspTupleSchemeFactory implements SchemeFactory {
    public PostWriteCommentRspTupleScheme getScheme() {
      return new PostWriteCommentRspTupleScheme();
    }
  }

  private static class PostWriteCommentRspTupleScheme extends TupleScheme<PostWriteCommentRsp> {

    @Override
    public void write(TProtocol prot, PostWriteCommentRsp struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Writes the nested struct with no field header, presence bits or STOP marker; the tuple
      // reader below must consume exactly this layout.
      struct.commentDetail.write(oprot);
    }

    @Override
    public void read(TProtocol prot, PostWriteCommentRsp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the nested struct unconditionally, since the tuple layout carries no presence
      // information; this path does not call validate.
      struct.commentDetail = new NewsCommentDetail();
      struct.commentDetail.read(iprot);
      struct.setCommentDetailIsSet(true);
    }
  }

}
