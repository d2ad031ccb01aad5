package permission

/** What the user has granted for location: always, while in use, approximate only, or nothing. */
sealed class LocationPermissionStatus {
    object Always : LocationPermissionStatus()
    object WhileInUse : LocationPermissionStatus()
    object Approximate : LocationPermissionStatus()
    object Denied : LocationPermissionStatus()
}
