/*
 * Builds the purchase flow's fragments and gives each one the listeners passed to this factory.
 * Callers or the FragmentManager ask for a fragment by class name. instantiate matches that name
 * against three fragment classes, creates the fragment with its no-argument constructor and
 * assigns the listeners it takes. Any other name goes to the default FragmentFactory behavior.
 * Only the navigation listener is required; the others default to null and are passed on as null.
 */
package com.dranotix.purchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.internal.ui.ticket.EventNotFoundFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.listener.TMPurchaseDeeplinkDelegate
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseLogicListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener

/**
 * The factory keeps these references, so every fragment it builds gets the same listener
 * instances, including fragments the FragmentManager recreates through it.
 */
class TMPurchaseFragmentFactory(
    private val tmPurchaseNavigationListener: TMPurchaseNavigationListener,
    private val tmPurchaseShareListener: TMPurchaseSharingListener? = null,
    private val tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null,
    private val tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null,
    private val tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null,
    private val tmExternalTokenProvider: ExternalTokenProvider? = null,
    private val tmPurchaseDeeplinkDelegate: TMPurchaseDeeplinkDelegate? = null,
    private val tmPurchaseLogicListener: TMPurchaseLogicListener? = null
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matching uses the fully qualified class name, and ::class.java.name keeps these keys in
        // step with the classes if they are moved or renamed.
        when (className) {
            PurchaseFragment::class.java.name -> {
                // The purchase fragment gets every listener except the deeplink delegate.
                return PurchaseFragment().apply {
                    tmPurchaseFavoritesListener = this@TMPurchaseFragmentFactory.tmPurchaseFavoritesListener
                    tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                    tmPurchaseShareListener = this@TMPurchaseFragmentFactory.tmPurchaseShareListener
                    tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                    tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                    tmExternalTokenProvider = this@TMPurchaseFragmentFactory.tmExternalTokenProvider
                    tmPurchaseLogicListener = this@TMPurchaseFragmentFactory.tmPurchaseLogicListener
                }
            }
            CheckoutFragment::class.java.name -> {
                // Checkout gets navigation, both analytics listeners and the deeplink delegate,
                // but not sharing, favorites, the token provider or the logic listener.
                return CheckoutFragment().apply {
                    tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                    tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                    tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                    tmPurchaseDeeplinkDelegate = this@TMPurchaseFragmentFactory.tmPurchaseDeeplinkDelegate
                }
            }
            EventNotFoundFragment::class.java.name -> {
                // Only the required navigation listener is set here.
                return EventNotFoundFragment().apply {
                    tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                }
            }
            else -> {
                // Unknown names fall back to FragmentFactory, which loads the class through
                // classLoader and calls its no-argument constructor, so no listeners are set.
                return super.instantiate(classLoader, className)
            }
        }
    }

    /**
     * Goes through instantiate so fragments built directly get the same listener wiring as ones
     * matched by name.
     */
    internal fun instantiateCheckout(classLoader: ClassLoader) =
        instantiate(classLoader, CheckoutFragment::class.java.name)

    fun instantiateNotFoundEvent(classLoader: ClassLoader) =
        instantiate(classLoader, EventNotFoundFragment::class.java.name)

    fun instantiatePurchase(classLoader: ClassLoader) =
        instantiate(classLoader, PurchaseFragment::class.java.name)
}
