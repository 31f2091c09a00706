/*
 * Runs a sliding-number puzzle on a square grid of Card views. A swipe slides cards toward one
 * edge and merges neighbouring cards by adding their values; any sum over 99 becomes a blocked 999
 * card. The touch listener turns a down/up pair into one of four swipe methods. Each swipe walks
 * cardsMap, drives move animations and scoring through the object returned by
 * MainActivitysimple7colorsmusic.getMainActivity(), and, if anything changed, places a new random
 * prime and calls checkComplete. That check opens a game-over dialog when no move is left, and on
 * the first 99 card it adds a bonus and opens a win dialog chosen by the new total. Cards exist
 * only after onSizeChanged builds them, and every size change rebuilds the grid and restarts
 * through startGame.
 */
package com.talsazo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.example.games.tanc.MainActivity99;

import java.util.ArrayList;
import java.util.List;

public class GameViewsimple7music extends LinearLayout {
	/**
	 * Indexed [x][y], column first, so cardsMap[x][y] is the card in column x of row y. Entries
	 * stay null until addCards fills them from onSizeChanged. A value of zero or less marks an
	 * empty cell, and 999 marks a card that can no longer merge.
	 */
	private Card[][] cardsMap = new Card[Config.LINES2][Config.LINES2];
	/** Set once this board's win is rewarded, so later swipes do not reward it again. */
	private boolean won;
	/**
	 * Scratch list of empty cells, used only by addRandomNum and rebuilt on each call; it carries
	 * no state from one call to the next.
	 */
	private List<Point> emptyPoints = new ArrayList<Point>();

	

	/**
	 * Both constructors run the same setup, so a view built in code and one inflated from a layout
	 * with attributes behave alike.
	 */
	public GameViewsimple7music(Context context) {
		super(context);
		initGameView();
	}

	public GameViewsimple7music(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGameView();
	}

	private void initGameView() {
		setOrientation(LinearLayout.VERTICAL);
		// The switch below calls setBackgroundResource, which replaces this color background with
		// an image.
		setBackgroundColor(0xffBBADA0);

        // pick one of the background images at random
        switch (new java.util.Random().nextInt( 56 )) {
            // Every value nextInt(56) can return, 0 to 55, has a case. Values 0 to 19 pick one of
            // the twenty bgh images and 20 to 55 one of the thirty-six bgc images, so each image
            // has the same chance.
            case 0: setBackgroundResource( R.drawable.bgh01 ); break;
            case 1: setBackgroundResource( R.drawable.bgh02 ); break;
            case 2: setBackgroundResource( R.drawable.bgh03 ); break;
            case 3: setBackgroundResource( R.drawable.bgh04 ); break;
            case 4: setBackgroundResource( R.drawable.bgh05 ); break;
            case 5: setBackgroundResource( R.drawable.bgh06 ); break;
            case 6: setBackgroundResource( R.drawable.bgh07 ); break;
            case 7: setBackgroundResource( R.drawable.bgh08 ); break;
            case 8: setBackgroundResource( R.drawable.bgh09 ); break;
            case 9: setBackgroundResource( R.drawable.bgh10 ); break;
            case 10: setBackgroundResource( R.drawable.bgh11 ); break;
            case 11: setBackgroundResource( R.drawable.bgh12 ); break;
            case 12: setBackgroundResource( R.drawable.bgh13 ); break;
            case 13: setBackgroundResource( R.drawable.bgh14 ); break;
            case 14: setBackgroundResource( R.drawable.bgh15 ); break;
            case 15: setBackgroundResource( R.drawable.bgh16 ); break;
            case 16: setBackgroundResource( R.drawable.bgh17 ); break;
            case 17: setBackgroundResource( R.drawable.bgh18 ); break;
            case 18: setBackgroundResource( R.drawable.bgh19 ); break;
            case 19: setBackgroundResource( R.drawable.bgh20 ); break;

            case 20: setBackgroundResource( R.drawable.bgc01 ); break;
            case 21: setBackgroundResource( R.drawable.bgc02 ); break;
            case 22: setBackgroundResource( R.drawable.bgc03 ); break;
            case 23: setBackgroundResource( R.drawable.bgc04 ); break;
            case 24: setBackgroundResource( R.drawable.bgc05 ); break;
            case 25: setBackgroundResource( R.drawable.bgc06 ); break;
            case 26: setBackgroundResource( R.drawable.bgc07 ); break;
            case 27: setBackgroundResource( R.drawable.bgc08 ); break;
            case 28: setBackgroundResource( R.drawable.bgc09 ); break;
            case 29: setBackgroundResource( R.drawable.bgc10 ); break;
            case 30: setBackgroundResource( R.drawable.bgc11 ); break;
            case 31: setBackgroundResource( R.drawable.bgc12 ); break;
            case 32: setBackgroundResource( R.drawable.bgc13 ); break;
            case 33: setBackgroundResource( R.drawable.bgc14 ); break;
            case 34: setBackgroundResource( R.drawable.bgc15 ); break;
            case 35: setBackgroundResource( R.drawable.bgc16 ); break;
            case 36: setBackgroundResource( R.drawable.bgc17 ); break;
            case 37: setBackgroundResource( R.drawable.bgc18 ); break;
            case 38: setBackgroundResource( R.drawable.bgc19 ); break;
            case 39: setBackgroundResource( R.drawable.bgc20 ); break;

            case 40: setBackgroundResource( R.drawable.bgc21 ); break;
            case 41: setBackgroundResource( R.drawable.bgc22 ); break;
            case 42: setBackgroundResource( R.drawable.bgc23 ); break;
            case 43: setBackgroundResource( R.drawable.bgc24 ); break;
            case 44: setBackgroundResource( R.drawable.bgc25 ); break;
            case 45: setBackgroundResource( R.drawable.bgc26 ); break;
            case 46: setBackgroundResource( R.drawable.bgc27 ); break;
            case 47: setBackgroundResource( R.drawable.bgc28 ); break;
            case 48: setBackgroundResource( R.drawable.bgc29 ); break;
            case 49: setBackgroundResource( R.drawable.bgc30 ); break;
            case 50: setBackgroundResource( R.drawable.bgc31 ); break;
            case 51: setBackgroundResource( R.drawable.bgc32 ); break;
            case 52: setBackgroundResource( R.drawable.bgc33 ); break;
            case 53: setBackgroundResource( R.drawable.bgc34 ); break;
            case 54: setBackgroundResource( R.drawable.bgc35 ); break;
            case 55: setBackgroundResource( R.drawable.bgc36 ); break;
            default: setBackgroundColor(0xffBBADA0); break;
        }

        // A swipe is judged only from where the finger went down and where it came up. ACTION_MOVE
        // and other actions pass through the switch untouched, so the path and speed of the drag
        // play no part.
        setOnTouchListener(new OnTouchListener() {
			// Kept on the listener so the point stored on ACTION_DOWN is still there when the
			// matching ACTION_UP arrives.
			private float startX, startY, offsetX, offsetY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					startY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					offsetX = event.getX() - startX;
					offsetY = event.getY() - startY;

					// The longer axis decides the direction, and a tie goes to the vertical
					// branch. For example, a drag of offsetX -40 and offsetY 12 is a left swipe. A
					// drag of offsetX 3 and offsetY -4 does nothing, because the winning axis must
					// move more than 5 pixels.
					if (Math.abs(offsetX) > Math.abs(offsetY)) {
						if (offsetX < -5) {
							
							swipeLeft();
						} else if (offsetX > 5) {
							
							swipeRight();
						}
					} else {
						if (offsetY < -5) {
							
							swipeUp();
						} else if (offsetY > 5) {
							
							swipeDown();
						}
					}

					break;
				}

				// Consuming every event, ACTION_DOWN included, is what makes Android deliver the
				// later ACTION_UP of the same gesture to this listener; returning false on the
				// down event would leave swipes undetected.
				return true;
			}
		});

	}

	/**
	 * This method is called whenever the size of the view changes.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Cards are square and sized so that Config.LINES2 of them fit across the shorter side
		// less 10 pixels, with integer division dropping any remainder. For example, a 700 by 1000
		// view with 3 cards per line gives (700 - 10) / 3 = 230. The result is written to shared
		// Config state.
		Config.CARD_WIDTH = (Math.min(w, h) - 10) / Config.LINES2;

		// The old card views are dropped and new ones are built at the new size, then startGame
		// clears the board and score, so any size change ends the game in progress. The order
		// matters because startGame reads cardsMap, which addCards must fill first.
		removeAllViews();
		addCards(Config.CARD_WIDTH, Config.CARD_WIDTH);
		startGame();

	}

	/**
	 * Builds Config.LINES2 rows, each a horizontal LinearLayout of full width and cardHeight tall,
	 * and fills each row with Config.LINES2 new cards of the given size. Every call replaces each
	 * cardsMap entry with a fresh card.
	 */
	private void addCards(int cardWidth, int cardHeight) {
		for (int y = 0; y < Config.LINES2; y++) {
			LinearLayout line = new LinearLayout(getContext());
			LinearLayout.LayoutParams lineLp = new LayoutParams(
					LayoutParams.MATCH_PARENT, cardHeight);
			addView(line, lineLp);
			for (int x = 0; x < Config.LINES2; x++) {
				Card card = new Card(getContext());
				line.addView(card, cardWidth, cardHeight);
				// store the card at (x, y)
				cardsMap[x][y] = card;
			}
		}

	}

	/**
	 * Resets the win flag, the score and every card, then seeds two random cards. It needs
	 * cardsMap already filled by addCards, otherwise the loop meets null entries. The Try again
	 * buttons of every dialog also call it, reusing the same card views.
	 */
	public void startGame() {
		won = false;
		// The score is cleared here, so every restart, including one caused by a size change,
		// starts from zero.
		MainActivitysimple7colorsmusic.getMainActivity().clearScore();

	
		MainActivitysimple7colorsmusic.getMainActivity().showBestScore(
				MainActivitysimple7colorsmusic.getMainActivity().getBestScore());
		for (int y = 0; y < Config.LINES2; y++) {
			for (int x = 0; x < Config.LINES2; x++) {

				// Zero is the empty marker that addRandomNum and the swipe methods test for.
				cardsMap[x][y].setNum(0);
			}
		}
		// start with two random cards
		addRandomNum();
		addRandomNum();
	}

	
	/** Returns a random prime between 2 and 31. */
		private int MyRandomNum() {
			int x;

			// Each of the eleven indices 0 to 10 has its own case, so each prime has a 1 in 11
			// chance. The largest is 31, so a new card is never 99 or 999; those values come only
			// from merges through AddColor.
			switch (new java.util.Random().nextInt(11)){
				case 0:
					x = 2;
					break;
				case 1:
					x = 3;
					break;
				case 2:
					x = 5;
					break;
				case 3:
					x = 7;
					break;
				case 4:
					x = 11;
					break;
				case 5:
					x = 13;
					break;
				case 6:
					x = 17;
					break;
				case 7:
					x = 19;
					break;
				case 8:
					x = 23;
					break;
				case 9:
					x = 29;
					break;
				case 10:
					x = 31;
					break;
				default:
					x = 0;
					break;
			}
			return x;
		}
	

	/** Places a random number on a random empty card, if there is one. */
	private void addRandomNum() {

		// Needed because the list is a field: without clearing, points from an earlier call would
		// remain and a filled cell could be picked.
		emptyPoints.clear();

		for (int y = 0; y < Config.LINES2; y++) {
			for (int x = 0; x < Config.LINES2; x++) {
				// Any value of zero or below counts as empty.
				if (cardsMap[x][y].getNum() <= 0) {
					emptyPoints.add(new Point(x, y));
				}
			}
		}

		// On a full board nothing is placed, and the checkComplete call that follows a swipe
		// decides whether any merge is still left.
		if (emptyPoints.size() > 0) {
			// Math.random() lies in [0, 1), so the product truncated to int is a valid index from
			// 0 to size - 1. For example, with 3 empty cells a draw of 0.7 gives 2.1, which picks
			// index 2. Each empty cell is equally likely.
			Point p = emptyPoints.remove((int) (Math.random() * emptyPoints.size()));
			cardsMap[p.x][p.y].setNum(MyRandomNum());
			// The scale animation starts on the card after its number is set, so it shows the new
			// value.
			MainActivitysimple7colorsmusic.getMainActivity().getAnimLayer()
					.createScaleTo1(cardsMap[p.x][p.y]);
		}
		
	}

	/**
	 * For each row, each column x from the left acts as a target and takes the first non-empty
	 * card to its right. An empty target takes that card and is then examined again; a filled
	 * target merges with it when AddPossible allows. A target merges at most once per swipe,
	 * because after a merge the loop moves on to the next column.
	 */
	private void swipeLeft() {

		// Set by moves as well as merges, so it records whether the board changed; a swipe that
		// changes nothing adds no card and runs no check.
		boolean merge = false;

		for (int y = 0; y < Config.LINES2; y++) {
			for (int x = 0; x < Config.LINES2; x++) {

				// Empty cells between the target and the next card are skipped, which is how a
				// card slides across gaps.
				for (int x1 = x + 1; x1 < Config.LINES2; x1++) {
					if (cardsMap[x1][y].getNum() > 0) {
						// When the target is empty, the found card slides into it without any
						// AddPossible test, so a 999 card can still move.
						if (cardsMap[x][y].getNum() <= 0) {
				
							MainActivitysimple7colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
											cardsMap[x][y], x1, x, y, y);

							// move
							cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
							cardsMap[x1][y].setNum(0);
							// check this position again
							x--;
							
							// After x--, the loop's x++ lands on the same column, so the card just
							// moved can take the next card. For example, a row starting 0, 2, 3
							// first becomes 2, 0, 3, and the revisit then merges it to 5, 0, 0.
							merge = true;
						} else if (AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x1][y].getNum())) {
							
							// Any two values merge unless one is 999; they need not be equal, so 2
							// and 3 merge into 5. A move animation of its own is drawn from x1 to
							// x.
							MainActivitysimple7colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
											cardsMap[x][y], x1, x, y, y);
						
							// The target takes the sum from AddColor, or 999 when that sum passes
							// 99.
							cardsMap[x][y].setNum(AddColor(
									cardsMap[x][y].getNum(),
									cardsMap[x1][y].getNum()));
							cardsMap[x1][y].setNum(0);
							merge = true;
							
							// Every merge is worth one point whatever the values; plain moves
							// score nothing.
							MainActivitysimple7colorsmusic.getMainActivity()
									.addScore(1);
						}

						// Only the first non-empty card is considered, so a card that cannot
						// merge, such as a 999, shields every card beyond it from this target.
						break;
					}
				}

			}

		}

		// The new card is added before checkComplete, so the check sees the board the player will
		// face next.
		if (merge) {
			addRandomNum();
			checkComplete();
		}
	}

	/**
	 * Mirror of swipeLeft: targets run from the right edge, and the search for a card runs
	 * leftward from x - 1.
	 */
	private void swipeRight() {
		boolean merge = false;
		for (int y = 0; y < Config.LINES2; y++) {
			for (int x = Config.LINES2 - 1; x >= 0; x--) {

				for (int x1 = x - 1; x1 >= 0; x1--) {
					if (cardsMap[x1][y].getNum() > 0) {
						if (cardsMap[x][y].getNum() <= 0) {
		
							MainActivitysimple7colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
											cardsMap[x][y], x1, x, y, y);

							//move
							cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
							cardsMap[x1][y].setNum(0);
							// the card has moved, check this position again
							x++;
							// The x++ above is undone by the loop's x--, so the same target is
							// examined again with the next card to its left.
							merge = true;
						} else if (AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x1][y].getNum())) {
							
							MainActivitysimple7colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
											cardsMap[x][y], x1, x, y, y);
							cardsMap[x][y].setNum(AddColor(
									cardsMap[x][y].getNum(),
									cardsMap[x1][y].getNum()));
							cardsMap[x1][y].setNum(0);
							merge = true;
							
							MainActivitysimple7colorsmusic.getMainActivity()
									.addScore(1);
						}

						break;
					}
				}

			}

		}

		if (merge) {
			addRandomNum();
			checkComplete();
		}
	}

	/**
	 * Works column by column, with targets running from the top row down and the search for a card
	 * running downward from y + 1; otherwise it behaves like swipeLeft, including one point per
	 * merge.
	 */
	private void swipeUp() {
		boolean merge = false;
		for (int x = 0; x < Config.LINES2; x++) {
			for (int y = 0; y < Config.LINES2; y++) {

				for (int y1 = y + 1; y1 < Config.LINES2; y1++) {
					if (cardsMap[x][y1].getNum() > 0) {
						if (cardsMap[x][y].getNum() <= 0) {
							
							// The column stays x in both arguments while the row goes from y1 to
							// y, in the same column-pair-then-row-pair order used by swipeLeft.
							MainActivitysimple7colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x][y1],
											cardsMap[x][y], x, x, y1, y);

							// move
							cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
							cardsMap[x][y1].setNum(0);
							// check this position again
							y--;
							// The y-- above is undone by the loop's y++, so the target row is
							// examined again with the next card below it.
							merge = true;
						} else if (AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x][y1].getNum())) {
							
							MainActivitysimple7colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x][y1],
											cardsMap[x][y], x, x, y1, y);
							cardsMap[x][y].setNum(AddColor(
									cardsMap[x][y].getNum(),
									cardsMap[x][y1].getNum()));
							cardsMap[x][y1].setNum(0);
							merge = true;
							
							MainActivitysimple7colorsmusic.getMainActivity()
									.addScore(1);
						}

						break;
					}
				}

			}

		}

		if (merge) {
			addRandomNum();
			checkComplete();
		}

	}

	/**
	 * Mirror of swipeUp: targets run from the bottom row upward, and the search for a card runs up
	 * from y - 1.
	 */
	private void swipeDown() {
		boolean merge = false;
		for (int x = 0; x < Config.LINES2; x++) {
			for (int y = Config.LINES2 - 1; y >= 0; y--) {

				for (int y1 = y - 1; y1 >= 0; y1--) {
					if (cardsMap[x][y1].getNum() > 0) {

						if (cardsMap[x][y].getNum() <= 0) {
							
							MainActivitysimple7colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x][y1],
											cardsMap[x][y], x, x, y1, y);

			
							cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
							cardsMap[x][y1].setNum(0);
						
							// Undone by the loop's y--, so the same target row is examined again
							// with the next card above it.
							y++;

							merge = true;

						} else if (AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x][y1].getNum())) {
						
							MainActivitysimple7colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x][y1],
											cardsMap[x][y], x, x, y1, y);
							cardsMap[x][y].setNum(AddColor(
									cardsMap[x][y].getNum(),
									cardsMap[x][y1].getNum()));
							cardsMap[x][y1].setNum(0);
							merge = true;

			
							MainActivitysimple7colorsmusic.getMainActivity()
									.addScore(1);
						}

						break;
					}
				}

			}

		}

		if (merge) {
			addRandomNum();
			checkComplete();
		}

	}

	/**
	 * Runs after each swipe that changed the board. It first decides whether the board is stuck
	 * and shows a game-over dialog if so. Separately, it looks for the first 99 card of the game
	 * and rewards it. Both kinds of dialog can show from one call when a stuck board holds its
	 * first 99.
	 */
	private void checkComplete() {
		// Starts true and is cleared by the first cell that still allows a move. A stuck board
		// cannot change under any swipe, because on a full board each target meets only its
		// adjacent card and AddPossible refuses it. Later swipes therefore never reach this check
		// again.
		boolean complete = true;
		ALL: for (int y = 0; y < Config.LINES2; y++) {
			for (int x = 0; x < Config.LINES2; x++) {
				// The game goes on while any cell is empty, or while any cell and one of its
				// neighbours are both different from 999. The x > 0, x < Config.LINES2 - 1, y > 0 and
				// y < Config.LINES2 - 1 guards keep neighbour lookups inside the 3x3 array. One such
				// cell is enough, so the labelled break leaves both loops.
				if (cardsMap[x][y].getNum() == 0
						|| (x > 0 && AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x - 1][y].getNum()))
						|| (x < Config.LINES2 - 1 && AddPossible(
								cardsMap[x][y].getNum(),
								cardsMap[x + 1][y].getNum()))
						|| (y > 0 && AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x][y - 1].getNum()))
						|| (y < Config.LINES2 - 1 && AddPossible(
								cardsMap[x][y].getNum(),
								cardsMap[x][y + 1].getNum()))) {
					complete = false;
					break ALL;
				}
			}
		}

		// Drawn on every call, stuck or not; its value, 0 to 7, picks which of the eight quote
		// dialogs below a stuck board shows.
		int message = (new java.util.Random().nextInt( 8 ));
		// Both bounds are excluded, so scores 55 to 200 pass this test. The quote dialogs below
		// show only for scores outside 55 to 200, so a stuck board opens one of the two kinds.
		if (complete && achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			// Shows the first achievement. The score tested is the one before any 99 bonus, since
			// that bonus is added further down.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("Well Done. You obtain the 1st achievement.\n\nBien jou\u00e9. Vous avez obtenu la 1\u00e8re r\u00e9ussite.\n\n\u00a1bien hecho!. Ha logrado el primer logro.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			// Restarts on the same card views; pressing an AlertDialog button also dismisses the
			// dialog.
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			// Starts MainActivity99 with the score in a Bundle under the key score99, leaving this
			// board as it is behind the new activity.
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								// The score is read when the button is pressed, not when the
								// dialog was built.
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

		// Eight quote dialogs follow, one for each value of message. Since message holds a single
		// value, a stuck board whose score fails the achievement range shows exactly one of them.
		if (complete && (message==0) && !achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("\n\nBien jou\u00e9.\n\n\u00a1bien hecho!.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

		if (complete && (message==1) && !achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("Never give up.\n\nN'abandonne jamais.\n\nNunca te rindas.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

		if (complete && (message==2) && !achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("Always give your best.\n\nDonne toujours le meilleur de toi-m\u00eame.\n\nSiempre da lo mejor de t\u00ed.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

		if (complete && (message==3) && !achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("Don\u2019t ever let somebody tell you, you can\u2019t do something.\n\nNe laisse jamais personne te dire que tu n'es pas capable.\n\nNunca dejes que nadie te diga que no puedes hacer algo.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}


		if (complete && (message==4) && !achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("Great men are not born great, they grow great.\n\nLes grands hommes ne naissent pas dans la grandeur, ils deviennent grand.\n\nLos grandes hombres no nacen siendo grandes, crecen para ser grandes.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

		if (complete && (message==5) && !achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("Some people can\u2019t believe in themselves until someone else believes in them first.\n\nCertaines personnes ne peuvent pas croire en elles-m\u00eames avant que quelqu'un d'autre n'y croit d'abord.\n\nAlgunas personas no pueden creer en s\u00ed mismas hasta que alguien m\u00e1s crea primero en ellas.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

		if (complete && (message==6) && !achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("Someone I once knew wrote that we walk away from our dreams afraid that we may fail or worse yet, afraid we may succeed.\n\nQuelqu'un, que j'ai connu autrefois, a \u00e9crit que nous renon\u00e7ons \u00e0 nos r\u00eaves par crainte de l'\u00e9chec ou pire par crainte de la r\u00e9ussite.\n\nAlguien que conoc\u00ed escribi\u00f3 que abandonamos nuestros sue\u00f1os por miedo a poder fracasar, o peor a\u00fan, por miedo a poder triunfar.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

		// nextInt(8) never returns 8, so 7 is the last quote case.
		if (complete && (message==7) && !achievementtester(MainActivitysimple7colorsmusic.getMainActivity().getScore(), 54, 201)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("There are heroes and there are legends. Heroes get remembered, but legends never die. Follow your heart and you\u2019ll never go wrong.\n\nIl y a des h\u00e9ros et des l\u00e9gendes. On se souvient des h\u00e9ros mais les l\u00e9gendes ne meurent jamais. Ecoutez votre coeur et jamais vous ne vous \u00e9garerez. \n\nLos heroes son recordados, pero las leyendas nunca mueren. Sigue tu corazon, y nunca te equivocaras.\n\nScore : "
					+ MainActivitysimple7colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("unused")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent; {

								Bundle extras = new Bundle();
								extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
								intent = new Intent(getContext(),
										MainActivity99.class);
								intent.putExtras(extras);
								getContext().startActivity(intent);

							}
						}// end of onClick
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}


		// Scans every cell for a 99 card on every call, whether or not the board is stuck.
		for (int y = 0; y < Config.LINES2; y++) {
			for (int x = 0; x < Config.LINES2; x++) {
				// Once won is set, later 99 cards in this scan and in later calls are skipped
				// until startGame clears the flag.
				if (!won && (cardsMap[x][y].getNum()==99)
						) {
					// Adding 1000 minus twice the score leaves a total of 1000 minus the old
					// score; for example, an old score of 10 becomes 990.
					won = true;

					// The bonus is 1000 minus twice the current score; for example a score of 10
					// gives a bonus of 980. It is added once, for the first 99 card of a game.
					MainActivitysimple7colorsmusic.getMainActivity().addScore(   (  1000 - ((MainActivitysimple7colorsmusic.getMainActivity().getScore())*2 )  )    );
					
					/** win without achievement */ if (   achievementtester( (MainActivitysimple7colorsmusic.getMainActivity().getScore() ),    200 , 988 )  )      {
						// The five win ranges below do not overlap, so at most one win dialog
						// shows. This one takes new totals 201 to 987, which come from old scores
						// 13 to 799. A new total of 200 or less, or of 1000 or more, matches no
						// range and shows no dialog.
						AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

						builder.setTitle("You win.   Vous avez gagn\u00e9.\nHa ganado. (99) ")
								.setMessage(" You're the king of the world!\n\nTu es le roi du monde!\n\nEres el rey del mundo!\nScore : "+
								MainActivitysimple7colorsmusic.getMainActivity().getScore() + "\n");
								builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
						builder.setNegativeButton("Submit score.",
								new DialogInterface.OnClickListener() {
									@SuppressWarnings("unused")
									@Override
									public void onClick(DialogInterface dialog, int which) {

										Intent intent; {

											Bundle extras = new Bundle();
											extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
											intent = new Intent(getContext(),
													MainActivity99.class);
											intent.putExtras(extras);
											getContext().startActivity(intent);

										}
									}// end of onClick
								});
				// The dialog shows while the scan continues; the remaining cells do nothing more
				// because won is now set.
				builder.create().show();

					}// end of the win

					/** win with the 2nd achievement */ if (   achievementtester( (MainActivitysimple7colorsmusic.getMainActivity().getScore() ),    987 , 992 )  )      {
						// Second achievement: totals 988 to 991, reached from old scores 9 to 12,
						// such as 10 giving 990.
						AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

						builder.setTitle("You win.   Vous avez gagn\u00e9.\nHa ganado. (99) ")
								.setMessage(" You're the king of the world! You obtain the 2nd achievement.\n\nTu es le roi du monde! Vous avez obtenu la 2\u00e8me r\u00e9ussite.\n\nEres el rey del mundo! Ha logrado el 2o logro.\nScore : "+
										MainActivitysimple7colorsmusic.getMainActivity().getScore() + "\n");
						builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startGame();
							}// end of onClick
						});
						builder.setNegativeButton("Submit score.",
								new DialogInterface.OnClickListener() {
									@SuppressWarnings("unused")
									@Override
									public void onClick(DialogInterface dialog, int which) {

										Intent intent; {

											Bundle extras = new Bundle();
											extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
											intent = new Intent(getContext(),
													MainActivity99.class);
											intent.putExtras(extras);
											getContext().startActivity(intent);

										}
									}// end of onClick
								});
						builder.create().show();

					}// end of the win

					/** win with the 3rd achievement */ if (   achievementtester( (MainActivitysimple7colorsmusic.getMainActivity().getScore() ),    991 , 995 )  )      {
						// Third achievement: totals 992 to 994, reached from old scores 6 to 8.
						AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

						builder.setTitle("You win.   Vous avez gagn\u00e9.\nHa ganado. (99) ")
								.setMessage(" You're the king of the world! You obtain the 3rd achievement.\n\nTu es le roi du monde! Vous avez obtenu la 3\u00e8me r\u00e9ussite.\n\nEres el rey del mundo! Ha logrado el 3o logro.\nScore : "+
										MainActivitysimple7colorsmusic.getMainActivity().getScore() + "\n");
						builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startGame();
							}// end of onClick
						});
						builder.setNegativeButton("Submit score.",
								new DialogInterface.OnClickListener() {
									@SuppressWarnings("unused")
									@Override
									public void onClick(DialogInterface dialog, int which) {

										Intent intent; {

											Bundle extras = new Bundle();
											extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
											intent = new Intent(getContext(),
													MainActivity99.class);
											intent.putExtras(extras);
											getContext().startActivity(intent);

										}
									}// end of onClick
								});
						builder.create().show();

					}// end of the win

					/** win with the 4th achievement */ if (   achievementtester( (MainActivitysimple7colorsmusic.getMainActivity().getScore() ),    994 , 997 )  )     {
						// Fourth achievement: totals 995 and 996, reached from old scores 4 and 5.
						AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

						builder.setTitle("You win.   Vous avez gagn\u00e9.\nHa ganado. (99) ")
								.setMessage(" You're the king of the world! You obtain the 4th achievement.\n\nTu es le roi du monde! Vous avez obtenu la 4\u00e8me r\u00e9ussite.\n\nEres el rey del mundo! Ha logrado el 4o logro.\nScore : "+
										MainActivitysimple7colorsmusic.getMainActivity().getScore() + "\n");
						builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startGame();
							}// end of onClick
						});
						builder.setNegativeButton("Submit score.",
								new DialogInterface.OnClickListener() {
									@SuppressWarnings("unused")
									@Override
									public void onClick(DialogInterface dialog, int which) {

										Intent intent; {

											Bundle extras = new Bundle();
											extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
											intent = new Intent(getContext(),
													MainActivity99.class);
											intent.putExtras(extras);
											getContext().startActivity(intent);

										}
									}// end of onClick
								});
						builder.create().show();

					}// end of the win
					/** win with the 5th achievement */ if (   achievementtester( (MainActivitysimple7colorsmusic.getMainActivity().getScore() ),    996 , 1000 )  )      {
						// Fifth achievement: totals 997 to 999, reached from old scores 1 to 3. An
						// old score of 0 gives 1000, which the strict upper bound leaves out.
						AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

						builder.setTitle("You win.   Vous avez gagn\u00e9.\nHa ganado. (99) ")
								.setMessage(" You're the king of the world! You obtain the 5th achievement.\n\nTu es le roi du monde! Vous avez obtenu la 5\u00e8me r\u00e9ussite.\n\nEres el rey del mundo! Ha logrado el 5o logro.\nScore : "+
										MainActivitysimple7colorsmusic.getMainActivity().getScore() + "\n");
						builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startGame();
							}// end of onClick
						});
						builder.setNegativeButton("Submit score.",
								new DialogInterface.OnClickListener() {
									@SuppressWarnings("unused")
									@Override
									public void onClick(DialogInterface dialog, int which) {

										Intent intent; {

											Bundle extras = new Bundle();
											extras.putInt( "score99", ( MainActivitysimple7colorsmusic.getMainActivity().getScore() ));
											intent = new Intent(getContext(),
													MainActivity99.class);
											intent.putExtras(extras);
											getContext().startActivity(intent);

										}
									}// end of onClick
								});
						builder.create().show();

					}// end of the win
				}// if 99
			} 
		}

	}

	/**
	 * Gives the merge result: the plain sum while it stays at 99 or below, otherwise 999. For
	 * example, 40 + 59 gives 99, the winning value, while 60 + 50 = 110 becomes 999, a card that
	 * AddPossible then refuses to merge.
	 */
	private int AddColor(int m, int n) {
		int result = (m + n);

		if (result > 99) {
			if (result > 99) {
				result = 999;
			}

			else {
				result = 0;
			}
		} else {
			result = m + n;
		}

		return result;

	}

	/**
	 * Only 999 is refused. Zero is allowed, so checkComplete's neighbour tests also pass next to
	 * an empty cell, a case its emptiness test already covers.
	 */
	private boolean AddPossible(int i, int j) {
		boolean merge = true;

		if (i == 999 || j == 999) {
			merge = false;
		}
		return merge;
	}

	
	/** True when the score lies strictly between low and high. */
	private boolean achievementtester(int score, int low, int high) {
		// For example, low 200 and high 988 pass scores 201 to 987; a score equal to either bound
		// fails.
		return (score < high && low < score);
		
	}



}
