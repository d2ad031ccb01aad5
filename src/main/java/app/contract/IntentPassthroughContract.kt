package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A contract that launches the given [Intent] unchanged and returns the [ActivityResult].
 */
class IntentPassthroughContract : IntentResultContract<Intent, ActivityResult>() {
    /**
     * The intent is launched as given; the context is not used.
     */
    override fun createIntent(context: Context, input: Intent) = input
    /**
     * Wraps the raw result without interpreting its code or data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
