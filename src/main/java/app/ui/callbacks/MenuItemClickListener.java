/*
 * Handles a menu click by launching a text classification's intent through an immutable activity
 * PendingIntent, then reports the click as handled.
 */
package app.ui.callbacks;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final Context context;
    public final TextClassification textClassification;

    public MenuItemClickListener(Context context, TextClassification textClassification) {
        this.context = context;
        this.textClassification = textClassification;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        try {
            String text = this.textClassification.getText();
            // The text's hash is used as the request code, so equal texts share one PendingIntent
            // and FLAG_UPDATE_CURRENT replaces its extras. A null text uses 0.
            int requestCode = text != null ? text.hashCode() : 0;
            Intent intent = this.textClassification.getIntent();
            PendingIntent pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // From API 34 the pending intent goes to Api34PendingIntent.send instead of send(). Both paths report
            // the click as handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Api34PendingIntent.send(pendingIntent);
                return true;
            }
            pendingIntent.send();
            return true;
        } catch (Throwable e) {
            // Any failure, including the checked PendingIntent.CanceledException from send(),
            // leaves the method unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
