/*
 * Runs a crop screen for a picked image: the options arrive in the launching Intent and are read
 * before the views are set up. Once the zoom view has been laid out, a posted task sizes the crop
 * frame from the view's measured width and loads the image. The OK button writes the framed part
 * of the image to a new JPEG file and returns its absolute path. Every exit goes through a single
 * finish after a result is set, so the caller always gets RESULT_OK or RESULT_CANCELED.
 */
package com.qualatec.cloudcampus.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.utils.ImageUtils;
import com.qualatec.cloudcampus.view.cropper.ClipHoleView;
import com.qualatec.cloudcampus.view.cropper.ClipZoomImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 裁图：在 CropOptions.imagePath 的图上移动缩放，取框内部分存为 JPEG，
 * 以 "cropped_image_path" 返回 RESULT_OK
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 裁图选项，经 PhotoSelectedGridActivity 的 "crop_options" 传入
     */
    public static class CropOptions implements Serializable {
        /** 宽幅框（宽:高 = 2:1），否则正方形 */
        public boolean rect;
        /** 以较低质量保存，减小上传体积 */
        public boolean compress;
        /** 宽幅时仍取正方形 */
        public boolean square;
        /**
         * Not a constructor argument, so the caller must assign it before launching; when it is
         * null the screen closes straight away.
         */
        public String imagePath;

        /**
         * The path is left null here, and the three flags are stored exactly as given.
         */
        public CropOptions(boolean rect, boolean compress, boolean square) {
            this.rect = rect;
            this.compress = compress;
            this.square = square;
        }
    }

    /**
     * Extra key shared by startCropAct and onInitData; the two must match or the options arrive as
     * null.
     */
    private static final String KEY_OPTIONS = "crop_options";

    private CropOptions options;
    private ClipZoomImageView zoomView;
    private ClipHoleView holeView;

    /**
     * Sends the options as a Serializable extra, so the screen receives its own deserialized copy
     * and changes made here never reach the caller's object.
     */
    public static void startCropAct(Activity activity, int requestCode, CropOptions options) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra(KEY_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.screen_crop;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // This is null when the extra is missing; onInitView checks for that before any use.
        options = (CropOptions) getIntent().getSerializableExtra(KEY_OPTIONS);
    }

    @Override
    public void onInitView() {
        zoomView = (ClipZoomImageView) findViewById(R.id.screen_crop_image);
        holeView = (ClipHoleView) findViewById(R.id.screen_crop_hole);
        findViewById(R.id.screen_crop_cancel).setOnClickListener(this);
        findViewById(R.id.screen_crop_ok).setOnClickListener(this);
        // The click listeners are already attached at this point, but finish closes the screen
        // before any image is loaded.
        if (options == null || options.imagePath == null) {
            finish();
            return;
        }
        // Posting waits until layout has run, so getWidth and getHeight return real sizes instead
        // of 0.
        zoomView.post(new Runnable() {
            @Override
            public void run() {
                int width = zoomView.getWidth();
                int height = zoomView.getHeight();
                // A wide frame is half the view's width unless square is also set. For example,
                // with a width of 1080, rect alone gives 540 and rect with square gives 1080.
                int frameHeight = options.rect && !options.square ? width / 2 : width;
                // Centres the frame vertically and clamps it at 0 when the frame is taller than
                // the view. For example, a height of 1600 and a frame of 540 give top = 530, so
                // the frame spans 530 to 1070.
                int top = Math.max(0, (height - frameHeight) / 2);
                // The hole is drawn over exactly the band that the zoom view's padding reserves
                // below, so what the user sees matches what gets clipped.
                holeView.setRectRange(top, top + frameHeight);
                holeView.invalidate();
                zoomView.setHorizontalPadding(0);
                // Uses the same top offset as the hole, with zero horizontal padding, so the
                // clipped area fills the full width.
                zoomView.setVerticalPadding(top);
                Bitmap bitmap = ImageUtils.decodeScaledFile(options.imagePath);
                // A failed decode closes the screen without setting a result, so the caller
                // receives the default cancelled result.
                if (bitmap == null) {
                    ToastUtils.show("图片读取失败");
                    finish();
                    return;
                }
                zoomView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.screen_crop_ok) {
            // Each save uses a new file from FileUtils, so an earlier crop is never overwritten
            // here.
            File out = FileUtils.createStoreImageFile();
            try {
                // Creates the target directory so that opening the stream does not fail for lack
                // of a folder.
                out.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(out);
                // Quality is 80 when compress is set and 100 otherwise; the clip always uses the
                // frame set up in onInitView.
                zoomView.getClippedBitmap().compress(Bitmap.CompressFormat.JPEG, options.compress ? 80 : 100, fos);
                fos.close();
                // The path is returned under "cropped_image_path", which is the key the caller
                // reads.
                setResult(RESULT_OK, new Intent().putExtra("cropped_image_path", out.getAbsolutePath()));
            } catch (IOException e) {
                ToastUtils.show("图片保存失败");
                // After a save error the caller sees a cancel, the same as for the cancel button.
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        // Runs for both buttons and for a failed save, after the result has been set.
        finish();
    }
}
