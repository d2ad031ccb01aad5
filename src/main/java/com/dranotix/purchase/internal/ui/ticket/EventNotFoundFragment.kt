/*
 * Shows an event-not-found screen with a toolbar and a button that opens the event page in a
 * browser. The arguments must hold a TMPurchaseWebsiteConfiguration under its class name; onCreate
 * reads eventId and eventUrl from it and throws if it is missing. Both the system back press and
 * the toolbar's navigation go through goBack, which reports closure to
 * tmPurchaseNavigationListener. The browser launch prefers the Chrome package when it is installed
 * and enabled, and otherwise falls back to any app that handles the URL.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmEventNotFoundBinding

class EventNotFoundFragment : BaseFragment() {

    private lateinit var binding: FragmentTmEventNotFoundBinding
    /**
     * If no listener is set, goBack does nothing.
     */
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private var eventId: String = ""
    /**
     * An empty value means the button click will use DEFAULT_URL instead.
     */
    private var eventUrl: String = ""
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with the fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed.
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        // From API 33 the typed getParcelable is used; older versions use the untyped call with a
        // safe cast. A missing or wrongly typed value makes both branches yield null, and null
        // leads to TmInvalidConfigurationException.
        tmPurchaseWebsiteConfiguration = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                requireArguments().getParcelable(
                    TMPurchaseWebsiteConfiguration::class.java.name,
                    TMPurchaseWebsiteConfiguration::class.java
                )
            }

            else -> {
                requireArguments().getParcelable<Parcelable>(TMPurchaseWebsiteConfiguration::class.java.name)
                    as? TMPurchaseWebsiteConfiguration
            }
        } ?: throw TmInvalidConfigurationException()
        eventId = tmPurchaseWebsiteConfiguration.eventId
        // A null URL becomes empty, which the button click later replaces with DEFAULT_URL.
        eventUrl = tmPurchaseWebsiteConfiguration.eventUrl.orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTmEventNotFoundBinding.inflate(inflater, container, false)
        binding.toolbar.title = ""
        binding.toolbar.overflowIcon?.setTint(requireContext().getColor(R.color.white))
        setupToolbar(binding.toolbar, activity?.getColor(R.color.cosmos))
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // The fallback is written back to eventUrl, so later clicks skip this check.
            if (eventUrl.isEmpty()) eventUrl = DEFAULT_URL
            // The click is ignored when the fragment has no activity.
            activity?.let { launchBrowser(it, eventUrl) }
        }
        binding.toolbar.setNavigationOnClickListener { goBack() }
    }

    private fun setOnBackPressedDispatcher() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback disables itself before goBack, so it handles a single back press;
                // any later press goes to the next enabled callback or to the activity's default
                // behaviour.
                isEnabled = false
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun goBack() {
        tmPurchaseNavigationListener?.onPurchaseClosed()
    }

    private fun isChromeEnabled(context: Context) =
        try {
            // Any exception, such as the one thrown when the package is not installed, yields
            // false, so the default browser path is taken.
            context.packageManager.getApplicationInfo("com.android.chrome", 0).enabled
        } catch (e: Exception) {
            false
        }

    private fun launchBrowser(activity: Activity, url: String) {
        if (TextUtils.isEmpty(url)) return

        if (isChromeEnabled(activity)) {
            launchWithChrome(activity, url)
        } else {
            launchWithDefaultBrowser(activity, url)
        }
    }

    private fun launchWithChrome(context: Context, url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.android.chrome")
            data = Uri.parse(url)
        }.also { context.startActivity(it) }
    }

    private fun launchWithDefaultBrowser(context: Context, url: String) {
        // With no package set, the system picks any app that handles ACTION_VIEW for this URL.
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }.also { context.startActivity(it) }
    }

    companion object {
        private const val DEFAULT_URL = "https://www.eventshop.example"
    }
}
