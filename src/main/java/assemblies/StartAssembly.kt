/*
 * Registers four singletons with no extra arguments. Each factory pulls what it needs from the
 * resolver it is given: the Context for the storage, the startup task and the bootstrap host, and
 * Json for the remote-state sink.
 */
package assemblies

import android.content.Context
import app.assembly.AssemblyCallback
import app.resolution.resolve
import bootstrap.BootstrapHost
import container.registry.Lifetime
import container.registry.ServiceRegistry
import startup.StartupTask
import remotestate.RemoteStateSink
import kotlinx.serialization.json.Json
import storage.Storage

/** The classes KibaApplication resolves while it starts. */
class StartAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(Storage::class, Lifetime.SINGLETON, Unit) { r, _ -> Storage(r.resolve<Context>()) }
        registry.register(StartupTask::class, Lifetime.SINGLETON, Unit) { r, _ -> StartupTask(r.resolve<Context>()) }
        registry.register(BootstrapHost::class, Lifetime.SINGLETON, Unit) { r, _ -> BootstrapHost(r.resolve<Context>()) }
        // Callers that ask for RemoteStateSink get the queueing PendingRemoteStateSink.
        registry.register(RemoteStateSink::class, Lifetime.SINGLETON, Unit) { r, _ -> PendingRemoteStateSink(r.resolve<Json>()) }
    }
}
