/*
 * Holds a request with three optional parts: a list of 64-bit category ids, a nested
 * CommonPageContext, and an int rank type. It converts the request to and from Apache Thrift
 * protocols. The two reference fields count as present when they are non-null. Because an int
 * cannot be null, rankType's presence is kept in one bit of a byte bitfield. The read and write
 * methods pick an encoder by the protocol's scheme class: either the field-tagged standard layout
 * or the compact tuple layout, which starts with a 3-bit presence mask. equals, hashCode,
 * compareTo and toString look only at fields that are set, and Java serialization is routed
 * through the compact protocol.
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
import org.apache.thrift.TFieldRequirementType;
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

public class GetNewsTop10Req implements Serializable, Cloneable, Comparable<GetNewsTop10Req>, TBase<GetNewsTop10Req, GetNewsTop10Req.Field> {
  private static final TStruct STRUCT_DESC = new TStruct("GetNewsTop10Req");

  /**
   * The numeric ids 1, 2 and 3 here must match the Field enum and the case labels in
   * StandardSchemeImpl.read, because they are the tags written in front of each field on the wire.
   */
  private static final TField CATEGORY_IDS_FIELD_DESC = new TField("categoryIds", TType.LIST, (short)1);
  private static final TField CONTEXT_FIELD_DESC = new TField("context", TType.STRUCT, (short)2);
  private static final TField RANK_TYPE_FIELD_DESC = new TField("rankType", TType.I32, (short)3);

  /**
   * Only these two scheme classes are registered; read and write look up the factory by the class
   * the protocol returns from getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new StandardSchemeFactory());
    schemes.put(TupleScheme.class, new TupleSchemeFactory());
  }

  /**
   * A null list means the field is unset; there is no separate flag for it.
   */
  public List<Long> categoryIds;
  public CommonPageContext context;
  /**
   * A value of 0 is a legitimate set value, distinct from unset, because presence comes from bit
   * __RANKTYPE_ISSET_ID of __isset_bitfield and not from the number itself.
   */
  public int rankType;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field implements TFieldIdEnum {
    CATEGORY_IDS((short)1, "categoryIds"),
    CONTEXT((short)2, "context"),
    RANK_TYPE((short)3, "rankType");

    /**
     * Filled once in the static block below after all constants exist, keyed by the wire name, so
     * findByName("rankType") returns RANK_TYPE and any unknown name returns null.
     */
    private static final Map<String, Field> BY_NAME = new HashMap<String, Field>();

    static {
      for (Field field : EnumSet.allOf(Field.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static Field findByThriftId(int fieldId) {
      // An id outside 1..3 returns null, and fieldForId passes that null straight to its callers.
      switch(fieldId) {
        case 1: // CATEGORY_IDS
          return CATEGORY_IDS;
        case 2: // CONTEXT
          return CONTEXT;
        case 3: // RANK_TYPE
          return RANK_TYPE;
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static Field findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id becomes an IllegalArgumentException
      // instead of a null.
      Field fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static Field findByName(String name) {
      return BY_NAME.get(name);
    }

    /**
     * The short tag used in field headers, as opposed to fieldName, which is the key in BY_NAME.
     */
    private final short thriftId;
    private final String fieldName;

    Field(short thriftId, String fieldName) {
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
  private static final int __RANKTYPE_ISSET_ID = 0;
  /**
   * Only bit 0 is in use, and it records whether rankType has been assigned.
   */
  private byte __isset_bitfield = 0;
  private static final Field[] optionals = new Field[]{Field.CATEGORY_IDS,Field.CONTEXT,Field.RANK_TYPE};
  public static final Map<Field, FieldMetaData> metaDataMap;
  static {
    // Every field is registered as OPTIONAL, and the unmodifiable map is also published through
    // FieldMetaData.addStructMetaDataMap, so library code can find it by class.
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    tmpMap.put(Field.CATEGORY_IDS, new FieldMetaData("categoryIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64))));
    tmpMap.put(Field.CONTEXT, new FieldMetaData("context", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, CommonPageContext.class)));
    tmpMap.put(Field.RANK_TYPE, new FieldMetaData("rankType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetNewsTop10Req.class, metaDataMap);
  }

  public GetNewsTop10Req() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetNewsTop10Req(GetNewsTop10Req other) {
    // The bitfield is copied first so rankType's presence carries over. The list goes into a fresh
    // ArrayList, so adding to either copy does not affect the other, and context is copied through
    // its own copy constructor.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCategoryIds()) {
      List<Long> copiedCategoryIds = new ArrayList<Long>(other.categoryIds);
      this.categoryIds = copiedCategoryIds;
    }
    if (other.isSetContext()) {
      this.context = new CommonPageContext(other.context);
    }
    this.rankType = other.rankType;
  }

  public GetNewsTop10Req deepCopy() {
    return new GetNewsTop10Req(this);
  }

  /**
   * rankType is zeroed as well as unset, so a cleared object holds the same values as a newly
   * built one.
   */
  public void clear() {
    this.categoryIds = null;
    this.context = null;
    setRankTypeIsSet(false);
    this.rankType = 0;
  }

  /**
   * An unset list reports size 0, whereas getCategoryIdsIterator returns null for the same state.
   */
  public int getCategoryIdsSize() {
    return (this.categoryIds == null) ? 0 : this.categoryIds.size();
  }

  public Iterator<Long> getCategoryIdsIterator() {
    return (this.categoryIds == null) ? null : this.categoryIds.iterator();
  }

  /**
   * The list is created on first use, so a single add is enough to make categoryIds count as set.
   */
  public void addToCategoryIds(long elem) {
    if (this.categoryIds == null) {
      this.categoryIds = new ArrayList<Long>();
    }
    this.categoryIds.add(elem);
  }

  public List<Long> getCategoryIds() {
    return this.categoryIds;
  }

  /**
   * The given list is stored by reference, so later changes to it show through this object;
   * passing null unsets the field.
   */
  public GetNewsTop10Req setCategoryIds(List<Long> categoryIds) {
    this.categoryIds = categoryIds;
    return this;
  }

  public void unsetCategoryIds() {
    this.categoryIds = null;
  }

  /** Returns true if field categoryIds is set (has been assigned a value) and false otherwise */
  public boolean isSetCategoryIds() {
    return this.categoryIds != null;
  }

  /**
   * Passing true does nothing, because presence follows from the list being non-null; only false
   * has an effect, clearing the list.
   */
  public void setCategoryIdsIsSet(boolean value) {
    if (!value) {
      this.categoryIds = null;
    }
  }

  public CommonPageContext getContext() {
    return this.context;
  }

  public GetNewsTop10Req setContext(CommonPageContext context) {
    this.context = context;
    return this;
  }

  public void unsetContext() {
    this.context = null;
  }

  /** Returns true if field context is set (has been assigned a value) and false otherwise */
  public boolean isSetContext() {
    return this.context != null;
  }

  public void setContextIsSet(boolean value) {
    if (!value) {
      this.context = null;
    }
  }

  public int getRankType() {
    return this.rankType;
  }

  /**
   * Setting the value also sets the presence bit; assigning the public field directly would leave
   * the bit untouched.
   */
  public GetNewsTop10Req setRankType(int rankType) {
    this.rankType = rankType;
    setRankTypeIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared, so getRankType still returns the old number afterwards.
   */
  public void unsetRankType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RANKTYPE_ISSET_ID);
  }

  /** Returns true if field rankType is set (has been assigned a value) and false otherwise */
  public boolean isSetRankType() {
    return EncodingUtils.testBit(__isset_bitfield, __RANKTYPE_ISSET_ID);
  }

  public void setRankTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RANKTYPE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast, so RANK_TYPE needs an Integer, which
   * is then unboxed into the int.
   */
  public void setFieldValue(Field field, Object value) {
    switch (field) {
    case CATEGORY_IDS:
      if (value == null) {
        unsetCategoryIds();
      } else {
        setCategoryIds((List<Long>)value);
      }
      break;

    case CONTEXT:
      if (value == null) {
        unsetContext();
      } else {
        setContext((CommonPageContext)value);
      }
      break;

    case RANK_TYPE:
      if (value == null) {
        unsetRankType();
      } else {
        setRankType((Integer)value);
      }
      break;

    }
  }

  /**
   * RANK_TYPE is boxed and returned even when unset, giving 0 or a stale value, so callers should
   * check isSet first.
   */
  public Object getFieldValue(Field field) {
    switch (field) {
    case CATEGORY_IDS:
      return this.getCategoryIds();

    case CONTEXT:
      return this.getContext();

    case RANK_TYPE:
      return this.getRankType();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field field) {
    // A null field is rejected here instead of falling into the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CATEGORY_IDS:
      return isSetCategoryIds();
    case CONTEXT:
      return isSetContext();
    case RANK_TYPE:
      return isSetRankType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetNewsTop10Req)
      return this.equals((GetNewsTop10Req)that);
    return false;
  }

  /**
   * For each field, both sides must agree on presence; values are compared only when both are set.
   * Two requests with different stale rankType values but the bit cleared are therefore equal.
   */
  public boolean equals(GetNewsTop10Req that) {
    if (that == null)
      return false;

    boolean this_present_categoryIds = true && this.isSetCategoryIds();
    boolean that_present_categoryIds = true && that.isSetCategoryIds();
    if (this_present_categoryIds || that_present_categoryIds) {
      if (!(this_present_categoryIds && that_present_categoryIds))
        return false;
      if (!this.categoryIds.equals(that.categoryIds))
        return false;
    }

    boolean this_present_context = true && this.isSetContext();
    boolean that_present_context = true && that.isSetContext();
    if (this_present_context || that_present_context) {
      if (!(this_present_context && that_present_context))
        return false;
      if (!this.context.equals(that.context))
        return false;
    }

    boolean this_present_rankType = true && this.isSetRankType();
    boolean that_present_rankType = true && that.isSetRankType();
    if (this_present_rankType || that_present_rankType) {
      if (!(this_present_rankType && that_present_rankType))
        return false;
      if (this.rankType != that.rankType)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag for each field, followed by the value only if it is set, which keeps
    // the hash consistent with equals. For example, if only rankType = 5 is set, the list hashed
    // is [false, false, true, 5].
    List<Object> list = new ArrayList<Object>();

    boolean present_categoryIds = true && (isSetCategoryIds());
    list.add(present_categoryIds);
    if (present_categoryIds)
      list.add(categoryIds);

    boolean present_context = true && (isSetContext());
    list.add(present_context);
    if (present_context)
      list.add(context);

    boolean present_rankType = true && (isSetRankType());
    list.add(present_rankType);
    if (present_rankType)
      list.add(rankType);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetNewsTop10Req other) {
    // Compares field by field in id order, checking presence before value; since false sorts
    // before true, an unset field sorts first. For example, if this request lacks categoryIds and
    // the other has them, the result is -1 before any later field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCategoryIds()).compareTo(other.isSetCategoryIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategoryIds()) {
      lastComparison = TBaseHelper.compareTo(this.categoryIds, other.categoryIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContext()).compareTo(other.isSetContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContext()) {
      lastComparison = TBaseHelper.compareTo(this.context, other.context);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRankType()).compareTo(other.isSetRankType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRankType()) {
      lastComparison = TBaseHelper.compareTo(this.rankType, other.rankType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public Field fieldForId(int fieldId) {
    return Field.findByThriftId(fieldId);
  }

  /**
   * The concrete encoding is chosen by the protocol, so the same object reads standard or tuple
   * bytes depending only on iprot.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, and `first` controls the ", " separator; a request with only
    // rankType = 2 prints as GetNewsTop10Req(rankType:2).
    StringBuilder sb = new StringBuilder("GetNewsTop10Req(");
    boolean first = true;

    if (isSetCategoryIds()) {
      sb.append("categoryIds:");
      if (this.categoryIds == null) {
        sb.append("null");
      } else {
        sb.append(this.categoryIds);
      }
      first = false;
    }
    if (isSetContext()) {
      if (!first) sb.append(", ");
      sb.append("context:");
      if (this.context == null) {
        sb.append("null");
      } else {
        sb.append(this.context);
      }
      first = false;
    }
    if (isSetRankType()) {
      if (!first) sb.append(", ");
      sb.append("rankType:");
      sb.append(this.rankType);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into the nested context.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (context != null) {
      context.validate();
    }
  }

  /**
   * Java serialization writes this object as compact-protocol bytes, and any TException is wrapped
   * in an IOException to fit the stream API.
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
      // Java deserialization does not run the constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class StandardSchemeFactory implements SchemeFactory {
    public StandardSchemeImpl getScheme() {
      return new StandardSchemeImpl();
    }
  }

  private static class StandardSchemeImpl extends StandardScheme<GetNewsTop10Req> {

    public void read(TProtocol iprot, GetNewsTop10Req struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CATEGORY_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The list is presized to the count announced in the list header.
                struct.categoryIds = new ArrayList<Long>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  long element;
                  element = iprot.readI64();
                  struct.categoryIds.add(element);
                }
                iprot.readListEnd();
              }
              struct.setCategoryIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CONTEXT
            if (schemeField.type == TType.STRUCT) {
              struct.context = new CommonPageContext();
              struct.context.read(iprot);
              struct.setContextIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RANK_TYPE
            if (schemeField.type == TType.I32) {
              struct.rankType = iprot.readI32();
              struct.setRankTypeIsSet(true);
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

      // Validation runs after every field has been read, so the nested context is checked once it
      // is complete.
      struct.validate();
    }

    /**
     * Validates before writing anything. Null references and an unset rankType are simply left
     * out, and the STOP marker tells the reader where the struct ends.
     */
    public void write(TProtocol oprot, GetNewsTop10Req struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.categoryIds != null) {
        if (struct.isSetCategoryIds()) {
          oprot.writeFieldBegin(CATEGORY_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I64, struct.categoryIds.size()));
            for (long categoryId : struct.categoryIds)
            {
              oprot.writeI64(categoryId);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.context != null) {
        if (struct.isSetContext()) {
          oprot.writeFieldBegin(CONTEXT_FIELD_DESC);
          struct.context.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetRankType()) {
        oprot.writeFieldBegin(RANK_TYPE_FIELD_DESC);
        oprot.writeI32(struct.rankType);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TupleSchemeFactory implements SchemeFactory {
    public TupleSchemeImpl getScheme() {
      return new TupleSchemeImpl();
    }
  }

  private static class TupleSchemeImpl extends TupleScheme<GetNewsTop10Req> {

    @Override
    public void write(TProtocol prot, GetNewsTop10Req struct) throws TException {
      // The cast requires a TTupleProtocol. Bit i of the mask stands for field id i+1, and the
      // values then follow in the same order with no headers. For example, categoryIds = [7, 9]
      // with rankType = 1 gives bits 0 and 2, then I32 2, I64 7, I64 9, I32 1.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCategoryIds()) {
        optionals.set(0);
      }
      if (struct.isSetContext()) {
        optionals.set(1);
      }
      if (struct.isSetRankType()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetCategoryIds()) {
        {
          // Only the element count is written, with no element type, because the tuple layout is
          // fixed by the schema on both sides.
          oprot.writeI32(struct.categoryIds.size());
          for (long categoryId : struct.categoryIds)
          {
            oprot.writeI64(categoryId);
          }
        }
      }
      if (struct.isSetContext()) {
        struct.context.write(oprot);
      }
      if (struct.isSetRankType()) {
        oprot.writeI32(struct.rankType);
      }
    }

    @Override
    public void read(TProtocol prot, GetNewsTop10Req struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must consume values in exactly the order write produced them; fields whose bit is clear
      // are left as they were on this object.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        {
          // The TList is built locally only to carry the count read as a plain I32.
          TList list = new TList(TType.I64, iprot.readI32());
          struct.categoryIds = new ArrayList<Long>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            long element;
            element = iprot.readI64();
            struct.categoryIds.add(element);
          }
        }
        struct.setCategoryIdsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.context = new CommonPageContext();
        struct.context.read(iprot);
        struct.setContextIsSet(true);
      }
      if (incoming.get(2)) {
        struct.rankType = iprot.readI32();
        struct.setRankTypeIsSet(true);
      }
    }
  }

}
