package com.dranotix.voltron;

/**
 * Receives the outcome of {@link NetworkCall#execute(NetworkCallback)}: exactly one of the two
 * methods is called, on the main thread. Written for this build from its callers.
 */
public interface NetworkCallback<D> {

    void onFail(NetworkFailure networkFailure);

    void onSuccess(D data);
}
