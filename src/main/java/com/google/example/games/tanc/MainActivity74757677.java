package com.google.example.games.tanc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;

/**
 * Score screen of a game: shows the score a game screen sent in WinFragment74757677 and submits it
 * to the leaderboard of that game and mode. The score comes as the int extra "score" + game() + "t"
 * from the timed screen and "score" + game() from the untimed one; that key is also the
 * leaderboard id. The other score screens extend this one with their own game().
 */
public class MainActivity74757677 extends FragmentActivity implements WinFragment74757677.Listener {

    private static final int RC_SIGN_IN = 9001;

    private WinFragment74757677 mWinFragment;
    private String mLeaderboardId;
    private String mLeaderboardName;
    private int mScore;

    /** The game's number in its extra key and leaderboard id. */
    protected String game() {
        return "74757677";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        mLeaderboardId = "score" + game() + "t";
        mLeaderboardName = "timed leaderboard " + game();
        if (!extras.containsKey(mLeaderboardId)) {
            mLeaderboardId = "score" + game();
            mLeaderboardName = "untimed leaderboard " + game();
        }
        mScore = extras.getInt(mLeaderboardId);

        mWinFragment = new WinFragment74757677();
        mWinFragment.setListener(this);
        mWinFragment.setScore(mScore);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, mWinFragment).commit();

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            submitScore(account);
            mWinFragment.setExplanation("Score submitted to the " + mLeaderboardName + ".");
        } else {
            mWinFragment.setShowSignInButton(true);
            mWinFragment.setExplanation("Sign in to submit your score to the " + mLeaderboardName + ".");
        }
    }

    private void submitScore(GoogleSignInAccount account) {
        Games.getLeaderboardsClient(this, account).submitScore(mLeaderboardId, mScore);
    }

    @Override
    public void onWinScreenDismissed() {
        finish();
    }

    @Override
    public void onSignInButtonClicked() {
        startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in is the only activity this screen starts for a result.
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            submitScore(account);
            mWinFragment.setShowSignInButton(false);
            mWinFragment.setExplanation("Signed in: score submitted to the " + mLeaderboardName + ".");
        } catch (ApiException e) {
            mWinFragment.setExplanation("Sign-in failed (code " + e.getStatusCode()
                    + "): score not submitted to the " + mLeaderboardName + ".");
        }
    }
}
