/*
 * Errors raised by the assets manager, each a subtype of one sealed class with a fixed message and
 * no cause.
 */
package assets

sealed class AssetsException(cause: Throwable? = null) : Throwable(cause) {

    class NoConfigurationException : AssetsException() {

        override val message: String
            get() = "[AssetsManager] Can't access assets without configuration."
    }

    class NoPlaceholderException() : AssetsException() {

        override val message: String
            get() = "[AssetsManager] Can't find any placeholder."
    }
}
