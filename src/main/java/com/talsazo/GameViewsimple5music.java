/*
 * A sliding-tile puzzle view: a square grid of Card views that the player shifts with swipes,
 * where two tiles combine into the value AddColor gives. Each size change builds the grid and
 * starts a game. The touch listener turns a lifted finger into one of four swipe methods. Each
 * swipe slides and combines numbers in cardsMap, sends points and animations to the activity from
 * MainActivitysimple5colorsmusic.getMainActivity(), and, if anything changed, places a new tile
 * and calls checkComplete. checkComplete shows game-over dialogs when no cell is empty or
 * mergeable, and win and achievement dialogs once the score reaches 24600; each dialog can restart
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

import com.google.example.games.tanc.MainActivity24600;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The board numbers live in cardsMap, while the score lives in the activity, so every dialog
 * decision reads it back through getScore at the moment of the check.
 */
public class GameViewsimple5music extends LinearLayout {

    /**
     * Indexed as [column][row], so cardsMap[x][y] is the card x places from the left in row y.
     * Entries stay null until addCards runs from onSizeChanged, so nothing may read the board
     * before the first layout.
     */
    private Card cardsMap[][] = new Card[Config.LINES][Config.LINES];
    /** Set once this game's win is rewarded, so later swipes do not reward it again. */
    private boolean won;
    /**
     * Scratch list reused by addRandomNum; it is cleared and refilled on each call, so its
     * contents only matter inside that method.
     */
    private List<Point> emptyPoints = new ArrayList<Point>();

    /**
     * Used when the view is created in code; the grid itself is not built here but waits for the
     * first onSizeChanged.
     */
    public GameViewsimple5music(Context context) {
        super(context);

        initGameView();
    }

    /**
     * Used when the view is inflated from a layout with attributes; like the other constructor it
     * only sets up looks and touch handling.
     */
    public GameViewsimple5music(Context context, AttributeSet attrs) {
        super(context, attrs);

        initGameView();
    }

    /**
     * Sets vertical stacking so each row layout added later sits below the previous one, picks a
     * random background and installs the swipe detector.
     */
    private void initGameView() {


        setOrientation(LinearLayout.VERTICAL);
        // This colour only shows until the switch below replaces the background with a drawable.
        setBackgroundColor(0xFFBBADA0);



        // Backgrounds for random

        Random r = new Random();

        // nextInt(56) gives 0 through 55, one for each case below, so each of the 20 bgh and 36
        // bgc drawables is equally likely.
        int background = (r.nextInt(56));

        switch(background) {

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
                setBackgroundColor(0xFFBBADA0);

        }



        // Only the finger-down and finger-up points are compared, so one gesture gives at most one
        // swipe, however far or long it travels.
        setOnTouchListener(new OnTouchListener() {

            // Start point kept across events of the same gesture; the offsets are only meaningful
            // at ACTION_UP.
            private float startX, startY, offsetX, offsetY;

			@Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Coordinates are relative to this view, so the same frame is used at
                        // finger-up.
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Positive offsetX means the finger moved right, positive offsetY means it
                        // moved down, as screen y grows downward.
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;

                        // The larger movement decides the axis; a tie goes to the vertical branch,
                        // so an offset of (10, 10) becomes swipeDown.
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            // Movements of 5 pixels or less count as a tap and call no swipe; for
                            // example offsetX of -4 with offsetY of 1 does nothing.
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
                // Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP
                // to this listener, so the swipe test depends on it.
                return true;
            }
        });
    }

    /**
     * Runs at first layout and again on every resize, and each time throws away the old cards and
     * starts a fresh game with the score cleared.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Cards are square and sized from the shorter side with 10 pixels left over; for example
        // 720 by 1200 with four lines gives (720 - 10) / 4 = 177 by integer division. The value is
        // stored in the static Config field before any Card is made.
        Config.CARD_WIDTH = (Math.min(w, h) - 10) / Config.LINES;
        // Removes the previous rows so that addCards does not append a second grid after a resize.
        removeAllViews();
        addCards(Config.CARD_WIDTH, Config.CARD_WIDTH);

        // Must follow addCards, because startGame writes to every entry of cardsMap.
        startGame();
    }

    /**
     * Builds one horizontal row layout per line and fills it with cards, recording each card in
     * cardsMap so the swipes can change it by position.
     */
    private void addCards(int cardWidth, int cardHeight) {

        Card c;

        for (int y = 0; y < Config.LINES; y++) {
            // A new LinearLayout is horizontal by default, so the cards of one row sit side by
            // side while the outer view stacks the rows.
            LinearLayout line = new LinearLayout(getContext());

            // Rows span the full width but are exactly one card high, which keeps the grid square
            // when width and height are equal.
            LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, cardHeight);


            addView(line, lineLp);

            for (int x = 0; x < Config.LINES; x++) {
                c = new Card(getContext());
                line.addView(c, cardWidth, cardHeight);

                // Stored column first, matching how every other method indexes the board.
                cardsMap[x][y] = c;
            }
        }
    }

    /**
     * Resets the board and score and places two starting tiles. The dialog buttons call this too,
     * so it must not rebuild views, only change numbers.
     */
    public void startGame() {
        // Clearing the flag lets the win dialog appear again in the new game.
        won = false;

        // The score and best score are held by the activity; this view only asks it to clear and
        // show them.
        MainActivitysimple5colorsmusic.getMainActivity().clearScore();
        MainActivitysimple5colorsmusic.getMainActivity().showBestScore(MainActivitysimple5colorsmusic.getMainActivity().getBestScore());

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                // Zero marks an empty cell for addRandomNum, the swipes and checkComplete.
                cardsMap[x][y].setNum(0);
            }
        }

        // Two calls give two tiles in two different cells, because each call rescans for empty
        // cells after the first is filled.
        addRandomNum();
        addRandomNum();
    }

    /**
     * nextInt(10) gives 0 through 9, so the result is one of 2, 3, 5, 7, 11, 13, 17, 19, 23 or 29,
     * each with a one in ten chance.
     */
    private int MyRandomNum() {

        Random r = new Random();

        int pick = (r.nextInt(10));

        switch(pick) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 5;
            case 3:
                return 7;
            case 4:
                return 11;
            case 5:
                return 13;
            case 6:
                return 17;
            case 7:
                return 19;
            case 8:
                return 23;
            case 9:
                return 29;
            case 10:
                return 31;
            case 11:
                return 11;
            case 12:
                return 11;
            case 13:
                return 11;
            case 14:
                return 11;
            default:
                return 0;
        }
    }

    /**
     * Places one new tile on a random empty cell and starts its scale animation; on a full board
     * it changes nothing.
     */
    private void addRandomNum() {

        emptyPoints.clear();

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                // Values of zero or less count as empty, the same test the swipes use for a free
                // target.
                if (cardsMap[x][y].getNum() <= 0) {
                    emptyPoints.add(new Point(x, y));
                }
            }
        }

        // When the board is full nothing is placed; checkComplete then decides whether a move is
        // still possible.
        if (emptyPoints.size() > 0) {
            // Math.random() is below 1, so the index runs from 0 to size - 1; for example with 3
            // empty cells it is 0, 1 or 2.
            Point p = emptyPoints.remove((int) (Math.random() * emptyPoints.size()));

            // The card is updated before its animation is created, so the animation starts from a
            // card already showing the new number.
            cardsMap[p.x][p.y].setNum(MyRandomNum());

            // The activity owns the animation layer; this call is made only when a tile was
            // actually placed.
            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createScaleTo1(cardsMap[p.x][p.y]);
        }

    }

    /**
     * Scans each row from the left; for each cell it finds the nearest non-empty cell to its right
     * and either slides it in or merges it. For example, in a row of four, [0, 2, 3, 0] first
     * becomes [2, 0, 3, 0], then the same cell is checked again and 2 merges with 3 into [5, 0, 0,
     * 0], adding 5 to the score.
     */
    private void swipeLeft() {

        // Set on a slide as well as on a merge, so any change to the board leads to a new tile and
        // a completion check.
        boolean merge = false;

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {

                // Looks only as far as the first non-empty cell, thanks to the break below, so
                // tiles never jump over another tile.
                for (int x1 = x + 1; x1 < Config.LINES; x1++) {

                    if (cardsMap[x1][y].getNum() > 0) {

                        // An empty target takes the found tile whole; no score is added for a
                        // plain slide.
                        if (cardsMap[x][y].getNum() <= 0) {

                            // The animation gets the source and target cards, then the source and
                            // target columns and rows, before the numbers move.
                            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                            cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
                            cardsMap[x1][y].setNum(0);

                            // Steps x back so the loop re-examines the same cell, which now holds
                            // the slid tile and may merge with the next tile further right.
                            x--;

                            merge = true;

                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum())) {

                            // AddPossible only rejects 999, so any two other values merge,
                            // whatever they are. After a merge x is not stepped back, so a merged
                            // cell cannot merge a second time in the same swipe.
                            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                            // For example 2 and 3 give 5, while 7 and 7 give the blocked 999.
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
                            cardsMap[x1][y].setNum(0);

                            // The source is already zero here, so this is AddColor(merged, 0),
                            // which returns the merged value: 5 stays 5, 64 stays 64 and 999 stays
                            // 999. The score therefore grows by the new cell value.
                            MainActivitysimple5colorsmusic.getMainActivity().addScore(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));

                            merge = true;
                        }

                        // Stops the search after the first tile found, whether it moved, merged or
                        // was blocked by 999.
                        break;
                    }
                }
            }
        }

        // A swipe that changes nothing adds no tile and skips checkComplete, so the win and
        // game-over dialogs only appear after a real move.
        if (merge) {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Mirror of swipeLeft: scans each row from the right and pulls the nearest tile to the left of
     * each cell toward the right edge.
     */
    private void swipeRight() {

        boolean merge = false;

        for (int y = 0; y < Config.LINES; y++) {
            // Starting at the right edge lets the rightmost cells fill first, so tiles pack
            // against that side.
            for (int x = Config.LINES - 1; x >= 0; x--) {

                for (int x1 = x - 1; x1 >= 0; x1--) {

                    if (cardsMap[x1][y].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                            cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
                            cardsMap[x1][y].setNum(0);
                            // Steps x forward, which the loop's x-- undoes, so the same cell is
                            // checked again and may merge with the next tile to its left.
                            x++;

                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum())) {

                            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                            // Same combination rule as the other swipes; the target keeps the
                            // result and the left-hand source is emptied.
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
                            cardsMap[x1][y].setNum(0);

                            // With the source already zero the score grows by exactly the new
                            // target value.
                            MainActivitysimple5colorsmusic.getMainActivity().addScore(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));

                            merge = true;

                        }

                        // Stops at the first tile to the left so a tile never passes another.
                        break;
                    }

                }

            }
        }

        // Only a changed board leads to a new tile and to the end-of-move checks.
        if (merge) {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Same logic as swipeLeft turned on its side: each column is scanned from the top, pulling the
     * nearest tile below each cell upward.
     */
    private void swipeUp() {

        boolean merge = false;

        // The outer loop walks columns and the inner loop rows, so each column is finished before
        // the next begins.
        for (int x = 0; x < Config.LINES; x++) {
            for (int y = 0; y < Config.LINES; y++) {

                for (int y1 = y + 1; y1 < Config.LINES; y1++) {

                    if (cardsMap[x][y1].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            // The columns passed are equal, x and x, and the rows differ, y1 then
                            // y, because the tile moves only vertically.
                            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
                            cardsMap[x][y1].setNum(0);

                            // Re-examines the same row after a slide so the moved tile can still
                            // merge with the next tile below.
                            y--;

                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum())) {

                            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            // The upper cell keeps the combined value; the lower source becomes
                            // empty.
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));
                            cardsMap[x][y1].setNum(0);

                            // Adds the merged value, since AddColor of that value with the
                            // now-empty source returns it unchanged.
                            MainActivitysimple5colorsmusic.getMainActivity().addScore(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));

                            merge = true;

                        }

                        // Stops at the first tile found below so no tile is skipped over.
                        break;
                    }

                }

            }
        }

        // Skipped when the swipe moved nothing, so repeating a useless swipe changes neither board
        // nor score.
        if (merge) {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Mirror of swipeUp: scans each column from the bottom and pulls the nearest tile above each
     * cell down.
     */
    private void swipeDown() {

        boolean merge = false;

        for (int x = 0; x < Config.LINES; x++) {
            // Starting at the bottom row makes tiles pack against the lower edge.
            for (int y = Config.LINES - 1; y >= 0; y--) {


                for (int y1 = y - 1; y1 >= 0; y1--) {

                    if (cardsMap[x][y1].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
                            cardsMap[x][y1].setNum(0);

                            // Steps y forward, which the loop's y-- undoes, so the same cell is
                            // checked again after a slide.
                            y++;

                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum())) {

                            MainActivitysimple5colorsmusic.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            // The lower cell keeps the combined value and the upper source is
                            // emptied.
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));
                            cardsMap[x][y1].setNum(0);

                            // The score grows by the merged value, for example 13 after 2 and 11
                            // merge.
                            MainActivitysimple5colorsmusic.getMainActivity().addScore(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));

                            merge = true;
                        }

                        break;
                    }

                }

            }
        }

        // Only a swipe that changed the board reaches the new tile and checkComplete.
        if (merge) {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Runs after every changing swipe, after the new tile is placed. It first decides whether the
     * board is stuck, shows a stuck dialog picked by score, then, stuck or not, shows the win and
     * achievement dialogs once per game.
     */
    private void checkComplete() {

        // Assumed stuck until one cell proves a move is possible.
        boolean complete = true;

        ALL:
        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                // A cell keeps the game going if it is empty or if it and a side neighbour are
                // both below 999. A neighbour of 0 also passes, but that neighbour is caught on
                // its own turn anyway.
                if (cardsMap[x][y].getNum() == 0 || (x > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x - 1][y].getNum()))
                        || (x < Config.LINES - 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x + 1][y].getNum()))
                        || (y > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y - 1].getNum()))
                        || (y < Config.LINES - 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y + 1].getNum()))) {
                    complete = false;
                    // One playable cell is enough, so the labelled break leaves both loops at
                    // once.
                    break ALL;
                }
            }
        }

        // On a stuck board the score picks the dialog: 24500 to 24600 gives the first achievement,
        // 21 to 24499 gives one of eight random messages, and other scores show no stuck dialog
        // here.
        if (complete) {

            // The bounds are exclusive, so this matches scores 24500 through 24600.
            if (achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),24499, 24601)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("Well Done. You obtain the 1st achievement." +
                        "\n\nBien joué. Vous avez obtenu la 1ère réussite." +
                        "\n\n¡bien hecho!. Ha logrado el primer logro." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                // Restarts on the same view; the board and score are cleared by startGame.
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                // Opens MainActivity24600 and passes the current score; this view does nothing
                // further with the result.
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        // The receiving activity reads the score under this key; it is the same
                        // key in every submit button.
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                // create() and show() are needed to display the built dialog; the game state is
                // not changed until a button is pressed.
                builder.create().show();
            }

            Random r = new Random();

            // nextInt(8) gives 0 through 7, and each value has one matching dialog below, so a
            // score from 21 to 24499 on a stuck board always shows exactly one message.
            int message = (r.nextInt(8));

            // Message 0: the English line is empty, so the dialog opens with blank lines before
            // the French and Spanish text.
            if (message == 0 && achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),20,24500)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("" +
                        "\n\nBien joué." +
                        "\n\n¡bien hecho!." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Message 1, with the same score range and the same two buttons as the other messages.
            if (message == 1 && achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),20,24500)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("Never give up." +
                        "\n\nN'abandonne jamais." +
                        "\n\nNunca te rindas." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Message 2; only its text differs from the other message dialogs.
            if (message == 2 && achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),20,24500)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("Always give your best." +
                        "\n\nDonne toujours le meilleur de toi-même." +
                        "\n\nSiempre da lo mejor de tí." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Message 3; the buttons again restart the game or submit the score.
            if (message == 3 && achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),20,24500)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("Don’t ever let somebody tell you, you can’t do something." +
                        "\n\nNe laisse jamais personne te dire que tu n'es pas capable." +
                        "\n\nNunca dejes que nadie te diga que no puedes hacer algo." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Message 4, shown only when the random pick is 4 and the score is from 21 to 24499.
            if (message == 4 && achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),20,24500)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("Great men are not born great, they grow great." +
                        "\n\nLes grands hommes ne naissent pas dans la grandeur, ils deviennent grand." +
                        "\n\nLos grandes hombres no nacen siendo grandes, crecen para ser grandes." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Message 5; the same range test as the other messages.
            if (message == 5&& achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),20,24500)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("Some people can’t believe in themselves until someone else believes in them first." +
                        "\n\nCertaines personnes ne peuvent pas croire en elles-mêmes avant que quelqu'un d'autre n'y croit d'abord." +
                        "\n\nAlgunas personas no pueden creer en sí mismas hasta que alguien más crea primero en ellas." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Message 6; the same buttons and range as the others.
            if (message == 6&& achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),20,24500)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("Someone I once knew wrote that we walk away from our dreams afraid that we may fail or worse yet, afraid we may succeed." +
                        "\n\nQuelqu'un, que j'ai connu autrefois, a écrit que nous renonçons à nos rêves par crainte de l'échec ou pire par crainte de la réussite." +
                        "\n\nAlguien que conocí escribió que abandonamos nuestros sueños por miedo a poder fracasar, o peor aún, por miedo a poder triunfar." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Message 7, the last possible pick from nextInt(8).
            if (message == 7&& achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),20,24500)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Game Over");
                builder.setMessage("There are heroes and there are legends. Heroes get remembered, but legends never die. Follow your heart and you’ll never go wrong." +
                        "\n\nIl y a des héros et des légendes. On se souvient des héros mais les légendes ne meurent jamais. Ecoutez votre coeur et jamais vous ne vous égarerez. " +
                        "\n\nLos heroes son recordados, pero las leyendas nunca mueren. Sigue tu corazon, y nunca te equivocaras." +
                        "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore());
                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

        }

        // This test sits outside the stuck check, so the win dialog appears after the first move
        // that takes the score to 24600 or more. It can stack with the achievement
        // dialogs below. At exactly 24600 on a stuck board, it also stacks with the
        // first-achievement dialog.
        if (!won && MainActivitysimple5colorsmusic.getMainActivity().getScore()>=24600) {
            // Set before any dialog is shown, so later moves in the same game skip this whole
            // block until startGame clears it.
            won = true;

            // This dialog has only the restart button; submitting the score is offered by the
            // achievement dialog that may appear with it.
            new AlertDialog.Builder(getContext())
                    .setTitle("You win.   Vous avez gagné.\nHa ganado. (24600)")
                    .setMessage("You've slain the dragon and saved the Princess." +
                            "\n\nvous avez tué le dragon et sauvé la Princesse" +
                            "\n\nusted mataste al dragón y salvaste a la Princesa." +
                            "\n\nScore : " + MainActivitysimple5colorsmusic.getMainActivity().getScore() + "\n")

                    .setPositiveButton("Try again. Réessayer. Intentar de nuevo.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startGame();
                                }
                            })
                    .show();

            // Matches scores 24600 through 24649, so the ranges here and below never overlap and
            // at most one achievement dialog opens.
            if (achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),24599, 24650)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (24600) ");
                builder.setMessage(" You've slain the dragon and saved the Princess. You obtain the 2nd achievement." +
                        "\n\nvous avez tué le dragon et sauvé la Princesse. Vous avez obtenu la 2ème réussite." +
                        "\n\nUsted mataste al dragón y salvaste a la Princesa. Ha logrado el 2o logro." +
                        "\n" + "Score : " + MainActivitysimple5colorsmusic.getMainActivity().getScore() + "\n");

                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Matches scores 24650 through 24699.
            if (achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),24649, 24700)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (24600) ");
                builder.setMessage(" You've slain the dragon and saved the Princess. You obtain the 3rd achievement." +
                        "\n\nvous avez tué le dragon et sauvé la Princesse. Vous avez obtenu la 3ème réussite." +
                        "\n\nUsted mataste al dragón y salvaste a la Princesa. Ha logrado el 3o logro." +
                        "\n" + "Score : " + MainActivitysimple5colorsmusic.getMainActivity().getScore() + "\n");

                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Matches scores 24700 through 24749.
            if (achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),24699, 24750)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (24600) ");
                builder.setMessage(" You've slain the dragon and saved the Princess. You obtain the 4th achievement." +
                        "\n\nvous avez tué le dragon et sauvé la Princesse. Vous avez obtenu la 4ème réussite." +
                        "\n\nUsted mataste al dragón y salvaste a la Princesa. Ha logrado el 4o logro." +
                        "\n" + "Score : " + MainActivitysimple5colorsmusic.getMainActivity().getScore() + "\n");

                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }

            // Matches scores 24750 through 29999; a score of 30000 or more gets the win dialog but
            // no achievement dialog.
            if (achievementtester(MainActivitysimple5colorsmusic.getMainActivity().getScore(),24749, 30000)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("You win.   Vous avez gagné.\nHa ganado. (24600) ");
                builder.setMessage(" You've slain the dragon and saved the Princess. You obtain the 5th achievement." +
                        "\n\nvous avez tué le dragon et sauvé la Princesse. Vous avez obtenu la 5ème réussite." +
                        "\n\nUsted mataste al dragón y salvaste a la Princesa. Ha logrado el 5o logro." +
                        "\n" + "Score : " + MainActivitysimple5colorsmusic.getMainActivity().getScore() + "\n");

                builder.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        startGame();
                    }
                });
                builder.setNegativeButton("Submit score.", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int pos) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("score24600",MainActivitysimple5colorsmusic.getMainActivity().getScore());
                        Intent intent = new Intent(getContext(), MainActivity24600.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                builder.create().show();
            }
        }
    }

    // Equal values or sums above 32 give the blocked value 999, a sum of 64 stays 64
    private int AddColor(int a, int b) {

            // Stays 0 when none of the tests match, for example when both values are 999; the
            // swipes never pass 999 because AddPossible rejects it.
            int result = 0;

        // Equal values below 999 give 999, for example 11 and 11, unless they sum to 64.
        if (a == b && a < 999 && b < 999 && a+b != 64) {

                result = 999;
            }

        // Different values with a sum up to 32 simply add, for example 29 and 3 give 32.
        if (a != b && a+b <=32) {

            result = a + b;
        }

        // Different values summing above 32 become 999, for example 29 and 5 give 999.
        if (a!=b && a + b > 32 && a + b!=64) {

            result = 999;

        }

        // Checked last, so it overrides the equal-value rule: 32 and 32 give 64 rather than 999.
        if (a + b == 64) {

            result = 64;
        }

        return result;
            }

    /**
     * Any two values below 999 may combine, whatever they are; only 999 is refused. Zero passes as
     * well, which the swipes never rely on because they first test for an empty target.
     */
    private boolean AddPossible(int a, int b) {

        boolean merge = false;

        // Both values must be below 999, so a 999 tile blocks merges in both directions.
        if (a < 999 && b < 999) {
            merge = true;
        }

        return merge;
    }

    /**
     * True only for lower < score < higher, with both ends exclusive; for example,
     * achievementtester(score, 24499, 24601) accepts 24500 through 24600.
     */
    private boolean achievementtester(int score, int lower, int higher) {

        // Starts false so scores outside the range fall through to a false result.
        boolean achievement = false;

        // A score equal to either bound fails, for example a score of 30000 against the bounds
        // 24749 and 30000.
        if (score < higher && lower < score ) {

            achievement = true;
        }

        return achievement;
    }

}
