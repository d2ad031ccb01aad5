/*
 * Implements RegistrationHandler while declaring no members of its own.
 */
package app.account.registration

class NoOpRegistrationHandler : RegistrationHandler
