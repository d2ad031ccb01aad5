/*
 * Sets the fragment's isUpdateShown flag to true, then asks the fragment to refresh.
 */
package com.allevan.pelvalia.account.registration.ui

class ApplyUpdate(
    private val fragment: RegistrationFragment,
) {
    fun apply() {
        fragment.isUpdateShown = true
        fragment.refresh()
    }
}
