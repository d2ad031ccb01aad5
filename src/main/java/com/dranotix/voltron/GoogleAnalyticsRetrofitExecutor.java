/*
 * Runs a Retrofit call synchronously and turns its outcome into a ResponseHolder carrying either a
 * result or a NetworkFailure. Retrofit2Requester wraps the Call so the base executor can run or
 * cancel it, and the factory methods pair it with an optional mapper. onExecute uses neither the
 * mapper nor the response body: any raw response in the 2xx range counts as success.
 */
package com.dranotix.voltron;

import android.util.Log;

import com.dranotix.voltron.internal.DataMapper;

import okhttp3.Response;

import java.io.IOException;

import retrofit2.Call;

class GoogleAnalyticsRetrofitExecutor<R, D> extends NetworkExecutor<retrofit2.Response<R>, D> {


    public static class Retrofit2Requester<R> implements NetworkRequester<retrofit2.Response<R>> {

        private final Call<R> call;

        public Retrofit2Requester(Call<R> call) {
            this.call = call;
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public retrofit2.Response<R> makeRequest() {
            try {
                // An IOException is wrapped unchecked so it reaches the RuntimeException handler
                // in onExecute instead of escaping the request.
                return call.execute();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private GoogleAnalyticsRetrofitExecutor(DataMapper<retrofit2.Response<R>, D> mapper,
                                            NetworkRequester<retrofit2.Response<R>> networkRequester) {
        super(mapper, networkRequester);
    }

    private boolean hasMapper() {
        return mapper != null;
    }

    public static <R, D> GoogleAnalyticsRetrofitExecutor withMapper(DataMapper<retrofit2.Response<R>, D> mapper,
                                                           Call<R> call) {
        return new GoogleAnalyticsRetrofitExecutor<>(mapper, new Retrofit2Requester<R>(call));
    }

    public static <R> GoogleAnalyticsRetrofitExecutor withOutMapper(Call<R> call) {
        return new GoogleAnalyticsRetrofitExecutor<>(null, new Retrofit2Requester<R>(call));
    }

    /**
     * Combines Retrofit's status message with the request URL, HTTP code and server message taken
     * from the raw OkHttp response.
     */
    public NetworkFailure buildNetworkFailure(retrofit2.Response<R> retrofitResponse) {
        NetworkFailure networkFailure = new NetworkFailure(retrofitResponse.message());
        Response rawResponse = retrofitResponse.raw();
        networkFailure.setUrl(rawResponse.request().url().toString());
        networkFailure.setHttpCode(rawResponse.code());
        networkFailure.setServerMessage(rawResponse.message());
        return networkFailure;
    }

    @Override
    public ResponseHolder<D> onExecute() {
        try {
            retrofit2.Response<R> retrofitResponse = networkRequester.makeRequest();

            if (retrofitResponse.raw().isSuccessful()) {
                // The response body is not used; success carries a placeholder object.
                return new ResponseHolder<D>((D) new Object());
            } else {
                NetworkFailure networkFailure = buildNetworkFailure(retrofitResponse);
                // Closing the error body releases the underlying connection; the failure was built
                // from status data only, so the body is never read.
                retrofitResponse.errorBody().close();

                return new ResponseHolder<>(networkFailure);
            }
        } catch (RuntimeException e) {
            Log.e("TAG", e.getMessage());
            // Any runtime exception, including a wrapped IOException from the requester, becomes a
            // failed holder rather than propagating to the caller.
            return new ResponseHolder<>(new NetworkFailure(e));
        }
    }
}
