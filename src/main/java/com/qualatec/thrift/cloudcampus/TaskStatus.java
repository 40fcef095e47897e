package com.qualatec.thrift.cloudcampus;

/**
 * Numeric values are the wire encoding; renumbering breaks compatibility with peers.
 */
public enum TaskStatus implements org.apache.thrift.TEnum {

	Undo(0), Doing(1), Done(2);
	private final int value;

	TaskStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Find a the enum type by its integer value, as defined in the Thrift IDL.
	 * @return null if the value is not found.
	 */
	public static TaskStatus findByValue(int value) {
		// Unknown numbers return null rather than throwing, so callers must handle null.
		switch (value) {
			case 0:
				return Undo;
			case 1:
				return Doing;
			case 2:
				return Done;
			default:
				return null;
		}
	}
}
