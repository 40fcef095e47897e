/*
 * Hashes strings with MD5 into uppercase hex, optionally several times in a chain, and compares
 * the results with stored hashes.
 */
package com.qualatec.appframework.cache;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * MD5 工具类。 可用 md5, 与重复加密格式的
 */
public class Md5Utils {

	public static String md5(String strValue) {
		String signature = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
			// it.
			byte[] data = md5.digest(strValue.getBytes());
			signature = bytesToHex(data);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return signature;

	}

	private static String bytesToHex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (byte v : b) {
			sb.append(byteToHex(v));
		}
		return sb.toString();
	}

	private static String byteToHex(byte b) {
		int iRet = b;
		if (iRet < 0) {
			iRet &= 0xff;
		}
		// Masks to 0-255 and emits two hex digits: -1 gives FF.
		return (Integer.toHexString(iRet / 16) + Integer.toHexString(iRet % 16)).toUpperCase(Locale.US);
	}

	/**
	 * Hashes times + 1 times in all, but at least twice: times 2 gives md5(md5(md5(origin))).
	 */
	public static String md5Repeated(String origin, int times) {
		String md5Result = md5(origin);
		for (int loop = 0; loop < times - 1; ++loop) {
			md5Result = md5(md5Result);
		}
		return md5(md5Result);
	}

	public static boolean md5Matches(String origin, String encodedMd5) {
		return md5(origin).equals(encodedMd5);
	}

	public static boolean md5RepeatedMatches(String origin, String encoedMd5, int times) {
		String md5 = md5Repeated(origin, times);
		return md5.equals(encoedMd5);
	}

}
