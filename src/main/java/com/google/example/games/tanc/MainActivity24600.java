package com.google.example.games.tanc;

/** Score screen of game 24600: extras "score24600t" (timed) and "score24600" (untimed). */
public class MainActivity24600 extends MainActivity74757677 {

    @Override
    protected String game() {
        return "24600";
    }
}
