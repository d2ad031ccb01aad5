package webview

import localization.Localizer
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.lorroren.webview.WebViewFeature

/**
 * Its argument order matches what variant 0 of ServiceResolver resolves: UrlPlaceholderResolver
 * first, then Localizer.
 */
object WebViewModelFactory : (UrlPlaceholderResolver, Localizer) -> WebViewFeature {
    override fun invoke(urlPlaceholderResolver: UrlPlaceholderResolver, localizer: Localizer): WebViewFeature {
        return WebViewFeature(urlPlaceholderResolver, localizer)
    }
}
