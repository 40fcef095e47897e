/*
 * Draws a circular progress ring with an optional marker line and a thumb square, sized as a
 * square inside the view and placed by gravity. The constructor reads styled attributes and builds
 * the paints. onMeasure computes the radius, the arc rectangle, the pivot point and the canvas
 * translation that onDraw uses. Progress and marker progress are fractions of a full turn, drawn
 * clockwise from the top. State is saved to and restored from a Bundle.
 */
package com.qualatec.cloudcampus.view.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.qualatec.cloudcampus.R;

public class HoloCircularProgressBar extends View {

	/**
	 * the outer circlular progress bar
	 */
	private final RectF progressRect = new RectF();

	/**
	 * the thumb rectangle
	 */
	private final RectF thumbRect = new RectF();

	/**
	 * Progress Background paint
	 */
	private Paint backgroundPaint = new Paint();

	/**
	 * the x coordinate of the center of the circle
	 */
	private float centerX;

	/**
	 * the y coordinate of the center of the circle
	 */
	private float centerY;

	/**
	 * the x translation of the canvas
	 */
	private float translateX;

	/**
	 * the y translation of the canvas
	 */
	private float translateY;

	/**
	 * stroke width of the progress circle
	 */
	private int circleStrokeWidth = 10;

	private int gravity = Gravity.CENTER;

	/**
	 * 中心点检边界时的offsetX(X方向偏移的量，0就不偏移，数值即偏移的大小)
	 */
	private int offsetX = 0;

	/**
	 * While true, setProgress skips invalidate; the constructor clears it as its last step.
	 */
	private boolean initializing = true;
	private boolean markerEnabled = false;
	private boolean thumbEnabled = true;

	private Paint markerPaint;
	private float markerProgress = 0.0F;
	/**
	 * Set when the last progress value passed to setProgress was above 1. onDraw then draws a full
	 * progress ring and no background arc.
	 */
	private boolean overflowing = false;

	/**
	 * progress background color
	 */
	private int progressBackgroundColor;

	/**
	 * progress bar color
	 */
	private int progressColor;

	/**
	 * Paint for the outer progress circle
	 */
	private Paint progressPaint;

	/**
	 * Kept in the range 0 to 1 by setProgress. The start value 0.3 differs from the attribute
	 * default of 0, so the first setProgress call is not skipped.
	 */
	private float progress = 0.3F;
	private float radius;

	/**
	 * the Paint used to draw the thumb rectangle
	 */
	private Paint thumbPaint = new Paint();

	private static final String TAG = HoloCircularProgressBar.class.getSimpleName();

	/**
	 * the size of the marker and the thumb
	 */
	private int markerSize = 20;
	/**
	 * 中心点检边界时的offsetY
	 */
	private int offsetY = 0;

	/**
	 * keys to extract the state info from the bundle
	 */
	private static final String STATE_KEY = "saved_state";
	private static final String PROGRESS_KEY = "progress";
	private static final String MARKER_PROGRESS_KEY = "marker_progress";
	private static final String PROGRESS_BACKGROUND_COLOR_KEY = "progress_background_color";
	private static final String PROGRESS_COLOR_KEY = "progress_color";
	private static final String THUMB_VISIBLE_KEY = "thumb_visible";
	private static final String MARKER_VISIBLE_KEY = "marker_visible";

	public HoloCircularProgressBar(Context context) {
		this(context, null);
	}

	public HoloCircularProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.circularProgressBarStyle);
	}

	public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Values are read by index, so each index must match its attribute's position in the
		// HoloCircularProgressBar styleable.
		final TypedArray values =
				context.obtainStyledAttributes(attrs, R.styleable.HoloCircularProgressBar, defStyle, 0);
		if (values != null) {
			try {
				setProgressColor(values.getColor(4, -0x777778));
				setProgressBackgroundColor(values.getColor(5,
						0xFF00FF00));
				setProgress(values.getFloat(2, 0.0F));
				// setMarkerProgress switches the marker on, but the read on the next lines then
				// replaces that with the attribute value, so this order matters.
				setMarkerProgress(values.getFloat(3, 0.0F));
				setWheelSize((int) values.getDimension(1, 10));
				setThumbEnabled(values.getBoolean(6, true));
				setMarkerEnabled(values.getBoolean(7, true));
				gravity = values.getInt(0, Gravity.CENTER);
			} finally {
				values.recycle();
			}
		}
		// Marker and thumb size follow the stroke width, so a stroke of 10 gives 20. Later calls
		// to setWheelSize do not change it.
		markerSize = 2 * circleStrokeWidth;
		// The paints are rebuilt after every attribute is read, so they use the final colours and
		// stroke width.
		updateBackgroundPaint();
		updateMarkerPaint();
		updateProgressPaint();
		initializing = false;
	}

	/**
	 * draw the HoloCircularProgressBar
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Moves the origin to the circle's centre, where progressRect spans -radius to radius.
		canvas.translate(translateX, translateY);

		float currentRotation = getCurrentRotation();
		if (!overflowing) {
			// Both arcs start at the top (270 degrees). For example, progress 0.25 gives a
			// rotation of 90: the progress arc sweeps 90 degrees clockwise and the background
			// sweeps the other 270 degrees counter-clockwise.
			canvas.drawArc(progressRect, 270, -(360 - currentRotation), false, backgroundPaint);
		}
		canvas.drawArc(progressRect, 270, overflowing ? 360 : currentRotation, false, progressPaint);

		if (markerEnabled) {
			float markerRotation = getMarkerRotation();
			canvas.save();
			// The point (centerX, centerY) lies on the ring at angle 0, so rotating by
			// markerRotation minus 90 moves it to the marker's angle. The line crosses the ring;
			// with markerSize 20 it reaches 14 px to each side.
			canvas.rotate(markerRotation - 90);
			canvas.drawLine((float) (centerX + (markerSize / 2 * 1.4)), centerY, (float) (centerX - (markerSize / 2 * 1.4)),
					centerY, markerPaint);
			canvas.restore();
		}

		if (isThumbEnabled()) {
			canvas.save();
			// Rotates to the progress angle, then turns the square 45 degrees about its own centre
			// so it shows as a diamond. With markerSize 20, integer division gives a half-side of
			// 6, so the square is 12 px.
			canvas.rotate(currentRotation - 90);
			canvas.rotate(45, centerX, centerY);
			thumbRect.left = centerX - markerSize / 3;
			thumbRect.right = centerX + markerSize / 3;
			thumbRect.top = centerY - markerSize / 3;
			thumbRect.bottom = centerY + markerSize / 3;
			canvas.drawRect(thumbRect, thumbPaint);
			canvas.restore();
		}
	}

	/**
	 * adjust the size of the view to match the width and height of its content
	 * plus the inner padding
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A measure spec equal to 0 is UNSPECIFIED with size 0, so the other dimension decides the
		// side. Otherwise the side is the smaller dimension, and the unused space goes to the
		// gravity offsets.
		final int heightSize =
				getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		final int widthSize = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int chosenDimension = widthSize;
		if (heightMeasureSpec == 0) {
			setGravityOffsets(0, 0);
		} else if (widthMeasureSpec == 0) {
			setGravityOffsets(0, 0);
			chosenDimension = heightSize;
		} else {
			chosenDimension = Math.min(widthSize, heightSize);
			setGravityOffsets(widthSize - chosenDimension, heightSize - chosenDimension);
		}
		setMeasuredDimension(chosenDimension, chosenDimension);
		final float halfWidth = chosenDimension * 0.5f;
		// Leaves room so the widest part drawn is not clipped: the thumb if shown, else the
		// marker, else half the stroke, plus 0.5. Example: a side of 200 with the thumb on and
		// markerSize 20 gives 100 - 16.67 - 0.5 = 82.83.
		radius =
				halfWidth
						- (isThumbEnabled() ? markerSize * 0.8333f : (isMarkerEnabled() ? circleStrokeWidth * 1.4f
								: circleStrokeWidth / 2f)) - 0.5f;

		progressRect.set(-radius, -radius, radius, radius);
		// cos 0 is 1 and sin 0 is 0, so this pivot is the ring point (radius, 0), not the circle's
		// centre.
		centerX = (float) (radius * Math.cos(0));
		centerY = (float) (radius * Math.sin(0));
		// Example: 300 by 200 with centre gravity gives a side of 200, offsetX 50, translateX 150
		// and translateY 100.
		translateX = offsetX + halfWidth;
		translateY = offsetY + halfWidth;
	}

	/**
	 * restore the saved state
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable parcelable) {
		// Only a Bundle from onSaveInstanceState is unpacked. Paints are rebuilt only for colours
		// that changed, and the parent's state is taken from STATE_KEY.
		if (parcelable instanceof Bundle) {
			Bundle bundle = (Bundle) parcelable;
			setProgress(bundle.getFloat(PROGRESS_KEY));
			setMarkerProgress(bundle.getFloat(MARKER_PROGRESS_KEY));
			int progressColor = bundle.getInt(PROGRESS_COLOR_KEY);
			if (progressColor != this.progressColor) {
				this.progressColor = progressColor;
				updateProgressPaint();
			}

			int progressBackgroundColor = bundle.getInt(PROGRESS_BACKGROUND_COLOR_KEY);
			if (progressBackgroundColor != this.progressBackgroundColor) {
				this.progressBackgroundColor = progressBackgroundColor;
				updateBackgroundPaint();
			}
			thumbEnabled = bundle.getBoolean(THUMB_VISIBLE_KEY);
			markerEnabled = bundle.getBoolean(MARKER_VISIBLE_KEY);
			super.onRestoreInstanceState(bundle.getParcelable(STATE_KEY));
		} else {
			super.onRestoreInstanceState(parcelable);
		}

	}

	/**
	 * save the current state
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable(STATE_KEY, super.onSaveInstanceState());
		bundle.putFloat(PROGRESS_KEY, progress);
		bundle.putFloat(MARKER_PROGRESS_KEY, markerProgress);
		bundle.putInt(PROGRESS_COLOR_KEY, progressColor);
		bundle.putInt(PROGRESS_BACKGROUND_COLOR_KEY, progressBackgroundColor);
		bundle.putBoolean(THUMB_VISIBLE_KEY, thumbEnabled);
		bundle.putBoolean(MARKER_VISIBLE_KEY, markerEnabled);
		return bundle;
	}

	public int getCircleStrokeWidth() {
		return circleStrokeWidth;
	}

	public float getMarkerProgress() {
		return markerProgress;
	}

	public float getProgress() {
		return progress;
	}

	public int getProgressColor() {
		return progressColor;
	}

	/**
	 * @return true if the progress bar is showing the progress marker, false
	 *         otherwise
	 */
	public boolean isMarkerEnabled() {
		return markerEnabled;
	}

	public boolean isThumbEnabled() {
		return thumbEnabled;
	}

	public void setMarkerEnabled(boolean markerEnabled) {
		this.markerEnabled = markerEnabled;
	}

	public void setMarkerProgress(float markerProgress) {
		// Setting a marker position always makes the marker visible.
		this.markerEnabled = true;
		this.markerProgress = markerProgress;
	}

	public void setProgress(float progress) {
		// An equal value returns early, leaving the overflow flag and the drawing unchanged.
		if (progress == this.progress) {
			return;
		}
		// Exactly 1 is kept as a full ring without overflow. Other values keep only their
		// remainder after 1: 1.25 stores 0.25 with overflowing set, so a full ring is drawn.
		if (progress == 1) {
			overflowing = false;
			this.progress = 1;
		} else {
			if (progress >= 1) {
				overflowing = true;
			} else {
				overflowing = false;
			}
			this.progress = progress % 1.0F;
		}
		if (!initializing) {
			invalidate();
		}
	}

	public void setProgressBackgroundColor(int progressBackgroundColor) {
		this.progressBackgroundColor = progressBackgroundColor;
		// The marker paint shares the background colour, so both paints are rebuilt.
		updateMarkerPaint();
		updateBackgroundPaint();
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		updateProgressPaint();

	}

	public void setThumbEnabled(boolean thumbEnabled) {
		this.thumbEnabled = thumbEnabled;
	}

	public void setWheelSize(int dimension) {
		circleStrokeWidth = dimension;
		updateBackgroundPaint();
		updateMarkerPaint();
		updateProgressPaint();
	}

	@SuppressLint("NewApi")
	private void setGravityOffsets(int freeHorizontalSpace, int freeVerticalSpace) {
		// Horizontal
		int resolvedGravity = gravity;
		// From API 17, start and end gravity are resolved against the layout direction before
		// masking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			resolvedGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
		}
		switch (resolvedGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.LEFT:
			offsetX = 0;
			break;
		case Gravity.RIGHT:
			offsetX = freeHorizontalSpace;
			break;
		case Gravity.CENTER_HORIZONTAL:
		default:
			// Any other horizontal gravity centres the circle, so 100 px of free space gives an
			// offset of 50.
			offsetX = freeHorizontalSpace / 2;
			break;
		}

		// Vertical
		switch (resolvedGravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.TOP:
			offsetY = 0;
			break;
		case Gravity.BOTTOM:
			offsetY = freeVerticalSpace;
			break;
		case Gravity.CENTER_VERTICAL:
		default:
			offsetY = freeVerticalSpace / 2;
			break;
		}
	}

	private float getCurrentRotation() {
		return 360 * progress;
	}

	private float getMarkerRotation() {
		return 360 * markerProgress;
	}

	/**
	 * Each update builds a new Paint and invalidates, and the constructor calls it as well.
	 */
	private void updateBackgroundPaint() {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(progressBackgroundColor);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(circleStrokeWidth);
		invalidate();
	}

	private void updateMarkerPaint() {
		markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		markerPaint.setColor(progressBackgroundColor);
		markerPaint.setStyle(Paint.Style.STROKE);
		// Half the ring stroke, using integer division, so a stroke of 15 gives 7.
		markerPaint.setStrokeWidth(circleStrokeWidth / 2);
		invalidate();
	}

	private void updateProgressPaint() {
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(circleStrokeWidth);

		// The thumb uses the progress colour, so it is rebuilt together with the progress paint.
		thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		thumbPaint.setColor(progressColor);
		thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		thumbPaint.setStrokeWidth(circleStrokeWidth);
		invalidate();
	}

}
