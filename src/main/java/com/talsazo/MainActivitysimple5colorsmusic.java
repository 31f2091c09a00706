/*
 * Hosts the untimed variant of the same game screen, with music controls. As in the timed screen,
 * it picks one of twenty backgrounds at random, loads a G-rated banner and keeps the score with a
 * best score in this activity's preferences. New Game restarts the board through the game view's
 * startGame rather than leaving the screen, and there is no countdown or end-of-round dialog. A
 * static reference to the latest constructed instance gives other code the score and animation
 * layer.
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

public class MainActivitysimple5colorsmusic extends Activity {
	private LinearLayout root = null;

	/**
	 * Set in the constructor, so it holds the most recently created instance. It is null until one
	 * exists.
	 */
	private static MainActivitysimple5colorsmusic mainActivity;
	private TextView tvScore;
	private TextView tvBestScore;
	private GameViewsimple5music gameView;
	private Button btnNewGame;
	private AnimLayer animLayer = null;
	private int score = 0;
	/**
	 * Preferences come from getPreferences, so this file is separate from the timed screen's even
	 * though the key is the same.
	 */
	public static final String SP_KEY_BEST_SCORE = "bestScore";

	/** The view to show the ad. */
	private AdView mAdView;

	private AdRequest adRequest;

	public MainActivitysimple5colorsmusic() {
		mainActivity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainsimple5music);

		root = findViewById(R.id.container);
		// Fallback colour, replaced right away by one of the twenty drawables.
		root.setBackgroundColor(0xfffaf8ef);

		// using switch statement to randomly pick a background
		Random r = new Random();

		// nextInt(20) returns 0 to 19 with equal chance, and each of these values maps to a
		// background drawable.
		switch (r.nextInt(20)) {

		case 0:
			root.setBackgroundResource(R.drawable.bgh01); // 1
			break;
		case 1:
			root.setBackgroundResource(R.drawable.bgh02); // 2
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
			root.setBackgroundResource(R.drawable.bgh06); // 6
			break;
		case 6:
			root.setBackgroundResource(R.drawable.bgh07); // 7
			break;
		case 7:
			root.setBackgroundResource(R.drawable.bgh08); // 8
			break;
		case 8:
			root.setBackgroundResource(R.drawable.bgh09); // 9
			break;
		case 9:
			root.setBackgroundResource(R.drawable.bgh10); // 10
			break;
		case 10:
			root.setBackgroundResource(R.drawable.bgh11); // 11
			break;
		case 11:
			root.setBackgroundResource(R.drawable.bgh12); // 12
			break;
		case 12:
			root.setBackgroundResource(R.drawable.bgh13); // 13
			break;
		case 13:
			root.setBackgroundResource(R.drawable.bgh14); // 14
			break;
		case 14:
			root.setBackgroundResource(R.drawable.bgh15); // 15
			break;
		case 15:
			root.setBackgroundResource(R.drawable.bgh16); // 16
			break;
		case 16:
			root.setBackgroundResource(R.drawable.bgh17); // 17
			break;
		case 17:
			root.setBackgroundResource(R.drawable.bgh18); // 18
			break;
		case 18:
			root.setBackgroundResource(R.drawable.bgh19); // 19
			break;
		case 19:
			root.setBackgroundResource(R.drawable.bgh20); // 20
			break;
		default:
			root.setBackgroundColor(0xfffaf8ef); // none
			break;
		}

		tvScore = findViewById(R.id.tvScore);

		tvBestScore = findViewById(R.id.tvBestScore);

		gameView = findViewById(R.id.gameView);

		btnNewGame = findViewById(R.id.btnNewGame);
		// New Game stays on this screen and hands the restart to the game view.
		btnNewGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gameView.startGame();
			}
		});

		animLayer = findViewById(R.id.animLayer);

		// Get the ad view from the Activity layout.
		mAdView = findViewById(R.id.adView);

		// "max_ad_content_rating" set to "G" and passed through AdMobAdapter limits ads to that
		// rating.
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main5simplemusic, menu);
		return true;
	}

	/**
	 * The View parameter matches the XML onClick signature. It starts the PlayAudio service.
	 */
	public void playAudio(View v) {
		startService(new Intent(MainActivitysimple5colorsmusic.this,
				PlayAudio.class));
	}

	public void stopAudio(View v) {
		stopService(new Intent(MainActivitysimple5colorsmusic.this,
				PlayAudio.class));
	}

	/**
	 * Resets only the shown score; the saved best score is kept.
	 */
	public void clearScore() {
		score = 0;
		showScore();
	}

	public void showScore() {
		tvScore.setText(" " + score + " ");
	}

	/**
	 * Adds s, then writes and shows max(score, best). For example, best 900 and score 850 with
	 * s=100 give 950 as the new best. It writes on every call.
	 */
	public void addScore(int s) {
		score += s;
		showScore();
		int maxScore = Math.max(score, getBestScore());
		saveBestScore(maxScore);
		showBestScore(maxScore);
	}

	/**
	 * commit stores the value synchronously before returning.
	 */
	public void saveBestScore(int bestScore) {
		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(SP_KEY_BEST_SCORE, bestScore);
		editor.commit();
	}

	/**
	 * Returns 0 when no best score has been stored yet.
	 */
	public int getBestScore() {
		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		return sp.getInt(SP_KEY_BEST_SCORE, 0);
	}

	public int getScore() {
		return score;
	}

	public void showBestScore(int bestScore) {
		tvBestScore.setText(" " + bestScore + " ");
	}

	public AnimLayer getAnimLayer() {
		return animLayer;
	}

	public static MainActivitysimple5colorsmusic getMainActivity() {
		return mainActivity;
	}

	/** Called when leaving the activity. */
	@Override
	public void onPause() {
		// Guarded because destroyAdView clears mAdView.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity. */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		destroyAdView();
		super.onDestroy();
	}

	/**
	 * Sets mAdView to null after destroying it, so repeated calls and the pause and resume guards
	 * do nothing further.
	 */
	private void destroyAdView() {
		if (mAdView != null) {
			adRequest = null;
			mAdView.removeAllViews();
			mAdView.setAdListener(null);
			mAdView.destroy();
			mAdView = null;
		}
	}

}
