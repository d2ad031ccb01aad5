/*
 * Runs a call by taking steps from the shared CallState one at a time until one yields a response,
 * a failure is thrown, or the call is canceled. A step's outcome either pushes a follow-up step to
 * the front of the queue or finishes with that step's response. IOExceptions are collected, with
 * later ones attached to the first, and the loop keeps going only while call.retry(null) allows
 * it.
 */
package app.connection

import app.ui.ThrowableUtils
import java.io.IOException

class RealCall(val call: CallState): Call {

    override fun execute(): Response2 {
        var firstIOException: IOException? = null
        while (true) {
            // Checked at the start of every pass, so a cancel is noticed between retries as well
            // as between steps.
            if (call.call.canceled) throw IOException("Canceled")

            //Try Steps
            try {
                val step = call.nextStep()
                if (step.hasOutcome()) return step.response()

                // Make next step
                var outcome = step.outcome()
                // An outcome with neither a next step nor a failure falls back to retryOutcome().
                if(outcome.nextStep == null && outcome.failure == null) {
                    outcome = step.retryOutcome()
                }

                //Throw, queue the next step, or return
                outcome.failure?.also {
                    throw it
                }
                val nextStep = outcome.nextStep
                if (nextStep != null) {
                    // addFirst makes this step the next one nextStep() returns, ahead of any steps
                    // already queued.
                    call.steps.addFirst(nextStep)
                    continue
                }
                return step.response()
            } catch (e: IOException) {
                // The first exception is kept as the one that is thrown, and later ones are
                // attached to it as suppressed.
                if (firstIOException == null) {
                    firstIOException = e
                } else {
                    ThrowableUtils.addSuppressed(firstIOException,e)
                }

                //Retry
                val retry = call.retry(null)
                if (!retry) throw firstIOException
                continue
            }
        }
    }

    override fun planner(): StepPlanner = call

}
