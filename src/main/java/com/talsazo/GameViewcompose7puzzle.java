/*
 * A board view that lays out a grid of Card views, deals random prime numbers into empty cells and
 * turns finger swipes into slides and merges. When two cards merge they multiply, so a product
 * above 99 is capped at a 999 that never merges again. All state sits in cardsMap, where 0 marks
 * an empty cell, plus the won flag. A size change builds the grid through addCards and then deals
 * through startGame. Each swipe that changes anything calls addRandomNum and then checkComplete,
 * and either dialog that checkComplete shows deals a new board through startGame. Score, best
 * score and animations are handled by calls to the main activity.
 */
package com.talsazo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Timed 5 by 5 board of prime cards that multiply; a product above 99 gives the blocked 999. Having
 * 74, 75, 76 and 77 on the board together wins.
 */
public class GameViewcompose7puzzle extends LinearLayout {

    /**
     * One Card per cell, created by addCards. Every rule reads a card's value through getNum,
     * where 0 or less means the cell is empty, so nothing here may run before the first size
     * change has filled the array.
     */
    private Card[][] cardsMap = new Card[Config.LINES][Config.LINES];
    /** Set once this board's win is rewarded, so later swipes do not reward it again. */
    private boolean won;
    /**
     * Scratch list used only inside addRandomNum, which clears and rebuilds it on each call, so
     * nothing is carried from one deal to the next.
     */
    private List<Point> emptyPoints = new ArrayList<Point>();

    public GameViewcompose7puzzle(Context context) {
        super(context);
        initGameView();
    }

    public GameViewcompose7puzzle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGameView();
    }

    /**
     * Runs from both constructors: it lays out the rows top to bottom, picks a random background
     * and installs the swipe listener.
     */
    private void initGameView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xffbbada0);

        // nextInt(56) gives 0 to 55, one case per background: bgh01 to bgh20, then bgc01 to bgc36.
        switch (new Random().nextInt(56)) {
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
        }

        // Only ACTION_DOWN and ACTION_UP are handled, so moves in between are ignored and a swipe
        // is judged from its two end points alone.
        setOnTouchListener(new View.OnTouchListener() {

            // The start point is stored on ACTION_DOWN and read back on the matching ACTION_UP;
            // the offsets are worked out fresh on each ACTION_UP.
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

                        // The larger offset picks the axis (a tie counts as vertical), and 5 pixels
                        // or less along it is a tap, not a swipe.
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
                // Keeping ACTION_DOWN brings the matching ACTION_UP to this listener.
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The card side fits the shorter edge less a 10 pixel margin, in whole pixels. On a 5-line
        // board, a 1090 by 1500 view gives (1090 - 10) / 5 = 216. The result goes into the static
        // Config.CARD_WIDTH, so it is shared by all readers of Config.
        Config.CARD_WIDTH = (Math.min(w, h) - 10) / Config.LINES;
        // Rows from an earlier size are dropped first; otherwise each resize would stack a new
        // grid below the old one. Because the cards are rebuilt, every size change also replaces
        // the board in play with a fresh deal.
        removeAllViews();
        addCards(Config.CARD_WIDTH, Config.CARD_WIDTH);

        // startGame reads every card, so it must follow addCards.
        startGame();
    }

    /**
     * Builds one horizontal LinearLayout per row, each as wide as the parent and cardHeight tall,
     * and fills it with square Card views.
     */
    private void addCards(int cardWidth, int cardHeight) {
        Card c;

        for (int y = 0; y < Config.LINES; y++) {
            LinearLayout line = new LinearLayout(getContext());
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, cardHeight));

            for (int x = 0; x < Config.LINES; x++) {
                c = new Card(getContext());
                line.addView(c, cardWidth, cardHeight);

                // cardsMap is indexed [column][row].
                cardsMap[x][y] = c;
            }
        }
    }

    /**
     * Deals a new board of two cards. The score is kept: the round runs on until the countdown ends.
     */
    public void startGame() {
        // A new board may be rewarded for the four target numbers again.
        won = false;
        // Refreshes the best-score display from the activity's stored value. The current score is
        // neither reset nor shown here.
        MainActivitycompose7colorspuzzle.getMainActivity().showBestScore(MainActivitycompose7colorspuzzle.getMainActivity().getBestScore());

        // Every cell is set to empty before dealing, so values from the last board cannot survive
        // into the new one.
        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                cardsMap[x][y].setNum(0);
            }
        }

        // The two calls each pick a different empty cell, because the second rescans the board
        // after the first has filled one.
        addRandomNum();
        addRandomNum();
    }

    /**
     * One of the seven primes 2, 3, 5, 7, 11, 19 and 37, each with chance 1/7.
     */
    private int MyRandomNum() {
        // nextInt(7) gives 0 to 6; cases 0 to 5 map to the first six primes, and 6 falls through
        // to default, giving 37.
        switch (new Random().nextInt(7)) {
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
                return 19;
            default:
                return 37;
        }
    }

    /**
     * Collects every empty cell and fills one of them, chosen at random, with a new prime.
     */
    private void addRandomNum() {
        emptyPoints.clear();

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                if (cardsMap[x][y].getNum() <= 0) {
                    emptyPoints.add(new Point(x, y));
                }
            }
        }

        // On a full board no card is added.
        if (emptyPoints.size() > 0) {
            // Math.random() is below 1, so the cast gives an index from 0 to size - 1. With 3
            // empty cells, a draw of 0.7 gives (int) 2.1 = 2, the third cell found in row order.
            Point p = emptyPoints.remove((int) (Math.random() * emptyPoints.size()));
            cardsMap[p.x][p.y].setNum(MyRandomNum());

            // The animation layer scales the new card in; the number is already set on the card
            // before this call.
            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createScaleTo1(cardsMap[p.x][p.y]);
        }
    }

    /**
     * Each row is scanned from the left edge. For each cell, the nearest card to its right is
     * pulled into it if the cell is empty, or merged into it if neither holds 999. For example,
     * the row 0, 3, 0, 5 first moves the 3 into cell 0. Cell 0 is then looked at again, and
     * merging with the 5 gives 15, 0, 0, 0 and costs one point.
     */
    private void swipeLeft() {
        // Set by plain moves as well as merges: any change deals a card and checks the board.
        boolean merge = false;

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                for (int x1 = x + 1; x1 < Config.LINES; x1++) {
                    if (cardsMap[x1][y].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            // The animation is given the source and target cards, then source
                            // column, target column, source row and target row. It is started
                            // before the numbers change.
                            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                            cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
                            cardsMap[x1][y].setNum(0);

                            // The same cell is examined again, so the card just moved in can
                            // still merge with the next one.
                            x--;
                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum())) {

                            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                            // Unlike the move branch, a merge leaves x where it is, so the merged
                            // value cannot take a second merge during this swipe.
                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
                            cardsMap[x1][y].setNum(0);

                            // Each merge costs one point.
                            MainActivitycompose7colorspuzzle.getMainActivity().addScore(-1);

                            merge = true;
                        }

                        // Only the nearest card is looked at, so cards never pass one another and
                        // a cell takes at most one merge per swipe.
                        break;
                    }
                }
            }
        }

        // A swipe that changes nothing deals no card and skips the board check.
        if (merge) {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Mirror of swipeLeft: each row is scanned from the right edge, and each cell takes the
     * nearest card to its left.
     */
    private void swipeRight() {
        boolean merge = false;

        for (int y = 0; y < Config.LINES; y++) {
            for (int x = Config.LINES - 1; x >= 0; x--) {
                for (int x1 = x - 1; x1 >= 0; x1--) {
                    if (cardsMap[x1][y].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                            cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
                            cardsMap[x1][y].setNum(0);

                            // Undone by the outer x-- once the inner loop breaks, so the cell that
                            // just filled is examined again for a merge.
                            x++;
                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum())) {

                            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
                            cardsMap[x1][y].setNum(0);

                            MainActivitycompose7colorspuzzle.getMainActivity().addScore(-1);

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
     * Same rules as swipeLeft, applied per column: each cell, from the top down, takes the nearest
     * card below it.
     */
    private void swipeUp() {
        boolean merge = false;

        for (int x = 0; x < Config.LINES; x++) {
            for (int y = 0; y < Config.LINES; y++) {
                for (int y1 = y + 1; y1 < Config.LINES; y1++) {
                    if (cardsMap[x][y1].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            // The columns passed are equal and only the rows differ, so the
                            // animation runs vertically.
                            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
                            cardsMap[x][y1].setNum(0);

                            // Together with the outer y++, this keeps the scan on the cell just
                            // filled.
                            y--;
                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum())) {

                            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));
                            cardsMap[x][y1].setNum(0);

                            MainActivitycompose7colorspuzzle.getMainActivity().addScore(-1);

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
     * Same rules as swipeUp, but each column is scanned from the bottom, and each cell takes the
     * nearest card above it.
     */
    private void swipeDown() {
        boolean merge = false;

        for (int x = 0; x < Config.LINES; x++) {
            for (int y = Config.LINES - 1; y >= 0; y--) {
                for (int y1 = y - 1; y1 >= 0; y1--) {
                    if (cardsMap[x][y1].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
                            cardsMap[x][y1].setNum(0);

                            // The outer y-- cancels this, so the cell just filled is examined
                            // again.
                            y++;
                            merge = true;
                        } else if (AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum())) {

                            MainActivitycompose7colorspuzzle.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));
                            cardsMap[x][y1].setNum(0);

                            MainActivitycompose7colorspuzzle.getMainActivity().addScore(-1);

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
     * Runs after every changing swipe and does two separate checks: whether the board is stuck,
     * and whether the four target numbers are on it. Both dialogs can open from the same call.
     */
    private void checkComplete() {
        // Starts as true and is cleared by the first cell that is empty or can still merge with a
        // neighbour.
        boolean complete = true;

        // The label lets a single break leave both loops as soon as one movable cell is found.
        ALL:
        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                // The board is stuck only when it is full and every pair of neighbours holds a 999.
                if (cardsMap[x][y].getNum() == 0
                        || (x > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x - 1][y].getNum()))
                        || (x < Config.LINES - 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x + 1][y].getNum()))
                        || (y > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y - 1].getNum()))
                        || (y < Config.LINES - 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y + 1].getNum()))) {
                    complete = false;
                    break ALL;
                }
            }
        }

        if (complete) {
            // The 100 points are added first, so the dialog shows them.
            MainActivitycompose7colorspuzzle.getMainActivity().addScore(100);

            // Each time a stuck board is found, it earns 100 points.
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage("Well Done.\n\nBien joué.\n\n¡bien hecho!."
                    + "\n\nScore : " + MainActivitycompose7colorspuzzle.getMainActivity().getScore()
                    + "\n\nThe countdown continues so   you can continue to improve your score ."
                    + "\n\nLe compteur continue donc  vous pouvez continuer à améliorer votre score ."
                    + "\n\nEl contador continúa para que pueda seguir mejorando su marcador")
                    .setPositiveButton("Continue. Continuer. Continuar.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A new board; the score and the countdown go on.
                            startGame();
                        }
                    }).show();
        }

        // The game is won while 74, 75, 76 and 77 are all on the board at once.
        boolean found74 = false, found75 = false, found76 = false, found77 = false;
        // Every cell is read, even after all four flags are set; the flags only ever turn on
        // within this scan.
        for (int y = 0; y < Config.LINES; y++) {
            for (int x = 0; x < Config.LINES; x++) {
                found74 |= cardsMap[x][y].getNum() == 74;
                found75 |= cardsMap[x][y].getNum() == 75;
                found76 |= cardsMap[x][y].getNum() == 76;
                found77 |= cardsMap[x][y].getNum() == 77;
            }
        }

        // Only the presence of the four values matters, not where they are. They can all be built
        // from the dealt primes: 74 = 2 x 37, 75 = 3 x 5 x 5, 76 = 2 x 2 x 19 and 77 = 7 x 11.
        if (!won && found74 && found75 && found76 && found77) {
            won = true;
            // The bonus is added before the dialog reads the score, so the score shown includes
            // the 1000.
            MainActivitycompose7colorspuzzle.getMainActivity().addScore(1000);

            new AlertDialog.Builder(getContext()).setTitle("You win.   Vous avez gagné.\nHa ganado. (74757677T)").setMessage("There’s no place like home."
                    + "\n\nOn n'est jamais aussi bien que chez soi."
                    + "\n\nSe está mejor en casa que en ningún sitio."
                    + "\n\nScore : " + MainActivitycompose7colorspuzzle.getMainActivity().getScore()
                    + "\n\nThe countdown continues so   you can continue to improve your score ."
                    + "\n\nLe compteur continue donc  vous pouvez continuer à améliorer votre score ."
                    + "\n\nEl contador continúa para que pueda seguir mejorando su marcador")
                    .setPositiveButton("Continue. Continuer. Continuar.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // startGame clears won, so the next board can earn the bonus again.
                            startGame();
                        }
                    }).show();
        }
    }

    // Cards multiply; a product above 99 gives the blocked 999.
    private int AddColor(int a, int b) {
        // For example, 7 and 11 give 77, but 11 and 11 give 121, which is above 99, so the result
        // is 999. Callers check AddPossible first, so neither input is 999 here; the values that
        // reach this method are at most 99, and their product of at most 9801 cannot overflow an
        // int.
        if (a * b > 99) {
            return 999;
        }
        return a * b;
    }

    // A 999 card can no longer merge.
    private boolean AddPossible(int a, int b) {
        // An empty cell (0) also passes this test. In the swipes an empty target is handled as a
        // move before this check is reached, and in checkComplete an empty cell is already caught
        // by the zero test.
        return a != 999 && b != 999;
    }
}
