/*
 * Declares one operation that takes a StreamWriter, an Iterator source and a StreamContext.
 */
package app.runtime;

import java.util.Iterator;

public interface StreamConsumer {
	void consume(StreamWriter writer, Iterator source, StreamContext context);
}
