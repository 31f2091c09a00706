package com.talsazo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Test helper: reads and sets the cards of a game view, and swipes it as a finger would. */
public final class Board {
	private Board() {
	}

	/** The card in column x of row y, as the view lays its rows out. */
	public static Card card(View gameView, int x, int y) {
		return (Card) ((ViewGroup) ((ViewGroup) gameView).getChildAt(y)).getChildAt(x);
	}

	/** Sets every card from rows[y][x]; 0 is an empty cell. */
	public static void set(View gameView, int[][] rows) {
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length; x++)
				card(gameView, x, y).setNum(rows[y][x]);
	}

	public static int num(View gameView, int x, int y) {
		return card(gameView, x, y).getNum();
	}

	/** A finger down at the centre, then up dx, dy pixels away. */
	public static void swipe(View gameView, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = gameView.getWidth() / 2f, y = gameView.getHeight() / 2f;
		gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		gameView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	public static void swipeLeft(View gameView) {
		swipe(gameView, -100, 0);
	}

	public static void swipeRight(View gameView) {
		swipe(gameView, 100, 0);
	}
}
