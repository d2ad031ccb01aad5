package app.deeplink

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import com.allevan.nbaallstar.R
import app.content.manager.ContentManager
import deeplink.DeepLinkResolver
import injection.currentScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import util.warn
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import container.api.ArgsBundle
import app.resolution.unwrapInstance
import app.session.SessionManager2

/**
 * Turns an incoming Intent into a navigation route, but only after the content active at call time
 * has been observed in the expected state.
 */
class KibaMainViewModel : ViewModel() {

    /**
     * currentScope() runs when the view model is built, but each dependency resolved this way is
     * looked up only on first access.
     */
    val featureFlags: SessionManager2
        by currentScope().let { injector ->
            lazy { unwrapInstance(injector.resolveInstance(SessionManager2::class, Unit, ArgsBundle())) as SessionManager2 }
        }

    val dataSource: MetricsTracker
        by currentScope().let { injector ->
            lazy { unwrapInstance(injector.resolveInstance(MetricsTracker::class, Unit, ArgsBundle())) as MetricsTracker }
        }

    private val routeResolver: DeepLinkResolver
        by currentScope().let { injector ->
            lazy { unwrapInstance(injector.resolveInstance(DeepLinkResolver::class, Unit, ArgsBundle())) as DeepLinkResolver }
        }

    val rootViewController: RootViewState
        by currentScope().let { injector ->
            lazy { unwrapInstance(injector.resolveInstance(RootViewState::class, Unit, ArgsBundle())) as RootViewState }
        }

    private val navigator: RouteController
        by currentScope().let { injector ->
            lazy { unwrapInstance(injector.resolveInstance(RouteController::class, Unit, ArgsBundle())) as RouteController }
        }

    /**
     * The replay buffer keeps the last requested version, so the emit in redirect does not wait
     * for a collector and the later first() still receives it.
     */
    private val redirectEvents = MutableSharedFlow<Int>(replay = 1)

    /**
     * Resolved once at construction from a string resource; redirect puts this scheme onto the
     * intent's data URI before resolving it.
     */
    private val deeplinkScheme: String = run {
        val context = unwrapInstance(currentScope().resolveInstance(Context::class, Unit, ArgsBundle())) as Context
        context.getString(R.string.deeplink_scheme)
    }

    /**
     * Resolved eagerly because readyForRedirect, declared below, reads it while the object is
     * being initialized; moving this below that property would break construction.
     */
    private val contentState: ContentManager =
        unwrapInstance(currentScope().resolveInstance(ContentManager::class, Unit, ArgsBundle())) as ContentManager

    // Emits only once the content is not being applied and its version matches the requested one
    private val readyForRedirect = combine(
        contentState.observeApplied(),
        contentState.observeContent().distinctUntilChanged(),
        redirectEvents,
    ) { isCompletelyApplied, content, version ->
        !isCompletelyApplied && content.version == version
    }
        .filter { it }

    suspend fun redirect(intent: Intent): Boolean {
        featureFlags.resume(false)
        // Nothing else feeds redirectEvents: wait for the content active now to be applied.
        redirectEvents.emit(contentState.activeContent.version)
        // combine waits until all three flows have emitted once, then first() suspends until the
        // condition is true, with no timeout.
        readyForRedirect.first()

        // Three sources are tried in order, each only if the previous gave null: the onTap extra
        // through the resolver, the same extra decoded as a JSON Route, then the data URI.
        val action = intent.extras?.getString("onTap")
            ?.let { routeResolver.resolveRoute(it, null) }
            ?: intent.extras?.let {
                runCatching {
                    val json = unwrapInstance(currentScope().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
                    json.decodeFromString<Route>(it.getString("onTap").orEmpty())
                }
                    .getOrElse {
                        // A decode failure is logged and becomes null, so the data URI is still
                        // tried.
                        currentScope().logger.warn("Couldn't resolve route", it)
                        null
                    }
            }
            ?: intent.data?.let { deepLink ->
                val link = deepLink.buildUpon().scheme(deeplinkScheme).toString()
                // Only the scheme is replaced; for example, an https link keeps its host, path and
                // query.
                routeResolver.resolveRoute(link, null)
            }

        // Returns true only when a route was found and handed to the navigator.
        return if (action != null) {
            navigator.openRoute(action, null)
            true
        } else {
            false
        }
    }
}
