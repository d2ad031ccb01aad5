/*
 * Runs many unrelated one-argument callbacks through a single Function1. The opcode, fixed when
 * the object is built, picks the work: restoring saved text-style values, reading work states from
 * a database, registering dependency definitions, adding serial-descriptor elements, drawing a
 * gradient, or formatting strings. Only opcode 17 reads the name field, and it uses it as a query
 * parameter. Every other branch works from p0 alone and holds no state between calls. Several
 * branches cast p0 only to check its type and return Unit.
 */
package app.dispatch

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters
import app.values.SerialDescriptorBuilder
import behavior.StandardBehavior
import behavior.TvBehavior
import binding.DefinitionHelper
import collections.CollectionsUtils
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import com.dranotix.presence.CalriVexViewModel
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.S
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.v
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule
import app.serialization.ComponentSerializable
import composition.ComposeScope
import container.registry.Lifetime
import app.di.definitions2.ServiceDefinition
import descriptorsuppliers.ObjectDescriptorSupplier
import drawcache.CacheDrawScope
import drawcache.DrawWithCacheResult
import drawing.BrushDrawAction
import fonts.FontStretch
import fonts.FontStyle
import fonts.FontWeight
import graphics.ColorValue
import graphics.LinearGradientBrush
import graphics.ShadowValue
import httpconfig.ClientConfig
import instances.FactoryProvider
import jsonformat.DeferredDescriptor
import jsonformat.JsonFormat
import keys.KeyStrings
import lists.ListUtils
import locales.LocaleListHolder
import locator.ServiceLocatorImpl
import logging.LogUtils
import matching.KeyedEntry
import messages.Messages
import modules.DiModule
import pairs.KeyValuePair
import container.api.ArgsBundle
import platform.PlatformUtils
import presencebindings.KeyBindingConverterDefinition
import presencebindings.SignDeviceKeyDefinition
import presencedefinitions.BindingKeyStoreDefinition
import presencedefinitions.RetMetadataConverterDefinition
import presencedefinitions.RetMetadataDefinition
import presencedefinitions.CalriVexViewModelDefinition
import presencefactories.TokenBitmapDefinition
import preview.PreviewState
import reflection.ClassNames
import scopes.ScopeRegistry
import semantics.SemanticsHelper
import semantics.SemanticsPropertyReceiver
import serialization.SerializationFailure
import signingfactories.SigningRepositoryDefinition
import sqlite.DbConnection
import textlayout.TextAlignValue
import textlayout.TextDirectionValue
import textlayout.TextIndentValue
import textlayout.ValueUnwrapper
import textstyle.SaverRegistry
import textstyle.SpanStyleData
import units.TextUnit
import units.TextUnitType
import viewmodels.ViewModelDefinitions
import kotlin.reflect.KClass

/**
 * One entry point for many unrelated callbacks. The opcode picks the branch, and p0 must already
 * be the type that branch casts to, or a ClassCastException is thrown. Any opcode not listed goes
 * to the KeyValuePair branch. Opcode 17 reads the ids and states of the work named [name].
 */
class DispatchFunction @JvmOverloads constructor(val opcode: Int, val name: String? = null) : Function1<Any?, Any?> {
    /**
     * Unchecked casts cover the saver functions in opcode 16, which are cast to Function1<Any?,
     * Any?>. A wrong element type therefore fails only when the returned value is cast to its
     * expected type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (opcode) {
        18 -> S(p0 as Map<*, *>)
        // Finds every work spec whose id appears in a workname row with the given name and returns
        // one IdAndState per row. The list is empty when no row matches.
        17 -> {
            val connection = p0 as DbConnection
            val statement = connection.prepare(
                "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)"
            )
            try {
                // The single placeholder is bound to name, so this opcode needs a non-null name or
                // !! throws NullPointerException.
                statement.bindText(1, name!!)
                val result = mutableListOf<WorkSpec.IdAndState>()
                while (statement.step()) {
                    // Column 0 holds the id text and column 1 holds the stored state as an
                    // integer. That integer is narrowed to Int and mapped back to a state by
                    // WorkTypeConverters.
                    result.add(WorkSpec.IdAndState(statement.getText(0), WorkTypeConverters.intToState(statement.getLong(1).toInt())))
                }
                result
            } finally {
                statement.close()
            }
        }
        // Rebuilds a SpanStyleData from a saved list read by index: 0 color, 1 font size, 2 style,
        // 3 weight, 4 stretch, 6 feature settings, 7 letter spacing, 8 align, 9 direction, 10
        // locales, 11 background, 12 indent, 13 shadow.
        16 -> {
            val values = p0 as List<*>
            val colorValue = values[0]
            // A false color entry means an unspecified color, and any other entry must be an Int
            // passed through PlatformUtils.colorFromInt. A null entry reaches !! and throws, so
            // index 0 must always be filled. For example, false gives ColorValue.Unspecified as
            // the raw value.
            val color = (if (colorValue != null) {
                if (colorValue == false) {
                    ColorValue(ColorValue.Unspecified)
                } else {
                    ColorValue(PlatformUtils.colorFromInt(colorValue as Int))
                }
            } else {
                null
            })!!.value
            // One TextUnit restore function serves both font size (index 1) and letter spacing
            // (index 7). Both entries must be non-null, or the later !! throws.
            val textUnitRestore = SaverRegistry.textUnitSaver.restore
            val fontSizeValue = values[1]
            val fontSize = (if (fontSizeValue != null) {
                textUnitRestore.invoke(fontSizeValue) as TextUnit
            } else {
                null
            })!!.packedValue
            val fontStyleValue = values[2]
            // Optional fields such as this one treat both false and null as absent and leave the
            // field null. Any other value goes through the matching saver's b function and is cast
            // to the field's type.
            val fontStyle = if (fontStyleValue == false || fontStyleValue == null) {
                null
            } else {
                (SaverRegistry.fontStyleSaver.b as Function1<Any?, Any?>).invoke(fontStyleValue) as FontStyle
            }
            val fontWeightValue = values[3]
            val fontWeight = if (fontWeightValue == false || fontWeightValue == null) {
                null
            } else {
                (SaverRegistry.fontWeightSaver.b as Function1<Any?, Any?>).invoke(fontWeightValue) as FontWeight
            }
            val fontStretchValue = values[4]
            val fontStretch = if (fontStretchValue == false || fontStretchValue == null) {
                null
            } else {
                (SaverRegistry.fontStretchSaver.b as Function1<Any?, Any?>).invoke(fontStretchValue) as FontStretch
            }
            // Feature settings are stored as a plain nullable String, so no saver is involved.
            val fontFeatureSettings = values[6] as String?
            val letterSpacingValue = values[7]
            val letterSpacing = (if (letterSpacingValue != null) {
                textUnitRestore.invoke(letterSpacingValue) as TextUnit
            } else {
                null
            })!!.packedValue
            val textAlignValue = values[8]
            val textAlign = if (textAlignValue == false || textAlignValue == null) {
                null
            } else {
                (SaverRegistry.textAlignSaver.b as Function1<Any?, Any?>).invoke(textAlignValue) as TextAlignValue
            }
            val textDirectionValue = values[9]
            val textDirection = if (textDirectionValue == false || textDirectionValue == null) {
                null
            } else {
                (SaverRegistry.textDirectionSaver.b as Function1<Any?, Any?>).invoke(textDirectionValue) as TextDirectionValue
            }
            val localesValue = values[10]
            val locales = if (localesValue == false || localesValue == null) {
                null
            } else {
                (SaverRegistry.localesSaver.b as Function1<Any?, Any?>).invoke(localesValue) as LocaleListHolder
            }
            // The background follows the same rule as the text color: false means unspecified, an
            // Int is converted, and null throws at !!.
            val backgroundValue = values[11]
            val backgroundColor = (if (backgroundValue != null) {
                if (backgroundValue == false) {
                    ColorValue(ColorValue.Unspecified)
                } else {
                    ColorValue(PlatformUtils.colorFromInt(backgroundValue as Int))
                }
            } else {
                null
            })!!.value
            val textIndentValue = values[12]
            val textIndent = if (textIndentValue == false || textIndentValue == null) {
                null
            } else {
                (SaverRegistry.textIndentSaver.b as Function1<Any?, Any?>).invoke(textIndentValue) as TextIndentValue
            }
            val shadowValue = values[13]
            val shadow = if (shadowValue == false || shadowValue == null) {
                null
            } else {
                (SaverRegistry.shadowSaver.b as Function1<Any?, Any?>).invoke(shadowValue) as ShadowValue
            }

            // Colors, font size and letter spacing are passed as their raw packed values rather
            // than as wrapper objects.
            SpanStyleData(
                color = color,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontStretch = fontStretch,
                fontFeatureSettings = fontFeatureSettings,
                letterSpacing = letterSpacing,
                textAlign = textAlign,
                textDirection = textDirection,
                locales = locales,
                background = backgroundColor,
                textIndent = textIndent,
                shadow = shadow
            )
        }
        // A saved false stands for an unspecified unit. Otherwise p0 must be a two-item list
        // holding the Float size and the saved unit type.
        15 -> if (p0 == false) {
            TextUnit(TextUnit.Unspecified)
        } else {
            val values = p0 as List<*>
            // Both the size and the restored type must be non-null; a null in either throws from
            // !!.
            val unitSize = (values[0] as Float?)!!
            val unitTypeValue = values[1]
            val unitType = (if (unitTypeValue != null) {
                SaverRegistry.textUnitTypeSaver.restore.invoke(unitTypeValue) as TextUnitType
            } else {
                null
            })!!
            TextUnit(u_2.v(unitSize, unitType.value))
        }
        // The Int is wrapped directly, with no restore step.
        14 -> TextIndentValue(p0 as Int)
        // Opcodes 13, 12, 10 and 7 only check p0's type through the cast and return Unit.
        13 -> {
            p0 as PreviewState.PreviewStateHolder
            Unit
        }
        12 -> {
            p0 as PreviewState.PreviewStateHolder
            Unit
        }
        11 -> {
            // Decodes an OnboardingContext from JSON text using the JsonFormat held by the service
            // locator.
            val text = p0 as String
            val companion = ComponentSerializable.Companion
            val locator = PlatformUtils.serviceLocator()
            // The JsonFormat is resolved with an empty ArgsBundle. The locator must be a
            // ServiceLocatorImpl, or the cast throws before any decoding.
            val json = ValueUnwrapper.unwrap(
                (locator as ServiceLocatorImpl).resolveInstance(JsonFormat::class, Unit, ArgsBundle(*arrayOf()))
            ) as JsonFormat
            // A decoding failure is logged through the locator's logger and then rethrown, so the
            // caller still receives the SerializationFailure.
            val decoded = try {
                json.decode(OnboardingContext.serializer(), text)
            } catch (e: SerializationFailure) {
                LogUtils.log(
                    (PlatformUtils.serviceLocator() as ServiceLocatorImpl).logger,
                    Messages.join("String decoding of ", companion.javaClass, " went wrong: ", e.message),
                    null,
                    6
                )
                throw e
            }
            decoded as OnboardingContext
        }
        10 -> {
            p0 as Float
            Unit
        }
        9 -> {
            // Reads the Android Context from the composition, so this branch must run where
            // LocalContext is provided. Devices that report the leanback feature get TvBehavior;
            // all others get StandardBehavior.
            val context = (p0 as ComposeScope).consume(LocalContext) as Context
            if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                StandardBehavior.Default
            } else {
                TvBehavior.Default
            }
        }
        8 -> {
            p0 as KeyedEntry
            // The last value is appended unless it equals "00", in which case the tail is empty.
            // For example, ["a", "12", "30"] gives "12 30", and ["a", "12", "00"] gives "12 " with
            // a trailing space. At least two values are needed because index 1 is read.
            val tail = if (CollectionsUtils.lastItem(p0.values()) != "00") {
                CollectionsUtils.lastItem(p0.values())
            } else {
                ""
            }
            "${p0.values()[1]} $tail"
        }
        7 -> {
            p0 as Long
            Unit
        }
        6 -> {
            // Registers the presence feature's definitions into the module. Each starts with the
            // Factory kind, the root qualifier and an empty list of secondary types.
            val module = p0 as DiModule
            val kind = Lifetime.Factory
            val noSecondaryTypes = emptyList<KClass<*>>()
            val rootQualifier = ScopeRegistry.rootQualifier
            module.register(
                FactoryProvider(
                    ServiceDefinition(rootQualifier, CreateTokenBitmapUseCase::class, null, TokenBitmapDefinition(7), kind, noSecondaryTypes)
                )
            )
            module.register(
                FactoryProvider(
                    ServiceDefinition(rootQualifier, ConvertDeviceKeyBindingToProtobufUseCase::class, null, KeyBindingConverterDefinition(8), kind, noSecondaryTypes)
                )
            )
            module.register(
                FactoryProvider(
                    ServiceDefinition(rootQualifier, ConvertRetMetadataToProtobufUseCase::class, null, RetMetadataConverterDefinition(9), kind, noSecondaryTypes)
                )
            )
            module.register(
                FactoryProvider(
                    ServiceDefinition(rootQualifier, CreateRetMetadataUseCase::class, null, RetMetadataDefinition(10), kind, noSecondaryTypes)
                )
            )

            // Registers the implementation and maps its interface to it under "type:qualifier:scope"
            val repositoryProvider = DefinitionHelper.registerSingle(
                ServiceDefinition(rootQualifier, DeviceSigningRepositoryImpl::class, null, SigningRepositoryDefinition(9), kind, noSecondaryTypes),
                module
            )
            val repositoryType = DeviceSigningRepository::class
            val repositoryDefinition = repositoryProvider.definition
            // DeviceSigningRepository is added to the definition's secondary types before its key
            // is built, so the definition lists the interface as well as the implementation.
            repositoryDefinition.secondaryTypes = CollectionsUtils.appended(repositoryType, repositoryDefinition.secondaryTypes)
            val repositoryQualifier = repositoryDefinition.qualifier
            val repositoryScope = repositoryDefinition.scopeQualifier
            val repositoryKey = StringBuilder()
            // The key starts from the interface's full class name, not the implementation's. A
            // null qualifier contributes an empty string to the tail.
            ClassNames.appendFullName(repositoryType, repositoryKey, ':')
            module.mapType(
                KeyStrings.appendKeyTail(repositoryKey, repositoryQualifier?.value ?: "", ':', repositoryScope),
                repositoryProvider
            )

            module.register(
                FactoryProvider(
                    ServiceDefinition(rootQualifier, SignDeviceKeyUseCase::class, null, SignDeviceKeyDefinition(8), kind, noSecondaryTypes)
                )
            )

            // Follows the same pattern as the repository: the key store is registered, then also
            // mapped under DeviceSigningLocalDataSource.
            val keyStoreProvider = DefinitionHelper.registerSingle(
                ServiceDefinition(rootQualifier, DeviceBindingKeyStore::class, null, BindingKeyStoreDefinition(9), kind, noSecondaryTypes),
                module
            )
            val dataSourceType = DeviceSigningLocalDataSource::class
            val keyStoreDefinition = keyStoreProvider.definition
            keyStoreDefinition.secondaryTypes = CollectionsUtils.appended(dataSourceType, keyStoreDefinition.secondaryTypes)
            val keyStoreQualifier = keyStoreDefinition.qualifier
            val keyStoreScope = keyStoreDefinition.scopeQualifier
            val keyStoreKey = StringBuilder()
            ClassNames.appendFullName(dataSourceType, keyStoreKey, ':')
            module.mapType(
                KeyStrings.appendKeyTail(keyStoreKey, keyStoreQualifier?.value ?: "", ':', keyStoreScope),
                keyStoreProvider
            )

            // The view model goes through the view-model registration helper rather than a plain
            // FactoryProvider.
            ViewModelDefinitions.registerViewModel(
                ServiceDefinition(rootQualifier, CalriVexViewModel::class, null, CalriVexViewModelDefinition(8), kind, noSecondaryTypes),
                module
            )
            Unit
        }
        5 -> CoreNetworkModule.e(p0 as ClientConfig)
        4 -> {
            val builder = p0 as SerialDescriptorBuilder
            // Adds five elements in this order. Each one wraps its supplier in a
            // DeferredDescriptor and is given an empty list and the flag false.
            builder.element("JsonPrimitive", DeferredDescriptor(PrimitiveDescriptorSupplier(8)), emptyList(), false)
            builder.element("JsonNull", DeferredDescriptor(NullDescriptorSupplier(8)), emptyList(), false)
            builder.element("JsonLiteral", DeferredDescriptor(LiteralDescriptorSupplier(8)), emptyList(), false)
            builder.element("JsonObject", DeferredDescriptor(ObjectDescriptorSupplier(8)), emptyList(), false)
            builder.element("JsonArray", DeferredDescriptor(ArrayDescriptorSupplier(8)), emptyList(), false)
            Unit
        }
        // Returns the argument unchanged.
        3 -> p0
        2 -> {
            val scope = p0 as CacheDrawScope
            // The gradient runs from fully transparent to the color built from the long constant.
            val gradientColors = arrayOf(
                ColorValue(ColorValue.Transparent),
                ColorValue(PlatformUtils.colorFromLong(2281701376L))
            )
            val colors = ListUtils.listOfValues(*gradientColors)
            // Vertical gradient from the top centre to the bottom centre of the drawing area
            val startX = Float.fromBits((scope.drawParams.size() shr 32).toInt()) / 2
            // Offsets are repacked the same way, with x in the high half and y in the low half.
            // The mask keeps y's bits from spilling into x.
            val start = (startX.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            val endX = Float.fromBits((scope.drawParams.size() shr 32).toInt()) / 2
            val endY = Float.fromBits((scope.drawParams.size() and 0xffffffffL).toInt())
            val end = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
            val brush = LinearGradientBrush(colors, null, start, end)
            // The result of drawWithContent is returned as this branch's value.
            scope.drawWithContent(DrawWithCacheResult(BrushDrawAction(brush, 0)))
        }
        1 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            SemanticsHelper.markSemantics(receiver)
            Unit
        }
        0 -> v(p0 as AssignSenderEvents)
        else -> {
            // Any unlisted opcode formats p0 as key=value; for example, a pair with key "a" and
            // value 1 gives "a=1".
            val pair = p0 as KeyValuePair
            "${pair.key}=${pair.value}"
        }
    }
}
