/*
 * Gathers unrelated helpers in one class. Instances work as a GIF encoder that copies a decoder's
 * data to a file, as card shadow adjusters that keep a rounded background and its padding in step,
 * and as flag suppliers whose kind picks a value. The companion holds static helpers: awaiting a
 * ListenableFuture in a coroutine, tri-state boolean bytes, Content-Length checks, resolver
 * context derivation, Compose interaction state, UTF-8 buffer reads and small collection and text
 * filters.
 */
package app.storage3

import android.os.Looper
import android.util.Log

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf

import annotations.AnnotationSet
import bufferutil.BufferFiles
import card.CardDelegate
import card.RoundedBackground
import card.ShadowMetrics

import com.google.common.util.concurrent.ListenableFuture

import common.CommonUtils
import content.recipe.ContentRecipe
import declarations.DeclarationContainer
import effects.Effects
import effects.ObservableState
import encoding.Encoder
import encoding.EncodingMode
import encoding.EncodingOptions
import engine.ResourceHandle
import futures.ContinuationResumer
import futures.FutureCanceller
import futures.FutureHelpers
import futures.SameThreadExecutor
import gif.AnimatedGif
import http.RequestMethod
import interaction.InteractionCollector
import interaction.InteractionStream

import io.sentry.android.core.SentryLogcatAdapter

import iobuffer.ByteQueue
import iobuffer.ByteSource
import javamodel.TypeParameterOwner

import kotlinx.coroutines.suspendCancellableCoroutine

import measurement.FlagRegistry
import measurement.FlagSupplier
import measurementflags.FlagValues
import naming.ClassNames

import org.json.JSONObject

import qualifiers.ClassQualifier
import resolution.AnnotationQualifiers
import resolution.DeclarationQualifiers
import resolution.LazyParameterResolver
import resolution.ParameterResolver
import resolution.ResolverComponents
import resolution.ResolverContext
import styledtext.LinkMarker
import styledtext.RangeMath
import styledtext.StyledText
import support.SupportUtils
import typography.FontSource
import typography.FontSourceList

import java.io.File
import java.io.IOException
import java.util.AbstractCollection
import java.util.concurrent.ExecutionException

/**
 * kind is read only by value(). Kind 11 gives the enabled flag, and every other number, such as 12
 * for limitSupplier, gives the limit as an Int.
 */
class MiscUtils(@JvmField val kind: Int) : Encoder, FlagSupplier {

    companion object {

        @JvmField
        val flagSupplier = MiscUtils(11)

        @JvmField
        val limitSupplier = MiscUtils(12)

        @JvmStatic
        fun combineArgs(vararg fonts: FontSource): FontSourceList =
            FontSourceList(fonts.asList())

        /**
         * Returns fallback when json is null or when getString throws, for example on a missing
         * key, so a JSONException never reaches the caller.
         */
        @JvmStatic
        fun optString(json: JSONObject?, key: String, fallback: String): String = try {
            json?.getString(key) ?: fallback
        } catch (e: Exception) {
            fallback
        }

        @JvmStatic
        fun addIfNotNull(collection: AbstractCollection<Any>, element: Any?) {
            if (element != null) {
                collection.add(element)
            }
        }

        /**
         * A future that has already finished is read at once without suspending, and an
         * ExecutionException is replaced by its cause so the caller sees the task's own failure.
         * Otherwise the coroutine suspends until the listener resumes it, and coroutine
         * cancellation is handed to FutureCanceller for the same future.
         */
        @JvmStatic
        suspend fun <T> awaitFuture(future: ListenableFuture<T>): T {
            try {
                if (future.isDone) {
                    return FutureHelpers.getUninterruptibly(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            return suspendCancellableCoroutine { continuation ->
                future.addListener(ContinuationResumer(future, continuation), SameThreadExecutor.INSTANCE)
                continuation.invokeOnCancellation(FutureCanceller(future))
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean =
            Looper.myLooper() == Looper.getMainLooper()

        /**
         * Packs a nullable Boolean into one byte: null is -1, false is 0 and true is 1.
         * byteToBoolean reverses this and maps -1, like any other byte, to null.
         */
        @JvmStatic
        fun booleanToByte(b: Boolean?): Byte = when (b) {
            null -> -1
            false -> 0
            true -> 1
        }

        @JvmStatic
        fun byteToBoolean(b: Byte): Boolean? = when (b) {
            0.toByte() -> false
            1.toByte() -> true
            else -> null
        }

        /**
         * Only a known, non-negative declared length is compared, so null or -1 skips the check.
         * For example, a GET with Content-Length 100 and 80 received bytes throws, while 100
         * received bytes passes.
         */
        @JvmStatic
        fun checkContentLength(contentLength: Long?, bodySize: Long, method: RequestMethod) {
            // HEAD responses carry no body, so their length is not checked.
            if (contentLength != null && contentLength >= 0 && method != RequestMethod.Head && contentLength != bodySize) {
                val str =
                    "Content-Length mismatch: expected $contentLength bytes, but received $bodySize bytes"
                throw IllegalStateException(str)
            }
        }

        /**
         * Derives a child context that shares the parent's components. The declaration's
         * qualifiers are computed on first use under LazyThreadSafetyMode.NONE, which does no
         * locking, so that first read must not race between threads. A LazyParameterResolver
         * replaces the inherited resolver only when an owner is given.
         */
        @JvmStatic
        fun childForDeclaration(
            context: ResolverContext,
            declaration: DeclarationContainer,
            typeParameterOwner: TypeParameterOwner? = null
        ): ResolverContext {
            val qualifiers = lazy(LazyThreadSafetyMode.NONE, DeclarationQualifiers(0, context, declaration))
            val components = context.components as ResolverComponents
            val resolver = if (typeParameterOwner != null) {
                LazyParameterResolver(context, declaration, typeParameterOwner, 0)
            } else {
                context.parameterResolver as ParameterResolver
            }
            return ResolverContext(components, resolver, qualifiers)
        }

        /**
         * The two rememberedValue reads are positional slots, with the Boolean state first and the
         * collector second, so their order must stay fixed across recompositions. The collector is
         * rebuilt when source changed, and is then passed with source to Effects.launchEffect. The
         * remembered state object is returned.
         */
        @JvmStatic
        fun collectInteractionState(source: InteractionStream, composer: Composer, changed: Int): ObservableState {
            var state = composer.rememberedValue()
            val empty = Composer.Empty
            if (state === empty) {
                state = mutableStateOf(false)
                composer.updateRememberedValue(state)
            }
            val flag = state as ObservableState
            // Bits 1 to 3 of changed describe source. With 0, (0 xor 6) = 6 > 4, so the composer
            // is asked. With 4, (4 and 6) = 4 counts as changed without asking. With 2, neither
            // test holds.
            val sourceChanged = (((changed and 0xe) xor 6) > 4 && composer.changed(source)) || (changed and 6) == 4
            var effect = composer.rememberedValue()
            if (sourceChanged || effect === empty) {
                effect = InteractionCollector(source, flag, null)
                composer.updateRememberedValue(effect)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.launchEffect(composer, effect as (Any?, Any?) -> Any?, source)
            return flag
        }

        /**
         * Decodes and consumes byteCount bytes as UTF-8. If the head segment holds them all, it
         * decodes straight from the segment's array: with pos 10, limit 50 and count 30 it reads
         * indices 10 to 40, then skips 30. Otherwise the bytes are first copied into one array. A
         * count of zero returns an empty string, and a nonzero count with no head throws.
         */
        @JvmStatic
        fun readUtf8(buffer: ByteQueue, byteCount: Long): String {
            if (byteCount == 0L) {
                return ""
            }
            val head = buffer.head ?: throw IllegalStateException("Unreacheable")
            if (head.size() >= byteCount) {
                val data = head.data
                val pos = head.pos
                val result = CommonUtils.utf8String(pos, data, Math.min(head.limit, byteCount.toInt() + pos))
                buffer.skip(byteCount)
                return result
            }
            val bytes = SupportUtils.readByteArray(buffer, byteCount.toInt())
            return CommonUtils.utf8String(0, bytes, bytes.size)
        }

        /**
         * An empty list gives the shared empty list, and one element gives a new single-element
         * list. Larger lists are trimmed to size and returned themselves, still mutable.
         */
        @JvmStatic
        fun compactList(list: ArrayList<Any?>): List<Any?> {
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    list.trimToSize()
                    return list
                }
                return listOf(list.first())
            }
            return emptyList()
        }

        /**
         * An empty annotation set returns the same context. Otherwise the annotations add lazily
         * computed qualifiers.
         */
        @JvmStatic
        fun withAdditionalAnnotations(context: ResolverContext, additionalAnnotations: AnnotationSet): ResolverContext {
            if (additionalAnnotations.isEmpty()) {
                return context
            }
            return ResolverContext(
                context.components as ResolverComponents,
                context.parameterResolver as ParameterResolver,
                lazy(LazyThreadSafetyMode.NONE, AnnotationQualifiers(0, context, additionalAnnotations))
            )
        }

        /**
         * A background of any other type throws ClassCastException.
         */
        @JvmStatic
        fun unwrapDelegate(delegate: CardDelegate): RoundedBackground =
            delegate.cardBackground as RoundedBackground

        /**
         * Unlike Object.toString, this prints the hash code in decimal.
         */
        @JvmStatic
        fun defaultToString(o: Any): String {
            return "${ClassNames.fullName(o::class)}@${o.hashCode()}"
        }

        @JvmStatic
        fun scopeQualifier(o: Any): ClassQualifier {
            return ClassQualifier(o::class)
        }

        /**
         * Returns true as soon as one range carries a LinkMarker and RangeMath.intersects reports
         * overlap with 0 to the text length. Null ranges give false.
         */
        @JvmStatic
        fun hasMatchingSpan(styled: StyledText): Boolean {
            val length = styled.text.length
            val ranges = styled.ranges
            if (ranges != null) {
                for (i in 0 until ranges.size) {
                    val range = ranges[i] as StyledText.Range
                    if (range.item is LinkMarker && RangeMath.intersects(0, length, range.start, range.end)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Keeps the recipes whose key id is in infoSet, in the set's order. An element that is not
         * a ContentRecipe throws ClassCastException.
         */
        @JvmStatic
        fun filterByKeys(set: LinkedHashSet<Any?>, infoSet: Set<String>): Set<Any?> {
            return set.filter {
                val recipe = it as ContentRecipe<*>
                infoSet.contains(recipe.key.id)
            }.toSet()
        }

        @JvmStatic
        fun toKeySet(collection: Collection<Any?>): Set<Any?> {
            return collection.map {
                val recipe = it as ContentRecipe<*>
                recipe.key
            }.toSet()
        }

        /**
         * Requests Long.MAX_VALUE bytes from the source, then decodes and consumes whatever the
         * buffer holds.
         */
        @JvmStatic
        fun readString(source: ByteSource): String {
            source.request(Long.MAX_VALUE)
            return readUtf8(source.buffer(), source.buffer().size)
        }

    }

    /**
     * Copies the decoder's data to the file unchanged. asReadOnlyBuffer gives a view with its own
     * position, so the decoder's buffer does not move. An IOException is logged when WARN is
     * loggable and yields false.
     */
    override fun encode(data: Any, file: File, options: EncodingOptions): Boolean {
        val drawable = (data as ResourceHandle).get() as AnimatedGif
        try {
            BufferFiles.writeToFile(drawable.state.loader.decoder.data.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                SentryLogcatAdapter.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    override fun encodeStrategy(options: EncodingOptions): EncodingMode {
        return EncodingMode.SOURCE
    }

    /**
     * The background is changed, re-bounded and invalidated only when elevation, compat padding or
     * corner overlap differs from what it holds. Shadow padding is recomputed on every call.
     */
    fun updateElevation(delegate: CardDelegate, elevation: Float) {
        val background = unwrapDelegate(delegate)
        val useCompatPadding = delegate.useCompatPadding
        val preventCornerOverlap = delegate.preventCornerOverlap
        if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        updatePadding(delegate)
    }

    /**
     * Without compat padding the shadow padding is zero. Otherwise each value is rounded up: a
     * horizontal 3.2 becomes 4 for left and right, and the vertical value is used for top and
     * bottom.
     */
    fun updatePadding(delegate: CardDelegate) {
        if (!delegate.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val elevation = unwrapDelegate(delegate).padding
        val radius = unwrapDelegate(delegate).radius
        val horizontal = Math.ceil(ShadowMetrics.horizontalPadding(elevation, radius, delegate.preventCornerOverlap).toDouble()).toInt()
        val vertical = Math.ceil(ShadowMetrics.verticalPadding(elevation, radius, delegate.preventCornerOverlap).toDouble()).toInt()
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    override fun value(): Any {
        when (kind) {
            11 -> {
                val flags = FlagRegistry.flags
                return FlagValues.supplier.get().enabled()
            }
            else -> {
                val flags = FlagRegistry.flags
                return FlagValues.supplier.get().limit().toInt()
            }
        }
    }

}
