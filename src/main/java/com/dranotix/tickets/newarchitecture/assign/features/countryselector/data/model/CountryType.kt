package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model

/**
 * The device countries the assign flow's phone entry tells apart (DeviceCountry); any other
 * country is OTHER.
 */
enum class CountryType {
    CA,
    US,
    MX,
    UK,
    IE,
    NZ,
    AU,
    OTHER
}
