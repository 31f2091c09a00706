/*
 * Runs a sliding-number game on a 4 by 4 grid of Card views. Each drag on the view becomes one
 * swipe, which slides cards toward an edge and adds neighbouring cards; if anything changed, one
 * new card is dropped and checkComplete tests for a blocked board or a 64. All board state is the
 * numbers held by the Card views in cardsMap, and the won flag limits the win reward to once per
 * board. Score, best score and animations go through the static
 * MainActivitysimple4colorsmusic.getMainActivity(). Each merge adds one point, and both end
 * dialogs offer either startGame or submitScore, which opens MainActivity64 with the score.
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

import com.google.example.games.tanc.MainActivity64;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A 4x4 number board driven by swipes. 0 marks an empty cell, any two nonzero cards merge by
 * adding, a sum over 64 becomes a locked 999, and a card reaching exactly 64 wins.
 */
public class GameViewsimple4music extends LinearLayout {
	/**
	 * Indexed [x][y], column first. Every cell is null until onSizeChanged has built the grid, so
	 * startGame and the swipes rely on a size change having happened first.
	 */
	private Card[][] cardsMap = new Card[Config.LINES4][Config.LINES4];
	/** Set once this board's win is rewarded, so later swipes do not reward it again. */
	private boolean won;
	/**
	 * Scratch list used only by addRandomNum, which clears and refills it on each call.
	 */
	private List<Point> emptyPoints = new ArrayList<Point>();

	public GameViewsimple4music(Context context) {
		super(context);

		initGameView();
	}

	public GameViewsimple4music(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The XML-inflation constructor takes the same setup path as the code constructor.
		initGameView();
	}

	// set the color of the background of the game area,
	// and the swap action
	private void initGameView() {

		// Rows are stacked top to bottom; each row built in addCards is horizontal.
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(0xffbbada0);

		// nextInt(56) gives 0 to 55, so every draw hits one of the 56 cases and replaces the
		// colour set above. Values 0 to 19 pick a bgh drawable and 20 to 55 a bgc drawable, so the
		// default is never taken.
		switch (new Random().nextInt(56)) {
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
			// Kept in the listener object, so the point stored on ACTION_DOWN is still there at
			// ACTION_UP.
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

					// The strict comparison picks the axis: (-20, 8) gives swipeLeft and (3, -30)
					// gives swipeUp. Equal offsets count as vertical.
					if (Math.abs(offsetX) > Math.abs(offsetY)) {
						// A drag of 5 pixels or less on the chosen axis is ignored.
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

				// Consuming the event is what makes the view receive the ACTION_UP that completes
				// the drag.
				return true;
			}
		});

	}

	/**
	 * This method is called whenever the size of the view changes.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Example: a 1080 by 1700 view gives (1080 - 10) / 4 = 267 pixels per card, the remainder
		// dropped. Config.CARD_WIDTH is static, so the value is shared beyond this view.
		super.onSizeChanged(w, h, oldw, oldh);
		// Cards are square and sized from the shorter side so four fit both ways.
		Config.CARD_WIDTH = (Math.min(w, h) - 10) / Config.LINES4;

		// addCards has to come first because startGame reads every cardsMap cell.
		removeAllViews();
		// Every resize builds a fresh grid and a new game, which also clears the score.
		addCards(Config.CARD_WIDTH, Config.CARD_WIDTH);
		startGame();

	}

	/**
	 * Builds four horizontal rows of four cards each. cardsMap is indexed [x][y], column first.
	 */
	private void addCards(int cardWidth, int cardHeight) {
		for (int y = 0; y < Config.LINES4; y++) {
			LinearLayout line = new LinearLayout(getContext());
			// Each row fills the parent's width and is exactly one card tall.
			LinearLayout.LayoutParams lineLp = new LayoutParams(
					LayoutParams.MATCH_PARENT, cardHeight);
			addView(line, lineLp);
			for (int x = 0; x < Config.LINES4; x++) {
				Card card = new Card(getContext());
				line.addView(card, cardWidth, cardHeight);
				// store the card at (x, y)
				cardsMap[x][y] = card;
			}
		}

	}

	/**
	 * Clears the score, empties every cell, then places two cards.
	 */
	public void startGame() {
		won = false;
		// Every new game starts at score 0, whether it comes from a resize or from a dialog
		// button.
		MainActivitysimple4colorsmusic.getMainActivity().clearScore();

		MainActivitysimple4colorsmusic.getMainActivity().showBestScore(
				MainActivitysimple4colorsmusic.getMainActivity().getBestScore());
		for (int y = 0; y < Config.LINES4; y++) {
			for (int x = 0; x < Config.LINES4; x++) {

				// 0 is the empty marker tested by addRandomNum and the swipes.
				cardsMap[x][y].setNum(0);
			}
		}
		// start with two random cards
		addRandomNum();
		// The second card goes to another cell, because the first card is no longer 0 when this
		// call scans the board.
		addRandomNum();
	}

	/** Returns one of the four colours 2, 3, 5 and 7. */
	private int MyRandomNum() {
		int x;

		// nextInt(4) returns only 0 to 3, so the default 0 is never returned and a placed card is
		// never empty.
		switch (new Random().nextInt(4)){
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
			default:
				x = 0;
				break;
		}
		return x;
	}

	/** Places a random number on a random empty card, if there is one. */
	private void addRandomNum() {

		emptyPoints.clear();

		for (int y = 0; y < Config.LINES4; y++) {
			for (int x = 0; x < Config.LINES4; x++) {
				// Any value of 0 or less counts as empty.
				if (cardsMap[x][y].getNum() <= 0) {
					emptyPoints.add(new Point(x, y));
				}
			}
		}

		// On a full board nothing is placed and no animation runs.
		if (emptyPoints.size() > 0) {
			// Math.random() lies in [0, 1), so the index is 0 to size-1; with 3 empty cells it is
			// 0, 1 or 2.
			Point p = emptyPoints.remove((int) (Math.random() * emptyPoints.size()));
			cardsMap[p.x][p.y].setNum(MyRandomNum());
			MainActivitysimple4colorsmusic.getMainActivity().getAnimLayer()
					.createScaleTo1(cardsMap[p.x][p.y]);
		}

	}

	private void swipeLeft() {

		// Set on slides as well as merges. A swipe that changes nothing adds no card and skips
		// checkComplete.
		boolean merge = false;

		for (int y = 0; y < Config.LINES4; y++) {
			for (int x = 0; x < Config.LINES4; x++) {

				// Only the nearest occupied cell to the right is used, so a card never jumps over
				// another.
				for (int x1 = x + 1; x1 < Config.LINES4; x1++) {
					if (cardsMap[x1][y].getNum() > 0) {
						if (cardsMap[x][y].getNum() <= 0) {

							MainActivitysimple4colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
											cardsMap[x][y], x1, x, y, y);

							// move
							cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
							cardsMap[x1][y].setNum(0);
							// check this position again
							x--;

							// The recheck lets a later card merge into the one just moved: [0, 3,
							// 0, 4] becomes [7, 0, 0, 0] in one swipe, with one point added.
							merge = true;
						} else if (AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x1][y].getNum())) {

							MainActivitysimple4colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
											cardsMap[x][y], x1, x, y, y);

							// AddColor turns any sum above 64 into 999, which blocks that cell
							// from merging.
							cardsMap[x][y].setNum(AddColor(
									cardsMap[x][y].getNum(),
									cardsMap[x1][y].getNum()));
							cardsMap[x1][y].setNum(0);
							merge = true;

							// One point per merge, so the score counts merges made on this board.
							MainActivitysimple4colorsmusic.getMainActivity()
									.addScore(1);
						}

						// After a merge x moves on, so each target cell takes at most one merge
						// per swipe.
						break;
					}
				}

			}

		}

		// The new card is placed before checkComplete, so the end check sees it.
		if (merge) {
			addRandomNum();
			checkComplete();
		}
	}

	/**
	 * Mirrors swipeLeft. Here x runs from the right edge and x1 searches leftward.
	 */
	private void swipeRight() {
		boolean merge = false;
		for (int y = 0; y < Config.LINES4; y++) {
			for (int x = Config.LINES4 - 1; x >= 0; x--) {

				for (int x1 = x - 1; x1 >= 0; x1--) {
					if (cardsMap[x1][y].getNum() > 0) {
						if (cardsMap[x][y].getNum() <= 0) {

							MainActivitysimple4colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
											cardsMap[x][y], x1, x, y, y);

							//move
							cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
							cardsMap[x1][y].setNum(0);
							// the card has moved, check this position again
							x++;
							merge = true;
						} else if (AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x1][y].getNum())) {

							MainActivitysimple4colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x1][y],
											cardsMap[x][y], x1, x, y, y);
							cardsMap[x][y].setNum(AddColor(
									cardsMap[x][y].getNum(),
									cardsMap[x1][y].getNum()));
							cardsMap[x1][y].setNum(0);
							merge = true;

							MainActivitysimple4colorsmusic.getMainActivity()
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
	 * Works like swipeLeft on columns. y runs from the top edge and y1 searches downward.
	 */
	private void swipeUp() {
		boolean merge = false;
		for (int x = 0; x < Config.LINES4; x++) {
			for (int y = 0; y < Config.LINES4; y++) {

				for (int y1 = y + 1; y1 < Config.LINES4; y1++) {
					if (cardsMap[x][y1].getNum() > 0) {
						if (cardsMap[x][y].getNum() <= 0) {

							MainActivitysimple4colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x][y1],
											cardsMap[x][y], x, x, y1, y);

							// move
							cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
							cardsMap[x][y1].setNum(0);
							// check this position again
							y--;
							merge = true;
						} else if (AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x][y1].getNum())) {

							MainActivitysimple4colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x][y1],
											cardsMap[x][y], x, x, y1, y);
							cardsMap[x][y].setNum(AddColor(
									cardsMap[x][y].getNum(),
									cardsMap[x][y1].getNum()));
							cardsMap[x][y1].setNum(0);
							merge = true;

							MainActivitysimple4colorsmusic.getMainActivity()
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
	 * Works on columns from the bottom edge, with y1 searching upward.
	 */
	private void swipeDown() {
		boolean merge = false;
		for (int x = 0; x < Config.LINES4; x++) {
			for (int y = Config.LINES4 - 1; y >= 0; y--) {

				for (int y1 = y - 1; y1 >= 0; y1--) {
					if (cardsMap[x][y1].getNum() > 0) {

						if (cardsMap[x][y].getNum() <= 0) {

							MainActivitysimple4colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x][y1],
											cardsMap[x][y], x, x, y1, y);

							cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
							cardsMap[x][y1].setNum(0);
							// check this position again
							y++;

							merge = true;

						} else if (AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x][y1].getNum())) {

							MainActivitysimple4colorsmusic
									.getMainActivity()
									.getAnimLayer()
									.createMoveAnim(cardsMap[x][y1],
											cardsMap[x][y], x, x, y1, y);
							cardsMap[x][y].setNum(AddColor(
									cardsMap[x][y].getNum(),
									cardsMap[x][y1].getNum()));
							cardsMap[x][y1].setNum(0);
							merge = true;

							MainActivitysimple4colorsmusic.getMainActivity()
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
	 * Called only after a swipe that changed the board, once the new card is placed.
	 */
	private void checkComplete() {
		boolean complete = true;
		// The labelled break ends the whole scan at the first cell that still allows a move.
		ALL: for (int y = 0; y < Config.LINES4; y++) {
			for (int x = 0; x < Config.LINES4; x++) {
				// The game goes on while any cell is empty, or while any cell and one of its
				// neighbours are both different from 999.
				if (cardsMap[x][y].getNum() == 0
						|| (x > 0 && AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x - 1][y].getNum()))
						|| (x < Config.LINES4 - 1 && AddPossible(
								cardsMap[x][y].getNum(),
								cardsMap[x + 1][y].getNum()))
						|| (y > 0 && AddPossible(cardsMap[x][y].getNum(),
								cardsMap[x][y - 1].getNum()))
						|| (y < Config.LINES4 - 1 && AddPossible(
								cardsMap[x][y].getNum(),
								cardsMap[x][y + 1].getNum()))) {
					complete = false;
					break ALL;
				}
			}
		}

		// Reached only when no cell is empty and every neighbouring pair includes a 999. For
		// example, a full checkerboard of 999 and 5 reaches it.
		if (complete) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle("Game Over");
			builder.setMessage("Never give up.\n\nN'abandonne jamais.\n\nNunca te rindas.\n\nScore : "
					+ MainActivitysimple4colorsmusic.getMainActivity().getScore());
			builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// startGame clears the board, the won flag and the score.
							startGame();
						}// end of onClick
					});
			builder.setNegativeButton("Submit score.",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// This button does not reset the board.
							submitScore();
						}// end of onClick
					});

			builder.create().show();

		}

		// This scan runs whether or not the Game Over dialog was shown, and won stops the reward
		// from repeating.
		for (int y = 0; y < Config.LINES4; y++) {
			for (int x = 0; x < Config.LINES4; x++) {
				if (!won && cardsMap[x][y].getNum() == 64) {
					// Set before the dialog appears, so later swipes on this board skip the
					// reward.
					won = true;

					// The score becomes 1000 minus the score so far, so fewer merges score more.
					MainActivitysimple4colorsmusic.getMainActivity().addScore(1000 - MainActivitysimple4colorsmusic.getMainActivity().getScore() * 2);

					// The score in the message already includes the win bonus. With 30 merges,
					// 1000 - 60 = 940 is added, giving 970.
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

					builder.setTitle("You win.   Vous avez gagn\u00e9.\nHa ganado. (64) ")
							.setMessage(" You're the king of the world!\n\nTu es le roi du monde!\n\nEres el rey del mundo!\nScore : "
									+ MainActivitysimple4colorsmusic.getMainActivity().getScore() + "\n");
					builder.setPositiveButton("Try again. R\u00e9essayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startGame();
						}// end of onClick
					});
					builder.setNegativeButton("Submit score.",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									submitScore();
								}// end of onClick
							});
					builder.create().show();

				}// if 64
			}
		}

	}

	/** Opens the score screen with the score as the int extra "score64". */
	private void submitScore() {
		Bundle extras = new Bundle();
		// The score is read when the button is pressed, so it includes any win bonus.
		extras.putInt("score64", MainActivitysimple4colorsmusic.getMainActivity().getScore());
		Intent intent = new Intent(getContext(), MainActivity64.class);
		intent.putExtras(extras);
		// The activity is started from the view's own context; this method does not reset the
		// board.
		getContext().startActivity(intent);
	}

	private int AddColor(int m, int n) {
		// Example: 60 + 7 = 67 becomes 999, while 57 + 7 = 64 stays and is the winning value.
		int result = m + n;

		// A sum above 64 becomes 999, the one value AddPossible refuses to merge.
		if (result > 64) {
			result = 999;
		}

		return result;

	}

	/**
	 * Any other pair may merge: 2 and 3 give 5, and 7 and 7 give 14.
	 */
	private boolean AddPossible(int i, int j) {
		// Only 999 blocks a merge.
		return !(i == 999 || j == 999);
	}

}
