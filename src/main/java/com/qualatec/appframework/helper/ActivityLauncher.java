/*
 * Starts system activities for a result; only camera capture is provided.
 */
package com.qualatec.appframework.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 打开系统页面。
 */
public class ActivityLauncher {

	/** 打开相机拍照, 照片存到 output, 结果回到 activity 的 onActivityResult(requestCode) */
	public static void openCamera(Activity activity, int requestCode, File output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full photo to output instead of returning
		// it in the result data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		activity.startActivityForResult(intent, requestCode);
	}
}
