package com.dranotix.voltron;

/**
 * The outcome of a call: its data, or the failure. Written for this build from its callers.
 */
public class ResponseHolder<D> {

    private final D data;
    private final NetworkFailure networkFailure;

    public ResponseHolder(D data) {
        this.data = data;
        this.networkFailure = null;
    }

    public ResponseHolder(NetworkFailure networkFailure) {
        this.data = null;
        this.networkFailure = networkFailure;
    }

    public boolean hasSucceeded() {
        return networkFailure == null;
    }

    public D getData() {
        return data;
    }

    public NetworkFailure getNetworkFailure() {
        return networkFailure;
    }
}
