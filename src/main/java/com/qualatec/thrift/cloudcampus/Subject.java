package com.qualatec.thrift.cloudcampus;

/**
 * 科目
 * 
 */
public enum Subject implements org.apache.thrift.TEnum {
  /**
   * 未知
   */
  Unknown(0),
  /**
   * 语文
   */
  Chinese(1),
  /**
   * 数学
   */
  Math(2),
  /**
   * 英语
   */
  English(3);

  /**
   * This integer is what is serialized; renumbering a subject changes its meaning for stored or
   * remote data.
   */
  private final int value;

  private Subject(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static Subject findByValue(int value) { 
    // Any value above 3 or below 0 returns null, not Unknown, so callers must map null themselves.
    switch (value) {
      case 0:
        return Unknown;
      case 1:
        return Chinese;
      case 2:
        return Math;
      case 3:
        return English;
      default:
        return null;
    }
  }
}
