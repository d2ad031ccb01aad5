/*
 * Runs a stored Elvetix check-in as a deferred command. The state bytes are decoded as JSON, the
 * project's access token and device session JWT are looked up, and the check-in is sent. The
 * returned set holds the state to keep for a later run; an empty set means the command is done or
 * dropped. HTTP 401 or 403 clears the token and keeps the state, 404 drops it, other HTTP errors
 * count attempts up to three, and non-HTTP exceptions keep the state without counting.
 */
package app.checkin

import app.resolution.resolve
import app.util.LogLevel
import core.AppUtils
import accountstorage.badgesCacheStore
import com.allevan.leapmobile.core.deferredcommand.DeferredCommand
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandKey
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandState
import app.storage3.UrlPlaceholderResolver as LocalStorage
import com.allevan.leapmobile.pelvalia.elvetix.ElvetixCheckIn
import com.allevan.leapmobile.pelvalia.PelvaliaAPI
import app.account3.DeviceSessionManager
import app.util.Logger2 as Logging
import logging.warn
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import retrofit2.HttpException

internal class ElvetixDeferredCommand(
    private val pelvaliaApi: PelvaliaAPI,
    private val localStorage: LocalStorage,
    private val deviceSessionManager: DeviceSessionManager,
    private val logging: Logging
) : DeferredCommand {
    override val key: DeferredCommandKey
        get() = DeferredCommandKey.elvetix

    override suspend fun execute(state: DeferredCommandState): Set<DeferredCommandState> {
        return try {
            // Json is resolved from the application container on each run rather than injected.
            val json: Json = obtain()
            val rawData = state.data
            val checkInState = rawData?.let {
                json.decodeFromString(ElvetixCheckIn.serializer().nullable, it.decodeToString())
            }
            // Missing data and a JSON null both yield no retained state, so the command is
            // discarded.
            if (checkInState == null) {
                emptySet()
            } else {
                val key = checkInState.project
                val token = localStorage.withProject(key).projectStore.badgesCacheStore().accessToken().get()
                if (token != null) {
                    attemptCheckIn(
                        checkInState,
                        token,
                        deviceSessionManager.getSession(key).jwt
                    )
                } else {
                    // Without a stored access token, the unchanged state is returned to wait for a
                    // later run.
                    setOf(state)
                }
            }
        } catch (e: Throwable) {
            info(
                logging,
                "An exception occurred when attempting to perform a delayed Elvetix Check-In: " + e.message,
                e
            )
            // Any decoding or lookup failure is logged, and the command is dropped rather than
            // retried.
            emptySet()
        }
    }

    suspend fun attemptCheckIn(
        state: ElvetixCheckIn, token: String, deviceSession: String
    ): Set<DeferredCommandState> {
        return try {
            // The access token becomes the bearer credential, and the session JWT fills the device
            // session path segment.
            val elvetixApiCaller = ElvetixApiCaller(token, pelvaliaApi)
            elvetixApiCaller.checkIn(
                state.checkInUrl, state.moduleId, deviceSession
            )
            emptySet()
        } catch (te: HttpException) {
            val code = te.code()
            if (code != 401 && code != 403) {
                if (code != 404) {
                    val message =
                        "A connectivity exception occurred when trying to perform a delayed Elvetix Check-In: " + te.message + "."
                    info(logging, message, te)

                    // This mutates the decoded state, so toCommandState re-encodes the incremented
                    // count. From a stored 0, the first two failures give 1 and 2 and are kept;
                    // the third gives 3 and is abandoned.
                    val attemptCount = ++state.attempts

                    if (attemptCount < 3) {
                        setOf(state.toCommandState())
                    } else {
                        // Max attempts reached, stop retrying
                        logging.warn(
                            "Maximum retry attempts for Elvetix Check-In with module id ${state.moduleId} was reached. Abandoning further attempts"
                        )
                        emptySet()
                    }
                } else {
                    // A 404 ends the command with no retry.
                    emptySet()
                }
            } else {
                // Authorization was refused: drop the stored token and retry later
                localStorage.withProject(state.project).projectStore.badgesCacheStore().accessToken().set(null)
                setOf(state.toCommandState())
            }
        } catch (e: Exception) {
            // Other failures keep the state without touching the attempt count, so they never
            // count toward the limit.
            setOf(state.toCommandState())
        }
    }

    companion object {
        /**
         * Encodes the current fields, including the attempt count, under the elvetix key.
         */
        private fun ElvetixCheckIn.toCommandState(): DeferredCommandState {
            val json: Json = obtain()
            val data = json.encodeToString(ElvetixCheckIn.serializer(), this).encodeToByteArray()
            return DeferredCommandState(DeferredCommandKey.elvetix, data)
        }
    }
}

/** The app's instance of [T] from the container. */
private inline fun <reified T : Any> obtain(): T = AppUtils.getApp().resolve()

/** Logs [message] with [throwable] at INFO level. */
private fun info(logging: Logging, message: String, throwable: Throwable) =
    logging.log(LogLevel.INFO, message, null, throwable)
