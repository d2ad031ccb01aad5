package app.deeplink

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import com.allevan.nbaallstar.R
import app.content.manager.ContentManager
import deeplink.DeepLinkResolver
import di.ServiceLocator
import flows.TransformedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import logging.Logging
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import container.api.ArgsBundle
import resolve.Resolved
import app.session.SessionManager2

class KibaMainViewModel : ViewModel() {

    private val featureFlags: SessionManager2
        by ServiceLocator.injector().let { injector ->
            lazy { Resolved.unwrap(injector.resolveInstance(SessionManager2::class, Unit, ArgsBundle())) as SessionManager2 }
        }

    private val dataSource: MetricsTracker
        by ServiceLocator.injector().let { injector ->
            lazy { Resolved.unwrap(injector.resolveInstance(MetricsTracker::class, Unit, ArgsBundle())) as MetricsTracker }
        }

    private val routeResolver: DeepLinkResolver
        by ServiceLocator.injector().let { injector ->
            lazy { Resolved.unwrap(injector.resolveInstance(DeepLinkResolver::class, Unit, ArgsBundle())) as DeepLinkResolver }
        }

    private val rootViewController: RootViewState
        by ServiceLocator.injector().let { injector ->
            lazy { Resolved.unwrap(injector.resolveInstance(RootViewState::class, Unit, ArgsBundle())) as RootViewState }
        }

    private val navigator: RouteController
        by ServiceLocator.injector().let { injector ->
            lazy { Resolved.unwrap(injector.resolveInstance(RouteController::class, Unit, ArgsBundle())) as RouteController }
        }

    /**
     * replay = 1 keeps a version emitted before redirect() starts waiting, so it isn't lost.
     */
    private val redirectEvents = MutableSharedFlow<Int>(replay = 1)

    private val deeplinkScheme: String = run {
        val context = Resolved.unwrap(ServiceLocator.injector().resolveInstance(Context::class, Unit, ArgsBundle())) as Context
        context.getString(R.string.deeplink_scheme)
    }

    /**
     * Must stay declared above readyForRedirect, which reads it while the object is being built.
     */
    private val contentState: ContentManager =
        Resolved.unwrap(ServiceLocator.injector().resolveInstance(ContentManager::class, Unit, ArgsBundle())) as ContentManager

    // Emits only once the content is not being applied and its version matches the requested one
    private val readyForRedirect = combine(
        contentState.observeApplied(),
        TransformedFlow(contentState.observeContent(), 1),
        redirectEvents,
    ) { isCompletelyApplied, content, version ->
        !isCompletelyApplied && content.version == version
    }
        .filter { it }

    suspend fun redirect(intent: Intent): Boolean {
        featureFlags.resume(false)
        // Suspends until redirectEvents holds a version and the other two flows have each emitted,
        // since combine waits for all of them; if none ever matches, this never returns.
        readyForRedirect.first()

        // Sources are tried in order: "onTap" as a link, then "onTap" as route JSON, then the
        // intent data.
        val action = intent.extras?.getString("onTap")
            ?.let { routeResolver.resolveRoute(it, null) }
            ?: intent.extras?.let {
                runCatching {
                    val json = Resolved.unwrap(ServiceLocator.injector().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
                    // A missing "onTap" becomes an empty string, so decoding fails, a warning is
                    // logged and the intent data is tried.
                    json.decodeFromString<Route>(it.getString("onTap").orEmpty())
                }
                    .getOrElse {
                        Logging.warn(ServiceLocator.injector().logger, "Couldn't resolve route", it, 2)
                        null
                    }
            }
            ?: intent.data?.let { deepLink ->
                val link = deepLink.buildUpon().scheme(deeplinkScheme).toString()
                routeResolver.resolveRoute(link, null)
            }

        // False means no source gave a route and nothing was opened.
        return if (action != null) {
            navigator.openRoute(action, null)
            true
        } else {
            false
        }
    }
}
