/*
 * A TextView that shrinks its own text size, one pixel per step, until a trial layout of the text
 * fits a given box and its line limit.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Util;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size is lowered by resize until its text fits in the given box.
 */
public class AutoResizeTextView extends TextView {

	/**
	 * The smallest text size resize goes down to, in sp.
	 */
	private static final float MIN_TEXT_SIZE = 12;

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Lowers the text size one pixel at a time until the current text, in the current typeface,
	 * fits in width x height (the box without padding), or the minimum size is reached.
	 */
	public void resize(int width, int height) {
		CharSequence text = getText();
		// Empty text, or a box with no area, leaves the size unchanged.
		if (text == null || text.length() == 0 || width <= 0 || height <= 0)
			return;
		// The floor is converted from sp to pixels with scaledDensity, so at a scaledDensity of
		// 2.0 it is 24 px.
		float minSize = MIN_TEXT_SIZE * getResources().getDisplayMetrics().scaledDensity;
		// Each trial resizes a copy of the paint, so the view's own paint is not changed before
		// the final setTextSize.
		TextPaint paint = new TextPaint(getPaint());
		float size = getTextSize();
		while (size > minSize) {
			paint.setTextSize(size);
			StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
					getLineSpacingMultiplier(), getLineSpacingExtra(), true);
			// getMaxLines() is negative when no limit is set, and then only the height counts.
			if (layout.getHeight() <= height && (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines()))
				break;
			size -= 1;
		}
		// If the text never fits, the loop ends at the first size not above the floor, and that
		// size is applied.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
