/*
 * StreamConsumer whose consume ignores its state, iterator and sink.
 */
package app.runtime;

import java.util.Iterator;

public final class NoOpListener implements StreamConsumer {
    @Override // app.runtime.StreamConsumer
    public final void consume(ParseState state, Iterator it, ParseSink sink) {
    }
}
