/*
 * Holds a response with three optional parts (a fingerprint string, a needUpdate flag and a map
 * from integer keys to AppConfig structs) and converts it to and from Thrift protocols. read and
 * write pick a scheme by the protocol's scheme class from a static table. The standard scheme
 * writes tagged fields and skips unknown ones; the tuple scheme writes a three-bit presence set
 * and then the present values in a fixed order. fingerprint and configs count as present when
 * their references are non-null, while needUpdate uses bit 0 of a private bitfield, so equals,
 * hashCode, compareTo, toString and both schemes all go through the isSet methods. Java
 * serialization is routed through the compact protocol.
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Comparable ordering puts presence first and value second, field by field in id order; TBase lets
 * generic Thrift code read, write and inspect fields through _Fields.
 */
public class GetAppConfigRsp implements Serializable, Cloneable, Comparable<GetAppConfigRsp>, TBase<GetAppConfigRsp, GetAppConfigRsp._Fields>
{
  /**
   * The struct name and the field descriptors below are used only by the standard scheme; the
   * tuple scheme writes no names, ids or types.
   */
  private static final TStruct STRUCT_DESC = new TStruct( "GetAppConfigRsp" );
  /**
   * Field ids 1, 2 and 3 and the wire types (11 string, 2 bool, 13 map) must match the id and type
   * checks in the standard read switch, or received values are skipped.
   */
  private static final TField FINGERPRINT_FIELD_DESC = new TField( "fingerprint", (byte) 11, (short) 1 );
  private static final TField NEED_UPDATE_FIELD_DESC = new TField( "needUpdate", (byte) 2, (short) 2 );
  private static final TField CONFIGS_FIELD_DESC = new TField( "configs", (byte) 13, (short) 3 );

  /**
   * Keyed by scheme class; only StandardScheme and TupleScheme are registered, and read and write
   * look up the entry for the protocol's getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public String fingerprint;
  public boolean needUpdate;
  public Map<Integer, AppConfig> configs;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  private static final int __NEEDUPDATE_ISSET_ID = 0;
  /**
   * A primitive boolean cannot be null, so bit 0 here records whether needUpdate was assigned; the
   * other two fields need no bit.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields[] optionals;

  static
  {
    schemes.put( StandardScheme.class,
             new GetAppConfigRsp.GetAppConfigRspStandardSchemeFactory() );
    schemes.put( TupleScheme.class,
             new GetAppConfigRsp.GetAppConfigRspTupleSchemeFactory() );
    // All three fields are optional, which is why validate has nothing to check.
    optionals = (new _Fields[] { _Fields.FINGERPRINT,
                    _Fields.NEED_UPDATE, _Fields.CONFIGS } );
    // Requirement byte 2 is Thrift's optional marker; the configs entry describes a map from i32
    // (8) keys to AppConfig structs (12).
    Map tmpMap = new EnumMap(
            _Fields.class );
    tmpMap
            .put(
                    _Fields.FINGERPRINT,
                    new FieldMetaData(
                            "fingerprint",
                            (byte) 2,
                            new FieldValueMetaData(
                                    (byte) 11 ) ) );
    tmpMap
            .put(
                    _Fields.NEED_UPDATE,
                    new FieldMetaData(
                            "needUpdate",
                            (byte) 2,
                            new FieldValueMetaData(
                                    (byte) 2 ) ) );
    tmpMap
            .put(
                    _Fields.CONFIGS,
                    new FieldMetaData(
                            "configs",
                            (byte) 2,
                            new MapMetaData(
                                    (byte) 13,
                                    new FieldValueMetaData(
                                            (byte) 8 ),
                                    new StructMetaData(
                                            (byte) 12,
                                            AppConfig.class ) ) ) );
    metaDataMap = Collections
            .unmodifiableMap( tmpMap );
    // Registering the read-only map lets code holding only the class look up these field
    // descriptions.
    FieldMetaData.addStructMetaDataMap(
            GetAppConfigRsp.class,
            metaDataMap );
  }

  public GetAppConfigRsp()
  {
  }

  /**
   * Copies the bitfield first so needUpdate keeps its presence, shares the fingerprint String, and
   * rebuilds configs as a new HashMap whose values are new AppConfig copies, so changing the
   * copy's map or its entries leaves the source untouched.
   */
  public GetAppConfigRsp( GetAppConfigRsp other )
  {
    this.__isset_bitfield = other.__isset_bitfield;
    if( other.isSetFingerprint() )
    {
      this.fingerprint = other.fingerprint;
    }

    this.needUpdate = other.needUpdate;

    if( other.isSetConfigs() )
    {
      HashMap __this__configs = new HashMap(
              other.configs.size() );
      for( Map.Entry other_element : other.configs.entrySet() )
      {

        Integer other_element_key = (Integer) other_element.getKey();
        AppConfig other_element_value = (AppConfig) other_element.getValue();

        Integer __this__configs_copy_key = other_element_key;

        AppConfig __this__configs_copy_value = new AppConfig(
                other_element_value );

        __this__configs.put( __this__configs_copy_key,
                __this__configs_copy_value );
      }
      this.configs = __this__configs;
    }
  }

  /**
   * Returns a new instance built by the copy constructor, so it has the same depth of copying.
   */
  public GetAppConfigRsp deepCopy()
  {
    return new GetAppConfigRsp( this );
  }

  /**
   * Unsets all three fields: fingerprint and configs by nulling them, needUpdate by clearing its
   * bit and resetting the value to false.
   */
  @Override
  public void clear()
  {
    this.fingerprint = null;
    setNeedUpdateIsSet( false );
    this.needUpdate = false;

    this.configs = null;
  }

  public String getFingerprint()
  {
    return this.fingerprint;
  }

  /**
   * Returns this so calls can be chained; passing null makes the field unset, since presence
   * follows the reference.
   */
  public GetAppConfigRsp setFingerprint(
          String fingerprint )
  {
    this.fingerprint = fingerprint;

    return this;
  }

  public void unsetFingerprint()
  {
    this.fingerprint = null;
  }

  /** Returns true if field fingerprint is set (has been assigned a value) and false otherwise */
  public boolean isSetFingerprint()
  {
    return this.fingerprint != null;
  }

  /**
   * Passing true changes nothing, because fingerprint only counts as set once a non-null value is
   * assigned; false nulls it.
   */
  public void setFingerprintIsSet( boolean value )
  {
    if( !value )
    {
      this.fingerprint = null;
    }
  }

  public boolean isNeedUpdate()
  {
    return this.needUpdate;
  }

  /**
   * Stores the value and sets bit 0; for example, setNeedUpdate(false) on a fresh object moves the
   * bitfield from 0 to 1, so false is then written on the wire.
   */
  public GetAppConfigRsp setNeedUpdate(
          boolean needUpdate )
  {
    this.needUpdate = needUpdate;
    setNeedUpdateIsSet( true );

    return this;
  }

  /**
   * Clears only the presence bit; needUpdate keeps its last value, and isNeedUpdate still returns
   * it.
   */
  public void unsetNeedUpdate()
  {
    this.__isset_bitfield = EncodingUtils
            .clearBit( this.__isset_bitfield, 0 );
  }

  /** Returns true if field needUpdate is set (has been assigned a value) and false otherwise */
  public boolean isSetNeedUpdate()
  {
    return EncodingUtils.testBit( this.__isset_bitfield, 0 );
  }

  public void setNeedUpdateIsSet( boolean value )
  {
    this.__isset_bitfield = EncodingUtils.setBit( this.__isset_bitfield,
            0, value );
  }

  /**
   * Treats an unset map as size 0, so callers need not check for null first.
   */
  public int getConfigsSize()
  {
    return this.configs == null ? 0 : this.configs.size();
  }

  /**
   * Creates the map lazily on the first put; a repeated key replaces the earlier AppConfig.
   */
  public void putToConfigs( int key,
          AppConfig val )
  {
    if( this.configs == null )
    {
      this.configs = new HashMap();
    }
    this.configs.put( Integer.valueOf( key ), val );
  }

  /**
   * Returns the live map, not a copy, so changes made through it show up in this object and its
   * encoded form.
   */
  public Map<Integer, AppConfig> getConfigs()
  {
    return this.configs;
  }

  public GetAppConfigRsp setConfigs(
          Map<Integer, AppConfig> configs )
  {
    this.configs = configs;

    return this;
  }

  public void unsetConfigs()
  {
    this.configs = null;
  }

  /** Returns true if field configs is set (has been assigned a value) and false otherwise */
  public boolean isSetConfigs()
  {
    return this.configs != null;
  }

  public void setConfigsIsSet( boolean value )
  {
    if( !value )
    {
      this.configs = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast, so a wrong type throws
   * ClassCastException and a map of the wrong types is accepted unchecked.
   */
  public void setFieldValue( _Fields field,
          Object value )
  {
    switch( field )
    {
    case FINGERPRINT:
      if( value == null )
      {
        unsetFingerprint();
      }
      else
      {
        setFingerprint( (String) value );
      }
      break;

    case NEED_UPDATE:
      if( value == null )
      {
        unsetNeedUpdate();
      }
      else
      {
        setNeedUpdate( ((Boolean) value).booleanValue() );
      }
      break;

    case CONFIGS:
      if( value == null )
      {
        unsetConfigs();
      }
      else
      {
        setConfigs( (Map) value );
      }
      break;

    default:
      break;
    }
  }

  /**
   * needUpdate is boxed and returned even when unset; use isSet to tell an unset false from an
   * assigned one.
   */
  public Object getFieldValue( _Fields field )
  {
    switch( field )
    {
    case FINGERPRINT:
      return getFingerprint();

    case NEED_UPDATE:
      return Boolean.valueOf( isNeedUpdate() );

    case CONFIGS:
      return getConfigs();
    }
    // Reached only for a _Fields constant without a case here; a null field throws
    // NullPointerException from the switch instead.
    throw new IllegalStateException();
  }

  /**
   * Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
   */
  public boolean isSet( _Fields field )
  {
    if( field == null )
    {
      throw new IllegalArgumentException();
    }

    switch( field )
    {
    case FINGERPRINT:
      return isSetFingerprint();
    case NEED_UPDATE:
      return isSetNeedUpdate();
    case CONFIGS:
      return isSetConfigs();
    }
    throw new IllegalStateException();
  }

  public boolean equals( Object that )
  {
    if( that == null )
      return false;
    if( that instanceof GetAppConfigRsp )
    {
      return equals( (GetAppConfigRsp) that );
    }
    return false;
  }

  /**
   * For each field, both unset counts as a match, one side set is a mismatch, and both set
   * compares values; needUpdate values are ignored when neither side has bit 0 set.
   */
  public boolean equals( GetAppConfigRsp that )
  {
    if( that == null )
    {
      return false;
    }
    boolean this_present_fingerprint = isSetFingerprint();
    boolean that_present_fingerprint = that.isSetFingerprint();
    if( (this_present_fingerprint || that_present_fingerprint)
            && (!this_present_fingerprint || !that_present_fingerprint || !this.fingerprint
                    .equals( that.fingerprint )) )
      return false;
    boolean this_present_needUpdate = isSetNeedUpdate();
    boolean that_present_needUpdate = that.isSetNeedUpdate();
    if( (this_present_needUpdate || that_present_needUpdate)
            && (!this_present_needUpdate || !that_present_needUpdate || this.needUpdate != that.needUpdate) )
      return false;
    boolean this_present_configs = isSetConfigs();
    boolean that_present_configs = that.isSetConfigs();
    if( (this_present_configs || that_present_configs)
            && (!this_present_configs || !that_present_configs || !this.configs
                    .equals( that.configs )) )
    {
      return false;
    }
    return true;
  }

  /**
   * Hashes the presence flags together with only the present values, in the same order equals
   * checks them, so equal objects get equal hashes.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_fingerprint = isSetFingerprint();
    list.add( Boolean.valueOf( present_fingerprint ) );
    if( present_fingerprint )
      list.add( this.fingerprint );

    boolean present_needUpdate = isSetNeedUpdate();
    list.add( Boolean.valueOf( present_needUpdate ) );
    if( present_needUpdate )
      list.add( Boolean.valueOf( this.needUpdate ) );

    boolean present_configs = isSetConfigs();
    list.add( Boolean.valueOf( present_configs ) );
    if( present_configs )
      list.add( this.configs );

    return list.hashCode();
  }

  /**
   * An unset field sorts before a set one, because Boolean false compares below true; values are
   * compared only when both sides are set, and the first difference decides.
   */
  public int compareTo( GetAppConfigRsp other )
  {
    if( !getClass().equals( other.getClass() ) )
    {
      return getClass().getName().compareTo( other.getClass().getName() );
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf( isSetFingerprint() ).compareTo(
            Boolean.valueOf( other.isSetFingerprint() ) );
    if( lastComparison != 0 )
    {
      return lastComparison;
    }
    if( isSetFingerprint() )
    {
      lastComparison = TBaseHelper.compareTo( this.fingerprint,
              other.fingerprint );
      if( lastComparison != 0 )
      {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf( isSetNeedUpdate() ).compareTo(
            Boolean.valueOf( other.isSetNeedUpdate() ) );
    if( lastComparison != 0 )
    {
      return lastComparison;
    }
    if( isSetNeedUpdate() )
    {
      lastComparison = TBaseHelper.compareTo( this.needUpdate,
              other.needUpdate );
      if( lastComparison != 0 )
      {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf( isSetConfigs() ).compareTo(
            Boolean.valueOf( other.isSetConfigs() ) );
    if( lastComparison != 0 )
    {
      return lastComparison;
    }
    if( isSetConfigs() )
    {
      // TBaseHelper's map comparison is applied to the two configs maps, which also involves
      // comparing their AppConfig values.
      lastComparison = TBaseHelper.compareTo( this.configs,
              other.configs );
      if( lastComparison != 0 )
      {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an id other than 1, 2 or 3.
   */
  public _Fields fieldForId( int fieldId )
  {
    return (_Fields.findByThriftId( fieldId ));
  }

  /**
   * The scheme chosen by the protocol's scheme class fills this object in place; fields missing
   * from the input keep their current values.
   */
  public void read( TProtocol iprot ) throws TException
  {
    (GetAppConfigRsp.schemes.get( iprot.getScheme() )).getScheme()
            .read( iprot, this );
  }

  public void write( TProtocol oprot ) throws TException
  {
    (GetAppConfigRsp.schemes.get( oprot.getScheme() )).getScheme().write(
            oprot, this );
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder( "GetAppConfigRsp(" );
    boolean first = true;
    if (isSetFingerprint()) {
        sb.append("fingerprint:");
        if (this.fingerprint == null)
          sb.append("null");
        else
          sb.append(this.fingerprint);
        first = false;
    }
    if (isSetNeedUpdate()) {
        if (!first) sb.append(", ");
        sb.append("needUpdate:");
        sb.append(this.needUpdate);
        first = false;
    }
    if (isSetConfigs()) {
        if (!first) sb.append(", ");
        sb.append("configs:");
        if (this.configs == null)
          sb.append("null");
        else {
          sb.append(this.configs);
        }
        first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate()
          throws TException
  {
  }

  /**
   * Replaces default Java serialization with the compact-protocol encoding of this struct; a
   * TException is wrapped in an IOException.
   */
  private void writeObject( ObjectOutputStream out )
          throws IOException
  {
    try
    {
      write( new TCompactProtocol( new TIOStreamTransport( out ) ) );
    }
    catch( TException te )
    {
      throw new IOException( te );
    }
  }

  private void readObject( ObjectInputStream in )
          throws IOException, ClassNotFoundException
  {
    try
    {
      // Resets presence bits so needUpdate is set afterwards only if the stream carries it.
      this.__isset_bitfield = 0;
      read( new TCompactProtocol( new TIOStreamTransport( in ) ) );
    }
    catch( TException te )
    {
      throw new IOException( te );
    }
  }

  private static class GetAppConfigRspStandardSchemeFactory
          implements SchemeFactory
  {
    public GetAppConfigRsp.GetAppConfigRspStandardScheme getScheme()
    {
      return new GetAppConfigRsp.GetAppConfigRspStandardScheme();
    }
  }

  private static class GetAppConfigRspStandardScheme extends
          StandardScheme<GetAppConfigRsp>
  {
    /**
     * Reads fields in any order until the stop marker; each known id is accepted only with its
     * expected type.
     */
    public void read( TProtocol iprot, GetAppConfigRsp struct )
            throws TException
    {
      iprot.readStructBegin();
      while( true )
      {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that ends the struct.
        if( schemeField.type == 0 )
        {
          break;
        }
        switch( schemeField.id )
        {
        case 1:
          // A field with a matching id but another type is skipped, leaving the struct's field
          // unchanged.
          if( schemeField.type == 11 )
          {
            struct.fingerprint = iprot.readString();
            struct.setFingerprintIsSet( true );
          }
          else
          {
            TProtocolUtil.skip( iprot, schemeField.type );
          }
          break;

        case 2:
          if( schemeField.type == 2 )
          {
            struct.needUpdate = iprot.readBool();
            struct.setNeedUpdateIsSet( true );
          }
          else
          {
            TProtocolUtil.skip( iprot, schemeField.type );
          }
          break;

        case 3:
          if( schemeField.type == 13 )
          {
            TMap map = iprot.readMapBegin();
            // The capacity of twice the announced size keeps the map below the default load
            // factor; a duplicate key in the input keeps the last value.
            struct.configs = new HashMap(
                    2 * map.size );
            for( int i = 0; i < map.size; i++ )
            {

              int key = iprot.readI32();
              AppConfig config = new AppConfig();
              config.read( iprot );
              struct.configs.put( Integer.valueOf( key ), config );
            }

            iprot.readMapEnd();
            struct.setConfigsIsSet( true );
          }
          else
          {
            TProtocolUtil.skip( iprot, schemeField.type );
          }
          break;

        // Unknown ids are skipped, so input from a peer whose struct has extra fields still
        // decodes.
        default:
          TProtocolUtil.skip( iprot, schemeField.type );
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();
      // Runs after all fields are read; it checks nothing, as every field is optional.
      struct.validate();
    }

    public void write( TProtocol oprot, GetAppConfigRsp struct )
            throws TException
    {
      struct.validate();

      oprot.writeStructBegin( GetAppConfigRsp.STRUCT_DESC );
      // Unset fields are left out entirely rather than written as defaults, so readers see them as
      // unset.
      if( struct.fingerprint != null && struct.isSetFingerprint() )
      {
        oprot.writeFieldBegin( GetAppConfigRsp.FINGERPRINT_FIELD_DESC );
        oprot.writeString( struct.fingerprint );
        oprot.writeFieldEnd();
      }
      if( struct.isSetNeedUpdate() )
      {
        oprot.writeFieldBegin( GetAppConfigRsp.NEED_UPDATE_FIELD_DESC );
        oprot.writeBool( struct.needUpdate );
        oprot.writeFieldEnd();
      }
      if( struct.configs != null && struct.isSetConfigs() )
      {
        oprot.writeFieldBegin( GetAppConfigRsp.CONFIGS_FIELD_DESC );

        // The map header gives key type i32 (8), value type struct (12) and the entry count, which
        // lets readers skip the whole map.
        oprot
                .writeMapBegin( new TMap(
                        (byte) 8, (byte) 12, struct.configs
                                .size() ) );

        for( Map.Entry entry : struct.configs.entrySet() )
        {

          oprot.writeI32( ((Integer) entry.getKey()).intValue() );
          ((AppConfig) entry.getValue()).write( oprot );
        }

        oprot.writeMapEnd();

        oprot.writeFieldEnd();
      }
      // The stop marker must follow the last field, or the standard read loop would keep reading
      // past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class GetAppConfigRspTupleSchemeFactory
          implements SchemeFactory
  {
    public GetAppConfigRsp.GetAppConfigRspTupleScheme getScheme()
    {
      return new GetAppConfigRsp.GetAppConfigRspTupleScheme();
    }
  }

  private static class GetAppConfigRspTupleScheme extends
          TupleScheme<GetAppConfigRsp>
  {
    /**
     * Writes no ids or types, only presence bits and values in field order, so both peers must
     * share the same field list and order.
     */
    public void write( TProtocol prot, GetAppConfigRsp struct )
            throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if( struct.isSetFingerprint() )
      {
        optionals.set( 0 );
      }
      if( struct.isSetNeedUpdate() )
      {
        optionals.set( 1 );
      }
      if( struct.isSetConfigs() )
      {
        optionals.set( 2 );
      }
      // Bit 0 is fingerprint, bit 1 needUpdate, bit 2 configs; with fingerprint and configs set
      // and needUpdate unset, bits 0 and 2 are written.
      oprot.writeBitSet( optionals, 3 );
      if( struct.isSetFingerprint() )
      {
        oprot.writeString( struct.fingerprint );
      }
      if( struct.isSetNeedUpdate() )
      {
        oprot.writeBool( struct.needUpdate );
      }
      if( struct.isSetConfigs() )
      {
        // Only the entry count precedes the pairs; key and value types are implied by the struct
        // definition.
        oprot.writeI32( struct.configs.size() );
        for( Map.Entry entry : struct.configs.entrySet() )
        {

          oprot.writeI32( ((Integer) entry.getKey()).intValue() );
          ((AppConfig) entry.getValue()).write( oprot );
        }
      }
    }

    /**
     * Must mirror write exactly: it reads the same three bits and then the values in the same
     * order, or every later value is misread.
     */
    public void read( TProtocol prot, GetAppConfigRsp struct )
            throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet( 3 );
      if( incoming.get( 0 ) )
      {
        struct.fingerprint = iprot.readString();
        struct.setFingerprintIsSet( true );
      }
      if( incoming.get( 1 ) )
      {
        struct.needUpdate = iprot.readBool();
        struct.setNeedUpdateIsSet( true );
      }
      if( incoming.get( 2 ) )
      {
        // The types are filled in locally because the tuple encoding carries only the count.
        TMap map = new TMap( (byte) 8,
                (byte) 12, iprot.readI32() );
        struct.configs = new HashMap(
                2 * map.size );
        for( int i = 0; i < map.size; i++ )
        {

          int key = iprot.readI32();
          AppConfig config = new AppConfig();
          config.read( iprot );
          struct.configs.put( Integer.valueOf( key ), config );
        }

        struct.setConfigsIsSet( true );
      }
    }
  }

  /**
   * Maps each field to its wire id and name; the order of the constants matches the tuple scheme's
   * bit order.
   */
  public static enum _Fields implements TFieldIdEnum
  {
    FINGERPRINT( (short) 1, "fingerprint" ),
    NEED_UPDATE( (short) 2, "needUpdate" ),
    CONFIGS( (short) 3, "configs" );

    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Fills byName from every constant once, when the enum is first used.
     */
    static
    {
      Iterator localIterator = EnumSet.allOf(
              _Fields.class ).iterator();
      while( localIterator.hasNext() )
      {
        _Fields field = (_Fields) localIterator.next();
        byName.put( field.getFieldName(), field );
      }
    }

    /**
     * Returns null for an unknown id; callers that want an error use findByThriftIdOrThrow.
     */
    public static _Fields findByThriftId( int fieldId )
    {
      switch( fieldId )
      {
      case 1:
        return FINGERPRINT;
      case 2:
        return NEED_UPDATE;
      case 3:
        return CONFIGS;
      }
      return null;
    }

    /**
     * Throws IllegalArgumentException naming the id, for example "Field 7 doesn't exist!" for id
     * 7.
     */
    public static _Fields findByThriftIdOrThrow(
            int fieldId )
    {
      _Fields fields = findByThriftId( fieldId );
      if( fields == null )
        throw new IllegalArgumentException(
                "Field " + fieldId
                        + " doesn't exist!" );
      return fields;
    }

    /**
     * Matches the exact field name, such as "needUpdate", and returns null for any other string.
     */
    public static _Fields findByName(
            String name )
    {
      return (_Fields) byName.get( name );
    }

    private _Fields( short thriftId,
                    String fieldName )
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }
  }
}
