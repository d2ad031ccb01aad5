/*
 * Closed set of unzip failures, each message prefixed with [UnZipException]: a fixed
 * wrong-password message, or one wrapping a cause.
 */
package app.zip

sealed class UnZipException(cause: Throwable? = null) : Throwable(cause) {

    class WrongPasswordException : UnZipException() {
        override val message: String
            get() = "[UnZipException] Wrong password"
    }

    class UnknownException(cause: Throwable) : UnZipException(cause) {
        override val message: String
            get() = "[UnZipException] UnknownException: ${super.message}"
    }
}
