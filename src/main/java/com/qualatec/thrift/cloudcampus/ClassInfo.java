/*
 * Holds one class record as an Apache Thrift struct and moves it to and from Thrift protocols. The
 * record has a required id and name, plus an optional student list, count, grade level, grade id,
 * graduation flag and sort weight. The five primitive fields record whether they are present
 * through bits in __isset_bitfield, while the name, list and enum count as present whenever they
 * are non-null. read and write look up a scheme factory by the protocol's scheme class. The
 * standard scheme writes tagged fields, and the tuple scheme writes the required fields and then a
 * six-bit presence mask. Java serialization is routed through the compact protocol, and equals,
 * hashCode and compareTo all weigh presence before values.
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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

@SuppressWarnings("all")
public class ClassInfo implements Serializable, Cloneable, Comparable<ClassInfo>, TBase<ClassInfo, ClassInfo._Fields> {
  /**
   * Struct descriptor that the standard scheme passes to writeStructBegin when it starts writing.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ClassInfo");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id. The ids must match the case
   * labels in findByThriftId and in the standard reader's switch, and the types must match the
   * reader's type checks, or the reader skips the field as unknown.
   */
  private static final TField CLASS_ID_FIELD_DESC = new TField("classId", TType.I64, (short)1);
  private static final TField CLASS_NAME_FIELD_DESC = new TField("className", TType.STRING, (short)2);
  private static final TField STUDENTS_FIELD_DESC = new TField("students", TType.LIST, (short)3);
  private static final TField STUDENT_COUNT_FIELD_DESC = new TField("studentCount", TType.I64, (short)4);
  private static final TField GRADE_LEVEL_FIELD_DESC = new TField("gradeLevel", TType.I32, (short)5);
  private static final TField GRADE_ID_FIELD_DESC = new TField("gradeId", TType.I64, (short)6);
  private static final TField IS_GRADUATE_FIELD_DESC = new TField("isGraduate", TType.BOOL, (short)7);
  private static final TField GRADE_SORT_WEIGHT_FIELD_DESC = new TField("gradeSortWeight", TType.I64, (short)8);

  /**
   * Maps each scheme class to its factory. read and write key this lookup on the protocol's
   * getScheme(), so only the standard and tuple schemes registered below are served.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ClassInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ClassInfoTupleSchemeFactory());
  }

  /**
   * The fields are public, and the scheme readers assign them directly. Assigning a primitive here
   * does not set its isset bit, so code that bypasses the setters must also call the matching
   * set...IsSet(true).
   */
  public long classId; // required
  public String className; // required
  /**
   * A null list means the field is absent. An empty, non-null list still counts as set and is
   * written as a zero-length list.
   */
  public List<Student> students; // optional
  /**
   * 人数
   */
  public long studentCount; // optional
  /**
   * 年级
   */
  public GradeLevel gradeLevel; // optional
  /**
   * Presence of gradeId is tracked by its bit in __isset_bitfield, not by the value, so a set
   * gradeId of 0 differs from an unset one.
   */
  public long gradeId; // optional
  /**
   * 是否已毕业
   */
  public boolean isGraduate; // optional
  /**
   * Presence of gradeSortWeight is likewise bit-tracked, using bit 4 of the isset byte.
   */
  public long gradeSortWeight; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the field id used on the wire and the name used in metadata and in
     * findByName.
     */
    CLASS_ID((short)1, "classId"),
    CLASS_NAME((short)2, "className"),
    STUDENTS((short)3, "students"),
    /**
     * 人数
     */
    STUDENT_COUNT((short)4, "studentCount"),
    /**
     * 年级
     */
    GRADE_LEVEL((short)5, "gradeLevel"),
    GRADE_ID((short)6, "gradeId"),
    /**
     * 是否已毕业
     */
    IS_GRADUATE((short)7, "isGraduate"),
    GRADE_SORT_WEIGHT((short)8, "gradeSortWeight");

    /**
     * Name lookup table, filled once in the static block below from every constant.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order, so every field name gets exactly
      // one entry.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Plain switch on the wire id. For example, id 5 yields GRADE_LEVEL, and any id outside 1 to
      // 8 yields null, which the caller must handle.
      switch(fieldId) {
        case 1: // CLASS_ID
          return CLASS_ID;
        case 2: // CLASS_NAME
          return CLASS_NAME;
        case 3: // STUDENTS
          return STUDENTS;
        case 4: // STUDENT_COUNT
          return STUDENT_COUNT;
        case 5: // GRADE_LEVEL
          return GRADE_LEVEL;
        case 6: // GRADE_ID
          return GRADE_ID;
        case 7: // IS_GRADUATE
          return IS_GRADUATE;
        case 8: // GRADE_SORT_WEIGHT
          return GRADE_SORT_WEIGHT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Delegates to findByThriftId and turns its null result into an IllegalArgumentException
      // that names the id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for any name absent from byName, including a null name, because HashMap
      // accepts null keys.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Stores the wire id and field name that the lookups and getters return.
     */
    _Fields(short thriftId, String fieldName) {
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
  private static final int __CLASSID_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield for the primitive fields, with classId at bit 0 and these at
   * bits 1 to 4. Five of the byte's eight bits are used.
   */
  private static final int __STUDENTCOUNT_ISSET_ID = 1;
  private static final int __GRADEID_ISSET_ID = 2;
  private static final int __ISGRADUATE_ISSET_ID = 3;
  private static final int __GRADESORTWEIGHT_ISSET_ID = 4;
  /**
   * One bit per primitive field, all clear at construction. For example, after setClassId and
   * setGradeId, bits 0 and 2 are set and the byte holds 5.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.STUDENTS,_Fields.STUDENT_COUNT,_Fields.GRADE_LEVEL,_Fields.GRADE_ID,_Fields.IS_GRADUATE,_Fields.GRADE_SORT_WEIGHT};
  /**
   * Per-field requirement and type information, keyed by _Fields and wrapped read-only.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap iterates in enum declaration order, so the metadata lists the fields in id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLASS_ID, new FieldMetaData("classId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CLASS_NAME, new FieldMetaData("className", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STUDENTS, new FieldMetaData("students", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRUCT, "Student"))));
    tmpMap.put(_Fields.STUDENT_COUNT, new FieldMetaData("studentCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GRADE_LEVEL, new FieldMetaData("gradeLevel", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, GradeLevel.class)));
    tmpMap.put(_Fields.GRADE_ID, new FieldMetaData("gradeId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.IS_GRADUATE, new FieldMetaData("isGraduate", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.GRADE_SORT_WEIGHT, new FieldMetaData("gradeSortWeight", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's FieldMetaData under this class, so struct metadata can be
    // looked up by class.
    FieldMetaData.addStructMetaDataMap(ClassInfo.class, metaDataMap);
  }

  /**
   * Leaves every field unset. classId is 0 with its bit clear and className is null, so validate
   * fails until a name is assigned.
   */
  public ClassInfo() {
  }

  /**
   * Marks classId as set. className counts as set only if the argument is non-null, because its
   * presence is its non-nullness.
   */
  public ClassInfo(
    long classId,
    String className)
  {
    this();
    this.classId = classId;
    setClassIdIsSet(true);
    this.className = className;
  }

  /**
   * Copies <i>other</i>; the student list is a new list holding copies of the elements.
   */
  public ClassInfo(ClassInfo other) {
    // Copying the bitfield first carries over all five presence flags, which is why the primitive
    // values below can be copied unconditionally without losing their set or unset state.
    __isset_bitfield = other.__isset_bitfield;
    this.classId = other.classId;
    if (other.isSetClassName()) {
      this.className = other.className;
    }
    if (other.isSetStudents()) {
      // A new list is built holding a copy of each Student, so changing a Student in one struct
      // is not seen through the other.
      List<Student> studentsCopy = new ArrayList<Student>(other.students.size());
      for (Student student : other.students) {
        studentsCopy.add(student.deepCopy());
      }
      this.students = studentsCopy;
    }
    this.studentCount = other.studentCount;
    // The enum value is copied by reference, which is enough because enum constants are shared
    // singletons.
    if (other.isSetGradeLevel()) {
      this.gradeLevel = other.gradeLevel;
    }
    this.gradeId = other.gradeId;
    this.isGraduate = other.isGraduate;
    this.gradeSortWeight = other.gradeSortWeight;
  }

  /**
   * Copies the Student elements as well, through the copy constructor it calls.
   */
  public ClassInfo deepCopy() {
    // The copy shares no list with this struct, so adding to or removing from one student list
    // leaves the other unchanged.
    return new ClassInfo(this);
  }

  /**
   * Resets every field to its unset state. Primitives get both their bit cleared and their value
   * zeroed, and object fields become null.
   */
  @Override
  public void clear() {
    setClassIdIsSet(false);
    this.classId = 0;
    this.className = null;
    this.students = null;
    setStudentCountIsSet(false);
    this.studentCount = 0;
    this.gradeLevel = null;
    setGradeIdIsSet(false);
    this.gradeId = 0;
    setIsGraduateIsSet(false);
    this.isGraduate = false;
    setGradeSortWeightIsSet(false);
    this.gradeSortWeight = 0;
  }

  public long getClassId() {
    return this.classId;
  }

  public ClassInfo setClassId(long classId) {
    this.classId = classId;
    setClassIdIsSet(true);
    return this;
  }

  public void unsetClassId() {
    // Only clears the bit. The stored value stays, so getClassId still returns the old number
    // after this call.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLASSID_ISSET_ID);
  }

  /** Returns true if field classId is set (has been assigned a value) and false otherwise */
  public boolean isSetClassId() {
    return EncodingUtils.testBit(__isset_bitfield, __CLASSID_ISSET_ID);
  }

  public void setClassIdIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears one bit of the byte and leaves the other bits alone.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLASSID_ISSET_ID, value);
  }

  public String getClassName() {
    return this.className;
  }

  /**
   * Passing null here leaves className unset, because presence is read from non-nullness.
   */
  public ClassInfo setClassName(String className) {
    this.className = className;
    return this;
  }

  public void unsetClassName() {
    this.className = null;
  }

  /** Returns true if field className is set (has been assigned a value) and false otherwise */
  public boolean isSetClassName() {
    return this.className != null;
  }

  /**
   * Passing true does nothing, because a non-null value already means set. Only false has an
   * effect, clearing the name.
   */
  public void setClassNameIsSet(boolean value) {
    if (!value) {
      this.className = null;
    }
  }

  public int getStudentsSize() {
    // Reports 0 both for an absent list and for an empty one, so this cannot tell the two apart.
    return (this.students == null) ? 0 : this.students.size();
  }

  public Iterator<Student> getStudentsIterator() {
    // Returns null rather than an empty iterator when the list is absent, so callers must check
    // before looping.
    return (this.students == null) ? null : this.students.iterator();
  }

  /**
   * Creates the list lazily on the first add, so after any add the students field counts as set.
   */
  public void addToStudents(Student elem) {
    if (this.students == null) {
      this.students = new ArrayList<Student>();
    }
    this.students.add(elem);
  }

  public List<Student> getStudents() {
    return this.students;
  }

  /**
   * Stores the caller's list itself without copying it. Later changes made through either
   * reference are seen by both.
   */
  public ClassInfo setStudents(List<Student> students) {
    this.students = students;
    return this;
  }

  public void unsetStudents() {
    this.students = null;
  }

  /** Returns true if field students is set (has been assigned a value) and false otherwise */
  public boolean isSetStudents() {
    return this.students != null;
  }

  /**
   * As with className, true is a no-op and false drops the list.
   */
  public void setStudentsIsSet(boolean value) {
    if (!value) {
      this.students = null;
    }
  }

  /**
   * 人数
   */
  public long getStudentCount() {
    return this.studentCount;
  }

  /**
   * 人数
   */
  public ClassInfo setStudentCount(long studentCount) {
    this.studentCount = studentCount;
    setStudentCountIsSet(true);
    return this;
  }

  public void unsetStudentCount() {
    // Clears only the presence bit. The count keeps its value, but equals, hashCode and both
    // writers ignore it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STUDENTCOUNT_ISSET_ID);
  }

  /** Returns true if field studentCount is set (has been assigned a value) and false otherwise */
  public boolean isSetStudentCount() {
    return EncodingUtils.testBit(__isset_bitfield, __STUDENTCOUNT_ISSET_ID);
  }

  public void setStudentCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STUDENTCOUNT_ISSET_ID, value);
  }

  /**
   * 年级
   */
  public GradeLevel getGradeLevel() {
    return this.gradeLevel;
  }

  /**
   * 年级
   */
  public ClassInfo setGradeLevel(GradeLevel gradeLevel) {
    this.gradeLevel = gradeLevel;
    return this;
  }

  public void unsetGradeLevel() {
    this.gradeLevel = null;
  }

  /** Returns true if field gradeLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetGradeLevel() {
    return this.gradeLevel != null;
  }

  public void setGradeLevelIsSet(boolean value) {
    // The enum's presence is its non-nullness, so only false has an effect here.
    if (!value) {
      this.gradeLevel = null;
    }
  }

  public long getGradeId() {
    return this.gradeId;
  }

  public ClassInfo setGradeId(long gradeId) {
    this.gradeId = gradeId;
    setGradeIdIsSet(true);
    return this;
  }

  public void unsetGradeId() {
    // Clearing the bit leaves gradeId's value in place, yet it is then treated as absent
    // everywhere presence is checked.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GRADEID_ISSET_ID);
  }

  /** Returns true if field gradeId is set (has been assigned a value) and false otherwise */
  public boolean isSetGradeId() {
    return EncodingUtils.testBit(__isset_bitfield, __GRADEID_ISSET_ID);
  }

  public void setGradeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GRADEID_ISSET_ID, value);
  }

  /**
   * 是否已毕业
   */
  public boolean isIsGraduate() {
    return this.isGraduate;
  }

  /**
   * 是否已毕业
   */
  public ClassInfo setIsGraduate(boolean isGraduate) {
    this.isGraduate = isGraduate;
    setIsGraduateIsSet(true);
    return this;
  }

  public void unsetIsGraduate() {
    // After this call, isIsGraduate still returns the last value while isSetIsGraduate reports
    // false.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISGRADUATE_ISSET_ID);
  }

  /** Returns true if field isGraduate is set (has been assigned a value) and false otherwise */
  public boolean isSetIsGraduate() {
    return EncodingUtils.testBit(__isset_bitfield, __ISGRADUATE_ISSET_ID);
  }

  public void setIsGraduateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISGRADUATE_ISSET_ID, value);
  }

  public long getGradeSortWeight() {
    return this.gradeSortWeight;
  }

  public ClassInfo setGradeSortWeight(long gradeSortWeight) {
    this.gradeSortWeight = gradeSortWeight;
    setGradeSortWeightIsSet(true);
    return this;
  }

  public void unsetGradeSortWeight() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GRADESORTWEIGHT_ISSET_ID);
  }

  /** Returns true if field gradeSortWeight is set (has been assigned a value) and false otherwise */
  public boolean isSetGradeSortWeight() {
    return EncodingUtils.testBit(__isset_bitfield, __GRADESORTWEIGHT_ISSET_ID);
  }

  public void setGradeSortWeightIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GRADESORTWEIGHT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Any other value is cast to the field's type, so a wrong type
   * throws ClassCastException, and Long and Boolean values are unboxed by the setters.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLASS_ID:
      if (value == null) {
        unsetClassId();
      } else {
        setClassId((Long)value);
      }
      break;

    case CLASS_NAME:
      if (value == null) {
        unsetClassName();
      } else {
        setClassName((String)value);
      }
      break;

    case STUDENTS:
      if (value == null) {
        unsetStudents();
      } else {
        setStudents((List<Student>)value);
      }
      break;

    case STUDENT_COUNT:
      if (value == null) {
        unsetStudentCount();
      } else {
        setStudentCount((Long)value);
      }
      break;

    case GRADE_LEVEL:
      if (value == null) {
        unsetGradeLevel();
      } else {
        setGradeLevel((GradeLevel)value);
      }
      break;

    case GRADE_ID:
      if (value == null) {
        unsetGradeId();
      } else {
        setGradeId((Long)value);
      }
      break;

    case IS_GRADUATE:
      if (value == null) {
        unsetIsGraduate();
      } else {
        setIsGraduate((Boolean)value);
      }
      break;

    case GRADE_SORT_WEIGHT:
      if (value == null) {
        unsetGradeSortWeight();
      } else {
        setGradeSortWeight((Long)value);
      }
      break;

    }
  }

  /**
   * Primitive fields come back boxed even when unset, holding whatever value is stored, such as 0
   * after clear(). Object fields come back as null when absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLASS_ID:
      return getClassId();

    case CLASS_NAME:
      return getClassName();

    case STUDENTS:
      return getStudents();

    case STUDENT_COUNT:
      return getStudentCount();

    case GRADE_LEVEL:
      return getGradeLevel();

    case GRADE_ID:
      return getGradeId();

    case IS_GRADUATE:
      return isIsGraduate();

    case GRADE_SORT_WEIGHT:
      return getGradeSortWeight();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front, because switching on a null enum would throw
    // NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLASS_ID:
      return isSetClassId();
    case CLASS_NAME:
      return isSetClassName();
    case STUDENTS:
      return isSetStudents();
    case STUDENT_COUNT:
      return isSetStudentCount();
    case GRADE_LEVEL:
      return isSetGradeLevel();
    case GRADE_ID:
      return isSetGradeId();
    case IS_GRADUATE:
      return isSetIsGraduate();
    case GRADE_SORT_WEIGHT:
      return isSetGradeSortWeight();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ClassInfo)
      return this.equals((ClassInfo)that);
    return false;
  }

  /**
   * A field that is present on one side only makes the structs unequal. For example, studentCount
   * set to 0 on one side and unset on the other returns false.
   */
  public boolean equals(ClassInfo that) {
    if (that == null)
      return false;

    // classId counts as always present here, so its value is compared whatever its isset bit says.
    boolean this_present_classId = true;
    boolean that_present_classId = true;
    if (this_present_classId || that_present_classId) {
      if (!(this_present_classId && that_present_classId))
        return false;
      if (this.classId != that.classId)
        return false;
    }

    boolean this_present_className = true && this.isSetClassName();
    boolean that_present_className = true && that.isSetClassName();
    if (this_present_className || that_present_className) {
      if (!(this_present_className && that_present_className))
        return false;
      if (!this.className.equals(that.className))
        return false;
    }

    boolean this_present_students = true && this.isSetStudents();
    boolean that_present_students = true && that.isSetStudents();
    if (this_present_students || that_present_students) {
      if (!(this_present_students && that_present_students))
        return false;
      // List equality compares element by element in order through Student.equals.
      if (!this.students.equals(that.students))
        return false;
    }

    boolean this_present_studentCount = true && this.isSetStudentCount();
    boolean that_present_studentCount = true && that.isSetStudentCount();
    if (this_present_studentCount || that_present_studentCount) {
      if (!(this_present_studentCount && that_present_studentCount))
        return false;
      if (this.studentCount != that.studentCount)
        return false;
    }

    boolean this_present_gradeLevel = true && this.isSetGradeLevel();
    boolean that_present_gradeLevel = true && that.isSetGradeLevel();
    if (this_present_gradeLevel || that_present_gradeLevel) {
      if (!(this_present_gradeLevel && that_present_gradeLevel))
        return false;
      if (!this.gradeLevel.equals(that.gradeLevel))
        return false;
    }

    boolean this_present_gradeId = true && this.isSetGradeId();
    boolean that_present_gradeId = true && that.isSetGradeId();
    if (this_present_gradeId || that_present_gradeId) {
      if (!(this_present_gradeId && that_present_gradeId))
        return false;
      if (this.gradeId != that.gradeId)
        return false;
    }

    boolean this_present_isGraduate = true && this.isSetIsGraduate();
    boolean that_present_isGraduate = true && that.isSetIsGraduate();
    if (this_present_isGraduate || that_present_isGraduate) {
      if (!(this_present_isGraduate && that_present_isGraduate))
        return false;
      if (this.isGraduate != that.isGraduate)
        return false;
    }

    boolean this_present_gradeSortWeight = true && this.isSetGradeSortWeight();
    boolean that_present_gradeSortWeight = true && that.isSetGradeSortWeight();
    if (this_present_gradeSortWeight || that_present_gradeSortWeight) {
      if (!(this_present_gradeSortWeight && that_present_gradeSortWeight))
        return false;
      if (this.gradeSortWeight != that.gradeSortWeight)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds one list holding each field's presence flag, followed by its value when present, and
    // hashes that list. This mirrors the presence rules of equals, so equal structs produce equal
    // hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_classId = true;
    list.add(present_classId);
    if (present_classId)
      list.add(classId);

    boolean present_className = true && (isSetClassName());
    list.add(present_className);
    if (present_className)
      list.add(className);

    boolean present_students = true && (isSetStudents());
    list.add(present_students);
    if (present_students)
      list.add(students);

    boolean present_studentCount = true && (isSetStudentCount());
    list.add(present_studentCount);
    if (present_studentCount)
      list.add(studentCount);

    boolean present_gradeLevel = true && (isSetGradeLevel());
    list.add(present_gradeLevel);
    // The enum contributes its integer value, not the constant itself.
    if (present_gradeLevel)
      list.add(gradeLevel.getValue());

    boolean present_gradeId = true && (isSetGradeId());
    list.add(present_gradeId);
    if (present_gradeId)
      list.add(gradeId);

    boolean present_isGraduate = true && (isSetIsGraduate());
    list.add(present_isGraduate);
    if (present_isGraduate)
      list.add(isGraduate);

    boolean present_gradeSortWeight = true && (isSetGradeSortWeight());
    list.add(present_gradeSortWeight);
    if (present_gradeSortWeight)
      list.add(gradeSortWeight);

    return list.hashCode();
  }

  @Override
  public int compareTo(ClassInfo other) {
    // An instance of another runtime class, such as a subclass, is ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetClassId()).compareTo(other.isSetClassId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassId()) {
      lastComparison = TBaseHelper.compareTo(this.classId, other.classId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassName()).compareTo(other.isSetClassName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassName()) {
      lastComparison = TBaseHelper.compareTo(this.className, other.className);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStudents()).compareTo(other.isSetStudents());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStudents()) {
      // TBaseHelper compares lists element by element and then by length, so this relies on
      // Student being comparable.
      lastComparison = TBaseHelper.compareTo(this.students, other.students);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStudentCount()).compareTo(other.isSetStudentCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStudentCount()) {
      lastComparison = TBaseHelper.compareTo(this.studentCount, other.studentCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGradeLevel()).compareTo(other.isSetGradeLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGradeLevel()) {
      lastComparison = TBaseHelper.compareTo(this.gradeLevel, other.gradeLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGradeId()).compareTo(other.isSetGradeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGradeId()) {
      lastComparison = TBaseHelper.compareTo(this.gradeId, other.gradeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsGraduate()).compareTo(other.isSetIsGraduate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsGraduate()) {
      lastComparison = TBaseHelper.compareTo(this.isGraduate, other.isGraduate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGradeSortWeight()).compareTo(other.isSetGradeSortWeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGradeSortWeight()) {
      lastComparison = TBaseHelper.compareTo(this.gradeSortWeight, other.gradeSortWeight);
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
    // Dispatches to the standard or tuple scheme according to the protocol's scheme class, and
    // reads into this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ClassInfo(");
    boolean first = true;

    sb.append("classId:");
    sb.append(this.classId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("className:");
    if (this.className == null) {
      sb.append("null");
    } else {
      sb.append(this.className);
    }
    first = false;
    if (isSetStudents()) {
      if (!first) sb.append(", ");
      sb.append("students:");
      if (this.students == null) {
        sb.append("null");
      } else {
        sb.append(this.students);
      }
      first = false;
    }
    if (isSetStudentCount()) {
      if (!first) sb.append(", ");
      sb.append("studentCount:");
      sb.append(this.studentCount);
      first = false;
    }
    if (isSetGradeLevel()) {
      if (!first) sb.append(", ");
      sb.append("gradeLevel:");
      if (this.gradeLevel == null) {
        sb.append("null");
      } else {
        sb.append(this.gradeLevel);
      }
      first = false;
    }
    if (isSetGradeId()) {
      if (!first) sb.append(", ");
      sb.append("gradeId:");
      sb.append(this.gradeId);
      first = false;
    }
    if (isSetIsGraduate()) {
      if (!first) sb.append(", ");
      sb.append("isGraduate:");
      sb.append(this.isGraduate);
      first = false;
    }
    if (isSetGradeSortWeight()) {
      if (!first) sb.append(", ");
      sb.append("gradeSortWeight:");
      sb.append(this.gradeSortWeight);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only className is checked here. classId is a primitive with no null to detect, so its presence
   * is checked in the standard reader after the whole struct is read.
   */
  public void validate() throws TException {
    // check for required fields
    if (className == null) {
      throw new TProtocolException("Required field 'className' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization writes the struct in Thrift compact form rather than field by field, so the
   * validate call inside write also runs here.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // The TException is wrapped so the failure travels through the IOException that Java
      // serialization expects.
      throw new IOException(te);
    }
  }

  /**
   * Reading through the compact protocol replaces the default Java field restore, mirroring
   * writeObject.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization skips field initializers, so reset the isset flags here
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new, stateless scheme on every call.
   */
  private static class ClassInfoStandardSchemeFactory implements SchemeFactory {
    public ClassInfoStandardScheme getScheme() {
      return new ClassInfoStandardScheme();
    }
  }

  private static class ClassInfoStandardScheme extends StandardScheme<ClassInfo> {

    /**
     * Reads fields until the STOP marker. Fields can arrive in any order. A known id with an
     * unexpected wire type is skipped, and so is any unknown id, so extra fields from a peer do
     * not break reading.
     */
    public void read(TProtocol iprot, ClassInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only exit from the loop. The writer always ends the struct with
        // writeFieldStop for this reason.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CLASS_ID
            if (schemeField.type == TType.I64) {
              struct.classId = iprot.readI64();
              struct.setClassIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLASS_NAME
            if (schemeField.type == TType.STRING) {
              struct.className = iprot.readString();
              struct.setClassNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STUDENTS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The list is sized to the element count declared in the list header. Each Student
                // then reads itself from the same protocol.
                struct.students = new ArrayList<Student>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  Student student;
                  student = new Student();
                  student.read(iprot);
                  struct.students.add(student);
                }
                iprot.readListEnd();
              }
              struct.setStudentsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STUDENT_COUNT
            if (schemeField.type == TType.I64) {
              struct.studentCount = iprot.readI64();
              struct.setStudentCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // GRADE_LEVEL
            if (schemeField.type == TType.I32) {
              // The raw 32-bit value is turned back into a GradeLevel through findByValue,
              // mirroring the writer's getValue call.
              struct.gradeLevel = GradeLevel.findByValue(iprot.readI32());
              struct.setGradeLevelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GRADE_ID
            if (schemeField.type == TType.I64) {
              struct.gradeId = iprot.readI64();
              struct.setGradeIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // IS_GRADUATE
            if (schemeField.type == TType.BOOL) {
              struct.isGraduate = iprot.readBool();
              struct.setIsGraduateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // GRADE_SORT_WEIGHT
            if (schemeField.type == TType.I64) {
              struct.gradeSortWeight = iprot.readI64();
              struct.setGradeSortWeightIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, whether read or skipped, must be closed before the next field header is
        // read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetClassId()) {
        // classId is checked only once every field has been read, because its bit can only be set
        // by the case that reads it.
        throw new TProtocolException("Required field 'classId' was not found in serialized data! Struct: " + toString());
      }
      // Throws if no className arrived, since its presence is its non-nullness.
      struct.validate();
    }

    public void write(TProtocol oprot, ClassInfo struct) throws TException {
      // Validating first means a null className throws before any byte is written, so no
      // half-written struct reaches the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // classId is written unconditionally, being required, even when its bit is clear.
      oprot.writeFieldBegin(CLASS_ID_FIELD_DESC);
      oprot.writeI64(struct.classId);
      oprot.writeFieldEnd();
      if (struct.className != null) {
        oprot.writeFieldBegin(CLASS_NAME_FIELD_DESC);
        oprot.writeString(struct.className);
        oprot.writeFieldEnd();
      }
      if (struct.students != null) {
        // For the list, the null check and isSetStudents test the same condition.
        if (struct.isSetStudents()) {
          oprot.writeFieldBegin(STUDENTS_FIELD_DESC);
          {
            // The list header records the element type and count, which the reader uses to size
            // its list.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.students.size()));
            for (Student student : struct.students)
            {
              student.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetStudentCount()) {
        oprot.writeFieldBegin(STUDENT_COUNT_FIELD_DESC);
        oprot.writeI64(struct.studentCount);
        oprot.writeFieldEnd();
      }
      if (struct.gradeLevel != null) {
        if (struct.isSetGradeLevel()) {
          oprot.writeFieldBegin(GRADE_LEVEL_FIELD_DESC);
          oprot.writeI32(struct.gradeLevel.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetGradeId()) {
        oprot.writeFieldBegin(GRADE_ID_FIELD_DESC);
        oprot.writeI64(struct.gradeId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsGraduate()) {
        oprot.writeFieldBegin(IS_GRADUATE_FIELD_DESC);
        oprot.writeBool(struct.isGraduate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGradeSortWeight()) {
        oprot.writeFieldBegin(GRADE_SORT_WEIGHT_FIELD_DESC);
        oprot.writeI64(struct.gradeSortWeight);
        oprot.writeFieldEnd();
      }
      // Marks the end of the struct. The reader's loop relies on it to stop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ClassInfoTupleSchemeFactory implements SchemeFactory {
    public ClassInfoTupleScheme getScheme() {
      return new ClassInfoTupleScheme();
    }
  }

  /**
   * The tuple scheme writes no field ids or type tags, so the writer and reader must agree exactly
   * on field order and on the presence mask.
   */
  private static class ClassInfoTupleScheme extends TupleScheme<ClassInfo> {

    @Override
    public void write(TProtocol prot, ClassInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Required fields go first with no presence information, so the reader always reads both.
      oprot.writeI64(struct.classId);
      oprot.writeString(struct.className);
      // Bit i marks the i-th optional field in id order. For example, students and gradeId set
      // gives bits 0 and 3.
      BitSet optionals = new BitSet();
      if (struct.isSetStudents()) {
        optionals.set(0);
      }
      if (struct.isSetStudentCount()) {
        optionals.set(1);
      }
      if (struct.isSetGradeLevel()) {
        optionals.set(2);
      }
      if (struct.isSetGradeId()) {
        optionals.set(3);
      }
      if (struct.isSetIsGraduate()) {
        optionals.set(4);
      }
      if (struct.isSetGradeSortWeight()) {
        optionals.set(5);
      }
      // Writes exactly six bits, one per optional field, which the reader reads back with
      // readBitSet(6).
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetStudents()) {
        {
          // The list is written as a bare count followed by the elements, with no element-type
          // header, unlike the standard scheme.
          oprot.writeI32(struct.students.size());
          for (Student student : struct.students)
          {
            student.write(oprot);
          }
        }
      }
      if (struct.isSetStudentCount()) {
        // Values follow in the same order as the mask bits, and only for the bits that are set.
        oprot.writeI64(struct.studentCount);
      }
      if (struct.isSetGradeLevel()) {
        oprot.writeI32(struct.gradeLevel.getValue());
      }
      if (struct.isSetGradeId()) {
        oprot.writeI64(struct.gradeId);
      }
      if (struct.isSetIsGraduate()) {
        oprot.writeBool(struct.isGraduate);
      }
      if (struct.isSetGradeSortWeight()) {
        oprot.writeI64(struct.gradeSortWeight);
      }
    }

    @Override
    public void read(TProtocol prot, ClassInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads in exactly the order the tuple writer wrote, so both required fields are taken as
      // present without any check.
      struct.classId = iprot.readI64();
      struct.setClassIdIsSet(true);
      struct.className = iprot.readString();
      struct.setClassNameIsSet(true);
      // The six-bit mask decides which optional values follow and in what order.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        {
          // The TList is built locally only to carry the count read from the stream. Its element
          // type is fixed to STRUCT, not read from the data.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.students = new ArrayList<Student>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            Student student;
            student = new Student();
            student.read(iprot);
            struct.students.add(student);
          }
        }
        struct.setStudentsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.studentCount = iprot.readI64();
        struct.setStudentCountIsSet(true);
      }
      if (incoming.get(2)) {
        // Decodes the enum from its integer value, just as the standard reader does.
        struct.gradeLevel = GradeLevel.findByValue(iprot.readI32());
        struct.setGradeLevelIsSet(true);
      }
      if (incoming.get(3)) {
        struct.gradeId = iprot.readI64();
        struct.setGradeIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.isGraduate = iprot.readBool();
        struct.setIsGraduateIsSet(true);
      }
      if (incoming.get(5)) {
        struct.gradeSortWeight = iprot.readI64();
        struct.setGradeSortWeightIsSet(true);
      }
    }
  }

}
