/*
 * Converts a failed call's ApiException into an ApiStatusException that keeps its status code,
 * message and cause, and throws it instead of returning a future. One shared INSTANCE is exposed.
 */
package app.runtime;

import com.google.android.gms.common.api.ApiException;
import com.google.common.util.concurrent.ListenableFuture;

public final class ApiExceptionMapper implements aj.m_2 {
    public static final ApiExceptionMapper INSTANCE = new ApiExceptionMapper();

    @Override
    public final ListenableFuture apply(Object obj) {
        // The cast assumes every input is an ApiException, so any other type fails with
        // ClassCastException before mapping.
        ApiException apiException = (ApiException) obj;
        throw new ApiStatusException(apiException.getStatusCode(), apiException.getMessage(), apiException);
    }
}
