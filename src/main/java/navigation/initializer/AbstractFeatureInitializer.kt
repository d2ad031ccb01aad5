/*
 * Parses a JSON element into typed params through the subclass's parseParams, then builds a
 * redirection hash or a dialog fragment from them. The two paths treat bad input differently: one
 * falls back to a bare hash, the other throws.
 */
package navigation.initializer

import androidx.fragment.app.DialogFragment
import core.AppUtils
import logging.logError
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import config.AppConfig
import kotlinx.serialization.json.JsonElement

abstract class AbstractFeatureInitializer<T: Any> : FeatureInitializer {

    abstract fun parseParams(element: JsonElement): T
    abstract fun buildDialog(params: T): DialogFragment
    abstract fun createRedirectionHash(params: T): RedirectionHash

    final override fun toRedirectionHash(element: JsonElement?): RedirectionHash {
        // A null element, a parse failure or a failure in createRedirectionHash all end in
        // RedirectionHash(key, null); only the failures are logged.
        element ?: return RedirectionHash(key, null)
        return runCatching { parseParams(element) }
            .mapCatching { createRedirectionHash(it) }
            .onFailure { (AppUtils.getApp() as AppConfig).logger.logError("Error parsing FeatureParams $element", it) }
            .getOrElse { RedirectionHash(key, null) }
    }

    override fun createDialogFragment(element: JsonElement?): DialogFragment {
        // Null input and parse failures become FeatureInitializerException subtypes, but an
        // exception thrown by buildDialog is not wrapped.
        element ?: throw FeatureInitializerException.NullElementException()
        return runCatching { parseParams(element) }
            .getOrElse { throw FeatureInitializerException.ParseFailedException(element) }
            .let { buildDialog(it) }
    }
}
