/*
 * Holds shared static sizing values: one mutable card width, which stays 0 until assigned, and
 * four fixed line counts.
 */
package com.talsazo;

public class Config {

    public static int CARD_WIDTH;

    public static final int LINES  =  5;
    public static final int LINES2 =  3;
    public static final int LINES3 =  6;
    public static final int LINES4 =  4;
}
