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
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	private static final Class<?>[] TIMED = {MainActivitysimple4colors.class, MainActivitysimple5colors.class,
			MainActivitysimple6colors.class, MainActivitysimple7colors.class, MainActivitycompose7colors.class,
			MainActivitycompose7colorspuzzle.class};
	private static final Class<?>[] UNTIMED = {MainActivitysimple4colorsmusic.class, MainActivitysimple5colorsmusic.class,
			MainActivitysimple6colorsmusic.class, MainActivitysimple7colorsmusic.class, MainActivitycompose7colorsmusic.class,
			MainActivitycompose7colorspuzzlemusic.class};

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends android.app.Activity> start(Class<?> screen) {
		return Robolectric.buildActivity((Class<? extends android.app.Activity>) screen).setup();
	}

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

	/** The screen hands its G-rated ad request to its AdView. */
	@Test
	public void adViewTakesTheScreensRequest() {
		MainActivitysimple6colors a = Robolectric.buildActivity(MainActivitysimple6colors.class).setup().get();
		ViewGroup ad = a.findViewById(R.id.adView);
		assertEquals("Ad (rating G)", ((TextView) ad.getChildAt(0)).getText().toString());
	}

	/** The countdown shows the time left, also in a time zone whose offset is not a whole hour. */
	@Test
	public void countdownShowsTimeLeftInAHalfHourZone() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			for (Class<?> screen : TIMED)
				assertEquals(screen.getSimpleName(), "02:00", text(start(screen).get(), R.id.textView1));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** A timed screen that is destroyed mid-round stops its countdown, so no end dialog opens later. */
	@Test
	public void destroyedTimedScreenStopsItsCountdown() {
		for (Class<?> screen : TIMED)
			start(screen).pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
		assertEquals(0, ShadowDialog.getShownDialogs().size());
	}

	/** A second size change deals the board anew instead of stacking more rows under the old ones. */
	@Test
	public void resizingKeepsOneBoard() {
		for (Class<?>[] screens : new Class<?>[][] {TIMED, UNTIMED})
			for (Class<?> screen : screens) {
				ViewGroup board = (ViewGroup) start(screen).get().findViewById(R.id.gameView);
				int rows = board.getChildCount();
				board.layout(0, 0, 500, 600);
				assertEquals(screen.getSimpleName(), rows, board.getChildCount());
			}
	}

	/** A 2310 card pays once: after its dialog is left, later swipes neither pay it again nor reopen the dialog. */
	@Test
	public void winIsRewardedOnceWhileItsCardStays() {
		MainActivitysimple6colors timed = Robolectric.buildActivity(MainActivitysimple6colors.class).setup().get();
		View board = timed.findViewById(R.id.gameView);
		Board.set(board, new int[][] {{210, 11, 0}, {0, 0, 0}, {0, 0, 0}});
		Board.swipeLeft(board);
		assertEquals(999, timed.getScore());
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		Board.set(board, new int[][] {{2310, 0, 0}, {2, 3, 0}, {0, 0, 0}});
		Board.swipeLeft(board);
		assertEquals(998, timed.getScore());

		MainActivitysimple6colorsmusic untimed = Robolectric.buildActivity(MainActivitysimple6colorsmusic.class).setup().get();
		board = untimed.findViewById(R.id.gameView);
		Board.set(board, new int[][] {{210, 11, 0}, {0, 0, 0}, {0, 0, 0}});
		Board.swipeLeft(board);
		assertEquals(999, untimed.getScore());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Board.set(board, new int[][] {{2310, 0, 0}, {2, 3, 0}, {0, 0, 0}});
		Board.swipeLeft(board);
		assertEquals(1000, untimed.getScore());
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
