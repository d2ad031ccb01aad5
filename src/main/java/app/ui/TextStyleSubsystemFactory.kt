package app.ui

import com.allevan.leapmobile.core.asset.manager.AssetsStorageManager
import com.allevan.leapmobile.core.content.manager.CurrentProjectTagProvider
import com.allevan.leapmobile.lorroren.textstyle.subsystem.ConcreteTextStyleRepository
import com.allevan.leapmobile.toolkit.logging.Logging

/**
 * Builds a new repository on every call. Arguments are passed straight through, so this parameter
 * order must match the ConcreteTextStyleRepository constructor.
 */
internal object TextStyleSubsystemFactory :
    (AssetsStorageManager, TextStyleConfigurationHolder, CurrentProjectTagProvider, Logging) -> ConcreteTextStyleRepository {
    public override fun invoke(
        assetsStorageManager: AssetsStorageManager,
        configurationHolder: TextStyleConfigurationHolder,
        projectTagProvider: CurrentProjectTagProvider,
        logging: Logging,
    ): ConcreteTextStyleRepository =
        ConcreteTextStyleRepository(assetsStorageManager, configurationHolder, projectTagProvider, logging)
}
