package app.checkin

import com.google.zxing.Result

interface CheckInCallback {

    /**
     * Sets the action a scan that is no deeplink is passed on to.
     */
    fun onResult(action: (Result) -> Unit)

    fun handleDeeplink(value: Result)
}
