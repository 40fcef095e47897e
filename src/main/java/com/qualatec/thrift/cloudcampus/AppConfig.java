/*
 * Holds two optional string keys and an optional list of tab names as a Thrift struct, and reads
 * and writes it through Thrift protocols. Each of the three fields counts as present exactly when
 * it is non-null, and the accessors, equality, hashing, ordering and both wire formats all branch
 * on that presence. read and write look up a scheme factory by the protocol's scheme class. The
 * standard scheme writes tagged fields that end in a stop marker, and the tuple scheme writes a
 * three-bit presence mask followed by the present values in field order. Java serialization goes
 * through the compact protocol, so the serialized bytes are Thrift data.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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

public class AppConfig implements Serializable, Cloneable, Comparable<AppConfig>, TBase<AppConfig,AppConfig.ConfigField>{
    private static final TStruct STRUCT_DESC = new TStruct("AppConfig");
    /**
     * Type 11 is TType.STRING and 15 is TType.LIST. The ids 1, 2 and 3 must stay in step with
     * ConfigField, findByThriftId and the case labels in the standard read loop, or fields are
     * skipped or misread.
     */
    private static final TField KEY_OF_TAB_FIELD_DESC = new TField("keyOfTab",(byte) 11 , (short) 1);
    private static final TField KEY_OF_SNS_FIELD_DESC = new TField("keyOfSNS",(byte) 11 , (short) 2);
    private static final TField TAB_NAMES_FIELD_DESC = new TField("tabNames",(byte) 15 , (short) 3);

    /**
     * Keyed by the class that TProtocol.getScheme returns. A protocol whose scheme class is not
     * registered here gets null from the lookup in read and write.
     */
    private static final Map<Class<? extends IScheme>,SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static{
        schemes.put(StandardScheme.class,new StandardSchemeFactory());
        schemes.put(TupleScheme.class,new TupleSchemeFactory());
    }

    private static final ConfigField[] optionals = new ConfigField[]{ConfigField.KEY_OF_TAB,ConfigField.KEY_OF_SNS,ConfigField.TAB_NAMES};

    public static enum ConfigField implements TFieldIdEnum{
        KEY_OF_TAB((short) 1,"keyOfTab"),
        KEY_OF_SNS((short) 2,"keyOfSNS"),
        TAB_NAMES((short) 3,"tabNames");
        private final short thriftId;
        private final String fieldName;
        /**
         * Filled by the static block below, which runs after the enum constants exist. findByName
         * gives null for any name not listed there, and the match is case-sensitive.
         */
        private static final Map<String,ConfigField> nameLookup = new HashMap<String, ConfigField>();
        private ConfigField(short thriftId,String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Returns null rather than throwing for an unknown id. The standard read loop relies on
         * its own switch instead, but fieldForId exposes this lookup to generic Thrift code.
         */
        public static ConfigField findByThriftId(int thriftId) {
            switch(thriftId) {
                case 1: return KEY_OF_TAB;
                case 2: return KEY_OF_SNS;
                case 3: return TAB_NAMES;
                default: return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but turns an unknown id such as 7 into an
         * IllegalArgumentException naming that id.
         */
        public static ConfigField requireByThriftId(int fieldId) {
            ConfigField field = findByThriftId(fieldId);
            if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return field;
        }

        public static ConfigField findByName(String name) {
            return nameLookup.get(name);
        }
        static{
            for (ConfigField field : EnumSet.allOf(ConfigField.class)){
                nameLookup.put(field.getFieldName(),field);
            }
        }

        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    public static final Map<ConfigField,FieldMetaData> metaDataMap ;
    static {
        Map<ConfigField, FieldMetaData> tmpMap = new EnumMap<ConfigField, FieldMetaData>(ConfigField.class);
        // The byte 2 is the Thrift OPTIONAL requirement, so none of the three fields must be
        // present for a struct to be complete.
        tmpMap.put(ConfigField.KEY_OF_TAB,new FieldMetaData("keyOfTab",(byte)2,new FieldValueMetaData((byte)11)));
        tmpMap.put(ConfigField.KEY_OF_SNS,new FieldMetaData("keyOfSNS", (byte)2,new FieldValueMetaData((byte)11)));
        tmpMap.put(ConfigField.TAB_NAMES, new FieldMetaData("tabNames",(byte)2,new ListMetaData((byte)15,new FieldValueMetaData((byte)11))));
        // Wrapped as unmodifiable and then registered globally under AppConfig.class, so Thrift
        // utilities can find the field descriptions by class alone.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AppConfig.class,metaDataMap);
    }

    public AppConfig(){}
    public String keyOfTab ;
    public String keyOfSNS;
    public List<String> tabNames;
    /**
     * Only present fields are carried over. The tab list is copied into a new ArrayList, so adding
     * to or removing from the copy's list leaves the source untouched, but both lists hold the
     * same String references.
     */
    public AppConfig(AppConfig appConfig){
        if(appConfig.isSetKeyOfTab()){
            this.keyOfTab = appConfig.keyOfTab;
        }
        if (appConfig.isSetKeyOfSNS()){
            this.keyOfSNS = appConfig.keyOfSNS;
        }
        if (appConfig.isSetTabNames()){
            this.tabNames = new ArrayList<String>(appConfig.tabNames);
        }
    }

    public AppConfig deepCopy() {
        return new AppConfig(this);
    }

    @Override
    public void clear() {
        this.keyOfTab = null;
        this.keyOfSNS = null;
        this.tabNames = null;
    }

    /**
     * Null here means the field is unset. There is no separate presence flag, so every isSet
     * method is just a null check.
     */
    public String getKeyOfTab() { return this.keyOfTab;}
    public AppConfig setKeyOfTab(String keyOfTab){
        this.keyOfTab = keyOfTab;
        return this;
    }

    public void unsetKeyOfTab(){
        this.keyOfTab = null;
    }

    public boolean isSetKeyOfTab(){
        return this.keyOfTab != null;
    }

    /**
     * Passing true changes nothing, because presence follows the value. Only false has an effect,
     * and it clears the field.
     */
    public void setKeyOfTabIsSet(boolean value){
        if(!value){
            this.keyOfTab = null;
        }
    }

    public String getKeyOfSNS(){
        return this.keyOfSNS;
    }


    public AppConfig setKeyOfSNS(String keyOfSNS){
        this.keyOfSNS = keyOfSNS;
        return this;
    }

    public void unsetKeyOfSNS(){
        this.keyOfSNS = null;
    }

    /**Returns true if field keyOfSNS is set(has been assigned a value) and false otherwise */
    public boolean isSetKeyOfSNS(){
        return this.keyOfSNS!= null;
    }

    public void setKeyOfSNSIsSet(boolean value){
        if(!value){
            this.keyOfSNS = null;
        }
    }

    /**
     * Reports 0 both for an unset list and for an empty one, so use isSetTabNames to tell the two
     * apart.
     */
    public int getTabNamesSize(){
        return (this.tabNames == null) ? 0 : this.tabNames.size();
    }

    public Iterator<String> getTabNamesIterator(){
        // Gives null rather than an empty iterator when the list is unset, so callers must check
        // before looping.
        return (this.tabNames == null) ? null : this.tabNames.iterator();
    }

    /**
     * Creates the list on first use, so one call on an unset struct leaves tabNames present with a
     * single element.
     */
    public void addToTabNames(String e){
        if (this.tabNames == null){
            this.tabNames = new ArrayList<String>();
        }
        this.tabNames.add(e);
    }

    /**
     * Returns the live list, not a copy. Changes made through it are seen by equals, hashCode and
     * the next write.
     */
    public List<String> getTabNames(){
        return this.tabNames;
    }

    public AppConfig setTabNames(List<String> tabNames){
        this.tabNames = tabNames;
        return this;
    }

    public void unsetTabNames(){
        this.tabNames = null;
    }

    public boolean isSetTabNames(){
        return this.tabNames != null;
    }

    public void setTabNamesIsSet(boolean value){
        if(!value){
            this.tabNames = null;
        }
    }

    /**
     * A null value unsets the field. Otherwise the value is cast to the field's type, so a wrong
     * type, such as an Integer for KEY_OF_TAB, throws ClassCastException.
     */
    public void setFieldValue(ConfigField field , Object value){
        switch(field){
            case KEY_OF_TAB:
                if (value == null){
                    unsetKeyOfTab();
                }else{
                    setKeyOfTab((String) value);
                }
                break;
            case KEY_OF_SNS:
                if(value == null){
                    unsetKeyOfSNS();
                } else{
                    setKeyOfSNS((String)value);
                }
                break;
            case TAB_NAMES:
                if(value == null){
                    unsetTabNames();
                }else{
                    setTabNames((List<String>)value);
                }
                break;
        }

    }

    /**
     * A null field makes the switch throw NullPointerException. The final IllegalStateException is
     * reached only if a new enum constant lacks a case.
     */
    public Object getFieldValue(ConfigField field) {
        switch(field) {
            case KEY_OF_TAB:
                return getKeyOfTab();

            case KEY_OF_SNS:
                return getKeyOfSNS();

            case TAB_NAMES:
                return getTabNames();

        }
        throw new IllegalStateException();
    }
    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(ConfigField field) {
        // Unlike getFieldValue, this rejects a null field with an IllegalArgumentException before
        // the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch(field) {
            case KEY_OF_TAB:
                return isSetKeyOfTab();
            case KEY_OF_SNS:
                return isSetKeyOfSNS();
            case TAB_NAMES:
                return isSetTabNames();
        }
        throw new IllegalStateException();
    }

    @Override
     public boolean equals(Object that){
        if((that == null) || !(that instanceof AppConfig)){
            return false;
        }
        return equals((AppConfig)that);
    }
    /**
     * Fields are compared in id order. A field that is set on one side only makes the structs
     * unequal, and two unset fields count as equal. For example, keyOfTab "a" with everything else
     * unset equals another struct with only keyOfTab "a", but not one that also has an empty tab
     * list.
     */
    public boolean equals(AppConfig that){
        if( that == null){
            return false;
        }
        boolean this_present_keyOfTab =  true && this.isSetKeyOfTab();
        boolean that_present_keyOfTab = true && that.isSetKeyOfTab();
        if(this_present_keyOfTab || that_present_keyOfTab ){
            if (!(this_present_keyOfTab && that_present_keyOfTab)){
                return false;
            }
            if(!this.keyOfTab.equals(that.keyOfTab)){
                return false;
            }
        }


        boolean this_present_keyOfSNS = true && this.isSetKeyOfSNS();
        boolean that_present_keyOfSNS = true && that.isSetKeyOfSNS();
        if(this_present_keyOfSNS || that_present_keyOfSNS ){
            if (!(this_present_keyOfSNS && that_present_keyOfSNS)){
                return false;
            }
            if(!this.keyOfSNS.equals(that.keyOfSNS)){
                return false;
            }
        }

        boolean this_present_tabNames = true && this.isSetTabNames();
        boolean that_present_tabNames = true && that.isSetTabNames();
        if(this_present_tabNames || that_present_tabNames ){
            if (!(this_present_tabNames && that_present_tabNames)){
                return false;
            }
            // List equality is element by element in order, so the same names in a different order
            // are not equal.
            if(!this.tabNames.equals(that.tabNames)){
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode(){
        // Each field adds a presence flag and, when present, its value. Only keyOfTab "a" gives
        // [true, "a", false, false]. The hash therefore agrees with equals, where unset fields
        // match and set ones compare by value.
        List<Object> list = new ArrayList<Object>();

        boolean present_keyOfTab = true && (isSetKeyOfTab());
        list.add(present_keyOfTab);
        if (present_keyOfTab){
            list.add(keyOfTab);
        }


        boolean present_keyOfSNS = true && (isSetKeyOfSNS());
        list.add(present_keyOfSNS);
        if (present_keyOfSNS){
            list.add(keyOfSNS);
        }

        boolean present_tabNames = true && (isSetTabNames());
        list.add(present_tabNames);
        if (present_tabNames){
            list.add(tabNames);
        }

        return list.hashCode();
    }

    @Override
    public int compareTo(AppConfig that){
        int lastComparison = 0;
        // Ordering across different runtime classes falls back to the class names, so subclasses
        // still get a total order.
        if(!getClass().equals(that.getClass())){
            return getClass().getName().compareTo(that.getClass().getName());
        }

        // Boolean ordering puts false before true, so a struct with keyOfTab unset sorts before
        // one where it is set, whatever the other fields hold. Values are compared only when both
        // sides are set.
        lastComparison = Boolean.valueOf(isSetKeyOfTab()).compareTo(that.isSetKeyOfTab());
        if(lastComparison != 0){
            return lastComparison;
        }
        if (isSetKeyOfTab()) {
            lastComparison  = TBaseHelper.compareTo(this.keyOfTab,that.keyOfTab);
            if(lastComparison != 0){
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetKeyOfSNS()).compareTo(that.isSetKeyOfSNS());
        if(lastComparison != 0){
            return lastComparison;
        }
        if(isSetKeyOfSNS()){
            lastComparison = TBaseHelper.compareTo(this.keyOfSNS,that.keyOfSNS);
            if(lastComparison != 0){
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isSetTabNames()).compareTo(that.isSetTabNames());
        if(lastComparison != 0){
            return lastComparison;
        }
        if (isSetTabNames()){
            // TBaseHelper compares lists by size first and then by elements, so ["b"] sorts before
            // ["a", "c"].
            lastComparison = TBaseHelper.compareTo(this.tabNames,that.tabNames);
            if (lastComparison != 0){
                return lastComparison;
            }
        }
        return 0;
    }

    public ConfigField fieldForId(int fieldId) {
        return ConfigField.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // The protocol picks the wire format through its scheme class. Each call builds a fresh
        // scheme object from the factory.
        schemes.get(iprot.getScheme()).getScheme().read(iprot,this);
    }

    public void write(TProtocol oprot) throws TException{
        schemes.get(oprot.getScheme()).getScheme().write(oprot,this);
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("AppConfig(");
        boolean first = true;

        if (isSetKeyOfTab()) {
            sb.append("keyOfTab:");
            if (this.keyOfTab == null) {
                sb.append("null");
            } else {
                sb.append(this.keyOfTab);
            }
            first = false;
        }
        if (isSetKeyOfSNS()){
            if (!first) sb.append(", ");
            sb.append("keyOfSNS:");
            if (this.keyOfSNS == null){
                sb.append("null");
            }else{
                sb.append(this.keyOfSNS);
            }
            first = false;
        }

        if (isSetTabNames()){
            if (!first) sb.append(", ");
            sb.append("tabNames:");
            if (this.tabNames == null){
                sb.append("null");
            }else{
                sb.append(this.tabNames);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException{

    }

    /**
     * Java serialization writes the compact Thrift encoding into the object stream and wraps any
     * TException in an IOException, which is what ObjectOutputStream callers expect.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException{
        try{
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }catch(TException te){
            throw new java.io.IOException(te);
        }
    }

    /**
     * Reads back the compact encoding written by writeObject. Fields missing from the stream stay
     * null, since deserialization does not run the constructors.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,ClassNotFoundException{
        try{
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }catch (TException te){
            throw new java.io.IOException(te);
        }
    }
    private static class AppConfigStandardScheme extends StandardScheme<AppConfig>{
        public void read(TProtocol iprot,AppConfig appConfig) throws TException{
            TField schemeField;
            // Fields that are absent from the input are left untouched, because nothing is cleared
            // first. Reading into a reused instance can therefore keep earlier values.
            iprot.readStructBegin();
            while(true){
                schemeField = iprot.readFieldBegin();
                // A field header whose type is STOP ends the struct, and that header has no id to
                // act on.
                if (schemeField.type == TType.STOP){
                    break;
                }
                switch(schemeField.id){
                    case 1://KEY_OF_TAB
                        // A known id that arrives with the wrong wire type is skipped rather than
                        // rejected. The field then keeps whatever value it had.
                        if(schemeField.type == TType.STRING){
                            appConfig.keyOfTab = iprot.readString();
                            appConfig.setKeyOfTabIsSet(true);
                        }else{
                            TProtocolUtil.skip(iprot,schemeField.type);
                        }
                        break;
                    case 2://KEY_OF_SNS
                        if(schemeField.type == TType.STRING){
                            appConfig.keyOfSNS = iprot.readString();
                            appConfig.setKeyOfSNSIsSet(true);
                        }else{
                            TProtocolUtil.skip(iprot,schemeField.type);
                        }

                        break;
                    case 3://TAB_NAMES
                        if(schemeField.type == TType.LIST){
                            TList list = iprot.readListBegin();
                            // The list is presized from the count in the header, and exactly that
                            // many strings are read before readListEnd.
                            appConfig.tabNames = new ArrayList<String>(list.size);
                            for(int i = 0 ;i < list.size; ++i){
                                 String element ;
                                element = iprot.readString();
                                appConfig.tabNames.add(element);
                            }
                            iprot.readListEnd();
                            appConfig.setTabNamesIsSet(true);
                        }else{
                            TProtocolUtil.skip(iprot,schemeField.type);
                        }
                        break;
                    // Unknown ids are consumed with skip, so the stream stays aligned on the next
                    // field header.
                    default:
                        TProtocolUtil.skip(iprot,schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            appConfig.validate();
        }
        public void write(TProtocol oprot, AppConfig appConfig)throws TException{
            appConfig.validate();

            oprot.writeStructBegin(STRUCT_DESC);

            // Unset fields are left out entirely, so an empty struct encodes as just the struct
            // wrapper and a stop marker.
            if (appConfig.keyOfTab != null) {
                if (appConfig.isSetKeyOfTab()) {
                    oprot.writeFieldBegin(KEY_OF_TAB_FIELD_DESC);
                    oprot.writeString(appConfig.keyOfTab);
                    oprot.writeFieldEnd();
                }
            }


            if (appConfig.keyOfSNS != null){
                if (appConfig.isSetKeyOfSNS()){
                    oprot.writeFieldBegin(KEY_OF_SNS_FIELD_DESC);
                    oprot.writeString(appConfig.keyOfSNS);
                    oprot.writeFieldEnd();
                }
            }

            if (appConfig.tabNames != null){
                if(appConfig.isSetTabNames()){
                    oprot.writeFieldBegin(TAB_NAMES_FIELD_DESC);
                    // The element type is written as STRING with the current size. The list must
                    // not change during the loop, or the count will not match the elements
                    // written.
                    oprot.writeListBegin(new TList((byte)11,appConfig.tabNames.size()));
                    for (String tabName : appConfig.tabNames) {
                        oprot.writeString(tabName);
                    }
                    oprot.writeListEnd();
                    oprot.writeFieldEnd();
                }

            }
            // The stop marker is what ends the read loop on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
    private static class StandardSchemeFactory implements SchemeFactory{
        public AppConfigStandardScheme createScheme(){
            return new AppConfigStandardScheme();
        }
        public IScheme getScheme(){
            return createScheme();
        }
    }

    private static class AppConfigTupleScheme extends  TupleScheme<AppConfig>{
        public void write(TProtocol iprot, AppConfig appConfig) throws TException{
            // The cast requires a TTupleProtocol, and any other protocol type throws
            // ClassCastException. Unlike the standard scheme, no field ids or types are written,
            // so both sides must agree on field order.
            TTupleProtocol oprot = (TTupleProtocol) iprot;
            // Bit i marks field i+1 as present. With keyOfTab and tabNames set, bits 0 and 2 are
            // on, and the output is the mask, then keyOfTab, then the list size and its strings.
            BitSet optionals = new BitSet();

            if (appConfig.isSetKeyOfTab()){
                optionals.set(0);
            }
            if(appConfig.isSetKeyOfSNS()){
                optionals.set(1);
            }
            if(appConfig.isSetTabNames()){
                optionals.set(2);
            }
            // Three bits are written to match the three fields, and read must ask for the same
            // width.
            oprot.writeBitSet(optionals,3);
            if(appConfig.isSetKeyOfTab()){
                oprot.writeString(appConfig.keyOfTab);
            }
            if(appConfig.isSetKeyOfSNS()){
                oprot.writeString(appConfig.keyOfSNS);
            }
            if(appConfig.isSetTabNames()){
                // The tuple encoding writes only a count before the strings, with no element type.
                // read rebuilds the TList header itself.
                oprot.writeI32(appConfig.tabNames.size());
                for (String tabName : appConfig.tabNames){
                    oprot.writeString(tabName);
                }
            }
        }

        public void read(TProtocol iprot,AppConfig appConfig) throws TException{
            TTupleProtocol tupleIn = (TTupleProtocol) iprot;
            // Values must be read in the same order as write sends them: keyOfTab, keyOfSNS, then
            // the tab list. A field whose bit is clear keeps its previous value.
            BitSet redBitSet = tupleIn.readBitSet(3);

            if (redBitSet.get(0)){
                appConfig.keyOfTab = tupleIn.readString();
                appConfig.setKeyOfTabIsSet(true);
            }

            if(redBitSet.get(1)){
                appConfig.keyOfSNS = tupleIn.readString();
                appConfig.setKeyOfSNSIsSet(true);
            }

            if(redBitSet.get(2)){
                // A TList is built locally from the count alone, so it has the same shape as in
                // the standard reader. No list-end marker is read.
                TList list = new TList(TType.STRING,tupleIn.readI32());
                appConfig.tabNames =  new ArrayList<String>(list.size);
                for(int i = 0; i < list.size ;  ++i){
                     String element ;
                    element = tupleIn.readString();
                    appConfig.tabNames.add(element);
                }

                appConfig.setTabNamesIsSet(true);
            }
        }
    }

    /**
     * Registered under TupleScheme.class, so protocols that report that scheme class are routed to
     * the compact positional encoding above.
     */
    private static  class TupleSchemeFactory implements SchemeFactory{
        public AppConfigTupleScheme createScheme(){
            return new AppConfigTupleScheme();
        }
        public IScheme getScheme(){
            return createScheme();
        }
    }
}
