package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.ui.PromoModulesWebViewActivity
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.loadWithPicasso
import kotlin.math.roundToInt

class PromoModule(private val promo: PromoModuleEntity) {
    fun build(context: Context): ModuleBase {
        val uiModule = ModuleBase(context)
        val headerImage = ImageView(context)
        uiModule.setHeader(headerImage)
        // The cast assumes setHeader placed the image in a ConstraintLayout; any other params type
        // throws ClassCastException.
        val params = headerImage.layoutParams as ConstraintLayout.LayoutParams
        params.height = dpToPx(context, HEIGHT).roundToInt()
        // remove both left & right margins from screen width
        params.width =
            uiModule.resources.displayMetrics.widthPixels - (2 * dpToPx(
                context,
                WIDTH
            ).roundToInt())
        headerImage.scaleType = ImageView.ScaleType.CENTER_CROP

        // Header Image
        if (promo.imageURL != null) {
            headerImage.loadWithPicasso(promo.imageURL!!, R.drawable.tickets_placeholder_event_image)
        }

        // Left Button
        if (promo.buttonTitle != null) {
            uiModule.setLeftButtonText(promo.buttonTitle!!)
        }

        // Copied to a local so the click lambda captures a non-null String.
        val promoURL = promo.promoURL
        if (promoURL != null) {
            uiModule.setLeftClickListener {
                onPromoClicked(this, context, promoURL)
            }
        }

        return uiModule
    }
    companion object {
        /**
         * Both are dp values. If WIDTH converts to 48px, a 1080px-wide screen gives a 984px-wide
         * header.
         */
        private const val HEIGHT = 300f
        private const val WIDTH = 24f

        private fun onPromoClicked(promoModule: PromoModule, context: Context, url: String) {
            // With the flag set, the activity starts only inside the connectivity callback; the
            // custom tab path has no such check.
            if (promoModule.promo.openInExternalBrowser) {
                isDeviceConnected(context) {
                    context.startActivity(PromoModulesWebViewActivity.newInstance(context, url))
                }
            } else {
                CustomTabClient().openCustomTabWithUrl(context, url)
            }
        }
    }
}
