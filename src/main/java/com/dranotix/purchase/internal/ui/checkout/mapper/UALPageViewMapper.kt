package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.foundation.UalUtils
import com.dranotix.purchase.entity.UALPageView

internal class UALPageViewMapper {
    /**
     * The map comes from UalUtils.cleanMap, so its keys carry the "digitalData." prefix. A missing
     * page name key gives an empty page name. The whole map is passed through UalUtils.cleanPageView.
     */
    fun fromMap(pageView: Map<String, String>) =
        UALPageView(pageView["digitalData.page.pageInfo.pageName"].orEmpty(), UalUtils.cleanPageView(pageView))
}
