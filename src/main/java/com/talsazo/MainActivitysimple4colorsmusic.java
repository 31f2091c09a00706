/*
 * Hosts an untimed variant of the four-colour game with its own layout, game view and menu.
 * onCreate picks one of twenty background drawables at random, binds the score views and new-game
 * button, and loads a banner ad capped at G-rated content. The new-game button restarts play in
 * place through the game view rather than relaunching the activity. addScore updates the running
 * score and keeps a best score in this activity's preferences, and a static reference set in the
 * constructor exposes the instance through getMainActivity. The ad view is paused, resumed and
 * destroyed in step with the activity lifecycle.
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.Random;

public class MainActivitysimple4colorsmusic extends Activity {
	
	private TextView tvScore;
	private TextView tvBestScore;
	private GameViewsimple4music gameView;
	private Button btnNewGame;
	private int score = 0;
	private LinearLayout root = null;
	private AnimLayer animLayer = null;
	public static final String SP_KEY_BEST_SCORE = "bestScore";
	/**
	 * Assigned in the constructor, so it points at the most recently constructed instance of this
	 * class.
	 */
	private static MainActivitysimple4colorsmusic mainActivity = null;
	private AdView mAdView;
	private AdRequest adRequest;

	
	public MainActivitysimple4colorsmusic()
	{
		mainActivity = this;
	}
		
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainsimple4music);
		root = findViewById(R.id.container);
		Random rnd = new Random();
		// nextInt(20) yields 0 to 19, one value per drawable bgh01 to bgh20; for example, 0
		// selects bgh01.
		switch(rnd.nextInt(20))
	    {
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
	        root.setBackgroundColor(0xfffafafa);
	    }
		tvScore = findViewById(R.id.tvScore);
		tvBestScore= findViewById(R.id.tvBestScore);
		gameView = findViewById(R.id.gameView);
		btnNewGame= findViewById(R.id.btnNewGame);
		btnNewGame.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View arg0) 
			{
				// Unlike the timed variant, a new game starts inside the same activity, so the
				// background, ad and static reference stay as they are.
				gameView.startGame();
			}
		});
		animLayer = findViewById(R.id.animLayer);
		mAdView = findViewById(R.id.adView);
		
		// AdWords Configuration
		Bundle extras = new Bundle();
		// The network extras passed to the AdMob adapter cap the ad content rating at G.
		String adcontentrating = "G";
		extras.putString("max_ad_content_rating", adcontentrating);
		AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		mAdView.loadAd(request);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main4simplemusic, menu);
		return true;
	}

	public void playAudio(View v) {
	       startService(new Intent(this, PlayAudio.class));
	   }

	public void stopAudio(View v) {
	       stopService(new Intent(this, PlayAudio.class));
	   }
	
	public void clearScore()
	{
		score = 0;
		showScore();
	}
	
	public void showScore()
	{
		tvScore.setText(" "+score+" ");
	}
	
	/**
	 * Adds s and then stores the larger of the new score and the saved best. For example, a score
	 * of 50 against a saved 200 writes 200 again. The write happens on every call.
	 */
	public void addScore(int s)
	{
		score +=s;
		showScore();
		
		int maxScore = Math.max(score, getBestScore());
		saveBestScore(maxScore);
		showBestScore(maxScore);
		GoogleSignIn.getLastSignedInAccount(MainActivitysimple4colorsmusic.this);

	}

    /**
     * Stored through getPreferences, which is keyed by this activity's class, so it is separate
     * from the timed variant's bestScore; commit writes synchronously.
     */
    public void saveBestScore(int s) {

        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(SP_KEY_BEST_SCORE, s);
        editor.commit();
    }
  
    public int getBestScore() {
        // Restore preferences
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
          // Returns 0 until a best score has been saved.
          return   settings.getInt(SP_KEY_BEST_SCORE, 0);
      }
	
	public int getScore()
	{
		return score;
	}

	public void showBestScore(int s) {
    	tvBestScore.setText(" "+s+" ");
	}
	
	public AnimLayer getAnimLayer() {
		return this.animLayer;
	}
	
	public static MainActivitysimple4colorsmusic getMainActivity()
	{
		return mainActivity;
	}
	
	/**
	 * Pause the ad
	 */
	@Override
	public void onPause() {
		// The ad is paused before the superclass pause and resumed after the superclass resume.
		// The null checks cover the time after destroyAdView has cleared the field.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/**
	 * Resume the ad
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}
	
	/*--------------------------------------------------------------------------------------------------
	 * Manage the ad completely
	 *  ----(Manage the ad)------------------------------------------------------------------------------
	 *  1.--Destroy the ad at onDestroy()
	 *  
	 *  -------------------------------------------------------------------------------------------------
	 */
	
	/**  Remove ad
	 *   Destroy the ad
	 *   */
	@Override
	public void onDestroy() {
		// Releases the ad before the superclass tears the activity down.
		destroyAdView();
		super.onDestroy();
	}

	/**
	 * Destroy the AdMob ad.
	 * Set the variables used in it to null
	 */
	private void destroyAdView() {
		// Setting mAdView to null after destroy makes a repeated call do nothing.
		if (mAdView != null) {
			adRequest =null;//release this
			mAdView.removeAllViews();
			mAdView.setAdListener(null);
			mAdView.destroy();
			mAdView = null;
		}
	}	
}
