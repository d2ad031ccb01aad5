package ticketing.provider

/**
 * Exceptions for loading data into providers
 */
open class TicketLoadException(cause: Throwable? = null) : Exception(cause) {
    /**
     * If the json element for any reason was null
     */
    class NullElementException(cause: Throwable? = null) : TicketLoadException(cause)

    /**
     * If some other exception occurs
     */
    class TicketDataException(cause: Throwable? = null) : TicketLoadException(cause)
}
