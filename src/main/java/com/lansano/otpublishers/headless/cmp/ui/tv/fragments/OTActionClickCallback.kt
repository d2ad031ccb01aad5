package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

/**
 * The TV consent container that the banner, preference centre and lists report the user's action
 * to (11 accept all, 12 reject all, 13 close, 14 confirm, 15 vendor list, 23 back ...).
 */
interface OTActionClickCallback {
    fun onActionClicked(n: Int)
}
