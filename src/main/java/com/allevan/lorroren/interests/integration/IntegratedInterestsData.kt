/*
 * Settings for an integrated interests component, exposing their generated serializer through
 * ComponentSerializable for generic encoding.
 */
package com.allevan.lorroren.interests.integration

import com.allevan.lorroren.empty.EmptyPage
import com.allevan.lorroren.filtering.filteringbar.FilteringButton
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Only emptyPage must appear in input; activeOnLoad defaults to false and filteringButton to null.
 */
@Serializable
public data class IntegratedInterestsData(
    val activeOnLoad: Boolean = false,
    val filteringButton: FilteringButton? = null,
    val emptyPage: EmptyPage
) : ComponentSerializable<IntegratedInterestsData> { override fun serializer(): KSerializer<IntegratedInterestsData> = IntegratedInterestsData.serializer() }
