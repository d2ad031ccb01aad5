package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

/**
 * The signed-in user as the assign feature sees them. mailOrPhone keys the user's own caches
 * (recent contacts): the email when there is one, else the phone, else "".
 */
data class CurrentUser(
    val email: String?,
    val phone: String?
) {
    val mailOrPhone: String
        get() = email?.takeIf { it.isNotBlank() } ?: phone?.takeIf { it.isNotBlank() } ?: ""
}
