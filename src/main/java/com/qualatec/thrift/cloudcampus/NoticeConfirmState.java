package com.qualatec.thrift.cloudcampus;

import org.apache.thrift.TEnum;

/**
 * The numbers 0 and 1 are the wire form; a renumbered constant would be read as the other state by
 * existing peers.
 */
public enum NoticeConfirmState implements TEnum {
	Confirm(0), 
	NoticeChecked(1);

	private final int value;

	private NoticeConfirmState(int value) {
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
	public static NoticeConfirmState findByValue(int value) {
		switch (value) {
		case 0:
			return Confirm;
		case 1:
			return NoticeChecked;
		// Any other number returns null.
		default:
			return null;
		}
	}
}
