/*
 * Shows a ticket barcode in Compose and decides from a token which barcode to build.
 * CalriVexComposable gets a view model keyed by the token and runs setToken in a LaunchedEffect.
 * It then draws BarcodeImage, which picks an Aztec, PDF417 or QR composable by BarcodeType, or it
 * draws BarcodeError. setToken decodes the token (Base64 JSON first, regex checks as a fallback)
 * and registers it with the view model. It then takes the first matching path: QR bitmap, signed
 * polling, encrypted polling, static PDF417, default rotating polling, or error. Tapping a barcode
 * or the error re-syncs the clock and replays setToken from the token kept in view model state.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.set
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.zxing.EncodeHintType
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.presence.token.DecodedTokenData
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.fromBase64Url
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.regex.Pattern

/**
 * The whole string must consist of one or more digits, uppercase letters, spaces or the symbols
 * $%*+-./: because isMicroflexBarcode uses matches(), not find().
 */
private val MICROFLEX_BARCODE_PATTERN = Pattern.compile("[\\dA-Z $%*+\\-./:]+")
/**
 * Accepts 12 to 18 digits, optionally followed by a single letter, so "123456789012A" matches and
 * "12345678901" (11 digits) does not.
 */
private val barcodeRegex = Pattern.compile("^[0-9]{12,18}[A-Za-z]?$")
/**
 * Accepts only the standard Base64 alphabet followed by at most two '=' padding characters;
 * characters such as '-' or '_' make it fail.
 */
private val base64Regex = Pattern.compile("""^[A-Za-z0-9+/]*={0,2}$""")

@Composable
fun AztecCode(
    bitmap: Bitmap,
    refreshCallback: () -> Unit,
) {
    // Modifier order matters: the white background and laser overlay cover the full 244dp box. The
    // padding that follows insets the bitmap and the click area to 220dp (244 minus 2 × 12).
    Image(
        bitmap.asImageBitmap(),
        null,
        modifier = Modifier
            .background(Color.White)
            .height(244.dp)
            .width(244.dp)
            .laserAnimation(
                colorResource(id = R.color.se_sdk_default_animation_color),
                horizontalPaddingFraction = 0.3f,
                verticalPaddingFraction = 0.3f
            )
            .padding(12.dp)
            .clickable { refreshCallback() }
    )
}

@Preview
@Composable
fun AztecCodeOrAztecPreview() {
    AztecCode(
        aztecCodeBitmap("Test Aztec Code"),
        refreshCallback = {}
    )
}

@Composable
fun BarcodeError(
    errorText: String? = null, // Show generic error message
    refreshCallback: () -> Unit,
) {
    // The whole row is clickable, so tapping anywhere on the error banner retries generation.
    Row(
        modifier = Modifier
            .border(1.dp, Color(0x33FFFFFF))
            .background(Color(0xCC121212))
            .fillMaxWidth()
            .height(48.dp)
            .clickable { refreshCallback() }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null errorText falls back to the generic generation-failed string resource.
        val text = errorText ?: stringResource(id = R.string.se_sdk_barcode_generation_failed_message)
        Text(
            text = text,
            modifier = Modifier.padding(end = 8.dp),
            color = Color.White,
            style = TMSDKTheme.typography.bodySmall
        )
    }
}

@Preview(showBackground = true)
@Composable
fun BarcodeErrorDefaultPreview() {
    BarcodeError(refreshCallback = {})
}

@Preview(showBackground = true)
@Composable
fun BarcodeErrorPreview() = BarcodeError(
    errorText = "This is an error message",
    refreshCallback = {}
)

@Composable
private fun BarcodeImage(
    state: CalriVexViewModel.State,
    animationColor: Color?,
    refreshCallback: () -> Unit,
) {
    // Renders nothing when no bitmap has been produced yet; otherwise the pair is split into its
    // barcode type and image.
    val (type, bitmap) = state.bitmap ?: return

    // Only rotating PDF417 barcodes offer the reset icon
    val reload = type is BarcodeType.Pdf417.Rotating
    // Each barcode type maps to its own composable; the signed-and-encrypted PDF417 uses a larger,
    // taller frame than the others.
    when (type) {
        BarcodeType.Pdf417.Rotating.SignedAndEncrypted -> Pdf417RotatingSignedEncrypted(
            bitmap = bitmap,
            refreshCallback = refreshCallback
        )
        // Static gets no reset icon because reload is false for it, while Default and Encrypted
        // are Rotating and show the icon.
        BarcodeType.Pdf417.Static,
        BarcodeType.Pdf417.Rotating.Default,
        BarcodeType.Pdf417.Rotating.Encrypted -> Pdf417(
            bitmap = bitmap,
            shouldShowResetIcon = reload,
            refreshCallback = refreshCallback
        )
        // The QR path receives no refreshCallback, so tapping a QR code does not trigger a
        // refresh.
        BarcodeType.QrCode -> QrCode(bitmap = bitmap, animationColor = animationColor)
        is BarcodeType.Aztec -> AztecCode(bitmap = bitmap, refreshCallback = refreshCallback)
    }
}

@Preview
@Composable
fun BarcodeImagePreview() {
    // remember keeps the fake barcode across recompositions; 10px-wide black bars every 20px
    // across 600px give 30 bars.
    val bitmap = remember {
        val bmp = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint().apply { color = android.graphics.Color.BLACK }
        for (x in 0 until bmp.width step 20) {
            canvas.drawRect(
                x.toFloat(), 0f, (x + 10).toFloat(), bmp.height.toFloat(), paint
            )
        }
        bmp
    }

    BarcodeImage(
        state = CalriVexViewModel.State(
            bitmap = BarcodeType.Pdf417.Rotating.Default to bitmap
        ),
        animationColor = Color.Red
    ) { }
}

@Composable
fun Pdf417(
    bitmap: Bitmap,
    shouldShowResetIcon: Boolean = false,
    refreshCallback: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.se_sdk_default_screenshot_prompt),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    letterSpacing = 0.017.em,
                    lineHeight = 18.sp
                )
            )
            // The reset icon is optional, but the barcode image below stays clickable either way,
            // so refresh also works without the icon.
            if (shouldShowResetIcon) {
                Image(
                    painter = painterResource(id = R.drawable.reset),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { refreshCallback() }
                )
            }
        }
        // FillHeight scales the bitmap to the 75dp height and lets the width follow the aspect
        // ratio inside the 272dp slot.
        Image(
            bitmap.asImageBitmap(),
            null,
            modifier = Modifier
                .padding(bottom = 20.dp)
                .width(272.dp)
                .height(75.dp)
                .clickable { refreshCallback() }
                .laserAnimation(colorResource(id = R.color.se_sdk_default_animation_color)),
            contentScale = ContentScale.FillHeight
        )
    }
}

@Preview(showBackground = true)
@Composable
fun Pdf417Preview() {
    val bitmap = remember {
        val bmp = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint().apply { color = android.graphics.Color.BLACK }
        for (x in 0 until bmp.width step 20) {
            canvas.drawRect(
                x.toFloat(), 0f, (x + 10).toFloat(), bmp.height.toFloat(), paint
            )
        }
        bmp
    }
    Pdf417(bitmap = bitmap, shouldShowResetIcon = true) {}
}

@Composable
private fun Pdf417RotatingSignedEncrypted(
    bitmap: Bitmap,
    refreshCallback: () -> Unit,
) {
    // Uses a fixed 310×276dp frame with 16dp padding; clickable comes before laserAnimation, so
    // taps reach refreshCallback across the padded content area.
    Image(
        bitmap.asImageBitmap(),
        null,
        modifier = Modifier
            .background(Color.White)
            .width(310.dp)
            .height(276.dp)
            .padding(16.dp)
            .clickable { refreshCallback() }
            .laserAnimation(colorResource(id = R.color.se_sdk_default_animation_color)),
        contentScale = ContentScale.FillHeight
    )
}

@Preview
@Composable
fun Pdf417RotatingSignedEncryptedPreview() {
    val bitmap = remember {
        val bmp = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint().apply { color = android.graphics.Color.BLACK }
        for (x in 0 until bmp.width step 20) {
            canvas.drawRect(
                x.toFloat(), 0f, (x + 10).toFloat(), bmp.height.toFloat(), paint
            )
        }
        bmp
    }
    Pdf417RotatingSignedEncrypted(
        bitmap = bitmap
    ) {}
}

@Composable
fun QrCode(
    bitmap: Bitmap,
    animationColor: Color?,
) {
    // A null animationColor falls back to the theme primary colour; the QR image has no click
    // handler.
    Image(
        bitmap.asImageBitmap(),
        null,
        modifier = Modifier
            .background(Color.White)
            .height(164.dp)
            .width(164.dp)
            .padding(22.dp)
            .qrCodeAnimation(
                animationColor ?: TMSDKTheme.colors.primary,
                animationDuration = 2000
            ),
    )
}

@Preview
@Composable
fun QrCodeOrAztecPreview() {
    val bitmap = remember {
        val size = 100
        // Splits 100px into a 21×21 grid, so each module is about 4.76px and edges fall on
        // fractional coordinates.
        val moduleSize = size / 21f
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).applyCanvas {
            val paint = Paint()
            // A fixed seed makes the random modules identical on every preview render.
            val rand = Random(1234L)

            for (x in 0 until 21) {
                for (y in 0 until 21) {
                    // Three corners are always drawn black like QR finder patterns
                    val isFinderPattern = (x < 4 && y < 4) ||
                            (x < 4 && y > 16) ||
                            (x > 16 && y < 4)

                    paint.color = when {
                        isFinderPattern -> android.graphics.Color.BLACK
                        rand.nextBoolean() -> android.graphics.Color.BLACK
                        else -> android.graphics.Color.WHITE
                    }

                    drawRect(
                        x * moduleSize,
                        y * moduleSize,
                        (x + 1) * moduleSize,
                        (y + 1) * moduleSize,
                        paint
                    )
                }
            }
        }
    }
    QrCode(
        bitmap = bitmap,
        animationColor = Color.Red
    )
}

@Composable
fun CalriVexComposable(
    tokenData: CalriVexFragment.TokenData,
    animationColor: Color?,
) {
    // Keying by the token gives each distinct token its own view model instance, while
    // recompositions with the same token reuse it.
    val viewModel = viewModel<CalriVexViewModel>(
        key = tokenData.token,
        factory = CalriVexViewModel.Factory
    )

    val context = LocalContext.current

    // Reruns setToken only when tokenData changes by equality, not on every recomposition.
    LaunchedEffect(tokenData) {
        setToken(viewModel, tokenData, context)
    }

    // This assignment runs on every recomposition, not just when tokenData changes.
    viewModel.isVoucher.value = tokenData.isVoucher

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Reads uiState.value at tap time rather than the collected snapshot, so it replays the latest
    // stored token. If token, isThirdParty or retVersion is still missing, the tap only triggers a
    // clock sync.
    val refreshCallback: () -> Unit = {
        // Force clock sync on refresh
        CalriVexClock.getInstance(context).syncTime(null)
        val state = viewModel.uiState.value
        val token = state.token
        val isThirdParty = state.isThirdParty
        val retVersion = state.retVersion
        if (!token.isNullOrEmpty() && isThirdParty != null && retVersion != null) {
            setToken(viewModel, CalriVexFragment.TokenData(token, isThirdParty, retVersion), context)
        }
    }

    // A bitmap takes precedence over the error banner; when there is neither and shouldShowError
    // is false, nothing is drawn.
    uiState.run {
        if (bitmap != null) {
            BarcodeImage(
                state = this,
                animationColor = animationColor,
                refreshCallback = refreshCallback
            )
        } else if (shouldShowError) {
            BarcodeError(
                errorText = errorText,
                refreshCallback = refreshCallback
            )
        }
    }
}

@Composable
@Preview
fun CalriVexComposablePreview() {
    val tokenData = CalriVexFragment.TokenData("token", false, RetVersion.Default)
    CalriVexComposable(
        tokenData = tokenData,
        animationColor = Color.Red
    )
}

fun aztecCodeBitmap(messageToEncode: String): Bitmap {
    // The hints map stays empty, so ZXing's default Aztec encoding settings apply.
    val hints: Map<EncodeHintType, Any> by lazy { mutableMapOf<EncodeHintType, Any>() }

    // 220 is the requested size; the bitmap is sized from the returned matrix's width and height.
    val size = 220

    val codeWriter = AztecWriter()
    val bitMatrix: BitMatrix =
        codeWriter.encode(messageToEncode, com.google.zxing.BarcodeFormat.AZTEC, size, size, hints)

    val width = bitMatrix.width
    val height = bitMatrix.height

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    for (x in 0 until width) {
        for (y in 0 until height) {
            // Sets pixels one at a time: set modules become black and unset ones white, for
            // 220×220 calls at the requested size.
            bitmap[x, y] = if (bitMatrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
        }
    }

    return bitmap
}

internal fun setToken(
    viewModel: CalriVexViewModel,
    tokenData: CalriVexFragment.TokenData,
    context: Context
) {
    // Falls back to the device time when the secure entry clock is not available
    fun getCurrentTime(): Date {
        return try {
            CalriVexClock.getInstance(context).now()
        } catch (ex: Exception) {
            Calendar.getInstance().time
        }
    }

    // Destructures only the first three TokenData components; isVoucher and allowEmptyAssertion
    // are read separately.
    val (token, isThirdParty, retVersion) = tokenData
    val isVoucher = tokenData.isVoucher

    // Third-party tokens are used verbatim as the barcode. Other tokens go through decodeToken,
    // which can return null, leaving every derived field below null.
    val entryData = if (isThirdParty) {
        EntryData(barcode = token)
    } else {
        decodeToken(token)
    }

    // SetToken is dispatched before any generation or polling, which is what lets the refresh
    // callback later rebuild TokenData from state.
    viewModel.invoke(CalriVexViewModel.Intent.SetToken(
        token = token,
        isThirdParty = isThirdParty,
        retVersion = retVersion,
        customerKey = entryData?.customerKey
    ))

    val isDefaultBarcode: Boolean = retVersion is RetVersion.Default
    // For example, a third-party token always has a non-null barcode, so it always ends in this QR
    // branch. A voucher whose decode yielded no barcode falls through to the later checks.
    val showQrCode = isThirdParty || (isDefaultBarcode && entryData?.isQRCode == true) || isVoucher
    val barcode = entryData?.barcode
    val eventKey = entryData?.eventKey
    // The public key is decoded as URL-safe Base64, while its signature uses standard Base64.
    val devicePublicKey = entryData?.devicePublicKey?.fromBase64Url()
    val devicePublicKeySignature = entryData?.devicePublicKeySignature?.fromBase64()
    val entryToken = entryData?.token

    if (showQrCode && barcode != null) {
        val barType = BarcodeType.QrCode
        viewModel.invoke(CalriVexViewModel.Intent.GenerateBitmap(
            messageToEncode = barcode,
            barcodeType = barType,
            bitmapWidth = context.resources.getDimensionPixelSize(barType.width),
            bitmapHeight = context.resources.getDimensionPixelSize(barType.height)
        ))
        return
    }

    // Needs SignedAndEncrypted plus all four decoded values. barcodeFormat AZTEC selects the Aztec
    // type and dimension resources; any other format selects rotating PDF417.
    if (retVersion is RetVersion.SignedAndEncrypted &&
        eventKey != null &&
        devicePublicKey != null &&
        devicePublicKeySignature != null &&
        entryToken != null
    ) {
        viewModel.startPollingRet(RetPollingData.Signed(
            entryToken,
            eventKey,
            devicePublicKey,
            devicePublicKeySignature,
            retVersion.deviceKey,
            if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.SignedAndEncrypted else BarcodeType.Pdf417.Rotating.SignedAndEncrypted,
            context.resources.getDimensionPixelSize(if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.SignedAndEncrypted.width else BarcodeType.Pdf417.Rotating.SignedAndEncrypted.width),
            context.resources.getDimensionPixelSize(if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.SignedAndEncrypted.height else BarcodeType.Pdf417.Rotating.SignedAndEncrypted.height),
            tokenData.allowEmptyAssertion
        ))
        return
    }

    // Encrypted additionally requires allowEmptyAssertion. Without it, isDefaultBarcode is false
    // for Encrypted, so control skips the static and default branches and ends in OnError.
    if (retVersion is RetVersion.Encrypted &&
        tokenData.allowEmptyAssertion &&
        eventKey != null &&
        entryToken != null &&
        devicePublicKey != null &&
        devicePublicKeySignature != null
    ) {
        val width = context.resources.getDimensionPixelSize(if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.Encrypted.width else BarcodeType.Pdf417.Rotating.Encrypted.width)
        val height = context.resources.getDimensionPixelSize(if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.Encrypted.height else BarcodeType.Pdf417.Rotating.Encrypted.height)
        val barcodeType = if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.Encrypted else BarcodeType.Pdf417.Rotating.Encrypted
        viewModel.startPollingRet(RetPollingData.Encrypted(
            entryToken,
            eventKey,
            devicePublicKey,
            devicePublicKeySignature,
            barcodeType,
            width,
            height
        ))
        return
    }

    // A static PDF417 is only produced for Default tokens whose decoded data is flagged static and
    // carries a barcode.
    if (isDefaultBarcode && entryData != null && entryData.isStaticPdf417 && barcode != null) {
        val barType = BarcodeType.Pdf417.Static
        viewModel.invoke(CalriVexViewModel.Intent.GenerateBitmap(
            messageToEncode = barcode,
            barcodeType = barType,
            bitmapWidth = context.resources.getDimensionPixelSize(barType.width),
            bitmapHeight = context.resources.getDimensionPixelSize(barType.height)
        ))
        return
    }

    // Any remaining Default token always ends up polling, even when entryData is null, in which
    // case token, customerKey and eventKey are all passed as null.
    if (isDefaultBarcode) {
        // Calling now() here only probes whether the clock can give a time; an exception is
        // treated as "no time yet".
        val now: Date? = try {
            CalriVexClock.getInstance(context).now()
        } catch (ex: Exception) {
            null
        }
        if (now != null) {
            val barType = BarcodeType.Pdf417.Rotating.Default
            val requestData = RetPollingData.Default(entryData?.token, entryData?.customerKey, entryData?.eventKey,
                context.resources.getDimensionPixelSize(barType.width),
                context.resources.getDimensionPixelSize(barType.height)
            ) { getCurrentTime() }
            viewModel.startPollingRet(requestData)
        } else {
            // The clock has no time yet, so sync it before polling starts
            CalriVexClock.getInstance(context.applicationContext).syncTime(object : CalriVexClock.Callback {
                override fun onComplete(offset: Long, now: Date) {
                    viewModel.startPollingRet(RetPollingData.Default(entryData?.token, entryData?.customerKey, entryData?.eventKey,
                        context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.width),
                        context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.height)
                    ) { getCurrentTime() })
                }

                override fun onError() {
                    viewModel.startPollingRet(RetPollingData.Default(entryData?.token, entryData?.customerKey, entryData?.eventKey,
                        context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.width),
                        context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.height)
                    ) { Calendar.getInstance().time })
                }
            })
        }
        return
    }

    // Reached for non-Default tokens whose branch requirements were not met, such as
    // SignedAndEncrypted with a missing key or signature.
    viewModel.invoke(CalriVexViewModel.Intent.OnError)
}

fun decodeToken(token: String): EntryData? {
    return try {
        // Base64.DEFAULT rejects malformed input with IllegalArgumentException, which sends the
        // token to the regex fallback.
        val decodedToken = Base64.decode(token, Base64.DEFAULT).let {
            val tokenString = String(it, Charsets.UTF_8)
            // If the JSON is literally null, Gson returns null and the result is null with no
            // fallback attempt.
            val dataEncryptionToken = Gson().fromJson(tokenString, DecodedTokenData::class.java)
            dataEncryptionToken?.let {
                EntryData(
                    barcode = it.barcode,
                    token = it.entryToken,
                    customerKey = it.customerKey,
                    eventKey = it.eventKey,
                    devicePublicKey = it.devicePublicKey,
                    devicePublicKeySignature = it.devicePublicKeySignature,
                    rotatingToken = it.rotatingToken
                )
            }
        }
        decodedToken
    } catch (ex: IllegalArgumentException) {
        fallbackDecodeToken(token)
    } catch (ex: JsonSyntaxException) {
        fallbackDecodeToken(token)
    }
}

fun fallbackDecodeToken(token: String): EntryData? {
    // All three checks use whole-string matching; a token with '-' but no lowercase letters, such
    // as "ABC-123", fails the Base64 check but passes the microflex check.
    val isBarcode = base64Regex.matcher(token).matches()
    val isEntryToken = barcodeRegex.matcher(token).matches()
    val isMicroFlexBarcode = isMicroflexBarcode(token)

    // The first matching check wins, but every branch yields the same EntryData with only barcode
    // set; a token matching none returns null.
    return when {
        isBarcode -> EntryData(barcode = token)
        isEntryToken -> EntryData(barcode = token)
        isMicroFlexBarcode -> EntryData(barcode = token)
        else -> null
    }
}

/**
 * Lowercase letters fail this pattern, so "abc-1" matches neither this nor the other fallback
 * checks.
 */
private fun isMicroflexBarcode(barcode: String): Boolean {
    return MICROFLEX_BARCODE_PATTERN.matcher(barcode).matches()
}
