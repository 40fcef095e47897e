package com.qualatec.thrift.cloudcampus;

import org.apache.thrift.TEnum;

/**
 * @brief  学校类型
 */
public enum SchoolLevel implements TEnum {
  /**
   * Numbering starts at 1, so a 0 from an unset int field has no match here.
   */
  Primary(1), 
	JuniorMiddle(2), 
	JuniorHigh(3), 
	PriAndMid(4), 
	MidAndHigh(5),
	All(6);

	private final int value;

	private SchoolLevel(int value) {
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
	public static SchoolLevel findByValue(int value) {
		switch (value) {
		case 1:
			return Primary;
		case 2:
			return JuniorMiddle;
		case 3:
			return JuniorHigh;
		case 4:
			return PriAndMid;
		case 5:
			return MidAndHigh;
		case 6:
			return All;
		// A 0 or any number above 6 gives null.
		default:
			return null;
		}
	}
}
