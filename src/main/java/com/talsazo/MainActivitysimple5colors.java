/*
 * Runs a two-minute timed round of the tile game in the layout's game view, keeping a running
 * score and a best score stored in this activity's preferences. On creation it picks one of twenty
 * backgrounds at random, loads a G-rated banner ad and starts a countdown that shows the remaining
 * time as mm:ss. When the countdown ends, the score is matched against five disjoint ranges and
 * one dialog is shown, either an achievement or a plain congratulation. Its buttons either
 * relaunch this activity with its own intent or pass the score to MainActivity24600. A static
 * reference to the most recently constructed instance gives other code the score and animation
 * layer through getMainActivity.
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
import com.google.example.games.tanc.MainActivity24600;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

public class MainActivitysimple5colors extends Activity {
	private LinearLayout root = null;
	/**
	 * Countdown for the round. It is created in onCreate and cancelled both by New Game and by
	 * onDestroy, so it must exist before either of those runs.
	 */
	private CountDownTimer Count;

	/**
	 * Assigned in the constructor, so it always holds the most recently created instance. After a
	 * "Try again" relaunch it points at the new one, and onFinish reads the score through it.
	 */
	private static MainActivitysimple5colors mainActivity;
	private TextView tvScore;
	private TextView tvBestScore;
	private GameViewsimple5 gameView;
	private Button btnNewGame;
	private AnimLayer animLayer = null;
	/**
	 * Score of this instance only. Every new instance starts at 0, which is how a relaunch resets
	 * the round.
	 */
	private int score = 0;
	/**
	 * getPreferences scopes the file to this activity class, so the music variant can use the same
	 * key without sharing the stored value.
	 */
	public static final String SP_KEY_BEST_SCORE = "bestScore";

	/** The view to show the ad. */
	private AdView mAdView;

	private AdRequest adRequest;

	/**
	 * The static reference is updated here, before onCreate runs.
	 */
	public MainActivitysimple5colors() {
		mainActivity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainsimple5);

		root = findViewById(R.id.container);
		// Fallback colour, replaced right away by the randomly chosen drawable below.
		root.setBackgroundColor(0xfffaf8ef);

		// using switch statement to randomly pick a background
		Random r = new Random();

		// nextInt(20) returns 0 to 19 with equal chance, and each of these values maps to one of
		// bgh01 to bgh20.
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
		// New Game does not reset the board in place; it leaves this screen for MainActivityTime.
		btnNewGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The timer is cancelled first so that it cannot reach onFinish and raise a dialog
				// for an activity that is already finishing.
				MainActivitysimple5colors.this.Count.cancel();
				Intent intent = new Intent(MainActivitysimple5colors.this,
						MainActivityTime.class);
				MainActivitysimple5colors.this.finish();
				// The whole task is sent to the background before the next activity is started.
				MainActivitysimple5colors.this.moveTaskToBack(true);
				MainActivitysimple5colors.this.startActivity(intent);
			}
		});

		animLayer = findViewById(R.id.animLayer);

		// Get the ad view from the Activity layout.
		mAdView = findViewById(R.id.adView);

		// These network extras are passed through AdMobAdapter. A "max_ad_content_rating" of "G"
		// limits the served ads to that rating.
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		// Label for the remaining time. It is final so that the timer's anonymous class can write
		// to it.
		final TextView tv = findViewById(R.id.textView1);
		// The total is 121000 ms (two minutes plus one second), with a tick every 1000 ms. The
		// timer runs until it finishes, or until New Game or onDestroy cancels it.
		Count = new CountDownTimer(120000 + 1000, 1000) {

			// Runs about every 1000 ms. For example, 61000 ms remaining is 1 minute 1 second and
			// shows as "01:01".
			public void onTick(long millisUntilFinished) {
				SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
				// UTC keeps the device time zone out of the result. In a zone such as UTC+5:30,
				// the minutes shown would be off by 30.
				formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
				// The remaining milliseconds are treated as a time after the epoch, and only its
				// minute and second fields are formatted. Minutes would wrap past 59, but this
				// round never exceeds 2:01.
				String dateString = formatter.format(new Date(
						millisUntilFinished));
				tv.setText("" + dateString);
			}

			// Runs once, when the countdown reaches zero. The five ranges below do not overlap,
			// and the last branch runs only when all five checks fail, so exactly one dialog
			// appears.
			public void onFinish() {

				// Achievement 1
				if (achievementtester(MainActivitysimple5colors
						.getMainActivity().getScore(), 7699, 8001)) {
					// First range, with exclusive bounds: 7699 < score < 8001. A score of 7700
					// shows this dialog, while 8001 falls through to the later checks.
					new AlertDialog.Builder(MainActivitysimple5colors
							.getMainActivity())
							.setTitle("Time Over")
							.setMessage(
									"What we do in life echoes in eternity.  You obtain the 1st achievement."
											+ "\n" + " " + "\n"
											+ " Ce Que l'on fait dans sa vie "
											+ "\u0052\u00e9sonne"
											+ " dans l'"
											+ "\u00c9ternit\u00e9"
											+ ". Vous avez "
											+ "obtenu la 1\u00e8re"
											+ " r\u00e9ussite." + "\n" + " "
											+ "\n"
											+ " Lo que hacemos en la vida "
											+ "tiene su eco en la eternidad. "
											+ "Ha logrado el primer logro.")
							.setPositiveButton(
									"Try again." + " "
											+ "\u0052\u00e9essayer" + ". "
											+ "Intentar de nuevo.",
									new DialogInterface.OnClickListener() {
										// Finishes and restarts with the intent that launched this
										// screen. The new instance gets score 0, a new background
										// and a fresh timer.
										public void onClick(
												DialogInterface dialog,
												int which) {
											// getIntent resolves to the enclosing activity's
											// launching intent.
											Intent intent = getIntent();

											MainActivitysimple5colors.this
													.finish();
											MainActivitysimple5colors.this
													.startActivity(intent);
										}
									})
							.setNegativeButton(
									"Submit score",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											// The score goes out under the key "score24600t", and
											// the receiving activity has to read it with that same
											// key.
											Bundle extras = new Bundle();
											Intent i;

											extras.putInt(
													"score24600t",
													MainActivitysimple5colors
															.getMainActivity()
															.getScore());

											i = new Intent(
													MainActivitysimple5colors
															.getMainActivity(),
													MainActivity24600.class);
											i.putExtras(extras);

											// Finishing before startActivity takes this round off
											// the back stack, so going back from the score screen
											// does not return to an ended timer.
											MainActivitysimple5colors.this
													.finish();

											MainActivitysimple5colors.this
													.startActivity(i);

										}
									}).show();
				}

				// Achievement 2
				if (achievementtester(MainActivitysimple5colors
						.getMainActivity().getScore(), 13999, 16001)) {
					// Second range: 14000 to 16000 inclusive (13999 < score < 16001).
					new AlertDialog.Builder(MainActivitysimple5colors
							.getMainActivity())
							.setTitle("Time Over")
							.setMessage(
									"What we do in life echoes in eternity.  You obtain the 2nd achievement."
											+ "\n" + " " + "\n"
											+ " Ce Que l'on fait dans sa vie "
											+ "\u0052\u00e9sonne"
											+ " dans l'"
											+ "\u00c9ternit\u00e9"
											+ ". Vous avez "
											+ "obtenu la 2\u00e8me"
											+ " r\u00e9ussite." + "\n" + " "
											+ "\n"
											+ " Lo que hacemos en la vida "
											+ "tiene su eco en la eternidad. "
											+ "Ha logrado el 2o logro.")
							.setPositiveButton(
									"Try again." + " "
											+ "\u0052\u00e9essayer" + ". "
											+ "Intentar de nuevo.",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = getIntent();

											MainActivitysimple5colors.this
													.finish();
											MainActivitysimple5colors.this
													.startActivity(intent);
										}
									})
							.setNegativeButton(
									"Submit score",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											Bundle extras = new Bundle();
											Intent i;

											extras.putInt(
													"score24600t",
													MainActivitysimple5colors
															.getMainActivity()
															.getScore());

											i = new Intent(
													MainActivitysimple5colors
															.getMainActivity(),
													MainActivity24600.class);
											i.putExtras(extras);

											MainActivitysimple5colors.this
													.finish();

											MainActivitysimple5colors.this
													.startActivity(i);

										}
									}).show();
				}

				// Achievement 3
				if (achievementtester(MainActivitysimple5colors
						.getMainActivity().getScore(), 21999, 25001)) {
					// Third range: 22000 to 25000 inclusive.
					new AlertDialog.Builder(MainActivitysimple5colors
							.getMainActivity())
							.setTitle("Time Over")
							.setMessage(
									"What we do in life echoes in eternity.  You obtain the 3rd achievement."
											+ "\n" + " " + "\n"
											+ " Ce Que l'on fait dans sa vie "
											+ "\u0052\u00e9sonne"
											+ " dans l'"
											+ "\u00c9ternit\u00e9"
											+ ". Vous avez "
											+ "obtenu la 3\u00e8me"
											+ " r\u00e9ussite." + "\n" + " "
											+ "\n"
											+ " Lo que hacemos en la vida "
											+ "tiene su eco en la eternidad. "
											+ "Ha logrado el 3o logro.")
							.setPositiveButton(
									"Try again." + " "
											+ "\u0052\u00e9essayer" + ". "
											+ "Intentar de nuevo.",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = getIntent();

											MainActivitysimple5colors.this
													.finish();
											MainActivitysimple5colors.this
													.startActivity(intent);
										}
									})
							.setNegativeButton(
									"Submit score",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											Bundle extras = new Bundle();
											Intent i;

											extras.putInt(
													"score24600t",
													MainActivitysimple5colors
															.getMainActivity()
															.getScore());

											i = new Intent(
													MainActivitysimple5colors
															.getMainActivity(),
													MainActivity24600.class);
											i.putExtras(extras);

											MainActivitysimple5colors.this
													.finish();

											MainActivitysimple5colors.this
													.startActivity(i);

										}
									}).show();
				}

				// Achievement 4
				if (achievementtester(MainActivitysimple5colors
						.getMainActivity().getScore(), 29999, 35001)) {
					// Fourth range: 30000 to 35000 inclusive.
					new AlertDialog.Builder(MainActivitysimple5colors
							.getMainActivity())
							.setTitle("Time Over")
							.setMessage(
									"What we do in life echoes in eternity.  You obtain the 4th achievement."
											+ "\n" + " " + "\n"
											+ " Ce Que l'on fait dans sa vie "
											+ "\u0052\u00e9sonne"
											+ " dans l'"
											+ "\u00c9ternit\u00e9"
											+ ". Vous avez "
											+ "obtenu la 4\u00e8me"
											+ " r\u00e9ussite." + "\n" + " "
											+ "\n"
											+ " Lo que hacemos en la vida "
											+ "tiene su eco en la eternidad. "
											+ "Ha logrado el 4o logro.")
							.setPositiveButton(
									"Try again." + " "
											+ "\u0052\u00e9essayer" + ". "
											+ "Intentar de nuevo.",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = getIntent();

											MainActivitysimple5colors.this
													.finish();
											MainActivitysimple5colors.this
													.startActivity(intent);
										}
									})
							.setNegativeButton(
									"Submit score",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											Bundle extras = new Bundle();
											Intent i;

											extras.putInt(
													"score24600t",
													MainActivitysimple5colors
															.getMainActivity()
															.getScore());

											i = new Intent(
													MainActivitysimple5colors
															.getMainActivity(),
													MainActivity24600.class);
											i.putExtras(extras);

											MainActivitysimple5colors.this
													.finish();

											MainActivitysimple5colors.this
													.startActivity(i);

										}
									}).show();
				}

				// Achievement 5
				if (achievementtester(MainActivitysimple5colors
						.getMainActivity().getScore(), 38999, 100000)) {
					// Fifth range: 39000 to 99999. A score of 100000 or more matches no range and
					// gets the plain dialog.
					new AlertDialog.Builder(MainActivitysimple5colors
							.getMainActivity())
							.setTitle("Time Over")
							.setMessage(
									"What we do in life echoes in eternity.  You obtain the 5th achievement."
											+ "\n" + " " + "\n"
											+ " Ce Que l'on fait dans sa vie "
											+ "\u0052\u00e9sonne"
											+ " dans l'"
											+ "\u00c9ternit\u00e9"
											+ ". Vous avez "
											+ "obtenu la 5\u00e8me"
											+ " r\u00e9ussite." + "\n" + " "
											+ "\n"
											+ " Lo que hacemos en la vida "
											+ "tiene su eco en la eternidad. "
											+ "Ha logrado el 5o logro.")
							.setPositiveButton(
									"Try again." + " "
											+ "\u0052\u00e9essayer" + ". "
											+ "Intentar de nuevo.",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = getIntent();

											MainActivitysimple5colors.this
													.finish();
											MainActivitysimple5colors.this
													.startActivity(intent);
										}
									})
							.setNegativeButton(
									"Submit score",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											Bundle extras = new Bundle();
											Intent i;

											extras.putInt(
													"score24600t",
													MainActivitysimple5colors
															.getMainActivity()
															.getScore());

											i = new Intent(
													MainActivitysimple5colors
															.getMainActivity(),
													MainActivity24600.class);
											i.putExtras(extras);

											MainActivitysimple5colors.this
													.finish();

											MainActivitysimple5colors.this
													.startActivity(i);

										}
									}).show();
				}

				// No achievement
				if (achievementtester(MainActivitysimple5colors
						.getMainActivity().getScore(), 7699, 8001) == false
						&& achievementtester(MainActivitysimple5colors
								.getMainActivity().getScore(), 13999, 16001) == false
						&& achievementtester(MainActivitysimple5colors
								.getMainActivity().getScore(), 21999, 25001) == false
						&& achievementtester(MainActivitysimple5colors
								.getMainActivity().getScore(), 29999, 35001) == false
						&& achievementtester(MainActivitysimple5colors
								.getMainActivity().getScore(), 38999, 100000) == false) {
					// Reached for scores up to 7699, for scores in the gaps between ranges (for
					// example 10000, which lies between 8000 and 14000), and for scores of 100000
					// or more.
					new AlertDialog.Builder(MainActivitysimple5colors
							.getMainActivity())
							.setTitle("Time Over")
							.setMessage(
									"Well Done!" + " " + "\n" + " " + "\n"
											+ " " + "\u0042ien jou\u00e9!" + "\n" + " " + "\n"
											+ " " + "\u00a1" + "Bien hecho!")
							.setPositiveButton(
									"Try again." + " "
											+ "\u0052\u00e9essayer" + ". "
											+ "Intentar de nuevo.",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = getIntent();

											MainActivitysimple5colors.this
													.finish();
											MainActivitysimple5colors.this
													.startActivity(intent);
										}
									})
							.setNegativeButton(
									"Submit score",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											Bundle extras = new Bundle();
											Intent i;

											extras.putInt(
													"score24600t",
													MainActivitysimple5colors
															.getMainActivity()
															.getScore());

											i = new Intent(
													MainActivitysimple5colors
															.getMainActivity(),
													MainActivity24600.class);
											i.putExtras(extras);

											MainActivitysimple5colors.this
													.finish();

											MainActivitysimple5colors.this
													.startActivity(i);

										}
									}).show();
				}

			}
		}.start();
	}

	/**
	 * Back key presses report false and skip the superclass handler. Every other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main5simple, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	/**
	 * The single View parameter is the signature an XML android:onClick attribute requires. It
	 * starts the PlayAudio service.
	 */
	public void playAudio(View v) {
		startService(new Intent(MainActivitysimple5colors.this,
				PlayAudio.class));
	}

	/**
	 * Stops the PlayAudio service that playAudio started.
	 */
	public void stopAudio(View v) {
		stopService(new Intent(MainActivitysimple5colors.this, PlayAudio.class));
	}

	/**
	 * Only the current score is reset; the stored best score is left as it is.
	 */
	public void clearScore() {
		score = 0;
		showScore();
	}

	public void showScore() {
		tvScore.setText(" " + score + " ");
	}

	/**
	 * Adds s, then stores and shows the larger of the score and the saved best. For example, with
	 * best 500 and score 450, calling addScore(100) makes the score 550, and 550 is written as the
	 * new best. The preferences are written on every call, even when the best does not change.
	 */
	public void addScore(int s) {
		score += s;
		showScore();
		int maxScore = Math.max(score, getBestScore());
		saveBestScore(maxScore);
		showBestScore(maxScore);
	}

	/**
	 * commit writes synchronously on the calling thread and returns only after the value is
	 * stored.
	 */
	public void saveBestScore(int bestScore) {
		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(SP_KEY_BEST_SCORE, bestScore);
		editor.commit();
	}

	/**
	 * Returns 0 when no best score has been saved yet.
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

	/**
	 * Returns null until an instance has been constructed.
	 */
	public static MainActivitysimple5colors getMainActivity() {
		return mainActivity;
	}

	/** Called when leaving the activity. */
	@Override
	public void onPause() {
		// Guarded because destroyAdView sets mAdView to null.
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
		// Cancelling stops a pending onFinish from building dialogs after this activity is gone.
		// The ad is torn down first and the superclass runs last.
		Count.cancel();
		super.onDestroy();
	}

	/**
	 * Safe to call more than once. After the first call, mAdView is null, and the pause, resume
	 * and destroy paths skip it.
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

	/**
	 * Returns true only when b < a < c, with both bounds exclusive. For example, a=8001, b=7699,
	 * c=8001 gives false because 8001 < 8001 fails.
	 */
	private boolean achievementtester(int a, int b, int c) {
		if (a < c && b < a) {
			return true;
		} else {
			return false;
		}
	}

}
