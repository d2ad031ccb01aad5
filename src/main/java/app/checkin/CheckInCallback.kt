package app.checkin

import app.functions.MultiCaseHandler
import nc.KClassRef

interface CheckInCallback : KClassRef {

    /**
     * Called with the check-in result, as a MultiCaseHandler.
     */
    fun onResult(result: MultiCaseHandler)
}
