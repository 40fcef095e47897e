/*
 * Holds a paged response made of a list of LearningAnalysis records, a ServiceStatus, a hasMore
 * flag, a PageData and an h5URL string, all optional, and moves it to and from Thrift protocols.
 * The reference fields count as present when they are non-null. The boolean hasMore keeps its own
 * bit in __isset_bitfield, so a sent false can be told apart from an absent value. read and write
 * pick a scheme by the protocol's scheme class. The standard scheme writes tagged fields ended by
 * a stop marker, while the tuple scheme writes a five-bit presence mask and then only the present
 * values in id order. Java serialization goes through the compact protocol.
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

public class GetLearningAnalysisListRsp implements Serializable, Cloneable, Comparable<GetLearningAnalysisListRsp>, TBase<GetLearningAnalysisListRsp,GetLearningAnalysisListRsp.Field> {
  /**
   * Each descriptor pairs a field name with its wire type and id. Ids 1 to 5 must match the Field
   * enum, the case labels in both schemes and the peer's schema, or a field is skipped on read as
   * unknown.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetLearningAnalysisListRsp");
  private static final TField ANALYSIS_LIST_FIELD_DESC = new TField("analysisList", TType.LIST, (short)1);
  private static final TField SERVICE_STATUS_FIELD_DESC = new TField("serviceStatus", TType.STRUCT, (short)2);
  private static final TField HAS_MORE_FIELD_DESC = new TField("hasMore", TType.BOOL, (short)3);
  private static final TField PAGE_FIELD_DESC = new TField("page", TType.STRUCT, (short)4);
  private static final TField H5_URL_FIELD_DESC = new TField("h5URL", TType.STRING, (short)5);
  
  /**
   * These fields are public and can be assigned directly. Assigning hasMore this way does not set
   * its isset bit, so only setHasMore makes the value count as present and get written.
   */
  public List<LearningAnalysis> analysisList;
  public ServiceStatus serviceStatus;
  public boolean hasMore;
  public PageData page;
  public String h5URL;
  
  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field implements TFieldIdEnum {
    ANALYSIS_LIST((short)1, "analysisList"),
    SERVICE_STATUS((short)2, "serviceStatus"),
    HAS_MORE((short)3, "hasMore"),
    PAGE((short)4, "page"),
    H5_URL((short)5, "h5URL");

    /**
     * Filled once by the static block below with every constant under its field name, so
     * findByName is a single map lookup that yields null for unknown names.
     */
    private static final Map<String, Field> byName = new HashMap<String, Field>();

    static {
      for (Field field : EnumSet.allOf(Field.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the constant that matches fieldId, or null if it's not found.
     */
    public static Field findByThriftId(int fieldId) {
      // Maps a wire id to its constant; any id outside 1 to 5, including zero or negative ids,
      // falls to the default and returns null.
      switch(fieldId) {
        case 1: // ANALYSIS_LIST
          return ANALYSIS_LIST;
        case 2: // SERVICE_STATUS
          return SERVICE_STATUS;
        case 3: // HAS_MORE
          return HAS_MORE;
        case 4: // PAGE
          return PAGE;
        case 5: // H5_URL
          return H5_URL;
        default:
          return null;
      }
    }

    /**
     * Find the constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static Field findByThriftIdOrThrow(int fieldId) {
      // Builds on findByThriftId and turns its null result into an IllegalArgumentException that
      // names the missing id.
      Field fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the constant that matches name, or null if it's not found.
     */
    public static Field findByName(String name) {
      return byName.get(name);
    }

    private final short thriftId;
    private final String fieldName;

    private Field(short thriftId, String fieldName) {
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
  private static final int __HASMORE_ISSET_ID = 0;
  /**
   * Only bit 0 (__HASMORE_ISSET_ID) is used, because hasMore is the only primitive field; the
   * other fields track presence through null.
   */
  private byte __isset_bitfield = 0;
  private static final Field[] optionals = {Field.ANALYSIS_LIST,Field.SERVICE_STATUS,Field.HAS_MORE,Field.PAGE,Field.H5_URL};
  public static final Map<Field, FieldMetaData> metaDataMap;

  static {
    // Metadata is keyed by Field in an EnumMap, then wrapped as unmodifiable and registered under
    // this class with FieldMetaData. Every entry is OPTIONAL, which is why validate has no
    // required fields of its own to check.
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    tmpMap.put(Field.ANALYSIS_LIST, new FieldMetaData("analysisList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, LearningAnalysis.class))));
    tmpMap.put(Field.SERVICE_STATUS, new FieldMetaData("serviceStatus", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, ServiceStatus.class)));
    tmpMap.put(Field.HAS_MORE, new FieldMetaData("hasMore", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.PAGE, new FieldMetaData("page", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, PageData.class)));
    tmpMap.put(Field.H5_URL, new FieldMetaData("h5URL", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetLearningAnalysisListRsp.class, metaDataMap);
  }

  public GetLearningAnalysisListRsp() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetLearningAnalysisListRsp(GetLearningAnalysisListRsp other) {
    // Copying the bitfield carries over whether hasMore is present. List elements, ServiceStatus
    // and PageData are rebuilt through their own copy constructors. h5URL is shared, since String
    // is immutable.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetAnalysisList()) {
      List<LearningAnalysis> analysisListCopy = new ArrayList<LearningAnalysis>(other.analysisList.size());
      for (LearningAnalysis other_element : other.analysisList) {
        analysisListCopy.add(new LearningAnalysis(other_element));
      }
      this.analysisList = analysisListCopy;
    }
    if (other.isSetServiceStatus()) {
      this.serviceStatus = new ServiceStatus(other.serviceStatus);
    }
    // Copied even when unset; whether it counts as present travels with the bitfield copied above.
    this.hasMore = other.hasMore;
    if (other.isSetPage()) {
      this.page = new PageData(other.page);
    }
    if (other.isSetH5URL()) {
      this.h5URL = other.h5URL;
    }
  }

  public GetLearningAnalysisListRsp deepCopy() {
    return new GetLearningAnalysisListRsp(this);
  }

  @Override
  public void clear() {
    this.analysisList = null;
    this.serviceStatus = null;
    // Clearing the bit and resetting the value together leave hasMore absent and reading false, as
    // on a fresh instance.
    setHasMoreIsSet(false);
    this.hasMore = false;
    this.page = null;
    this.h5URL = null;
  }

  /**
   * Returns 0 for a null list, so an absent list and an empty one both give 0 here;
   * isSetAnalysisList tells them apart.
   */
  public int getAnalysisListSize() {
    return (this.analysisList == null) ? 0 : this.analysisList.size();
  }

  /**
   * Gives null, not an empty iterator, when the list is absent, so callers must check before
   * iterating.
   */
  public Iterator<LearningAnalysis> getAnalysisListIterator() {
    return (this.analysisList == null) ? null : this.analysisList.iterator();
  }

  /**
   * Creates the list on the first add, so one add call also makes the field count as set.
   */
  public void addToAnalysisList(LearningAnalysis elem) {
    if (this.analysisList == null) {
      this.analysisList = new ArrayList<LearningAnalysis>();
    }
    this.analysisList.add(elem);
  }

  public List<LearningAnalysis> getAnalysisList() {
    return this.analysisList;
  }

  /**
   * Keeps the caller's list by reference without copying, so later changes the caller makes to
   * that list show up in this struct.
   */
  public GetLearningAnalysisListRsp setAnalysisList(List<LearningAnalysis> analysisList) {
    this.analysisList = analysisList;
    return this;
  }

  public void unsetAnalysisList() {
    this.analysisList = null;
  }

  /** Returns true if field analysisList is set (has been assigned a value) and false otherwise */
  public boolean isSetAnalysisList() {
    return this.analysisList != null;
  }

  /**
   * Passing true changes nothing here; a reference field becomes present only when a non-null
   * value is assigned. setServiceStatusIsSet, setPageIsSet and setH5URLIsSet follow the same rule.
   */
  public void setAnalysisListIsSet(boolean value) {
    if (!value) {
      this.analysisList = null;
    }
  }

  public ServiceStatus getServiceStatus() {
    return this.serviceStatus;
  }

  public GetLearningAnalysisListRsp setServiceStatus(ServiceStatus serviceStatus) {
    this.serviceStatus = serviceStatus;
    return this;
  }

  public void unsetServiceStatus() {
    this.serviceStatus = null;
  }

  /** Returns true if field serviceStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceStatus() {
    return this.serviceStatus != null;
  }

  public void setServiceStatusIsSet(boolean value) {
    if (!value) {
      this.serviceStatus = null;
    }
  }

  /**
   * Returns false both when false was set and when hasMore is absent; isSetHasMore distinguishes
   * the two cases.
   */
  public boolean isHasMore() {
    return this.hasMore;
  }

  /**
   * Setting the value also sets the isset bit, so even false is then written and compared.
   */
  public GetLearningAnalysisListRsp setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
    setHasMoreIsSet(true);
    return this;
  }

  /**
   * Only clears the bit and keeps the stored value, so isHasMore may still return true while
   * isSetHasMore returns false.
   */
  public void unsetHasMore() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASMORE_ISSET_ID);
  }

  /** Returns true if field hasMore is set (has been assigned a value) and false otherwise */
  public boolean isSetHasMore() {
    return EncodingUtils.testBit(__isset_bitfield, __HASMORE_ISSET_ID);
  }

  public void setHasMoreIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASMORE_ISSET_ID, value);
  }

  public PageData getPage() {
    return this.page;
  }

  public GetLearningAnalysisListRsp setPage(PageData page) {
    this.page = page;
    return this;
  }

  public void unsetPage() {
    this.page = null;
  }

  /** Returns true if field page is set (has been assigned a value) and false otherwise */
  public boolean isSetPage() {
    return this.page != null;
  }

  public void setPageIsSet(boolean value) {
    if (!value) {
      this.page = null;
    }
  }

  public String getH5URL() {
    return this.h5URL;
  }

  public GetLearningAnalysisListRsp setH5URL(String h5URL) {
    this.h5URL = h5URL;
    return this;
  }

  public void unsetH5URL() {
    this.h5URL = null;
  }

  /** Returns true if field h5URL is set (has been assigned a value) and false otherwise */
  public boolean isSetH5URL() {
    return this.h5URL != null;
  }

  public void setH5URLIsSet(boolean value) {
    if (!value) {
      this.h5URL = null;
    }
  }

  /**
   * Generic setter keyed by Field. A null value unsets any field. A non-null value is cast to the
   * field's type, so a value of the wrong type throws ClassCastException. For HAS_MORE the Boolean
   * is unboxed and the isset bit is set.
   */
  public void setFieldValue(Field field, Object value) {
    switch (field) {
    case ANALYSIS_LIST:
      if (value == null) {
        unsetAnalysisList();
      } else {
        setAnalysisList((List<LearningAnalysis>)value);
      }
      break;

    case SERVICE_STATUS:
      if (value == null) {
        unsetServiceStatus();
      } else {
        setServiceStatus((ServiceStatus)value);
      }
      break;

    case HAS_MORE:
      if (value == null) {
        unsetHasMore();
      } else {
        setHasMore((Boolean)value);
      }
      break;

    case PAGE:
      if (value == null) {
        unsetPage();
      } else {
        setPage((PageData)value);
      }
      break;

    case H5_URL:
      if (value == null) {
        unsetH5URL();
      } else {
        setH5URL((String)value);
      }
      break;

    }
  }

  /**
   * Returns the stored value even when the field is unset; for HAS_MORE that is a boxed Boolean,
   * false when never set. A null field makes the enum switch throw NullPointerException.
   */
  public Object getFieldValue(Field field) {
    switch (field) {
    case ANALYSIS_LIST:
      return getAnalysisList();

    case SERVICE_STATUS:
      return getServiceStatus();

    case HAS_MORE:
      return isHasMore();

    case PAGE:
      return getPage();

    case H5_URL:
      return getH5URL();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Field field) {
    // Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ANALYSIS_LIST:
      return isSetAnalysisList();
    case SERVICE_STATUS:
      return isSetServiceStatus();
    case HAS_MORE:
      return isSetHasMore();
    case PAGE:
      return isSetPage();
    case H5_URL:
      return isSetH5URL();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetLearningAnalysisListRsp)
      return this.equals((GetLearningAnalysisListRsp)that);
    return false;
  }

  /**
   * Compares field by field. A field present on only one side makes the objects unequal, a field
   * absent on both sides is skipped, and fields present on both must hold equal values. For
   * hasMore only the bit and the value count, so two objects with hasMore unset are equal whatever
   * value they store.
   */
  public boolean equals(GetLearningAnalysisListRsp that) {
    if (that == null)
      return false;

    boolean this_present_analysisList = true && this.isSetAnalysisList();
    boolean that_present_analysisList = true && that.isSetAnalysisList();
    if (this_present_analysisList || that_present_analysisList) {
      if (!(this_present_analysisList && that_present_analysisList))
        return false;
      if (!this.analysisList.equals(that.analysisList))
        return false;
    }

    boolean this_present_serviceStatus = true && this.isSetServiceStatus();
    boolean that_present_serviceStatus = true && that.isSetServiceStatus();
    if (this_present_serviceStatus || that_present_serviceStatus) {
      if (!(this_present_serviceStatus && that_present_serviceStatus))
        return false;
      if (!this.serviceStatus.equals(that.serviceStatus))
        return false;
    }

    boolean this_present_hasMore = true && this.isSetHasMore();
    boolean that_present_hasMore = true && that.isSetHasMore();
    if (this_present_hasMore || that_present_hasMore) {
      if (!(this_present_hasMore && that_present_hasMore))
        return false;
      if (this.hasMore != that.hasMore)
        return false;
    }

    boolean this_present_page = true && this.isSetPage();
    boolean that_present_page = true && that.isSetPage();
    if (this_present_page || that_present_page) {
      if (!(this_present_page && that_present_page))
        return false;
      if (!this.page.equals(that.page))
        return false;
    }

    boolean this_present_h5URL = true && this.isSetH5URL();
    boolean that_present_h5URL = true && that.isSetH5URL();
    if (this_present_h5URL || that_present_h5URL) {
      if (!(this_present_h5URL && that_present_h5URL))
        return false;
      if (!this.h5URL.equals(that.h5URL))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds the hash from a presence flag per field, followed by the value only when present,
    // mirroring equals so that equal objects hash alike. For example, with only h5URL set the list
    // is [false, false, false, false, true, h5URL].
    List<Object> list = new ArrayList<Object>();

    boolean present_analysisList = true && (isSetAnalysisList());
    list.add(present_analysisList);
    if (present_analysisList)
      list.add(analysisList);

    boolean present_serviceStatus = true && (isSetServiceStatus());
    list.add(present_serviceStatus);
    if (present_serviceStatus)
      list.add(serviceStatus);

    boolean present_hasMore = true && (isSetHasMore());
    list.add(present_hasMore);
    if (present_hasMore)
      list.add(hasMore);

    boolean present_page = true && (isSetPage());
    list.add(present_page);
    if (present_page)
      list.add(page);

    boolean present_h5URL = true && (isSetH5URL());
    list.add(present_h5URL);
    if (present_h5URL)
      list.add(h5URL);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetLearningAnalysisListRsp other) {
    // Objects of different runtime classes are ordered by class name; for the same class, fields
    // are compared in id order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field an unset value sorts before a set one, since Boolean false orders before
    // true. Values are compared through TBaseHelper only when both sides are set, and the first
    // nonzero result decides the order.
    lastComparison = Boolean.valueOf(isSetAnalysisList()).compareTo(other.isSetAnalysisList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAnalysisList()) {
      lastComparison = TBaseHelper.compareTo(this.analysisList, other.analysisList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceStatus()).compareTo(other.isSetServiceStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceStatus()) {
      lastComparison = TBaseHelper.compareTo(this.serviceStatus, other.serviceStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasMore()).compareTo(other.isSetHasMore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasMore()) {
      lastComparison = TBaseHelper.compareTo(this.hasMore, other.hasMore);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPage()).compareTo(other.isSetPage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPage()) {
      lastComparison = TBaseHelper.compareTo(this.page, other.page);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetH5URL()).compareTo(other.isSetH5URL());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetH5URL()) {
      lastComparison = TBaseHelper.compareTo(this.h5URL, other.h5URL);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the enum's id lookup, so an unknown id yields null.
   */
  public Field fieldForId(int fieldId) {
    return Field.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Looks up the factory by the protocol's scheme class; only StandardScheme and TupleScheme are
    // registered in schemes. A fresh scheme object is created for each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only the fields that are set, separated by ", ". For example, with only hasMore set to
   * true the result is GetLearningAnalysisListRsp(hasMore:true).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetLearningAnalysisListRsp(");
    boolean first = true;

    if (isSetAnalysisList()) {
      sb.append("analysisList:");
      if (this.analysisList == null) {
        sb.append("null");
      } else {
        sb.append(this.analysisList);
      }
      first = false;
    }
    if (isSetServiceStatus()) {
      if (!first) sb.append(", ");
      sb.append("serviceStatus:");
      if (this.serviceStatus == null) {
        sb.append("null");
      } else {
        sb.append(this.serviceStatus);
      }
      first = false;
    }
    if (isSetHasMore()) {
      if (!first) sb.append(", ");
      sb.append("hasMore:");
      sb.append(this.hasMore);
      first = false;
    }
    if (isSetPage()) {
      if (!first) sb.append(", ");
      sb.append("page:");
      if (this.page == null) {
        sb.append("null");
      } else {
        sb.append(this.page);
      }
      first = false;
    }
    if (isSetH5URL()) {
      if (!first) sb.append(", ");
      sb.append("h5URL:");
      if (this.h5URL == null) {
        sb.append("null");
      } else {
        sb.append(this.h5URL);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Delegates to the nested serviceStatus and page when they are present; this struct has no
   * required fields of its own to enforce.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (serviceStatus != null) {
      serviceStatus.validate();
    }
    if (page != null) {
      page.validate();
    }
  }

  /**
   * Java serialization writes the struct in compact protocol form straight onto the object stream
   * and wraps any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Reads back the same compact form that writeObject produces; protocol failures surface as
    // IOException.
    try {
      // Deserialization skips field initializers, so reset the isset flags first.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Registry from scheme class to factory, filled once at class load; read and write consult it to
   * choose between the tagged and tuple encodings.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new StandardSchemeFactory());
    schemes.put(TupleScheme.class, new TupleSchemeFactory());
  }

  private static class StandardSchemeFactory implements SchemeFactory {
    public RspStandardScheme getScheme() {
      return new RspStandardScheme();
    }
  }

  private static class RspStandardScheme extends StandardScheme<GetLearningAnalysisListRsp> {

    /**
     * Reads tagged fields until the STOP marker. A known id with an unexpected wire type, or any
     * unknown id, is skipped, so peers holding more or fewer fields can still talk. Fields may
     * arrive in any order, and a repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot, GetLearningAnalysisListRsp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ANALYSIS_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Presizes the ArrayList from the size in the list header; each element is then
                // read as a full nested LearningAnalysis struct.
                struct.analysisList = new ArrayList<LearningAnalysis>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  LearningAnalysis elem;
                  elem = new LearningAnalysis();
                  elem.read(iprot);
                  struct.analysisList.add(elem);
                }
                iprot.readListEnd();
              }
              // The list is already non-null at this point, so it counts as present; passing true
              // here changes nothing.
              struct.setAnalysisListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SERVICE_STATUS
            if (schemeField.type == TType.STRUCT) {
              struct.serviceStatus = new ServiceStatus();
              struct.serviceStatus.read(iprot);
              struct.setServiceStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HAS_MORE
            if (schemeField.type == TType.BOOL) {
              // Unlike the reference fields, hasMore needs its bit set explicitly, or the value
              // just read would count as absent.
              struct.hasMore = iprot.readBool();
              struct.setHasMoreIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PAGE
            if (schemeField.type == TType.STRUCT) {
              struct.page = new PageData();
              struct.page.read(iprot);
              struct.setPageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // H5_URL
            if (schemeField.type == TType.STRING) {
              struct.h5URL = iprot.readString();
              struct.setH5URLIsSet(true);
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

      // Validation runs only after the whole struct has been consumed, so nested structs are
      // checked once they are fully read.
      struct.validate();
    }

    /**
     * Validates first, so an invalid nested struct fails before any bytes are written. Absent
     * fields are left out entirely, and a stop marker closes the struct.
     */
    public void write(TProtocol oprot, GetLearningAnalysisListRsp struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.analysisList != null) {
        if (struct.isSetAnalysisList()) {
          oprot.writeFieldBegin(ANALYSIS_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.analysisList.size()));
            for (LearningAnalysis elem : struct.analysisList)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.serviceStatus != null) {
        if (struct.isSetServiceStatus()) {
          oprot.writeFieldBegin(SERVICE_STATUS_FIELD_DESC);
          struct.serviceStatus.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // Written according to the isset bit, not the value, so a set false is sent and an unset
      // true is not.
      if (struct.isSetHasMore()) {
        oprot.writeFieldBegin(HAS_MORE_FIELD_DESC);
        oprot.writeBool(struct.hasMore);
        oprot.writeFieldEnd();
      }
      if (struct.page != null) {
        if (struct.isSetPage()) {
          oprot.writeFieldBegin(PAGE_FIELD_DESC);
          struct.page.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.h5URL != null) {
        if (struct.isSetH5URL()) {
          oprot.writeFieldBegin(H5_URL_FIELD_DESC);
          oprot.writeString(struct.h5URL);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TupleSchemeFactory implements SchemeFactory {
    public RspTupleScheme getScheme() {
      return new RspTupleScheme();
    }
  }

  private static class RspTupleScheme extends TupleScheme<GetLearningAnalysisListRsp> {

    @Override
    public void write(TProtocol prot, GetLearningAnalysisListRsp struct) throws TException {
      // Tuple layout: a five-bit mask where bit i stands for field id i+1, then the present values
      // in id order with no field headers. For example, with serviceStatus and h5URL set, bits 1
      // and 4 are on, followed by the ServiceStatus and then the string. Both ends must agree on
      // field count and order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetAnalysisList()) {
        optionals.set(0);
      }
      if (struct.isSetServiceStatus()) {
        optionals.set(1);
      }
      if (struct.isSetHasMore()) {
        optionals.set(2);
      }
      if (struct.isSetPage()) {
        optionals.set(3);
      }
      if (struct.isSetH5URL()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetAnalysisList()) {
        {
          // The list length is written as a bare i32 with no element type, because the reader
          // assumes struct elements.
          oprot.writeI32(struct.analysisList.size());
          for (LearningAnalysis elem : struct.analysisList)
          {
            elem.write(oprot);
          }
        }
      }
      if (struct.isSetServiceStatus()) {
        struct.serviceStatus.write(oprot);
      }
      if (struct.isSetHasMore()) {
        oprot.writeBool(struct.hasMore);
      }
      if (struct.isSetPage()) {
        struct.page.write(oprot);
      }
      if (struct.isSetH5URL()) {
        oprot.writeString(struct.h5URL);
      }
    }

    @Override
    public void read(TProtocol prot, GetLearningAnalysisListRsp struct) throws TException {
      // Mirrors write: reads the five-bit mask, then only the flagged values in the same order.
      // Any other layout on the sending side misaligns every value after it.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        {
          // The element type is fixed to STRUCT here because the tuple form does not send it; only
          // the count comes from the stream.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.analysisList = new ArrayList<LearningAnalysis>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            LearningAnalysis elem;
            elem = new LearningAnalysis();
            elem.read(iprot);
            struct.analysisList.add(elem);
          }
        }
        struct.setAnalysisListIsSet(true);
      }
      if (incoming.get(1)) {
        struct.serviceStatus = new ServiceStatus();
        struct.serviceStatus.read(iprot);
        struct.setServiceStatusIsSet(true);
      }
      if (incoming.get(2)) {
        struct.hasMore = iprot.readBool();
        struct.setHasMoreIsSet(true);
      }
      if (incoming.get(3)) {
        struct.page = new PageData();
        struct.page.read(iprot);
        struct.setPageIsSet(true);
      }
      if (incoming.get(4)) {
        struct.h5URL = iprot.readString();
        struct.setH5URLIsSet(true);
      }
    }
  }

}
