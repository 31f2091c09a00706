/*
 * Hosts an untimed board from the GameViewsimple6music view: onCreate picks one of twenty
 * backgrounds at random, looks up the score views, wires the new game button to
 * gameView.startGame() and loads a banner ad with a G content rating. The score lives in a field
 * that addScore raises and clearScore resets, and each change is shown at once. addScore also
 * keeps the best score in this activity's preferences as the larger of the stored value and the
 * current score. The constructor stores each new instance in a static field that getMainActivity
 * returns.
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

public class MainActivitysimple6colorsmusic extends Activity {
	/**
	 * Same key text as the timed screen, but getPreferences keeps a separate file per activity
	 * class, so the two best scores do not mix.
	 */
	public static final String SP_KEY_BEST_SCORE = "bestScore"; 
	private int score = 0;
	private TextView tvScore, tvBestScore;
	
	private GameViewsimple6music gameView;
	private Button btnNewGame;
	/**
	 * Null until the constructor first runs; afterwards it holds the latest instance.
	 */
	private static MainActivitysimple6colorsmusic mainActivity = null;
	
	public MainActivitysimple6colorsmusic() {
		mainActivity = this;
	}
	 
	 
		private AdView mAdView;
		private AdRequest adRequest;
		private LinearLayout root = null;
		private AnimLayer animLayer = null;
		
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_mainsimple6music);
  
  root = findViewById(R.id.container);
  root.setBackgroundColor(0xfffaf8ef);
  Random ran = new Random();
  // 0 to 19 selects bgh01 to bgh20, so the cream color set above is always replaced.
  int background = ran.nextInt(20);
  switch (background){
      case 0: root.setBackgroundResource(R.drawable.bgh01); break;
      case 1: root.setBackgroundResource(R.drawable.bgh02); break;
      case 2: root.setBackgroundResource(R.drawable.bgh03); break;
      case 3: root.setBackgroundResource(R.drawable.bgh04); break;
      case 4: root.setBackgroundResource(R.drawable.bgh05); break;
      case 5: root.setBackgroundResource(R.drawable.bgh06); break;
      case 6: root.setBackgroundResource(R.drawable.bgh07); break;
      case 7: root.setBackgroundResource(R.drawable.bgh08); break;
      case 8: root.setBackgroundResource(R.drawable.bgh09); break;
      case 9: root.setBackgroundResource(R.drawable.bgh10); break;
      case 10: root.setBackgroundResource(R.drawable.bgh11); break;
      case 11: root.setBackgroundResource(R.drawable.bgh12); break;
      case 12: root.setBackgroundResource(R.drawable.bgh13); break;
      case 13: root.setBackgroundResource(R.drawable.bgh14); break;
      case 14: root.setBackgroundResource(R.drawable.bgh15); break;
      case 15: root.setBackgroundResource(R.drawable.bgh16); break;
      case 16: root.setBackgroundResource(R.drawable.bgh17); break;
      case 17: root.setBackgroundResource(R.drawable.bgh18); break;
      case 18: root.setBackgroundResource(R.drawable.bgh19); break;
      case 19: root.setBackgroundResource(R.drawable.bgh20); break;
      default: root.setBackgroundColor(0xfffaf8ef); break;
      }
  tvScore = findViewById(R.id.tvScore);
  tvBestScore = findViewById(R.id.tvBestScore);
  
  gameView = findViewById(R.id.gameView);
  
  btnNewGame = findViewById(R.id.btnNewGame);
  btnNewGame.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // The board restarts inside the same view; this activity is not recreated, so nothing here
    // resets score.
    gameView.startGame();
   }
  });
  
  animLayer = findViewById(R.id.animLayer);
  

  mAdView = this.findViewById(R.id.adView);
  Bundle extras = new Bundle();
  extras.putString("max_ad_content_rating", "G");
  AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
  mAdView.loadAd(request);
 }

 
 
 
 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  getMenuInflater().inflate(R.menu.main6simplemusic, menu);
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
  tvScore.setText(" " + score + " ");
 }

 public void addScore(int s) {
  score += s;
  showScore();
  // With 300 stored and a score of 250, addScore(60) makes 310, which is saved and shown; a lower
  // score leaves the stored value.
  int bestScore = Math.max(score, getBestScore());
  saveBestScore(bestScore);
  showBestScore(bestScore);
 }

 public void saveBestScore(int bestScore) {
  SharedPreferences p = getPreferences(MODE_PRIVATE);
  SharedPreferences.Editor editor = p.edit();
  editor.putInt(SP_KEY_BEST_SCORE, bestScore);
  // commit writes synchronously before returning.
  editor.commit();
 }

 public int getBestScore() {
  SharedPreferences p = getPreferences(MODE_PRIVATE);
  return p.getInt(SP_KEY_BEST_SCORE, 0);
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
 
 public static MainActivitysimple6colorsmusic getMainActivity() {
  return mainActivity;
 }
 
 @Override
 public void onPause() {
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
 destroyAdView();
 // No timer exists here, so only the banner needs releasing.
 super.onDestroy();
 }
 
 
 private void destroyAdView() {
 
 // The null check plus the reset to null make repeated calls do nothing.
 if (mAdView != null) {
 adRequest = null;
mAdView.removeAllViews();
mAdView.setAdListener(null);
mAdView.destroy();
mAdView = null;
        }
 }
 
}
