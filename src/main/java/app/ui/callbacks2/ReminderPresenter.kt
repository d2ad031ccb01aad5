package app.ui.callbacks2

import androidx.fragment.app.DialogFragment

import app.navigation3.RouteController
import app.preferences.ReminderSettings
import app.reminders.ReminderIntervalStore
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.settings.ReminderSettingsFactory
import app.storage3.UrlPlaceholderResolver
import deeplink.DeepLinkResolver
import event.recipe.EventRecipeBase

class ReminderPresenter(
    val dialogNavigator: RouteController,
    val featureInfoProvider: DeepLinkResolver,
    val settingsProvider: TypeKey<UrlPlaceholderResolver>,
    val configRepository: EventRecipeBase
) : ReminderDialogActions {

    /**
     * fragment may be null; showReminderDialogOnce always passes null.
     */
    override fun showReminderDialog(fragment: DialogFragment?) {
        // A missing config, reminders section, feature key or resolved feature silently skips the
        // dialog.
        val config = configRepository.configurationFlow.value ?: return
        val reminders = config.reminders ?: return
        val featureKey = reminders.featureKey ?: return
        val featureInfo = featureInfoProvider.resolveFeatureInfo(featureKey) ?: return
        val currentInterval = ReminderIntervalStore.instance.intervals.current()
        dialogNavigator.showFeatureInfoWithRequest(fragment, featureInfo, currentInterval)
    }

    override fun showReminderDialogOnce() {
        val store: ReminderSettings = ReminderSettingsFactory.create(
            (TypeKey.produce(settingsProvider, *arrayOf<Any>()) as UrlPlaceholderResolver).registry
        )
        val hasBeenShown = store.hasBeenShown
        val properties = ReminderSettings.delegatedProperties
        // The flag is read and written through the second delegated property. It is set after
        // showReminderDialog returns, even when that call returned early.
        if (!(hasBeenShown.getValue(store, properties[1]).get() as Boolean)) {
            showReminderDialog(null)
            hasBeenShown.getValue(store, properties[1]).set(true)
        }
    }
}
