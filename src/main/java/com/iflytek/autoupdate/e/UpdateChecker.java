/*
 * Turns an UpdateInfo into download request parameters when an update should actually be fetched.
 * It returns false and leaves params untouched when the url is empty, no update is needed, or a
 * task for that url is already running (status 2). Otherwise it writes title, url, md5 and type
 * "1" and returns true.
 */
package com.iflytek.autoupdate.e;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.iflytek.autoupdate.a.CommonTags;
import com.iflytek.autoupdate.b.DownloadController;
import com.iflytek.autoupdate.b.DownloadTask;

public class UpdateChecker {

	
	public static boolean fillUpdateParams(Context context,UpdateInfo info, ParamMap params) {
		boolean result = false;
		String title = info.getTitle();
		String url = info.getUrl();
		String md5 = info.getMd5();
		
		if (TextUtils.isEmpty(url) || info.getUpdateType() == UpdateType.NoNeed) {
			Logger.info(CommonTags.TAG, "update version url is null or noneed update");
		} else {
			
			// The first call here creates the controller, which also registers its broadcast
			// receiver.
			DownloadController downloadController = DownloadController.getInstance(context);
			DownloadTask downloadItem = downloadController.queryDownloadTask(url);
			if(downloadItem != null && downloadItem.getStatus() == 2 ){
				//The download task is already running.
				Logger.info(CommonTags.TAG, "update version url is null or noneed update");
			}else{
				params.put("title", title);
				params.put("url", url);
				params.put("md5", md5);
				params.put("type", "1");
				result = true;
			}				
		}
		return result;
	}

}
