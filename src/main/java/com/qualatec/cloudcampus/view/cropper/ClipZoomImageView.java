/*
 * Displays an image under a matrix that the user pans, pinch-zooms and double-tap-zooms, keeping
 * the image against a padded inner frame, and can snapshot that frame as a bitmap. onGlobalLayout
 * sets the initial fit once a drawable and a size exist, and derives the double-tap and maximum
 * scales from it. onTouch feeds the double-tap and pinch detectors, then handles dragging by the
 * finger centroid. Every matrix change goes through constrainBounds before setImageMatrix, and
 * imageMatrix is the single state read by getScale and getMatrixRectF. Padding set after the first
 * layout is not used by the initial fit.
 */
package com.qualatec.cloudcampus.view.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import timber.log.Timber;

/**
 * 裁图-缩放view
 */
public class ClipZoomImageView extends ImageView
        implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {

	private static final String TAG = ClipZoomImageView.class.getSimpleName();

	/**
	 * Static, so shared by every instance; onGlobalLayout overwrites it with four times the
	 * initial scale.
	 */
	public static float maxScale = 4.0f;
	/**
	 * Also static and shared, set to twice the initial scale on layout.
	 */
	private static float doubleTapScale = 1.0f;
	/**
	 * Blocks further double taps while a ZoomAnimator is stepping.
	 */
	private boolean isAnimating;

	private float initScale = 1.0f;
	private boolean needsLayoutInit = true;

	// ScaleGestureDetector处理捏合缩放
	private ScaleGestureDetector scaleDetector = null;
	private float lastX;
	private float lastY;
	/**
	 * Minimum movement distance in pixels, compared in exceedsTouchSlop, before a move counts as a
	 * drag.
	 */
	private int touchSlop;
	private boolean isDragging;
	/**
	 * Finger count of the previous event; a change resets the drag anchor.
	 */
	private int lastPointerCount;
	private final float[] matrixValues = new float[9];

	/**
	 * Inset of the inner frame from the left and right edges; verticalPadding does the same for
	 * the top and bottom edges.
	 */
	private int horizontalPadding;
	private int verticalPadding;
	private final Matrix imageMatrix = new Matrix();
	private float viewWidth = getWidth();
	private float viewHeight = getHeight();

	private GestureDetector gestureDetector;

	public ClipZoomImageView(Context context) {
		this(context, null);
	}

	public ClipZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		// A tap below doubleTapScale animates up to it, and any other tap animates back to
		// initScale, both centered on the tap point. The 16 ms delay is roughly one frame.
		// Returning true makes onTouch stop before pinch and drag handling.
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTap(MotionEvent e)
					{
						if (!isAnimating) {
							float x = e.getX();
							float y = e.getY();
							if (getScale() < doubleTapScale) {
								postDelayed(
									new ZoomAnimator(doubleTapScale, x, y), 16);
								isAnimating = true;
							} else {
								postDelayed(
									new ZoomAnimator(initScale, x, y), 16);
								isAnimating = true;
							}
						}
						return true;
					}
				});
		scaleDetector = new ScaleGestureDetector(context, this);
		setOnTouchListener(this);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float mScale = getScale();
		float scaleFactor = detector.getScaleFactor();

		if (getDrawable() != null ) {
			RectF rectF = getMatrixRectF();
			int width = getWidth();
			int height = getHeight();
			int innerWidth = width - (horizontalPadding * 2);
			int innerHeight = height - (verticalPadding * 2);
			float minumSize = Math.min(rectF.right - rectF.left,
					rectF.bottom - rectF.top);
			Timber.d("scale" + mScale);
			Timber.d("scaleFactor" + scaleFactor);
			Timber.d("innerWidth/minumSize   " + innerWidth / minumSize);
			/**
			 * 是否超过最大值
			 */
			if (mScale * scaleFactor > maxScale) {
				scaleFactor = maxScale / mScale;
			}
			// The step applies only while the factor is at least innerWidth divided by the image's
			// shorter side and innerHeight divided by the image's height. With innerWidth 600 and
			// a shorter side of 500, factors below 1.2 are dropped.
			if (innerWidth / minumSize <= scaleFactor
					&& innerHeight / (rectF.bottom - rectF.top) <= scaleFactor){
				imageMatrix.postScale(scaleFactor, scaleFactor,
						detector.getFocusX(), detector.getFocusY());
			}
			// Runs even when the step is dropped, so the edges are re-aligned either way.
			constrainBounds();
			setImageMatrix(imageMatrix);
		}
		return true;
	}

	/**
	 * 在缩放或移动时进行边界控制
	 */
	private void constrainBounds() {
		float deltaX = 0, deltaY = 0;
		RectF rect = getMatrixRectF();
		final float viewWidth = getWidth();
		final float viewHeight = getHeight();
		final double rectWidth = rect.width() + 0.01;
		final double rectHeight = rect.height() + 0.01;

		if (rectWidth >= viewWidth - (horizontalPadding * 2)) {
			if (rect.left > horizontalPadding) {
				deltaX = -rect.left + horizontalPadding;
			}
			if (rect.right < viewWidth - horizontalPadding) {
				deltaX = viewWidth - horizontalPadding - rect.right;
			}
		}
		if (rectHeight >= viewHeight - (verticalPadding * 2)) {
			if (rect.top > verticalPadding) {
				deltaY = -rect.top + verticalPadding;
			}
			if (rect.bottom < viewHeight - verticalPadding) {
				deltaY = viewHeight - verticalPadding - rect.bottom;
			}
		}
		imageMatrix.postTranslate(deltaX, deltaY);

	}

	/**
	 * Maps the drawable's intrinsic bounds through the current matrix; with no drawable the result
	 * is an empty rect at the origin.
	 */
	private RectF getMatrixRectF() {
		Matrix matrix = imageMatrix;
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (null != d) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x;
		float y;

		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		scaleDetector.onTouchEvent(event);

		int pointerCount = event.getPointerCount();
		x = 0;
		y = 0;
		// Averages all pointers so dragging follows the centroid: fingers at x 100 and 300 give x
		// 200. Resetting the anchor when the count changes stops the image jumping as a finger
		// lands or lifts.
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x = x / pointerCount;
		y = y / pointerCount;
		/**
		 * 每当触摸点发生变化时，重置lastX , lastY
		 */
		if (pointerCount != lastPointerCount) {
			isDragging = false;
			lastX = x;
			lastY = y;
		}
		lastPointerCount = pointerCount;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = x - lastX;
				float dy = y - lastY;
				if (!isDragging) {
					isDragging = exceedsTouchSlop(dx,dy);
				}
				if (isDragging) {
					if (getDrawable() != null ) {
						RectF rectF = getMatrixRectF();
						// An axis no larger than the inner frame is locked, so a narrow image only
						// moves vertically.
						if (rectF.width() <= getWidth() - (horizontalPadding * 2)){
							dx = 0;
						}
						if (rectF.height() <= getHeight() - (verticalPadding * 2)){
							dy = 0;
						}
						imageMatrix.postTranslate(dx, dy);
						constrainBounds();
						setImageMatrix(imageMatrix);
					}
				}
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Zeroing the count forces the next gesture to reset its anchor.
				lastPointerCount = 0;
				break;
		}

		return true;
	}

	/**
	 * MSCALE_X stands for the whole scale, because only uniform postScale calls and translations
	 * are applied to the matrix.
	 */
	public final float getScale() {
		imageMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	/**
	 * 获取裁剪后的图
	 */
	public Bitmap getClippedBitmap() {
		// The whole view is rendered into an RGB_565 bitmap, which has no alpha, and the inner
		// frame is cut out. A 1080x1080 view with paddings 40 and 240 yields 1000x600.
		Bitmap originalBitmap = Bitmap.createBitmap(Math.max(0,getWidth()), Math.max(0,getHeight()), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(originalBitmap);
		draw(canvas);

		Bitmap clippedBitmap = Bitmap.createBitmap(originalBitmap,
				Math.max(0, horizontalPadding),
				Math.max(0, verticalPadding),
				Math.max(0, getWidth() - horizontalPadding * 2),
				Math.max(0, getHeight() - verticalPadding * 2));
		return clippedBitmap;
	}

	/**
	 * 判断是否是拖动
	 */
	private boolean exceedsTouchSlop(float dx , float dy) {
		// Euclidean distance: dx 3 and dy 4 give 5.
		double distance = Math.sqrt(dx * dx + dy * dy);
		return distance >= touchSlop;
	}

	/**
	 * 设置图片与边框的左右边距
	 */
	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	/**
	 * 设置图片与边框的上下边距
	 */
	public void setVerticalPadding(int verticalPadding) {
		this.verticalPadding = verticalPadding;
	}

	@Override
	public void onGlobalLayout() {
		// Runs once, after a drawable is present. A narrow, tall image scales to the frame width
		// and a wide, short one to the frame height. One smaller on both sides takes the larger
		// ratio so the frame is covered: 400x300 in a 1000x600 frame gives 2.5 and 2.0, so 2.5.
		// Otherwise the scale stays 1.
		if (needsLayoutInit) {
			Drawable drawable = getDrawable();
			if (drawable != null) {
				float scale = 1.0f;
				int vWidth = getWidth();
				int vHeight = getHeight();
				int dWidth = drawable.getIntrinsicWidth();
				int dHeight = drawable.getIntrinsicHeight();

				if (dWidth < getWidth() - horizontalPadding * 2
					&& dHeight > getHeight() - verticalPadding * 2) {
					scale = (1f * getWidth() - horizontalPadding * 2)
							/ dWidth;
				}
				if (dHeight < getHeight() - verticalPadding * 2
					&& dWidth > getWidth() - horizontalPadding * 2) {
					scale = (1f * getHeight() - verticalPadding * 2)
							/ dHeight;
				}
				if (dWidth < getWidth() - horizontalPadding * 2
					&& dHeight < getHeight() - verticalPadding * 2) {
					float scaleW = (1f * getWidth() - horizontalPadding * 2)
							/ dWidth;
					float scaleH = (1f * getHeight() - verticalPadding * 2)
							/ dHeight;
					scale = Math.max(scaleW, scaleH);
				}

				initScale = scale;
				doubleTapScale = initScale * 2.0f;
				maxScale = initScale * 4.0f;
				Timber.d("deltaScale :::   onGlobalLayout");
				// Centers the intrinsic image in the view using integer division, then scales
				// about the view center so the image stays centered.
				imageMatrix.postTranslate((vWidth - dWidth) / 2,
						(vHeight - dHeight) / 2);
				imageMatrix.postScale(scale, scale, getWidth() / 2,
					getHeight() / 2);
				setImageMatrix(imageMatrix);

				needsLayoutInit = false;
			}
		}
	}

	/**
	 * Multiplies the scale by 1.07 or 0.93 each frame until it reaches or passes the target, then
	 * applies one corrective factor to land exactly on it. Going from 1.0 to 2.0, ten steps reach
	 * about 1.967, the eleventh about 2.105, and the correction is 2 / 2.105.
	 */
	private class ZoomAnimator implements Runnable {
		static final float zoomInFactor = 1.07f;
		static final float zoomOutFactor = 0.93f;

		private float targetScale;
		private float focusX;
		private float focusY;
		private float stepScale;

		public ZoomAnimator(float targetScale, float focusX, float focusY)
		{
			this.targetScale = targetScale;
			this.focusX = focusX;
			this.focusY = focusY;
			// The direction is fixed at construction by comparing with the current scale.
			if (getScale() < this.targetScale) {
				stepScale = zoomInFactor;
			} else {
				stepScale = zoomOutFactor;
			}
		}

		@Override
		public void run() {
			imageMatrix.postScale(stepScale,stepScale,focusX , focusY);
			constrainBounds();
			setImageMatrix(imageMatrix);

			final float currentScale = getScale();

			if ((stepScale > 1.0f && currentScale < targetScale)
					|| (stepScale < 1.0f && targetScale < currentScale)) {
				postDelayed(this, 16);
			} else {
				final float deltaScale = targetScale / currentScale;
				imageMatrix.postScale(deltaScale,deltaScale,focusX ,focusY);
				constrainBounds();
				setImageMatrix(imageMatrix);
				// Clearing the flag lets the next double tap start a new animation.
				isAnimating = false;
			}
		}

	}

}
