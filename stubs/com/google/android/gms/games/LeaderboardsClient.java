/*
 * A plain stand-in for Google's com.google.android.gms.games.LeaderboardsClient (Play Games
 * services), which is not served or rebuilt here: keeps each leaderboard's best (highest) submitted
 * score in the app's SharedPreferences "games_leaderboards", under the leaderboard id.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

public class LeaderboardsClient {
    private final Context mContext;

    LeaderboardsClient(Context context) {
        mContext = context;
    }

    public void submitScore(String leaderboardId, long score) {
        SharedPreferences leaderboards = mContext.getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE);
        if (score > leaderboards.getLong(leaderboardId, Long.MIN_VALUE)) {
            leaderboards.edit().putLong(leaderboardId, score).apply();
        }
    }
}
