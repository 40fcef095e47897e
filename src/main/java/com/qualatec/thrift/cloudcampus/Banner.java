/*
 * Banner holds a required picture URL plus six optional values (jump URL, category, title, two
 * boolean flags and a banner title) and moves them to and from Apache Thrift protocols. read and
 * write look up a scheme factory in the static schemes map by the protocol's scheme class. The
 * standard scheme writes each present field with its id and type, and reads until a stop marker.
 * The tuple scheme writes picUrl, then a six-bit presence set, then the present optional values in
 * a fixed order. String fields count as set when non-null, the two booleans count as set through
 * bits in __isset_bitfield, and equals, hashCode, compareTo, toString and both schemes all depend
 * on that presence.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.IOException;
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
 * Instances compare, hash and print by field presence first and value second, so an unset optional
 * never equals or ties with a set one.
 */
public class Banner implements Serializable, Cloneable, Comparable<Banner>, TBase<Banner, Banner._Fields> {
  
  /**
   * Filled once by the static block below with one entry per field, in enum order, and wrapped as
   * unmodifiable so callers cannot change it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  @Override
  public void read(TProtocol iprot) throws TException {
    // Only StandardScheme and TupleScheme are registered in schemes, so the protocol's getScheme
    // result must be one of those two classes.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * The short ids 1 to 7 must match the ids in the FIELD_DESC constants and the case labels in the
   * standard reader, because those ids are what travels on the wire.
   */
  public enum _Fields implements TFieldIdEnum {
    PIC_URL((short)1, "picUrl"),
    JUMP_URL((short)2, "jumpUrl"),
    CATEGORY((short)3, "category"),
    TITLE((short)4, "title"),
    IS_NEED_LOGIN((short)5, "isNeedLogin"),
    IS_NEED_CLASS((short)6, "isNeedClass"),
    BANNER_TITLE((short)7, "bannerTitle");

    /**
     * Keys are the camelCase names passed to each constant, filled by the enum's static block when
     * the enum class is initialized.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    
    private final short thriftId;
    private final String fieldName;

    private _Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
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

    /**
     * Returns null for any id outside 1..7; for example, 8 or 0 gives null, which fieldForId
     * passes on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      _Fields result = null;
      switch(fieldId) {
        case 1:
          result = PIC_URL;
          break;
        case 2:
          result = JUMP_URL;
          break;
        case 3:
          result = CATEGORY;
          break;
        case 4:
          result = TITLE;
          break;
        case 5:
          result = IS_NEED_LOGIN;
          break;
        case 6:
          result = IS_NEED_CLASS;
          break;
        case 7:
          result = BANNER_TITLE;
          break;
      }
      return result;
    }
    
    /**
     * Turns the null result of findByThriftId into an IllegalArgumentException naming the unknown
     * id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields result = findByThriftId(fieldId);
      if (result == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      }
      return result;
    }
    
    /**
     * Matching is exact and case-sensitive; "isNeedLogin" gives IS_NEED_LOGIN, while
     * "IS_NEED_LOGIN" or an unknown name gives null.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }
    
    static {
      // Runs after all constants exist, so every one of the seven names is in byName before any
      // lookup can run.
      for (_Fields i : EnumSet.allOf(_Fields.class)) {
        byName.put(i.getFieldName(), i);
      }
    }
  }

  // isset id assignments
  private static final int __ISNEEDLOGIN_ISSET_ID = 0;
  /**
   * The two isset ids are bit positions inside __isset_bitfield: bit 0 tracks isNeedLogin and bit
   * 1 tracks isNeedClass.
   */
  private static final int __ISNEEDCLASS_ISSET_ID = 1;
  /**
   * Primitive booleans cannot be null, so their presence is kept here. For example,
   * setIsNeedLogin(false) leaves the value false but sets bit 0, so the field is still written and
   * compared.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields[] optionals = {_Fields.JUMP_URL,_Fields.CATEGORY,_Fields.TITLE,_Fields.IS_NEED_LOGIN,_Fields.IS_NEED_CLASS,_Fields.BANNER_TITLE};
  
  /**
   * The only required field; validate throws when it is null, which stops a standard-scheme write
   * and fails a standard-scheme read.
   */
  public String picUrl; // required
  public String jumpUrl; // optional
  public String category; // optional
  public String title; // optional
  public boolean isNeedLogin; // optional
  public boolean isNeedClass; // optional
  public String bannerTitle; // optional

  static {
    // An EnumMap keeps entries in _Fields declaration order, the same order the fields have on the
    // wire.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PIC_URL, new FieldMetaData("picUrl", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.JUMP_URL, new FieldMetaData("jumpUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CATEGORY, new FieldMetaData("category", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_NEED_LOGIN, new FieldMetaData("isNeedLogin", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_NEED_CLASS, new FieldMetaData("isNeedClass", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.BANNER_TITLE, new FieldMetaData("bannerTitle", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under Banner.class so library code can look up this struct's field
    // metadata by class.
    FieldMetaData.addStructMetaDataMap(Banner.class, metaDataMap);
  }

  public Banner() {
  }

  /**
   * Sets only the required field; every optional string stays null and both boolean bits stay
   * clear.
   */
  public Banner(
    String picUrl)
  {
    this();
    this.picUrl = picUrl;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Banner(Banner other) {
    // Copying the bitfield first carries over boolean presence, which is why both booleans below
    // are copied without a check. The strings are immutable, so sharing the references gives the
    // copy independent state.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPicUrl()) {
      this.picUrl = other.picUrl;
    }
    if (other.isSetJumpUrl()) {
      this.jumpUrl = other.jumpUrl;
    }
    if (other.isSetCategory()) {
      this.category = other.category;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    this.isNeedLogin = other.isNeedLogin;
    this.isNeedClass = other.isNeedClass;
    if (other.isSetBannerTitle()) {
      this.bannerTitle = other.bannerTitle;
    }
  }

  @Override
  public Banner deepCopy() {
    return new Banner(this);
  }

  /**
   * Both presence bits are cleared along with the values. After this picUrl is null, so validate
   * and the standard writer fail until it is set again.
   */
  @Override
  public void clear() {
    this.picUrl = null;
    this.jumpUrl = null;
    this.category = null;
    this.title = null;
    setIsNeedLoginIsSet(false);
    this.isNeedLogin = false;
    setIsNeedClassIsSet(false);
    this.isNeedClass = false;
    this.bannerTitle = null;
  }

  public String getPicUrl() {
    return this.picUrl;
  }

  /**
   * Passing null here has the same effect as unsetPicUrl, because presence is judged by non-null.
   */
  public Banner setPicUrl(String picUrl) {
    this.picUrl = picUrl;
    return this;
  }

  public void unsetPicUrl() {
    this.picUrl = null;
  }

  /** Returns true if field picUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetPicUrl() {
    return this.picUrl != null;
  }

  /**
   * Only false has an effect: it clears the value. Readers call this with true right after
   * assigning the value, where nothing more is needed.
   */
  public void setPicUrlIsSet(boolean value) {
    if (!value) {
      this.picUrl = null;
    }
  }

  public String getJumpUrl() {
    return this.jumpUrl;
  }

  public Banner setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
    return this;
  }

  public void unsetJumpUrl() {
    this.jumpUrl = null;
  }

  /** Returns true if field jumpUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetJumpUrl() {
    return this.jumpUrl != null;
  }

  public void setJumpUrlIsSet(boolean value) {
    if (!value) {
      this.jumpUrl = null;
    }
  }

  public String getCategory() {
    return this.category;
  }

  public Banner setCategory(String category) {
    this.category = category;
    return this;
  }

  public void unsetCategory() {
    this.category = null;
  }

  /** Returns true if field category is set (has been assigned a value) and false otherwise */
  public boolean isSetCategory() {
    return this.category != null;
  }

  public void setCategoryIsSet(boolean value) {
    if (!value) {
      this.category = null;
    }
  }

  public String getTitle() {
    return this.title;
  }

  public Banner setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public boolean isIsNeedLogin() {
    return this.isNeedLogin;
  }

  /**
   * Setting the value also sets bit 0, so even a false value is then treated as present.
   */
  public Banner setIsNeedLogin(boolean isNeedLogin) {
    this.isNeedLogin = isNeedLogin;
    setIsNeedLoginIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and keeps the stored value, so isIsNeedLogin still returns the
   * old value while equals, hashCode and the writers ignore it.
   */
  public void unsetIsNeedLogin() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISNEEDLOGIN_ISSET_ID);
  }

  /** Returns true if field isNeedLogin is set (has been assigned a value) and false otherwise */
  public boolean isSetIsNeedLogin() {
    return EncodingUtils.testBit(__isset_bitfield, __ISNEEDLOGIN_ISSET_ID);
  }

  public void setIsNeedLoginIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISNEEDLOGIN_ISSET_ID, value);
  }

  /**
   * Returns the stored value even when unset; a new instance returns false.
   */
  public boolean isIsNeedClass() {
    return this.isNeedClass;
  }

  public Banner setIsNeedClass(boolean isNeedClass) {
    this.isNeedClass = isNeedClass;
    setIsNeedClassIsSet(true);
    return this;
  }

  /**
   * Like unsetIsNeedLogin, this keeps the stored value and clears only bit 1.
   */
  public void unsetIsNeedClass() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISNEEDCLASS_ISSET_ID);
  }

  /** Returns true if field isNeedClass is set (has been assigned a value) and false otherwise */
  public boolean isSetIsNeedClass() {
    return EncodingUtils.testBit(__isset_bitfield, __ISNEEDCLASS_ISSET_ID);
  }

  public void setIsNeedClassIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISNEEDCLASS_ISSET_ID, value);
  }

  public String getBannerTitle() {
    return this.bannerTitle;
  }

  public Banner setBannerTitle(String bannerTitle) {
    this.bannerTitle = bannerTitle;
    return this;
  }

  public void unsetBannerTitle() {
    this.bannerTitle = null;
  }

  /** Returns true if field bannerTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetBannerTitle() {
    return this.bannerTitle != null;
  }

  public void setBannerTitleIsSet(boolean value) {
    if (!value) {
      this.bannerTitle = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PIC_URL:
      if (value == null) {
        unsetPicUrl();
      } else {
        setPicUrl((String)value);
      }
      break;

    case JUMP_URL:
      if (value == null) {
        unsetJumpUrl();
      } else {
        setJumpUrl((String)value);
      }
      break;

    case CATEGORY:
      if (value == null) {
        unsetCategory();
      } else {
        setCategory((String)value);
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String)value);
      }
      break;

    case IS_NEED_LOGIN:
      if (value == null) {
        unsetIsNeedLogin();
      } else {
        setIsNeedLogin((Boolean)value);
      }
      break;

    case IS_NEED_CLASS:
      if (value == null) {
        unsetIsNeedClass();
      } else {
        setIsNeedClass((Boolean)value);
      }
      break;

    case BANNER_TITLE:
      if (value == null) {
        unsetBannerTitle();
      } else {
        setBannerTitle((String)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PIC_URL:
      return getPicUrl();

    case JUMP_URL:
      return getJumpUrl();

    case CATEGORY:
      return getCategory();

    case TITLE:
      return getTitle();

    case IS_NEED_LOGIN:
      return Boolean.valueOf(isIsNeedLogin());

    case IS_NEED_CLASS:
      return Boolean.valueOf(isIsNeedClass());

    case BANNER_TITLE:
      return getBannerTitle();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // A null field is rejected up front instead of being passed into the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PIC_URL:
      return isSetPicUrl();
    case JUMP_URL:
      return isSetJumpUrl();
    case CATEGORY:
      return isSetCategory();
    case TITLE:
      return isSetTitle();
    case IS_NEED_LOGIN:
      return isSetIsNeedLogin();
    case IS_NEED_CLASS:
      return isSetIsNeedClass();
    case BANNER_TITLE:
      return isSetBannerTitle();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Banner)
      return this.equals((Banner)that);
    return false;
  }

  /**
   * For each field, both absent counts as equal, exactly one present returns false, and both
   * present compares values. Two instances whose isNeedLogin bits are both clear are equal even if
   * one stores true and the other false.
   */
  public boolean equals(Banner that) {
    if (that == null)
      return false;

    boolean this_present_picUrl = true && this.isSetPicUrl();
    boolean that_present_picUrl = true && that.isSetPicUrl();
    if (this_present_picUrl || that_present_picUrl) {
      if (!(this_present_picUrl && that_present_picUrl))
        return false;
      if (!this.picUrl.equals(that.picUrl))
        return false;
    }

    boolean this_present_jumpUrl = true && this.isSetJumpUrl();
    boolean that_present_jumpUrl = true && that.isSetJumpUrl();
    if (this_present_jumpUrl || that_present_jumpUrl) {
      if (!(this_present_jumpUrl && that_present_jumpUrl))
        return false;
      if (!this.jumpUrl.equals(that.jumpUrl))
        return false;
    }

    boolean this_present_category = true && this.isSetCategory();
    boolean that_present_category = true && that.isSetCategory();
    if (this_present_category || that_present_category) {
      if (!(this_present_category && that_present_category))
        return false;
      if (!this.category.equals(that.category))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_isNeedLogin = true && this.isSetIsNeedLogin();
    boolean that_present_isNeedLogin = true && that.isSetIsNeedLogin();
    if (this_present_isNeedLogin || that_present_isNeedLogin) {
      if (!(this_present_isNeedLogin && that_present_isNeedLogin))
        return false;
      if (this.isNeedLogin != that.isNeedLogin)
        return false;
    }

    boolean this_present_isNeedClass = true && this.isSetIsNeedClass();
    boolean that_present_isNeedClass = true && that.isSetIsNeedClass();
    if (this_present_isNeedClass || that_present_isNeedClass) {
      if (!(this_present_isNeedClass && that_present_isNeedClass))
        return false;
      if (this.isNeedClass != that.isNeedClass)
        return false;
    }

    boolean this_present_bannerTitle = true && this.isSetBannerTitle();
    boolean that_present_bannerTitle = true && that.isSetBannerTitle();
    if (this_present_bannerTitle || that_present_bannerTitle) {
      if (!(this_present_bannerTitle && that_present_bannerTitle))
        return false;
      if (!this.bannerTitle.equals(that.bannerTitle))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag for every field and a value only for present ones, matching equals. For
    // example, with only picUrl "a" set the list has eight entries: true, "a", then six false
    // flags.
    List<Object> list = new ArrayList<Object>();

    boolean present_picUrl = true && (isSetPicUrl());
    list.add(present_picUrl);
    if (present_picUrl)
      list.add(picUrl);

    boolean present_jumpUrl = true && (isSetJumpUrl());
    list.add(present_jumpUrl);
    if (present_jumpUrl)
      list.add(jumpUrl);

    boolean present_category = true && (isSetCategory());
    list.add(present_category);
    if (present_category)
      list.add(category);

    boolean present_title = true && (isSetTitle());
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_isNeedLogin = true && (isSetIsNeedLogin());
    list.add(present_isNeedLogin);
    if (present_isNeedLogin)
      list.add(isNeedLogin);

    boolean present_isNeedClass = true && (isSetIsNeedClass());
    list.add(present_isNeedClass);
    if (present_isNeedClass)
      list.add(isNeedClass);

    boolean present_bannerTitle = true && (isSetBannerTitle());
    list.add(present_bannerTitle);
    if (present_bannerTitle)
      list.add(bannerTitle);

    return list.hashCode();
  }

  @Override
  public int compareTo(Banner other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    Banner typedOther = (Banner)other;

    lastComparison = Boolean.valueOf(isSetPicUrl()).compareTo(typedOther.isSetPicUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPicUrl()) {
      lastComparison = TBaseHelper.compareTo(this.picUrl, typedOther.picUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJumpUrl()).compareTo(typedOther.isSetJumpUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJumpUrl()) {
      lastComparison = TBaseHelper.compareTo(this.jumpUrl, typedOther.jumpUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategory()).compareTo(typedOther.isSetCategory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategory()) {
      lastComparison = TBaseHelper.compareTo(this.category, typedOther.category);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(typedOther.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, typedOther.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsNeedLogin()).compareTo(typedOther.isSetIsNeedLogin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsNeedLogin()) {
      lastComparison = TBaseHelper.compareTo(this.isNeedLogin, typedOther.isNeedLogin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsNeedClass()).compareTo(typedOther.isSetIsNeedClass());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsNeedClass()) {
      lastComparison = TBaseHelper.compareTo(this.isNeedClass, typedOther.isNeedClass);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBannerTitle()).compareTo(typedOther.isSetBannerTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBannerTitle()) {
      lastComparison = TBaseHelper.compareTo(this.bannerTitle, typedOther.bannerTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Passes through the null that findByThriftId returns for ids it does not know.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Banner(");
    boolean first = true;

    sb.append("picUrl:");
    if (this.picUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.picUrl);
    }
    first = false;
    if (isSetJumpUrl()) {
      if (!first) sb.append(", ");
      sb.append("jumpUrl:");
      if (this.jumpUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.jumpUrl);
      }
      first = false;
    }
    if (isSetCategory()) {
      if (!first) sb.append(", ");
      sb.append("category:");
      if (this.category == null) {
        sb.append("null");
      } else {
        sb.append(this.category);
      }
      first = false;
    }
    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetIsNeedLogin()) {
      if (!first) sb.append(", ");
      sb.append("isNeedLogin:");
      sb.append(this.isNeedLogin);
      first = false;
    }
    if (isSetIsNeedClass()) {
      if (!first) sb.append(", ");
      sb.append("isNeedClass:");
      sb.append(this.isNeedClass);
      first = false;
    }
    if (isSetBannerTitle()) {
      if (!first) sb.append(", ");
      sb.append("bannerTitle:");
      if (this.bannerTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.bannerTitle);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only picUrl; optional fields are never checked, and the tuple scheme does not call
   * this.
   */
  public void validate() throws TException {
    // check for required fields
    if (picUrl == null) {
      throw new TProtocolException("Required field 'picUrl' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization goes through write with a compact protocol, which selects the standard
   * scheme, so validate runs and a null picUrl fails as an IOException wrapping the TException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Clearing the bits first means only booleans actually present in the stream count as set
   * afterwards.
   */
  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // reset isset flags before reading
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new scheme instance; the schemes keep no state between calls.
   */
  private static class BannerStandardSchemeFactory implements SchemeFactory {
    @Override
    public BannerStandardScheme getScheme() {
      return new BannerStandardScheme();
    }
  }

  private static class BannerStandardScheme extends StandardScheme<Banner> {

    @Override
    public void read(TProtocol iprot, Banner struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP field type ends the loop; it is the marker the writer emits with
        // writeFieldStop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PIC_URL
            // A known id whose wire type does not match the expected type is skipped instead of
            // read, so a type mismatch does not corrupt later fields.
            if (schemeField.type == TType.STRING) {
              struct.picUrl = iprot.readString();
              struct.setPicUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // JUMP_URL
            if (schemeField.type == TType.STRING) {
              struct.jumpUrl = iprot.readString();
              struct.setJumpUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CATEGORY
            if (schemeField.type == TType.STRING) {
              struct.category = iprot.readString();
              struct.setCategoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IS_NEED_LOGIN
            if (schemeField.type == TType.BOOL) {
              struct.isNeedLogin = iprot.readBool();
              struct.setIsNeedLoginIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // IS_NEED_CLASS
            if (schemeField.type == TType.BOOL) {
              struct.isNeedClass = iprot.readBool();
              struct.setIsNeedClassIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // BANNER_TITLE
            if (schemeField.type == TType.STRING) {
              struct.bannerTitle = iprot.readString();
              struct.setBannerTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, for example from a peer with more fields, are skipped whole, which lets
          // the rest of the struct still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field read, skipped or assigned, is closed with readFieldEnd before the next header
        // is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed, so a stream without field 1 fails with
      // TProtocolException only once its fields have all been read.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, Banner struct) throws TException {
      // Validating before writeStructBegin means nothing reaches the protocol when picUrl is
      // missing.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.picUrl != null) {
        oprot.writeFieldBegin(PIC_URL_FIELD_DESC);
        oprot.writeString(struct.picUrl);
        oprot.writeFieldEnd();
      }
      if (struct.jumpUrl != null) {
        if (struct.isSetJumpUrl()) {
          oprot.writeFieldBegin(JUMP_URL_FIELD_DESC);
          oprot.writeString(struct.jumpUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.category != null) {
        if (struct.isSetCategory()) {
          oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
          oprot.writeString(struct.category);
          oprot.writeFieldEnd();
        }
      }
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      // Booleans are written only when their bit is set, whatever the stored value, so an unset
      // flag is left off the wire.
      if (struct.isSetIsNeedLogin()) {
        oprot.writeFieldBegin(IS_NEED_LOGIN_FIELD_DESC);
        oprot.writeBool(struct.isNeedLogin);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsNeedClass()) {
        oprot.writeFieldBegin(IS_NEED_CLASS_FIELD_DESC);
        oprot.writeBool(struct.isNeedClass);
        oprot.writeFieldEnd();
      }
      if (struct.bannerTitle != null) {
        if (struct.isSetBannerTitle()) {
          oprot.writeFieldBegin(BANNER_TITLE_FIELD_DESC);
          oprot.writeString(struct.bannerTitle);
          oprot.writeFieldEnd();
        }
      }
      // Writes the stop marker that ends the reader's loop; without it a reader would go on
      // reading past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BannerTupleSchemeFactory implements SchemeFactory {
    @Override
    public BannerTupleScheme getScheme() {
      return new BannerTupleScheme();
    }
  }

  private static class BannerTupleScheme extends TupleScheme<Banner> {

    @Override
    public void write(TProtocol prot, Banner struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.picUrl);
      // Bit order is fixed: 0 jumpUrl, 1 category, 2 title, 3 isNeedLogin, 4 isNeedClass, 5
      // bannerTitle. For example, with only jumpUrl and isNeedLogin set, bits 0 and 3 are on and
      // the string then the boolean follow.
      BitSet optionals = new BitSet();
      if (struct.isSetJumpUrl()) {
        optionals.set(0);
      }
      if (struct.isSetCategory()) {
        optionals.set(1);
      }
      if (struct.isSetTitle()) {
        optionals.set(2);
      }
      if (struct.isSetIsNeedLogin()) {
        optionals.set(3);
      }
      if (struct.isSetIsNeedClass()) {
        optionals.set(4);
      }
      if (struct.isSetBannerTitle()) {
        optionals.set(5);
      }
      // The width 6 must match readBitSet(6) in the reader and the number of optional fields, or
      // the two sides would split the bytes differently.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetJumpUrl()) {
        oprot.writeString(struct.jumpUrl);
      }
      if (struct.isSetCategory()) {
        oprot.writeString(struct.category);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetIsNeedLogin()) {
        oprot.writeBool(struct.isNeedLogin);
      }
      if (struct.isSetIsNeedClass()) {
        oprot.writeBool(struct.isNeedClass);
      }
      if (struct.isSetBannerTitle()) {
        oprot.writeString(struct.bannerTitle);
      }
    }

    @Override
    public void read(TProtocol prot, Banner struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.picUrl = iprot.readString();
      // picUrl is always treated as present here, since the tuple layout always includes it.
      struct.setPicUrlIsSet(true);
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.jumpUrl = iprot.readString();
        struct.setJumpUrlIsSet(true);
      }
      if (incoming.get(1)) {
        struct.category = iprot.readString();
        struct.setCategoryIsSet(true);
      }
      if (incoming.get(2)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.isNeedLogin = iprot.readBool();
        struct.setIsNeedLoginIsSet(true);
      }
      if (incoming.get(4)) {
        struct.isNeedClass = iprot.readBool();
        struct.setIsNeedClassIsSet(true);
      }
      if (incoming.get(5)) {
        struct.bannerTitle = iprot.readString();
        struct.setBannerTitleIsSet(true);
      }
    }
  }

  /**
   * These descriptors supply the name, wire type and id of each field header the standard writer
   * emits; their ids must equal the _Fields ids and the reader's case labels.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Banner");
  private static final TField PIC_URL_FIELD_DESC = new TField("picUrl", TType.STRING, (short)1);
  private static final TField JUMP_URL_FIELD_DESC = new TField("jumpUrl", TType.STRING, (short)2);
  private static final TField CATEGORY_FIELD_DESC = new TField("category", TType.STRING, (short)3);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)4);
  private static final TField IS_NEED_LOGIN_FIELD_DESC = new TField("isNeedLogin", TType.BOOL, (short)5);
  private static final TField IS_NEED_CLASS_FIELD_DESC = new TField("isNeedClass", TType.BOOL, (short)6);
  private static final TField BANNER_TITLE_FIELD_DESC = new TField("bannerTitle", TType.STRING, (short)7);

  /**
   * Keyed by the scheme class a protocol reports, so read and write pick the standard or tuple
   * layout from the protocol alone.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new BannerStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BannerTupleSchemeFactory());
  }

}
