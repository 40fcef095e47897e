/*
 * Builds the notifications shown while an update is offered and downloaded. getNotificationIcon
 * picks the small icon and createNotification builds a plain notification that opens an activity
 * when tapped. createProgressNotification chooses a custom RemoteViews layout before Ice Cream
 * Sandwich and the support-library builder from then on. Every notification wraps its intents as
 * activity PendingIntents with request code 0 and cancels itself when tapped.
 */
package com.iflytek.autoupdate.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.iflytek.autoupdate.e.IconProvider;
import com.iflytek.autoupdate.e.ResourceResolver;

public class NotificationHelper {
	
	/**
	 * Starts from the system sync icon, or the system download icon when download is true. If icon
	 * is true and IconProvider returns a nonzero resource id, that id wins over both.
	 */
	public static int getNotificationIcon(Context context, boolean icon, boolean download) {
		int iconId = android.R.drawable.stat_notify_sync_noanim;
		if (download) {
			iconId = android.R.drawable.stat_sys_download;
		}
		if (icon) {
			int tmpIconId = IconProvider.getIconResId(context);
			if (tmpIconId != 0) {
				iconId = tmpIconId;
			}
		}
		return iconId;
	}
	
	public static Notification createNotification(Context context, int smallIconId,
			Intent intent, Intent deleteIntent, String title, String tickerText) {
		ResourceResolver resourceResolver = ResourceResolver.getInstance(context);
		// An empty title falls back to the app_name string resolved by name through
		// ResourceResolver.
		if (TextUtils.isEmpty(title)) {
			title = context.getString(resourceResolver.getStringId("app_name"));
		}
		// A blank Intent is substituted so a content PendingIntent can always be built.
		if (intent == null) {
			intent = new Intent();
		}

		Notification notification = new Notification(smallIconId, tickerText, 0);
		notification.setLatestEventInfo(context, title, tickerText,
				PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 0));
		
		if (deleteIntent != null) {
			notification.deleteIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, deleteIntent, 0);
		}
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		return notification;
		
	}
	
	public static Notification createProgressNotification(Context context, int smallIconId, 
			Intent intent, Intent deleteIntent, String title, String progresStr, long downloadSize, long contentLength) {
		Notification notific;
		// Below API 14 progress is drawn in a custom layout; from API 14 on the support builder's
		// built-in progress bar is used. Both paths take the same arguments.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			notific = buildRemoteViewNotification(context, smallIconId, intent, deleteIntent,
					title, progresStr, downloadSize, contentLength);
		} else {
			notific = buildCompatNotification(context, smallIconId, intent, deleteIntent, 
					title, progresStr, downloadSize, contentLength);
		}
		return notific;
	}
	
	 

	private static Notification buildCompatNotification(Context context, int smallIconId, 
			Intent pauseIntent, Intent deleteIntent, String title, String progressStr, long currSize, long totalSize) {
		
		android.support.v4.app.NotificationCompat.Builder builder = 
				new android.support.v4.app.NotificationCompat.Builder(context);
		builder.setContentTitle(title);
		// The percentage is currSize*100/totalSize, truncated: 512 of 2048 bytes gives 25, shown
		// as "25%". A total of 0 or less is treated as unknown, so the bar is indeterminate and no
		// text is set.
		if (totalSize > 0) {
			int progress = (int)(currSize * 100 / totalSize);
			builder.setContentText(progress + "%");
			builder.setProgress(100, progress, false);
		} else {
			builder.setProgress(100, 0, true);
		}
		builder.setTicker(progressStr);
		builder.setSmallIcon(smallIconId);
		builder.setWhen(0L);
		Notification notification = builder.build();
		
		if (pauseIntent == null) {
			pauseIntent = new Intent();
		}
		// Set directly on the built notification rather than through the builder; a null pause
		// intent becomes a blank Intent first.
		notification.contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, pauseIntent, 0);
		if (deleteIntent != null) {
			notification.deleteIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, deleteIntent, 0);
		}
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		return notification;
	}
	
	/**
	 * Fills the iflytek_download_notification layout, looked up by name, with title, icon and
	 * progress, and colors the title and percent text from ThemeColors. The layout must contain
	 * views named title, appIcon, showProgress and progress_bar.
	 */
	private static Notification buildRemoteViewNotification(Context context, 
			int smallIconId, Intent pauseIntent, Intent deleteIntent, String title, 
			String progressStr, long currSize, long totalSize) {
		
		ResourceResolver resourceResolver = ResourceResolver.getInstance(context);
		RemoteViews contentView = new RemoteViews(
				context.getPackageName(), 
				resourceResolver.getLayoutId("iflytek_download_notification"));
		contentView.setTextViewText(resourceResolver.getId("title"), title);
		contentView.setTextColor(resourceResolver.getId("title"), ThemeColors.getInstance().getTitleColor());
		contentView.setImageViewResource(resourceResolver.getId("appIcon"), smallIconId);
		
		// Same truncated percentage as the compat builder; an unknown total shows an indeterminate
		// bar and leaves the percent text unset.
		if (totalSize > 0) {
			int progress = (int)(currSize * 100 / totalSize);
			contentView.setTextViewText(resourceResolver.getId("showProgress"), progress + "%");
			contentView.setProgressBar(resourceResolver.getId("progress_bar"), 100, progress, false);
		} else {
			contentView.setProgressBar(resourceResolver.getId("progress_bar"), 100, 0, true);
		}
		
		
		contentView.setTextColor(resourceResolver.getId("showProgress"), ThemeColors.getInstance().getProgressColor());
		
		Notification notification = new Notification(smallIconId, progressStr, 0);
		if (pauseIntent == null) {
			pauseIntent = new Intent();
		}
		notification.contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, pauseIntent, 0);
		notification.contentView = contentView;
		if (deleteIntent != null) {
			notification.deleteIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, deleteIntent, 0);
		}
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		return notification;
	}
}
