/*
 * Enum with exactly one constant and no fields or methods.
 */
package app.runtime;

public enum Permission {
    I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS;
}
