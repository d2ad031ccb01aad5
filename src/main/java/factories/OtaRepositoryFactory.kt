package factories

import app.resolution.Resolver
import ota.repository.OtaRepository

/**
 * Builds the [OtaRepository] the content registers: ota.repository.RemoteOTARepository, which is not
 * in the build yet (it waits on app.network.ApiProvider and app.util4.AppUtils.downloadResponseToFile).
 */
object OtaRepositoryFactory {
    fun create(resolver: Resolver): OtaRepository =
        throw UnsupportedOperationException("OtaRepository: RemoteOTARepository is not built yet")
}
