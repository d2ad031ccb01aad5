package com.dranotix.voltron;

/**
 * Makes one request and gives its raw response. Written for this build from its implementors.
 */
public interface NetworkRequester<R> {

    void cancel();

    R makeRequest();
}
