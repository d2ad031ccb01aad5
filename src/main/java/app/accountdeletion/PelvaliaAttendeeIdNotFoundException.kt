package app.accountdeletion

/**
 * Signals that no pelvalia attendee id was found; the message is fixed.
 */
class PelvaliaAttendeeIdNotFoundException : Exception("pelvalia attendee id not found")
