/* Stand-in for Google Play Games, which no registry serves here (see README). */
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

/** Leaderboards and achievements kept in the client; their screens are plain intents. */
public final class Games {
    public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    /**
     * Empty here, so no popups show, unlike Play Games, which shows them over this view.
     */
    public static void setViewForPopups(GoogleApiClient client, View view) {
    }

    public static final class Leaderboards {
        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(ACTION_VIEW_LEADERBOARDS);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_VIEW_LEADERBOARDS).putExtra("leaderboardId", leaderboardId);
        }

        /** A leaderboard keeps the player's best score. */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            // Scores stay in client memory and are never sent to Play Games servers.
            Long best = client.scores.get(leaderboardId);
            if (best == null || score > best) client.scores.put(leaderboardId, score);
        }
    }

    public static final class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_VIEW_ACHIEVEMENTS);
        }

        public static void unlockImmediate(GoogleApiClient client, String achievementId) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            client.achievements.add(achievementId);
        }
    }
}
