/*
 * Gathers unrelated helpers on the companion object: a download routine that writes a response
 * body to a temp file and then swaps it into place, color packing and mixing, UTF-8 prefix checks,
 * recursive deletion, coroutine exception dispatch and view-tree owner lookup. The color helpers
 * share one 64-bit layout: sRGB colors keep an ARGB int in the upper 32 bits, and other spaces
 * store three half-floats, a 10-bit alpha and a 6-bit space id. blend and lerpColor convert
 * through ColorValue and repack with packFloatsToColor. Instances serve as Factory and
 * Configurable, and kind picks which flag supplier resolve reads. App must be assigned before
 * requireApp is called.
 */
package app.util4

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.view.View
import androidx.compose.foundation.lazy.layout.b_2
import app.checks.Validation
import app.colors.ColorPreconditions
import app.colors.ColorValue
import app.colorspace.ColorModels
import app.colorspace.ColorSpace
import app.colorspace.ColorSpaceConstants
import app.colorspace.StateHolder
import app.compat.ContextUtils
import app.compare.CombinedRequirements
import config.AppConfig
import app.coroutines.CoroutineExceptionWrapper
import app.coroutines.HandlerAbort
import app.coroutines.MoreInfoSecondCallbackAlt
import app.dsl.DslBuilder
import app.flags.FlagOptions
import app.flags.FlagToggles
import app.flags.FlagValues
import app.geometry.FloatArrayHolder
import app.http.MissingBodyException
import app.http.MobileTransferSecondCallback
import app.network.ResponseBody
import app.setup.SetupScope
import app.stream.InstallmentsPaymentSecondCallbackAlt
import app.stream.LocationSettingsRepository
import app.stream.StreamSink
import app.stream.WriteTimeout
import app.supply.Factory
import app.tasks.AsyncPayload
import app.tasks.PayloadWrapper
import app.ui.ThrowableUtils
import app.util2.MultiTypeProvider
import app.values.Configurable
import app.values.ValueBox
import app.viewmodel.ViewModelStoreOwner
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.e2_2
import com.dranotix.tickets.R
import io.sentry.instrumentation.file.j_2
import kotlinx.coroutines.CoroutineExceptionHandler
import org.json.JSONException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * kind picks the branch in resolve: 9 and 11 read FlagValues longs narrowed to Int, 10 reads
 * FlagToggles, and every other value reads FlagOptions.
 */
class AppUtils(val kind: Int) : Factory, Configurable {

	companion object {
		/**
		 * Shared instances for kinds 9 to 12; TYPE_TWELVE has no branch of its own in resolve and
		 * lands in the else branch.
		 */
		val TYPE_NINE = AppUtils(9)
		val TYPE_TEN = AppUtils(10)
		val TYPE_ELEVEN = AppUtils(11)
		val TYPE_TWELVE = AppUtils(12)

		/**
		 * Reading App or calling requireApp before assignment throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var App: AppConfig
		fun requireApp(): AppConfig {
			return App
		}

		/**
		 * Writes the body to "<name>_temp" and keeps any existing file as "<name>_backup" until
		 * the temp file has been renamed over it. A missing body throws MissingBodyException
		 * before anything touches the disk.
		 */
		@Throws(IOException::class)
		fun downloadResponseToFile(
			response: MobileTransferSecondCallback,
			url: String,
			downloadDirectory: File
		): File {
			val body = response.body as ResponseBody? ?: throw MissingBodyException(response)

			val queryIndex = url.indexOf('?')
			val path = if (queryIndex > 0) url.substring(0, queryIndex) else url
			var lastSegment: String? = null
			if (!path.endsWith("/")) {
				val nameStart = path.lastIndexOf('/') + 1
				// A path ending in "/" or containing no "/" (lastIndexOf gives -1, so nameStart is
				// 0) leaves lastSegment null and falls back to "downloadFile".
				if (nameStart > 0) {
					lastSegment = path.substring(nameStart)
				}
			}

			val fileName = lastSegment ?: "downloadFile"

			// Destination and temp
			val destination = File(downloadDirectory, fileName)
			val tempFile = File(downloadDirectory, "${fileName}_temp")

			// Keep a copy of an existing destination until it has been replaced
			val backup = if (destination.exists()) {
				// The copy is made before the try, so an existing destination stays intact if
				// streaming fails.
				File(downloadDirectory, "${fileName}_backup").also { destination.copyTo(it) }
			} else null

			try {
				tempFile.parentFile?.mkdirs()
				// createNewFile's result is ignored; the stream below opens with append false,
				// which truncates any stale temp content anyway.
				tempFile.createNewFile()
				body.source().use { source ->
					val stream = j_2.a_2.a(tempFile, FileOutputStream(tempFile, false), false)
					ContextUtils.buffer(StreamSink(stream, WriteTimeout())).use { sink ->
						source.readAll(sink)
						sink.flush()
					}
				}
			} catch (ioE: Exception) {
				// Any exception, not only an IOException, ends up here; the destination was never
				// written, so only the temp file and backup are removed.
				tempFile.delete()
				backup?.delete()
				throw IOException("Response body stream was closed while downloading $url", ioE)
			}

			// Replace the original
			if (destination.exists() && !destination.delete()) {
				// The destination still exists in this branch, so only the temp file is removed
				// before failing.
				tempFile.delete()
				throw IOException("Cannot overwrite destination file ${destination.absolutePath}")
			}
			// If the rename fails after the destination was deleted, the backup is renamed back so
			// the previous file reappears.
			if (!tempFile.renameTo(destination)) {
				tempFile.delete()
				backup?.renameTo(destination)
				throw IOException("Cannot move temporary file to destination ${destination.absolutePath}")
			}

			// The backup is removed only after the new file is in place.
			backup?.delete()
			return destination
		}

		/**
		 * Puts the ARGB int in the upper 32 bits with zero below, the sRGB form that toArgb reads
		 * back with ushr 32.
		 */
		fun packSrgbInt(rgb: Int): Long = (rgb.toLong() shl 32)

		fun packSrgbLong(value: Long): Long = value shl 32

		// Packs 8-bit channels into an sRGB color long
		fun packArgb(red: Int, green: Int, blue: Int, alpha: Int): Long {
			// Example: red 255, green 0, blue 0, alpha 255 gives 0xFFFF0000, which becomes
			// 0xFFFF0000_00000000 once packed.
			val value = (blue and 0xff) or ((green and 0xff) shl 8) or ((red and 0xff) shl 16) or ((alpha and 0xff) shl 24)
			return packSrgbInt(value)
		}

		// Converts a float to its 16-bit half-precision bit pattern
		private fun floatToHalf(value: Float): Short {
			// Splits the IEEE float into sign, 8-bit exponent and 23-bit mantissa and rebuilds
			// them as 1 sign, 5 exponent and 10 mantissa bits.
			val bits = value.toRawBits()
			val sign = bits ushr 31
			var exponent = (bits ushr 23) and 0xff
			val mantissa = bits and 0x7fffff
			var outExponent = 0
			var outMantissa = 0
			// Infinity keeps a zero mantissa, and NaN gets mantissa 0x200 so it stays non-zero
			// after narrowing.
			if (exponent == 0xff) {
				outExponent = 0x1f
				outMantissa = if (mantissa != 0) 0x200 else 0
			} else {
				// Subtracting 112 rebiases from 127 to 15; for example 1.0f has exponent 127,
				// which becomes 15 and yields 0x3C00.
				exponent -= 112
				// Exponents too large for five bits become infinity with a zero mantissa.
				if (exponent >= 0x1f) {
					outExponent = 0x1f
				} else if (exponent <= 0) {
					// Exponents from -10 to 0 become subnormals by shifting in the implicit
					// leading bit; anything smaller leaves only the sign, i.e. signed zero.
					if (exponent >= -10) {
						val shifted = (mantissa or 0x800000) shr (1 - exponent)
						outMantissa = (if ((shifted and 0x1000) != 0) shifted + 0x2000 else shifted) shr 13
					}
				} else {
					outExponent = exponent
					outMantissa = mantissa shr 13
					// Bit 0x1000 is the highest of the 13 dropped mantissa bits; adding 1 to the
					// combined exponent and mantissa lets a carry roll into the exponent.
					if ((bits and 0x1000) != 0) {
						// Round up
						return (((outExponent shl 10) or outMantissa) + 1 or (sign shl 15)).toShort()
					}
				}
			}
			return ((sign shl 15) or (outExponent shl 10) or outMantissa).toShort()
		}

		// Constructs a packed color long from 16-bit half-floats and normalized alpha
		fun packFloatsToColor(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpace): Long {
			// Expects r, g, b and a in 0..1 here; they are scaled to 0..255 and rounded by adding
			// 0.5 without clamping.
			if (colorSpace.isSrgb()) {
				val alphaInt = (a * 255f + 0.5f).toInt()
				val redInt = (r * 255f + 0.5f).toInt()
				val greenInt = (g * 255f + 0.5f).toInt()
				val blueInt = (b * 255f + 0.5f).toInt()

				val rgba = blueInt or (greenInt shl 8) or (redInt shl 16) or (alphaInt shl 24)
				return (rgba.toLong() shl 32)
			}
			// Non-sRGB layout: red in bits 48 to 63, green in 32 to 47, blue in 16 to 31, alpha
			// times 1023 in 6 to 15, and the space id in 0 to 5; only alpha is clamped.
			return (((floatToHalf(r).toLong() and 0xffffL) shl 48) or
				((floatToHalf(g).toLong() and 0xffffL) shl 32) or
				((floatToHalf(b).toLong() and 0xffffL) shl 16) or
				(((kotlin.math.max(0.0f, kotlin.math.min(a, 1.0f)) * 1023.0f + 0.5f).toInt().toLong() and 0x3FFL) shl 6) or
				(colorSpace.id.toLong() and 0x3FL))
		}

		// Constructs a packed color long from normalized color and alpha floats
		fun packColor(
			red: Float,
			green: Float,
			blue: Float,
			alpha: Float,
			colorSpace: ColorSpace
		): Long {
			// Unlike packFloatsToColor, every channel is clamped first, so red 1.2 becomes 255.
			if (colorSpace.isSrgb()) {
				val alphaInt = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
				val redInt = (red.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
				val greenInt = (green.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
				val blueInt = (blue.coerceIn(0f, 1f) * 255f + 0.5f).toInt()

				val rgba =
					blueInt or (greenInt shl 8) or (redInt shl 16) or (alphaInt shl 24)
				return packSrgbInt(rgba)
			}
			// The model's high 32 bits must equal 3, and an id of -1 is rejected next; both are
			// reported through ColorPreconditions.requirementFailed.
			if ((colorSpace.model shr 32).toInt() != 3) {
				ColorPreconditions.requirementFailed("Color only works with ColorSpaces with 3 components")
			}
			val id = colorSpace.id
			if (id == -1) {
				ColorPreconditions.requirementFailed("Unknown color space, please use a color space in ColorSpaces")
			}
			// Clamp each channel to the color space's range
			val minRed = colorSpace.minValue(0)
			val maxRed = colorSpace.maxValue(0)
			// Each channel is pinned to that component's minValue and maxValue before half
			// conversion, so values outside the space's range cannot be stored.
			val clampedRed = if (red < minRed) minRed else red
			val rShort = floatToHalf(if (clampedRed > maxRed) maxRed else clampedRed)
			val minGreen = colorSpace.minValue(1)
			val maxGreen = colorSpace.maxValue(1)
			val clampedGreen = if (green < minGreen) minGreen else green
			val gShort = floatToHalf(if (clampedGreen > maxGreen) maxGreen else clampedGreen)
			val minBlue = colorSpace.minValue(2)
			val maxBlue = colorSpace.maxValue(2)
			val clampedBlue = if (blue < minBlue) minBlue else blue
			val bShort = floatToHalf(if (clampedBlue > maxBlue) maxBlue else clampedBlue)
			// Example: alpha 0.5 gives 0.5 * 1023 + 0.5 = 512.
			val alphaFixed = (alpha.coerceIn(0f, 1f) * 1023.0f + 0.5f).toInt().toLong() and 0x3FFL

			val packedColor = ((rShort.toLong() and 0xFFFFL) shl 48) or
				((gShort.toLong() and 0xFFFFL) shl 32) or
				((bShort.toLong() and 0xFFFFL) shl 16) or
				((alphaFixed) shl 6) or
				(id.toLong() and 0x3FL)

			return packedColor
		}

		// Converts a color to sRGB and returns its ARGB int
		fun toArgb(l: Long): Int {
			// Converting to SRGB first means the upper 32 bits hold the ARGB int in the layout
			// written by packSrgbInt.
			val normalizedColor = ColorValue.convert(l, ColorSpaceConstants.SRGB)
			return (normalizedColor ushr 32).toInt()
		}

		fun resolvePayload(value: Any): AsyncPayload {
			// A PayloadWrapper yields its payload; otherwise value itself is cast, which throws
			// ClassCastException when it is not an AsyncPayload.
			return (value as? PayloadWrapper)?.payload ?: value as AsyncPayload
		}

		// Packs RGB integers as packed color long
		fun packRgb(red: Int, green: Int, blue: Int): Long {
			// Alpha is fixed at 0xFF, so the color is fully opaque.
			return packArgb(red, green, blue, 0xFF)
		}

		fun ofEightFloats(
			e0: Float,
			e1: Float,
			e2: Float,
			e3: Float,
			e4: Float,
			e5: Float,
			e6: Float,
			e7: Float
		): FloatArrayHolder = FloatArrayHolder(
			floatArrayOf(
				e0,
				e1,
				e2,
				e3,
				e4,
				e5,
				e6,
				e7
			)
		)

		// Combines two characters into one value, 7 bits per character
		fun packTwoChars(indexIfOutsideSkipRange: Int, a: String): Int = (a[indexIfOutsideSkipRange].code shl 7) + a[indexIfOutsideSkipRange + 1].code

		/**
		 * Identical references, including two nulls, compare equal, and null sorts before any
		 * non-null value.
		 */
		fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = when {
			a === b -> 0
			a == null -> -1
			b == null -> 1
			else -> a.compareTo(b)
		}

		// Blends two colors and returns the combined result
		fun blend(foreground: Long, background: Long): Long {
			// The foreground is converted into the background's color space so both share channel
			// ranges before mixing.
			val fg = ColorValue.convert(foreground, ColorValue.colorSpace(background))

			val bgAlpha = ColorValue.alpha(background)
			val fgAlpha = ColorValue.alpha(fg)
			val inverseFgAlpha = 1.0f - fgAlpha

			// Example: foreground red 1 with alpha 0.5 over an opaque background with red 0 gives
			// alpha 1 and red (0 * 1 * 0.5 + 1 * 0.5) / 1 = 0.5.
			val combinedAlpha = bgAlpha * inverseFgAlpha + fgAlpha
			val fgRed = ColorValue.red(fg)
			val bgRed = ColorValue.red(background)
			// When both colors are fully transparent the divisor is zero, so each channel becomes
			// 0 instead of NaN.
			val combinedRed = if (combinedAlpha == 0f) 0f else (bgRed * bgAlpha * inverseFgAlpha + fgRed * fgAlpha) / combinedAlpha
			val fgGreen = ColorValue.green(fg)
			val bgGreen = ColorValue.green(background)
			val combinedGreen = if (combinedAlpha == 0f) 0f else (bgGreen * bgAlpha * inverseFgAlpha + fgGreen * fgAlpha) / combinedAlpha
			val fgBlue = ColorValue.blue(fg)
			val bgBlue = ColorValue.blue(background)
			val combinedBlue = if (combinedAlpha == 0f) 0f else (bgBlue * bgAlpha * inverseFgAlpha + fgBlue * fgAlpha) / combinedAlpha

			// The result is packed in the background's space without clamping the channels.
			return packFloatsToColor(
				combinedRed,
				combinedGreen,
				combinedBlue,
				combinedAlpha,
				ColorValue.colorSpace(background)
			)
		}

		fun hasNetworkStatePermission(context: Context): Boolean {
			Validation.requireNonNull(context, "The application context is required.")
			// Checks the permission for this process's own pid and uid.
			return context.checkPermission(
				Manifest.permission.ACCESS_NETWORK_STATE,
				Process.myPid(),
				Process.myUid()
			) == PackageManager.PERMISSION_GRANTED
		}

		/**
		 * Lets callers assert that no rounding happened and get ArithmeticException otherwise.
		 */
		fun checkRounding(condition: Boolean) {
			if (!condition) {
				throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
			}
		}

		/**
		 * The operand values and operation name are put into the message.
		 */
		fun checkOverflow(i: Int, j: Int, condition: Boolean, operation: String) {
			if (!condition) {
				throw ArithmeticException("overflow: $operation($i, $j)")
			}
		}

		/**
		 * Zero is accepted; only negative values throw.
		 */
		fun checkNonNegative(value: Long, name: String) {
			if (value < 0L) {
				throw IllegalArgumentException("$name ($value) must be >= 0")
			}
		}

		// Deletes everything below the given path
		fun deleteRecursively(
			fileSystem: LocationSettingsRepository,
			path: InstallmentsPaymentSecondCallbackAlt
		) {
			// Deletes only the contents; path itself is left in place. A path that cannot be
			// listed is treated as empty.
			val children = try {
				fileSystem.list(path)
			} catch (e: FileNotFoundException) {
				// Nothing to delete below a path that cannot be listed
				return
			}
			var exception: IOException? = null
			for (item in children) {
				try {
					if (fileSystem.metadata(item).isDirectory) {
						// Directories are emptied first so the delete on the next line can
						// succeed.
						deleteRecursively(fileSystem, item)
					}
					fileSystem.delete(item)
				} catch (th: IOException) {
					// Only the first IOException is kept, so the remaining children are still
					// attempted before it is rethrown.
					if (exception == null) {
						exception = th
					}
				}
			}
			if (exception != null) {
				throw exception
			}
		}

		/**
		 * Returns defaultValue unless k is non-null, provider.a() is non-zero, and defaultValue
		 * either fails the bound check or maps to a different key; the bound check runs first, so
		 * getKey is called only when defaultValue is below provider.a().
		 */
		fun findIndexByKey(
			defaultValue: Int,
			provider: b_2,
			k: Any?
		): Int {
			// Look the key up only when the index does not already point at it
			if (k != null && provider.a() != 0 && (defaultValue >= provider.a() || k != provider.getKey(defaultValue))) {
				val index = provider.c(k)
				// A result of -1 falls through to defaultValue.
				if (index != -1) {
					return index
				}
			}
			return defaultValue
		}

		/**
		 * Returns the owner tagged on the nearest view, starting with view itself.
		 */
		fun findViewTreeOwner(view: View): ViewModelStoreOwner? {
			var currentView: View? = view
			while (currentView != null) {
				val owner = currentView.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner
				if (owner != null) {
					return owner
				}
				// The walk stops once the parent is null or is not a View.
				currentView = MultiTypeProvider.parentOf(currentView) as? View
			}
			return null
		}

		// Set the ViewModelStoreOwner on the view
		fun setViewModelStoreOwner(view: View, viewModelStoreOwner: ViewModelStoreOwner?) {
			// Passing null clears the tag, so lookups continue to ancestors.
			view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner)
		}

		fun <T : Comparable<T>> maxOf(a: T, b: T): T {
			// On a tie, a is returned.
			return if (a.compareTo(b) >= 0) a else b
		}

		/**
		 * Returns 0 when the bytes form complete valid UTF-8, -1 for a malformed sequence, and
		 * otherwise a non-zero value built from the trailing incomplete sequence.
		 */
		fun isValidUtf8Prefix(bytes: ByteArray, offset: Int, limit: Int): Int {
			var i = offset

			// ASCII-only shortcut
			while (i < limit && bytes[i] >= 0) i++
			if (i >= limit) return 0

			// In signed form, lead bytes below -32 start two-byte sequences and below -16
			// three-byte ones; the rest start four-byte ones. Continuation bytes are at most -65.
			while (i < limit) {
				val b = bytes[i++].toInt()
				if (b >= 0) {
					// ASCII
					continue
				} else if (b < -32) {
					// 2-byte sequence
					if (i >= limit) return b
					// An incomplete two-byte sequence returns its lead byte; leads below -62 are
					// rejected as overlong.
					if (b < -62 || bytes[i++] > -65) return -1
				} else if (b < -16) {
					// 3-byte sequence
					if (i >= limit - 1) return decodeTrailingUtf8(bytes, i, limit)
					val b2 = bytes[i++].toInt()
					// For leads -32 and -19, the second byte is also range-checked, which rejects
					// overlong forms and the surrogate range.
					if (b2 > -65 ||
						(b == -32 && b2 < -96) ||
						(b == -19 && b2 >= -96)
					) return -1
					if (bytes[i++] > -65) return -1
				} else {
					// 4-byte sequence
					if (i >= limit - 2) return decodeTrailingUtf8(bytes, i, limit)
					val b2 = bytes[i++].toInt()
					if (b2 > -65) return -1
					// Packs the lead and second byte so that any bit left above bit 29 marks a
					// second byte out of range for that lead.
					val packed = (b shl 28) + (b2 + 112)
					if (packed shr 30 != 0) return -1
					if (bytes[i++] > -65) return -1
					if (bytes[i++] > -65) return -1
				}
			}
			return 0
		}

		/**
		 * pos is just past the lead byte, and limit - pos is the number of bytes available after
		 * it; the callers above use this only when at most two remain.
		 */
		fun decodeTrailingUtf8(bytes: ByteArray, pos: Int, limit: Int): Int {
			val byte1 = bytes[pos - 1].toInt()
			return when (limit - pos) {
				// A lone lead above -12 is rejected; otherwise the lead byte itself is the result.
				0 -> if (byte1 > -12) -1 else byte1
				1 -> combineTwoBytes(byte1, bytes[pos].toInt())
				2 -> {
					val byte2 = bytes[pos].toInt()
					val byte3 = bytes[pos + 1].toInt()
					if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65)
						((byte3 shl 16) xor ((byte2 shl 8) xor byte1))
					else -1
				}
				else -> throw AssertionError()
			}
		}

		/**
		 * Both bytes are range-checked and then combined with xor, with the second shifted 8 bits.
		 */
		fun combineTwoBytes(b1: Int, b2: Int): Int =
			if (b1 <= -12 && b2 <= -65)
				(b1 xor (b2 shl 8))
			else -1

		fun combineRequirements(vararg requirements: (Any?) -> Any?): CombinedRequirements {
			// An empty vararg throws IllegalArgumentException.
			require(requirements.size > 0) { "Failed requirement." }
			return CombinedRequirements(requirements)
		}

		fun createAndConfigure(
			block: DslBuilder.() -> Unit
		): DslBuilder {
			val builder = DslBuilder()
			// The block runs before build, so its settings are in place when build runs; build's
			// result is not kept.
			builder.block()
			builder.config.build()
			return builder
		}

		fun handleCoroutineException(e1: Throwable, context: CoroutineContext) {
			// Each handler is tried in order; a failing handler does not stop the ones after it.
			for (handler in MoreInfoSecondCallbackAlt.handlers as List<CoroutineExceptionHandler>) {
				try {
					handler.X0(e1, context)
				} catch (abort: HandlerAbort) {
					// HandlerAbort ends dispatch immediately, and e1 is then not passed to the
					// thread's uncaught handler.
					return
				} catch (t: Throwable) {
					// If the handler rethrew e1, it is reported as is; otherwise the new error
					// wraps the handler's failure and carries e1 as suppressed.
					val reported = if (e1 === t) {
						e1
					} else {
						RuntimeException("Exception while trying to handle coroutine exception", t).also {
							ThrowableUtils.addSuppressed(it, e1)
						}
					}
					val thread = Thread.currentThread()
					try {
						thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
					} catch (ignored: Throwable) {
						// ignore
					}
				}
			}
			try {
				// The context is attached as a suppressed exception before the final report.
				ThrowableUtils.addSuppressed(e1, CoroutineExceptionWrapper(context))
			} catch (ignored: Throwable) {
				// ignore
			}
			val thread = Thread.currentThread()
			try {
				// Failures inside the uncaught handler are swallowed, so this method does not
				// throw.
				thread.uncaughtExceptionHandler.uncaughtException(thread, e1)
			} catch (ignored: Throwable) {
				// ignore
			}
		}

		// Interpolates between two colors and returns the result in the stop color's space
		fun lerpColor(start: Long, stop: Long, fraction: Float): Long {
			// Both colors are interpolated in the same color space
			val lerpSpace = ColorSpaceConstants.LERP_SPACE
			val color0 = ColorValue.convert(start, lerpSpace)
			val color1 = ColorValue.convert(stop, lerpSpace)

			val alpha0 = ColorValue.alpha(color0)
			val red0 = ColorValue.red(color0)
			val green0 = ColorValue.green(color0)
			val blue0 = ColorValue.blue(color0)

			val alpha1 = ColorValue.alpha(color1)
			val red1 = ColorValue.red(color1)
			val green1 = ColorValue.green(color1)
			val blue1 = ColorValue.blue(color1)

			var limitedFraction = fraction
			// Example: a fraction of 1.7 becomes 1.0 and -0.2 becomes 0.0.
			if (limitedFraction < 0.0f) limitedFraction = 0.0f
			if (limitedFraction > 1.0f) limitedFraction = 1.0f

			val interRed = t_2.w(red0, red1, limitedFraction)
			val interGreen = t_2.w(green0, green1, limitedFraction)
			val interBlue = t_2.w(blue0, blue1, limitedFraction)
			val interAlpha = t_2.w(alpha0, alpha1, limitedFraction)

			// The mixed channels are packed in LERP_SPACE and then converted to stop's space.
			return ColorValue.convert(
				packFloatsToColor(interRed, interGreen, interBlue, interAlpha, lerpSpace),
				ColorValue.colorSpace(stop)
			)
		}

		fun luminance(color: Long): Float {
			val colorSpace = ColorValue.colorSpace(color)
			// Only RGB-model spaces are accepted; other models are reported with the model's
			// description.
			if (!ColorModels.isSame(colorSpace.model, ColorModels.RGB)) {
				ColorPreconditions.requirementFailed("The specified color must be encoded in an RGB color space. " +
					"The supplied color space is " +
					ColorModels.describe(colorSpace.model)
				)
			}
			// The cast requires the space to be a StateHolder; each channel then goes through
			// eotfFunc.h before weighting.
			val eotfFunc: e2_2 = (colorSpace as StateHolder).eotf
			val r = eotfFunc.h(ColorValue.red(color).toDouble())
			val g = eotfFunc.h(ColorValue.green(color).toDouble())
			val b = eotfFunc.h(ColorValue.blue(color).toDouble())
			// The weights sum to 1.0, so three transformed channels of 0.5 give 0.5.
			val luminance = (b * 0.0722 + (g * 0.7152 + r * 0.2126)).toFloat()
			// The weighted sum is clamped to 0..1.
			return if (luminance < 0.0f) {
				0.0f
			} else if (luminance > 1.0f) {
				1.0f
			} else {
				luminance
			}
		}

		fun logJsonError(e1: JSONException, stringBuilder: StringBuilder, i: Int, str: String) {
			// The caller's builder is modified, so it keeps the appended message after this
			// returns.
			stringBuilder.append(e1.message)
			OTLogger.c(i, str, stringBuilder.toString())
		}
	}

	/**
	 * Each call returns a new ValueBox.
	 */
	override fun create(): Any = ValueBox<Any>()
	fun setupCallback(scope: SetupScope) {}
	override fun resolve(): Any {
		return when (kind) {
			// The long is narrowed with toInt, which keeps only its low 32 bits.
			9 -> FlagValues.supplier.get().primaryLong().toInt()
			10 -> FlagToggles.supplier.get().currentValue()
			11 -> FlagValues.supplier.get().secondaryLong().toInt()
			else -> FlagOptions.supplier.get().currentValue()
		}
	}
}
