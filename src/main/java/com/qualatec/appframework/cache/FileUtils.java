/*
 * Helpers for the app's external storage: building per-app folders under the storage root,
 * creating timestamped image files, copying streams to disk, walking directory trees to delete,
 * empty, size or count them, and opening disk LRU caches. Most create and cache methods go through
 * getStorageDir, which also creates the folders.
 */
package com.qualatec.appframework.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.jakewharton.disklrucache.DiskLruCache;
import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.util.CollectionUtils;

import logging.core.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public final class FileUtils {

	private final static String captureSuffix = "_capture.jpg";
	private final static String storeSuffix = "_store.jpg";
	private final static Context appContext = BaseApplication.get();
	/**
	 * Passed to DiskLruCache.open; the library clears a cache whose stored version differs from
	 * this one.
	 */
	private final static int appVersion = SystemInfo.getVersionCode(BaseApplication.get());

	public static void deleteRecursively(String pathname) {
		deleteRecursively(new File(pathname));
	}

	/**
	 * Children go first because File.delete fails on a non-empty directory; a null listing leaves
	 * the directory in place.
	 */
	public static void deleteRecursively(File file) {
		if (file != null) {
			if (file.isFile()) {
				file.delete();
			} else {
				File[] children = file.listFiles();
				if (children != null) {
					for (File child : children) {
						if (child.isDirectory()) {
							deleteRecursively(child);
						} else {
							child.delete();
						}
					}
					file.delete();
				}
			}
		}

	}

	/**
	 * Deletes files but keeps the directory and its subdirectories; the directory must exist and
	 * be listable, since a null listing would throw.
	 */
	public static void clearDirectory(final File directory) {
		final File[] childs = directory.listFiles();
		for (final File child : childs) {
			if (child.isDirectory()) {
				clearDirectory(child);
			} else {
				child.delete();
			}
		}
	}

	public static String getFileName(String path) {
		 
		// Keeps the leading slash, so "/a/b.jpg" gives "/b.jpg"; the path must contain a slash, or
		// substring gets -1 and throws.
		return path.substring(path.lastIndexOf("/"), path.length());

	}

	/**
	 * Builds <external root>/<package name>/<path>, creating missing folders; null only when
	 * SystemInfo reports negative available memory.
	 */
	public static File getStorageDir(String path) {
		if (SystemInfo.getAvailableMemory(appContext) < 0) {
			return null;
		}
		File storageDir = Environment.getExternalStorageDirectory();
		storageDir = new File(storageDir, appContext.getPackageName());
		storageDir = new File(storageDir, path);
		storageDir.mkdirs();
		// A .nomedia file makes the media scanner skip these folders; store, cropped and voice
		// folders stay visible.
		if (path.equals("capture") || path.equals("temp") || path.equals("Avatar") ||path.equals("audio")) {
			createNoMediaFile(storageDir);
		}
		return storageDir;
	}

	public static File createStoreImageFile() {
		File storageDir = getStorageDir("store");
		// Named by milliseconds since boot, e.g. 98765_store.jpg; only the path is built, the file
		// is not created.
		return new File(storageDir, SystemClock.elapsedRealtime() + storeSuffix);
	}

	public static File createCaptureImageFile() {
		File storageDir = getStorageDir("capture");
		return new File(storageDir, SystemClock.elapsedRealtime() + captureSuffix);
	}
	
	public static boolean isSdCardMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String getExternalRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	public static boolean isSdCardReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String formatSize(long size) {
		if (size <= 0) {
			size = 0;
		}
		int megabyte = 1024 * 1024;
		int gigabyte = 1024 * 1024 * 1024;
		DecimalFormat decimalFormat = new DecimalFormat("######.#");
		// Under 1 GiB the size is shown in MB with at most one decimal, so 1572864 bytes gives
		// 1.5MB; up to 1 TiB it is shown in GB.
		if (size < gigabyte) {
			return decimalFormat.format((float) size / 1024 / 1024) + "MB";
		}
		// Cast to long first, as 2^20 * 2^20 = 2^40 overflows int.
		if (size < (long) megabyte * megabyte) {
			return decimalFormat.format((float) size / 1024 / 1024 / 1024) + "GB";
		}
		return "size: error";
	}

	@SuppressLint("NewApi")
	public static long getAvailableStorageSize() {
		// 0 when storage isn't mounted; older APIs multiply free StatFs blocks by block size.
		if (!isSdCardReady()) {
			return 0L;
		}
		if (Build.VERSION.SDK_INT >= 9) {

			File pathFile = new File(getExternalRootPath());
			return pathFile.getUsableSpace();
		}
		StatFs sf = new StatFs(getExternalRootPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		return availCount * blockSize;
	}

	/**
	 * Sums regular file lengths recursively; directory entries add nothing themselves.
	 */
	public static long getDirectorySize(File dir) throws Exception {
		long dirSize = 0;
		File[] dirFiles = dir.listFiles();
		for (int i = 0; i < dirFiles.length; ++i) {
			if (dirFiles[i].isDirectory()) {
				dirSize += getDirectorySize(dirFiles[i]);
			} else {
				dirSize += dirFiles[i].length();
			}
		}
		return dirSize;
	}

	public static long getFileCount(File dir) {
		File[] dirFiles = dir.listFiles();
		// Each subdirectory adds its own count minus one for itself, so only non-directory files
		// count: 2 files and a subfolder of 3 files give 3 + 3 - 1 = 5.
		long filesSize = dirFiles.length;
		for (int i = 0; i < dirFiles.length; ++i) {
			if (dirFiles[i].isDirectory()) {
				filesSize += getFileCount(dirFiles[i]);
				--filesSize;
			}
		}
		return filesSize;
	}

	public static void scanMediaFile(final File file) {
		// On completion the callback logs and shows a toast saying the image was saved to the
		// file's path.
		MediaScannerConnection.scanFile(BaseApplication.getContext(), new String[] { file.getAbsoluteFile().toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
			public void onScanCompleted(String path, Uri uri) {
				Logger.debug("scan file success!");
				ToastUtils.show("图片已经保存至" + file.getAbsolutePath());
			}
		});
	}
	
	public static boolean isFileExists(String path){
		if(CollectionUtils.isEmpty(path)){
			return false;
		}
		return new File(path).exists();
	}
	
	public static boolean isFileNotEmpty(String path){
		// A missing file has length 0, so it also yields false.
		File file = new File(path);
		return file.length() > 0;
	}
	
	/**将文件复制到指定的路径
	 */
	public static void copyFile(String source,String target){
		try{
			// Does nothing if source is missing; the target is overwritten and errors are only
			// printed.
			if(new File(source).exists()){
				InputStream inStream = new FileInputStream(source);
				FileOutputStream fs = new FileOutputStream(target);
				byte[] buffer = new byte[1024];
				int byteread = 0;
				while((byteread = inStream.read(buffer))!=-1){
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static boolean copyFile(final File source, final File target) {
		try {
			// The finally closes the input whether or not writeStreamToFile succeeds.
			final InputStream inputStream = new FileInputStream(source);
			try {
				return writeStreamToFile(inputStream, target);
			} finally {
				inputStream.close();
			}
		} catch (final IOException e) {
			return false;
		}
	}

	public static boolean writeStreamToFile(final InputStream is, final File target) {
		try {
			// Deletes any old target, then copies in 4096-byte chunks; true only if all writes
			// complete, and the input stream is left open for the caller.
			if (target.exists()) {
				target.delete();
			}
			final FileOutputStream outputStream = new FileOutputStream(target);
			try {
				final byte[] buffer = new byte[4096];
				int len;
				while ((len = is.read(buffer)) >= 0) {
					outputStream.write(buffer, 0, len);
				}
			} finally {
				outputStream.flush();
				try {
					// Forces the data to the device before close; a sync failure is ignored and
					// the copy still counts as a success.
					outputStream.getFD().sync();
				} catch (final IOException e) {
				}
				outputStream.close();
			}
			return true;
		} catch (final IOException e) {
			return false;
		}
	}

	//create avatar file
	public static File createAvatarFile(){
		File storageDir = getStorageDir("Avatar");
		// Created empty as <wall-clock millis>_clip.png; a creation failure is only printed and
		// the File is still returned.
		final File target = new File(storageDir, System.currentTimeMillis()+"_clip.png");
		if(!target.exists()){
			try {
				target.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return target;
	}
	
	//create cropped file
	public static File createCroppedFile(){
		File storageDir = getStorageDir("cropped");
		File target = new File(storageDir,System.currentTimeMillis()+"_cropped.jpg");
		if(!target.exists()){
			try {
				target.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return target;
	}
	
	public static File createFile(String filePath){
		File file = new File(filePath);
		// getParentFile is null for a bare name, so filePath needs a parent folder.
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	public static boolean createNoMediaFile(File path) {
		if (Build.VERSION.SDK_INT >= 9) {
		}
		// True also when .nomedia already exists, since createNewFile's false result is ignored;
		// false only on an exception.
		try {
			File file = new File(path, ".nomedia");
			file.createNewFile();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	//get voice cache
	public static DiskLruCache getVoiceCache(){
		try {
			File cacheDir = getStorageDir("voice");
			// Each call opens a new 5 MiB cache with one value per entry, owned by the caller;
			// null on failure.
			return DiskLruCache.open(cacheDir, appVersion, 1, 5*1024*1024);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//get audio cache
	public static DiskLruCache getAudioCache(){
		try {
			File cacheDir = getStorageDir("audio");
			return DiskLruCache.open(cacheDir, appVersion, 1, 5*1024*1024);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static File getAttachmentFile(String name){
		File sdCardDir = Environment.getExternalStorageDirectory();
		// A fixed folder under the storage root rather than getStorageDir's; only the folders are
		// created, not the file.
		File dir = new File(sdCardDir, "Yunxiaoyuan");
		File attachments = new File(dir,"attachment");
		attachments.mkdirs();
		File file = new File(attachments, name);
		return file;
	}
}
