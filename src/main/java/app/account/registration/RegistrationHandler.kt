package app.account.registration

/**
 * Handles an attendee registration once it is done; the registration assembly binds one (the
 * build's is NoOpRegistrationHandler, which does nothing). Nothing in the tree calls a member of
 * it.
 */
interface RegistrationHandler
