package com.qualatec.thrift.cloudcampus;

import org.apache.thrift.TEnum;

/**
 * @brief  角色
 */
public enum UserRole implements TEnum {
  /**
   * The numbers 0 to 7 are sent on the wire, so the order of declaration can change but the
   * numbers must not.
   */
  Parent(0), 
	Teacher(1), 
	Student(2), 
	Staff(3), 
	SchoolManager(4),
	PlateManager(5),
	SystemManager(6), 
	Visitor(7);

	private final int value;

	private UserRole(int value) {
		this.value = value;
	}

	/**
	 * Get the integer value of this enum value, as defined in the Thrift IDL.
	 */
	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Find the the enum type by its integer value, as defined in the Thrift IDL.
	 * @return null if the value is not found.
	 */
	public static UserRole findByValue(int value) {
		switch (value) {
		case 0:
			return Parent;
		case 1:
			return Teacher;
		case 2:
			return Student;
		case 3:
			return Staff;
		case 4:
			return SchoolManager;
		case 5:
			return PlateManager;
		case 6:
			return SystemManager;
		case 7:
			return Visitor;
		// Numbers outside 0 to 7 give null rather than an error.
		default:
			return null;
		}
	}
}
