/*
 * Constructs a ConcreteTextStyleRepository, passing its four inputs straight through in the same
 * order.
 */
package app.ui

import app.util.Logger2
import assets.AssetStore
import com.allevan.leapmobile.lorroren.textstyle.subsystem.ConcreteTextStyleRepository
import kotlinx.coroutines.CoroutineScope

internal object TextStyleSubsystemFactory :
    (AssetStore, TextStyleConfigurationHolder, CoroutineScope, Logger2) -> ConcreteTextStyleRepository {
    /**
     * Each call yields a fresh repository; ConcreteTextStyleFontLoader calls prepare on it before
     * filling its typefaces.
     */
    public override fun invoke(
        assetStore: AssetStore,
        configurationHolder: TextStyleConfigurationHolder,
        scope: CoroutineScope,
        logging: Logger2,
    ): ConcreteTextStyleRepository =
        ConcreteTextStyleRepository(assetStore, configurationHolder, scope, logging)
}
