/*
 * Draws one numbered tile as a FrameLayout, with a plain background view and a centered bold label
 * layered over it. The number is the value that comparisons and copies use: setNum stores it,
 * writes it as the label text and picks the label's background color from a fixed table keyed by
 * exact number. getNum, equals, notequals and clone all read the number back through getNum.
 */
package com.talsazo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Card extends FrameLayout {
    /**
     * Zero or below is shown as a blank tile; starts at 0 and only setNum changes it.
     */
    private int num = 0;
    /**
     * Sits under the label and keeps a fixed color; only the label's background follows the
     * number.
     */
    private View background;
    private TextView label;

    public Card(Context context) {
        super(context);
        background = new View(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Margins are in pixels on the top and left only, so each card is inset from its neighbour
        // on those two sides while the right and bottom edges run flush.
        lp.setMargins(10, 10, 0, 0);
        background.setBackgroundColor(0x33FFFFFF);
        // Added before the label, so it is drawn beneath it.
        addView(background, lp);
        label = new TextView(getContext());
        // The single-argument setTextSize uses scaled pixels, so the text follows the user's
        // font-size setting.
        label.setTextSize(20);
        label.setTextColor(Color.WHITE);
        // Shadow radius 6.5 with offset dx -1 and dy 1, drawn behind the white text.
        label.setShadowLayer(6.5f,-1,1,Color.BLACK);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setGravity(Gravity.CENTER);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Same margins as the background view, so the label covers exactly the same area.
        lp2.setMargins(10, 10, 0, 0);
        addView(label, lp2);

        // Runs only after label exists, since setNum writes to it; this gives a new card blank
        // text and the case-0 background.
        setNum(0);
    }

    /**
     * Used by equals, notequals and clone instead of the field, so they all see the same value.
     */
    public int getNum() {
        return num;
    }

    /**
     * Text and color are chosen separately: the text depends only on the sign of the number, while
     * the color depends on its exact value.
     */
    public void setNum(int newNum) {
        num = newNum;
        // Any value of 0 or below blanks the text; for example -3 gives an empty label but the
        // default background, because only 0 has its own case.
        if(num<=0){
            label.setText("");
        }
        else label.setText(num+"");

        // Matches on the exact value, not a range; a number with no case falls to default.
        switch (num){
            // Only 0 gets this value; negative numbers are not matched here.
            case 0:
                label.setBackgroundColor(0x00000000);
                break;
            // There is no case for 1, so setNum(1) shows "1" on the default background.
            case 2:
                label.setBackgroundColor(0xFFFF0000);
                break;
            case 3:
                label.setBackgroundColor(0xFF00FF00);
                break;
            case 4:
                label.setBackgroundColor(0xFF000000);
                break;
            case 5:
                label.setBackgroundColor(0xFF0000FF);
                break;
            // Several numbers share a color; 6, 22, 54, 64, 68, 72, 92 and 210 all set this same
            // value, so the color alone does not identify the number.
            case 6:
                label.setBackgroundColor(0xFF80FF80);
                break;
            case 7:
                label.setBackgroundColor(0xFF6F0880);
                break;
            case 8:
                label.setBackgroundColor(0xFFFF0080);
                break;
            case 9:
                label.setBackgroundColor(0xFF000080);
                break;
            case 10:
                label.setBackgroundColor(0xFF004000);
                break;
            case 11:
                label.setBackgroundColor(0xFF008000);
                break;
            case 12:
                label.setBackgroundColor(0xFF0080FF);
                break;
            case 13:
                label.setBackgroundColor(0xFF00FF80);
                break;
            case 14:
                label.setBackgroundColor(0xFF00FFFF);
                break;
            case 15:
                label.setBackgroundColor(0xFF400000);
                break;
            case 16:
                label.setBackgroundColor(0xFF6400FF);
                break;
            case 17:
                label.setBackgroundColor(0xFF8000FF);
                break;
            case 18:
                label.setBackgroundColor(0xFF80FF00);
                break;
            case 19:
                label.setBackgroundColor(0xFFFF00FF);
                break;
            case 20:
                label.setBackgroundColor(0xFF8E6D00);
                break;
            case 21:
                label.setBackgroundColor(0xFFFF80FF);
                break;
            case 22:
                label.setBackgroundColor(0xFF80FF80);
                break;
            case 23:
                label.setBackgroundColor(0xFF004040);
                break;
            case 24:
                label.setBackgroundColor(0xFF004080);
                break;
            case 25:
                label.setBackgroundColor(0xFF008080);
                break;
            case 26:
                label.setBackgroundColor(0xFF400080);
                break;
            case 27:
                label.setBackgroundColor(0xFF4040FF);
                break;
            case 28:
                label.setBackgroundColor(0xFF3F7F6D);
                break;
            case 29:
                label.setBackgroundColor(0xFF4080FF);
                break;
            case 30:
                label.setBackgroundColor(0xFF800040);
                break;
            case 31:
                label.setBackgroundColor(0xFF800080);
                break;
            case 32:
                label.setBackgroundColor(0xFF8040FF);
                break;
            case 33:
                label.setBackgroundColor(0xFF80FF00);
                break;
            case 34:
                label.setBackgroundColor(0xFFFF0000);
                break;
            case 35:
                label.setBackgroundColor(0xFF6400FF);
                break;
            case 36:
                label.setBackgroundColor(0xFF00FF00);
                break;
            case 37:
                label.setBackgroundColor(0xFF0000FF);
                break;
            case 38:
                label.setBackgroundColor(0xFF6F0880);
                break;
            case 39:
                label.setBackgroundColor(0xFFFF0080);
                break;
            case 40:
                label.setBackgroundColor(0xFF000080);
                break;
            case 41:
                label.setBackgroundColor(0xFF004000);
                break;
            case 42:
                label.setBackgroundColor(0xFF008080);
                break;
            case 43:
                label.setBackgroundColor(0xFF008000);
                break;
            case 44:
                label.setBackgroundColor(0xFF0080FF);
                break;
            case 45:
                label.setBackgroundColor(0xFF00FF80);
                break;
            case 46:
                label.setBackgroundColor(0xFF00FFFF);
                break;
            case 47:
                label.setBackgroundColor(0xFF400000);
                break;
            case 48:
                label.setBackgroundColor(0xFF6400FF);
                break;
            case 49:
                label.setBackgroundColor(0xFF8000FF);
                break;
            case 50:
                label.setBackgroundColor(0xFF80FF00);
                break;
            case 51:
                label.setBackgroundColor(0xFFFF00FF);
                break;
            case 52:
                label.setBackgroundColor(0xFF8E6D00);
                break;
            case 53:
                label.setBackgroundColor(0xFFFF80FF);
                break;
            case 54:
                label.setBackgroundColor(0xFF80FF80);
                break;
            case 55:
                label.setBackgroundColor(0xFF400000);
                break;
            case 56:
                label.setBackgroundColor(0xFF004040);
                break;
            case 57:
                label.setBackgroundColor(0xFF004080);
                break;
            case 58:
                label.setBackgroundColor(0xFF008080);
                break;
            case 59:
                label.setBackgroundColor(0xFF400080);
                break;
            case 60:
                label.setBackgroundColor(0xFF4040FF);
                break;
            case 61:
                label.setBackgroundColor(0xFF3F7F6D);
                break;
            case 62:
                label.setBackgroundColor(0xFF4080FF);
                break;
            case 63:
                label.setBackgroundColor(0xFF800040);
                break;
            case 64:
                label.setBackgroundColor(0xFF80FF80);
                break;
            case 65:
                label.setBackgroundColor(0xFF800080);
                break;
            case 66:
                label.setBackgroundColor(0xFF00FF80);
                break;
            case 67:
                label.setBackgroundColor(0xFF8040FF);
                break;
            case 68:
                label.setBackgroundColor(0xFF80FF80);
                break;
            case 69:
                label.setBackgroundColor(0xFF000000);
                break;
            case 70:
                // 71 has no case between 70 and 72, so it shows on the default background.
                label.setBackgroundColor(0xFF8040FF);
                break;
            case 72:
                label.setBackgroundColor(0xFF80FF80);
                break;
            case 73:
                label.setBackgroundColor(0xFF004040);
                break;
            case 74:
                label.setBackgroundColor(0xFF004080);
                break;
            case 75:
                label.setBackgroundColor(0xFF008080);
                break;
            case 76:
                label.setBackgroundColor(0xFF400080);
                break;
            case 77:
                label.setBackgroundColor(0xFF00FFFF);
                break;
            case 78:
                label.setBackgroundColor(0xFF4040FF);
                break;
            case 79:
                label.setBackgroundColor(0xFF3F7F6D);
                break;
            case 80:
                label.setBackgroundColor(0xFF4080FF);
                break;
            case 81:
                label.setBackgroundColor(0xFF800040);
                break;
            case 82:
                label.setBackgroundColor(0xFF800080);
                break;
            case 83:
                label.setBackgroundColor(0xFF8040FF);
                break;
            case 84:
                label.setBackgroundColor(0xFF0080FF);
                break;
            case 85:
                label.setBackgroundColor(0xFF00FF80);
                break;
            case 86:
                label.setBackgroundColor(0xFF00FFFF);
                break;
            case 87:
                label.setBackgroundColor(0xFF400000);
                break;
            case 88:
                label.setBackgroundColor(0xFF6400FF);
                break;
            case 89:
                label.setBackgroundColor(0xFF8000FF);
                break;
            case 90:
                label.setBackgroundColor(0xFF80FF00);
                break;
            case 91:
                label.setBackgroundColor(0xFF000000);
                break;
            case 92:
                label.setBackgroundColor(0xFF80FF80);
                break;
            case 93:
                label.setBackgroundColor(0xFF004040);
                break;
            case 94:
                label.setBackgroundColor(0xFF004080);
                break;
            case 95:
                label.setBackgroundColor(0xFF008080);
                break;
            case 96:
                label.setBackgroundColor(0xFF400080);
                break;
            case 97:
                label.setBackgroundColor(0xFF4040FF);
                break;
            case 98:
                label.setBackgroundColor(0xFF3F7F6D);
                break;
            // Beyond 99 only a sparse set of values has its own case; for example 100 or 200 reach
            // default.
            case 99:
                label.setBackgroundColor(0xFF008C8C);
                break;
            case 105:
                label.setBackgroundColor(0xFF3F7F6D);
                break;
            case 110:
                label.setBackgroundColor(0xFF800080);
                break;
            case 154:
                label.setBackgroundColor(0xFF800040);
                break;
            case 165:
                label.setBackgroundColor(0xFF4040FF);
                break;
            case 210:
                label.setBackgroundColor(0xFF80FF80);
                break;
            case 231:
                label.setBackgroundColor(0xFF400080);
                break;
            case 330:
                label.setBackgroundColor(0xFF004040);
                break;
            case 385:
                label.setBackgroundColor(0xFF8000FF);
                break;
            case 462:
                label.setBackgroundColor(0xFF004080);
                break;
            case 770:
                label.setBackgroundColor(0xFF0080FF);
                break;
            case 999:
                label.setBackgroundColor(0xFF000000);
                break;
            case 1155:
                label.setBackgroundColor(0xFF4080FF);
                break;
            case 2310:
                label.setBackgroundColor(0xFF000000);
                break;
            // Reached by every unlisted value, including all negatives, 1, 71 and any large number
            // outside the listed cases.
            default:
                label.setBackgroundColor(0xFF3C3A32);
        }
    }

    /**
     * Compares numbers only, ignoring views and colors; it takes a Card rather than an Object, so
     * it is an overload that collection lookups using Object.equals never call. A null argument
     * throws NullPointerException.
     */
    public boolean equals(Card card) {
        return getNum()==card.getNum();
    }

    /**
     * Always the negation of equals for the same non-null argument.
     */
    public boolean notequals(Card card) {
        return getNum()!=card.getNum();
    }

    /**
     * Builds a fresh Card in the same context rather than copying fields; the constructor first
     * sets 0, then the copied number replaces it, so text and color are recomputed through setNum.
     */
    protected Card clone() {
        Card newCard = new Card(getContext());
        newCard.setNum(getNum());
        return newCard;
    }

    /**
     * Returns the live label, so changes a caller makes to it show on this card until the next
     * setNum resets the text and background.
     */
    public TextView getLabel() {
        return label;
    }
}
