/*
 * Async transform over a status result. For nine listed codes it checks the handler's connection
 * and resets the client only when that connection is not valid. Every path completes with the same
 * NULL_RESULT future, so the reset is the only visible effect.
 */
package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;

import futures.AsyncTransform;
import futures.ReadyFuture;

public final class ErrorCodeFilter implements AsyncTransform {
    public final ReconnectingClient handler;

    public ErrorCodeFilter(ReconnectingClient handler) {
        this.handler = handler;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        StatusResult status = (StatusResult) obj;
        // For example, 29540 reaches the validity check, while 29536 goes straight to the default
        // branch.
        switch (status.code()) {
            case 29501:
            case 29537:
            case 29538:
            case 29539:
            case 29540:
            case 29541:
            case 29542:
            case 29543:
            case 29544:
                ReconnectingClient client = this.handler;
                boolean isValid = client.connection.isValid();
                if (!isValid) {
                    client.reset();
                }
                return ReadyFuture.NULL_RESULT;
            default:
                return ReadyFuture.NULL_RESULT;
        }
    }
}
