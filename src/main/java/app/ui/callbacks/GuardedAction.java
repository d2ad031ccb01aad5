/*
 * Runs one of four no-argument actions chosen by kind, with context and payload cast for that
 * branch. Kind 0 builds an activity PendingIntent from a text classification and sends it. Kind 1
 * removes a request from the shared network callback registry and unregisters the callback once
 * none remain. Kind 2 sends a checkbox toggle update to a handler, and any other kind delegates to
 * WebViewScreenKt.b. Every throwable leaves through rethrow$ as it was thrown, not wrapped.
 */
package app.ui.callbacks;

import android.app.PendingIntent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import com.dranotix.tickets.newarchitecture.orders.ui.webview.WebViewScreenKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.state.ColorState;
import app.functions.SwitchHandler;
import app.ui.layout.SearchEmptyStateAction;
import app.work.Logger;
import app.work.constraints.NetworkConstraints;
import app.work.constraints.SharedNetworkCallback;

public final class GuardedAction implements Function0 {
    public final int kind;
    public final Object context;
    public final Object payload;

    public GuardedAction(int kind, Object context, Object payload) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    Context pendingIntent = (Context) context;
                    TextClassification point = (TextClassification) payload;
                    String pendingIntent_ = point.getText();
                    // The request code is the hash of the classification text, or 0 when the text
                    // is null, so two classifications with equal text share a code; the flags
                    // constant is passed unchanged.
                    PendingIntent pendingIntent1 = PendingIntent.getActivity(pendingIntent, (pendingIntent_ != null) ? pendingIntent_.hashCode() : 0, point.getIntent(), 201326592);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API level 34 and above the intent is sent through PendingIntentSender;
                    // older versions call send directly.
                    if (sdkInt >= 34) {
                        PendingIntentSender.send(pendingIntent1);
                    } else {
                        pendingIntent1.send();
                    }
                    return Unit.INSTANCE;
                case 1:
                    SearchEmptyStateAction emptyStateAction = (SearchEmptyStateAction) context;
                    ConnectivityManager connectivity = (ConnectivityManager) payload;
                    // One lock guards the map and the cached fields, so a removal and the final
                    // unregister cannot interleave with other changes made under the same lock.
                    synchronized (SharedNetworkCallback.lock) {
                        Map map = SharedNetworkCallback.requests;
                        map.remove(emptyStateAction);
                        // The shared callback is unregistered only after the last request is
                        // removed, and its cached network, capabilities and registered flag are
                        // then reset.
                        if (map.isEmpty()) {
                            Logger.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister shared callback");
                            connectivity.unregisterNetworkCallback(SharedNetworkCallback.callback);
                            SharedNetworkCallback.lastNetwork = null;
                            SharedNetworkCallback.lastCapabilities = null;
                            SharedNetworkCallback.callbackRegistered = false;
                        }
                    }
                    return Unit.INSTANCE;
                case 2:
                    SwitchHandler handler = (SwitchHandler) context;
                    com.allevan.leapmobile.lorroren.filtering.FilteringState.FilterAction.CheckBox2.CheckBoxOption item = (com.allevan.leapmobile.lorroren.filtering.FilteringState.FilterAction.CheckBox2.CheckBoxOption) payload;
                    // Wraps the option in a ToggleCheckBoxOption update before handing it to the
                    // handler.
                    handler.invoke((new com.allevan.leapmobile.lorroren.filtering.FilteringState.Update.UpdateAction.ToggleCheckBoxOption(item)));
                    return Unit.INSTANCE;
                default:
                    Function0 action = (Function0) context;
                    ColorState state = (ColorState) payload;
                    return WebViewScreenKt.b(action, state);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }


    /**
     * The generic cast is unchecked and erased, so the original throwable, checked or not, is
     * rethrown unchanged; the method never returns, and its RuntimeException type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
