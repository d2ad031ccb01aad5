package com.dranotix.voltron;

import android.util.Log;

import com.dranotix.voltron.internal.DataMapper;

import j80.d0_2;

import java.io.IOException;

import qb0.b0_2;
import retrofit2.Call;

/**
 * Runs a call synchronously and turns every outcome, including thrown errors, into a
 * ResponseHolder rather than an exception.
 */
class GoogleAnalyticsRetrofitExecutor<R, D> extends NetworkExecutor<b0_2<R>, D> {


    public static class Retrofit2Requester<R> implements NetworkRequester<b0_2<R>> {

        private final Call<R> call;

        public Retrofit2Requester(Call<R> call) {
            this.call = call;
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public b0_2<R> makeRequest() {
            try {
                // Blocks until the call completes. IOException is wrapped so that onExecute's
                // RuntimeException handler reports it as a NetworkFailure.
                return call.execute();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private GoogleAnalyticsRetrofitExecutor(DataMapper<b0_2<R>, D> mapper,
                                            NetworkRequester<b0_2<R>> networkRequester) {
        super(mapper, networkRequester);
    }

    private boolean hasMapper() {
        return mapper != null;
    }

    public static <R, D> GoogleAnalyticsRetrofitExecutor withMapper(DataMapper<b0_2<R>, D> mapper,
                                                           Call<R> call) {
        return new GoogleAnalyticsRetrofitExecutor<>(mapper, new Retrofit2Requester<R>(call));
    }

    /**
     * The mapper is null here; onExecute never uses it, so results are never mapped.
     */
    public static <R> GoogleAnalyticsRetrofitExecutor withOutMapper(Call<R> call) {
        return new GoogleAnalyticsRetrofitExecutor<>(null, new Retrofit2Requester<R>(call));
    }

    public NetworkFailure buildNetworkFailure(b0_2<R> retrofitResponse) {
        NetworkFailure networkFailure = new NetworkFailure(retrofitResponse.a.c);
        d0_2 rawResponse = retrofitResponse.a;
        // The URL, HTTP code and message come from the raw response, not from the body.
        networkFailure.setUrl(rawResponse.a.a.i);
        networkFailure.setHttpCode(rawResponse.d);
        networkFailure.setServerMessage(rawResponse.c);
        return networkFailure;
    }

    @Override
    public ResponseHolder<D> onExecute() {
        try {
            b0_2<R> retrofitResponse = networkRequester.makeRequest();

            // Success depends only on the raw response's e() check; any other response becomes a
            // failure.
            if (retrofitResponse.a.e()) {
                // The response body is not used; success carries a placeholder object.
                return new ResponseHolder<D>((D) new Object());
            } else {
                NetworkFailure networkFailure = buildNetworkFailure(retrofitResponse);
                // The error body is closed unread, once the failure has been built from the status
                // fields.
                retrofitResponse.c.close();

                return new ResponseHolder<>(networkFailure);
            }
        } catch (RuntimeException e) {
            Log.e("TAG", e.getMessage());
            return new ResponseHolder<>(new NetworkFailure(e));
        }
    }
}
