/*
 * Single process-wide entry point that starts update downloads and passes download and install
 * broadcasts on to registered listeners. A caller hands a ParamMap to startPostDownload.
 * handleDownloadParams then fills in the target file path and looks up any existing DownloadTask
 * for the same url. Depending on that task's status it resumes it, restarts it, installs the
 * finished file or reports an error code. The receiver registered at construction sends every
 * incoming action to each listener in the shared listeners map, independent of whichever request
 * started the download.
 */
package com.iflytek.autoupdate.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.autoupdate.e.Logger;
import com.iflytek.autoupdate.e.ParamMap;
import com.iflytek.autoupdate.e.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadController {
	private static final String TAG = "DownloadController";
	/**
	 * Created lazily by getInstance and never reset, so the Context passed on the first call fixes
	 * the application context and receiver for the life of the process.
	 */
	private static DownloadController instance = null;
	/**
	 * Always the application context, so the static singleton does not hold on to an Activity.
	 */
	private android.content.Context context;
	private DownloadManager downloadManager;
	
	private  static ParamMap params = null;
	private DownloadReceiver receiver;
	private boolean receiverRegistered = false;
	/**
	 * Keyed by caller tag, so adding a listener under an existing tag replaces the earlier one;
	 * every read and write goes through a synchronized method.
	 */
	private HashMap<String, DownloadListener> listeners;
	
	public static interface DownloadListener {
		public void onDownloadError(int errorCode, Intent intent);
		public void onDownloadStatus(Intent intent);
		public void onInstallStatus(Intent intent);
	}
	
	private class DownloadReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.info(TAG, "BroadcastReceiver onReceive, intent's action "
					+ intent.getAction());
			handleIntent(intent);			
		}
	}

	private DownloadController(android.content.Context context) {
		this.context = context.getApplicationContext();
		downloadManager = DownloadManager.getInstance(context, context
				.getApplicationInfo().packageName, true);
		registerReceiver();
		params = new ParamMap();
		listeners = new HashMap<String, DownloadListener>();
	}

	public static DownloadController getInstance(android.content.Context context) {
		if (instance == null) {
			instance = new DownloadController(context);
		}
		return instance;
	}



	/**
	 * Types 0 and 1 behave the same: an existing task (haveTask) is resumed by id, otherwise a
	 * fresh download is queued with the url and params; any other type starts nothing. Callers
	 * pass id -1 when haveTask is false, and the id is then unused.
	 */
	private void startDownload(int type,String url,ParamMap params,long id,boolean haveTask){
		switch(type){
		case 0:
			Logger.info(TAG,"start get download default");
			if(haveTask){
				downloadManager.resume(id);
			}else{
				downloadManager.download(type, url, params);
			}
			break;
			
		case 1:
			Logger.info(TAG,"start get download app");
			if(haveTask){
				downloadManager.resume(id);
			}else{
				downloadManager.download(type,url,params);
			}
			
			break;
		}
	}
	/**
	 * Fills file_path only when the caller did not supply one, from folder_path (created if
	 * missing) or the default directory, joined with file_name. Example: folder_path "/sdcard/x"
	 * and file_name "a.apk" give "/sdcard/x/a.apk"; with no file_name the result is "/sdcard/x/".
	 */
	private ParamMap resolveFilePath(ParamMap param) {
		String filePath = param.getString("file_path");
		if (TextUtils.isEmpty(filePath)) {
			String folderPath = param.getString("folder_path");
			String fileName = param.getString("file_name");
			try {
				if (!TextUtils.isEmpty(folderPath)) {
					File path = new File(folderPath);
					if (path != null && !path.exists()) {
						path.mkdirs();
					}
				} else {
					folderPath = defaultDownloadDir();
				}
				// Adds a separator only when absent, so "dir" and "dir/" both become "dir/" before
				// the name is appended.
				if (!folderPath.endsWith(File.separator)) {
					filePath = folderPath + File.separator;
				} else {
					filePath = folderPath;
				}
				if (fileName != null) {
					filePath = filePath + fileName;
				}

			} catch (Exception e) {
				Logger.error(TAG, "getFilePath has exception!");
			}
			// Written even when an exception stopped filePath from being fully built, so later
			// steps see whatever value was reached.
			param.put("file_path", filePath);
		}
		return param;
	}



	/**
	 * Uses external storage plus /download/AutoUpdate when external storage is available,
	 * otherwise the same subpath under the app's private files dir, and creates the directory if
	 * missing; returns null only if an exception is thrown before path is assigned.
	 */
	private String defaultDownloadDir() {
		String path = null;
		try {
			if (StorageUtil.isExternalStorageAvailable()) {
				path = StorageUtil.getExternalStoragePath() + "/download/AutoUpdate";
			} else {
				path = context.getFilesDir().getAbsolutePath()
						+ "/download/AutoUpdate";
			}
			File filePath = new File(path);
			if (filePath != null && !filePath.exists()) {
				filePath.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}
	/**
	 * Subscribes to the download-state actions plus the two install actions; every one of them is
	 * routed through handleIntent.
	 */
	private void registerReceiver(){
		if(!receiverRegistered){
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.iflytek.download.waiting");
			filter.addAction("com.iflytek.download.pendding");
			filter.addAction("com.iflytek.download.running");
			filter.addAction("com.iflytek.download.stopped");
			filter.addAction("com.iflytek.download.error");
			filter.addAction("com.iflytek.download.finished");
			filter.addAction("com.iflytek.download.removed");
			filter.addAction("com.iflytek.download.allstopped");
			filter.addAction("com.iflytek.download.allremoved");
			filter.addAction(DownloadActions.ACTION_INSTALL_STATUS);
			filter.addAction(DownloadActions.ACTION_INSTALL_RESULT);						
			receiver = new DownloadReceiver();
			context.registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * Routes by action: the error action goes to onDownloadError with its error_code extra (0 if
	 * absent), either install action goes to onInstallStatus, and every other subscribed action
	 * counts as a download status change.
	 */
	private void handleIntent(Intent intent){
			if(intent != null){	
				String action = intent.getAction();
				if(action.equals("com.iflytek.download.error")){
					int errorCode = intent.getIntExtra("error_code", 0);
					Logger.info(TAG, "ACTION_DOWNLOAD_ERROR:" + errorCode);
					notifyDownloadError(errorCode, intent);
				}else if(action.equals(DownloadActions.ACTION_INSTALL_STATUS) || action.equals(DownloadActions.ACTION_INSTALL_RESULT)){
					Logger.info(TAG, "ACTION INSTALL STATUS CHANGED");	
					notifyInstallStatus(intent);
				}else{
					Logger.info(TAG, "ACTION DOWNLOAD STATUS CHANGED");
					notifyDownloadStatus(intent);
				}
			}
	}
	
	/**
	 * Decides what one request does. Without a url nothing happens; with no existing task for the
	 * url a new download starts; otherwise the task's status code picks the branch.
	 */
	private void handleDownloadParams(ParamMap param){
		if (param == null) {
			param = new ParamMap();
		}
		
		//get file path
		param = resolveFilePath(param);
		
		//get the download url
		String downloadUrl = param.getString("url");
		if (!TextUtils.isEmpty(downloadUrl)) {
			DownloadTask downloadItem = downloadManager.getTask(downloadUrl);
			int type = param.getInt("type", 0);
			Intent intent = new Intent();
			if(downloadItem != null){				
				switch(downloadItem.getStatus()){
				// Status 3 means the file is on disk. It is reused only if it still exists and its
				// length equals the recorded size; otherwise the task is deleted and downloaded
				// again from scratch.
				case 3:
					//the apk is downloaded, but not install
					if(!TextUtils.isEmpty(downloadItem.getFilePath())){
						File downloadFile = new File(downloadItem.getFilePath());
						if(downloadFile != null && downloadFile.exists() && downloadFile.length() == downloadItem.getFileSize() ){
							// Type 1 installs the file, checking md5 first when the caller gave
							// one. The comparison ignores case and surrounding whitespace, and a
							// null digest counts as a mismatch, which deletes the task without
							// starting a new download. Other types report 20308 with the url
							// instead.
							if(type == 1){	
								String md5 = param.getString("md5");
								if (TextUtils.isEmpty(md5) || md5.trim().equalsIgnoreCase(fileMd5(downloadFile))) {
									Logger.info(TAG, "install application");
									installApk(context, downloadItem.getFilePath());
								} else {
									Logger.info(TAG, "downloaded file md5 mismatch, delete task");
									downloadManager.deleteTask(downloadItem.getId());
								}
							}else{
								intent.putExtra("url", downloadUrl);
								notifyDownloadError(20308, intent);
								//the file exists
							}
						}else{
							downloadManager.deleteTask(downloadItem.getId());
							startDownload(type, downloadUrl,param,-1,false);
						}
					}
					break;
				// Statuses 0 and 1 leave the existing task alone and only report an error code
				// with the url, so a repeated request does not create a second task for the same
				// url.
				case 0:
					Logger.info(TAG, "download task out of max download queue, waiting");
					intent.putExtra("url", downloadUrl);
					notifyDownloadError(20307, intent);
					break;
				case 1:
					Logger.info(TAG, "download task already exist, download status is pendding");
					intent.putExtra("url", downloadUrl);
					notifyDownloadError(20302, intent);
					break;
				// A running task, like any status not listed, is resumed by id rather than started
				// again.
				case 2:
					Logger.info(TAG, "download task already exist, download status is running");
					startDownload(type, downloadUrl,param,downloadItem.getId(),true);
					break;
				default:
					startDownload(type, downloadUrl,param,downloadItem.getId(),true);
					break;
				}
			}else{
				startDownload(type, downloadUrl,param,-1,false);
			}
		}
		
	}
	/**
	 * Streams the file in 8 KB chunks and returns the MD5 as 32 lowercase hex characters, each
	 * byte masked to 0-255 and padded to two digits; returns null on any read or digest failure,
	 * and the stream is closed in finally either way.
	 */
	private static String fileMd5(File file) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			Logger.error(TAG, "fileMd5 has exception!");
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	/**
	 * Returns the task recorded for this url, or null for a null url or when none exists.
	 */
	public DownloadTask queryDownloadTask(String url){
		DownloadTask item = null;
		if (url == null) {
			Logger.info(TAG, "queryDownloadTask | url is null");
		} else {
			if(downloadManager != null){
				item = downloadManager.getTask(url);
			}			
		}
		return item;
	}
	
	/**
	 * Returns the manager's list directly; null only when downloadManager is null.
	 */
	public ArrayList<DownloadTask> getDownloadTasks(){
		ArrayList<DownloadTask> items = null;
			if(downloadManager != null){
				items = downloadManager.getTaskList();
			}			
		return items;
	}
	
	/**
	 * Gives every listener the same code and intent; being synchronized with addListener keeps the
	 * map from changing while it is iterated.
	 */
	public synchronized void notifyDownloadError(int error,Intent intent){
		if(listeners != null && listeners.size() > 0){
			for(Map.Entry<String, DownloadListener> entry:listeners.entrySet()){
				entry.getValue().onDownloadError(error, intent);
			}
		}
	}
	
	public void installApk(Context context,String filePath){
		if (!TextUtils.isEmpty(filePath)) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
			context.startActivity(i);
		}
	}
	
	public synchronized void notifyInstallStatus(Intent intent){
		if(listeners != null){

			for(Map.Entry<String, DownloadListener>entry:listeners.entrySet()){
				entry.getValue().onInstallStatus(intent);
			}
				
			}
		return;
	}
	/**
	 * Public entry point: an empty param map is logged and ignored, anything else goes through
	 * handleDownloadParams.
	 */
	public void startPostDownload(ParamMap param) {
		if(param.isEmpty()){
			Logger.info(TAG, "startPostDownload | download param is null");
			return;
		}else{
			handleDownloadParams(param);	
		}
		return ;
	}
	
	/**
	 * A null tag is ignored, so nothing is stored.
	 */
	public synchronized void addListener(String tag,DownloadListener listener){
		if(tag != null){
			listeners.put(tag, listener);
		}
	}

	/**
	 * Reached for every subscribed action other than the error and install ones.
	 */
	public synchronized void notifyDownloadStatus(Intent intent){
		if(listeners != null)
			for(Map.Entry<String,DownloadListener> entry:listeners.entrySet()){
				entry.getValue().onDownloadStatus(intent);
			}
		
		return;
	}

	
	
}
