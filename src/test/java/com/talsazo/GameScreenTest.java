package com.talsazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.example.games.tanc.MainActivity99;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	/** Timed screen: a card slides into a gap, two cards add up, a sum past 99 blocks at 999, each merge costs a point. */
	@Test
	public void timedSwipeMovesAndMergesByItsRule() {
		MainActivitysimple7colors a = Robolectric.buildActivity(MainActivitysimple7colors.class).setup().get();
		View board = a.findViewById(R.id.gameView);
		Board.set(board, new int[][] {{2, 0, 3}, {0, 0, 7}, {60, 41, 0}});
		Board.swipeLeft(board);
		assertEquals(5, Board.num(board, 0, 0));
		assertEquals(7, Board.num(board, 0, 1));
		assertEquals(999, Board.num(board, 0, 2));
		assertEquals("-2", text(a, R.id.tvScore));
	}

	/** Untimed screen: products that divide 2310 stay, others block at 999, each merge earns a point; the best score comes back on the next start. */
	@Test
	public void untimedSwipeScoresAndBestScoreComesBack() {
		MainActivitysimple6colorsmusic a = Robolectric.buildActivity(MainActivitysimple6colorsmusic.class).setup().get();
		View board = a.findViewById(R.id.gameView);
		Board.set(board, new int[][] {{0, 5, 6}, {2, 2, 0}, {0, 0, 0}});
		Board.swipeRight(board);
		assertEquals(30, Board.num(board, 2, 0));
		assertEquals(999, Board.num(board, 2, 1));
		assertEquals("2", text(a, R.id.tvScore));

		MainActivitysimple6colorsmusic next = Robolectric.buildActivity(MainActivitysimple6colorsmusic.class).setup().get();
		assertEquals("2", text(next, R.id.tvBestScore));
		assertEquals("0", text(next, R.id.tvScore));
	}

	/** When the countdown ends, "Time Over" opens and its Submit score sends the score as "score99t". */
	@Test
	public void timeOverOffersToSubmitTheScore() {
		MainActivitysimple7colors a = Robolectric.buildActivity(MainActivitysimple7colors.class).setup().get();
		a.addScore(1200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Time Over", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity99.class.getName(), sent.getComponent().getClassName());
		assertEquals(1200, sent.getIntExtra("score99t", -1));
	}

	/** Job 8: the screen hands its G-rated ad request to its AdView. */
	@Test
	public void adViewTakesTheScreensRequest() {
		MainActivitysimple6colors a = Robolectric.buildActivity(MainActivitysimple6colors.class).setup().get();
		ViewGroup ad = (ViewGroup) a.findViewById(R.id.adView);
		assertEquals("Ad (rating G)", ((TextView) ad.getChildAt(0)).getText().toString());
	}
}
