package com.qualatec.thrift.cloudcampus;

import org.apache.thrift.TEnum;

/**
 * @brief  年级段
 */
public enum GradeLevel implements TEnum {
  /**
   * Grades run from 6 to 22 in school order. T_JuniorFour is 22, after the high school grades, not
   * next to the junior grades. T_AllGrades uses 999999 so it cannot collide with a real grade.
   */
  T_Kindergarten_SSml(6),
  T_Kindergarten_Sml(7),
  T_Kindergarten_Mid(8),
  T_Kindergarten_Big(9),   /** 幼儿园 */
  T_PrimaryOne(10),
  T_PrimaryTwo(11),
  T_PrimaryThree(12),
  T_PrimaryFour(13),
  T_PrimaryFive(14),
  T_PrimarySix(15),        /** 小学 */
  T_JuniorOne(16),
  T_JuniorTwo(17),
  T_JuniorThree(18),       /** 初中 */
  T_HighOne(19),
  T_HighTwo(20),
  T_HighThree(21),         /** 高中 */
  T_JuniorFour(22),        /** 小升初 */
  T_AllGrades(999999);     /** 所有年级 */

	private final int value;

	private GradeLevel(int value) {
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
	public static GradeLevel findByValue(int value) {
		// Any number other than 6 to 22 or 999999 returns null, 0 included.
		switch (value) {
		case 6:
			return T_Kindergarten_SSml;
		case 7:
			return T_Kindergarten_Sml;
		case 8:
			return T_Kindergarten_Mid;
		case 9:
			return T_Kindergarten_Big;		      
		case 10:
			return T_PrimaryOne;
		case 11:
			return T_PrimaryTwo;
		case 12:
			return T_PrimaryThree;
		case 13:
			return T_PrimaryFour;
		case 14:
			return T_PrimaryFive;	
		case 15:
			return T_PrimarySix;	
    case 16:
      return T_JuniorOne;	
    case 17:
      return T_JuniorTwo;	
    case 18:
      return T_JuniorThree;	
    case 19:
      return T_HighOne;	
    case 20:
      return T_HighTwo;	
    case 21:
      return T_HighThree;	
    case 22:
      return T_JuniorFour;
    case 999999:
      return T_AllGrades;
		default:
			return null;
		}
	}
}
