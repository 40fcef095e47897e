/*
 * Holds the reply to a user registration call as a Thrift struct: two required strings, a required
 * list of UserInfo records and an optional 64-bit login user id. The three object fields count as
 * present when non-null, while the id's presence lives in bit 0 of a byte bitfield. read and write
 * look up a scheme by the protocol's scheme class. The standard scheme writes tagged fields and
 * skips unknown ones, and the tuple scheme writes the required values in a fixed order followed by
 * a one-bit set for the id. Java serialization goes through the same write/read over a compact
 * protocol, and equals, hashCode and compareTo all check presence before value.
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Instances are mutable and not synchronized; public fields can be assigned directly, bypassing
 * the setters.
 */
public class RegisterUserRsp implements Serializable, Cloneable, Comparable<RegisterUserRsp>, TBase<RegisterUserRsp, RegisterUserRsp._Fields>
{
  /**
   * Descriptors used only by the standard scheme's write to emit field headers; the tuple scheme
   * writes no headers.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC;
  private static final org.apache.thrift.protocol.TField TOKEN_FIELD_DESC;
  private static final org.apache.thrift.protocol.TField REFRESH_TOKEN_FIELD_DESC;
  private static final org.apache.thrift.protocol.TField USER_INFO_LIST_FIELD_DESC;
  private static final org.apache.thrift.protocol.TField LOGIN_USER_ID_FIELD_DESC;
  /**
   * Maps a scheme class (standard or tuple) to the factory that builds its reader/writer; filled
   * once in the static block.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, SchemeFactory> schemes;
  public String token;
  public String refresh_token;
  public List<UserInfo> userInfoList;
  /**
   * A primitive cannot be null, so presence is not read from this value but from bit 0 of
   * __isset_bitfield.
   */
  public long loginUserId;
  private static final int __LOGINUSERID_ISSET_ID = 0;
  /**
   * Only bit 0 (index __LOGINUSERID_ISSET_ID) is used; the other seven bits stay zero.
   */
  private byte __isset_bitfield;
  private static final _Fields[] optionals;
  /**
   * Unmodifiable per-field metadata, keyed by _Fields and registered globally with FieldMetaData
   * in the static block.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public RegisterUserRsp() {
    this.__isset_bitfield = 0;
  }

  /**
   * Sets the three required fields only; loginUserId stays unset, so isSetLoginUserId() is false
   * until setLoginUserId is called.
   */
  public RegisterUserRsp(String token, String refresh_token, List<UserInfo> userInfoList) {
    this();
    this.token = token;
    this.refresh_token = refresh_token;
    this.userInfoList = userInfoList;
  }

  /**
   * Strings are shared, but the list is rebuilt with a UserInfo copy of each element, so changing
   * the copy's elements leaves the source untouched. The bitfield is copied, so the id's presence
   * carries over, and the raw id is copied even when unset.
   */
  public RegisterUserRsp(RegisterUserRsp other) {
    this.__isset_bitfield = 0;
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetToken()) {
      this.token = other.token;
    }
    if (other.isSetRefresh_token()) {
      this.refresh_token = other.refresh_token;
    }
    if (other.isSetUserInfoList()) {
      List<UserInfo> __this__userInfoList = new ArrayList(other.userInfoList.size());
      for (UserInfo other_element : other.userInfoList) {
        __this__userInfoList.add(new UserInfo(other_element));
      }
      this.userInfoList = __this__userInfoList;
    }
    this.loginUserId = other.loginUserId;
  }

  public RegisterUserRsp deepCopy() {
    return new RegisterUserRsp(this);
  }

  /**
   * Clears the presence bit before zeroing the id, so a cleared struct reports the id as absent,
   * not as a set value of 0.
   */
  public void clear() {
    this.token = null;
    this.refresh_token = null;
    this.userInfoList = null;
    setLoginUserIdIsSet(false);
    this.loginUserId = 0L;
  }

  public String getToken() {
    return this.token;
  }

  public RegisterUserRsp setToken(String token) {
    this.token = token;
    return this;
  }

  public void unsetToken() {
    this.token = null;
  }

  public boolean isSetToken() {
    return this.token != null;
  }

  /**
   * Passing true does nothing; a string becomes present only by assigning a non-null value, so the
   * read paths' setTokenIsSet(true) calls have no effect.
   */
  public void setTokenIsSet(boolean value) {
    if (!value)
      this.token = null;
  }

  public String getRefresh_token() {
    return this.refresh_token;
  }

  public RegisterUserRsp setRefresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
    return this;
  }

  public void unsetRefresh_token() {
    this.refresh_token = null;
  }

  public boolean isSetRefresh_token() {
    return this.refresh_token != null;
  }

  public void setRefresh_tokenIsSet(boolean value) {
    if (!value)
      this.refresh_token = null;
  }

  /**
   * Reports 0 for an absent list, so callers cannot tell absent from empty by size alone.
   */
  public int getUserInfoListSize() {
    return this.userInfoList == null ? 0 : this.userInfoList.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is absent.
   */
  public Iterator<UserInfo> getUserInfoListIterator() {
    return this.userInfoList == null ? null : this.userInfoList.iterator();
  }

  /**
   * Creates the list on first add, which also makes the field count as present.
   */
  public void addToUserInfoList(UserInfo elem) {
    if (this.userInfoList == null) {
      this.userInfoList = new ArrayList();
    }
    this.userInfoList.add(elem);
  }

  public List<UserInfo> getUserInfoList() {
    return this.userInfoList;
  }

  public RegisterUserRsp setUserInfoList(List<UserInfo> userInfoList) {
    this.userInfoList = userInfoList;
    return this;
  }

  public void unsetUserInfoList() {
    this.userInfoList = null;
  }

  public boolean isSetUserInfoList() {
    return this.userInfoList != null;
  }

  public void setUserInfoListIsSet(boolean value) {
    if (!value)
      this.userInfoList = null;
  }

  public long getLoginUserId() {
    return this.loginUserId;
  }

  /**
   * Storing the value and setting the bit together is what makes isSetLoginUserId() true;
   * assigning the public field directly leaves it false.
   */
  public RegisterUserRsp setLoginUserId(long loginUserId) {
    this.loginUserId = loginUserId;
    setLoginUserIdIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the stored number stays and getLoginUserId() still returns
   * it.
   */
  public void unsetLoginUserId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetLoginUserId() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setLoginUserIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  /**
   * A null value unsets the field. Otherwise the value is cast to the field's type, so a wrong
   * type (for example an Integer for LOGIN_USER_ID) throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case TOKEN:
      if (value == null) unsetToken(); else
        setToken((String)value);
      break;
    case REFRESH_TOKEN:
      if (value == null) unsetRefresh_token(); else
        setRefresh_token((String)value);
      break;
    case USER_INFO_LIST:
      if (value == null) unsetUserInfoList(); else
        setUserInfoList((List)value);
      break;
    case LOGIN_USER_ID:
      if (value == null) unsetLoginUserId(); else
        setLoginUserId(((Long)value).longValue());
    }
  }

  /**
   * loginUserId is boxed and returned even when unset, yielding its stored value (0 after
   * construction or clear).
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field) {
    case TOKEN:
      return getToken();
    case REFRESH_TOKEN:
      return getRefresh_token();
    case USER_INFO_LIST:
      return getUserInfoList();
    case LOGIN_USER_ID:
      return Long.valueOf(getLoginUserId());
    }
    // All four constants have a case above, so this is reached only if a constant is added to
    // _Fields without a matching case.
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field)
  {
    // Explicit check so a null field gives IllegalArgumentException instead of the switch's
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field)
    {
    case TOKEN:
      return isSetToken();
    case REFRESH_TOKEN:
      return isSetRefresh_token();
    case USER_INFO_LIST:
      return isSetUserInfoList();
    case LOGIN_USER_ID:
      return isSetLoginUserId();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof RegisterUserRsp)) {
      return equals((RegisterUserRsp)that);
    }
    return false;
  }

  /**
   * For each field, both sides must agree on presence; two absent fields count as equal. The ids
   * are compared only when both are set, so different stored values behind cleared bits are
   * ignored.
   */
  public boolean equals(RegisterUserRsp that) {
    if (that == null) {
      return false;
    }
    boolean this_present_token = isSetToken();
    boolean that_present_token = that.isSetToken();
    if ((this_present_token) || (that_present_token)) {
      if ((!this_present_token) || (!that_present_token))
        return false;
      if (!this.token.equals(that.token)) {
        return false;
      }
    }

    boolean this_present_refresh_token = isSetRefresh_token();
    boolean that_present_refresh_token = that.isSetRefresh_token();
    if ((this_present_refresh_token) || (that_present_refresh_token)) {
      if ((!this_present_refresh_token) || (!that_present_refresh_token))
        return false;
      if (!this.refresh_token.equals(that.refresh_token)) {
        return false;
      }
    }

    boolean this_present_userInfoList = isSetUserInfoList();
    boolean that_present_userInfoList = that.isSetUserInfoList();
    if ((this_present_userInfoList) || (that_present_userInfoList)) {
      if ((!this_present_userInfoList) || (!that_present_userInfoList))
        return false;
      if (!this.userInfoList.equals(that.userInfoList)) {
        return false;
      }
    }

    boolean this_present_loginUserId = isSetLoginUserId();
    boolean that_present_loginUserId = that.isSetLoginUserId();
    if ((this_present_loginUserId) || (that_present_loginUserId)) {
      if ((!this_present_loginUserId) || (!that_present_loginUserId))
        return false;
      if (this.loginUserId != that.loginUserId) {
        return false;
      }
    }
    return true;
  }

  /**
   * Mirrors equals by hashing a presence flag per field plus the value when present. For example,
   * token "a" with everything else absent hashes the list [true, "a", false, false, false].
   */
  public int hashCode() {
    List list = new ArrayList();

    boolean present_token = isSetToken();
    list.add(Boolean.valueOf(present_token));
    if (present_token) {
      list.add(this.token);
    }

    boolean present_refresh_token = isSetRefresh_token();
    list.add(Boolean.valueOf(present_refresh_token));
    if (present_refresh_token) {
      list.add(this.refresh_token);
    }

    boolean present_userInfoList = isSetUserInfoList();
    list.add(Boolean.valueOf(present_userInfoList));
    if (present_userInfoList) {
      list.add(this.userInfoList);
    }

    boolean present_loginUserId = isSetLoginUserId();
    list.add(Boolean.valueOf(present_loginUserId));
    if (present_loginUserId) {
      list.add(Long.valueOf(this.loginUserId));
    }

    return list.hashCode();
  }

  /**
   * Orders field by field in id order, with an unset field before a set one because false sorts
   * before true. The first difference decides, so two structs with different tokens never reach
   * the list comparison.
   */
  public int compareTo(RegisterUserRsp other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before values so a null token is never handed to TBaseHelper.compareTo.
    lastComparison = Boolean.valueOf(isSetToken()).compareTo(Boolean.valueOf(other.isSetToken()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToken()) {
      lastComparison = TBaseHelper.compareTo(this.token, other.token);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRefresh_token()).compareTo(Boolean.valueOf(other.isSetRefresh_token()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRefresh_token()) {
      lastComparison = TBaseHelper.compareTo(this.refresh_token, other.refresh_token);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserInfoList()).compareTo(Boolean.valueOf(other.isSetUserInfoList()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserInfoList()) {
      lastComparison = TBaseHelper.compareTo(this.userInfoList, other.userInfoList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLoginUserId()).compareTo(Boolean.valueOf(other.isSetLoginUserId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLoginUserId()) {
      lastComparison = TBaseHelper.compareTo(this.loginUserId, other.loginUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for ids this struct lacks, such as 4.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches on the protocol's scheme class; a protocol whose scheme class is not a key in
   * schemes makes the lookup return null and the call fail with NullPointerException.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * The three required fields always print, shown as "null" when absent; loginUserId prints only
   * when set. Example: RegisterUserRsp(token:a, refresh_token:b, userInfoList:[], loginUserId:7).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("RegisterUserRsp(");
    boolean first = true;

    sb.append("token:");
    if (this.token == null)
      sb.append("null");
    else {
      sb.append(this.token);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("refresh_token:");
    if (this.refresh_token == null)
      sb.append("null");
    else {
      sb.append(this.refresh_token);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("userInfoList:");
    if (this.userInfoList == null)
      sb.append("null");
    else {
      sb.append(this.userInfoList);
    }
    first = false;
    if (isSetLoginUserId()) {
      if (!first) sb.append(", ");
      sb.append("loginUserId:");
      sb.append(this.loginUserId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the three required fields; an unset loginUserId is valid.
   */
  public void validate()
    throws TException
  {
    if (this.token == null) {
      throw new TProtocolException("Required field 'token' was not present! Struct: " + toString());
    }
    if (this.refresh_token == null) {
      throw new TProtocolException("Required field 'refresh_token' was not present! Struct: " + toString());
    }
    if (this.userInfoList == null)
      throw new TProtocolException("Required field 'userInfoList' was not present! Struct: " + toString());
  }

  /**
   * Java serialization writes the Thrift compact encoding, with any TException wrapped in
   * IOException so it fits the serialization contract.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Clears presence before reading so that only an id present in the stream is marked set.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Type bytes follow Thrift's TType codes: 11 string, 15 list, 12 struct, 10 i64, with 0 marking
   * a field stop in the readers.
   */
  static
  {
    STRUCT_DESC = new TStruct("RegisterUserRsp");

    TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("token", (byte)11, (short)1);

    REFRESH_TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("refresh_token", (byte)11, (short)2);

    USER_INFO_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("userInfoList", (byte)15, (short)3);

    // Uses field id 5; ids on the wire must match the cases in the readers and in
    // _Fields.findByThriftId.
    LOGIN_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("loginUserId", (byte)10, (short)5);

    schemes = new HashMap();

    schemes.put(StandardScheme.class, new RegisterUserRspStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RegisterUserRspTupleSchemeFactory());

    // Lists the fields written behind the tuple scheme's bit set; only loginUserId is optional.
    optionals = new _Fields[] { _Fields.LOGIN_USER_ID };
    Map tmpMap = new EnumMap(_Fields.class);
    // The requirement byte is Thrift's TFieldRequirementType: 1 marks required fields here and 2
    // marks the optional loginUserId.
    tmpMap.put(_Fields.TOKEN, new FieldMetaData("token", (byte)1, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.REFRESH_TOKEN, new FieldMetaData("refresh_token", (byte)1, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.USER_INFO_LIST, new FieldMetaData("userInfoList", (byte)1, new ListMetaData((byte)15, new org.apache.thrift.meta_data.StructMetaData((byte)12, UserInfo.class))));

    tmpMap.put(_Fields.LOGIN_USER_ID, new FieldMetaData("loginUserId", (byte)2, new FieldValueMetaData((byte)10)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RegisterUserRsp.class, metaDataMap);
  }

  /**
   * Builds a new scheme object on each call; the scheme holds no state of its own.
   */
  private static class RegisterUserRspTupleSchemeFactory
    implements SchemeFactory
  {
    public RegisterUserRspTupleScheme getScheme()
    {
      return new RegisterUserRspTupleScheme();
    }
  }

  private static class RegisterUserRspTupleScheme extends TupleScheme<RegisterUserRsp>
  {
    /**
     * Writes no field ids or types, so reader and writer must agree on this exact order. token,
     * refresh_token and userInfoList must be non-null, since they are written without any presence
     * check.
     */
    public void write(org.apache.thrift.protocol.TProtocol prot, RegisterUserRsp struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeString(struct.token);
      oprot.writeString(struct.refresh_token);
      oprot.writeI32(struct.userInfoList.size());
      for (UserInfo _iter29 : struct.userInfoList) {
        _iter29.write(oprot);
      }
      BitSet optionals = new BitSet();
      if (struct.isSetLoginUserId()) {
        optionals.set(0);
      }
      // Width 1: bit 0 says whether an i64 follows for loginUserId.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetLoginUserId())
        oprot.writeI64(struct.loginUserId);
    }

    public void read(org.apache.thrift.protocol.TProtocol prot, RegisterUserRsp struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.token = iprot.readString();
      struct.setTokenIsSet(true);
      struct.refresh_token = iprot.readString();
      struct.setRefresh_tokenIsSet(true);
      // The element type is fixed to 12 (struct) and only the count is read from the wire, since
      // tuple encoding carries no list header.
      org.apache.thrift.protocol.TList _list30 = new org.apache.thrift.protocol.TList((byte)12, iprot.readI32());
      struct.userInfoList = new ArrayList(_list30.size);
      for (int _i31 = 0; _i31 < _list30.size; _i31++) {
        UserInfo _elem32 = new UserInfo();
        _elem32.read(iprot);
        struct.userInfoList.add(_elem32);
      }
      struct.setUserInfoListIsSet(true);
      // The id is read only when bit 0 is set; otherwise it keeps its prior state, which is unset
      // after readObject or construction.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.loginUserId = iprot.readI64();
        struct.setLoginUserIdIsSet(true);
      }
    }
  }

  private static class RegisterUserRspStandardSchemeFactory implements SchemeFactory {
    public RegisterUserRspStandardScheme getScheme() {
      return new RegisterUserRspStandardScheme();
    }
  }

  private static class RegisterUserRspStandardScheme extends StandardScheme<RegisterUserRsp> {
    /**
     * Loops over tagged fields until the stop marker. A known id with an unexpected type is
     * skipped rather than rejected, and readFieldEnd closes every field, skipped or not.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, RegisterUserRsp struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker ending the struct.
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == 11) {
            struct.token = iprot.readString();
            struct.setTokenIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 11) {
            struct.refresh_token = iprot.readString();
            struct.setRefresh_tokenIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 15) {
            org.apache.thrift.protocol.TList _list22 = iprot.readListBegin();
            // The list is sized from the header count and filled by reading one UserInfo per
            // element in order.
            struct.userInfoList = new ArrayList(_list22.size);
            for (int _i23 = 0; _i23 < _list22.size; _i23++) {
              UserInfo _elem24 = new UserInfo();
              _elem24.read(iprot);
              struct.userInfoList.add(_elem24);
            }
            iprot.readListEnd();
            struct.setUserInfoListIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == 10) {
            struct.loginUserId = iprot.readI64();
            struct.setLoginUserIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids, such as 4, are skipped, so data from a sender with extra fields still
        // reads.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed, so a stream missing any required field throws
      // TProtocolException even though all other fields were read.
      struct.validate();
    }

    /**
     * validate runs first, so the null checks below never drop a required field; they can only
     * skip a field when validate has already thrown.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, RegisterUserRsp struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(RegisterUserRsp.STRUCT_DESC);
      if (struct.token != null) {
        oprot.writeFieldBegin(RegisterUserRsp.TOKEN_FIELD_DESC);
        oprot.writeString(struct.token);
        oprot.writeFieldEnd();
      }
      if (struct.refresh_token != null) {
        oprot.writeFieldBegin(RegisterUserRsp.REFRESH_TOKEN_FIELD_DESC);
        oprot.writeString(struct.refresh_token);
        oprot.writeFieldEnd();
      }
      if (struct.userInfoList != null) {
        oprot.writeFieldBegin(RegisterUserRsp.USER_INFO_LIST_FIELD_DESC);
        oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte)12, struct.userInfoList.size()));
        for (UserInfo _iter25 : struct.userInfoList) {
          _iter25.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      // The id is written only when its bit is set, so a cleared id is omitted even if its stored
      // value is non-zero.
      if (struct.isSetLoginUserId()) {
        oprot.writeFieldBegin(RegisterUserRsp.LOGIN_USER_ID_FIELD_DESC);
        oprot.writeI64(struct.loginUserId);
        oprot.writeFieldEnd();
      }
      // Stop marker the reader's loop waits for; without it the reader would read past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Maps each field to its wire id and its name; the ids must match the descriptors and the cases
   * in the standard reader.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    TOKEN(
    (short)1, 
    "token"), 
    REFRESH_TOKEN(
    (short)2, 
    "refresh_token"), 
    USER_INFO_LIST(
    (short)3, 
    "userInfoList"), 
    LOGIN_USER_ID(
    (short)5, 
    "loginUserId");

    /**
     * byName is filled by the static block from each constant's field name.
     */
    private static final Map<String, _Fields> byName = new HashMap(); private final short _thriftId; private final String _fieldName;

    /**
     * Returns null for ids this struct lacks; findByThriftIdOrThrow turns that into
     * IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return TOKEN;
      case 2:
        return REFRESH_TOKEN;
      case 3:
        return USER_INFO_LIST;
      case 5:
        return LOGIN_USER_ID;
      }
      return null;
    }

    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks up by the name used on the wire, for example "refresh_token" and not the Java constant
     * name, and returns null when no field has that name.
     */
    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) { this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    /**
     * Runs once when the enum loads, after all constants exist, so every field name is in byName
     * before any lookup.
     */
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }
}
