/*
 * Bundles several one-method callbacks into one class around a single target object, and each
 * callback casts that object to the type it needs. The main path is then(), which finishes config
 * activation once the write of the activated configs has completed. On success it clears the
 * fetched configs from memory and from disk, replaces the experiments, and hands a rollouts state
 * to each subscriber. It returns TRUE even when that later work fails or is skipped. The other
 * callbacks each do one small job: they delegate a response, run a drag-handle action, forward an
 * integer to a player, invert a transfer function, or log a cancellation.
 */
package remoteconfig;

import abt.AbtException;
import abt.ExperimentsClient;

import android.view.View;

import color.DoubleFunction;
import color.TransferParameters;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import configcache.ConfigCacheClient;
import configcache.ConfigStorageClient;

import http.HttpResponse;

import interop.RolloutsState;
import interop.RolloutsStateSubscriber;

import io.sentry.android.core.d1_2;

import java.util.List;

import listeners.IntValueEvent;

import media.player.PlaybackEventListener;

import org.json.JSONArray;
import org.json.JSONException;

import review.ReviewLauncher;

import rollouts.RolloutsHandler;

import app.events.SideEffectRunnable;

import app.util3.ListenableValue;
import state.StateHolder;

import tasks.Continuation;
import tasks.OnCanceledListener;
import tasks.Task;
import tasks.Tasks;

import app.util.AppUtils;

import viewcommands.ViewCommand;

public final class ActivationContinuation implements Continuation, io.sentry.util.network.c_2.a_2, ListenableValue.ChangeListener, StateHolder.Action, DoubleFunction, OnCanceledListener, ViewCommand {
    /**
     * Shared by every callback. Each method casts it to its own expected type, so a method called
     * on an instance built with a different target throws ClassCastException.
     */
    public final Object target;

    public ActivationContinuation(Object obj) {
        this.target = obj;
    }

    /**
     * The event time argument is not kept; only the list becomes the target.
     */
    public ActivationContinuation(PlaybackEventListener.EventTime eventTime, List list) {
        this.target = list;
    }

    @Override // io.sentry.util.network.c_2.a_2
    public io.sentry.util.network.a_2 a(Object obj) {
        return io.sentry.okhttp.h_2.a((io.sentry.okhttp.h_2) this.target, (HttpResponse) obj);
    }

    @Override // viewcommands.ViewCommand
    public boolean perform(View view) {
        int i = BottomSheetDragHandleView.w;
        return ((BottomSheetDragHandleView) this.target).c();
    }

    @Override // app.util3.ListenableValue.ChangeListener
    public void onChanged(Object obj, Object obj2) {
        androidx.media3.exoplayer.e_2 player = (androidx.media3.exoplayer.e_2) this.target;
        ((Integer) obj).getClass();
        int intValue = ((Integer) obj2).intValue();
        player.A0();
        // The same value is passed to t0 for 1 and then for 2, with 10 in each call, before event
        // 21 carries it to listeners.
        player.t0(1, 10, Integer.valueOf(intValue));
        player.t0(2, 10, Integer.valueOf(intValue));
        player.m.e(21, new IntValueEvent(intValue));
    }

    @Override // color.DoubleFunction
    public double apply(double d) {
        TransferParameters parameters = (TransferParameters) this.target;
        double d2 = parameters.b;
        double d3 = parameters.c;
        double d4 = parameters.d;
        double d5 = parameters.f;
        double d6 = parameters.e;
        double d7 = parameters.g;
        double d8 = parameters.a;
        // Values at or above e*d take the power branch and values below it take the linear branch.
        // Example: with a=2, b=1, c=0, d=1, e=0.5, f=0, g=0 the threshold is 0.5. Input 0.81 gives
        // (0.81^(1/2) - 0) / 1 = 0.9, and input 0.25 gives (0.25 - 0) / 1 = 0.25.
        return d >= d6 * d4 ? (Math.pow(d - d5, 1.0 / d8) - d3) / d2 : (d - d7) / d4;
    }

    @Override // state.StateHolder.Action
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }

    @Override // tasks.Continuation
    public Object then(Task task) {
        RemoteConfigManager2 remoteConfigManager2 = (RemoteConfigManager2) this.target;
        remoteConfigManager2.getClass();
        // A failed write task ends activation here with FALSE, and both caches are left untouched.
        if (!task.isSuccessful()) {
            return Boolean.FALSE;
        }
        ConfigCacheClient fetchedCache = remoteConfigManager2.fetchedConfigsCache;
        // Each object is locked while it changes. The fetched cache becomes an already-completed
        // null task and its storage file is deleted, so the fetched configs are removed both in
        // memory and on disk.
        synchronized (fetchedCache) {
            fetchedCache.cachedConfigsTask = Tasks.forResult(null);
        }
        ConfigStorageClient storageClient = fetchedCache.storageClient;
        synchronized (storageClient) {
            storageClient.context.deleteFile(storageClient.fileName);
        }
        com.google.firebase.remoteconfig.internal.b_2 configs = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
        // A null result is only logged. The method still returns TRUE.
        if (configs != null) {
            JSONArray jSONArray = configs.d;
            ExperimentsClient experimentsClient = remoteConfigManager2.experimentsClient;
            // Experiments are replaced only when a client exists. Parse and update errors are
            // logged and not rethrown, so they never change the returned value.
            if (experimentsClient != null) {
                try {
                    experimentsClient.replaceAllExperiments(RemoteConfigManager2.toExperimentInfoMaps(jSONArray));
                } catch (JSONException e) {
                    d1_2.d("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                } catch (AbtException e2) {
                    d1_2.g("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                }
            }
            RolloutsHandler rolloutsHandler = remoteConfigManager2.rolloutsHandler;
            try {
                // The state is built once and delivered to each subscriber on the rollouts
                // executor. If building it throws, no subscriber gets it, but activation still
                // reports TRUE.
                RolloutsState rolloutsState = rolloutsHandler.stateFactory.create(configs);
                for (RolloutsStateSubscriber subscriber : rolloutsHandler.subscribers) {
                    rolloutsHandler.executor.execute(new SideEffectRunnable(3, subscriber, rolloutsState));
                }
            } catch (FirebaseRemoteConfigException e3) {
                d1_2.g("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e3);
            }
        } else {
            d1_2.c("FirebaseRemoteConfig", "Activated configs written to disk are null.");
        }
        return Boolean.TRUE;
    }

    @Override // tasks.OnCanceledListener
    public void onCanceled() {
        // Cancellation is only logged through the launcher's listener; nothing is retried.
        AppUtils.info(((ReviewLauncher) this.target).listener, "AgeSignalsRequest cancelled");
    }
}
