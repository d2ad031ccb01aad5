package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    private var _binding: FragmentDiscoveryWebViewBinding? = null

    private var isSearch = false
    private var isHome = false

    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null

    companion object {
        /**
         * Listeners are public vars, so they are set on the instance after creation.
         */
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK onDestroyView() invoked")
        // Undoes the shouldFitSystemUI(false) from onCreateView and onResume, so screens shown
        // after this one fit system UI again.
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        // The SDK is torn down with the view, not the fragment, so a fragment kept on the back
        // stack needs setup again in onViewCreated.
        PrePurchaseSDK.destroyPrePurchase()
    }

    override fun onLocationReceived(location: Location) {
        viewModel.postLocationJSON(location)
    }

    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
    }

    /**
     * Returning true marks the item as handled here. Any other id returns false so other menu
     * providers or the activity can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onActionPressed()
                return true
            }

            R.id.prepurchase_menu_item_favorite -> {
                Timber.e("XXX-PrePurchaseDeepLinkFragment onMenuItemSelected called")
                viewModel.onFavoriteMenuItemClicked()
                return true
            }

            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                return true
            }

            else -> return false
        }
    }

    override fun onMenuClosed(menu: Menu?) {
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        // On CDP or CGP pages the menu keeps its items and gets the favorite state. Elsewhere, the
        // else branch decides whether to clear it.
        if (viewModel.isCDP() || viewModel.isCGP()){
            onPrepareMenu(menu)
        } else {
            // Only artist and venue detail pages keep the menu outside CDP/CGP
            if (viewModel.getCurrentPage() != TMDiscoveryState.BrowsingArtistDetailsPage &&
                viewModel.getCurrentPage() != TMDiscoveryState.BrowsingVenueDetailsPage) {
                menu.clear()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed and its reference dropped, so it is not held while paused and
        // the null check holds next time.
        if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        shouldFitSystemUI(false)
        setSupportedUrls()
        return binding.root
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK onResume() invoked marketDomain: ${PrePurchaseSDK.getCurrentMarketDomain()}")
        // Registers this fragment only when no location listener is set, so an existing one is
        // never replaced. onStart makes the same check, so either callback can do the
        // registration.
        if (PrePurchaseSDK.getLocationlistener() == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
        shouldFitSystemUI(false)
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch) {
            // Applies only in the TM app, outside home and search. A pending favorites change
            // lights the favorite icon only when it is true, then is reset to null so it is
            // applied once.
            if (FavoritesStateUtil.getUpdatedFavoritesForDiscoveryEvent() != null) {
                FavoritesStateUtil.getUpdatedFavoritesForDiscoveryEvent()
                if (FavoritesStateUtil.getUpdatedFavoritesForDiscoveryEvent() == true) {
                    updateFavoriteMenu(true)
                }
                FavoritesStateUtil.setUpdatedFavoritesForDiscoveryEvent(null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.e("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.getLocationlistener()}")
        if (PrePurchaseSDK.getLocationlistener() == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgressColor()
        updateProgressBarVisibility(true)
        setupWebView()
        setupViewModel()
        setupBaseToolbar()
        setToolbarNavigation()
        setupCountrySelector()
        setUpMenu()
        setObservers()
        setupMarketObserver()
        setCollapsableListener()
        setIgniteLayoutVisibility()
        setFont()
    }

}
