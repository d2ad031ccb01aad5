package app.reminders2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.reminders.RemindersService
import authorization.AuthorizationStatus
import event.recipe.EventRecipeBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import preferences.ReminderPreferences
import kotlin.coroutines.resume

/**
 * The reminders selector's view model: the project's reminder settings ([preferences]), the event
 * configuration's intervals ([configurationRepository]) and the notification permission. A chosen
 * interval is stored through [remindersService], which reschedules the reminders for it.
 */
class RemindersViewModel(
    private val context: Context,
    val preferences: ReminderPreferences,
    val configurationRepository: EventRecipeBase,
    private val remindersService: RemindersService,
) : ViewModel() {

    /** The interval the selector shows checked; [Selection.set] also stores it as the member's choice. */
    val selectedInterval = Selection()

    /** The notification permission's state (granted before Android 13, where there is none to ask). */
    val permissionStatus = PermissionStatus()

    /** Whether the member lets the app show notifications at all (the system's switch for the app). */
    fun hasPermission(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Asks for the notification permission from [activity]; true when it is granted. */
    suspend fun requestPermission(activity: ComponentActivity): Boolean {
        if (permissionStatus.get() == AuthorizationStatus.Authorized) return hasPermission(activity)
        return suspendCancellableCoroutine { continuation ->
            val key = "reminders.notificationPermission"
            var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestPermission()) { granted ->
                launcher?.unregister()
                if (continuation.isActive) continuation.resume(granted && hasPermission(activity))
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    inner class Selection {
        val state = MutableStateFlow(-1)

        fun select(minutes: Int) {
            state.value = minutes
        }

        fun set(minutes: Int) {
            select(minutes)
            remindersService.setReminderOffset(minutes)
        }
    }

    inner class PermissionStatus {
        fun get(): AuthorizationStatus = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> AuthorizationStatus.Authorized
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED -> AuthorizationStatus.Authorized
            else -> AuthorizationStatus.Denied
        }
    }
}
