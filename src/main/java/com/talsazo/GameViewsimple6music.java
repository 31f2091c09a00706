/*
 * Runs one game of a sliding-number puzzle as a LinearLayout of Card views held in a square grid,
 * cardsMap. A swipe is read from touch-down and touch-up points and becomes one of four swipe
 * methods. Each swipe slides cards toward one edge and merges a card into the next one with
 * AddColor. When anything moved or merged, it adds one new random card and then calls
 * checkComplete, which shows game-over or win dialogs that restart the game or pass the score on
 * to MainActivity2310. Score, best score and animations all go through the static
 * MainActivitysimple6colorsmusic instance, and onSizeChanged must build the grid before startGame
 * reads it.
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

import com.google.example.games.tanc.MainActivity2310;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The board is a vertical stack of row layouts, and each row holds Config.LINES2 cards, so the
 * view's own children are the rows and not the cards.
 */
public class GameViewsimple6music extends LinearLayout {

	// define the card map
	private Card[][] cardsMap = new Card[Config.LINES2][Config.LINES2];
	/** Set once this board's win is rewarded, so later swipes do not reward it again. */
	private boolean won;
	/**
	 * One list is reused by addRandomNum and cleared at the start of each call, so it holds only
	 * the empty cells found by the latest scan.
	 */
	private List<Point> emptyPoints = new ArrayList<Point>();

	/**
	 * Both constructors end in initGameView, so a board made in code and one inflated from XML get
	 * the same background and touch handling, but no cards until onSizeChanged runs.
	 */
	public GameViewsimple6music(Context context) {
		super(context);

		initGameView();
	}

	public GameViewsimple6music(Context context, AttributeSet attrs) {
		super(context, attrs);

		initGameView();
	}

	// set the color of the background of the game area,
	// and the swap action
	private void initGameView() {

		// Rows added later by addCards stack top to bottom because of this vertical orientation.
		setOrientation(LinearLayout.VERTICAL);
		// This plain color is the fallback; the switch below always replaces it with one of the
		// drawables, because nextInt(56) returns 0 to 55 and each of those values has its own
		// case.
		setBackgroundColor(0xffbbada0);

        // One of 56 background images is picked at random each time a board is created, 20 from
        // the bgh set and 36 from the bgc set.
        final Random r = new Random();
		switch (r.nextInt(56)) {
            case 0:  setBackgroundResource(R.drawable.bgh01); break;
            case 1:  setBackgroundResource(R.drawable.bgh02); break;
            case 2:  setBackgroundResource(R.drawable.bgh03); break;
            case 3:  setBackgroundResource(R.drawable.bgh04); break;
            case 4:  setBackgroundResource(R.drawable.bgh05); break;
            case 5:  setBackgroundResource(R.drawable.bgh06); break;
            case 6:  setBackgroundResource(R.drawable.bgh07); break;
            case 7:  setBackgroundResource(R.drawable.bgh08); break;
            case 8:  setBackgroundResource(R.drawable.bgh09); break;
            case 9:  setBackgroundResource(R.drawable.bgh10); break;
            case 10:  setBackgroundResource(R.drawable.bgh11); break;
            case 11:  setBackgroundResource(R.drawable.bgh12); break;
            case 12:  setBackgroundResource(R.drawable.bgh13); break;
            case 13:  setBackgroundResource(R.drawable.bgh14); break;
            case 14:  setBackgroundResource(R.drawable.bgh15); break;
            case 15:  setBackgroundResource(R.drawable.bgh16); break;
            case 16:  setBackgroundResource(R.drawable.bgh17); break;
            case 17:  setBackgroundResource(R.drawable.bgh18); break;
            case 18:  setBackgroundResource(R.drawable.bgh19); break;
            case 19:  setBackgroundResource(R.drawable.bgh20); break;
            case 20:  setBackgroundResource(R.drawable.bgc01); break;
            case 21:  setBackgroundResource(R.drawable.bgc02); break;
            case 22:  setBackgroundResource(R.drawable.bgc03); break;
            case 23:  setBackgroundResource(R.drawable.bgc04); break;
            case 24:  setBackgroundResource(R.drawable.bgc05); break;
            case 25:  setBackgroundResource(R.drawable.bgc06); break;
            case 26:  setBackgroundResource(R.drawable.bgc07); break;
            case 27:  setBackgroundResource(R.drawable.bgc08); break;
            case 28:  setBackgroundResource(R.drawable.bgc09); break;
            case 29:  setBackgroundResource(R.drawable.bgc10); break;
            case 30:  setBackgroundResource(R.drawable.bgc11); break;
            case 31:  setBackgroundResource(R.drawable.bgc12); break;
            case 32:  setBackgroundResource(R.drawable.bgc13); break;
            case 33:  setBackgroundResource(R.drawable.bgc14); break;
            case 34:  setBackgroundResource(R.drawable.bgc15); break;
            case 35:  setBackgroundResource(R.drawable.bgc16); break;
            case 36:  setBackgroundResource(R.drawable.bgc17); break;
            case 37:  setBackgroundResource(R.drawable.bgc18); break;
            case 38:  setBackgroundResource(R.drawable.bgc19); break;
            case 39:  setBackgroundResource(R.drawable.bgc20); break;
            case 40:  setBackgroundResource(R.drawable.bgc21); break;
            case 41:  setBackgroundResource(R.drawable.bgc22); break;
            case 42:  setBackgroundResource(R.drawable.bgc23); break;
            case 43:  setBackgroundResource(R.drawable.bgc24); break;
            case 44:  setBackgroundResource(R.drawable.bgc25); break;
            case 45:  setBackgroundResource(R.drawable.bgc26); break;
            case 46:  setBackgroundResource(R.drawable.bgc27); break;
            case 47:  setBackgroundResource(R.drawable.bgc28); break;
            case 48:  setBackgroundResource(R.drawable.bgc29); break;
            case 49:  setBackgroundResource(R.drawable.bgc30); break;
            case 50:  setBackgroundResource(R.drawable.bgc31); break;
            case 51:  setBackgroundResource(R.drawable.bgc32); break;
            case 52:  setBackgroundResource(R.drawable.bgc33); break;
            case 53:  setBackgroundResource(R.drawable.bgc34); break;
            case 54:  setBackgroundResource(R.drawable.bgc35); break;
            case 55:  setBackgroundResource(R.drawable.bgc36); break;
			default: setBackgroundColor(0xffbbada0); break;
		}

		// the touch event listener
		setOnTouchListener(new OnTouchListener() {
			// These fields belong to the listener object, so the point saved on ACTION_DOWN is
			// still there when the matching ACTION_UP arrives.
			private float startX, startY, offsetX, offsetY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only down and up are handled; move events are ignored, so a swipe is judged only
				// by where the finger landed and where it lifted.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					startY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					offsetX = event.getX() - startX;
					offsetY = event.getY() - startY;

					// The larger movement decides the direction; when the horizontal and vertical
					// offsets are equal the vertical branch is taken.
					if (Math.abs(offsetX) > Math.abs(offsetY)) {
						// A movement of 5 pixels or less along the chosen axis counts as a tap and
						// does nothing, so offsetX of -3 calls no swipe while -12 calls swipeLeft.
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

				// Returning true for every event, ACTION_DOWN included, keeps the view receiving
				// the rest of the gesture, so the ACTION_UP needed to finish a swipe arrives.
				return true;
			}
		});
	}

	// the event when the size of the view is setup or changed
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The card width is stored in the static Config.CARD_WIDTH, so other code reading it sees
		// the size of the board most recently laid out; with LINES2 of 5, a 720 by 1000 view gives
		// (720 - 10) / 5 = 142.
		super.onSizeChanged(w, h, oldw, oldh);

		// calc the card width: the smaller side of the view minus 10, divided by the card number
		Config.CARD_WIDTH = (Math.min(w, h) - 10) / Config.LINES2;

		// Old rows are removed before new cards are made, so every size change rebuilds the grid
		// and then restarts the game, and any game in progress is lost.
		removeAllViews();
		addCards(Config.CARD_WIDTH, Config.CARD_WIDTH);

		startGame();
	}


	/**
	 * Builds LINES2 row layouts of LINES2 cards each and records every card in cardsMap at
	 * [column][row], so the swipe and check methods index the map as cardsMap[x][y].
	 */
	private void addCards(int width, int height) {
		Card c;

		for (int y = 0; y < Config.LINES2; y++) {
			// Each row is as tall as one card and fills the board's width, while its cards get the
			// given width.
			LinearLayout line = new LinearLayout(getContext());
			LayoutParams lineLP = new LayoutParams(LayoutParams.MATCH_PARENT,
					height);
			addView(line, lineLP);

			for (int x = 0; x < Config.LINES2; x++) {
				c = new Card(getContext());
				// A card is added to its row at the same moment it is stored in cardsMap, so the
				// screen position and the map position always agree.
				line.addView(c, width, height);

				// cardsMap is use to record the numbers of cards in the memory
                cardsMap[x][y] = c;
			}
		}
	}


	/**
	 * Resets one round: clears the won flag and the score, shows the best score, empties every
	 * card and places two random cards; cardsMap must already be filled by addCards, or setNum is
	 * called on a null entry.
	 */
	public void startGame() {
		won = false;
		// The score is cleared before the board is reset, so a dialog's "Try again" button starts
		// the new round from zero.
		MainActivitysimple6colorsmusic.getMainActivity().clearScore();
		MainActivitysimple6colorsmusic.getMainActivity().showBestScore(
				MainActivitysimple6colorsmusic.getMainActivity().getBestScore());

		// set the number of all cards to 0
		for (int y = 0; y < Config.LINES2; y++) {
			for (int x = 0; x < Config.LINES2; x++) {
				// A value of 0 marks an empty cell everywhere in this class; addRandomNum treats 0
				// or less as empty, and the swipes treat any value above 0 as a card.
				cardsMap[x][y].setNum(0);
			}
		}

		// add two random numbers
		addRandomNum();
		// Each addRandomNum call picks from the cells still empty, so the two starting cards
		// always land on different cells.
		addRandomNum();
	}

    /**
     * Returns the value for a new card; nextInt(6) yields 0 to 5, so the result is one of 2, 3, 5,
     * 7, 11 or 13, each with the same chance.
     */
    private int MyRandomNum() {
        Random r = new Random();
        int num;
        // Only cases 0 to 5 can be reached, since nextInt(6) never returns a larger value.
        switch (r.nextInt(6)) {
            case 0:  num = 2; break;
            case 1:  num = 3; break;
            case 2:  num = 5; break;
            case 3:  num = 7; break;
            case 4:  num = 11; break;
            case 5:  num = 13; break;
            case 6:  num = 17; break;
            case 7:  num = 19; break;
            case 8:  num = 23; break;
            case 9:  num = 29; break;
            case 10:  num = 31; break;
            case 11:  num = 11; break;
            case 12:  num = 11; break;
            case 13:  num = 11; break;
            case 14:  num = 11; break;
            default: num = 0;
        }
        return num;
    }

    /**
     * Returns true when x and y share no factor above 1, by asking egcd for their highest common
     * factor; for 6 and 35 that factor is 1, so the result is true.
     */
    private boolean Primebetween(int x, int y) {
        int gcd;
        gcd = egcd(x, y);
        return (gcd == 1);
    }

    // the product of the two numbers if it divides 2310, otherwise 999
    private int AddColor(int a, int b) {
        // Both inputs must be non-zero, because the product is used as a divisor; the swipe
        // methods call this only when both cards hold a value above 0.
        int result;
        int product = a*b;
        // This is integer division, so any remainder is dropped before the result becomes a float;
        // the next line divides as floats, and the two agree only when a * b divides 2310 exactly.
        float quotient = 2310/(a*b);
        float exactQuotient = 2310/(float)(a*b);
        // For 2 and 3, 2310 / 6 gives 385 both ways, so the result is 6; for 2 and 2, integer
        // division gives 577 but float division gives 577.5, so the result is 999, the value
        // AddPossible refuses to merge again.
        if (quotient != exactQuotient) {result = 999;} else {result = product;}
        return result;
    }

	/**
	 * Places one new card, worth MyRandomNum(), on a random empty cell and starts its scale
	 * animation; on a full board it does nothing.
	 */
	private void addRandomNum() {
        // find the un-used points in the card map
		emptyPoints.clear();

		for (int y = 0; y < Config.LINES2; y++) {
			for (int x = 0; x < Config.LINES2; x++) {
                // Cells with 0 or less count as empty, so a card holding 999 is never replaced
                // here.
                if (cardsMap[x][y].getNum() <= 0) {
					emptyPoints.add(new Point(x, y));
				}
			}
		}

		// Without this check, a full board would lead to remove(0) on an empty list and an
		// IndexOutOfBoundsException.
		if (emptyPoints.size() > 0) {
			// Math.random() is below 1, so the cast index runs from 0 to size - 1; with 3 empty
			// cells and a random value of 0.7 the index is (int) 2.1 = 2.
			Point p = emptyPoints.remove((int) (Math.random() * emptyPoints.size()));

	        // The number is set before the scale animation is asked for, so the animation is
	        // created for a card that already shows its new value.
	        cardsMap[p.x][p.y].setNum(MyRandomNum());
	        // The scale animation comes from the activity's animation layer, reached through the
	        // static getMainActivity().
	        MainActivitysimple6colorsmusic.getMainActivity().getAnimLayer()
	                .createScaleTo1(cardsMap[p.x][p.y]);
		}
	}

	/**
	 * Slides each row toward column 0: every target cell x takes the nearest card to its right,
	 * either moving it into an empty cell or merging with it through AddColor, and any move or
	 * merge adds a new card and runs checkComplete.
	 */
	private void swipeLeft() {
		// whether any card moved or merged
		boolean merge = false;
		// x just used to decide the move of the card,
		// whether it is the first card or second card,
		// y just used to decide the row.
		for (int y = 0; y < Config.LINES2; y++) {
			// x is the target cell being filled; x1 searches to its right for the first card,
			// skipping empty cells.
			for (int x = 0; x < Config.LINES2; x++) {
				// look for the next non-empty card in the row
				for (int x1 = x + 1; x1 < Config.LINES2; x1++) {
					// Only the first card found is handled, because every path through this branch
					// ends at the break below.
					if (cardsMap[x1][y].getNum() > 0) {
						// An empty target takes the card as it is, which never adds to the score.
						if (cardsMap[x][y].getNum() <= 0) {
                            // coordinate move, graphics before position change
							MainActivitysimple6colorsmusic.getMainActivity()
									.getAnimLayer()
                                    .createMoveAnim(cardsMap[x1][y],
                                            cardsMap[x][y], x1, x, y, y);

							// The value is copied into the target and the source is cleared, so
							// the card's number moves between two fixed Card views rather than the
							// views themselves moving.
							cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
							cardsMap[x1][y].setNum(0);

							// The decrement is undone by the loop's x++, so the same target is
							// examined again and can now merge with the next card; row 0,3,0,5
							// first becomes 3,0,0,5 and then, on the second look at x = 0,
							// 15,0,0,0.
							x--;

							merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum())) {
                            // Any two cards merge unless either holds 999; AddPossible does not
                            // test whether the product divides 2310, so a merge can itself produce
                            // 999.
                            MainActivitysimple6colorsmusic.getMainActivity().getAnimLayer()
                                    .createMoveAnim(cardsMap[x1][y],
                                            cardsMap[x][y], x1, x, y, y);

							// The target keeps the merged value and the source is emptied; since
							// no decrement follows, a target merges at most once per swipe.
							cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
							cardsMap[x1][y].setNum(0);

							// Each merge adds 1 to the score whatever the merged values are, so
							// the score counts merges.
							MainActivitysimple6colorsmusic.getMainActivity()
									.addScore(1);

							merge = true;
						}

						// When the target is occupied and the merge is refused, the scan still
						// stops, so a card can never jump over another one.
						break;
					}
				}
			}
		}

		// A swipe that moves or merges nothing places no new card and skips the end-of-game check.
		if (merge) {
			addRandomNum();

			checkComplete();
		}
	}

	/**
	 * Mirrors swipeLeft toward the last column: targets run from right to left and each looks
	 * leftward for the nearest card.
	 */
	private void swipeRight() {
		boolean merge = false;

        for (int y = 0; y < Config.LINES2; y++) {
            // The target starts at the far edge so cards pack against it; x1 scans toward column
            // 0.
            for (int x = Config.LINES2 - 1; x >= 0; x--) {
				for (int x1 = x - 1; x1 >= 0; x1--) {
					if (cardsMap[x1][y].getNum() > 0) {
						if (cardsMap[x][y].getNum() <= 0) {
                            // coordinate move, graphics before position change
							MainActivitysimple6colorsmusic.getMainActivity()
									.getAnimLayer()
                                    .createMoveAnim(cardsMap[x1][y],
                                            cardsMap[x][y], x1, x, y, y);

							cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
							cardsMap[x1][y].setNum(0);

							// The increment is undone by the loop's x--, so the same target is
							// examined again after a card slides into it.
							x++;

                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum())) {
                            MainActivitysimple6colorsmusic.getMainActivity().getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
                                            cardsMap[x][y], x1, x, y, y);

							cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
							cardsMap[x1][y].setNum(0);

							MainActivitysimple6colorsmusic.getMainActivity()
									.addScore(1);

							merge = true;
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
     * Does the same for columns toward row 0: for each column x, target y takes the nearest card
     * below it at a larger y.
     */
    private void swipeUp() {
        boolean merge = false;

        // The outer loop walks columns and the inner loop walks rows, the reverse of the
        // horizontal swipes, because the cards move along y here.
        for (int x = 0; x < Config.LINES2; x++) {
            for (int y = 0; y < Config.LINES2; y++) {
                for (int y1 = y + 1; y1 < Config.LINES2; y1++) {
                    if (cardsMap[x][y1].getNum() > 0) {
						if (cardsMap[x][y].getNum() <= 0) {
							MainActivitysimple6colorsmusic.getMainActivity()
									.getAnimLayer()
                                    .createMoveAnim(cardsMap[x][y1],
                                            cardsMap[x][y], x, x, y1, y);

							cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
							cardsMap[x][y1].setNum(0);

							// The decrement is undone by y++, so the target row is examined again
							// for a merge with the next card down the column.
							y--;

							merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum())) {
                            MainActivitysimple6colorsmusic.getMainActivity().getAnimLayer()
                                    .createMoveAnim(cardsMap[x][y1],
                                            cardsMap[x][y], x, x, y1, y);

							cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));
							cardsMap[x][y1].setNum(0);

							MainActivitysimple6colorsmusic.getMainActivity()
									.addScore(1);

							merge = true;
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
	 * Mirrors swipeUp toward the last row: targets run from the bottom up and each looks toward
	 * row 0 for the nearest card.
	 */
	private void swipeDown() {
		boolean merge = false;

		for (int x = 0; x < Config.LINES2; x++) {
			// Starting at the last row makes cards pack against that edge; y1 scans toward row 0.
			for (int y = Config.LINES2 - 1; y >= 0; y--) {
				for (int y1 = y - 1; y1 >= 0; y1--) {
					if (cardsMap[x][y1].getNum() > 0) {
						if (cardsMap[x][y].getNum() <= 0) {
                            // coordinate move, graphics before position change
							MainActivitysimple6colorsmusic.getMainActivity()
									.getAnimLayer()
                                    .createMoveAnim(cardsMap[x][y1],
                                            cardsMap[x][y], x, x, y1, y);

							cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
							cardsMap[x][y1].setNum(0);

							// The increment is undone by y--, so the same target row gets another
							// look after a card moves into it.
							y++;

                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum())) {
                            MainActivitysimple6colorsmusic.getMainActivity().getAnimLayer()
                                    .createMoveAnim(cardsMap[x][y1],
                                            cardsMap[x][y], x, x, y1, y);

							cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));
							cardsMap[x][y1].setNum(0);

							MainActivitysimple6colorsmusic.getMainActivity()
									.addScore(1);

							merge = true;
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
	 * Runs after every swipe that changed the board: first it decides whether any move is left
	 * and, if none is, may show a game-over dialog chosen by score; then it checks for a card
	 * worth 2310 and, the first time one appears, changes the score and shows win dialogs.
	 */
	private void checkComplete() {
		boolean complete = true;

		ALL:
		for (int y = 0; y < Config.LINES2; y++) {
			for (int x = 0; x < Config.LINES2; x++) {
				// A cell keeps the game going when it is empty or when any of its up to four
				// neighbours could merge with it; since AddPossible looks only for 999, the board
				// ends only when it is full and every adjacent pair includes a 999.
				if (cardsMap[x][y].getNum() == 0
						|| (x > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x-1][y].getNum()))
						|| (x < Config.LINES2 - 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x + 1][y].getNum()))
                        || (y > 0 && (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y - 1].getNum())))
                        || (y < Config.LINES2 - 1 && (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y + 1].getNum())))) {
                    complete = false;
					// The labelled break leaves both loops on the first playable cell, so complete
					// stays false.
					break ALL;
				}
			}
		}

        // achievementtester excludes both bounds, so this first dialog covers scores 18 to 100 and
        // the message dialogs below cover 11 to 17; a finished game with a score of 10 or less, or
        // 101 or more, shows no game-over dialog.
        if (complete) {
            // Score 18 to 100 earns the text for the first achievement.
            if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 17, 101)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("Well Done. You obtain the 1st achievement.\n\nBien joué. Vous avez obtenu la 1ère réussite.\n\n¡bien hecho!. Ha logrado el primer logro.\n\nScore : "
                        + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                // "Try again" calls startGame, which clears the score and the board for a new
                // round.
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startGame();
                    }
                });
                // "Submit score" opens MainActivity2310 and passes the current score as the int
                // extra "score2310"; every dialog in this method builds that same Intent.
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The score is read when the button is pressed, not when the dialog was
                        // built, so it is the value the activity holds at that moment.
                        Bundle bundle = new Bundle();
                        bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity2310.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });

                builder.create().show();
            }

            // One of eight encouragement texts is chosen at random; each branch below tests a
            // different value, so at most one of them runs.
            Random r = new Random();
            int message = r.nextInt(8);
            if (message == 0) {
                // Each of the eight branches uses the same 11 to 17 range, so only the text
                // differs from one to the next.
                if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 10, 18)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Game Over");
                    String str = "\n\nBien joué.";
                    str += "\n\n¡bien hecho!.";
                    builder.setMessage(str
                            + "\n\nScore : "
                            + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                    builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGame();
                        }
                    });
                    builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                            Intent intent = new Intent(getContext(), MainActivity2310.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });

                    builder.create().show();
                }
            }

            // Same dialog as the branch above with a different text; score 11 to 17 only.
            if (message == 1) {
                if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 10, 18)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Game Over");
                    String str = "Never give up.";
                    str += "\n\nN'abandonne jamais.";
                    str += "\n\nNunca te rindas.";
                    builder.setMessage(str
                            + "\n\nScore : "
                            + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                    builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGame();
                        }
                    });
                    builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                            Intent intent = new Intent(getContext(), MainActivity2310.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });

                    builder.create().show();
                }
            }

            // Same dialog with another text, again only for scores 11 to 17.
            if (message == 2) {
                if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 10, 18)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Game Over");
                    String str = "Always give your best.";
                    str += "\n\nDonne toujours le meilleur de toi-même.";
                    str += "\n\nSiempre da lo mejor de tí.";
                    builder.setMessage(str
                            + "\n\nScore : "
                            + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                    builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGame();
                        }
                    });
                    builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                            Intent intent = new Intent(getContext(), MainActivity2310.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });

                    builder.create().show();
                }
            }

            // Same dialog with another text, again only for scores 11 to 17.
            if (message == 3) {
                if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 10, 18)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Game Over");
                    String str = "Don’t ever let somebody tell you, you can’t do something.";
                    str += "\n\nNe laisse jamais personne te dire que tu n'es pas capable.";
                    str += "\n\nNunca dejes que nadie te diga que no puedes hacer algo.";
                    builder.setMessage(str
                            + "\n\nScore : "
                            + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                    builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGame();
                        }
                    });
                    builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                            Intent intent = new Intent(getContext(), MainActivity2310.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });

                    builder.create().show();
                }
            }

            // Same dialog with another text, again only for scores 11 to 17.
            if (message == 4) {
                if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 10, 18)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Game Over");
                    String str = "Great men are not born great, they grow great.";
                    str += "\n\nLes grands hommes ne naissent pas dans la grandeur, ils deviennent grand.";
                    str += "\n\nLos grandes hombres no nacen siendo grandes, crecen para ser grandes.";
                    builder.setMessage(str
                            + "\n\nScore : "
                            + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                    builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGame();
                        }
                    });
                    builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                            Intent intent = new Intent(getContext(), MainActivity2310.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });

                    builder.create().show();
                }
            }

            // Same dialog with another text, again only for scores 11 to 17.
            if (message == 5) {
                if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 10, 18)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Game Over");
                    String str = "Some people can’t believe in themselves until someone else believes in them first.";
                    str += "\n\nCertaines personnes ne peuvent pas croire en elles-mêmes avant que quelqu'un d'autre n'y croit d'abord.";
                    str += "\n\nAlgunas personas no pueden creer en sí mismas hasta que alguien más crea primero en ellas.";
                    builder.setMessage(str
                            + "\n\nScore : "
                            + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                    builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGame();
                        }
                    });
                    builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                            Intent intent = new Intent(getContext(), MainActivity2310.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });

                    builder.create().show();
                }
            }

            // Same dialog with another text, again only for scores 11 to 17.
            if (message == 6) {
                if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 10, 18)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Game Over");
                    String str = "Someone I once knew wrote that we walk away from our dreams afraid that we may fail or worse yet, afraid we may succeed.";
                    str += "\n\nQuelqu'un, que j'ai connu autrefois, a écrit que nous renonçons à nos rêves par crainte de l'échec ou pire par crainte de la réussite.";
                    str += "\n\nAlguien que conocí escribió que abandonamos nuestros sueños por miedo a poder fracasar, o peor aún, por miedo a poder triunfar.";
                    builder.setMessage(str
                            + "\n\nScore : "
                            + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                    builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGame();
                        }
                    });
                    builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                            Intent intent = new Intent(getContext(), MainActivity2310.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });

                    builder.create().show();
                }
            }

            // The last of the eight texts, for the random value 7 and scores 11 to 17.
            if (message == 7) {
                if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 10, 18)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Game Over");
                    String str = "There are heroes and there are legends. Heroes get remembered, but legends never die. Follow your heart and you’ll never go wrong.";
                    str += "\n\nIl y a des héros et des légendes. On se souvient des héros mais les légendes ne meurent jamais. Ecoutez votre coeur et jamais vous ne vous égarerez. ";
                    str += "\n\nLos heroes son recordados, pero las leyendas nunca mueren. Sigue tu corazon, y nunca te equivocaras.";
                    builder.setMessage(str
                            + "\n\nScore : "
                            + MainActivitysimple6colorsmusic.getMainActivity().getScore());
                    builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGame();
                        }
                    });
                    builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                            Intent intent = new Intent(getContext(), MainActivity2310.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });

                    builder.create().show();
                }
            }
        }


        // reward the player when a card reaches 2310
        for (int y = 0; y < Config.LINES2; y++) {
            for (int x = 0; x < Config.LINES2; x++) {
                // The won flag is tested inside the loop, so only the first 2310 card found
                // triggers the reward, and it is skipped on later calls until startGame clears the
                // flag.
                if (!won && cardsMap[x][y].getNum() == 2310) {
                    // The call below passes 1000 minus twice the current score; if addScore adds
                    // that to the total, the score becomes 1000 minus its old value, so winning
                    // after 8 merges gives 992 and after 40 merges gives 960.
                    won = true;
                    // adjust the score
                    MainActivitysimple6colorsmusic.getMainActivity().addScore(1000 - MainActivitysimple6colorsmusic.getMainActivity().getScore() * 2);
                    // Below 990 a plain win dialog appears; the four achievement checks that
                    // follow cover 990 to 993, 994 to 995, 996, and 997 to 999.
                    if (MainActivitysimple6colorsmusic.getMainActivity().getScore() < 990) {
                        // pop up the win dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (2310) ").setMessage(" You Is Smart, You Is Kind, You Is Important."
                                + "\n\nTu es intelligent(e), tu es gentil(le), tu es important(e)."
                                + "\n\nTu eres bueno(a), tu eres listo(a) y tu eres importante."
                                + "\nScore : " + MainActivitysimple6colorsmusic.getMainActivity().getScore() + "\n");
                        builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startGame();
                            }
                        });

                        builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                                Intent intent = new Intent(getContext(), MainActivity2310.class);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        });

                        builder.create().show();
                    }
                    // Score 990 to 993, meaning 7 to 10 merges under the rule above, earns the
                    // second achievement.
                    if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 989, 994)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (2310) ").setMessage(" You Is Smart, You Is Kind, You Is Important. You obtain the 2nd achievement.\n\nTu es intelligent(e), tu es gentil(le), tu es important(e). Vous avez obtenu la 2ème réussite.\n\nTu eres bueno(a), tu eres listo(a) y tu eres importante. Ha logrado el 2o logro.\nScore : " + MainActivitysimple6colorsmusic.getMainActivity().getScore() + "\n");
                        builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startGame();
                            }
                        });

                        builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                                Intent intent = new Intent(getContext(), MainActivity2310.class);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        });

                        builder.create().show();
                    }
                    // Score 994 or 995 earns the third achievement.
                    if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 993, 996)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (2310) ").setMessage(" You Is Smart, You Is Kind, You Is Important. You obtain the 3rd achievement.\n\nTu es intelligent(e), tu es gentil(le), tu es important(e). Vous avez obtenu la 3ème réussite.\n\nTu eres bueno(a), tu eres listo(a) y tu eres importante. Ha logrado el 3o logro.\nScore : " + MainActivitysimple6colorsmusic.getMainActivity().getScore() + "\n");
                        builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startGame();
                            }
                        });

                        builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                                Intent intent = new Intent(getContext(), MainActivity2310.class);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        });

                        builder.create().show();
                    }
                    // The bounds 995 and 997 are exclusive, so only a score of exactly 996 earns
                    // the fourth achievement.
                    if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 995, 997)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (2310) ").setMessage(" You Is Smart, You Is Kind, You Is Important. You obtain the 4th achievement.\n\nTu es intelligent(e), tu es gentil(le), tu es important(e). Vous avez obtenu la 4ème réussite.\n\nTu eres bueno(a), tu eres listo(a) y tu eres importante. Ha logrado el 4o logro.\nScore : " + MainActivitysimple6colorsmusic.getMainActivity().getScore() + "\n");
                        builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startGame();
                            }
                        });

                        builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                                Intent intent = new Intent(getContext(), MainActivity2310.class);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        });

                        builder.create().show();
                    }
                    // Score 997 to 999 earns the fifth achievement; these ranges do not overlap,
                    // so at most one win dialog is shown.
                    if (achievementtester(MainActivitysimple6colorsmusic.getMainActivity().getScore(), 996, 1000)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (2310) ").setMessage(" You Is Smart, You Is Kind, You Is Important. You obtain the 5th achievement.\n\nTu es intelligent(e), tu es gentil(le), tu es important(e). Vous avez obtenu la 5ème réussite.\n\nTu eres bueno(a), tu eres listo(a) y tu eres importante. Ha logrado el 5o logro.\nScore : " + MainActivitysimple6colorsmusic.getMainActivity().getScore() + "\n");
                        builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startGame();
                            }
                        });

                        builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("score2310", MainActivitysimple6colorsmusic.getMainActivity().getScore());
                                Intent intent = new Intent(getContext(), MainActivity2310.class);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        });

                        builder.create().show();
                    }


                }
            }
        }

	}

    /**
     * Two cards may merge unless either holds 999, the value AddColor returns for a product that
     * does not divide 2310; two 999 cards never merge with each other.
     */
    private boolean AddPossible(int a, int b) {
        return !((a == 999)|| (b == 999));
    }

    /**
     * Both bounds are exclusive: for lower 10 and higher 18, the scores 11 through 17 return true,
     * and 10 and 18 return false.
     */
    private boolean achievementtester(int score, int lower, int higher) {
        return ((score < higher) && (lower < score));
    }

    // compute the HCF of two numbers
    public int egcd(int a, int b) {
        // When a is 0 the answer is b; when b is 0 the loop is skipped and a is returned.
        if (a == 0) return b;
        // Subtracting the smaller value from the larger one keeps the same common factor; for 12
        // and 18: b becomes 6, then a becomes 6, then b becomes 0.
        while (b != 0) {
            if (a > b) a = a - b;
            else b = b - a;
        }
        // When b reaches 0, a holds the highest common factor, so 12 and 18 give 6.
        return a;
    }


}
