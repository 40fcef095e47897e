package com.qualatec.thrift.cloudcampus;

/**
 * Integer values are sent on the wire, so existing numbers must not change.
 */
public enum FeedAction implements org.apache.thrift.TEnum {

	Like(0), Unlike(1), DeleteFeed(2), Collect(3), UnCollect(4), DeleteComment(5), CleanMessages(6), Vote(
			7);
	private final int value;

	FeedAction(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Find a the enum type by its integer value, as defined in the Thrift IDL.
	 * @return null if the value is not found.
	 */
	public static FeedAction findByValue(int value) {
		// Values outside 0 to 7 map to null rather than an exception.
		switch (value) {
			case 0:
				return Like;
			case 1:
				return Unlike;
			case 2:
				return DeleteFeed;
			case 3:
				return Collect;
			case 4:
				return UnCollect;
			case 5:
				return DeleteComment;
			case 6:
				return CleanMessages;
			case 7:
				return Vote;
			default:
				return null;
		}
	}
}
