package com.dranotix.prepurchase.base

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isCGP
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import s80.a_2
import timber.log.Timber

/**
 * Registers itself as a MenuProvider in setUpMenu, so menu callbacks follow this fragment's view
 * lifecycle.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var heroTarget: BitmapImageViewTarget? = null
    private var statusBarInsets: Insets? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var isHome: Boolean = false
    internal var isFirstLocationJSCallBack: Boolean = false
    private var _binding: FragmentDiscoveryWebViewBinding? = null

    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        // Attractions use prismicImage first, then the first metadata URL. Either may be null, and
        // with no error or fallback drawable set, Glide then shows the placeholder.
        val imageUrl = when (abstractEntity) {
            is DiscoveryAttraction -> abstractEntity.prismicImage
                ?: abstractEntity.imageMetadataList?.firstOrNull()?.url

            else -> viewModel.getVenueImgSrcURL(requireContext())
        }
        adjustTitleMargin(abstractEntity.name)
        // The target must be built here, before the load below, because the non-null cast of
        // heroTarget throws if it is still null.
        setHeroGlideTarget(abstractEntity)
        glide.asBitmap()
            .load(imageUrl)
            .placeholder(R.drawable.venue_img)
            .apply(RequestOptions.centerCropTransform())
            .into(heroTarget as BitmapImageViewTarget)

        // Blurred copy of the hero image shown behind the header
        glide
            .setDefaultRequestOptions(
                RequestOptions()
                    .transform(a_2(100, 0))
            )
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on to update the target with the error or
                // placeholder drawable.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                // Returning false lets Glide set the drawable on the target itself.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .placeholder(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.apply {
            globalDetailLayout.apply {
                toolbarTitle.apply {
                    contentDescription =
                        getString(R.string.title_description, abstractEntity.name.orEmpty())
                    text = abstractEntity.name
                    // The toolbar title starts fully transparent, so at first only the hero title
                    // shows the name.
                    alpha = 0f
                }
            }

            collapsingHero.tvHeroTitle.apply {
                contentDescription =
                    getString(R.string.hero_title_description, abstractEntity.name.orEmpty())
                text = abstractEntity.name.orEmpty()
            }

            setScrollBehavior(binding, true)
            // The hero header takes the top space, so the WebView gets no extra top margin here.
            setWebViewTopMargin(WebViewMarginMode.None)
        }
    }

    private fun setUpCategoryHero(item: Category) {
        // A category without an id has no bundled drawable, so its city image URL is loaded
        // instead.
        if (item.id.isNullOrEmpty()) {
            // heroTarget must already be set, by setUpCategoryHeroTarget, or this cast throws.
            glide.asBitmap()
                .load(item.cityImageLarge)
                .placeholder(R.drawable.app_category_miscellaneous)
                .apply(RequestOptions.centerCropTransform())
                .into(heroTarget as BitmapImageViewTarget)

            glide
                .setDefaultRequestOptions(
                    RequestOptions()
                        .transform(a_2(100, 0))
                )
                .load(item.cityImageLarge)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .placeholder(R.drawable.app_category_miscellaneous)
                .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        } else {
            // The lookup uses orEmpty, but this branch only runs when the id is non-empty.
            val id = viewModel.getCategoryDrawable(item.id.orEmpty())
            glide.asBitmap()
                .load(id)
                .placeholder(R.drawable.app_category_miscellaneous)
                .apply(RequestOptions.centerCropTransform())
                .into(heroTarget as BitmapImageViewTarget)

            glide
                .setDefaultRequestOptions(
                    RequestOptions()
                        .transform(a_2(100, 0))
                )
                .load(id)
                .placeholder(R.drawable.app_category_miscellaneous)
                .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        }

        // Falls back from fullCityName to name to an empty string, so the title and descriptions
        // are never null.
        var city = item.fullCityName ?: item.name ?: ""
        binding.apply {
            globalDetailLayout.apply {
                toolbarTitle.apply {
                    contentDescription = getString(R.string.title_description, city)
                    text = city
                }
            }

            collapsingHero.apply {
                tvHeroTitle.apply {
                    contentDescription = getString(R.string.hero_title_description, city)
                    text = city
                }

            }

            setScrollBehavior(binding, true)
            setWebViewTopMargin(WebViewMarginMode.None)
        }

        // Both flags are set before the menu is invalidated, so the rebuilt menu reads the new
        // values.
        viewModel.isCDP = !item.cityName.isNullOrEmpty()
        viewModel.isCGP = item.isCGP()
        if (viewModel.isCDP || viewModel.isCGP) {
            requireActivity().invalidateMenu()
        }
    }

    private fun setUpCategoryHeroTarget(item: Category) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                super.onResourceReady(resource, transition)
                val iv = binding.collapsingHero.ivIgniteHeroImage
                // Uses the same name fallback as the hero title, so the image and title
                // descriptions match.
                iv.contentDescription =
                    getString(R.string.image_description, item.fullCityName ?: item.name ?: "")
                iv.setImageBitmap(resource)
            }
        }
    }

    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.apply {
            // Nothing happens when the activity is not a MenuHost.
            invalidateMenu()
            // With CREATED, the provider is removed once the view lifecycle is destroyed, so it
            // never outlives the view.
            addMenuProvider(this@PrePurchaseDeepLinkFragment, this@PrePurchaseDeepLinkFragment.viewLifecycleOwner,
                Lifecycle.State.CREATED)
        }
    }

    private fun setWebViewTopMargin(mode: WebViewMarginMode) {
        // Does nothing once the view binding is cleared.
        _binding?.let {
            // Default is the toolbar height plus the status bar top inset, e.g. 56 px + 24 px = 80
            // px. With no inset yet, only the toolbar height is used.
            val topMargin = when (mode) {
                is WebViewMarginMode.Default -> it.toolbarPrepurchase.height + (statusBarInsets?.top ?: 0)
                is WebViewMarginMode.None -> 0
                is WebViewMarginMode.Custom -> mode.topMargin
            }

            it.discoveryLayout.discoveryWebView.let { webView ->
                val params = webView.layoutParams as? ViewGroup.MarginLayoutParams
                // Layout params are reassigned only on a real change, since setting them requests
                // a new layout. Non-margin params are left alone.
                if (params != null && params.topMargin != topMargin) {
                    params.topMargin = topMargin
                    webView.layoutParams = params
                    Timber.d("Discovery WebView top margin set to $topMargin")
                }
            }
        }
    }

    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.let { activity ->
            val resources: Resources = activity.resources
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(resources, R.drawable.ignite_back_button, activity.theme)
            binding.toolbarPrepurchase.let {
                activity.setSupportActionBar(it)
                activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setDisplayShowHomeEnabled(true)
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }
    }

    private fun setupCountrySelector() {
        // The selector is only set up on the home screen of the TM app. Otherwise the view keeps
        // its layout visibility.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val currentMarketDomain = PrePurchaseSDK.currentMarketDomain
            binding.countryPickerLayout.ivCountrySelector.apply {
                this.background = CountrySelectorUtils.getCountryFlag(currentMarketDomain, requireContext())
                visibility = View.VISIBLE
                countryDropDownListener = object : TMPrePurchaseDropDownClickListener {
                    override fun onDropDownClicked() {
                        // Reads currentMarketDomain when clicked, not when set up, so the flag
                        // follows market changes.
                        background = CountrySelectorUtils.getCountryFlag(
                            PrePurchaseSDK.currentMarketDomain,
                            requireContext()
                        )
                    }
                }
                setOnClickListener {
                    tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                }
            }
        }
    }

    private fun setupMarketObserver() {
        viewModel.browsingMarket.observe(viewLifecycleOwner, { domain ->
            binding.countryPickerLayout.ivCountrySelector.apply {
                this.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                // Shown only in the TM app and only when the configuration enables the selector. A
                // missing configuration hides it.
                visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) {
                    if (tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) {
                        View.VISIBLE
                    } else View.GONE
                } else View.GONE
            }
            // Set on every emission, including a null domain.
            isFirstLocationJSCallBack = true
            // A null domain leaves currentMarketDomain unchanged, but setDomain is still called
            // with null.
            domain?.let {
                PrePurchaseSDK.currentMarketDomain = domain
            }
            setDomain(domain)
        })
    }
}
