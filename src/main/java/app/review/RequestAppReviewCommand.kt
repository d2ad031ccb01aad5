package app.review

import androidx.fragment.app.DialogFragment
import app.storage3.UrlPlaceholderResolver
import buildinfo.BuildInfoProvider
import com.google.android.play.core.review.ReviewManager
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import dialogcommand.AbstractParameterizedCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RequestAppReviewCommand(
    val inAppReview: UrlPlaceholderResolver,
    val analytics: BuildInfoProvider,
    val reviewManager: ReviewManager,
    private val scope: CoroutineScope
) : AbstractParameterizedCommand<Nothing>(1) {

    companion object {
        val commandKey = CommandInfo.Key("LorroRen.RequestAppReview")
    }

    /**
     * Returns true as soon as the request is launched, before any result arrives, so true does not
     * mean a review was shown.
     */
    override fun createDialog(fragment: DialogFragment): Flow<Boolean> {
        fragment.activity?.let { activity ->
            scope.launch {
                // The Play review flow: ask for the review info, then launch the review with it.
                // Without the official Play Store the request fails at once, and the callback
                // below then records nothing.
                reviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowCallback(this@RequestAppReviewCommand, activity))
            }
            return flowOf(true)
        }
        // Without a fragment or activity, nothing is launched.
        return flowOf(false)
    }

}
