/*
 * Produces a barcode for a rotating token and refreshes it on a fixed interval. startPollingRet
 * pushes RetPollingData into a shared flow; retFlow, collected from init, runs one loop per
 * emission and cancels the previous loop whenever new data arrives. Each pass builds a message
 * string (a TOTP string, an encrypted protobuf payload, or a signed payload that falls back to the
 * encrypted one) and sends GenerateBitmap, whose reduce branch renders the barcode into State. A
 * null message sends OnError and ends the loop until new polling data is emitted.
 */
package com.dranotix.presence

import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.totp.TOTP
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.toByteArray
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar
import java.util.Date

/**
 * The four use cases cover device key signing, metadata creation, metadata-to-protobuf conversion
 * and bitmap rendering; instances are obtained through Factory.
 */
internal class CalriVexViewModel(
    private val signDeviceKeyUseCase: SignDeviceKeyUseCase,
    private val createRetMetadataUseCase: CreateRetMetadataUseCase,
    private val convertRetMetadataToProtobufUseCase: ConvertRetMetadataToProtobufUseCase,
    private val createTokenBitmapUseCase: CreateTokenBitmapUseCase
) : BaseViewModel<CalriVexViewModel.Intent, CalriVexViewModel.State>(State()) {

    companion object {
        /**
         * Divisor that turns millisecond clock readings into whole epoch seconds; integer division
         * truncates, so 12,999 ms becomes 12 s.
         */
        private const val MILLIS_IN_SECS = 1000
        /**
         * Lets ViewModelProvider obtain this view model; asking for an unrelated modelClass raises
         * IllegalArgumentException.
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Only CalriVexViewModel or its supertypes are accepted. The instance comes
                // from the Koin container.
                if (!modelClass.isAssignableFrom(CalriVexViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                return CalriVexKoinContext.koin.get<CalriVexViewModel>() as T
            }
        }

        /**
         * Pause after each pass of a polling loop, so a new token message is produced every 15
         * seconds while a loop is active.
         */
        private const val RET_POLLING_INTERVAL_MILLIS = 15000L
    }

    /**
     * Fixed to true, so Aztec payloads are sent as Base64 text while every other barcode type gets
     * the raw bytes as an ISO-8859-1 string.
     */
    private val useBase64EncodingForAztecBarcodes = true

    sealed class Intent : BaseIntent {
        data object OnError : Intent()

        /**
         * Stores the token details and drops the current bitmap; the customerKey saved here is
         * what GenerateBitmap later passes to the bitmap use case.
         */
        data class SetToken(
            val token: String,
            val isThirdParty: Boolean,
            val retVersion: RetVersion,
            val customerKey: String?
        ) : Intent()

        data class UpdateErrorData(val errorText: String?) : Intent()

        data class UpdateSubtitleText(val message: String?) : Intent()

        data object ConsumeErrorState : Intent()

        /**
         * Sent by the polling loop on each pass, with sizes taken from the RetPollingData that
         * started the loop.
         */
        data class GenerateBitmap(
            val messageToEncode: String,
            val barcodeType: BarcodeType,
            val bitmapWidth: Int,
            val bitmapHeight: Int
        ) : Intent()
    }

    /**
     * imageFlipped alternates between renders of a PDF417 code when a customer key is set; see the
     * GenerateBitmap branch of reduce.
     */
    data class State(
        val ret: String? = null,
        val bitmap: Pair<BarcodeType, Bitmap>? = null,
        val imageFlipped: Boolean = false,
        val errorText: String? = null,
        val shouldShowError: Boolean = false,
        val subtitleText: String? = null,
        val token: String? = null,
        val customerKey: String? = null,
        val isThirdParty: Boolean? = null,
        val retVersion: RetVersion? = null
    ) : BaseState

    /**
     * Returns a new State for each intent without changing the old one; only GenerateBitmap does
     * work beyond copying fields.
     */
    override fun reduce(state: State, intent: Intent) = when (intent) {
        is Intent.SetToken -> state.copy(
            token = intent.token,
            isThirdParty = intent.isThirdParty,
            retVersion = intent.retVersion,
            customerKey = intent.customerKey,
            bitmap = null
        )

        // Clears the barcode, the stored RET and the flip toggle and raises shouldShowError;
        // errorText is left as it is.
        Intent.OnError -> state.copy(bitmap = null, ret = null, shouldShowError = true, imageFlipped = false)

        is Intent.GenerateBitmap -> {
            // Rendering runs synchronously inside reduce using the flip value from before this
            // call; a null result from the use case is stored as a null bitmap.
            val newBitmap = createTokenBitmapUseCase(
                messageToEncode = intent.messageToEncode,
                barcodeType = intent.barcodeType,
                bitmapWidth = intent.bitmapWidth,
                bitmapHeight = intent.bitmapHeight,
                customerKey = state.customerKey,
                imageFlipped = state.imageFlipped
            )?.let {
                Pair(intent.barcodeType, it)
            }

            // The flip toggles only for PDF417 with a customer key, giving false, true, false, and
            // so on across consecutive renders; any other combination resets it to false.
            state.copy(
                bitmap = newBitmap,
                imageFlipped = state.customerKey != null && intent.barcodeType is BarcodeType.Pdf417 && !state.imageFlipped
            )
        }

        // Lowers the flag only; errorText stays in State.
        Intent.ConsumeErrorState -> state.copy(shouldShowError = false)

        is Intent.UpdateErrorData -> state.copy(errorText = intent.errorText)
        is Intent.UpdateSubtitleText -> state.copy(subtitleText = intent.message)
    }

    /**
     * No replay or buffer: emit suspends until the active collector takes the value, and a value
     * emitted while nothing collects is dropped.
     */
    private val pollingDataFlow = MutableSharedFlow<RetPollingData>()
    /**
     * When true the loop keeps generating token messages but sends no GenerateBitmap, so the last
     * bitmap stays in State.
     */
    var isVoucher = mutableStateOf(false)

    @OptIn(ExperimentalCoroutinesApi::class)
    val retFlow: Flow<Unit> = pollingDataFlow
        .flatMapLatest { pollingData ->
            flow {
                // The loop ends when its coroutine is cancelled, either by a newer emission or by
                // viewModelScope being cleared.
                while (currentCoroutineContext().isActive) {
                    val generatedTokenMessage = when (pollingData) {
                        is RetPollingData.Default -> {
                            // Default data needs both a token and a customer key; with either
                            // missing the message is null and the loop stops with OnError.
                            if (pollingData.token != null && pollingData.customerKey != null) {
                                // Time for the OTP comes from the polling data, while the RET
                                // builders read the system clock.
                                val currentTime = pollingData.getCurrentTime()
                                getNewOTP(currentTime, pollingData.token, pollingData.customerKey, pollingData.eventKey)
                            } else {
                                null
                            }
                        }

                        is RetPollingData.Encrypted -> createEncryptedRet(
                            token = pollingData.token,
                            eventKey = pollingData.eventKey,
                            devicePublicKey = pollingData.devicePublicKey,
                            devicePublicKeySignature = pollingData.devicePublicKeySignature,
                            barcodeType = pollingData.barcodeType
                        )

                        is RetPollingData.Signed -> createSignedRet(
                            token = pollingData.token,
                            eventKey = pollingData.eventKey,
                            devicePublicKey = pollingData.devicePublicKey,
                            devicePublicKeySignature = pollingData.devicePublicKeySignature,
                            deviceKey = SigningDeviceKey(pollingData.deviceKey.id, pollingData.deviceKey.signatureAlgorithmName),
                            barcodeType = pollingData.barcodeType,
                            allowEmptyAssertion = pollingData.allowEmptyAssertion
                        )
                    }

                    // Null comes from missing Default fields, a caught OTP failure, or a
                    // disallowed empty assertion in the signed path.
                    if (generatedTokenMessage == null) {
                        this@CalriVexViewModel(CalriVexViewModel.Intent.OnError)
                        // Ends only this loop; nothing restarts until startPollingRet emits again.
                        return@flow
                    }

                    if (!isVoucher.value) {
                        this@CalriVexViewModel(
                            Intent.GenerateBitmap(
                                messageToEncode = generatedTokenMessage,
                                barcodeType = pollingData.barcodeType,
                                bitmapWidth = pollingData.bitmapWidth,
                                bitmapHeight = pollingData.bitmapHeight
                            )
                        )
                    }

                    // The delay is cancellable, so a new emission interrupts the wait at once.
                    delay(RET_POLLING_INTERVAL_MILLIS)
                }
            }
        }

    init {
        // Collecting retFlow in viewModelScope is what runs the polling loops; they live until the
        // scope is cancelled.
        viewModelScope.launch {
            retFlow.collect()
            pollingDataFlow.collect()
        }
    }

    /**
     * Creates an encrypted RET (without device key signature)
     */
    private fun createEncryptedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
        barcodeType: BarcodeType
    ): String {
        // Current epoch seconds, narrowed to Int for the metadata.
        val now = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()
        // Metadata binds the device public key and its signature to the current second.
        val metadata = createRetMetadataUseCase(
            nowInEpochSeconds = now,
            eventKey = eventKey,
            deviceKeyBindingData = CreateRetMetadataUseCase.DeviceKeyBindingData(
                devicePublicKey = devicePublicKey,
                devicePublicKeySignature = devicePublicKeySignature,
                devicePublicKeySignatureSignature = null // No signature for encrypted RET
            )
        )
        // The decoded bytes of token, not its Base64 text, go into the payload as the secure
        // token.
        val protoPayload = PBRetPayload.newBuilder()
            .setSecureToken(com.google.protobuf.ByteString.copyFrom(token.fromBase64()))
            .setMetadata(convertRetMetadataToProtobufUseCase(metadata))
            .build()
            .toByteArray()
        return if (barcodeType is BarcodeType.Aztec && useBase64EncodingForAztecBarcodes) {
            Base64.encodeToString(protoPayload, Base64.NO_WRAP)
        } else {
            // ISO-8859-1 maps each byte to one char of the same value, e.g. byte 0xFF to U+00FF,
            // so the string carries the exact payload bytes.
            String(protoPayload, charset = Charsets.ISO_8859_1)
        }
    }

    /**
     * Creates a signed RET (with device key signature), falling back to encrypted if signing fails.
     */
    private suspend fun createSignedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
        deviceKey: SigningDeviceKey,
        barcodeType: BarcodeType,
        allowEmptyAssertion: Boolean
    ): String? {
        // The same second is both signed and written into the metadata, so the signature covers
        // the timestamp carried in the payload.
        val now = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()

        when (val deviceKeySignature = signDeviceKeyUseCase(deviceKey, now.toByteArray())) {
            is BaseResult.Success -> {
                // A successful but empty signature is logged; building continues only when
                // allowEmptyAssertion is true, and then the empty value goes into the metadata.
                if (deviceKeySignature.value.isEmpty()) {
                    Timber.d("[EmptyAssertion] Barcode generation - device key signing succeeded but returned empty assertion")
                    if (!allowEmptyAssertion) {
                        // Empty assertion and not allowed, return null
                        return null
                    }
                }

                // Same build as createEncryptedRet except that the signature from
                // signDeviceKeyUseCase fills devicePublicKeySignatureSignature.
                val metadata = createRetMetadataUseCase(
                    nowInEpochSeconds = now,
                    eventKey = eventKey,
                    deviceKeyBindingData = CreateRetMetadataUseCase.DeviceKeyBindingData(
                        devicePublicKey = devicePublicKey,
                        devicePublicKeySignature = devicePublicKeySignature,
                        devicePublicKeySignatureSignature = deviceKeySignature.value
                    )
                )
                val protoPayload = PBRetPayload.newBuilder()
                    .setSecureToken(com.google.protobuf.ByteString.copyFrom(token.fromBase64()))
                    .setMetadata(convertRetMetadataToProtobufUseCase(metadata))
                    .build()
                    .toByteArray()
                return if (barcodeType is BarcodeType.Aztec && useBase64EncodingForAztecBarcodes) {
                    Base64.encodeToString(protoPayload, Base64.NO_WRAP)
                } else {
                    String(protoPayload, charset = Charsets.ISO_8859_1)
                }
            }

            is BaseResult.NetworkError -> {
                // This failure result and the two below all fall back to the encrypted payload
                // with the same inputs, so the barcode still refreshes without a device key
                // signature.
                Timber.d("[EmptyAssertion] Barcode generation - device key signing failed due to network error (status=${deviceKeySignature.status}, message=${deviceKeySignature.message}), using encrypted fallback")
                return createEncryptedRet(
                    token = token,
                    eventKey = eventKey,
                    devicePublicKey = devicePublicKey,
                    devicePublicKeySignature = devicePublicKeySignature,
                    barcodeType = barcodeType
                )
            }

            is BaseResult.GenericError -> {
                // Logged as a warning together with the exception, unlike the other failure
                // branches.
                Timber.w(
                    deviceKeySignature.exception,
                    "[EmptyAssertion] Barcode generation - device key signing failed due to generic error (message=${deviceKeySignature.message}), using encrypted fallback"
                )
                return createEncryptedRet(
                    token = token,
                    eventKey = eventKey,
                    devicePublicKey = devicePublicKey,
                    devicePublicKeySignature = devicePublicKeySignature,
                    barcodeType = barcodeType
                )
            }

            is BaseResult.SpecificError -> {
                Timber.d("[EmptyAssertion] Barcode generation - device key signing failed due to specific error (error=${deviceKeySignature.error}), using encrypted fallback")
                return createEncryptedRet(
                    token = token,
                    eventKey = eventKey,
                    devicePublicKey = devicePublicKey,
                    devicePublicKeySignature = devicePublicKeySignature,
                    barcodeType = barcodeType
                )
            }
        }
    }

    /**
     * Result format: with a non-empty eventKey, "token::eventOtp::customerOtp::seconds"; otherwise
     * "token::customerOtp". Both OTPs are generated for the same second.
     */
    private fun getNewOTP(nowDate: Date, token: String, customerKey: String, eventKey: String?): String? {
        try {
            // Whole epoch seconds; the same value ends the event-key format.
            val now = nowDate.time / MILLIS_IN_SECS
            val customerKeyInBytes = hexStringToByteArray(customerKey)
            val totp = TOTP(customerKeyInBytes)
            val otp = totp.generate(now.toDouble(), false)

            return if (eventKey != null && eventKey.isNotEmpty()) {
                val eventKeyInBytes = hexStringToByteArray(eventKey)
                val eventOtp = TOTP(eventKeyInBytes)
                val otp2 = eventOtp.generate(now.toDouble(), false)
                "$token::$otp2::$otp::$now"
            } else {
                "$token::$otp"
            }
        } catch (instantiationException: InstantiationException) {
            // Only InstantiationException becomes null and then OnError; other exceptions, such as
            // from bad hex input, are not caught here.
            return null
        }
    }


    /**
     * Decodes two hex digits per byte, high nibble first, in either letter case: "0aFF" gives 0x0A
     * and 0xFF (-1 as a signed Byte). A non-hex character or an odd length throws.
     */
    private fun hexStringToByteArray(hex: String): ByteArray {
        val length = hex.length
        val data = ByteArray(length / 2)
        var index = 0
        while (index < length) {
            data[index / 2] = ((hex[index].digitToInt(16) shl 4) + hex[index + 1].digitToInt(16)).toByte()
            index += 2
        }
        return data
    }

    /**
     * Emission runs in viewModelScope; each call replaces whatever loop is running with one driven
     * by data.
     */
    fun startPollingRet(data: RetPollingData) {
        viewModelScope.launch {
            pollingDataFlow.emit(data)
        }
    }
}
