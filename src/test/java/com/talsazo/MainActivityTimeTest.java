/*
 * Checks the start screen of MainActivityTime. It must list twelve buttons, and clicking each one
 * must start the matching game screen. That screen, built from the very intent the click started,
 * must hold a board with exactly two cards. Both tests reach the buttons through buttons(), and
 * cardsShown() reads the board row by row.
 */
package com.talsazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTimeTest {

	private static ViewGroup buttons(MainActivityTime activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The buttons sit two levels below the content frame: its first child, then that child's
		// first child. A layout change that moves them breaks both tests.
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** The README's start command runs this: it prints what the start screen shows. */
	@Test
	public void showsStartScreen() {
		ViewGroup list = buttons(Robolectric.buildActivity(MainActivityTime.class).setup().get());
		System.out.println("MainActivityTime shows:");
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println("  [" + ((Button) list.getChildAt(i)).getText() + "]");
		// Twelve is also the number of screen names in the next test, so both must change
		// together.
		assertEquals(12, list.getChildCount());
	}

	@Test
	public void eachButtonOpensItsGameScreenWithANewBoard() throws Exception {
		MainActivityTime activity = Robolectric.buildActivity(MainActivityTime.class).setup().get();
		ViewGroup list = buttons(activity);
		String[] screens = {"simple4colors", "simple4colorsmusic", "simple5colors", "simple5colorsmusic",
				"simple6colors", "simple6colorsmusic", "simple7colors", "simple7colorsmusic",
				"compose7colors", "compose7colorsmusic", "compose7colorspuzzle", "compose7colorspuzzlemusic"};
		for (int i = 0; i < screens.length; i++) {
			list.getChildAt(i).performClick();
			// getNextStartedActivity takes the intent off the queue, so each click's intent is
			// read before the next click.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals("com.talsazo.MainActivity" + screens[i], started.getComponent().getClassName());
			// The game screen is built from the started intent itself, so whatever the start
			// screen put on that intent reaches the game.
			Activity game = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
					.asSubclass(Activity.class), started).setup().get();
			assertEquals(screens[i], 2, cardsShown((ViewGroup) game.findViewById(R.id.gameView)));
		}
	}

	/** Cards with a number on the board; a new board deals two. */
	private static int cardsShown(ViewGroup gameView) {
		int n = 0;
		for (int y = 0; y < gameView.getChildCount(); y++) {
			ViewGroup row = (ViewGroup) gameView.getChildAt(y);
			for (int x = 0; x < row.getChildCount(); x++)
				if (((Card) row.getChildAt(x)).getNum() > 0) n++;
		}
		return n;
	}
}
