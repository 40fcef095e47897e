/*
 * Converts Chinese text to lower-case ASCII pinyin with one shared ICU Transliterator, created on
 * first use inside a synchronized method.
 */
package com.qualatec.appframework.cache;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音 (小写, 无声调)。
 */
public class PinyinUtils {

	private static Transliterator transliterator;

	/** 逐字拼音, 以空格分隔: "张三" -> "zhang san" */
	private static synchronized String syllables(String text) {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Lower");
		}
		// Null reads as an empty string. Latin-ASCII strips tone marks and Lower lowers the case
		// before trimming.
		return transliterator.transliterate(text == null ? "" : text).trim();
	}

	/** 全拼: "张三" -> "zhangsan" */
	public static String getPinYin(String text) {
		return syllables(text).replaceAll("\\s+", "");
	}

	public static String toPinyin(String text) {
		return getPinYin(text);
	}

	/** 简拼(各字首字母): "张三" -> "zs" */
	public static String getSpell(String text) {
		StringBuilder sb = new StringBuilder();
		for (String s : syllables(text).split("\\s+")) {
			if (!s.isEmpty()) {
				sb.append(s.charAt(0));
			}
		}
		return sb.toString();
	}
}
