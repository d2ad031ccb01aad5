/*
 * Sets up the whole process at startup. It creates the default notification channel and builds a
 * logging registry and a service registry from the toolkit, default and app assemblies. Both
 * registries go into an AppConfig through AppUtils.setApp, which is where every later service
 * lookup resolves. onCreate then starts Sentry, blocks on the startup task and session resume,
 * launches location and lifecycle setup on an IO coroutine, and initializes remote state. The lazy
 * service fields resolve through AppUtils.getApp(), so onCreate reads them only after setApp.
 */
package com.allevan.app

import app.resolution.unwrapInstance
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import container.api.ArgsBundle
import assemblies.DefaultAssemblies
import app.assembly.AssemblyCallback
import bootstrap.BootstrapHost
import com.allevan.leapmobile.toolkit.di.assembly.ToolkitAssembly
import com.allevan.nbaallstar.R
import config.AppConfig
import container.registry.ServiceRegistry
import core.AppUtils
import earlyinit.EarlyInit
import events.EventBus
import firebase.CrashlyticsLogTree
import io.sentry.android.core.AndroidLogger
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.performance.AppStartMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lifecycle.ProcessLifecycleObserver
import localization.localesToList
import app.location4.LocationService
import logbuilder.LogSink
import logbuilder.LoggingRegistry
import logging.DebugLoggingConfiguration
import logging.LoggingConfiguration
import remotestate.RemoteStateSink
import remotestateinit.RemoteStateInitializer
import app.session.SessionManager2
import startup.StartupTask
import storage.Storage

class KibaApplication : Application() {
    /**
     * Launched work runs off the main thread, and nothing in this class cancels the scope, so it
     * lives as long as the process.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Each lazy resolves its service on the first read of value and returns the same instance
     * afterwards.
     */
    private val sessionLazy = lazy {
        AppUtils.getApp().resolveInstance(SessionManager2::class, Unit, ArgsBundle()).unwrapInstance() as SessionManager2
    }
    private val storageLazy = lazy {
        AppUtils.getApp().resolveInstance(Storage::class, Unit, ArgsBundle()).unwrapInstance() as Storage
    }
    private val bootstrapLazy = lazy {
        AppUtils.getApp().resolveInstance(BootstrapHost::class, Unit, ArgsBundle()).unwrapInstance() as BootstrapHost
    }

    /**
     * If the container has no configuration, locales becomes null before refresh runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Locales are re-read from the configuration held by the app container
        val app = AppUtils.getApp() as AppConfig
        app.locales = app.configuration?.locales?.let { localesToList(it) }
        app.refresh()
    }

    override fun onCreate() {
        // This call comes before super.onCreate and the onApplicationPostCreate call at the end,
        // so Sentry's app-start timing brackets all the setup in between.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        val notificationChannelId =
            this.getString(R.string.default_notification_channel_id)
        // The channel is created on every launch, and creating it again with the same id does not
        // add a second channel.
        val channel = NotificationChannel(
            notificationChannelId,
            "Default",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)

        val sharedAssemblies = listOf(MainAppAssembly())
        val assemblies = DefaultAssemblies + sharedAssemblies

        val debugLoggingConfig = DebugLoggingConfiguration()
        val remoteLoggingConfig = CrashlyticsLogTree()
        val loggingConfigurations = listOf<LoggingConfiguration>(debugLoggingConfig, remoteLoggingConfig)

        val loggingRegistry = LoggingRegistry()
        // Each configuration is added as a LogSink in list order, with debug logging first and
        // Crashlytics second, while the sinks list is locked.
        for (loggingConfiguration in loggingConfigurations) {
            synchronized(loggingRegistry.sinks) {
                loggingRegistry.sinks.addAll(arrayOf<LogSink>(loggingConfiguration))
            }
        }

        val serviceRegistry = ServiceRegistry().apply {
            addAssemblies(ToolkitAssembly(this@KibaApplication))
            addAssemblies(*assemblies.toTypedArray())
        }

        // This must come before any resolveInstance call, because the lazies, Sentry's options
        // callback and the StartupTask lookup all resolve through AppUtils.getApp().
        AppUtils.setApp(
            AppConfig(
                loggingRegistry,
                serviceRegistry,
                this@KibaApplication,
            )
        )

        val extraAssemblies = emptyList<AssemblyCallback>()
        serviceRegistry.addAssemblies(*extraAssemblies.toTypedArray())
        // Run the registrations queued by the assemblies, then drop them
        val pendingRegistrations = serviceRegistry.pendingRegistrations
        for (registration in pendingRegistrations) {
            registration.assembly.unbind(serviceRegistry)
        }
        pendingRegistrations.clear()

        // The options callback reads storageLazy, so Storage is resolved from the container here
        // to set the release.
        SentryAndroid.init(
            this,
            AndroidLogger(),
            Sentry.OptionsConfiguration<SentryAndroidOptions> { options ->
                options.release = storageLazy.value.release
            }
        )

        // The main thread waits here until the startup task has finished and the session has
        // resumed, so both are done before remote state is initialized.
        runBlocking {
            (AppUtils.getApp().resolveInstance(StartupTask::class, Unit, ArgsBundle()).unwrapInstance() as StartupTask).execute()
            sessionLazy.value.resume(true)
        }

        // This runs alongside the rest of onCreate and nothing waits for it: EarlyInit runs first,
        // then the location service starts, then the lifecycle observer is registered.
        scope.launch {
            EarlyInit.initialize(this@KibaApplication)
            val locService = AppUtils.getApp().resolveInstance(LocationService::class, Unit, ArgsBundle()).unwrapInstance() as LocationService
            locService.start()
            ProcessLifecycleObserver(this@KibaApplication).let {
                EventBus.getInstance().register(it)
            }
        }

        val remoteState = AppUtils.getApp().resolveInstance(RemoteStateSink::class, Unit, ArgsBundle()).unwrapInstance() as RemoteStateSink
        // The cached Storage instance from storageLazy is reused here.
        RemoteStateInitializer(storageLazy.value).initialize(remoteState)

        AppStartMetrics.onApplicationPostCreate(this)
    }
}
