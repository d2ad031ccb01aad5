/*
 * Hosts a WebView that shows an external page described by ExternalWebParams, with a branded
 * toolbar, status bar and progress bar. newInstance stores the params in the arguments bundle,
 * onCreate reads them back, onCreateView inflates the binding and configures the WebView, and
 * onViewCreated sets up the toolbar, back handling and colors before loading the URL. The toolbar
 * arrow and system back both go through onBackPressed, which walks web history before popping the
 * fragment. The status bar color saved in onViewCreated is restored in onDestroyView, where the
 * WebView is also torn down before the binding is released.
 */
package com.dranotix.prepurchase

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.dranotix.foundation.webview.WebViewCrashHandler
import com.dranotix.prepurchase.base.ExternalWebParams
import com.dranotix.prepurchase.databinding.FragmentWebViewBinding
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

internal class WebViewFragment : Fragment() {

    /**
     * Null when the fragment was created without arguments; every reader uses safe calls and a
     * fallback.
     */
    private var externalParams: ExternalWebParams? = null
    private var _binding: FragmentWebViewBinding? = null
    /**
     * Throws IllegalStateException outside the span between onCreateView and onDestroyView, while
     * _binding is null.
     */
    private val binding: FragmentWebViewBinding
        get() = checkNotNull(_binding)

    /**
     * Status bar color captured before branding is applied, so onDestroyView can put it back.
     */
    private var originalStatusBarColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read under the class-name key that newInstance writes.
        arguments?.let { args ->
            @Suppress("DEPRECATION")
            externalParams = args.getParcelable(ExternalWebParams::class.java.name)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        // Runs before the view is returned so settings and clients are in place before
        // onViewCreated calls loadUrl.
        setUpWebView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, because destroyWebView reaches the WebView through
        // the throwing binding getter.
        destroyWebView()
        requireActivity().window.statusBarColor = originalStatusBarColor
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarLayout.toolbarPrepurchase)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        val upArrow = resources.getDrawable(
            com.dranotix.prepurchase.R.drawable.tm_ic_arrow_back,
            activity.theme
        )
        activity.supportActionBar?.setHomeAsUpIndicator(upArrow)
        // Toolbar navigation shares the system back path, so both step back through web history
        // first.
        binding.toolbarLayout.toolbarPrepurchase.setNavigationOnClickListener {
            onBackPressed()
        }

        setOnBackPressedDispatcher()
        setProgressColor()

        originalStatusBarColor = requireActivity().window.statusBarColor
        requireActivity().window.statusBarColor =
            externalParams?.brandColor ?: com.dranotix.prepurchase.R.color.black

        binding.toolbarLayout.toolbarPrepurchase.setBackgroundColor(
            externalParams?.brandColor ?: com.dranotix.prepurchase.R.color.black
        )
        binding.toolbarLayout.toolbarPrepurchase.title = externalParams?.brandName
        binding.webView.loadUrl(externalParams?.externalURL.orEmpty())
    }

    private fun destroyWebView() {
        binding.webView.apply {
            stopLoading()
            // Passing true also removes the cache files on disk, not just the in-memory cache.
            clearCache(true)
            clearHistory()
            destroy()
        }
    }

    private fun onBackPressed() {
        // Example: after following two links inside the page, the first two back presses go back
        // in the WebView and the third pops this fragment.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setOnBackPressedDispatcher() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed;
        // created enabled, so it claims every back press while the view lives.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        // Captured here so the render-process callback checks the view's lifecycle rather than the
        // fragment's.
        val lifecycle = viewLifecycleOwner.lifecycle
        binding.webView.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            // The prefix is joined straight onto the default agent with no separator, so a default
            // beginning "Mozilla/5.0" becomes "Android-TM-Mobile-App/1.0Mozilla/5.0...".
            settings.userAgentString =
                "Android-TM-Mobile-App/1.0${binding.webView.settings.userAgentString}"
            // Compatibility mode lets an HTTPS page load some insecure subresources, as the
            // WebView decides, instead of blocking all of them.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    updateProgressBarVisibility(false)
                }

                // Paired with onPageFinished so the progress bar is visible only while a page load
                // is under way.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    updateProgressBarVisibility(true)
                }

                override fun onRenderProcessGone(
                    view: WebView?,
                    detail: RenderProcessGoneDetail?
                ): Boolean {
                    // Leave the screen once the renderer is gone, if the fragment is still started
                    return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            parentFragmentManager.popBackStack()
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request turns into the text "null", which fails the maps check and
                    // falls through to super.
                    val url = request?.url.toString()

                    if (url.contains(MAPS_APP_PREFIX)) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        val launchAppOrHandlerExists = intent.resolveActivity(
                            view?.context?.packageManager ?: return false
                        ) != null

                        if (launchAppOrHandlerExists) {
                            view?.context?.startActivity(intent)
                            return true
                        }
                        return false
                    }
                    // All other links get the default client behavior.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            webChromeClient = object : WebChromeClient() {}
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setProgressColor() {
        // SRC_IN keeps the drawable's shape and replaces its colors with the given color.
        val orangeFilter: ColorFilter? = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            externalParams?.brandColor ?: com.dranotix.prepurchase.R.color.black,
            BlendModeCompat.SRC_IN
        )
        // The filter goes only on the drawable matching the bar's mode at this call; the other
        // drawable keeps its own colors.
        if (orangeFilter != null) {
            if (binding.progressBar.isIndeterminate) {
                val drawable: Drawable? = binding.progressBar.indeterminateDrawable
                if (drawable != null) {
                    drawable.colorFilter = orangeFilter
                }
            } else {
                val drawable: Drawable? = binding.progressBar.progressDrawable
                if (drawable != null) {
                    drawable.colorFilter = orangeFilter
                }
            }
        }
    }

    /**
     * Called from the WebView client callbacks; it goes through the binding getter, so it works
     * only while the view exists.
     */
    fun updateProgressBarVisibility(isVisible: Boolean){
        binding.progressBar.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    internal companion object {
        /**
         * Checked with contains in shouldOverrideUrlLoading.
         */
        private const val MAPS_APP_PREFIX = "https://maps.app.goo.gl"

        @JvmStatic
        fun newInstance(webParams: ExternalWebParams): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ExternalWebParams::class.java.name, webParams)
                }
            }
        }
    }
}
