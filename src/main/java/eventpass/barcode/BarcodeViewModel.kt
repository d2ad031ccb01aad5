package eventpass.barcode

import androidx.lifecycle.ViewModel
import displaydata.EventPass_DisplayRepository
import widgetprofile.EventPass_WidgetProfileSource
import widgetsession.EventPass_WidgetAPIRequestKeyProvider
import widgetsession.EventPass_WidgetSessionStore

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
     * Both fields are non-null. BarcodeDataCollector turns absent values into empty strings.
     */
    data class BarcodeViewData(
        val barcodeValue: String,
        val userFirstName: String
    )
}
