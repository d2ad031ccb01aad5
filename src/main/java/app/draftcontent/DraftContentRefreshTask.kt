package app.draftcontent

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The remote-state entry ConcreteDraftContentManager reports when draft content is turned on (a
 * passcode accepted) or off (the passcode removed): [enabled] under "draftContent", for the
 * current project.
 */
class DraftContentRefreshTask(enabled: Boolean, json: Json) :
    RemoteStateEntry("draftContent", json.encodeToJsonElement(Boolean.serializer(), enabled))
