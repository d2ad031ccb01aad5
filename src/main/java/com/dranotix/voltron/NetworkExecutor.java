package com.dranotix.voltron;

import com.dranotix.voltron.internal.DataMapper;

/**
 * Runs a request through its requester and maps the raw response to data. Written for this build
 * from its subclass GoogleAnalyticsRetrofitExecutor.
 */
public abstract class NetworkExecutor<R, D> {

    protected final DataMapper<R, D> mapper;
    protected final NetworkRequester<R> networkRequester;

    protected NetworkExecutor(DataMapper<R, D> mapper, NetworkRequester<R> networkRequester) {
        this.mapper = mapper;
        this.networkRequester = networkRequester;
    }

    /**
     * Runs the request on the calling thread.
     */
    public abstract ResponseHolder<D> onExecute();

    public void cancel() {
        networkRequester.cancel();
    }
}
