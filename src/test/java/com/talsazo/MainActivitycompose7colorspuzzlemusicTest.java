/*
 * Plays one merge on the five-by-five board of this screen, then checks that the new-game button
 * deals a fresh board and resets the score.
 */
package com.talsazo;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivitycompose7colorspuzzlemusicTest {

	@Test
	public void swipeMergesAndNewGameDealsAFreshBoardWithScore0() {
		MainActivitycompose7colorspuzzlemusic activity = Robolectric.buildActivity(MainActivitycompose7colorspuzzlemusic.class).setup().get();
		View gameView = activity.findViewById(R.id.gameView);
		Board.set(gameView, new int[][] {{7, 11, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}});

		Board.swipeLeft(gameView);

		// Swiping left brings the 7 and the 11 together in the top-left cell, which must then read
		// 77. That one merge must make the score 1.
		assertEquals(77, Board.num(gameView, 0, 0));
		assertEquals(1, activity.getScore());

		activity.findViewById(R.id.btnNewGame).performClick();

		int cards = 0;
		for (int y = 0; y < 5; y++)
			for (int x = 0; x < 5; x++)
				if (Board.num(gameView, x, y) > 0) cards++;
		assertEquals(2, cards);
		assertEquals(0, activity.getScore());
	}
}
