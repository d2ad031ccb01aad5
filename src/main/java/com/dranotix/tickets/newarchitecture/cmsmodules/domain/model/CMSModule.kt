/*
 * Defines the two CMS module kinds as a sealed hierarchy; a Prebuilt may nest a Header alongside
 * its own settings and criteria.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

sealed class CMSModule {
    data class Header(
        val settings: Settings?,
        val onContent: OnContent? = null,
        val underContent: UnderContent? = null,
        val foreground: Foreground? = null,
        val background: Background? = null,
        val criteria: Criteria? = null,
        val actionButtons: List<ActionButton>? = null
    ) : CMSModule()
    /**
     * Unlike every other property here, promos is a var, so its list can be reassigned after
     * construction; it defaults to empty.
     */
    data class Prebuilt(
        val settings: Settings?,
        val type: PrebuiltType,
        val header: Header? = null,
        val criteria: Criteria? = null,
        var promos: List<PromoModuleEntity> = emptyList(),
        val shouldShowModule: Boolean = true,
        val shouldDisableButton: Boolean = false
    ) : CMSModule()
}
