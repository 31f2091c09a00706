/*
 * A plain stand-in for Google's com.google.android.gms.games.Games (Play Games services), which is
 * not served or rebuilt here: hands out the leaderboards client.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    private Games() {
    }

    /** The leaderboards are kept on the device, one set for every account. */
    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity);
    }
}
