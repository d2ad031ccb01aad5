package app.contract

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * A contract specifying that an Activity can be called with an input of type [I]
 * and produce an output of type [O].
 *
 * @param I type of the input required to create an intent
 * @param O type of the output which will be returned from [parseResult]
 */
abstract class IntentResultContract<I, O> {
    /**
     * Returns a result that is already known for [input] without launching an Activity.
     *
     * The default implementation of this method returns `null`.
     *
     * @param context `Context` of the caller
     * @param input launch input of type [I]
     * @return `null` by default
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * Create an intent that can be used with [Context.startActivity] to launch this activity input.
     *
     * @param context to configure the intent with
     * @param input to convert to an intent
     * @return the intent for startActivity
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the output parameters from [Activity.setResult] to a type used by the caller.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Represents a synchronous return value from
     * [getSynchronousResult(context, input)][IntentResultContract.getSynchronousResult].
     *
     * @param value the value to be treated as the result of the input
     */
    class SynchronousResult<T>(val value: Serializable)
}
