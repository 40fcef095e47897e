/*
 * Draws a translucent mask over the view, leaving a square hole at which a see-through circle is
 * stamped, plus an optional unmasked horizontal band where an image is cropped. Hole size, margins
 * and band limits come from layout attributes or setters. onDraw recomputes the hole position from
 * the margins on every draw, fills the area around the hole and band with maskPaint, then stamps
 * helper bitmaps drawn with a destination-out paint. The two bitmaps are allocated lazily on first
 * draw and recycled when the view leaves the window.
 */
package com.qualatec.cloudcampus.view.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.qualatec.cloudcampus.R;

/**
 * 裁剪图片边框view
 */
public class ClipHoleView extends View {

    private Paint maskPaint; // 边框区域画笔
    private Paint clearPaint; //镂空的画笔
    private PorterDuffXfermode clearMode; //画圆的模式
    private Canvas bitmapCanvas; // 绘制镂空区域的画布
    private float holeLeft = 0; // 空洞左边位置
    private float holeTop = 0; // 空洞顶部位置
    private float holeSize = 0; //空洞大小
    private float leftMargin = 0; // 边距
    private float rightMargin = 0; // 边距
    private float topMargin = 0; // 边距
    private float bottomMargin = 0; // 边距
    /**
     * Band limits in pixels; band mode is used only when both are greater than 0.
     */
    private float rectTop = 0;
    private float rectBottom = 0;
    /**
     * Only compared with 0: when positive, the right two thirds of the band are masked and the
     * band bitmap is one third of the width.
     */
    private float secondaryWidth = 0;
    private Bitmap circleBitmap, rectBitmap; //裁剪圆 裁剪矩形
    /**
     * Starts as 1 dp and is converted to pixels once in init, e.g. 2 px at a density of 2.0.
     */
    private int strokeWidth = 1;
    private int rectHeight = 0;

    public ClipHoleView(Context context) {
        this(context, null);
    }

    public ClipHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClipHoleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Recycling and nulling both bitmaps makes the next onDraw after reattaching allocate fresh
     * ones.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (circleBitmap != null && !circleBitmap.isRecycled()) {
            circleBitmap.recycle();
        }
        circleBitmap = null;
        if (rectBitmap != null && !rectBitmap.isRecycled()){
            rectBitmap.recycle();
        }
        rectBitmap = null;

    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs) {
        // 将dp转换为px并设置边框宽度
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics());
        // 边框画笔设置
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.parseColor("#a1000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        //初始画布
        bitmapCanvas = new Canvas();
        //初始化 透明圆的画笔
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.parseColor("#ff000000"));
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setStrokeWidth(0);
        // DST_OUT erases the destination wherever the source paints, which is how the circle is
        // punched out of its bitmap.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    /**
     * Attribute indices 0 to 4 give the hole size and the left, top, right and bottom margins.
     * Index 6 gives secondaryWidth, and 7 and 8 give the band top and bottom. All default to 0.
     * The array is recycled in finally even if a read throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = obtainAttributes(context, attrs, R.styleable.ClipImageBorderView);
        if (typedArray != null) {
            try {
                holeSize = typedArray.getDimension(0, 0);
                leftMargin = typedArray.getDimension(1, 0);
                topMargin = typedArray.getDimension(2, 0);
                rightMargin = typedArray.getDimension(3, 0);
                bottomMargin = typedArray.getDimension(4, 0);
                rectTop = typedArray.getDimension(7, 0);
                rectBottom = typedArray.getDimension(8, 0);
                secondaryWidth = typedArray.getDimension(6, 0);
            } finally {
                typedArray.recycle();
            }
        }

    }

    /**
     * Does not invalidate, so the new range shows on the next draw; band mode needs both values
     * above 0.
     */
    public void setRectRange(int rectTop,int rectBottom){
        this.rectTop = rectTop;
        this.rectBottom = rectBottom;
    }

    /**
     * Writes bottomMargin, which only positions the hole while topMargin is not positive.
     */
    public void setRectLocation(int location){
        bottomMargin = location;
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styleable) {
        return context.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Equal margins center the hole: width 1080 and holeSize 600 give holeLeft 240. Otherwise
        // a positive left margin wins, then a positive right margin. If neither is positive,
        // holeLeft keeps its last value.
        if (leftMargin == rightMargin) {
            holeLeft = getWidth() / 2 - holeSize / 2;
        } else {
            if (leftMargin > 0) {
                holeLeft = leftMargin;
            } else if (rightMargin > 0) {
                holeLeft = getWidth() - holeSize - rightMargin ;
            }
        }
        // A positive top margin wins. Otherwise the bottom margin is measured up from the bottom
        // edge: height 1920, size 600 and bottom 200 give holeTop 1120. With neither, holeTop
        // keeps its last value, initially 0.
        if (topMargin > 0){
            holeTop = topMargin;
        }else if (bottomMargin > 0){
            holeTop = getHeight() - holeSize  - bottomMargin;
        }
        // Masks everything above the band, plus everything below it except the hole. The band rows
        // themselves get no mask rectangle, so they stay uncovered. The rect from rectBottom to
        // holeTop covers the hole column between band and hole.
        if (rectTop > 0 && rectBottom > 0){

            rectHeight = (int) (rectBottom - rectTop);
            canvas.drawRect(0, 0, getWidth(), rectTop, maskPaint);
            canvas.drawRect(0, rectBottom, holeLeft, getHeight(), maskPaint);
            canvas.drawRect(holeLeft + holeSize, rectBottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(holeLeft, rectBottom, holeLeft + holeSize, holeTop, maskPaint);
            canvas.drawRect(holeLeft, holeTop + holeSize, holeLeft + holeSize, getHeight(), maskPaint);

            // Masks from one third of the width to the right edge within the band, so only the
            // left third stays uncovered.
            if (secondaryWidth > 0) {
                canvas.drawRect(getWidth()/3, rectTop, getWidth() , rectBottom, maskPaint);
            }

            // Sized once from the first draw's width and band height; later size changes reuse it
            // until the view is detached.
            if (rectBitmap == null){
                if (secondaryWidth > 0) {
                    rectBitmap = Bitmap.createBitmap(getWidth() / 3, rectHeight, Bitmap.Config.ARGB_8888);
                }else {
                    rectBitmap = Bitmap.createBitmap(getWidth(), rectHeight, Bitmap.Config.ARGB_8888);
                }
            }
            bitmapCanvas.setBitmap(rectBitmap);
            clearPaint.setStrokeWidth(strokeWidth);
            clearPaint.setXfermode(clearMode);
            bitmapCanvas.drawRect(0, 0, getWidth(), rectHeight, clearPaint);
            canvas.drawBitmap(rectBitmap, 0, rectTop, maskPaint);

        }else {
            // 绘制左边
            canvas.drawRect(0, 0, holeLeft, getHeight(), maskPaint);
            // 绘制右边
            canvas.drawRect(holeLeft + holeSize, 0, getWidth(), getHeight(), maskPaint);
            // 绘制顶部
            canvas.drawRect(holeLeft, 0, holeLeft + holeSize, holeTop, maskPaint);
            // 绘制底部
            canvas.drawRect(holeLeft, holeTop + holeSize, holeLeft + holeSize, getHeight(), maskPaint);
        }

        // The square is first filled opaque with no transfer mode, then the circle is erased with
        // DST_OUT. This order matters, because erasing first would leave nothing to cut. Drawn
        // with maskPaint at the hole, the corners take the mask's alpha and the circle stays
        // uncovered.
        if (holeSize > 0){
            if (circleBitmap == null){
                circleBitmap = Bitmap.createBitmap((int)holeSize, (int)holeSize, Bitmap.Config.ARGB_8888);
            }
            bitmapCanvas.setBitmap(circleBitmap);
            clearPaint.setStrokeWidth(0);
            clearPaint.setXfermode(null);
            bitmapCanvas.drawRect(0, 0, holeSize, holeSize, clearPaint);
            clearPaint.setXfermode(clearMode);
            clearPaint.setStrokeWidth(strokeWidth);
            bitmapCanvas.drawCircle(holeSize/2, holeSize/2, holeSize/2, clearPaint);
            canvas.drawBitmap(circleBitmap, holeLeft, holeTop, maskPaint);
        }

    }
}
