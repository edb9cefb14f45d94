/*
 * Records the order in which a drag touches nine grid points, and draws that order. Touch events
 * fill path, and on release the path is joined into a string and passed to the listener. onDraw
 * paints lines between consecutive points, then circles over them. path is kept until the next
 * press or clearPassword, so a finished pattern stays on screen.
 */
package com.lorlebex.android.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 pattern view: the user drags across its nine points, and on release the points touched
 * go to the listener as their indices 0-8 joined by "▶".
 */
public class LocusPassWordView extends View {

	static final String SEPARATOR = "▶";

	private final List<Integer> path = new ArrayList<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PatternCallback listener;

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8);
	}

	void setOnCompleteListener(PatternCallback listener) {
		this.listener = listener;
	}

	/** Whether the pattern is the one saved as "Pattern". */
	boolean checkPassword(String password) {
		return password.equals(getContext().getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE).getString("Pattern", ""));
	}

	void clearPassword() {
		path.clear();
		invalidate();
	}

	private float centerX(int point) {
		// Column point % 3 maps to 1, 3 or 5 sixths of the width; for point 5 on a 600 px wide
		// view, 5 % 3 = 2, giving 600 * 5 / 6 = 500.
		return getWidth() * (point % 3 * 2 + 1) / 6f;
	}

	private float centerY(int point) {
		// Row point / 3 works the same way on the height, so point 5 (row 1) sits at half the
		// height.
		return getHeight() * (point / 3 * 2 + 1) / 6f;
	}

	private float radius() {
		// Centres are at least min/3 apart, which is more than twice min/9, so hit areas never
		// overlap and one event adds at most one point; on a 540 x 600 view the radius is 60 px.
		return Math.min(getWidth(), getHeight()) / 9f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			path.clear();
			// the drag draws the pattern, it does not scroll the screen
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		for (int point = 0; point < 9; point++) {
			// Each point joins at most once, in the order the finger reaches it.
			if (!path.contains(point) && Math.hypot(event.getX() - centerX(point), event.getY() - centerY(point)) < radius())
				path.add(point);
		}
		// A tap that touches no point sends nothing.
		if (event.getAction() == MotionEvent.ACTION_UP && !path.isEmpty() && listener != null) {
			StringBuilder password = new StringBuilder();
			for (int point : path)
				password.append(password.length() == 0 ? "" : SEPARATOR).append(point);
			listener.onPatternComplete(password.toString());
		}
		invalidate();
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.rgb(0, 188, 212));
		// Lines are drawn first so the circles paint over their ends.
		for (int i = 1; i < path.size(); i++)
			canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), paint);
		for (int point = 0; point < 9; point++) {
			paint.setColor(path.contains(point) ? Color.rgb(0, 188, 212) : Color.LTGRAY);
			canvas.drawCircle(centerX(point), centerY(point), radius() / 2, paint);
		}
	}
}
