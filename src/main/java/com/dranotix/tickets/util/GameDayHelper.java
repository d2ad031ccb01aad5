package com.dranotix.tickets.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.network.TmxNetworkUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Helper used to load and save the game day values to persistent storage.
 */
public final class GameDayHelper {

    public final static String TAG = GameDayHelper.class.getSimpleName();

    /**
     * True or False if a game day event is enabled/active.
     */
    public static boolean gameDayEnabled = false;

    /**
     * URL to be used for game day event.
     */
    public static String gameDayUrl = null;

    /**
     * Status of game day flow being dismissed.
     */
    public static boolean gameDayFlowDismissed = false;

    /**
     * Status of game day flow being active/showing.
     */
    public static boolean gameDayFlowShowing = false;

    /**
     * Retrieve the shared preferences which contains game day information.
     */
    @NonNull
    public static SharedPreferences getPreferences(@NonNull final Context context) {
        // All game day values live in one private preferences file. Keys carry the team name as a
        // suffix, so each team keeps its own flag and URL.
        return context.getSharedPreferences("Gameday_storage.dat", Context.MODE_PRIVATE);
    }

    /**
     * Set the game day URL to be used and store it for the current team.
     *
     * @param url     URL that will be loaded.
     */
    public static void setGameDayUrl(@Nullable final String url, @NonNull final Context context) {
        gameDayUrl = url;
        // The static field is updated first, so reads in this process see the new value at once,
        // while apply() saves to disk in the background. The key format must match the one read in
        // loadFromStorage.
        getPreferences(context).edit().putString("game_day_url_" + CommonUtils.getTeamName(), url).apply();
    }

    /**
     * Mark the game day flow as dismissed if it was showing.
     */
    public synchronized static void gameDayFlowIsDismissed() {
        // Only a flow that is showing can become dismissed. Calling this while nothing is shown
        // changes neither flag, so a later launch is still allowed.
        if (gameDayFlowShowing) {
            gameDayFlowDismissed = true;
            gameDayFlowShowing = false;
        }
    }

    /**
     * Get the URL to be used when a game day event occurs.
     *
     * @return URL string
     */
    @NonNull
    public static String getGameDayUrl(@NonNull Context context) {
        // If no URL has been stored or received, this falls back to a default URL built from the
        // current team name.
        if (gameDayUrl == null) {
            return "https://mobileentry.example/?client_id=" + CommonUtils.getTeamName();
        } else {
            return gameDayUrl;
        }
    }

    /**
     * Query the status to see if game day is enabled or not.
     *
     * @return True if game day is enabled.
     */
    public static boolean isGameDayEnabled() {
        return GameDayHelper.gameDayEnabled;
    }

    /**
     * Status if the game day flow is shown.
     *
     * @return true if game day flow is actively happening
     */
    public synchronized static boolean isGameDayFlowInForeground() {
        return gameDayFlowShowing;
    }

    /**
     * If game day is enabled and not dismissed, launch the game day flow if it is not shown.
     */
    public static synchronized void launchGameDayIfEnabled(@NonNull final Context context) {
        // Launches only when enabled, not dismissed and not already showing. No method in this
        // class clears gameDayFlowDismissed, so after a dismissal no further launch happens.
        if (GameDayHelper.isGameDayEnabled() && !gameDayFlowDismissed && !gameDayFlowShowing) {

            final String gameDayUrl = getGameDayUrl(context);

            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameDayUrl));

            // Required to run a new activity from a context that is not an activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Check for a browser that can resolve the intent we are about to use.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // If we get here, there is a browser on the device, so launch.
                if (TmxNetworkUtil.isDeviceConnected()) {
                    // The flow is marked as showing only on the path that starts the activity. The
                    // two failure paths below leave the flag false, so a later call can retry.
                    gameDayFlowShowing = true;
                    context.startActivity(intent);
                } else {
                    TmxToast.showShort(context, R.string.tickets_error_no_connection);
                }
            } else {
                TmxToast.showShort(context, "Web browser is not installed");
            }
        }
    }

    /**
     * Launch the game day flow if enabled and if the user is logged to archtics.
     */
    public static void launchGameDayIfEnabledAndArchticsSignedIn(@NonNull final Context context) {
        final TMLoginApi loginApi = TMLoginApi.Companion.getInstance();
        // When not logged in to this backend, the call only logs and launches nothing.
        if (loginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            launchGameDayIfEnabled(context);
        } else {
            Log.d(TAG, "GameDay dialog is not shown because not logged to Archtics");
        }
    }

    /**
     * Load the game day flag and url for the currently set team.
     */
    public static void loadFromStorage(@NonNull final Context context) {

        final String teamName = CommonUtils.getTeamName();

        final SharedPreferences gamedayStorage = getPreferences(context);

        // Teams with nothing stored default to disabled. Going through the setters writes the same
        // values back under the same keys.
        setGameDayEnabled(gamedayStorage.getBoolean("game_day_enabled_" + teamName, false), context);

        // The stored URL goes through the same check as header values. A missing entry clears the
        // in-memory URL, so getGameDayUrl uses its default.
        setGameDayUrlIfValidOrNull(gamedayStorage.getString("game_day_url_" + teamName, null), context);
    }

    /**
     * Process response headers for game day values.
     *
     * @param headersMap Headers returned by the API call.
     * @return True if game day is enabled.
     */
    public static boolean processHeadersForGameDay(@Nullable final Map<String, String> headersMap,
                                                   @NonNull final Context context) {

        // With no headers, the current flag and URL stay unchanged.
        if (headersMap == null) {
            return false;
        }

        boolean gamedayEnabled = false;

        // Each header is applied only when present. A missing GameDayEnabled header still returns
        // false, even if the stored flag is true.
        if (headersMap.containsKey("GameDayEnabled")) {
            // Boolean.valueOf is true only for "true", ignoring case. Any other value, including
            // null, disables game day.
            gamedayEnabled = Boolean.valueOf(headersMap.get("GameDayEnabled"));
            setGameDayEnabled(gamedayEnabled, context);
        }

        if (headersMap.containsKey("GameDayUrl")) {
            setGameDayUrlIfValidOrNull(headersMap.get("GameDayUrl"),
                    context);
        }

        return gamedayEnabled;
    }

    /**
     * Whether game day should be launched for the given event code.
     *
     * @return true if the event code is an unknown error or an unrecognized service
     */
    public static boolean shouldLaunchGameDay(String eventCode) {
        // This is a substring match, so any code that merely contains either token also qualifies.
        // A null eventCode throws NullPointerException.
        if (eventCode.contains("UNKNOWN_ERROR")
                || eventCode.contains("SERVICE_NOT_RECOGNIZED")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set whether game day is enabled for the current team.
     */
    public static void setGameDayEnabled(final boolean gameDayEnabled,
                                          @NonNull final Context context) {
        GameDayHelper.gameDayEnabled = gameDayEnabled;
        getPreferences(context).edit().putBoolean("game_day_enabled_" + CommonUtils.getTeamName(),
                gameDayEnabled).apply();
    }

    /**
     * Status of game day flow being actively occurring.
     */
    public synchronized static void setGameDayFlowInForeground() {
        gameDayFlowShowing = true;
    }

    /**
     * Set the URL to be used in the game day event if the URL passed in is valid.
     */
    public static void setGameDayUrlIfValidOrNull(@Nullable final String url,
                                                   @NonNull final Context context) {
        // new URL(null) throws MalformedURLException, so a null url reaches the catch block and
        // clears the value.
        try {
            // Validates the URL; throws if it is malformed.
            new URL(url);
            setGameDayUrl(url, context);
        } catch (MalformedURLException e) {
            // A null or "null" URL clears the stored value.
            if (url == null || url.equalsIgnoreCase("null")) {
                setGameDayUrl(null, context);
            } else {
                // A malformed non-null URL is only logged. The URL set before stays in effect.
                Log.e(TAG, "Unable to set Game Day URL - URL is malformed: " + url);
            }
        }
    }
}
