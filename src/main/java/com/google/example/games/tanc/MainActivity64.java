package com.google.example.games.tanc;

/** Score screen of game 64: extras "score64t" (timed) and "score64" (untimed). */
public class MainActivity64 extends MainActivity74757677 {

    @Override
    protected String game() {
        return "64";
    }
}
