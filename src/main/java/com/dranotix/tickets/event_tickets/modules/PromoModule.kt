/*
 * Turns one promo entity into a ModuleBase card with a sized image header, an optional left button
 * and a click action that opens the promo link. The entity is mapped once, at construction, to
 * device-language fields, and build reads only those. The click handler instead reads the raw
 * entity's openInExternalBrowser flag to choose between the in-app web view and a browser custom
 * tab. Each build call creates a new card for the given Context.
 */
package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.promomodules.data.mapper.toDomainModel
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.ui.PromoModulesWebViewActivity
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.loadWithPicasso
import java.util.Locale
import kotlin.math.roundToInt

class PromoModule(private val promo: PromoModuleEntity) {
    // The promo's image, title and URL in the device language (else English, else unlabelled).
    private val localized = promo.toDomainModel(Locale.getDefault().language)

    fun build(context: Context): ModuleBase {
        val uiModule = ModuleBase(context)
        val headerImage = ImageView(context)
        uiModule.setHeader(headerImage)
        // The cast throws ClassCastException if setHeader did not give the image ConstraintLayout
        // params.
        val params = headerImage.layoutParams as ConstraintLayout.LayoutParams
        // HEIGHT is in dp, so at density 2 the header is 600px tall.
        params.height = context.dpToPx(HEIGHT).roundToInt()
        // remove both left & right margins from screen width
        params.width =
            uiModule.resources.displayMetrics.widthPixels - (2 * context.dpToPx(
                WIDTH
            ).roundToInt())
        // CENTER_CROP fills the box sized above. For example, on a 1080px-wide screen at density 3
        // the box is 1080 − 2×72 = 936px wide and 900px tall, and any overflow is cropped.
        headerImage.scaleType = ImageView.ScaleType.CENTER_CROP

        // Header Image
        if (localized.image != null) {
            // With no image, no load starts and the header stays an empty ImageView.
            headerImage.loadWithPicasso(localized.image!!, R.drawable.tickets_placeholder_event_image)
        }

        // Left Button
        if (localized.buttonTitle != null) {
            uiModule.setLeftButtonText(localized.buttonTitle!!)
        }

        // Copying to a local gives the lambda a non-null String to capture. Without a URL no
        // listener is set, so the button does nothing.
        val promoURL = localized.promoUrl
        if (promoURL != null) {
            uiModule.setLeftClickListener {
                // Here this is the PromoModule, so the handler can read the entity's browser flag.
                onPromoClicked(this, context, promoURL)
            }
        }

        return uiModule
    }
    companion object {
        private const val HEIGHT = 300f
        /**
         * WIDTH is used as the margin for one side of the screen, not as a width.
         */
        private const val WIDTH = 24f

        private fun onPromoClicked(promoModule: PromoModule, context: Context, url: String) {
            // Without the flag, the in-app web view starts only inside the connectivity callback;
            // the browser's custom tab path has no such check.
            if (!promoModule.promo.openInExternalBrowser) {
                context.isDeviceConnected {
                    context.startActivity(PromoModulesWebViewActivity.newInstance(context, url))
                }
            } else {
                CustomTabClient().openCustomTabWithUrl(context, url)
            }
        }
    }
}
