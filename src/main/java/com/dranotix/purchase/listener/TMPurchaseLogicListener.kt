/*
 * Handles an unlock for a URL and reports success through completion.
 */
package com.dranotix.purchase.listener

interface TMPurchaseLogicListener {
    fun handleUnlock(url:String,completion: (success:Boolean) -> Unit)
}
