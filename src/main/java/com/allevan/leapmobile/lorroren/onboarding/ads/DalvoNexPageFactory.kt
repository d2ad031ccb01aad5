/*
 * Turns JSON page parameters into an ad onboarding screen. parseParams decodes them into
 * DalvoNexPageData using a Json instance fetched from the service locator. buildLayout then has
 * findAd choose one ad whose image passes the injected ImageValidator, and copies that ad's fields
 * and the page id into a DalvoNexFragment. The companion holds this page's key.
 */
package com.allevan.leapmobile.lorroren.onboarding.ads

import bridge.CoroutineBridge.requireInstance
import com.allevan.leapmobile.lorroren.onboarding.ads.ui.DalvoNexFragment
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import di.serviceLocator
import images.ImageValidator
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import lorroren.onboarding.BaseLayoutFactory
import config.AppConfig as DefaultServiceLocator
import logging.error
import container.api.ArgsBundle
import fendatia.pickWeighted

public class DalvoNexPageFactory(
    private val adConfig: ImageValidator
) : BaseLayoutFactory<DalvoNexPageData>() {

    override val isAvailable = false

    // Resolves the shared Json instance and decodes the page parameters, logging decoding failures.
    override fun parseParams(params: JsonElement): DalvoNexPageData {
        val json = requireInstance(
            (serviceLocator() as DefaultServiceLocator).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            // Failures are logged and rethrown unchanged, so the caller still gets the
            // SerializationException; other exception types pass through without being logged.
            json.decodeFromJsonElement(DalvoNexPageData.serializer(), params)
        } catch (e: SerializationException) {
            (serviceLocator() as DefaultServiceLocator).logger.error(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun buildLayout(
        params: DalvoNexPageData,
        pageId: String
    ): DalvoNexFragment {
        // A null from findAd covers both an empty ads list and a list whose images were all
        // rejected, and either way the page cannot be built.
        val ad = findAd(params.ads) ?: throw LayoutException.RequirementsException()
        return DalvoNexFragment(
            DalvoNexLayoutData(
                analytics = DalvoNexLayoutData.Analytics(
                    name = ad.analytics.itemName,
                    itemId = ad.analytics.itemId,
                    feature = params.analytics?.featureName
                ),
                image = ad.image,
                accessibilityLabel = ad.accessibilityLabel,
                autoClose = ad.autoCloseTimeout,
                tapAction = ad.onTap,
                page = OnboardingPageLayoutData(pageId = pageId)
            )
        )
    }

    // Picks an ad and retries without it while its image is rejected.
    fun findAd(ads: List<DalvoNexData>): DalvoNexData? = when {
        // Each rejection removes one element equal to the picked ad, so the list shrinks every
        // call and recursion ends at empty: with [A, B] both rejected, the calls see [A, B], then
        // [B] or [A], then [] and return null.
        ads.isEmpty() -> null
        else -> ads.pickWeighted().let { ad ->
            if (adConfig.isValid(borderImage = ad.image)) ad
            else findAd(ads - ad)
        }
    }


    public companion object {

        public val pageKey: OnboardingPageKey = OnboardingPageKey(
            name = "LorroRen.OnboardingPage.Ad",
            version = 1
        )
    }

}
