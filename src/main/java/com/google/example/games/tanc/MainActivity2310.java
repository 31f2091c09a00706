package com.google.example.games.tanc;

/** Score screen of game 2310: extras "score2310t" (timed) and "score2310" (untimed). */
public class MainActivity2310 extends MainActivity74757677 {

    @Override
    protected String game() {
        return "2310";
    }
}
