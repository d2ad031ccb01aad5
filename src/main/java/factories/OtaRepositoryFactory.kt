package factories

import app.network.ApiProvider
import app.resolution.Resolver
import app.resolution.resolve
import core.AppUtils
import ota.api.OtaApi
import ota.repository.OtaRepository
import ota.repository.RemoteOTARepository

/**
 * Builds the [OtaRepository] the content registers: the content server's contents and archives,
 * through its API provider, the project cache storage, and the draft-content passcodes.
 */
object OtaRepositoryFactory {
    fun create(resolver: Resolver): OtaRepository =
        RemoteOTARepository(
            resolver.resolve<ApiProvider<OtaApi>>(),
            resolver.resolve(),
            resolver.resolve(),
            AppUtils.getApp().logger,
        )
}
