package oh0;

/**
 * A response as the Voltron units hand it to their mappers: the parsed body and where it came
 * from (HTTP status). Written for this build from its readers, the voltron data mappers.
 */
public class ServiceResponse<T> {

    public final T body;
    public final Source source;

    public ServiceResponse(T body, Source source) {
        this.body = body;
        this.source = source;
    }

    /**
     * The HTTP side of the response.
     */
    public static class Source {
        public final boolean successful;
        public final int code;
        public final String message;
        public final String url;

        public Source(boolean successful, int code, String message, String url) {
            this.successful = successful;
            this.code = code;
            this.message = message;
            this.url = url;
        }
    }
}
