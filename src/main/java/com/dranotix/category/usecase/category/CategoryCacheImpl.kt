/*
 * Reads a bundled raw JSON file chosen by market and parses it with Gson into a
 * ConfigurationHeaderResponse. getResponse maps the market to a raw resource id and reads that
 * file's text through the injected FileReader. Both public methods call getResponse afresh and
 * keep no state between calls, so every call re-reads and re-parses the file.
 */
package com.dranotix.category.usecase.category

import com.google.gson.Gson
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.ConfigurationHeaderResponse
import com.dranotix.discoveryapi.R
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.repository.FileReader

/**
 * Get all the categories and cities from the bundled raw files depending on the market
 */
class CategoryCacheImpl constructor(private val fileReader: FileReader) : CategoryCache {
    /**
     * Builds the market-to-resource map anew on every call, then reads the text of the chosen
     * file.
     */
    private fun getResponse(market: TMMarketDomain): String {
        val files = mutableMapOf<TMMarketDomain, Int>().apply {
            put(TMMarketDomain.US, R.raw.us_category)
            put(TMMarketDomain.CA, R.raw.ca_category)
            put(TMMarketDomain.MX, R.raw.mx_category)
            put(TMMarketDomain.AU, R.raw.au_category)
            put(TMMarketDomain.NZ, R.raw.nz_category)
            put(TMMarketDomain.UK, R.raw.uk_category)
            put(TMMarketDomain.IE, R.raw.ie_category)
            put(TMMarketDomain.BE, R.raw.be_category)
            put(TMMarketDomain.CZ, R.raw.cz_category)
            put(TMMarketDomain.DK, R.raw.dk_category)
            put(TMMarketDomain.DE, R.raw.de_category)
            put(TMMarketDomain.ES, R.raw.es_category)
            put(TMMarketDomain.NL, R.raw.nl_category)
            put(TMMarketDomain.NO, R.raw.no_category)
            put(TMMarketDomain.AT, R.raw.at_category)
            put(TMMarketDomain.PL, R.raw.pl_category)
            put(TMMarketDomain.ZA, R.raw.za_category)
            put(TMMarketDomain.FI, R.raw.fi_category)
            put(TMMarketDomain.SE, R.raw.se_category)
            put(TMMarketDomain.CH, R.raw.ch_catgegory)
            put(TMMarketDomain.AE, R.raw.ae_category)
        }
        // A market with no entry in the map reads the US file instead of failing.
        val resource = files[market] ?: R.raw.us_category
        return readFile(resource)
    }

    private fun readFile(id: Int): String {
        return fileReader.readFile(id)
    }

    override fun getCachedCategoriesAndCities(market: TMMarketDomain): Map<String, List<CategoryResponse>> {
        val response = getResponse(market)
        val mapofResult = mutableMapOf<String, List<CategoryResponse>>()
        // The keys CATEGORIES and CITIES match the ones the use case builds from a live response.
        // A null list in the JSON becomes an empty list, so neither map value is null.
        mapofResult["CATEGORIES"] =
            Gson().fromJson<ConfigurationHeaderResponse>(
                response, ConfigurationHeaderResponse::class.java
            ).categories ?: listOf()
        mapofResult["CITIES"] =
            Gson().fromJson<ConfigurationHeaderResponse>(
                response, ConfigurationHeaderResponse::class.java
            ).cities ?: listOf()
        return mapofResult
    }

    /**
     * Unlike the map variant, this returns only the categories and passes a null list through
     * unchanged.
     */
    override fun getCachedResponse(market: TMMarketDomain): List<CategoryResponse>? {
        val response = getResponse(market)
        return Gson().fromJson<ConfigurationHeaderResponse>(
            response, ConfigurationHeaderResponse::class.java
        ).categories
    }
}
