/*
 * Opens the reminder dialog through the route controller, but only when the loaded configuration
 * names a reminder feature key that resolves to feature info. The one-time variant reads a
 * persisted hasBeenShown flag from reminder preferences and sets it after opening, so later calls
 * do nothing.
 */
package app.ui.callbacks2

import androidx.fragment.app.DialogFragment

import app.navigation3.RouteController
import preferences.ReminderPreferences as ReminderSettings
import com.allevan.leapmobile.lorroren.navigation.route.Route
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import helpers.reminderPreferencesFor
import app.storage3.UrlPlaceholderResolver
import deeplink.DeepLinkResolver
import event.recipe.EventRecipeBase

class ReminderPresenter(
    val dialogNavigator: RouteController,
    val featureInfoProvider: DeepLinkResolver,
    val settingsProvider: TypeKey<UrlPlaceholderResolver>,
    val configRepository: EventRecipeBase
) : ReminderDialogActions {

    override fun showReminderDialog(fragment: DialogFragment?) {
        // Returns silently if the configuration, its reminders section, the key or the resolved
        // info is null.
        val featureInfo = reminderFeatureInfo() ?: return
        dialogNavigator.openRoute(Route.Present(featureInfo), fragment)
    }

    override fun showReminderDialogOnce() {
        val store: ReminderSettings = reminderPreferencesFor(
            (TypeKey.produce(settingsProvider, *arrayOf<Any>()) as UrlPlaceholderResolver)
        )
        val hasBeenShown = store.hasBeenShown
        // The flag is set only when the dialog can be shown.
        if (!hasBeenShown.get() && reminderFeatureInfo() != null) {
            // No host fragment is passed, so the route opens without one.
            showReminderDialog(null)
            hasBeenShown.set(true)
        }
    }

    private fun reminderFeatureInfo() = configRepository.configuration.value?.reminders?.featureKey
        ?.let { featureInfoProvider.resolveFeatureInfo(it) }
}
