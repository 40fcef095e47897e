/*
 * Holds one record made of a seat name, a student name, a phone number, two flags and a user id,
 * and converts it to and from Thrift protocols. The three strings count as present when they are
 * non-null. The two booleans and the long record their presence in bits 0 to 2 of a shared byte
 * bitfield, which the setters, the unset methods, the constructors and both read paths update.
 * read and write look up a scheme factory by the protocol's scheme class. The standard scheme
 * writes tagged fields and checks required ones on read, while the tuple scheme writes the
 * required fields by position and then a bitset for the one optional seat name. Java serialization
 * goes through the same write and read over a compact protocol, and a field enum with a static
 * metadata map lets callers address fields by id or by name.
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
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Field ids 1 to 6 tie together the descriptors, the enum constants, the scheme switches and the
 * metadata map, so adding or renumbering a field means changing all of them.
 */
public class ParentActiveInfo implements Serializable, Cloneable, Comparable<ParentActiveInfo>, TBase<ParentActiveInfo, ParentActiveInfo.ParentActiveInfoField> {
   private static final TStruct STRUCT_DESC = new TStruct("ParentActiveInfo");
   /**
    * Each descriptor pairs a wire name with a Thrift type code (11 string, 2 bool, 10 i64) and a
    * field id. The standard reader checks incoming fields against these same ids and type codes.
    */
   private static final TField SEAT_NAME_FIELD_DESC = new TField("seatName", (byte)11, (short)1);
   private static final TField STUDENT_NAME_FIELD_DESC = new TField("studentName", (byte)11, (short)2);
   private static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", (byte)11, (short)3);
   private static final TField IS_ACTIVE_FIELD_DESC = new TField("isActive", (byte)2, (short)4);
   private static final TField IS_RECOMMEND_FIELD_DESC = new TField("isRecommend", (byte)2, (short)5);
   private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte)10, (short)6);
   /**
    * Keyed by scheme class and filled once in the static block. read and write fetch a new scheme
    * from here on every call, choosing it by the protocol's getScheme() result.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   public String seatName;
   public String studentName;
   public String phoneNumber;
   /**
    * Primitives cannot be null, so their presence is kept in __isset_bitfield rather than in the
    * value. A value of false or 0 says nothing about whether the field was ever set.
    */
   public boolean isActive;
   public boolean isRecommend;
   public long userId;
   /**
    * These bit positions match the literal indexes 0, 1 and 2 used by the accessor methods below.
    */
   private static final int __ISACTIVE_ISSET_ID = 0;
   private static final int __ISRECOMMEND_ISSET_ID = 1;
   private static final int __USERID_ISSET_ID = 2;
   /**
    * Bit 0 tracks isActive, bit 1 tracks isRecommend and bit 2 tracks userId. A new instance
    * starts at 0, so no primitive counts as set until a setter, a constructor or a read marks it.
    */
   private byte __isset_bitfield = 0;
   /**
    * Seat name is the only field listed here, matching the metadata entry that marks it optional
    * and the one-bit bitset in the tuple scheme.
    */
   private static final ParentActiveInfo.ParentActiveInfoField[] optionals = new ParentActiveInfo.ParentActiveInfoField[]{ParentActiveInfo.ParentActiveInfoField.SEAT_NAME};
   /**
    * Maps each field to its name, its requirement level and its value type. It is built in the
    * static block and wrapped as unmodifiable.
    */
   public static final Map<ParentActiveInfo.ParentActiveInfoField, FieldMetaData> metaDataMap;

   public ParentActiveInfo() {
   }

   /**
    * Takes every required field and leaves seatName null, so the optional field starts absent.
    * Each primitive assignment is followed by setting its bit, so all three primitives report as
    * set.
    */
   public ParentActiveInfo(String studentName, String phoneNumber, boolean isActive, boolean isRecommend, long userId) {
      this();
      this.studentName = studentName;
      this.phoneNumber = phoneNumber;
      this.isActive = isActive;
      this.setIsActiveIsSet(true);
      this.isRecommend = isRecommend;
      this.setIsRecommendIsSet(true);
      this.userId = userId;
      this.setUserIdIsSet(true);
   }

   /**
    * Copies the bitfield before the values, so the copy reports the same primitive presence as the
    * source. The strings are immutable, so sharing their references is enough, and unset strings
    * stay null.
    */
   public ParentActiveInfo(ParentActiveInfo other) {
      this.__isset_bitfield = other.__isset_bitfield;
      if(other.isSetSeatName()) {
         this.seatName = other.seatName;
      }

      if(other.isSetStudentName()) {
         this.studentName = other.studentName;
      }

      if(other.isSetPhoneNumber()) {
         this.phoneNumber = other.phoneNumber;
      }

      this.isActive = other.isActive;
      this.isRecommend = other.isRecommend;
      this.userId = other.userId;
   }

   /**
    * Builds the copy through the copy constructor, so its rules on presence and shared strings
    * apply here too.
    */
   public ParentActiveInfo deepCopy() {
      return new ParentActiveInfo(this);
   }

   /**
    * Clears the bits as well as the values, so every isSet method reports false afterwards. The
    * getters still return null, false or 0.
    */
   public void clear() {
      this.seatName = null;
      this.studentName = null;
      this.phoneNumber = null;
      this.setIsActiveIsSet(false);
      this.isActive = false;
      this.setIsRecommendIsSet(false);
      this.isRecommend = false;
      this.setUserIdIsSet(false);
      this.userId = 0L;
   }

   public String getSeatName() {
      return this.seatName;
   }

   public ParentActiveInfo setSeatName(String seatName) {
      this.seatName = seatName;
      return this;
   }

   public void unsetSeatName() {
      this.seatName = null;
   }

   public boolean isSetSeatName() {
      return this.seatName != null;
   }

   /**
    * Passing true does nothing here, because a string field only becomes present when a non-null
    * value is assigned.
    */
   public void setSeatNameIsSet(boolean value) {
      if(!value) {
         this.seatName = null;
      }

   }

   public String getStudentName() {
      return this.studentName;
   }

   public ParentActiveInfo setStudentName(String studentName) {
      this.studentName = studentName;
      return this;
   }

   public void unsetStudentName() {
      this.studentName = null;
   }

   public boolean isSetStudentName() {
      return this.studentName != null;
   }

   public void setStudentNameIsSet(boolean value) {
      if(!value) {
         this.studentName = null;
      }

   }

   public String getPhoneNumber() {
      return this.phoneNumber;
   }

   public ParentActiveInfo setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
   }

   public void unsetPhoneNumber() {
      this.phoneNumber = null;
   }

   public boolean isSetPhoneNumber() {
      return this.phoneNumber != null;
   }

   public void setPhoneNumberIsSet(boolean value) {
      if(!value) {
         this.phoneNumber = null;
      }

   }

   public boolean isIsActive() {
      return this.isActive;
   }

   /**
    * Sets bit 0 along with the value and returns this, so setter calls can be chained.
    */
   public ParentActiveInfo setIsActive(boolean isActive) {
      this.isActive = isActive;
      this.setIsActiveIsSet(true);
      return this;
   }

   /**
    * Clears only the presence bit and leaves the stored value in place, so isIsActive still
    * returns the last value assigned.
    */
   public void unsetIsActive() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
   }

   public boolean isSetIsActive() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   public void setIsActiveIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   public boolean isIsRecommend() {
      return this.isRecommend;
   }

   public ParentActiveInfo setIsRecommend(boolean isRecommend) {
      this.isRecommend = isRecommend;
      this.setIsRecommendIsSet(true);
      return this;
   }

   public void unsetIsRecommend() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
   }

   public boolean isSetIsRecommend() {
      return EncodingUtils.testBit(this.__isset_bitfield, 1);
   }

   public void setIsRecommendIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
   }

   public long getUserId() {
      return this.userId;
   }

   public ParentActiveInfo setUserId(long userId) {
      this.userId = userId;
      this.setUserIdIsSet(true);
      return this;
   }

   public void unsetUserId() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
   }

   public boolean isSetUserId() {
      return EncodingUtils.testBit(this.__isset_bitfield, 2);
   }

   public void setUserIdIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
   }

   /**
    * A null value unsets the field. Any other value is cast to that field's type, so passing, for
    * example, an Integer for USER_ID throws ClassCastException before the field changes.
    */
   public void setFieldValue(ParentActiveInfo.ParentActiveInfoField field, Object value) {
      switch(field) {
      case SEAT_NAME:
         if(value == null) {
            this.unsetSeatName();
         } else {
            this.setSeatName((String)value);
         }
         break;
      case STUDENT_NAME:
         if(value == null) {
            this.unsetStudentName();
         } else {
            this.setStudentName((String)value);
         }
         break;
      case PHONE_NUMBER:
         if(value == null) {
            this.unsetPhoneNumber();
         } else {
            this.setPhoneNumber((String)value);
         }
         break;
      case IS_ACTIVE:
         if(value == null) {
            this.unsetIsActive();
         } else {
            this.setIsActive(((Boolean)value).booleanValue());
         }
         break;
      case IS_RECOMMEND:
         if(value == null) {
            this.unsetIsRecommend();
         } else {
            this.setIsRecommend(((Boolean)value).booleanValue());
         }
         break;
      case USER_ID:
         if(value == null) {
            this.unsetUserId();
         } else {
            this.setUserId(((Long)value).longValue());
         }
      }

   }

   /**
    * Boxes the primitives and returns the current value whether or not the field is set. For
    * example, an unset userId comes back as Long 0.
    */
   public Object getFieldValue(ParentActiveInfo.ParentActiveInfoField field) {
      switch(field) {
      case SEAT_NAME:
         return this.getSeatName();
      case STUDENT_NAME:
         return this.getStudentName();
      case PHONE_NUMBER:
         return this.getPhoneNumber();
      case IS_ACTIVE:
         return Boolean.valueOf(this.isIsActive());
      case IS_RECOMMEND:
         return Boolean.valueOf(this.isIsRecommend());
      case USER_ID:
         return Long.valueOf(this.getUserId());
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * Rejects a null field with IllegalArgumentException before the switch. Each case delegates to
    * that field's own isSet method.
    */
   public boolean isSet(ParentActiveInfo.ParentActiveInfoField field) {
      if(field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case SEAT_NAME:
            return this.isSetSeatName();
         case STUDENT_NAME:
            return this.isSetStudentName();
         case PHONE_NUMBER:
            return this.isSetPhoneNumber();
         case IS_ACTIVE:
            return this.isSetIsActive();
         case IS_RECOMMEND:
            return this.isSetIsRecommend();
         case USER_ID:
            return this.isSetUserId();
         default:
            throw new IllegalStateException();
         }
      }
   }

   /**
    * Any object that is not a ParentActiveInfo, including null, is unequal. Otherwise the typed
    * overload does the work.
    */
   public boolean equals(Object that) {
      return that != null && that instanceof ParentActiveInfo?this.equals((ParentActiveInfo)that):false;
   }

   /**
    * For a string, the field matches when it is absent on both sides or equal on both sides, and
    * present on one side only means unequal. The primitives are always compared by value and their
    * bits are ignored. For example, two objects both holding isActive false are equal even if only
    * one has bit 0 set.
    */
   public boolean equals(ParentActiveInfo that) {
      if(that == null) {
         return false;
      } else {
         boolean this_present_seatName = this.isSetSeatName();
         boolean that_present_seatName = that.isSetSeatName();
         if(this_present_seatName || that_present_seatName) {
            if(!this_present_seatName || !that_present_seatName) {
               return false;
            }

            if(!this.seatName.equals(that.seatName)) {
               return false;
            }
         }

         boolean this_present_studentName = this.isSetStudentName();
         boolean that_present_studentName = that.isSetStudentName();
         if(this_present_studentName || that_present_studentName) {
            if(!this_present_studentName || !that_present_studentName) {
               return false;
            }

            if(!this.studentName.equals(that.studentName)) {
               return false;
            }
         }

         boolean this_present_phoneNumber = this.isSetPhoneNumber();
         boolean that_present_phoneNumber = that.isSetPhoneNumber();
         if(this_present_phoneNumber || that_present_phoneNumber) {
            if(!this_present_phoneNumber || !that_present_phoneNumber) {
               return false;
            }

            if(!this.phoneNumber.equals(that.phoneNumber)) {
               return false;
            }
         }

         // The presence flags for the primitives are fixed to true, so the mismatch branch can
         // never return, and only the values decide the result.
         boolean this_present_isActive = true;
         boolean that_present_isActive = true;
         if(this_present_isActive || that_present_isActive) {
            if(!this_present_isActive || !that_present_isActive) {
               return false;
            }

            if(this.isActive != that.isActive) {
               return false;
            }
         }

         boolean this_present_isRecommend = true;
         boolean that_present_isRecommend = true;
         if(this_present_isRecommend || that_present_isRecommend) {
            if(!this_present_isRecommend || !that_present_isRecommend) {
               return false;
            }

            if(this.isRecommend != that.isRecommend) {
               return false;
            }
         }

         boolean this_present_userId = true;
         boolean that_present_userId = true;
         if(this_present_userId || that_present_userId) {
            if(!this_present_userId || !that_present_userId) {
               return false;
            }

            if(this.userId != that.userId) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Builds a list of a presence flag followed by the value for each field, then hashes the list,
    * so the hash follows the same inputs equals uses. For example, a new instance yields [false,
    * false, false, true, false, true, false, true, 0L].
    */
   public int hashCode() {
      ArrayList list = new ArrayList();
      boolean present_seatName = this.isSetSeatName();
      list.add(Boolean.valueOf(present_seatName));
      if(present_seatName) {
         list.add(this.seatName);
      }

      boolean present_studentName = this.isSetStudentName();
      list.add(Boolean.valueOf(present_studentName));
      if(present_studentName) {
         list.add(this.studentName);
      }

      boolean present_phoneNumber = this.isSetPhoneNumber();
      list.add(Boolean.valueOf(present_phoneNumber));
      if(present_phoneNumber) {
         list.add(this.phoneNumber);
      }

      boolean present_isActive = true;
      list.add(Boolean.valueOf(present_isActive));
      if(present_isActive) {
         list.add(Boolean.valueOf(this.isActive));
      }

      boolean present_isRecommend = true;
      list.add(Boolean.valueOf(present_isRecommend));
      if(present_isRecommend) {
         list.add(Boolean.valueOf(this.isRecommend));
      }

      boolean present_userId = true;
      list.add(Boolean.valueOf(present_userId));
      if(present_userId) {
         list.add(Long.valueOf(this.userId));
      }

      return list.hashCode();
   }

   /**
    * An object of a different runtime class is ordered by class name. Otherwise fields are
    * compared in id order and the first difference decides the result. For every field, including
    * the primitives, the isSet result is compared before the value.
    */
   public int compareTo(ParentActiveInfo other) {
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         // Boolean ordering puts false before true, so an object missing seatName sorts before one
         // that has it, whatever the other fields hold.
         lastComparison = Boolean.valueOf(this.isSetSeatName()).compareTo(Boolean.valueOf(other.isSetSeatName()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetSeatName()) {
               // This is only reached when both sides are set, since equal presence was just
               // confirmed, so neither string is null here.
               lastComparison = TBaseHelper.compareTo(this.seatName, other.seatName);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetStudentName()).compareTo(Boolean.valueOf(other.isSetStudentName()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetStudentName()) {
                  lastComparison = TBaseHelper.compareTo(this.studentName, other.studentName);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetPhoneNumber()).compareTo(Boolean.valueOf(other.isSetPhoneNumber()));
               if(lastComparison != 0) {
                  return lastComparison;
               } else {
                  if(this.isSetPhoneNumber()) {
                     lastComparison = TBaseHelper.compareTo(this.phoneNumber, other.phoneNumber);
                     if(lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetIsActive()).compareTo(Boolean.valueOf(other.isSetIsActive()));
                  if(lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if(this.isSetIsActive()) {
                        // Compares the booleans through TBaseHelper, where false orders before
                        // true.
                        lastComparison = TBaseHelper.compareTo(this.isActive, other.isActive);
                        if(lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.isSetIsRecommend()).compareTo(Boolean.valueOf(other.isSetIsRecommend()));
                     if(lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if(this.isSetIsRecommend()) {
                           lastComparison = TBaseHelper.compareTo(this.isRecommend, other.isRecommend);
                           if(lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        lastComparison = Boolean.valueOf(this.isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
                        if(lastComparison != 0) {
                           return lastComparison;
                        } else {
                           if(this.isSetUserId()) {
                              // userId is the last tiebreaker. If it also matches, the objects
                              // compare as 0.
                              lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
                              if(lastComparison != 0) {
                                 return lastComparison;
                              }
                           }

                           return 0;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Returns null for an id outside 1 to 6 and does not throw.
    */
   public ParentActiveInfo.ParentActiveInfoField fieldForId(int fieldId) {
      return ParentActiveInfo.ParentActiveInfoField.findByThriftId(fieldId);
   }

   /**
    * The scheme chosen depends on the protocol. A tuple protocol reports TupleScheme and gets the
    * positional reader, while other protocols such as the compact protocol used by readObject get
    * the tagged standard reader.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * Uses the same lookup as read, so a value written with a given protocol is decoded by the
    * matching scheme when read back with that protocol.
    */
   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * seatName appears only when it is set, while every other field is always printed and a null
    * string prints as "null". For example, an object with only userId 7 set prints
    * ParentActiveInfo(studentName:null, phoneNumber:null, isActive:false, isRecommend:false,
    * userId:7).
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("ParentActiveInfo(");
      boolean first = true;
      if(this.isSetSeatName()) {
         sb.append("seatName:");
         if(this.seatName == null) {
            sb.append("null");
         } else {
            sb.append(this.seatName);
         }

         first = false;
      }

      // The separator goes after seatName only when seatName was printed, which keeps the output
      // from starting with a comma.
      if(!first) {
         sb.append(", ");
      }

      sb.append("studentName:");
      if(this.studentName == null) {
         sb.append("null");
      } else {
         sb.append(this.studentName);
      }

      sb.append(", ");
      sb.append("phoneNumber:");
      if(this.phoneNumber == null) {
         sb.append("null");
      } else {
         sb.append(this.phoneNumber);
      }

      sb.append(", ");
      sb.append("isActive:");
      sb.append(this.isActive);
      sb.append(", ");
      sb.append("isRecommend:");
      sb.append(this.isRecommend);
      sb.append(", ");
      sb.append("userId:");
      sb.append(this.userId);
      sb.append(")");
      return sb.toString();
   }

   /**
    * Checks only the two required strings, studentName first. The required primitives always hold
    * some value, so their presence is checked by the standard reader through the bits instead.
    */
   public void validate() throws TException {
      if(this.studentName == null) {
         throw new TProtocolException("Required field \'studentName\' was not present! Struct: " + this.toString());
      } else if(this.phoneNumber == null) {
         throw new TProtocolException("Required field \'phoneNumber\' was not present! Struct: " + this.toString());
      }
   }

   /**
    * Java serialization writes the Thrift compact encoding to the stream, and any TException is
    * wrapped in an IOException so it fits the serialization contract.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Starts from an empty bitfield so that only the fields the read actually decodes are marked
    * set. A decoding TException surfaces as an IOException.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      // Registers one factory per scheme class, which the lookups in read and write depend on. In
      // the metadata that follows, requirement 1 marks a required field and 2 marks an optional
      // one.
      schemes.put(StandardScheme.class, new ParentActiveInfo.ParentActiveInfoStandardSchemeFactory());
      schemes.put(TupleScheme.class, new ParentActiveInfo.ParentActiveInfoTupleSchemeFactory());
      Map tmpMap = new EnumMap(ParentActiveInfo.ParentActiveInfoField.class);
      tmpMap.put(ParentActiveInfo.ParentActiveInfoField.SEAT_NAME, new FieldMetaData("seatName", (byte)2, new FieldValueMetaData((byte)11)));
      tmpMap.put(ParentActiveInfo.ParentActiveInfoField.STUDENT_NAME, new FieldMetaData("studentName", (byte)1, new FieldValueMetaData((byte)11)));
      tmpMap.put(ParentActiveInfo.ParentActiveInfoField.PHONE_NUMBER, new FieldMetaData("phoneNumber", (byte)1, new FieldValueMetaData((byte)11)));
      tmpMap.put(ParentActiveInfo.ParentActiveInfoField.IS_ACTIVE, new FieldMetaData("isActive", (byte)1, new FieldValueMetaData((byte)2)));
      tmpMap.put(ParentActiveInfo.ParentActiveInfoField.IS_RECOMMEND, new FieldMetaData("isRecommend", (byte)1, new FieldValueMetaData((byte)2)));
      tmpMap.put(ParentActiveInfo.ParentActiveInfoField.USER_ID, new FieldMetaData("userId", (byte)1, new FieldValueMetaData((byte)10)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the metadata under this class so that Thrift helpers can look up the field
      // descriptions by class.
      FieldMetaData.addStructMetaDataMap(ParentActiveInfo.class, metaDataMap);
   }

   /**
    * The positional encoding has no field ids or type tags, so the reader must consume exactly the
    * sequence the writer produced.
    */
   private static class ParentActiveInfoTupleScheme extends TupleScheme<ParentActiveInfo> {
      private ParentActiveInfoTupleScheme() {
      }

      /**
       * The cast needs a TTupleProtocol. The five required fields are written in a fixed order,
       * then a one-bit bitset for seatName, then seatName itself only if that bit is on.
       */
      public void write(TProtocol prot, ParentActiveInfo struct) throws TException {
         TTupleProtocol oprot = (TTupleProtocol)prot;
         oprot.writeString(struct.studentName);
         oprot.writeString(struct.phoneNumber);
         oprot.writeBool(struct.isActive);
         oprot.writeBool(struct.isRecommend);
         oprot.writeI64(struct.userId);
         BitSet optionals = new BitSet();
         if(struct.isSetSeatName()) {
            optionals.set(0);
         }

         // The width of 1 covers the single optional field. Adding another optional field needs a
         // wider bitset in both write and read.
         oprot.writeBitSet(optionals, 1);
         if(struct.isSetSeatName()) {
            oprot.writeString(struct.seatName);
         }

      }

      /**
       * Mirrors the write order exactly and marks each required field set as it is read. Changing
       * the order on one side without the other misreads every later value.
       */
      public void read(TProtocol prot, ParentActiveInfo struct) throws TException {
         TTupleProtocol iprot = (TTupleProtocol)prot;
         struct.studentName = iprot.readString();
         struct.setStudentNameIsSet(true);
         struct.phoneNumber = iprot.readString();
         struct.setPhoneNumberIsSet(true);
         struct.isActive = iprot.readBool();
         struct.setIsActiveIsSet(true);
         struct.isRecommend = iprot.readBool();
         struct.setIsRecommendIsSet(true);
         struct.userId = iprot.readI64();
         struct.setUserIdIsSet(true);
         // Reads the same one-bit bitset the writer sent. seatName follows in the stream only when
         // bit 0 is on, and otherwise it stays as it was.
         BitSet incoming = iprot.readBitSet(1);
         if(incoming.get(0)) {
            struct.seatName = iprot.readString();
            struct.setSeatNameIsSet(true);
         }

      }
   }

   private static class ParentActiveInfoTupleSchemeFactory implements SchemeFactory {
      private ParentActiveInfoTupleSchemeFactory() {
      }

      public ParentActiveInfo.ParentActiveInfoTupleScheme getScheme() {
         return new ParentActiveInfo.ParentActiveInfoTupleScheme();
      }
   }

   /**
    * Tagged encoding, so fields may arrive in any order and unknown ones can be skipped.
    */
   private static class ParentActiveInfoStandardScheme extends StandardScheme<ParentActiveInfo> {
      private ParentActiveInfoStandardScheme() {
      }

      /**
       * Loops over fields until the stop marker, which has type code 0. A field with an unknown
       * id, or a known id whose type does not match, is skipped instead of failing, so data with
       * extra fields can still be read.
       */
      public void read(TProtocol iprot, ParentActiveInfo struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            // At the stop marker the three primitive bits are checked first, because validate
            // cannot see whether a primitive arrived. validate then checks the two required
            // strings.
            if(schemeField.type == 0) {
               iprot.readStructEnd();
               if(!struct.isSetIsActive()) {
                  throw new TProtocolException("Required field \'isActive\' was not found in serialized data! Struct: " + this.toString());
               }

               if(!struct.isSetIsRecommend()) {
                  throw new TProtocolException("Required field \'isRecommend\' was not found in serialized data! Struct: " + this.toString());
               }

               if(!struct.isSetUserId()) {
                  throw new TProtocolException("Required field \'userId\' was not found in serialized data! Struct: " + this.toString());
               }

               struct.validate();
               return;
            }

            // Each case assigns the value and marks it set. For the strings, marking set is
            // already implied by assigning a non-null value.
            switch(schemeField.id) {
            case 1:
               if(schemeField.type == 11) {
                  struct.seatName = iprot.readString();
                  struct.setSeatNameIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if(schemeField.type == 11) {
                  struct.studentName = iprot.readString();
                  struct.setStudentNameIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 3:
               if(schemeField.type == 11) {
                  struct.phoneNumber = iprot.readString();
                  struct.setPhoneNumberIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 4:
               if(schemeField.type == 2) {
                  struct.isActive = iprot.readBool();
                  struct.setIsActiveIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 5:
               if(schemeField.type == 2) {
                  struct.isRecommend = iprot.readBool();
                  struct.setIsRecommendIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 6:
               if(schemeField.type == 10) {
                  struct.userId = iprot.readI64();
                  struct.setUserIdIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
         }
      }

      /**
       * Validating first means a missing studentName or phoneNumber throws before anything is
       * written to the protocol.
       */
      public void write(TProtocol oprot, ParentActiveInfo struct) throws TException {
         struct.validate();
         oprot.writeStructBegin(ParentActiveInfo.STRUCT_DESC);
         // An unset seatName is left out of the output entirely, so a reader sees it as absent
         // instead of empty.
         if(struct.seatName != null && struct.isSetSeatName()) {
            oprot.writeFieldBegin(ParentActiveInfo.SEAT_NAME_FIELD_DESC);
            oprot.writeString(struct.seatName);
            oprot.writeFieldEnd();
         }

         if(struct.studentName != null) {
            oprot.writeFieldBegin(ParentActiveInfo.STUDENT_NAME_FIELD_DESC);
            oprot.writeString(struct.studentName);
            oprot.writeFieldEnd();
         }

         if(struct.phoneNumber != null) {
            oprot.writeFieldBegin(ParentActiveInfo.PHONE_NUMBER_FIELD_DESC);
            oprot.writeString(struct.phoneNumber);
            oprot.writeFieldEnd();
         }

         // The primitives are written unconditionally, whatever their bits say, which is what lets
         // the reader's presence checks pass on data from this writer.
         oprot.writeFieldBegin(ParentActiveInfo.IS_ACTIVE_FIELD_DESC);
         oprot.writeBool(struct.isActive);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(ParentActiveInfo.IS_RECOMMEND_FIELD_DESC);
         oprot.writeBool(struct.isRecommend);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(ParentActiveInfo.USER_ID_FIELD_DESC);
         oprot.writeI64(struct.userId);
         oprot.writeFieldEnd();
         // The stop marker ends the field list and is what the reader's loop waits for.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   private static class ParentActiveInfoStandardSchemeFactory implements SchemeFactory {
      private ParentActiveInfoStandardSchemeFactory() {
      }

      public ParentActiveInfo.ParentActiveInfoStandardScheme getScheme() {
         return new ParentActiveInfo.ParentActiveInfoStandardScheme();
      }
   }

   /**
    * Maps each field to its Thrift id and wire name. Lookups by id use a switch, and lookups by
    * name use a map built once the constants exist.
    */
   public static enum ParentActiveInfoField implements TFieldIdEnum {
      SEAT_NAME((short)1, "seatName"),
      STUDENT_NAME((short)2, "studentName"),
      PHONE_NUMBER((short)3, "phoneNumber"),
      IS_ACTIVE((short)4, "isActive"),
      IS_RECOMMEND((short)5, "isRecommend"),
      USER_ID((short)6, "userId");

      /**
       * Filled by the static block below, which runs after every constant has been constructed.
       */
      private static final Map<String, ParentActiveInfo.ParentActiveInfoField> fieldNameMap = new HashMap();
      private final short thriftId;
      private final String fieldName;

      /**
       * Returns null for any id other than 1 to 6.
       */
      public static ParentActiveInfo.ParentActiveInfoField findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return SEAT_NAME;
         case 2:
            return STUDENT_NAME;
         case 3:
            return PHONE_NUMBER;
         case 4:
            return IS_ACTIVE;
         case 5:
            return IS_RECOMMEND;
         case 6:
            return USER_ID;
         default:
            return null;
         }
      }

      /**
       * Same as findByThriftId but throws IllegalArgumentException on an unknown id, with the id
       * in the message.
       */
      public static ParentActiveInfo.ParentActiveInfoField findByThriftIdOrThrow(int fieldId) {
         ParentActiveInfo.ParentActiveInfoField fields = findByThriftId(fieldId);
         if(fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
         } else {
            return fields;
         }
      }

      /**
       * Matches only the exact wire name, such as "userId", and returns null for any other string,
       * including an enum constant name like "USER_ID".
       */
      public static ParentActiveInfo.ParentActiveInfoField findByName(String name) {
         return (ParentActiveInfo.ParentActiveInfoField)fieldNameMap.get(name);
      }

      private ParentActiveInfoField(short thriftId, String fieldName) {
         this.thriftId = thriftId;
         this.fieldName = fieldName;
      }

      public short getThriftFieldId() {
         return this.thriftId;
      }

      public String getFieldName() {
         return this.fieldName;
      }

      static {
         // Walks every constant and indexes it under its wire name, giving findByName one entry
         // per field.
         Iterator<ParentActiveInfo.ParentActiveInfoField> iterator = EnumSet.allOf(ParentActiveInfo.ParentActiveInfoField.class).iterator();

         while(iterator.hasNext()) {
            ParentActiveInfo.ParentActiveInfoField field = iterator.next();
            fieldNameMap.put(field.getFieldName(), field);
         }

      }
   }
}
