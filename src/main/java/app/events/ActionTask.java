/*
 * Runs one of several unrelated deferred actions, chosen by kind, and casts first and second to
 * the types that action needs. Kinds 0 to 5 select fixed actions, and any other kind falls through
 * to the default branch, which hands an event to a handler. Callers must pair each kind with
 * matching payload types, because a mismatch only shows up as a ClassCastException when run()
 * executes.
 */
package app.events;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import app.events.AudioEventListener.AudioEventDispatcher;
import app.handlers.EventHandler;
import app.model.Event;
import app.util3.NetworkObserver;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(); for example, 2 sends an announcement, while 6 and -1 both reach
     * the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionTask(final int kind, final Object first, final Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.first;
                final String tag = (String) this.second;

                dispatcher.listener.onAudioDecoderReleased(tag);
                return;
            }

            case 1: {
                final OTResponse response = (OTResponse) this.second;
                final OTCallback callback = (OTCallback) this.first;

                callback.onSuccess(response);
                return;
            }

            case 2: {
                final String text = (String) this.second;
                final AccessibilityManager am = (AccessibilityManager) this.first;

                // Throws NullPointerException before any event is obtained if text is null.
                Intrinsics.checkNotNullParameter(text, "$text");

                final AccessibilityEvent evt = AccessibilityEvent.obtain();

                evt.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                // An announcement carries its message in getText(), so the text goes there rather
                // than onto a view.
                evt.getText().add(text);

                am.sendAccessibilityEvent(evt);
                return;
            }

            case 3: {
                // Receiver is an inner class, so it is created through the observer instance and
                // is bound to it.
                final NetworkObserver.Receiver receiver = ((NetworkObserver)this.first).new Receiver();
                final Context ctx = (Context)this.second;
                final IntentFilter intentFilter = new IntentFilter();

                // The receiver is registered for this single connectivity action only.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

                ctx.registerReceiver(receiver, intentFilter);
                return;
            }


            case 4: {
                final io.sentry.cache.h_2 h2 = (io.sentry.cache.h_2) this.first;
                final io.sentry.protocol.d_2 context = (io.sentry.protocol.d_2)this.second;

                h2.d(context, "contexts.json");
                return;
            }

            case 5: {
                final androidx.fragment.app.b_2.g_2 defaultSpecialEffectsController = (androidx.fragment.app.b_2.g_2) this.first;
                final ViewGroup container = (ViewGroup) this.second;

                // Both checks throw NullPointerException before the loop touches either value.
                Intrinsics.checkNotNullParameter(defaultSpecialEffectsController, "this$0");
                Intrinsics.checkNotNullParameter(container, "$container");

                // Walks every entry in c in list order; an operation whose fragment has no view
                // yet is skipped instead of failing.
                for (final androidx.fragment.app.b_2.h_2 info : (ArrayList<androidx.fragment.app.b_2.h_2>) defaultSpecialEffectsController.c) {
                    final androidx.fragment.app.n_2.c_2 operation = info.a;
                    final View view = operation.c.getView();

                    if (view != null) {
                        operation.a.applyState(view, container);
                    }
                }
                return;
            }

            default : {
                // Reached for any kind other than 0 through 5.
                final EventHandler handler = (EventHandler) this.first;
                final Event event = (Event) this.second;

                handler.handle(event);
                return;
            }
        }

    }

    /**
     * Shortcut for kind 2: message is the announced text and accessibilityManager sends it.
     */
    public ActionTask(String message, AccessibilityManager accessibilityManager) {
        this.kind = 2;
        this.second = message;
        this.first = accessibilityManager;
    }




}
