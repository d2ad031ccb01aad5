package app.di.bindings

import app.image.ConcreteImageService as ImageService
import app.ticketmaster.TicketsModuleFactory
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import localization.Localizer
import viewmodel.TicketmasterViewModel

/** Wiring adapter for [TicketmasterViewModel] construction. */
object TicketmasterServiceFactory : (TicketmasterConfigurationHolder, TicketsModuleFactory, ImageService, Localizer) -> TicketmasterViewModel {
    /**
     * The four parameters follow the constructor's order: holder, ignite service, image and
     * localization (the table's route controller is no parameter of the build's view model).
     */
    override operator fun invoke(configurationHolder: TicketmasterConfigurationHolder, ticketsModuleFactory: TicketsModuleFactory, imageService: ImageService, localizer: Localizer): TicketmasterViewModel = TicketmasterViewModel(configurationHolder, ticketsModuleFactory, imageService, localizer)
}
