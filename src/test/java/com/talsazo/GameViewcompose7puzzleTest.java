/*
 * Tests the 5x5 puzzle screen: it swipes left on boards set with Board.set and checks cards, score
 * and the win dialog. 7 x 11 = 77 is kept, 11 x 19 = 209 becomes a 999 block, and each merge costs
 * a point.
 */
package com.talsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameViewcompose7puzzleTest {

	@Test
	public void swipeMultipliesUpTo99BlocksLargerProductsAndEachMergeCostsAPoint() {
		MainActivitycompose7colorspuzzle activity = Robolectric.buildActivity(MainActivitycompose7colorspuzzle.class).setup().get();
		View gameView = activity.findViewById(R.id.gameView);
		Board.set(gameView, new int[][] {{7, 11, 0, 0, 0}, {11, 19, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}});

		Board.swipeLeft(gameView);

		assertEquals(77, Board.num(gameView, 0, 0));
		assertEquals(999, Board.num(gameView, 0, 1));
		// Two merges from 0 give -2.
		assertEquals(-2, activity.getScore());
	}

	@Test
	public void having74To77OnTheBoardTogetherOpensTheWinDialogAndAdds1000() {
		MainActivitycompose7colorspuzzle activity = Robolectric.buildActivity(MainActivitycompose7colorspuzzle.class).setup().get();
		View gameView = activity.findViewById(R.id.gameView);
		// The swipe makes 77 from 7 x 11, so 74 to 77 are on the board together.
		Board.set(gameView, new int[][] {{74, 0, 0, 0, 0}, {75, 0, 0, 0, 0}, {76, 0, 0, 0, 0}, {7, 11, 0, 0, 0}, {0, 0, 0, 0, 0}});

		Board.swipeLeft(gameView);

		// One merge costs 1, and the win adds 1000.
		assertEquals(-1 + 1000, activity.getScore());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("You win"));
	}
}
