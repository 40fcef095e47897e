/*
 * Carries the answer to a receiver-list request as two required lists of GroupV2: organizations
 * (field 1) and classes (field 2). A field counts as set exactly when its list is non-null, and
 * validate requires both to be set. The standard scheme checks this before writing and again after
 * reading. That scheme tags each list with its field id and LIST type and skips fields it does not
 * recognise. The tuple scheme writes each list as a count followed by its elements, with no field
 * headers, so the reader must take them in the same order. Equality, hashing and ordering all
 * compare presence first and then list contents.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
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

@SuppressWarnings({ "all", "deprecation" }) public class GetReceiverListRsp implements Serializable, Cloneable, Comparable<GetReceiverListRsp>, TBase<GetReceiverListRsp,GetReceiverListRsp.ReceiverListRspField> {
  // Struct header written by the standard scheme.
  private static final TStruct STRUCT_DESC = new TStruct("GetReceiverListRsp");

  // Wire descriptors: the standard writer emits these ids and types, and the reader's switch
  // matches the same ids 1 and 2 with type LIST.
  private static final org.apache.thrift.protocol.TField ORGANIZATIONS_FIELD_DESC = new org.apache.thrift.protocol.TField("organizations", org.apache.thrift.protocol.TType.LIST, (short)1);
  private static final org.apache.thrift.protocol.TField CLASSES_FIELD_DESC = new org.apache.thrift.protocol.TField("classes", org.apache.thrift.protocol.TType.LIST, (short)2);

  // Both read and write index this map by the protocol's scheme class, so only standard- and
  // tuple-scheme protocols are handled.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ReceiverListRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ReceiverListRspTupleSchemeFactory());
  }

  // A null list means unset; validate throws if either list is null, so both must be assigned
  // before writing.
  public List<GroupV2> organizations; // required
  public List<GroupV2> classes; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum ReceiverListRspField implements TFieldIdEnum {
    /**
     * The ids must match the field descriptors above and the cases in findById.
     */
    ORGANIZATIONS((short)1, "organizations"),
    CLASSES((short)2, "classes");

    /**
     * Filled from every constant, giving "organizations" to ORGANIZATIONS and "classes" to
     * CLASSES.
     */
    private static final Map<String, ReceiverListRspField> byName = new HashMap<String, ReceiverListRspField>();

    static {
      for (ReceiverListRspField field : EnumSet.allOf(ReceiverListRspField.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static ReceiverListRspField findById(int fieldId) {
      // For example id 2 gives CLASSES, while id 3 or 0 gives null.
      switch(fieldId) {
        case 1: // ORGANIZATIONS
          return ORGANIZATIONS;
        case 2: // CLASSES
          return CLASSES;
        default:
          return null;
      }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static ReceiverListRspField findByIdOrThrow(int fieldId) {
      // An unknown id such as 5 throws IllegalArgumentException with "Field 5 doesn't exist!".
      ReceiverListRspField fields = findById(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static ReceiverListRspField findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ReceiverListRspField(short thriftId, String fieldName) {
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

  public static final Map<ReceiverListRspField, FieldMetaData> metaDataMap;
  static {
    Map<ReceiverListRspField, FieldMetaData> tmpMap = new EnumMap<ReceiverListRspField, FieldMetaData>(ReceiverListRspField.class);
    // Both fields are recorded as REQUIRED lists of GroupV2 structs, which matches what validate
    // enforces.
    tmpMap.put(ReceiverListRspField.ORGANIZATIONS, new FieldMetaData("organizations", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, GroupV2.class))));
    tmpMap.put(ReceiverListRspField.CLASSES, new FieldMetaData("classes", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, GroupV2.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetReceiverListRsp.class, metaDataMap);
  }

  public GetReceiverListRsp() {
  }

  // Keeps the caller's list references as they are, so later changes to those lists show through
  // this struct.
  public GetReceiverListRsp(
    List<GroupV2> organizations,
    List<GroupV2> classes)
  {
    this();
    this.organizations = organizations;
    this.classes = classes;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetReceiverListRsp(GetReceiverListRsp other) {
    // Builds new lists and copies each element with the GroupV2 copy constructor; a list that is
    // unset in the source stays null in the copy.
    if (other.isSetOrganizations()) {
      List<GroupV2> __this__organizations = new ArrayList<GroupV2>(other.organizations.size());
      for (GroupV2 other_element : other.organizations) {
        __this__organizations.add(new GroupV2(other_element));
      }
      this.organizations = __this__organizations;
    }
    if (other.isSetClasses()) {
      List<GroupV2> __this__classes = new ArrayList<GroupV2>(other.classes.size());
      for (GroupV2 other_element : other.classes) {
        __this__classes.add(new GroupV2(other_element));
      }
      this.classes = __this__classes;
    }
  }

  public GetReceiverListRsp deepCopy() {
    return new GetReceiverListRsp(this);
  }

  @Override
  public void clear() {
    // Leaves both fields unset, so validate fails until both lists are assigned again.
    this.organizations = null;
    this.classes = null;
  }

  public int getOrganizationsSize() {
    // Returns 0 both for an unset list and for an empty one; use isSetOrganizations to tell the
    // two apart.
    return (this.organizations == null) ? 0 : this.organizations.size();
  }

  public java.util.Iterator<GroupV2> getOrganizationsIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check for
    // it.
    return (this.organizations == null) ? null : this.organizations.iterator();
  }

  public void addToOrganizations(GroupV2 elem) {
    // Creates the list on first add, which also makes the field count as set.
    if (this.organizations == null) {
      this.organizations = new ArrayList<GroupV2>();
    }
    this.organizations.add(elem);
  }

  // Returns the live list, not a copy, so changes made through it alter this struct.
  public List<GroupV2> getOrganizations() {
    return this.organizations;
  }

  public GetReceiverListRsp setOrganizations(List<GroupV2> organizations) {
    // Stores the reference as given; passing null unsets the field. Returns this so calls can be
    // chained.
    this.organizations = organizations;
    return this;
  }

  public void unsetOrganizations() {
    this.organizations = null;
  }

  /** Returns true if field organizations is set (has been assigned a value) and false otherwise */
  public boolean isSetOrganizations() {
    return this.organizations != null;
  }

  // Being set just means non-null, so true has no effect and only false clears the list. The
  // readers call it with true after they have already assigned the list.
  public void setOrganizationsIsSet(boolean value) {
    if (!value) {
      this.organizations = null;
    }
  }

  public int getClassesSize() {
    // As with organizations, an unset list and an empty one both report 0.
    return (this.classes == null) ? 0 : this.classes.size();
  }

  public java.util.Iterator<GroupV2> getClassesIterator() {
    return (this.classes == null) ? null : this.classes.iterator();
  }

  public void addToClasses(GroupV2 elem) {
    // Lazily creates the list, which marks classes as set.
    if (this.classes == null) {
      this.classes = new ArrayList<GroupV2>();
    }
    this.classes.add(elem);
  }

  public List<GroupV2> getClasses() {
    return this.classes;
  }

  public GetReceiverListRsp setClasses(List<GroupV2> classes) {
    // A null argument leaves classes unset; returns this for chaining.
    this.classes = classes;
    return this;
  }

  public void unsetClasses() {
    this.classes = null;
  }

  /** Returns true if field classes is set (has been assigned a value) and false otherwise */
  public boolean isSetClasses() {
    return this.classes != null;
  }

  public void setClassesIsSet(boolean value) {
    // Only false has an effect, clearing the list.
    if (!value) {
      this.classes = null;
    }
  }

  public void setFieldValue(ReceiverListRspField field, Object value) {
    switch (field) {
    // A null value unsets the field. Any other value is cast to List, which throws
    // ClassCastException if it is not a List; the element types are not checked.
    case ORGANIZATIONS:
      if (value == null) {
        unsetOrganizations();
      } else {
        setOrganizations((List<GroupV2>)value);
      }
      break;

    case CLASSES:
      if (value == null) {
        unsetClasses();
      } else {
        setClasses((List<GroupV2>)value);
      }
      break;

    }
  }

  // Returns the live list, or null when the field is unset.
  public Object getFieldValue(ReceiverListRspField field) {
    switch (field) {
    case ORGANIZATIONS:
      return getOrganizations();

    case CLASSES:
      return getClasses();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(ReceiverListRspField field) {
    // Null is rejected up front; each constant maps to its own non-null check.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ORGANIZATIONS:
      return isSetOrganizations();
    case CLASSES:
      return isSetClasses();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetReceiverListRsp)
      return this.equals((GetReceiverListRsp)that);
    return false;
  }

  public boolean equals(GetReceiverListRsp that) {
    if (that == null)
      return false;

    // The "true &&" does not change the value. If both sides lack a field, that field matches. If
    // only one side has it, the structs differ. If both have it, the lists are compared element by
    // element with List.equals.
    boolean this_present_organizations = true && this.isSetOrganizations();
    boolean that_present_organizations = true && that.isSetOrganizations();
    if (this_present_organizations || that_present_organizations) {
      if (!(this_present_organizations && that_present_organizations))
        return false;
      if (!this.organizations.equals(that.organizations))
        return false;
    }

    boolean this_present_classes = true && this.isSetClasses();
    boolean that_present_classes = true && that.isSetClasses();
    if (this_present_classes || that_present_classes) {
      if (!(this_present_classes && that_present_classes))
        return false;
      if (!this.classes.equals(that.classes))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag for each field, plus the list only when present. For example, both
    // fields unset hashes the list [false, false], which keeps the hash consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_organizations = true && (isSetOrganizations());
    list.add(present_organizations);
    if (present_organizations)
      list.add(organizations);

    boolean present_classes = true && (isSetClasses());
    list.add(present_classes);
    if (present_classes)
      list.add(classes);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetReceiverListRsp other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one, since false compares below true. When both sides are
    // set, the lists are compared with TBaseHelper; organizations decides first and classes only
    // breaks a tie.
    lastComparison = Boolean.valueOf(isSetOrganizations()).compareTo(other.isSetOrganizations());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrganizations()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.organizations, other.organizations);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClasses()).compareTo(other.isSetClasses());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClasses()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classes, other.classes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public ReceiverListRspField fieldForId(int fieldId) {
    return ReceiverListRspField.findById(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // A fresh scheme object handles each call, chosen by the protocol's scheme class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // For example, with organizations unset and classes empty the output is
    // "GetReceiverListRsp(organizations:null, classes:[])".
    StringBuilder sb = new StringBuilder("GetReceiverListRsp(");

    sb.append("organizations:");
    if (this.organizations == null) {
      sb.append("null");
    } else {
      sb.append(this.organizations);
    }
    sb.append(", ");
    sb.append("classes:");
    if (this.classes == null) {
      sb.append("null");
    } else {
      sb.append(this.classes);
    }
    sb.append(")");
    return sb.toString();
  }

  // Empty lists pass; only null fails, with a TProtocolException naming the missing field and
  // showing the struct's toString.
  public void validate() throws TException {
    // check for required fields
    if (organizations == null) {
      throw new TProtocolException("Required field 'organizations' was not present! Struct: " + toString());
    }
    if (classes == null) {
      throw new TProtocolException("Required field 'classes' was not present! Struct: " + toString());
    }
  }

  // Java serialization is routed through the compact protocol, and a TException is wrapped in
  // IOException; readObject must mirror this exactly.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ReceiverListRspStandardSchemeFactory implements SchemeFactory {
    public ReceiverListRspStandardScheme getScheme() {
      return new ReceiverListRspStandardScheme();
    }
  }

  private static class ReceiverListRspStandardScheme extends StandardScheme<GetReceiverListRsp> {

    public void read(TProtocol iprot, GetReceiverListRsp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until STOP; each branch consumes one field's whole value so the next
        // header starts at the right place.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ORGANIZATIONS
            // A field with id 1 but a type other than LIST is skipped, which leaves organizations
            // unset, so validate throws once the loop ends.
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Presizes the list with the count from the wire, then lets each new GroupV2 read
                // its own fields.
                struct.organizations = new ArrayList<GroupV2>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  GroupV2 elem;
                  elem = new GroupV2();
                  elem.read(iprot);
                  struct.organizations.add(elem);
                }
                iprot.readListEnd();
              }
              // No effect on state, since the list has just been assigned.
              struct.setOrganizationsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLASSES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Same pattern as organizations: the count comes from the list header and each
                // element reads itself.
                struct.classes = new ArrayList<GroupV2>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  GroupV2 elem;
                  elem = new GroupV2();
                  elem.read(iprot);
                  struct.classes.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setClassesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by type, so fields added by a newer peer do not break this
          // reader.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed; a message missing either list throws here.
      struct.validate();
    }

    public void write(TProtocol oprot, GetReceiverListRsp struct) throws TException {
      // Validating first means both lists are non-null by this point, so the null checks below
      // only matter if that rule changes.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.organizations != null) {
        oprot.writeFieldBegin(ORGANIZATIONS_FIELD_DESC);
        {
          // The list header records STRUCT as the element type along with the count, and each
          // GroupV2 then writes itself.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.organizations.size()));
          for (GroupV2 elem : struct.organizations)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.classes != null) {
        oprot.writeFieldBegin(CLASSES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.classes.size()));
          for (GroupV2 elem : struct.classes)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ReceiverListRspTupleSchemeFactory implements SchemeFactory {
    public ReceiverListRspTupleScheme getScheme() {
      return new ReceiverListRspTupleScheme();
    }
  }

  private static class ReceiverListRspTupleScheme extends TupleScheme<GetReceiverListRsp> {

    @Override
    public void write(TProtocol prot, GetReceiverListRsp struct) throws TException {
      // Writes no field ids or presence bits: the organizations count as an i32 and then its
      // elements, followed by the classes count and its elements. Both lists must be non-null
      // here, because validate is not called on this path.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      {
        oprot.writeI32(struct.organizations.size());
        for (GroupV2 elem : struct.organizations)
        {
          elem.write(oprot);
        }
      }
      {
        oprot.writeI32(struct.classes.size());
        for (GroupV2 elem : struct.classes)
        {
          elem.write(oprot);
        }
      }
    }

    @Override
    public void read(TProtocol prot, GetReceiverListRsp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      {
        // The count read here is wrapped in a TList only to size the loop. Fields are read in the
        // same order they were written, and both lists always end up set.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.organizations = new ArrayList<GroupV2>(list.size);
        for (int i = 0; i < list.size; ++i)
        {
          GroupV2 elem;
          elem = new GroupV2();
          elem.read(iprot);
          struct.organizations.add(elem);
        }
      }
      struct.setOrganizationsIsSet(true);
      {
        // Second count, which belongs to classes; reading it before organizations is finished
        // would misalign the stream.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.classes = new ArrayList<GroupV2>(list.size);
        for (int i = 0; i < list.size; ++i)
        {
          GroupV2 elem;
          elem = new GroupV2();
          elem.read(iprot);
          struct.classes.add(elem);
        }
      }
      // Marks classes as set, though it already is because the list was assigned above; no
      // validate call follows on the tuple path.
      struct.setClassesIsSet(true);
    }
  }

}
