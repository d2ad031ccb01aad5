package deployment

import com.dranotix.authenticationsdk.TMXDeploymentRegion
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The definition parameters TMDiscoveryAPI.Builder hands to the SDK's TMAuthentication.Builder
 * definition: the API key first (the definition reads it as the builder's first argument), then the
 * deployment region. Written from its caller for this build.
 */
object DeploymentRegionFactory {
    fun parametersFor(apiKey: String, region: TMXDeploymentRegion): ParametersHolder =
        parametersOf(apiKey, region)
}
