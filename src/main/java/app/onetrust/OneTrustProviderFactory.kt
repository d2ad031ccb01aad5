/*
 * Function object that wraps a OneTrustIdentity and Logger2 into a new OneTrustConsentInjector on
 * each invocation.
 */
package app.onetrust

import app.util.Logger2
import app.webview.OneTrustConsentInjector

object OneTrustProviderFactory : (OneTrustIdentity, Logger2) -> OneTrustConsentInjector {
    override fun invoke(
        oneTrustProvider: OneTrustIdentity,
        logger: Logger2
    ): OneTrustConsentInjector =
        OneTrustConsentInjector(
            oneTrustProvider,
            logger
        )

}
