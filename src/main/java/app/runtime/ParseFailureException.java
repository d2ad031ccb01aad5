package app.runtime;

import java.io.IOException;

public final class ParseFailureException extends IOException {
    public ParseFailureException(String message) {
        super(message);
    }
}
