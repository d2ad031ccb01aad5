package template

/**
 * Something went wrong during template processing.
 */
internal sealed class TemplateException(override val message: String) : Throwable() {
    /**
     * Thrown when a placeholder without the ? suffix has no substitute; the message quotes the
     * key.
     */
    class MissingKeyException(key: String) : TemplateException("Missing substitute for key \"$key\"")
}
