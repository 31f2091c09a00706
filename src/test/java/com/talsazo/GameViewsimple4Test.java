/*
 * Tests the 4x4 adding board on its timed and untimed screens. Each test sets cards with
 * Board.set, swipes left, and checks cards, score, the win or Game Over dialog, and what its
 * buttons do. 2 + 3 is kept, 40 + 30 becomes a 999 block, and 64 wins. A timed merge costs a point
 * and a stuck timed board pays 100, while an untimed merge earns a point.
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

import com.google.example.games.tanc.MainActivity64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameViewsimple4Test {

	private static View board(Activity activity) {
		// Runs posted main-thread work first, so the board rows exist before cards are read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(R.id.gameView);
	}

	private static String title(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void timedSwipeAddsCostsOnePerMergeAndWinsOn64() {
		MainActivitysimple4colors activity = Robolectric.buildActivity(MainActivitysimple4colors.class).setup().get();
		View gameView = board(activity);

		// 2 + 3 keeps 5, while 40 + 30 comes out as a 999 block.
		Board.set(gameView, new int[][] { { 2, 3, 0, 0 }, { 40, 30, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } });
		Board.swipeLeft(gameView);
		assertEquals(5, Board.num(gameView, 0, 0));
		assertEquals(999, Board.num(gameView, 0, 1));
		// Two merges at one point each take the timed score to -2.
		assertEquals(-2, activity.getScore());

		Board.set(gameView, new int[][] { { 30, 34, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } });
		Board.swipeLeft(gameView);
		assertEquals(64, Board.num(gameView, 0, 0));
		// The third merge, 30 + 34 = 64, makes the score -3, and the win adds 1000.
		assertEquals(-3 + 1000, activity.getScore());
		assertTrue(title(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You win"));
	}

	@Test
	public void timedStuckBoardAddsHundredAndContinueDealsANewBoard() {
		MainActivitysimple4colors activity = Robolectric.buildActivity(MainActivitysimple4colors.class).setup().get();
		View gameView = board(activity);

		// After the swipe the new card lands in the one empty cell, between two 999 cards.
		Board.set(gameView, new int[][] { { 0, 999, 999, 999 }, { 999, 999, 999, 999 }, { 999, 999, 999, 999 }, { 999, 999, 999, 999 } });
		Board.swipeLeft(gameView);
		// No merge happened, so the whole 100 comes from the board ending stuck.
		assertEquals(100, activity.getScore());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game Over", title(dialog));

		// The positive button continues the game: the board is dealt again and the score is kept.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Counts non-empty cells; the new deal must hold exactly two cards.
		int cards = 0;
		for (int y = 0; y < 4; y++)
			for (int x = 0; x < 4; x++)
				if (Board.num(gameView, x, y) > 0) cards++;
		assertEquals(2, cards);
		assertEquals(100, activity.getScore());
	}

	@Test
	public void untimedWinScoresThousandLessTwiceTheScoreAndSubmitsIt() {
		MainActivitysimple4colorsmusic activity = Robolectric.buildActivity(MainActivitysimple4colorsmusic.class).setup().get();
		View gameView = board(activity);

		Board.set(gameView, new int[][] { { 2, 3, 0, 0 }, { 40, 30, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } });
		Board.swipeLeft(gameView);
		assertEquals(5, Board.num(gameView, 0, 0));
		assertEquals(999, Board.num(gameView, 0, 1));
		// Untimed merges add a point each, so the same two merges give 2 instead of -2.
		assertEquals(2, activity.getScore());

		Board.set(gameView, new int[][] { { 30, 34, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } });
		Board.swipeLeft(gameView);
		assertEquals(1000 - 3, activity.getScore());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(title(dialog).startsWith("You win"));

		// The negative button submits the score: the 64 score screen receives 997 under "score64".
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity64.class.getName(), started.getComponent().getClassName());
		assertEquals(997, started.getIntExtra("score64", -1));
	}

	@Test
	public void untimedStuckBoardOffersTryAgainWhichClearsTheScore() {
		MainActivitysimple4colorsmusic activity = Robolectric.buildActivity(MainActivitysimple4colorsmusic.class).setup().get();
		View gameView = board(activity);

		// 2 + 3 merges, the 999 cards slide left and the new card lands between two 999 cards.
		Board.set(gameView, new int[][] { { 2, 3, 999, 999 }, { 999, 999, 999, 999 }, { 999, 999, 999, 999 }, { 999, 999, 999, 999 } });
		Board.swipeLeft(gameView);
		// The single 2 + 3 merge gives an untimed score of 1.
		assertEquals(1, activity.getScore());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game Over", title(dialog));

		// On this Game Over the positive button starts again and clears the score to 0.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.getScore());
	}
}
