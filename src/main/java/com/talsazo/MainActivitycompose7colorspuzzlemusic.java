/*
 * Untimed puzzle screen. onCreate lays out the view, picks a random background, wires New Game to
 * the game view's startGame and loads a G-rated banner ad. The current score is kept in a field.
 * The best score is read from and written to this activity's private preferences each time points
 * are added. The constructor stores the instance in a static field that getMainActivity hands out.
 * The pause, resume and destroy hooks forward to the AdView until destroyAdView clears it.
 */
package com.talsazo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Untimed screen of the 74, 75, 76, 77 puzzle, with the same score, best-score and ad handling as
 * the timed one, but no countdown and no end dialog. New Game restarts the board in place.
 */
public class MainActivitycompose7colorspuzzlemusic extends Activity {

    /**
     * Preference key for the best score; getBestScore falls back to 0 when nothing has been stored
     * under it yet.
     */
    public static final String SP_KEY_BEST_SCORE = "bestScore";

    private int score = 0;


    /**
     * Set by the constructor, so it holds the most recently constructed screen and stays null
     * until one exists.
     */
    private static MainActivitycompose7colorspuzzlemusic mainActivity = null;
    private TextView tvScore, tvBestScore;
    private LinearLayout root = null;
    private GameViewcompose7puzzlemusic gameView;
    private Button btnNewGame;
    private AnimLayer animLayer = null;
    private AdView mAdView;
    private AdRequest adRequest;


    public MainActivitycompose7colorspuzzlemusic() {
        mainActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincompose7puzzlemusic);

        root = this.findViewById(R.id.container);
        // Plain fallback colour, which the random background picked below replaces.
        root.setBackgroundColor(0xfffaf8ef);

        Random random = new Random();
        // nextInt(20) yields 0 to 19, and each value selects one of twenty drawables; for example
        // 0 gives bgh01 and 19 gives bgh20.
        switch (random.nextInt(20)) {
            case 0:
                root.setBackgroundResource(R.drawable.bgh01);
                break;
            case 1:
                root.setBackgroundResource(R.drawable.bgh02);
                break;
            case 2:
                root.setBackgroundResource(R.drawable.bgh03);
                break;
            case 3:
                root.setBackgroundResource(R.drawable.bgh04);
                break;
            case 4:
                root.setBackgroundResource(R.drawable.bgh05);
                break;
            case 5:
                root.setBackgroundResource(R.drawable.bgh06);
                break;
            case 6:
                root.setBackgroundResource(R.drawable.bgh07);
                break;
            case 7:
                root.setBackgroundResource(R.drawable.bgh08);
                break;
            case 8:
                root.setBackgroundResource(R.drawable.bgh09);
                break;
            case 9:
                root.setBackgroundResource(R.drawable.bgh10);
                break;
            case 10:
                root.setBackgroundResource(R.drawable.bgh11);
                break;
            case 11:
                root.setBackgroundResource(R.drawable.bgh12);
                break;
            case 12:
                root.setBackgroundResource(R.drawable.bgh13);
                break;
            case 13:
                root.setBackgroundResource(R.drawable.bgh14);
                break;
            case 14:
                root.setBackgroundResource(R.drawable.bgh15);
                break;
            case 15:
                root.setBackgroundResource(R.drawable.bgh16);
                break;
            case 16:
                root.setBackgroundResource(R.drawable.bgh17);
                break;
            case 17:
                root.setBackgroundResource(R.drawable.bgh18);
                break;
            case 18:
                root.setBackgroundResource(R.drawable.bgh19);
                break;
            case 19:
                root.setBackgroundResource(R.drawable.bgh20);
                break;
            default:
                root.setBackgroundColor(0xfffaf8ef);
        }

        tvScore = findViewById(R.id.tvScore);
        tvBestScore = findViewById(R.id.tvBestScore);

        gameView = findViewById(R.id.gameView);

        btnNewGame = findViewById(R.id.btnNewGame);
        btnNewGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only restarts the board inside the same activity; nothing here resets score
                // itself.
                gameView.startGame();
            }
        });

        animLayer = findViewById(R.id.animLayer);

        //admob
        mAdView = findViewById(R.id.adView);
        // Network extras ask the AdMob adapter to serve ads rated at most G.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAdView.loadAd(request);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main7composepuzzlemusic, menu);
        return true;
    }

    public void playAudio(View view) {
        startService(new Intent(this, PlayAudio.class));
    }

    public void stopAudio(View view) {
        stopService(new Intent(this, PlayAudio.class));
    }


    public void clearScore() {
        score = 0;
        showScore();
    }

    public void showScore() {
        // The number is padded with spaces on both sides, so readers of this text must trim it.
        tvScore.setText(" " + score + " ");
    }

    public void addScore(int s) {
        score += s;
        showScore();

        // The best score is rewritten on every call, even when unchanged: with score 3 and a
        // stored best of 5, 5 is saved again; with score 7, 7 replaces it.
        int bestScore = Math.max(score, getBestScore());
        saveBestScore(bestScore);
        showBestScore(bestScore);

    }

    public void saveBestScore(int s) {
        SharedPreferences pre = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(SP_KEY_BEST_SCORE, s);
        // commit writes before returning, so a screen created right after reads the new best
        // score.
        editor.commit();
    }

    public int getBestScore() {
        SharedPreferences pre = getPreferences(MODE_PRIVATE);
        // getPreferences uses a file per activity class, so each screen keeps its own best score.
        return pre.getInt(SP_KEY_BEST_SCORE, 0);
    }

    public int getScore() {
        return score;
    }


    public void showBestScore(int s) {
        tvBestScore.setText(" " + s + " ");
    }

    public AnimLayer getAnimLayer() {
        return animLayer;
    }

    public static MainActivitycompose7colorspuzzlemusic getMainActivity() {
        return mainActivity;
    }

    //admob
    @Override
    public void onPause() {
        // Guarded because destroyAdView sets mAdView to null.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is torn down before the activity's own destruction runs.
        destroyAdView();
        super.onDestroy();
    }

    private void destroyAdView() {
        if (mAdView != null) {
            adRequest = null;
            // Children are removed and the listener is dropped before destroy; nulling the field
            // afterwards makes the pause and resume guards skip it.
            mAdView.removeAllViews();
            mAdView.setAdListener(null);
            mAdView.destroy();
            mAdView = null;
        }
    }

}
