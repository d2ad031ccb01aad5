/*
 * Groups several unrelated callbacks in one class. Each interface method casts target to the type
 * it needs and runs one action, and only invoke uses kind to choose between two actions. Window
 * insets go to a SearchView, and a deferred provider connects analytics events to a breadcrumb
 * handler and worker. A timed callback returns a playing state, a selection map updates a
 * fragment's view model and content description, and network and success results go to a stored
 * function.
 */
package app.dispatch2;

import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.d0_2;

import com.android.volley.Response;
import com.google.android.material.search.SearchView;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingNetworkRequest;

import e7.b0_2;
import e7.h0_2;

import io.sentry.android.core.d1_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import q80.n1_2;
import q80.o1_2;

public final class CallbackDispatcher implements
        OnApplyWindowInsetsListener,
        h7.o.a_2,
        Deferred.DeferredHandler,
        n1_2.b_2,
        sg.f_2,
        Response.Listener {

    // Selects which captured action this instance performs.
    public final int kind;
    /**
     * Cast on each call to the type the called method expects, so one instance only serves the
     * callback it was built for.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The event time is not stored, and only the video size is kept, under kind 4, which invoke
     * handles in its default branch.
     */
    public CallbackDispatcher(m7.b_2.a_2 eventTime, h0_2 videoSize) {
        this(videoSize, 4);
    }

    @Override
    public void invoke(Object arg0) {
        // Kind 3 passes target, as a timer, to a player's K. Every other kind, including the 4 set
        // by the video-size constructor, passes target as a video size to a listener's a.
        switch (this.kind) {
            case 3: {
                b0_2 sleepTimer = (b0_2) this.target;
                e7.w_2.c_2 player = (e7.w_2.c_2) arg0;
                player.K(sleepTimer);
                break;
            }
            default: {
                h0_2 videoSize = (h0_2) this.target;
                m7.b_2 listener = (m7.b_2) arg0;
                listener.a(videoSize);
                int width = videoSize.a;
                break;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SearchView.e((SearchView) this.target, insets);
        // The insets are returned without being consumed, so the rest of the view hierarchy still
        // receives them after SearchView.e has used them.
        return insets;
    }

    @Override
    public void handle(Provider provider) {
        nj.a_2 analytics = (nj.a_2) this.target;
        oj.f_2.a.b("AnalyticsConnector now available.");
        ij.a_2 firebaseCompat = (ij.a_2) provider.get();
        pj.d_2 callback = new pj.d_2(firebaseCompat);
        f5.f_2 notifier = new f5.f_2();
        a6.a_2 firebaseListener = firebaseCompat.e("clx", notifier);
        oj.f_2 consoleLogger = oj.f_2.a;
        if (firebaseListener == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // The fallback origin still works, but when it succeeds a warning asks for a newer
            // analytics SDK.
            firebaseListener = firebaseCompat.e("crash", notifier);
            if (firebaseListener != null) {
                d1_2.g("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (firebaseListener != null) {
            consoleLogger.b("Registered Firebase Analytics listener.");
            ag0.a_2 breadcrumbHandler = new ag0.a_2();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            pj.c_2 worker = new pj.c_2(callback);
            // Entries already in c are replayed into the new handler and then b and a are
            // replaced, all under the analytics lock. Code that also locks analytics therefore
            // never sees the handler and worker half-installed.
            synchronized (analytics) {
                for (qj.a_2 prior : (ArrayList<qj.a_2>) analytics.c) {
                    breadcrumbHandler.a(prior);
                }
                notifier.b = breadcrumbHandler;
                notifier.a = worker;
                analytics.b = breadcrumbHandler;
                analytics.a = worker;
            }
            return;
        }
        // Reached only when both the "clx" and "crash" origins returned null.
        consoleLogger.d("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public Object b() {
        o1_2 helper = (o1_2) this.target;
        // The playing state is read before o() runs, so the returned value is the state from
        // before that call.
        boolean playing = helper.a_6.C();
        helper.o();
        return Boolean.valueOf(playing);
    }

    /**
     * Stores the map in the view model, tells the fragment whether anything is selected, then sets
     * a content description of the form "<prefix> <suffix>". For example, an empty map with e =
     * "X" and c = "Y" gives "X Y". A non-empty map reads d instead of e for the prefix.
     */
    public void updateSelectionDescription(HashMap selectedMap) {
        com.lansano.otpublishers.headless.UI.fragment.u_2 fragment = (com.lansano.otpublishers.headless.UI.fragment.u_2) this.target;
        com.lansano.otpublishers.headless.UI.fragment.u_2.a_2 companion = com.lansano.otpublishers.headless.UI.fragment.u_2.B;
        Intrinsics.checkNotNullParameter(selectedMap, "selectedMap");
        d0_2 viewModel$delegate = fragment.b_5;
        com.lansano.otpublishers.headless.UI.viewmodel.c_2 data = (com.lansano.otpublishers.headless.UI.viewmodel.c_2) viewModel$delegate.getValue();
        // g() decides whether k or l receives the map, and the other one keeps its old value.
        if (data.g()) {
            data.k.l(selectedMap);
        } else {
            data.l.l(selectedMap);
        }
        // h() runs after the map is stored, and E reads h only after that.
        data.h();
        fragment.E(!selectedMap.isEmpty(), (com.lansano.otpublishers.headless.UI.DataModels.m_2) a6.a_2.a(((com.lansano.otpublishers.headless.UI.viewmodel.c_2) viewModel$delegate.getValue()).h));
        StringBuilder sb = new StringBuilder();
        String value = null;
        // The prefix depends on whether anything is selected. A null string inside a property that
        // exists becomes an empty string.
        if (selectedMap.isEmpty()) {
            com.lansano.otpublishers.headless.UI.DataModels.m_2 mVar = (com.lansano.otpublishers.headless.UI.DataModels.m_2) ((com.lansano.otpublishers.headless.UI.viewmodel.c_2) viewModel$delegate.getValue()).h.d();
            if (mVar != null) {
                com.lansano.otpublishers.headless.UI.UIProperty.a_2 vendorListProperties = mVar.b;
                if (vendorListProperties != null) {
                    com.lansano.otpublishers.headless.UI.UIProperty.g_2 g_2Var = vendorListProperties.C;
                    if (g_2Var != null) {
                        String str = (String) g_2Var.e;
                        value = str == null ? "" : str;
                    }
                }
            }
        } else {
            com.lansano.otpublishers.headless.UI.DataModels.m_2 mVar2 = (com.lansano.otpublishers.headless.UI.DataModels.m_2) ((com.lansano.otpublishers.headless.UI.viewmodel.c_2) viewModel$delegate.getValue()).h.d();
            if (mVar2 != null) {
                com.lansano.otpublishers.headless.UI.UIProperty.a_2 vendorListProperties2 = mVar2.b;
                if (vendorListProperties2 != null) {
                    com.lansano.otpublishers.headless.UI.UIProperty.g_2 g_2Var2 = vendorListProperties2.C;
                    if (g_2Var2 != null) {
                        String str2 = (String) g_2Var2.d;
                        value = str2 == null ? "" : str2;
                    }
                }
            }
        }
        sb.append(value);
        sb.append(" ");
        // The suffix is looked up again from the view model's current value instead of reusing the
        // earlier lookup.
        com.lansano.otpublishers.headless.UI.DataModels.m_2 mVar3 = (com.lansano.otpublishers.headless.UI.DataModels.m_2) ((com.lansano.otpublishers.headless.UI.viewmodel.c_2) viewModel$delegate.getValue()).h.d();
        if (mVar3 == null) {
            value = null;
        } else {
            com.lansano.otpublishers.headless.UI.UIProperty.a_2 vendorListProperties3 = mVar3.b;
            if (vendorListProperties3 == null) {
                value = null;
            } else {
                com.lansano.otpublishers.headless.UI.UIProperty.g_2 g_2Var3 = vendorListProperties3.C;
                if (g_2Var3 != null) {
                    String str3 = (String) g_2Var3.c;
                    value = str3 == null ? "" : str3;
                } else {
                    value = null;
                }
            }
        }
        sb.append(value);
        fragment.A().b.e.setContentDescription(sb.toString());
    }

    @Override
    public void onResponse(Object body) {
        // The body is cast to String before it is passed on with the stored function.
        TransferPollingNetworkRequest.a((kotlin.jvm.functions.Function1) this.target, (String) body);
    }

    /**
     * Passes the result to the stored callback unchanged.
     */
    @Override
    public void onSuccess(Object arg) {
        ((e1.f_2) this.target).invoke(arg);
    }
}
