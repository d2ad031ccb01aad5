/*
 * Turns a stored factory function into a resolver callback: each call looks up the factory's
 * dependencies from the given Resolver and passes them to the factory, returning what it builds.
 * The branch chosen by kind fixes the parameter types the function is cast to, so the supplied
 * function must have exactly that signature. Each lookup passes Unit and a new empty ArgsBundle.
 */
package app.di2

import android.content.Context
import container.api.ArgsBundle
import barcode.BarcodeScanner
import buildinfo.BuildInfoProvider
import bridge.CoroutineBridge.requireResolved
import app.draftcontent.DraftContentManager
import injection.resolveWithoutArgs
import interests.InterestsConfigurationHolder
import app.metrics.MetricsTracker
import permissions.PermissionChecker
import app.resolution.Resolver
import app.navigation3.RouteController
import app.storage3.UrlPlaceholderResolver

// kind selects which definition this resolver builds
internal class DependencyResolverFunction(
    private val function: Function<*>,
    private val kind: Int
) : (Resolver, ArgsBundle) -> Any? {
    /**
     * Kinds 0 to 3 resolve two dependencies in the order the factory takes them, run each lookup
     * through requireResolved, and then call the factory. Any other value, negative ones included,
     * treats the function as taking only a DraftContentManager and hands it to resolveWithoutArgs
     * with that class.
     */
    override fun invoke(p1: Resolver, p2: ArgsBundle): Any? {
        return when (kind) {
            // Kind 0 needs a Context followed by the InterestsConfigurationHolder.
            0 -> {
                val factory = function as (Context, InterestsConfigurationHolder) -> Any
                val context = requireResolved<Context>(
                    p1.resolveInstance(Context::class, Unit, ArgsBundle())
                )
                val configurationHolder = requireResolved<InterestsConfigurationHolder>(
                    p1.resolveInstance(InterestsConfigurationHolder::class, Unit, ArgsBundle())
                )
                factory(context, configurationHolder)
            }
            // Kind 1 resolves the barcode scanner first and the URL placeholder resolver second.
            1 -> {
                val factory = function as (BarcodeScanner, UrlPlaceholderResolver) -> Any
                val barcodeScanner = requireResolved<BarcodeScanner>(
                    p1.resolveInstance(BarcodeScanner::class, Unit, ArgsBundle())
                )
                val urlPlaceholderResolver = requireResolved<UrlPlaceholderResolver>(
                    p1.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle())
                )
                factory(barcodeScanner, urlPlaceholderResolver)
            }
            // Kind 2 resolves the permission checker and then the build info provider.
            2 -> {
                val factory = function as (PermissionChecker, BuildInfoProvider) -> Any
                val permissionChecker = requireResolved<PermissionChecker>(
                    p1.resolveInstance(PermissionChecker::class, Unit, ArgsBundle())
                )
                val buildInfoProvider = requireResolved<BuildInfoProvider>(
                    p1.resolveInstance(BuildInfoProvider::class, Unit, ArgsBundle())
                )
                factory(permissionChecker, buildInfoProvider)
            }
            // Kind 3 resolves the same RouteController and MetricsTracker pair that
            // ServiceResolverFunction resolves in its fallback branch.
            3 -> {
                val factory = function as (RouteController, MetricsTracker) -> Any
                val redirectUrlsEvaluator = requireResolved<RouteController>(
                    p1.resolveInstance(RouteController::class, Unit, ArgsBundle())
                )
                val featureTeardown = requireResolved<MetricsTracker>(
                    p1.resolveInstance(MetricsTracker::class, Unit, ArgsBundle())
                )
                factory(redirectUrlsEvaluator, featureTeardown)
            }
            else -> resolveWithoutArgs(
                p1,
                DraftContentManager::class,
                Unit,
                ArgsBundle(),
                function as (DraftContentManager) -> Any
            )
        }
    }
}
