/*
 * Builds the country drop-down list and looks up region IDs for market IDs. The consumer's
 * configuration, stored in the singleton by setCountrySelectorConfiguration, chooses which domains
 * of the fixed candidate array appear. Each chosen domain becomes an item holding its localized
 * name, flag resource and domain, and the items are sorted by name with a locale-aware collator.
 * The name and flag lookups share one set of cases. The region lookup picks one of the per-market
 * maps by domain and indexes it by market ID.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import java.text.Collator
import java.util.Locale

/**
 * Singleton CountrySelectorUtils class which is used to get countries data for dropdown.
 */
object CountrySelectorUtils {

    /**
     * Each map takes a market ID to its region ID; getMarketRegion chooses one map by domain and
     * returns null for an ID that map lacks.
     */
    private val AU_MARKET_TO_REGION_MAP =
        mapOf(
            302 to 702,
            303 to 703,
            304 to 704,
            305 to 705,
            307 to 706,
            308 to 707
        )
    private val IE_MARKET_TO_REGION_MAP =
        mapOf(
            208 to 608,
            209 to 609
        )
    private val NZ_MARKET_TO_REGION_MAP =
        mapOf(
            351 to 751,
            352 to 752
        )
    /**
     * Its 208 and 209 entries match the IE map, so those IDs resolve the same whether the UK or
     * the IE map is chosen.
     */
    private val UK_MARKET_TO_REGION_MAP =
        mapOf(
            201 to 601,
            202 to 602,
            203 to 603,
            204 to 604,
            205 to 605,
            206 to 606,
            207 to 607,
            208 to 608,
            209 to 609
        )
    private val MX_MARKET_TO_REGION_MAP =
        mapOf(
            402 to 802,
            403 to 803,
            401 to 801,
            404 to 804
        )

    /**
     * Only domains listed here can appear in the drop-down, whatever else the configuration maps;
     * CZ and AT have names and flags but are absent.
     */
    private val marketDomainArray = arrayOf(
        TMMarketDomain.AU, TMMarketDomain.CA,
        TMMarketDomain.NZ, TMMarketDomain.US, TMMarketDomain.MX, TMMarketDomain.UK, TMMarketDomain.IE, TMMarketDomain.BE, TMMarketDomain.DK,
        TMMarketDomain.DE, TMMarketDomain.ES, TMMarketDomain.NL, TMMarketDomain.NO, TMMarketDomain.PL, TMMarketDomain.ZA, TMMarketDomain.FI,
        TMMarketDomain.SE, TMMarketDomain.CH, TMMarketDomain.AE
    )

    /**
     * Shared by all callers of the singleton; while it is null, getGlobalCountryList returns an
     * empty list.
     */
    private var countrySelectorConfiguration: TMPrePurchaseCountryConfiguration? = null

    /**
     * Creates the TMPrePurchaseDropDownItem instanse for the country drop down.
     *
     * @param context - context
     * @param marketDomain - Country TMMarketDomain
     *
     * @return TMPrePurchaseDropDownItem
     *
     */
    private fun createTMPrePurchaseDropDownItem(context: Context, marketDomain: TMMarketDomain): TMPrePurchaseDropDownItem {
        // The name comes from the context's resources, so the label follows the app's current
        // locale.
        return TMPrePurchaseDropDownItem(
            getCountryNameString(marketDomain, context),
            getCountryFlagDrawableId(marketDomain),
            marketDomain
        )
    }

    /**
     * Return the country flag resource id according to TMMarketDomain.
     *
     * @param marketDomain - Country TMMarketDomain
     *
     * @return Resource id of flag
     *
     */
    private fun getCountryFlagDrawableId(marketDomain: TMMarketDomain): Int {
        // Any domain without a case, including enum values added later, falls back to the US flag.
        return when (marketDomain) {
            TMMarketDomain.UK -> R.drawable.flag_united_kingdom
            TMMarketDomain.IE -> R.drawable.flag_ireland
            TMMarketDomain.AU -> R.drawable.flag_australia
            TMMarketDomain.NZ -> R.drawable.flag_new_zealand
            TMMarketDomain.MX -> R.drawable.flag_mexico
            TMMarketDomain.US -> R.drawable.flag_united_states
            TMMarketDomain.CA -> R.drawable.flag_canada
            TMMarketDomain.BE -> R.drawable.flag_belgium
            TMMarketDomain.CZ -> R.drawable.flag_czech
            TMMarketDomain.DK -> R.drawable.flag_denmark
            TMMarketDomain.DE -> R.drawable.flag_germany
            TMMarketDomain.ES -> R.drawable.flag_spain
            TMMarketDomain.NL -> R.drawable.flag_netherlands
            TMMarketDomain.NO -> R.drawable.flag_norway
            TMMarketDomain.AT -> R.drawable.flag_austria
            TMMarketDomain.PL -> R.drawable.flag_poland
            TMMarketDomain.ZA -> R.drawable.flag_southafrica
            TMMarketDomain.FI -> R.drawable.flag_finland
            TMMarketDomain.SE -> R.drawable.flag_sweden
            TMMarketDomain.CH -> R.drawable.flag_switzerland
            TMMarketDomain.AE -> R.drawable.flag_uae
            else -> R.drawable.flag_united_states
        }
    }

    /**
     * Return the country name according to the TMMarketDomain.
     *
     * @param marketDomain - Country TMMarketDomain
     * @param context - context
     *
     * @return Country name String
     */
    private fun getCountryNameString(marketDomain: TMMarketDomain, context: Context): String {
        // The cases mirror getCountryFlagDrawableId, so a domain added to one should be added to
        // the other; the fallback is the US name.
        return when (marketDomain) {
            TMMarketDomain.UK -> context.resources.getString(R.string.united_kingdom)
            TMMarketDomain.IE -> context.resources.getString(R.string.ireland)
            TMMarketDomain.AU -> context.resources.getString(R.string.australia)
            TMMarketDomain.NZ -> context.resources.getString(R.string.new_zealand)
            TMMarketDomain.MX -> context.resources.getString(R.string.mexico)
            TMMarketDomain.US -> context.resources.getString(R.string.united_states)
            TMMarketDomain.CA -> context.resources.getString(R.string.canada)
            TMMarketDomain.BE -> context.resources.getString(R.string.belgium)
            TMMarketDomain.CZ -> context.resources.getString(R.string.czech_republic)
            TMMarketDomain.DK -> context.resources.getString(R.string.denmark)
            TMMarketDomain.DE -> context.resources.getString(R.string.germany)
            TMMarketDomain.ES -> context.resources.getString(R.string.spain)
            TMMarketDomain.NL -> context.resources.getString(R.string.netherlands)
            TMMarketDomain.NO -> context.resources.getString(R.string.norway)
            TMMarketDomain.AT -> context.resources.getString(R.string.austria)
            TMMarketDomain.PL -> context.resources.getString(R.string.poland)
            TMMarketDomain.ZA -> context.resources.getString(R.string.south_africa)
            TMMarketDomain.FI -> context.resources.getString(R.string.finland)
            TMMarketDomain.SE -> context.resources.getString(R.string.sweden)
            TMMarketDomain.CH -> context.resources.getString(R.string.switzerland)
            TMMarketDomain.AE -> context.resources.getString(R.string.united_arab_emirates)
            else -> context.resources.getString(R.string.united_states)
        }
    }

    /**
     * Return the country flag.
     *
     * @param marketDomain - Country TMMarketDomain
     * @param context - Context
     *
     * @return Drawable
     */
    fun getCountryFlag(marketDomain: TMMarketDomain, context: Context): Drawable? {
        // Passing null as the theme resolves the drawable without theme attributes.
        return context.resources.getDrawable(getCountryFlagDrawableId(marketDomain), null)
    }
    /**
     * Returns the list of countries created on the basis of marketDomainArray set.
     *
     * @param context - context
     *
     * @return List of countries
     */
    fun getGlobalCountryList(context: Context): List<TMPrePurchaseDropDownItem> {
        // Items are added in candidate-array order here, before the sort below reorders them by
        // name.
        val list = arrayListOf<TMPrePurchaseDropDownItem>()
        // A domain is included only when the configuration maps it to true; a missing entry or
        // false leaves it out.
        countrySelectorConfiguration?.countrySelectorMap?.let {
            marketDomainArray.forEach { marketDomain ->
                if (it[marketDomain] == true) {
                    list.add(createTMPrePurchaseDropDownItem(context, marketDomain))
                }
            }
        }
        // The collator follows the device default locale at call time, so the order can differ
        // between languages.
        val comparator = Collator.getInstance(
            Locale.getDefault()
        )
        // Primary strength compares base letters only, so names that differ just in accents or
        // case sort as equal.
        comparator.strength = Collator.PRIMARY
        // Sort by country name using the locale-aware collator
        return list.sortedWith(compareBy(comparator) { it.country }).toList()
    }

    /**
     * For example, market UK with ID 203 returns 603, while an ID absent from the chosen map, such
     * as 999, returns null.
     */
    fun getMarketRegion(market: TMMarketDomain, marketID: Int): Int? {
        return when (market) {
            TMMarketDomain.US -> NZ_MARKET_TO_REGION_MAP
            TMMarketDomain.CA -> NZ_MARKET_TO_REGION_MAP
            TMMarketDomain.UK -> UK_MARKET_TO_REGION_MAP
            TMMarketDomain.IE -> IE_MARKET_TO_REGION_MAP
            TMMarketDomain.AU -> AU_MARKET_TO_REGION_MAP
            TMMarketDomain.NZ -> NZ_MARKET_TO_REGION_MAP
            TMMarketDomain.MX -> MX_MARKET_TO_REGION_MAP
            else -> NZ_MARKET_TO_REGION_MAP
        }[marketID]
    }

    /**
     * Sets the country selector configuration provided by the consumer.
     *
     * @param countrySelectorConfiguration
     */
    fun setCountrySelectorConfiguration(countrySelectorConfiguration: TMPrePurchaseCountryConfiguration?) {
        // Replaces any earlier configuration; passing null makes later country lists empty.
        this.countrySelectorConfiguration = countrySelectorConfiguration
    }
}
