package app.ui.callbacks;

import android.app.ActivityOptions;
import android.app.PendingIntent;

/**
 * Sends a PendingIntent on API 34 and later, where an activity started from the background needs
 * the sender to allow it explicitly in the options.
 */
final class Api34PendingIntent {
    private Api34PendingIntent() {
    }

    static void send(PendingIntent intent) throws PendingIntent.CanceledException {
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        intent.send(null, 0, null, null, null, null, options.toBundle());
    }
}
