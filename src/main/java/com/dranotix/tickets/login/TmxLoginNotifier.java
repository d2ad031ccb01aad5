/*
 * Broadcasts login and logout events from one shared instance to listeners that are held only
 * through weak references. notifyLoginListeners posts one runnable to the main looper, and that
 * runnable walks the list and runs a dispatch runnable for each listener directly, so every
 * callback runs on the main thread. The dispatch maps each Method value to a listener callback and
 * casts the varargs to the types that callback takes. Registration and removal go through
 * CommonUtils helpers that work on the same list.
 */
package com.dranotix.tickets.login;

import android.os.Handler;
import android.os.Looper;

import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TmxLoginNotifier {

    private static final String LOG_TAG = TmxLoginNotifier.class.getSimpleName();

    /**
     * A copy-on-write list, so the main-thread loop iterates over a snapshot, and registering or
     * unregistering from another thread or from inside a callback does not disturb a loop that is
     * already running.
     */
    private List<WeakReference<PresenceLoginListener>> listeners = new CopyOnWriteArrayList<>();

    //Singleton
    public static TmxLoginNotifier instance = new TmxLoginNotifier();

    public static TmxLoginNotifier getInstance() {
        return instance;
    }

    public void notifyLoginListeners(final PresenceLoginListener.Method method, final Object... args) {
        // Don't create runnables if there's nobody to receive them
        if (listeners.isEmpty()) {
            return;
        }

        Runnable notifyListenersRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    for (WeakReference<PresenceLoginListener> listenerWeakReference : listeners) {
                        // The referent may already have been collected; a null listener still
                        // reaches the dispatch runnable, which then does nothing.
                        PresenceLoginListener listener = listenerWeakReference.get();

                        // run() is called directly rather than posted, because this loop already
                        // runs on the main thread.
                        TmxLoginNotifier.this.createDispatchRunnable(listener, method, args).run();
                    }

                    // The count includes references whose listener has been collected.
                    Log.d(LOG_TAG, listeners.size() + " login listeners notified about " + method
                            + " event.");
                } catch (IndexOutOfBoundsException | ClassCastException exception) {
                    Log.e(LOG_TAG, "Unable to notify login listeners about " + method
                            + " event. Method arguments are invalid or absent.");
                }
            }
        };

        // A new Handler is made on each call; posting makes this method return at once, even when
        // it is called on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(notifyListenersRunnable);
    }

    private Runnable createDispatchRunnable(
            final PresenceLoginListener aListener,
            final PresenceLoginListener.Method aMethod,
            final Object... aArgs) {
        Runnable dispatchRunnable = new Runnable() {
            @Override
            public void run() {
                // A null method is the signal for onLoginAllCompleted, which goes only to
                // listeners that implement PresenceInternalLoginListener; other listeners ignore
                // it.
                if (aListener instanceof PresenceInternalLoginListener &&
                        aMethod == null) {
                    ((PresenceInternalLoginListener) aListener).onLoginAllCompleted();
                } else if(aListener != null) {
                    if(aMethod != null) {
                        // Each case expects a BackendName first, then a String, a LoginMethod or a
                        // MemberInfo where its callback takes two values; CACHE_CLEARED and
                        // LOGOUT_ALL_SUCCESSFUL read no arguments, and extra arguments are
                        // ignored.
                        switch (aMethod) {
                            case LOGIN_SUCCESSFUL:
                                aListener.onLoginSuccessful((TMLoginApi.BackendName) aArgs[0], (String) aArgs[1]);
                                break;
                            case LOGIN_FAILED:
                                aListener.onLoginFailed((TMLoginApi.BackendName) aArgs[0], (String) aArgs[1]);
                                break;
                            case LOGIN_CANCELLED:
                                aListener.onLoginCancelled((TMLoginApi.BackendName) aArgs[0]);
                                break;
                            case LOGIN_METHOD_USED:
                                aListener.onLoginMethodUsed((TMLoginApi.BackendName) aArgs[0], (TMLoginApi.LoginMethod) aArgs[1]);
                                break;
                            case FORGOT_PASSWORD_CLICKED:
                                aListener.onLoginForgotPasswordClicked((TMLoginApi.BackendName) aArgs[0]);
                                break;
                            case CACHE_CLEARED:
                                aListener.onCacheCleared();
                                break;
                            case MEMBER_UPDATED:
                                aListener.onMemberUpdated((TMLoginApi.BackendName) aArgs[0], (UserInfoManager.MemberInfo) aArgs[1]);
                                break;
                            case LOGOUT_SUCCESSFUL:
                                aListener.onLogoutSuccessful((TMLoginApi.BackendName) aArgs[0]);
                                break;
                            case LOGOUT_FAILED:
                                aListener.onLogoutFailed((TMLoginApi.BackendName) aArgs[0],(String) aArgs[1]);
                                break;
                            case LOGOUT_ALL_SUCCESSFUL:
                                aListener.onLogoutAllSuccessful();
                                break;
                            case TOKEN_REFRESHED:
                                aListener.onTokenRefreshed((TMLoginApi.BackendName) aArgs[0], (String) aArgs[1]);
                                break;
                            case REFRESH_TOKEN_FAILED:
                                aListener.onRefreshTokenFailed((TMLoginApi.BackendName)aArgs[0]);
                                break;
                            case LOGIN_WINDOW_DID_DISPLAY:
                                aListener.onLoginWindowDidDisplay((TMLoginApi.BackendName) aArgs[0]);
                                break;
                            // Any Method value without a case here is dropped without a callback
                            // or a log entry.
                            default:
                                break;
                        }
                    }
                }
            }
        };
        return dispatchRunnable;
    }

    public void registerLoginListener(PresenceLoginListener listener) {
        Log.d(LOG_TAG, "registerLoginListener() called with: listener = [" + listener + "]");
        CommonUtils.registerListenerWeakReference(listeners, listener);
    }

    public void unregisterAllLoginListeners() {
        Log.d(LOG_TAG, "unregisterAllLoginListeners() called");
        // Clears every reference, so later notifications return early until a listener is
        // registered again.
        listeners.clear();
    }

    public void unregisterLoginListener(PresenceLoginListener listener) {
        Log.d(LOG_TAG, "unregisterLoginListener() called with: listener = [" + listener + "]");
        CommonUtils.unregisterListenerWeakReference(listeners, listener);
    }

}
