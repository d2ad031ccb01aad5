/*
 * Opens the request's stream through the interceptor chain and wraps it in a CodedReader inside a
 * ParsedStream. The ParsedStream is flagged with whether buffer adaptation was on. The stream is
 * closed on both success and failure before read returns or rethrows.
 */
package app.runtime;

import streams.StreamCloser;

import java.io.InputStream;

public final class StreamParser implements ReadCallback {
    public final boolean adaptBufferSize;

    public StreamParser(boolean adaptBufferSize) {
        this.adaptBufferSize = adaptBufferSize;
    }

    @Override // app.runtime.ReadCallback
    public final Object read(ReadRequest request) throws InvalidEndGroupException {
        InputStream inputStream;
        inputStream = InterceptorChain.openInterceptedStream(request);
        ParsedStream result;
        try {
            int bufferSize = 4096;
            // File-backed streams get a buffer sized to the file. For example, a 1000-byte file
            // gets 1000, an empty file gets 512, and files of 4096 bytes or more keep 4096.
            if (this.adaptBufferSize) {
                // Shrink the buffer for empty or small files.
                if (inputStream instanceof FileBackedStream) {
                    long length = ((FileBackedStream) inputStream).getFile().length();
                    if (length == 0L) {
                        bufferSize = 512;
                    } else if (length < 4096L) {
                        bufferSize = (int) length;
                    }
                }
                result = ParsedStream.of(CodedReader.newInstance(bufferSize, inputStream), true);
            } else {
                result = ParsedStream.of(CodedReader.newInstance(4096, inputStream), false);
            }
        } catch (Throwable th) {
            // On any failure the stream is closed with the throwable passed in, and the throwable
            // is then rethrown.
            StreamCloser.closeFinally(inputStream, th);
            throw th;
        }
        // On success the stream is also closed before the result is returned.
        StreamCloser.closeFinally(inputStream, null);
        return result;
    }
}
