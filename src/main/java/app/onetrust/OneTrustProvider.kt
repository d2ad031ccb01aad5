package app.onetrust

import onetrust.ConsentManager

class OneTrustProvider(
    private val consentManager: ConsentManager
) : OneTrustIdentity {

    /**
     * The identifier is the consent manager's consent script, passed through unchanged.
     */
    override fun getIdentifier() = consentManager.getConsentJs()
}
