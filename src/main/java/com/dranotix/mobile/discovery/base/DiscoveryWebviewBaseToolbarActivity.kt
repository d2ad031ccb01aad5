/*
 * Opens an artist, venue or category page in a discovery web view below a toolbar and acts as the
 * DiscoveryListener for that web view. The companion factories build intents that name the page,
 * and onCreate inflates the layout, sets up the toolbar, attaches the JavaScript bridge and
 * listener, then loads the page the intent names. Back and up both rewind the web view to its
 * first history entry and close the activity only when there is no history. Brand color is stored
 * separately and applied to the toolbar and progress bar only when the color overloads of the load
 * methods run.
 */
package com.dranotix.mobile.discovery.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.mobile.discovery.DiscoveryJsInterface
import com.dranotix.mobile.discovery.DiscoveryListener
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.databinding.FragmentDiscoveryWebViewBinding

open class DiscoveryWebviewBaseToolbarActivity : AppCompatActivity(), DiscoveryListener {

    //region data members
    private var binding: FragmentDiscoveryWebViewBinding? = null

    /**
     * These start as empty strings but are overwritten with getStringExtra results, which are null
     * when the extra holds null.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""
    private var categoryID: String? = ""
    private var cameFrom: String? = ""
    /**
     * Default color until setBrandColor replaces it; changing it repaints nothing until
     * setToolbarColor or setProgressColor runs.
     */
    private var brandColor: Int = Color.parseColor("#009CDE")
    //endregion

    companion object {
        // onCreate reads back these same keys, so a factory and onCreate must agree on each one;
        // the value of EXTRA_CAME_FROM differs from its name.
        private const val EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID"
        private const val EXTRA_VENUE_ID = "EXTRA_VENUE_ID"
        private const val EXTRA_CATEGORY_PATH = "EXTRA_CATEGORY_PATH"
        private const val EXTRA_CAME_FROM = "CAME_FROM"

        // @JvmStatic lets Java callers call these factories as static methods; each sets exactly
        // one page extra, so onCreate picks exactly one branch.
        @JvmStatic
        fun createArtistIntent(context: Context, artistId: String?, cameFrom: String?): Intent {
            val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
            intent.putExtra(EXTRA_ARTIST_ID, artistId)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            return intent
        }


        @JvmStatic
        fun createVenueIntent(context: Context, venueId: String?, cameFrom: String?): Intent {
            val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
            intent.putExtra(EXTRA_VENUE_ID, venueId)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            return intent
        }

        @JvmStatic
        fun createCategoryIntent(
            context: Context,
            categoryPath: String?,
            cameFrom: String?
        ): Intent {
            val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_PATH, categoryPath)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            return intent
        }
    }

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentDiscoveryWebViewBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // setupToolbar and setupWebview run before the load branch, so the action bar, listener,
        // JavaScript bridge and domain are all set when the first page is requested.
        cameFrom = intent.getStringExtra(EXTRA_CAME_FROM)
        setupToolbar()
        setupWebview()

        //Load the artist, venue or category page the intent names
        if (intent.hasExtra(EXTRA_ARTIST_ID)) {
            // Artist beats venue, and venue beats category, if several extras are present;
            // putExtra with a null id still makes hasExtra true.
            artistID = intent.getStringExtra(EXTRA_ARTIST_ID)
            loadDiscoveryArtist(artistID!!)
        } else if (intent.hasExtra(EXTRA_VENUE_ID)) {
            venueID = intent.getStringExtra(EXTRA_VENUE_ID)
            // A null venue id or category path still chooses its branch, so nothing loads and the
            // later branches are not tried.
            venueID?.let { loadDiscoveryVenue(it) }
        } else if (intent.hasExtra(EXTRA_CATEGORY_PATH)) {
            categoryID = intent.getStringExtra(EXTRA_CATEGORY_PATH)
            categoryID?.let { binding?.discoveryWebView?.loadCategoryPage(it) }
        }
    }

    //endregion

    //region discovery listener
    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
    }

    override fun didDismissSearch() {
    }

    override fun didLaunchExternalUrl(url: String) {
    }

    override fun didLoadEvent(eventId: String) {
    }

    override fun didLoadHome(url: String) {
    }

    override fun didLoadNonHome(url: String) {
    }

    override fun didPerformActionWith(action: Map<String, String>) {
    }

    override fun didPresentError(error: Error) {
    }

    override fun didRequestCurrentLocation() {
    }

    override fun didRequestSignIn() {
    }

    override fun didSearchWith(query: Search) {
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
    }

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
    }

    override fun didSetTitle(title: String) {
    }

    override fun didShowSearch() {
    }

    override fun didSignOut() {
    }

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>,
        json: String
    ) {
    }

    override fun didUpdateCurrentLocation(location: Location) {
    }

    override fun didViewPage(pageView: Map<String, String>) {
    }

    override fun hideShareButton() {
    }

    override fun onInitMFA(json: String) {
        TODO("not implemented")
    }

    override fun onLoginStatusRequested() {
        TODO("not implemented")
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        // INVISIBLE hides the spinner but keeps its layout space; it is hidden when the page first
        // becomes visible, not when loading finishes.
        binding?.progressBar?.visibility = View.INVISIBLE
    }

    override fun onPageFinished(url: String) {
    }

    override fun onPageStarted(url: String) {
    }

    override fun onShowSignIn(json: String) {
        TODO("not implemented")
    }

    override fun onUpdateLogin() {
        TODO("not implemented")
    }

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        TODO("Not yet implemented")
    }

    override fun showFavState(favoriteState: FavoriteState) {
    }

    override fun showShareButton() {
    }

    override fun onShowSignIn() {
        TODO("not implemented")
    }
    //endregion

    //region util
    override fun onBackPressed() {
        //When back is pressed, go back through the web view history to its first page
        if (binding?.discoveryWebView!!.canGoBack()) {
            // Example: history A, B, C, D gives a list size of 4 and a count of 3, and
            // goBackOrForward(-3) lands on A in one step.
            val backHistoryCount =
                binding?.discoveryWebView!!.copyBackForwardList().size - 1 //grab how far back we can go
            binding?.discoveryWebView!!.goBackOrForward(-backHistoryCount)
        } else {
            // With no history to rewind, back closes the activity.
            finish()
        }
    }

    /**
     * The toolbar up arrow follows the same rewind-or-finish logic as back; returning true marks
     * the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    fun setupWebview() {
        // The page's JavaScript can reach the DiscoveryJsInterface under the global name android;
        // setListener routes web view events to this activity's callbacks.
        binding?.discoveryWebView?.addJavascriptInterface(DiscoveryJsInterface(this), "android")
        binding?.discoveryWebView?.setListener(this)
        binding?.discoveryWebView?.setUnitedStatesDomain()
    }


    fun setupToolbar() {
        // setDisplayHomeAsUpEnabled shows the up arrow, whose taps arrive at onSupportNavigateUp.
        setSupportActionBar(binding?.toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
    }

    fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    fun setProgressColor() {
        // SRC_ATOP paints the brand color only where the spinner drawable is already drawn, so its
        // shape is kept.
        binding?.progressBar!!.indeterminateDrawable.setColorFilter(
            brandColor,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun setToolbarColor() {
        binding?.toolbar!!.setBackgroundColor(brandColor)
    }

    fun loadDiscoveryHome() {
        binding?.discoveryWebView?.loadHomePage()
    }

    fun loadDiscoveryArtist(attractionId: String) {
        binding?.discoveryWebView?.loadAttractionPage(attractionId)
    }

    /**
     * Stores the color, paints the toolbar and progress bar, then loads; the color is applied
     * before the page request starts.
     */
    fun loadDiscoveryArtist(attractionId: String, brandColor: Int) {
        setBrandColor(brandColor)
        setToolbarColor()
        setProgressColor()
        binding?.discoveryWebView?.loadAttractionPage(attractionId)
    }

    fun loadDiscoveryVenue(venueId: String) {
        binding?.discoveryWebView?.loadVenuePage(venueId)
    }

    fun loadDiscoveryVenue(venueId: String, brandColor: Int) {
        setBrandColor(brandColor)
        setToolbarColor()
        setProgressColor()
        binding?.discoveryWebView?.loadVenuePage(venueId)
    }

    //endregion
}
