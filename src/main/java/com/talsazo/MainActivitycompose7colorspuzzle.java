/*
 * Runs one timed puzzle round. It picks a random background, connects the score views, game view
 * and ad banner, then starts a two-minute countdown that shows the time left as mm:ss. Points
 * arrive through addScore, which redraws the score and keeps the best score in this activity's
 * private preferences. When the countdown ends, the score is checked against five disjoint ranges
 * and exactly one dialog appears: an achievement dialog for the matching range, or a plain one if
 * none match. Each dialog either restarts the activity or passes the score on. Timer callbacks
 * reach the activity through the static instance that the constructor records.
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
import com.google.example.games.tanc.MainActivity74757677;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

/**
 * Holds the running score in memory, and only the best score in preferences. The CountDownTimer in
 * Count decides when a round ends.
 */
public class MainActivitycompose7colorspuzzle extends Activity {
	/**
	 * Preference key for the best score, read and written through getPreferences, so it belongs to
	 * this activity alone.
	 */
	public static final String SP_KEY_BEST_SCORE = "bestScore";
	private int score = 0;
	private TextView tvScore,tvBestScore;
	private LinearLayout root = null;
	private GameViewcompose7puzzle gameView;
	private AnimLayer animLayer = null;
	/**
	 * Set by every constructor call, so it always refers to the most recently constructed
	 * instance, not necessarily the visible one.
	 */
	private static MainActivitycompose7colorspuzzle mainActivity = null;
	private Button btnNewGame;
	/**
	 * Registers this instance for getMainActivity before onCreate runs, so the timer callbacks can
	 * reach the score through the static accessor.
	 */
	public MainActivitycompose7colorspuzzle() {
		mainActivity = this;
	}

	/**
	 * Created and started at the end of onCreate, then cancelled by the new-game button and by
	 * onDestroy. It is null until onCreate reaches that point.
	 */
	private CountDownTimer Count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maincompose7puzzle);
		root = findViewById(R.id.container);
		// Plain fallback colour, replaced right away by one of the drawables chosen below.
		root.setBackgroundColor(0xfffaf8ef);
        Random random = new Random();
		// nextInt(20) returns 0 to 19. Each value maps to one of twenty drawables, for example 4
		// selects bgh05.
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
		// gameView is looked up but not used again in the shown code; the game view itself reports
		// points through addScore.
		gameView = findViewById(R.id.gameView);
		
		btnNewGame = findViewById(R.id.btnNewGame);
		// Leaves the round for MainActivityTime instead of resetting the board here.
		btnNewGame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// The timer must be cancelled first, or onFinish could later open a result dialog
				// for this finished activity. Count is assigned later in onCreate, but clicks only
				// arrive after onCreate returns, so it is set by then.
				Count.cancel();
				Intent intent = new Intent(MainActivitycompose7colorspuzzle.this, MainActivityTime.class);
				finish();
				// Moves the task to the back before starting the next activity; finish() has
				// already been requested for this one.
				moveTaskToBack(true);
				startActivity(intent);
			}
		});
		
		animLayer = findViewById(R.id.animLayer);
		//Ads Implementation
		    // Look up the AdView as a resource and load a request.
		    mAdView = this.findViewById(R.id.adView);
			// Network extras for the AdMob adapter that limit ads to the "G" content rating for
			// this request.
			Bundle extras = new Bundle();
		    extras.putString("max_ad_content_rating", "G");
		    AdRequest request = new AdRequest.Builder()
		    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		    .build();
		    // The ad loads once per onCreate; onPause and onResume only pause and resume this same
		    // AdView.
		    mAdView.loadAd(request);
		//Time Implementation
			final TextView tv = findViewById(R.id.textView1);
			// Runs for 121000 ms with a tick every 1000 ms. The extra second lets the display
			// start at 02:01 and tick down through 02:00.
			Count = new CountDownTimer(121000, 1000) {
				
				public void onTick(long millisUntilFinished) {
					// Treats the remaining milliseconds as a time in UTC, so the local time-zone
					// offset does not shift the minutes. For example, 65000 ms formats as "01:05".
					SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
					dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				                String time = dateFormat.format(new Date(millisUntilFinished));
				                tv.setText(""+time);
				}

				// The five ranges tested below do not overlap and are checked independently, so at
				// most one achievement dialog opens. The nested negated tests further down show
				// the plain dialog only when none matched.
				public void onFinish() {
					  // First achievement: bounds are exclusive, so scores 300 to 400 qualify. A
					  // score of exactly 401 falls through to the plain dialog.
					  if (achievementtester(getMainActivity().getScore(),299,401)) {
							           
							            new AlertDialog.Builder(getMainActivity())
							            .setTitle("Time Over")
							            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 1st achievement.\n \n Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 1ère réussite.\n \n Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el primer logro.")
							            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

							                @Override
							                public void onClick(DialogInterface dialog, int which) {
												
								                // Restarts the round by finishing and relaunching
								                // with the intent that started this activity. The
								                // new instance then gets a fresh score and timer.
								                Intent intent = getIntent();
								                finish();
								                startActivity(intent);
							                }
							            })
							            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
							                
							                @Override
							                public void onClick(DialogInterface dialog, int which) {
							                	// Sends the final score under the key
							                	// "score74757677t" to MainActivity74757677 and
							                	// finishes this activity, so the round cannot be
							                	// resumed.
							                	Bundle bundle = new Bundle();
												bundle.putInt("score74757677t", getMainActivity().getScore());
									            Intent intent = new Intent(getMainActivity(), MainActivity74757677.class);
									            intent.putExtras(bundle);
									            finish();
												startActivity(intent);
									                }
									            })
									    .show();
							           
					        }	
					  // Second achievement range, scores 1150 to 1700.
					  if (achievementtester(getMainActivity().getScore(),1149,1701)) {
							           
						            new AlertDialog.Builder(getMainActivity())
						            .setTitle("Time Over")
						            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 2nd achievement.\n \n Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 2ème réussite.\n \n Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el 2o logro.")
						            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

						                @Override
						                public void onClick(DialogInterface dialog, int which) {
													
							                Intent intent = getIntent();
							                finish();
							                startActivity(intent);
							                }
							            })
							            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
							                
								                @Override
								                public void onClick(DialogInterface dialog, int which) {
								                	Bundle bundle = new Bundle();
													bundle.putInt("score74757677t", getMainActivity().getScore());
										            Intent intent = new Intent(getMainActivity(), MainActivity74757677.class);
										            intent.putExtras(bundle);
										            finish();
													startActivity(intent);
										                }
										            })
										    .show();
						           
						        }										
						// Third achievement range, scores 2000 to 2700.
						if (achievementtester(getMainActivity().getScore(),1999,2701)) {
									           
								            new AlertDialog.Builder(getMainActivity())
								            .setTitle("Time Over")
								            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 3rd achievement.\n \n Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 3ème réussite.\n \n Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el 3o logro.")
								            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

								                @Override
								                public void onClick(DialogInterface dialog, int which) {
													
									                Intent intent = getIntent();
									                finish();
									                startActivity(intent);
									                }
									            })
									            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
									                
										                @Override
										                public void onClick(DialogInterface dialog, int which) {
										                	Bundle bundle = new Bundle();
															bundle.putInt("score74757677t", getMainActivity().getScore());
												            Intent intent = new Intent(getMainActivity(), MainActivity74757677.class);
												            intent.putExtras(bundle);
												            finish();
															startActivity(intent);
												                }
												            })
												    .show();
								           
								        }
						// Fourth achievement range, scores 2900 to 3500.
						if (achievementtester(getMainActivity().getScore(),2899,3501)) {
									           
								            new AlertDialog.Builder(getMainActivity())
								            .setTitle("Time Over")
								            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 4th achievement.\n \n Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 4ème réussite.\n \n Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el 4o logro.")
								            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

								                @Override
								                public void onClick(DialogInterface dialog, int which) {
													
									                Intent intent = getIntent();
									                finish();
									                startActivity(intent);
									                }
									            })
									            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
									                
										                @Override
										                public void onClick(DialogInterface dialog, int which) {
										                	Bundle bundle = new Bundle();
															bundle.putInt("score74757677t", getMainActivity().getScore());
												            Intent intent = new Intent(getMainActivity(), MainActivity74757677.class);
												            intent.putExtras(bundle);
												            finish();
															startActivity(intent);
												                }
												            })
												    .show();						           
								        }
						
						// Fifth achievement range, scores 3700 to 14999. Scores of 15000 or more
						// get the plain dialog.
						if (achievementtester(getMainActivity().getScore(),3699,15000)) {
									           
								            new AlertDialog.Builder(getMainActivity())
								            .setTitle("Time Over")
								            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 5th achievement.\n \n Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 5ème réussite.\n \n Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el 5o logro.")
								            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

								                @Override
								                public void onClick(DialogInterface dialog, int which) {
													
									                Intent intent = getIntent();
									                finish();
									                startActivity(intent);
									                }
									            })
									            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
									                
										                @Override
										                public void onClick(DialogInterface dialog, int which) {
										                	Bundle bundle = new Bundle();
															bundle.putInt("score74757677t", getMainActivity().getScore());
												            Intent intent = new Intent(getMainActivity(), MainActivity74757677.class);
												            intent.putExtras(bundle);
												            finish();
															startActivity(intent);
												                }
												            })
												    .show();						           
								        }

						// No achievement reached: show the plain result dialog
						if (!achievementtester(getMainActivity().getScore(),299,401)) {
							// Every range must fail before the plain dialog opens. For example, a
							// score of 900 fails all five tests and reaches it.
							if (!achievementtester(getMainActivity().getScore(),1149,1701)) {
								if (!achievementtester(getMainActivity().getScore(),1999,2701)) {
									if (!achievementtester(getMainActivity().getScore(),2899,3501)) {
										if (!achievementtester(getMainActivity().getScore(),3699,15000)) {
								            new AlertDialog.Builder(getMainActivity())
								            .setTitle("Time Over")
								            .setMessage("Well Done! \n \n Bien joué!\n \n ¡Bien hecho!")
								            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {

								                @Override
								                public void onClick(DialogInterface dialog, int which) {
													
									                Intent intent = getIntent();
									                finish();
									                startActivity(intent);
									                }
									            })
									            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
									                
										                @Override
										                public void onClick(DialogInterface dialog, int which) {
										                	Bundle bundle = new Bundle();
															bundle.putInt("score74757677t", getMainActivity().getScore());
												            Intent intent = new Intent(getMainActivity(), MainActivity74757677.class);
												            intent.putExtras(bundle);
												            finish();
															startActivity(intent);
												                }
												            })
												    .show();						           
								        }
							}
						}
					  }
					}
				      }
			       
			}.start();
			
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back presses return false without calling super.onKeyDown, so Activity's default back
	    // handling never starts from this key. The player leaves a round through the buttons or
	    // the dialogs.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {

	        return false;
	    }
	    // Every other key keeps the default Activity behaviour.
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main7composepuzzle, menu);
		return true;
	}

	/**
	 * Starts the PlayAudio service with an explicit intent. Repeated calls go to the same running
	 * service instead of creating a second one.
	 */
	public void playAudio(View view) {
		startService(new Intent(this, PlayAudio.class));
	}

	/**
	 * Stops the PlayAudio service started by playAudio. If the service is not running, this has no
	 * effect.
	 */
	public void stopAudio(View view) {
		stopService(new Intent(this, PlayAudio.class));
	}

	/**
	 * Resets only the current score. The stored best score is left unchanged.
	 */
	public void clearScore() {
		score = 0;
		showScore();
	}

	public void showScore() {
		tvScore.setText(" " + score
				+ " ");
	}

	/**
	 * Adds s, redraws the score, then stores and shows whichever is larger, the new score or the
	 * saved best. For example, with best 500 and score 480, addScore(32) gives 512, which is saved
	 * and displayed. A negative s never lowers the stored best.
	 */
	public void addScore(int s) {
		score += s;
		showScore();

		// Reads the preferences on every call, so the comparison always uses the persisted best
		// score, not a cached copy.
		int maxScore = Math.max(score, getBestScore());
		saveBestScore(maxScore);
		showBestScore(maxScore);
	}

	/**
	 * Overwrites the stored best without comparing, so callers must pass the larger value, as
	 * addScore does.
	 */
	public void saveBestScore(int bestScore) {
		SharedPreferences pref = this.getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putInt(SP_KEY_BEST_SCORE, bestScore);
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		editor.commit();
	}

	/**
	 * Returns 0 when no best score has been stored yet, so the first addScore always saves the
	 * current score.
	 */
	public int getBestScore() {
		SharedPreferences pref = this.getPreferences(MODE_PRIVATE);

		return pref.getInt(SP_KEY_BEST_SCORE, 0);
	}
	/**
	 * Read by the timer's onFinish through getMainActivity to choose the result dialog.
	 */
	public int getScore() {
		return this.score;
	}
	public void showBestScore(int bestScore) {
		tvBestScore.setText(" "
				+ bestScore + " ");
	}

	public AnimLayer getAnimLayer() {
		return animLayer;
	}

	/**
	 * Can return null before any instance has been constructed. Once one exists, it returns the
	 * latest one.
	 */
	public static MainActivitycompose7colorspuzzle getMainActivity() {
		return mainActivity;
	}
	/**
	 * Assigned in onCreate and set to null in destroyAdView, so every use checks for null first.
	 */
	private AdView mAdView;
	  /** Called when leaving the activity */
	  @Override
	  public void onPause() {
	    // Pauses the ad before the activity pauses, which is the reverse of the order in onResume.
	    if (mAdView != null) {
	      mAdView.pause();
	    }
	    super.onPause();
	  }
	  /**
	   * Only ever cleared, in destroyAdView; onCreate builds its request in a local variable
	   * instead.
	   */
	  private AdRequest adRequest;
	  /** Called when returning to the activity */
	  @Override
	  public void onResume() {
	    super.onResume();
	    if (mAdView != null) {
	      mAdView.resume();
	    }
	  }

	  /** Called before the activity is destroyed */
	  @Override
	  public void onDestroy() {
	    // Releases the ad first, then cancels the countdown so onFinish cannot open a dialog on a
	    // destroyed activity.
	    destroyAdView();
	    Count.cancel();
	    super.onDestroy();
	  }

	  /**
	   * Sets the field to null at the end, so a second call finds null and does nothing.
	   */
	  private void destroyAdView() {
	    if (mAdView != null) {
	      adRequest=null;
	      mAdView.removeAllViews();
	      mAdView.setAdListener(null);
	      mAdView.destroy();
	      mAdView = null;
	    }
	  }
	  // True when score lies strictly between low and high
	  private boolean achievementtester(int score, int low, int high) {
		    // Both bounds are exclusive: with low 299 and high 401, a score of 300 passes, while
		    // 299 and 401 fail.
		    if (score < high && low < score) {
		      return true;
		    } else {
		      return false;
		    }
		  } 
}
