/*
 * Builds one Koin application, separate from any global Koin context, holding every dependency
 * definition of the discovery SDK. These cover network, scopes, mappers, use cases for venues,
 * events, attractions, categories, classifications, promoted ads and ID conversion, plus cookies
 * and the domain layer. DiscoveryApiSdkComponent resolves from this instance through getKoin and
 * adds the Android context to it through setContext.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.usecase.di.categoryUseCaseModule
import com.dranotix.category.usecase.di.discoveryClassificationUseCaseModule
import com.dranotix.cookie.datasource.di.cookieUseCaseModule
import com.dranotix.cookie.di.cookieDataModule
import com.dranotix.discoveryapi.di.authenticationSDKModule
import com.dranotix.discoveryapi.di.networkModule
import com.dranotix.discoveryapi.di.scopeModule
import com.dranotix.discoveryapi.di.useCaseMapperModule
import com.dranotix.discoveryapi.mfx.di.mfxDiscoveryVenueUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryAttractionUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryClassificationUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryEventUseCaseModule
import com.dranotix.discoveryapi.usecase.di.discoveryIDConversionModule
import com.dranotix.discoveryapi.usecase.di.discoveryVenueServiceModule
import com.dranotix.domain.di.domainModule
import com.dranotix.promoted.usecase.di.getDiscoveryPromotedAdUseCaseModule
import com.dranotix.promoted.usecase.di.getPromotedAdLinkUseCase
import com.dranotix.thirdparty.di.thirdPartyCookiesUseCase
import org.koin.dsl.koinApplication

object DiscoveryApiDI {
    /**
     * Created when DiscoveryApiDI is first accessed. Because it is a var and getKoin reads it on
     * every call, reassigning it sends later lookups to the new instance, while objects already
     * resolved keep their old dependencies.
     */
    var koinApplication = koinApplication {
        modules(
            listOf(
                scopeModule,
                networkModule,
                useCaseMapperModule,
                discoveryVenueServiceModule,
                discoveryEventUseCaseModule,
                discoveryAttractionUseCasesModule,
                authenticationSDKModule,
                categoryUseCaseModule,
                getPromotedAdLinkUseCase(),
                discoveryClassificationUseCaseModule,
                getDiscoveryPromotedAdUseCaseModule(),
                discoveryClassificationUseCasesModule,
                discoveryIDConversionModule,
                mfxDiscoveryVenueUseCasesModule,
                thirdPartyCookiesUseCase,
                cookieUseCaseModule,
                cookieDataModule,
                domainModule
            )
        )
    }
}
