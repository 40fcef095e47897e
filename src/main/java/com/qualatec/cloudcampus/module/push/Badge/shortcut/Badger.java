package com.qualatec.cloudcampus.module.push.Badge.shortcut;

import android.content.ComponentName;
import android.content.Context;

import com.qualatec.cloudcampus.module.push.Badge.ShortcutBadgeException;

import java.util.List;

/**
 * Each implementation sets the icon badge for the launchers named by getSupportLaunchers.
 */
public interface Badger {
	/**
	 * Executes the badge.
	 * 
	 * @param context
	 *            the application context
	 * @param componentName
	 *            the default launch activity
	 * @param badgeCount
	 *            badge counts
	 * @throws ShortcutBadgeException
	 *             when badge is not executed successfully.
	 */
	public void executeBadge(Context context, ComponentName componentName,
			int badgeCount) throws ShortcutBadgeException;

	/**
	 * Returns the corresponding supported launcher packages.
	 * 
	 * @return the supported launchers
	 */
	public List<String> getSupportLaunchers();
}
