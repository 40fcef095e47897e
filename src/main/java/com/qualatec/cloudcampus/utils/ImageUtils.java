/*
 * Decodes images from resources or files at reduced size, turns them upright from their EXIF
 * orientation, and writes bitmaps to files. Size-limited decoding takes two passes. A bounds-only
 * decode fills outWidth and outHeight in a BitmapFactory.Options, calculateInSampleSize picks a
 * power-of-two sample from them, and a second decode reads the pixels. decodeScaledFile hands the
 * same Options object to decodeSampledFile, so the bounds from the first pass reach the second.
 * Failures are logged and show up as null bitmaps or unchanged input rather than as exceptions.
 */
package com.qualatec.cloudcampus.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.qualatec.appframework.cache.FileUtils;

import logging.core.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、旋转、压缩与保存的工具类
 */
public class ImageUtils {
    /**
     * Decodes through the descriptor of a stream that is closed in finally, and changes the given
     * Options in place. An IOException, such as a missing file, yields null. With
     * inJustDecodeBounds set, the result is also null, but the Options receive the bounds.
     */
    private static Bitmap decodeFileSafely(String file,BitmapFactory.Options optionsIn){
        Bitmap bitmap = null;
        FileInputStream fs = null;
        try {
            BitmapFactory.Options options = optionsIn != null ? optionsIn
                    : new BitmapFactory.Options();
            options.inInputShareable = true;
            options.inPurgeable = true;
            fs = new FileInputStream(file);
            bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
        } catch (IOException e) {
            Logger.log(e.toString());
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Compares the longer side with reqHeight and the shorter with reqWidth, whatever the
     * orientation. Example: 4000x3000 with reqWidth 800 and reqHeight 1000 halves to 2000 and
     * 1500. Both exceed their targets, so the sample becomes 2. Then 2000/2 is not above 1000, so
     * 2 is returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int max = options.outHeight > options.outWidth ? options.outHeight
                : options.outWidth;
        int min = options.outWidth > options.outHeight ? options.outHeight
                : options.outWidth;
        int inSampleSize = 1;

        if (max > reqHeight || min > reqWidth) {
            int tempMax = max / 2;
            int tempMin = min / 2;

            while ((tempMax / inSampleSize) > reqHeight
                    && (tempMin / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    // Scales to the requested size when the sample size is odd
    private static Bitmap scaleIfRotated(Bitmap bitmap,int reqWidth,int reqHeight,int sampleSize){
        // Both callers take the sample from calculateInSampleSize, which yields only powers of
        // two, so this runs only at sample 1. The bitmap is stretched to exactly reqWidth x
        // reqHeight, and the old one is recycled if a new one was made.
        if (sampleSize % 2 != 0) {
            Bitmap newtmp = Bitmap.createScaledBitmap(bitmap, reqWidth,
                    reqHeight, false);
            if (bitmap != newtmp) {
                bitmap.recycle();
            }
            bitmap = newtmp;
        }
        return bitmap;
    }

    public static Bitmap decodeResourceSampled(Resources res, int resId,
                                               int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inInputShareable = true;
        options.inPurgeable = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap tmp = BitmapFactory.decodeResource(res, resId, options);
        bitmap = scaleIfRotated(tmp,reqWidth,reqHeight,options.inSampleSize);
        return bitmap;
    }

    /**
     * Expects options to already hold outWidth and outHeight from a bounds-only decode of the same
     * file, as decodeScaledFile supplies.
     */
    public static Bitmap decodeSampledFile(String file, int reqWidth,
                                           int reqHeight,BitmapFactory.Options options) {
        Bitmap bitmap = null;


        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;

        Bitmap tmp = null;
        try {
            tmp = decodeFileSafely(file, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            System.runFinalization();
            tmp = decodeFileSafely(file,options);
        }

        // The final resize runs before rotation, so the target size applies to the unrotated bitmap.
        tmp = scaleIfRotated(tmp,reqWidth,reqHeight,options.inSampleSize);
        bitmap = rotateBitmapByPath(tmp, file);
        return bitmap;
    }

    /**
     * 对宽高大于屏幕宽高的图片进行等比例缩小,根据最终图片的宽高比重新解码图片
     */
    public static Bitmap decodeScaledFile(String file) {
        Bitmap bitmap = null;
        //只读取图片的宽高，不读取图片的具体数据
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inInputShareable = true;
        options.inPurgeable = true;
        // Returns null since only bounds are decoded; this call only fills options.outWidth and
        // outHeight.
        bitmap = decodeFileSafely(file, options);
        float srcWidth = options.outWidth;
        float srcHeight = options.outHeight;

        boolean shouldScaled = false;
        if(srcWidth > DisplayUtils.getScreenWidth()){
            shouldScaled = true;
        }
        if(srcHeight > DisplayUtils.getScreenHeight()){
            shouldScaled = true;
        }

        if(shouldScaled){
            float rateW = srcWidth / DisplayUtils.getScreenWidth();
            float rateH = srcHeight / DisplayUtils.getScreenHeight();
            int reqWidth;
            int reqHeight;
            // Dividing both sides by the larger ratio fits the screen and keeps the aspect ratio.
            // Example: screen 1080x1920 and image 4000x3000 give rateW about 3.70 and rateH about
            // 1.56, so the target is 1080x810.
            if(rateW < rateH) {
                reqWidth = (int)(srcWidth / rateH);
                reqHeight = (int)(srcHeight / rateH);
            }else{
                reqWidth = (int)(srcWidth / rateW);
                reqHeight = (int)(srcHeight / rateW);
            }
            bitmap = decodeSampledFile(file,reqWidth,reqHeight,options);
        }else {
            options.inJustDecodeBounds = false;
            Bitmap tem = decodeFileSafely(file, options);
            bitmap = rotateBitmapByPath(tem,file);
        }
        return bitmap;
    }

    /**
     * The EXIF orientation is read from the target file before that file is deleted and rewritten,
     * so the rotation follows the file's previous contents.
     */
    public static String compressAndSave(Bitmap bitmap, File file, Bitmap.CompressFormat format, int maxKB) {
        Logger.log("compressAndSave");
        Bitmap result = rotateBitmapByPath(bitmap, file.getAbsolutePath());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 80 and drops by 10 per pass, re-encoding from scratch each time. The
        // loop stops once the size in whole KB is at most maxKB or quality reaches 10. Example:
        // maxKB 100 with encodings of 300, 180 and 95 KB stops at quality 60.
        int options = 80;
        result.compress(format, options, baos);
        while (baos.toByteArray().length / 1024 > maxKB) {
            baos.reset();
            options -= 10;
            result.compress(format, options, baos);
            if (baos.size() == maxKB) {
                break;
            }
            if (options <= 10) {
                break;
            }
        }
        // If rotateBitmapByPath hit an exception it returned the input bitmap itself, and the
        // caller's bitmap is what gets recycled here.
        result.recycle();
        System.gc();
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            Logger.log("compress and save success");
        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return file.getPath();
    }


    private static Bitmap rotateBitmapByUri(Bitmap bitmap, Uri uri){
        try
        {
            ExifInterface ei =  new ExifInterface(uri.getPath());
            bitmap = rotateBitmapByExif(bitmap,ei);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static Bitmap rotateBitmapByPath(Bitmap bitmap,  String path) {
        try
        {
            ExifInterface ei =  new ExifInterface(path);
            bitmap = rotateBitmapByExif(bitmap,ei);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Only the 90, 180 and 270 EXIF values change degree. Any other value, including the mirrored
     * ones and a missing tag, leaves 0, and createBitmap is still called.
     */
    private static Bitmap rotateBitmapByExif(Bitmap bitmap, ExifInterface ei) {
        if (ei != null && bitmap != null) {
            String orientString = ei
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            // 没有方向信息时按不旋转处理
            int orientation = orientString == null ? 0 : Integer.parseInt(orientString);
            System.out.println("orientetion : " + orientation);

            int degree = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
            Matrix mtx = new Matrix();
            mtx.preRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
        }
        return bitmap;
    }

    /**
     * PNG is lossless, so the 100 has no effect. FileOutputStream truncates an existing file, and
     * out is returned even after an IOException.
     */
    public static File saveBitmap(Bitmap bitmap, File out){
        try {
            if(!out.exists()){
                out.createNewFile();
            }
            FileOutputStream fos=new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        return out;
    }

    public static File saveBitmapToPath(Bitmap bitmap,String path){
        return saveBitmap(bitmap,FileUtils.createFile(path));
    }

    /**
     * Rotates about the centre; null is returned on OutOfMemoryError.
     */
    public static Bitmap rotateBitmap(Bitmap source,int angle){
        Matrix matrix = new Matrix();
        matrix.setRotate(angle,(float)source.getWidth()/2, (float)source.getHeight()/2);
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return  result;
    }

    /**
     * Returns {width, height} from a bounds-only decode, so no pixel memory is allocated.
     */
    public static int[] getImageSize(String path){
        int[] size = new int[2];
        //只读取图片的宽高，不读取图片的具体数据
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inInputShareable = true;
        options.inPurgeable = true;
        decodeFileSafely(path, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }
}
