/*
 * Forwards analytics events to Firebase Analytics and tags Crashlytics reports with installation
 * and content details. On construction it registers Firebase's names on the shared parameter keys.
 * It also starts two coroutines in the given scope that keep Crashlytics custom keys current, and
 * sets fixed version keys. onStart and onStop set both the local enabled flag and Firebase's own
 * collection switch. onUpdate uses that flag to drop events, then cleans the names and sends a
 * Bundle.
 */
package firebase

import android.content.Context
import android.os.Bundle
import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.clickIdKey
import app.analytics.groupKey
import app.analytics.valueKey
import app.content.manager.ContentManager
import app.storage3.UrlPlaceholderResolver
import app.util.Logger2
import buildinfo.BuildInfoProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import provider.ProviderListener
import stores.internal
import tracking.screenIdKey
import tracking.screenNameKey

class FirebaseProvider(val contentManager: ContentManager, localStorage: UrlPlaceholderResolver, context: Context, scope: CoroutineScope, val libraryInfo: BuildInfoProvider, val logger: Logger2) : ProviderListener {
    /**
     * Starts false, so onUpdate sends nothing until onStart has been called.
     */
    var enabled = false
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * The same lazily created instance on which the titles are registered in init and later looked
     * up in onUpdate.
     */
    val provider = FirebaseProviderHolder.eventContext.value

    init {
        // Map the shared screen and item parameters to Firebase's own parameter names.
        screenIdKey.value.setTitle(provider, "screen_class")
        screenNameKey.value.setTitle(provider, "screen_name")
        EventParameter.clickIdKey.setTitle(provider, "item_id")
        EventParameter.valueKey.setTitle(provider, "item_name")
        EventParameter.groupKey.setTitle(provider, "item_category")

        val crashlytics = FirebaseCrashlytics.getInstance()

        scope.launch {
            // collectLatest re-sets the key each time the installation id flow emits, for as long
            // as scope stays active.
            localStorage.installationStore.internal.installationId.flow.collectLatest { value ->
                crashlytics.setCustomKey("installation_id", value)
            }
        }

        scope.launch {
            contentManager.observeContent().collectLatest { content ->
                crashlytics.setCustomKey("current_content_version", content?.version?.toString() ?: "unavailable")
                crashlytics.setCustomKey("project_tag", content?.project ?: "unavailable")
            }
        }

        // versionName can be null, hence the fallback string.
        crashlytics.setCustomKey("version", context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unavailable")
        crashlytics.setCustomKey("library_version", libraryInfo.libraryVersion())
    }

    override fun onStart() {
        enabled = true
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    override fun onStop() {
        enabled = false
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
    }

    override fun onUpdate(event: EventName, parameters: Map<EventParameter, String>) {
        if (!enabled) return
        // An event with no title registered for this provider is dropped without logging.
        val eventName = event.titleFor(provider) ?: return

        // Event and parameter names are cut to 40 characters and limited to [a-zA-Z0-9_];
        // parameter values are only cut to 100 characters.
        val replacementRegex = Regex("[^a-zA-Z0-9_]")
        // Taking 40 characters before replacing keeps the length, since each replacement is one
        // character; for example "Screen View" becomes "Screen_View".
        val formattedEventName = eventName.take(40).replace(replacementRegex, "_")

        val firebaseEventData = Bundle().apply {
            // group_id comes from the default content, not from the observed content, and is put
            // first, so a parameter whose title is also group_id overwrites it.
            contentManager.defaultContent.project?.let {
                putString("group_id", it)
            }
            for ((key, value) in parameters.entries) {
                // Blank values are skipped, so that parameter is left out of the event rather than
                // sent empty.
                if (value.isBlank())
                    continue

                putString(key.titleFor(provider)?.take(40)?.replace(replacementRegex, "_"), value.take(100))
            }
        }

        firebaseAnalytics.logEvent(formattedEventName, firebaseEventData)
    }
}
