package eventpass.barcode

import androidx.lifecycle.ViewModel
import app.storage3.UrlPlaceholderResolver as EventPass_DisplayRepository
import app.widget3.WidgetCollectionLookup as EventPass_WidgetAPIRequestKeyProvider
import app.widget3.WidgetProvider as EventPass_WidgetSessionStore
import conditionchecker.ConditionChecker as EventPass_WidgetProfileSource
import accountstorage.badgesCacheStore
import projectstorage.thuziStore

/**
 * Holds the dependencies for the barcode screen. items stays null until something assigns it.
 */
internal class BarcodeViewModel(
    val repository: EventPass_DisplayRepository,
    val tokenProvider: EventPass_WidgetAPIRequestKeyProvider,
    val sessionStore: EventPass_WidgetSessionStore,
    val profileSource: EventPass_WidgetProfileSource
) : ViewModel() {

    var items: ArrayList<Any?>? = null

    /**
     * The pass of the attendee registered in the current project: the attendee's id as the
     * barcode and the first name from the profile last fetched (empty when not registered).
     */
    suspend fun barcodeData(): BarcodeViewData {
        val store = repository.projectStore
        return BarcodeDataCollector()(store.badgesCacheStore().accountIdentifier().get(), store.thuziStore().state.get().attendee.firstName)
    }

    /**
     * Both fields are non-null. BarcodeDataCollector turns absent values into empty strings.
     */
    data class BarcodeViewData(
        val barcodeValue: String,
        val userFirstName: String
    )
}
