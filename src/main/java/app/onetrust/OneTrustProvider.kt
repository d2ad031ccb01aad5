package app.onetrust

import onetrust.ConsentManager

class OneTrustProvider(
    private val consentManager: ConsentManager
) : OneTrustIdentity {

    /**
     * The identifier is the consent manager's consentJs, passed through unchanged.
     */
    override fun getIdentifier() = consentManager.consentJs
}
