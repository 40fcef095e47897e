/*
 * Holds a grade name and a list of ClassSpaceInfo records, and converts them to and from Thrift
 * encodings. The read and write methods look up a scheme in the static map by the scheme class
 * that the protocol reports. The standard scheme writes tagged fields and skips fields it does not
 * know or whose type does not match. The tuple scheme writes the name, a count and the elements
 * with no tags. Java serialization goes through the same read and write using the compact
 * protocol, and equality, hashing and ordering all treat a null field as unset.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect this struct through
 * the _Fields constants.
 */
@SuppressWarnings("serial")
public class SchoolGradeList implements Serializable, Cloneable, Comparable<SchoolGradeList>, TBase<SchoolGradeList, SchoolGradeList._Fields>
{
	/**
	 * Struct descriptor passed to writeStructBegin by the standard scheme.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("SchoolGradeList");

	/**
	 * Id 1 with type STRING; the standard reader matches on this id and type, not on the name.
	 */
	private static final TField GRADE_NAME_FIELD_DESC = new TField("gradeName",
			TType.STRING, (short) 1);
	/**
	 * Id 2 with type LIST; the list header written after it declares its elements as STRUCT.
	 */
	private static final TField CLASS_SPACE_INFO_LIST_FIELD_DESC = new TField(
			"classSpaceInfoList", TType.LIST, (short) 2);

	/**
	 * Keyed by the scheme class a protocol reports, so a protocol whose scheme class is not
	 * registered here makes read and write fail with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static
	{
		// The standard scheme handles tagged protocols such as binary and compact, and the tuple
		// scheme handles TTupleProtocol.
		schemes.put(StandardScheme.class, new SchoolGradeListStandardSchemeFactory());
		schemes.put(TupleScheme.class, new SchoolGradeListTupleSchemeFactory());
	}

	/**
	 * Null means unset; there is no separate isset flag, so the set, unset and isSet helpers only
	 * assign, clear or test this reference.
	 */
	public String gradeName; // required
	/**
	 * The constructor and setter store the caller's list reference itself, so later changes to
	 * that list show up here; only the copy constructor builds a new list.
	 */
	public List<ClassSpaceInfo> classSpaceInfoList; // required

	/**
	 * The set of fields this struct contains, along with convenience methods
	 * for finding and manipulating them.
	 */
	public enum _Fields implements TFieldIdEnum
	{
		/**
		 * These ids must match the field descriptors above, the findByThriftId switch and the case
		 * labels in the standard reader.
		 */
		GRADE_NAME((short) 1, "gradeName"), CLASS_SPACE_INFO_LIST((short) 2, "classSpaceInfoList");

		/**
		 * Filled once in the static block below from every constant, so findByName returns null
		 * for any unknown name.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static
		{
			for (_Fields field : EnumSet.allOf(_Fields.class))
			{
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not
		 * found.
		 */
		public static _Fields findByThriftId(int fieldId)
		{
			// Ids arrive from the wire; an unknown id yields null, and fieldForId passes that null
			// on to its caller.
			switch (fieldId)
			{
			case 1: // GRADE_NAME
				return GRADE_NAME;
			case 2: // CLASS_SPACE_INFO_LIST
				return CLASS_SPACE_INFO_LIST;
			default:
				return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId)
		{
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not
		 * found.
		 */
		public static _Fields findByName(String name)
		{
			return byName.get(name);
		}

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName)
		{
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		public short getThriftFieldId()
		{
			return _thriftId;
		}

		public String getFieldName()
		{
			return _fieldName;
		}
	}

	/**
	 * Both fields are marked REQUIRED, and the map is registered with FieldMetaData under this
	 * class so generic Thrift code can look it up.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static
	{
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
				_Fields.class);
		tmpMap.put(_Fields.GRADE_NAME, new FieldMetaData("gradeName",
				TFieldRequirementType.REQUIRED, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(_Fields.CLASS_SPACE_INFO_LIST, new FieldMetaData(
				"classSpaceInfoList", TFieldRequirementType.REQUIRED,
				new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT,
						ClassSpaceInfo.class))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(SchoolGradeList.class, metaDataMap);
	}

	public SchoolGradeList()
	{
	}

	/**
	 * No checks run here; either argument may be null until validate is called on read or write.
	 */
	public SchoolGradeList(String gradeName, List<ClassSpaceInfo> classSpaceInfoList)
	{
		this();
		this.gradeName = gradeName;
		this.classSpaceInfoList = classSpaceInfoList;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public SchoolGradeList(SchoolGradeList other)
	{
		// Strings are immutable, so the name is shared, while each list element is copied with
		// ClassSpaceInfo's copy constructor into a new ArrayList presized to the source.
		if (other.isSetGradeName())
		{
			this.gradeName = other.gradeName;
		}
		if (other.isSetClassSpaceInfoList())
		{
			List<ClassSpaceInfo> __this__classSpaceInfoList = new ArrayList<ClassSpaceInfo>(
					other.classSpaceInfoList.size());
			for (ClassSpaceInfo other_element : other.classSpaceInfoList)
			{
				__this__classSpaceInfoList.add(new ClassSpaceInfo(other_element));
			}
			this.classSpaceInfoList = __this__classSpaceInfoList;
		}
	}

	public SchoolGradeList deepCopy()
	{
		return new SchoolGradeList(this);
	}

	public void clear()
	{
		this.gradeName = null;
		this.classSpaceInfoList = null;
	}

	public String getGradeName()
	{
		return this.gradeName;
	}

	public SchoolGradeList setGradeName(String gradeName)
	{
		this.gradeName = gradeName;
		return this;
	}

	public void unsetGradeName()
	{
		this.gradeName = null;
	}

	/** Returns true if field gradeName is set (has been assigned a value) and false otherwise */
	public boolean isSetGradeName()
	{
		return this.gradeName != null;
	}

	/**
	 * Passing true does nothing, because the non-null value is itself the flag; the readers call
	 * this with true only after assigning the field.
	 */
	public void setGradeNameIsSet(boolean value)
	{
		if (!value)
		{
			this.gradeName = null;
		}
	}

	/**
	 * Returns 0 both for an unset list and for an empty one, so size alone cannot tell the two
	 * apart.
	 */
	public int getClassSpaceInfoListSize()
	{
		return (this.classSpaceInfoList == null) ? 0
				: this.classSpaceInfoList.size();
	}

	public Iterator<ClassSpaceInfo> getClassSpaceInfoListIterator()
	{
		// Returns null rather than an empty iterator when the list is unset, so callers must check
		// before iterating.
		return (this.classSpaceInfoList == null) ? null
				: this.classSpaceInfoList.iterator();
	}

	public void addToClassSpaceInfoList(ClassSpaceInfo elem)
	{
		// Creates the list on first add, so adding to an unset struct also makes the field set.
		if (this.classSpaceInfoList == null)
		{
			this.classSpaceInfoList = new ArrayList<ClassSpaceInfo>();
		}
		this.classSpaceInfoList.add(elem);
	}

	public List<ClassSpaceInfo> getClassSpaceInfoList()
	{
		return this.classSpaceInfoList;
	}

	public SchoolGradeList setClassSpaceInfoList(List<ClassSpaceInfo> classSpaceInfoList)
	{
		this.classSpaceInfoList = classSpaceInfoList;
		return this;
	}

	public void unsetClassSpaceInfoList()
	{
		this.classSpaceInfoList = null;
	}

	/** Returns true if field classSpaceInfoList is set (has been assigned a value) and false otherwise */
	public boolean isSetClassSpaceInfoList()
	{
		return this.classSpaceInfoList != null;
	}

	public void setClassSpaceInfoListIsSet(boolean value)
	{
		if (!value)
		{
			this.classSpaceInfoList = null;
		}
	}

	/**
	 * A null value unsets the field; the cast is unchecked, so a value of the wrong type fails
	 * with ClassCastException here or when the list is used later.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value)
	{
		switch (field)
		{
		case GRADE_NAME:
			if (value == null)
			{
				unsetGradeName();
			}
			else
			{
				setGradeName((String) value);
			}
			break;

		case CLASS_SPACE_INFO_LIST:
			if (value == null)
			{
				unsetClassSpaceInfoList();
			}
			else
			{
				setClassSpaceInfoList((List<ClassSpaceInfo>) value);
			}
			break;

		}
	}

	public Object getFieldValue(_Fields field)
	{
		// A null field makes the switch throw NullPointerException; the IllegalStateException is
		// reached only for a constant with no case.
		switch (field)
		{
		case GRADE_NAME:
			return getGradeName();

		case CLASS_SPACE_INFO_LIST:
			return getClassSpaceInfoList();

		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(_Fields field)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}

		switch (field)
		{
		case GRADE_NAME:
			return isSetGradeName();
		case CLASS_SPACE_INFO_LIST:
			return isSetClassSpaceInfoList();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that)
	{
		if (that == null) return false;
		if (that instanceof SchoolGradeList)
			return this.equals((SchoolGradeList) that);
		return false;
	}

	/**
	 * Two fields match when both are unset, or when both are set with equal values; if only one
	 * side is set, the structs are unequal, and the lists are compared with List.equals, element
	 * by element.
	 */
	public boolean equals(SchoolGradeList that)
	{
		if (that == null) return false;

		boolean this_present_gradeName = true && this.isSetGradeName();
		boolean that_present_gradeName = true && that.isSetGradeName();
		if (this_present_gradeName || that_present_gradeName)
		{
			if (!(this_present_gradeName && that_present_gradeName)) return false;
			if (!this.gradeName.equals(that.gradeName)) return false;
		}

		boolean this_present_classSpaceInfoList = true && this.isSetClassSpaceInfoList();
		boolean that_present_classSpaceInfoList = true && that.isSetClassSpaceInfoList();
		if (this_present_classSpaceInfoList || that_present_classSpaceInfoList)
		{
			if (!(this_present_classSpaceInfoList && that_present_classSpaceInfoList)) return false;
			if (!this.classSpaceInfoList.equals(that.classSpaceInfoList)) return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		// Presence flags go into the hashed list, so the result follows the same rules as equals;
		// for example, an unset name with an empty list hashes the list [false, true, []].
		List<Object> list = new ArrayList<Object>();

		boolean present_gradeName = true && (isSetGradeName());
		list.add(present_gradeName);
		if (present_gradeName) list.add(gradeName);

		boolean present_classSpaceInfoList = true && (isSetClassSpaceInfoList());
		list.add(present_classSpaceInfoList);
		if (present_classSpaceInfoList) list.add(classSpaceInfoList);

		return list.hashCode();
	}

	/**
	 * Structs of different classes are ordered by class name; otherwise an unset field sorts
	 * before a set one, since false compares below true, and then the name is compared before the
	 * list.
	 */
	public int compareTo(SchoolGradeList other)
	{
		if (!getClass().equals(other.getClass()))
		{
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Example: if this name is unset and the other is "A", false compared with true gives -1,
		// and the lists are never looked at.
		lastComparison = Boolean.valueOf(isSetGradeName()).compareTo(other.isSetGradeName());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetGradeName())
		{
			lastComparison = TBaseHelper.compareTo(this.gradeName, other.gradeName);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetClassSpaceInfoList()).compareTo(
				other.isSetClassSpaceInfoList());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetClassSpaceInfoList())
		{
			lastComparison = TBaseHelper.compareTo(this.classSpaceInfoList,
					other.classSpaceInfoList);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		return 0;
	}

	public _Fields fieldForId(int fieldId)
	{
		return _Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException
	{
		// Dispatches by the protocol's scheme class; the compact protocol reports the standard
		// scheme, while TTupleProtocol reports the tuple scheme.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException
	{
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SchoolGradeList(");

		sb.append("gradeName:");
		if (this.gradeName == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.gradeName);
		}
		sb.append(", ");
		sb.append("classSpaceInfoList:");
		if (this.classSpaceInfoList == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.classSpaceInfoList);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * An empty list passes; only null fails, and the message includes toString so the partial
	 * struct shows up in logs.
	 */
	public void validate() throws TException
	{
		// check for required fields
		if (gradeName == null)
		{
			throw new TProtocolException("Required field 'gradeName' was not present! Struct: " + toString());
		}
		if (classSpaceInfoList == null)
		{
			throw new TProtocolException("Required field 'classSpaceInfoList' was not present! Struct: " + toString());
		}
	}

	/**
	 * Java serialization writes the compact Thrift encoding rather than the default field format,
	 * and wraps any TException in an IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		try
		{
			write(new TCompactProtocol(
					new TIOStreamTransport(out)));
		}
		catch (TException te)
		{
			throw new IOException(te);
		}
	}

	/**
	 * The constructors do not run on deserialization, so both fields start null and are filled by
	 * read; because the compact protocol uses the standard scheme, validate runs at the end.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		try
		{
			read(new TCompactProtocol(
					new TIOStreamTransport(in)));
		}
		catch (TException te)
		{
			throw new IOException(te);
		}
	}

	/**
	 * Returns a new scheme on every call, and read and write call it each time, so each operation
	 * gets its own scheme object.
	 */
	private static class SchoolGradeListStandardSchemeFactory implements SchemeFactory
	{
		public SchoolGradeListStandardScheme getScheme()
		{
			return new SchoolGradeListStandardScheme();
		}
	}

	private static class SchoolGradeListStandardScheme extends StandardScheme<SchoolGradeList>
	{

		/**
		 * Fields are read until STOP, in any order; a repeated id overwrites the earlier value,
		 * and an unknown id or a mismatched type is skipped rather than rejected.
		 */
		public void read(TProtocol iprot, SchoolGradeList struct) throws TException
		{
			TField schemeField;
			iprot.readStructBegin();
			while (true)
			{
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP)
				{
					break;
				}
				switch (schemeField.id)
				{
				case 1: // GRADE_NAME
					if (schemeField.type == TType.STRING)
					{
						struct.gradeName = iprot.readString();
						struct.setGradeNameIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // CLASS_SPACE_INFO_LIST
					if (schemeField.type == TType.LIST)
					{
						{
							// The list is presized from the header count, and each element decodes
							// itself from the same protocol in sequence.
							TList listHeader = iprot.readListBegin();
							struct.classSpaceInfoList = new ArrayList<ClassSpaceInfo>(
									listHeader.size);
							for (int i = 0; i < listHeader.size; ++i)
							{
								ClassSpaceInfo element;
								element = new ClassSpaceInfo();
								element.read(iprot);
								struct.classSpaceInfoList.add(element);
							}
							iprot.readListEnd();
						}
						struct.setClassSpaceInfoListIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Runs after the struct end, so a message lacking either field throws
			// TProtocolException even though its other fields were already assigned.
			struct.validate();
		}

		public void write(TProtocol oprot, SchoolGradeList struct) throws TException
		{
			// Validating first means nothing is written for an incomplete struct, so both null
			// checks below always pass once this returns.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.gradeName != null)
			{
				oprot.writeFieldBegin(GRADE_NAME_FIELD_DESC);
				oprot.writeString(struct.gradeName);
				oprot.writeFieldEnd();
			}
			if (struct.classSpaceInfoList != null)
			{
				oprot.writeFieldBegin(CLASS_SPACE_INFO_LIST_FIELD_DESC);
				{
					// The header carries the element type and the count that the reader uses to
					// size its loop.
					oprot.writeListBegin(new TList(TType.STRUCT,
							struct.classSpaceInfoList.size()));
					for (ClassSpaceInfo item : struct.classSpaceInfoList)
					{
						item.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			// The stop marker is what ends the reader's while loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class SchoolGradeListTupleSchemeFactory implements SchemeFactory
	{
		public SchoolGradeListTupleScheme getScheme()
		{
			return new SchoolGradeListTupleScheme();
		}
	}

	private static class SchoolGradeListTupleScheme extends TupleScheme<SchoolGradeList>
	{

		@Override
		public void write(TProtocol prot, SchoolGradeList struct) throws TException
		{
			// No ids, types or presence bits are written, only the name, an i32 count and the
			// elements in that order, so both fields must be non-null and the reader must follow
			// the same order.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			oprot.writeString(struct.gradeName);
			{
				oprot.writeI32(struct.classSpaceInfoList.size());
				for (ClassSpaceInfo item : struct.classSpaceInfoList)
				{
					item.write(oprot);
				}
			}
		}

		@Override
		public void read(TProtocol prot, SchoolGradeList struct) throws TException
		{
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Mirrors the write order exactly and does not call validate; the TList is built here
			// only to carry the count read from the stream.
			struct.gradeName = iprot.readString();
			struct.setGradeNameIsSet(true);
			{
				TList listHeader = new TList(TType.STRUCT,
						iprot.readI32());
				struct.classSpaceInfoList = new ArrayList<ClassSpaceInfo>(
						listHeader.size);
				for (int i = 0; i < listHeader.size; ++i)
				{
					ClassSpaceInfo element;
					element = new ClassSpaceInfo();
					element.read(iprot);
					struct.classSpaceInfoList.add(element);
				}
			}
			struct.setClassSpaceInfoListIsSet(true);
		}
	}

}
