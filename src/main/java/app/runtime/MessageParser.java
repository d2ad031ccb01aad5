/*
 * Parses a message from an InputStream by merging its bytes into a fresh mutable copy of the
 * default instance through that type's schema, then making the copy immutable. I/O failures during
 * the merge come out as InvalidEndGroupException. The result must pass an initialization check
 * before it is returned.
 */
package app.runtime;

import java.io.IOException;
import java.io.InputStream;

public final class MessageParser implements Parser {
    public final GeneratedMessage defaultInstance;

    static {
        ExtensionRegistry emptyRegistry = ExtensionRegistry.EMPTY;
        int initMarker = ProtoRuntime.initMarker;
    }

    public MessageParser(final GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override // app.runtime.Parser
    public final GeneratedMessage parseFrom(final InputStream inputStream, final ExtensionRegistry extensionRegistry) throws InvalidEndGroupException {
        // Reads through a 4096-byte buffered reader. The schema is looked up by the runtime class
        // of the new instance.
        final CodedInputReader codedInputReader = CodedInputReader.fromStream(4096, inputStream);
        final int sizeMarker = GeneratedMessage.sizeMarker;
        final GeneratedMessage defaultInstanceForType = this.defaultInstance.newMutableInstance();
        try {
            final Schema schema = SchemaRegistry.INSTANCE.schemaFor(defaultInstanceForType.getClass());
            final ReaderState state = codedInputReader.reader;
            // Uses the reader's existing ReaderState if it has one, and otherwise wraps the reader
            // in a new one.
            schema.mergeFrom(defaultInstanceForType, state == null ? new ReaderState(codedInputReader) : state, extensionRegistry);
            schema.makeImmutable(defaultInstanceForType);
        }
        catch (final InvalidEndGroupException ex3) {
            // An exception raised by the stream itself is wrapped in a new
            // InvalidEndGroupException; any other is rethrown as is.
            if (ex3.isFromStream()) {
                throw new InvalidEndGroupException(ex3);
            }
            throw ex3;
        }
        catch (final UninitializedException ex2) {
            throw ex2.toParseException();
        }
        catch (final IOException ex) {
            // An IOException or RuntimeException whose cause is an InvalidEndGroupException is
            // unwrapped to that cause.
            if (ex.getCause() instanceof InvalidEndGroupException) {
                throw (InvalidEndGroupException)ex.getCause();
            }
            throw new InvalidEndGroupException(ex);
        }
        catch (final RuntimeException ex4) {
            if (ex4.getCause() instanceof InvalidEndGroupException) {
                throw (InvalidEndGroupException)ex4.getCause();
            }
            throw ex4;
        }
        // This runs outside the try, so a failure here is not translated by the handlers above.
        // The initialization check runs on the already immutable message.
        codedInputReader.checkLastTagWas(0);
        if (GeneratedMessage.isInitialized(defaultInstanceForType, true)) {
            return defaultInstanceForType;
        }
        throw new UninitializedException(defaultInstanceForType).toParseException();
    }
}
