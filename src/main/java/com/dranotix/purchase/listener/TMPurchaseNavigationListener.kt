/*
 * Navigation callbacks, where onLoginSuccess has an empty default body and may be skipped.
 */
package com.dranotix.purchase.listener

interface TMPurchaseNavigationListener {
    fun onLoginSuccess(accessToken:String){}
    fun errorOnEventDetailsPage(error:Exception)
    fun onPurchaseClosed()
}
