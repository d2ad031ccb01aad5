package com.allevan.leapmobile.lorroren.interests.integration

import com.allevan.leapmobile.lorroren.empty.EmptyPage
import com.allevan.leapmobile.lorroren.filtering.filteringbar.FilteringButton
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Data of an integrated interests page.
 *
 * @param activeOnLoad Whether the page is active when loaded.
 * @param filteringButton Optional filtering button.
 * @param emptyPage Page shown when there is no content.
 */
@Serializable
data class IntegratedInterestsData(
    val activeOnLoad: Boolean = false,
    val filteringButton: FilteringButton? = null,
    val emptyPage: EmptyPage
) : ComponentSerializable<IntegratedInterestsData> {

    /**
     * Returns the generated serializer, so code holding only a ComponentSerializable can encode or
     * decode this type. emptyPage has no default and must be present in the input.
     */
    override fun serializer(): KSerializer<IntegratedInterestsData> = IntegratedInterestsData.serializer()
}
