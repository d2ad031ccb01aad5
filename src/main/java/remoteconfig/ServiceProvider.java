/*
 * Provider whose get() result depends on a fixed type. Type 1 builds a new single-thread scheduled
 * executor on every call. Type 0 and every other type return null.
 */
package remoteconfig;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import lazy.Lazy;

import providers.Provider;

import threads.CustomThreadFactory;

public final class ServiceProvider implements Provider {
    /**
     * Set once in the constructor. Only the value 1 produces a non-null result.
     */
    public final int type;

    public ServiceProvider(int i) {
        this.type = i;
    }

    @Override // providers.Provider
    public final Object get() {
        switch (this.type) {
            case 0:
                Clock clock = RemoteConfigComponent.DEFAULT_CLOCK;
                return null;
            case 1:
                Lazy<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
                // Nothing is cached, so each call creates a new executor and thread factory, and
                // each executor is separate from the others.
                return Executors.newSingleThreadScheduledExecutor(new CustomThreadFactory("Firebase Scheduler", 0, null));
            default:
                com.google.firebase.messaging.a_2 messagingHolder = FirebaseMessaging.l;
                return null;
        }
    }
}
