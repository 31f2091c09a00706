/*
 * Runs one timed round of a game whose board is the GameViewsimple6 view from the layout. onCreate
 * picks a random background, looks up the score views, the new game button and the banner ad, then
 * starts a countdown of 121 seconds that shows the time left as mm:ss. The score starts at zero in
 * each new instance and grows through addScore, which also keeps the stored best score as the
 * larger of the two. When the countdown ends, the score is tested against five disjoint ranges,
 * and a single dialog offers to restart this activity or to pass the score to MainActivity2310.
 * The constructor puts each new instance in a static field, and the timer and dialog code read the
 * score through it.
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
import com.google.example.games.tanc.MainActivity2310;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

public class MainActivitysimple6colors extends Activity {
	/**
	 * Key of the best score in this activity's own preferences file; getPreferences names that
	 * file after the activity class, so another class using the same key keeps its own value.
	 */
	public static final String SP_KEY_BEST_SCORE = "bestScore";
	/**
	 * A plain field, not stored state: a restart through a new intent builds a new instance, so
	 * each round starts from 0.
	 */
	private int score = 0;
	private TextView tvScore, tvBestScore;
    /**
     * Set in onCreate and cancelled by both the new game button and onDestroy, so onFinish does
     * not open its dialogs once the player has left.
     */
    private CountDownTimer Count;
	
	private GameViewsimple6 gameView;
	private Button btnNewGame;
	/**
	 * Last instance built by the constructor; getMainActivity hands it to code that holds no
	 * reference, and it stays null until the first instance is built.
	 */
	private static MainActivitysimple6colors mainActivity = null;
	
	public MainActivitysimple6colors() {
		mainActivity = this;
	}

	 
		private AdView mAdView;
		private AdRequest adRequest;
		private LinearLayout root = null;
		private AnimLayer animLayer = null;
		
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_mainsimple6);
  
  root = findViewById(R.id.container);
  // The plain color is replaced by the switch below, since every value nextInt(20) can return has
  // a case.
  root.setBackgroundColor(0xfffaf8ef);
  Random ran = new Random();
  // nextInt(20) gives 0 to 19, each mapped with the same chance to one of twenty drawables: 0
  // picks bgh01 and 19 picks bgh20.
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
	   // Stopping the timer first keeps onFinish from showing a dialog for this finished screen
	   // while MainActivityTime starts.
	   Count.cancel();
	   Intent intent = new Intent(MainActivitysimple6colors.this, MainActivityTime.class);
	   MainActivitysimple6colors.this.finish();   
	   // moveTaskToBack(true) sends the whole task behind other apps even when this is not its
	   // root activity; the intent is still started after it.
	   moveTaskToBack(true);


	   startActivity(intent);

   }
  });

  
  animLayer = findViewById(R.id.animLayer);
  

  mAdView = this.findViewById(R.id.adView);
  Bundle extras = new Bundle();
  // The G rating travels as an extras bundle for the AdMob adapter and caps the content of the ad
  // loaded into the banner.
  extras.putString("max_ad_content_rating", "G");
  AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
  mAdView.loadAd(request);
  final TextView tv = findViewById(R.id.textView1);
  // 121000 ms in all with a tick every 1000 ms; onTick refreshes textView1, and onFinish runs once
  // when the time is up unless cancel was called first.
  Count = new CountDownTimer(121000, 1000) {
      
	  public void onTick(long millisUntilFinished) {
          // The remaining milliseconds are formatted as the minutes and seconds of a date in UTC,
          // so 65000 shows as 01:05.
          SimpleDateFormat format = new SimpleDateFormat("mm:ss");
          format.setTimeZone(TimeZone.getTimeZone("UTC"));
          tv.setText((format.format(new Date(millisUntilFinished))) + "");
         }
      
    public void onFinish() {
    	// Bounds are exclusive, so this first range holds 800 to 880: a score of 800 shows the 1st
    	// achievement, 881 does not.
    	if(achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),799, 881)){
			 new AlertDialog.Builder(MainActivitysimple6colors.getMainActivity())
				.setTitle("Time Over")
				.setMessage("After all, tomorrow is another day."+"  You obtain the 1st achievement."
						+"\n \n "
						+"Après tout demain le soleil brillera encore."+" Vous avez obtenu la 1ère réussite."
		       			+"\n \n "
		       			+"Realmente mañana sera otro dia."+" Ha logrado el primer logro.")
				.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							// Finishing and restarting with the same intent builds a fresh
							// instance, which brings score 0, a new random background and a new
							// countdown.
							Intent intent = getIntent();
							finish();
							startActivity(intent);
				}})
				.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle extras = new Bundle();
						// The score is read through the static instance and travels in the extras
						// under the key score2310t.
						extras.putInt("score2310t", MainActivitysimple6colors.getMainActivity().getScore());
						Intent intent = new Intent(MainActivitysimple6colors.getMainActivity(), MainActivity2310.class);
						intent.putExtras(extras);
						// This screen is finished before MainActivity2310 starts, so going back
						// from there does not return to the ended round.
						MainActivitysimple6colors.this.finish();
						startActivity(intent);
				}
				})
				.show();
                }
    	// Exclusive bounds give 2500 to 2800 for the 2nd achievement; 2499 and 2801 fall outside.
    	if(achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),2499, 2801)){
			 new AlertDialog.Builder(MainActivitysimple6colors.getMainActivity())
				.setTitle("Time Over")
				.setMessage("After all, tomorrow is another day."+"  You obtain the 2nd achievement."
						+"\n \n "
						+"Après tout demain le soleil brillera encore."+" Vous avez obtenu la 2ème réussite."
		       			+"\n \n "
		       			+"Realmente mañana sera otro dia."+" Ha logrado el 2o logro.")
				.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish();
							startActivity(intent);
				}})
				.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle extras = new Bundle();
						extras.putInt("score2310t", MainActivitysimple6colors.getMainActivity().getScore());
						Intent intent = new Intent(MainActivitysimple6colors.getMainActivity(), MainActivity2310.class);
						intent.putExtras(extras);
						MainActivitysimple6colors.this.finish();
						startActivity(intent);
				}
				})
				.show();
                }
    	
    	
    	// A score of 3400 to 3800 earns the 3rd achievement.
    	if(achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),3399, 3801)){
			 new AlertDialog.Builder(MainActivitysimple6colors.getMainActivity())
				.setTitle("Time Over")
				.setMessage("After all, tomorrow is another day."+"  You obtain the 3rd achievement."
						+"\n \n "
						+"Après tout demain le soleil brillera encore."+" Vous avez obtenu la 3ème réussite."
		       			+"\n \n "
		       			+"Realmente mañana sera otro dia."+" Ha logrado el 3o logro.")
				.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish();
							startActivity(intent);
				}})
				.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle extras = new Bundle();
						extras.putInt("score2310t", MainActivitysimple6colors.getMainActivity().getScore());
						Intent intent = new Intent(MainActivitysimple6colors.getMainActivity(), MainActivity2310.class);
						intent.putExtras(extras);
						MainActivitysimple6colors.this.finish();
						startActivity(intent);
				}
				})
				.show();
                }
    	
    	
    	// This range is wider, 4300 to 7000, for the 4th achievement.
    	if(achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),4299, 7001)){
			 new AlertDialog.Builder(MainActivitysimple6colors.getMainActivity())
				.setTitle("Time Over")
				.setMessage("After all, tomorrow is another day."+"  You obtain the 4th achievement."
						+"\n \n "
						+"Après tout demain le soleil brillera encore."+" Vous avez obtenu la 4ème réussite."
		       			+"\n \n "
		       			+"Realmente mañana sera otro dia."+" Ha logrado el 4o logro.")
				.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish();
							startActivity(intent);
				}})
				.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle extras = new Bundle();
						extras.putInt("score2310t", MainActivitysimple6colors.getMainActivity().getScore());
						Intent intent = new Intent(MainActivitysimple6colors.getMainActivity(), MainActivity2310.class);
						intent.putExtras(extras);
						MainActivitysimple6colors.this.finish();
						startActivity(intent);
				}
				})
				.show();
                }	
    	
    	// 7800 to 14999 earns the 5th; 15000 and above match no range and fall through to the
    	// plain dialog below.
    	if(achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),7799, 15000)){
			 new AlertDialog.Builder(MainActivitysimple6colors.getMainActivity())
				.setTitle("Time Over")
				.setMessage("After all, tomorrow is another day."+"  You obtain the 5th achievement."
						+"\n \n "
						+"Après tout demain le soleil brillera encore."+" Vous avez obtenu la 5ème réussite."
		       			+"\n \n "
		       			+"Realmente mañana sera otro dia."+" Ha logrado el 5o logro.")
				.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish();
							startActivity(intent);
				}})
				.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle extras = new Bundle();
						extras.putInt("score2310t", MainActivitysimple6colors.getMainActivity().getScore());
						Intent intent = new Intent(MainActivitysimple6colors.getMainActivity(), MainActivity2310.class);
						intent.putExtras(extras);
						MainActivitysimple6colors.this.finish();
						startActivity(intent);
				}
				})
				.show();
                }
    	
    	
    	
    	
    	
    	// no achievement reached
    	if( 												
		        (achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),799, 881)==false)&&	(achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),2499, 2801)==false)
		        &&(achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),3399, 3801)==false)&&(achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),4299, 7001)==false)&&
		        (achievementtester ( MainActivitysimple6colors.getMainActivity().getScore(),7799, 15000)==false)){
		             	// The five ranges do not overlap and this test is true only when none
		             	// matched, so each round ends with exactly one dialog; a score of 1000,
		             	// for example, lies between 881 and 2499 and lands here.
		             	new AlertDialog.Builder(MainActivitysimple6colors.getMainActivity())
				.setTitle("Time Over")
				.setMessage("Well Done! \n \n Bien joué!"+"\n \n ¡Bien hecho!")
				.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish();
							startActivity(intent);
				}})
				.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle extras = new Bundle();
						extras.putInt("score2310t", MainActivitysimple6colors.getMainActivity().getScore());
						Intent intent = new Intent(MainActivitysimple6colors.getMainActivity(), MainActivity2310.class);
						intent.putExtras(extras);
						MainActivitysimple6colors.this.finish();
						startActivity(intent);
				}
				})
				.show();
                }
			 
			
    	
      }
   }.start();
 }
 
 
 
 // the back key is ignored during a game
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
  // Returning false without calling super keeps the default back handling from running.
  if (keyCode == KeyEvent.KEYCODE_BACK) {
   return false;
  }
  // Every other key keeps the default handling.
  return super.onKeyDown(keyCode, event);
 }

 
 
 
 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  // Returning true lets the menu inflated from main6simple show.
  getMenuInflater().inflate(R.menu.main6simple, menu);
  return true;
 }
 public void playAudio(View view) {
     // Starts the PlayAudio service; stopAudio below stops it with a matching intent.
     startService(new Intent(this, PlayAudio.class));
 }

 public void stopAudio(View view) {
     stopService(new Intent(this, PlayAudio.class));
 }

 public void clearScore() {
  // Only the current score is reset; the stored best score is left as it is.
  score = 0;
  showScore();
 }

 public void showScore() {
  tvScore.setText(" " + score + " ");
 }

 public void addScore(int s) {
  score += s;
  showScore();
  // The best score only grows: with 500 stored and a score of 480, addScore(40) makes 520, which
  // is saved and shown, while addScore(10) leaves 500.
  int bestScore = Math.max(score, getBestScore());
  saveBestScore(bestScore);
  showBestScore(bestScore);
 }

 public void saveBestScore(int bestScore) {
  SharedPreferences p = getPreferences(MODE_PRIVATE);
  SharedPreferences.Editor editor = p.edit();
  editor.putInt(SP_KEY_BEST_SCORE, bestScore);
  // commit writes the value synchronously on the calling thread before returning.
  editor.commit();
 }

 public int getBestScore() {
  SharedPreferences p = getPreferences(MODE_PRIVATE);
  // 0 is returned when no best score has been saved yet.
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
 
 public static MainActivitysimple6colors getMainActivity() {
  // Returns whichever instance was built last, or null before the first.
  return mainActivity;
 }
 
 @Override
 public void onPause() {
 if (mAdView != null) {
 // The ad is paused before super.onPause, and resumed only after super.onResume below.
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
 // Cancelling here keeps onFinish from opening a dialog on a destroyed activity.
 Count.cancel();
 super.onDestroy();
 }
 
 
 private void destroyAdView() {
 
 // The null check and the reset to null at the end make a second call do nothing.
 if (mAdView != null) {
 adRequest = null;
mAdView.removeAllViews();
mAdView.setAdListener(null);
mAdView.destroy();
mAdView = null;
        }
 }
 
 
 // true when score lies strictly between the two bounds
 private boolean achievementtester(int score, int low, int high){
 // The lower bound is low and the upper bound is high, so achievementtester(800, 799,
 // 881) is true and achievementtester(881, 799, 881) is false.
 if(score<high&&low<score){return true;}
 else return false;
 }
 
}
