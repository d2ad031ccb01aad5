package viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.ticketmaster.TicketsModuleFactory
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import app.image.ConcreteImageService as ImageService
import localization.Localizer

/**
 * The tickets tab's view model: the Ticketmaster configuration, the tickets SDK service, the
 * translations and the configuration's top-bar icons (built as the wiring table builds its
 * `TicketmasterService`: the configuration holder, the ignite service, the image and the
 * localization services; written for this build from its callers, TicketmasterIgniteFragment and
 * TicketmasterTicketsDelegate).
 */
class TicketmasterViewModel(
    val configurationRepository: TicketmasterConfigurationHolder,
    val ticketsSdk: TicketsModuleFactory,
    private val images: ImageService,
    val translations: Localizer,
) : ViewModel() {

    /** The configuration's close icon; null with no configuration or no such drawable. */
    fun getNavigationIcon(context: Context): Drawable? =
        icon(context, configurationRepository.configuration.value?.closeIcon)

    /** The configuration's logout icon; null with no configuration or no such drawable. */
    fun getFallbackNavigationIcon(context: Context): Drawable? =
        icon(context, configurationRepository.configuration.value?.logoutIcon)

    private fun icon(context: Context, name: String?): Drawable? =
        images.drawableId(context, name).takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
}
