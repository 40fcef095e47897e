/*
 * Vertical layout holding a content TextView and a toggle TextView, both looked up after
 * inflation. Each text change sets needsMeasure; the next measure lays the text out unclamped. If
 * it has more lines than maxLines, the measure records the full height, clamps the lines when
 * collapsed, shows the toggle and records the collapsed height. A toggle click flips the state and
 * stores it per position in a caller-supplied SparseBooleanArray, so reused list rows keep their
 * state. It then animates the layout height while children get no touches. LinkText input is
 * turned into spans whose URL spans lose their underline.
 */
package com.qualatec.cloudcampus.view.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.utils.URLSpanNoUnderLine;
import com.qualatec.thrift.cloudcampus.Link;
import com.qualatec.thrift.cloudcampus.LinkText;

import java.util.List;
import java.util.regex.Pattern;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	//默认展示的最大行数
	private static final int DEFAULT_MAX_LINES = 8;
	//默认的展开动画时间
	private static final int DEFAULT_ANIM_DURATION = 0;
	//默认的动画起始透明度
	private static final float DEFAULT_ALPHA = 0.7f;

	protected TextView contentView;
	protected TextView expandView;

	/**
	 * True only between starting a height animation and its end callback; while it is set, child
	 * touches are intercepted.
	 */
	private boolean animating;
	/**是否处于收起状态*/
	private boolean expanded = true;
	/**
	 * Set by setText and cleared by the next measure, so the two-pass measure runs once per text
	 * change.
	 */
	private boolean needsMeasure;
	private int maxLines;
	/**TextView内容的完整高度*/
	private int contentHeight;

	private float alphaValue;
	private int animDuration;
	private String expandText;
	private String collapseText;
	private Drawable expandDrawable;
	private Drawable collapseDrawable;

	private OnExpandStateChangeListener expandListener;
	/**保存每一个item的展开状态*/
	private SparseBooleanArray expandStates;

	private int collapsedHeight;
	/**控件高度与文字高度之差，动画时从文字最大高度中减去*/
	private int paddingOffset;
	private int position;

	public ExpandableTextView(Context context) {
		this(context,null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs);
	}

	@Override
	public void setOrientation(int orientation) {
		if (LinearLayout.HORIZONTAL == orientation) {
			throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
		}
		super.setOrientation(orientation);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Clicks on the content view also reach this listener but fall through, because only
			// the toggle's id is matched.
			case R.id.expand_text:
				if (expandView.getVisibility() == VISIBLE) {
					expanded = !expanded;
					expandView.setText(expanded ? expandText : collapseText);
					if (expandDrawable != null) {
						expandView.setCompoundDrawables(null, null, expanded ? expandDrawable : collapseDrawable, null);
					}
					if(expandStates != null){
						expandStates.put(position, expanded);
					}
					animating = true;

					Animation animation;
					if (expanded) {
						// Moving to the clamped state animates from the current height back to the
						// height recorded in onMeasure.
						animation = new ExpandAnimation(ExpandableTextView.this, getHeight(), collapsedHeight);
					} else {
						// The target adds the hidden part of the text. For example, layout 300,
						// content view 200 and full content 500 give 600.
						animation = new ExpandAnimation(ExpandableTextView.this, getHeight(), (getHeight() + contentHeight) - contentView.getHeight());
					}

					animation.setFillAfter(true);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							setViewAlpha(contentView, alphaValue);

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							clearAnimation();
							animating = false;
							if (expandListener != null) {
								// The listener receives the inverse of the flag, so true means the
								// full text is now shown.
								expandListener.onExpandStateChanged(contentView, !expanded);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
					// Any running animation is cleared first, so a fast second tap starts from the
					// current height.
					clearAnimation();
					startAnimation(animation);
				}
				break;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		//动画过程中拦截掉子view的触摸事件
		return animating;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//只有true的时候才需要我们重新determine
		if(needsMeasure && getVisibility() != View.GONE){
			needsMeasure = false;
			expandView.setVisibility(GONE);
			// Line limits are lifted so getLineCount and the content height reflect the whole
			// text.
			contentView.setMaxLines(Integer.MAX_VALUE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			//全部行数大于最大展示的行数,显示展开/收起按钮
			if(contentView.getLineCount() > maxLines){
				// This must be read while unclamped; after setMaxLines the layout holds fewer
				// lines.
				contentHeight = getContentHeight(contentView);
				if(expanded){
					contentView.setMaxLines(maxLines);
				}
				expandView.setVisibility(VISIBLE);
				// A second measure is needed because clamping and showing the toggle change the
				// size.
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);

				if(expanded){
					// Heights are only valid after layout, so the gap between layout and content
					// is computed in a posted task.
					contentView.post(new Runnable() {
						@Override
						public void run() {
							paddingOffset = getHeight() - contentView.getHeight();
						}
					});
					// The clamped height is the measured height after the second pass and is the
					// target when collapsing.
					collapsedHeight = getMeasuredHeight();
				}
			}
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
		this.expandListener = listener;
	}

	/**
	 * 实现展开和折叠的listener
	 */
	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

	/**
	 * 设置纯text
	 */
	public void setText(@Nullable CharSequence charSequence) {
		needsMeasure = true;
		contentView.setText(charSequence);
		// Null or empty text hides the whole view; the view also starts hidden from construction.
		setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
	}

	/**
	 * 设置状态text
	 */
	public void setText(@Nullable CharSequence charSequence, @NonNull SparseBooleanArray sparseBooleanArray, int position) {
		this.expandStates = sparseBooleanArray;
		this.position = position;
		// Positions not yet in the array default to true, meaning clamped.
		boolean state = sparseBooleanArray.get(position, true);
		//先清除动画
		clearAnimation();
		expanded = state;
		expandView.setText(expanded ? expandText : collapseText);
		if (expandDrawable != null) {
			expandView.setCompoundDrawables(null, null, expanded ? expandDrawable : collapseDrawable, null);
		}
		setText(charSequence);
		// The animation leaves a fixed height in the layout params, so it is reset before
		// remeasuring. This requires layout params to exist.
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		requestLayout();
	}

	public void setText(LinkText linkText,@NonNull SparseBooleanArray sparseBooleanArray, int position){
		if (linkText != null) {
			List<Link> linkList;
			// LinkText with at least one link goes through SpanUtils. Otherwise its plain text is
			// wrapped, and a null LinkText becomes empty text, which hides the view.
			if ((linkList = linkText.getLinks()) != null && linkList.size() > 0) {
				setText(linkify(SpanUtils.buildLinkText(getContext(), linkText, 15)), sparseBooleanArray, position);
			} else {
				setText(linkify(new SpannableString(linkText.getText())),sparseBooleanArray, position);
			}
		} else {
			setText("",sparseBooleanArray, position);
		}
	}

	public void bindText(LinkText linkText, @NonNull SparseBooleanArray sparseBooleanArray, int position) {
		setText(linkText, sparseBooleanArray, position);
	}

	public void setExpandableText(@Nullable CharSequence charSequence, @NonNull SparseBooleanArray sparseBooleanArray, int position) {
		setText(charSequence, sparseBooleanArray, position);
	}

	private Spannable linkify(Spannable spannable) {
		// Web URLs and the yxy scheme pattern both become URLSpans before the swap below.
		Linkify.addLinks(spannable, Linkify.WEB_URLS);
		Linkify.addLinks(spannable, Pattern.compile("yxy://\\S*"), "yxy");
		URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
		if (spans != null && spans.length > 0) {
			for (URLSpan urlSpan : spans) {
				int start = spannable.getSpanStart(urlSpan);
				int end = spannable.getSpanEnd(urlSpan);
				// Each URLSpan is replaced by a URLSpanNoUnderLine with the same URL over the same
				// range.
				spannable.removeSpan(urlSpan);
				URLSpanNoUnderLine urlSpanNoUnderLine = new URLSpanNoUnderLine(urlSpan.getURL());
				spannable.setSpan(urlSpanNoUnderLine, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	public void setContentOnLongClickListener(View.OnLongClickListener contentOnLongClickListener){
		if(contentView != null){
			contentView.setOnLongClickListener(contentOnLongClickListener);
		}
	}

	@Nullable
	public String getText() {
		if (contentView == null) {
			return "";
		}
		return contentView.getText().toString();
	}

	public TextView getContentView(){
		return contentView;
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		// Attributes are read by index: 0 max lines, 1 duration, 2 alpha, 3 and 4 drawables, 5 and
		// 6 texts.
		maxLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
		animDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
		alphaValue = typedArray.getFloat(2, DEFAULT_ALPHA);
		expandText = typedArray.getString(6);
		expandDrawable = typedArray.getDrawable(3);
		collapseText = typedArray.getString(5);
		collapseDrawable = typedArray.getDrawable(4);

		if (expandText == null) {
			expandText = "查看全文";
		}
		if (collapseText == null) {
			collapseText = "收起";
		}
		// Bounds are set only when both drawables are given, because setCompoundDrawables draws
		// with the bounds already on the drawable.
		if (expandDrawable != null && collapseDrawable != null) {
			expandDrawable.setBounds(0, 0, expandDrawable.getIntrinsicWidth(), expandDrawable.getIntrinsicHeight());
			collapseDrawable.setBounds(0, 0, collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight());
		}

		typedArray.recycle();

		//初始化view
		setOrientation(LinearLayout.VERTICAL);
		setVisibility(GONE);
	}

	private void initViews() {
		contentView = (TextView) findViewById(R.id.expandable_text);
		contentView.setOnClickListener(this);
		contentView.setLinkTextColor(getResources().getColor(R.color.classGroup_tv_cyan));
		// The shared LinkMovement fires a link only when the touch is released soon after it
		// started.
		contentView.setMovementMethod(LinkMovement.getSharedInstance());
		expandView = (TextView) findViewById(R.id.expand_text);
		if (expandDrawable != null) {
			expandView.setCompoundDrawables(null, null, expanded ? expandDrawable : collapseDrawable, null);
		}
		expandView.setText(expanded ? expandText : collapseText);
		expandView.setOnClickListener(this);
	}

	class ExpandAnimation extends Animation {

		private final View target;
		private final int startHeight;
		private final int endHeight;

		public ExpandAnimation(View target, int startHeight, int endHeight) {
			this.target = target;
			this.startHeight = startHeight;
			this.endHeight = endHeight;
			setDuration(animDuration);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation transformation) {
			// Height moves linearly. For example, start 600, end 300 and time 0.5 give 450.
			int newHeight = (int)(startHeight + (endHeight - startHeight) * interpolatedTime);

			// The content keeps the layout's padding gap, so its maximum height trails the layout
			// height.
			contentView.setMaxHeight(newHeight - paddingOffset);
			if (Float.compare(alphaValue, 1f) != 0) {
				// Alpha rises from alphaValue to fully opaque over the animation; it is skipped
				// when alphaValue is already 1.
				setViewAlpha(contentView, alphaValue + (1f - alphaValue) * interpolatedTime);
			}
			target.getLayoutParams().height = newHeight;
			target.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	private static boolean isHoneycombOrLater() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
	}

	private static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void setViewAlpha(View v, float alpha) {
		if (isHoneycombOrLater()) {
			v.setAlpha(alpha);
		}
		else {
			// Before Honeycomb there is no setAlpha, so a zero-length alpha animation that fills
			// after holds the value.
			AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
			animation.setDuration(0);
			animation.setFillAfter(true);
			v.startAnimation(animation);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
		final Resources resources = context.getResources();
		// From Lollipop the drawable is resolved against the context theme.
		if (isLollipopOrLater()) {
			return resources.getDrawable(resId, context.getTheme());
		}
		else {
			return resources.getDrawable(resId);
		}
	}

	/**
	 * 根据当前TextView获取内容的高度
	 * @param textView  被获取高度的TextView
	 * @return  内容的高度
	 */
	private static int getContentHeight(@NonNull TextView textView){
		// The top of the line past the last one equals the total text height. Compound paddings
		// are added, and the view must already have a layout.
		return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
	}

}
