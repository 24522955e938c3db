/*
 * Draws one bitmap through a Matrix and changes that matrix from touch input. lastX, lastY and
 * lastSpan carry the previous point and finger distance from one event to the next, so each move
 * applies only the change since the last event.
 */
package com.global.abframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo in an editor slot. The bitmap is fitted to the view at first; while the view is
 * enabled, one finger moves it and two fingers zoom it about their midpoint. A disabled view
 * leaves touches to the views below it.
 */
public class SandboxView extends View {
	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private float lastX, lastY, lastSpan;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// CENTER keeps the aspect ratio, so a bitmap of another shape leaves empty bands on two
		// sides, and any pan or zoom is reset whenever the size changes.
		matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// The fingers that stay down: one that is lifting is left out, so the next move goes on
		// from the others. With two, the point is their midpoint and the span their distance.
		int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		int first = up == 0 ? 1 : 0;
		// Example: with two fingers and the one at index 0 lifting, first is 1 and second is 2,
		// past the pointer count, so the remaining finger alone is used; with index 1 lifting,
		// first is 0 and second again 2.
		int second = first + 1 == up ? first + 2 : first + 1;
		float x = event.getX(first), y = event.getY(first), span = 0;
		if (second < event.getPointerCount()) {
			float x2 = event.getX(second), y2 = event.getY(second);
			span = (float) Math.hypot(x2 - x, y2 - y);
			x = (x + x2) / 2;
			y = (y + y2) / 2;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			if (span > 0 && lastSpan > 0) {
				// Zoom needs a span on both events: a span going from 40 to 100 pixels scales by
				// 2.5 about the midpoint.
				matrix.postScale(span / lastSpan, span / lastSpan, x, y);
			}
			invalidate();
		}
		// Stored on every action, including down and pointer changes, so the first move after any
		// of them starts from where the fingers are and does not jump.
		lastX = x;
		lastY = y;
		lastSpan = span;
		return true;
	}
}
