package authorization

/**
 * Whether the user lets the app post notifications: granted, refused, or not asked yet.
 */
enum class AuthorizationStatus {
    Authorized,
    Denied,
    NotDetermined,
}
