package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result

/**
 * The device-binding failures that are neither network nor generic errors.
 */
sealed class DeviceBindingError {
    /** The integrity service refused a token; [errorCode] is its IntegrityErrorCode. */
    data class PlayIntegrityError(val errorCode: Int) : DeviceBindingError()

    /** The server offered no signature algorithm this device can make keys for. */
    data object UnsupportedAlgorithm : DeviceBindingError()
}
