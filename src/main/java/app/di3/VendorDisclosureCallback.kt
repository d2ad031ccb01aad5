/*
 * Each interface method reads the single target field, casts it to the type that method needs, and
 * hands the work to it. The methods share no other state, so a method whose expected type differs
 * from the stored target fails with ClassCastException. The id passed to the primary constructor
 * is read only by toString; every other method depends solely on the runtime type of target. The
 * secondary constructors fix id first through the primary one and then assign target: the
 * no-argument form stores DecodePolicy.RESPECT_PERFORMANCE with id 5, and the View form stores the
 * view with id 2.
 */
package app.di3

import android.content.Context
import android.view.View
import com.lansano.otpublishers.headless.Internal.Helper.v_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.UIProperty.t_2
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.T
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s0_2
import concurrent.ResultFuture
import config.SchedulerConfigFactory
import construction.ObjectConstructor
import datastore.CorruptionException
import datastore.CorruptionHandler
import delegate.DelegateUtils
import factory.VariantFactory
import foundation.InstanceFactory
import future.TaskFuture
import graph.GraphSearch
import http.Call
import http.Callback
import http.Response
import imaging.DecodePolicy
import inject.CachingProvider
import io.sentry.android.core.d1_2
import jsonio.JsonIOException
import logging.LogUtils
import members.MemberIndex
import module.ServiceModule
import org.json.JSONException
import org.json.JSONObject
import pointer.PointerType
import provider.Provider
import reflection.Node
import reflection.NodeMapper
import registry.BackendRegistryFactory
import scheduling.DefaultSchedulerFactory
import scheduling.WorkSchedulerFactory
import service.Service
import settings.DefaultSettingsJsonTransform
import settings.Settings
import settings.SettingsJsonTransform
import settings.SettingsV3JsonTransform
import store.EventStoreFactory
import tasks.OnCompleteListener
import tasks.Task
import time.CurrentTimeProvider
import transport.ExecutorModule
import transport.TransportComponent
import transport.TransportRuntimeFactory
import upload.UploaderFactory
import upload.WorkInitializerFactory
import visit.NodeVisitor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

// Shared implementation of several callbacks; [target] holds the object each variant works on.
class VendorDisclosureCallback(@JvmField val id: Int) :
    CorruptionHandler,
    Callback,
    OnCompleteListener,
    GraphSearch.Neighbors,
    ObjectConstructor,
    NodeVisitor,
    Provider<Any?> {

    /**
     * It is public and mutable and is read at call time, so reassigning it changes what later
     * calls act on; the primary constructor alone leaves it null.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, id: Int) : this(id) {
        this.target = target
    }

    constructor() : this(5) {
        target = DecodePolicy.RESPECT_PERFORMANCE
    }

    /**
     * pointerType is accepted but never stored; only the view is kept.
     */
    constructor(target: View, pointerType: PointerType) : this(2) {
        this.target = target
    }

    /**
     * The current node is passed to the NodeMapper held in target, and the result is treated as
     * the neighbor list; a result that is not Iterable throws ClassCastException.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        return (target as NodeMapper).invoke(current as Node?) as Iterable<*>
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleCorruption(ex: CorruptionException): Any? {
        // The cast to a function type is unchecked, so a lambda with a different parameter type
        // fails only when it is invoked, not at the cast.
        return (target as (CorruptionException) -> Any?).invoke(ex)
    }

    /**
     * Builds the providers in dependency order, assigning each component field before it is read
     * back: contextFactory before the store factories, storeConfigFactory before the event store,
     * and the scheduler, uploader and initializer before the runtime provider.
     */
    fun buildTransportComponent(): TransportComponent {
        // A null target throws IllegalStateException with Context's canonical name in the message;
        // a non-null target that is not a Context throws ClassCastException instead.
        val context = target as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = TransportComponent()
        component.executorProvider = CachingProvider.of(ExecutorModule.InstanceHolder.INSTANCE)
        val contextFactory = InstanceFactory(context)
        component.contextFactory = contextFactory
        val variantFactory = VariantFactory(contextFactory, 2)
        component.backendRegistryProvider =
            CachingProvider.of(BackendRegistryFactory(contextFactory, variantFactory))
        val storeContextFactory = component.contextFactory
        component.storeConfigFactory = t_2(storeContextFactory, 3)
        val schemaProvider = CachingProvider.of(
            com.lansano.otpublishers.headless.UI.fragment.w_2(storeContextFactory)
        )
        val storeConfigFactory = component.storeConfigFactory
        // This one event store provider is passed into several argument positions of the work
        // scheduler, the scheduler, the uploader and the work initializer, so they all share it.
        val eventStoreProvider = CachingProvider.of(EventStoreFactory(storeConfigFactory, schemaProvider))
        component.eventStoreProvider = eventStoreProvider
        val schedulerConfig = SchedulerConfigFactory(11)
        val schedulerContextFactory = component.contextFactory
        val workScheduler = WorkSchedulerFactory(schedulerContextFactory, eventStoreProvider, schedulerConfig)
        val executorProvider = component.executorProvider
        val backendRegistryProvider = component.backendRegistryProvider
        val scheduler = DefaultSchedulerFactory(
            executorProvider,
            backendRegistryProvider,
            workScheduler,
            eventStoreProvider,
            eventStoreProvider
        )
        val uploader = UploaderFactory(
            schedulerContextFactory,
            backendRegistryProvider,
            eventStoreProvider,
            workScheduler,
            executorProvider,
            eventStoreProvider,
            eventStoreProvider
        )
        val workInitializer =
            WorkInitializerFactory(executorProvider, eventStoreProvider, workScheduler, eventStoreProvider)
        // The runtime provider is assigned last because it is built from the scheduler, uploader
        // and workInitializer created above.
        component.runtimeProvider =
            CachingProvider.of(TransportRuntimeFactory(scheduler, uploader, workInitializer))
        return component
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // getInt throws JSONException when settings_version is missing or not numeric, and that
        // exception propagates to the caller.
        val version = json.getInt("settings_version")
        val transform: SettingsJsonTransform
        // Only version 3 selects the V3 transform; any other value, for example 2 or 4, logs a
        // message and falls back to the default transform.
        if (version != 3) {
            d1_2.d(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = DefaultSettingsJsonTransform()
        } else {
            transform = SettingsV3JsonTransform()
        }
        // target supplies the current-time source to the chosen transform; a null target is passed
        // through as null.
        return transform.parse(target as CurrentTimeProvider?, json)
    }

    override fun get(): Any? {
        // The service is taken from the ServiceModule in target, passed to v_2.F, and then
        // returned unchanged.
        val service = (target as ServiceModule).service as Service?
        v_2.F(service)
        return service
    }

    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        // For a type such as EnumSet<Color>, the first type argument Color must be a Class. A raw
        // EnumSet, or a wildcard or type-variable argument, throws JsonIOException.
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // The cast to Class<Nothing> only satisfies the enum bound at compile time; EnumSet.noneOf
        // itself rejects a class that is not an enum.
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    override fun onComplete(task: Task) {
        // Cancellation is checked before success, so a cancelled task cancels the future without
        // interrupting it. Success sets the result, and any other outcome sets the task's
        // exception.
        val future: ResultFuture = target as TaskFuture
        if (task.isCanceled()) {
            future.cancel(false)
            return
        }
        if (task.isSuccessful()) {
            future.set(task.getResult())
            return
        }
        // A failed task that reports no exception throws IllegalStateException, and the future is
        // left unset.
        val e = task.getException() ?: throw IllegalStateException()
        future.setException(e)
    }

    override fun onFailure(call: Call, e: Throwable) {
        // A failure only logs the error message, with no retry; target is not touched.
        LogUtils.log("IAB Vendor Disclosure API Failed :  ", e.message, "TV Vendor")
    }

    override fun onResponse(call: Call, response: Response?) {
        OTLogger.c(4, "TV Vendor", "IAB Vendor Disclosure API Success")
        // The response, which may be null, and the fragment are passed to s0_2, and the task runs
        // on a newly started thread, so onResponse returns without waiting for it.
        val fragment = target as T
        val task = s0_2(0, response, fragment)
        Thread(task).start()
    }

    override fun toString(): String {
        // Only id 9 gets a custom form: the index followed by the key set of the map stored under
        // its first delegated property. Every other id uses the default Object description.
        when (id) {
            9 -> {
                val index = target as MemberIndex
                return "$index: " +
                    (DelegateUtils.getValue(index.entries, MemberIndex.delegatedProperties[0]) as Map<*, *>).keys
            }

            else -> return super.toString()
        }
    }
}
