/*
 * Builds the two pre-purchase fragments and injects into each the listeners held by the factory.
 * Only navigation is required; every other listener may be null. Any other class name goes to the
 * default FragmentFactory behaviour. When the factory is installed on a FragmentManager, fragments
 * that the manager recreates also go through instantiate, so they get their listeners back. The
 * two helper methods let callers create either fragment without knowing its class name.
 */
package com.dranotix.prepurchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener

class TMPrePurchaseFragmentFactory(
    private val tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener,
    private val tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null,
    private val tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null,
    private val tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null,
    private val tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null,
    private val tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null,
    private val tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
) : FragmentFactory() {

    /**
     * Four-listener form that leaves the favourites, country-picker and drawer-handler listeners
     * null.
     */
    constructor(
        tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener,
        tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null,
        tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    ) : this(
        tmPrePurchaseNavigationListener,
        tmPrePurchaseShareListener,
        tmPrePurchaseUserAnalyticsListener,
        tmPrePurchaseWebAnalyticsListener,
        null,
        null,
        null
    )

    /**
     * Matching uses the exact class name, so subclasses of either fragment are not given
     * listeners. Unmatched names fall to super, which creates the fragment through its no-argument
     * constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            // All seven listeners are assigned before the fragment is returned, and so before it
            // is attached. A listener the factory holds as null stays null on the fragment.
            PrePurchaseBaseFragment::class.java.name -> PrePurchaseBaseFragment().apply {
                this.tmPrePurchaseFavoritesListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseFavoritesListener
                this.tmPrePurchaseNavigationListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseNavigationListener
                this.tmPrePurchaseShareListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseShareListener
                this.tmPrePurchaseUserAnalyticsListener =
                    this@TMPrePurchaseFragmentFactory.tmPrePurchaseUserAnalyticsListener
                this.tmPrePurchaseWebAnalyticsListener =
                    this@TMPrePurchaseFragmentFactory.tmPrePurchaseWebAnalyticsListener
                this.tmPrePurchaseCountryPickerListener =
                    this@TMPrePurchaseFragmentFactory.tmPrePurchaseCountryPickerListener
                this.tmPrePurchaseDrawerHandlerListener =
                    this@TMPrePurchaseFragmentFactory.tmPrePurchaseDrawerHandlerListener
            }
            // Uses the same wiring as the base fragment; a listener added to one branch has to be
            // added to the other as well.
            PrePurchaseDeepLinkFragment::class.java.name -> PrePurchaseDeepLinkFragment().apply {
                this.tmPrePurchaseFavoritesListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseFavoritesListener
                this.tmPrePurchaseNavigationListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseNavigationListener
                this.tmPrePurchaseShareListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseShareListener
                this.tmPrePurchaseUserAnalyticsListener =
                    this@TMPrePurchaseFragmentFactory.tmPrePurchaseUserAnalyticsListener
                this.tmPrePurchaseWebAnalyticsListener =
                    this@TMPrePurchaseFragmentFactory.tmPrePurchaseWebAnalyticsListener
                this.tmPrePurchaseCountryPickerListener =
                    this@TMPrePurchaseFragmentFactory.tmPrePurchaseCountryPickerListener
                this.tmPrePurchaseDrawerHandlerListener =
                    this@TMPrePurchaseFragmentFactory.tmPrePurchaseDrawerHandlerListener
            }
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * Each call returns a new, unattached fragment; the caller must add it to a FragmentManager
     * itself.
     */
    fun instantiateDeeplink(classLoader: ClassLoader): Fragment {
        return instantiate(classLoader, PrePurchaseDeepLinkFragment::class.java.name)
    }

    /**
     * Same as instantiateDeeplink, but for PrePurchaseBaseFragment, with the same listener wiring.
     */
    fun instantiatePrePurchase(classLoader: ClassLoader): Fragment {
        return instantiate(classLoader, PrePurchaseBaseFragment::class.java.name)
    }
}
