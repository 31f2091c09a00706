/*
 * Tests the 5x5 adding screen. Two equal cards become a 999 block, and each merge adds the merged
 * card's value to the score. A score of 24600 opens the win dialog. cardsOn counts non-empty cells
 * to check the board dealt after Continue.
 */
package com.talsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameViewsimple5Test {

	@Test
	public void swipeAddsDifferentCardsBlocksEqualOnesAndScoresTheMergedValues() {
		MainActivitysimple5colors activity = Robolectric.buildActivity(MainActivitysimple5colors.class).setup().get();
		View gameView = activity.findViewById(R.id.gameView);
		Board.set(gameView, new int[][] {{3, 5, 0, 0, 0}, {2, 2, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}});

		Board.swipeLeft(gameView);

		// 3 + 5 makes 8, and the equal pair 2, 2 becomes 999; both values are added to the score.
		assertEquals(8, Board.num(gameView, 0, 0));
		assertEquals(999, Board.num(gameView, 0, 1));
		assertEquals(8 + 999, activity.getScore());
	}

	@Test
	public void reaching24600OpensTheWinDialogWhoseContinueDealsANewBoardAndKeepsTheScore() {
		MainActivitysimple5colors activity = Robolectric.buildActivity(MainActivitysimple5colors.class).setup().get();
		View gameView = activity.findViewById(R.id.gameView);
		// 24592 plus the 8 from the coming merge reaches exactly 24600.
		activity.addScore(24592);
		Board.set(gameView, new int[][] {{3, 5, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}});

		Board.swipeLeft(gameView);

		// The win adds 1000 on top of 24600.
		assertEquals(24600 + 1000, activity.getScore());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getTitle().toString().startsWith("You win"));

		// The positive button continues: a new board with two cards is dealt and 25600 is kept.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, cardsOn(gameView));
		assertEquals(25600, activity.getScore());
	}

	/**
	 * Reads every cell of the 5x5 board and counts those above 0.
	 */
	private static int cardsOn(View gameView) {
		int n = 0;
		for (int y = 0; y < 5; y++)
			for (int x = 0; x < 5; x++)
				if (Board.num(gameView, x, y) > 0) n++;
		return n;
	}
}
