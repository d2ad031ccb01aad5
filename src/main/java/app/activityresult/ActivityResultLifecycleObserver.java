/*
 * Ties a result callback's registration to a lifecycle owner's events. On ON_START it puts the
 * contract and callback into the registry's callbacks map under the key, then delivers any result
 * already stored for that key: first from parsedResults, then from the pendingResults bundle,
 * which it parses with the contract. ON_STOP removes only the map entry, while ON_DESTROY calls
 * the registry's unregister for the key. Any other event does nothing.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import bundles.BundleParcelables;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultLifecycleObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ResultCallback callback;
    public final ActivityResultContract contract;

    public ActivityResultLifecycleObserver(ResultRegistry registry, String key, ResultCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        ResultRegistry registry = this.registry;
        Map map = registry.callbacks;
        Lifecycle.Event start = Lifecycle.Event.ON_START;
        String key = this.key;
        if (start == event) {
            Bundle bundle = registry.pendingResults;
            LinkedHashMap parsedResults = registry.parsedResults;
            ActivityResultContract contract = this.contract;
            ResultCallback callback = this.callback;
            // The callback is registered before the stored results are delivered, so the map entry
            // exists when the callback runs.
            map.put(key, new ResultRegistry.RegisteredCallback<>(contract, callback));
            // Deliver results that arrived while no callback was registered.
            if (parsedResults.containsKey(key)) {
                Object parsed = parsedResults.get(key);
                // The entry is removed before the callback runs, so each stored result is handed
                // over once.
                parsedResults.remove(key);
                callback.onResult(parsed);
            }
            ActivityResult activityResult = (ActivityResult) BundleParcelables.get(bundle, key);
            if (activityResult != null) {
                // The raw result is removed from the bundle before delivery and turned into the
                // callback's type by this observer's contract.
                bundle.remove(key);
                callback.onResult(contract.parseResult(activityResult.getResultCode(), activityResult.getData()));
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            map.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key);
        }
    }
}
