/*
 * Draws a vertical list of strings with the selected one centred, and scales each item's text size
 * and alpha down with its distance from the centre. Dragging adds to scrollOffset. Once the drag
 * passes half an item spacing, one item moves through the centre: in loop mode the list is
 * rotated, otherwise selectedIndex moves. On release, a Timer task posts to a Handler every 10 ms,
 * which steps the offset back toward zero, then snaps it and reports the centred item to the
 * OnSelectListener. Nothing is drawn until onMeasure has set the text sizes from the view height.
 */
package com.qualatec.cloudcampus.view.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qualatec.cloudcampus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

	/**
	 * Pixels removed from the offset on each settle tick; an offset below this is snapped to zero.
	 */
	public static final float MIN_SCROLL_STEP = 10f;

	private List<String> items;
	private Paint centerPaint;
	private Paint otherPaint;
	private boolean isLoop = true;
	private float maxTextSize = 80;
	private float minTextSize = 40;
	private float maxAlpha = 255;
	private float minAlpha = 120;
	private int otherTextColor = 0x333333;
	private int dimTextColor = 0x666666;

	private int selectedIndex;
	private Timer timer;
	/**
	 * Vertical pixel shift of the whole list from its rest position; positive while dragged
	 * downward.
	 */
	private float scrollOffset = 0;
	private boolean isMeasured = false;
	private int viewHeight;
	private int viewWidth;
	private float lastTouchY;
	private OnSelectListener onSelectListener;
	/**
	 * Item spacing is this ratio times minTextSize. Example: a height of 700 gives maxTextSize
	 * 100, minTextSize about 45.45 and a spacing of about 127.3 px.
	 */
	public final static float ITEM_SPACING_RATIO = 2.8f;
	private ScrollTask scrollTask;

	/**
	 * Handler() binds to the Looper of the constructing thread, so offset changes and redraws run
	 * there, not on the Timer thread. Example: an offset of 25 goes to 15, then 5, then snaps to
	 * 0, cancels the task and notifies the listener.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (Math.abs(scrollOffset) < MIN_SCROLL_STEP) {
				scrollOffset = 0;
				if (scrollTask != null) {
					scrollTask.cancel();
					scrollTask = null;
					notifySelected();
				}
			}
			else {
				scrollOffset -= scrollOffset / Math.abs(scrollOffset) * MIN_SCROLL_STEP;
			}
			invalidate();
		}
	};

	public interface OnSelectListener {
		void onSelect(String text);
	}

	public PickerView(Context context) {
		super(context);
		init();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PickerView);
		// Index 0 of the PickerView styleable array supplies the loop flag, and the field default
		// is the fallback.
		isLoop = typedArray.getBoolean(0, isLoop);
		init();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		onSelectListener = listener;
	}

	/**
	 * Reports the item at selectedIndex, so the list must hold at least that many items.
	 */
	private void notifySelected() {
		if (onSelectListener != null) {
			onSelectListener.onSelect(items.get(selectedIndex));
		}
	}

	public void setData(List<String> items) {
		this.items = items;
		// Keeps the caller's list; loop-mode rotations reorder that same list in place. Selection
		// starts at size/4, e.g. index 3 for 12 items.
		selectedIndex = items.size() / 4;
		invalidate();
	}

	/**
	 * In loop mode the list is rotated so the chosen item sits at size/2. Example: 12 items and
	 * index 9 give distance -3, so three forward rotations put the original item 9 at index 6.
	 */
	public void setSelected(int selected) {
		selectedIndex = selected;
		if (isLoop) {
			int distance = items.size() / 2 - selectedIndex;
			if (distance < 0) {
				for (int i = 0; i < -distance; i++) {
					rotateForward();
					selectedIndex--;
				}
			}
			else if (distance > 0) {
				for (int i = 0; i < distance; i++) {
					rotateBackward();
					selectedIndex++;
				}
			}
		}
		invalidate();
	}

	/**
	 * Selects the first equal entry; with no match the selection is unchanged.
	 */
	public void setSelected(String data){
		for(int i=0;i<items.size();i++){
			if(items.get(i).equals(data)){
				setSelected(i);
				break;
			}
		}
	}

	/**
	 * Rotations do nothing outside loop mode, so callers may call them unconditionally.
	 */
	private void rotateForward() {
		if (isLoop) {
			String item = items.get(0);
			items.remove(0);
			items.add(item);
		}
	}

	private void rotateBackward() {
		if (isLoop) {
			String item = items.get(items.size() - 1);
			items.remove(items.size() - 1);
			items.add(0, item);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// The centre text is a seventh of the view height and the smallest text is 1/2.2 of that.
		maxTextSize = viewHeight / 7.0f;
		minTextSize = maxTextSize / 2.2f;
		isMeasured = true;
		invalidate();
	}

	private void init() {
		timer = new Timer();
		items = new ArrayList<String>();

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setStyle(Style.FILL);
		centerPaint.setTextAlign(Align.CENTER);
		centerPaint.setColor(getResources().getColor(R.color.primaryDark));

		otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		otherPaint.setStyle(Style.FILL);
		otherPaint.setTextAlign(Align.CENTER);
		otherPaint.setColor(otherTextColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isMeasured) {
			drawItems(canvas);
		}
	}

	private void drawItems(Canvas canvas) {
		// The radius is a quarter of the height: ratio is 1 at the centre and 0 at or beyond that
		// distance. Text size and alpha interpolate linearly between their minimum and maximum
		// values.
		float ratio = computeScale(viewHeight / 4.0f, scrollOffset);
		float size = (maxTextSize - minTextSize) * ratio + minTextSize;
		centerPaint.setTextSize(size);
		centerPaint.setAlpha((int) ((maxAlpha - minAlpha) * ratio + minAlpha));
		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + scrollOffset);
		FontMetricsInt fmi = centerPaint.getFontMetricsInt();
		// Subtracting the midpoint of top (negative) and bottom centres the glyphs vertically on
		// y.
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex), x, baseline, centerPaint);

		// Draws the neighbours above, then below, out to both ends of the list.
		for (int i = 1; (selectedIndex - i) >= 0; i++) {
			drawItem(canvas, i, -1);
		}
		for (int i = 1; (selectedIndex + i) < items.size(); i++) {
			drawItem(canvas, i, 1);
		}
	}

	private void drawItem(Canvas canvas, int i, int direction) {
		// d is item i's distance from the centre. Adding direction*scrollOffset, then multiplying
		// by direction for y, moves items above and below by the same offset.
		float d = ITEM_SPACING_RATIO * minTextSize * i + direction * scrollOffset;
		float ratio = computeScale(viewHeight / 4.0f, d);
		float size = (maxTextSize - minTextSize) * ratio + minTextSize;
		otherPaint.setTextSize(size);
		otherPaint.setAlpha((int) ((maxAlpha - minAlpha) * ratio + minAlpha));
		float y = (float) (viewHeight / 2.0 + d * direction);
		FontMetricsInt fmi = otherPaint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex + direction * i), (float) (viewWidth / 2.0), baseline, otherPaint);
	}

	/**
	 * Parabolic falloff 1 - (x/r)^2, clamped at 0; x = r/2 gives 0.75.
	 */
	private float computeScale(float radius, float x) {
		float scale = (float) (1 - Math.pow((x / radius), 2));
		return scale < 0 ? 0 : scale;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				handleTouchDown(event);
				break;
			case MotionEvent.ACTION_UP:
				handleTouchUp(event);
				break;
			case MotionEvent.ACTION_MOVE:
				scrollOffset += event.getY() - lastTouchY;
				// Past half a spacing, the previous item takes the centre and one spacing is taken
				// from the offset, so the text does not jump. In non-loop mode at index 0 the
				// offset keeps growing without shifting.
				if (scrollOffset > minTextSize * ITEM_SPACING_RATIO / 2) {
					if (!isLoop && selectedIndex == 0) {
						lastTouchY = event.getY();
						invalidate();
						break;
					}
					if (!isLoop) {
						selectedIndex--;
					}
					rotateBackward();
					scrollOffset -= minTextSize * ITEM_SPACING_RATIO;
				}
				else if (scrollOffset < -ITEM_SPACING_RATIO * minTextSize / 2) {
					if (selectedIndex == items.size() - 1) {
						lastTouchY = event.getY();
						invalidate();
						break;
					}
					if (!isLoop) {
						selectedIndex++;
					}
					rotateForward();
					scrollOffset += minTextSize * ITEM_SPACING_RATIO;
				}
				lastTouchY = event.getY();
				invalidate();
				break;
		}
		// All touch events are consumed so that move and up events keep arriving.
		return true;
	}

	private void handleTouchDown(MotionEvent event) {
		// A new touch stops any running settle so the finger takes over at the current offset.
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();
	}

	private void handleTouchUp(MotionEvent event) {
		// A near-zero offset snaps without animation and without notifying the listener.
		if (Math.abs(scrollOffset) < 0.0001) {
			scrollOffset = 0;
		}
		else {
			if (scrollTask != null) {
				scrollTask.cancel();
				scrollTask = null;
			}
			scrollTask = new ScrollTask(handler);
			// Starts at once and repeats every 10 ms on the Timer thread; the task only posts a
			// message.
			timer.schedule(scrollTask, 0, 10);
		}
	}

	private boolean canScroll = true;

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When scrolling is disabled, events are not dispatched at all and false is returned.
		return (canScroll) ? super.dispatchTouchEvent(event) : false;
	}

	class ScrollTask extends TimerTask {

		Handler handler;

		public ScrollTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			// An empty message; the handler only uses its arrival as a tick.
			handler.sendMessage(handler.obtainMessage());
		}
	}

	/**
	 * Only sets the flag; the current list order and selectedIndex are left as they are.
	 */
	public void setIsLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}
}
