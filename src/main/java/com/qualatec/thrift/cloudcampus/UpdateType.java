package com.qualatec.thrift.cloudcampus;

/**
 * The integers are the wire encoding; keep existing numbers stable when adding constants.
 */
public enum UpdateType implements org.apache.thrift.TEnum {

	UpdateAddressBook(0), UpdateClasInfo(1), UpdateBehavior(2), UpdateScore(3), UpdateSplashScreen(
			4), UpdateReceiverList(5), UpdateUserInfo(6);
	private final int value;

	UpdateType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Find a the enum type by its integer value, as defined in the Thrift IDL.
	 * @return null if the value is not found.
	 */
	public static UpdateType findByValue(int value) {
		// Returns null for anything outside 0 to 6; callers must handle it.
		switch (value) {
			case 0:
				return UpdateAddressBook;
			case 1:
				return UpdateClasInfo;
			case 2:
				return UpdateBehavior;
			case 3:
				return UpdateScore;
			case 4:
				return UpdateSplashScreen;
			case 5:
				return UpdateReceiverList;
			case 6:
				return UpdateUserInfo;
			default:
				return null;
		}
	}
}
