/*
 * Exposes a FirebaseProvider as a ServiceSwitch. Its aspect is named from the store of the
 * provider's shared event context, and toggling the switch starts or stops the provider.
 */
package firebase

import app.services.ServiceAspect
import app.services.ServiceSwitch
import provider.ProviderListener

internal class ConsentAdapter(provider: FirebaseProvider) : ServiceSwitch {
    val provider: ProviderListener = provider
    override val aspect: ServiceAspect = ServiceAspect(provider.provider.store.name)

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            provider.onStart()
        } else {
            provider.onStop()
        }
    }
}
