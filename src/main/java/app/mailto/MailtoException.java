package app.mailto;

/**
 * Thrown when a mailto URI cannot be parsed.
 */
public class MailtoException extends RuntimeException {
    public final String response;

    /**
     * The message is also kept in the public field response.
     */
    public MailtoException(String response) {
        super(response);
        this.response = response;
    }
}
