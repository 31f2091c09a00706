/*
 * Runs a sliding-card puzzle on a square grid of Card views, in which cards combine by
 * multiplication rather than addition. A touch listener turns each finger lift into one of four
 * swipes. Each swipe slides and merges cards in cardsMap, charges one point per merge through the
 * main activity and, if anything changed, adds a random prime card and calls checkComplete. A
 * product stays only while it divides 2310; otherwise the cell becomes 999, which AddPossible
 * refuses to merge, so 999 cards slowly lock the board. checkComplete rewards a locked board and
 * the first 2310 card of a board, and its dialogs call startGame; onSizeChanged builds the grid,
 * so startGame needs the cards to exist first.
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
 * The board state lives in the cards themselves: their numbers, read and written through getNum
 * and setNum, are what every swipe and check works on, and a number of 0 or below marks an empty
 * cell.
 */
public class GameViewsimple6 extends LinearLayout
{
    /**
     * Raised by checkComplete once for each board won with a 2310 card.
     */
    int winCount = 0;
    /**
     * Counts the boards that checkComplete found with no move left; like winCount, startGame does
     * not reset it.
     */
    int noMoveCount = 0;
    /**
     * Indexed [column][row]: addCards stores the card at column x of row y in cardsMap[x][y], and
     * every swipe and check uses the same order. Entries stay null until onSizeChanged has run
     * addCards.
     */
    private Card[][] cardsMap = new Card[Config.LINES2][Config.LINES2];
    /** Set once this board's win is rewarded, so later swipes do not reward it again. */
    private boolean won;
    /**
     * Scratch list for addRandomNum, which clears and refills it on every call.
     */
    private List<Point> emptyPoints = new ArrayList<Point>();

    /**
     * Both constructors end in initGameView, so a view made in code and one inflated from layout
     * get the same background and touch handling.
     */
    public GameViewsimple6(Context context)
    {
        super(context);

        initGameView();
    }

    public GameViewsimple6(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initGameView();
    }

    private void initGameView()
    {
        // Rows are stacked top to bottom, and each row is a horizontal LinearLayout built in
        // addCards.
        setOrientation(LinearLayout.VERTICAL);
        // Fallback color; the switch below replaces it with a drawable for every value it handles.
        setBackgroundColor(0xffbbada0);
        Random random = new Random();
        // nextInt(56) returns 0 to 55. Each value maps to one drawable: 0 to 19 pick the twenty
        // bgh images and 20 to 55 the thirty-six bgc images.
        int background = random.nextInt(56);

        switch (background) {
            case 0: setBackgroundResource(R.drawable.bgh01);
                break;
            case 1: setBackgroundResource(R.drawable.bgh02);
                break;
            case 2: setBackgroundResource(R.drawable.bgh03);
                break;
            case 3: setBackgroundResource(R.drawable.bgh04);
                break;
            case 4: setBackgroundResource(R.drawable.bgh05);
                break;
            case 5: setBackgroundResource(R.drawable.bgh06);
                break;
            case 6: setBackgroundResource(R.drawable.bgh07);
                break;
            case 7: setBackgroundResource(R.drawable.bgh08);
                break;
            case 8: setBackgroundResource(R.drawable.bgh09);
                break;
            case 9: setBackgroundResource(R.drawable.bgh10);
                break;
            case 10: setBackgroundResource(R.drawable.bgh11);
                break;
            case 11: setBackgroundResource(R.drawable.bgh12);
                break;
            case 12: setBackgroundResource(R.drawable.bgh13);
                break;
            case 13: setBackgroundResource(R.drawable.bgh14);
                break;
            case 14: setBackgroundResource(R.drawable.bgh15);
                break;
            case 15: setBackgroundResource(R.drawable.bgh16);
                break;
            case 16: setBackgroundResource(R.drawable.bgh17);
                break;
            case 17: setBackgroundResource(R.drawable.bgh18);
                break;
            case 18: setBackgroundResource(R.drawable.bgh19);
                break;
            case 19: setBackgroundResource(R.drawable.bgh20);
                break;
            case 20: setBackgroundResource(R.drawable.bgc01);
                break;
            case 21: setBackgroundResource(R.drawable.bgc02);
                break;
            case 22: setBackgroundResource(R.drawable.bgc03);
                break;
            case 23: setBackgroundResource(R.drawable.bgc04);
                break;
            case 24: setBackgroundResource(R.drawable.bgc05);
                break;
            case 25: setBackgroundResource(R.drawable.bgc06);
                break;
            case 26: setBackgroundResource(R.drawable.bgc07);
                break;
            case 27: setBackgroundResource(R.drawable.bgc08);
                break;
            case 28: setBackgroundResource(R.drawable.bgc09);
                break;
            case 29: setBackgroundResource(R.drawable.bgc10);
                break;
            case 30: setBackgroundResource(R.drawable.bgc11);
                break;
            case 31: setBackgroundResource(R.drawable.bgc12);
                break;
            case 32: setBackgroundResource(R.drawable.bgc13);
                break;
            case 33: setBackgroundResource(R.drawable.bgc14);
                break;
            case 34: setBackgroundResource(R.drawable.bgc15);
                break;
            case 35: setBackgroundResource(R.drawable.bgc16);
                break;
            case 36: setBackgroundResource(R.drawable.bgc17);
                break;
            case 37: setBackgroundResource(R.drawable.bgc18);
                break;
            case 38: setBackgroundResource(R.drawable.bgc19);
                break;
            case 39: setBackgroundResource(R.drawable.bgc20);
                break;
            case 40: setBackgroundResource(R.drawable.bgc21);
                break;
            case 41: setBackgroundResource(R.drawable.bgc22);
                break;
            case 42: setBackgroundResource(R.drawable.bgc23);
                break;
            case 43: setBackgroundResource(R.drawable.bgc24);
                break;
            case 44: setBackgroundResource(R.drawable.bgc25);
                break;
            case 45: setBackgroundResource(R.drawable.bgc26);
                break;
            case 46: setBackgroundResource(R.drawable.bgc27);
                break;
            case 47: setBackgroundResource(R.drawable.bgc28);
                break;
            case 48: setBackgroundResource(R.drawable.bgc29);
                break;
            case 49: setBackgroundResource(R.drawable.bgc30);
                break;
            case 50: setBackgroundResource(R.drawable.bgc31);
                break;
            case 51: setBackgroundResource(R.drawable.bgc32);
                break;
            case 52: setBackgroundResource(R.drawable.bgc33);
                break;
            case 53: setBackgroundResource(R.drawable.bgc34);
                break;
            case 54: setBackgroundResource(R.drawable.bgc35);
                break;
            case 55: setBackgroundResource(R.drawable.bgc36);
                break;
            default: setBackgroundColor(0xffbbada0);
        }


        // Swipes are read from the whole board view rather than from single cards, by comparing
        // the finger-down and finger-up positions.
        setOnTouchListener(new OnTouchListener()
        {
            // Kept in the listener object between the ACTION_DOWN and ACTION_UP of one gesture.
            private float startX, startY, offsetX, offsetY;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only finger-down and finger-up matter; movement in between is ignored, so only
                // the end points of a drag count.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;

                        // The larger displacement picks the axis, and equal displacements go to
                        // the vertical branch. The drag must pass 5 pixels along that axis. For
                        // example, offsets of (-40, 12) give swipeLeft, while (3, 4) choose
                        // vertical but stay under the limit and do nothing.
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX < -5) swipeLeft();
                            else if (offsetX > 5) swipeRight();
                        } else {
                            if (offsetY < -5) swipeUp();
                            else if (offsetY > 5) swipeDown();
                        }
                        break;
                }

                // Returning true for ACTION_DOWN is what lets this listener receive the later
                // ACTION_UP of the same gesture.
                return true;
            }
        });
    }

    /**
     * Builds the board from the view's size. Because it also calls startGame, any later size
     * change throws away the current board and starts a new one.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // The board is square and sized by the shorter side, with 10 pixels taken off before
        // dividing among LINES2 cards. For example, a 1080 by 1920 view with 5 cards per side
        // gives (1080 - 10) / 5 = 214, the integer division dropping the remainder.
        int gameViewWidth = Math.min(w, h);
        int cardWidth = (gameViewWidth - 10) / Config.LINES2;
        // Stored in the shared Config, so any code reading Config.CARD_WIDTH sees the size just
        // computed.
        Config.CARD_WIDTH = cardWidth;
        // Old rows are dropped before new ones are added, and addCards overwrites every cardsMap
        // entry, so no card of the previous board stays in the map.
        removeAllViews();
        addCards(cardWidth, cardWidth);

        startGame();
    }

    /**
     * Creates LINES2 rows of LINES2 new Card views and records each one in cardsMap. The cards
     * keep whatever number Card gives them until startGame sets them to 0.
     */
    private void addCards(int cardWidth, int cardHeight)
    {
        Card c;
        for (int y = 0; y < Config.LINES2; y++)
        {
            LinearLayout line = new LinearLayout(getContext());
            // Each row spans the full width and is one card high.
            LinearLayout.LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, cardHeight);
            addView(line, lineLp);

            for (int x = 0; x < Config.LINES2; x++)
            {
                c = new Card(getContext());
                // Every card gets the same width and height, equal to its row's height, which
                // keeps the grid square.
                line.addView(c, cardWidth, cardHeight);

                cardsMap[x][y] = c;
            }
        }
    }

    /**
     * Starts a fresh board: it clears the win flag, shows the best score again, empties every card
     * and places two random cards. The score, winCount and noMoveCount are left as they are and
     * carry over between boards.
     */
    public void startGame()
    {
        // Clearing won lets the next 2310 card on the new board be rewarded again.
        won = false;
        MainActivitysimple6colors mainActivity = MainActivitysimple6colors.getMainActivity();

        // The activity comes from its static getMainActivity, and that same accessor is used for
        // score and animation calls throughout the class.
        mainActivity.showBestScore(mainActivity.getBestScore());

        for (int y = 0; y < Config.LINES2; y++)
        {
            for (int x = 0; x < Config.LINES2; x++) cardsMap[x][y].setNum(0);
        }

        // The two calls fill two different cells, because the first card's cell no longer counts
        // as empty when the second call scans the board.
        addRandomNum();
        addRandomNum();
    }

    /**
     * Returns the number for a new card. nextInt(6) yields 0 to 5, so 2, 3, 5, 7, 11 and 13 each
     * come with a chance of one in six.
     */
    private int MyRandomNum() {
        int a;
        Random random = new Random();
        // The first five values are the prime factors of 2310 (2 * 3 * 5 * 7 * 11). 13 is not one
        // of them, so a 13 card becomes 999 whenever it merges with any card.
        int pick = random.nextInt(6);

        switch (pick) {
            case 0: a=2;
                break;
            case 1: a=3;
                break;
            case 2: a=5;
                break;
            case 3: a=7;
                break;
            case 4: a=11;
                break;
            case 5: a=13;
                break;
            case 6: a=17;
                break;
            case 7: a=19;
                break;
            case 8: a=23;
                break;
            case 9: a=29;
                break;
            case 10: a=31;
                break;
            case 11: a=11;
                break;
            case 12: a=11;
                break;
            case 13: a=11;
                break;
            case 14: a=11;
                break;
            default: a=0 ;
        }
        return a;
    }




    /**
     * Returns true when a and b share no factor above 1, judged by egcd. For example, 6 and 35
     * give a gcd of 1 and true, while 6 and 10 give 2 and false.
     */
    private boolean Primebetween(int a, int b) {
        boolean primeboolean;
        int c = egcd(a, b);

        if (c == 1) {
            primeboolean = true;
        } else {
            primeboolean = false;
        }
        return primeboolean;
    }


    // The product is kept only when it divides 2310; otherwise it becomes the blocking value 999
    private int AddColor(int e, int f) {

        int result;
        // The integer and float quotients agree only when e*f divides 2310. For 6 and 5 both are
        // 77, so the card becomes 30. For 2 and 2, integer division gives 577 but float gives
        // 577.5, so the result is 999. Because 2310 holds each prime once, any two cards sharing a
        // factor end as 999. A product above 2310 gives 0 against a fraction, and also 999.
        // Callers pass only nonzero cards, since a zero product would make the integer division
        // throw.
        float quotient = 2310/(e*f);
        float quotient2 = 2310.0f/(e*f);

        if (quotient == quotient2) {
            result = e*f;

        } else {
            if (quotient != quotient2) {
                result = 999;

            } else {
                result = 0;

            }

        }
        return result;
    }


    /**
     * Places one new card on a random empty cell. On a full board it does nothing, leaving
     * checkComplete to judge whether play can go on.
     */
    private void addRandomNum(){
        emptyPoints.clear();

        for (int y = 0; y < Config.LINES2; y++) {
            for (int x = 0; x < Config.LINES2; x++) {
                // Any number of 0 or below counts as empty here, the same test the swipes use for
                // an empty target.
                if (cardsMap[x][y].getNum() <= 0) {
                    emptyPoints.add(new Point(x, y));
                }
            }
        }

        if (emptyPoints.size()>0) {
            // Math.random times the size, cast to int, gives an index from 0 to size - 1. The int
            // cast makes remove take an index rather than an object, and removing the point keeps
            // the list in step with the board.
            Point p = emptyPoints.remove((int) (Math.random() * emptyPoints.size()));

            int num = MyRandomNum();
            cardsMap[p.x][p.y].setNum(num);
            // The card is handed to the activity's animation layer through createScaleTo1 after
            // its number has been set.
            MainActivitysimple6colors.getMainActivity().getAnimLayer().createScaleTo1(cardsMap[p.x][p.y]);
        }


    }

    /**
     * Slides each row toward column 0. For each target x it looks right for the nearest nonzero
     * card. An empty target takes that card and is checked again; a filled target multiplies with
     * it unless AddPossible refuses. Either way the search for that target ends at the first card
     * found, so a target merges at most once per swipe.
     */
    private void swipeLeft()
    {
        boolean merge = false;

        for (int y = 0; y < Config.LINES2; y++)
        {
            for (int x = 0; x < Config.LINES2; x++)
            {
                for (int x1 = x + 1; x1 < Config.LINES2; x1++)
                {
                    if (cardsMap[x1][y].getNum() > 0)
                    {
                        if (cardsMap[x][y].getNum() <= 0)
                        {
                            // The animation layer gets the source and target cards, then the
                            // source and target column, then the source and target row, before
                            // either number changes.
                            MainActivitysimple6colors.getMainActivity().getAnimLayer()
                                    .createMoveAnim(cardsMap[x1][y],cardsMap[x][y],x1,x,y,y);

                            cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
                            cardsMap[x1][y].setNum(0);

                            // Staying on the same target lets the card just moved in meet the next
                            // card. In a four-wide row of 0, 3, 5, 2: the 3 moves to column 0, the
                            // repeat merges the 5 into it as 15, and column 1 then takes the 2.
                            // The row ends as 15, 2, 0, 0, with one point lost.
                            x--;
                            merge = true;
                        }
                        else {
                            boolean canMerge = AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum());
                            if (canMerge == false) {
                                // A 999 on either side leaves the target as it is and does not
                                // merge the found card into it. Later targets in the row may still
                                // pull that card along.
                                break;
                            } else {
                                MainActivitysimple6colors.getMainActivity().getAnimLayer().createMoveAnim(cardsMap[x1][y], cardsMap[x][y], x1, x, y, y);

                                // The target takes AddColor's result, which is the product or 999,
                                // and the source is emptied in both cases.
                                cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));
                                cardsMap[x1][y].setNum(0);


                                // Each merge costs one point, whatever the product is, so fewer
                                // merges keep more score.
                                MainActivitysimple6colors.getMainActivity().addScore(-1);
                                merge = true;
                            }
                        }

                        // Only the nearest nonzero card is considered for each target, so cards
                        // never jump over one another.
                        break;
                    }
                }
            }
        }

        // Only a swipe that moved or merged something adds a card and runs checkComplete; a swipe
        // that changes nothing leaves the board and score untouched.
        if (merge)
        {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Mirror of swipeLeft: rows are packed toward the last column, targets run from right to left,
     * the search looks leftward and x++ repeats a target after a card moves in.
     */
    private void swipeRight()
    {
        boolean merge = false;

        for (int y = 0; y < Config.LINES2; y++) {
            for (int x = Config.LINES2 - 1; x >= 0; x--) {
                // x1 runs leftward from the target, so the first nonzero card found is the nearest
                // one on the side away from the right edge.
                for (int x1 = x - 1; x1 >= 0; x1--) {

                    if (cardsMap[x1][y].getNum() > 0) {

                        if (cardsMap[x][y].getNum() <= 0) {

                            MainActivitysimple6colors.getMainActivity().getAnimLayer()
                                    .createMoveAnim(cardsMap[x1][y],cardsMap[x][y],x1,x,y,y);

                            cardsMap[x][y].setNum(cardsMap[x1][y].getNum());
                            cardsMap[x1][y].setNum(0);

                            x++;
                            merge = true;

                        } else {
                            boolean canMerge=  AddPossible(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum());
                            if (canMerge == false) {


                                 break;
                            } else {

                                MainActivitysimple6colors.getMainActivity().getAnimLayer()
                                        .createMoveAnim(cardsMap[x1][y],cardsMap[x][y],x1,x,y,y);


                                cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x1][y].getNum()));


                                cardsMap[x1][y].setNum(0);

                                MainActivitysimple6colors.getMainActivity().addScore(-1);

                                merge = true;
                            }
                        }

                        break;


                    }
                }
            }
        }


        if (merge)
        {
            addRandomNum();
            checkComplete();


        }
    }

    /**
     * Same packing as swipeLeft, applied to columns toward row 0: x picks the column, y the target
     * row, and y1 searches downward for the nearest card.
     */
    private void swipeUp()
    {
        boolean merge = false;

        for (int x = 0; x < Config.LINES2; x++)
        {
            for (int y = 0; y < Config.LINES2; y++)
            {
                for (int y1 = y + 1; y1 < Config.LINES2; y1++)
                {
                    if (cardsMap[x][y1].getNum() > 0)
                    {
                        if (cardsMap[x][y].getNum() <= 0)
                        {
                            MainActivitysimple6colors.getMainActivity().getAnimLayer()
                                    .createMoveAnim(cardsMap[x][y1],cardsMap[x][y],x,x,y1,y);

                            cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
                            cardsMap[x][y1].setNum(0);

                            // Repeating row y lets the card just moved up meet the next card below
                            // it within the same swipe.
                            y--;
                            merge = true;

                        }
                        else {
                            boolean canMerge=  AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum());
                            if (canMerge == false) {
                                break;
                            } else {

                                MainActivitysimple6colors.getMainActivity().getAnimLayer()
                                        .createMoveAnim(cardsMap[x][y1],cardsMap[x][y],x,x,y1,y);


                                cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));

                                cardsMap[x][y1].setNum(0);

                                MainActivitysimple6colors.getMainActivity().addScore(-1);


                                merge = true;
                            }
                        }

                         break;
                    }
                }
            }
        }

        if (merge)
        {
            addRandomNum();
            checkComplete();
        }
    }

    /**
     * Packs columns toward the last row, the mirror of swipeUp: y1 searches upward, and y++
     * repeats a target after a card moves in.
     */
    private void swipeDown()
    {
        boolean merge = false;

        for (int x = 0; x < Config.LINES2; x++) {
            for (int y = Config.LINES2 - 1; y >= 0; y--)
            {
                for (int y1 = y - 1; y1 >= 0; y1--) {

                    if (cardsMap[x][y1].getNum() > 0)
                    {
                        if (cardsMap[x][y].getNum() <= 0)
                        {
                            MainActivitysimple6colors.getMainActivity().getAnimLayer()
                                    .createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                            cardsMap[x][y].setNum(cardsMap[x][y1].getNum());
                            cardsMap[x][y1].setNum(0);

                            y++;
                            merge = true;

                        }
                        else {
                            // Same blocking rule as the other swipes: a 999 on either side leaves
                            // both cards in place for this target.
                            boolean canMerge=  AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum());
                            if (canMerge == false) {
                                break;
                            }
                            else {

                                MainActivitysimple6colors.getMainActivity().getAnimLayer()
                                        .createMoveAnim(cardsMap[x][y1], cardsMap[x][y], x, x, y1, y);

                                cardsMap[x][y].setNum(AddColor(cardsMap[x][y].getNum(), cardsMap[x][y1].getNum()));


                                cardsMap[x][y1].setNum(0);

                                MainActivitysimple6colors.getMainActivity().addScore(-1);
                                merge = true;
                            }
                        }

                        break;
                    }
                }
            }
        }

        if (merge)
        {
            addRandomNum();
            checkComplete();

        }
    }



    /**
     * Runs after every swipe that changed the board. It first decides whether any move is left,
     * rewarding a locked board with 100 points and one of nine dialogs picked at random. It then
     * looks for the board's first 2310 card.
     */
    private void checkComplete()
    {

        boolean complete = true;


        ALL:
        for (int y = 0; y < Config.LINES2; y++)
        {
            for (int x = 0; x < Config.LINES2; x++)
            {
                // A cell keeps the game open when it is empty or when AddPossible accepts it with
                // a neighbour. Since AddPossible refuses only 999, the board is locked exactly
                // when it is full and every card other than 999 is bordered only by 999 cards.
                if (cardsMap[x][y].getNum() == 0
                        || (x > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x-1][y].getNum()))
                        || (x < Config.LINES2 - 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x+1][y].getNum()))
                        || (y > 0 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y-1].getNum()))
                        || (y < Config.LINES2 - 1 && AddPossible(cardsMap[x][y].getNum(), cardsMap[x][y+1].getNum())))
                {


                    complete = false;

                    // The labelled break leaves both loops at the first open cell, since one open
                    // cell is enough.
                    break ALL;
                }
            }
        }
        Random random = new Random();
        // nextInt(9) gives 0 to 8, and the nine blocks below each handle one value, so a locked
        // board opens exactly one game-over dialog.
        int message = random.nextInt(9);

        if (complete)
        {
            // The 100 points are added before any dialog text is built, so the score shown in the
            // dialog already includes them.
            noMoveCount++;
            MainActivitysimple6colors.getMainActivity().addScore(100);
        }

        if (complete && message==0)
        {
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage(  "Well Done." + "\n\n" + "Bien jou\u00e9."+ "\n\n" +"\u00a1bien hecho!."+ "\n\n" + "Score : " + MainActivitysimple6colors.getMainActivity().getScore()+ "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador" )
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Continue starts a new board through startGame; the score and
                                    // counters are kept.
                                    startGame();
                                }
                            }).show();
        }



        if (complete && message==1)
        {
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage(  "Never give up." + "\n\n" +"N'abandonne jamais."+"\n\n"+ "Nunca te rindas."+"\n\n" +"Score : "+ MainActivitysimple6colors.getMainActivity().getScore()+ "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador" )
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    startGame();
                                }
                            }).show();
        }

        if (complete && message==2)
        {
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage(   "Always give your best."+ "\n\n"+"Donne toujours le meilleur de toi-m\u00eame."+"\n\n"+ "Siempre da lo mejor de t\u00ed."+"\n\n"+"Score : "+ MainActivitysimple6colors.getMainActivity().getScore()+ "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador" )
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    startGame();
                                }
                            }).show();
        }

        if (complete && message==3)
        {
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage( "All we have to decide is what to do with the time that is given to us."+ "\n\n" +  "Tout ce que nous devons d\u00e9cider, c'est que faire du temps qui nous est imparti." + "\n\n" +"S\u00f3lo podemos elegir qu\u00e9 hacer con el tiempo que se nos ha dado."+"\n\n"+"Score : "+ MainActivitysimple6colors.getMainActivity().getScore()+ "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador" )
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    startGame();
                                }
                            }).show();
        }

        if (complete && message==4)
        {
            // This message alone leaves out the note about the score carrying on; its button
            // behaves the same way.
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage( "Every passing minute is another chance to turn it all around."+ "\n\n" +"Chaque minute qui passe est une occasion de changer le cours de sa vie ." + "\n\n" +"Cada minuto que pasa es otra oportunidad para cambiarlo todo."+"\n\n"+"Score : "+ MainActivitysimple6colors.getMainActivity().getScore() + "\n")
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    startGame();
                                }
                            }).show();
        }

        if (complete && message==5)
        {
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage( "The flower that blooms in adversity is the most rare and beautiful of all."+ "\n\n" +"La fleur qui s'\u00e9panouit dans l'adversit\u00e9 est la plus rare et la plus belle de toutes." + "\n\n" +"La flor que crece en la adversidad, es la m\u00e1s hermosa de todas."+"\n\n"+"Score : "+ MainActivitysimple6colors.getMainActivity().getScore()+ "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador" )
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    startGame();
                                }
                            }).show();
        }

        if (complete && message==6)
        {
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage( "Oh yes, the past can hurt."+ "\n But you can either run from it, or learn from it." + "\n\n" + "Eh oui, le pass\u00e9 c'est douloureux."+"\n Mais \u00e0 mon sens on peut soit le fuir, soit tout en apprendre."+"\n\n"+"Oh, s\u00ed, el pasado puede doler."+"\n Pero seg\u00fan lo veo puedes o huir de \u00e9l, o aprender."+"\n\n"+"Score : "+ MainActivitysimple6colors.getMainActivity().getScore() + "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador" )
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    startGame();
                                }
                            }).show();
        }

        if (complete && message==7)
        {
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage(  "Our lives are defined by opportunities, even the ones we miss."+ "\n\n" +"Notre vie est d\u00e9finie par des opportunit\u00e9s, m\u00eame celles qu'on manque. " + "\n\n" +"Nuestras vidas se definen por las oportunidades, incluso las que perdemos."+"\n\n"+"Score : "+ MainActivitysimple6colors.getMainActivity().getScore()+ "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador" )
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    startGame();
                                }
                            }).show();
        }

        if (complete && message==8)
        {
            new AlertDialog.Builder(getContext()).setTitle("Game Over").setMessage(  "It is not our abilities that show what we truly are. It is our choices."+ "\n\n" +"Ce sont nos choix qui montrent ce que nous sommes vraiment, beaucoup plus que nos aptitudes." + "\n\n" +"No son las habilidades lo que demuestra lo que somos, son nuestras decisiones."+"\n\n"+"Score : "+ MainActivitysimple6colors.getMainActivity().getScore()+ "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador" )
                    .setPositiveButton(       "Continue. Continuer. Continuar."
                            , new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    startGame();
                                }
                            }).show();
        }



        for (int y = 0; y < Config.LINES2; y++) {
            for (int x = 0; x < Config.LINES2; x++){
                // This check runs on every call, after the complete check, so one move can open
                // both kinds of dialog. The first 2310 card of a board adds 1000 and opens the dialog.
                if (!won && cardsMap[x][y].getNum() == 2310) //awards points if a card reaches 2310
                {
                    // Because won is set first, a second 2310 card found later in this same scan,
                    // or on a later call, adds nothing more.
                    won = true;
                    winCount++;
                    // The dialog reads the score after this call, so the shown score includes the
                    // 1000.
                    MainActivitysimple6colors.getMainActivity().addScore(1000);

                    new AlertDialog.Builder(getContext()).setTitle("You win.   Vous avez gagn\u00e9."+"\n"+"Ha ganado."+ " (2310T)").setMessage( "After all, tomorrow is another day."+ "\n\n" +"Apr\u00e8s tout demain le soleil brillera encore." + "\n\n" +"Realmente ma\u00f1ana sera otro dia." +"\n" +"Score : " + MainActivitysimple6colors.getMainActivity().getScore() + "\n\n" + "The countdown continues so   you can continue to improve your score ." +"\n\n" +"Le compteur continue donc  vous pouvez continuer \u00e0 am\u00e9liorer votre score ."+"\n\n"+"El contador contin\u00faa para que pueda seguir mejorando su marcador")
                            .setPositiveButton( " Continue. Continuer. Continuar. "
                                    , new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            // Continue replaces the winning board with a new one,
                                            // and startGame clears won again.
                                            startGame();
                                        }
                                    }).show();
                }
            }
        }
    }
    /**
     * Decides whether two cards may merge, and only a 999 on either side forbids it. It does not
     * test whether the product divides 2310; AddColor turns such a product into 999 instead. For
     * example, AddPossible(2, 2) is true, but the merge yields 999.
     */
    private boolean AddPossible(int a, int b)
    {
        boolean c = true;
        if (a == 999 || b == 999)
        {
            c = false;
        }
        return c;
    }
    public int egcd(int a, int b) { // greatest common divisor by repeated subtraction
        // A zero a returns b at once, and a zero b skips the loop and returns a. Otherwise the
        // larger value loses the smaller until b reaches 0. For 12 and 18: b becomes 6, a becomes
        // 6, b becomes 0, and 6 is returned.
        if (a == 0) return b;
        while (b != 0) {
            if (a > b)    a -= b;
            else          b -= a;
        }
        return a;
    }
}
