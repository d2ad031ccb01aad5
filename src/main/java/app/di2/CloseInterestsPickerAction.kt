package app.di2

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import com.allevan.leapmobile.lorroren.interests.recipe.Interest
import localization.Localizer
import provider.ProviderListener
import tracking.screenNameParameter

internal class CloseInterestsPickerAction(
    val repository: Localizer,
    val selectedItems: List<Interest>,
    val screenName: String
) : EventSink {
    override fun track(provider: ProviderListener) {
        // Each item's name is localized, then the results are joined with ", ". Two items give "A, B",
        // and an empty list sends an empty string.
        val itemsList = selectedItems.joinToString(", ") { repository.localizeOrKey(it.name) }
        provider.onUpdate(
            eventName = EventName("interests_picker/close"),
            parameters = mapOf(
                EventParameter("selectedItems") to itemsList,
                EventParameter.screenNameParameter() to screenName
            )
        )
    }
}
