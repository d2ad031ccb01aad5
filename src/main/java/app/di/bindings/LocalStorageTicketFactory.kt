package app.di.bindings

import app.storage3.LocalStorage
import com.allevan.ticketmaster.TicketmasterIgniteFeature
import kotlin.jvm.internal.FunctionReferenceImpl

/** Wiring adapter for [TicketmasterIgniteFeature] construction. */
object LocalStorageTicketFactory : FunctionReferenceImpl(1, TicketmasterIgniteFeature::class.java, "<init>", "<init>(Lcom/allevan/leapmobile/core/localstorage/LocalStorage;)V", 0), (LocalStorage) -> TicketmasterIgniteFeature {
    /**
     * Superclass arity 1 and the signature string describe this one-argument constructor, so
     * change them together.
     */
    override operator fun invoke(p0: LocalStorage): TicketmasterIgniteFeature = TicketmasterIgniteFeature(p0)
}
