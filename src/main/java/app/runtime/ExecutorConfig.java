/*
 * Bundles an executor, a resource store, a status-code action map and the fixed FallbackHandler,
 * with a fresh empty concurrent cache for each instance. The constructor rejects a null executor,
 * store or codec and an empty action map. The codec is only checked and never stored.
 */
package app.runtime;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import checks.Conditions;
import futures.ListeningExecutor;

public final class ExecutorConfig {
    public final ConcurrentHashMap cache;
    public final Executor executor;
    public final ResourceStore policy;
    public final FallbackHandler retryHandler;
    public final HashMap statusCodeActions;

    public ExecutorConfig(final ListeningExecutor executor,
                          final ResourceStore policy,
                          final ResourceCodec retryOnConnectionFailure,
                          final HashMap statusCodeActions) {
        cache = new ConcurrentHashMap();

        this.executor = Objects.requireNonNull(executor);
        this.policy = Objects.requireNonNull(policy);
        Objects.requireNonNull(retryOnConnectionFailure);

        this.statusCodeActions = statusCodeActions;

        // The map is not null-checked; a null map throws NullPointerException from isEmpty, and an
        // empty map fails checkArgument after it has already been assigned.
        Conditions.checkArgument(!statusCodeActions.isEmpty());

        this.retryHandler = FallbackHandler.INSTANCE;
    }

}
