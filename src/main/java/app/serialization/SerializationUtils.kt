/*
 * Gathers stateless helpers in the companion for serializer lookup, JSON error messages, index and
 * file checks, and text-editing and layout conversions, while the instance implements three
 * interfaces with small overrides. Serializer lookup chains together: typeArgumentSerializers
 * resolves one serializer per type argument, buildSerializer picks a collection or tuple
 * serializer by class and reads those serializers by position, and unmatched classes fall to
 * PlatformSerializers. The JSON error builders pass input or output through abbreviateAround to
 * keep snippets short, and jsonExceptionWithInput hands its message to jsonExceptionAtOffset. The
 * companion has no fields, so the helpers can be called in any order.
 */
package app.serialization

import actions.ArrayListSerializer
import actions.BuiltinSerializers
import actions.HashMapSerializer
import actions.HashSetSerializer
import actions.KTypeClasses
import actions.LinkedHashMapSerializer
import actions.LinkedHashSetSerializer
import actions.MapEntrySerializer
import actions.PairSerializer
import actions.PlatformSerializers
import actions.ReferenceArraySerializer
import actions.TripleSerializer
import android.content.SharedPreferences
import android.text.Layout
import android.view.inputmethod.ExtractedText
import app.flows.ActionBinding
import app.flows.ArrayFlow
import app.flows.NoActions
import app.flows.PassthroughFlow
import app.serial.names.JsonDecodingException
import app.serial.names.JsonEncodingException
import app.serial.names.JsonLexer
import app.storage3.StorageKey
import app.storage3.StorageNode
import app.ui.ThrowableUtils
import app.widgets.indexed.DispatchingFlow
import bufferio.ByteBuffer2
import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderKey
import app.serialization.ComponentSerializable
import composeruntime.Composer
import container.registry.Lifetime
import container.registry.ServiceRegistry
import contentprovider.parameterized.ParameterDecoder
import descriptors.NodeDescriptor
import event.schedule.flow.LayoutResult
import fendatia.DifferenceSuspendLambda
import graph.GraphSearch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.Logger
import logging.LoggerProvider
import loghelpers.NopLogger
import modules.MobileTransferSecondCallback
import nodefields.LinkField
import nodefields.RangeField
import nodefields.RecordField
import nodes.LinkNode
import nodes.RangeNode
import nodes.RecordNode
import sentrycore.ClientOptions
import sentrycore.MetricsSettings
import serializerlookup.JavaTypeSerializers
import serializerlookup.KTypeSerializers
import serializerlookup.SerializationException
import streams.Flow
import streams.FlowSource
import streams.PairingFlow
import textinput.TextEditState
import textlayout.PackedSize
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * The instance implements b_2, GraphSearch.Neighbors and LoggerProvider with overrides that keep
 * no state of their own.
 */
open class SerializationUtils : io.sentry.metrics.b_2, GraphSearch.Neighbors, LoggerProvider {

    /**
     * Builds an s_2 from the given options and settings, passes that same instance to b0_2.e.d,
     * and only then returns it, so the hand-off happens before the caller sees the object.
     */
    override fun a(options: ClientOptions, settings: MetricsSettings): io.sentry.metrics.a_2 {
        return io.sentry.android.core.s_2(options, settings).also {
            io.sentry.android.core.b0_2.e.d(
                it
            )
        }
    }

    /**
     * The tag is ignored: every caller gets the same NopLogger.NOP_LOGGER instance.
     */
    override fun getLogger(tag: String): Logger {
        return NopLogger.NOP_LOGGER
    }

    override fun neighbors(graph: Any?): Iterable<Any?> {
        // This cast is not a safe cast: a non-null graph that is not a NodeDescriptor throws
        // ClassCastException, while null passes through as null.
        val descriptor = graph as NodeDescriptor?
        if (descriptor != null) {
            val successors = descriptor.successors()
            // A null graph and a descriptor with null successors both yield an empty list rather
            // than null, so callers can iterate without a null check.
            if (successors != null) {
                return successors
            }
        }
        return emptyList()
    }

    companion object {
        /**
         * Samples at most 16 code points from a peeked copy, so the caller's source is not
         * consumed. It returns true for an empty source or when every sampled code point is
         * whitespace or non-control. It returns false on the first non-whitespace control
         * character or on a truncated multi-byte sequence.
         */
        @JvmStatic
        public fun isValidUtf8Text(source: ByteBuffer2): Boolean {
            try {
                val peeked = source.peek()
                for (i in 0 until 16) {
                    if (peeked.exhausted()) {
                        break
                    }
                    // require(1) makes the lead byte available in peeked.buffer before it is
                    // inspected.
                    peeked.require(1L)
                    val b = peeked.buffer
                    val b0 = b.getByte(0L).toInt()
                    // The lead byte's high bits give the sequence length. For example, 0xE2 masked
                    // with 0xF0 is 0xE0, so three bytes are required; single-byte and other lead
                    // bytes fall through with only the one byte buffered.
                    if ((b0 and 0xE0) == 0xC0) {
                        peeked.require(1L * 2)
                    } else if ((b0 and 0xF0) == 0xE0) {
                        peeked.require(1L * 3)
                    } else if ((b0 and 0xF8) == 0xF0) {
                        peeked.require(1L * 4)
                    }
                    // Reading here consumes from the peeked copy only; the next iteration's
                    // require pulls further bytes into it.
                    val codePoint = b.readUtf8CodePoint()

                    // Tab and newline are control characters but count as whitespace, so they
                    // pass; others, such as NUL, end the check with false.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false
            }
        }

        /**
         * Shortens text of 200 or more characters for error messages. With v set, it keeps a
         * 60-character window centred on v, with ..... on each side that was cut. With v == -1, it
         * keeps the last 60 characters after a leading .....
         */
        @JvmStatic
        public fun abbreviateAround(v: Int, sequence: CharSequence): CharSequence {
            val subStringLength = 60
            val totalLength = 200
            // Shorter input is returned as is; for example, a 199-character string comes back
            // unchanged.
            if (sequence.length < totalLength) {
                return sequence
            }

            val ellipsis = "....."
            if (v != -1) {
                // Around an important point
                val start = v - subStringLength / 2
                val end = v + subStringLength / 2
                val prefix = if (start <= 0) "" else "....."
                val postfix = if (end >= sequence.length) "" else "....."
                return buildString {
                    append(prefix)
                    // Clamping keeps subSequence inside the string when the window runs past
                    // either end.
                    val left = if (start < 0) 0 else start
                    val right = if (end > sequence.length) sequence.length else end
                    append(sequence.subSequence(left, right).toString())
                    append(postfix)
                }
            }
            // With v == -1 the tail is kept; for example, length 250 keeps characters 190 until
            // 250.
            val tail = sequence.length - subStringLength
            return if (tail > 0) {
                buildString {
                    append(ellipsis)
                    append(sequence.subSequence(tail, sequence.length).toString())
                }
            } else sequence
        }

        /**
         * Chooses a serializer by exact KClass match and takes element serializers from l by
         * position: l[0] for list and set elements, l[0] and l[1] for map keys and values or pair
         * parts, and l[0] to l[2] for Triple. l must hold that many entries, or indexing throws.
         */
        @JvmStatic
        public fun buildSerializer(type: KClass<Any>, l: ArrayList<KSerializer<Any>>, t: () -> Any?): KSerializer<*>? {
            val serializer: KSerializer<*>? = when (type) {
                Collection::class, List::class, MutableList::class, ArrayList::class -> ArrayListSerializer(l[0])
                HashSet::class -> HashSetSerializer(l[0])
                Set::class, MutableSet::class, LinkedHashSet::class -> LinkedHashSetSerializer(l[0])
                HashMap::class -> HashMapSerializer(l[0], l[1])
                Map::class, MutableMap::class, LinkedHashMap::class -> LinkedHashMapSerializer(l[0], l[1])
                Map.Entry::class -> MapEntrySerializer(l[0], l[1])
                Pair::class -> PairSerializer(l[0], l[1])
                Triple::class -> TripleSerializer(l[0], l[1], l[2])
                else -> when {
                    // Arrays are recognized through the Java class. t is called only here and must
                    // return the element KClass for ReferenceArraySerializer.
                    type.java.isArray -> {
                        @Suppress("UNCHECKED_CAST")
                        ReferenceArraySerializer(t() as KClass<Any>, l[0])
                    }
                    else -> null
                }
            }
            // Any unmatched class falls back to PlatformSerializers.constructSerializer, with all
            // of l passed as type-argument serializers, and that call may also yield null.
            return serializer ?: PlatformSerializers.constructSerializer(type.java, *l.toTypedArray())
        }

        /**
         * Looks up by Java reflection type with the third flag set to true, and turns a null
         * result into a SerializationException naming the raw class.
         */
        @JvmStatic
        public fun serializerForJavaType(module: MobileTransferSecondCallback, type: Type): KSerializer<Any> {
            return JavaTypeSerializers.serializerByJavaType(module, type, true)
                ?: throw SerializationException(
                    "Serializer for class '" +
                            (JavaTypeSerializers.rawClass(type).kotlin.simpleName ?: "<local class name not available>") +
                            "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
                )
        }

        /**
         * Gives the same error as serializerForJavaType, but the lookup goes through
         * serializerOrNull, so a platform-constructed serializer wins over the builtin table.
         */
        @JvmStatic
        public fun serializerForClass(kClass: KClass<Any>): KSerializer<*> {
            return serializerOrNull(kClass)
                ?: throw SerializationException(
                    "Serializer for class '" +
                            (kClass.simpleName ?: "<local class name not available>") +
                            "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
                )
        }

        /**
         * Passes false as the third flag and returns null instead of throwing when no serializer
         * is found.
         */
        @JvmStatic
        public fun serializerForKType(module: MobileTransferSecondCallback, type: KType): KSerializer<Any>? {
            return KTypeSerializers.serializerByKType(module, type, false)
        }

        @JvmStatic
        public fun serializerOrNull(kClass: KClass<Any>): KSerializer<*>? =
            PlatformSerializers.constructSerializer(kClass.java) ?: BuiltinSerializers.serializers[kClass]

        /**
         * Resolves one serializer per type argument, in the same order, so the list fits the
         * positional l argument of buildSerializer. With reportErrors, the first missing
         * serializer throws SerializationException. Without it, the whole result is null if any
         * argument lacks a serializer, so a partial list is never returned.
         */
        @JvmStatic
        public fun typeArgumentSerializers(module: MobileTransferSecondCallback, typeArguments: List<KType>, reportErrors: Boolean): ArrayList<KSerializer<Any>>? {
            return if (reportErrors) {
                val result = ArrayList<KSerializer<Any>>(typeArguments.size)
                for (type in typeArguments) {
                    val serializer = KTypeSerializers.serializerByKType(module, type, true)
                        ?: throw SerializationException(
                            "Serializer for class '" +
                                    (KTypeClasses.kClassOf(type).simpleName ?: "<local class name not available>") +
                                    "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
                        )
                    result.add(serializer)
                }
                result
            } else {
                val result = ArrayList<KSerializer<Any>>(typeArguments.size)
                for (type in typeArguments) {
                    // This path uses the false flag through serializerForKType, unlike the true
                    // flag passed in the reporting branch above.
                    val serializer = serializerForKType(module, type)
                    if (serializer == null) return null
                    result.add(serializer)
                }
                result
            }
        }

        @JvmStatic
        public fun throwNonFiniteNumber(
            decoder: JsonLexer,
            value: Number
        ) {
            // Reports through decoder.fail with a hint attached; the value is only formatted into
            // the message.
            decoder.fail(
                "Unexpected special floating-point value $value. By default, non-finite floating point values are " +
                        "prohibited because they do not conform JSON specification",
                hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
            )
        }

        /**
         * Builds the encoding-side message. The output goes through abbreviateAround with -1, so
         * output of 200 or more characters is cut to its last 60 characters.
         */
        @JvmStatic
        public fun nonFiniteNumberMessage(value: Number, key: String, output: String): String =
            "Unexpected special floating-point value $value with key $key. By default, non-finite floating point " +
                    "values are prohibited because they do not conform JSON specification. It is possible to deserialize them " +
                    "using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${abbreviateAround(-1, output)}"

        /**
         * Binds root to an ArrayFlow over the given actions, in the order passed; withHandler and
         * withoutActions build the same ActionBinding with a PassthroughFlow or NoActions instead.
         */
        @JvmStatic
        public fun withActions(root: Any?, vararg actions: Any?): ActionBinding<*> {
            return ActionBinding(root, ArrayFlow(*actions))
        }

        @JvmStatic
        public fun withHandler(root: ComponentSerializable<*>, handler: FlowSource): ActionBinding<*> {
            return ActionBinding(root, PassthroughFlow(handler))
        }

        @JvmStatic
        public fun withoutActions(root: Any?): ActionBinding<*> {
            return ActionBinding(root, NoActions)
        }

        /**
         * Maps each of the eight primitive classes, and Void.TYPE, to its boxed class, so int
         * becomes Integer; boxed and reference classes come back unchanged.
         */
        @JvmStatic
        public fun Class<*>.wrapPrimitive(): Class<*> = when (this) {
            Int::class.java -> Integer::class.java
            Float::class.java -> java.lang.Float::class.java
            Byte::class.java -> java.lang.Byte::class.java
            Double::class.java -> java.lang.Double::class.java
            Long::class.java -> java.lang.Long::class.java
            Char::class.java -> Character::class.java
            Boolean::class.java -> java.lang.Boolean::class.java
            Short::class.java -> java.lang.Short::class.java
            Void.TYPE -> Void::class.java
            else -> this
        }

        /**
         * Uses the same text as nonFiniteNumberMessage without the key, wrapped in a
         * JsonEncodingException that the caller is expected to throw.
         */
        @JvmStatic
        public fun nonFiniteValueException(value: Number, output: String): JsonEncodingException {
            return JsonEncodingException(
                "Unexpected special floating-point value $value. By default, non-finite floating point values are " +
                        "prohibited because they do not conform JSON specification. It is possible to deserialize them " +
                        "using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                        "Current output: ${abbreviateAround(-1, output)}"
            )
        }

        @JvmStatic
        public fun invalidMapKeyException(keyDescriptor: SerialDescriptor): JsonEncodingException {
            // The message embeds the key descriptor's serial name and kind, so the map key type
            // that was rejected can be identified.
            return JsonEncodingException(
                "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
                        "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'.\n" +
                        "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, " +
                        "key2, value2,...] arrays."
            )
        }

        /**
         * Appends the input snippet around position, then adds the offset prefix. For example,
         * position 250 in a 400-character input shows characters 220 until 280 between ellipses.
         */
        @JvmStatic
        public fun jsonExceptionWithInput(position: Int, input: CharSequence, message: String
        ): JsonDecodingException {
            return jsonExceptionAtOffset(position, message + "\nJSON input: ${abbreviateAround(position, input)}")
        }

        @JvmStatic
        public fun jsonExceptionAtOffset(offset: Int, message: String): JsonDecodingException {
            // A negative offset, such as -1, leaves the message without the offset prefix.
            val messageWithOffset = if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message
            return JsonDecodingException(messageWithOffset)
        }

        @JvmStatic
        public fun savePreference(sharedPreferences: SharedPreferences, key: String, value: String) {
            // apply updates the in-memory value at once and writes to disk asynchronously, so no
            // write failure reaches the caller.
            sharedPreferences.edit().putString(key, value).apply()
        }

        @JvmStatic
        public fun containsLetterOrNonAscii(input: String): Boolean {
            for (char in input) {
                if (char.code >= 128 || char.isLetter()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun toExtractedText(textFieldValue: TextEditState): ExtractedText {
            val extractedText = ExtractedText()
            extractedText.text = textFieldValue.annotatedString.text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = textFieldValue.annotatedString.text.length
            extractedText.partialStartOffset = -1
            // The selection is packed into one value, and PackedSize.start and PackedSize.end
            // unpack its two ends.
            extractedText.selectionStart = PackedSize.start(textFieldValue.selection)
            extractedText.selectionEnd = PackedSize.end(textFieldValue.selection)
            // Text without a newline, including empty text, is flagged single-line; any newline
            // leaves the flags at 0.
            extractedText.flags =
                if (!textFieldValue.annotatedString.text.contains(
                        '\n'
                    )
                ) ExtractedText.FLAG_SINGLE_LINE else 0
            return extractedText
        }

        @JvmStatic
        public fun inoperableFileException(kotlinAlternative: File, cause: IOException): IOException {
            val prologue = StringBuilder("Inoperable file").apply { append(':') }
            try {
                prologue
                    .append(" canonical[").append(kotlinAlternative.canonicalPath).append(']')
                    .append(" freeSpace[").append(kotlinAlternative.freeSpace).append(']')
            } catch (ignore: IOException) {
                // canonicalPath can throw IOException; in that case this note is appended instead,
                // and the exception is still returned rather than thrown.
                prologue.append(" failed to attach additional metadata")
            }
            return IOException(prologue.toString(), cause)
        }

        // Every state of the parent directory currently yields the same exception.
        @JvmStatic
        public fun fileFailureException(kotlinAlternative: File, cause: IOException): IOException {
            val parent = kotlinAlternative.parentFile
            // parentFile is null for a bare relative name such as data.txt.
            if (parent == null) return inoperableFileException(kotlinAlternative, cause)
            if (!parent.exists()) {
                return inoperableFileException(kotlinAlternative, cause)
            }
            if (parent.isFile) {
                if (parent.canRead()) {
                    return if (parent.canWrite()) {
                        inoperableFileException(kotlinAlternative, cause)
                    } else {
                        inoperableFileException(kotlinAlternative, cause)
                    }
                } else {
                    return if (parent.canWrite()) {
                        inoperableFileException(kotlinAlternative, cause)
                    } else {
                        inoperableFileException(kotlinAlternative, cause)
                    }
                }
            } else {
                if (parent.canRead()) {
                    return if (parent.canWrite()) {
                        inoperableFileException(kotlinAlternative, cause)
                    } else {
                        inoperableFileException(kotlinAlternative, cause)
                    }
                } else {
                    return if (parent.canWrite()) {
                        inoperableFileException(kotlinAlternative, cause)
                    } else {
                        inoperableFileException(kotlinAlternative, cause)
                    }
                }
            }
        }

        @JvmStatic
        fun registerContentProvider(
            registry: ServiceRegistry,
            key: ContentProviderKey,
            factory: Function2<*, *, *>
        ) {
            registry.register(ParameterDecoder::class, Lifetime.PROVIDER, key, factory)
        }

        @JvmStatic
        public fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        public fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        public fun Long.convertDurationUnit(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or
            // Long.MAX_VALUE on overflow; for example, 1500 milliseconds become 1 second.
            return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
        }

        @JvmStatic
        public fun convertDurationUnitClamped(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
        }

        @JvmStatic
        public fun Flow<*>.createPipeline(): LayoutResult {
            val source = PairingFlow(Pair(null, null), this,
                DifferenceSuspendLambda(null))
            val dispatching = DispatchingFlow(source, 1)
            val layoutResult = LayoutResult(dispatching, 1)
            return layoutResult
        }

        @JvmStatic
        fun RecordNode.resolveRecordField(): RecordField {
            return ThrowableUtils.firstOfType(fields, RecordField.TYPE) as RecordField
        }

        @JvmStatic
        fun RangeNode.resolveRangeField(): RangeField {
            return ThrowableUtils.firstOfType(fields, RangeField.TYPE) as RangeField
        }

        @JvmStatic
        fun LinkNode.resolveLinkField(): LinkField {
            return ThrowableUtils.firstOfType(fields, LinkField.TYPE) as LinkField
        }

        @JvmStatic
        public fun lineForOffset(layout: Layout, offset: Int, preferredStart: Boolean): Int {
            // Offsets at or past either end of the text are clamped to the first or last line
            // without asking the layout.
            if (offset <= 0) {
                return 0 // Start of document
            } else {
                if (offset >= layout.text.length) {
                    return layout.lineCount - 1 // End of document
                }
            }
            val lineIndexAtOffset = layout.getLineForOffset(offset)
            val lineStartOffset = layout.getLineStart(lineIndexAtOffset)
            val lineEndOffset = layout.getLineEnd(lineIndexAtOffset)
            // Check if the offset is at the start or end of the line
            val isOffsetAtLineBoundary = offset == lineStartOffset || offset == lineEndOffset
            if (!isOffsetAtLineBoundary) {
                return lineIndexAtOffset
            }
            // Handle if the offset is at the start or end of the line
            val isAtStartOfLine = offset == lineStartOffset
            val staysOnLine = preferredStart xor isAtStartOfLine
            return if (staysOnLine) {
                lineIndexAtOffset
            } else {
                // At the start of the line with preferredStart, return the previous line (-1)
                // At the end of the line without preferredStart, return the next line (+1)
                lineIndexAtOffset + if (isAtStartOfLine) -1 else 1
            }
        }

        @JvmStatic
        public fun StorageNode.toFqName(): StorageKey {
            val parentNode = parent
            if (parentNode != null) {
                return parentNode.toFqName().child(key)
            }
            return StorageKey(key.toString())
        }

        @JvmStatic
        public fun JsonLexer.throwTrailingComma(key: String) {
            val errorMessage = "Trailing comma before the end of JSON " + key
            // Points the failure one character before currentPosition and adds a hint naming
            // allowTrailingComma.
            fail(
                position = currentPosition - 1,
                message = errorMessage,
                hint = "Trailing commas are non-complaint JSON and not allowed by default. " +
                        "Use 'allowTrailingComma = true' in 'Json {}' builder to support them."
            )
        }

        // Calls a composable lambda directly with the given composer.
        @JvmStatic
        public fun invokeComposable(composer: Composer, composable: Function2<*, *, *>?) {
            // A null composable fails at this cast because the target type is non-null; the Int
            // argument passed below is always 1.
            @Suppress("UNCHECKED_CAST")
            val realFn = composable as Function2<Composer, Int, Unit>
            realFn(composer, 1)
        }
    }

}
