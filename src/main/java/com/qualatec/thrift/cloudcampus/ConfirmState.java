package com.qualatec.thrift.cloudcampus;

/**
 * 确认状态
 * 
 */
public enum ConfirmState implements org.apache.thrift.TEnum {
  /**
   * 不需要确认
   */
  None(0),
  /**
   * 未确认
   */
  NeedComfirm(1),
  /**
   * 已确认
   */
  Finished(2),
  /**
   * 需要审核
   */
  Check(3),
  /**
   * 全部已确认
   */
  AllComfirmed(4);

  /**
   * The integer is the value sent on the wire; ConfirmStatus uses the same numbers, so converting
   * between the two by value keeps meaning.
   */
  private final int value;

  private ConfirmState(int value) {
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
  public static ConfirmState findByValue(int value) { 
    // Unknown values, such as from a newer peer, return null, so callers must check before use.
    switch (value) {
      case 0:
        return None;
      case 1:
        return NeedComfirm;
      case 2:
        return Finished;
      case 3:
        return Check;
      case 4:
        return AllComfirmed;
      default:
        return null;
    }
  }
}
