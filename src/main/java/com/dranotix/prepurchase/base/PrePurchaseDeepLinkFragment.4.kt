package com.dranotix.prepurchase.base

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import views.StateHolder
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.foundation.getAccessToken
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, StateHolder {
    private lateinit var domain: String
    private var heroTarget: BitmapImageViewTarget? = null
    /**
     * This cast fails if the base binding is not a FragmentDiscoveryWebViewBinding.
     */
    internal val binding get() = super.binding as FragmentDiscoveryWebViewBinding
    private lateinit var tmPrePurchase: TMPrePurchase
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmAuthentication: TMAuthentication? = null
    private var offsetChangedListener: AppBarLayout.g_2? = null
    private val viewModel: DeepLinkViewModel by viewModel()

    private fun setBrowsingView(title: String) {
        // Replaces every occurrence of "search" in any letter case with the localized label, so
        // "Search results" becomes "<label> results". Titles without it pass through unchanged.
        val filteredTitle = if (title.contains("search", true)) title.replace(
            "search", getString(R.string.tm_menu_label_search), true
        ) else title

        binding.appbar.e(false, true, true)
        binding.setScrollBehavior(false)
        binding.countryPickerLayout.apply {
            ivTmLogo.visibility = View.GONE
            toolbarTitle.text = filteredTitle
            toolbarTitle.visibility = View.VISIBLE
        }

        // Browsing pages drop the country selector and the hero image.
        hideCountrySelector()
        cleanUpHero()

        viewModel.updateMenuVisibility(false)
        Timber.e("XXX-PrePurchaseDeepLinkFragment setBrowsingView")
    }

    private fun setCollapsableListener() {
        // Fades the toolbar title in as the app bar collapses
        offsetChangedListener = AppBarLayout.g_2 { _, verticalOffset ->
            Timber.e("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")
            // verticalOffset runs from 0 when expanded to -totalScrollRange when fully collapsed,
            // so this ratio rises from 0 to 1. For example, an offset of -50 with a range of 200
            // gives 0.25.
            val offsetValue = verticalOffset.toFloat() / -binding.appbar.totalScrollRange
            // Clamped so overscroll can't push alpha outside 0..1.
            val alphaValue = offsetValue.coerceIn(0f, 1f)

            binding.globalDetailLayout.toolbarTitle.apply {
                alpha = alphaValue
            }
        }
        binding.appbar.a(offsetChangedListener)
    }

    internal fun setDomain(market: TMMarketDomain? = null) {
        viewModel.setEnvironment(tmPrePurchase.environment)

        // Debug builds may use an environment-specific custom domain for the market
        val customDomain: String? = if (PrePurchaseSDK.isDebug() && tmPrePurchase.environment.needsPrePurchaseCustomDomain()) market?.getCustomDomain(tmPrePurchase.environment) else null
        // A debug custom domain takes priority. Otherwise the host comes from the given market, or
        // from the configuration's hostType when no market is passed.
        domain = customDomain ?: viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)

        // The web view is pointed at the resolved domain in the browsing state.
        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
    }

    private fun setFont() {
        // The bundled OpenSans fonts apply only outside the TM app.
        if (!PrePurchaseSDK.checkIfTmApp(requireContext())) {
            val semiBoldFont = Typeface.createFromAsset(resources.assets, "fonts/OpenSans-SemiBold.ttf")
            val regularFont = Typeface.createFromAsset(resources.assets, "fonts/OpenSans-Regular.ttf")
            binding.globalDetailLayout.toolbarTitle.typeface = regularFont
            binding.collapsingHero.tvHeroTitle.typeface = semiBoldFont
        }
    }

    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        // A new target is built per entity so the content description names that entity, or is
        // empty when the name is null.
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                super.onResourceReady(resource, transition)
                binding.collapsingHero.ivIgniteHeroImage.apply {
                    contentDescription = getString(
                        R.string.image_description, abstractEntity.name ?: ""
                    )
                    setImageBitmap(resource)
                }
            }
        }
    }

    private fun setIgniteLayoutVisibility() {
        // The title background shows only in the TM app. The app bar always starts collapsed.
        val visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        binding.collapsingHero.vTitleBackground.updateVisibility(visibility)
        binding.appbar.setExpanded(false)
    }

    private fun setMemberInfo() {
        lifecycleScope.launch {
            val token = tmAuthentication?.getAccessToken(isMFXMarket(PrePurchaseSDK.currentMarketDomain))
            // With no token, the web view is marked logged out and user details are never fetched.
            if (token.isNullOrEmpty()) {
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
                return@launch
            }

            // The result is null when tmAuthentication is null, and then the else branch does
            // nothing. An error result saves no cookies either.
            when (val result = tmAuthentication?.fetchUserDetails()) {
                is Either.Data -> {
                    val memberInfo = result.data.toMemberInfo(token)
                    // A missing access token or hmacId is sent as an empty string rather than
                    // aborting the cookie save.
                    val params = SaveAuthCookieParams(PrePurchaseSDK.currentMarketDomain, memberInfo.accessToken ?: "", memberInfo.hmacId ?: "", PrePurchaseSDK.languageParam)
                    viewModel.saveOAuthCookies(params)
                }
                is Either.Error -> {
                    result.error
                }
                else -> {}
            }
        }
    }

    private fun setObservers() {
        with(viewModel) {
            cookiesSetLiveData.observe(viewLifecycleOwner) {
                (requireActivity() as? PrePurchaseDeepLinkActivity)?.refreshCookiesState(it)
                // Only a successful cookie set updates the login status here. False leaves the web
                // view's state as it is.
                if (it) binding.discoveryLayout.discoveryWebView.updateLoginStatus(it)
            }
            token.observe(viewLifecycleOwner) {
                // A null token logs the web view out. Any other value re-runs the token and
                // user-details lookup.
                if (it == null) binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
                else setMemberInfo()
            }
            favoriteLiveData.observe(viewLifecycleOwner) {
                // Unfavorite results are forwarded to the page only inside the TM app.
                if (!PrePurchaseSDK.checkIfTmApp(requireContext())) return@observe
                sendEvent(TMDiscoveryState.EventUnfavoriteReturned(it))
            }
            visibilityLiveData.observe(viewLifecycleOwner) { visibility ->
                if(PrePurchaseSDK.checkIfTmApp(requireContext()) && ::toolbar.isInitialized && visibility.event?.entityId == toolbar.tag as? String)
                    toolbar.menu.findItem(R.id.menu_favorite)?.isVisible = false
            }
            discoveryStateLiveData.observe(viewLifecycleOwner) {
                if (PrePurchaseSDK.checkIfTmApp(requireContext())) {
                    // A null token is passed as an empty string.
                    launchPrePurchaseFragment(it, token.value ?: "")
                } else {
                    launchEvenDetailFragment(it, token.value ?: "", toolbar.tag as? String ?: "")
                }
            }
            openLoginLiveData.observe(viewLifecycleOwner) { onLoginSuccessful() }
            loadEventDetailLiveData.observe(viewLifecycleOwner) { loadEventId(it) }
            webErrorLiveData.observe(viewLifecycleOwner) {
                binding.countryPickerLayout.toolbarTitle.text = it.first?.replaceFirstChar(Char::titlecase)
            }
            webAnalyticsLiveData.observe(viewLifecycleOwner) {
                parseJsonToWebAnalytics(it)
            }
            // Overflow, favorite and share show only for an event. Search shows only while
            // browsing. Account shows in every state except an event.
            menuVisibilityLiveData.observe(viewLifecycleOwner) { menuVisibility ->
                with(toolbar.menu) {
                    findItem(R.id.menu_overflow)?.isVisible = menuVisibility == TMDiscoveryState.Event
                    findItem(R.id.menu_favorite)?.isVisible = menuVisibility == TMDiscoveryState.Event
                    findItem(R.id.menu_search)?.isVisible = menuVisibility == TMDiscoveryState.Browsing
                    findItem(R.id.menu_account)?.isVisible = menuVisibility != TMDiscoveryState.Event
                    findItem(R.id.menu_share)?.isVisible = menuVisibility == TMDiscoveryState.Event
                    findItem(R.id.menu_account)?.icon = ContextCompat.getDrawable(requireContext(), if (menuVisibility == TMDiscoveryState.Event) R.drawable.ic_account_browser else R.drawable.ic_more_vert)
                }
            }
            locationJSONString.observe(viewLifecycleOwner) {
                PrePurchaseSDK.logEvmLocationEvent(EvmLocationEvent.EVENT, it)
            }
            locationUpdateLiveData.observe(viewLifecycleOwner) {
                sendEvent(TMDiscoveryState.EventLocationReturned(it))
            }
            countryMarket.observe(viewLifecycleOwner) {
                Timber.e("XXX-PrePurchaseDeepLinkFragment countryMarket")
                setMyMarket(it?.urlCom, default = true)
            }
            searchLiveData.observe(viewLifecycleOwner) {
                Timber.e("XXX-PrePurchaseDeepLinkFragment searchLiveData")
                sendEvent(TMDiscoveryState.EventSearchReturned(it))
            }
            shareLiveData.observe(viewLifecycleOwner) {
                Timber.e("XXX-PrePurchaseDeepLinkFragment shareLiveData")
                // Shares only when the shared entity id matches the toolbar's current tag, so
                // results for another page are dropped.
                if (toolbar.tag as? String == it.first) share(it.second)
            }
            errorLiveData.observe(viewLifecycleOwner) {
                Timber.e("XXX-PrePurchaseDeepLinkFragment errorLiveData")
                parseJsonToError(it)
            }
            abstractEntityLiveData.observe(viewLifecycleOwner) {
                Timber.e("XXX-PrePurchaseDeepLinkFragment abstractEntityLiveData")
                showHeroOnEventDetail(it)
            }
            categoryPageLiveData.observe(viewLifecycleOwner) {
                Timber.e("XXX-PrePurchaseDeepLinkFragment categoryPageLiveData")
                launchBrowsingFragment(it)
            }
        }
    }

    companion object {
        fun newInstance(tmPrePurchase: TMPrePurchase, params: TMPrePurchaseWebsiteConfiguration, authentication: TMAuthentication?) =
            PrePurchaseDeepLinkFragment().newInstance(tmPrePurchase, params, authentication)
    }
}
