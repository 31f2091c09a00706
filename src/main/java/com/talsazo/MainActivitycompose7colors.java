/*
 * Runs one timed round of a game screen. onCreate picks a random background, finds the score
 * views, wires a new-game button, loads a banner ad and starts a 121-second countdown that shows
 * the time left. The score lives in this instance: addScore and clearScore update it and the
 * display, and the best score is stored in this activity's preferences. Other classes can reach
 * the live instance through the static getMainActivity(). When the countdown ends, the score is
 * tested against five ranges, and the result chooses an achievement dialog or a plain one; both
 * dialogs let the player restart or send the score to MainActivity9x5.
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
import com.google.example.games.tanc.MainActivity9x5;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

public class MainActivitycompose7colors extends Activity {

    public static final String SP_KEY_BEST_SCORE = "bestScore";
    /**
     * Countdown created in onCreate and cancelled by both the new-game button and onDestroy, so it
     * stays null until onCreate has run.
     */
    private CountDownTimer Count;
    private int score = 0;

    /**
     * Written by the constructor, so it always holds the most recently constructed instance. A
     * newer instance replaces it, and an old one stays referenced here until then. onFinish reads
     * the score and builds its dialogs through this field rather than through this.
     */
    private static MainActivitycompose7colors mainActivity = null;
    private TextView tvScore, tvBestScore;
    private LinearLayout root = null;
    private GameViewcompose7 gameView;
    private Button btnNewGame;
    private AnimLayer animLayer = null;
    private AdView mAdView;
    private AdRequest adRequest;

    /**
     * Android creates activities through this no-argument constructor, which is where the static
     * instance is recorded.
     */
    public MainActivitycompose7colors() {
        mainActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincompose7);

        root = this.findViewById(R.id.container);
        // Fallback colour, which the switch below replaces with a drawable on every run.
        root.setBackgroundColor(0xfffaf8ef);

        //choices for the background
        Random random = new Random();
        // nextInt(20) returns 0 to 19, so each value matches one case and picks one of twenty
        // drawables with equal chance. The default branch only comes into play if that bound is
        // raised above 20.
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
                break;
        }

        tvScore = findViewById(R.id.tvScore);
        tvBestScore = findViewById(R.id.tvBestScore);

        gameView = findViewById(R.id.gameView);

        //button
        btnNewGame = findViewById(R.id.btnNewGame);
        // Cancels the countdown before leaving so that onFinish cannot later open a dialog on a
        // finished activity. It then finishes this activity, moves the task to the back and starts
        // MainActivityTime.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                Count.cancel();
                Intent intent = new Intent(MainActivitycompose7colors.this, MainActivityTime.class);
                finish();
                moveTaskToBack(true);
                startActivity(intent);
            }
        };
        btnNewGame.setOnClickListener(listener);

        animLayer = findViewById(R.id.animLayer);

        //admob
        mAdView = findViewById(R.id.adView);
        // Network extras passed through AdMobAdapter cap the ad content rating at "G" for this
        // banner request.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAdView.loadAd(request);


        // Final so the anonymous timer below can capture it; the timer writes the remaining time
        // here on every tick.
        final TextView tv = this.findViewById(R.id.textView1);

        //121 second Count Down Timer
        Count = new CountDownTimer(121000, 1000) {
            // Called about once per 1000 ms interval, starting almost immediately with roughly
            // 121000 ms left, which shows as 02:01.
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are formatted as a clock time in UTC, so 65000 ms
                // displays as 01:05.
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                // Without UTC, a zone with a half-hour offset would add 30 minutes to the shown
                // value, so 65000 ms would read 31:05 instead of 01:05.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                tv.setText("" + sdf.format(new Date(millisUntilFinished)));
            }

            // Runs once when the 121 s run out, unless cancel() was called first. The score is
            // read through the static instance, so it reflects the last-constructed activity.
            public void onFinish() {

//score to achievement 1
                if (achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 49, 101)) {
                    // Both bounds are exclusive, so this dialog appears for scores 50 to 100. The
                    // five ranges do not overlap, so at most one achievement dialog opens.
                    new AlertDialog.Builder(MainActivitycompose7colors.getMainActivity())
                            .setTitle("Time Over")
                            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 1st achievement.\n \n" +
                                    " Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 1ère réussite.\n \n " +
                                    "Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el primer logro.")
                            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                                // Relaunches with the intent that started this activity. The new
                                // instance gets a fresh timer, a zero score and a new random
                                // background.
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
                        // Passes the current score under the key "score9x5t" to MainActivity9x5
                        // and finishes this screen first.
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle b = new Bundle();
                            b.putInt("score9x5t", MainActivitycompose7colors.getMainActivity().getScore());
                            Intent intent = new Intent(MainActivitycompose7colors.getMainActivity(), MainActivity9x5.class);
                            intent.putExtras(b);
                            finish();
                            startActivity(intent);
                        }
                    })
                            .show();
                }

//score to achievement 2
                if (achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 939, 1501)) {
                    // Second achievement: scores 940 to 1500.
                    new AlertDialog.Builder(MainActivitycompose7colors.getMainActivity())
                            .setTitle("Time Over")
                            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 2nd achievement.\n \n" +
                                    " Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 2ème réussite.\n \n " +
                                    "Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el 2o logro.")
                            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle b = new Bundle();
                            b.putInt("score9x5t", MainActivitycompose7colors.getMainActivity().getScore());
                            Intent intent = new Intent(MainActivitycompose7colors.getMainActivity(), MainActivity9x5.class);
                            intent.putExtras(b);
                            finish();
                            startActivity(intent);
                        }
                    })
                            .show();
                }

                // Third achievement: scores 1850 to 2500.
                if (achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 1849, 2501)) {
                    new AlertDialog.Builder(MainActivitycompose7colors.getMainActivity())
                            .setTitle("Time Over")
                            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 3rd achievement.\n \n" +
                                    " Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 3ème réussite.\n \n " +
                                    "Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el 3o logro.")
                            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle b = new Bundle();
                            b.putInt("score9x5t", MainActivitycompose7colors.getMainActivity().getScore());
                            Intent intent = new Intent(MainActivitycompose7colors.getMainActivity(), MainActivity9x5.class);
                            intent.putExtras(b);
                            finish();
                            startActivity(intent);
                        }
                    })
                            .show();
                }

                // Fourth achievement: scores 2780 to 3500.
                if (achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 2779, 3501)) {
                    new AlertDialog.Builder(MainActivitycompose7colors.getMainActivity())
                            .setTitle("Time Over")
                            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 4th achievement.\n \n" +
                                    " Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 4ème réussite.\n \n " +
                                    "Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el 4o logro.")
                            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle b = new Bundle();
                            b.putInt("score9x5t", MainActivitycompose7colors.getMainActivity().getScore());
                            Intent intent = new Intent(MainActivitycompose7colors.getMainActivity(), MainActivity9x5.class);
                            intent.putExtras(b);
                            finish();
                            startActivity(intent);
                        }
                    })
                            .show();
                }

                // Fifth achievement: scores 3700 to 14999.
                if (achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 3699, 15000)) {
                    new AlertDialog.Builder(MainActivitycompose7colors.getMainActivity())
                            .setTitle("Time Over")
                            .setMessage("Carpe diem. Seize the day, boys. Make your lives extraordinary.  You obtain the 5th achievement.\n \n" +
                                    " Carpe Diem : Profitez du jour présent mes amis, que votre vie soit extraordinaire. Vous avez obtenu la 5ème réussite.\n \n " +
                                    "Carpe Diem, aprovechad el momento chicos(as). Haced que vuestra vida sea extraordinaria. Ha logrado el 5o logro.")
                            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle b = new Bundle();
                            b.putInt("score9x5t", MainActivitycompose7colors.getMainActivity().getScore());
                            Intent intent = new Intent(MainActivitycompose7colors.getMainActivity(), MainActivity9x5.class);
                            intent.putExtras(b);
                            finish();
                            startActivity(intent);
                        }
                    })
                            .show();
                }

                // Repeats the same five range tests, negated, so the plain dialog appears only
                // when no achievement dialog did. Examples are scores of 0, 101, 500 or 15000.
                // Changing any range means editing it both here and in its own test above.
                if (!(achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 49, 101) ||
                        achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 939, 1501) ||
                        achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 1849, 2501) ||
                        achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 2779, 3501) ||
                        achievementtester(MainActivitycompose7colors.getMainActivity().getScore(), 3699, 15000))) {
                    new AlertDialog.Builder(MainActivitycompose7colors.getMainActivity())
                            .setTitle("Time Over")
                            .setMessage("Well Done! \n \n Bien joué!\n \n ¡Bien hecho!")
                            .setPositiveButton("Try again. Réessayer. Intentar de nuevo.", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Submit score", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle b = new Bundle();
                            b.putInt("score9x5t", MainActivitycompose7colors.getMainActivity().getScore());
                            Intent intent = new Intent(MainActivitycompose7colors.getMainActivity(), MainActivity9x5.class);
                            intent.putExtras(b);
                            finish();
                            startActivity(intent);
                        }
                    })
                            .show();
                }
            }
        }.start();
    }


    //Ignore the Back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is answered here without reaching the base class, so the default back
        // handling does not run during a round.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main7compose, menu);
        return true;
    }

    /**
     * Starts the PlayAudio service; the View parameter is not used.
     */
    public void playAudio(View view) {
        startService(new Intent(this, PlayAudio.class));
    }

    /**
     * Stops the PlayAudio service started by playAudio.
     */
    public void stopAudio(View view) {
        stopService(new Intent(this, PlayAudio.class));
    }


    /**
     * Resets only the current score and its display; the stored best score is left as it is.
     */
    public void clearScore() {
        score = 0;
        showScore();
    }

    public void showScore() {
        tvScore.setText(" " + score + " ");
    }

    /**
     * Writes the larger of the current score and the stored best on every call, even when it has
     * not changed. With a stored best of 300 and a score going from 120 to 150, 300 is written
     * again and shown.
     */
    public void addScore(int s) {
        score += s;
        showScore();

        int bestScore = Math.max(score, getBestScore());
        saveBestScore(bestScore);
        showBestScore(bestScore);

    }

    /**
     * getPreferences is scoped to this activity class, so this best score is kept apart from other
     * activities that use the same key. commit() writes synchronously on the calling thread.
     */
    public void saveBestScore(int s) {
        SharedPreferences pre = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(SP_KEY_BEST_SCORE, s);
        editor.commit();
    }

    public int getBestScore() {
        SharedPreferences pre = getPreferences(MODE_PRIVATE);
        // Returns 0 when no best score has been stored yet.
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


    /**
     * Both bounds are exclusive: (50, 49, 101) is true, while score values of 49 and 101 give
     * false.
     */
    private boolean achievementtester(int score, int begin, int end) {
        if ((score < end) && (begin < score))
            return true;
        else
            return false;
    }

    /**
     * Returns null until an instance has been constructed, and afterwards the latest one, even if
     * that one has already finished.
     */
    public static MainActivitycompose7colors getMainActivity() {
        return mainActivity;
    }


    //admob Methods
    @Override
    public void onPause() {
        // The ad is paused before the base class pauses and resumed after the base class resumes,
        // and both steps are skipped once destroyAdView has cleared the field.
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
        Count.cancel();
        super.onDestroy();
    }


    /**
     * Clearing mAdView makes repeated calls harmless and lets the null checks in onPause and
     * onResume skip the ad.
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
