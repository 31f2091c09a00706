package com.talsazo;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameViewsimple7musicTest {

	@Test
	public void stuckBoardWithScoreFrom101To200OpensOneDialog() {
		MainActivitysimple7colorsmusic activity = Robolectric.buildActivity(MainActivitysimple7colorsmusic.class).setup().get();
		View gameView = activity.findViewById(R.id.gameView);
		activity.addScore(150);
		// The 999 at the top right slides left; the new card fills the top right corner, and every
		// pair of neighbours then holds a 999.
		Board.set(gameView, new int[][] {{2, 0, 999}, {999, 3, 999}, {5, 999, 7}});

		Board.swipeLeft(gameView);

		assertEquals(999, Board.num(gameView, 1, 0));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
