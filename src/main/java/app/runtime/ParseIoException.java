package app.runtime;

import java.io.IOException;

public final class ParseIoException extends IOException {
    public ParseIoException(String str) {
        super(str);
    }

    public ParseIoException(Throwable th) {
        super(th);
    }
}
