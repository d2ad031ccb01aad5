/*
 * Exception type that carries only a message string, with no cause.
 */
package app.serialization4

class ContentConversionException(message: String) : Exception(message)
