package webview

import localization.Localizer
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.lorroren.webview.WebViewFeature

/**
 * Its argument order matches what variant 0 of ServiceResolver resolves: UrlPlaceholderResolver
 * first, then Localizer.
 */
object WebViewModelFactory : (UrlPlaceholderResolver, Localizer) -> WebViewFeature {
    override fun invoke(p1: UrlPlaceholderResolver, p2: Localizer): WebViewFeature {
        return WebViewFeature(p1, p2)
    }
}
