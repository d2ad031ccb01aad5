package app.di2

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import localization.Localizer
import provider.ProviderListener
import tracking.getScreenNameKey

internal class CloseInterestsPickerAction(
    val repository: Localizer,
    val selectedItems: ArrayList<*>,
    val screenName: String
) : EventSink {
    override fun track(provider: ProviderListener) {
        // Each item is localized, then the results are joined with ", ". Two items give "A, B",
        // and an empty list sends an empty string.
        val itemsList = selectedItems.joinToString(", ") { repository.localize(it) }
        provider.onUpdate(
            name = EventName("interests_picker/close"),
            data = mapOf(
                EventParameter("selectedItems") to itemsList,
                EventParameter.getScreenNameKey() to screenName
            )
        )
    }
}
