/*
 * Pushes the current interest selection to remote state whenever InterestsRemoteStateChanged
 * arrives, ignores every other action, and always returns the incoming state unchanged.
 */
package com.allevan.leapmobile.lorroren.interests.viewmodel

import settings.settings
import app.flows.Binding
import app.flows.withNoAction
import interests.InterestsConfigurationSerializer
import app.interests.InterestsState
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json
import localization.Localizer
import remotestate.RemoteStateSink
import app.storage3.UrlPlaceholderResolver

internal class InterestsRemoteStateSaver(
    private val remoteStateStore: RemoteStateSink,
    private val stateHolder: InterestsConfigurationSerializer,
    private val localizer: Localizer,
    private val settingsStore: UrlPlaceholderResolver,
    private val json: Json
) : Binding<InterestsState, InterestsAction> {
    override fun reduce(
        state: InterestsState,
        action: InterestsAction
    ): Binding.Result<InterestsState> {
        when (action) {
            InterestsAction.InterestsRemoteStateChanged -> {
                // Each stored id is looked up in the current configuration and dropped if not
                // found, so entries exist only for configured interests and follow the stored
                // order.
                val objects = settingsStore.settings.selectedInterests().value
                    .mapNotNull { interestId ->
                        stateHolder.configFlow.value?.interests?.find {
                            it.id == interestId
                        }
                    }
                    .map {
                        // Each entry pairs the id with the interest name as returned by
                        // localizeOrKey, and toSet then drops duplicate id-and-value pairs.
                        InterestsRemoteState.Entry(
                            id = it.id,
                            value = localizer.localizeOrKey(it.name),
                        )
                    }
                    .toSet()

                // The set is encoded as a JSON array of id-and-value objects and stored under the
                // fixed key "interests_objects" with causesReboot set to false.
                remoteStateStore.store(
                    InterestsRemoteState(
                        key = "interests_objects",
                        value = json.encodeToJsonElement(SetSerializer(InterestsRemoteState.Entry.serializer()), objects),
                        causesReboot = false
                    ), null
                )
            }
            else -> {
                // noop
            }
        }

        return state.withNoAction()
    }
}
