package com.qualatec.thrift.cloudcampus;

/**
 * Values travel on the wire as these integers; add new constants with new numbers rather than
 * reusing ones.
 */
public enum UserInfoField implements org.apache.thrift.TEnum {

	// 头像
	Avatar(0),

	// 密码
	Password(1),

	// 密码短信验证码
	PasswordSMS(2),

	// 生日
	Birthday(3),

	// 性别
	Gender(4),

	// 手机号
	Tel(5),

	// 重置
	Reset(6),

	// 用户自定义ID
	CustomId(7),

	// 昵称
	Nickname(8);
	private final int value;

	UserInfoField(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Find a the enum type by its integer value, as defined in the Thrift IDL.
	 * @return null if the value is not found.
	 */
	public static UserInfoField findByValue(int value) {
		// Numbers outside 0 to 8 return null, so callers must check for null.
		switch (value) {
			case 0:
				return Avatar;
			case 1:
				return Password;
			case 2:
				return PasswordSMS;
			case 3:
				return Birthday;
			case 4:
				return Gender;
			case 5:
				return Tel;
			case 6:
				return Reset;
			case 7:
				return CustomId;
			case 8:
				return Nickname;
			default:
				return null;
		}
	}
}
