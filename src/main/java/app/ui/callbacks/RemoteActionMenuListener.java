/*
 * Menu click listener that fires the RemoteAction's PendingIntent and reports the click as
 * handled.
 */
package app.ui.callbacks;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.view.MenuItem;

public final class RemoteActionMenuListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionMenuListener(RemoteAction action) {
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            PendingIntent actionIntent = this.action.getActionIntent();
            // API 34 and later send through the Api34PendingIntent helper; earlier versions call
            // send() directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Api34PendingIntent.send(actionIntent);
            } else {
                actionIntent.send();
            }
            return true;
        } catch (Throwable thrown) {
            // Any failure, including a checked exception from send, propagates unwrapped, so a
            // failed send never returns false.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
