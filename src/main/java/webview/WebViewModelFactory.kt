package webview

import com.allevan.leapmobile.core.localization.service.LocalizationService
import com.allevan.leapmobile.core.localstorage.LocalStorage
import com.allevan.leapmobile.lorroren.webview.WebViewFeature

/**
 * Its argument order matches what variant 0 of ServiceResolver resolves: LocalStorage first, then
 * LocalizationService.
 */
object WebViewModelFactory : (LocalStorage, LocalizationService) -> WebViewFeature {
    override fun invoke(p1: LocalStorage, p2: LocalizationService): WebViewFeature {
        return WebViewFeature(p1, p2)
    }
}
