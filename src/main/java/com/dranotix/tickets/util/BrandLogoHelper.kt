package com.dranotix.tickets.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.edit
import coil.imageLoader
import coil.request.ImageRequest

/**
 * The team's brand logo shown beside the member's accounts (account switch, account manager).
 * ConfigManager stores the logo URL of the configured client (with the Archtics consumer key it
 * belongs to) when the SDK is configured; the URL outlives the process in preferences.
 */
class BrandLogoHelper(private val context: Context) {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored logo URL; null before a configuration with a logo was applied. */
    val brandLogoUrl: String?
        get() = preferences.getString(KEY_LOGO_URL, null)?.takeIf { it.isNotBlank() }

    /** A logo bundled with the app for the client; none is bundled, so the URL is used. */
    val brandLogoResourceId: Int?
        get() = null

    /** The client's name as the configuration gave it, if known. */
    val teamName: String?
        get() = preferences.getString(KEY_TEAM_NAME, null)

    fun setBrandLogoUrl(consumerKey: String, logoUrl: String?) {
        preferences.edit {
            putString(KEY_CONSUMER_KEY, consumerKey)
            putString(KEY_LOGO_URL, logoUrl.orEmpty())
        }
    }

    fun setTeamName(name: String?) {
        preferences.edit { putString(KEY_TEAM_NAME, name) }
    }

    /**
     * Loads the logo at sizeDp (square) and hands it to onLoaded on the main thread; null when
     * there is no URL or loading failed.
     */
    fun loadBrandLogoImage(sizeDp: Int, onLoaded: (Drawable?) -> Unit) {
        val url = brandLogoUrl
        if (url == null) {
            onLoaded(null)
            return
        }
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(sizePx)
            .target(
                onSuccess = { onLoaded(it) },
                onError = { onLoaded(null) }
            )
            .build()
        context.imageLoader.enqueue(request)
    }

    private companion object {
        const val PREFS_NAME = "tickets_brand_logo"
        const val KEY_LOGO_URL = "brand_logo_url"
        const val KEY_CONSUMER_KEY = "brand_logo_consumer_key"
        const val KEY_TEAM_NAME = "brand_team_name"
    }
}
