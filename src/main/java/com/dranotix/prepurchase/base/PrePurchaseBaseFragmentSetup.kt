package com.dranotix.prepurchase.base

import timber.log.Timber

/**
 * Builds TMAuthentication, initializes ViewModel, and logs entry into the setupViewModel lifecycle phase.
 */
internal suspend fun PrePurchaseBaseFragment.setupViewModelSuspend() {
    // Build TMAuthentication; a missing builder or a failed build leaves it null
    tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())?.getOrNull()
    // onLoad receives tmAuthentication, so the build above must run first; a null result is passed
    // on unchanged.
    viewModel.onLoad(
        tmPrePurchaseWebsiteConfiguration,
        tmPrePurchaseNavigationListener,
        tmPrePurchaseWebAnalyticsListener,
        tmPrePurchaseUserAnalyticsListener,
        tmPrePurchaseFavoritesListener,
        tmPrePurchaseShareListener,
        tmDiscoveryAPI,
        tmPrePurchaseCountryPickerListener,
        tmAuthentication,
        binding.discoveryLayout.discoveryWebView
    )
    // Member info and discovery details are requested only after onLoad has handed the view model
    // its listeners and web view.
    setMemberInfo()
    Timber.e("XXX-PrePurchaseBaseFragment setupViewModel invoked")
    getDiscoveryDetails()
}
