/*
 * Signals an attempt to register a user who is already registered.
 */
package registration

class AlreadyRegisteredException : Exception("User is already registered")
