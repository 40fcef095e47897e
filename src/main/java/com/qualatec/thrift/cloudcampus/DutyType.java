package com.qualatec.thrift.cloudcampus;

import org.apache.thrift.TEnum;

/**
 * @brief  职务类型
 */
public enum DutyType implements TEnum {
  /**
   * Only 0 and 1 are defined here; both numbers are part of the wire format.
   */
  Common(0), Dean(1);

	private final int value;

	private DutyType(int value) {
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
	public static DutyType findByValue(int value) {
		switch (value) {
		case 0:
			return Common;
		case 1:
			return Dean;
		// Any other number gives null.
		default:
			return null;
		}
	}
}
