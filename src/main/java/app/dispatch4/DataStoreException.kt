/*
 * IOException subtype that takes a message and an optional cause, which defaults to null.
 */
package app.dispatch4

import java.io.IOException

public class DataStoreException : IOException {
    public constructor(message: String, cause: Throwable? = null) : super(message, cause)
}
