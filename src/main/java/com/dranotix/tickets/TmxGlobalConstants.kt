/*
 * Holds the tickets SDK's endpoint settings as mutable fields of one process-wide singleton and
 * switches them between server environments. The fields start with production values.
 * setEnvironment picks one of five private setters for the SDK environment, and each setter copies
 * values from a nested holder object such as QAEnv or PreprodEnv. For the Fastly and Team
 * variants, setEnvironment then overwrites the environment marker and the base URL according to
 * the host region. A system property can replace the base URL at the very end, and only after that
 * is RetrofitObject.build called with the given context.
 */
package com.dranotix.tickets

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.UUID

/**
 * Define constants for Tmx
 *
 */
object TmxGlobalConstants {
    @JvmField
    var TMX_BASE_URL: String = ProductionEnv.TMX_BASE_URL
    /**
     * Always the chosen holder's TMX_URL_CONFIG plus "/v1", for example "/tmx-prod/v1" for
     * production and "/tmx-qa/v1" for QA.
     */
    @JvmField
    var TMX_URL_CONFIG: String = "${ProductionEnv.TMX_URL_CONFIG}/v1"
    /**
     * Equals the chosen holder's TMX_URL_CONFIG without the "/v1" suffix. Staging also lands on
     * "/tmx-prod", because StagingEnv.TMX_URL_CONFIG is "/tmx-prod".
     */
    var TMX_PREFIX_URL_CONFIG: String = "/tmx-prod"
    /**
     * In the production, staging and StagingK8s holders, this value and the CA and old
     * forgot-password values each contain one %s placeholder. The preprod and QA new-password
     * values contain none, so the shape of the string depends on the environment.
     */
    var NEW_FORGET_PASSWORD_BASE_URL: String =
        ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL
    var NEW_FORGET_PASSWORD_BASE_URL_CA: String =
        ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
    var OLD_FORGOT_PASSWORD_URL: String = ProductionEnv.OLD_FORGOT_PASSWORD_URL
    var MODERN_ACCOUNTS_REDIRECT_SCHEME: String =
        ProductionEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
    /**
     * setQAEnvironment does not assign this field. QA and its Fastly and Team variants therefore
     * keep whatever value the previous setEnvironment call or the production default left here.
     */
    var HOST_AM_TICKETMASTER: String = ProductionEnv.HOST_AM_TICKETMASTER
    /**
     * No setter in this object reassigns this field, so it keeps the production value in every
     * environment chosen through setEnvironment.
     */
    var HOST_MY_TICKETMASTER: String = ProductionEnv.HOST_MY_TICKETMASTER
    /**
     * Cookie domain with a leading dot. Like HOST_AM_TICKETMASTER, it is left unchanged by
     * setQAEnvironment.
     */
    var HOST_AM_DOMAIN_COOKIE: String = ProductionEnv.HOST_AM_DOMAIN_COOKIE
    var SPORTSXR_IDENTITY_URL: String = ProductionEnv.SPORTSXR_IDENTITY_URL
    /**
     * Only the production, preprod and staging setters assign this field. QA and StagingK8s keep
     * the previous value.
     */
    var UPSELL_WIDGET_URL: String = ProductionEnv.UPSELL_WIDGET_URL
    /**
     * Generated once, when the object is first initialized. It then stays the same for the rest of
     * the process, and setEnvironment never renews it.
     */
    val SESSION_ID_HOST_VALUE = UUID.randomUUID().toString()
    /**
     * These relative paths all begin with "/" and are compile-time constants, so they do not
     * follow the environment.
     */
    const val TMX_EVENTTICKET_URL_PATH: String = "/events/securetickets"
    const val TMX_EVENTLIST_URL_PATH: String = "/events.json"
    const val TMX_GETTRANSFERS_URL_PATH: String = "/transfers.json"
    const val TMX_GET_MFA_TRANSFERS_URL_PATH: String = "/mfa/transfers.json"
    /**
     * Readable from anywhere but assigned only inside this object. Each setter writes its base
     * value, and the Fastly and Team branches then replace it with the exact env passed in.
     */
    var environment: TicketsSDKSingleton.SDKEnvironment =
        TicketsSDKSingleton.SDKEnvironment.Production
        private set

    /**
     * Public and mutable, but nothing in this object reads or reassigns it after the production
     * default.
     */
    var webEnvironment: TicketsSDKSingleton.WebEnvironment =
        TicketsSDKSingleton.WebEnvironment.Production


    /**
     * Sets TMX_BASE_URL to the argument, which setEnvironment takes from ProductionEnv (the UK or
     * the default host). All other assigned values come from PreprodEnv.
     */
    private fun setPreprodEnvironment(tmxBaseUrl: String) {
        environment = TicketsSDKSingleton.SDKEnvironment.Preprod
        TMX_BASE_URL = tmxBaseUrl
        TMX_URL_CONFIG = "${PreprodEnv.TMX_URL_CONFIG}/v1"
        TMX_PREFIX_URL_CONFIG = "/tmx-preprod"
        NEW_FORGET_PASSWORD_BASE_URL = PreprodEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = PreprodEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = PreprodEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = PreprodEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        HOST_AM_TICKETMASTER = PreprodEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = PreprodEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
        UPSELL_WIDGET_URL = PreprodEnv.UPSELL_WIDGET_URL
    }

    /**
     * Returns the production constant regardless of the active environment, unlike the
     * HOST_AM_TICKETMASTER field, which follows setEnvironment.
     */
    fun getHostAmTicketmasterProdEndpoint(): String {
        return ProductionEnv.HOST_AM_TICKETMASTER
    }

    /**
     * Assigns every field that any other setter changes. Calling it after any other environment
     * therefore returns all those fields to their initial production values, except the base URL,
     * which comes from the argument.
     */
    private fun setProductionEnvironment(tmxBaseUrlPROD: String) {
        environment = TicketsSDKSingleton.SDKEnvironment.Production
        TMX_BASE_URL = tmxBaseUrlPROD
        TMX_URL_CONFIG = "${ProductionEnv.TMX_URL_CONFIG}/v1"
        TMX_PREFIX_URL_CONFIG = "/tmx-prod"
        NEW_FORGET_PASSWORD_BASE_URL =
            ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA =
            ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = ProductionEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = ProductionEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        HOST_AM_TICKETMASTER = ProductionEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = ProductionEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
        UPSELL_WIDGET_URL = ProductionEnv.UPSELL_WIDGET_URL
    }

    /**
     * Assigns neither HOST_AM_TICKETMASTER, HOST_AM_DOMAIN_COOKIE nor UPSELL_WIDGET_URL, and takes
     * SPORTSXR_IDENTITY_URL from PreprodEnv. After a production call, for example, the QA values
     * end up next to the production account host and cookie domain.
     */
    private fun setQAEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.QA
        TMX_BASE_URL = QAEnv.TMX_BASE_URL
        TMX_URL_CONFIG = "${QAEnv.TMX_URL_CONFIG}/v1"
        TMX_PREFIX_URL_CONFIG = "/tmx-qa"
        NEW_FORGET_PASSWORD_BASE_URL = QAEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = QAEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = QAEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = QAEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Mixes its sources. The base URL, config path, old password URL, redirect scheme and cookie
     * domain come from StagingEnv. The new-password URLs, account host, identity URL and upsell
     * URL come from ProductionEnv, and StagingEnv.HOST_AM_TICKETMASTER is not read.
     */
    private fun setStagingEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.Staging
        TMX_BASE_URL = StagingEnv.TMX_BASE_URL
        TMX_URL_CONFIG = "${StagingEnv.TMX_URL_CONFIG}/v1"
        TMX_PREFIX_URL_CONFIG = "/tmx-prod"
        NEW_FORGET_PASSWORD_BASE_URL = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = StagingEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = StagingEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        HOST_AM_TICKETMASTER = ProductionEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = StagingEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
        UPSELL_WIDGET_URL = ProductionEnv.UPSELL_WIDGET_URL
    }

    /**
     * Takes the account host and cookie domain from StagingK8sEnv and uses the "/tmx-staging"
     * prefix. It leaves UPSELL_WIDGET_URL at its previous value.
     */
    private fun setStagingK8sEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.StagingK8s
        TMX_BASE_URL = StagingK8sEnv.TMX_BASE_URL
        TMX_URL_CONFIG = "${StagingK8sEnv.TMX_URL_CONFIG}/v1"
        TMX_PREFIX_URL_CONFIG = "/tmx-staging"
        NEW_FORGET_PASSWORD_BASE_URL = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = StagingK8sEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = StagingK8sEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        HOST_AM_TICKETMASTER = StagingK8sEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = StagingK8sEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Each holder object groups the compile-time constants of one environment for the setters to
     * copy. Only ProductionEnv and PreprodEnv define HOSTNAME_UK_BASE_URL, and setEnvironment
     * reads only the ProductionEnv one.
     */
    object ProductionEnv {
        const val TMX_URL_CONFIG: String = "/tmx-prod"
        const val TMX_BASE_URL: String = "https://app.eventvendor.example"
        const val HOSTNAME_UK_BASE_URL: String = "https://app.eventvendor-uk.example"
        const val SPORTSXR_IDENTITY_URL = "https://web-identity.sportsvendor-uk.example"
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.eventvendor.example/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.eventvendor.example/%s/fr-ca/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://oss.eventvendor.example/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
        const val HOST_AM_TICKETMASTER = "https://am.eventvendor.example/"
        const val HOST_MY_TICKETMASTER = "https://www.eventvendor.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".eventvendor.example"
        const val UPSELL_WIDGET_URL =
            "https://spon.eventvendor.example/rokt-psdk-integration/prod/index.html"
    }

    /**
     * QAEnv defines no account host, cookie domain, identity or upsell value, matching the fields
     * setQAEnvironment skips. Its two new-password values are identical and contain no %s.
     */
    object QAEnv {
        const val TMX_URL_CONFIG: String = "/tmx-qa"
        const val TMX_BASE_URL: String = "https://api-test.gateway.example" //QA TMX Instance
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://qa.nam.prd214.nonprod3.us-east-1.eventvendor-qa.example/unitas/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://qa.nam.prd214.nonprod3.us-east-1.eventvendor-qa.example/unitas/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://qa1.acctmgr.us-east-1.nonprod-cloud.example/aps/%s"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkqascheme"
    }

    /**
     * No setter reads its TMX_BASE_URL or HOSTNAME_UK_BASE_URL. setPreprodEnvironment receives its
     * base URL as an argument instead.
     */
    object PreprodEnv {
        const val TMX_URL_CONFIG: String = "/tmx-preprod"
        const val TMX_BASE_URL: String = "https://app.eventvendor.example"
        const val HOSTNAME_UK_BASE_URL: String = "https://app.eventvendor-uk.example"
        const val SPORTSXR_IDENTITY_URL = "https://web-identity.uat.sportsvendor-uk.example"
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://stg1-am.eventvendor.example/genesis/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://stg1-am.eventvendor.example/genesis/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://stg1.acctmgr.us-east-1.ppub-cloud.example/aps/%s"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkpreprodscheme"
        const val HOST_AM_TICKETMASTER = "https://am.preprod.eventvendor-net.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".eventvendor-net.example"
        const val UPSELL_WIDGET_URL =
            "https://spon.eventvendor.example/rokt-psdk-integration/preprod/index.html"
    }

    /**
     * StagingEnv, StagingK8sEnv and QAEnv share the same TMX_BASE_URL value. setStagingEnvironment
     * does not read this holder's HOST_AM_TICKETMASTER.
     */
    object StagingEnv {
        const val TMX_URL_CONFIG: String = "/tmx-prod"
        const val TMX_BASE_URL: String = "https://api-test.gateway.example" //QA TMX Instance
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.eventvendor.example/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.eventvendor.example/%s/fr-ca/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://oss.eventvendor.example/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
        const val HOST_AM_TICKETMASTER = "https://stg1-am.eventvendor.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".eventvendor.example"
    }

    object StagingK8sEnv {
        const val TMX_URL_CONFIG: String = "/tmx-staging"
        const val TMX_BASE_URL: String = "https://api-test.gateway.example" //QA TMX Instance
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.eventvendor.example/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.eventvendor.example/%s/fr-ca/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://oss.eventvendor.example/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
        const val HOST_AM_TICKETMASTER = "https://stg1-am.eventvendor.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".eventvendor.example"
    }

    /**
     * The Fastly and Team holders supply only the base URL, which setEnvironment writes after the
     * matching base setter. HOST_AM_TICKETMASTER here goes into TMX_BASE_URL, not into the field
     * of that name. FastlyProd values have no trailing slash, while the other Fastly and Team
     * values end with one.
     */
    object FastlyProd {
        const val HOSTNAME_UK_BASE_URL: String = "https://app-prod.eventvendor-uk.example"
        const val HOST_AM_TICKETMASTER = "https://app-prod.eventvendor.example"
    }

    object FastlyStaging {
        const val HOSTNAME_UK_BASE_URL: String = "https://app-staging.eventvendor-uk.example/"
        const val HOST_AM_TICKETMASTER = "https://app-staging.eventvendor.example/"
    }

    object FastlyQA {
        const val HOSTNAME_UK_BASE_URL: String = "https://app-nonprod.eventvendor-uk.example/"
        const val HOST_AM_TICKETMASTER = "https://app-nonprod.eventvendor.example/"
    }

    object FastlyPreprod {
        const val HOSTNAME_UK_BASE_URL: String = "https://app-preprod.eventvendor-uk.example/"
        const val HOST_AM_TICKETMASTER: String = "https://app-preprod.eventvendor.example/"
    }

    object TeamProd {
        const val HOSTNAME_UK_BASE_URL: String = "https://mobs.eventvendor-uk.example/"
        const val HOST_AM_TICKETMASTER = "https://mobs.eventvendor.example/"
    }

    object TeamStaging {
        const val HOSTNAME_UK_BASE_URL: String = "https://staging-mobs.eventvendor-uk.example/"
        const val HOST_AM_TICKETMASTER = "https://staging-mobs.eventvendor.example/"
    }

    object TeamQA {
        const val HOSTNAME_UK_BASE_URL: String = "https://qa-mobs.eventvendor-uk.example/"
        const val HOST_AM_TICKETMASTER = "https://qa-mobs.eventvendor.example/"
    }

    object TeamPreprod {
        const val HOSTNAME_UK_BASE_URL: String = "https://preprod-mobs.eventvendor-uk.example/"
        const val HOST_AM_TICKETMASTER = "https://preprod-mobs.eventvendor.example/"
    }

    /** System property holding a base URL that replaces the tickets API host of every environment. */
    const val TICKETS_BASE_URL_PROPERTY = "dranotix.tickets.baseUrl"

    /**
     * Applies one SDK environment and host region, then calls RetrofitObject.build. Values survive
     * from the previous call in any field the chosen setter skips, so the result can depend on
     * which environment was set before.
     */
    fun setEnvironment(
        env: TicketsSDKSingleton.SDKEnvironment,
        hostEnvironment: TicketsSDKSingleton.HostEnvironment,
        context: Context
    ) {
        // Example: a UK host yields ProductionEnv.HOSTNAME_UK_BASE_URL, and any other host yields
        // ProductionEnv.TMX_BASE_URL. Only the production and preprod setters consume it, and
        // their Fastly and Team variants overwrite it straight away.
        val tmxBaseUrlPROD =
            if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                ProductionEnv.HOSTNAME_UK_BASE_URL
            else
                ProductionEnv.TMX_BASE_URL

        // Each branch calls its base setter first because that setter assigns environment.
        // Assigning env afterwards is what leaves, for example, FastlyQA rather than QA in
        // environment.
        when (env) {
            TicketsSDKSingleton.SDKEnvironment.Production -> {
                setProductionEnvironment(tmxBaseUrlPROD)
            }
            TicketsSDKSingleton.SDKEnvironment.Staging -> {
                setStagingEnvironment()
            }
            TicketsSDKSingleton.SDKEnvironment.StagingK8s -> {
                setStagingK8sEnvironment()
            }
            TicketsSDKSingleton.SDKEnvironment.Preprod -> {
                setPreprodEnvironment(tmxBaseUrlPROD)
            }
            TicketsSDKSingleton.SDKEnvironment.QA -> {
                setQAEnvironment()
            }
            // Example: FastlyProduction with a non-UK host runs setProductionEnvironment, sets
            // environment to FastlyProduction and sets TMX_BASE_URL to
            // FastlyProd.HOST_AM_TICKETMASTER. Every other field keeps its production value.
            TicketsSDKSingleton.SDKEnvironment.FastlyProduction -> {
                setProductionEnvironment(tmxBaseUrlPROD)
                // Moving this assignment before the setter call would let the setter put the base
                // environment back.
                TmxGlobalConstants.environment = env
                TMX_BASE_URL =
                    if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                        FastlyProd.HOSTNAME_UK_BASE_URL
                    else
                        FastlyProd.HOST_AM_TICKETMASTER
            }
            TicketsSDKSingleton.SDKEnvironment.FastlyStaging -> {
                setStagingEnvironment()
                TmxGlobalConstants.environment = env
                TMX_BASE_URL =
                    if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                        FastlyStaging.HOSTNAME_UK_BASE_URL
                    else
                        FastlyStaging.HOST_AM_TICKETMASTER
            }

            TicketsSDKSingleton.SDKEnvironment.FastlyPreprod -> {
                setPreprodEnvironment(tmxBaseUrlPROD)
                TmxGlobalConstants.environment = env
                TMX_BASE_URL =
                    if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                        FastlyPreprod.HOSTNAME_UK_BASE_URL
                    else
                        FastlyPreprod.HOST_AM_TICKETMASTER
            }

            // Inherits the fields setQAEnvironment skips, so the account host, cookie domain and
            // upsell URL still come from the previous environment.
            TicketsSDKSingleton.SDKEnvironment.FastlyQA -> {
                setQAEnvironment()
                TmxGlobalConstants.environment = env
                TMX_BASE_URL =
                    if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                        FastlyQA.HOSTNAME_UK_BASE_URL
                    else
                        FastlyQA.HOST_AM_TICKETMASTER
            }
            // The Team branches follow the same setter-then-override order as the Fastly ones,
            // using the Team holders' hosts.
            TicketsSDKSingleton.SDKEnvironment.TeamProduction -> {
                setProductionEnvironment(tmxBaseUrlPROD)
                TmxGlobalConstants.environment = env
                TMX_BASE_URL =
                    if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                        TeamProd.HOSTNAME_UK_BASE_URL
                    else
                        TeamProd.HOST_AM_TICKETMASTER
            }
            TicketsSDKSingleton.SDKEnvironment.TeamStaging -> {
                setStagingEnvironment()
                TmxGlobalConstants.environment = env
                TMX_BASE_URL =
                    if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                        TeamStaging.HOSTNAME_UK_BASE_URL
                    else
                        TeamStaging.HOST_AM_TICKETMASTER
            }
            TicketsSDKSingleton.SDKEnvironment.TeamPreprod -> {
                setPreprodEnvironment(tmxBaseUrlPROD)
                TmxGlobalConstants.environment = env
                TMX_BASE_URL =
                    if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                        TeamPreprod.HOSTNAME_UK_BASE_URL
                    else
                        TeamPreprod.HOST_AM_TICKETMASTER
            }
            TicketsSDKSingleton.SDKEnvironment.TeamQA -> {
                setQAEnvironment()
                TmxGlobalConstants.environment = env
                TMX_BASE_URL =
                    if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK)
                        TeamQA.HOSTNAME_UK_BASE_URL
                    else
                        TeamQA.HOST_AM_TICKETMASTER
            }
        }
        // The setting TICKETS_BASE_URL_PROPERTY (the tickets API stand-in on this machine) replaces
        // the environment's API host.
        System.getProperty(TICKETS_BASE_URL_PROPERTY)?.let { TMX_BASE_URL = it }
        // Runs after every assignment above, including the property override, so anything it reads
        // from this object already holds its final value. The context is used nowhere else in this
        // method.
        RetrofitObject.build(context)
    }
}
