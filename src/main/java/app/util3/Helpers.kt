/*
 * Gathers unrelated helpers in one object: suppliers that read global flag values on every call,
 * parsing of a consent item from JSON, reflective lookup of a view's window, vector math on
 * offsets packed into a Long, JVM descriptor building and method matching, back-handler
 * registration, hex color parsing, string interleaving and a great-circle destination point. The
 * offset helpers read components through unpackX, which takes the high 32 bits as float bits, and
 * unpackY, which takes the low 32 bits, then rebuild results with Offsets.pack. The only mutable
 * state is backgroundExecutor, which is created lazily under the object's lock.
 */
package app.util3

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.view.allViews
import config.AppConfig
import app.coordinates.CoordinateMapper
import app.di.AppProvider
import app.flags.FlagSupplier
import app.geometry.Offsets
import app.json.JsonArrays
import app.layout.ScrollLayoutInfo
import app.lifecycle.BackEventHandlerBlock
import app.lifecycle.LambdaBackPressedHandler
import app.lifecycle.OnBackPressedHandler
import app.lifecycle.StateHolder
import app.navigation.NavigationEvents
import app.owner.ScopeOwner
import app.pooling.PoolingContainerListenerHolder
import app.reporting.ReportingHub
import app.reporting.ReportingOptions
import app.runtime.BooleanFlag
import app.runtime.BooleanFlagHolder
import app.runtime.ConfigFlags
import app.runtime.IdFlags
import app.util.AppUtils
import com.google.android.gms.maps.model.LatLng
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.cmp.ui.datamodels.b_2
import io.sentry.android.replay.z_2
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import motion.ScrollOrientation
import org.json.JSONObject
import reflect.builtins.BuiltinNames
import reflect.descriptors.ClassRef
import reflect.descriptors.InlineRepresentation
import reflect.descriptors.TypeParameterRef
import reflect.mapping.PlatformClassMap
import reflect.names.InternalNames
import reflect.resolve.DescriptorNames
import reflect.signature.InternalNameComputer
import reflect.typemapping.DefaultTypeMappingConfig
import reflect.typeparams.TypeParameterUtils
import reflect.types.TypeRef
import reflect.types.TypeUtils
import reflect.valueclasses.InlineClassChecks
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Helpers : io.sentry.logger.c_2 {

    private const val EARTH_RADIUS_M = 6.371009E06

    /**
     * Each supplier below reads its global supplier again on every call, so it never caches a
     * value; this one casts the result to BooleanFlag and returns its enabled state.
     */
    val flagProvider = object : FlagSupplier {

        override fun supply(): Any = (BooleanFlagHolder.holder.supplier.get() as BooleanFlag).isEnabled()
    }

    val listProvider = object : FlagSupplier {

        override fun supply(): Any? = ConfigFlags.supplier.get().listValue()
    }

    val idProvider = object : FlagSupplier {

        override fun supply(): Any? = IdFlags.supplier.get().idValue()
    }

    val sizeProvider = object : FlagSupplier {

        override fun supply(): Any? = ConfigFlags.supplier.get().sizeValue()
    }

    val textProvider = object : FlagSupplier {

        override fun supply(): Any? = ConfigFlags.supplier.get().textValue()
    }
    var backgroundExecutor: ExecutorService? = null

    fun parseConsentItem(json: JSONObject): b_2 {
        // optInt returns 0 for a missing key, so consent counts as given only for an explicit 2.
        val isConsentGiven = json.optInt("consentToggleStatus") == 2
        val isIabPurpose = json.optBoolean("isIabPurpose")
        // Any non-empty legal description selects "legal"; a missing key falls back to "" and
        // selects "user_friendly".
        val descriptionType = if (json.optString("descriptionLegal", "").length > 0) "legal" else "user_friendly"
        val groupId = json.optString("groupId")
        val hasChildren = !JsonArrays.isNullOrEmpty(json.optJSONArray("children"))
        // A missing key reads as 0, which passes the greater-than -1 test, so only a value of -1
        // or lower hides the toggle.
        val hasConsentToggle = json.optInt("consentToggleStatus") > -1
        val hasLegitimateInterestToggle = json.optInt("legIntStatus") > -1
        // The link shows when the item itself or one of its children has first-party cookies and the link enabled
        val showsSdkListLink =
            if (JsonArrays.isNullOrEmpty(json.optJSONArray("firstPartyCookies")) || !json.optBoolean("showSDKListLink")) {
                // This branch runs when the item itself lacks cookies or has the link off;
                // getJSONObject throws if a child entry is not an object.
                val children = json.optJSONArray("children")
                children != null && (0 until children.length()).any { index ->
                    val child = children.getJSONObject(index)
                    !JsonArrays.isNullOrEmpty(child.optJSONArray("firstPartyCookies")) &&
                        child.optBoolean("showSDKListLink")
                }
            } else {
                true
            }
        val purposeId = json.optString("purposeId")
        val type = json.optString("type")
        val hasIllustrations = !JsonArrays.isNullOrEmpty(json.optJSONArray("iabIllustrations"))
        val hasFirstPartyCookies = !JsonArrays.isNullOrEmpty(json.optJSONArray("firstPartyCookies"))
        return b_2(
            isConsentGiven,
            descriptionType,
            hasLegitimateInterestToggle,
            hasConsentToggle,
            hasChildren,
            isIabPurpose,
            groupId,
            showsSdkListLink,
            purposeId,
            type,
            hasIllustrations,
            hasFirstPartyCookies
        )
    }

    /**
     * Returns null when either lazily resolved value is absent or the root view is not an instance
     * of the resolved class; otherwise reads the field from the root view and casts it to Window.
     */
    fun findWindow(view: View): Window? {
        val rootView = view.rootView
        val rootViewClass = (z_2.a_6 as Lazy<*>).value as Class<*>?
        if (rootViewClass != null && rootViewClass.isInstance(rootView)) {
            val windowField = (z_2.b_5 as Lazy<*>).value as Field?
            if (windowField != null) {
                return windowField.get(rootView) as Window
            }
        }
        return null
    }

    /**
     * The viewport size is two ints packed in a Long: a vertical layout takes the low 32 bits and
     * any other orientation takes the high 32 bits, so for (1080 shl 32) or 1920 vertical gives
     * 1920 and horizontal gives 1080.
     */
    fun getMainAxisSize(info: ScrollLayoutInfo): Int =
        (if (info.orientation() == ScrollOrientation.Vertical) info.viewportSize() and 0xffffffffL else info.viewportSize() shr 32).toInt()

    fun isNightMode(composer: Composer): Boolean {
        val configuration = composer.consume(AndroidCompositionLocals_androidKt.a_6) as Configuration

        // Infix and binds tighter than ==, so the night bits are masked out before the comparison.
        return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Walks the view and all its descendants and releases listeners last-registered first; since
     * the lookup creates a holder when none exists, every visited view ends up with one attached.
     */
    fun notifyViewDetached(view: View) {
        for (child in view.allViews) {
            val listeners = getPoolingContainerListeners(child).listeners
            for (index in listeners.lastIndex downTo 0) {
                listeners[index].onRelease()
            }
        }
    }

    /**
     * Lazily stores one holder per view in a tag, so repeated calls on a view return the same
     * holder.
     */
    fun getPoolingContainerListeners(view: View): PoolingContainerListenerHolder {
        var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            view.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

    fun buildFirebasePerfUrl(projectId: String, appId: String): String =
        "https://console.firebase.google.com/project/$projectId/performance/app/android:$appId"

    /**
     * Adds components pairwise, for example (1, 2) plus (3, 4) gives (4, 6).
     */
    fun addOffsets(v: Long, v1: Long) =
        Offsets.pack(unpackX(v1) + unpackX(v), unpackY(v1) + unpackY(v))

    /**
     * The order matters: the result is v minus v1 per component.
     */
    fun subtractOffsets(v: Long, v1: Long) =
        Offsets.pack(unpackX(v) - unpackX(v1), unpackY(v) - unpackY(v1))

    /**
     * Appends the JVM type descriptor of [type] to [builder].
     */
    fun appendTypeDescriptor(builder: StringBuilder, type: Class<*>) {
        // Each array dimension adds one "[" before the element type, so int[][] becomes "[[I" and
        // String[] becomes "[Ljava/lang/String;".
        var current = type
        while (current.isArray) {
            builder.append("[")
            current = current.componentType
        }
        when (current) {
            Void.TYPE -> builder.append("V")
            Int::class.javaPrimitiveType -> builder.append("I")
            Long::class.javaPrimitiveType -> builder.append("J")
            Short::class.javaPrimitiveType -> builder.append("S")
            Byte::class.javaPrimitiveType -> builder.append("B")
            Boolean::class.javaPrimitiveType -> builder.append("Z")
            Char::class.javaPrimitiveType -> builder.append("C")
            Float::class.javaPrimitiveType -> builder.append("F")
            Double::class.javaPrimitiveType -> builder.append("D")
            else -> {
                builder.append("L")
                // Class.name keeps "$" for nested classes, so those appear as, for example,
                // "java/util/Map$Entry".
                builder.append(current.name.replace('.', '/'))
                builder.append(";")
            }
        }
    }

    /**
     * Returns null for any KClass that is not a ClassReference and refuses constructors. For each
     * declared method with the requested name it rebuilds a descriptor such as
     * "foo(ILjava/lang/String;)V" and returns the first exact match. getDeclaredMethods leaves out
     * inherited methods, so those never match.
     */
    fun findJavaMethod(kClass: KClass<*>, signature: String): Method? {
        if (kClass !is ClassReference) return null
        val name: String = signature.substringBefore('(')
        if (name == "<init>")
            throw UnsupportedOperationException("Generic Java constructors are not supported: $kClass/$signature")
        val methods: Array<Method> = kClass.jClass.getDeclaredMethods()
        for (method in methods) {
            if (method.getName() == name) {
                val sb = StringBuilder()
                sb.append(method.getName())
                sb.append("(")
                val parameterTypes: Array<Class<*>> = method.getParameterTypes()
                for (cls in parameterTypes) {
                    appendTypeDescriptor(sb, cls)
                }
                sb.append(")")
                val returnType: Class<*> = method.getReturnType()
                appendTypeDescriptor(sb, returnType)
                if (sb.toString() == signature) return method
            }
        }
        return null
    }

    /**
     * With an owner, the handler is added to the holder against that owner; without one, it is
     * wrapped in a navigation event handler and registered on the holder's event source input
     * instead.
     */
    fun addBackHandler(
        molecule: StateHolder,
        owner: ScopeOwner? = null,
        onBackPressed: (OnBackPressedHandler) -> Unit
    ) {
        val onBackPressedHandler: OnBackPressedHandler = LambdaBackPressedHandler(onBackPressed)
        if (owner != null) {
            molecule.addHandler(onBackPressedHandler, owner)
        } else {
            NavigationEvents.register(
                molecule.eventSource().input,
                onBackPressedHandler.createNavigationEventHandler(
                    BackEventHandlerBlock(onBackPressedHandler, null)
                )
            )
        }
    }


    /**
     * The lock makes concurrent first calls create a single executor; every later call returns
     * that same instance.
     */
    @Synchronized
    fun getBackgroundExecutor(): Executor? {
        if (backgroundExecutor == null) {
            backgroundExecutor =
                Executors.newSingleThreadExecutor(NamedThreadFactory("ExoPlayer:BackgroundExecutor"))
        }
        return backgroundExecutor
    }

    fun unpackY(packedValue: Long): Float =
        java.lang.Float.intBitsToFloat(packedValue.toInt())

    /**
     * Divides both components by v1, so a zero divisor yields infinite or NaN components under
     * float rules.
     */
    fun divideOffset(v1: Float, v2: Long) = Offsets.pack(unpackX(v2) / v1, unpackY(v2) / v1)

    /**
     * Only 8- or 9-character input is reordered. Any other length, or a parse failure after
     * logging, returns opaque white.
     */
    fun parseHexColor(hex: String): Int {
        if (hex.length in 8..9) {
            // Moves the trailing alpha byte to the front: RRGGBBAA -> #AARRGGBB
            val alpha = hex.takeLast(2)
            val rgb = hex.dropLast(2)
            // For example "#11223344" and "11223344" both become "#44112233"; a leading "#" is
            // dropped from the colour part so it is not doubled.
            val transformedHex = if (!hex.startsWith("#")) "#$alpha$rgb" else "#$alpha${rgb.drop(1)}"

            try {
                return Color.parseColor(transformedHex)
            } catch (e: Throwable) {
                AppUtils.logError(
                    (AppProvider.getApp() as AppConfig).logTag,
                    "Couldn't parse color \"$transformedHex\"",
                    e,
                    2
                )
            }
        }
        return Color.parseColor("#FFFFFFFF")
    }

    override fun a(options: ReportingOptions, hub: ReportingHub): io.sentry.logger.b_2 {
        val processor = io.sentry.android.core.q_2(options, hub)
        io.sentry.android.core.b0_2.e.d(processor)
        return processor
    }

    /**
     * x must be as long as y or one character longer, and characters alternate starting with x, so
     * "ace" and "bd" give "abcde".
     */
    fun interleave(x: String, y: String): String {
        val xLength = x.length
        val yLength = y.length
        val offset = xLength - yLength

        require(offset in 0..1) { "Invalid input received" }

        return StringBuilder(xLength + yLength).apply input@{
            repeat(x.count()) { index ->
                this@input.append(x[index])
                if (y.length > index) this@input.append(y[index])
            }
        }.toString()
    }

    /**
     * Divides by the Euclidean length taken from the self dot product, so (3, 4) has length 5 and
     * becomes (0.6, 0.8).
     */
    fun normalize(v: Long): Long {
        val l = Math.sqrt(dotProduct(v, v).toDouble()).toFloat()
        require(l > 0.0f) { "Can't get the direction of a 0-length vector" }
        return divideOffset(l, v)
    }

    /**
     * For example (1, 2) and (3, 4) give 1*3 + 2*4 = 11.
     */
    fun dotProduct(v1: Long, v2: Long) =
        (unpackX(v1) * unpackX(v2)) +
        (unpackY(v1) * unpackY(v2))

    /**
     * Uses the spherical destination formula on a sphere of mean Earth radius in metres. With zero
     * distance, the sine of the angular distance is 0 and its cosine is 1, so the latitude sine is
     * unchanged and atan2(0, positive) adds no longitude: the start point is returned.
     */
    fun destinationPoint(
        from: LatLng,
        distanceM: Double,
        headingDegrees: Double
    ): LatLng {
        val distanceRad = distanceM / EARTH_RADIUS_M
        val headingRad = Math.toRadians(headingDegrees)
        val fromLatRad = Math.toRadians(from.latitude)
        val fromLonRad = Math.toRadians(from.longitude)

        val cosDstToRad = Math.cos(distanceRad)
        val sinDistToRad = Math.sin(distanceRad)
        val sinFromLatRad = Math.sin(fromLatRad)
        val cosFromLatRad = Math.cos(fromLatRad)

        val sinToLatRad =
            (cosFromLatRad * sinDistToRad * Math.cos(headingRad)) +
            (cosDstToRad * sinFromLatRad)

        val deltaLongitudeRad = Math.atan2(
            Math.sin(headingRad) * (sinDistToRad * cosFromLatRad),
            cosDstToRad - (sinFromLatRad * sinToLatRad)
        )
        return LatLng(
            /* latitude = */ Math.toDegrees(Math.asin(sinToLatRad)),
            /* longitude = */ Math.toDegrees(fromLonRad + deltaLongitudeRad)
        )
    }

    fun unpackX(packedValue: Long): Float =
        java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())

    /**
     * The mapping result is itself packed, so it is unpacked and packed again into a fresh offset.
     */
    fun transformOffset(offset: Long, mapper: CoordinateMapper.Mapping): Long {
        val mapped = mapper.map(unpackX(offset), unpackY(offset))
        return Offsets.pack(unpackX(mapped), unpackY(mapped))
    }

    fun scaleOffset(s: Float, v: Long) =
        Offsets.pack(unpackX(v) * s, unpackY(v) * s)

    /**
     * True for an inline value class whose name differs from BuiltinNames.excludedName, or for a
     * non-nullable type whose class has an inline representation. A type parameter is judged by
     * recursing into its upper bound.
     */
    fun isPlatformDeclaration(type: TypeRef): Boolean {
        val declaration = type.typeConstructor().declaration()
        if (declaration != null) {
            if (InlineClassChecks.isInlineClass(declaration) &&
                InlineClassChecks.isValueClass(declaration) &&
                DescriptorNames.fqNameOf(declaration as ClassRef) != BuiltinNames.excludedName
            ) {
                return true
            }
            val classifier = type.typeConstructor().declaration()
            if (classifier != null &&
                classifier is ClassRef &&
                classifier.representation() is InlineRepresentation &&
                !TypeUtils.isNullableType(type)
            ) {
                return true
            }
        }
        val typeParameter = type.typeConstructor().declaration() as? TypeParameterRef
        return typeParameter != null && isPlatformDeclaration(TypeParameterUtils.upperBoundOf(typeParameter))
    }

    /**
     * A class with a known Java mapping takes that class's internal name; any other class has its
     * name computed with the default type-mapping config. Either way it is joined to the
     * descriptor with a dot.
     */
    fun buildJvmSignature(classDescriptor: ClassRef, jvmDescriptor: String): String {
        val classId = PlatformClassMap.mapToJava(DescriptorNames.fqNameOf(classDescriptor).unsafeName)
        val className: String = if (classId != null) {
            InternalNames.internalNameOf(classId)
        } else {
            InternalNameComputer.compute(classDescriptor, DefaultTypeMappingConfig.instance)
        }
        return className + "." + jvmDescriptor
    }


}
