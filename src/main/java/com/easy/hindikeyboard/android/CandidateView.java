/*
 * Shows a horizontal strip of suggestion words and reports the chosen one to the keyboard service
 * through pickSuggestion. setSuggestions copies the list, then calls onDraw with a null canvas
 * only to measure each word's width, offset and the total content width. Real drawing reuses the
 * same loop. A gesture detector scrolls the strip, while onTouchEvent records the touch x so the
 * next draw can store the index of the word under it, which a release or an upward drag then
 * picks; setService must be called before such a pick.
 */
package com.easy.hindikeyboard.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.easy.hindi.keyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that displays word suggestions, and informs the IME of the user's
 * selection.
 */
@SuppressWarnings("SpellCheckingInspection")
public class CandidateView extends View {

	/**
	 * Assigned by clear(), so candidates is non-null after clearing.
	 */
	private static final List<String> EMPTY_LIST =  new ArrayList<>();
	/**
	 * WordList
	 */
	private List<String> candidates;
	/**
	 * Paint used for the candidate texts and separators
	 */
	private Paint paint;
	/**
	 * normalColor
	 */
	private int normalColor;
	/**
	 * highlightColor
	 */
	private int highlightColor;
	/**
	 * otherColor
	 */
	private int otherColor;
	/**
	 * verticalPadding
	 */
	private int verticalPadding;
	/**
	 * scrolling
	 */
	private boolean scrolling;
	/**
	 * touchX
	 */
	private int touchX = OUT_OF_BOUNDS;
	/**
	 * Scrolling view scrollTarget
	 */
	private int scrollTarget;
	private static final int OUT_OF_BOUNDS = -1;
	/**
	 * SoftKeyboard
	 */
	private SoftKeyboard service;
	private GestureDetector gestureDetector;
	/**
	 * Filled in by onDraw, index by index, with each word's cell width and starting x.
	 */
	private int[] wordWidths = new int[32];
	private int[] wordOffsets = new int[32];
	/**
	 * touchedIndex
	 */
	private int touchedIndex;
	/**
	 * padding
	 */
	private Rect padding;
	/**
	 * selector
	 */
	private Drawable selector;
	/**
	 * Current horizontal width in pixels
	 */
	private int contentWidth;
	/**
	 * Scroll increment
	 */
	private final int mScrollPixels = 20;
	/**
	 * Specifies if Suggestion first or last is typed
	 */
	private boolean typedFirst;

	/**
	 * Construct a CandidateView for showing suggested words for completion.
	 *
	 * @param context Context
	 */
	public CandidateView(final Context context) {
		super(context);

		//Load SelectedHighlight
		selector = context.getResources().getDrawable(android.R.drawable.list_selector_background);
		selector.setState(new int[]{
				android.R.attr.state_enabled,
				android.R.attr.state_focused,
				android.R.attr.state_window_focused,
				android.R.attr.state_pressed
		});

		//LoadColors
		Resources res = context.getResources();
		setBackgroundColor(res.getColor(R.color.keyboardBackgroundColor));
		normalColor = res.getColor(R.color.candidate_normal);
		highlightColor = res.getColor(R.color.colorPrimary);
		otherColor = res.getColor(R.color.candidate_other);
		verticalPadding = res.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

		//Paint object for drawing and other texts
		paint = new Paint();
		paint.setColor(normalColor);
		paint.setAntiAlias(true);
		paint.setTextSize(res.getDimensionPixelSize(R.dimen.candidate_font_height));
		paint.setStrokeWidth(0);

		//Horizontal touch detection
		gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrolling = true;
				// distanceX is the finger's movement since the last event, positive when moving
				// left, so adding it moves the content with the finger.
				int sc = (int) (getScrollX() + distanceX);
				if (sc < 0) {
					sc = 0;
				}

				// Past the end of the content the delta is undone: e.g. width 300, contentWidth
				// 500, scrollX 190 plus 20 gives 210, and 510 > 500, so it stays at 190.
				if (sc + getWidth() > contentWidth) {
					sc = (int) (sc - distanceX);
				}

				scrollTarget = sc;
				scrollTo(sc, getScrollY());
				invalidate();
				return true;
			}
		});

		setHorizontalFadingEdgeEnabled(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	private void clearTouch() {
		touchX = OUT_OF_BOUNDS;
		invalidate();
	}

	/**
	 * Moves 20 pixels per call toward scrollTarget and snaps to it on overshoot; onDraw calls this
	 * while the target differs and invalidate brings the next frame, so the animation runs until
	 * the target is reached.
	 */
	private void stepScroll() {
		int st = scrollTarget;
		int sx = getScrollX();
		int dx;

		if (sx < st) {
			dx = sx + mScrollPixels;
			if (dx >= st) {
				dx = st;
				requestLayout();
			}
		} else {
			dx = sx - mScrollPixels;
			if (dx <= st) {
				dx = st;
				requestLayout();
			}
		}

		scrollTo(dx, getScrollY());
		invalidate();
	}

	@Override
	public int computeHorizontalScrollRange() {
		return contentWidth;
	}

	/**
	 * A connection back to the service to communicate with the text field
	 *
	 * @param listener SoftKeyboard backreference
	 */
	public void setService(SoftKeyboard listener) {
		service = listener;
	}

	/**
	 * Clear Candidate list
	 */
	public void clear() {
		candidates = EMPTY_LIST;
		touchX = OUT_OF_BOUNDS;
		touchedIndex = OUT_OF_BOUNDS;
		invalidate();
	}

	/**
	 * Sets word candidates
	 * @param suggestions List of Candidate
	 * @param completions not used
	 * @param typedWordValid true to show typed word first
	 */
	@SuppressLint("WrongCall")
	public void setSuggestions(List<String> suggestions, boolean completions,
	                           boolean typedWordValid) {
		clear();
		if(suggestions != null) {
			candidates = new ArrayList<>(suggestions);
		}
		typedFirst = typedWordValid;
		scrollTo(0, 0);
		scrollTarget = 0;
		// Compute the total width
		onDraw(null);
		invalidate();
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas != null) {
			super.onDraw(canvas);
		}

		contentWidth = 0;

		if (candidates == null) {
			return;
		}

		// The default horizontal padding of 32 is replaced by the background's own padding when a
		// background drawable exists; only its left and top are used below.
		if (padding == null) {
			padding = new Rect(32, 0, 32, 0);
			if (getBackground() != null) {
				getBackground().getPadding(padding);
			}
		}

		int x = 0;
		final int count = candidates.size();
		final int height = getHeight();
		final Rect bgPadding = padding;
		final Paint paint = this.paint;
		final int touchX = this.touchX;
		final int scrollX = getScrollX();
		final boolean scrolling = this.scrolling;
		final boolean typedWordValid = typedFirst;
		// Centers the text vertically: height 100, text size 40 and ascent -37 give a baseline at
		// (100 - 40) / 2 + 37 = 67.
		final int y = (int) (((height - this.paint.getTextSize()) / 2) - this.paint.ascent());

		for (int i = 0; i < count; i++) {
			String suggestion = candidates.get(i);
			float textWidth = paint.measureText(suggestion);
			// Each cell is its text width plus 100, so 60-pixel text gives a 160-pixel cell, with
			// the text starting 40 pixels in.
			final int wordWidth = (int) textWidth + 100;

			final int wordX = x;

			// Adding scrollX maps the view-relative touch into content coordinates; a word counts
			// as touched only while not scrolling.
			if (touchX + scrollX >= wordX && touchX + scrollX < wordX + wordWidth && !scrolling) {
				if (canvas != null) {
					canvas.translate(wordX, 0);
					selector.setBounds(bgPadding.left, bgPadding.top, wordWidth, height);
					selector.draw(canvas);
					canvas.translate(-wordX, 0);
				}
				touchedIndex = i;
			}

			this.wordWidths[i] = wordWidth;
			this.wordOffsets[i] = wordX;
			paint.setColor(normalColor);
			if (canvas != null) {
				// The second word is highlighted when the typed word is not valid, the first
				// otherwise; other words after the first use otherColor.
				if ((i == 1 && !typedWordValid) || (i == 0 && typedWordValid)) {
					paint.setFakeBoldText(true);
					paint.setColor(highlightColor);
				} else if (i != 0) {
					paint.setColor(otherColor);
				}

				int icons = 30;
				int padding = 10;

				canvas.drawText(suggestion, x + padding + icons, y, paint);
				paint.setColor(otherColor);
				canvas.drawLine(x + wordWidth + 0.5f, bgPadding.top,
						x + wordWidth + 0.5f, height + 2, paint);
				paint.setFakeBoldText(false);
			}

			x += wordWidth;
		}

		contentWidth = x;

		if (scrollTarget != getScrollX()) {
			stepScroll();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is 50 plus text size, vertical padding and the selector's top and bottom padding;
		// width asks for 50 and lets the parent spec decide.
		int desiredHeight = 50 + (int) this.paint.getTextSize() + this.verticalPadding;
		Rect padding = new Rect();
		selector.getPadding(padding);
		desiredHeight += padding.top + padding.bottom;
		//noinspection SuspiciousNameCombination
		this.setMeasuredDimension(resolveSize(50, widthMeasureSpec),
				resolveSize(desiredHeight, heightMeasureSpec));
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		if (gestureDetector.onTouchEvent(me)) {
			return true;
		}

		int action = me.getAction();
		int x = (int) me.getX();
		int y = (int) me.getY();
		touchX = x;

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				scrolling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging above the view's top edge picks the touched word at once and resets the
				// index so release does not pick it again.
				if (y <= 0) {
					if (touchedIndex >= 0) {
						service.pickSuggestion(touchedIndex);
						touchedIndex = -1;
					}
				}

				break;
			case MotionEvent.ACTION_UP:
				// A release picks the word only if no scroll happened since ACTION_DOWN reset the
				// flag.
				if (!scrolling) {
					if (touchedIndex >= 0) {
						service.pickSuggestion(touchedIndex);
					}
				}
				touchedIndex = -1;
				clearTouch();
				requestLayout();
				return true;
			default:
				return true;
		}

		invalidate();
		return true;
	}
}
