/*
 * Runs the full device-binding sequence as one suspending call. It removes any existing device
 * key, then starts a binding session to obtain a challenge and algorithm id, and creates a key
 * from them. It then completes the binding with that key, attests the key, and signs the attested
 * key. Each step after the deletion runs only if the step before it succeeded, and the error of
 * the first failing step is returned unchanged, so later steps are skipped. Every failure except
 * one from the start step is logged first. The class keeps no state of its own between calls, so
 * this single method fixes the order of calls.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.core.arch.domain.result.BaseResult
import timber.log.Timber

/**
 * Composes five use cases and the binding repository; the repository is called directly only to
 * create the key, while every other step goes through its own use case.
 */
internal class BindDeviceUseCase(
    private val startDeviceBindingUseCase: StartDeviceBindingUseCase,
    private val deviceBindingRepository: SafetixDeviceBindingRepository,
    private val completeDeviceBindingUseCase: CompleteDeviceBindingUseCase,
    private val signDeviceUseCase: SignDeviceUseCase,
    private val attestDeviceKeyUseCase: AttestDeviceKeyUseCase,
    private val deleteExistingDeviceKeyUseCase: DeleteExistingDeviceKeyUseCase
) {

    /**
     * Arguments are fanned out per step: authToken, appId, appName, apiKey and source go to the
     * start and completion steps, eventId goes only to key creation and attestation, and authToken
     * also serves as the attestation token. On success the result is the signing step's result;
     * otherwise it is the error of the first failing step, with its variant kept so callers can
     * still tell network, generic and specific failures apart.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        eventId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {

        // A failed deletion of the previous key is only logged; binding continues.
        when (val result = deleteExistingDeviceKeyUseCase()) {
            is BaseResult.Success -> Unit
            is BaseResult.NetworkError -> {
                Timber.e(
                    "[EmptyAssertion] Device binding - deletion failed" +
                            " due to network error (status=${result.status}, message=${result.message})"
                )
            }
            is BaseResult.GenericError -> {
                // Generic failures are logged at debug level with their exception attached, unlike
                // network and specific failures, which are logged at error level without a
                // throwable; every logging block below follows this pattern.
                Timber.d(
                    result.exception,
                    "[EmptyAssertion] Device binding - deletion failed due to generic error (message=${result.message})"
                )
            }
            is BaseResult.SpecificError -> {
                Timber.e("[EmptyAssertion] Device binding - deletion failed due to specific error (error=${result.error})")
            }
        }

        // Unlike the later steps, a failed start is not logged here; it is only returned at the
        // bottom of the following when.
        val startBindResult =
            startDeviceBindingUseCase(authToken, appId, appName, apiKey, source)

        // On success the chain continues with the session's challenge and algorithm id; any error
        // variant of startBindResult becomes the overall result and skips all later steps.
        when (startBindResult) {
            is BaseResult.Success -> {
                val challenge = startBindResult.value.challenge
                val algorithmId = startBindResult.value.algorithmId

                // The new key is built from the server-issued challenge and algorithm id together
                // with eventId; its whole value later goes to completion and its key field to
                // attestation.
                val deviceKeyResult =
                    deviceBindingRepository.createDeviceKey(challenge, algorithmId, eventId)

                // Each step's result is checked twice: this when only logs failures, and the next
                // one decides whether to continue or return. Both must stay exhaustive over the
                // four result variants whenever either is changed.
                when (deviceKeyResult) {
                    is BaseResult.Success -> Unit
                    is BaseResult.NetworkError -> {
                        Timber.e(
                            "[EmptyAssertion] Device binding - key creation failed" +
                                    " due to network error (status=${deviceKeyResult.status}, message=${deviceKeyResult.message})"
                        )
                    }
                    is BaseResult.GenericError -> {
                        Timber.d(
                            deviceKeyResult.exception,
                            "[EmptyAssertion] Device binding - key creation failed due to generic error (message=${deviceKeyResult.message})"
                        )
                    }
                    is BaseResult.SpecificError -> {
                        Timber.e("[EmptyAssertion] Device binding - key creation failed due to specific error (error=${deviceKeyResult.error})")
                    }
                }

                // A failed key creation ends the flow here with the error just logged; success
                // hands the created key to completion.
                when (deviceKeyResult) {
                    is BaseResult.Success -> {
                        // Completion receives the whole created-key value, not just its key, along
                        // with the same credentials used to start the binding.
                        val completeDeviceBindingResult =
                            completeDeviceBindingUseCase(
                                authToken,
                                deviceKeyResult.value,
                                appId,
                                appName,
                                apiKey,
                                source
                            )

                        when (completeDeviceBindingResult) {
                            is BaseResult.Success -> Unit
                            is BaseResult.NetworkError -> {
                                Timber.e(
                                    "[EmptyAssertion] Device binding - completion failed" +
                                            " due to network error (status=${completeDeviceBindingResult.status}, message=${completeDeviceBindingResult.message})"
                                )
                            }
                            is BaseResult.GenericError -> {
                                Timber.d(
                                    completeDeviceBindingResult.exception,
                                    "[EmptyAssertion] Device binding - completion failed due to generic error (message=${completeDeviceBindingResult.message})"
                                )
                            }
                            is BaseResult.SpecificError -> {
                                Timber.e("[EmptyAssertion] Device binding - completion failed due to specific error (error=${completeDeviceBindingResult.error})")
                            }
                        }

                        when (completeDeviceBindingResult) {
                            is BaseResult.Success -> {
                                // Attestation is reached only after completion has succeeded, and
                                // it is given the bare key taken from the created value.
                                val attestResult = attestDeviceKeyUseCase(
                                    deviceKeyResult.value.key,
                                    eventId,
                                    authToken
                                )

                                when (attestResult) {
                                    is BaseResult.Success -> Unit
                                    is BaseResult.NetworkError -> {
                                        Timber.e(
                                            "[EmptyAssertion] Device binding - attestation failed" +
                                                    " due to network error (status=${attestResult.status}, message=${attestResult.message})"
                                        )
                                    }
                                    is BaseResult.GenericError -> {
                                        Timber.d(
                                            attestResult.exception,
                                            "[EmptyAssertion] Device binding - attestation failed due to generic error (message=${attestResult.message})"
                                        )
                                    }
                                    is BaseResult.SpecificError -> {
                                        Timber.e("[EmptyAssertion] Device binding - attestation failed due to specific error (error=${attestResult.error})")
                                    }
                                }

                                when (attestResult) {
                                    is BaseResult.Success -> {
                                        // The attested key is the input to signing, so signing can
                                        // happen only after a successful attestation.
                                        val signResult =
                                            signDeviceUseCase(attestResult.value)

                                        when (signResult) {
                                            is BaseResult.Success -> Unit
                                            is BaseResult.NetworkError -> {
                                                Timber.e(
                                                    "[EmptyAssertion] Device binding - signing failed" +
                                                            " due to network error (status=${signResult.status}, message=${signResult.message})"
                                                )
                                            }
                                            is BaseResult.GenericError -> {
                                                Timber.d(
                                                    signResult.exception,
                                                    "[EmptyAssertion] Device binding - signing failed due to generic error (message=${signResult.message})"
                                                )
                                            }
                                            is BaseResult.SpecificError -> {
                                                Timber.e("[EmptyAssertion] Device binding - signing failed due to specific error (error=${signResult.error})")
                                            }
                                        }
                                        // The signing result is returned as it is, whether it
                                        // succeeded or failed; a signing failure has already been
                                        // logged above, and no further step follows.
                                        return signResult
                                    }

                                    is BaseResult.SpecificError -> return attestResult
                                    is BaseResult.GenericError -> return attestResult
                                    is BaseResult.NetworkError -> return attestResult
                                }

                            }
                            is BaseResult.SpecificError -> return completeDeviceBindingResult
                            is BaseResult.GenericError -> return completeDeviceBindingResult
                            is BaseResult.NetworkError -> return completeDeviceBindingResult
                        }

                    }
                    is BaseResult.SpecificError -> return deviceKeyResult
                    is BaseResult.GenericError -> return deviceKeyResult
                    is BaseResult.NetworkError -> return deviceKeyResult
                }
            }
            is BaseResult.SpecificError -> return startBindResult
            is BaseResult.GenericError -> return startBindResult
            is BaseResult.NetworkError -> return startBindResult
        }
    }

}
