/*
 * Global logging through android.util.Log. Every public method, including the many aliases that
 * all reduce to debug or error, ends in print. print checks the static enabled flag and writes one
 * line tagged CloudCampus, or tagged with the caller's own tag. Tagged binds a tag for debug-level
 * output only.
 */
package logging.core;

import android.util.Log;

/**
 * 全局日志, 经 android.util.Log 输出。 消息带参数时按 String.format 格式化。
 */
public final class Logger {

	private static final String TAG = "CloudCampus";
	/**
	 * Starts true, so output stays on until setLogEnabled(false) is called; all callers and all
	 * Tagged instances share this one flag.
	 */
	private static boolean enabled = true;

	private Logger() {
	}

	/** 打开或关闭日志输出 */
	public static void setLogEnabled(boolean enable) {
		enabled = enable;
	}

	/** 指定 tag 的日志 */
	public static Tagged tag(String tag) {
		return new Tagged(tag);
	}

	public static void trace(String msg, Object... args) {
		print(Log.VERBOSE, TAG, format(msg, args), null);
	}

	public static void debug(String msg, Object... args) {
		print(Log.DEBUG, TAG, format(msg, args), null);
	}

	public static void d(String msg, Object... args) {
		debug(msg, args);
	}

	public static void b(String msg, Object... args) {
		debug(msg, args);
	}

	public static void log(String msg, Object... args) {
		debug(msg, args);
	}

	public static void logFormat(String msg, Object... args) {
		debug(msg, args);
	}

	public static void log(Throwable tr, String msg) {
		print(Log.DEBUG, TAG, msg, tr);
	}

	public static void info(String msg, Object... args) {
		print(Log.INFO, TAG, format(msg, args), null);
	}

	public static void i(String msg, Object... args) {
		info(msg, args);
	}

	public static void warn(String msg, Object... args) {
		print(Log.WARN, TAG, format(msg, args), null);
	}

	public static void error(String msg) {
		print(Log.ERROR, TAG, msg, null);
	}

	public static void error(String msg, Throwable tr) {
		print(Log.ERROR, TAG, msg, tr);
	}

	public static void e(String msg) {
		error(msg);
	}

	public static void e(String msg, Throwable tr) {
		error(msg, tr);
	}

	private static String format(String msg, Object... args) {
		// Without arguments the message is used as it is, so a lone % in it is never parsed. With
		// any argument, String.format applies: format("%d items", 3) gives "3 items".
		return args == null || args.length == 0 ? msg : String.format(msg, args);
	}

	private static void print(int priority, String tag, String msg, Throwable tr) {
		if (enabled) {
			// String.valueOf turns a null message into the word null; when a throwable is given,
			// its stack trace follows the message on a new line.
			Log.println(priority, tag, tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr));
		}
	}

	public static final class Tagged {
		private final String tag;

		Tagged(String tag) {
			this.tag = tag;
		}

		public void log(String msg, Object... args) {
			print(Log.DEBUG, tag, format(msg, args), null);
		}
	}
}
