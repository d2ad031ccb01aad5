package attendee

/**
 * Keeps the signed-in attendee's profile in step with the attendee API.
 */
interface AttendeeService {
    /**
     * Fetches the attendee and their profile answers in the background and publishes them to the
     * local and remote state; does nothing without a registration config, token or attendee id.
     */
    fun fetchAndDispatch()
}
