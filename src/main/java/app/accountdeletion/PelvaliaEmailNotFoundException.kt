package app.accountdeletion

/**
 * Signals that no pelvalia email was found; the message is fixed.
 */
class PelvaliaEmailNotFoundException : Exception("pelvalia email not found")
