/*
 * TextView that counts up to a target number. setCount posts a first message from a background
 * pool, then a Handler repeatedly adds a fixed step and shows the floored value until the target
 * is reached, and finally shows the exact target.
 */
package com.qualatec.cloudcampus.view.text;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 可以动画递增的textview
 *
 */
public class RunTextView extends TextView {

	public int targetValue;
	/**
	 * These belong to each instance, so every view keeps its own count and its own handler.
	 */
	private double currentValue = 0;

	private Handler handler;

	private int frames = 25;

	private ExecutorService executor;

	public RunTextView(Context context) {
		super(context);
		init();
	}

	public RunTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RunTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public int getFrames() {
		return frames;
	}

	public void setFrames(int frames) {
		this.frames = frames;
	}

	private void init() {
		// Each view creates its own pool of two threads.
		executor = Executors.newFixedThreadPool(2);
		// The handler is bound to the looper of the thread that built the view, so the text
		// updates run there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The value is shown before the step is added. For example, target 100 with 25
				// frames shows 0, 4, ... 96, then 100.
				RunTextView.this.setText("" + (int) currentValue);
				currentValue += Double.parseDouble(msg.obj.toString());
				if (currentValue < targetValue) {
					Message m = handler.obtainMessage();
					m.obj = msg.obj;
					handler.sendMessage(m);
				} else {
					RunTextView.this.setText("" + targetValue);
				}
			}

		};
	}

	public void setCount(final int target) {
		// Zero is shown directly without animating.
		if (target == 0) {
			setText("0");
		} else {
			targetValue = target;
			currentValue = 0;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					Message m = handler.obtainMessage();
					// The step is at least 0.01. A negative target also gets 0.01, and since 0 is
					// not below the target, the first message shows the target.
					double oner = (double) targetValue / frames;
					m.obj = oner < 0.01 ? 0.01 : oner;
					handler.sendMessage(m);
				}
			});

		}
	}
}
