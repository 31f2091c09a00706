/*
 * Runs a two-minute timed round of the four-colour game. onCreate picks one of twenty background
 * drawables at random, binds the score views, game view and new-game button, loads a banner ad
 * capped at G-rated content, and starts a countdown shown as mm:ss in textView1. addScore updates
 * the on-screen score and keeps a best score in this activity's preferences. When the countdown
 * ends, the final score is checked against five disjoint ranges to choose an achievement dialog or
 * a plain congratulation. Each dialog offers a restart of this activity or a hand-off of the score
 * to MainActivity64.
 */
package com.talsazo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.example.games.tanc.MainActivity64;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

/**
 * A static reference set in the constructor lets other code reach the instance through
 * getMainActivity, and the round timer lives in the Count field.
 */
public class MainActivitysimple4colors extends Activity {
	
	private TextView tvScore;
	private TextView tvBestScore;
	private GameViewsimple4 gameView;
	private Button btnNewGame;
	private int score = 0;
	private LinearLayout root = null;
	private AnimLayer animLayer = null;
	public static final String SP_KEY_BEST_SCORE = "bestScore";
	/**
	 * Static, so it can be read without an instance reference. It is assigned in the constructor,
	 * so it points at the most recently constructed instance, even after that instance has
	 * finished.
	 */
	private static MainActivitysimple4colors mainActivity = null;
	private AdView mAdView;
	private AdRequest adRequest;
	/**
	 * Created near the end of onCreate. It is cancelled by the new-game button and in onDestroy,
	 * so its onFinish dialogs do not open for an activity that is leaving.
	 */
	private CountDownTimer Count;

	public MainActivitysimple4colors()
	{
		mainActivity = this;
	}
		
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainsimple4);
		root = findViewById(R.id.container);
		root.setBackgroundColor(0xfffafafa);
		Random rnd = new Random();
		// nextInt(20) yields 0 to 19, one value per drawable bgh01 to bgh20; for example, 7
		// selects bgh08.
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
		// Leaves the round for MainActivityTime instead of resetting it in place. The timer is
		// cancelled first so that its pending onFinish cannot open a dialog on the finished
		// activity. Count is assigned further down in onCreate, but a click can only arrive after
		// onCreate returns, so it is set by then.
		btnNewGame.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View arg0) 
			{
				 Count.cancel();
	              Intent intent = new Intent(MainActivitysimple4colors.this, MainActivityTime.class);
	              finish();
					moveTaskToBack(true);
	              startActivity(intent); 
			}
		});
		animLayer = findViewById(R.id.animLayer);
		mAdView = findViewById(R.id.adView);
		
		// AdWords Configuration
		Bundle extras = new Bundle();
		String adcontentrating = "G";
		extras.putString("max_ad_content_rating", adcontentrating);
		AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		 mAdView.loadAd(request);
		
		 TextView tv = findViewById(R.id.textView1);
	        // The round lasts 121000 ms with a tick every 1000 ms. Each tick rewrites textView1
	        // with the remaining time, and onFinish runs once when the time runs out.
	        Count = new CountDownTimer(121000 , 1000) {

	            public void onTick(long millisUntilFinished) {
	                // The remaining milliseconds are formatted as a UTC time of day, with only
	                // minutes and seconds shown. For example, 65000 ms gives "01:05".
	                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
	                format.setTimeZone(TimeZone.getTimeZone("UTC"));
	                tv.setText("" + format.format(new Date(millisUntilFinished)));
	            }

	            // Five checks follow, each an exclusive range passed to achievementtester:
	            // 240–290, 1100–1500, 2000–2500, 2900–3500 and 3800–9999. The ranges do not
	            // overlap, so at most one achievement dialog opens, and a last check shows the
	            // plain dialog when none matched. For example, 1200 opens only the
	            // second-achievement dialog, while 10000 falls through to the plain one.
	            public void onFinish() {
	            	// The score is read through the static instance, which is this activity only
	            	// while no newer instance has been constructed.
	            	if (achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 239, 291))
	 	             {
	               		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivitysimple4colors.getMainActivity());
	               		 builder.setTitle("Time Over")
	     		    	 .setMessage("To infinity and beyond!  You obtain the 1st achievement.\n \n Vers l'infini et au delà! Vous avez obtenu la 1ère réussite.\n \n ¡Hasta el infinito y más allá! Ha logrado el primer logro.")
	     		    	 .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
	     			    	 
	     	    			public void onClick(DialogInterface dialog, int which) {
	     	    				 // Restarting reuses the launch intent. finish ends this instance
	     	    				 // and startActivity creates a fresh one, whose constructor
	     	    				 // replaces the static reference and whose onCreate picks a new
	     	    				 // background and starts a new timer.
	     	    				 Intent restart = getIntent();
	     	    				 finish();
	     	    				 startActivity(restart);
	     	    			}
	     	    		})
	     	    		.setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
	     	 			    	 
	     	     			public void onClick(DialogInterface dialog, int which) {
	     	     				// The final score goes to MainActivity64 in a Bundle under the key
	     	     				// score64t, and this activity is finished before the new one
	     	     				// starts.
	     	     				Bundle b =new Bundle();
	     	     			    b.putInt("score64t", MainActivitysimple4colors.getMainActivity().getScore());
	     	     			    Intent i = new Intent(MainActivitysimple4colors.getMainActivity(), MainActivity64.class);
	     						i.putExtras(b);
	     	    			    finish();
							    startActivity(i);
	     	 			     }
	     	 		         })
	     		    	 .show();
	            	 }
	            	
	            	// This is the second range, 1100 to 1500, and its buttons behave as in the
	            	// first dialog.
	            	if (achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 1099, 1501))
	 	             {
	               		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivitysimple4colors.getMainActivity());
	               		 builder.setTitle("Time Over")
	     		    	 .setMessage("To infinity and beyond!  You obtain the 2nd achievement.\n \n Vers l'infini et au delà! Vous avez obtenu la 2ème réussite.\n \n ¡Hasta el infinito y más allá! Ha logrado el 2o logro.")
	     		    	 .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
	     			    	 
	     	    			public void onClick(DialogInterface dialog, int which) 
						{
	     	    				 Intent restart = getIntent();
	     	    				 finish();
	     	    				 startActivity(restart);
	     	    			}
	     	    		})
	     	    		.setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
	     	 			    	 
	     	     			public void onClick(DialogInterface dialog, int which) {
	     	     				Bundle b =new Bundle();
	     	     			    b.putInt("score64t", MainActivitysimple4colors.getMainActivity().getScore());
	     	     			    Intent i = new Intent(MainActivitysimple4colors.getMainActivity(), MainActivity64.class);
	     						i.putExtras(b);
	     	    			    finish();
							    startActivity(i);
	     	 			     }
	     	 		         })
	     		    	 .show();
	            	 }
	            	
	            	// This is the third range, 2000 to 2500, with the same buttons.
	            	if (achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 1999, 2501))
	 	             {
	               		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivitysimple4colors.getMainActivity());
	               		 builder.setTitle("Time Over")
	     		    	 .setMessage("To infinity and beyond!  You obtain the 3rd achievement.\n \n Vers l'infini et au delà! Vous avez obtenu la 3ème réussite.\n \n ¡Hasta el infinito y más allá! Ha logrado el 3o logro.")
	     		    	 .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
	     			    	 
	     	    			public void onClick(DialogInterface dialog, int which) {
	     	    				 Intent restart = getIntent();
	     	    				 finish();
	     	    				 startActivity(restart);
	     	    			}
	     	    		})
	     	    		.setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
	     	 			    	 
	     	     			public void onClick(DialogInterface dialog, int which) {
	     	     				Bundle b =new Bundle();
	     	     			    b.putInt("score64t", MainActivitysimple4colors.getMainActivity().getScore());
	     	     			    Intent i = new Intent(MainActivitysimple4colors.getMainActivity(), MainActivity64.class);
	     						i.putExtras(b);
	     	    			    finish();
							    startActivity(i);
	     	 			     }
	     	 		         })
	     		    	 .show();
	            	 }
	            	
	            	// This is the fourth range, 2900 to 3500, with the same buttons.
	            	if (achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 2899, 3501))
	 	             {
	               		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivitysimple4colors.getMainActivity());
	               		 builder.setTitle("Time Over")
	     		    	 .setMessage("To infinity and beyond!  You obtain the 4th achievement.\n \n Vers l'infini et au delà! Vous avez obtenu la 4ème réussite.\n \n ¡Hasta el infinito y más allá! Ha logrado el 4o logro.")
	     		    	 .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
	     			    	 
	     	    			public void onClick(DialogInterface dialog, int which) {
	     	    				 Intent restart = getIntent();
	     	    				 finish();
	     	    				 startActivity(restart);
	     	    			}
	     	    		})
	     	    		.setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
	     	 			    	 
	     	     			public void onClick(DialogInterface dialog, int which) {
	     	     				Bundle b =new Bundle();
	     	     			    b.putInt("score64t", MainActivitysimple4colors.getMainActivity().getScore());
	     	     			    Intent i = new Intent(MainActivitysimple4colors.getMainActivity(), MainActivity64.class);
	     						i.putExtras(b);
	     	    			    finish();
							    startActivity(i);
	     	 			     }
	     	 		         })
	     		    	 .show();
	            	 }
	            	
	            	// This is the fifth range, 3800 to 9999; a score of 10000 or more matches none
	            	// of the ranges.
	            	if (achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 3799, 10000))
	 	             {
	               		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivitysimple4colors.getMainActivity());
	               		 builder.setTitle("Time Over")
	     		    	 .setMessage("To infinity and beyond!  You obtain the 5th achievement.\n \n Vers l'infini et au delà! Vous avez obtenu la 5ème réussite.\n \n ¡Hasta el infinito y más allá! Ha logrado el 5o logro.")
	     		    	 .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
	     			    	 
	     	    			public void onClick(DialogInterface dialog, int which) {
	     	    				 Intent restart = getIntent();
	     	    				 finish();
	     	    				 startActivity(restart);
	     	    			}
	     	    		})
	     	    		.setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
	     	 			    	 
	     	     			public void onClick(DialogInterface dialog, int which) {
	     	     				Bundle b =new Bundle();
	     	     			    b.putInt("score64t", MainActivitysimple4colors.getMainActivity().getScore());
	     	     			    Intent i = new Intent(MainActivitysimple4colors.getMainActivity(), MainActivity64.class);
	     						i.putExtras(b);
	     	    			    finish();
							    startActivity(i);
	     	 			     }
	     	 		         })
	     		    	 .show();
	            	 }
	            	
	            	// No achievement reached
	            	if (!achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 239, 291)
	            			&& !achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 1099, 1501)
	            			&& !achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 1999, 2501)
	            			&& !achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 2899, 3501)
	            			&& !achievementtester(MainActivitysimple4colors.getMainActivity().getScore(), 3799, 10000))               	  
	            	{
	               		 // Reached when every range check fails, for example at 239, 291 or 1501,
	               		 // since each bound is excluded. Both buttons work as in the achievement
	               		 // dialogs.
	               		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivitysimple4colors.getMainActivity());
	               		 builder.setTitle("Time Over")
	     		    	 .setMessage("Well Done! \n \n Bien joué!\n \n ¡Bien hecho!")
	     		    	 .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
	     			    	 
	     	    			public void onClick(DialogInterface dialog, int which) {
	     	    				Intent restart = getIntent();
	     	    				finish();
	     	    				startActivity(restart);
	     	    			}
	     	    		})
	     	    		.setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
	     	 			    	 
	     	     			public void onClick(DialogInterface dialog, int which) {
	     	     				Bundle b =new Bundle();
	     	     			    b.putInt("score64t", MainActivitysimple4colors.getMainActivity().getScore());
	     	     			    Intent i = new Intent(MainActivitysimple4colors.getMainActivity(), MainActivity64.class);
	     						i.putExtras(b);
	     	    			    finish();
							    startActivity(i);
	     	    			     }
	     	 		         })
	     		    	 .show();
	            	}
	            }

	        }.start();
		
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Returning false without calling the superclass means Activity's default back-key
		// handling does not run from this key-down. Every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main4simple, menu);
		return true;
	}

	/**
	 * The View parameter gives this the shape of a view click handler. It starts the PlayAudio
	 * service, and stopAudio below stops the same service.
	 */
	public void playAudio(View v) {
	       startService(new Intent(this, PlayAudio.class));
	   }

	public void stopAudio(View v) {
	       stopService(new Intent(this, PlayAudio.class));
	   }
	
	/**
	 * Resets only the current round's score and redraws it; the stored best score is left as it
	 * is.
	 */
	public void clearScore()
	{
		score = 0;
		showScore();
	}
	
	public void showScore()
	{
		// Spaces pad the number on both sides, so a score of 42 shows as " 42 ".
		tvScore.setText(" "+score+" ");
	}
	
	/**
	 * Adds s to the running score, then compares the result with the stored best. For example, 80
	 * + 40 = 120 against a stored 300 saves and shows 300 again, while a total of 320 would
	 * replace it. The best score is written on every call, not only when it rises.
	 */
	public void addScore(int s)
	{
		score +=s;
		showScore();
		
		int maxScore = Math.max(score, getBestScore());
		saveBestScore(maxScore);
		showBestScore(maxScore);
	}

    public void saveBestScore(int s) 
    {
        // getPreferences is keyed by this activity's class, so this best score is stored apart
        // from the one in MainActivitysimple4colorsmusic even though both use the bestScore key.
        // commit writes synchronously.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(SP_KEY_BEST_SCORE, s);
        editor.commit();
    }

    public int getBestScore() 
    {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        // Returns 0 until a best score has been saved.
        return   settings.getInt(SP_KEY_BEST_SCORE, 0);
    }
	
	public int getScore()
	{
		return score;
	}

	public void showBestScore(int s) 
	{
    	tvBestScore.setText(" "+s+" ");
	}
	
	/**
	 * Returns the animation layer bound in onCreate; it is null before onCreate has run.
	 */
	public AnimLayer getAnimLayer() {
		return this.animLayer;
	}
	
	public static MainActivitysimple4colors getMainActivity()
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
		// The ad is released and the timer cancelled before the superclass call, so no tick or
		// end-of-round dialog runs on a destroyed activity.
		destroyAdView();
		Count.cancel();
		super.onDestroy();
	}

	/**
	 * Destroy the AdMob ad.
	 * Set the variables used in it to null
	 */
	private void destroyAdView() {
		// The null check, together with setting mAdView to null at the end, makes a second call do
		// nothing.
		if (mAdView != null) 
		{
			adRequest = null;//release this
			mAdView.removeAllViews();
			mAdView.setAdListener(null);
			mAdView.destroy();
			mAdView = null;
		}
	}

	/**
	 * Both bounds are exclusive. With 239 and 291 the result is true for 240 through 290 and false
	 * at 239 and at 291.
	 */
	private boolean achievementtester(int score, int lowinnerlimit, int highlimit)
	{
		if ((score < highlimit) && (lowinnerlimit < score))
		{
			return true;
		} else
			return false;
	}
}
