/*
 * Shows an entry token as a barcode inside a fragment. newInstance packs a TokenData and optional
 * subtitle, error and animation settings into the arguments. onViewCreated loads the Koin modules,
 * reads those arguments, calls setToken, and then collects the view model's uiState to draw
 * bitmaps and errors on the CalriVexView. setToken decodes the token, either as Base64 JSON or by
 * pattern checks, and picks one path: a static QR code, a rotating signed-and-encrypted barcode, a
 * rotating encrypted barcode, a static PDF417, a rotating default PDF417, or an error. The refresh
 * button syncs the clock and replays setToken using the token fields stored in the view model.
 */
package com.dranotix.presence

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.presence.BarcodeFormat.AZTEC
import com.dranotix.presence.CalriVexViewModel.Intent.ConsumeErrorState
import com.dranotix.presence.CalriVexViewModel.Intent.GenerateBitmap
import com.dranotix.presence.CalriVexViewModel.Intent.OnError
import com.dranotix.presence.CalriVexViewModel.Intent.SetToken
import com.dranotix.presence.CalriVexViewModel.Intent.UpdateErrorData
import com.dranotix.presence.CalriVexViewModel.Intent.UpdateSubtitleText
import com.dranotix.presence.databinding.FragmentCalriVexBinding
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.presence.token.DecodedTokenData
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.fromBase64Url
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.Date

/**
 * Implements KoinComponent so that dependency lookups go through the getKoin override below.
 */
class CalriVexFragment : Fragment(), KoinComponent {

    /**
     * Resolved lazily on first access, from the Koin instance that getKoin returns.
     */
    internal val viewModel: CalriVexViewModel by viewModel()

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    private var _binding: FragmentCalriVexBinding? = null

    /**
     * The whole string must be 12 to 18 digits, optionally followed by one ASCII letter; for
     * example "123456789012A" matches.
     */
    private val barcodeRegex = "^[0-9]{12,18}[A-Za-z]?$".toPattern()

    /**
     * Copied from the argument TokenData in onViewCreated. It gates the Encrypted branch of
     * setToken and is carried into the TokenData that the refresh button rebuilds.
     */
    private var allowEmptyAssertion = true

    /**
     * Accepts only standard Base64 characters with at most two trailing '=', so any plain
     * alphanumeric string also matches.
     */
    private val base64Regex = "^[A-Za-z0-9+/]*={0,2}$".toPattern()

    /**
     * Valid only while _binding is set, because the binding getter uses !!.
     */
    internal val calriVexView: CalriVexView
        get() = binding.calriVexView

    private val binding get() = _binding!!

    /**
     * Makes every Koin lookup in this fragment, including by viewModel(), use CalriVexKoinContext
     * rather than a global Koin.
     */
    override fun getKoin(): Koin = CalriVexKoinContext.koin

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentCalriVexBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Koin modules must be loaded before the lazy viewModel is first touched in setToken,
        // because getKoin resolves from CalriVexKoinContext.
        CalriVexKoinContext.loadModules(view.context.applicationContext)

        // requireNotNull throws if the parcelable is missing; newInstance always stores it.
        val tokenData: TokenData = requireNotNull(requireArguments().getParcelable(TOKEN_DATA_PARAM_KEY))

        allowEmptyAssertion = tokenData.allowEmptyAssertion

        // Runs before the collectors below start, so the state that SetToken produces is already
        // in the view model when they begin reading it.
        setToken(tokenData = tokenData)

        val subtitleText: String? = arguments?.getString(SUBTITLE_TEXT_PARAM_KEY)
        // Sent even when null, because newInstance leaves the key out for a null subtitle.
        viewModel(UpdateSubtitleText(subtitleText))

        val errorText: String? = arguments?.getString(ERROR_TEXT_PARAM_KEY)
        if (errorText != null) {
            viewModel(UpdateErrorData(errorText))
        }

        // Defaults to false when the key is absent.
        val qrCodeAnimationEnabled = requireArguments().getBoolean(QR_CODE_ANIMATION_ENABLED_PARAM_KEY, false)
        calriVexView.toggleQrCodeAnimation(qrCodeAnimationEnabled)

        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions without a bitmap are skipped; a bitmap is destructured into its barcode
            // type and image.
            viewModel.uiState.collect { uiModel ->
                uiModel.bitmap?.let { (barcodeType, bitmap) ->
                    calriVexView.showBitmap(
                        bitmap,
                        barcodeType,
                        // Microflex barcodes shown as QR code get no subtitle.
                        subtitleText.takeIf { !isMicroflexBarcode(tokenData.token) || barcodeType != BarcodeType.QrCode }
                    )
                }
            }
        }

        // Shows only emissions that are flagged for error display and carry error text, then sends
        // ConsumeErrorState to report that the error was handled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .filter { it.shouldShowError }
                .mapNotNull { it.errorText }
                .collect { errorText ->
                    calriVexView.showError(
                        errorText,
                        resources.getDrawable(R.drawable.se_sdk_ic_alert, null)
                    )

                    viewModel(ConsumeErrorState)
                }
        }

        // Syncs the clock with no callback, then rebuilds a TokenData from the view model state.
        // It does nothing unless the token is non-empty and isThirdParty and retVersion are set.
        // isVoucher is not stored, so the rebuilt value uses its default.
        calriVexView.setRefreshClickListener {
            context?.let { CalriVexClock.getInstance(it).syncTime(null) }

            with(viewModel.uiState.value) {
                if (token != null && token.isNotEmpty() && isThirdParty != null && retVersion != null) {
                    setToken(
                        TokenData(
                            token = token,
                            isThirdParty = isThirdParty,
                            retVersion = retVersion,
                            allowEmptyAssertion = allowEmptyAssertion
                        )
                    )
                }
            }
        }
    }

    /**
     * Branches are tested in order, so the first one that matches wins. Each branch uses fields of
     * the decoded token, and if none applies the view model receives OnError.
     */
    fun setToken(tokenData: TokenData) {
        // Secure entry clock time, or the device time when the clock is unavailable.
        fun getCurrentTime(): Date = runCatching {
            context?.let { CalriVexClock.getInstance(it).now() }
        }.getOrNull() ?: Calendar.getInstance().time

        val token: String = tokenData.token
        val isThirdParty: Boolean = tokenData.isThirdParty
        val retVersion: RetVersion = tokenData.retVersion
        // Third-party tokens skip decoding entirely.
        val decodedToken: EntryData? = if (isThirdParty) EntryData(token) else decodeToken(token)
        // Stores the token, the flags and the customer key; the refresh listener reads them back
        // from uiState.
        viewModel(
            SetToken(
                token,
                isThirdParty,
                retVersion,
                decodedToken?.customerKey
            )
        )

        // && binds tighter than ||, so a third-party token alone is enough; otherwise the token
        // must be Default with a decoded token flagged as a QR code.
        val shouldUseStaticQr = isThirdParty || retVersion is RetVersion.Default && decodedToken != null && decodedToken.isQRCode
        val barcodeText: String? = decodedToken?.barcode
        val decodedTokenEventKey: String? = decodedToken?.eventKey
        // The public key uses URL-safe Base64 and the signature uses standard Base64, so they go
        // through different decoders.
        val publicKey: ByteArray? = decodedToken?.devicePublicKey?.run { fromBase64Url(this) }
        val signedKey: ByteArray? = decodedToken?.devicePublicKeySignature?.run { fromBase64(this) }
        val roToken: String? = decodedToken?.token

        // Checked first, so a static QR token never starts polling, even when polling fields are
        // present.
        if (shouldUseStaticQr && barcodeText != null) {
            val barcodeType = BarcodeType.QrCode
            viewModel(GenerateBitmap(
                messageToEncode = barcodeText,
                barcodeType = barcodeType,
                bitmapWidth = resources.getDimensionPixelSize(barcodeType.width),
                bitmapHeight = resources.getDimensionPixelSize(barcodeType.height)
            ) )
        } else if (retVersion is RetVersion.SignedAndEncrypted &&
            decodedTokenEventKey != null && publicKey != null && signedKey != null && roToken != null
        ) {
            // Every barcode format other than AZTEC maps to a rotating PDF417.
            val barcodeType = if (retVersion.barcodeFormat == AZTEC) {
                BarcodeType.Aztec.SignedAndEncrypted
            } else {
                BarcodeType.Pdf417.Rotating.SignedAndEncrypted
            }
            viewModel.startPollingRet(
                RetPollingData.Signed(
                    roToken,
                    decodedTokenEventKey,
                    publicKey,
                    signedKey,
                    retVersion.deviceKey,
                    barcodeType,
                    resources.getDimensionPixelSize(barcodeType.width),
                    resources.getDimensionPixelSize(
                        if (retVersion.barcodeFormat == AZTEC) {
                            BarcodeType.Aztec.SignedAndEncrypted.width
                        } else {
                            BarcodeType.Pdf417.Rotating.SignedAndEncrypted.height
                        }
                    ),
                    tokenData.allowEmptyAssertion
                )
            )
        } else if (retVersion is RetVersion.Encrypted &&
            allowEmptyAssertion &&
            decodedTokenEventKey != null && roToken != null && publicKey != null && signedKey != null
        ) {
            // Unlike the signed branch, this uses the field rather than
            // tokenData.allowEmptyAssertion. When the field is false, an Encrypted token skips
            // every later branch, which all require Default, and ends in OnError.
            val barcodeType = if (retVersion.barcodeFormat == AZTEC) {
                BarcodeType.Aztec.Encrypted
            } else {
                BarcodeType.Pdf417.Rotating.Encrypted
            }
            viewModel.startPollingRet(
                RetPollingData.Encrypted(
                    roToken,
                    decodedTokenEventKey,
                    publicKey,
                    signedKey,
                    barcodeType,
                    resources.getDimensionPixelSize(barcodeType.width),
                    resources.getDimensionPixelSize(barcodeType.height)
                )
            )
        } else if (retVersion is RetVersion.Default &&
            decodedToken != null && decodedToken.isStaticPdf417 && barcodeText != null
        ) {
            // Reached only when the decoded token is flagged static PDF417 and has barcode text.
            val barcodeType = BarcodeType.Pdf417.Static
            viewModel(
                GenerateBitmap(
                    barcodeText,
                    barcodeType,
                    resources.getDimensionPixelSize(barcodeType.width),
                    resources.getDimensionPixelSize(barcodeType.height)
                )
            )
        } else if (retVersion is RetVersion.Default) {
            // A missing context or an exception from now() gives null, which triggers a clock sync
            // below.
            val currentTime: Date? = context
                ?.let {
                    try {
                        CalriVexClock.getInstance(it).now()
                    } catch (e: Exception) {
                        null
                    }
                }
            if (currentTime != null) {
                val barcodeType = BarcodeType.Pdf417.Rotating.Default
                // The time source is passed as a lambda, so polling reads the clock whenever it
                // calls it and does not keep a fixed Date.
                viewModel.startPollingRet(
                    RetPollingData.Default(
                        roToken,
                        decodedToken?.customerKey,
                        decodedToken?.eventKey,
                        resources.getDimensionPixelSize(barcodeType.width),
                        resources.getDimensionPixelSize(barcodeType.height),
                        getCurrentTime = { getCurrentTime() }
                    )
                )
            } else {
                // Both sync outcomes start default polling. The error path uses device time
                // directly, and a detached fragment sends OnError instead.
                context?.let {
                    CalriVexClock.getInstance(it.applicationContext).syncTime(object : CalriVexClock.Callback {
                        override fun onComplete(offset: Long, now: Date) {
                            val barcodeType = BarcodeType.Pdf417.Rotating.Default
                            viewModel.startPollingRet(
                                RetPollingData.Default(
                                    roToken,
                                    decodedToken?.customerKey,
                                    decodedToken?.eventKey,
                                    resources.getDimensionPixelSize(barcodeType.width),
                                    resources.getDimensionPixelSize(barcodeType.height),
                                    getCurrentTime = { getCurrentTime() }
                                )
                            )
                        }

                        override fun onError() {
                            val barcodeType = BarcodeType.Pdf417.Rotating.Default
                            viewModel.startPollingRet(
                                RetPollingData.Default(
                                    roToken,
                                    decodedToken?.customerKey,
                                    decodedToken?.eventKey,
                                    resources.getDimensionPixelSize(barcodeType.width),
                                    resources.getDimensionPixelSize(barcodeType.height),
                                    getCurrentTime = { Calendar.getInstance().time }
                                )
                            )
                        }
                    })
                } ?: viewModel(OnError)
            }
        } else {
            // Reached, for example, by a SignedAndEncrypted token that lacks its keys or rotating
            // token, or by an undecodable token that is not third-party.
            viewModel(OnError)
        }
    }

    /**
     * Decodes standard Base64 into UTF-8 JSON and maps it through Gson. Bad Base64
     * (IllegalArgumentException) or malformed JSON (JsonSyntaxException) falls back to the pattern
     * checks, but a null Gson result returns null without the fallback.
     */
    fun decodeToken(token: String): EntryData? {
        return try {
            val tokenValue = Base64.decode(token, Base64.DEFAULT).toString(Charsets.UTF_8)
            val decodedTokenData = Gson().fromJson(tokenValue, DecodedTokenData::class.java)
            decodedTokenData?.let {
                EntryData(
                    it.barcode,
                    it.entryToken,
                    it.customerKey,
                    it.eventKey,
                    it.devicePublicKey,
                    it.devicePublicKeySignature,
                    it.rotatingToken
                )
            }
        } catch (exc: IllegalArgumentException) {
            fallbackDecodeToken(token)
        } catch (exc: JsonSyntaxException) {
            fallbackDecodeToken(token)
        }
    }

    /**
     * Keeps the raw token as the barcode if it matches any of the three patterns. For example,
     * "123456789012345" matches barcodeRegex, while "hello world" matches none, because the space
     * rules out Base64 and the lowercase letters rule out the other two, so the result is null.
     */
    fun fallbackDecodeToken(token: String): EntryData? {
        val isBase64Encoded = base64Regex.matcher(token).matches()
        val isBarcode = barcodeRegex.matcher(token).matches()
        val isMicroflexBarcode = isMicroflexBarcode(token)

        if (isBase64Encoded || isBarcode || isMicroflexBarcode) {
            return EntryData(barcode = token)
        }

        return null
    }

    /**
     * The whole string must match, not just a substring.
     */
    internal fun isMicroflexBarcode(barcode: String): Boolean {
        return MICROFLEX_BARCODE_PATTERN.matcher(barcode).matches()
    }


    companion object {

        /**
         * Bundle keys shared by newInstance and onViewCreated; changing one breaks reading
         * arguments that were already saved.
         */
        private const val TOKEN_DATA_PARAM_KEY = "tokenDataParamKey"
        private const val SUBTITLE_TEXT_PARAM_KEY = "subtitleTextParamKey"
        private const val ERROR_TEXT_PARAM_KEY = "errorTextParamKey"
        private const val QR_CODE_ANIMATION_ENABLED_PARAM_KEY = "qrCodeAnimationEnabledParamKey"

        /**
         * Null texts are left out of the bundle, so onViewCreated reads null and does not send
         * UpdateErrorData.
         */
        fun newInstance(
            tokenData: TokenData,
            subtitleText: String? = null,
            errorText: String? = null,
            isQrCodeAnimationEnabled: Boolean = false
        ): CalriVexFragment = CalriVexFragment().apply {
            arguments = Bundle().apply {
                putParcelable(TOKEN_DATA_PARAM_KEY, tokenData)
                if (subtitleText != null) putString(SUBTITLE_TEXT_PARAM_KEY, subtitleText)
                if (errorText != null) putString(ERROR_TEXT_PARAM_KEY, errorText)
                putBoolean(QR_CODE_ANIMATION_ENABLED_PARAM_KEY, isQrCodeAnimationEnabled)
            }
        }

        /**
         * One or more digits, uppercase letters, spaces or the characters $%*+-./: with no
         * lowercase allowed.
         */
        private val MICROFLEX_BARCODE_PATTERN = "[\\dA-Z $%*+\\-./:]+".toPattern()
    }

    /**
     * `TokenData` is used to pass Secure Entry Token into CalriVexFragment.
     * When [isThirdParty] is `true` the [token] is shown as barcode value without being decoded.
     * [RetVersion] selects how the barcode is displayed, e.g. as PDF417 or as AZTEC.
     */
    data class TokenData(
        val token: String,
        val isThirdParty: Boolean = false,
        val retVersion: RetVersion = RetVersion.Default,
        val isVoucher: Boolean = false,
        val allowEmptyAssertion: Boolean = true
    ) : Parcelable {

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order (string, int, parcelable, int, int) must match the read order in
         * createFromParcel, or the fields are read into the wrong properties.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(token)
            dest.writeInt(if (isThirdParty) 1 else 0)
            dest.writeParcelable(retVersion, flags)
            dest.writeInt(if (isVoucher) 1 else 0)
            dest.writeInt(if (allowEmptyAssertion) 1 else 0)
        }

        /**
         * Android finds the creator through the static CREATOR field, which a companion named
         * CREATOR provides. The !! throws if the token or retVersion was written as null.
         */
        companion object CREATOR : Parcelable.Creator<TokenData> {
            override fun createFromParcel(parcel: Parcel): TokenData {
                return TokenData(
                    token = parcel.readString()!!,
                    isThirdParty = parcel.readInt() != 0,
                    retVersion = parcel.readParcelable(TokenData::class.java.classLoader)!!,
                    isVoucher = parcel.readInt() != 0,
                    allowEmptyAssertion = parcel.readInt() != 0
                )
            }

            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int): Array<TokenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
