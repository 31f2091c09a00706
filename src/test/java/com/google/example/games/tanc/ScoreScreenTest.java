/*
 * Drives the score screens under Robolectric. Each test starts a screen with an intent whose extra
 * key names a leaderboard, reads its views, and checks the best score stored in the
 * "games_leaderboards" shared preferences. Sign-in is simulated by tapping the button, running the
 * sign-in activity from the captured request and handing its result back. Whether a Google account
 * was added through the AccountManager shadow decides between the signed-in path and the failure
 * path.
 */
package com.google.example.games.tanc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import com.talsazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {

    /** Starts a score screen with the intent a game screen's "Submit score." builds. */
    private static <T extends Activity> T start(Class<T> screen, String key, int score) {
        // The key does two jobs: it names the score extra, and it is the leaderboard id that
        // best() reads later. For example, "score99t" carries 1234.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, score);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the caller reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the sign-in button and lets the sign-in screen answer. */
    private static void signIn(Activity a) {
        a.findViewById(R.id.win_screen_sign_in_button).performClick();
        // The tap must have started an activity for result; if it did not, request is null and the
        // next line fails.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // The sign-in activity is built from the exact intent the screen sent, so it runs with the
        // options the screen asked for.
        Activity signIn = Robolectric.buildActivity(GoogleSignInActivity.class, request.intent).setup().get();
        // Handing back the same request intent lets the screen match the answer to its request;
        // the code and data are whatever the sign-in activity set during setup.
        shadowOf(a).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * -1 is the default when nothing is stored, so a -1 result means no score was submitted under
     * that leaderboard id.
     */
    private static long best(String leaderboardId) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE)
                .getLong(leaderboardId, -1);
    }

    /** A timed score shows; with no player signed in, signing in submits it to the timed leaderboard. */
    @Test
    public void timedScoreShowsAndSigningInSubmitsIt() {
        // No player is signed in yet, so the score is shown with the sign-in bar and nothing is
        // stored.
        MainActivity99 a = start(MainActivity99.class, "score99t", 1234);
        assertEquals("1234", text(a, R.id.text_win_score));
        assertTrue(shows(a, R.id.win_sign_in_bar));
        assertEquals(-1, best("score99t"));

        // The account must be added before signIn; with no account the sign-in takes the failure
        // path.
        shadowOf(AccountManager.get(a)).addAccount(new Account("player@example.com", "com.google"));
        signIn(a);
        assertEquals(1234, best("score99t"));
        assertTrue(shows(a, R.id.signed_in_bar));
        assertEquals("Signed in: score submitted to the timed leaderboard 99.", text(a, R.id.text_explanation));
    }

    /** Once signed in, an untimed score goes at once to the untimed leaderboard; OK closes the screen. */
    @Test
    public void signedInPlayerSubmitsAtOnceAndOkCloses() {
        // The account goes on the application's AccountManager before any screen exists. Signing
        // in through the MainActivity64 screen then leaves a signed-in player that the untimed
        // screen sees when it starts.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("player@example.com", "com.google"));
        signIn(start(MainActivity64.class, "score64t", 1));

        // No sign-in tap follows, so storing 7 shows that the score was submitted as the screen
        // started.
        MainActivity2310 a = start(MainActivity2310.class, "score2310", 7);
        assertEquals(7, best("score2310"));
        assertTrue(shows(a, R.id.signed_in_bar));
        assertEquals("Score submitted to the untimed leaderboard 2310.", text(a, R.id.text_explanation));

        // OK only finishes the screen; the score was already stored.
        a.findViewById(R.id.win_ok_button).performClick();
        assertTrue(a.isFinishing());
    }

    /** With no Google account on the device the sign-in fails, says so and submits nothing. */
    @Test
    public void signInWithNoAccountFails() {
        // No account is added, so the sign-in fails. The text carries the returned code, and the
        // stored best stays at -1.
        MainActivity74757677 a = start(MainActivity74757677.class, "score74757677", 5);
        signIn(a);
        assertTrue(shows(a, R.id.win_sign_in_bar));
        assertEquals("Sign-in failed (code 12500): score not submitted to the untimed leaderboard 74757677.",
                text(a, R.id.text_explanation));
        assertEquals(-1, best("score74757677"));
    }
}
