/*
 * Acts as a single-argument function whose result is picked by the integer kind fixed at
 * construction. Each branch casts the argument to the type it expects, then either computes a
 * value from it or performs side effects and returns Unit. Two branches fill a dependency module:
 * one with seven factory definitions and one with two singletons, each indexed by a key built from
 * its type and qualifiers. Other branches build a rotation keyframe schedule, fold filter
 * predicates, install converter hooks on a plugin, query unfinished work ids from SQLite, or
 * expand link ranges with a base style. Only the SQLite branch reads name.
 */
package app.di5

import app.beans.BeanHelper
import app.callbacks2.MultiFunctionCallback
import app.cardcollection.WidgetContentDispatch
import app.cardcollection.WidgetFactoryDispatch
import app.compose.SwitchedComposeLambda
import app.compose.SwitchedFunctionLambda
import app.definition.BeanDefinition
import app.definition.BeanKind
import app.di.bindings3.DataStorageDispatcher
import app.di.bindings3.EventTicketDispatcher
import app.di4.ModuleFactoryFunction
import app.dimodule.KoinModule
import app.easing.MobileTransferSecondCallbackAlt
import app.factories.FactoryHelper
import app.font.FontStyle
import app.functions.FloatWrapper
import app.functions.KeyframeSpec
import app.lists.Lists
import app.network.ResponseHandler
import app.plugins.PluginBuilder
import app.plugins.RequestHooks
import app.plugins.ResponseHooks
import app.qualifier.QualifierDefaults
import app.rest.RestAdapter
import app.semantics.SemanticsPropertyReceiver
import app.semantics.applyTo
import app.sequences.TicketSequence
import app.serialization4.ContentConverterRegistry
import app.serialization4.converterRequest
import app.serialization4.converterResponse
import app.sqlite.SQLiteConnection
import app.sqlite.SQLiteStatement
import app.text.AnnotatedString
import app.text.LinkAnnotation
import app.text.SpanStyleData
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.di.DataStorageModule
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.f
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.k
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.c

/**
 * Single-argument function whose behaviour is selected by [kind]. Kind 12 looks up the unfinished
 * work named [name].
 */
class ModuleDispatcher @JvmOverloads constructor(
    val kind: Int,
    val name: String? = null
) : (Any?) -> Any? {

    /**
     * The same instance always runs the same branch, because kind is a val. Any kind without its
     * own branch, such as a negative one or one above 15, is handled by the final branch as a Map.
     * Each branch casts p0 without checking it first, so an argument of the wrong type ends in
     * ClassCastException at that cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // Returns true for any argument of this type; nothing is read from it.
                val value = p0 as InstallmentsPaymentFirstCallbackAlt
                true
            }
            1 -> {
                val value = p0 as SQLiteStatement
                // Advances the statement by one step and returns what step() reports; the
                // statement is not closed here.
                value.step()
            }
            2 -> {
                val value = p0 as Float
                // Wraps the float in a new FloatWrapper on every call.
                FloatWrapper(value)
            }
            3 -> {
                val module = p0 as KoinModule
                // Each of the seven factories below is given this same DataStorageModule instance,
                // together with its own branch number.
                val configModule = DataStorageModule()

                // Each factory is registered and then indexed under "<type>:<qualifier>:<scope>".
                val factory0 = DataStorageDispatcher(configModule, 0)
                // Factory kind with the default qualifier. The first five definitions are for
                // TmxListDataStorage and the last two for TmxObjectDataStorage.
                val beanKind0: BeanKind = BeanKind.Factory
                val qualifier0 = QualifierDefaults.defaultQualifier
                val type0 = TmxListDataStorage::class
                val def0 = BeanDefinition(qualifier0, type0, null, factory0, beanKind0, emptyList())
                // Factories go through BeanHelper.resolve, while the singletons in kind 4 go
                // through FactoryHelper.resolve. The returned object carries the definition that
                // is then amended and registered.
                val inst0 = BeanHelper.resolve(def0, module)
                val ref1 = TmxListDataStorage::class
                val def1 = inst0.definition
                val itmsTyps = def1.secondaryTypes
                // The type is added to the definition's secondary types before the key is built.
                // List plus creates a new list, which is then assigned back to the definition.
                def1.secondaryTypes = itmsTyps + ref1
                val nmdQlfr = def1.namedQualifier
                val typQlfr = def1.qualifier
                val bldr = StringBuilder()
                MultiFunctionCallback.appendEntry(ref1, bldr, ':')
                // A definition without a named qualifier contributes an empty string to that key
                // segment instead of the text null.
                val itmQlfrStr = nmdQlfr?.value ?: ""
                val key = ResponseHandler.appendAll(bldr, itmQlfrStr, ':', typQlfr)
                // Each block registers its entry before the next factory is resolved, so entries
                // reach the module in the order written.
                module.register(key, inst0)

                // This is the second TmxListDataStorage factory. It is built by
                // EventTicketDispatcher with branch 0 of the shared configuration.
                val factory1 = EventTicketDispatcher(configModule, 0)
                val beanKind1: BeanKind = BeanKind.Factory
                val qualifier1 = QualifierDefaults.defaultQualifier
                val type1 = TmxListDataStorage::class
                val def2 = BeanDefinition(qualifier1, type1, null, factory1, beanKind1, emptyList())
                val inst1 = BeanHelper.resolve(def2, module)
                val ref3 = TmxListDataStorage::class
                val def3 = inst1.definition
                val itmsTyps2 = def3.secondaryTypes
                def3.secondaryTypes = itmsTyps2 + ref3
                val nmdQlfr2 = def3.namedQualifier
                val typQlfr2 = def3.qualifier
                val bldr2 = StringBuilder()
                MultiFunctionCallback.appendEntry(ref3, bldr2, ':')
                val itmQlfrStr2 = nmdQlfr2?.value ?: ""
                val key2 = ResponseHandler.appendAll(bldr2, itmQlfrStr2, ':', typQlfr2)
                module.register(key2, inst1)

                val factory2 = SwitchedComposeLambda(configModule, 1)
                val beanKind2: BeanKind = BeanKind.Factory
                val qualifier2 = QualifierDefaults.defaultQualifier
                val type2 = TmxListDataStorage::class
                val def4 = BeanDefinition(qualifier2, type2, null, factory2, beanKind2, emptyList())
                val inst2 = BeanHelper.resolve(def4, module)
                val ref5 = TmxListDataStorage::class
                val def5 = inst2.definition
                val itmsTyps3 = def5.secondaryTypes
                def5.secondaryTypes = itmsTyps3 + ref5
                val nmdQlfr3 = def5.namedQualifier
                val typQlfr3 = def5.qualifier
                val bldr3 = StringBuilder()
                MultiFunctionCallback.appendEntry(ref5, bldr3, ':')
                val itmQlfrStr3 = nmdQlfr3?.value ?: ""
                val key3 = ResponseHandler.appendAll(bldr3, itmQlfrStr3, ':', typQlfr3)
                module.register(key3, inst2)

                val factory3 = SwitchedFunctionLambda(configModule, 1)
                val beanKind3: BeanKind = BeanKind.Factory
                val qualifier3 = QualifierDefaults.defaultQualifier
                val type3 = TmxListDataStorage::class
                val def6 = BeanDefinition(qualifier3, type3, null, factory3, beanKind3, emptyList())
                val inst3 = BeanHelper.resolve(def6, module)
                val ref7 = TmxListDataStorage::class
                val def7 = inst3.definition
                val itmsTyps4 = def7.secondaryTypes
                def7.secondaryTypes = itmsTyps4 + ref7
                val nmdQlfr4 = def7.namedQualifier
                val typQlfr4 = def7.qualifier
                val bldr4 = StringBuilder()
                MultiFunctionCallback.appendEntry(ref7, bldr4, ':')
                val itmQlfrStr4 = nmdQlfr4?.value ?: ""
                val key4 = ResponseHandler.appendAll(bldr4, itmQlfrStr4, ':', typQlfr4)
                module.register(key4, inst3)

                val factory4 = ModuleFactoryFunction(configModule, 2)
                val beanKind4: BeanKind = BeanKind.Factory
                val qualifier4 = QualifierDefaults.defaultQualifier
                val type4 = TmxListDataStorage::class
                val def8 = BeanDefinition(qualifier4, type4, null, factory4, beanKind4, emptyList())
                val inst4 = BeanHelper.resolve(def8, module)
                val ref9 = TmxListDataStorage::class
                val def9 = inst4.definition
                val itmsTyps5 = def9.secondaryTypes
                def9.secondaryTypes = itmsTyps5 + ref9
                val nmdQlfr5 = def9.namedQualifier
                val typQlfr5 = def9.qualifier
                val bldr5 = StringBuilder()
                MultiFunctionCallback.appendEntry(ref9, bldr5, ':')
                val itmQlfrStr5 = nmdQlfr5?.value ?: ""
                val key5 = ResponseHandler.appendAll(bldr5, itmQlfrStr5, ':', typQlfr5)
                module.register(key5, inst4)

                // From here the registered type is TmxObjectDataStorage; the steps are the same as
                // above.
                val factory5 = WidgetFactoryDispatch(configModule, 2)
                val beanKind5: BeanKind = BeanKind.Factory
                val qualifier5 = QualifierDefaults.defaultQualifier
                val type5 = TmxObjectDataStorage::class
                val def10 = BeanDefinition(qualifier5, type5, null, factory5, beanKind5, emptyList())
                val inst5 = BeanHelper.resolve(def10, module)
                val ref11 = TmxObjectDataStorage::class
                val def11 = inst5.definition
                val itmsTyps6 = def11.secondaryTypes
                def11.secondaryTypes = itmsTyps6 + ref11
                val nmdQlfr6 = def11.namedQualifier
                val typQlfr6 = def11.qualifier
                val bldr6 = StringBuilder()
                MultiFunctionCallback.appendEntry(ref11, bldr6, ':')
                val itmQlfrStr6 = nmdQlfr6?.value ?: ""
                val key6 = ResponseHandler.appendAll(bldr6, itmQlfrStr6, ':', typQlfr6)
                module.register(key6, inst5)

                val factory6 = WidgetContentDispatch(configModule, 1)
                val beanKind6: BeanKind = BeanKind.Factory
                val qualifier6 = QualifierDefaults.defaultQualifier
                val type6 = TmxObjectDataStorage::class
                val def12 = BeanDefinition(qualifier6, type6, null, factory6, beanKind6, emptyList())
                val inst6 = BeanHelper.resolve(def12, module)
                val ref13 = TmxObjectDataStorage::class
                val def13 = inst6.definition
                val itmsTyps7 = def13.secondaryTypes
                def13.secondaryTypes = itmsTyps7 + ref13
                val nmdQlfr7 = def13.namedQualifier
                val typQlfr7 = def13.qualifier
                val bldr7 = StringBuilder()
                MultiFunctionCallback.appendEntry(ref13, bldr7, ':')
                val itmQlfrStr7 = nmdQlfr7?.value ?: ""
                val key7 = ResponseHandler.appendAll(bldr7, itmQlfrStr7, ':', typQlfr7)
                module.register(key7, inst6)
                // This branch runs only for its registrations.
                Unit
            }
            4 -> {
                val module = p0 as KoinModule
                // Both singletons below are given this SafetixDeviceRemoteModule instance, with
                // branch 1 for their dispatchers.
                val configModule = SafetixDeviceRemoteModule()

                // Singletons are registered and then indexed under "<type>:<qualifier>:<scope>".
                val factory0 = DataStorageDispatcher(configModule, 1)
                // Singleton kind, resolved through FactoryHelper rather than the BeanHelper used
                // for the factories in kind 3.
                val beanKind0: BeanKind = BeanKind.Singleton
                val qualifier0 = QualifierDefaults.defaultQualifier
                val type0 = RestAdapter.RestAdapterBuilder::class
                val def0 = BeanDefinition(qualifier0, type0, null, factory0, beanKind0, emptyList())
                val inst0 = FactoryHelper.resolve(def0, module)
                val ref1 = RestAdapter.RestAdapterBuilder::class
                val def1 = inst0.definition
                val itmsTyps = def1.secondaryTypes
                def1.secondaryTypes = itmsTyps + ref1
                val nmdQlfr = def1.namedQualifier
                val typQlfr = def1.qualifier
                val bldr = StringBuilder()
                MultiFunctionCallback.appendEntry(ref1, bldr, ':')
                val itmQlfrStr = nmdQlfr?.value ?: ""
                val key = ResponseHandler.appendAll(bldr, itmQlfrStr, ':', typQlfr)
                module.register(key, inst0)

                val factory1 = EventTicketDispatcher(configModule, 1)
                val beanKind1: BeanKind = BeanKind.Singleton
                val qualifier1 = QualifierDefaults.defaultQualifier
                // The device binding data source is registered after the RestAdapter builder,
                // using the same steps.
                val type1 = SafetixDeviceBindingRemoteDataSource::class
                val def2 = BeanDefinition(qualifier1, type1, null, factory1, beanKind1, emptyList())
                val inst1 = FactoryHelper.resolve(def2, module)
                val ref3 = SafetixDeviceBindingRemoteDataSource::class
                val def3 = inst1.definition
                val itmsTyps2 = def3.secondaryTypes
                def3.secondaryTypes = itmsTyps2 + ref3
                val nmdQlfr2 = def3.namedQualifier
                val typQlfr2 = def3.qualifier
                val bldr2 = StringBuilder()
                MultiFunctionCallback.appendEntry(ref3, bldr2, ':')
                val itmQlfrStr2 = nmdQlfr2?.value ?: ""
                val key1 = ResponseHandler.appendAll(bldr2, itmQlfrStr2, ':', typQlfr2)
                module.register(key1, inst1)
                Unit
            }
            5 -> {
                val unused = p0 as TicketSequence<*>
                // Returns a new iterator over the sequence.
                unused.iterator()
            }
            6 -> {
                val n = p0 as Int
                c(n)
            }
            7 -> {
                val r = p0 as SemanticsPropertyReceiver
                // Applies the semantics settings to the receiver and then returns Unit.
                r.applyTo()
                Unit
            }
            8 -> {
                val k = p0 as KeyframeSpec<Float>
                // Over 6000 ms, each quarter turn moves in 300 ms and then holds for 1200 ms. So
                // 90 is reached at 300 and held to 1500, 180 at 1800 held to 3000, 270 at 3300
                // held to 4500, and 360 at 4800 held to 6000. Four steps of 1500 ms fill the
                // duration exactly.
                k.durationMillis = 6000
                val quarterTurn = 90.0f
                // Only the keyframe at 300 ms gets an explicit easing; none of the later keyframes
                // set one here.
                k.at(300, quarterTurn).easing = MobileTransferSecondCallbackAlt.easing
                k.at(1500, quarterTurn)
                val halfTurn = 180.0f
                k.at(1800, halfTurn)
                k.at(3000, halfTurn)
                val threeQuarterTurn = 270.0f
                k.at(3300, threeQuarterTurn)
                k.at(4500, threeQuarterTurn)
                val fullTurn = 360.0f
                k.at(4800, fullTurn)
                k.at(6000, fullTurn)
                Unit
            }
            9 -> {
                // Example: [(op1, a), (op2, b), (op3, c)] becomes Logic(Logic(a, op2, b), op3, c).
                // A one-pair list returns its predicate unchanged, and an empty list makes first()
                // throw NoSuchElementException.
                val list = p0 as List<Pair<FilteringPredicate.Operator, FilteringPredicate>>
                // Folds the predicates left to right; the first operator is ignored.
                var acc: FilteringPredicate = list.first().second
                list.drop(1).forEach { (operator, predicate) ->
                    acc = FilteringPredicate.Logic(acc, operator, predicate)
                }
                acc
            }
            10 -> {
                val plugin = p0 as PluginBuilder<ContentConverterRegistry>
                // The converter list and the supported types are read once from the plugin's
                // configuration, and both hooks share them.
                val registry = plugin.BoundedValue
                val collected = registry.registeredConverters
                val ctypes = registry.supportedTypes
                // Request conversion runs on Send and response conversion on Receive. The two
                // builders take the converters and the types in opposite order, so the arguments
                // must not be swapped.
                plugin.tryAdvance(RequestHooks.Send, converterRequest(collected, ctypes, plugin))
                plugin.tryAdvance(ResponseHooks.Receive, converterResponse(ctypes, collected, plugin))
                Unit
            }
            11 -> {
                // The companion is referenced before the value is wrapped; the result is a
                // FontStyle for the given integer.
                FontStyle.Companion
                val value = p0 as Int
                FontStyle(value)
            }
            12 -> {
                val connection = p0 as SQLiteConnection
                // The statement is prepared before the try, so the finally block runs only once a
                // statement exists.
                val statement = connection.prepare(
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN " +
                        "(SELECT work_spec_id FROM workname WHERE name=?)"
                )
                try {
                    // SQLite parameter indexes start at 1 for the single placeholder. Kind 12
                    // needs a non-null name: a null name throws here, and finally still closes the
                    // statement.
                    statement.bindText(1, name!!)
                    val result = mutableListOf<String>()
                    // The id in column 0 of each row is collected until step() returns false. When
                    // no rows match, the result is an empty list.
                    while (statement.step()) {
                        result.add(statement.getText(0))
                    }
                    result
                } finally {
                    // Closing in finally releases the statement on both the normal path and the
                    // throwing path.
                    statement.close()
                }
            }
            13 -> {
                val range = p0 as AnnotatedString.Range<*>
                val item = range.item
                // A styled link gets an extra range carrying the link's base style.
                if (item is LinkAnnotation) {
                    val styles = item.styles
                    if (styles != null && (styles.style != null || styles.focusedStyle != null ||
                            styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        val style = (range.item as LinkAnnotation).styles?.style ?: SpanStyleData()
                        val start = range.start
                        val end = range.end
                        // This return leaves invoke directly with a two-element list, the original
                        // range first.
                        return Lists.of(
                            arrayOf<AnnotatedString.Range<*>>(range, AnnotatedString.Range(start, end, style))
                        )
                    }
                }
                // Non-link items, and links with no styles set, come back as a one-element list
                // holding the original range.
                Lists.of(arrayOf<AnnotatedString.Range<*>>(range))
            }
            14 -> {
                val id = p0 as String
                // Passes the id through to TmxSingleTicketVariantView.l and returns its result.
                TmxSingleTicketVariantView.l(id)
            }
            15 -> {
                val state = p0 as Map<*, *>
                // Only kind 15 hands the map to f.
                f(state)
            }
            else -> {
                val state = p0 as Map<*, *>
                // Every kind not matched above, such as 16 or -1, lands here, so its argument must
                // be a Map.
                k(state)
            }
        }
    }
}
