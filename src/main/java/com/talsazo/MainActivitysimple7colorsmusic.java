/*
 * Runs the untimed music variant of the simple seven-colour game. onCreate inflates its layout,
 * sets a random background, wires the new-game button to restart play in the game view, and loads
 * a G-rated banner ad. The running score lives in this activity. addScore updates the label and
 * keeps a best score in this activity's own preferences, separate from the timed screen's value
 * even though the key is the same. A static field exposes the latest instance, and the pause,
 * resume and destroy callbacks forward to the ad view.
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

public class MainActivitysimple7colorsmusic extends Activity{
	
	public static final String SP_KEY_BEST_SCORE="bestScore";
	private int score=0;
	private TextView tvScore;
	private TextView tvBestScore;
	private GameViewsimple7music gameView;
	private Button btnNewGame;
	/**
	 * Assigned in the constructor, so getMainActivity returns the latest instance, or null before
	 * one exists.
	 */
	private static MainActivitysimple7colorsmusic mainActivity=null;
	private LinearLayout root=null;
	private AnimLayer animLayer=null;
	private AdView mAdView;
	private AdRequest adRequest;
	
	public MainActivitysimple7colorsmusic(){
		mainActivity=this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainsimple7music);
		
		root=findViewById(R.id.container);
		root.setBackgroundColor(0xfffaf8ef); 
		Random rand=new Random();
		// Values 0 to 19 each pick one of twenty drawables, replacing the light colour set just
		// above.
		int background=rand.nextInt(20);
		switch(background){
		case 0:root.setBackgroundResource(R.drawable.bgh01);break;
		case 1:root.setBackgroundResource(R.drawable.bgh02);break;
		case 2:root.setBackgroundResource(R.drawable.bgh03);break;
		case 3:root.setBackgroundResource(R.drawable.bgh04);break;
		case 4:root.setBackgroundResource(R.drawable.bgh05);break;
		case 5:root.setBackgroundResource(R.drawable.bgh06);break;
		case 6:root.setBackgroundResource(R.drawable.bgh07);break;
		case 7:root.setBackgroundResource(R.drawable.bgh08);break;
		case 8:root.setBackgroundResource(R.drawable.bgh09);break;
		case 9:root.setBackgroundResource(R.drawable.bgh10);break;
		case 10:root.setBackgroundResource(R.drawable.bgh11);break;
		case 11:root.setBackgroundResource(R.drawable.bgh12);break;
		case 12:root.setBackgroundResource(R.drawable.bgh13);break;
		case 13:root.setBackgroundResource(R.drawable.bgh14);break;
		case 14:root.setBackgroundResource(R.drawable.bgh15);break;
		case 15:root.setBackgroundResource(R.drawable.bgh16);break;
		case 16:root.setBackgroundResource(R.drawable.bgh17);break;
		case 17:root.setBackgroundResource(R.drawable.bgh18);break;
		case 18:root.setBackgroundResource(R.drawable.bgh19);break;
		case 19:root.setBackgroundResource(R.drawable.bgh20);break;
		default:root.setBackgroundColor(0xfffaf8ef); break;
		}
		
		this.tvScore=this.findViewById(R.id.tvScore);
		this.tvBestScore=this.findViewById(R.id.tvBestScore);
		this.gameView=findViewById(R.id.gameView);
		
		
		btnNewGame=this.findViewById(R.id.btnNewGame);
		btnNewGame.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Restarts play inside the existing game view; unlike the timed screen, this
				// activity is neither finished nor relaunched.
				gameView.startGame();
			}
		});
		
		animLayer=findViewById(R.id.animLayer);
		//load the ads-----------------------------------------------------
		mAdView = findViewById(R.id.adView); 
	    Bundle extras = new Bundle();
	    // The G-rating limit reaches the AdMob adapter through the network extras bundle.
	    extras.putString("max_ad_content_rating", "G");

	    AdRequest adRequest = new AdRequest.Builder()
	    .addNetworkExtrasBundle(AdMobAdapter.class, extras )
	    .build();

	    mAdView.loadAd(adRequest); 
	    //end of ads----------------------------------------------------------
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main7simplemusic, menu);
		return true;
	}

	public void playAudio(View v)
	{
      // Starts the music service. A repeat call while it runs only triggers onStartCommand again.
      startService(new Intent(this,PlayAudio.class));
    } 

	public void stopAudio(View v){
      stopService(new Intent(this,PlayAudio.class));
	}
	
	public void clearScore(){
		score=0;
		showScore();
	}
	
	public void showScore(){
		tvScore.setText(" "+score+" ");
	}
	
	public void addScore(int s){
		// For example, with a stored best of 300, a score of 250 plus 64 gives 314, which is saved
		// and shown. A lower total rewrites the old best unchanged.
		score+=s;
		showScore();
		
		int bestScore = Math.max(score, getBestScore());
		
		this.saveBestScore(bestScore);
		this.showBestScore(bestScore);
	}	
	public void saveBestScore(int bestScore){
		SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putInt(SP_KEY_BEST_SCORE, bestScore);
		// Synchronous write, so getBestScore reads the new value at once.
		editor.commit();
	}
	
	public int getBestScore(){
		SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
		// 0 when nothing has been saved under the key yet.
		return sp.getInt(SP_KEY_BEST_SCORE, 0);
	}
	
	public int getScore(){
		return this.score;
	}
	
	public void showBestScore(int bestScore){
		this.tvBestScore.setText(" "+bestScore+" ");
	}
	public AnimLayer getAnimLayer(){
		return animLayer;
	}
	public static MainActivitysimple7colorsmusic getMainActivity(){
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
		super.onDestroy();
	}
	private void destroyAdView() {
	if (mAdView != null) {
	adRequest = null;
    mAdView.removeAllViews();
    mAdView.setAdListener(null);
    mAdView.destroy();
    // Clearing the reference lets the null check skip a repeated destroy.
    mAdView = null;
	} 
	}
}
