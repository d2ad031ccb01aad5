/*
 * Fetches the promo modules for an event and turns each into a ModuleBase card, which it appends
 * to the modules list the caller passed in. Each card gets a header image sized from the screen
 * width, an optional button title and, when the promo has a URL, a click that opens the URL either
 * in PromoModulesWebViewActivity or in a custom tab. The repository comes from a
 * PromosCompositionRoot that is created lazily on the first invoke.
 */
package com.dranotix.tickets.newarchitecture.promomodules.ui

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.di.PromosCompositionRoot
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.loadWithPicasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * @suppress
 */
internal class PromotionalModule(
    private val activity: Activity,
    private val modules: ArrayList<TicketsSDKModule>,
    private val psdkInfo: PSDKInfo
) : TicketsSDKModule {

    private val compositionRoot by lazy { PromosCompositionRoot(psdkInfo) }

    /**
     * Only the repository call runs on Dispatchers.IO. Building the views and adding them to
     * modules happen on the caller's dispatcher after the fetch returns, and an empty result adds
     * nothing.
     */
    suspend operator fun invoke(event: Event) {
        val promoModules = withContext(Dispatchers.IO) {
            compositionRoot.repository.getPromoModules(event)
        }

        // Cards are appended after whatever modules already holds, in the order the repository
        // returns them.
        promoModules.forEach { promoModule ->
            buildModule(promoModule).let(modules::add)
        }
    }

    private fun buildModule(promoModule: PromoModule): ModuleBase {
        val promoModuleBase = ModuleBase(activity)
        val promoModuleBaseContext = promoModuleBase.context
        val imageView = ImageView(promoModuleBaseContext)
        // The header has to be attached first so that its layout params exist
        promoModuleBase.setHeader(imageView)
        imageView.apply {
            layoutParams.apply {
                this as ConstraintLayout.LayoutParams
                height = promoModuleBaseContext.dpToPx(300f).roundToInt()
                // The width is the screen width minus twice dpToPx(24f). For example, on a
                // 1080-pixel screen where dpToPx(24f) gives 72, the width is 1080 - 72 * 2 = 936.
                width =
                    (promoModuleBase.resources.displayMetrics.widthPixels - promoModuleBaseContext.dpToPx(
                        24f
                    ).roundToInt() * 2)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            // With a null image URL nothing is loaded into the ImageView.
            promoModule.image?.let { imageUrl ->
                loadWithPicasso(
                    imageUrl,
                    R.drawable.tickets_placeholder_event_image
                )
            }
        }

        promoModule.buttonTitle?.let { title ->
            promoModuleBase.setLeftButtonText(title)
        }

        // Without a promoUrl, no click listener is set here.
        promoModule.promoUrl?.let { promoUrl ->
            promoModuleBase.setLeftClickListener {
                // When false, PromoModulesWebViewActivity opens only if isDeviceConnected runs its
                // block. When true, the browser's custom tab opens with no connectivity check.
                if (!promoModule.openInExternalBrowser) {
                    promoModuleBase.context.isDeviceConnected {
                        val intent = PromoModulesWebViewActivity.newInstance(activity, promoUrl)
                        promoModuleBase.context.startActivity(intent)
                    }
                } else {
                    CustomTabClient().openCustomTabWithUrl(activity, promoUrl)
                }
            }
        }

        return promoModuleBase
    }
}
