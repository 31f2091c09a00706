/*
 * Runs a sliding-card puzzle on a square grid of Card views. A swipe slides cards toward one edge
 * and multiplies touching pairs, then a new random card drops in and the board is checked for game
 * over or a win. onSizeChanged sizes and builds the grid through addCards, then calls startGame;
 * each swipe that moves anything calls addRandomNum and then checkComplete. cardsMap holds the
 * whole board, with 0 marking an empty cell and 999 a card that can't merge. Score and animations
 * live in the main activity reached through getMainActivity, and end dialogs either restart play
 * or open the score screen.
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

import com.google.example.games.tanc.MainActivity74757677;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds the board as a vertical stack of horizontal rows. The view consumes its own touches, so a
 * swipe anywhere on it drives the game.
 */
public class GameViewcompose7puzzlemusic extends LinearLayout {
    int pen = 50;
    int pen2 = 50;
    /**
     * Indexed [column][row], the reverse of the row-first loops that build it. Every cell is
     * filled by addCards, so the array holds nulls until the first onSizeChanged.
     */
    private Card[][] cardsMap = new Card[Config.LINES][Config.LINES];
    /** Set once this board's win is rewarded, so later swipes do not reward it again. */
    private boolean won;
    /**
     * Scratch list rebuilt on each addRandomNum call; it carries nothing from one call to the
     * next.
     */
    private List<Point> emptyPoints = new ArrayList<Point>();


    public GameViewcompose7puzzlemusic(Context context) {
        super(context);
        initGameView();
    }


    public GameViewcompose7puzzlemusic(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGameView();
    }

    /**
     * Shared by both constructors: it sets the layout, picks a random background and installs the
     * swipe listener. No cards exist yet; they come from onSizeChanged.
     */
    private void initGameView() {
        // Rows are stacked top to bottom, and each row added by addCards lays its own cards out
        // horizontally.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xffbbada0);
        final int background;
        Random random = new Random();
        // nextInt(56) yields 0 to 55 and each value has its own case below. So each new board
        // shows one of 56 drawables with equal odds, replacing the color set just above.
        background = random.nextInt(56);

        switch (background) {
            case 0:
                setBackgroundResource(R.drawable.bgh01);
                break;
            case 1:
                setBackgroundResource(R.drawable.bgh02);
                break;
            case 2:
                setBackgroundResource(R.drawable.bgh03);
                break;
            case 3:
                setBackgroundResource(R.drawable.bgh04);
                break;
            case 4:
                setBackgroundResource(R.drawable.bgh05);
                break;
            case 5:
                setBackgroundResource(R.drawable.bgh06);
                break;
            case 6:
                setBackgroundResource(R.drawable.bgh07);
                break;
            case 7:
                setBackgroundResource(R.drawable.bgh08);
                break;
            case 8:
                setBackgroundResource(R.drawable.bgh09);
                break;
            case 9:
                setBackgroundResource(R.drawable.bgh10);
                break;
            case 10:
                setBackgroundResource(R.drawable.bgh11);
                break;
            case 11:
                setBackgroundResource(R.drawable.bgh12);
                break;
            case 12:
                setBackgroundResource(R.drawable.bgh13);
                break;
            case 13:
                setBackgroundResource(R.drawable.bgh14);
                break;
            case 14:
                setBackgroundResource(R.drawable.bgh15);
                break;
            case 15:
                setBackgroundResource(R.drawable.bgh16);
                break;
            case 16:
                setBackgroundResource(R.drawable.bgh17);
                break;
            case 17:
                setBackgroundResource(R.drawable.bgh18);
                break;
            case 18:
                setBackgroundResource(R.drawable.bgh19);
                break;
            case 19:
                setBackgroundResource(R.drawable.bgh20);
                break;
            case 20:
                setBackgroundResource(R.drawable.bgc01);
                break;
            case 21:
                setBackgroundResource(R.drawable.bgc02);
                break;
            case 22:
                setBackgroundResource(R.drawable.bgc03);
                break;
            case 23:
                setBackgroundResource(R.drawable.bgc04);
                break;
            case 24:
                setBackgroundResource(R.drawable.bgc05);
                break;
            case 25:
                setBackgroundResource(R.drawable.bgc06);
                break;
            case 26:
                setBackgroundResource(R.drawable.bgc07);
                break;
            case 27:
                setBackgroundResource(R.drawable.bgc08);
                break;
            case 28:
                setBackgroundResource(R.drawable.bgc09);
                break;
            case 29:
                setBackgroundResource(R.drawable.bgc10);
                break;
            case 30:
                setBackgroundResource(R.drawable.bgc11);
                break;
            case 31:
                setBackgroundResource(R.drawable.bgc12);
                break;
            case 32:
                setBackgroundResource(R.drawable.bgc13);
                break;
            case 33:
                setBackgroundResource(R.drawable.bgc14);
                break;
            case 34:
                setBackgroundResource(R.drawable.bgc15);
                break;
            case 35:
                setBackgroundResource(R.drawable.bgc16);
                break;
            case 36:
                setBackgroundResource(R.drawable.bgc17);
                break;
            case 37:
                setBackgroundResource(R.drawable.bgc18);
                break;
            case 38:
                setBackgroundResource(R.drawable.bgc19);
                break;
            case 39:
                setBackgroundResource(R.drawable.bgc20);
                break;
            case 40:
                setBackgroundResource(R.drawable.bgc21);
                break;
            case 41:
                setBackgroundResource(R.drawable.bgc22);
                break;
            case 42:
                setBackgroundResource(R.drawable.bgc23);
                break;
            case 43:
                setBackgroundResource(R.drawable.bgc24);
                break;
            case 44:
                setBackgroundResource(R.drawable.bgc25);
                break;
            case 45:
                setBackgroundResource(R.drawable.bgc26);
                break;
            case 46:
                setBackgroundResource(R.drawable.bgc27);
                break;
            case 47:
                setBackgroundResource(R.drawable.bgc28);
                break;
            case 48:
                setBackgroundResource(R.drawable.bgc29);
                break;
            case 49:
                setBackgroundResource(R.drawable.bgc30);
                break;
            case 50:
                setBackgroundResource(R.drawable.bgc31);
                break;
            case 51:
                setBackgroundResource(R.drawable.bgc32);
                break;
            case 52:
                setBackgroundResource(R.drawable.bgc33);
                break;
            case 53:
                setBackgroundResource(R.drawable.bgc34);
                break;
            case 54:
                setBackgroundResource(R.drawable.bgc35);
                break;
            case 55:
                setBackgroundResource(R.drawable.bgc36);
                break;
            default:
                setBackgroundColor(0xffbbada0);
                break;
        }


        // Turns one press-and-release into at most one swipe. Nothing happens while the finger
        // moves; only the down and up points count.
        setOnTouchListener(new OnTouchListener() {
            // These are fields of the listener instance, so the down position survives until the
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
                        // Offsets are in view pixels from the press point, positive to the right
                        // and downward.
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;

                        // The larger displacement picks the axis, and a tie goes to the vertical
                        // branch. For example, dx = -40 and dy = 12 gives a left swipe, while dx =
                        // 3 and dy = 3 falls to the vertical test and does nothing.
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            // A 5-pixel dead zone keeps taps and tiny slips from counting as
                            // swipes.
                            if (offsetX < -5) {
                                swipeLeft();
                            } else if (offsetX > 5) {
                                swipeRight();
                            }
                        } else {
                            // Screen y grows downward, so a negative offsetY means the finger
                            // moved up.
                            if (offsetY < -5) {
                                swipeUp();
                            } else if (offsetY > 5) {
                                swipeDown();
                            }
                        }

                        break;
                }

                // Returning true for ACTION_DOWN makes Android deliver the later ACTION_UP of the
                // same gesture to this listener. With false, the swipe would never be detected.
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Cards are square and sized to fit the shorter side less a 10-pixel margin, with integer
        // division dropping the remainder. For example, w = 720 and h = 1280 with four lines gives
        // (720 - 10) / 4 = 177. The value goes into the shared static Config field, so other code
        // reading CARD_WIDTH sees it too.
        Config.CARD_WIDTH = (Math.min(w, h) - 10) / Config.LINES;
        // Clears the old rows first, since addCards only appends. Without this, each resize would
        // stack a second grid under the first.
        removeAllViews();
        addCards(Config.CARD_WIDTH, Config.CARD_WIDTH);

        // Any size change, including the first layout, rebuilds fresh cards and resets the game
        // and score.
        startGame();
    }

    /**
     * Builds Config.LINES rows of Config.LINES cards and records each one in cardsMap at [x][y],
     * where x is the column within the row.
     */
    private void addCards(int cardWidth, int cardHeight) {
        Card c;

        for (int y = 0; y < Config.LINES; y++) {
            LinearLayout line = new LinearLayout(getContext());
            // Each row takes the full width and one card's height; the cards inside keep the fixed
            // width passed in.
            LayoutParams lineLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                    cardHeight);
            addView(line, lineLP);

            for (int x = 0; x < Config.LINES; x++) {
                c = new Card(getContext());
                line.addView(c, cardWidth, cardHeight);

                cardsMap[x][y] = c;
            }
        }
    }

    /**
     * Resets the board for a new round. It relies on addCards having filled cardsMap; otherwise
     * setNum is called on a null cell.
     */
    public void startGame() {
        // Clearing the flag lets the next board pay out its win bonus again.
        won = false;

        MainActivitycompose7colorspuzzlemusic.getMainActivity().clearScore();
        MainActivitycompose7colorspuzzlemusic.getMainActivity().showBestScore(MainActivitycompose7colorspuzzlemusic.getMainActivity().getBestScore());

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                // Zero marks an empty cell. addRandomNum and the swipes treat any value of 0 or
                // less as free space.
                cardsMap[x][y].setNum(0);
            }
        }

        // Two cards start the round. Each call picks only from empty cells, so the second never
        // lands on the first.
        addRandomNum();
        addRandomNum();
    }

    // Picks one of the starting primes for a new card.
    private int MyRandomNum() {

        final int pick;
        Random rnd = new Random();
        // nextInt(7) returns 0 to 6, giving 2, 3, 5, 7, 11, 19 or 37 with odds of 1 in 7 each.
        pick = rnd.nextInt(7);

        switch (pick) {
            case 0:
                return (2);
            case 1:
                return (3);
            case 2:
                return (5);
            case 3:
                return (7);
            case 4:
                return (11);
            case 5:
                return (19);
            case 6:
                return (37);
            case 7:
                return (37);
            case 8:
                return (9);
            case 9:
                return (11);
        }
        return 0;
    }

    /**
     * True when a and b share no factor above 1, tested through egcd. For example, 4 and 9 give
     * gcd 1 and so true, while 6 and 9 give 3 and so false.
     */
    private boolean Primebetween(int a, int b) {
        if (egcd(a, b) == 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Drops one new card on a randomly chosen empty cell and hands it to the animation layer. On a
     * full board it does nothing.
     */
    private void addRandomNum() {
        // Reset on each call so that cells filled since the last call are not offered again.
        emptyPoints.clear();

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                if (cardsMap[x][y].getNum() <= 0) {
                    emptyPoints.add(new Point(x, y));
                }
            }
        }

        if (emptyPoints.size() > 0) {
            // Math.random() is below 1, so the cast index runs from 0 to size - 1. With 5 empty
            // cells, a draw of 0.93 gives index 4.
            Point p = emptyPoints.remove((int) (Math.random() * emptyPoints.size()));
            cardsMap[p.x][p.y].setNum(MyRandomNum());

            // Called after setNum, so the card already holds its new value when the animation
            // layer receives it.
            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createScaleTo1(cardsMap[p.x][p.y]);
        }


    }

    /**
     * Slides every row toward column 0. For each target cell x, it looks right for the first
     * non-empty card. An empty target takes that card and is examined again; a filled target
     * multiplies with it if AddPossible allows. Either way, the search for that target stops at
     * the first card found. On a four-wide row [0, 2, 3, 5], the 2 moves to column 0, then
     * multiplies with 3 to give 6, then the 5 moves to column 1, leaving [6, 5, 0, 0].
     */
    private void swipeLeft() {
        // Set by any move or merge. Only then does a new card appear and the board get checked, so
        // a swipe that changes nothing costs no turn.
        boolean merge = false;

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x <= Config.LINES - 1; x++) {
                for (int x1 = x + 1; x1 <= Config.LINES - 1; x1++) {
                    if (cardsMap[x1][y].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            // createMoveAnim gets the source and target cards with their from and
                            // to columns and rows, before setNum changes either card.
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);
                            cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
                            cardsMap[x1][y].setNum(0);

                            // Steps back so the same target, now filled, is compared with the next
                            // card further along and can still merge with it in this swipe.
                            x--;
                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum())) {


                            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);
                            // The product is written before the source is cleared, because
                            // AddColor reads both cells.
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
                            cardsMap[x1][y].setNum(0);
                            // By now the source cell holds 0, so AddColor returns the merged value
                            // times 0, which is 0, and each merge adds 1 to the score. A product
                            // capped to 999 also gives 999 × 0 = 0.
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().addScore(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()) + 1);

                            merge = true;
                        }

                        // Only the first non-empty card beyond the target is considered. If that
                        // card is a 999, nothing happens and cards further along are never reached
                        // for this target.
                        break;
                    }
                }
            }
        }

        // The new card comes first and then the check, so game over is judged on the board the
        // player sees next.
        if (merge) {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Mirror of swipeLeft: targets run from the last column down to 0 and the search looks left,
     * so cards gather on the right edge.
     */
    private void swipeRight() {
        boolean merge = false;

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = Config.LINES - 1; x >= 0; x--) {
                for (int x1 = x - 1; x1 >= 0; x1--) {
                    if (cardsMap[x1][y].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            // The same move animation call as in swipeLeft, with x1 now to the
                            // left of the target.
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);
                            cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
                            cardsMap[x1][y].setNum(0);

                            // Counterpart of the step back in swipeLeft: the loop's x-- undoes
                            // this x++, so the same target gets one more pass.
                            x++;
                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum())) {

                            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
                            cardsMap[x1][y].setNum(0);
                            // As in swipeLeft, the source is already 0 here, so this adds 1 per
                            // merge.
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().addScore(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()) + 1);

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
     * The same scheme along columns: targets run from row 0 downward and the search looks at
     * larger y, so cards gather at the top.
     */
    private void swipeUp() {
        boolean merge = false;

        for (int x = 0; x < Config.LINES; x++) {
            for (int y = 0; y <= Config.LINES - 1; y++) {
                for (int y1 = y + 1; y1 <= Config.LINES - 1; y1++) {
                    if (cardsMap[x][y1].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            // The coordinates keep column-then-row order, with x fixed and y
                            // changing from y1 to y.
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);
                            cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
                            cardsMap[x][y1].setNum(0);

                            // Keeps the just-filled target for another pass so it can still merge
                            // with the next card below it.
                            y--;
                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum())) {
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));
                            cardsMap[x][y1].setNum(0);
                            // Adds 1 per merge, for the same reason as in swipeLeft.
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().addScore(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()) + 1);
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
     * Targets run from the bottom row upward and the search looks at smaller y, so cards gather at
     * the bottom.
     */
    private void swipeDown() {
        boolean merge = false;

        for (int x = 0; x < Config.LINES; x++) {
            for (int y = Config.LINES - 1; y >= 0; y--) {
                for (int y1 = y - 1; y1 >= 0; y1--) {
                    if (cardsMap[x][y1].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);
                            cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
                            cardsMap[x][y1].setNum(0);

                            // Repeats the current target after a move, as y-- does in swipeUp for
                            // the other direction.
                            y++;
                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum())) {
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));
                            cardsMap[x][y1].setNum(0);
                            MainActivitycompose7colorspuzzlemusic.getMainActivity().addScore(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()) + 1);
                            merge = true;
                        }

                        break;
                    }
                }
            }
        }

        // As in the other swipes, a swipe that changes nothing adds no card and skips the checks.
        if (merge) {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Judges the board after each effective swipe. It first decides whether any move is left; if
     * none, it shows one game-over dialog chosen by score range and a random message. Last, it
     * checks for the four target values whatever the outcome.
     */
    private void checkComplete() {
        // Assumed true until one cell shows a move is still possible.
        boolean complete = true;

        ALL:
        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                // A cell keeps the game going if it is empty or can merge with any neighbor. Since
                // AddPossible rejects only 999, two touching cards both below 999 are enough. So
                // the board is complete only when it is full and every adjacent pair includes a
                // 999 card.
                if (cardsMap[x][y].getNum() == 0 ||
                        (x > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x - 1][ y].getNum()))
                        || (x < Config.LINES - 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x + 1][ y].getNum()))
                        || (y > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x][ y - 1].getNum()))
                        || (y < Config.LINES- 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x][ y + 1].getNum()))) {

                    complete = false;
                    // The label exits both loops at the first open cell, since one is enough to
                    // prove the game is not over.
                    break ALL;
                }
            }
        }


        final int message;
        Random random = new Random();
        // Gives 0 to 7, one value for each of the eight mid-range messages below. It is drawn on
        // every call but read only when complete is true.
        message = random.nextInt(8);


        // Scores from 55 to 200 get this dialog whatever message holds; both bounds are exclusive,
        // so 54 and 201 do not. Together with the 26 to 54 blocks below, at most one game-over
        // dialog shows, and scores outside 26 to 200 get none.
        if (complete && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 54, 201))

        {
            // Both buttons close the dialog. The positive one restarts the board in place; the
            // negative one keeps the board and opens the score screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over")
                    .setMessage("Well Done. You obtain the 1st achievement.\n\nBien joué. Vous avez obtenu la 1ère réussite.\n\n¡bien hecho!. Ha logrado el primer logro.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Restarts on the same grid and cards; startGame resets only
                                    // numbers, score and the won flag, and rebuilds no views.
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    // The score travels under the key score74757677, which the started activity
                    // has to read with that same key.
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            // show() returns at once without waiting for a button, so checkComplete carries on to
            // the win check below.
            builder.create().show();
        }

        // Scores from 26 to 54 get one of eight texts, and message picks which. The eight blocks
        // differ only in their text, so exactly one of them shows when the board is complete and
        // the score is in range.
        if (complete && message == 0 && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 25, 55) ) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over").setMessage("\n\nBien joué.\n\n¡bien hecho!.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Restarting from here also clears won, so a board that
                                    // already paid its win bonus can earn it again next round.
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            builder.create().show();
        }


        // message 1, with the same 26 to 54 score window as message 0.
        if (complete && message == 1 && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 25, 55) ) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over").setMessage("Never give up.\n\nN'abandonne jamais.\n\nNunca te rindas.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            builder.create().show();
        }


        // message 2, with the same score window and buttons as the blocks before it.
        if (complete && message == 2 && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 25, 55)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over").setMessage("Always give your best.\n\nDonne toujours le meilleur de toi-même.\n\nSiempre da lo mejor de tí.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            builder.create().show();
        }



        // message 3; the condition has the same three parts as the other mid-range blocks.
        if (complete && message == 3 && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 25, 55) ) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over").setMessage("Don’t ever let somebody tell you, you can’t do something.\n\nNe laisse jamais personne te dire que tu n'es pas capable.\n\nNunca dejes que nadie te diga que no puedes hacer algo.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            builder.create().show();
        }

        // message 4; only the text differs from its neighbors.
        if (complete && message == 4 && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 25, 55) ) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over").setMessage("Great men are not born great, they grow great.\n\nLes grands hommes ne naissent pas dans la grandeur, ils deviennent grand.\n\nLos grandes hombres no nacen siendo grandes, crecen para ser grandes.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            builder.create().show();
        }


        // message 5, under the same score window.
        if (complete && message == 5 && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 25, 55)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over").setMessage("Some people can’t believe in themselves until someone else believes in them first.\n\nCertaines personnes ne peuvent pas croire en elles-mêmes avant que quelqu'un d'autre n'y croit d'abord.\n\nAlgunas personas no pueden creer en sí mismas hasta que alguien más crea primero en ellas.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            builder.create().show();
        }


        // message 6, under the same score window.
        if (complete && message == 6 && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 25, 55)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over").setMessage("Someone I once knew wrote that we walk away from our dreams afraid that we may fail or worse yet, afraid we may succeed.\n\nQuelqu'un, que j'ai connu autrefois, a écrit que nous renonçons à nos rêves par crainte de l'échec ou pire par crainte de la réussite.\n\nAlguien que conocí escribió que abandonamos nuestros sueños por miedo a poder fracasar, o peor aún, por miedo a poder triunfar.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            builder.create().show();
        }


        // message 7 is the highest value nextInt(8) returns, so every draw from 0 to 7 has a
        // dialog.
        if (complete && message == 7 && achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 25, 55)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Game Over").setMessage("There are heroes and there are legends. Heroes get remembered, but legends never die. Follow your heart and you’ll never go wrong.\n\nIl y a des héros et des légendes. On se souvient des héros mais les légendes ne meurent jamais. Ecoutez votre coeur et jamais vous ne vous égarerez. \n\nLos heroes son recordados, pero las leyendas nunca mueren. Sigue tu corazon, y nunca te equivocaras.\n\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore())
                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startGame();
                                }
                            });


            builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                    Intent intent = new Intent(getContext(), MainActivity74757677.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);


                }
            });


            builder.create().show();
        }


        // The game is won once 74, 75, 76 and 77 are all on the board.
        int check74 = 0;
        // 74 = 2 × 37, 75 = 3 × 5 × 5, 76 = 2 × 2 × 19 and 77 = 7 × 11, so all four can be built
        // from spawned values, each below the 99 cap. Each scan sets its flag to 1 if the value
        // appears anywhere, however often. Scanning rows first or columns first does not change
        // the result.
        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                if (cardsMap[x][y].getNum() == 74)
                {
                    check74 = 1;
                }
            }
        }


        int check75 = 0;
        for (int x = 0; x < Config.LINES; x++) {
            for (int y = 0; y < Config.LINES; y++) {
                if (cardsMap[x][y].getNum() == 75)
                {
                    check75 = 1;
                }
            }
        }


        int check76 = 0;
        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                if (cardsMap[x][y].getNum() == 76)
                {
                    check76 = 1;
                }
            }
        }


        int check77 = 0;
        for (int x = 0; x < Config.LINES; x++) {
            for (int y = 0; y < Config.LINES; y++) {
                if (cardsMap[x][y].getNum() == 77)
                {
                    check77 = 1;
                }
            }
        }


        int check74757677;
        // A sum of four 0-or-1 flags, so it equals 4 only when all four values are on the board at
        // once.
        check74757677 = check74 + check75 + check76 + check77;


        // won keeps one board from paying out twice, since later swipes call this again while the
        // four values may still be present. This check also runs after a game-over dialog was
        // shown, so one call can show both.
        if (!won && check74757677 == 4) {
            won = true;
            // Passes 1000 minus twice the current score; at a score of 30 that is 1000 - 60 = 940.
            MainActivitycompose7colorspuzzlemusic.getMainActivity().addScore(1000 - MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore() * 2);

            // The dialogs below split by the score read after the bonus. Below 970 gives a plain
            // win, 970 to 979 the second achievement, 980 to 989 the third, 990 to 993 the fourth
            // and 994 to 999 the fifth; 1000 or more shows none.
            if (MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore() < 970) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (74757677) ")
                        .setMessage(" There’s no place like home.\n\nOn n'est jamais aussi bien que chez soi.\n\nSe está "
                                +
                                "mejor "
                                + "en casa que en ningún sitio."
                                + "\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore() + "\n")


                        .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Restarting clears won through startGame, so the next
                                        // board can earn its bonus again.
                                        startGame();
                                    }
                                });


                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity74757677.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);


                    }
                });


                builder.create().show();

            }
            else

            if (achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 969, 980)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (74757677) ")
                        .setMessage(" There’s no place like home. You obtain the 2nd achievement.\n\nOn n'est jamais aussi bien que chez soi. Vous avez obtenu la 2ème réussite.\n\nSe está "
                                +
                                "mejor "
                                + "en casa que en ningún sitio. Ha logrado el 2o logro."
                                + "\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore() + "\n")


                        .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startGame();
                                    }
                                });


                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity74757677.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);


                    }
                });


                builder.create().show();

            }
            else

            if (achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 979, 990)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (74757677) ")
                        .setMessage(" There’s no place like home. You obtain the 3rd achievement.\n\nOn n'est jamais aussi bien que chez soi. Vous avez obtenu la 3ème réussite.\n\nSe está "
                                +
                                "mejor "
                                + "en casa que en ningún sitio. Ha logrado el 3o logro."
                                + "\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore() + "\n")


                        .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startGame();
                                    }
                                });


                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity74757677.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);


                    }
                });


                builder.create().show();

            }

            else

            if (achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 989, 994)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (74757677) ")
                        .setMessage(" There’s no place like home. You obtain the 4th achievement.\n\nOn n'est jamais aussi bien que chez soi. Vous avez obtenu la 4ème réussite.\n\nSe está "
                                +
                                "mejor "
                                + "en casa que en ningún sitio. Ha logrado el 4o logro."
                                + "\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore() + "\n")


                        .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startGame();
                                    }
                                });


                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity74757677.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);


                    }
                });


                builder.create().show();
            }
             else

            if (achievementtester(MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore(), 993, 1000)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (74757677) ")
                        .setMessage(" There’s no place like home. You obtain the 5th achievement.\n\nOn n'est jamais aussi bien que chez soi. Vous avez obtenu la 5ème réussite.\n\nSe está "
                                +
                                "mejor "
                                + "en casa que en ningún sitio. Ha logrado el 5o logro."
                                + "\nScore : " + MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore() + "\n")


                        .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startGame();
                                    }
                                });


                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score74757677", MainActivitycompose7colorspuzzlemusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity74757677.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);


                    }
                });


                builder.create().show();

            }
        }


    }


    // Merges two cards by multiplying them; products above 99 become a blocked 999 card.
    private int AddColor (int a, int b){


            // For example, 7 × 11 = 77 is kept, while 11 × 37 = 407 is over 99 and becomes 999.
            if (a*b > 99) {
                if (a * b > 99)
                    return 999;

                else return 0;

            }
                else
         {

               // Products up to 99 are returned as they are, for example 3 × 25 = 75.
               return a*b;
         }

    }

    // A blocked 999 card can't be merged with anything.
    private boolean AddPossible (int a, int b){

       // Only 999 blocks a merge; any two other values, even equal ones, may combine. A 0 neighbor
       // also returns true, which matches checkComplete treating empty cells as open.
       if(a == 999) return false;
       else if(b == 999) return false;
       else return true;
    }


    // True when b < a < c.
    private boolean achievementtester (int a, int b, int c)
    {
        // Both bounds are exclusive: achievementtester(55, 54, 201) is true, and
        // achievementtester(54, 54, 201) is false.
        if(( a < c)&&(b < a))
        {
            return true;
        }
        else return false;
    }


    /**
     * Finds the greatest common divisor by repeatedly subtracting the smaller value from the
     * larger. For egcd(12, 18), b becomes 6, then a becomes 6, then b becomes 0, and 6 is
     * returned. A zero in either place returns the other value.
     */
    public int egcd(int a, int b) {
        if (a == 0)
            return b;

        while (b != 0)
            if (a > b)
                a = a - b;
            else
                b = b - a;

        return a;
    }



}
