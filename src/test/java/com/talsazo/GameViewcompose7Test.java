/*
 * Tests the 6x6 multiplying board on its timed and untimed screens. Each test fills the board with
 * Board.set, swipes left, and reads cards, score and dialogs. MERGES checks that 3 x 5 is kept as
 * 15 while 11 x 19 = 209 becomes a 999 block. NINE_BY_FIVE then makes 45, which opens the win
 * dialog.
 */
package com.talsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.example.games.tanc.MainActivity9x5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameViewcompose7Test {

	/** Row 0 merges 3 x 5, row 1 merges 11 x 19 past 99; the rest of the 6x6 board is empty. */
	private static final int[][] MERGES = {
			{ 3, 5, 0, 0, 0, 0 }, { 11, 19, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 } };
	/**
	 * Only 9 and 5, whose product 45 wins on this board.
	 */
	private static final int[][] NINE_BY_FIVE = {
			{ 9, 5, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 } };

	private static View board(Activity activity) {
		// Runs posted main-thread work first, so the rows exist before cards are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(R.id.gameView);
	}

	private static String title(AlertDialog dialog) {
		// String.valueOf turns a null title into "null", so startsWith fails the assertion instead
		// of throwing.
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void timedSwipeMultipliesAndWinsOn9x5() {
		MainActivitycompose7colors activity = Robolectric.buildActivity(MainActivitycompose7colors.class).setup().get();
		View gameView = board(activity);

		Board.set(gameView, MERGES);
		Board.swipeLeft(gameView);
		assertEquals(15, Board.num(gameView, 0, 0));
		assertEquals(999, Board.num(gameView, 0, 1));
		// Two merges at one point each take the timed score from 0 to -2.
		assertEquals(-2, activity.getScore());

		Board.set(gameView, NINE_BY_FIVE);
		Board.swipeLeft(gameView);
		assertEquals(45, Board.num(gameView, 0, 0));
		// The third merge brings the score to -3, and the win adds 1000.
		assertEquals(-3 + 1000, activity.getScore());
		assertTrue(title(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You win"));
	}

	@Test
	public void untimedWinSubmitsScore9x5() {
		MainActivitycompose7colorsmusic activity = Robolectric.buildActivity(MainActivitycompose7colorsmusic.class).setup().get();
		View gameView = board(activity);

		Board.set(gameView, MERGES);
		Board.swipeLeft(gameView);
		assertEquals(15, Board.num(gameView, 0, 0));
		assertEquals(999, Board.num(gameView, 0, 1));

		Board.set(gameView, NINE_BY_FIVE);
		Board.swipeLeft(gameView);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(title(dialog).startsWith("You win"));

		// The negative button is the one that goes to the score screen.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity9x5.class.getName(), started.getComponent().getClassName());
		// The score arrives under "score9x5" as 997, the same 1000 - 3 the timed screen reaches.
		assertEquals(1000 - 3, started.getIntExtra("score9x5", -1));
	}
}
