package com.dranotix.authenticationsdk

/**
 * An enum representing various types of errors that can occur during the Multi-Factor Authentication (MFA) process.
 */
enum class MFAErrorType {
    /**
     * Represents a generic error that has occurred that doesn't fall under specific categories like `UserCancelled`,
     * `MaxAttemptsError`, or `UnauthorizedUserError`.
     */
    Generic,

    /**
     * Indicates that the protection flow was canceled by the user.
     */
    UserCancelled,

    /**
     * Indicates that the maximum number of allowed attempts for the MFA process has been reached.
     */
    MaxAttemptsError,

    /**
     * Indicates that the user is unauthorized to perform the MFA process.
     */
    UnauthorizedUserError
}
