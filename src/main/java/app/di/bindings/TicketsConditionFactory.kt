package app.di.bindings

import app.storage3.LocalStorage
import com.allevan.ticketmaster.conditions.TicketmasterTicketsCondition
import kotlin.jvm.internal.FunctionReferenceImpl

/** Wiring adapter for [TicketmasterTicketsCondition] construction. */
object TicketsConditionFactory : FunctionReferenceImpl(1, TicketmasterTicketsCondition::class.java, "<init>", "<init>(Lcom/allevan/leapmobile/core/localstorage/LocalStorage;)V", 0), (LocalStorage) -> TicketmasterTicketsCondition {
    /**
     * Superclass arity 1 and the signature string describe this one-argument constructor, so
     * change them together.
     */
    override operator fun invoke(p0: LocalStorage): TicketmasterTicketsCondition = TicketmasterTicketsCondition(p0)
}
