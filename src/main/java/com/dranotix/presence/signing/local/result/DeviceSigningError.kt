package com.dranotix.presence.signing.local.result

/**
 * Errors of device key signing other than the generic and network ones of BaseResult.
 */
sealed interface DeviceSigningError {
    /** The key store kept returning an empty signature. */
    data object EmptySignature : DeviceSigningError
}
