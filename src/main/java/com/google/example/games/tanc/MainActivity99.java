package com.google.example.games.tanc;

/** Score screen of game 99: extras "score99t" (timed) and "score99" (untimed). */
public class MainActivity99 extends MainActivity74757677 {

    @Override
    protected String game() {
        return "99";
    }
}
