/*
 * The constructor wraps the Retrofit call in a NetworkRequester. That requester executes the call
 * and packs success, status code, message and request URL into a ServiceResponse.Source. onExecute
 * drives the requester and turns its outcome into a ResponseHolder. Cancelling through
 * NetworkExecutor.cancel reaches the same call. A Retrofit Call can be executed only once, so each
 * executor serves one request.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.DataMapper;

import java.io.IOException;

import oh0.ServiceResponse;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs a Discovery call on the calling thread and maps its body with the unit's mapper. An HTTP
 * error becomes a NetworkFailure with the status of the response; a thrown error a NetworkFailure
 * with that cause. Written for this build beside GoogleAnalyticsRetrofitExecutor.
 */
class DiscoveryRetrofitExecutor<R, D> extends NetworkExecutor<ServiceResponse<R>, D> {

    private final Call<R> call;

    DiscoveryRetrofitExecutor(DataMapper<ServiceResponse<R>, D> mapper, final Call<R> call) {
        super(mapper, new NetworkRequester<ServiceResponse<R>>() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public ServiceResponse<R> makeRequest() {
                try {
                    Response<R> response = call.execute();
                    ServiceResponse.Source source = new ServiceResponse.Source(response.isSuccessful(),
                            response.code(), response.message(), response.raw().request().url().toString());
                    // On an error response body() is null and the error body is left unread, so it
                    // is closed here to free the connection; only the status fields reach the
                    // caller.
                    if (response.errorBody() != null) {
                        response.errorBody().close();
                    }
                    return new ServiceResponse<>(response.body(), source);
                } catch (IOException e) {
                    // makeRequest declares no checked exception, so the IOException travels
                    // wrapped and onExecute unwraps it below.
                    throw new RuntimeException(e);
                }
            }
        });
        this.call = call;
    }

    @Override
    public ResponseHolder<D> onExecute() {
        ServiceResponse<R> response;
        try {
            response = networkRequester.makeRequest();
        } catch (RuntimeException e) {
            // The wrapped cause is used when present, so a timeout reports the IOException itself;
            // a runtime exception with no cause is reported as is.
            return new ResponseHolder<>(new NetworkFailure(e.getCause() != null ? e.getCause() : e));
        }
        // For example a 404 gives a failure with httpCode 404, the status message as both message
        // and server message, and the request URL; the mapper is not called.
        if (!response.source.successful) {
            NetworkFailure failure = new NetworkFailure(response.source.message);
            failure.setUrl(response.source.url);
            failure.setHttpCode(response.source.code);
            failure.setServerMessage(response.source.message);
            return new ResponseHolder<>(failure);
        }
        return new ResponseHolder<>(mapper.mapResponse(response));
    }
}
