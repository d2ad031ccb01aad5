package app.review

import android.util.Log
import androidx.fragment.app.DialogFragment
import app.storage3.UrlPlaceholderResolver
import buildinfo.BuildInfoProvider
import com.google.android.play.core.review.b_2
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import dialogcommand.AbstractParameterizedCommand
import io.sentry.android.core.d1_2
import kotlinx.coroutines.launch
import qualifier.QualifierKey
import ri.g_2
import com.google.android.gms.tasks.Tasks
import state.StateHolder

class RequestAppReviewCommand(
    private val inAppReview: UrlPlaceholderResolver,
    private val analytics: BuildInfoProvider,
    private val reviewManager: b_2,
    private val scope: QualifierKey
) : AbstractParameterizedCommand(1) {

    companion object {
        val commandKey = CommandInfo.Key("LorroRen.RequestAppReview")
    }

    /**
     * Returns true as soon as the request is launched, before any result arrives, so true does not
     * mean a review was shown.
     */
    override fun createDialog(fragment: DialogFragment?): StateHolder {
        fragment?.activity?.let { activity ->
            scope.launch {
                val reviewClient = reviewManager.a
                val logger = qi.c_2.c
                logger.a("requestInAppReview (%s)", reviewClient.b)
                val connection = reviewClient.a
                // Without a service connection the Play Store is missing or unofficial, so the request fails at once.
                val reviewFlow = if (connection == null) {
                    if (Log.isLoggable("PlayCore", 6)) {
                        d1_2.c("PlayCore", g_2.c(logger.a, "Play Store app is either not installed or not the official version"))
                    }
                    // The missing-connection branch still produces a value, so the callback below
                    // runs on both paths.
                    Tasks.d(qi.a_2(-1))
                } else {
                    // The same completion source fills both slots of the request, and the posted
                    // request drives it.
                    val completionSource = sg.j_2<Any?>()
                    val request = qi.b_2(reviewClient, completionSource, completionSource)
                    connection.a().post(ri.j_2(connection, completionSource, completionSource, request))
                    completionSource.a
                }
                // The activity captured above is handed to the callback.
                reviewFlow.r(ReviewFlowCallback(this@RequestAppReviewCommand, activity))
            }
            return StateHolder(true)
        }
        // Without a fragment or activity, nothing is launched.
        return StateHolder(false)
    }

}
