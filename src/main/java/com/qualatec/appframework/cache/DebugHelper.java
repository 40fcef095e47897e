/*
 * Tells whether the app was built debuggable, from the FLAG_DEBUGGABLE bit of its application
 * info, and whether a debugger is connected now.
 */
package com.qualatec.appframework.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.qualatec.appframework.BaseApplication;

public class DebugHelper {
	private static Boolean debuggable;

	private DebugHelper() {

	}

	public static boolean isDebuggable(final Context context) {
		// Worked out once and cached; later calls ignore their context, and a null application
		// info counts as not debuggable.
		if (debuggable == null) {
			final ApplicationInfo applicationInfo = context.getApplicationInfo();
			debuggable = applicationInfo != null && ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
		return debuggable.booleanValue();
	}

	public static boolean isAppDebuggable() {
		return isDebuggable(BaseApplication.getContext());
	}

	public static boolean isDebuggerAttached() {
		return Debug.isDebuggerConnected();
	}
}
