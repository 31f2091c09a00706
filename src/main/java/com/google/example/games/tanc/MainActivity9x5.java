package com.google.example.games.tanc;

/** Score screen of game 9x5: extras "score9x5t" (timed) and "score9x5" (untimed). */
public class MainActivity9x5 extends MainActivity74757677 {

    @Override
    protected String game() {
        return "9x5";
    }
}
