package app.di.bindings

import com.allevan.leapmobile.core.localization.service.LocalizationService
import com.allevan.leapmobile.lorroren.imageservice.ImageService
import app.navigation3.RouteController
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.service.TicketmasterIgniteService
import com.allevan.ticketmaster.tickets.TicketmasterService
import kotlin.jvm.internal.FunctionReferenceImpl

/** Wiring adapter for [TicketmasterService] construction. */
object TicketmasterServiceFactory : FunctionReferenceImpl(5, TicketmasterService::class.java, "<init>", "<init>(Lcom/allevan/ticketmaster/recipe/TicketmasterConfigurationHolder;Lcom/allevan/ticketmaster/service/TicketmasterIgniteService;Lcom/allevan/leapmobile/lorroren/imageservice/ImageService;Lcom/allevan/leapmobile/core/localization/service/LocalizationService;Lcom/allevan/leapmobile/lorroren/navigation/route/RouteController;)V", 0), (TicketmasterConfigurationHolder, TicketmasterIgniteService, ImageService, LocalizationService, RouteController) -> TicketmasterService {
    /**
     * The five parameters follow the constructor signature's order. ServiceBinding case 0 resolves
     * holder, ignite service, image, localization and route controller in this same order.
     */
    override operator fun invoke(p0: TicketmasterConfigurationHolder, p1: TicketmasterIgniteService, p2: ImageService, p3: LocalizationService, p4: RouteController): TicketmasterService = TicketmasterService(p0, p1, p2, p3, p4)
}
