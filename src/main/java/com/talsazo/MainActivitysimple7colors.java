/*
 * Runs a timed round of the simple seven-colour game. onCreate inflates the layout, picks a random
 * background, wires the new-game button, loads a G-rated banner ad and starts a two-minute
 * countdown. Score changes arrive through addScore, which updates the score label and keeps a best
 * score in this activity's preferences. When the countdown ends, onFinish reads the score through
 * the static instance and opens one of five achievement dialogs or a plain one. Each dialog offers
 * a restart or passes the score on to MainActivity99. The lifecycle callbacks pause, resume and
 * destroy the ad and cancel the timer.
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
import com.google.example.games.tanc.MainActivity99;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

public class MainActivitysimple7colors extends Activity{
	
	/**
	 * Key for the stored best score. getPreferences scopes the file to this activity, so another
	 * activity using the same key keeps its own value.
	 */
	public static final String SP_KEY_BEST_SCORE="bestScore";
	private int score=0;
	private TextView tvScore;
	private TextView tvBestScore;
	private GameViewsimple7 gameView;
	private Button btnNewGame;
	/**
	 * Set in the constructor, so it holds the most recently constructed instance. onFinish reaches
	 * the score and dialog context through it.
	 */
	private static MainActivitysimple7colors mainActivity=null;
	private LinearLayout root=null;
	private AnimLayer animLayer=null;
	private AdView mAdView;
	private AdRequest adRequest;
	/**
	 * Kept as a field so the new-game button and onDestroy can cancel the countdown before its
	 * onFinish opens a dialog.
	 */
	private CountDownTimer Count;
	
	public MainActivitysimple7colors(){
		mainActivity=this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainsimple7);
		
		root=findViewById(R.id.container);
		// Light default colour applied first; the switch below replaces it with a picture.
		root.setBackgroundColor(0xfffaf8ef); 
		
		Random rand=new Random();
		// nextInt(20) returns 0 to 19, and each value maps to one of the twenty backgrounds bgh01
		// to bgh20, so the picture varies from launch to launch.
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
				// Cancelling first stops the countdown from reaching onFinish, and its dialogs,
				// after this screen has gone.
				Count.cancel();
				Intent intent = new Intent(MainActivitysimple7colors.this, 
						MainActivityTime.class);
				// Finishes this screen and sends the task to the back before launching
				// MainActivityTime, so this timed round is not kept on the back stack.
				MainActivitysimple7colors.this.finish();
				moveTaskToBack(true);
				startActivity(intent);
			}
		});
		
		animLayer=findViewById(R.id.animLayer);
		// new ad load
		mAdView = findViewById(R.id.adView); 
	    Bundle extras = new Bundle();
	    // The content-rating extra travels to the AdMob adapter in the network extras bundle and
	    // limits served ads to the G rating.
	    extras.putString("max_ad_content_rating", "G");
	    AdRequest adRequest = new AdRequest.Builder()
	    .addNetworkExtrasBundle(AdMobAdapter.class, extras )
	    .build();
	    mAdView.loadAd(adRequest); 
	    
	    final TextView tv = findViewById(R.id.textView1);

	    
		// 121000 ms in total with a tick every 1000 ms, so the label starts at about two minutes
		// and drops once per second until onFinish.
		Count = new CountDownTimer(121000, 1000) {
			
			public void onTick(long millisUntilFinished) {
				// Formats the remaining milliseconds as minutes and seconds. The UTC zone keeps
				// the device's offset from shifting the value: 65000 ms left shows "01:05".
				SimpleDateFormat df = new SimpleDateFormat("mm:ss");
				df.setTimeZone(TimeZone.getTimeZone("UTC"));
				String time=df.format(new Date(millisUntilFinished));
				tv.setText(time+"");
			}

			public void onFinish() {
				// Five score bands are tested in turn. They do not overlap, so at most one
				// achievement dialog opens, and the last block covers every other score. For
				// example, 500 lies in 450–600 and gets the first achievement, while 1000 falls
				// between bands and gets the plain dialog.
				if (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 449, 601)==true){
					new AlertDialog.Builder(MainActivitysimple7colors.getMainActivity())
					.setTitle("Time Over")
					.setMessage("It was Beauty killed the Beast.  You obtain the 1st achievement." + "\n" + " " + "\n" +
							" C'est la belle qui a tué la bête. Vous avez obtenu la 1ère réussite." + "\n" +" " + "\n" +
							" La belleza mató a la bestia. Ha logrado el primer logro.")
					.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Relaunching with this activity's own intent after finishing it gives
							// a fresh instance with score 0, a new background and a new countdown.
							Intent intent = getIntent();
							finish(); 
							startActivity(intent);
						}
					})
					.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							Bundle bundle=new Bundle();
							// The final score goes to MainActivity99 as an int extra under the key
							// "score99t".
							bundle.putInt("score99t", MainActivitysimple7colors.getMainActivity().getScore());
							Intent intent=new Intent(MainActivitysimple7colors.getMainActivity(), MainActivity99.class);
							intent.putExtras(bundle);
							MainActivitysimple7colors.this.finish();
							startActivity(intent);
						}
					})
					.show();
				}
				// Second band: scores 1300 to 1800, since both bounds are exclusive.
				if (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 1299, 1801)==true){
					new AlertDialog.Builder(MainActivitysimple7colors.getMainActivity())
					.setTitle("Time Over")
					.setMessage("It was Beauty killed the Beast.  You obtain the 2nd achievement." + "\n" + " " + "\n" +
							" C'est la belle qui a tué la bête. Vous avez obtenu la 2ème réussite." + "\n" +" " + "\n" +
							" La belleza mató a la bestia. Ha logrado el 2o logro.")
					.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish(); 
							startActivity(intent);
						}
					})
					.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							Bundle bundle=new Bundle();
							bundle.putInt("score99t", MainActivitysimple7colors.getMainActivity().getScore());
							Intent intent=new Intent(MainActivitysimple7colors.getMainActivity(), MainActivity99.class);
							intent.putExtras(bundle);
							MainActivitysimple7colors.this.finish();
							startActivity(intent);
						}
					})
					.show();
				}

				// Third band: scores 2200 to 2800.
				if (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 2199, 2801)==true){
					new AlertDialog.Builder(MainActivitysimple7colors.getMainActivity())
					.setTitle("Time Over")
					.setMessage("It was Beauty killed the Beast.  You obtain the 3rd achievement." + "\n" + " " + "\n" +
							" C'est la belle qui a tué la bête. Vous avez obtenu la 3ème réussite." + "\n" +" " + "\n" +
							" La belleza mató a la bestia. Ha logrado el 3o logro.")
					.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish(); 
							startActivity(intent);
						}
					})
					.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							Bundle bundle=new Bundle();
							bundle.putInt("score99t", MainActivitysimple7colors.getMainActivity().getScore());
							Intent intent=new Intent(MainActivitysimple7colors.getMainActivity(), MainActivity99.class);
							intent.putExtras(bundle);
							MainActivitysimple7colors.this.finish();
							startActivity(intent);
						}
					})
					.show();
				}
				// Fourth band: scores 3900 to 4500.
				if (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 3899, 4501)==true){
					new AlertDialog.Builder(MainActivitysimple7colors.getMainActivity())
					.setTitle("Time Over")
					.setMessage("It was Beauty killed the Beast.  You obtain the 4th achievement." + "\n" + " " + "\n" +
							" C'est la belle qui a tué la bête. Vous avez obtenu la 4ème réussite." + "\n" +" " + "\n" +
							" La belleza mató a la bestia. Ha logrado el 4o logro.")
					.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish(); 
							startActivity(intent);
						}
					})
					.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							Bundle bundle=new Bundle();
							bundle.putInt("score99t", MainActivitysimple7colors.getMainActivity().getScore());
							Intent intent=new Intent(MainActivitysimple7colors.getMainActivity(), MainActivity99.class);
							intent.putExtras(bundle);
							MainActivitysimple7colors.this.finish();
							startActivity(intent);
						}
					})
					.show();
				}
				// Fifth band: scores 4800 to 14999. Scores of 15000 or more fall through to the
				// plain dialog.
				if (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 4799, 15000)==true){
					new AlertDialog.Builder(MainActivitysimple7colors.getMainActivity())
					.setTitle("Time Over")
					.setMessage("It was Beauty killed the Beast.  You obtain the 5th achievement." + "\n" + " " + "\n" +
							" C'est la belle qui a tué la bête. Vous avez obtenu la 5ème réussite." + "\n" +" " + "\n" +
							" La belleza mató a la bestia. Ha logrado el 5o logro.")
					.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish(); 
							startActivity(intent);
						}
					})
					.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							Bundle bundle=new Bundle();
							bundle.putInt("score99t", MainActivitysimple7colors.getMainActivity().getScore());
							Intent intent=new Intent(MainActivitysimple7colors.getMainActivity(), MainActivity99.class);
							intent.putExtras(bundle);
							MainActivitysimple7colors.this.finish();
							startActivity(intent);
						}
					})
					.show();
				}
				// Reached when no band matched, such as scores up to 449 or those in the gaps
				// between bands. It offers the same restart and submit buttons as the achievement
				// dialogs.
				if ((achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 449, 601)==false)
						&& (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 1299, 1801)==false)
						&& (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 2199, 2801)==false)
						&& (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 3899, 4501)==false)
						&& (achievementtester(MainActivitysimple7colors.getMainActivity().getScore(), 4799, 15000)==false)){
					new AlertDialog.Builder(MainActivitysimple7colors.getMainActivity())
					.setTitle("Time Over")
					.setMessage("Well Done!"+" "+"\n"+" "+"\n"+
							" Bien joué!"+"\n"+" "+"\n"+
							" ¡Bien hecho!" )
					.setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = getIntent();
							finish(); 
							startActivity(intent);
						}
					})
					.setNegativeButton("Submit score", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							Bundle bundle=new Bundle();
							bundle.putInt("score99t", MainActivitysimple7colors.getMainActivity().getScore());
							Intent intent=new Intent(MainActivitysimple7colors.getMainActivity(), MainActivity99.class);
							intent.putExtras(bundle);
							MainActivitysimple7colors.this.finish();
							startActivity(intent);
						}
					})
					.show();
				}
			}
		}.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back presses return false here and are never passed to the superclass; every other key
		// goes to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK)
			return false;
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main7simple, menu);
		return true;
	}

	public void playAudio(View v)
	{
      // Starts the music service. If it is already running, only its onStartCommand runs again, on
      // the same player.
      startService(new Intent(this,PlayAudio.class));
    } 

	public void stopAudio(View v){
      // Stopping the service ends playback through the service's onDestroy.
      stopService(new Intent(this,PlayAudio.class));
	}
	
	/**
	 * Resets only the running score and its label; the stored best score stays as it is.
	 */
	public void clearScore(){
		score=0;
		showScore();
	}
	
	public void showScore(){
		tvScore.setText(" "+score+" ");
	}
	
	/**
	 * Adds s, then writes back the larger of the running score and the stored best. For example,
	 * with a stored best of 900 and a score rising from 880 to 920, 920 is saved and shown. The
	 * write happens on every call, even when the best is unchanged.
	 */
	public void addScore(int s){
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
		// commit writes synchronously on the calling thread, so the next getBestScore sees the new
		// value.
		editor.commit();
	}
	
	public int getBestScore(){
		SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
		// Returns 0 when no best score has been saved yet, so the first addScore stores the
		// running score.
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
	/**
	 * Returns null before any instance has been constructed.
	 */
	public static MainActivitysimple7colors getMainActivity(){
		return mainActivity;
	}
	
	
	@Override
	public void onPause() {
		// Forwards the pause to the banner while the activity leaves the foreground; onResume
		// below restarts it.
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
		// Cancelling here also covers exits that skip the new-game button, so onFinish never runs
		// for a destroyed activity.
		Count.cancel();
		super.onDestroy();
	}
	private void destroyAdView() {
	if (mAdView != null) {
	adRequest = null;
    mAdView.removeAllViews();
    mAdView.setAdListener(null);
    mAdView.destroy();
    // Clearing the reference lets the null check skip a second destroy.
    mAdView = null;
	} 
	}
	
	// true when the score lies strictly between the two bounds
	private boolean achievementtester(int currentscore, int bottomnumber, int topnumber){
		boolean achievetest=false;
		// With bounds 449 and 601, scores 450 through 600 pass, while 449 and 601 fail.
		if((currentscore<topnumber) && (bottomnumber<currentscore)){
		achievetest=true;
		}
		return achievetest;
	}
}
