/*
 * Formats and compares times through SimpleDateFormat with Locale.CHINA, making a new formatter on
 * each call. Most helpers go through formatDate(long, String), which first applies asMillis, so
 * both seconds and milliseconds are accepted. Day comparisons format to yyyy-MM-dd in the default
 * time zone and compare the strings or their parsed midnights.
 */
package com.qualatec.appframework.cache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间的格式化和换算。 时间参数除注明为秒的以外均为毫秒; formatTime 与 formatDate 也收服务器给的秒数
 * (小于 1e11 的数按秒算)。
 */
public class DateUtils {

	private static final String DATE = "yyyy-MM-dd";
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String format(long millis) {
		return formatTime(millis);
	}

	public static String formatDate(Date date, String pattern) {
		return format(date, pattern);
	}

	public static String formatDate(long millis, String pattern) {
		return format(new Date(asMillis(millis)), pattern);
	}

	/** yyyy-MM-dd */
	public static String formatDate(long millis) {
		return formatDate(millis, DATE);
	}

	/** 毫秒数的字符串按 yyyy-MM-dd 格式化, 其它原样返回 */
	public static String formatDate(String time) {
		return time != null && time.matches("\\d+") ? formatDate(Long.parseLong(time)) : time;
	}

	/** 星期几, 如 "星期一" */
	public static String formatWeekday(long millis) {
		return formatDate(millis, "EEEE");
	}

	public static String getDayOfWeek() {
		return formatWeekday(System.currentTimeMillis());
	}

	/** 显示用时间: 刚刚, N分钟前, 今天 HH:mm, 昨天 HH:mm, 今年 MM-dd HH:mm, 更早 yyyy-MM-dd; 也接受秒 */
	public static String formatTime(long millis) {
		millis = asMillis(millis);
		long diff = System.currentTimeMillis() - millis;
		// Future times skip both relative cases and fall through to the date checks. Example:
		// 150,000 ms ago gives 150,000 / 60,000 = 2, so "2分钟前"; 59,999 ms ago still gives "刚刚".
		if (diff >= 0 && diff < MINUTE) {
			return "刚刚";
		}
		if (diff >= 0 && diff < HOUR) {
			return diff / MINUTE + "分钟前";
		}
		int days = compareToToday(millis);
		if (days == 0) {
			return formatDate(millis, "HH:mm");
		}
		// Yesterday is tested as the calendar day of now minus 24 hours. The values go in as
		// seconds because isSameDay multiplies them back by 1000.
		if (isSameDay(millis / 1000, (System.currentTimeMillis() - DAY) / 1000)) {
			return formatDate(millis, "昨天 HH:mm");
		}
		if (formatDate(millis, "yyyy").equals(formatDate(System.currentTimeMillis(), "yyyy"))) {
			return formatDate(millis, "MM-dd HH:mm");
		}
		return formatDate(millis);
	}

	/** 秒数换成毫秒, 毫秒数原样返回 */
	private static long asMillis(long time) {
		// Positive values below 1e11 are taken as seconds, so 1,000,000,000 becomes
		// 1,000,000,000,000 ms. Zero, negatives and values from 1e11 up are returned unchanged.
		return time > 0 && time < 100000000000L ? time * 1000 : time;
	}

	/** 同 formatTime, 参数为秒 */
	public static String formatTimestamp(long seconds) {
		return formatTime(seconds * 1000);
	}

	/** 时长, 如 "2天3小时5分钟" */
	public static String formatDuration(long millis) {
		// Example: 183,900,000 ms is 2 days, 3 hours and 5 minutes, giving "2天3小时5分钟". Hours are
		// shown whenever days are, so 1 day and 5 minutes gives "1天0小时5分钟", and under a minute
		// gives "0分钟".
		long days = millis / DAY;
		long hours = millis % DAY / HOUR;
		long minutes = millis % HOUR / MINUTE;
		StringBuilder sb = new StringBuilder();
		if (days > 0) {
			sb.append(days).append("天");
		}
		if (days > 0 || hours > 0) {
			sb.append(hours).append("小时");
		}
		return sb.append(minutes).append("分钟").toString();
	}

	/** 从 startMillis 到现在经过的整天数 */
	public static int getDaysFrom(long startMillis) {
		// Integer division truncates: 36 hours gives 1, and a start 36 hours in the future gives
		// -1.
		return (int) ((System.currentTimeMillis() - startMillis) / DAY);
	}

	/** 两个时间(秒)是否同一天 */
	public static boolean isSameDay(long seconds1, long seconds2) {
		return formatDate(seconds1 * 1000).equals(formatDate(seconds2 * 1000));
	}

	public static boolean isToday(long millis) {
		return compareToToday(millis) == 0;
	}

	/** millis 所在日期早于今天 -1, 今天 0, 晚于今天 1 */
	public static int compareToToday(long millis) {
		// Both sides become local midnight of their day via yyyy-MM-dd, so the time of day is
		// ignored.
		return Long.signum(toMillis(formatDate(millis)) - toMillis(today()));
	}

	public static Calendar now() {
		return Calendar.getInstance();
	}

	/** 今天, yyyy-MM-dd */
	public static String today() {
		return formatDate(System.currentTimeMillis());
	}

	/** yyyy-MM-dd 转毫秒, 格式不对时为 0 */
	public static long toMillis(String date) {
		try {
			return new SimpleDateFormat(DATE, Locale.CHINA).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static long parseMillis(String date) {
		return toMillis(date);
	}
}
